package com.ibm.wps.state.accessors.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * The base class for all URL accessor factories.
 */
public class BaseURLAccessorFactory {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Used to log messages for this class. */
	private static final Logger cLogger = LogManager.getLogManager().getLogger(BaseURLAccessorFactory.class);

	/**
	 * Change the clone depending on certain states:
	 * 
	 * If currently in the action phase, then use the targetless clone version.
	 * 
	 * @param clone The clone value which has been received by the factory.
	 * @param request The current request.
	 * @return The clone value adjusted for the situations handled in the method description.
	 */
	protected com.ibm.portal.state.Constants.Clone getPhaseScopedClone(
			com.ibm.portal.state.Constants.Clone clone,
			HttpServletRequest request) {
			
		// in the action phase use the targetless clone variants
		if (request.getAttribute(com.ibm.wps.engine.Constants.ACTION_PHASE) != null) {
				
			// The logging flag is read once so both trace calls agree.
			boolean logging = cLogger.isLogging(112);	
			if(logging) {
				cLogger.text(112, "getPhaseScopedClone", "ActionPhase detected, checking Clone {0}",new Object[]{clone});
			}
			
			com.ibm.portal.state.Constants.Clone retClone = clone;
			// Identity comparison, so the clone constants must be singletons.
			if (com.ibm.wps.state.Constants.DEEP_COPY == clone) {
				// Any other clone value, including one already targetless, is returned unchanged.
				retClone = com.ibm.wps.state.Constants.TARGETLESS_DEEP_COPY;
				
			} else if (clone == null || com.ibm.wps.state.Constants.SMART_COPY == clone) {
				// In the action phase a null clone counts as a smart copy.
				retClone = com.ibm.wps.state.Constants.TARGETLESS_SMART_COPY;		
			}
			if(logging) {
				cLogger.text(112, "getPhaseScopedClone", "Changed Clone is {0}",new Object[]{retClone});
			}
			return retClone;	
		}
		
		// Outside the action phase the clone is returned as passed, including null.
		return clone;
	}
}
