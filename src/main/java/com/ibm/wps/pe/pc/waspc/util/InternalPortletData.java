/*
 * Joins the internal request, response and config views of one portlet invocation, adding its
 * lifecycle phase and servlet request and response. PortletUtils returns the instance kept as a
 * thread attribute under INTERNAL_DATA, so callers can reach it from standard portlet objects.
 */
package com.ibm.wps.pe.pc.waspc.util;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletConfig;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface InternalPortletData extends
	InternalPortletRequest, InternalPortletResponse, InternalPortletConfig {

	@Override
	public PortletWindow getPortletWindow();

	public String getLifecyclePhase();
	
	@Override
	public HttpServletRequest getHttpServletRequest();

	@Override
	public HttpServletResponse getHttpServletResponse();
}
