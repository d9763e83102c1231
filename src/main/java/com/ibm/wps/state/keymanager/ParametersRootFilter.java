package com.ibm.wps.state.keymanager;

import org.xml.sax.Attributes;

/**
 * This filter accepts the parameters root element.<br>
 * 
 */
public class ParametersRootFilter implements KeyManagerFilterBase.ParamFilter, com.ibm.wps.state.accessors.portlet.Constants
{
    /**
     * Determines whether the element is the parameters root element.
     * @param uri The Namespace URI, or the empty string.
     * @param localName The local name (without prefix), or the empty string.
     * @param qName The qualified name (with prefix), or the empty string.
     * @param atts The attributes.
     * @return <code>true</code> if the local name is "parameters"; <code>false</code>, otherwise.
     * @see com.ibm.wps.state.keymanager.KeyManagerFilterBase
     */
    public boolean accept( String uri, String localName, String qName, Attributes atts ) {
        // Only the local name is compared, and the comparison is case-sensitive. Namespace, prefix
        // and attributes are ignored, and a null local name gives false.
        return "parameters".equals( localName );
    }

/*
 *----------------------------------------
 * Auxilliary variables
 *----------------------------------------
 */

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
}
