package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.services.time.TimeService;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Data source that decodes a mashup sitemap encoded in the URI.
 */
public class MashupSitemapUriDataSource
    extends DefaultDataSource
    implements XmlDataSource,
               DataSourceChecksum,
               CacheControlDataSource,
               com.ibm.portal.resolver.xml.Constants {

    /**
     * Production copyright.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
        + "2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM "
        + "Corp.";

    /**
     * The log class.
     */
    private static final String LOG_CLASS =
        MashupSitemapUriDataSource.class.getName();

    /**
     * The log level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER =  Logger.getLogger(LOG_CLASS);

    /**
     * The earliest possible date. Time is January 1, 1970, 00:00:00 GMT.
     */
    private static final Date EARLIEST_DATE = new Date(0L);

    /**
     * The flag indicating if the code should log.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The default expiration.
     */
    private final long defaultExpiration;

    /**
     * The hash code.
     */
    private int hashCode;
    
    /**
     * The underlying input source for the shared source.
     */
    private final InputSource inputSource = new InputSource();

    /**
     * The underlying source.
     */
    private final Source source;

    /**
     * The time service.
     */
    private final TimeService timeService;

    /**
     * Creates a new instance.
     *
     * @param lDefaultExp The default expiration.
     * @param oDeps The parameters.
     *
     * @throws SAXException Thrown if we cannot create the underlying parser.
     * @throws IOException Thrown if we cannot create the underlying parser.
     */
    public MashupSitemapUriDataSource(
        final long lDefaultExp,
        final Dependencies oDeps) throws SAXException, IOException {

        // The parser reads its input from the system id of inputSource, which reset fills; one
        // parser and one source serve every reset.
        source = new SAXSource(new MashupSitemapParser(oDeps), inputSource);
        defaultExpiration = lDefaultExp;
        timeService = oDeps.getTimeService();
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // Clears the encoded state so it is not held after disposal.
        inputSource.setSystemId(null);
        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(final Object oOther) {
        if (oOther == this) {
            return true;
        } else if (oOther instanceof MashupSitemapUriDataSource) {
            // Equality goes by URI only, matching hashCode, which reset derives from the same URI.
            return
                ((MashupSitemapUriDataSource)oOther).getURI().equals(
                    getURI());
        } else {
            return false;
        }
    }

        /**
         * {@inheritDoc}
         */
        public Map<String, String> getCacheControlExtensions() {
            return null;
        }
        /**
         * {@inheritDoc}
         */
        public CACHE_POLICY getCachePolicy() {
            return CACHE_POLICY.UNDEFINED;
        }

        /**
         * {@inheritDoc}
         */
        public CACHE_SCOPE getCacheScope() {
            return CACHE_SCOPE.PUBLIC;
        }
    
    /**
     * {@inheritDoc}
     */
    public long getChecksum() {
        // Same URI, same checksum, since the content is decoded from the URI alone.
        return hashCode;
    }

    /**
     * Accessor for the current time.
     *
     * @return The time.
     */
    protected long getCurrentTime() {
        return timeService.getCurrentTime();
    }

    /**
     * {@inheritDoc}
     */
    public Source getSource()
        throws TransformerException, SAXException, IOException {
        // The same source object is returned each time; a reset changes its system id, so it must
        // be read before the next reset.
        return source;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        return hashCode;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isWeak() {
        return true;
    }

    /**
     * Resets this instance, possibly ready for use.
     *
     * @param oURI The URI pointing to the state.
     */
    public void reset(final URI oURI) {
        assert oURI != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aURI)", new Object [] { oURI });
        }

        // The state is everything after the first '/' of the scheme-specific part, e.g. "a/b/c"
        // gives "b/c". Without a '/' and with assertions off, iIdx + 1 is 0 and the whole part is
        // used.
        final String state = oURI.getSchemeSpecificPart();
        final int iIdx = state.indexOf("/");
        assert iIdx >= 0;

        final String rState = state.substring(iIdx + 1);
        if (bIsLogging) {
            LOGGER.logp(
                LOG_LEVEL,
                LOG_CLASS,
                "reset(aURI)",
                "State to decode [{0}].",
                rState);
        }

        setContentType("application/xml");
        setUri(oURI);
        // Expires defaultExpiration milliseconds from now, e.g. 60000 gives one minute.
        setExpires(
            new Date(getCurrentTime() + defaultExpiration));
        // Both dates are fixed at the epoch, the same for every URI.
        setLastMod(EARLIEST_DATE);
        setCreated(EARLIEST_DATE);

        // SAXSource passes the system id on to inputSource, where MashupSitemapParser.parse reads
        // the state.
        source.setSystemId(rState);

        // Backs hashCode and getChecksum, both of which are 0 until the first reset.
        hashCode = oURI.hashCode();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aURI)");
        }
    }

    /**
     * Defines the parameters used to create a new instance.
     */
    public interface Dependencies extends MashupSitemapParser.Dependencies {

        /**
         * Accessor for the time service.
         *
         * @return The time service.
         */
        public TimeService getTimeService();
    }
}
