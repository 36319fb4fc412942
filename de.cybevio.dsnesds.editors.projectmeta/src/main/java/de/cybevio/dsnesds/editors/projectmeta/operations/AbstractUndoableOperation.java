/*
 * Base class for undoable editor operations. Each operation carries a label, a target model object
 * and a new value, and keeps its undo contexts in a set. The constructor stores these values and
 * then calls initVariables, so a subclass can read model and capture the prior state before any
 * execute, undo or redo call. Subclasses supply execute, undo and redo themselves.
 */
package de.cybevio.dsnesds.editors.projectmeta.operations;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public abstract class AbstractUndoableOperation implements IUndoableOperation {

	// stores the Labelname of the Action
	private final String msg;
	// stores the actions Value
	public final Object newValue;
	// stores the affected data-model
	public final Object model;
	private final HashSet<IUndoContext> undoContexts;
	
	/**
	 * The fields are assigned before initVariables runs because the subclass hook reads them. That
	 * hook runs before any subclass constructor body.
	 */
	public AbstractUndoableOperation(String msg, Object model, Object newValue) {
		undoContexts = new HashSet<IUndoContext>();
		this.msg = msg;
		this.model = model;
		this.newValue = newValue;
		initVariables();
	}
	
	public abstract void initVariables();

	public void addContext(IUndoContext context) {
		undoContexts.add(context);
		
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canRedo() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public void dispose() {
		
	}

	public abstract IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	/**
	 * Copies the set into an array in the set's iteration order, which a HashSet does not fix. An
	 * empty set gives an empty array.
	 */
	public IUndoContext[] getContexts() {
		int size = undoContexts.size();
		IUndoContext[] contexts = new IUndoContext[size];
		Iterator<IUndoContext> iterator = undoContexts.iterator();
		for(int i = 0; i < size; i++) {
			contexts[i] = iterator.next();
		}
		return contexts;
	}

	public String getLabel() {
		return msg;
	}

	/**
	 * Membership is decided by the context's equals and hashCode, and the set stores each equal
	 * context only once.
	 */
	public boolean hasContext(IUndoContext context) {
		if(undoContexts.contains(context)) {
			return true;
		} else {
			return false;
		}
		
	}

	public abstract IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

	public void removeContext(IUndoContext context) {
		
		
	}

	public abstract IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

}
