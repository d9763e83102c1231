package com.ibm.wps.hm.rest.impl;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wps.hm.rest.HealthParameter;
import com.ibm.wps.hm.rest.system.ApplicationHealthParameter;
import com.ibm.wps.hm.rest.system.DeploymentEnvironmentHealthParameter;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Base for health parameters. It holds a cache that maps a key object, built from an entry's
 * identifier properties, to the entry, plus configuration and update flags.
 */
public abstract class AbstractHealthParameter implements HealthParameter {
	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";
	protected static final String CLASS_NAME = AbstractHealthParameter.class.getName();

	/**
	 * Static, so one refresh rate is shared by every health parameter.
	 */
	private static int cacheRefreshRate = 20; // getter/setter are static

	private boolean isConfigured;

	private boolean isDirty = false;
	private boolean isInUpdateStatus = false;
	private int refCount;
	private String type;
	private int typeId;
	private List keyIdentifiers;
	private String timestamp;
	private Map<JSONObject, JSONObject> cache;

	private Producer producer;

	public AbstractHealthParameter(Producer producer) {
		setProducer(producer);
		// The cache stays null until getCache first creates it; invalidateCache only swaps a cache
		// that already exists.
		cache = null;
	}

	protected Producer getProducer() {
		return producer;
	}

	private void setProducer(Producer producer) {
		this.producer = producer;
	}

	public void updateConfig() {}

	public void updateStatus(long i, long j, KeyValueQueryFilter filter) {}

	public JSONObject getStatus(final long offset, final long limit, final KeyValueQueryFilter filter) {
		String methodName = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject status = new JSONObject();
		JSONArray arr = new JSONArray();
		long count = 0;
		long querySize = 0;

		JSONObject data = null;

		status.put("Configuration", getConfigurationStatus());

		if (getCache() == null) {
			return status; // no cache yet, respond with just the configuration value
		}

		// Work on a copy so a replaceCache on another thread does not disturb this iteration.
		Map<JSONObject, JSONObject> cacheSnap = new HashMap<JSONObject, JSONObject>();
		cacheSnap.putAll(getCache());

		Set<JSONObject> keys = cacheSnap.keySet();
		if (keys == null) {
			return status;
		}

		Iterator<JSONObject> i = keys.iterator();
		while (i.hasNext()) {
			JSONObject k = i.next();

			// The key, not the entry, is filtered, so "name" or "module" must be among the key
			// identifiers for a filter ever to match.
			k = nameOrModuleFilter(k, filter);
			if (k != null) {
				// Matching entries before the offset or past the limit are skipped. Only matching
				// keys count toward querySize. Example: 5 cached, 3 matching, offset 0, limit 2
				// gives size 2 and querySize 3.
				if (querySize >= offset && count < limit) {
					String sJSON = cacheSnap.get(k).toString();

					try {
						// Parsing the text form gives the caller a separate object, so edits to
						// the response do not reach the cache. An entry that fails to parse is
						// dropped and not counted.
						data = JSONObject.parse(sJSON);
						arr.add(data);
						count++;
					} catch (IOException e) {
						HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
					}
				}
				querySize++;
			}
		}
		status.put("data", arr);
		status.put("size", count);
		status.put("querySize", querySize);

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return status;
	}

	/**
	 * Calculate Started/Running, Stopped and Updating count.
	 * 
	 * @param status status that contains list of applications/appservers/clusters
	 * @return status decoration with the running/stopped/updating numbers
	 */
	public JSONObject getStartStopStatus(JSONObject status) {
		// "running" and "partial start" both count as started. Matching ignores case, and other
		// statuses are not counted. Every element needs a string "status", or this throws. Without
		// a "data" array no counts are added.
		String methodName = "getStartStopStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONArray arr = (JSONArray) status.get("data");

		long startedCount = 0;
		long stoppedCount = 0;
		long updatingCount = 0;

		JSONObject jso = null;
		String curStatus = "";

		if (arr != null) {
			Iterator<JSONObject> iter = arr.iterator();
			while (iter.hasNext()) {
				jso = iter.next();
				curStatus = (String) jso.get("status");

				if (curStatus.equalsIgnoreCase("running")) {
					startedCount++;
				} else if (curStatus.equalsIgnoreCase("partial start")) {
					startedCount++;
				} else if (curStatus.equalsIgnoreCase("stopped")) {
					stoppedCount++;
				} else if (curStatus.equalsIgnoreCase("updating")) {
					updatingCount++;
				}
			}

			status.put("started", startedCount);
			status.put("stopped", stoppedCount);
			status.put("updating", updatingCount);
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return status;
	}

	public String getConfigurationStatus() {
		// "complete" only when configured and not dirty.
		String cs = "complete";

		if (!isConfigured() || isDirty())
			cs = "updating";

		return cs;
	}

	protected Map<JSONObject, JSONObject> getCache() {
		// Created on first use, so this never returns null.
		if (cache == null) {
			cache = new HashMap<JSONObject, JSONObject>();
		}

		return cache;
	}

	public boolean isConfigured() {
		return isConfigured;
	}

	public void setConfigured(boolean isConfigured) {
		this.isConfigured = isConfigured;
	}

	/** @return the keyIdentifiers */
	public List getKeyIdentifiers() {
		return keyIdentifiers;
	}

	/** @param keyIdentifiers the keyIdentifiers to set */
	public void setKeyIdentifiers(List keyIdentifiers) {
		this.keyIdentifiers = keyIdentifiers;
	}

	/** @return the refCount */
	public int getRefCount() {
		return refCount;
	}

	/** @param refCount the refCount to set */
	public void setRefCount(int refCount) {
		this.refCount = refCount;
	}

	/** @return the type */
	public String getType() {
		return type;
	}

	/** @param type the type to set */
	public void setType(String type) {
		this.type = type;
	}

	/** @return the timestamp */
	public String getTimestamp() {
		return timestamp;
	}

	/** @param timestamp the timestamp to set */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/** @return the typeId */
	public int getTypeId() {
		return typeId;
	}

	/** @param typeId the typeId to set */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public static int getCacheRefreshRate() {
		return cacheRefreshRate;
	}

	public static void setCacheRefreshRate(int cacheRefreshRate) {
		AbstractHealthParameter.cacheRefreshRate = cacheRefreshRate;
	}

	/**
	 * Build a key from the identifier properties of the entry and store the entry under that key in the given cache.
	 */
	public void setupOneCacheEntry(JSONObject cacheEntry, List idList, Map<JSONObject, JSONObject> cache) {
		// The key holds only the properties named in idList. An entry whose key equals an existing
		// one replaces it.
		JSONObject key = new JSONObject();
		for (int i = 0; i < idList.size(); i++) {
			String prop = (String) idList.get(i);
			key.put(prop, cacheEntry.get(prop));
		}

		cache.put(key, cacheEntry);
	}

	public void setupOneCacheEntry(JSONObject cacheEntry, List idList) {
		setupOneCacheEntry(cacheEntry, idList, getCache());
	}

	/*
	 * Return the entry if its name passes the filter (or there is no filter), otherwise null.
	 */
	public JSONObject filter(JSONObject appConfig, KeyValueQueryFilter filter) {
		JSONObject cacheEntry = null;
		Object value = null;

		if (filter != null) {
			// A non-null result from the filter means the name matched.
			value = filter.filter((String) appConfig.get("name"));
			if (value != null) {
				cacheEntry = appConfig;
			}
		} else {
			cacheEntry = appConfig;
		}
		return cacheEntry;
	}

	/**
	 * Invalidate the cache by assigning a fresh empty one.
	 */
	public void invalidateCache() {

		// The configured flag is cleared even when no cache exists yet, so getConfigurationStatus
		// reports "updating".
		if (cache != null) {
			replaceCache(new HashMap());
		}

		setConfigured(false);
	}

	public static boolean isModuleFilter(KeyValueQueryFilter filter) {

		boolean result = false;
		if (filter != null) {
			String key = filter.getFilterKey();
			// Key comparison ignores case. A filter with a null key throws here.
			result = key.equalsIgnoreCase("module");
		}

		return result;
	}

	/**
	 * Subclasses may override this to filter on another property.
	 */
	public String getNameFilter() {
		return "name";
	}

	public JSONObject nameOrModuleFilter(JSONObject cacheEntryObj, KeyValueQueryFilter filter) {
		Object value = null;
		JSONObject reCacheEntryObj = null;

		if (filter == null) {
			reCacheEntryObj = cacheEntryObj;
		} else if (isModuleFilter(filter)) {
			reCacheEntryObj = moduleFilter(cacheEntryObj, filter);
		} else {
			// name filter
			value = filter.filter((String) cacheEntryObj.get(getNameFilter()));
			if (value != null) {
				reCacheEntryObj = cacheEntryObj;
			}
		}

		return reCacheEntryObj;
	}

	public JSONObject moduleFilter(JSONObject cacheEntryObj, KeyValueQueryFilter filter) {
		Object value = null;
		JSONObject reCacheEntryObj = null;

		// The filter must be non-null; callers reach this only after isModuleFilter.
		value = filter.filter((String) cacheEntryObj.get("module"));
		if (value != null) {
			reCacheEntryObj = cacheEntryObj;
		}

		return reCacheEntryObj;
	}

	// Get list of deployment targets of the module named by the filter
	// filter may be null
	public SortedSet<String> setupDeploymentTargets(KeyValueQueryFilter filter) {
		String methodName = "setupDeploymentTargets";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Starts empty, so a non-module filter or a failed lookup yields an empty set.
		SortedSet dts = new TreeSet<String>();

		if (isModuleFilter(filter)) {
			try {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before get ApplicationHealthParameter");
				// The parameter registered under 7 must be an ApplicationHealthParameter.
				// Otherwise the cast throws, is caught, and the empty set is returned.
				ApplicationHealthParameter applicationHealthParameter =
						(ApplicationHealthParameter) getProducer().getHealthParameter(7);
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
						"after get ApplicationHealthParameter: " + applicationHealthParameter);

				if (applicationHealthParameter != null) {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before get getDeploymentTargetFromModule");
					dts = applicationHealthParameter.getDeploymentTargetFromModule(filter);
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after get getDeploymentTargetFromModule:" + dts);
				}
			} catch (Exception e1) {
				HealthMonitorUtils.logException(CLASS_NAME, methodName, e1);
				FFDCFilter.processException(e1, CLASS_NAME + "." + methodName, "37");
			}
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " dts: " + dts);
		return dts;
	}

	// Get list of Deployment Environments
	// deploymentTargetSet may be null; its targets are used to find the environments
	public SortedSet<String>
			setupDeploymentEnvironments(KeyValueQueryFilter filter, SortedSet<String> deploymentTargetSet) {
		String methodName = "setupDeploymentEnvironments";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Unlike setupDeploymentTargets, this returns null when the filter is not a module filter,
		// the target set is null, or the lookup fails; callers must check.
		SortedSet<String> des = null;

		// look through deployment targets to find environments

		if (isModuleFilter(filter) && deploymentTargetSet != null) {
			try {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before get DeploymentEnvironmentHealthParameter");
				// The parameter registered under 3 must be a DeploymentEnvironmentHealthParameter,
				// or the cast throws and null is returned.
				DeploymentEnvironmentHealthParameter deploymentEnvironmentHealthParameter =
						(DeploymentEnvironmentHealthParameter) getProducer().getHealthParameter(3);
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after get deploymentEnvironmentHealthParameter: "
						+ deploymentEnvironmentHealthParameter);
				if (deploymentEnvironmentHealthParameter != null) {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
							"before get getDeploymentEnvironmentFromDeploymentTarget");
					des = deploymentEnvironmentHealthParameter
							.getDeploymentEnvironmentFromDeploymentTarget(deploymentTargetSet);
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
							"after get getDeploymentEnvironmentFromDeploymentTarget:" + deploymentTargetSet);
				}
			} catch (Exception e1) {
				HealthMonitorUtils.logException(CLASS_NAME, methodName, e1);
				FFDCFilter.processException(e1, CLASS_NAME + "." + methodName, "43");
			}
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " dts: " + deploymentTargetSet);
		return des;
	}

	/**
	 * @param appCache
	 *            - A map that represents the current cached state of the appserver cell, server, node, and process is assigned to cache. It should be atomic
	 *            operation, raw cache is assigned.
	 */
	public void updateCache(Map<JSONObject, JSONObject> appCache) {

		String methodName = "updateCache";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		replaceCache(appCache);

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	public void replaceCache(Map<JSONObject, JSONObject> appCache) {
		String methodName = "replaceCache";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		synchronized (Integer.valueOf(1)) {
			// It should be atomic action. Other threads should wait till it complete.
			cache = appCache;
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	public void resetCacheStatus() {
		String methodName = "resetCacheStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		Map<JSONObject, JSONObject> cacheSnap = null;
		Set<JSONObject> keys = null;
		Iterator<JSONObject> i = null;

		if (getCache() == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + "empty cache!");
			return;
		}

		// putAll copies references only, so the status changes below are also visible through the
		// current cache before the swap.
		cacheSnap = new HashMap<JSONObject, JSONObject>();
		cacheSnap.putAll(getCache());

		keys = cacheSnap.keySet();
		if (keys == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + "empty keys!");
			return;
		}
		i = keys.iterator();

		JSONObject cacheEntryObj = null;
		JSONObject k = null;

		Date date = new Date(0); // January 1, 1970 00:00:00 GMT
		String timestamp;
		synchronized (HealthMonitorUtils.ISO8601_FORMAT) {
			timestamp = HealthMonitorUtils.ISO8601_FORMAT.format(date);
		}

		while (i.hasNext()) {
			k = i.next();
			if (k != null) {
				cacheEntryObj = cacheSnap.get(k);
				if (cacheEntryObj != null) {
					// Every entry shows "updating" with the epoch timestamp until its status is
					// refreshed.
					cacheEntryObj.put("status", "updating");
					cacheEntryObj.put("timestamp", timestamp);
					// Replacing the value of an existing key is not a structural change, so
					// iterating the key set stays valid.
					cacheSnap.put(k, cacheEntryObj);
				}
			}
		}
		replaceCache(cacheSnap);

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * @return true if current configuration is out of sync
	 */
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * @param dirty
	 *            True if current configuration is out of sync.
	 */
	public void setDirty(boolean dirty) {
		this.isDirty = dirty;
	}

	/**
	 * @return true if a status update is in progress
	 */
	public boolean isInUpdateStatus() {
		return isInUpdateStatus;
	}

	/**
	 * @param isInUpdateStatus
	 *            True if a status update is in progress.
	 */
	public void setInUpdateStatus(boolean isInUpdateStatus) {
		this.isInUpdateStatus = isInUpdateStatus;
	}
}
