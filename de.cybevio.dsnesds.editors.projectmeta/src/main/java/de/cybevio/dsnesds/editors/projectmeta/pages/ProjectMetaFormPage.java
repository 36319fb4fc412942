/*
 * Builds the metadata form on a two-column grid, one label and one text per model value. Each text
 * passes its text to a model setter through setting(). The version field instead executes an
 * operation on the workbench history, and a property listener copies the model's version back into
 * the field with that field's listener switched off. Undo and redo handlers bound to the same
 * context, plus validators on the two names, finish the form.
 */
package de.cybevio.dsnesds.editors.projectmeta.pages;

import de.cybevio.dsnesds.editors.projectmeta.SwitchableModifyListener;
import de.cybevio.dsnesds.editors.projectmeta.model.Model;
import de.cybevio.dsnesds.editors.projectmeta.operations.ChangeGameVersionOperation;
import de.cybevio.dsnesds.editors.projectmeta.validators.GameNameValidator;
import de.cybevio.dsnesds.editors.projectmeta.validators.GameShortnameValidator;

import java.beans.PropertyChangeListener;
import java.util.function.Consumer;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.operations.RedoActionHandler;
import org.eclipse.ui.operations.UndoActionHandler;

/**
 * The form of the Project Metadata Editor: a labelled field for each value of the model. Typing
 * sets the model; a version change is an undoable operation in this page's undo context.
 */
public class ProjectMetaFormPage extends FormPage {
    /**
     * Null when loading failed; createFormContent then shows only a message.
     */
    private final Model model;

    public ProjectMetaFormPage(FormEditor editor, String id, String title, Model model) {
        super(editor, id, title);
        this.model = model;
    }

    @Override
    protected void createFormContent(IManagedForm managedForm) {
        Composite body = managedForm.getForm().getBody();
        // Two columns: addField puts the label in the first and the text in the second, so each
        // call fills one row.
        body.setLayout(new GridLayout(2, false));
        managedForm.getForm().setText("Project Metadata");
        // With no model, no fields, listeners or handlers are created.
        if (model == null) {
            managedForm.getToolkit().createLabel(body, "The project metadata file could not be loaded.");
            return;
        }

        // The name fields are kept so validators can be attached once all fields exist.
        Text longName = addField(managedForm, "Long name", model.getGameName(), setting(model::setGameName));
        Text shortName = addField(managedForm, "Short name", model.getShortName(), setting(model::setShortName));
        addField(managedForm, "Timing", model.getTiming(), setting(model::setTiming));
        addField(managedForm, "Addressing", model.getAddressing(), setting(model::setAddressing));
        addField(managedForm, "Cart type", model.getCarttype(), setting(model::setCarttype));
        addField(managedForm, "ROM size", model.getRomsize(), setting(model::setRomsize));
        addField(managedForm, "RAM size", model.getRamsize(), setting(model::setRamsize));
        addField(managedForm, "Country", model.getCountry(), setting(model::setCountry));
        addField(managedForm, "Licensee", model.getLicensee(), setting(model::setLicensee));
        addField(managedForm, "Video", model.getVideo(), setting(model::setVideo));

        // The operations and both handlers share this context, so Undo and Redo offer only this
        // model's version changes.
        IUndoContext undoContext = new ObjectUndoContext(model);
        // Unlike the other fields, this one executes an operation instead of calling a setter, so
        // each change lands in the history.
        SwitchableModifyListener versionListener = setting(value -> {
            try {
                // A field may report the same text twice; only a new number is an operation.
                int newVersion = Integer.parseInt(value);
                if (newVersion != model.getVersion()) {
                    // execute runs the operation and records it under undoContext; no progress
                    // monitor or UI info is passed.
                    PlatformUI.getWorkbench().getOperationSupport().getOperationHistory().execute(
                            new ChangeGameVersionOperation("Change Version", model, newVersion, undoContext), null, null);
                }
            } catch (NumberFormatException | ExecutionException e) {
                // Only a whole number changes the version.
            }
        });
        // Starts with the current version as text, e.g. 1 becomes "1".
        Text version = addField(managedForm, "Version", String.valueOf(model.getVersion()), versionListener);
        // The field follows the version on undo and redo too, without running another operation.
        // The model fires before it changes, so the dirty state is asked for afterwards.
        PropertyChangeListener versionFollower = event -> {
            String newVersion = String.valueOf(event.getNewValue());
            // setText fires a modify event. Because the model still holds the old version at this
            // point, the active listener would see a new number and execute another operation on
            // every undo or redo.
            versionListener.setActive(false);
            // When the user typed the number, the field already holds it; mostly undo and redo
            // need the text replaced.
            if (!version.getText().equals(newVersion)) {
                version.setText(newVersion);
            }
            // Turned back on so later typing runs operations again.
            versionListener.setActive(true);
            version.getDisplay().asyncExec(getEditor()::editorDirtyStateChanged);
        };
        model.addPropertyChangeListener("version", versionFollower);
        // The model comes from outside the page, so the listener is removed once the field is
        // disposed and no longer calls into it.
        version.addDisposeListener(event -> model.removePropertyChangeListener("version", versionFollower));

        IActionBars actionBars = getEditor().getEditorSite().getActionBars();
        // Both handlers take the editor's site and the model's context, so the global Undo and
        // Redo act on this page's operations.
        actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), new UndoActionHandler(getEditor().getSite(), undoContext));
        actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), new RedoActionHandler(getEditor().getSite(), undoContext));
        // Makes the newly set handlers take effect in the action bars.
        actionBars.updateActionBars();

        validateOnChange(managedForm, longName, new GameNameValidator());
        validateOnChange(managedForm, shortName, new GameShortnameValidator());
        managedForm.getToolkit().paintBordersFor(body);
    }

    /**
     * A listener that hands the field's text to the setter and marks the editor dirty.
     */
    private SwitchableModifyListener setting(Consumer<String> setter) {
        return new SwitchableModifyListener() {
            @Override
            public void doModifyText(ModifyEvent event) {
                // The event's widget is the Text the listener was added to, and its whole current
                // text is passed, not just the change.
                setter.accept(((Text) event.widget).getText());
                // Called after the setter so the editor sees the model's new dirty state.
                getEditor().editorDirtyStateChanged();
            }
        };
    }

    /**
     * The listener is added only after createText has set the initial value, so opening the form
     * fires no setter and marks nothing dirty.
     */
    private Text addField(IManagedForm managedForm, String label, String value, SwitchableModifyListener listener) {
        Composite body = managedForm.getForm().getBody();
        managedForm.getToolkit().createLabel(body, label);
        Text text = managedForm.getToolkit().createText(body, value);
        text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        text.addModifyListener(listener);
        return text;
    }

    /**
     * Shows the validator's verdict on the field as a form message, now and after each change.
     */
    private void validateOnChange(IManagedForm managedForm, Text text, IValidator validator) {
        // An ERROR status shows as an error; any other status that isn't OK shows as information.
        ModifyListener validation = event -> {
            IStatus status = validator.validate(text.getText());
            if (status.isOK()) {
                // Keyed by the field, so this clears only that field's message.
                managedForm.getMessageManager().removeMessage(text);
            } else {
                managedForm.getMessageManager().addMessage(text, status.getMessage(), null,
                        status.getSeverity() == IStatus.ERROR ? IMessageProvider.ERROR : IMessageProvider.INFORMATION);
            }
        };
        text.addModifyListener(validation);
        // Runs once right away with a null event, which the listener never reads, so a bad loaded
        // value is flagged when the form opens.
        validation.modifyText(null);
    }
}
