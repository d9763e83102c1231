/*
 * Base for pooled accessors that compute resource and icon URLs by forwarding to
 * ResourceURLService together with per-use state: client profile, locale, theme, Accept header,
 * URL writer and URL context. Subclasses must call reset before use. dispose clears most of that
 * state, disposes the URL context and puts the accessor back into its pool, so an accessor must
 * not be used after dispose. Overloads that take a theme or decoration use it in place of the
 * stored theme. Icon and plain-type lookups turn ModelException into NLS exceptions, while the
 * theme and decoration overloads let it propagate.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ModelException;
import com.ibm.portal.URL;
import com.ibm.portal.admin.Decoration;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.accessors.exceptions.IconNotFoundException;
import com.ibm.portal.state.accessors.exceptions.InvalidResourceTypeException;
import com.ibm.portal.state.accessors.exceptions.ResourceNotFoundException;
import com.ibm.portal.state.accessors.url.PortalResources;
import com.ibm.portal.state.accessors.url.ResourceURLAccessor;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.accessors.exceptions.NlsIconNotFoundException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsResourceNotFoundException;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.streams.ResettableWriter;

import java.util.Locale;

import javax.ccpp.Profile;

public abstract class ResourceURLAccessorImpl implements ResourceURLAccessor, ThemeProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResourceURLAccessorImpl.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * Request header whose value subclasses pass to reset, and which is then forwarded to every
     * service call.
     */
    protected static final String HEADER_ACCEPT = "Accept";

    protected String acceptHeader;
    protected Profile clientProfile;
    protected Locale locale;
    protected final ObjectPool pool;
    protected Theme theme;
    /**
     * Set only by reset; dispose calls it without a null check, so reset must have run before
     * dispose.
     */
    protected UrlContext urlCtx;
    /**
     * Holds whatever writer reset was given. Subclasses declare their own field of the same name,
     * which hides this one in their code.
     */
    protected ResettableWriter urlFilter;
    protected final ResourceURLService urlService;

    public ResourceURLAccessorImpl(ResourceURLService urlService, ObjectPool<? extends ResourceURLAccessorImpl> pool) {
        super();
        this.pool = pool;
        this.urlService = urlService;
    }

    /**
     * acceptHeader and urlCtx keep their references here. Putting the accessor into the pool is
     * the last step, after the state it needs is released.
     */
    public void dispose(){
        this.clientProfile = null;
        this.locale = null;
        this.theme = null;
        this.urlFilter = null;
        this.urlCtx.dispose();
        this.pool.put(this);
    }

    /**
     * Resolves with the icon resource type and the theme stored by reset.
     */
    public URL getIconURL(String icon, PortalResources.State iconState) throws IconNotFoundException{
        try{
            return this.urlService.getResourceURL(icon, PortalResources.TYPE_ICONS, iconState,
                    this.clientProfile, this.locale, this.theme, this.acceptHeader, this.urlFilter, this.urlCtx);
        }catch(ModelException mx){
            throw new NlsIconNotFoundException(icon, iconState, mx);
        }
    }

    /**
     * Uses the stored theme; any model failure is reported as the resource not being found.
     */
    public URL getResourceURL(String resource, PortalResources.Type resourceType) throws ResourceNotFoundException, InvalidResourceTypeException {
        try {
            return this.urlService.getResourceURL(resource, resourceType,
                    this.clientProfile, this.locale, this.theme, this.acceptHeader, this.urlFilter, this.urlCtx);
        }catch (ModelException mx) {
            throw new NlsResourceNotFoundException(resource, mx);
        }
    }

    public URL getResourceURL(String resource, PortalResources.Type resourceType, PortalResources.State resourceState) throws ResourceNotFoundException {
        try{
            return this.urlService.getResourceURL(resource, resourceType, resourceState,
                this.clientProfile, this.locale, this.theme, this.acceptHeader, this.urlFilter, this.urlCtx);
        }catch(ModelException mx){
            throw new NlsResourceNotFoundException(resource, mx);
        }
    }

    /**
     * The theme argument replaces the stored one for this call only. The assert runs only when
     * assertions are enabled, and entry and exit are traced only when the log level is on.
     */
    public URL getResourceURL(String resource, Theme theme, PortalResources.Type resourceType)
            throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        assert resource != null;
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if( trace ){
            LOGGER.entry(LOG_LEVEL,"getResourceURL(name, theme, type)", new Object[] {resource, theme, resourceType});
        }
        final DisposableURL ret = this.urlService.getResourceURL(resource, resourceType,
                this.clientProfile, this.locale, theme, this.acceptHeader, this.urlFilter, this.urlCtx);
        if( trace ){
            LOGGER.exit(LOG_LEVEL,"getResourceURL(name, theme, type)", ret);
        }
        return ret;
    }

    /**
     * Same as the overload above, with a resource state added to the lookup.
     */
    public URL getResourceURL(String resource, Theme theme, PortalResources.Type resourceType, com.ibm.portal.state.accessors.url.PortalResources.State resourceState)
        throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        assert resource != null;
        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
            LOGGER.entry(LOG_LEVEL, "getResourceURL(name, theme, type, state)", new Object[] { resource, theme, resourceType, resourceState });
        }
        final DisposableURL ret = this.urlService.getResourceURL(resource, resourceType, resourceState,
            this.clientProfile, this.locale, theme, this.acceptHeader, this.urlFilter, this.urlCtx);
        if (trace) {
            LOGGER.exit(LOG_LEVEL, "getResourceURL(name, theme, type, state)", ret);
        }
        return ret;
    }

    /**
     * Resolves like the theme overload, in the given decoration's resource root.
     */
    public URL getResourceURL(String resource, Decoration decoration, PortalResources.Type resourceType)
            throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        // The decoration is passed where the other overloads pass the theme, and model errors are
        // not wrapped.
        return this.urlService.getResourceURL(resource, resourceType,
                this.clientProfile, this.locale, decoration, this.acceptHeader, this.urlFilter, this.urlCtx);
    }

    /**
     * The URL is written in the context this accessor was reset with (relative on a request,
     * absolute on a server context).
     */
    public URL getResourceURL(String resource, Decoration decoration, PortalResources.Type resourceType, URLContext context)
            throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        return this.getResourceURL(resource, decoration, resourceType);
    }

    /**
     * Decoration variant that also selects a resource state.
     */
    public URL getResourceURL(String resource, Decoration decoration, PortalResources.Type resourceType, PortalResources.State resourceState)
            throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        return this.urlService.getResourceURL(resource, resourceType, resourceState,
                this.clientProfile, this.locale, decoration, this.acceptHeader, this.urlFilter, this.urlCtx);
    }

    public URL getResourceURL(String resource, Decoration decoration, PortalResources.Type resourceType, PortalResources.State resourceState, URLContext context)
            throws ResourceNotFoundException, InvalidResourceTypeException, ModelException {
        return this.getResourceURL(resource, decoration, resourceType, resourceState);
    }

    /**
     * Stores references only, with no copying or null checks. The parameter named request carries
     * the Accept header value, and fields becomes the writer used for URL output.
     */
    public void reset(Profile clientProfile, Locale locale, Theme theme, String request, ResettableWriter fields, UrlContext urlCtx){
        this.clientProfile = clientProfile;
        this.locale = locale;
        this.theme = theme;
        this.acceptHeader = request;
        this.urlCtx = urlCtx;
        this.urlFilter = fields;
    }
    /**
     * Returns the theme set by the last reset, or null after dispose.
     */
    public Theme getTheme() {
        return this.theme;
    }
}
