/*
 * Changes a Model's version as an undoable step. The old version is read once when the operation
 * is built, execute and redo write the new value, and undo writes the saved version back.
 */
package de.cybevio.dsnesds.editors.projectmeta.operations;

import de.cybevio.dsnesds.editors.projectmeta.model.Model;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ChangeGameVersionOperation extends AbstractUndoableOperation {
	private Integer previousVersion;
	
	public ChangeGameVersionOperation(String msg, Object model, Object newValue, IUndoContext context) {
		super(msg, model, newValue);
		addContext(context);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// change the version.
		((Model)model).setVersion((Integer)newValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		((Model)model).setVersion((Integer)newValue);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		((Model)model).setVersion(previousVersion);
		return Status.OK_STATUS;
	}

	@Override
	public void initVariables() {
		// This runs from the superclass constructor, so it records the version at creation time,
		// not at execute time. Because previousVersion has no initializer, this value is not
		// overwritten afterwards.
		previousVersion = ((Model)model).getVersion();
	}

}
