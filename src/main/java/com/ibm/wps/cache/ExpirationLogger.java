/*
 * Holds shared settings for cache expiration output: one java.util.logging logger, named after
 * this interface, and the FINER level to log at.
 */
package com.ibm.wps.cache;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Shared logger settings for cache expiration output.
 * </p>
 */
public interface ExpirationLogger {
    String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";
    String LOG_CLASS = ExpirationLogger.class.getName();
    Level LOG_LEVEL = Level.FINER;
    /**
     * Logger.getLogger returns the same logger for the same name, so all users of LOGGER share its
     * configuration.
     */
    Logger LOGGER = Logger.getLogger(LOG_CLASS);
}
