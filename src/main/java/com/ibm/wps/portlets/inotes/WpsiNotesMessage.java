package com.ibm.wps.portlets.inotes;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletMessage;

/**
 * A simple message object that can be passed between portlets using a
 * portlet message.  The messageName defines the message, and the 
 * hashmap holds the parameters of that message.
 */
public class WpsiNotesMessage
implements PortletMessage
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";	
	private String m_messageName = null;
	private HashMap m_paramMap = null;		

	public WpsiNotesMessage()
	{
		m_paramMap = new HashMap();
	}

	public WpsiNotesMessage (String messageName)
	{
		this();
		setMessageName(messageName); 
	}

	public void setMessageName (String messageName)
	{
		m_messageName = messageName;
	}

	public String getMessageName()
	{
		return m_messageName;
	}

	public void addParameter(String paramName, String paramValue)
	{
		m_paramMap.put(paramName, paramValue);
	}

	public String getParameter(String paramName)
	{
		return (String)m_paramMap.get(paramName);
	}

	public Map getParameters()
	{
		return m_paramMap;
	}

}
