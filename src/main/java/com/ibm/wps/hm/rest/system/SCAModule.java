package com.ibm.wps.hm.rest.system;

/**
 * 
 * This is a class that encapsulates the data of a sca module object
 * 
 */
public class SCAModule {
	
    /** 
     * The copyright statement 
     * */
    public static final String COPYRIGHT = "\ufffd Copyright Example Software Ltd 2009.";
    
    protected String mangledModuleName;
    protected String moduleName;
    protected String version;
    protected String applicationName;
    protected String cellId;

    /**
     * Default constructor
     */
    public SCAModule() {
        super();
    }    
    
     /**
     * Get the mangledModuleName attribute for the SCA module
     * 
     * @return String: The mangledModuleName attribute value or empty string
     */
    public String getMangledModuleName() {
        // A null field is replaced by an empty string and stored. After the first call the field
        // stays non-null until a setter passes null again.
        if ( mangledModuleName == null ) {
            mangledModuleName = "";
        }
        return mangledModuleName;
    }

    /**
     * Set the mangledModuleName value
     * 
     * @param physicalModuleName
     */
    public void setMangledModuleName(String physicalModuleName) {
        // Null is accepted here; getMangledModuleName turns it into an empty string on the next
        // read.
        this.mangledModuleName = physicalModuleName;
    }

    /**
     * Get the module name for the SCA module
     * 
     * @return String: The moduleName value or empty string
     */
    public String getModuleName() {
        if ( moduleName == null ) {
            moduleName = "";
        }
        return moduleName;
    }

    /**
     * Set the module name value
     * 
     * @param logicalModuleName
     */
    public void setModuleName(String logicalModuleName) {
        this.moduleName = logicalModuleName;
    }

    /**
     * Get the version for the SCA module
     * 
     * @return String: The version value or empty string
     */
    public String getVersion() {
        if ( version == null ) {
            version = "";
        }
        return version;
    }

    /**
     * Set the version value
     * 
     * @param version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    
    /**
     * Get the applicationName attribute for the SCA module
     * 
     * @return String: The applicationName attribute
     */
    public String getApplicationName() {
        // Unlike the getters above, this and getCellId return null when unset.
        return applicationName;
    }

    /**
     * Set the applicationName
     * 
     * @param applicationName
     */
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * @return the cellId
     */
    public String getCellId() {
        return cellId;
    }

    /**
     * @param cellId the cellId to set
     */
    public void setCellId(String cellId) {
        this.cellId = cellId;
    }
}
