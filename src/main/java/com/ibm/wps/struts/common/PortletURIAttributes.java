/*
 * Holds what a caller wants in a portlet URI: a text URI type, "standard" by default and matched
 * case-insensitively against the int constants, and a window state that stays null until set.
 */
package com.ibm.wps.struts.common;

/**
 * Attributes used in construction of a portlet URI
 */
public class PortletURIAttributes
{    
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 0000-A00, (C) Copyright Example Vendor 2002 - All Rights reserved.";

	/*
	 * Types of URI to be generated.
	 */
	public static final int STANDARD_URL = 1;
	public static final int RETURN_URL = 2;

	private String m_uriType = "standard";
	private String m_windowState = null;
	
	
	public String getUriType() 
	{
		return m_uriType;
	}

	public void setUriType(String uriType) 
	{
		m_uriType = uriType;
	}

	/**
	 * Maps the int to its text before comparing, so any int other than 1 or 2 counts as standard;
	 * isUriType(99) is true on a default instance. m_uriType must not be null here.
	 */
	public boolean isUriType(int typeOfURI) 
	{
		boolean boo = false;
		String uriType = "standard";
		if (typeOfURI == RETURN_URL)
		{
			uriType = "return";
		} else if (typeOfURI == STANDARD_URL)
		{
			uriType = "standard";
		}

		if (m_uriType.equalsIgnoreCase(uriType))
		{
		    boo = true;
		}
		return boo;
	}

	public String getWindowState() 
	{
		return m_windowState;
	}

	public void setWindowState(String windowState) 
	{
		m_windowState = windowState;
	}
}
