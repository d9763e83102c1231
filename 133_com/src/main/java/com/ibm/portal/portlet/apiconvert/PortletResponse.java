/*
 * Wraps a legacy Jetspeed response as both a javax.portlet response and the portal's internal
 * response type, and is the base that ActionResponse extends. URL encoding forwards to the legacy
 * response. The portlet window and servlet response come from the internal response that
 * PortletUtils finds for it.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

 class PortletResponse implements javax.portlet.PortletResponse, InternalPortletResponse {
    
    private static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    PortletResponse(final org.apache.jetspeed.portlet.PortletResponse jetspeedResponse) {
        this.jetspeedResponse = jetspeedResponse;
    }

    private Map properties;

    /**
     * Package-private so PortletRequestDispatcher can read the legacy response when it unwraps
     * this object for an include.
     */
    org.apache.jetspeed.portlet.PortletResponse jetspeedResponse;
    
    public void addProperty(java.lang.String key, java.lang.String value){
    }

    public void setProperty(java.lang.String key, java.lang.String value){
    }

    public java.lang.String encodeURL(java.lang.String path){
        return jetspeedResponse.encodeURL( path );
    }

    public PortletWindow getPortletWindow(){
        return PortletUtils.getInternalResponse( jetspeedResponse ).getPortletWindow();
    }

    public HttpServletResponse getHttpServletResponse(){
        return PortletUtils.getInternalResponse( jetspeedResponse ).getHttpServletResponse();
    }

    public Map getProperties() {
        // The map is made on the first call and the same instance is returned afterwards, so
        // callers can fill it in place.
        if( properties == null )
            properties = new HashMap();
        return properties;
    }

}
