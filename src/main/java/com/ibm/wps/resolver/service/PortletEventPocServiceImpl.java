package com.ibm.wps.resolver.service;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.service.PortletEventPocService;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.EventRequest;
import javax.portlet.EventResponse;

/*
 * Default implementation of the portlet POC service for a portlet event request.
 */
public class PortletEventPocServiceImpl // NOSONAR
extends PortletPocServiceImpl
implements PortletEventPocService, Constants
{

    /**
     * Constant field containing the IBM copyright statement.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Request cache key of this service.
     */
    public static final String KEY_REQUEST_CACHE =
        "{CBDEC8F5-C92A-4cb1-AB5A-14E7423D7D8C}";

    /**
     * For this top-level class the canonical name is the same as getName(), so the logger name
     * matches the other services' pattern.
     */
    private static final String LOG_CLASS = PortletEventPocServiceImpl.class.getCanonicalName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private EventRequest request;
    private EventResponse response;
    private PortletStateManagerController portletStateManagerController;

    public PortletEventPocServiceImpl(final ObjectPool aPool, final PortletPocServiceImpl.Context aCtx)
    throws IOException
    {
        super(aPool, aCtx);
    }

    /*
     * Return a set of bindings required to match the requested resolver context.
     *
     * @return a set of bindings, empty set is allowed
     */
    @Override
    protected Set<Binding> getBindings()
    {
        // Event requests use the same default POST binding set as action requests.
        return DEFAULT_POST_BINDING_SET;
    }

    @Override
    protected EventRequest getPortletRequest()
    {
        return request;
    }

    @Override
    protected EventResponse getPortletResponse()
    {
        return response;
    }

    @Override
    protected PortletStateManagerController getPortletStateManager()
    {
        return portletStateManagerController;
    }

    @Override
    protected StateHolderController getStateHolderController()
    throws StateException
    {
        // This fails if called before reset() or after dispose(), when the controller is null.
        assert portletStateManagerController != null;
        return portletStateManagerController.getStateHolderController();
    }

    /*
     * Release the request bound state and dispose the service.
     */
    @Override
    public void dispose()
    {
        // Request-bound fields are cleared before the inherited dispose runs, so no event request
        // reference survives into reuse.
        request = null;
        response = null;
        portletStateManagerController = null;
        super.dispose();
    }


    /*
     * Bind the service to the given event request/response pair.
     *
     * @param aReq the current event request from the client
     * @param aResp the current event response for the client
     * @exception StateException in case reset fails
     */
    public void reset(final EventRequest aReq, final EventResponse aResp)
    throws StateException, IOException, SecurityContextNotRetrievableException
    {
        assert aReq != null;
        assert aResp != null;

        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging)
            LOGGER.entering(LOG_CLASS, "reset(req, resp)");

        // The controller is created first because internalReset() receives it.
        portletStateManagerController =
                    getPortletStateManagerService().getPortletStateManagerController(aReq, aResp);
        assert this.portletStateManagerController != null;

        internalReset(aReq, aResp, portletStateManagerController);

        // These are assigned only after internalReset() succeeds. On an exception, the request and
        // response getters do not return the new pair, while the controller field already holds
        // the new controller.
        this.request = aReq;
        this.response = aResp;

        if (bLogging)
            LOGGER.exiting(LOG_CLASS, "reset(req, resp)");
    }

}
