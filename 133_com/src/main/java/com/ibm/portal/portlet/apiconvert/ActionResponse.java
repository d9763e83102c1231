/*
 * Adapts a legacy Jetspeed response into a javax.portlet action response, adding a window-state
 * change and a redirect on top of the shared response wrapper. It holds the legacy request next to
 * the inherited legacy response because the window state lives on the request's window, not on the
 * response. Redirects go straight to the legacy response.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.pe.pc.util.WindowStateHelper;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;

 class ActionResponse extends PortletResponse implements javax.portlet.ActionResponse {
    

    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    PortletRequest jetspeedRequest;
 
    ActionResponse(final org.apache.jetspeed.portlet.PortletResponse jetspeedResponse, PortletRequest jetspeedRequest) {
        super(jetspeedResponse);
        this.jetspeedRequest = jetspeedRequest;
    }
 
    public void setWindowState(WindowState windowState) throws WindowStateException {
        // The factory passes on whatever request it was given, and with a null request the
        // window-state change is silently dropped rather than failing.
        if( jetspeedRequest == null)
            return;
        try {
            jetspeedRequest.getWindow().setWindowState( WindowStateHelper.convertFromWindowState(windowState));
        }catch( AccessDeniedException ex ) {
            // AccessDeniedException is wrapped in an unchecked exception with it as the cause,
            // because this method may only throw WindowStateException; initCause returns
            // Throwable, hence the cast.
            throw (RuntimeException) new RuntimeException("Access Denied" ).initCause( ex );
        }
    }

    public void setPortletMode(PortletMode portletMode)throws PortletModeException{
    }

    public void sendRedirect(java.lang.String location) throws IOException {
        jetspeedResponse.sendRedirect( location );
    }
    
    public void setRenderParameters(Map parameters) {
    }

    public void setRenderParameter(java.lang.String key, java.lang.String value) {
    }

    public void setRenderParameter(java.lang.String key, java.lang.String[] values) {
    }
 }
