package com.ibm.wps.hm.rest;

import com.ibm.json.java.JSONObject;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

/**
 * This interface provides the definition of HealthParameter.
 */
public interface HealthParameter {
	//@formatter:off	
	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	//@formatter:on

	/**
	 * Update the cache data maintained internally after a configuration change.
	 */
	public void updateConfig();

	/**
	 * Updates the health status cache.
	 * 
	 * @param start the starting index of the subset
	 * @param rows the number of elements in the subset
	 * @param nameFilter the filter value for names of entities in the health status
	 * @see #getStatus(long,long,KeyValueQueryFilter)
	 */
	public void updateStatus(long start, long rows, KeyValueQueryFilter nameFilter);

	/**
	 * Get the most recent health status of the relevant system resources and return as a JSONObject.
	 * <p>
	 * "size": The number of entries present in the returned health data subset.
	 * <p>
	 * "querySize": The size of the health status data subset queried.
	 * 
	 * @param start the starting index of the subset
	 * @param rows the number of resources to return
	 * @param filter the filter value for names of entites in the health status
	 * @return JSONObject containing the full result of the data to be retrieved
	 */

	public JSONObject getStatus(long start, long rows, KeyValueQueryFilter filter);

	/**
	 * Resets the health status timestamp to zero and sets the status to "updating".
	 */
	public void resetCacheStatus();

	/**
	 * Method to clear the cache and reset the configured flags
	 */
	public void invalidateCache();
	
	/**
	 * Check to see if the configuration has been completed.
	 * 
	 * @return the state of configuration status
	 * 
	 */
	public boolean isConfigured();

	/**
	 * Sets the dirty state flag.
	 * 
	 * @param isDirty true for dirty, false for not.
	 */
	public void setDirty(boolean isDirty);
	
	/**
	 * Sets the inUpdateStatus flag
	 * 
	 * @param isInUpdateStatus true for uptatingStatus, false for not.
	 */
	public void setInUpdateStatus(boolean isInUpdateStatus);
}
