package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.sib.admin.SIBQueuePoint;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import javax.management.ObjectName;

/**
 * Health parameter for System Queues.
 */

public class SystemQueueHealthParameter extends AbstractHealthParameter
{
    public static final String COPYRIGHT = " Copyright Example Corporation 2009.";

    public static final String CLASS_NAME = SystemQueueHealthParameter.class.getName();

    // SystemQueue names starting with this prefix are filtered out of module-based queries.
    public static final String FILTERED_OUT_SYSTEM_QUEUE = "_P"; //$NON-NLS-1$
    
    /**
     * Constructor.
     * 
     * @param p The parent health monitor cell producer
     */
    public SystemQueueHealthParameter(Producer p) {
        super(p);
        // Set component-specific attributes
        setType("systemQueues");
        setTypeId(8);
        // Starts unconfigured, so getStatus reports updating until updateConfig has run once.
        setConfigured(false);
        // Queue name and engine name are the key identifiers handed to setupOneCacheEntry when
        // updateConfig builds the cache.
        ArrayList keyIdentifiers = new ArrayList(2);
        keyIdentifiers.add("name"); //$NON-NLS-1$
        keyIdentifiers.add("meName"); //$NON-NLS-1$
        setKeyIdentifiers(keyIdentifiers);
    }

    /**
     * Returns status for this health parameter.
     * 
     * @param start starting position
     * @param limit number of entries to return
     * @param filter filter for status query
     * @return JSONObject with status data
     */
    @Override
    public JSONObject getStatus(long start, long limit, KeyValueQueryFilter filter) {
        String methodName = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        JSONObject resultsObj = new JSONObject(); // Contains the result to be returned, & the values for filtered query
        JSONObject currentObject = null;
        JSONArray dataArray = new JSONArray(); // Contains the data objects returned to client
        long count = 0; // # of data objects in data array (ie, may be window size)
        long queryCount = 0; // # of data objects returned by this query, regardless of pagination
        long updating;
        long empty = 0;
        long nonEmpty = 0;
        long aboveUtilization = 0;
        long full = 0;

        // Read the type of filter from the filter.
        int filterType = 0;
        int filterValue = 0;
        updating = 0;
        // updating is 1 until the first updateConfig finishes, or after resetCacheStatus or a
        // refresh has cleared the configured flag.
        if (!isConfigured()) {
            updating = 1;
        }

        String configurationStatus = getConfigurationStatus();
        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " configurationStatus " + configurationStatus);
        resultsObj.put("Configuration", configurationStatus); //$NON-NLS-1$
        resultsObj.put("updating", updating); //$NON-NLS-1$

        // Without a cache, only Configuration and updating are returned. data, size and the
        // counters are left out.
        if (getCache() == null) {
            HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty cache, return");
            return resultsObj;
        }

        // Works on a copy of the cache, so a rebuild that runs while this loop is iterating does
        // not change what is read here.
        Map cache = new HashMap();
        cache.putAll(getCache());
        Set cacheKeySet = cache.keySet();

        if (cacheKeySet == null) {
            HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty keys");
            return resultsObj;
        }

        Iterator keys = cacheKeySet.iterator();

        boolean isModuleFilter = isModuleFilter(filter);

        if (filter != null && !isModuleFilter) {
            // Both the key and the value must be numeric strings, or the Integer constructor
            // throws NumberFormatException. Key 0 returns all queues, 1 returns non-empty queues
            // and 2 returns queues above the value. Any other key matches nothing.
            filterValue = new Integer(filter.getFilterValue()).intValue();
            filterType = new Integer(filter.getFilterKey()).intValue();
        }

        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "queueType " + filterType + " keys " + cacheKeySet.size());

        while (keys.hasNext()) {
            // First check if this is a module-based query. If so, get list of servers that support that filter
            // since module filter takes precedence over all others.
            
            currentObject = (JSONObject)keys.next();

            if (isModuleFilter) {
                // For a module-based query, first determine if the node is included by the filter
                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentObject " + currentObject.get("name")); //$NON-NLS-1$ //$NON-NLS-2$

                // moduleFilter returns either the same key object or null, so the lookup below
                // uses the original key. Module queries skip the limit and the counters, so size,
                // querySize and the summary counts stay 0.
                currentObject = moduleFilter(currentObject, filter);

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "currentObject after filter " + currentObject);

                if (currentObject != null) {
                    JSONObject match = (JSONObject)cache.get(currentObject);

                    dataArray.add(match);
                }
            } else {
                boolean addFlag = false;
                if (currentObject != null) {
                    JSONObject match = (JSONObject)cache.get(currentObject); 
                    if (match != null) {
                        long tmpDepth = Long.parseLong((String)match.get("depth")); //$NON-NLS-1$
                        // percentFull is stored as a string with decimals and is rounded here to a
                        // whole percent, so "42.86" becomes 43. The comparisons with filterValue
                        // and with 100 below use this rounded value, so 99.5 already counts as
                        // full.
                        long percentUtilization = Math.round(Float.parseFloat((String)match.get("percentFull"))); //$NON-NLS-1$
                        
                        if (filterType == 0) {
                            // Return ALL system queues
                            addFlag = true;
                        } else if (filterType == 1) {
                            // Return all non empty queues
                            if (tmpDepth > 0){
                                addFlag = true;
                            }
                        } else if (filterType == 2) {
                            // Return queues with utilization higher than filter setting.
                            if (percentUtilization > filterValue){
                                addFlag = true;
                            }
                        }
                        
                        
                        if (addFlag) {
                            // Determine whether the data should be added to the list of data objects returned to the client.
                            // Note that even if data window has been filled, still need to keep counting the total number.
                            if (queryCount >= start && count < limit) {
                                if (tmpDepth == 0) {
                                    empty++;
                                } else {
                                    nonEmpty++;
                                }
                                // For filter types 0 and 1, filterValue stays 0, so this counts
                                // every queue whose rounded utilization is above 0 percent.
                                if (percentUtilization > filterValue) {
                                    aboveUtilization++;
                                }

                                if (percentUtilization == 100) {
                                    full++;
                                }

                                // Add the record containing single control.systemQueueDetail.
                                dataArray.add(match);
                                
                                count++;
                            }

                            // Increment the total count
                            queryCount++;
                        }
                    }
                    
                }
            }
        }

        resultsObj.put("data", dataArray); //$NON-NLS-1$
        resultsObj.put("size", count); //$NON-NLS-1$
        resultsObj.put("querySize", queryCount); //$NON-NLS-1$
        resultsObj.put("empty", empty); //$NON-NLS-1$
        resultsObj.put("nonEmpty", nonEmpty); //$NON-NLS-1$
        resultsObj.put("aboveUtilization", aboveUtilization); //$NON-NLS-1$
        resultsObj.put("full", full); //$NON-NLS-1$
        
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return resultsObj;
    }

    /**
     * Updates the configuration cache.
     */
    @Override
    public void updateConfig()
    {
        String methodName = "updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        int hmResCount = 0;
        Map tempCache = new HashMap();

        try {
            // We need list of ME names to query for queue information.
            MessagingEngineHealthParameter messagingEngineHealthParameter = (MessagingEngineHealthParameter)getProducer()
                    .getHealthParameter(4);

            // Returning inside the try block still runs the finally block, which marks the
            // parameter configured without touching the cache.
            if (messagingEngineHealthParameter == null) {
                HealthMonitorUtils.logExit(CLASS_NAME, methodName + "messagingEngineHealthParameter == null");
                return;
            }

            // From the ME config cache, get all ME's deployed in the cell
            Set meJsonObjects = messagingEngineHealthParameter.getMessagingEngines();

            List keyIdentifiers = getKeyIdentifiers();

            AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(),
                                                                          HealthMonitorServlet.getPortNumber());

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "meJsonObjects " + meJsonObjects);

            if (meJsonObjects != null) {
                Iterator meJsonIter = null;

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "(meJsonObjects != null)");

                meJsonIter = meJsonObjects.iterator();

                // All messaging engine MBeans are fetched once. Each configured engine is then
                // looked up by name, using a fresh iterator every time.
                Set meObjectNames = HealthMonitorUtils.getMBeans("WebSphere:*,type=SIBMessagingEngine", adminClient);

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                            "System queue MEMBeans: " + meObjectNames.isEmpty());

                // With no engine MBeans, tempCache is still the empty map from the start, and that
                // empty map is still passed to updateCache.
                if (!meObjectNames.isEmpty()) {
                    // Create a new temporary cache shared between all MEs in this method.

                    tempCache = new HashMap();

                    // ME JSON objects
                    JSONObject meJsonObject = null;
                    String meName = null; // ME name
                    String bus = null; // Bus name
                    ObjectName meObjectName = null; // ME mbean objectname

                    while (meJsonIter.hasNext()) {
                        meJsonObject = (JSONObject)meJsonIter.next();
                        meName = (String)meJsonObject.get("name");
                        bus = (String)meJsonObject.get("sibusName");
                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "meName " + meName + " sib " + bus);
                        // Engines without a matching MBean give null and contribute no queues.
                        meObjectName = HealthMonitorUtils.findObject(meObjectNames.iterator(), meName);

                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "ME " + meObjectName);
                        if (meObjectName != null) {
                            // listQueuePoints takes no arguments, so the parameter and signature
                            // arrays are null.
                            SIBQueuePoint[] queuePointsList = (SIBQueuePoint[])adminClient.invoke(meObjectName,
                                                                                                  "listQueuePoints", null, null); //$NON-NLS-1$

                            HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                        "queuePointsList " + queuePointsList);
                            // An engine that returns no queue points adds nothing to the new
                            // cache.
                            if (queuePointsList != null) {
                                SIBQueuePoint q;

                                for (int j = 0; j < queuePointsList.length; j++) {
                                    q = queuePointsList[j];
                                    HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                                "queuePoint " + q);

                                    // Null check
                                    if (q != null) {
                                        long queueDepth = 0;
                                        float fullnessInPercent = 0;
                                        // Stays -1 only until overwritten below. It is stored as a
                                        // string in highMsgThreshold.
                                        long highMsgThresh = -1;

                                        // Get system queue name.
                                        String sysQueueName = q.getName();

                                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "name " + sysQueueName);

                                        // Get queue depth.
                                        queueDepth = q.getDepth();

                                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                                    "depth " + queueDepth);

                                        // Get high messages threshold
                                        highMsgThresh = q.getDestinationHighMsgs();

                                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                                    "highMsgThreshold " + highMsgThresh);

                                        // Calculate percentage fullness, rounded to two decimals
                                        if (highMsgThresh > 0) {
                                            // Rounds to two decimals by scaling to hundredths of a
                                            // percent. For example, depth 3 with threshold 7 gives
                                            // 0.42857 * 10000 = 4285.7, which rounds to 4286 and
                                            // is then divided to 42.86. A threshold of zero or
                                            // less skips this, so percentFull stays "0.0".
                                            fullnessInPercent = Math.round((float)queueDepth / highMsgThresh
                                                                           * 10000.0F) / 100.0F;
                                        }

                                        // Add control.systemQueueDetail values in a JSON object.
                                        JSONObject entry = new JSONObject();

                                        entry.put("name", sysQueueName); //$NON-NLS-1$
                                        entry.put("meName", meName); //$NON-NLS-1$
                                        entry.put("sibusName", bus); //$NON-NLS-1$
                                        entry.put("depth", String.valueOf(queueDepth)); //$NON-NLS-1$
                                        entry.put("highMsgThreshold", String.valueOf(highMsgThresh)); //$NON-NLS-1$
                                        entry.put("percentFull", String.valueOf(fullnessInPercent)); //$NON-NLS-1$
                                        // updateStatus compares this per-entry timestamp with the
                                        // cache refresh rate to decide when to rebuild.
                                        entry.put("timestamp", HealthMonitorUtils.getISO8601DateString());

                                        setupOneCacheEntry(entry, keyIdentifiers, tempCache);

                                        HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                                    "after add queue " + sysQueueName);
                                    }
                                }
                            }
                        }
                    }

                }
            }

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before updateCache, tempCache size: "
                                                                + (tempCache == null ? 0 : tempCache.size()));

            // Finally, update the status
            updateCache(tempCache);

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after updateCache");

        } catch (Exception ex) {
            // If there was a problem, then simply return without changing anything in the cache.
            HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
            // updateCache is the last step in the try block. An exception in any earlier step
            // therefore leaves the existing cache as it was. The third argument is the FFDC probe
            // identifier.
            FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "230");
        } finally {
            // Runs on every path, including the early return and a caught exception. Configured
            // becomes true and getStatus stops reporting updating, even if the cache was not
            // replaced.
            setConfigured(true);
            HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured " + isConfigured());
        }
    }

    @Override
    public void updateStatus(long start, long limit, KeyValueQueryFilter filter) {
        String methodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        JSONObject keyObj = null;
        SIBQueuePoint queue = null;
        Map cache = getCache();
        boolean isModuleFilter = isModuleFilter(filter);
        String sysQueueName = "";

        if (cache != null) {
            Set cacheKeys = cache.keySet();
            Iterator keySetIter = cacheKeys.iterator();

            JSONObject match = null;
            JSONObject keyObjCopy = null;

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "keySet size " + cacheKeys.size());

            // An empty cache is rebuilt at once. A null cache is left alone, and nothing is
            // refreshed.
            if (cacheKeys.size() == 0) {
                setConfigured(false);

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                            "empty keySet: before updateConfig(), set configured to false");

                // Update hm cache.
                updateConfig();

                HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "empty keySet: after updateConfig(), set configured to "
                                                                    + isConfigured());
                HealthMonitorUtils.logExit(CLASS_NAME, methodName);
                return;
            }

            // Loop through all deploymentTarget/sysQueue pairs to get current values.
            while (keySetIter.hasNext()) {
                keyObj = (JSONObject)keySetIter.next();

                if (isModuleFilter) {
                    // For a module-based query, first determine if the node is included by the filter
                    keyObjCopy = moduleFilter(keyObj, filter);
                } else {
                    keyObjCopy = keyObj;
                }

                if (keyObjCopy != null) {
                    // Get the cache value from the key object
                    match = (JSONObject)cache.get(keyObjCopy);
                    if (match != null) {
                        String timestamp = (String)match.get("timestamp");

                        // One stale entry triggers a rebuild of the whole cache. The loop stops at
                        // that point because updateConfig replaces every entry. Under a module
                        // filter, only entries that pass the filter are checked for age.
                        if (HealthMonitorUtils.updateRequired(timestamp, getCacheRefreshRate())) {
                            // If any systemQueueDetail needs updating, refresh the whole cache.

                            setConfigured(false);

                            HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                        "before updateConfig(), set configured to false");

                            updateConfig();

                            HealthMonitorUtils.logDebug(CLASS_NAME, methodName,
                                                        "after updateConfig(), set configured to " + isConfigured());
                            break;
                        }

                    }
                }
            }
        } // if (cache != null)

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     * Return a value matching testQueueName if it exists in mangledAppNameDts
     * 
     * @param mangledAppNameDts The set of mangled app server names
     * @param testQueueName A string name to match in the set
     * 
     * @return A string that matches testQueueName
     */
    public String matchAppName(SortedSet<String> mangledAppNameDts, String testQueueName) {
        final String methodName = "matchAppName";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " mangledAppNameDts: " + mangledAppNameDts + " testQueueName: "
                                                + testQueueName);

        String retValue = null;
        String dt = "";

        if (mangledAppNameDts != null) {
            Iterator dtIter = mangledAppNameDts.iterator();

            while (dtIter.hasNext()) {
                dt = (String)dtIter.next();

                if (dt == null) {
                    dt = "";
                }

                // Matches case-insensitively against "sca/" followed by the name. A null name in
                // the set is compared as "", so it matches the queue named exactly "sca/". The
                // result is the queue name passed in, not the set entry.
                if (("sca/" + dt).equalsIgnoreCase(testQueueName)) { //$NON-NLS-1$
                    retValue = testQueueName;
                    break;
                }
            }
        }

        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retvalue: " + retValue);

        return retValue;
    }

    /**
     * Return a cache entry if it matches the filter.
     * 
     * @param cacheEntry The status value for the cache key
     * @param filter The query filter that contains the filter criteria
     * @return the cache entry if it matches the filter, otherwise null
     */
    @Override
    public JSONObject moduleFilter(JSONObject cacheEntry, KeyValueQueryFilter filter) {
        final String methodName = "moduleFilter";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        JSONObject retObj = null;

        // The resolved engine names and application names are stored back on the filter. Later
        // calls for the same query reuse them instead of resolving again.
        SortedSet dts = filter.getAdditionalInfo();
        SortedSet<String> meNames = filter.getDeploymentTargets();

        if (meNames == null) {
            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "(dts == null)");
            MessagingEngineHealthParameter messagingEngineHealthParameter = (MessagingEngineHealthParameter)getProducer()
                    .getHealthParameter(4);

            if (messagingEngineHealthParameter == null) {
                HealthMonitorUtils.logExit(CLASS_NAME, methodName + " (messagingEngineHealthParameter == null)");
                // Returning null here filters out the entry.
                return retObj;
            }

            try {
                meNames = messagingEngineHealthParameter.getMENameFromModule(filter);
                // If resolution throws, the filter is not updated and meNames stays null. Only
                // "sca/" queues can then match, and the next call tries to resolve again.
                filter.setDeploymentTargets(meNames);
            } catch (Exception ex) {
                HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
                FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "413");
            }

            HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " set dts to: " + meNames);
        }

        if (dts == null) {
            // Get AppServers names
            ApplicationHealthParameter applicationHealthParameter = (ApplicationHealthParameter)getProducer()
                    .getHealthParameter(7);

            if (applicationHealthParameter == null) {
                HealthMonitorUtils.logExit(CLASS_NAME, methodName + " (applicationHealthParameter == null)");
                // Returning null here filters out the entry.
                return retObj;
            }

            try {
                dts = applicationHealthParameter.getMangledAppNameFromModule(filter);
                filter.setAdditionalInfo(dts);
            } catch (Exception ex) {
                HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
                FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "434");
            }
        }

        String queueName = (String)cacheEntry.get("name");
        String entrySibMeName = (String)cacheEntry.get("meName");
        // Queues named with "sca/" are matched only by application name, whatever engine they run
        // on. All other queues are matched by engine name.
        if (queueName.startsWith("sca/")) {
            if (matchAppName(dts, queueName) != null) {
                retObj = cacheEntry;
            }
        } else if (meNames != null) {
            for (String meName : meNames) {
                // A null engine name is compared as "", so it matches only an entry whose meName
                // is empty. equalsIgnoreCase never matches a null meName.
                if (meName == null) {
                    meName = "";
                }

                if (meName.equalsIgnoreCase(entrySibMeName)
                    && !queueName.startsWith(FILTERED_OUT_SYSTEM_QUEUE)
                    && !queueName.startsWith("sca/")) {
                    retObj = cacheEntry;
                    break;
                }
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retObj " + retObj);

        return retObj;
    }

    /**
     * Reset the config cache status
     */
    @Override
    public void resetCacheStatus() {
        final String methodName = "resetCacheStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);        
        // Only clears the flag. The cache keeps its entries, and getStatus reports updating until
        // updateConfig runs again.
        setConfigured(false);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured " + isConfigured());
    }

    
}
