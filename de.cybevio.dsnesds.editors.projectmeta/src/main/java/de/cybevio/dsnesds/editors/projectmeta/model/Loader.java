package de.cybevio.dsnesds.editors.projectmeta.model;

import de.cybevio.dsnesds.core.util.ResourceUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;

/**
 * Loads the model into the editor
 * 
 */
public class Loader {

	/**
	 * Values are taken by line position, never by key. Line 1 must hold "0.1a". Lines past 12 are
	 * ignored. Missing lines leave their fields null and version 0.
	 */
	public static Model load(IFile input) throws ResourceException, UnsupportedEncodingException, FileNotFoundException, WrongDsnesdsVersionException {
		BufferedReader in = ResourceUtil.createBufferedReader(input);
		
		String gameName = null;
		String shortName = null;
		String timing = null;
		String addressing = null;
		String carttype = null;
		String romsize = null;
		String ramsize = null;
		String country = null;
		String licensee = null;
		String video = null;
		int version = 0;
		
		try (in) {
			int lineNumber = 0;
			String line = null;
			while ((line = in.readLine()) != null) {
				lineNumber++;
				// split drops trailing empty tokens, so "a=b=" yields the value "b" and "name="
				// yields only the key.
				String[] tokens = line.split("=");
				String key = tokens[0];
				// a line like "key=" has no value token
				String val = tokens.length > 1 ? tokens[1] : "";
				if (tokens.length > 2) {
					// String contains a '=', so the value was split in more than
					// two tokens. We have to assemble the value again.
					for (int tokenIndex = 2; tokenIndex < tokens.length; tokenIndex++) {
						val += "=" + tokens[tokenIndex];
					}
				}

				switch (lineNumber) {
				case 1:
                    if (!"0.1a".equals(val)) {
                        throw new WrongDsnesdsVersionException();
				    }
				    break;
				case 2:
					gameName = val;
					break;
				case 3:
					shortName = val;
					break;
				case 4:
					timing = val;
					break;
				case 5:
					addressing = val;
					break;
				case 6:
					carttype = val;
					break;
				case 7:
					romsize = val;
					break;
				case 8:
					ramsize = val;
					break;
				case 9:
					country = val;
					break;
				case 10:
					licensee = val;
					break;
				case 11:
					video = val;
					break;
				case 12:
					// A value that is not an integer throws NumberFormatException, which escapes
					// load.
					version = Integer.parseInt(val);
					break;
				}
			}
		} catch (IOException e) {
			// a read error ends loading with the values read so far
		}

		return new Model(gameName, shortName, timing, addressing, carttype, romsize, ramsize, country, licensee, video, version);
	}
}
