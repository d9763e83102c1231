/*
 * Abstract SAX error signalling that no tokens were found; its constructor takes no arguments, and
 * it is also Localized, so it can be caught as a SAXException.
 */
package com.ibm.wps.state.xml.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

/**
 * There are no tokens.
 *
 */
public abstract class SAXNoTokensException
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
        LogManager.getLogManager().getLogger(SAXNoTokensException.class);

    /**
     * Creates a new no tokens exception
     */
    public SAXNoTokensException()
    {
        // Every instance gets this same fixed message, so callers can tell cases apart only by
        // subclass.
        super("no tokens");
    }
}
