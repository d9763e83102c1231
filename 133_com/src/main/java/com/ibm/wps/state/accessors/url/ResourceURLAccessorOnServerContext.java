/*
 * A resource URL accessor whose URLs are rooted at a given server context. reset asks the URL
 * context factory for a non-protected context with the requested security and passes it to the
 * inherited reset, together with a writer that leaves URLs unencoded.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.url.EncodeUrlWriter;

import java.io.IOException;
import java.util.Locale;

import javax.ccpp.Profile;

/**
 * A Resource URL Accessor that resolves URLs in the context of the provided Server Context.
 */
public class ResourceURLAccessorOnServerContext extends ResourceURLAccessorImpl implements
        Constants {

    /**
     * The factory for URL Contexts.
     */
    protected final UrlContextFactory urlCtxFct;

    public ResourceURLAccessorOnServerContext(final UrlContextFactory urlContextFactory,
            final ResourceURLService resourceURLService, final ObjectPool pool) {

        super(resourceURLService, pool);
        
        urlCtxFct = urlContextFactory;
    }

    /**
     * One DontEncode writer per accessor, reused across every reset call.
     */
    protected final ResettableWriter urlFilter = new DontEncode();

    public void reset(final ServerContext sctx, final Locale currLocale, final Profile currProfile,
            final boolean isSecure) throws IOException {

        // Protection is always requested as false, so URLs built here never ask for a protected
        // context.
        final UrlContext urlCtx = urlCtxFct.newUrlContext(isSecure, false, sctx);

        super.reset(currProfile, currLocale, "/", "", urlFilter, urlCtx);

    }

    protected static class DontEncode extends EncodeUrlWriter {

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.wps.state.streams.url.EncodeUrlWriter#encodeURL(java.lang.String)
         */
        protected String encodeURL(final String url) {
            // Identity encoding: the URL is written exactly as the accessor produced it.
            return url;
        }

        /**
         * Empty, so disposing this writer leaves it usable for the accessor's next reset.
         */
        public void dispose() {
        }

    }
}
