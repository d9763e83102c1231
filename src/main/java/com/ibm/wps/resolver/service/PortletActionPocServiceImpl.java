package com.ibm.wps.resolver.service;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.service.PortletActionPocService;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/*
 * Default implementation of the portlet POC service for a portlet action request.
 */
public class PortletActionPocServiceImpl // NOSONAR
extends PortletPocServiceImpl
implements PortletActionPocService, Constants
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
        "{01883D75-E1A0-4037-B70B-EF984418AB01}";

    private static final String LOG_CLASS = PortletActionPocServiceImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private ActionRequest request;
    private ActionResponse response;
    private PortletStateManagerController portletStateManagerController;


    public PortletActionPocServiceImpl(final ObjectPool aPool,
                                       final PortletPocServiceImpl.Context aCtx)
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
        // Action requests use the default POST binding set when matching a resolver context.
        return DEFAULT_POST_BINDING_SET;
    }

    @Override
    protected ActionRequest getPortletRequest()
    {
        return this.request;
    }

    @Override
    protected ActionResponse getPortletResponse()
    {
        return this.response;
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
        assert this.portletStateManagerController != null;
        return this.portletStateManagerController.getStateHolderController();
    }

    /*
     * Release the request bound state and dispose the service.
     */
    @Override
    public void dispose()
    {
        // Request-bound fields are cleared before the inherited dispose runs, so no request
        // reference survives into reuse.
        this.request = null;
        this.response = null;
        this.portletStateManagerController = null;
        super.dispose();
    }


    /*
     * Bind the service to the given action request/response pair.
     *
     * @param aReq the current action request from the client
     * @param aResp the current action response for the client
     * @exception StateException in case reset fails
     */
    public void reset(final ActionRequest aReq,
                      final ActionResponse aResp)
    throws StateException,
           IOException,
           SecurityContextNotRetrievableException
    {
        assert aReq != null;
        assert aResp != null;

        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging)
            LOGGER.entering(LOG_CLASS, "reset(req, resp)");

        // The controller is created from this request and response and passed to internalReset().
        // It is therefore assigned before that call.
        this.portletStateManagerController =
                    this
                        .getPortletStateManagerService()
                            .getPortletStateManagerController(aReq, aResp);
        assert this.portletStateManagerController != null;

        this.internalReset(aReq, aResp, portletStateManagerController);

        // These are set only after internalReset() returns. If it throws, getPortletRequest() and
        // getPortletResponse() do not expose the new pair, although the controller field already
        // holds the new controller.
        this.request = aReq;
        this.response = aResp;

        if (bLogging)
            LOGGER.exiting(LOG_CLASS, "reset(req, resp)");
    }
}
