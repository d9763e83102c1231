/*
 * Answers parameter lookups from the tracker's parameter map for the current run data, but only
 * while no target portlet ID is set as a request attribute. Once one is set it returns null, and
 * the base wrapper then reports no parameters.
 */
package com.ibm.wps.engine.pe.wrappers;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class LegacyRequestWrapper extends BaseRequestWrapper {

	final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";	
	
	public LegacyRequestWrapper(HttpServletRequest request) {
		super(request);
	}

    protected Map _getParameterMap() {
        if (getRequest().getAttribute("com.ibm.wps.engine.pe.targetportletid") == null) {
            RunData runData = RunData.from(getRequest());
            return Tracker.getParameterMap(runData);
        }
        return null;
    }
}
