/*
 * Presents a legacy Jetspeed portlet response as a standard portlet response and as the portal's
 * internal response type. Cookies, URL encoding and namespaces go to the wrapped response. The
 * portlet window and the servlet response are found through the internal response that
 * PortletUtils returns for the wrapped object. ActionResponse extends this class, and the request
 * dispatcher reads its jetspeedResponse field directly.
 */
package com.ibm.portal.portlet.apiconvert;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * 
 * Adapter class to allow existing Jetspeed implementations of PortletResponse
 * to be used with the new Porlet API
 * 
 * 
 */
class PortletResponse implements javax.portlet.PortletResponse,
        InternalPortletResponse {
    private final static String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software.";

    /**
     * Created lazily by getProperties and reused afterwards.
     */
    private Map properties;

    /**
     * Package-visible so ActionResponse and PortletRequestDispatcher can reach the legacy
     * response.
     */
    org.apache.jetspeed.portlet.PortletResponse jetspeedResponse;


    PortletResponse(
            org.apache.jetspeed.portlet.PortletResponse jetspeedResponse) {
        this.jetspeedResponse = jetspeedResponse;
    }


    public void addProperty(Cookie cookie) {
        jetspeedResponse.addCookie(cookie);
    }

    public void addProperty(String key, String value) {

    }

    public void setProperty(String key, String value) {

    }

    public String encodeURL(String url) {
        return jetspeedResponse.encodeURL(url);
    }

    public Map getProperties() {
        // The first call creates an empty HashMap; later calls return that same map, so every
        // caller sees entries any other caller put into it.
        if (properties == null)
            properties = new HashMap();
        return properties;
    }


    public void addProperty(String key, Element element) {

    }

    public Element createElement(String tagName) throws DOMException {
        return null;
    }

    public String getNamespace() {
        // The namespace is whatever the legacy response produces when it encodes an empty name.
        return jetspeedResponse.encodeNamespace("");
    }

    @Override
    public PortletWindow getPortletWindow() {
        // The internal response is looked up again on every call rather than cached.
        return PortletUtils.getInternalResponse(jetspeedResponse)
                .getPortletWindow();
    }

	@Override
	public HttpServletResponse getHttpServletResponse() {
		return PortletUtils.getInternalResponse(jetspeedResponse).getHttpServletResponse();
	}
}
