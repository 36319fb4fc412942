package de.cybevio.dsnesds.core.wizards.create.file;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The configuration of a new-file wizard: what it creates, its title image and the file
 * extension.
 */
public class NewFileWizardConfigBean {

	private String content;
	private ImageDescriptor titleImage;
	private String extension;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ImageDescriptor getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(ImageDescriptor titleImage) {
		this.titleImage = titleImage;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
