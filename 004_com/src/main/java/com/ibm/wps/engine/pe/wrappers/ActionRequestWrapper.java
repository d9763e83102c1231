/*
 * Builds the parameter view of an action request for one portlet window from two sources: the
 * action parameters the state manager stored for that window, and the parameters of the underlying
 * request.
 */
package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.pe.StateManager;
import com.ibm.wps.engine.pe.factory.FactoryAccess;
import com.ibm.wps.engine.pe.factory.StateManagerFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ActionRequestWrapper extends BaseRequestWrapper {

	final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
	
	private Locale locale = null;
	
	public ActionRequestWrapper(HttpServletRequest request, ObjectID portletWindowID) {
		super(request);
		
		// get the ActionState from the request
		//
		StateManagerFactory stateManagerFactory = FactoryAccess.getStateManagerFactory();
		StateManager stateManager = stateManagerFactory.getStateManager();
        Map actionStateMap = stateManager.getActionStateMap(this.getRequest());
        // The action state map is keyed by portlet window ID, so a window with no stored action
        // parameters yields null here.
        Map actionParameterMap = (Map)actionStateMap.get(portletWindowID);
        Map requestParameterMap = request.getParameterMap();
		// If both sources are null, parameterMap stays null and the base wrapper reports no
		// parameters.
		if ((actionParameterMap != null) || (requestParameterMap != null)) {
			super.parameterMap = new HashMap();

			// Action parameters go in first, so a name that the request also sends ends up with
			// only the request's array, which replaces the stored one rather than merging with it.
			if (actionParameterMap != null)
				super.parameterMap.putAll(actionParameterMap);

			// add the request parameters to the parameter map
			//
			if (requestParameterMap != null)
				super.parameterMap.putAll(requestParameterMap);
		}
	}
}
