package de.cybevio.dsnesds.digui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * Paints the range of SNES colors: 32 blocks side by side, one for each blue value, each with red
 * growing to the right and green growing downwards.
 */
public class ColorSpectrumBrowser extends Composite {

	public ColorSpectrumBrowser(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		ImageData data = new ImageData(32 * 32, 32, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		for (int blue = 0; blue < 32; blue++) {
			for (int green = 0; green < 32; green++) {
				for (int red = 0; red < 32; red++) {
					data.setPixel(blue * 32 + red, green, (red * 8) << 16 | (green * 8) << 8 | blue * 8);
				}
			}
		}
		Image spectrum = new Image(getDisplay(), data);
		addPaintListener(e -> {
			Rectangle area = getClientArea();
			e.gc.drawImage(spectrum, 0, 0, data.width, data.height, 0, 0, area.width, area.height);
		});
		addDisposeListener(e -> spectrum.dispose());
	}
}
