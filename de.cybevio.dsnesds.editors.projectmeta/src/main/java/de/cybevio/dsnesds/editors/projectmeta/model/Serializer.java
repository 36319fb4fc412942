/*
 * Writes the model as twelve key=value lines in the fixed order in which Loader reads them back by
 * position, then syncs the workspace and marks the model saved.
 */
package de.cybevio.dsnesds.editors.projectmeta.model;

import de.cybevio.dsnesds.core.util.ResourceUtil;

import java.io.BufferedWriter;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Saves the model into a project.meta file
 * 
 */
public class Serializer {
	public static void save(IFile output, Model model) throws IOException, CoreException {
		String stringToWrite = "";
        // The first line carries the marker that Loader requires as its first value.
        stringToWrite += "dsnesds_version=0.1a" + "\n";
        // Concatenation turns a null field into the text null, which Loader later reads back as
        // that text.
        stringToWrite += "longname=" + model.getGameName() + "\n";
		stringToWrite += "shortname=" + model.getShortName() + "\n";
		stringToWrite += "timing=" + model.getTiming() + "\n";
        stringToWrite += "addressing=" + model.getAddressing() + "\n";
        stringToWrite += "carttype=" + model.getCarttype() + "\n";
        stringToWrite += "romsize=" + model.getRomsize() + "\n";
        stringToWrite += "ramsize=" + model.getRamsize() + "\n";
        stringToWrite += "country=" + model.getCountry() + "\n";
        stringToWrite += "licensee=" + model.getLicensee() + "\n";
        stringToWrite += "video=" + model.getVideo() + "\n";
		stringToWrite += "version=" + model.getVersion() + "\n";

		try (BufferedWriter out = ResourceUtil.createBufferedWriter(output)) {
			out.write(stringToWrite);
			out.flush();
		}

		// Refreshes only this file so the workspace sees its new contents; reached only if the
		// write threw nothing.
		output.refreshLocal(IFile.DEPTH_ZERO, null);
		model.modelWasSavedSuccessfully();
	}
}
