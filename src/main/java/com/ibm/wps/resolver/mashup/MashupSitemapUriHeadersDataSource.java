/*
 * A reusable static data source for the headers of a mashup sitemap URI. reset points it at a URI,
 * sets its expiry defaultExpiration milliseconds past the TimeService's current time, and caches
 * the URI's hash code. That cached hash backs both hashCode and the weak checksum, while equals
 * compares URIs, so equal URIs give equal hashes. Until reset is called, hashCode and the checksum
 * are 0.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.helper.AbstractStaticDataSource;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MashupSitemapUriHeadersDataSource extends AbstractStaticDataSource implements DataSourceChecksum {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
    private static final String LOG_CLASS = MashupSitemapUriHeadersDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Captured at construction and re-read at each reset; dispose uses whichever value was read
     * last.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private final long defaultExpiration;
    /**
     * Zero until the first reset, then the hash of the URI last passed to reset.
     */
    private int hashCode;
    private final TimeService timeService;

    public MashupSitemapUriHeadersDataSource(long defaultExpiration, MashupSitemapUriHeadersDataSource.Dependencies injector) {
        this.defaultExpiration = defaultExpiration;
        this.timeService = injector.getTimeService();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.AbstractStaticDataSource#dispose()
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        super.dispose();
        if (bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
        return;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.AbstractStaticDataSource#equals(java.lang.Object)
     */
    public boolean equals(final Object anObject) {
        if (anObject == this) return true;
        // Equality rests only on the URI, which matches hashCode being derived from that same URI.
        if (anObject instanceof MashupSitemapUriHeadersDataSource) return ((MashupSitemapUriHeadersDataSource) anObject).getURI().equals(this.getURI());
        return false;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
     */
    public long getChecksum() {
        // The URI's int hash widened to long; it changes only when reset is given a different URI,
        // which is why isWeak reports true.
        return hashCode;
    }

    /**
     * Protected so a subclass can supply another time base without touching reset.
     */
    protected long getCurrentTime() {
        return timeService.getCurrentTime();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.helper.AbstractStaticDataSource#hashCode()
     */
    public int hashCode() {
        return hashCode;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
     */
    public boolean isWeak() {
        return true;
    }

    /**
     * Points this data source at the given URI and renews its expiration.
     */
    public void reset(final URI aURI) throws IOException {
        assert (null != aURI);
        // Refreshed here because one instance can be reset many times and the log level may change
        // between uses.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aURI)", new Object[] { aURI });
        }
        setURI(aURI);
        // Example: if the time service reports 1,000,000 ms and defaultExpiration is 60,000, the
        // data source expires at 1,060,000 ms.
        setExpires(new Date(getCurrentTime() + defaultExpiration));
        // Set after setURI so the cached hash always belongs to the URI just stored.
        hashCode = aURI.hashCode();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aURI)");
        }
        return;
    }

    /**
     * Injector interface to inject container elements. 
     */
    public interface Dependencies {

        TimeService getTimeService();
    }
}
