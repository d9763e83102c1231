/*
 * Builds a new CorLogger around the portal logger registered for the given class, tracing the call
 * at level 111.
 */
package com.ibm.wps.resolver.impl.cor;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Logger factory for CORE API.
 */
public class CorLoggerFactory {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected static final int LOG_LEVEL = 111;
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(CorLoggerFactory.class);
    
    
    public static com.ibm.content.operations.registry.internal.logging.Logger getLogger(Class aCls) {
        boolean isLogEntRet = LOGGER.isLogging(LOG_LEVEL);
        if (isLogEntRet) {
            LOGGER.entry(LOG_LEVEL, "getLogger(cls)\n", new Object[] {aCls});
        }

        // Nothing is cached here, so each call returns a fresh adapter; the portal LogManager
        // supplies the underlying logger.
        CorLogger result = new CorLogger(LogManager.getLogManager().getLogger(aCls));

        if (isLogEntRet) {
            LOGGER.exit(LOG_LEVEL, "getLogger(cls)\n", result);
        }

        return result;
    }
}
