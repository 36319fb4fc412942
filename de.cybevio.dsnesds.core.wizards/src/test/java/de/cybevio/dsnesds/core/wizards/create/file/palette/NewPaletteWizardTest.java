/*
 * Drives NewPaletteWizard's page on a real SWT shell. With the defaults (16 colors, single color)
 * the content is the chosen color repeated for each entry. After switching to 4 colors and random
 * fill, only the length is checked.
 */
package de.cybevio.dsnesds.core.wizards.create.file.palette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.cybevio.dsnesds.core.utils.palette.PaletteUtils;
import de.cybevio.dsnesds.core.wizards.create.file.PageControls;

import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.Test;

public class NewPaletteWizardTest {

	@Test
	public void contentFollowsDepthAndMode() {
		Shell shell = new Shell(Display.getDefault());
		NewPaletteWizard wizard = new NewPaletteWizard();
		// The page's getters read widgets that only createControl makes, so both calls are needed
		// first.
		wizard.addAdditionalPages();
		wizard.createPageControls(shell);
		List<Combo> combos = PageControls.find(shell, Combo.class);
		List<Spinner> channels = PageControls.find(shell, Spinner.class);

		// Spinners in creation order are red, green and blue, so this sets red 31 and blue 7.
		channels.get(0).setSelection(31);
		channels.get(2).setSelection(7);
		byte[] single = wizard.getByteContent();
		byte[] color = PaletteUtils.getByteContent(31, 0, 7);
		// 16 colors of two bytes each.
		assertEquals(32, single.length);
		for (int i = 0; i < 16; i++) {
			assertArrayEquals(color, new byte[] { single[i * 2], single[i * 2 + 1] });
		}

		combos.get(0).select(1);
		combos.get(1).select(1);
		// 4 colors times 2 bytes; random colors can only be checked by length.
		assertEquals(8, wizard.getByteContent().length);
		shell.dispose();
	}
}
