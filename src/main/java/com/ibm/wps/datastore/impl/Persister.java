/*
 * Abstract base for the data store persisters. Its constructor and finalize do no work beyond
 * writing entry and exit trace records at level 112, and only when the shared class logger has
 * that level enabled.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

abstract public class Persister {

    protected Persister() {
        if (logger.isLogging(112)) {
            logger.entry(112, "<init>");
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "<init>");
        }
    }

    protected void finalize()
        throws Throwable {
        if (logger.isLogging(112)) {
            logger.entry(112, "finalize");
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "finalize");
        }
    }

    private final static String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Static, so it already exists when any subclass constructor runs.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(Persister.class); 

}
