/*
 * Builds a rendering context for a JSR 168 portlet call by unwrapping the portal's internal
 * servlet request and response and passing those to the base context. Both working constructors
 * then run updateSession on that same internal request. It exposes the portlet request and
 * response as request attributes and copies the portal request user into the session the first
 * time it is seen.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *  Implementation of WCM_RenderingContext for JSR 168 portlet requests.
 * 
 */

class WCM_JSR168RenderingContext extends WCM_RenderingContext
{
    /**
     * Reachable only from inside this class; it gives the base context null for workspace,
     * request, response and parameters.
     */
    private WCM_JSR168RenderingContext(){
    	super(null, null, null, null);
    }
    
    /**
     * Creates the rendering context from the internal servlet request and response
     * behind the given portlet request and response, and keeps the portlet request
     * and response accessible as attributes of the internal request.
     */

    WCM_JSR168RenderingContext(WCM_Workspace workspace,
                               PortletRequest portletRequest,
                               PortletResponse portletResponse,
                               Map requestParameters)
    {
        super(workspace, PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest(), PortletUtils.getInternalResponse(portletResponse).getHttpServletResponse(), requestParameters);   
        // This runs after super, so the attributes land on the same internal request the base
        // context now holds.
        updateSession(portletRequest, portletResponse);
    }
    
    WCM_JSR168RenderingContext(WCM_Workspace workspace,
                               PortletRequest portletRequest,
                               PortletResponse portletResponse,
                               Map requestParameters,
                               String wcmWebAppPath,
                               String wcmServletPath)
    {
        super(workspace, PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest(), PortletUtils.getInternalResponse(portletResponse).getHttpServletResponse(), requestParameters, 
        		wcmWebAppPath, wcmServletPath);
        updateSession(portletRequest, portletResponse);  
    }

    private void updateSession(PortletRequest portletRequest, PortletResponse portletResponse)
    {
    	// The internal request is derived again from the portlet request here rather than read
    	// back from the base context.
    	HttpServletRequest internalRequest = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
    	internalRequest.setAttribute("portletRequest", portletRequest);
    	internalRequest.setAttribute("portletResponse", portletResponse);    	
    	
    	HttpSession session = internalRequest.getSession();
    	// The session user is written only while the attribute is unset, so later requests keep
    	// the first value. Under the servlet rules, a null request user unbinds the attribute, so
    	// the check runs again on the next request.
    	if (session != null && session.getAttribute("wcm_session_user") == null) session.setAttribute("wcm_session_user", internalRequest.getAttribute("com.ibm.portal.puma.request-user"));        
    }
}
