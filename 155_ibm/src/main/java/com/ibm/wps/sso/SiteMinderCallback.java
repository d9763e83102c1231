/*
 * Carries the three SiteMinder session values. PortalCallbackHandler.handle sets each of them from
 * its info table, so a missing key leaves that value null.
 */
package com.ibm.wps.sso;

public class SiteMinderCallback extends AbstractPortalCallback
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	private String sessionId;
	private String sessionSpec;
	private String session;
	
	public String getSession()
	{
		return session;
	}
	
	public String getSessionId()
	{
		return sessionId;
	}
	
	public String getSessionSpec()
	{
		return sessionSpec;
	}
	
	/**
	 * The handler fills this from the table entry for the SMSESSION cookie.
	 */
	public void setSession(String session)
	{
		this.session = session;
	}
	
	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}
	
	public void setSessionSpec(String sessionSpec)
	{
		this.sessionSpec = sessionSpec;
	}
}
