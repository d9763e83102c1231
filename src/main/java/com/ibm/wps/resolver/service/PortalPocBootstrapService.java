/*
 * Bootstraps the resolver's data source services when the portal service starts and releases them
 * when it stops. init builds a PortalPocBootstrapServiceDependencies object from a JNDI
 * InitialContext, then builds the data source cache and the content handler cache from it. It
 * gives that object a URI parser factory and the POC home, binds the homes and the Dojo converter
 * under JNDI names, and registers three listeners with the event broker. destroy works in reverse:
 * it removes the three listener handles, unbinds the five JNDI names and clears the references
 * before calling the superclass. The instance fields carry state from init to destroy and
 * getDumpReader, so both only see real objects once init has run.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.convert.DojoDataSourceConverter;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.resolver.cache.DataSourceCacheImpl;
import com.ibm.wps.resolver.cache.InvalidationEventListenerImpl;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.data.convert.DojoDataSourceConverterImpl;
import com.ibm.wps.resolver.logging.ProfileEventListener;
import com.ibm.wps.resolver.logging.RequestProfileEventListener;
import com.ibm.wps.resolver.xml.ContentHandlerCache;
import com.ibm.wps.resolver.xml.ContentHandlerURIParserFactoryImpl;
import com.ibm.wps.resolver.xml.XmlCopy;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.EventListener;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.servlet.ServletContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Software Service for bootstrapping the DataSource Resoloution Portal API
 */
public class PortalPocBootstrapService extends Service implements DebugParser {
    /**
     * IBM Portal Copyright
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Common Logger Fields.
     */
    private static final String LOG_CLASS = PortalPocBootstrapService.class.getName();
    /**
     * FINER gates all entering, exiting and registration tracing here; each method checks it once
     * and keeps the answer in isDebugEnabled.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The JNDI name for the CorPocServiceHome implementation.
     */
    private final String JNDI_COR_POC_SERVICE_HOME = "portal:" + CorPocServiceHome.class.getName().replace('.', '/');

    /**
     * The JNDI name for the PortalPocServiceHome implementation.
     */
    private final String JNDI_PORTAL_POC_SERVICE_HOME = "portal:"
            + com.ibm.portal.resolver.service.PortalPocServiceHome.class.getName().replace('.', '/');

    /**
     * Holds the portal cache that the dependencies fetched under KEY_CONTENT_CACHE; it is the same
     * Cache instance that backs the CacheFactoryImpl whose invalidation listener init registers.
     */
    private Cache<Object, Object> contentCache;
    
    /**
     * The key used to store the content cache in portal cache
     * {@value}
     */
    public static final String KEY_CONTENT_CACHE = PortalPocBootstrapService.class.getName();

    /**
     * Dependency interface.
     *  
     */
    public interface Dependencies
            extends CorPocServiceHomeImpl.Context, DojoDataSourceConverterImpl.Dependencies,
            ProfileEventListener.Parameters, com.ibm.wps.resolver.data.cache.DataSourceCache.Dependencies,
            ContentHandlerCache.Dependencies, DataSourceCacheImpl.Dependencies {

        /**
         * Redeclared so init can reach the broker through the single Dependencies type; init
         * asserts the returned broker is non-null before adding listeners.
         */
        @Override
        public EventBrokerService getEventBrokerService();
     
        /**
         * Supplies the listener that init registers as contentHandlerCacheHandle;
         * PortalPocBootstrapServiceDependencies returns its CacheFactoryImpl here.
         */
        public InvalidationEventListener getInvalidationEventListener();
        
        /**
         * Raw Cache type, so init assigns the result to the Cache<Object, Object> field without a
         * checked conversion.
         */
        public Cache getDataSourceCache();

    }

    private CorPocServiceHome corPocHome;

    /**
     * The handle returned by addListener for the request profile listener; removeListener needs
     * this exact handle, not a new listener instance.
     */
    private EventListener listenerHandle;

    /**
     * Common PocService home. 
     */
    private com.ibm.portal.resolver.service.PortalPocServiceHome portalPocHome;

    /**
     * Taken from the CorPocServiceHomeImpl built in init, so it is null before init; unlike the
     * other homes it is not bound in JNDI and is reachable only through its getter.
     */
    private com.ibm.portal.resolver.service.PortletPocServiceHome portletPocServiceHome;

    @Deprecated
    private PortletPocServiceHome legacyPortletPocServiceHome;

    /**
     * Kept so destroy removes the listeners from the same broker they were added to; if init never
     * reached the broker lookup, destroy fails with a NullPointerException on the first
     * removeListener.
     */
    private EventBrokerService eventService;

    /**
     * Handle for the InvalidationEventListenerImpl that wraps dataSourceCache, so broker events
     * can invalidate that cache.
     */
    private EventListener dataSourceCacheHandle;

    private DojoDataSourceConverter dojoDataSourceConverter;

    private DataSourceCache dataSourceCache;
    
    /**
     * Cached factory of XmlCopy content handlers; init wraps it in the
     * ContentHandlerURIParserFactoryImpl that it gives to the dependencies.
     */
    private CachedDataSourceFactory<XmlCopy> contentHandlerCache;

    private EventListener contentHandlerCacheHandle;

    /**
     * Constructor ...
     *  
     */
    public PortalPocBootstrapService() {
        // The constructor only traces; all wiring happens in init(Properties).
        super();

        final boolean isDebugEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebugEnabled) {
            LOGGER.entering(LOG_CLASS, "PortalPocBootstrapService()");
        }
        if (isDebugEnabled) {
            LOGGER.exiting(LOG_CLASS, "PortalPocBootstrapService()");
        }
    }

    /**
     * Remove the event listeners and JNDI bindings and release the service.
     *  
     */
    @Override
    protected void destroy() throws Exception {
        final boolean isDebugEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebugEnabled) {
            LOGGER.entering(LOG_CLASS, "destroy()");
        }

        // Remove the listeners prior to destoying the handles.
        eventService.removeListener(listenerHandle);
        listenerHandle = null;

        eventService.removeListener(dataSourceCacheHandle);
        dataSourceCacheHandle = null;
        
        eventService.removeListener(contentHandlerCacheHandle);
        contentHandlerCacheHandle = null;

        // Destroy all the JNDI bindings.
        RootPortalJNDIContext.unbindObject("portal:service/resolver/PocService");
        // Every name bound in init is unbound here, including both names of each home; if one is
        // left, a JNDI lookup after destroy still returns the released home.
        RootPortalJNDIContext.unbindObject(JNDI_PORTAL_POC_SERVICE_HOME);
        RootPortalJNDIContext.unbindObject("portal:service/resolver/CorPocServiceHome");
        RootPortalJNDIContext.unbindObject(JNDI_COR_POC_SERVICE_HOME);
        RootPortalJNDIContext.unbindObject("portal:service/resolver/DojoDataSourceConverter");

        // Pre-Allocated Services.
        portalPocHome = null;
        corPocHome = null;
        eventService = null;
        dojoDataSourceConverter = null;

        // Cache Instances.
        dataSourceCache = null;
        contentHandlerCache = null;

        // The superclass is destroyed last, after the resolver's listeners and bindings are gone.
        super.destroy();

        if (isDebugEnabled) {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aParameters) {
        // The anonymous parser reads the fields only when dump runs and ignores its argument, so a
        // dump taken before init or after destroy shows null for these three homes.
        return new DebugParserBase(this, aParameters) {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
           @Override
            public void dump(Object anObject) throws SAXException, IOException {
                dumpObject("portalPocHome", portalPocHome);
                dumpObject("corPocHome", corPocHome);
                dumpObject("dojoDataSourceConverter", dojoDataSourceConverter);
            }
        };
    }

    /**
     * Returns the legacy home set at the end of init, or null before init.
     */
    @Deprecated
    public PortletPocServiceHome getLegacyPortletPocServiceHome() {
        return legacyPortletPocServiceHome;
    }

    public com.ibm.portal.resolver.service.PortletPocServiceHome getPortletPocServiceHome() {
        return portletPocServiceHome;
    }

    /**
     * Initialize the Service and register the interface with JNDI
     *  
     */
    @Override
    protected void init(com.ibm.wps.util.Properties aProperties) throws Exception {
        final boolean isDebugEnabled = LOGGER.isLoggable(LOG_LEVEL);
        if (isDebugEnabled) {
            LOGGER.entering(LOG_CLASS, "init(aProperties)", new Object[] {
                aProperties
            });
        }

        // The superclass is initialised before any JNDI lookups, cache building or bindings.
        super.init(aProperties);

        // Create the request context.
        final InitialContext initialContext = new InitialContext();
        // The dependencies object is both the service source and the shared wiring point. The
        // setters called on it below decide what later components see, so these steps must stay in
        // order.
        final PortalPocBootstrapServiceDependencies ctx = new PortalPocBootstrapServiceDependencies(initialContext);
        
        // The same cache the dependencies handed to their CacheFactoryImpl, so entries it holds
        // are the ones that factory's listener invalidates.
        contentCache = ctx.getDataSourceCache();
        
        // This one DataSourceCache goes to both CorPocServiceHomeImpl and the
        // InvalidationEventListenerImpl registered below, so invalidation events clear the cache
        // the homes read from.
        this.dataSourceCache = new DataSourceCache(ctx);

        // The content handler cache is turned into a cached factory by the dependencies'
        // CacheFactoryImpl; that factory is also the listener registered as
        // contentHandlerCacheHandle.
        this.contentHandlerCache = ctx.getCacheFactory().getCachedDataSourceFactory(
                new ContentHandlerCache(ctx), Boolean.TRUE);

        // Must run before anything calls getContentHandlerURIParserFactory on ctx, because that
        // getter asserts the value is set and otherwise returns null.
        ctx.setContentHandlerURIParserFactory(new ContentHandlerURIParserFactoryImpl(this.contentHandlerCache,ctx));

        // Create PortalPocService
        final CorPocServiceHomeImpl corPocServiceHomeImpl = new CorPocServiceHomeImpl(this.dataSourceCache, ctx);
        this.portalPocHome = corPocServiceHomeImpl.getPortalPocServiceHome();
        assert (portalPocHome != null);
        // Forwards the home into the dependencies' data source factory proxy, so
        // getDataSourceFactory calls made from here on delegate to this home.
        ctx.setPocServiceHome(portalPocHome);
        if (isDebugEnabled) {
            LOGGER.log(LOG_LEVEL, "Registering [{0}] with [{1}] and [{2}].", new Object[] {
                portalPocHome.getClass(),
                "portal:service/resolver/PocService",
                JNDI_PORTAL_POC_SERVICE_HOME,
            });
        }
        // Each home is bound under a fixed name and under a name built from its interface's class
        // name with dots turned into slashes; a class a.b.C would give "portal:a/b/C".
        RootPortalJNDIContext.bindObject("portal:service/resolver/PocService", portalPocHome);
        RootPortalJNDIContext.bindObject(JNDI_PORTAL_POC_SERVICE_HOME, portalPocHome);

        // Create CorPocService
        corPocHome = corPocServiceHomeImpl;
        assert (corPocHome != null);
        if (isDebugEnabled) {
            LOGGER.log(LOG_LEVEL, "Registering [{0}] with [{1}] and [{2}].", new Object[] {
                corPocHome.getClass(),
                "portal:service/resolver/CorPocServiceHome",
                JNDI_COR_POC_SERVICE_HOME
            });
        }
        // Same two-name scheme as the portal home, here for the CorPocServiceHomeImpl object
        // itself.
        RootPortalJNDIContext.bindObject("portal:service/resolver/CorPocServiceHome", corPocHome);
        RootPortalJNDIContext.bindObject(JNDI_COR_POC_SERVICE_HOME, corPocHome);

        // Wire Up the event catalog and the cache invalidations.
        eventService = ctx.getEventBrokerService();
        assert (eventService != null);
        // addListener returns the handle destroy needs, so each of the three handles is stored in
        // its own field.
        listenerHandle = eventService.addListener(new RequestProfileEventListener(ctx));
 
        dataSourceCacheHandle = eventService.addListener(new InvalidationEventListenerImpl(this.dataSourceCache));
        // Registers the dependencies' cache factory, so broker events also invalidate the content
        // handler cache and the portal cache.
        contentHandlerCacheHandle=eventService.addListener(ctx.getInvalidationEventListener());

        // Build the Dojo data source converter.
        this.dojoDataSourceConverter = new DojoDataSourceConverterImpl(ctx);
        // The converter is bound under one fixed name only, which destroy unbinds.
        RootPortalJNDIContext.bindObject("portal:service/resolver/DojoDataSourceConverter", dojoDataSourceConverter);

        // Start Portlet Services.        
        this.portletPocServiceHome = corPocServiceHomeImpl.getPortletPocServiceHome();        
        // Both portlet homes come from the same impl as the portal home, and are set last because
        // nothing earlier in init reads them.
        this.legacyPortletPocServiceHome = corPocServiceHomeImpl.getLegacyPortletPocServiceHome();          
        
        if (isDebugEnabled) {
            LOGGER.exiting(LOG_CLASS, "init(aProperties)");
        }
    }

    /**
     * Only delegates; all resolver wiring happens in the Properties-only init.
     */
    @Override
    protected void init(ServletContext aContext, com.ibm.wps.util.Properties aProperty) throws Exception {
        super.init(aContext, aProperty);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Formatting is left to Helper.toString.
        return Helper.toString(this);
    }
}
