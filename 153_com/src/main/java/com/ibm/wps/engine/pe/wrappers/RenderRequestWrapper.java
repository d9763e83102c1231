package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Custom render request wrapper that wraps the incoming servlet request. This
 * wrapper provides the render parameters of a portlet window taken from the
 * current state.
 * 
 */
public class RenderRequestWrapper extends BaseRequestWrapper {

    /**
     * copyright
     */
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                    + "by GSA ADP Schedule Contract with Example Corp.";

    static final private Logger LOGGER = LogManager.getLogManager().getLogger( RenderRequestWrapper.class );

    private Map renderParameterMap = null;

    // the render parameters of this wrapper's portlet window
    private Map newRenderParameterMap = null;

    /**
     * Constructs a custom render request wrapper wrapping the given request.
     * The render parameters of the given portlet window are read from the
     * current state.
     * 
     * @param request
     *            The request to wrap
     * @param portletWindowId
     *            The portlet window whose render parameters are used
     */
    public RenderRequestWrapper(HttpServletRequest request, ObjectID portletWindowId) {
        super(request);
        // If any state call throws StateException, it is only logged. The map then stays null, so
        // _getParameterMap returns null and the constructor still completes.
        try {
            StateManager _stateManager = StateHelper.getStateManager();
            PortletAccessorFactory _paccFactory = (PortletAccessorFactory) _stateManager
                            .getAccessorFactory(PortletAccessorFactory.class);

            PortletAccessor _pacc = _paccFactory.getPortlet(portletWindowId, StateHelper.getCurrentState(request));

            // initParams fills a fresh HashMap from the accessor, and this has to happen before
            // the accessor is disposed below.
            newRenderParameterMap = initParams(new HashMap(), _pacc);

            _pacc.dispose();
        } catch (StateException se) {
            LOGGER.text(112, "RenderRequestWrapper", "A state exception occured.", se);
        }

        // The log shows null here when reading the state failed above.
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "<init>", "Render parameters for " + portletWindowId + ": "
                            + newRenderParameterMap);
        }
    }

    /**
     * Returns the render parameter map of this wrapper.
     */
    protected Map _getParameterMap() {
        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "_getParameterMap", newRenderParameterMap);
        }
        // Returns the map built once in the constructor, or null if reading the state failed.
        return newRenderParameterMap;
    }

}
