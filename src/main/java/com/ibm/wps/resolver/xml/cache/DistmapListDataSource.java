/*
 * Renders the names of the server's object cache instances as an Atom document. reset stores the
 * context, takes a snapshot of the cache names from ServerCache and obtains an access control
 * enforcement from the factory. getSource then bundles those three values into a
 * DistmapListInputSource that a DistmapListXmlReader parses inside a SAXSource. Cache scope, cache
 * policy, extensions, vary headers, content type and URI are constants that do not depend on
 * reset. If getSource runs before reset, the input source receives null caches and a null
 * enforcement.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.collections.Lists;
import com.ibm.ws.cache.ServerCache;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;

/**
 * Data source for rendering cache list information
 */
public class DistmapListDataSource extends DefaultDataSource implements VaryDataSource, CacheControlDataSource, UserContextDataSource, XmlDataSource, Constants, com.ibm.portal.resolver.atom.Constants
{
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Definition of required dependencies
     */
    public interface Dependencies extends DistmapListXmlReader.Dependencies
    {
        /**
         * Asked for a new enforcement on every reset.
         */
        public AccessControlEnforcementFactory getAccessControlEnforcementFactory();
    }

    /** Entering/exiting general debugging level */
    private static final String LOG_CLASS = DistmapListDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(DistmapListDataSource.LOG_CLASS);
    /** Access control enforcement instance */
    private AccessControlEnforcement acEnforcement;
    /**
     * A read-only list of the cache names taken at the last reset.
     */
    private Collection<String> caches;
    /** Instance dependencies */
    private final Dependencies dependencies;
    private Context context;

    /**
     * Checked at construction and again on each reset, so dispose and reset follow the level seen
     * at the most recent reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /** Access control enforcement factory */
    private final AccessControlEnforcementFactory acFct;

    /**
     * Creates a new instance depending on the given parameters.
     * 
     * @param aDependencies
     */
    public DistmapListDataSource(Dependencies aDependencies)
    {
        super();
        dependencies = aDependencies;
        acFct = aDependencies.getAccessControlEnforcementFactory();
    }

    /**
     * Disposes this instance
     */
    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            // DisposableLogger is called only when entering/exiting logging is active.
            DisposableLogger.logDispose();
        }

        context = null;
        caches = null;
        // The enforcement is the only held value disposed through Disposer; context and cache list
        // are just dereferenced.
        acEnforcement = Disposer.dispose(acEnforcement);
        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }
    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CACHE_SCOPE getCacheScope()
    {
        // These cache-control answers are the same for every context and every reset.
        return CACHE_SCOPE.PRIVATE;
    }
    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    public CACHE_POLICY getCachePolicy()
    {
        return CACHE_POLICY.UNDEFINED;
    }
    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public java.util.Map<String, String> getCacheControlExtensions()
    {
        return CACHE_CONTROL_EXTENSIONS_UNDEFINED;
    }
    /**
     * Returns the atom content type
     */
    public String getContentType()
    {
        // The content type is fixed to Atom whatever value the base class would store.
        return "application/atom+xml";
    }
    /**
     * Returns the source that renders the cache list
     */
    public Source getSource() throws TransformerException, SAXException, IOException
    {
        // Each call builds a new reader and input source, so the source can be taken more than
        // once; all of them reflect the state captured at the last reset.
        return new SAXSource(new DistmapListXmlReader(dependencies), new DistmapListInputSource(caches, acEnforcement, context));
    }
    /**
     * Returns the URI of the cache list
     */
    public URI getURI()
    {
        // Always the distmap:list URI from Constants, independent of the context.
        return CACHE_LIST_URI;
    }
    /**
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    public String[] getVaryHeaders()
    {
        return NO_VARY_HEADERS;
    }
    /**
     * @see com.ibm.portal.resolver.data.UserContextDataSource#isPrivate()
     */
    public Boolean isPrivate()
    {
        return Boolean.FALSE;
    }

    /**
     * Resets the internal state for the given context
     * 
     * @param aCtx the context to be used
     * @throws AuthorizationDataException see acFct.getAccessControlEnforcement
     * @throws PumaException see acFct.getAccessControlEnforcement
     */
    public void reset(final Context aCtx) throws AuthorizationDataException, PumaException
    {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            // Only the context's class is logged, not the context itself.
            LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[] { Helper.getClass(aCtx) });
        }
        context = aCtx;
        // Names are captured at reset time, so caches created afterwards are not listed until the
        // next reset.
        caches = Lists.unmodifiableList(ServerCache.getObjectCacheInstanceNames());
        // The enforcement is fetched after the context and cache list are set, so if the factory
        // throws, those two fields already hold the new values.
        acEnforcement = acFct.getAccessControlEnforcement();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aCtx)");
        }
    }
}
