/*
 * Maps color indexes to colors beside a fixed count; getColor returns null for an index never set,
 * and setColor accepts any index.
 */
package de.cybevio.dsnesds.editors.paletteedit.model;

import java.util.HashMap;

public class Palette {
	private final HashMap<Integer, Color> colors = new HashMap<Integer, Color>();
	int numberOfColors = 16;
	
	public Palette(int numberOfColors) {
		super();
		this.numberOfColors = numberOfColors;
	}
	
	public void setColor(Color color, int index) {
		colors.put(index, color);
	}
	
	
	public Color getColor(int index) {
		return colors.get(index);
	}

	public int getNumberOfColors() {
		return numberOfColors;
	}
}
