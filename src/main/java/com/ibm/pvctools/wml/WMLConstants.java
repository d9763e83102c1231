package com.ibm.pvctools.wml;

/**
 * 
 * Constants of the WML plugin.
 *
 */
public interface WMLConstants
{
	/**
	 * Copyright string
	 */
	public static final String copyright = "Product #5724-C94, #5724-C88, (C) COPYRIGHT Acme Widgets Inc., 2002.All Rights Reserved * Licensed Materials - Property of Acme Widgets Inc.US Government Users Restricted Rights - Use, duplication or disclosurerestricted by GSA ADP Schedule Contract with Acme Widgets Inc.";
            
    /**
     * WPSDebug plugin version
     */
    public static final String WPSDEBUG_PLUGIN_VERSION = "1.0";
    
    /**
     * Plugin id
     */
    public static final String PLUGIN_ID = "com.ibm.pvctools.wml";
    
    //Contexts for wizards
    
    //WML new page wizard
    public static final String NEW_WIZARD_HELP = PLUGIN_ID+".wmlwiz0010";

}
