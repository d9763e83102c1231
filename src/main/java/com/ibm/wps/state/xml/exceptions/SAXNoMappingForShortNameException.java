package com.ibm.wps.state.xml.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A mapping could not be found for a name.
 *
 */
public abstract class SAXNoMappingForShortNameException
    extends SAXNameMappingException
{
    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Logger
     */
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(SAXNoMappingForShortNameException.class);

    /**
     * Creates a new exception.
     *
     * @param message message
     */
    public SAXNoMappingForShortNameException(final String message)
    {
        // Abstract, so only a concrete subclass can be thrown for a missing short-name mapping.
        // The message is passed unchanged to SAXNameMappingException.
        super(message);
    }
}
