/*
 * Abstract base for SAX errors raised when a name mapping fails; both the long-name and short-name
 * mapping exceptions extend it, so a caller can catch either one as a SAXException that is also
 * Localized.
 */
package com.ibm.wps.state.xml.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

/**
 * A name mapping exception.
 *
 */
public abstract class SAXNameMappingException
    extends SAXException
    implements Localized
{
    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Logger
     */
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(SAXNameMappingException.class);

    /**
     * Creates a new exception
     *
     * @param message exception message
     */
    public SAXNameMappingException(final String message)
    {
        // The message is passed unchanged to SAXException, which stores it with no wrapped cause.
        super(message);
    }
}
