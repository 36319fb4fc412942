package de.cybevio.dsnesds.core.wizards.create.file;

/**
 * A new-file wizard that supplies the initial content of the file it creates.
 */
public interface IByteStreamInput {

	public byte[] getByteContent();
}
