package de.cybevio.dsnesds.digui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;

/**
 * Paints the selected color over its whole area.
 */
public class SingleColorSelectionPanel extends Composite {
	private Color color;

	public SingleColorSelectionPanel(Composite parent, int style) {
		super(parent, style | SWT.BORDER);
		addDisposeListener(e -> setColor(null));
	}

	/**
	 * Shows the given color (5-bit channels), or none for null.
	 */
	public void setColor(de.cybevio.dsnesds.editors.paletteedit.model.Color snesColor) {
		if (color != null) {
			color.dispose();
		}
		color = snesColor == null ? null : new Color(snesColor.getRed() * 8, snesColor.getGreen() * 8, snesColor.getBlue() * 8);
		if (!isDisposed()) {
			setBackground(color);
		}
	}
}
