/*
 * Merges the internal portlet request and response contracts into one type, adding the portlet
 * window, the underlying servlet request and response, and a property map.
 */
package com.ibm.wps.pe.pc.waspc.util;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface InternalPortletData extends InternalPortletRequest, InternalPortletResponse
{

    PortletWindow getPortletWindow();

    HttpServletRequest getHttpServletRequest();

    HttpServletResponse getHttpServletResponse();

    /**
     * Raw Map, so keys and values come back as Object and callers must cast.
     */
    Map getProperties();
}
