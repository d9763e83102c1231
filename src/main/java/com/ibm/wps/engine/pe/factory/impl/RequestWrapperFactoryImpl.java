/*
 * Builds the servlet request objects handed to portlets. Standard action and render requests are
 * each wrapped in a StandardRequestWrapper tied to the target portlet entity. Legacy requests are
 * returned unchanged unless the portlet has stored render parameters. In that case, the portal
 * state manager service supplies the current state holder and a portlet accessor, and the
 * accessor's parameters are merged with the request's own. The init and destroy methods are empty,
 * so the factory keeps no state between calls.
 */
package com.ibm.wps.engine.pe.factory.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.engine.pe.wrappers.StandardRequestWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

public class RequestWrapperFactoryImpl implements RequestWrapperFactory {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, " + "5724-E77, " + "5724-I29 and "
            + "5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";

    /**
     * Logger
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestWrapperFactoryImpl.class);

    public void init(final ServletConfig config, final Map initParams) throws Exception {
    }

    public void destroy() throws Exception {

    }

    /**
     * Action and render requests get identical wrappers; only the calling method distinguishes
     * them.
     */
    public HttpServletRequest getStdActionRequestWrapper(final HttpServletRequest request, final ObjectID targetPortletEntityID) {
        return new StandardRequestWrapper(request, targetPortletEntityID);
    }

    public HttpServletRequest getStdRenderRequestWrapper(final HttpServletRequest request, final ObjectID targetPortletEntityID) {
        return new StandardRequestWrapper(request, targetPortletEntityID);
    }

    @Override
    public HttpServletRequest getLegacyRequestWrapper(final HttpServletRequest request) {
        // The one-argument form never wraps; the two-argument form falls back to it when no entity
        // ID is given.
        return request;
    }

    @Override
    public HttpServletRequest getLegacyRequestWrapper(final HttpServletRequest request, final ObjectID portletEntityId) throws PortletException {
        final boolean isLogging = LOGGER.isLogging(110);
        try {
            // Without a portlet ID there are no render parameters to merge.
            if (portletEntityId == null) {
                return getLegacyRequestWrapper(request);
            }
            // get the portal state manager service for the current request.
            final PortalStateManagerService psm = StandardRequestWrapper.getPortalStateManagerServiceHome().getPortalStateManagerService(request, null);
            try {
                // use it to get the state holder and a portlet accessor
                final StateAccessor stateAccessor = psm.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
                final StateHolder stateHolder;
                try {
                    stateHolder = stateAccessor.getStateHolder(request);
                }
                finally {
                    stateAccessor.dispose();
                }
                // The accessor reads the given entity's state from the holder. The finally blocks
                // release resources in reverse order of acquisition: the accessor first, then the
                // service.
                final PortletAccessor pa = psm.getAccessorFactory(PortletAccessorFactory.class).getPortletAccessor(portletEntityId,
                        stateHolder);
                try {
                    // Now we can get the render parameters.
                    final Map portletRenderParameters = pa.getParameters();

                    final HttpServletRequest newRequest;
                    // A null render parameter map and an empty one are treated alike, and the
                    // original request is returned unwrapped.
                    if (portletRenderParameters != null && !portletRenderParameters.isEmpty()) {
                        if (isLogging) {
                            LOGGER.text(110, "getLegacyRequestWrapper", "Creating a request proxy to merge in the render parameters: " + portletRenderParameters);
                        }
                        // The merge goes into a fresh map, so the accessor's own map is left
                        // untouched. For example, render parameters {a=[1], b=[2]} and request
                        // parameters {b=[3]} merge to {a=[1], b=[3]}.
                        final Map newPortletRenderParameters = new HashMap(portletRenderParameters);
                        // If a key appears in both the render parameters and the request parameters
                        // the value of the request parameters has priority.
                        newPortletRenderParameters.putAll(request.getParameterMap());
                        newRequest = new StandardRequestWrapper(request, portletEntityId, newPortletRenderParameters);
                    }
                    else {
                        if (isLogging) {
                            LOGGER.text(110, "getLegacyRequestWrapper", "No wrapping required, because the render parameters are null or empty.");
                        }
                        newRequest = request;
                    }
                    return newRequest;
                }
                finally {
                    pa.dispose();
                }
            }
            finally {
                psm.dispose();
            }
        }
        catch (final StateException e) {
            // Any StateException from the service or its accessors is wrapped in PortletException,
            // the only checked exception this method declares.
            throw new PortletException(e);
        }
    }

}
