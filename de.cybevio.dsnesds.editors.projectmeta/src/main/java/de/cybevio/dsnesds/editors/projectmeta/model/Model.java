/*
 * Holds the eleven project.meta values being edited, plus a snapshot of each as last loaded or
 * saved. Loader builds it from the file, the form page changes it through the setters, and
 * Serializer reads it through the getters and then calls modelWasSavedSuccessfully. Each setter
 * notifies listeners through changeSupport and marks the model dirty when the value really
 * changes. The editor reports this dirty flag to the workbench.
 */
package de.cybevio.dsnesds.editors.projectmeta.model;

import java.util.Objects;

/**
 * Contains the internal data of the Project Metadata
 * 
 */
public class Model extends AbstractModelBean {
    // the values in memory
	private String gameName;
	private String shortName;
	private String timing;
	private String addressing;
	private String carttype;
	private String romsize;
	private String ramsize;
	private String country;
	private String licensee;
	private String video;
	/**
	 * Parsed from the twelfth line of the file; it stays 0 when the file is shorter.
	 */
	private int version;
	
	// the values on disk
    private String gameName_orig;
    /**
     * These snapshots are written only by storeAllCurrentValuesAsOriginals, and the setters never
     * compare against them. So changing a value and then changing it back still leaves the model
     * dirty.
     */
    private String shortName_orig;
    private String timing_orig;
    private String addressing_orig;
    private String carttype_orig;
    private String romsize_orig;
    private String ramsize_orig;
    private String country_orig;
    private String licensee_orig;
    private String video_orig;
    private int version_orig;

    /**
     * Set by any setter that changes a value; cleared only when the current values are stored as
     * originals, at construction or after a save.
     */
    private boolean dirty = false;

    /**
     * Create a new model with all the data provided
     */
	public Model(String gameName, String shortName, String timing, String addressing, String carttype, String romsize, String ramsize, String country,
			String licensee, String video, int version) {
        super();
		this.gameName = gameName;
		this.shortName = shortName;
		this.timing = timing;
		this.addressing = addressing;
		this.carttype = carttype;
		this.romsize = romsize;
		this.ramsize = ramsize;
		this.country = country;
		this.licensee = licensee;
		this.video = video;
		this.version = version;
        // Takes the loaded values as the on-disk state, so a freshly loaded model starts clean.
        storeAllCurrentValuesAsOriginals();
	}

	/**
	 * Copies every current value into its _orig field and clears dirty; called from the
	 * constructor and after a successful save.
	 */
	private void storeAllCurrentValuesAsOriginals() {
        gameName_orig = gameName;
        shortName_orig = shortName;
        timing_orig = timing;
        addressing_orig = addressing;
        carttype_orig = carttype;
        romsize_orig = romsize;
        ramsize_orig = ramsize;
        country_orig = country;
        licensee_orig = licensee;
        video_orig = video;
        version_orig = version;
        dirty = false;
    }

    public String getGameName() {
		return gameName;
	}	
	
	public String getShortName() {
		return shortName;
	}

	public String getTiming() {
		return timing;
	}

	public String getCarttype() {
		return carttype;
	}

	public String getRomsize() {
		return romsize;
	}

	public String getAddressing() {
		return addressing;
	}	
	
	public String getRamsize() {
		return ramsize;
	}

	public String getCountry() {
        return country;
    }

	public String getLicensee() {
		return licensee;
	}

	public String getVideo() {
        return video;
    }

	public int getVersion() {
		return version;
	}

	public void setGameName(String gameName) {
		// Fired before the field is updated, so the old value passed is the one still stored.
		changeSupport.firePropertyChange("gamename", this.gameName, gameName);
		// A model loaded from a file with fewer than 12 lines holds nulls, so values are compared
		// null-safe.
		if (!Objects.equals(this.gameName, gameName)){
		    this.gameName = gameName;
		    // For example, setting "Game" over "Game" changes nothing and leaves dirty as it was,
		    // while setting null over "Game" marks the model dirty.
		    dirty = true;
		}
	}

	public void setShortName(String shortName) {
		changeSupport.firePropertyChange("shortname", this.shortName, shortName);
		if (!Objects.equals(this.shortName, shortName)){
		    this.shortName = shortName;
		    dirty = true;
		}
	}

	public void setTiming(String timing) {
		changeSupport.firePropertyChange("timing", this.timing, timing);
		if (!Objects.equals(this.timing, timing)){
		    this.timing = timing;
		    dirty = true;
		}
	}

	public void setCarttype(String carttype) {
		changeSupport.firePropertyChange("carttype", this.carttype, carttype);
		if (!Objects.equals(this.carttype, carttype)){
		    this.carttype = carttype;
		    dirty = true;
		}
	}

	public void setRomsize(String romsize) {
		changeSupport.firePropertyChange("romsize", this.romsize, romsize);
		if (!Objects.equals(this.romsize, romsize)){
		    this.romsize = romsize;
		    dirty = true;
		}
	}

	public void setAddressing(String addressing) {
		changeSupport.firePropertyChange("addressing", this.addressing, addressing);
		if (!Objects.equals(this.addressing, addressing)){
		    this.addressing = addressing;
		    dirty = true;
		}
	}
	
	public void setRamsize(String ramsize) {
		changeSupport.firePropertyChange("ramsize", this.ramsize, ramsize);
		if (!Objects.equals(this.ramsize, ramsize)){
		    this.ramsize = ramsize;
		    dirty = true;
		}
	}

	public void setCountry(String country) {
        changeSupport.firePropertyChange("country", this.country, country);
        if (!Objects.equals(this.country, country)){
            this.country = country;
            dirty = true;
        }
    }

	public void setLicensee(String licensee) {
		changeSupport.firePropertyChange("licensee", this.licensee, licensee);
        if (!Objects.equals(this.licensee, licensee)){
            this.licensee = licensee;
            dirty = true;
        }
	}

	public void setVideo(String video) {
        changeSupport.firePropertyChange("video", this.video, video);
        if (!Objects.equals(this.video, video)){
            this.video = video;
            dirty = true;
        }
    }

	public void setVersion(int version) {
		// Both ints are boxed so that version is passed as objects, like the string properties.
		changeSupport.firePropertyChange("version", Integer.valueOf(this.version), Integer.valueOf(version));
        // Plain int comparison: a model loaded from a file shorter than 12 lines holds 0, so
        // setting 0 on it leaves it clean.
        if (this.version != version){
            this.version = version;
            dirty = true;
        }
	}

	public boolean isDirty() {
	    return dirty;
	}

    /**
     * Serializer calls this after the file is written and refreshed; it resets the originals to
     * what was just saved and clears dirty.
     */
    public void modelWasSavedSuccessfully() {
        storeAllCurrentValuesAsOriginals();
    }

}
