package com.ibm.wps.pe.pc.waspc.util;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The internal data of one call of a portlet in the application server's portlet container: the
 * portal's window of the call, its lifecycle phase, the servlet request and response of the
 * container's include, and the portlet's servlet config. The container keeps it on the thread
 * (PortletUtils.INTERNAL_DATA) while the portlet runs.
 */
public class InternalPortletDataImpl implements InternalPortletData {

	private final PortletWindow window;
	private final String lifecyclePhase;
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final ServletConfig config;

	public InternalPortletDataImpl(PortletWindow window, String lifecyclePhase, HttpServletRequest request,
			HttpServletResponse response, ServletConfig config) {
		this.window = window;
		this.lifecyclePhase = lifecyclePhase;
		this.request = request;
		this.response = response;
		this.config = config;
	}

	public PortletWindow getPortletWindow() {
		return window;
	}

	public String getLifecyclePhase() {
		return lifecyclePhase;
	}

	public HttpServletRequest getHttpServletRequest() {
		return request;
	}

	public HttpServletResponse getHttpServletResponse() {
		return response;
	}

	public ServletConfig getServletConfig() {
		return config;
	}

	public PortletDefinition getPortletDefinition() {
		return window.getPortletEntity().getPortletDefinition();
	}
}
