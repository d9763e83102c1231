package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletResponseWrapper;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Utility methods to access the internal objects behind the legacy portlet API objects.
 */
public class PortletUtils {

    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Returns the internal portlet request.
     * 
     * @param request Request to retrieve the internal portlet request from.
     * @return InternalPortletRequest Internal portlet request.
     */
    public static InternalPortletRequest getInternalRequest(PortletRequest request) {
        // unwrap until the internal request is reached
        while (!(request instanceof InternalPortletRequest)) {
            // Only PortletRequestWrapper layers are removed. A null request fails both instanceof
            // tests and ends here with IllegalStateException rather than NullPointerException.
            if (request instanceof PortletRequestWrapper) {
                // getRequest returns a ServletRequest. If a wrapper holds something that is not a
                // PortletRequest, this cast throws ClassCastException before the loop can report a
                // missing request.
                request = (PortletRequest) ( (PortletRequestWrapper) request).getRequest();
            } else {
                // Also reached when a wrapper of another type, or a null inner request, sits
                // between the caller and the internal request.
                throw new IllegalStateException("The internal portlet request cannot be found.");                
            }
        }
        // The loop exits only once the request implements InternalPortletRequest, so this cast
        // cannot fail.
        return (InternalPortletRequest) request;
    }
    
  

    /**
     * Returns the internal portlet response.
     * 
     * @param response Response to retrieve the internal portlet response from.
     * @return InternalPortletResponse Internal portlet response.
     */
    public static InternalPortletResponse getInternalResponse(PortletResponse response) {
        // unwrap until the internal response is reached
        while (!(response instanceof InternalPortletResponse)) {
            if (response instanceof PortletResponseWrapper) {
                // The response is unwrapped the same way as the request. A non-PortletResponse
                // inside a wrapper throws ClassCastException here.
                response = (PortletResponse) ( (PortletResponseWrapper) response).getResponse();
            } else {
                throw new IllegalStateException("The internal portlet response cannot be found.");                
            }
        }
        return (InternalPortletResponse) response;
    }
    
  

    /**
     * Returns the internal portlet config.
     * 
     * @param config Config to retrieve the internal portlet config from.
     * @return InternalPortletConfig Internal portlet config.
     */
    public static InternalPortletConfig getInternalConfig(PortletConfig config) {
        // No unwrapping here. A wrapped or foreign config throws ClassCastException, and null is
        // returned as null.
        return (InternalPortletConfig) config;
    }
    
   

    /**
     * Returns the internal portlet context.
     * 
     * @param context Context to retrieve the internal portlet context from.
     * @return InternalPortletContext Internal portlet context.
     */
    public static InternalPortletContext getInternalContext(PortletContext context) {
        // Casts directly. Null passes through as null, and a context not implementing the
        // interface throws ClassCastException.
        return (InternalPortletContext) context;
    }

    
    
    /**
     * Returns the internal portlet session.
     * 
     * @param session Session to retrieve the internal portlet session from.
     * @return InternalPortletSession Internal portlet session.
     */
    public static InternalPortletSession getInternalSession(PortletSession session) {
        // Same direct cast as for config and context. A null session returns null instead of
        // throwing.
        return (InternalPortletSession) session;
    }

    
    
    /**
     * Returns the internal portlet settings.
     * 
     * @param settings Settings to retrieve the portlet settings from.
     * @return InternalPortletSettings Internal portlet settings.
     */
    public static InternalPortletSettings getInternalSettings(PortletSettings settings) {
        // Direct cast, so the settings object itself must implement InternalPortletSettings.
        return (InternalPortletSettings) settings;
    }
    
}
