/*
 * Presents one facade over three service homes, all built in the constructor from the same
 * DataSourceCache and Context: a portal home, a JSR portlet home and a deprecated legacy
 * (Jetspeed) portlet home. Most operations forward unchanged to the portal home. JSR portlet
 * requests go to portletHome, and Jetspeed requests and ActionEvents go to legacyHome. The
 * getCorPocService overloads choose a home at run time, either from the type of a resolver context
 * or, for a JSP PageContext, from portlet attributes on the servlet request. The three home fields
 * are final, so every call for the lifetime of this object reaches the same instances.
 */
package com.ibm.wps.resolver.service;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortletActionPocService;
import com.ibm.portal.resolver.service.PortletEventPocService;
import com.ibm.portal.resolver.service.PortletPocService;
import com.ibm.portal.resolver.service.PortletRenderPocService;
import com.ibm.portal.resolver.service.PortletResourcePocService;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.data.cache.DataSourceCache;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.servlet.Filter;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of
 * {@link PortalPocServiceHome}
 * and
 * {@link com.ibm.portal.resolver.service.PortletPocServiceHome}
 * and
 * {@link PortletPocServiceHome}.
 * 
 * <dl>
 * <dt>Dependencies:</dt>
 * <dd>
 * As defined by context objects implementing
 * {@link CorPocServiceHomeImpl.Context}.
 * </dd>
 * </dl>
 * 
 */
public class CorPocServiceHomeImpl
    implements

    PortalPocServiceHome,
    com.ibm.portal.resolver.service.PortletPocServiceHome,
    PortletPocServiceHome,

    CorPocServiceHome,
    DebugParser {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /**
     * A single trace level that every isLogging, entry and exit call in this class uses.
     */
    protected static final int LOG_LEVEL = 111;
    
    protected static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(CorPocServiceHomeImpl.class);

    /**
     * Returns true for exactly the three context types that getCorPocService(Context) dispatches
     * on. Any other type, and null (instanceof is false for null), gives false, so a caller can
     * test a context here before reaching the assert-or-null branch there.
     */
    public static final boolean isSupportedContext(com.ibm.content.operations.registry.api.Context ctx) {
        return
            ctx instanceof ServletContext
            ||
            ctx instanceof PortletContext
            ||
            ctx instanceof com.ibm.wps.resolver.PortletContext
            ;
    }
    
    // -- member variables --

    private final PortalPocServiceHomeImpl portalHome;
    /**
     * Serves JSR portlet requests. It is also the object returned by getPortletPocServiceHome.
     */
    private final PortletPocServiceHomeImpl portletHome;
    /**
     * Serves Jetspeed PortletRequest/PortletResponse pairs and ActionEvents. It is also returned
     * directly by getLegacyPortletPocServiceHome.
     */
    @Deprecated
    private final LegacyPortletPocServiceHomeImpl legacyHome;

    // -- lifecycle --

    public CorPocServiceHomeImpl(DataSourceCache dataSourceCache, Context ctx) {
        // The flag is read once, so the exit trace is written exactly when the entry trace was.
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "CorPocServiceHomeImpl(ctx)"); //$NON-NLS-1$
        }

        // All three homes share one cache and one context. Context extends each home's own Context
        // interface, which lets a single object satisfy all three constructors.
        this.portalHome = new PortalPocServiceHomeImpl(dataSourceCache, ctx);
        this.portletHome = new PortletPocServiceHomeImpl(dataSourceCache, ctx);
        this.legacyHome = new LegacyPortletPocServiceHomeImpl(dataSourceCache, ctx);

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "CorPocServiceHomeImpl(ctx)"); //$NON-NLS-1$
        }
    }

    // -- operations --

    @Override
    public ContentHandlerURIParser createContentHandlerURIParser(Boolean ignoreNonFatalErrors,
        com.ibm.content.operations.registry.api.Context ctx)
        throws SAXException {
        
        // Parser creation forwards to the portal home, as do the other shared operations below.
        return portalHome.createContentHandlerURIParser(ignoreNonFatalErrors, ctx);
    }

    public ServletContext createContext(HttpServletRequest req, HttpServletResponse resp) {
        return portalHome.createContext(req, resp);
    }

    /**
     * @deprecated use
     * {@link #createContext(javax.portlet.PortletRequest, javax.portlet.PortletResponse)}.
     */
    @Override
    @Deprecated
    public com.ibm.wps.resolver.PortletContext createContext(PortletRequest req,
        PortletResponse resp) {

        // Jetspeed request objects select this overload and are routed to the legacy home.
        return legacyHome.createContext(req, resp);
    }

    @Override
    public PortletContext createContext(javax.portlet.PortletRequest req, javax.portlet.PortletResponse resp) {
        // JSR request objects select this overload and are routed to the JSR portlet home.
        return portletHome.createContext(req, resp);
    }

    @Override
    public URI createURI(String scheme)
        throws URISyntaxException, IOException {

        return portalHome.createURI(scheme);
    }

    @Override
    public URI createURI(String scheme, String ssp)
        throws URISyntaxException {

        // Both URI factory overloads, and the copy overload below, forward to the portal home.
        return portalHome.createURI(scheme, ssp);
    }

    @Override
    public URI createURI(URI uri) {
        return portalHome.createURI(uri);
    }

    @Override
    public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(CachedDataSourceFactory.Callback<T> cb, Boolean qualifyUrls) {
        // qualifyUrls is passed through unchanged. The portal home decides what null means.
        return portalHome.getCachedDataSourceFactory(cb, qualifyUrls);
    }

    @Override
    public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(Class<? extends CachedDataSourceFactory.Callback<T>> cb, Boolean qualifyUrls) {
        // This overload takes a callback class instead of an instance and otherwise forwards the
        // same way.
        return portalHome.getCachedDataSourceFactory(cb, qualifyUrls);
    }

    @Override
    public DigestCacheKey getCacheKey(HttpServletRequest req) {
        // The digest cache key and value lookups all go to the portal home's cache.
        return portalHome.getCacheKey(req);
    }

    @Override
    public DigestCacheValue getCacheValue(DigestCacheKey key) {
        return portalHome.getCacheValue(key);
    }

    @Override
    public DigestCacheValue getCacheValue(HttpServletRequest req) {
        return portalHome.getCacheValue(req);
    }

    @Override
    public com.ibm.content.operations.registry.api.Context getContext() {
        // This is the portal home's context, not one belonging to the portlet or legacy home.
        return portalHome.getContext();
    }

    @Override
    public PocService getCorPocService(com.ibm.content.operations.registry.api.Context ctx)
        throws StateManagerException {
        // The assert only fires when assertions are enabled. Otherwise a null ctx fails every
        // instanceof test below and the method returns null.
        assert ctx != null;
        
        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getCorPocService(ctx)"); //$NON-NLS-1$
        }

        final PocService rv;
        // A servlet context gives a portal service built from the HTTP request and response it
        // holds.
        if (ctx instanceof ServletContext) {
            final ServletContext servletCtx = (ServletContext) ctx;
            rv = getPortalPocService(servletCtx.getRequest(), servletCtx.getResponse());
        }
        else if (ctx instanceof PortletContext) {
            // A JSR portlet context resolves to the javax.portlet overload, which is served by
            // portletHome.
            final PortletContext portletCtx = (PortletContext) ctx;
            rv = getPortletPocService(portletCtx.getRequest(),
                portletCtx.getResponse());
        }
        else if (ctx instanceof com.ibm.wps.resolver.PortletContext) {
            // A legacy context hands over Jetspeed request types, so overload resolution picks the
            // deprecated method, which is served by legacyHome.
            final com.ibm.wps.resolver.PortletContext portletCtx = (com.ibm.wps.resolver.PortletContext) ctx;
            rv = getPortletPocService(portletCtx.getRequest(), portletCtx.getResponse());
        }
        else {
            // An unsupported context type trips the assert when assertions are on; otherwise the
            // caller gets null.
            assert false;
            rv = null;
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getCorPocService(ctx)", rv); //$NON-NLS-1$
        }
        return rv;
    }
    
    @Override
    public PocService getCorPocService(PageContext pageCtx)
        throws StateManagerException {
        assert pageCtx != null;

        boolean logging = LOGGER.isLogging(LOG_LEVEL);
        if (logging) {
            LOGGER.entry(LOG_LEVEL, "getCorPocService(ctx)"); //$NON-NLS-1$
        }
        
        // The page's own request and response are used for the plain servlet case below.
        final ServletRequest req = pageCtx.getRequest();
        final ServletResponse resp = pageCtx.getResponse();

        // Both attributes are read from the servlet request. When they are present, the JSP is
        // treated as rendered inside a portlet.
        final Object portletReq = req.getAttribute("javax.portlet.request"); //$NON-NLS-1$
        final Object portletResp = req.getAttribute("javax.portlet.response"); //$NON-NLS-1$

        final PocService rv;
        // Both attributes must be set. If only one is present, the code falls through to the
        // servlet branch.
        if (portletReq != null && portletResp != null) {
            // JSR types are tested before Jetspeed types. A pair that mixes the two kinds reaches
            // the assert-or-null else branch.
            if (portletReq instanceof javax.portlet.PortletRequest && portletResp instanceof javax.portlet.PortletResponse) {
                rv = getPortletPocService((javax.portlet.PortletRequest) portletReq, (javax.portlet.PortletResponse) portletResp);
            }
            else if (portletReq instanceof PortletRequest && portletResp instanceof PortletResponse) {
                rv = getPortletPocService((PortletRequest) portletReq, (PortletResponse) portletResp);
            }
            else {
                assert false;
                rv = null;
            }
        }
        else if (req instanceof HttpServletRequest && resp instanceof HttpServletResponse) {
            // Without portlet attributes, an HTTP page gets the portal service, for example a JSP
            // served directly by the servlet container.
            rv = getPortalPocService((HttpServletRequest) req, (HttpServletResponse) resp);
        }
        else {
            // A non-HTTP request with no portlet attributes has no matching home, so the result is
            // null once assertions are off.
            assert false;
            rv = null;
        }

        if (logging) {
            LOGGER.exit(LOG_LEVEL, "getCorPocService(ctx)", rv); //$NON-NLS-1$
        }
        
        return rv;
    }
    
    @Override
    public DataSinkFactoryEx getDataSinkFactory() {
        // Data sink and data source factories come from the portal home.
        return portalHome.getDataSinkFactory();
    }

    @Override
    public DataSourceFactoryEx getDataSourceFactory(Boolean qualifyUrls) {
        return portalHome.getDataSourceFactory(qualifyUrls);
    }

    /**
     * The returned reader's dump ignores its object argument and writes the three homes under
     * their field names, so the debug output shows the whole delegation state.
     */
    public XMLReader getDumpReader(Map properties) {
        return new DebugParserBase(this, properties) {

            public void dump(Object object) throws SAXException, IOException {
                dumpObject("portalHome", portalHome); //$NON-NLS-1$
                dumpObject("portletHome", portletHome); //$NON-NLS-1$
                dumpObject("legacyHome", legacyHome); //$NON-NLS-1$
            }
            
        };
    }

    @Override
    public FileTypeMap getFileTypeMap() {
        return portalHome.getFileTypeMap();
    }

    @Override
    public PooledTemplates getIdentityTemplates() {
        return portalHome.getIdentityTemplates();
    }

    @Override
    public InvalidationEventListener getInvalidationEventListener() {
        return portalHome.getInvalidationEventListener();
    }

    /**
     * @deprecated use
     * {@link #getPortletPocServiceHome()}.
     */
    @Deprecated
    public PortletPocServiceHome getLegacyPortletPocServiceHome() {
        // The legacy home is returned as is, so callers can reach its pool-backed methods
        // directly.
        return legacyHome;
    }
    
    @Override
    public LookupService getLookupService() {
        return portalHome.getLookupService();
    }

    @Override
    public ObjectPoolFactory getObjectPoolFactory() {
        return portalHome.getObjectPoolFactory();
    }

    @Override
    public PortalPocService getPortalPocService(HttpServletRequest req, HttpServletResponse resp)
        throws StateManagerException {
        
        // Portal services for HTTP request/response pairs come from the portal home.
        return portalHome.getPortalPocService(req, resp);
    }
 
    public PortalPocServiceHome getPortalPocServiceHome() {
        return portalHome;
    }

    @Override
    public PortletActionPocService getPortletPocService(ActionRequest req, ActionResponse resp)
        throws StateManagerException {
        
        // Action and event requests get phase-specific service types from the JSR home.
        return portletHome.getPortletPocService(req, resp);
    }

    @Override
    public PortletEventPocService getPortletPocService(EventRequest req, EventResponse resp)
        throws StateManagerException {

        return portletHome.getPortletPocService(req, resp);
    }

    /**
     * @deprecated use
     * {@link #getPortletPocService(ActionRequest, ActionResponse)}.
     */
    @Override
    @Deprecated
    public PortletPocService getPortletPocService(ActionEvent evt)
        throws StateManagerException {
        
        // Only the legacy home handles ActionEvent, and it does not cache the result per request.
        return legacyHome.getPortletPocService(evt);
    }

    /**
     * @deprecated use
     * {@link #getPortletPocService(javax.portlet.PortletRequest, javax.portlet.PortletResponse)}.
     */
    @Override
    @Deprecated
    public PortletPocService getPortletPocService(PortletRequest req, PortletResponse resp)
        throws StateManagerException {
        
        return legacyHome.getPortletPocService(req, resp);
    }

    @Override
    public PortletPocService getPortletPocService(javax.portlet.PortletRequest req, javax.portlet.PortletResponse resp)
        throws StateManagerException {
        
        // The generic JSR overload is used by getCorPocService for both portlet contexts and
        // portlet JSPs.
        return portletHome.getPortletPocService(req, resp);
    }

    @Override
    public PortletRenderPocService getPortletPocService(RenderRequest req, RenderResponse resp)
        throws StateManagerException {
        
        // Render and resource requests likewise resolve to phase-specific services from the JSR
        // home.
        return portletHome.getPortletPocService(req, resp);
    }
    
    @Override
    public PortletResourcePocService getPortletPocService(ResourceRequest req, ResourceResponse resp)
        throws StateManagerException {
     
        return portletHome.getPortletPocService(req, resp);
    }

    public com.ibm.portal.resolver.service.PortletPocServiceHome getPortletPocServiceHome() {
        // Returns the JSR home typed as the public interface rather than the implementation class.
        return portletHome;
    }

    @Override
    public ResolutionService getResolutionService() {
        return portalHome.getResolutionService();
    }

    @Override
    public void invalidate(HttpServletRequest req) {
        // Invalidation, filters, resolution and template pooling all act on the portal home only.
        portalHome.invalidate(req);
    }

    @Override
    public Filter newFilter(PocServiceHome.FilterType type) {
        return portalHome.newFilter(type);
    }

    @Override
    public PooledTemplates newPooledTemplates(Source src) throws TransformerConfigurationException {
        return portalHome.newPooledTemplates(src);
    }

    @Override
    public PooledTemplates newPooledTemplates(Templates t) {
        // The two Templates overloads differ only in whether the caller supplies the pool factory.
        return portalHome.newPooledTemplates(t);
    }

    @Override
    public PooledTemplates newPooledTemplates(Templates t, ObjectPoolFactory poolFactory) {
        return portalHome.newPooledTemplates(t, poolFactory);
    }

    @Override
    public String toString() {
        // The debug string is produced by the shared Helper, which is given this object.
        return Helper.toDebugString(this);
    }
    
    // -- inner types --
    
    public interface Context
        extends

        PortalPocServiceHomeImpl.Context,
        PortletPocServiceHomeImpl.Context,
        LegacyPortletPocServiceHomeImpl.Context {
    }

}
