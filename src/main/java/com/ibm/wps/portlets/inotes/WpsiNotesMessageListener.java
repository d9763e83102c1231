/*
 * Handles portlet messages: for one named "iNotes Config", it copies the server name, database
 * and, under password authentication, the user name and password from the message parameters into
 * this portlet's persistent data, then stores it. Any parameter missing from the message leaves
 * the stored value as it was. Storage errors are logged and not rethrown.
 */
package com.ibm.wps.portlets.inotes;

import java.io.IOException;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.Event;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.MessageListener;

/**
 * Stores the iNotes configuration sent by another iNotes portlet
 */

public class WpsiNotesMessageListener
	implements MessageListener
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";	
	
	public WpsiNotesMessageListener()
	{
		super();
	}

	public void messageReceived(MessageEvent event)
	{
		// Both casts throw ClassCastException unless the message is a WpsiNotesMessage and the
		// receiving portlet is a WpsiNotesPortlet.
		WpsiNotesMessage message = (WpsiNotesMessage)event.getMessage();
		WpsiNotesPortlet portlet = 
			(WpsiNotesPortlet)event.getPortlet();	
		
		PortletConfig portletConfig = portlet.getPortletConfig();
		PortletContext portletContext = portletConfig.getContext();
		PortletLog log = portletContext.getLog();
		
		if (message.getMessageName().equals("iNotes Config"))
		{
			PortletRequest request = event.getRequest();
			PortletData data = request.getData();

			Map paramMap = message.getParameters();
			try
			{
				String baseUrl = (String)(paramMap.get("serverName"));
				if(baseUrl!=null){
					data.setAttribute("serverName", baseUrl);
				}
				String db = (String)(paramMap.get("nsfDatabase"));
				if(db!=null){
					data.setAttribute("nsfDatabase", db);
				}
				// The auth method comes from the receiver's own data, not the message; when absent
				// it defaults to "UsePW", so credentials are saved. The check is case-sensitive,
				// so "usepw" would skip them.
				String authMethod = (String)data.getAttribute("authMethod");
				if(authMethod == null){
					authMethod = WpsiNotesPortlet.USE_PW;
				}
				if(authMethod.equals(WpsiNotesPortlet.USE_PW)){
					// Only store the username/password for this case
					String userName = (String)(paramMap.get("userName"));
					if(userName!=null){
						data.setAttribute("userName", userName);
					}
					String pw = (String)(paramMap.get("password"));
					if(pw!=null){
						data.setAttribute("password", pw);
					}	
				}
			
				data.store(); // Have to store because we are not in a request dispatch
			}
			catch (AccessDeniedException ade)
			{
				// messageReceived declares no checked exceptions, so failures end here as log
				// entries only.
				log.error("<i><b>Couldn't write the persistence data, because there was an Access Denied error" + "</b></i><br>");
			}
			catch (java.io.IOException ioe)
			{
				log.error("<i><b>Couldn't write the persistence data, because there was an IO error" + "</b></i><br>");
			}
		}

	}
}
