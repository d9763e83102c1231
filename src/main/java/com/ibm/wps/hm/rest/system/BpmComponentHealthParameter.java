/*
 * Reports BPM component status through the application health logic of its superclass, keying each
 * entry on component name and deployment target. The config load hands those keys to
 * getApplicationInfo and marks the parameter configured even if loading throws. moduleFilter keeps
 * an entry only when its deploymentTarget matches, ignoring case, one of the filter's deployment
 * targets. The first call for a filter works these targets out and stores them on the filter.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * BpmComponentHealthParameter to obtain BPM Component (Application) Status
 * 
 */

public class BpmComponentHealthParameter extends ApplicationHealthParameter{
	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor Inc. 2009.";
	public static final String CLASS_NAME = BpmComponentHealthParameter.class.getName();
	  
	/**
	 * Constructor;
	 * 
	 * @param producer
	 */
	
	public BpmComponentHealthParameter(Producer producer) {
		super(producer);
		setType("bpmComponents"); // title name
		setTypeId(6);
		setConfigured(false);
		ArrayList keyIdentifier = new ArrayList(2);
	    keyIdentifier.add("name");
	    keyIdentifier.add("deploymentTarget");
	    // The cache key of each component is built from these two fields, in this order.
	    setKeyIdentifiers(keyIdentifier);
	}
	
	@Override
	public void updateConfig(){
		String methodName = "updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
		try {
		  this.getApplicationInfo(true, getKeyIdentifiers());
		}catch(Exception ex){
		    HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
		    FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "54");
		}
		
		// This runs after the catch, so a failed load still leaves the parameter marked
		// configured.
		setConfigured(true);
	    HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return;
	}
	
	/**
	 * filter result based on the query parameter deploymentTarget
	 * 
	 * 
	 * @param value
	 * @param filter
	 * @return the given value if its deployment target matches, otherwise null
	 */
	
	@Override
	public JSONObject moduleFilter(JSONObject value,KeyValueQueryFilter filter){

		String methodName = "moduleFilter";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject modules = null;
		SortedSet dts = filter.getDeploymentTargets();
		if (dts == null) {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "(dts == null)");
			// The targets are stored on the filter, so later entries checked with the same filter
			// reuse them instead of working them out again.
			dts = this.setupDeploymentTargets(filter);
			filter.setDeploymentTargets(dts);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " dts: " + dts);
		}
		
		String dTgt = (String) value.get("deploymentTarget");
    	if (dts != null) {
			HealthMonitorUtils.logDebug(CLASS_NAME,methodName,"(dts != null)");
			Iterator iter = dts.iterator();
    		String depTgt = "";
			while (iter.hasNext()) {
				depTgt = (String) iter.next();
				if (depTgt == null) {
					// A null target becomes an empty string so the comparison below always gets a
					// non-null argument.
					depTgt = "";
				}
				// For example, an entry with target "Cluster1" matches a filter target "cluster1",
				// and the loop stops at the first match.
				if (dTgt.equalsIgnoreCase(depTgt)) {
					modules = value;
					break;
				}
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return modules;

	}  
	
}
