package com.ibm.wps.resolver.utils;

import com.ibm.portal.resolver.data.DataSource;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to hold logging operations for digests.
 */
public class DigestLogger {

    /** constant which holds the copyright */
    protected static final String COPYRIGHT                             = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
        "5655-M44, (C) Copyright IBM Corp. 2001, 2011 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    /** logging class. derived */
    private static final String LOG_CLASS = DigestLogger.class.getName();
    
    /** logging method level */
    private static final Level LOG_LEVEL = Level.FINER;
    
    /** logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * &#160;Logs the digest computed for a key and a data source.
     */
    public static final void logDataSourceDigest(
        final DigestCacheKey aKey,
        final String aDigest,
        final DataSource aDataSource)
    {
        // Check the level first so that the data source is only converted to text when the record
        // will actually be logged.
        if (LOGGER.isLoggable(LOG_LEVEL))
            LOGGER.logp(
                LOG_LEVEL, 
                LOG_CLASS, 
                "logDataSourceDigest(aKey, aDigest, aDataSource)",
                "key [{0}], digest [{1}], dataSource [{2}].",
                new Object [] { aKey, aDigest, com.ibm.wps.state.logging.Helper.toString(aDataSource)});
    }    
    
}
