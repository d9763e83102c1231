package com.ibm.wps.wsrp.consumer.std;

import javax.servlet.http.HttpSession;

/**
 *  Interface for the consumer side component, which is responsible for
 *  fetching the webapp session.
 */
public interface SessionHandler extends com.ibm.wps.wsrp.consumer.SessionHandler
{
	/**
	 * Interface fields are implicitly public, static and final, so every implementation shares
	 * this one constant string.
	 */
	static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 *  Sets the current session of the web-application on the handler
	 */
	public void setSession(HttpSession session);
}
