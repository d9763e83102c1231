package com.ibm.wps.resolver.xml.cache;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stream the properties of a cache as a properties file.
 */
public class DistmapPropertiesDataSource extends DefaultDataSource
        implements CharDataSource, CacheControlDataSource, VaryDataSource,
        UserContextDataSource, ContentDispositionDataSource, Constants,
        com.ibm.portal.resolver.Constants {

    /*
     * Log and trace
     */
    private static final String LOG_CLASS = DistmapPropertiesDataSource.class
            .getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 "
            + "- All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";


    /**
     * Collaborators needed to build the distmap URI in reset.
     */
    public interface Dependencies {
        
        PocURIFactory getPocURIFactory();

    }

    private final PocURIFactory uriFactory;

    /*
     * Disposable state.
     */

    /**
     * The Properties of the cache.
     */
    private Properties properties;

    /*
     * Result of the log level check, refreshed on each reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /*
     * Start-up state.
     */

    /**
     * The name of the cache.
     */
    private String cacheName;

    /*
     * Default.
     */
    public static final Map<String, String[]> PARAMS = MapHelper.create(
            "mime-type",
            "text/plain");

    /**
     * Declares the charset for the text produced by write().
     */
    public static final String CONTENT_TYPE = "text/plain;charset=ISO-8859-1";

    /**
     * Minimal constructor with dependency injection.
     * 
     * @param aDeps
     *            The dependencies needed to run this instance.
     */
    public DistmapPropertiesDataSource(final Dependencies aDeps) {

        super();

        uriFactory = aDeps.getPocURIFactory();

    }

    /**
     * Disposes this instance.
     * 
     * Release the Properties and the cache name. A second call will not
     * cause a problem because setting the references to {@code null}
     * again has no negative consequences.
     * 
     * @see com.ibm.portal.resolver.DataSource#dispose()
     */
    public void dispose() {

        // dispose only clears references, so repeated calls are harmless. The instance can be
        // reset again afterwards.
        if (bIsLogging) {
            
            LOGGER.entering(LOG_CLASS, "dispose()");
            
            DisposableLogger.logDispose();
        
        }

        /*
         * Remove all references.
         */
        properties = null;
        
        // After dispose, getFileName yields "null.properties" until the next reset.
        cacheName = null;

        super.dispose();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()");

    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CacheControlDataSource.CACHE_SCOPE getCacheScope() {

        // Responses may only be stored in private caches.
        return CacheControlDataSource.CACHE_SCOPE.PRIVATE;

    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public CacheControlDataSource.CACHE_POLICY getCachePolicy() {
        return CacheControlDataSource.CACHE_POLICY.UNDEFINED;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public Map<String, String> getCacheControlExtensions() {
        return CACHE_CONTROL_EXTENSIONS_UNDEFINED;
    }

    /**
     * @see com.ibm.portal.resolver.data.CharDataSource#getContentType()
     */
    public String getContentType() {

        return CONTENT_TYPE;

    }

    /**
     * The properties are served as an attachment.
     * 
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getDisposition()
     */
    public DISPOSITION getDisposition() {

        return DISPOSITION.ATTACHMENT;

    }

    /**
     * The name of the file used by the client to store the Properties.
     * 
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileName()
     */
    public String getFileName() {

        // For example, the cache name "baseCache" gives "baseCache.properties". This is only
        // meaningful after reset.
        return cacheName + ".properties";

    }

    /**
     * The file size is unknown at this point.
     * 
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileSize()
     */
    public long getFileSize() {

        // -1 signals an unknown size, because the properties are written as a stream.
        return -1L;

    }

    /**
     * @see com.ibm.portal.resolver.DataSource#getParameters()
     */
    public Map<String, String[]> getParameters() {

        // Shared static map, also used by DistmapListXmlReader to build the properties link.
        // Mutating it affects every instance.
        return PARAMS;
    }

    /**
     * No Vary header.
     * 
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    public String[] getVaryHeaders() {

        return NO_VARY_HEADERS;
        
    }

    /**
     * Set to "false" so the URL may be publicly served.
     * 
     * @see com.ibm.portal.resolver.data.UserContextDataSource#isPrivate()
     */
    public Boolean isPrivate() {

        return Boolean.FALSE;

    }

    /**
     * Add the cache properties as they can not be accessed in the data source
     * using a URI.
     * 
     * @param aName
     *            The name of the cache.
     * @param aProps
     *            The properties of the cache.
     */
    public void reset(String aName, final Properties aProps)
            throws URISyntaxException {

        // reset requires non-null properties and a disposed instance. Both checks apply only when
        // assertions are enabled.
        assert (aProps != null);
        assert (properties == null);

        /*
         * Early optimization of logging statements.
         */
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        // The logging flag is refreshed on every reset, so dispose and write follow the level seen
        // here.
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "reset(aProps)",
                    new Object[] {aProps });

        /*
         * Store reference to the Properties bean.
         */
        properties = aProps;
        
        // cacheName must be assigned before the distmap URI is built from it. A URISyntaxException
        // from that step leaves properties and name already set.
        cacheName = aName;

        /*
         * Initialize and setup the defaults.
         */

        setUri(uriFactory.createURI("distmap", cacheName));

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "reset(aProps)");

    }

    /**
     * Write the Cache properties.
     * 
     * @see com.ibm.portal.resolver.data.CharDataSource#write(Writer)
     */
    public Writer write(final Writer aOut) throws IOException {

        assert (aOut != null);

        assert (properties != null);

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {
                    Helper.getClass(aOut) });

        // Properties.store writes a date comment line and then one key=value line per entry in no
        // fixed order. A null comment adds no further comment line.
        properties.store(aOut, null);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "write(out)");

        // The writer is returned neither closed nor wrapped. store flushes it.
        return aOut;

    }

}
