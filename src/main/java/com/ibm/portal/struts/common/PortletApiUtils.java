package com.ibm.portal.struts.common;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Gives Struts actions and the framework access to the portlet API behind the servlet request
 * of a Struts portlet: its portlet request and response, portlet URLs that run a Struts action,
 * and the view command that renders next. The portlet registers its implementation with
 * setUtilsInstance().
 */
public abstract class PortletApiUtils
{
	private static PortletApiUtils s_instance = null;

	/** Forms are namescoped unless setNamescopeForm(false) is called. */
	protected static boolean s_namescopeForm = true;

	private String m_defaultPortletActionName = "org.apache.struts.util.DefaultPortletActionName";
	private String m_strutsActionParameterName = "org.apache.struts.util.StrutsActionPortletParameterName";

	public static PortletApiUtils getUtilsInstance()
	{
		return s_instance;
	}

	public static void setUtilsInstance(PortletApiUtils implementation)
	{
		s_instance = implementation;
	}

	public String getDefaultPortletActionName()
	{
		return m_defaultPortletActionName;
	}

	public void setDefaultPortletActionName(String defaultPortletActionName)
	{
		m_defaultPortletActionName = defaultPortletActionName;
	}

	public String getStrutsActionParameterName()
	{
		return m_strutsActionParameterName;
	}

	public void setStrutsActionParameterName(String name)
	{
		m_strutsActionParameterName = name;
	}

	public static void setNamescopeForm(boolean namescopeForm)
	{
		s_namescopeForm = namescopeForm;
	}

	public static boolean isFormNamescoped()
	{
		return s_namescopeForm;
	}

	public abstract Object getPortletRequest(HttpServletRequest request);

	public abstract Object getPortletResponse(HttpServletRequest request);

	public abstract Object getPortletResponse(HttpServletResponse response, HttpServletRequest request);

	public abstract Object createPortletURIWithStrutsURL(HttpServletRequest request, String strutsUrl, PortletURIAttributes uriAttributes);

	public abstract Object createStrutsPortletURL(HttpServletRequest request, HttpServletResponse response, String strutsUrl, PortletURIAttributes uriAttributes);

	/**
	 * Sets the command (a Struts path) that renders the portlet in the given portlet mode.
	 */
	public abstract void createCommand(String commandName, HttpServletRequest request, HttpServletResponse response, String mode) throws ServletException;
}
