/*
 * Lets the Struts ActionServlet run inside a portlet without its own servlet registration. The
 * constructor stores the servlet context, the portlet config and the Struts info. The getters
 * override the servlet ones, so Struts initialisation in init reads its name, config and context
 * from the portlet. It also holds a Struts root and a transcoding filter configurator, which
 * callers set and read back.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlet.filters.TranscodingFilterConfigurator;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.struts.action.ActionServlet;

public class WpsActionServlet extends ActionServlet implements PortletInfoSupplier 
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2002 - All Rights reserved.";
	
	/**
	 * Standard servlet include attribute that holds the servlet path of an included request.
	 */
	public static final String INCLUDE_SERVLET_PATH="javax.servlet.include.servlet_path";	  

	//portletContext and servletContext and portletConfig 
	//are obtainable from this ActionServlet
	private PortletConfig m_portletConfig;
    private ServletContext m_servletContext;
	private PortletContext m_portletContext;
	private WpsStrutsInfo m_strutsInfo;

	//struts root of this servlet
	private String m_strutsRoot=null;

	//transcoding filter configurator registered for this servlet
	private TranscodingFilterConfigurator m_transcodingFilterConfigurator=null;


	//trace logger
	private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsActionServlet.class);			

	public WpsActionServlet(ServletContext servletContext, PortletConfig portletConfig,WpsStrutsInfo strutInfo) 
	{
		s_traceLogger.entry(s_traceLogger.TRACE, "WpsActionServlet.ctor");
		s_traceLogger.text(s_traceLogger.TRACE, "WpsActionServlet.ctor", "servletContext is " + servletContext);
		s_traceLogger.text(s_traceLogger.TRACE, "WpsActionServlet.ctor", "portletConfig is " + portletConfig);

		m_servletContext = servletContext;
		m_portletConfig  = portletConfig;		
		// The portlet context is read from the config once, here, and getPortletContext returns
		// this stored value.
		m_portletContext = portletConfig.getContext();
		m_strutsInfo     = strutInfo;
		Enumeration e = servletContext.getAttributeNames();

		s_traceLogger.text(s_traceLogger.TRACE, "WpsActionServlet.ctor", "portletContext is " + m_portletContext);
		s_traceLogger.text(s_traceLogger.TRACE, "WpsActionServlet.ctor", "servletContext attributes are " + e);

		s_traceLogger.exit(s_traceLogger.TRACE, "WpsActionServlet.ctor");
	}

	public String getServletName()
	{
		return m_portletConfig.getServletName();
	}

	/**
	 * The portlet config serves as the servlet config, so the parameters ActionServlet reads
	 * during init come from the portlet's configuration.
	 */
	public ServletConfig getServletConfig() 
	{
		return m_portletConfig;
	}

	public PortletConfig getPortletConfig() 
	{
		return m_portletConfig;
	}

	public ServletContext getServletContext() 
	{
		return m_servletContext;
	}

	public PortletContext getPortletContext() 
	{
		return m_portletContext;
	}

	public WpsStrutsInfo getStrutsInfo()
	{
		return m_strutsInfo;
	}

	public String getStrutsRoot()
	{
		return m_strutsRoot;
	}

	public void setStrutsRoot(String strutsRoot)
	{
		m_strutsRoot=strutsRoot;
	}
		
	public void init() throws ServletException
	{
		s_traceLogger.text(s_traceLogger.TRACE, "init", "servletContext is " + getServletContext());

		// Struts initialisation must run after construction, because it reaches the fields set by
		// the constructor through the overridden getters.
		super.init();
	}
	
	/**
	 * set the transcoding filter configurator
	 */	
    public void setTranscodingFilterConfigurator(TranscodingFilterConfigurator transcodingFilterConfigurator)
	{
		m_transcodingFilterConfigurator = transcodingFilterConfigurator;
	}
	
    public TranscodingFilterConfigurator getTranscodingFilterConfigurator()
	{
		return m_transcodingFilterConfigurator;
	}
}
