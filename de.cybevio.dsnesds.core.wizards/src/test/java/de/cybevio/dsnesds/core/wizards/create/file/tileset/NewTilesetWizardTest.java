/*
 * Checks that NewTilesetWizard sizes its empty content from the tileset page and writes the page's
 * values as metadata.
 */
package de.cybevio.dsnesds.core.wizards.create.file.tileset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.cybevio.dsnesds.core.wizards.create.file.PageControls;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.Test;

public class NewTilesetWizardTest {

	@Test
	public void contentAndMetadataFollowThePage() {
		Shell shell = new Shell(Display.getDefault());
		NewTilesetWizard wizard = new NewTilesetWizard();
		wizard.addAdditionalPages();
		wizard.createPageControls(shell);
		// columns, rows, last row, total
		PageControls.find(shell, Spinner.class).get(3).setSelection(70);

		// 70 tiles times 8 bytes per bit plane times 4 planes for the default 4bpp encoding gives
		// 2240 zero bytes.
		assertArrayEquals(new byte[70 * 8 * 4], wizard.getByteContent());
		// Keys follow the order getMetadata sets them in, and the palette is empty by default.
		assertEquals("encoding=16 Colors (4bpp)\ncolumns=8\ntotal=70\npalette=\n", wizard.getMetadata().getContent());
		shell.dispose();
	}
}
