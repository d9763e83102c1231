/*
 * Acts as the reset parameter, type id 14, and coordinates a cache reset through the shared
 * Producer. updateStatus resets the producer's cached statuses and then, under this object's lock,
 * clears the producer's dirty flag and this parameter's in-update flag. getStatus takes the same
 * lock and marks the producer dirty if an update is still in progress. It then returns a fixed
 * status with updating 0 and Configuration "complete".
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;

public class ResetHealthParameter extends AbstractHealthParameter {

    public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";

    public static final String CLASS_NAME = ResetHealthParameter.class
            .getName();

    public ResetHealthParameter(Producer producer) {
        super(producer);
        setType("reset");
        setTypeId(14);

        // Configured from the start, so it does not depend on updateConfig; records are identified
        // by their "name" key.
        setConfigured(true);
        ArrayList<String> idList = new ArrayList<String>(1);
        idList.add("name");
        setKeyIdentifiers(idList);
    }

    /**
     * Marks the producer dirty while an update is in progress and
     * returns a completed status.
     */
    @Override
    public JSONObject getStatus(long pageSize, long reqPage,
            KeyValueQueryFilter filter) {
        String methodName = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        // Shares this object's lock with updateStatus, so the in-update check and the setting of
        // the dirty flag cannot interleave with the flag clearing there.
        synchronized (this) {
            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " isInUpdateStatus "
                    + isInUpdateStatus());
            if (isInUpdateStatus()) {
                getProducer().setDirty(true);
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                        " isInUpdateStatus, getStatus set dirty to true");
            }
        }

        JSONObject returnValue = new JSONObject();
        // The returned status is the same on every call, whether or not the dirty flag was just
        // set.
        returnValue.put("updating", 0);
        returnValue.put("Configuration", "complete");
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return returnValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateConfig() {
        String methodName = "updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateStatus(long pageSize, long reqPage,
            KeyValueQueryFilter filter) {
        String methodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        // The producer reset runs before the lock is taken; only the clearing of the two flags is
        // done under it.
        getProducer().resetCacheStatus();
        synchronized (this) {
            getProducer().setDirty(false);
            setInUpdateStatus(false);
            HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                    " setInUpdateStatus and dirty to false");
        }

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }
    
    @Override
    /**
     * Nothing to reset here; only logs entry and exit.
     */
    public void resetCacheStatus() {
        String methodName = "resetCacheStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName + "do nothing!");
    }

}
