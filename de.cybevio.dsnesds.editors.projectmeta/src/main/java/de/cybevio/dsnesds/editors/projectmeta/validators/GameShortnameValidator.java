/*
 * Checks a game shortname for data binding. Null or non-String input gives ERROR, an empty string
 * gives INFO asking for input, more than 4 characters gives ERROR, and anything else gives OK.
 */
package de.cybevio.dsnesds.editors.projectmeta.validators;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class GameShortnameValidator implements IValidator {

	public IStatus validate(Object value) {
		if(value == null) {
			return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "Null value was provided for validation.");
		} else if(value instanceof String) {
			String shortName = (String) value;
			if(shortName.equals(""))
				return new Status(IStatus.INFO, "de.cybevio.dsnesds.editors.projectmeta", "Please enter a game shortname of up to 4 characters.");
			// For example, "ABCD" (length 4) returns OK, while "ABCDE" (length 5) returns ERROR.
			if(shortName.length() > 4) {
				return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "The game name mustn't be longer than 4 characters.");
			} else {
				return new Status(IStatus.OK, "de.cybevio.dsnesds.editors.projectmeta", "The game shortname is ok.");
			}
		} else {
			return new Status(IStatus.ERROR, "de.cybevio.dsnesds.editors.projectmeta", "An unknown validationerror occurred.");
		}
	}

}
