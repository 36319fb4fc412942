/*
 * Converts between a two-byte 15-bit color word and separate 5-bit red, green and blue values.
 * getRawSnesColor reads the word with the first byte as its high byte. getByteContent clamps each
 * channel to 0..31 and writes the word back in that same byte order, so its output feeds straight
 * back into getRawSnesColor.
 */
package de.cybevio.dsnesds.core.utils.palette;

import java.math.BigInteger;
import java.util.Vector;

public class PaletteUtils
{

	public static int[] getRawSnesColor(byte byte1, byte byte2)
	{
		// The first byte is the high byte, and bit 15 falls outside every mask, so each channel
		// ends up in 0..31.
		BigInteger bi = new BigInteger(new byte[] { byte1, byte2 });
		BigInteger redBI = bi.and(new BigInteger("0000000000011111", 2));
		BigInteger greenBI = bi.and(new BigInteger("0000001111100000", 2));
		BigInteger blueBI = bi.and(new BigInteger("0111110000000000", 2));
		String redS = redBI.toString(2);
		String greenS = greenBI.toString(2);
		String blueS = blueBI.toString(2);
		while (redS.length() < 15)
		{
			redS = "0" + redS;
		}
		while (greenS.length() < 15)
		{
			greenS = "0" + greenS;
		}
		while (blueS.length() < 15)
		{
			blueS = "0" + blueS;
		}
		// Padding to 15 digits puts each masked field at a fixed position; e.g. 0x7C00 gives blue
		// 31 and green and red 0.
		blueS = blueS.substring(0, 5);
		greenS = greenS.substring(5, 10);
		redS = redS.substring(10, 15);
		int red = Integer.parseInt(redS, 2);
		int green = Integer.parseInt(greenS, 2);
		int blue = Integer.parseInt(blueS, 2);
		int[] rgb = { red, green, blue };
		return rgb;
	}

	public static byte[] getByteContent(int red, int green, int blue)
	{
		Vector<Byte> v = new Vector<Byte>();
		String snesColor = makeSnesColor(red, green, blue);
		String[] binStr = snesColor.split(" ");
		v.add(makeByte(binStr[0]));
		v.add(makeByte(binStr[1]));
		byte[] bytes = new byte[2];
		for (int i = 0; i < v.size(); i++)
			bytes[i] = v.get(i);
		return bytes;
	}

	private static String makeSnesColor(int red, int green, int blue)
	{
		String r = makeBinaryString(red);
		String g = makeBinaryString(green);
		String b = makeBinaryString(blue);
		// Builds two 8-bit strings, high byte first; e.g. red 31, green 0, blue 0 gives 00000000
		// and 00011111.
		return "0" + b + g.substring(0, 2) + " " + g.substring(2) + r;

	}

	private static String makeBinaryString(int i)
	{
		if (i > 31)
			i = 31;
		if (i < 0)
			i = 0;
		BigInteger t = new BigInteger(String.valueOf(i));
		String ret = t.toString(2);
		while (ret.length() < 5)
			ret = "0" + ret;
		return ret;
	}

	private static byte makeByte(String binStr)
	{
		BigInteger bi = new BigInteger(binStr, 2);
		// A value above 127 wraps to a negative byte, e.g. 11111111 becomes -1.
		return bi.byteValue();
	}
}
