package com.ibm.portal.struts.common;

/**
 * The attributes of a portlet URI that the Struts portlet framework creates: its type
 * ("standard" or "return"), and the window state and portlet mode it asks for (null keeps the
 * current ones).
 */
public class PortletURIAttributes
{
	public static final int STANDARD_URL = 1;
	public static final int RETURN_URL = 2;

	private String m_uriType = "standard";
	private String m_windowState = null;
	private String m_portletMode = null;

	public String getUriType()
	{
		return m_uriType;
	}

	public void setUriType(String uriType)
	{
		m_uriType = uriType;
	}

	public boolean isUriType(int typeOfURI)
	{
		return m_uriType.equalsIgnoreCase(typeOfURI == RETURN_URL ? "return" : "standard");
	}

	public String getWindowState()
	{
		return m_windowState;
	}

	public void setWindowState(String windowState)
	{
		m_windowState = windowState;
	}

	public String getPortletMode()
	{
		return m_portletMode;
	}

	public void setPortletMode(String portletMode)
	{
		m_portletMode = portletMode;
	}
}
