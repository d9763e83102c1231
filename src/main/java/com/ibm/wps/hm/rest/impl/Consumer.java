/*
 * Serves status requests by delegating to the producer in two steps. It first asks the producer to
 * refresh the status for the type id, offset, limit and filter, then reads the status back with
 * the same arguments. The read starts only after the refresh call returns.
 */
package com.ibm.wps.hm.rest.impl;

import com.ibm.json.java.JSONObject;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

public class Consumer {
	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";
	protected static final String CLASS_NAME = Consumer.class.getName();

	private Producer producer;

	public Consumer(Producer producer) {
		this.producer = producer;
	}

	public JSONObject getStatus(final int healthMonitorTypeId, final long offset, final long limit,
			final KeyValueQueryFilter filter, final boolean isJsonToString) {
		String methodName = "getStatus";
		HealthMonitorUtils.logEntry(
				CLASS_NAME,
				methodName + " healthMonitorTypeId: "
						+ HealthMonitorUtils.getHealthMonitorType(healthMonitorTypeId));

		JSONObject result = null;

		// isJsonToString reaches only the refresh step; the read below does not take it.
		producer.updateStatus(healthMonitorTypeId, offset, limit, filter, isJsonToString);

		result = producer.getStatus(healthMonitorTypeId, offset, limit, filter);

		HealthMonitorUtils.logExit(
				CLASS_NAME,
				methodName + " healthMonitorTypeId: "
						+ HealthMonitorUtils.getHealthMonitorType(healthMonitorTypeId));

		return result;
	}
}
