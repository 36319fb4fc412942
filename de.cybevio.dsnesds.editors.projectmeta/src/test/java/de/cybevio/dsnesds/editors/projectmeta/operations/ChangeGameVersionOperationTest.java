/*
 * Checks that the version-change operation sets the model's version on execute, restores the
 * earlier version on undo and sets it again on redo.
 */
package de.cybevio.dsnesds.editors.projectmeta.operations;

import static org.junit.Assert.assertEquals;

import de.cybevio.dsnesds.editors.projectmeta.model.Model;

import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.junit.Test;

public class ChangeGameVersionOperationTest {

    @Test
    public void executeUndoRedo() throws Exception {
        // The final argument, 1, is the starting version that undo is expected to restore after
        // execute sets 3.
        Model model = new Model("Hero Quest", "HQ", "SlowROM", "LoROM", "ROM", "8", "0", "Europe", "none", "PAL", 1);
        ChangeGameVersionOperation operation = new ChangeGameVersionOperation("Change Version", model, 3, new ObjectUndoContext(model));

        operation.execute(null, null);
        assertEquals(3, model.getVersion());
        operation.undo(null, null);
        assertEquals(1, model.getVersion());
        operation.redo(null, null);
        assertEquals(3, model.getVersion());
    }
}
