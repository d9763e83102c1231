package com.ibm.wps.resolver.service;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.service.PortletRenderPocService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.net.URI;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceURL;

/**
 * Implementation of a PortletRenderPocService on top of PortletPocServiceImpl. Inside a render
 * this class acts as a factory for {@link ResourceURL}s.
 *
 *
 */
public class PortletRenderPocServiceImpl
                extends PortletPocServiceImpl
                implements PortletRenderPocService, Constants {

    /**
     * Standard copyright notice.
     */
    protected static final String COPYRIGHT
    = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Example Vendor.";

    private final static String LOG_CLASS = PortletRenderPocServiceImpl.class.getCanonicalName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Render-typed copies of the request and response, held alongside the superclass fields that
     * hold the same objects as PortletRequest and PortletResponse.
     */
    private PortletStateManager portletStateManager;

    private RenderRequest request;

    private RenderResponse response;

    /** The portlet service key. */
    public static final String KEY_REQUEST_CACHE = "{A18C6108-AD6D-4f78-8E6B-40BC9E95AAE4}";

    /**
     * Create a PortletRenderPocServiceImpl.
     * @see com.ibm.wps.resolver.service.PortletPocServiceImpl#PortletPocServiceImpl
     * @param pool .
     * @param context .
     * @throws IOException I/O error.
     */
    public PortletRenderPocServiceImpl(final ObjectPool pool, final PortletPocServiceImpl.Context context) throws IOException {
        super(pool, context);
    }

    /**
     * Creates a fully cacheable resource URL whose resource ID is the given URI and which carries
     * the digest as parameter.
     * @see com.ibm.portal.resolver.service.PortletRenderPocService#createResourceURL
     */
    public ResourceURL createResourceURL(final URI pocURI) {
        assert pocURI != null;
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging)
            LOGGER.entering(LOG_CLASS, "createResourceURL(pocURI)", new Object[]{pocURI});
        // Requires a prior reset; response is null before it and after dispose.
        final ResourceURL resourceURL = this.response.createResourceURL();
        resourceURL.setResourceID(pocURI.toString());
        resourceURL.setParameter("digest", getDigest());
        // Under the Portlet 2.0 rules a FULL resource URL carries no portlet mode, window state or
        // render parameters. Only the resource ID and the digest parameter vary it.
        resourceURL.setCacheability(ResourceURL.FULL);
        if (logging)
            LOGGER.exiting(LOG_CLASS, "createResourceURL(pocURI)", resourceURL);
        return resourceURL;
    }

    /**
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#dispose()
     */
    public void dispose() {
        this.request = null;
        this.response = null;
        this.portletStateManager = null;
        // These fields are cleared before super.dispose(), because that call returns this instance
        // to the pool and has to come last.
        super.dispose();
    }

    /**
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#getBindings
     */
    protected Set<Binding> getBindings() {
        return DEFAULT_BINDING_SET;
    }

    /**
     * @see com.ibm.wps.resolver.service.PortletPocServiceImpl#getPortletRequest
     */
    protected RenderRequest getPortletRequest() {
        // Replaces the asserting superclass getter; returns null before reset and after dispose.
        return this.request;
    }

    /**
     * @see com.ibm.wps.resolver.service.PortletPocServiceImpl#getPortletResponse
     */
    protected RenderResponse getPortletResponse() {
        return this.response;
    }

    /**
     * Returns <code>null</code>; no state holder controller is used during render.
     * 
     * @return <code>null</code>.
     * @see com.ibm.wps.resolver.service.PocServiceOnRequestImpl#getStateHolderController()
     * @throws StateException Not thrown here.
     */
    protected StateHolderController getStateHolderController() throws StateException {
        return null;
    }

    /**
     * @param req The render request.
     * @param resp The render response.
     * @throws StateException Thrown if an error occurs retrieving the state manager.
     * @throws IOException io error.
     * @throws SecurityContextNotRetrievableException .
     * @see com.ibm.portal.resolver.service.PortletRenderPocService#reset
     */
    public void reset(final RenderRequest req, final RenderResponse resp) throws StateException, IOException,
            SecurityContextNotRetrievableException {
        assert req != null;
        assert resp != null;
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging)
            LOGGER.entering(LOG_CLASS, "reset(req, resp)");
        // The superclass receives this same manager through internalReset and disposes it in
        // dispose.
        this.portletStateManager = getPortletStateManagerService().getPortletStateManager(req, resp);
        assert this.portletStateManager != null;
        internalReset(req, resp, this.portletStateManager);
        // Assigned only after internalReset returns; if it throws, these fields keep their earlier
        // values.
        this.request = req;
        this.response = resp;
        if (logging)
            LOGGER.exiting(LOG_CLASS, "reset(req, resp)");
    }

}
