package de.cybevio.dsnesds.core.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;

/**
 * Reads and writes workspace files as UTF-8 text, directly on their location in the file system.
 * After writing, callers refresh the file so the workspace sees the change.
 */
public class ResourceUtil
{

	public static BufferedReader createBufferedReader(IFile file) throws UnsupportedEncodingException, FileNotFoundException
	{
		return new BufferedReader(new InputStreamReader(new FileInputStream(file.getLocation().toFile()), "UTF-8"));
	}

	public static BufferedWriter createBufferedWriter(IFile file) throws UnsupportedEncodingException, FileNotFoundException
	{
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getLocation().toFile()), "UTF-8"));
	}
}
