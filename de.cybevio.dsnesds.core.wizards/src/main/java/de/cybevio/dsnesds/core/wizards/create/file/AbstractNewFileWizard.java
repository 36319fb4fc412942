package de.cybevio.dsnesds.core.wizards.create.file;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Base of the new-file wizards. The standard file page (folder and name) comes first, then the
 * pages of the subclass. Finish creates the file with the subclass's bytes, and writes its
 * metadata, if any, beside it as "<file name>.meta".
 */
public abstract class AbstractNewFileWizard extends Wizard implements INewWizard {

	private IStructuredSelection selection;
	private WizardNewFileCreationPage newFilePage;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	protected abstract NewFileWizardConfigBean configure();

	/**
	 * Adds the pages that follow the file page.
	 */
	public abstract void addAdditionalPages();

	/**
	 * The metadata written beside the new file, or null for none.
	 */
	protected abstract MetadataObject getMetadata();

	/**
	 * The project of the first selected resource the wizard was started on, or null.
	 */
	public IProject getProject() {
		IResource resource = selection == null ? null : Adapters.adapt(selection.getFirstElement(), IResource.class);
		return resource == null ? null : resource.getProject();
	}

	@Override
	public void addPages() {
		NewFileWizardConfigBean config = configure();
		setWindowTitle("New " + config.getContent());
		newFilePage = new WizardNewFileCreationPage("newFilePage", selection) {
			@Override
			protected InputStream getInitialContents() {
				if (AbstractNewFileWizard.this instanceof IByteStreamInput) {
					return new ByteArrayInputStream(((IByteStreamInput) AbstractNewFileWizard.this).getByteContent());
				}
				return new ByteArrayInputStream(new byte[0]);
			}
		};
		newFilePage.setTitle("New " + config.getContent());
		newFilePage.setImageDescriptor(config.getTitleImage());
		newFilePage.setFileExtension(config.getExtension());
		addPage(newFilePage);
		addAdditionalPages();
	}

	@Override
	public boolean performFinish() {
		IFile file = newFilePage.createNewFile();
		if (file == null) {
			return false;
		}
		MetadataObject metadata = getMetadata();
		if (metadata != null) {
			IFile metaFile = file.getParent().getFile(new Path(file.getName() + ".meta"));
			InputStream content = new ByteArrayInputStream(metadata.getContent().getBytes(StandardCharsets.UTF_8));
			try {
				if (metaFile.exists()) {
					metaFile.setContents(content, true, false, null);
				} else {
					metaFile.create(content, true, null);
				}
			} catch (CoreException e) {
				newFilePage.setErrorMessage(e.getMessage());
				return false;
			}
		}
		return true;
	}
}
