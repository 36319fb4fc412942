/*
 * Reads a raw palette file of two bytes per color and checks that it holds 2, 4, 8, 16 or 256
 * colors. Each byte pair then becomes a Color stored at its index in a new Palette.
 */
package de.cybevio.dsnesds.editors.paletteedit.loader;

import de.cybevio.dsnesds.core.utils.palette.PaletteUtils;
import de.cybevio.dsnesds.editors.paletteedit.model.Color;
import de.cybevio.dsnesds.editors.paletteedit.model.Palette;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;

public class PaletteLoader {
	
	
	public static Palette load(IFile resource) throws Exception {
		File in = new File(resource.getLocation().toOSString());
		// The cast binds before the division, and an odd trailing byte is dropped: a 33-byte file
		// gives 16 colors.
		int numberOfColors = (int)in.length() / 2;
		if (numberOfColors != 256 && numberOfColors != 16 && numberOfColors != 8 && numberOfColors != 4 && numberOfColors != 2) {
			throw new Exception("The palette with the name " + resource.getName()
					+ " has a non-standard size. It contains " + numberOfColors + " entries.");
		}
		
		Palette pal = new Palette(numberOfColors);
		
		// Read bytes
		byte[] bytes = new byte[numberOfColors*2];
		FileInputStream s = new FileInputStream(in);
		s.read(bytes, 0, numberOfColors*2);
		s.close();	
		
		// Convert to colors
		for (int i = 0; i < numberOfColors; i++) {
			// Color i sits at bytes 2i and 2i+1, passed to the converter in that order.
			byte one = bytes[i * 2 + 0];
			byte two = bytes[i * 2 + 1];

			
			int[] rgb = PaletteUtils.getRawSnesColor(one, two);
			Color color = new Color(rgb[0], rgb[1], rgb[2]);
			
			pal.setColor(color, i);
		}
		
		return pal;
	}
}
