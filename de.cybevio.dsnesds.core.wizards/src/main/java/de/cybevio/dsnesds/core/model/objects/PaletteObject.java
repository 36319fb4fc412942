package de.cybevio.dsnesds.core.model.objects;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.Vector;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Status;

/**
 * Holds one 16-color SNES palette as RGB channels scaled by 8. In byte form each color takes two
 * bytes, high byte first, so getByteContent always returns 32 bytes.
 */
public class PaletteObject {

	/**
	 * The number of colors stored in this object.
	 * Always 16.
	 */
	private final int numOfColors = 16;

	/**
	 * The color information of this object.
	 */
	private final int[] r = new int[numOfColors];
	private final int[] g = new int[numOfColors];
	private final int[] b = new int[numOfColors];

	/**
	 * Constructor.
	 * Checks if the file is useable and reads its colors.
	 *
	 * @param resource The file the UI shall read the palette data from.
	 * @param randomTest Shall we check if the file is there?
	 * @throws ResourceException
	 * @throws IOException
	 */
	public PaletteObject(IResource resource, boolean randomTest) throws ResourceException, IOException{
		// A resource that is not a file is rejected here, before exists() is checked.
		if(!(resource instanceof IFile)){
			throw new ResourceException(new Status(Status.ERROR, "de.cybevio.dsnesds.core.model", "Can't load palette "+resource.getName()+" as it is no file."));
		}
		else if(!resource.exists()){
			throw new ResourceException(new Status(Status.ERROR, "de.cybevio.dsnesds.core.model", "Can't load palette "+resource.getName()+" as the corresponding file seems to be not existing."));
		}
		else {
			IFile input = (IFile)resource;
			setByteContent(Files.readAllBytes(input.getLocation().toFile().toPath()));
		}
	}

	/**
	 * Upates a palette with the given information.
	 *
	 * @param content The new relevant information.
	 * @return Update successful?
	 */
	private boolean setByteContent(byte[] content){
		// Reads 32 bytes, high byte of each color first. Content shorter than 32 bytes throws
		// ArrayIndexOutOfBoundsException.
		for(int i=0;i<numOfColors;++i){
			byte left = content[i*2+0];
			byte right = content[i*2+1];
			int[] color = getRawSnesColor(left, right);

			// Scaling by 8 maps the 5-bit range 0..31 onto 0..248, so 31 becomes 248.
			r[i] = color[0]*8;
			g[i] = color[1]*8;
			b[i] = color[2]*8;
		}
		return true;
	}

	private int[] getRawSnesColor(byte left, byte right){
		// left is the high byte. The masks take red from bits 0-4, green from bits 5-9 and blue
		// from bits 10-14, and bit 15 is dropped. Because each mask is positive, the results stay
		// non-negative even when a set top bit in left makes bitString negative.
		BigInteger bitString = new BigInteger(new byte[]{left, right});
		BigInteger tmpR = bitString.and(new BigInteger("0000000000011111",2));
		BigInteger tmpG = bitString.and(new BigInteger("0000001111100000",2));
		BigInteger tmpB = bitString.and(new BigInteger("0111110000000000",2));

		String rstr = tmpR.toString(2);
		String gstr = tmpG.toString(2);
		String bstr = tmpB.toString(2);

		// Padding to 15 digits lets fixed substrings pick out each field. For example, 0x7C1F
		// gives blue 31, green 0 and red 31.
		while(rstr.length()<15){
			rstr = "0"+rstr;
		}
		while(gstr.length()<15){
			gstr = "0"+gstr;
		}
		while(bstr.length()<15){
			bstr = "0"+bstr;
		}
		bstr = bstr.substring(0,5);
		gstr = gstr.substring(5,10);
		rstr = rstr.substring(10,15);

		int ri = Integer.parseInt(rstr,2);
		int gi = Integer.parseInt(gstr,2);
		int bi = Integer.parseInt(bstr,2);
		int[] ret = new int[3];
		ret[0]=ri;
		ret[1]=gi;
		ret[2]=bi;

		return ret;
	}

	public int[] getColor(int number){
		// An index outside 0..15 yields an empty array, not null.
		if(number <= numOfColors-1 && number >=0){
			int[] ret = new int[3];
			ret[0]=r[number]; 	ret[1]=g[number]; 	ret[2]=b[number];
			return ret;
		}
		else{
			return new int[0];
		}
	}

	/**
	 * Returns the number of colors in this palette.
	 */
	public int getNumberOfColors(){
		return numOfColors;
	}

	public byte[] getByteContent(){
		Vector<Byte> v = new Vector<Byte>();
		int ri=0,gi=0,bi=0;

		for(int i=0;i<numOfColors;++i){
			// stored values are scaled by 8, SNES colors use 5 bits per channel
			ri = r[i]/8;
			gi = g[i]/8;
			bi = b[i]/8;

			String col = makeSnesColor(ri, gi, bi);
			String[] bits = col.split(" ");

			String left = bits[0];
			String right = bits[1];

			// The high byte is added first, in the same order setByteContent reads it. makeByte
			// turns bit patterns of 128 and above into negative bytes.
			v.add(makeByte(left));
			v.add(makeByte(right));
		}

		byte[] b = new byte[v.size()];
		for(int i=0;i<v.size();++i){
			b[i] = v.get(i).byteValue();
		}
		return b;
	}

	public String getAsmContent(){
		String ret = ".db ";
		for(int i=1;i<=numOfColors;++i){
			if(i!=1){
				ret+=",";
			}
			// i runs from 1 to 16, so i-1 is always in range and c always has three entries.
			int[] c = getColor(i-1);

			String col = makeSnesColor(c[0]/8, c[1]/8, c[2]/8);
			String[] bits = col.split(" ");

			String left = bits[0];
			String right = bits[1];

			// makeHexString pads to an even length, so a zero byte prints as "00".
			ret += " $"+makeHexString(left)+", $"+makeHexString(right);
		}
		return ret;
	}

	/**
	 * Creates a SNES color string (16Bit-BGR5) from the given 5bit channel values.
	 * The two bytes are separated by a space.
	 *
	 * @param rr
	 * @param gg
	 * @param bb
	 * @return SNES color string (16Bit-BGR5)
	 */
	private String makeSnesColor(int rr, int gg, int bb){
		String rs = makeBinaryString(rr);
		String gs = makeBinaryString(gg);
		String bs = makeBinaryString(bb);

		// The layout is "0", 5 blue bits and the top 2 green bits, then a space, then the low 3
		// green bits and 5 red bits. r=31, g=0, b=31 gives "01111100 00011111".
		return "0"+ bs+ gs.substring(0, 2)+" "+ gs.substring(2)+ rs;
	}

	/**
	 * Creates a 5bit binary string of a given number.
	 * (Numbers outside 0 to 31 are clamped to that range.)
	 *
	 * @param x
	 */
	private String makeBinaryString(int x){
		// Clamping keeps the result at exactly 5 digits, which the substrings in makeSnesColor
		// rely on.
		if(x>31){
			x = 31;
		}
		if(x<0){
			x = 0;
		}

		String bin= "";

		BigInteger t = new BigInteger(""+x);
		bin = t.toString(2);

		while(bin.length()<5){
			bin="0"+bin;
		}
		return bin;
	}

	private String makeHexString(String bits){
		BigInteger bi = new BigInteger(bits,2);
		String s = bi.toString(16);
		if(s.length() % 2 != 0){
			s = "0"+s;
		}
		return s;
	}

	private byte makeByte(String bits){
		BigInteger bi = new BigInteger(bits,2);
		// byteValue keeps only the low 8 bits, so "11111111" becomes -1.
		return bi.byteValue();
	}
}
