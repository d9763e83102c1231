package com.ibm.portal.portlet;

/**
 * Specifies what the API version of a portlet.
 * Portlets and PortletApplications can have different versions, the values of which are in this class.
 * 
 */
public enum PortletAPIVersion
{

    /**
     * This specifies a portlet to be written against the IBM portlet API. 
     */
    IBM_API( "IBM API" ),

    /**
     * This specifies a portlet to be the API version JSR168 (portlet.xml) compliant. 
     */
    JSR_168( "JSR 168" ),

    /**
     * This specifies a portlet to be the API version JSR286 compliant. 
     */
    JSR_286( "JSR 286" ),

    /**
     * This specifies an internal transformation portlet. 
     */
    IBM_INTERNAL_TRANSFORMATION( "IBM Transformation" ),;

    /** This is the copyright line.
      */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Human-readable label, distinct from the constant name.
     */
    private final String displayName;
    
    PortletAPIVersion(final String s)
    {
        this.displayName = s;
    }
    
    /**
     * toString returns the label, so JSR_168.toString() is "JSR 168" while name() stays "JSR_168".
     * valueOf(toString()) therefore throws IllegalArgumentException; use name() to store and
     * restore a value.
     */
    @Override public String toString()
    {
        return this.displayName;
    }
}
