/*
 * Tests the two-byte form of a SNES color: bytes[0] is the high byte and bytes[1] the low byte,
 * red sits in the lowest five bits, and channels above 31 are cut to 31.
 */
package de.cybevio.dsnesds.core.utils.palette;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class PaletteUtilsTest {

	@Test
	public void colorRoundTripsThroughBytes() {
		byte[] bytes = PaletteUtils.getByteContent(5, 17, 30);
		assertArrayEquals(new int[] { 5, 17, 30 }, PaletteUtils.getRawSnesColor(bytes[0], bytes[1]));
	}

	@Test
	public void channelAboveThirtyOneIsClamped() {
		assertArrayEquals(new byte[] { 0x00, 0x1F }, PaletteUtils.getByteContent(40, 0, 0));
	}

	@Test
	public void topBitOfHighByteIsIgnored() {
		// 0xFC with bit 7 dropped is 0x7C, so the color is 0x7C00, and bits 10 to 14 give blue 31.
		assertArrayEquals(new int[] { 0, 0, 31 }, PaletteUtils.getRawSnesColor((byte) 0xFC, (byte) 0x00));
	}
}
