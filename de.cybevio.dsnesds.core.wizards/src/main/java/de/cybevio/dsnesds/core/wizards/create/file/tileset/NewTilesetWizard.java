package de.cybevio.dsnesds.core.wizards.create.file.tileset;

import de.cybevio.dsnesds.core.wizards.create.file.AbstractNewFileWizard;
import de.cybevio.dsnesds.core.wizards.create.file.IByteStreamInput;
import de.cybevio.dsnesds.core.wizards.create.file.MetadataObject;
import de.cybevio.dsnesds.core.wizards.create.file.NewFileWizardConfigBean;

import org.eclipse.wb.swt.ResourceManager;

/**
 * The wizard used for creating a new tileset file and its metadata.
 */
public class NewTilesetWizard extends AbstractNewFileWizard implements
		IByteStreamInput {

	private NewTilesetWizardPage newTilesetWizardPage;

	/**
	 * Creates the configuration of the wizard (like setting title, img,...).
	 */
	@Override
	protected NewFileWizardConfigBean configure(){
		NewFileWizardConfigBean config = new NewFileWizardConfigBean();
		config.setContent("Tileset");
		config.setTitleImage(ResourceManager.getPluginImageDescriptor("de.cybevio.dsnesds.core.wizards", "graphics/wizards/tileset.png"));
		config.setExtension("chr");
		return config;
	}

	@Override
	public byte[] getByteContent() {
		// A tile is 8x8 pixels, so each bit per pixel takes 8 bytes a tile. All tiles start empty.
		return new byte[newTilesetWizardPage.getTotalNumberOfTiles()*8*newTilesetWizardPage.getEncoding()];
	}

	/**
	 * Adds additional pages before finishing.
	 */
	@Override
	public void addAdditionalPages(){
		newTilesetWizardPage = new NewTilesetWizardPage();
		addPage(newTilesetWizardPage);
	}

	@Override
	protected MetadataObject getMetadata(){
		MetadataObject metadata = new MetadataObject();
		metadata.setValue("encoding", newTilesetWizardPage.getPreferredEncoding());
		metadata.setValue("columns", newTilesetWizardPage.getNumberOfColumns());
		metadata.setValue("total", newTilesetWizardPage.getTotalNumberOfTiles());
		metadata.setValue("palette", newTilesetWizardPage.getPreferredPalette());
		return metadata;
	}
}
