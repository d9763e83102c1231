/*
 * Ensures that each request with an existing session has one PropertyBrokerGlobalSessionData under
 * a fixed attribute key, creating and storing it in the session when absent. The same object is
 * then also set on the request under that key. No session is ever created here, and endRequest
 * does nothing.
 */
package com.ibm.wps.propertybroker.listeners;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.common.PropertyBrokerGlobalSessionData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PortalServletRequestListener implements RequestEventListener {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Tracing (logging)
	private static final Logger cLogger = LogManager.getLogManager().getLogger(PortalServletRequestListener.class);






	public void	beginRequest(HttpServletRequest pRequest)
	{
		final String lMethodName = "beginRequest";

		// resolving logging entry
		final boolean isLoggingEntry = cLogger.isLogging(112);

		// The level is read once, so entry, creation text and exit traces all follow the same
		// decision within one call.
		if (isLoggingEntry) {
			cLogger.entry(112, lMethodName);
		}

		// Stays null when there is no session, so the exit trace then logs null.
		Object lGlobaldata = null;
		
		// get session
		HttpSession lHttpSession = pRequest.getSession(false);

		// With getSession(false) a session-less request yields null; then neither the session nor
		// the request gets the data.
		if (lHttpSession != null) {
			// lookup global session data
			lGlobaldata = lHttpSession
					.getAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData");

			if (lGlobaldata != null) {
				// This type check runs only with assertions enabled; otherwise whatever object
				// sits under the key is passed on to the request unchanged.
				assert (lGlobaldata instanceof PropertyBrokerGlobalSessionData);

			} else {

				lGlobaldata = new PropertyBrokerGlobalSessionData();
				
				if (isLoggingEntry) {
					cLogger.text(112, lMethodName,
							"no PropertyBrokerGlobalSessionData found, need to initialize in this session "
									+ lGlobaldata);
				}
				// Same key that UserSessionCreationListener.start fills, so this only covers
				// sessions still lacking the data.
				lHttpSession.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", lGlobaldata);
			}
			
			// expose the global session data on the request as well
			pRequest.setAttribute("com.ibm.portal.propertybroker.PropertyBrokerGlobalSessionData", lGlobaldata);

		}
		if (isLoggingEntry) {
			cLogger.exit(112, lMethodName, lGlobaldata);
		}
	}
	/**
	 * No cleanup is done at request end; the request attribute is left in place.
	 */
	public void endRequest(HttpServletRequest pRequest) {
		
		//nothing
	}
	
}
