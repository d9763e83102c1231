/*
 * Abstract SAXException implementing Localized that keeps an element name and an attribute name in
 * protected final fields for subclasses.
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

public abstract class SAXMissingAttributeException extends SAXException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(SAXMissingAttributeException.class);

    protected final String iElementName;
    protected final String iAttributeName;

    public SAXMissingAttributeException(
        String pElementName,
        String pAttributeName) {
        // The element name also becomes the exception message; the attribute name lives only in
        // its field.
        super(pElementName);
        iElementName   = pElementName;
        iAttributeName = pAttributeName;
    }

}
