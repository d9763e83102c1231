package com.ibm.wps.portlets.struts;

import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.wps.struts.common.SubApplicationContext;

import javax.servlet.ServletContext;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletContext;

/**
 * Holds the context that is visible for view command components.
 * This context can as well be used by view command components 
 * to access the portlet, module, servlet, and page context.
 *
 */
public class ViewCommandExecutionContext {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2002 - All Rights reserved.";
	
	private PortletContext m_portletContext;
	private ModuleContext  m_moduleContext;
	private ServletContext m_servletContext;
	/**
	 * Stays null unless the four-argument constructor or the setter below is used.
	 */
	private PageContext    m_pageContext = null;
	
	/**
	 * Constructor for ViewCommandExecutionContext.
	 * @param portletContext
	 * @param moduleContext
	 * @param servletContext
	 */
	public ViewCommandExecutionContext(
		PortletContext portletContext,
		ModuleContext moduleContext,
		ServletContext servletContext)
	{
		m_portletContext = portletContext;
		m_moduleContext  = moduleContext;
		m_servletContext = servletContext;
	}
		/**
		 * Constructor for ViewCommandExecutionContext, which includes a pageContext.
		 * @param portletContext
		 * @param moduleContext
		 * @param servletContext
		 * @param pageContext
		 */	
	public ViewCommandExecutionContext(
		PortletContext portletContext,
		ModuleContext moduleContext,
		ServletContext servletContext,
		PageContext pageContext) 
	{
		m_portletContext = portletContext;
		m_moduleContext  = moduleContext;
		m_servletContext = servletContext;
		m_pageContext    = pageContext;	
	}

	/**
	 * Returns the PortletContext of the running portlet.
	 * @return PortletContext of the running portlet.
	 */
	public PortletContext getPortletContext() 
	{
		return m_portletContext;
	}

	/**
	 * Returns the SubApplicationContext of the running portlet.
	 * @return SubApplicationContext the SubApplicationContext of the running portlet.
	 */
	public SubApplicationContext getSubApplicationContext() 
	{
		// Returns the same field as getModuleContext, which compiles only because a ModuleContext
		// is a SubApplicationContext.
		return m_moduleContext;
	}

	/**
	 * Returns the ModuleContext of the running portlet.
	 * @return ModuleContext of the running portlet.
	 */
	public ModuleContext getModuleContext() 
	{
		return m_moduleContext;
	}

	/**
	 * Set the ModuleContext.
	 * @param moduleContext
	 */
	public void setModuleContext(ModuleContext moduleContext) 
	{
		// Also changes what getSubApplicationContext returns.
		m_moduleContext = moduleContext;
	}
		
	/**
	 * Returns the ServletContext of the running portlet.
	 * @return ServletContext of the running portlet.
	 */
	public ServletContext getServletContext() 
	{
		return m_servletContext;
	}

	/**
	 * Returns the current page context.
	 * @return page context
	 */
	public PageContext getPageContext() 
	{
		return m_pageContext;
	}

	/**
	 * Set the current page context.
	 */
	public void getPageContext(PageContext pageContext) 
	{
		// Although named getPageContext, this overload stores the page context; it differs from
		// the getter only by its parameter.
		m_pageContext = pageContext;
	}

}
