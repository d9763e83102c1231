package com.ibm.wps.sso;

import java.io.IOException;
import java.util.Hashtable;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the CallbackHandler that the Portal uses when executing 
 * Callback requests from the LoginModule. Each supported callback
 * is filled from the information table the handler was created with.
 * @see com.ibm.wps.sso.AbstractPortalLoginModule
 */
public class PortalCallbackHandler implements CallbackHandler
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	
	// next several members are generic
	public static final String REQUEST_KEY 			= "REQUEST";
	public static final String USER_ID_KEY 			= "USER_ID";
	public static final String USER_DN_KEY 			= "USER_DN";
	// next members are the SiteMinder session keys
	public static final String SM_SESSION_ID_KEY 	= "sm_serversessionid";
	public static final String SM_SESSION_SPEC_KEY 	= "sm_serversessionspec";
	public static final String SM_SESSION_NAME 		= "SMSESSION";
	public static final String SM_SESSION_KEY 		= "cookie." + SM_SESSION_NAME;
	
	
	private Hashtable info = null;
	
	/**
	 * This constructor takes in the table of information that is
	 * handed to the callbacks.
	 * @param info		the information used to fill the callbacks
	 */
	public PortalCallbackHandler(Hashtable info)
	{
		this.info = info;
	}

	/**
	 * This method will examine the array of Callbacks and set
	 * the matching information into each supported callback.
	 */
	public void handle(Callback[] cb) throws IOException, UnsupportedCallbackException
	{
		for (int i = 0; i < cb.length; ++i)
		{
			Callback c = cb[i];
			if (c instanceof UserDNCallback)
			{
				((UserDNCallback)c).setUserDn(info);	
			}
			else if (c instanceof WebSealCallback)
			{
				((WebSealCallback)c).setWebSealInfo(info);
			}
			else if (c instanceof SiteMinderCallback)
			{
				SiteMinderCallback smcb = (SiteMinderCallback)c;
				
				String sm_serversessionid = (String)info.get(SM_SESSION_ID_KEY);
				String sm_serversessionspec = (String)info.get(SM_SESSION_SPEC_KEY);
				String session = (String)info.get(SM_SESSION_KEY);

				smcb.setSessionId(sm_serversessionid);
				smcb.setSessionSpec(sm_serversessionspec);
				smcb.setSession(session);
			}
			else if (c instanceof SSMCallback)
			{
				SSMCallback ssmcb = (SSMCallback)c;
				ssmcb.setSSMInfo( (HttpServletRequest)info.get(REQUEST_KEY));
			}
			else
			{
				throw new UnsupportedCallbackException(c, "Unsupported Callback " + c.getClass().getName());
			}
		}
	}
	
}
