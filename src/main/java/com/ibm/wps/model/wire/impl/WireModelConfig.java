package com.ibm.wps.model.wire.impl;

import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.NameValuePairs;

/**
 * <p>
 * Offers access to the WireModel configuration. 
 * </p>  
 */    
public class WireModelConfig
{	
	/** Copyright Statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Read once at class initialization. WIRE_CACHING defaults to true when "wire.caching" is
	 * absent, and later config changes are not seen by WireCache.
	 */
	private static final NameValuePairs params = Config.getParameters();
	
    /** 
     * Config parameter to set caching of {@link com.ibm.portal.wire.Wire}s for the {@link com.ibm.portal.wire.WireModel}. 
     */
	public static final boolean WIRE_CACHING = params.getBoolean("wire.caching", true);	
}
