/*
 * Thrown by Loader when the first line's value isn't 0.1a.
 */
package de.cybevio.dsnesds.editors.projectmeta.model;

public class WrongDsnesdsVersionException extends Exception {

    private static final long serialVersionUID = 1L;

}
