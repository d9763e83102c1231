package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wbiserver.manualrecovery.QueryFilters;
import com.ibm.websphere.management.AdminClient;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.management.ObjectName;

/**
 * The FailedEventHealthParameter class represents the Failed Events data for all the SCA modules.
 * <p>
 * 
 */
public class FailedEventHealthParameter extends AbstractHealthParameter {

	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";

	public static final String CLASS_NAME = FailedEventHealthParameter.class.getName();

	/**
	 * The epoch instant, stamped on placeholder entries in place of a real update time.
	 */
	private static final String resetDate;
	static {
		synchronized (HealthMonitorUtils.ISO8601_FORMAT) {
			resetDate = HealthMonitorUtils.ISO8601_FORMAT.format(new Date(0));
		}
	}


	/**
	 * Initializes the failed event health parameter.
	 */
	public FailedEventHealthParameter(Producer producer) {
		super(producer);
		setType("failedEvents");
		setTypeId(9);
		setConfigured(false);
		// These names must match the fields put into each cache entry in
		// updateOneModuleStatusGetFE, because the cache key is built from them.
		ArrayList keyIdentifiers = new ArrayList(4);
		keyIdentifiers.add("moduleName");
		keyIdentifiers.add("moduleVersion");
		keyIdentifiers.add("cellId");
		keyIdentifiers.add("module");
		setKeyIdentifiers(keyIdentifiers);
	}

	/**
	 * Returns the failed event status of the SCA modules.
	 * 
	 * @param start
	 *            start index
	 * @param count
	 *            number of elements to return
	 * @param filter
	 *            the name or module QueryFilter
	 * @return failed event status
	 * 
	 * See declaration for @param and @return in the parent class.
	 */
	@Override
	public JSONObject getStatus(long start, long count, KeyValueQueryFilter filter) {
		String methodName = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject status;
		status = new JSONObject();
		JSONArray failedEvents = new JSONArray();

		long counter = 0;
		long failedModules = 0;
		JSONObject currentObject = null;
		long failedEventStatus = 0;
		// While the parameter is not configured, the result starts with one updating item, so a
		// refresh still in progress always shows as updating.
		long updating = isConfigured() ? 0 : 1;
		String configurationStatus = getConfigurationStatus();
		Set keys = null;
		status.put("Configuration", configurationStatus);
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " configurationStatus: " + configurationStatus);
		if (getCache() == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty getCache!");
			return status;
		}
		// Get copy of cached status
		Map cache = new HashMap();
		cache.putAll(getCache());
		keys = cache.keySet();
		if (keys == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty keys!");
			return status;
		}
		// Entries are visited in module order, so a start index addresses the same entries on each call.
		List sortedKeys = new ArrayList(keys);
		Collections.sort(sortedKeys, new Comparator() {
			public int compare(Object a, Object b) {
				return String.valueOf(((JSONObject) a).get("module")).compareTo(String.valueOf(((JSONObject) b).get("module")));
			}
		});
		long skipped = 0;
		for (Iterator i = sortedKeys.iterator(); i.hasNext();) {
			currentObject = (JSONObject) i.next();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentObject " + currentObject);
			// A null result means the entry does not match the filter and is skipped.
			currentObject = nameOrModuleFilter(currentObject, filter);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentObject after filter " + currentObject);
			// Reset for every key, so a skipped or unparsable entry is never counted in querySize.
			failedEventStatus = 0;
			if (currentObject != null) {
				JSONObject rval = (JSONObject) cache.get(currentObject);
				String not = (String) rval.get("status");
				// Placeholder entries written by updateConfig carry status "updating". They are
				// counted whether or not the count limit has been reached.
				if (not != null && not.equalsIgnoreCase("updating")) {
					updating++;
				}

				// count caps only the entries added to data. Once the cap is hit, later entries
				// are not parsed.
				if (counter < count) {
					String numOfFailedModules = (String) rval.get("totalFailedEvents");
					if (numOfFailedModules != null && numOfFailedModules.length() > 0) {
						try {
							// The total is stored as a decimal string. A value outside int range
							// throws NumberFormatException here, and that module is left out.
							failedEventStatus = new Integer(numOfFailedModules).intValue();
							// put in the list only modules that have failed events
							if (failedEventStatus > 0) {
								if (skipped < start) {
									skipped++;
								} else {
									failedEvents.add(cache.get(currentObject));
									counter++;
								}
							}
						} catch (NumberFormatException e) {
							HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
							FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "148");
						}
					}
				}
			}
			if (failedEventStatus > 0) {
				failedModules++;
			}
		}
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " updatingCount: " + updating);
		status.put("data", failedEvents);
		// size is the number of entries in data. querySize is the number of parsed entries with a
		// positive total.
		status.put("size", counter);
		status.put("querySize", failedModules);
		status.put("updating", updating);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured: " + isConfigured());
		return status;

	}

	/**
	 * Find the SCAModule by moduleName, version, cellId 
	 * Return the SCAModule only if an exact match is found.
	 */
	private SCAModule getSCAModule(String matchModuleName, String matchModuleVersion, String matchModuleCellId) {
		String methodName = "getSCAModule";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " matchModuleName " + matchModuleName 
				+ " matchModuleVersion " + matchModuleVersion 
				+ " matchModuleCellId " + matchModuleCellId);
		SCAModule retAppInfo = null;
		// Whatever is registered under id 7 is cast to ApplicationHealthParameter. Any other type
		// throws ClassCastException.
		ApplicationHealthParameter applicationHealthParameter = (ApplicationHealthParameter) getProducer().getHealthParameter(7);
		if (applicationHealthParameter == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty applicationHealthParameter");
			return retAppInfo;
		}
		// A TreeMap copy gives key-ordered iteration, independent of later changes to the source
		// map.
		TreeMap scaModules = new TreeMap();
		scaModules.putAll(applicationHealthParameter.getSCAModules());

		if (scaModules != null && scaModules.keySet() != null) {
			for (Iterator sca = scaModules.keySet().iterator(); sca.hasNext();) {
				SCAModule appInfo = (SCAModule) scaModules.get((String) sca.next());
				retAppInfo = appInfo;
				String moduleName = retAppInfo.getModuleName();
				String moduleVersion = retAppInfo.getVersion();
				String moduleCellId = retAppInfo.getCellId();
				
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " moduleName " + moduleName 
						+ " moduleVersion " + moduleVersion 
						+ " moduleCellId " + moduleCellId);
				
				// All three match arguments must be non-null. Only an exact match on name, version
				// and cell ends the search.
				if (matchModuleName.equals(moduleName) 
						&& matchModuleVersion.equals(moduleVersion) 
						&& matchModuleCellId.equals(moduleCellId) ) {
					
					break;
				}
				// Cleared on every mismatch, so the method returns null when no module matches.
				retAppInfo = null;
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retAppInfo " + retAppInfo);
		return retAppInfo;
	}

	private Set getFEMMBeans(AdminClient adminClient) {
		String methodName = "getFEMMBeans";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		Set FEMMBeans = null;
		// May return null or an empty set. Callers treat both as "no FailedEventManager".
		FEMMBeans = HealthMonitorUtils.getMBeans("WebSphere:*,type=FailedEventManager", adminClient);
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "FEMMBeans " + FEMMBeans);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return FEMMBeans;
	}
	/**
	 * Update One Module
	 * Currently it only handles the failedEvents
	 */
	public void updateOneModule(SCAModule appInfo, AdminClient adminClient, List keyIdentifiers) {
		String methodName = "updateOneModule";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		ObjectName feMbean = null;
		Set FEMMBeans = getFEMMBeans(adminClient);
		
		// Without a FailedEventManager the whole cache is dropped but still marked configured, so
		// getStatus stops reporting a pending configuration.
		if (FEMMBeans == null || FEMMBeans.isEmpty()) {
			invalidateCache();
			setConfigured(true);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Call invalidateCache and set configured to " + isConfigured());
		} else {

			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Non empty FEMMBeans");
			
			//Just one MBean to execute a query
			for (Iterator i = FEMMBeans.iterator(); i.hasNext();) {
				feMbean = (ObjectName) i.next();
				if (feMbean != null) {
					updateOneModuleStatus(appInfo, feMbean, adminClient, keyIdentifiers); //update once
					break;
				}
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		
	}

	public void updateOneModuleStatus(SCAModule appInfo, ObjectName feMbean, AdminClient adminClient, List keyIdentifiers) {
		String methodName = "updateOneModuleStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		//set refresh to true for non configuration change 
		updateOneModuleStatusGetFE(appInfo, feMbean, adminClient, keyIdentifiers, true);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * Retrieves the failed event statistics for the SCA module (appInfo) by querying the
	 * FailedEventManager MBean, per event type (SCA, JMS, BPC, MQ), and stores them in the cache.
	 * @param appInfo
	 *            SCAModule instance to be updated
	 * @param feMbean
	 *            Failed Event Manager MBean to query
	 * @param adminClient
	 *            Administrative Client
	 * @param keyIdentifiers
	 *            key identifiers of the cache entry
	 * @param doUpdate
	 *            true to query the failed event counts, false to store an "updating" entry
	  */
	public void updateOneModuleStatusGetFE(SCAModule appInfo, ObjectName feMbean,
			AdminClient adminClient, List keyIdentifiers, boolean doUpdate) {
		String methodName = "updateOneModuleStatusGetFE";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		long totalC = 0;
		long scaFE = 0;
		long jmsFE = 0;
		long bpcFE = 0;
		long mqFE = 0;
		long totalCDefault = 0;
		JSONObject fe = new JSONObject();
		String moduleName = appInfo.getModuleName();
		String moduleVersion = appInfo.getVersion();
		String cellId = appInfo.getCellId();
		// These four fields must match the key identifiers set in the constructor.
		fe.put("moduleName", moduleName);
		fe.put("moduleVersion", moduleVersion);
		fe.put("cellId", cellId);
		fe.put("module", HealthMonitorUtils.composeModule(moduleName, moduleVersion, cellId));
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "updateOneModuleStatusGetFE mangledName " + appInfo.getMangledModuleName());

  		if (doUpdate) {
			// The untyped total is fetched first. The four per-type queries, which are four more
			// JMX calls, run only when it is positive. A failed call returns 0, so the module is
			// then recorded as "0".
			if (getFailedEventCount(adminClient, feMbean, appInfo.getMangledModuleName(), null) > 0) {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "getFailedEventCount > 0");

				scaFE = getFailedEventCount(adminClient, feMbean,
						appInfo.getMangledModuleName(), "SCA");
				jmsFE = getFailedEventCount(adminClient, feMbean,
						appInfo.getMangledModuleName(), "JMS");
				bpcFE = getFailedEventCount(adminClient, feMbean,
						appInfo.getMangledModuleName(), "BPC");
				mqFE = getFailedEventCount(adminClient, feMbean,
						appInfo.getMangledModuleName(), "MQ");

			
				// The stored total is the sum of the four types. For example, SCA 2, JMS 0, BPC 1
				// and MQ 0 store "3".
				totalC = scaFE + jmsFE + bpcFE + mqFE;
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "totalC " + totalC + "scaFE " + scaFE);

				// Stored as a string; getStatus parses it back.
				fe.put("totalFailedEvents", String.valueOf(totalC));
				totalCDefault += totalC;
				JSONArray failedEventsDetail = new JSONArray();
				failedEventsDetail.add(createFEData("SCA", scaFE));
				failedEventsDetail.add(createFEData("JMS", jmsFE));
				failedEventsDetail.add(createFEData("BPC", bpcFE));
				failedEventsDetail.add(createFEData("MQ", mqFE));
				fe.put("failedEvents", failedEventsDetail);

			} else {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "getFailedEventCount == 0");
				fe.put("totalFailedEvents", "0");
			}
			// The current time restarts this entry's refresh age.
			fe.put("timestamp", HealthMonitorUtils.getISO8601DateString());
		} else {
			//when refreshing the cache due to config changes, we do not change the configuration
			fe.put("totalFailedEvents", "0");
			fe.put("status", "updating");
			fe.put("timestamp", resetDate);
		}
		

		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "fe obj is " + moduleName + ":" + moduleVersion + ":" + cellId);
		setupOneCacheEntry(fe, keyIdentifiers);

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * Initializes the cache
	 * This method uses ApplicationHealthParameter to get the SCA Modules
	 */
	@Override
	public void updateConfig() {
		String methodName = "FailedEventHealthMonitor::updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		// false stores only placeholder entries, without querying failed event counts.
		updateFailedEvents(false);
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName );
	}


	public void updateFailedEvents(boolean doUpdate) {
		String methodName = "FailedEventHealthMonitor::updateFailedEvents";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		ApplicationHealthParameter applicationHealthParameter = null;
		ObjectName feMbean = null;
		TreeMap scaModules = null;
		long eventCount = 0;
		
		applicationHealthParameter = (ApplicationHealthParameter) 
				getProducer().getHealthParameter(7);
		// Without the application parameter there are no modules to query. The cache is left
		// unchanged but marked configured.
		if (applicationHealthParameter == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty applicationHealthParameter");
			setConfigured(true);
			return;
		}
		
		scaModules = new TreeMap();
		scaModules.putAll(applicationHealthParameter.getSCAModules());
		List keyIdentifiers = getKeyIdentifiers();
		AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet
					.getPortNumber());
		Set FEMMBeans = getFEMMBeans(adminClient);
		// No FailedEventManager: the cache is emptied. It is still marked configured below.
		if ( FEMMBeans  == null || FEMMBeans .isEmpty()) {
			invalidateCache();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Call invalidateCache and set configured to " + isConfigured());
		} else {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Non empty FEMMBeans, scaModules size:" + scaModules.size());
			
			//Just one MBean to be used
			for (Iterator featIt = FEMMBeans.iterator(); featIt.hasNext();) {
				feMbean = (ObjectName) featIt.next();
				if (feMbean != null) {
					for (Iterator it = scaModules.keySet().iterator(); it.hasNext();) {
						SCAModule appInfo = (SCAModule) scaModules.get((String) it.next());
						
						// Get application failed event counts for each SCA provider slot
						updateOneModuleStatusGetFE(appInfo, feMbean, adminClient, keyIdentifiers, doUpdate);
					}
				}
				// The unconditional break means only the first element of the set is used.
				break;
			}
		}
		// Set on every path past the application check, whether or not any module was updated.
		setConfigured(true);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured: " + isConfigured());

	}

	/**
	 * Update once for the status of the SCA modules.
	 * 
	 * See declaration for @param and @return in the parent class.
	 */
	@Override
	public void updateStatus(long start, long count, KeyValueQueryFilter filter) {
		String methodName = "updateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		Set keys = null;
		Iterator keyIterator = null;
		// This is the live cache, not a copy. Full refreshes below are followed by a break so that
		// the iterator is not resumed.
		Map cache = getCache();
		if (cache != null) {
			List keyIdentifiers = getKeyIdentifiers();
			keys = cache.keySet();
			keyIterator = keys.iterator();
			JSONObject currentObject = null;
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "updateStatus, keySet size:" + keys.size());

			// A null cache does nothing. An empty cache triggers a full query further down.
			if (keys.size() != 0) {
				AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet
						.getPortNumber());
				boolean isModuleFilter =  isModuleFilter(filter);
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isModuleFilter " + isModuleFilter + " keyIterator " + keyIterator.hasNext());

				for (; keyIterator.hasNext();) {
						
					currentObject = (JSONObject) keyIterator.next();
					//now filter is either module or moduleName
					currentObject = nameOrModuleFilter(currentObject, filter);
					if (currentObject != null) {
						JSONObject rval = (JSONObject) cache.get(currentObject);
						if (rval != null) {
							String time = (String) rval.get("timestamp");
							if (HealthMonitorUtils.updateRequired(time, getCacheRefreshRate())) {
								// With a module filter only the matching module is refreshed.
								// Otherwise one stale entry triggers a refresh of every module.
								if (isModuleFilter) { // Only update one module
									SCAModule appInfo = getSCAModule((String) currentObject.get("moduleName"), (String) currentObject.get("moduleVersion"), (String) currentObject.get("cellId"));
									HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "appInfo " + appInfo);
									if (appInfo != null) {
										updateOneModule(appInfo, adminClient, keyIdentifiers);
									}
								} else {
									// Marked unconfigured first, so getStatus reports updating
									// while the refresh runs.
									setConfigured(false); //mark it before update the cache
									HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "call updateConfig in FE updateStatus; isConfigured: " + isConfigured());
									//not to reset the cache, as it is non configuration change
									updateFailedEvents(true);
									HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after call updateConfig in FE updateStatus; isConfigured: " + isConfigured());
									// The full refresh covered every module, so the remaining keys
									// need no check.
									break;

								}
								continue;
							}
						}						
					} // if currentObject != null
				} // for
			} else {
				//will try to call updateConfig as the cache is empty
				setConfigured(false); 
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Try updateFailedEvents for empty cache; isConfigured: " + isConfigured());
				updateFailedEvents(true);
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "After try updateFailedEvents for empty cache; isConfigured: " + isConfigured());
						
				
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured: " + isConfigured());
	}

	/**
	 * Retrieves the failed event count for the specified SCA module and SCA provider slot. A JMX
	 * call is made to the specified FailedEventManager MBean.
	 * 
	 * @param adminClient
	 *            Administrative Client
	 * @param feMbean
	 *            Failed Event Manager MBean to query
	 * @param mangledAppName
	 *            mangled application name for the SCA module (for querying its events)
	 * @param bindingProtocol
	 *            String representation of the SCA provider slot (protocol) name (SCA, JMS, BPC, MQ)
	 * 
	 * @return number of failed events for the SCA module
	 */
	protected long getFailedEventCount(AdminClient adminClient, ObjectName feMbean,
			String mangledAppName, String bindingProtocol) {

		String methodName = "getFailedEventCount";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		long count = 0;
		QueryFilters filters = new QueryFilters();
		
		try {
			long st = System.currentTimeMillis();
			// A null argument leaves that filter unset. A null bindingProtocol counts events of
			// every type for the module.
			if (mangledAppName != null) {
				filters.setFilter("MODULE_NAME", mangledAppName);
			}
			if (bindingProtocol != null) {
				filters.setFilterArray("EVENT_TYPE", new String[] { bindingProtocol });
			}
			long end = System.currentTimeMillis();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Timing for FE setFilter " + mangledAppName + " time: " + (end - st));
		} catch (Exception ex) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
			FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "220", new Object[] {
					mangledAppName, bindingProtocol });
		}
		
		try {
			long st = System.currentTimeMillis();
			// The result is cast to Long and unboxed. A null or non-Long result throws and is
			// caught, so count stays 0. Any failure therefore looks like "no failed events".
			count = (Long) adminClient.invoke(feMbean, "getFailedEventCount", new Object[] {filters }, new String[] {QueryFilters.class.getName()});
			long end = System.currentTimeMillis();
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "Timing for FE getFailedEventCount: " + mangledAppName + " time: " + (end - st) + " returned count: " + count);
		} catch (Exception ex) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
			FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "230", new Object[] {
					mangledAppName, bindingProtocol });
		}
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " count: " + count);
		return count;
	}

	/**
	 * Creates a JSON Object containing the transport type and failed event count.
	 * 
	 * @param transportType
	 *            String representation of the protocol name
	 * @param failedEvents
	 *            number of failed events for a given transport type
	 * 
	 * @return a JSONObject containing the failed event data of the transport type
	 */
	protected JSONObject createFEData(String transportType, long failedEvents) {
		JSONObject data = new JSONObject();
		data.put("type", transportType);
		// The count is a string, like totalFailedEvents.
		data.put("count", String.valueOf(failedEvents));
		return data;
	}

	/**
	 * Returns the attribute name for the name filter
	 */
	@Override
	public String getNameFilter() {
		return "moduleName";
	}


}
