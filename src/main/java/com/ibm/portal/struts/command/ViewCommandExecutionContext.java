package com.ibm.portal.struts.command;

import com.ibm.wps.struts.common.ModuleContext;

import javax.portlet.PortletContext;
import javax.servlet.ServletContext;
import javax.servlet.jsp.PageContext;

/**
 * What a view command runs in: the portlet's context, the Struts module, the web application's
 * servlet context and, when a command runs inside a page, its page context.
 */
public class ViewCommandExecutionContext {

	private PortletContext m_portletContext;
	private ModuleContext  m_moduleContext;
	private ServletContext m_servletContext;
	private PageContext    m_pageContext = null;

	public ViewCommandExecutionContext(
		PortletContext portletContext,
		ModuleContext moduleContext,
		ServletContext servletContext)
	{
		m_portletContext = portletContext;
		m_moduleContext  = moduleContext;
		m_servletContext = servletContext;
	}

	public ViewCommandExecutionContext(
		PortletContext portletContext,
		ModuleContext moduleContext,
		ServletContext servletContext,
		PageContext pageContext)
	{
		this(portletContext, moduleContext, servletContext);
		m_pageContext = pageContext;
	}

	public PortletContext getPortletContext()
	{
		return m_portletContext;
	}

	public ModuleContext getModuleContext()
	{
		return m_moduleContext;
	}

	public void setModuleContext(ModuleContext moduleContext)
	{
		m_moduleContext = moduleContext;
	}

	public ServletContext getServletContext()
	{
		return m_servletContext;
	}

	public PageContext getPageContext()
	{
		return m_pageContext;
	}
}
