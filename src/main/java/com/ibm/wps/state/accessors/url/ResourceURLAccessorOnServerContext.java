/*
 * Builds resource URLs from a ServerContext alone, without an HTTP request. reset takes the
 * portal's default theme from the theme list, gets an unprotected URL context from the factory
 * with the given secure flag, and passes an empty Accept header and a writer that leaves URLs
 * unchanged. Pooling and URL lookups come from the base class.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.url.EncodeUrlWriter;

import java.io.IOException;
import java.util.Locale;

import javax.ccpp.Profile;

public class ResourceURLAccessorOnServerContext extends ResourceURLAccessorImpl implements Constants {

    /**
     * Returns URLs exactly as given instead of encoding them; its dispose does nothing, so the one
     * instance survives every pool cycle of its accessor.
     */
    protected static class DontEncode extends EncodeUrlWriter {
        protected String encodeURL(String url) {
            return url;
        }

        public void dispose(){
            // intentionally does nothing
        }
    }

    protected final ThemeListProvider themeListProvider;
    protected final UrlContextFactory urlCtxFct;
    /**
     * One per accessor and never replaced; it hides the base field and is passed to the base reset
     * on every call.
     */
    protected final ResettableWriter urlFilter = new DontEncode();

    public ResourceURLAccessorOnServerContext(UrlContextFactory urlCtxFct,
            ResourceURLService urlService, ThemeListProvider themeListProvider,
            ObjectPool<? extends ResourceURLAccessorOnServerContext> pool)
    {
        super(urlService, pool);
        this.urlCtxFct = urlCtxFct;
        this.themeListProvider = themeListProvider;
    }

    public void reset(ServerContext svrCtx, Locale lang, Profile clientProfile, boolean isSecure)
            throws IOException, ModelFactoryException, DataException, ModelException {
        // The theme is fetched first, so a failing theme lookup means no URL context is created.
        final Theme defaultTheme = this.getDefaultTheme();
        final UrlContext urlCtx = this.urlCtxFct.newUrlContext(isSecure, false, svrCtx);
        // An empty string stands for the Accept header, since there is no request to read one
        // from.
        super.reset(clientProfile, lang, defaultTheme, "", this.urlFilter, urlCtx);
    }

    protected Theme getDefaultTheme() throws ModelException {
        return this.themeListProvider.getThemeList().getDefault();
    }
}
