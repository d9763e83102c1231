package com.ibm.wps.state.streams.url;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a simple implementation of the EncodeURLWriter which does not encode anything. It is useful where we do not
 * care what we do with http or portlets response.
 * 
 * 
 */
public class EncodeUrlWriterNoop extends EncodeUrlWriter
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    private static final String LOG_CLASS = EncodeUrlWriterNoop.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Returns the String unchanged.
     */
    protected String encodeURL(final String strUrl)
    {
        // Guarded so the log call is skipped entirely when FINER is disabled.
        if (LOGGER.isLoggable(LOG_LEVEL))
            LOGGER.log(LOG_LEVEL, "encoding [{0}]", strUrl);
        
        // Output always equals input, so the base write settles on FALSE after the first call.
        // Later writes skip encodeURL.
        return strUrl;
    }

    /**
     * Dispose allows the EncodeUrlWriter to be pooled for reuse.
     */
    public void dispose()
    {
        // nothing to dispose
    }
}
