package de.cybevio.dsnesds.editors.projectmeta;

/**
 * Constants for the Project Metadata Editor
 * 
 */
public class ProjectMetaConstants {
    /** The current project.meta file version the editor was written for */
    public static final double projectMetaVersion = 1.0;
    /** The file name of the project metadata file. don't change!!! */
    public static final String projectMetaName = "project.meta";
}
