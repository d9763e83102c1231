/*
 * Derives all per-use state of a resource URL accessor from an HTTP request: profile from the
 * profile factory, locale from the localized context's preferred supported locale, the Accept
 * header, and a URL context. The URL context is cached as a request attribute, so later accessors
 * on the same request share it. That shared context is handed over inside a proxy whose dispose
 * does nothing, so disposing an accessor leaves the request's context intact. The response-based
 * reset routes URLs through a force-encoding writer bound to that response.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.url.EncodeUrlWriterHttpServletResponse;
import com.ibm.wps.state.streams.url.ForceEncodeUrlWriterHttpServletResponse;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResourceUrlAccessorOnRequest extends ResourceURLAccessorImpl implements Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResourceUrlAccessorOnRequest.class);

    protected final ProfileFactory profileFactory;
    protected final ServerContextFactory svrCtxFct;
    protected final UrlContextFactory urlCtxFct;
    protected final PortalLocalizedContextHome localizedContextHome;
    /**
     * One writer per accessor, rebound to each response by reset and disposed in dispose; it hides
     * the base field of the same name.
     */
    protected final EncodeUrlWriterHttpServletResponse urlFilter = new ForceEncodeUrlWriterHttpServletResponse();


    public ResourceUrlAccessorOnRequest(ProfileFactory profileFactory,
            ObjectPool<? extends ResourceUrlAccessorOnRequest> pool,
            ServerContextFactory svrCtxFct, UrlContextFactory urlCtxFct,
            ResourceURLService service,
            PortalLocalizedContextHome localizedContextHome) {
        super(service, pool);
        this.profileFactory = profileFactory;
        this.urlCtxFct = urlCtxFct;
        this.svrCtxFct = svrCtxFct;
        this.localizedContextHome = localizedContextHome;
    }

    /**
     * The writer is released before the base dispose returns this accessor to the pool.
     */
    public void dispose(){
        this.urlFilter.dispose();
        super.dispose();
    }

    protected ServerContext getServerContext( HttpServletRequest req ) throws ServerContextException {
        return this.svrCtxFct.newServerContext(req);
    }

    protected UrlContext getUrlContext(HttpServletRequest req) throws ServerContextException, IOException{
        // The first call on a request creates a non-secure, unprotected context and stores it;
        // later calls on that request reuse it.
        UrlContext urlCtx = (UrlContext) req.getAttribute(Constants.RESOURCE_URL_CONTEXT);
        if( urlCtx == null ){
            urlCtx = this.urlCtxFct.newUrlContext(false, false, this.getServerContext(req) );
            req.setAttribute(Constants.RESOURCE_URL_CONTEXT, urlCtx);
        }
        return urlCtx;
    }

    /**
     * The writer must be bound to the response before it is passed on as the URL writer.
     */
    public void reset(Theme theme, HttpServletRequest req, HttpServletResponse res)  throws ServerContextException, IOException{
        this.urlFilter.reset(res);
        this.reset(theme, this.urlFilter, req);
    }

    public void reset(Theme theme, ResettableWriter fields, HttpServletRequest req) throws ServerContextException, IOException{
        // A new proxy is made on each reset around the request's shared context, so the base
        // dispose only reaches the proxy.
        NonDisposableUrlContextProxy proxy = new NonDisposableUrlContextProxy(this.getUrlContext(req));
        Locale locale = this.localizedContextHome.getLocalizedContext(req).getPreferredSupportedLocale();
        // getHeader returns null when the request has no Accept header, and that null is passed on
        // to the service.
        super.reset(this.profileFactory.newProfile(req), locale,
                theme, req.getHeader(HEADER_ACCEPT), fields, proxy);
    }

    /**
     * Delegates every call to the wrapped context except dispose, which is a no-op so the context
     * cached on the request stays usable.
     */
    protected static class NonDisposableUrlContextProxy implements UrlContext{
        protected final UrlContext iDelegate;
        public NonDisposableUrlContextProxy(UrlContext delegate){
            this.iDelegate = delegate;
        }
        public boolean getProtected() {
            return this.iDelegate.getProtected();
        }
        public boolean getSecure() {
            return this.iDelegate.getSecure();
        }
        public void dispose() {}
        public UrlContextConstant writePrefix(Writer out, Boolean protectedURL, Boolean secureURL) throws IOException {
            return this.iDelegate.writePrefix(out, protectedURL, secureURL);
        }
        public Writer writeSuffix(Writer out, QueryParameters params, String appendOnQueryString) throws IOException {
            return this.iDelegate.writeSuffix(out, params, appendOnQueryString);
        }
    }
}
