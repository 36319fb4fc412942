/*
 * Tests PaletteLoader.load on small files in a temp folder: two bytes per color decode into 5-bit
 * channels, and a size that isn't one of the accepted ones is refused.
 */
package de.cybevio.dsnesds.editors.paletteedit.loader;

import static org.junit.Assert.assertEquals;

import de.cybevio.dsnesds.core.util.TestFiles;
import de.cybevio.dsnesds.editors.paletteedit.model.Color;
import de.cybevio.dsnesds.editors.paletteedit.model.Palette;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PaletteLoaderTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Writes the bytes to a fresh file and wraps it in a handle that answers getLocation.
	 */
	private IFile palFile(byte... content) throws Exception {
		File file = temp.newFile();
		Files.write(file.toPath(), content);
		return TestFiles.over(IFile.class, file);
	}

	@Test
	public void loadsEachColor() throws Exception {
		// The second color is 0x7D45, high byte first: blue (0x7D45 >> 10) & 31 = 31, green (>> 5)
		// & 31 = 10, red & 31 = 5.
		Palette palette = PaletteLoader.load(palFile((byte) 0x00, (byte) 0x1F, (byte) 0x7D, (byte) 0x45));
		Color color = palette.getColor(1);

		assertEquals(2, palette.getNumberOfColors());
		assertEquals(5, color.getRed());
		assertEquals(10, color.getGreen());
		assertEquals(31, color.getBlue());
	}

	@Test(expected = Exception.class)
	public void rejectsANonStandardSize() throws Exception {
		// 10 bytes make 5 colors, which is not one of 2, 4, 8, 16 or 256.
		PaletteLoader.load(palFile(new byte[10]));
	}
}
