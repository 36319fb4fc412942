/*
 * Checks the length limits of the game name and shortname validators through the severity they
 * report: a value at the limit gives OK, one character longer gives ERROR, and an empty value
 * gives INFO.
 */
package de.cybevio.dsnesds.editors.projectmeta.validators;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

public class ValidatorsTest {

    @Test
    public void gameNameTakesUpToTwentyCharacters() {
        GameNameValidator validator = new GameNameValidator();
        // Exactly 20 letters, A to T, pass; adding U makes 21 and fails.
        assertEquals(IStatus.OK, validator.validate("ABCDEFGHIJKLMNOPQRST").getSeverity());
        assertEquals(IStatus.ERROR, validator.validate("ABCDEFGHIJKLMNOPQRSTU").getSeverity());
        assertEquals(IStatus.INFO, validator.validate("").getSeverity());
    }

    @Test
    public void shortnameTakesUpToFourCharacters() {
        GameShortnameValidator validator = new GameShortnameValidator();
        assertEquals(IStatus.OK, validator.validate("ABCD").getSeverity());
        assertEquals(IStatus.ERROR, validator.validate("ABCDE").getSeverity());
        assertEquals(IStatus.INFO, validator.validate("").getSeverity());
    }
}
