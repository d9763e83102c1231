package com.ibm.wps.engine.pe;

/**
 * Request attribute names used by the parameter handling.
 * 
 */
public class Constants {
    /** This constant holds the copyright notice */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     *  The attribute name for saving the target portlet ID in the request
     */
    public static final String TARGET_PORTLET_ID = "com.ibm.wps.engine.pe.targetportletid";

    /**
     *  The attribute name for saving the unmodified render parameter map.    
     */
    public static final String UNMODIFIED_RENDER_PARAMETER_MAP = "com.ibm.wps.engine.pe.umnenderparammap";
}
