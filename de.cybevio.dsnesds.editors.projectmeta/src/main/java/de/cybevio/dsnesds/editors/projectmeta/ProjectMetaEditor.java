/*
 * Hosts one form page for editing a project.meta file inside an Eclipse form editor. When pages
 * are added, the file behind the editor input is read through Loader into a Model, which the page
 * receives and edits. The editor's dirty state is read from that model. Saving runs Serializer
 * inside a workspace operation under a progress dialog, then fires a dirty-state change so the
 * workbench updates its save state.
 */
package de.cybevio.dsnesds.editors.projectmeta;

import de.cybevio.dsnesds.editors.projectmeta.model.Loader;
import de.cybevio.dsnesds.editors.projectmeta.model.Model;
import de.cybevio.dsnesds.editors.projectmeta.model.Serializer;
import de.cybevio.dsnesds.editors.projectmeta.model.WrongDsnesdsVersionException;
import de.cybevio.dsnesds.editors.projectmeta.pages.ProjectMetaFormPage;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;

/**
 * The Project Metadata Editor
 * 
 */
public class ProjectMetaEditor extends FormEditor {
    /**
     * Shared with the form page; stays null if loading failed, and isDirty then reports false.
     */
    private Model model;
    private boolean dirty;
    /**
     * The edited workspace file, set by createModel and used both for the page title and as the
     * save target.
     */
    private IFile input;
    
    // FormEditor methods

    @Override
    protected void addPages() {
        try {
            // Must run before the page is built, because the page is constructed with the loaded
            // model; a load failure is only printed.
            createModel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FormPage page1;
        try {
            page1 = new ProjectMetaFormPage(this, "de.cybevio.projectmeta.page1",
                    input.getName(), model);
            // addPage returns the tab index, which setPageText needs in order to label that tab.
            int index = addPage(page1);
            setPageText(index, "Project Metadata");
        } catch (PartInitException e) {
            e.printStackTrace();
        }

        // The editor tab shows the fixed metadata file name, while the page title uses the input
        // file's own name.
        setPartName(ProjectMetaConstants.projectMetaName);
    }


    protected void setIsDirty(boolean isDirty) {
        firePropertyChange(PROP_DIRTY);
    }


    public void createModel() throws Exception {
        // Expects the editor to be opened on a workspace file; any other input type fails this
        // cast.
        IFileEditorInput editorInput = (IFileEditorInput) getEditorInput();
        this.input = editorInput.getFile();
        try {
            this.model = Loader.load(input);
        } catch (Exception e) {
            // The version error is passed on unchanged so a caller can tell it apart; every other
            // load failure becomes one generic message.
            if (e instanceof WrongDsnesdsVersionException) {
                throw e;
            }
            throw new Exception("An error occurred loading the model.");
        }
    }

    
    public boolean isDirty() {
        if (this.model != null) {
            return this.model.isDirty();
        }
        return false;
    }
    
    private void setDirty() {
        dirty = true;
        firePropertyChange(PROP_DIRTY);
    }

    private void setNotDirty() {
        dirty = false;
        firePropertyChange(PROP_DIRTY);
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // A save error is shown to the user; the model then stays dirty, because only a completed
        // write clears it.
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
            public void execute(final IProgressMonitor monitor)
                    throws ResourceException, InvocationTargetException {
                try {
                    Serializer.save(input, model);
                } catch (IOException e) {
                    // Wrapping both failures lets the dialog's run method hand them to the catch
                    // below, where getCause supplies the message shown to the user.
                    throw new InvocationTargetException(e);
                } catch (CoreException e) {
                    throw new InvocationTargetException(e);
                }
            }
        };

        try {
            ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(
                    getSite().getShell());
            // Forks the operation to a separate thread and offers no cancel button.
            progressDialog.run(true, false, operation);
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
            MessageDialog.openError(getSite().getShell(), "Save failed", e1.getCause().getMessage());
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        setNotDirty();
    }

    @Override
    public boolean isSaveAsAllowed() {
        // Save As is not offered, which is why doSaveAs is empty.
        return false;
    }

    @Override
    public void doSaveAs() {
    }
    
}
