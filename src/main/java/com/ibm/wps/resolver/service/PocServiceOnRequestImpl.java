package com.ibm.wps.resolver.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cor.service.StateManagerServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.helper.CORDataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORLookupService;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.Version;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.resolver.atom.AtomXMLReaderFactoryImpl;
import com.ibm.wps.resolver.data.cache.DataSourceCopyFactory;
import com.ibm.wps.resolver.data.cache.DataSourceCopyFactoryImpl;
import com.ibm.wps.resolver.impl.LookupServiceImpl;
import com.ibm.wps.resolver.impl.PocFileTypeMap;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.impl.cor.PortalContextFactory;
import com.ibm.wps.resolver.servlet.contexts.LazyContentHandlerServerContextFactory;
import com.ibm.wps.resolver.servlet.contexts.LazyPocServerContextFactory;
import com.ibm.wps.resolver.servlet.contexts.LazyTimeService;
import com.ibm.wps.resolver.servlet.contexts.LazyWpsServerContextFactory;
import com.ibm.wps.resolver.servlet.exceptions.SerializationIOException;
import com.ibm.wps.resolver.servlet.exceptions.StateIOException;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.resolver.tags.TagDependencies;
import com.ibm.wps.resolver.user.PumaUserService;
import com.ibm.wps.resolver.user.UserService;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;
import com.ibm.wps.resolver.xml.XMLFactoryImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.accessors.url.CachedServerContextFactory;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Common base class for POC services that have their security context determined by a request.
 */
public abstract class PocServiceOnRequestImpl extends PocServiceImpl {

    /**
     * Common base class for PocServiceOnRequestImpl context instances. Allows context inheritance.
     */
    public static abstract class DefaultContext implements Context, LookupServiceImpl.Parameters,
        PortalContextFactory.Parameters, PumaUserService.Parameters {

        /** The COR home. */
        private static final ContentOperationsRegistryHome COR_HOME =
            LazyServiceProxy.createServiceProxy(ContentOperationsRegistryHome.class,
                "portal:service/resolver/ContentOperationsRegistryService");

        /** The portal context home. */
        private static final PortalLocalizedContextHome PORTAL_CTX_HOME =
            LazyServiceProxy.createServiceProxy(PortalLocalizedContextHome.class,
                "portal:service/model/PortalLocalizedContextHome");

        /** The portlet context home. */
        private static final PortletLocalizedContextHome PORTLET_CTX_HOME =
            LazyServiceProxy.createPortletServiceProxy(PortletLocalizedContextHome.class,
                "portletservice/" + PortletLocalizedContextHome.class.getName());

        /** The PUMA home. */
        private static final PumaHome PUMA_HOME =
            LazyServiceProxy.createServiceProxy(PumaHome.class, "portal:service/usermanagement/Puma");

        /** The state manager service home. */
        private static final StateManagerServiceHome STATE_HOME =
            LazyServiceProxy.createServiceProxy(StateManagerServiceHome.class,
                "portal:service/state/cor/StateManagerServiceHome");

        /** The context factory. */
        private ContextFactory contextFactory;

        /** The data source cache. */
        private Cache dataSourceCache;

        /** The lookup service. */
        private LookupService lookupService;

        /** The URI cache. */
        private URICache uriCache;

        /** The user service. */
        private UserService userService;

        /** The portal server context factory. */
        private final ServerContextFactory wpSvrCtxFct =
            new CachedServerContextFactory(LazyWpsServerContextFactory.SINGLETON);

        public UrlContextFactory getAbsoluteUrlContextFactory() {
            return TagDependencies.SINGLETON.getAbsoluteUrlContextFactory();
        }

        public AtomXMLReaderFactory getAtomXMLReaderFactory() {
            return AtomXMLReaderFactoryImpl.SINGLETON;
        }

        public String getAuthor() {
            return Version.SERVER_INFO;
        }

        public ObjectPool<CharWriter> getCharWriterPool() {
            return CharWriterPool.SINGLETON;
        }

        public String getCodecSeparator() {
            // The configuration is read on every call and is not cached. "/!ut/p" applies when the
            // parameter is not configured.
            return Config.getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p");
        }

        public ContentOperationsRegistryHome getContentOperationsRegistryHome() {
            return COR_HOME;
        }

        /**
         * The lazy getters are synchronized so that concurrent callers share one instance per
         * context instead of racing to build two.
         */
        public synchronized ContextFactory getContextFactory() {
            if (contextFactory == null) {
                // The context passes itself as the factory's parameters, which
                // PortalContextFactory.Parameters requires.
                contextFactory = new PortalContextFactory(this);
            }
            return contextFactory;
        }

        public synchronized Cache getDataSourceCache() {
            if (dataSourceCache == null) {
                // The cache is looked up once per context by name. For example, the name is
                // "com.ibm.wps.resolver.service.PocServiceOnRequestImpl.cache": the canonical
                // class name followed by ".cache".
                dataSourceCache = CacheManager.getCacheFactory().getCache(PocServiceOnRequestImpl.DATA_SOURCE_CACHE_NAME);
            }
            return dataSourceCache;
        }

        public DataSourceCopyFactory getDataSourceCopyFactory() {
            return DataSourceCopyFactoryImpl.SINGLETON;
        }

        public DataSourceFactoryEx getDataSourceFactoryEx() {
            return CORDataSourceFactoryEx.SINGLETON;
        }

        public URLContext getDefaultURLContext() {
            return URLContextConstants.ALLOW_RELATIVE_URLS;
        }

        public EventBrokerService getEventBrokerService() {
            return (EventBrokerService)ServiceManager.getService(EventBrokerService.class, false);
        }

        public ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException {
            // Each call creates a new instance through Platform.createInstance. The second class
            // name is passed along with the extension point name.
            return (ExtendedAuthenticationService)Platform.createInstance(
                "com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
                "com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", "class");
        }

        public FileTypeMap getFileTypeMap() {
            return PocFileTypeMap.SINGLETON;
        }

        public ServerContextFactory getHandlerServerContextFactory() {
            return LazyContentHandlerServerContextFactory.SINGLETON;
        }

        public synchronized LookupService getLookupService() {
            if (lookupService == null) {
                // LookupServiceImpl receives this context as its parameters and is wrapped by
                // CORLookupService. The same wrapped instance is then returned for the context's
                // lifetime.
                lookupService = new CORLookupService(new LookupServiceImpl(this));
            }
            return lookupService;
        }

        public ObjectPoolFactory getObjectPoolFactory() {
            return DefaultObjectPoolFactory.SINGLETON;
        }

        public ServerContextFactory getPocServerContextFactory() {
            return LazyPocServerContextFactory.SINGLETON;
        }

        public PooledTemplates getPooledIdentityTemplates() {
            return PooledIdentityTemplates.SINGLETON;
        }

        public PortalLocalizedContextHome getPortalLocalizedContextHome() {
            return PORTAL_CTX_HOME;
        }

        public ServerContextFactory getPortalServerContextFactory() {
            // The same caching wrapper is returned on every call, so whatever it keeps is shared
            // per context instance, not per call.
            return wpSvrCtxFct;
        }

        public PortletLocalizedContextHome getPortletLocalizedContextHome() {
            return PORTLET_CTX_HOME;
        }

        public ProfileFactory getProfileFactory() {
            // A new or shared factory is decided by ProfileFactory.getInstance, not by this
            // context.
            return ProfileFactory.getInstance();
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.resolver.user.PumaUserService.Parameters#getPumaHome()
         */
        public PumaHome getPumaHome() {
            return PUMA_HOME;
        }

        public UrlContextFactory getQueryUrlContextFactory() {
            return TagDependencies.SINGLETON.getQueryUrlContextFactory();
        }

        public ResolutionService getResolutionService() {
            return CORResolutionService.SINGLETON;
        }

        public UrlContextFactory getServerRelativeUrlContextFactory() {
            return TagDependencies.SINGLETON.getServerRelativeUrlContextFactory();
        }

        public Services getServices() {
            return Services.SINGLETON;
        }

        public StateManagerServiceHome getStateManagerServiceHome() {
            return STATE_HOME;
        }

        public TimeService getTimeService() {
            return LazyTimeService.SINGLETON;
        }

        public synchronized URICache getURICache() {
            if (uriCache == null) {
                // One URICache per context, built from the shared cache factory on first use.
                uriCache = new URICache(CacheManager.getCacheFactory());
            }
            return uriCache;
        }

        public UrlContextFactory getUrlContextFactory() {
            return TagDependencies.SINGLETON.getUrlContextFactory();
        }

        public synchronized UserService getUserService() {
            if (userService == null) {
                // PumaUserService receives this context, which supplies the PUMA home through
                // getPumaHome.
                userService = new PumaUserService(this);
            }
            return userService;
        }

        public XMLFactory getXMLFactory() {
            return XMLFactoryImpl.SINGLETON;
        }

    }

    /**
     * Extends PocService.Context by support for a per-request security context.
     */
    public interface Context extends PocServiceImpl.Context {

        /**
         * Retrieves the helper used to bootstrap the portal URl/header/cache context.
         * 
         * @return Context factory.
         */
        public abstract ContextFactory getContextFactory();

        /**
         * Retrieves the service detecting portal logins.
         * 
         * @return Login detection service.
         * @throws IOException
         *             Is thrown on I/O errors while reading in the implementation of the login detection service.
         */
        public abstract ExtendedAuthenticationService getExtendedAuthenticationService() throws IOException;

        /**
         * Retrieves the factory to bootstrap the full portal server context to use for POC handlers.
         * 
         * @return Handler server context factory.
         */
        public abstract ServerContextFactory getHandlerServerContextFactory();

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.resolver.service.PocServiceImpl.Context#getHttpServletRequestDigestCache()
         */
        public abstract HttpServletRequestDigestCache getHttpServletRequestDigestCache();

        /**
         * Retrieves the identification used to create unique URIs.
         * 
         * @return Identification service.
         */
        public abstract Identification getIdentification();

        /**
         * Retrieves the server context factory to use for POCs.
         * 
         * @return POC server context factory.
         */
        public abstract ServerContextFactory getPocServerContextFactory();

        /**
         * Retrieves the server context factory for the portal pages.
         * 
         * @return Portal server context factory.
         */
        public abstract ServerContextFactory getPortalServerContextFactory();
    }

    /**
     * Forwards all state manager calls to the current state manager service.
     */
    private final class StateManagerProxy implements StateManagerService {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.portal.state.service.StateManagerService#dispose()
         */
        public void dispose() {
            // no-op
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.portal.state.service.StateManagerService#getAccessorFactory(java.lang.Class)
         */
        public <T> T getAccessorFactory(Class<T> aAccessorClass) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException {
            // The proxy reads the stateManagerService field on every call rather than holding its
            // own reference. A proxy handed out earlier therefore forwards to whatever service the
            // latest internalReset installed. After dispose the field is null and forwarding
            // cannot succeed.
            assert stateManagerService != null;
            return stateManagerService.getAccessorFactory(aAccessorClass);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.portal.state.service.StateManagerService#getURLFactory()
         */
        public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {
            assert stateManagerService != null;
            return (stateManagerService.getURLFactory());
        }
    }

    /** The name of the data source cache. */
    public static final String DATA_SOURCE_CACHE_NAME = PocServiceOnRequestImpl.class.getCanonicalName() + ".cache";

    /** Logger constants. */
    private static final String LOG_CLASS = PocServiceOnRequestImpl.class.getCanonicalName();

    /** Logging level. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The service detecting users logging into the portal. */
    private final ExtendedAuthenticationService extendedAuthenticationService;

    /** The server context factory for the POC handler servlet. */
    private final ServerContextFactory handlerSvrCtxFct;

    /** The (cached) selected page. */
    private ObjectID pageID;

    /** The server context factory to use for POCs. */
    private final ServerContextFactory pocSvrCtxFct;

    /** The reset request. */
    private HttpServletRequest request;

    /** The reset response. */
    private HttpServletResponse response;

    /** The reset state manager. */
    private StateManagerService stateManagerService;

    /** The server context factory for the portal pages. */
    private final ServerContextFactory wpSvrCtxFct;

    /** The identification to create unique URIs. */
    private final Identification idService;

    /** The HTTP servlet request digest cache. */
    private final HttpServletRequestDigestCache digestCache;

    /** The digest cache value of the current request. */
    private DigestCacheValue digestCacheValue;

    /** <CODE>true</CODE> if a digest is required for the current request. */
    private boolean bIsDigestRequired;

    /** The (modifiable) key to query the digest cache. */
    private final ModifiableDigestCacheKey digestKey = new ModifiableDigestCacheKey();
    
    /** <CODE>true</CODE> if logging at the configured level was enabled 
     * upon invocation. */
    private static boolean bIsLogging = false;
    
    /** The (proxy) state manager service. */
    private final StateManagerService stateManagerProxy = new StateManagerProxy();

    /**
     * Instantiates a new (abstract) POC service.
     * 
     * @param aCtx
     *            Context describing this POC service.
     * @throws IOException
     *             Is thrown if some depended upon service could not be instantiated.
     */
    public PocServiceOnRequestImpl(Context aCtx) throws IOException {
        super(aCtx);

        // The constructor also refreshes the shared static logging flag before its own entry
        // trace.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "PocServiceOnRequestImpl(aCtx)", new Object[] {aCtx});
        }
        
        this.wpSvrCtxFct = aCtx.getPortalServerContextFactory();
        this.pocSvrCtxFct = aCtx.getPocServerContextFactory();
        this.handlerSvrCtxFct = aCtx.getHandlerServerContextFactory();
        // This is the only call to getExtendedAuthenticationService for this service.
        // DefaultContext creates a new instance on each call, so the one kept here is reused for
        // every request.
        this.extendedAuthenticationService = aCtx.getExtendedAuthenticationService();
        this.idService = aCtx.getIdentification();
        this.digestCache = aCtx.getHttpServletRequestDigestCache();

        // The asserts only run with assertions enabled. Without them, a null from the context
        // surfaces later at first use.
        assert wpSvrCtxFct != null;
        assert pocSvrCtxFct != null;
        assert extendedAuthenticationService != null;
        assert idService != null;
        assert digestCache != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "PocServiceOnRequestImpl(aCtx)");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.resolver.service.PocServiceImpl#dispose()
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }
        // Per-request state is cleared before the superclass disposes its own state. After this,
        // getStateManagerService and the proxy need a new internalReset before they can be used.
        // digestKey is left as is because it is refilled on each getDigest call.
        request = null;
        response = null;
        stateManagerService = null;
        pageID = null;
        digestCacheValue = null;
        bIsDigestRequired = false;
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Returns the ID of the currently selected portal page.
     * 
     * @return Selected page ID.
     * @throws StateException
     *             Is thrown on state access errors.
     */
    protected ObjectID getCurrentPage() throws StateException {
        // The selected page is looked up once and then reused until internalReset or dispose
        // clears it, so this cache lives for a single request only.
        if (pageID == null) {
            SelectionAccessorFactory accessorFactory =
                stateManagerService.getAccessorFactory(SelectionAccessorFactory.class);
            SelectionAccessor selectionAccessor = accessorFactory.getSelectionAccessor(getStateHolder());
            try {
                pageID = selectionAccessor.getSelection();
            } finally {
                // The selection accessor is released in finally, so it is returned even when
                // reading the selection throws.
                selectionAccessor.dispose();
            }
        }
        return pageID;
    }

    /**
     * Returns the digest for a specified data source.
     * 
     * @param aDataSource the data source to produce a digest for. 
     * 		  Can be <code>null</code> in which case the result will be null.
     * @return The digest of the data source. Is <code>null</code> when no cached digest was found.
     */
    public String getDigest(DataSource aDataSource) {
        String digest;
        // A null data source returns null without touching the digest cache or the request.
        if (aDataSource != null) {
            // This covers requests where internalReset skipped the fetch because no digest was
            // required. The value is then kept until the next reset or dispose.
            if (digestCacheValue == null) {
                digestCacheValue = digestCache.getCacheValue(request);
            }
            // One key object is refilled on each call instead of allocating a new one. Its content
            // is only meaningful until the next getDigest call on this instance.
            digestKey.reset(aDataSource, digestCacheValue.getKey());
            DigestCacheValue value = digestCache.getCacheValue(digestKey);
            // A cache miss yields null. No digest is computed here.
            if (value != null) {
                digest = value.getDigest();
            } else {
                digest = null;
            }
        } else {
            digest = null;
        }
        return digest;
    }

    /**
     * Retrieves the current thread's encode URL writer.
     * 
     * @param aRequest
     *            Current servlet request.
     * @param aResponse
     *            Current servlet response.
     * @return Encode URL writer.
     */
    protected ResettableWriter getEncodeURLWriter(HttpServletRequest aRequest, HttpServletResponse aResponse) {
        assert aRequest != null;
        // The writer comes from a request attribute. Per the servlet API, getAttribute yields null
        // when no such attribute is set, so callers may receive null.
        return (ResettableWriter)aRequest.getAttribute("com.ibm.portal.EncodeURLWriter");
    }

    /**
     * Transforms a portlet resource into the represented URI.
     * 
     * @param aScope
     *            Scoping used for the URI.
     * @param aPocURI
     *            POC URI to incorporate into the returned portlet URI.
     * @param aWindow
     *            Portlet to use.
     * @return Corresponding URI.
     * @throws URISyntaxException
     *             Is thrown iff the POC URI uses illegal escape sequences or characters.
     * @throws IOException
     *             Is thrown on serialization or state errors while creating the URI.
     */
    protected URI getPortletURI(PortletPocService.URI_SCOPE aScope, URI aPocURI, PortletWindow aWindow)
        throws URISyntaxException, IOException {
        assert aPocURI != null;
        try {
            // A null scope falls back to PORTLET_WINDOW, the narrowest scope handled here.
            PortletPocService.URI_SCOPE scope = (aScope != null) ? aScope : PortletPocService.URI_SCOPE.PORTLET_WINDOW;
            URI uri;

            // Each deeper scope walks further from the window: entity, then portlet definition,
            // then servlet definition. Any null link on that path fails here.
            switch (scope) {
            case PORTLET_WINDOW:
                // Only window scope needs the current page, which reads portal state. The other
                // scopes use just the object ID of the entity, definition or servlet definition
                // reached from the window.
                uri = PortletURI.newInstance(aWindow.getObjectID(), getCurrentPage(), aPocURI, idService);
                break;
            case PORTLET_ENTITY:
                uri = PortletURI.newInstance(aWindow.getPortletEntity().getObjectID(), aPocURI, idService);
                break;
            case PORTLET_DEFINITION:
                uri = PortletURI.newInstance(aWindow.getPortletEntity().getPortletDefinition().getObjectID(), 
                	aPocURI, idService);
                break;
            case SERVLET_DEFINITION:
                uri = PortletURI.newInstance(
                		aWindow.getPortletEntity().getPortletDefinition().getServletDefinition().getObjectID(),
                		aPocURI, idService);
                break;
            default:
                // Every constant handled above has a case, so this is only reached if URI_SCOPE
                // gains a new constant without a matching case here.
                throw new IllegalStateException();
            }
            return uri;

        } catch (SerializationException e) {
            // The checked serialization and state exceptions are wrapped in IOException subclasses
            // so the method signature only exposes URISyntaxException and IOException.
            throw new SerializationIOException(e);
        } catch (StateException e) {
            throw new StateIOException(e);
        }
    }

    /**
     * Returns the request the POC service was (re)set to.
     * 
     * @return Current request.
     */
    protected HttpServletRequest getRequest() {
        return request;
    }

    /**
     * Returns the response the POC service was (re)set to.
     * 
     * @return Current response.
     */
    protected HttpServletResponse getResponse() {
        return response;
    }

    /**
     * Returns the current state holder.
     * 
     * @return Current state holder.
     * @throws StateException
     *             Is thrown iff accessing the state holder failed.
     */
    protected StateHolder getStateHolder() throws StateException {
        // The accessor is disposed in finally once the holder has been obtained. The returned
        // holder is still used after its accessor has been released.
        StateAccessorFactory accessorFactory =
            stateManagerService.getAccessorFactory(StateAccessorFactory.class);
        StateAccessor stateAccessor = accessorFactory.getStateAccessor();
        try {
            return stateAccessor.getStateHolder(request);
        } finally {
            stateAccessor.dispose();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.resolver.service.PocServiceImpl#getStateHolderController()
     */
    @Override
    protected StateHolderController getStateHolderController() throws StateException {
        StateAccessorFactory factory =
            stateManagerService.getAccessorFactory(StateAccessorFactory.class);
        StateAccessorController controller = factory.getStateAccessorController();
        try {
            return controller.getStateHolderController(getRequest());
        } finally {
            // The controller is released in finally, even when getting the holder controller
            // fails.
            controller.dispose();
        }
    }

    /**
     * Returns the current state manager service.
     * 
     * @return Current state manager.
     * @see com.ibm.portal.state.accessors.StateAccessorFactory
     * @see com.ibm.portal.state.accessors.StateAccessorController
     */
    public StateManagerService getStateManagerService() {
        assert stateManagerService != null;
        // Callers get the stable proxy, never the raw service, so a reference kept across requests
        // follows each later reset. The assert still demands that a reset has happened since the
        // last dispose.
        return stateManagerProxy;
    }

    /**
     * Sets the services to use for upcoming calls.
     * 
     * @param aRequest
     *            Current servlet request.
     * @param aResponse
     *            Current servlet response.
     * @param aStateManagerService
     *            Current state manager service.
     * @throws IOException
     *             Is thrown on I/O errors while preparing for subsequent calls.
     * @throws StateException
     *             Is thrown on any state errors while preparing for subsequent calls.
     * @throws SecurityContextNotRetrievableException
     *             Is thrown on errors during login detections.
     */
    protected void internalReset(HttpServletRequest aRequest, HttpServletResponse aResponse,
        StateManagerService aStateManagerService) throws StateException, IOException, 
        SecurityContextNotRetrievableException {
        assert aRequest != null;
        assert aResponse != null;
        assert aStateManagerService != null;

        // bIsLogging is static and is re-read on every reset, so a changed log level takes effect
        // with the next request. The flag is shared by all instances and also guards logging in
        // dispose.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER
                .entering(LOG_CLASS, "internalReset(req, resp, stateSvc)", new Object[] {toString(aRequest),
                                                                                         toString(aResponse)});
        }

        // The request, response and state manager are stored before any other work, so the
        // overridable hooks called below (newBaseURL, getEncodeURLWriter, isDigestRequired) can
        // already use getRequest(), getResponse() and the state accessors.
        request = aRequest;
        response = aResponse;
        stateManagerService = aStateManagerService;
        pageID = null;

        ServerContext pocSvrCtx = pocSvrCtxFct.newServerContext(aRequest);
        assert pocSvrCtx != null;

        ServerContext handlerSvrCtx = handlerSvrCtxFct.newServerContext(aRequest);
        assert handlerSvrCtx != null;

        ServerContext wpCtx = wpSvrCtxFct.newServerContext(aRequest);
        assert wpCtx != null;

        URL wpURL = newBaseURL(wpCtx, aRequest);
        assert wpURL != null;

        boolean bIsSecure = URLUtils.isHTTPS(aRequest, wpCtx, false);
        // Whether the request counts as protected comes from the login detection service, not from
        // the URL scheme checked on the line above.
        boolean bIsProtected = extendedAuthenticationService.isUserLoggedIn(aRequest);

        ResettableWriter encodeURLWriter = getEncodeURLWriter(aRequest, aResponse);

        // The digest cache value is only fetched up front when the request needs a digest.
        // Otherwise null is stored and passed on to reset, and getDigest fetches it on first use
        // instead.
        bIsDigestRequired = isDigestRequired(aRequest);
        if (bIsDigestRequired) {
            digestCacheValue = digestCache.getCacheValue(aRequest);
        } else {
            digestCacheValue = null;
            if (bIsLogging) {
                LOGGER
                    .logp(LOG_LEVEL, LOG_CLASS, "internalReset(req, resp, stateSvc)",
                        "Digest not required for current profile.");
            }
        }

        if (bIsLogging) {
            LOGGER
                .logp(LOG_LEVEL, LOG_CLASS, "internalReset(req, resp, stateSvc)",
                    "secure [{0}], protected [{1}], digest [{2}].", new Object[] {
                                                                                  Boolean.valueOf(bIsSecure),
                                                                                  Boolean.valueOf(bIsProtected),
                                                                                  digestCacheValue});
        }

        // digestCacheValue may be null here when no digest is required.
        reset(bIsSecure, bIsProtected, wpURL, pocSvrCtx, handlerSvrCtx, wpCtx, encodeURLWriter, digestCacheValue,
            aStateManagerService);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "internalReset(req, resp, stateSvc)");
        }
    }

    /**
     * @return <code>true</code> iff the current context requires a digest in URIs.
     */
    protected boolean isDigestRequired() {
        return bIsDigestRequired;
    }

    /**
     * Retrieves the base URL to use for this request.
     * 
     * @param aServerCtx
     *            Server context to use.
     * @param aRequest
     *            Current servlet request.
     * @return Base URL to use.
     * @throws MalformedURLException
     *             Is thrown iff the determined base URL is malformed.
     */
    protected URL newBaseURL(ServerContext aServerCtx, HttpServletRequest aRequest) throws MalformedURLException {
        return URLUtils.newURL(aServerCtx, aRequest);
    }

    /**
     * Returns a string representation of a request.
     * 
     * @param aRequest
     *            Request object to print.
     * @return String representation of this request.
     */
    protected String toString(HttpServletRequest aRequest) {
        return Helper.toString(aRequest);
    }
    
    /**
     * Returns a string representation of a response.
     * 
     * @param aRequest
     *            Response object to print.
     * @return String representation of this response.
     */
    protected String toString(HttpServletResponse aRequest) {
        return Helper.toString(aRequest);
    }    
}
