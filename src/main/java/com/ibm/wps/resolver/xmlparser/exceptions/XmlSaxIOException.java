package com.ibm.wps.resolver.xmlparser.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

/**
 * This represents the XML SAX unmarshalling exception.
 */
public class XmlSaxIOException extends XmlIOException {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2009 - "
            + "All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    protected static final int LOG_LEVEL = 111;

    /**
     * Hides the inherited LOGGER and LOG_LEVEL; static fields are not overridden, so code in
     * XmlIOException keeps using its own.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlSaxIOException.class);

    private static final long serialVersionUID = 1L;
    
    /**
     * The cause of this exception.
     */
    private final SAXException cause;

    /**
     * Creates an exception whose message is a message from <code>org.xml.sax.SAXException</code>.
     *
     * @param exception The given <code>org.xml.sax.SAXException</code>.
     */
    public XmlSaxIOException(SAXException exception) {
        super(exception);
        // Kept here so getCause can return the SAXException type; it is never null, since super
        // already rejects null.
        cause = exception;
    }

    /**
     * Returns the cause of this exception.
     * 
     * @return The cause of this exception.
     */
    @Override
    public SAXException getCause() {
        return cause;
    }
}
