package com.ibm.workplace.wpadapter;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Iterator;
import java.util.Map;

import javax.portlet.WindowState;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The people code's adapter to the portal's portlet API: it finds the portlet request and
 * response of a JSP, the servlet request and response behind them, and builds portal URLs
 * through the portal's state API.
 */
public class WpApiAdapter {

    /**
     * The page's "portletRequest" (set by the portlet API's init tag), else the legacy
     * container's request of the current thread.
     */
    public PortletRequest getPortletRequest(PageContext pageContext) {
        Object request = pageContext.getAttribute("portletRequest");
        if (request == null) {
            request = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
        }
        return (PortletRequest) request;
    }

    /**
     * The page's "portletResponse", else the legacy container's response of the current thread.
     */
    public PortletResponse getPortletResponse(PageContext pageContext) {
        Object response = pageContext.getAttribute("portletResponse");
        if (response == null) {
            response = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
        }
        return (PortletResponse) response;
    }

    /**
     * The servlet request that the portlet request wraps.
     */
    public HttpServletRequest getHttpServletRequest(PortletRequest request) {
        if (request instanceof ServletRequestWrapper) {
            return (HttpServletRequest) ((ServletRequestWrapper) request).getRequest();
        }
        return request;
    }

    /**
     * The servlet response that the portlet response wraps.
     */
    public HttpServletResponse getHttpServletResponse(PortletResponse response) {
        if (response instanceof ServletResponseWrapper) {
            return (HttpServletResponse) ((ServletResponseWrapper) response).getResponse();
        }
        return response;
    }

    /**
     * A URL from the request's state that selects the page with the unique name contentNode and,
     * when compositionNode names a portlet window, gives it the window state portletState and
     * the render parameters. Returns null when the state API cannot build it.
     */
    public String createUrl(HttpServletRequest request, HttpServletResponse response, String contentNode,
                            String compositionNode, String portletState, String pacCheck, boolean newWindow,
                            boolean setRequestId, Map parameters) {
        try {
            StateManager stateManager = StateHelper.getStateManager();
            URLAccessorFactory urlFactory = stateManager.getAccessorFactory(URLAccessorFactory.class);
            EngineURL url = urlFactory.newURL(request, response, StateHelper.getCurrentState(request), Constants.SMART_COPY);

            SelectionAccessorController selection = stateManager
                    .getAccessorFactory(SelectionAccessorFactory.class).getSelectionController(url.getState());
            selection.setSelection(contentNode);
            selection.dispose();

            if (compositionNode != null) {
                PortletAccessorController portlet = stateManager
                        .getAccessorFactory(PortletAccessorFactory.class).getPortletAccessorController(compositionNode, url.getState());
                if (portletState != null) {
                    portlet.setWindowState(new WindowState(portletState));
                }
                if (parameters != null) {
                    for (Iterator it = parameters.entrySet().iterator(); it.hasNext();) {
                        Map.Entry entry = (Map.Entry) it.next();
                        portlet.getParameters().put((String) entry.getKey(), new String[] { (String) entry.getValue() });
                    }
                }
                portlet.dispose();
            }
            return url.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
