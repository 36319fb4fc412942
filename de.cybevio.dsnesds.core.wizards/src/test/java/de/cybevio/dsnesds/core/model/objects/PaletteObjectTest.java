/*
 * Tests PaletteObject over a 32-byte palette file in a temp folder: colors read as 8-bit channels,
 * bytes and assembler text written back, and a folder refused. TestFiles handles stand in for
 * workspace resources.
 */
package de.cybevio.dsnesds.core.model.objects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import de.cybevio.dsnesds.core.util.TestFiles;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PaletteObjectTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void readsTheColorsOfItsFile() throws Exception {
		// colors 0-7 are 0x7C1F (red and blue 31), colors 8-15 0x83E0 (green 31, bit 15 set)
		byte[] content = new byte[32];
		for (int i = 0; i < 16; i++) {
			content[i * 2] = (byte) (i < 8 ? 0x7C : 0x83);
			content[i * 2 + 1] = (byte) (i < 8 ? 0x1F : 0xE0);
		}
		File file = temp.newFile("sky.pal");
		Files.write(file.toPath(), content);

		PaletteObject palette = new PaletteObject(TestFiles.over(IFile.class, file), false);

		// 0x7C1F has red and blue 31, and 31 times 8 gives 248.
		assertArrayEquals(new int[] { 248, 0, 248 }, palette.getColor(0));
		assertArrayEquals(new int[] { 0, 248, 0 }, palette.getColor(15));
		// The expected bytes lose bit 15: 0x83 becomes 0x03, because only the 15 color bits come
		// back.
		for (int i = 8; i < 16; i++) {
			content[i * 2] = 0x03;
		}
		assertArrayEquals(content, palette.getByteContent());
		String asm = palette.getAsmContent();
		// Each byte appears in lower-case hex after .db, in file order; the first argument prints
		// the whole text on failure.
		assertTrue(asm, asm.startsWith(".db  $7c, $1f, $7c, $1f,") && asm.endsWith(", $03, $e0"));
	}

	@Test(expected = ResourceException.class)
	public void rejectsAFolder() throws Exception {
		new PaletteObject(TestFiles.over(IFolder.class, temp.newFolder("palettes")), false);
	}
}
