package com.ibm.wps.sso;

import java.util.Hashtable;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

/**
 * The <code>PortalCallbackHandler</code> class expects a <code>java.util.Hashtable</code> that 
 * contains the key-value pairs read by the supported callbacks (WebSeal, SiteMinder and SSM).</p>
 */
public class PortalCallbackHandler implements javax.security.auth.callback.CallbackHandler
{
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with IBM Corp.";
  /**
   * <p>Requested object, i.e., the HttpServletRequest object. For a servlet container, this is required and MUST contain the 
   * <code>HTTPServletRequest</code> object belonging to the user.</p>
   */
  public static final String REQUEST_KEY = "REQUEST";
  /**
   * <p>User Identity String - preset by the Server</p>
   */  
  public static final String USER_ID_KEY = "USER_ID";
  /**
   * <p>Used as a key to an entry in the info Hashtable for the user's distinguished name.</p>
   */  
  public static final String USER_DN_KEY = "USER_DN";

  public static final String SM_SESSION_ID_KEY = "sm_serversessionid";
  public static final String SM_SESSION_SPEC_KEY = "sm_serversessionspec";
  public static final String SM_SESSION_NAME = "SMSESSION";
  public static final String SM_SESSION_KEY = "cookie." + SM_SESSION_NAME;

  private Hashtable info = null;
  public PortalCallbackHandler(Hashtable info)
  {
    this.info = info;
  }

  public void	handle(javax.security.auth.callback.Callback[] callbacks)
        throws java.io.IOException, javax.security.auth.callback.UnsupportedCallbackException
  {
    for(int i = 0; i < callbacks.length; i++)
  	{
	  Callback current = callbacks[i];  
	  if (current instanceof WebSealCallback)
	  {
		WebSealCallback wc = (WebSealCallback)current;
		wc.setWebSealInfo(info);
	  }
	  else if (current instanceof SiteMinderCallback)
	  {  
		SiteMinderCallback sc = (SiteMinderCallback)current;
		String sessionId = (String)info.get(SM_SESSION_ID_KEY);
		String sessionSpec = (String)info.get(SM_SESSION_SPEC_KEY);
		String session = (String)info.get(SM_SESSION_KEY);
		sc.setSessionId(sessionId);
		sc.setSessionSpec(sessionSpec);
		sc.setSession(session);
	  }
	  else if (current instanceof SSMCallback)
	  {
           	SSMCallback sc = (SSMCallback) current;
           	HttpServletRequest request = (HttpServletRequest) info.get(REQUEST_KEY);
            sc.setSSMInfo(request);
          }
	  else
	  {
		throw new javax.security.auth.callback.UnsupportedCallbackException(current, "Unsupported Callback " + current.getClass().getName());
	  }
    }
  }
}
