/*
 * Checks a game name for data binding. Null or non-String input gives ERROR, an empty string gives
 * INFO asking for input, a name longer than 20 characters gives ERROR, and anything else gives OK.
 */
package de.cybevio.dsnesds.editors.projectmeta.validators;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class GameNameValidator implements IValidator {

	public IStatus validate(Object value) {
		if(value == null) {
			return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "Null value was provided for validation.");
		} else if(value instanceof String) {
			String gameName = (String) value;
			if(gameName.equals(""))
				return new Status(IStatus.INFO, "de.cybevio.dsnesds.editors.projectmeta", "Please enter a game name of up to 20 characters.");
			// Only lengths strictly above 20 are rejected, so exactly 20 characters passes and 21
			// fails.
			if(gameName.length() > 20) {
				return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "The game name mustn't be longer than 20 characters.");
			} else {
				return new Status(IStatus.OK, "de.cybevio.dsnesds.editors.projectmeta", "The game longname is ok.");
			}
		} else {
			return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "An unknown validationerror occurred.");
		}
	}

}
