/*
 * Reads a JSR 168 portlet's init parameters from the portlet model into a name-to-value map, and
 * looks up a single parameter by name. A null portlet gives null from both methods, so the single
 * lookup cannot tell a null portlet from a missing name.
 */
package com.ibm.etools.struts.portlet.nature;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletType;

import java.util.HashMap;
import java.util.Iterator;

public class StrutsPortletJSR168Util {

	/**
	 * @param portlet
	 * @return HashMap
	 */
	public static HashMap getPortletInitParams(PortletType portlet) {
		if (portlet == null)
			return null;
		HashMap initParams = new HashMap();
		Iterator it = portlet.getInitParam().iterator();
		InitParamType initParam;
		while (it.hasNext()) {
			initParam = (InitParamType) it.next();
			// Null list entries are skipped. When two parameters share a name, the later one in
			// list order overwrites the earlier one in the map.
			if (initParam != null)
				initParams.put(initParam.getName().getValue(), initParam.getValue().getValue());
		}
		return initParams;
	}

	/**
	 * @param portlet
	 * @param portletInitParamName
	 * @return String
	 */
	public static String getPortletInitParam(PortletType portlet, String portletInitParamName) {
		// The whole map is rebuilt on every call, so looking up several names repeats the full
		// scan each time.
		HashMap initParams = getPortletInitParams(portlet);
		if (initParams == null)
			return null;
		return (String) initParams.get(portletInitParamName);
	}

}
