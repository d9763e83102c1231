/*
 * When a user session starts, stores a new PropertyBrokerGlobalSessionData in the request's
 * existing session under the key PortalServletRequestListener also reads. If the request has no
 * session, nothing is stored and none is created. The timeout, end and login-failure callbacks do
 * nothing.
 */
package com.ibm.wps.propertybroker.listeners;

import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * When a new user session is created, new property broker global session
 * data is stored in that session
 */
public class UserSessionCreationListener implements UserSessionEventListener {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger for this class.
	 */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(UserSessionCreationListener.class);

	

	/**
	 * @see com.ibm.portal.events.UserSessionEventListener#start(javax.servlet.http.HttpServletRequest)
	 */
	public void start(HttpServletRequest pRequest) {

		final String lMethodName = "start";

		// resolving logging entry
		final boolean isLoggingEntry = cLogger.isLogging(112);

		if (isLoggingEntry) {
			cLogger.entry(112, lMethodName);
		}
		
		// get session
		HttpSession lHttpSession = pRequest.getSession(false);

		if (lHttpSession != null) {
			// Unlike beginRequest, this replaces any object already under the key, discarding
			// earlier data.
			PropertyBrokerGlobalSessionData lGlobaldata = new PropertyBrokerGlobalSessionData();
			lHttpSession.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", lGlobaldata);
		}

		if (isLoggingEntry) {
			// Logs the session itself, or null when there was none.
			cLogger.exit(112, lMethodName, lHttpSession);
		}
	}

	/**
	 * Timeout, session end and failed login leave the session attribute untouched.
	 */
	public void timedOut(HttpSession pSession) {
	}

	
	public void end(HttpServletRequest pRequest) {
	}
	
	public void loginFailed(HttpServletRequest pRequest, int pFailCount) {
	}
}
