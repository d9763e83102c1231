package com.ibm.wps.resolver.xmlparser.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;

/**
 * This represents the XML unmarshalling exception.
 */
public class XmlIOException extends IOException {
    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
            + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2009 - "
            + "All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XmlIOException.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * Creates an exception that just says it's an <code>IOException</code>.
     */
    public XmlIOException() {
    }

    /**
     * Creates an exception whose message is a message from <code>java.lang.Exception</code>.
     *
     * @param exception The given <code>java.lang.Exception</code>.
     */
    public XmlIOException(Exception exception) {
        // Throws NullPointerException when exception is null. Only the localized message reaches
        // IOException, not the exception itself.
        super(exception.getLocalizedMessage());
        // The cause is handed over in this separate step because the superclass constructor used
        // above takes only a message.
        Helper.assertCause(this, exception);
    }
}
