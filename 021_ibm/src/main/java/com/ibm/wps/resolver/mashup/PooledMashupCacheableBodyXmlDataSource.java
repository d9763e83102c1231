/*
 * Wraps the XML-body cacheable mashup data source so that dispose recycles the instance into the
 * ObjectPool given at construction. The constructor passes the collision flag and dependencies to
 * the superclass, which may fail with IOException or SAXException, and keeps the pool. dispose
 * completes the superclass cleanup and then puts this object back, so the cleanup is done before
 * the pool holds the object.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * A MashupCacheableBodyXmlDataSource that returns itself to its pool when disposed.
 */
public class PooledMashupCacheableBodyXmlDataSource extends MashupCacheableBodyXmlDataSource {

    /**
     * Adds no members; it lets callers name the dependency type through this class.
     */
    public interface Dependencies extends MashupCacheableBodyXmlDataSource.Dependencies {}

    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    private static final String LOG_CLASS = PooledMashupCacheableBodyXmlDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The wildcard lets a pool typed on any supertype of this class accept the instance.
     */
    private final ObjectPool<? super PooledMashupCacheableBodyXmlDataSource> pool;

    /**
     * 
     * @throws IOException
     * @throws SAXException
     */
    public PooledMashupCacheableBodyXmlDataSource(final ObjectPool<? super PooledMashupCacheableBodyXmlDataSource> pool, Boolean isHashcodeToXpathColliding,
        PooledMashupCacheableBodyXmlDataSource.Dependencies dependencies) throws IOException, SAXException {
        super(isHashcodeToXpathColliding, dependencies);
        this.pool = pool;
    }

    /**
     * Disposes this instance and puts it back into the pool.
     */
    public void dispose() {
        // Evaluated once per call so the entering and exiting traces are either both written or
        // both skipped.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        super.dispose();
        // Kept after super.dispose so cleanup is complete before the object can be taken from the
        // pool again.
        pool.put(this);
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
        return;
    }

}
