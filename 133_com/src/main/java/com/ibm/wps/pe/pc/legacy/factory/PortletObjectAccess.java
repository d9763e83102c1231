package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.services.factory.FactoryManager;

/**
 * <p>
 * A <code>PortletObjectAccess</code> provides a static api for accessing other
 * exchangeable Portlet API objects.
 * </p>
 * 
 */
public class PortletObjectAccess {
    /** Copyright inclusion */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Returns a <code>PortletLog</code> object for a portlet webapp.
     * 
     * @return the portlet log
     */
    public static PortletLog getPortletLog() {
        // The factory fields below are looked up once, in declaration order, when this class
        // initializes, before any static method here can run. A factory registered with
        // FactoryManager after that is never seen here. A registered factory that does not
        // implement the expected legacy interface makes class initialization fail with
        // ExceptionInInitializerError.
        return logFactory.getPortletLog();
    }

    /**
     * Returns a <code>PortletRequest</code> object representing the information
     * sent for this portlet request to create. This object is passed to the
     * portlet what's render or user methods are scheduled to get called
     * 
     * @param pw the portlet window object
     * @param servletRequest http servlet request associated with the request
     * @param servletResponse http servlet response associated with the request
     * @param portletConfig the portlet config for the requested portlet
     * @param eventBasedRequest whether this request is event based
     * @return a portlet request initialized specifically for this request
     */
    public static PortletRequest getPortletRequest(PortletWindow pw,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse,
            PortletConfig portletConfig, boolean eventBasedRequest) {
        // getSession(false) only tests for an existing session; passing true would create one as a
        // side effect of building a portlet request.
        boolean isPortalSessionActive = (servletRequest.getSession(false) != null);
        // The commit state is read now and passed as a plain boolean, so the factory sees it as of
        // this call. A null servletRequest or servletResponse throws NullPointerException before
        // the factory is reached.
        return requestFactory.getPortletRequest(pw, servletRequest, servletResponse, portletConfig,
                eventBasedRequest, servletResponse.isCommitted(), isPortalSessionActive);
    }

    /**
     * Returns a the PortletResposne representing the response for this portlet
     * 
     * @param pw the portlet window object
     * @param portletRequest the current portlet request
     * @param servletResponse the servet response associated with the request
     * @param beginPageResponse whether this response begins the page
     * @return the portlet response for this request
     */
    public static PortletResponse getPortletResponse(PortletWindow pw, PortletRequest portletRequest,
            HttpServletResponse servletResponse, boolean beginPageResponse) {
        // beginPageResponse is passed through unchanged; this class adds no state of its own to
        // the response.
        return responseFactory.getPortletResponse(pw, portletRequest, servletResponse, beginPageResponse);
    }

    /* start contract object methods */
    /**
     * Returns a <code>PortletConfig</code> for the Portlet.
     * 
     * @return a portlet config initialized specifically for this portlet.
     * @param portletContext for this portlet application
     * @param portletDefinition for this portlet
     */
    public static PortletConfig getPortletConfig(PortletContext portletContext,
            
    PortletDefinition portletDefinition) {
        // Each call delegates straight to the factory; any caching of the returned config is up to
        // the factory.
        return configFactory.getPortletConfig(portletContext, portletDefinition);
    }

    /**
     * Returns a <code>PortletContext</code> for the Portlet application.
     * 
     * @return a portlet context initialized specifically for this portlet
     *         application.
     * @param portletApplicationDefinition portlet application definition this context is for
     */
    public static PortletContext getPortletContext(
            PortletApplicationDefinition portletApplicationDefinition) {
        // The context is requested per application definition, not per portlet.
        return contextFactory.getPortletContext(portletApplicationDefinition);
    }

    /**
     * Returns a <code>PortletURI</code> which is used to render the portlet
     * after processing an action
     * 
     * @param pw A PortletWindow object representing the portlet that is
     *        generating a URI.
     * @param portletRequest the current portlet request
     * @param portletResponse the current portlet response
     * @return A PortletURI object.
     */
    public static PortletURI getPortletReturnURI(PortletWindow pw,
            PortletRequest portletRequest, HttpServletResponse portletResponse) {
        // Despite its name, portletResponse is the servlet response; it goes to the factory's res
        // parameter.
        return portletURIFactory.getPortletReturnURI(pw, portletRequest, portletResponse);
    }

    /**
     * Returns a <code>PortletURI</code> object that represents a URI to the
     * portal in a particular portlet window state.
     * 
     * @param pw the portlet window
     * @param state the window state for the new URI.
     * @param portletRequest the current portlet request
     * @param portletResponse the current portlet response
     * @return A PortletURI object.
     */
    public static PortletURI getPortletURI(PortletWindow pw,
            org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest portletRequest,
            HttpServletResponse portletResponse) {
        // state is the Portlet API window state, a different type from the container's
        // PortletWindow passed as pw.
        return portletURIFactory.getPortletURI(pw, state, portletRequest, portletResponse);
    }

    /**
     * Returns a <code>PortletData</code>.
     * 
     * @param pw The PortletWindow description object.
     * @return A PortletData object.
     */
    public static PortletData getPortletData(PortletWindow pw) {
        // Unlike settings, data is requested per window, not per portlet definition.
        return portletDataFactory.getPortletData(pw);
    }

    /**
     * Returns a <code>PortletSettings</code>.
     * 
     * @param pd The PortletDefinition description object.
     * @return A PortletSettings object.
     */
    public static PortletSettings getPortletSettings(PortletDefinition pd) {
        // Settings and application settings come from separate factories, even though both are
        // keyed by the same PortletDefinition.
        return portletSettingsFactory.getPortletSettings(pd);
    }

    /**
     * Returns a <code>PortletApplicationSettings</code>.
     * 
     * @param pd The PortletDefinition description object.
     * @return A PortletApplicationSettings object.
     */
    public static PortletApplicationSettings getPortletApplicationSettings(PortletDefinition pd) {
        return portletApplicationSettingsFactory.getPortletApplicationSettings(pd);
    }

    /**
     * Returns a <code>PortletWindow</code>.
     * 
     * @param pw The PortletWindow description object.
     * @return A PortletWindow object.
     */
    public static org.apache.jetspeed.portlet.PortletWindow getPortletWindow(PortletWindow pw, PortletRequest request,
            HttpServletResponse response, PortletConfig config, boolean eventBasedRequest) {
        // Builds the Portlet API window from the container's window object; the two PortletWindow
        // types share a simple name, so the return type is spelled out in full.
        return portletWindowFactory.getPortletWindow(pw, request, response, config, eventBasedRequest);
    }

    /** Factory finder for a Portlet LogFactory. */
    private static PortletLogFactory logFactory = (PortletLogFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletLog.class);

    /** Factory finder for a Portlet request Factory. */
    private static PortletRequestFactory requestFactory = (PortletRequestFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletRequest.class);

    /** Factory finder for a Portlet response Factory. */
    private static PortletResponseFactory responseFactory = (PortletResponseFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletResponse.class);

    /** Factory finder for a Portlet config Factory. */
    private static PortletConfigFactory configFactory = (PortletConfigFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletConfig.class);

    /** Factory finder for a Portlet context Factory. */
    private static PortletContextFactory contextFactory = (PortletContextFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletContext.class);

    /** Factory finder for a Portlet URI Factory. */
    private static PortletURIFactory portletURIFactory = (PortletURIFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletURI.class);

    /** Factory finder for a Portlet Data Factory. */
    private static PortletDataFactory portletDataFactory = (PortletDataFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletData.class);

    /** Factory finder for a Portlet Settings Factory. */
    private static PortletSettingsFactory portletSettingsFactory = (PortletSettingsFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletSettings.class);

    /** Factory finder for a Portlet Application Settings Factory. */
    private static PortletApplicationSettingsFactory portletApplicationSettingsFactory = (PortletApplicationSettingsFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletApplicationSettings.class);

    /** Factory finder for a Portlet Window Factory. */
    private static PortletWindowFactory portletWindowFactory = (PortletWindowFactory) FactoryManager
            .getFactory(org.apache.jetspeed.portlet.PortletWindow.class);
}
