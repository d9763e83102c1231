/*
 * Reports whether the cell holds a deployment manager, kept as a single cache entry keyed on
 * isDmgr. updateConfig gets the flag from getServerType, which scans ServerEntry objects under
 * each ServerIndex in the config service, and caches it. updateStatus reloads the whole config
 * when the cached timestamp is stale. getStatus returns the first cached value, or a
 * "Configuration": "updating" placeholder when there is no cache. getServerInfo runs these steps
 * in order: configure if needed, refresh, then read.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

/**
 * CellHealthParameter displays deployment manager self status
 * 
 * 
 */
public class CellHealthParameter extends AbstractHealthParameter {

	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor Inc. 2009.";
	public static final String CLASS_NAME = CellHealthParameter.class
			.getName();

	/**
	 * Constructor
	 * 
	 * @param producer
	 */
	public CellHealthParameter(Producer producer) {
		super(producer);
		setType("serverType"); 
		setTypeId(11);
		setConfigured(false);
		// Cache entries are keyed on the isDmgr field alone.
		ArrayList keyIdentifier = new ArrayList(1);
	    keyIdentifier.add("isDmgr");
	    setKeyIdentifiers(keyIdentifier);
		
	}

	/**
	 * Get server status, this is a generic Dmgr status method using synchronized to guard
	 * the status cache object;
	 * 
	 * @param minIdleTime
	 * @param maxIdleTime
	 * @param filter
	 * @return
	 */

	@Override
	public synchronized JSONObject getStatus(long minIdleTime, long maxIdleTime,
			KeyValueQueryFilter filter) {
		
		String methodName = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject status = new JSONObject();
	
		JSONObject key = null;
		
		if (this.getCache() != null){
			// The loop runs over a copy of the cache, so later changes to the shared cache do not
			// affect it.
			Map c = new HashMap();
			c.putAll(this.getCache());
			Set keys = c.keySet();
			if (keys == null) {
				status.put("Configuration", "updating");
				HealthMonitorUtils.logExit(CLASS_NAME, methodName + " keys == null)");
				return status;
			} else {
	            Iterator iter = keys.iterator();
				while (iter.hasNext()) {
					key = (JSONObject) iter.next();
					if (key == null){
						continue;
					}
					// the first non-null entry is the status
					status = (JSONObject) c.get(key);
					break;
				}
    		}	
    	} else {
    		// Until a cache exists, callers get only the placeholder object.
    		status.put("Configuration", "updating");
    	}
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return status;
	}
	
	/**
	 * getServerInfo return deployment manager status
	 * 
	 * @return
	 */
	public JSONObject getServerInfo() {
		String methodName = "getServerInfo";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " isConfigured(): " + isConfigured());
        if (!isConfigured()) {
        	this.updateConfig();
        }
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " isConfigured(): " + isConfigured() + " before getStatus ");
        // The idle times and null filter are passed only to fit the signature, because
        // updateStatus and getStatus in this class never read them.
        this.updateStatus(0L, 1000L, null);
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " after updateStatus ");

        JSONObject statusInfo  = getStatus(0L, 1000L, null);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return statusInfo;
    }

	/**
	 * updateConfig update deployment manager status cache
	 */
	@Override
	public void updateConfig() {

		String methodName = "updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject result = new JSONObject();
		
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before call getServerType");
		// If the config service throws, getServerType returns an empty object with no flag or
		// timestamp, and that object is still cached below.
		result = this.getServerType();
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after call getServerType");
		
		setupOneCacheEntry(result, getKeyIdentifiers());

		// The parameter counts as configured even when the lookup failed.
		setConfigured(true);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return;
	}

	/**
	 * updateStatus is used to update deployment manager status
	 */
	@Override
	public void updateStatus(long minIdleTime, long maxIdleTime,
			KeyValueQueryFilter filter) {

		String methodName = "updateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		Object key = null;
		JSONObject status = null;

		Map c = new HashMap();
		// As in getStatus, the loop works on a copy, so the reload in updateConfig does not change
		// the map being iterated.
		c.putAll(this.getCache());

		if (c != null) {
			 Iterator iter = c.keySet().iterator();
			 while (iter.hasNext()) {
				  key = iter.next();
				  status = (JSONObject) c.get(key);
				  if (status == null){
					  continue;
				  }	  
				  // Staleness is decided by HealthMonitorUtils.updateRequired from the entry's
				  // "timestamp" string and getCacheRefreshRate().
				  if (HealthMonitorUtils.updateRequired((String) status.get("timestamp"),getCacheRefreshRate())) {
					   // a single refresh reloads the whole configuration
					   this.updateConfig();
					   // One reload replaces the entry, so going on over the old copy would only
					   // risk a second reload.
					   break;
				 }
			 }
		} 
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return;
	}
    /** 
     * Determines whether the cell contains a deployment manager.
     * 
     * @return status object with the isDmgr flag
     */
	public JSONObject getServerType(){
		String methodName = "getServerType";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		Session session = this.getProducer().getManagementSession();
		
		JSONObject typeStatus = new JSONObject();

		boolean isDmgr = false;
		String serverName = "";
		
		ConfigService cs = HealthMonitorServlet.getConfigService(); 
		ObjectName[] serverIndex;
		try {
			// Each ServerIndex config object lists the ServerEntry objects of its servers, and
			// those entries are searched below.
			serverIndex = cs.resolve(session, "ServerIndex");
	
		
			for (int i = 0, length = serverIndex.length; i < length; i++) {
							
				ObjectName[] col = cs.queryConfigObjects(session, serverIndex[i], ConfigServiceHelper.createObjectName(null, "ServerEntry"), null);	
				for (int j = 0; j < col.length; j++) {
					ObjectName entry = col[j];
						String type = (String) cs.getAttribute(session, entry, "serverType");
						// The search stops at the first entry whose serverType is
						// DEPLOYMENT_MANAGER, ignoring case.
						if (type.equalsIgnoreCase("DEPLOYMENT_MANAGER")) {
							serverName = (String) cs.getAttribute(session, entry, "serverName"); 
							isDmgr = true;
							break;
						} 
				}	
				// This exits the outer loop too, so no more ServerIndex objects are read once the
				// flag is set.
				if (isDmgr) {
					break;
				}	
			}
			// These fields are set only when the whole scan succeeds; on either exception
			// typeStatus stays empty.
			typeStatus.put("isDmgr", isDmgr);
			typeStatus.put("timestamp", HealthMonitorUtils.getISO8601DateString());
			typeStatus.put("Configuration","complete");

		} catch (ConfigServiceException e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "157");
		} catch (ConnectorException e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "160");
		}
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return typeStatus;
		
	}
	
	/**
	 * Clears the cached entry through invalidateCache from the superclass and adds only trace
	 * logging around it.
	 */
	@Override
	public void resetCacheStatus(){		   
		   
		   String methodName = "resetCacheStatus";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		   
		   invalidateCache();
		   HealthMonitorUtils.logExit(CLASS_NAME, methodName + " after invalidateCache.");
		   
		   return;
	   }
	
}
