/*
 * Draws a palette as a grid of swatches. The paint listener sizes the cells from the client area
 * and the color count, fills one cell for each color, then frames the selected index. The setters
 * only store their value and redraw, and nothing is painted until a palette is set.
 */
package de.cybevio.dsnesds.digui;

import de.cybevio.dsnesds.editors.paletteedit.model.Palette;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * Paints one swatch for each color of a palette, 16 to a row, and frames the selected one.
 */
public class PalettePanel extends Composite {
	private static final int COLUMNS = 16;

	private Palette palette;
	private int selection;

	public PalettePanel(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addPaintListener(e -> {
			if (palette == null) {
				return;
			}
			int count = palette.getNumberOfColors();
			Rectangle area = getClientArea();
			// Rounds up, e.g. 20 colors give (20 + 15) / 16 = 2 rows.
			int rows = (count + COLUMNS - 1) / COLUMNS;
			int width = area.width / COLUMNS;
			// Cells are square: as wide as a column unless the rows would not fit the height.
			int height = Math.min(width, area.height / rows);
			for (int i = 0; i < count; i++) {
				de.cybevio.dsnesds.editors.paletteedit.model.Color color = palette.getColor(i);
				// Each 5-bit channel times 8 gives the 8-bit value.
				Color swatch = new Color(color.getRed() * 8, color.getGreen() * 8, color.getBlue() * 8);
				e.gc.setBackground(swatch);
				// Drawing one pixel short on each side leaves a gap between swatches. Each SWT
				// color holds a system resource, so it is disposed right after use.
				e.gc.fillRectangle(i % COLUMNS * width, i / COLUMNS * height, width - 1, height - 1);
				swatch.dispose();
			}
			e.gc.setLineWidth(2);
			// The frame is inset by one pixel and drawn with a two-pixel line, so it stays inside
			// the selected cell.
			e.gc.drawRectangle(selection % COLUMNS * width + 1, selection / COLUMNS * height + 1, width - 3, height - 3);
		});
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
		redraw();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		redraw();
	}
}
