/*
 * Exposes one public flag, bIsLogging, set when the class loads from whether the logger named
 * after this class accepts FINER records.
 */
package com.ibm.wps.services.cache;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds whether FINER logging is enabled for this class.
 */
public class HashCodeTracking
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44," +
            " (C) Copyright IBM Corp. 2001, 2010 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";
    
    private static final String LOG_CLASS = HashCodeTracking.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Being static final, the flag is computed once, so later changes to the logger's level are
     * not reflected in it.
     */
    public static final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
}
