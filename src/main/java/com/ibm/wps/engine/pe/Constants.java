package com.ibm.wps.engine.pe;

/**
 * A collection of constants used by PE 
 */
public class Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** request attribute name for a target portlet's object id */
    public static final String TARGET_PORTLET_ID = "com.ibm.wps.engine.pe.targetportletid";    
    /** name of the request attribute that stores the unmodified render parameter map */
    public static final String UNMODIFIED_RENDER_PARAMETER_MAP = "com.ibm.wps.engine.pe.umnenderparammap";    
}
