package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portaledit.internal.utils.VersionUtil;

/**
 * This class exists so we can move to different versions of portal, providing
 * different implementations of the WpsConfigurationXmlCommon interface, based the
 * specific levels of portal that the xml document is being accessed. 
 * Currently 5.0 and 5.1 are supported.
 * 
 */
public class WpsXmlAccessDocumentFactory {
	
	//==========================================================
	// Static Fields
	//==========================================================
    protected static String version = null;
	
	//==========================================================
	//Constructors
	//==========================================================	
    /**
     * Constructor (protected)
     */
    protected  WpsXmlAccessDocumentFactory() {
    }
    
	//==========================================================
	// Static Methods
	//==========================================================
    public static WpsXmlAccessDocumentFactory newInstance() {
        // Each call returns a new instance, but every instance reads the same static version.
        return new WpsXmlAccessDocumentFactory();
    }
	
	//==========================================================
	// Public Methods
	//==========================================================
    
    
    public static void setWpsVersion(String wpsVersion) {
    	// The version is static, so it applies to every factory at once. It must be set before the
    	// create methods are called, because they read it on each call.
    	version = wpsVersion; 	
    }
    
    /**
     * Creates the export document for the configured portal version,
     * or null if the version is not supported.
     */
    public WpsConfigurationXmlCommon createWpsExportXml() {
    	WpsConfigurationXmlCommon wpsXml = null;
    	// The 5.0 check runs first, so a version that satisfies both checks gets the 5.0 class.
    	// The same order applies in createWpsExportAllPortletsXml.
    	if (VersionUtil.isCompatible(version, WpsXmlAccessConstants.PORTAL_SERVER_5_0)) {
    		wpsXml = new WpsV5ExportXml();
    	} else if (VersionUtil.isCompatible(version, WpsXmlAccessConstants.PORTAL_SERVER_5_1)) {
    		wpsXml = new WpsV51ExportXml();
    	}
    	return wpsXml;
    }
    
    /**
     * Creates the export-all-portlets document for the configured portal version,
     * or null if the version is not supported.
     */
    public WpsConfigurationXmlCommon createWpsExportAllPortletsXml() {
    	WpsConfigurationXmlCommon wpsXml = null;
    	if (VersionUtil.isCompatible(version, WpsXmlAccessConstants.PORTAL_SERVER_5_0)) {
       		wpsXml = new WpsV5ExportAllPortletsXml();
    	} else if (VersionUtil.isCompatible(version, WpsXmlAccessConstants.PORTAL_SERVER_5_1)) {
       		wpsXml = new WpsV51ExportAllPortletsXml();
    	}
    	return wpsXml;
    } 
}
