/*
 * Abstract base for persisters whose constructor and finalize only log entry and exit at level 112
 * when that level is enabled.
 */
package com.ibm.wps.datastore.core;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Base class of the persister classes.
 */

public abstract class Persister {
        
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * One logger shared by every subclass instance.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(Persister.class);
    protected Persister() {
        if (logger.isLogging(112))
            logger.entry(112, "<init>");
        if (logger.isLogging(112))
            logger.exit(112, "<init>");
    }

    protected void finalize() throws Throwable {
        if (logger.isLogging(112))
            logger.entry(112, "finalize");
        if (logger.isLogging(112))
            logger.exit(112, "finalize");
    }
}
