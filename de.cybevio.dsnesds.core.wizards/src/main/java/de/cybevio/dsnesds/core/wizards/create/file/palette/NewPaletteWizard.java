/*
 * Builds the wizard for a new palette file: configure names the content and gives the file the
 * "pal" extension, and addAdditionalPages adds the page whose settings getByteContent reads. The
 * produced bytes hold two per color for the page's color depth, either fully random or one
 * two-byte color repeated.
 */
package de.cybevio.dsnesds.core.wizards.create.file.palette;

import de.cybevio.dsnesds.core.utils.palette.PaletteUtils;
import de.cybevio.dsnesds.core.wizards.create.file.AbstractNewFileWizard;
import de.cybevio.dsnesds.core.wizards.create.file.IByteStreamInput;
import de.cybevio.dsnesds.core.wizards.create.file.MetadataObject;
import de.cybevio.dsnesds.core.wizards.create.file.NewFileWizardConfigBean;

import java.util.Random;

import org.eclipse.wb.swt.ResourceManager;

/**
 * The wizard used for creating a new palette file.
 */
public class NewPaletteWizard extends AbstractNewFileWizard implements
		IByteStreamInput {

	private NewPaletteWizardPage newPaletteWizardPage;

	/**
	 * Creates the configuration of the wizard (like setting title, img,...).
	 */
	@Override
	protected NewFileWizardConfigBean configure(){
		NewFileWizardConfigBean config = new NewFileWizardConfigBean();
		config.setContent("Color Palette");
		config.setTitleImage(ResourceManager.getPluginImageDescriptor("de.cybevio.dsnesds.core.wizards", "graphics/wizards/palette.png"));
		config.setExtension("pal");
		return config;
	}


	@Override
	public byte[] getByteContent() {
		// newPaletteWizardPage is only set in addAdditionalPages, so that must have run before
		// this method is called.
		int depth = newPaletteWizardPage.getColorDepth();
		// Two bytes per color, so a depth of 16 gives a 32-byte array.
		byte[] output = new byte[depth*2];

		switch(newPaletteWizardPage.getImportMode()){
		case "random colors":
			// Every byte is random, so each color entry is arbitrary and no per-color encoding is
			// applied.
			new Random().nextBytes(output);
			return output;
		default:
			break;
		}
		// every other mode fills the palette with a single color
		byte[] singleColor = PaletteUtils.getByteContent(newPaletteWizardPage.getRedValue(), newPaletteWizardPage.getGreenValue(), newPaletteWizardPage.getBlueValue());
		for(int i=0;i<depth;++i){
			// Only the first two bytes from PaletteUtils are used; color i sits at bytes i*2 and
			// i*2+1, e.g. color 3 fills bytes 6 and 7.
			output[i*2]=singleColor[0];
			output[i*2+1]=singleColor[1];
		}
		return output;
	}

	/**
	 * Adds additional pages before finishing.
	 */
	@Override
	public void addAdditionalPages(){
		newPaletteWizardPage = new NewPaletteWizardPage();
		addPage(newPaletteWizardPage);
	}

	@Override
	protected MetadataObject getMetadata(){
		// Palette files get no metadata object.
		return null;
	}
}
