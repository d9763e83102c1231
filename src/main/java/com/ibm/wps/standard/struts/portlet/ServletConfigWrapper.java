/*
 * Presents a PortletConfig as a ServletConfig. The servlet name and context come from a servlet
 * config that WpsStrutsUtil resolves once, in the constructor. Init parameters are read from the
 * portlet config, so servlet-style code sees the portlet's parameters.
 */
package com.ibm.wps.standard.struts.portlet;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.util.Enumeration;

import javax.portlet.PortletConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ServletConfigWrapper implements ServletConfig {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";
	
	private ServletConfig m_servletConfig;
	private PortletConfig m_portletConfig;
    
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(ServletConfigWrapper.class);

	public ServletConfigWrapper(PortletConfig portletConfig) {
		String method = "ServletConfigWrapper";
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
		m_portletConfig = portletConfig;
		// The servlet config is resolved here and kept for the life of the wrapper.
		m_servletConfig = WpsStrutsUtil.getServletConfig(portletConfig);
	}

	public String getServletName() {
		return (m_servletConfig.getServletName());
	}

	public ServletContext getServletContext() {
		return (m_servletConfig.getServletContext());
	}

	/**
	 * Both parameter methods read the portlet config, not the servlet config.
	 */
	public String getInitParameter(String name) {
		return (m_portletConfig.getInitParameter(name));
	}

	public Enumeration getInitParameterNames() {
		return (m_portletConfig.getInitParameterNames());
	}
}
