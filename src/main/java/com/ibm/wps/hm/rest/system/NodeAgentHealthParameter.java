/*
 * Keeps a cache of node agent entries for the health monitor, built from the NodeAgent MBeans
 * found through an admin client, with each node's host name read from the configuration.
 * updateConfig stores one entry per MBean, filled with the fields named as key identifiers in the
 * constructor. updateStatus checks the timestamps of the entries that pass the filter: when one is
 * stale it empties and rebuilds the whole cache, and when the cache is empty it builds it.
 * getStatus takes the parent's result, passes it through getStartStopStatus and adds the
 * configuration status.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

/**
 * The NodeAgentHealthParameter class represents information about the node agent.
 * <p>
 * 
 */
public class NodeAgentHealthParameter extends AbstractHealthParameter {

    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";

    public static final String CLASS_NAME = NodeAgentHealthParameter.class.getName();

    /**
     * Initializes the Node Agent health parameter.
     */
    public NodeAgentHealthParameter(Producer producer) {
        super(producer);
        setType("nodeAgents");
        setTypeId(0);
        setConfigured(false);
        // These three identifiers are the same fields that updateConfig puts into each entry, next
        // to status and timestamp.
        ArrayList keyIdentifiers = new ArrayList(3);
        keyIdentifiers.add("name");
        keyIdentifiers.add("hostName");
        keyIdentifiers.add("node");
        setKeyIdentifiers(keyIdentifiers);
    }

    /**
     * Returns the status of all the node agents.
     * 
     * See declaration for @param and @return in the parent class.
     */
    @Override
    public JSONObject getStatus(long start, long count, KeyValueQueryFilter filter) {
        String methodName = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        // The value is read before the parent builds the result and is put in last, so it replaces
        // any Configuration key set by the parent or by getStartStopStatus.
        String configurationStatus = getConfigurationStatus();
        JSONObject status = super.getStatus(start, count, filter);
        status = getStartStopStatus(status);
        status.put("Configuration", configurationStatus);

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);

        return status;
    }

    /**
     * Initializes the cache
     */
    @Override
    public void updateConfig() {
        String methodName = "NodeAgentHealthMonitor::updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        JSONObject rval = null;
        ObjectName nodeAgentMBean = null;
        try {
            List keyIdentifiers = getKeyIdentifiers();
            // The session resolves each node's host name: cell name, then that node's scope, then
            // its hostName attribute.
            Session session = getProducer().getManagementSession();
            Set nodeAgentsSearch = getNodeAgentMBean();
            // A null set from the MBean query throws here, and the catch below records it, so no
            // entries are added.
            for (Iterator i = nodeAgentsSearch.iterator(); i.hasNext();) {
                nodeAgentMBean = (ObjectName) i.next();
                if (nodeAgentMBean != null) {
                    // The ObjectName's node and process key properties give the entry's node and
                    // name.
                    String nodeName = nodeAgentMBean.getKeyProperty("node");
                    String hostName = (String) WBIConfigServiceHelper.showAttribute(session,
                            WBIConfigServiceHelper.getNodeScope(session, WBIConfigServiceHelper.getCellName(session), nodeName),
                            "hostName");

                    String nodeAgentName = nodeAgentMBean.getKeyProperty("process");
                    rval = new JSONObject();
                    rval.put("name", nodeAgentName);
                    rval.put("node", nodeName);
                    // Every stored entry gets the status running.
                    rval.put("status", "running");
                    rval.put("hostName", hostName);
                    // updateStatus compares this timestamp with the cache refresh rate to decide
                    // when to rebuild.
                    rval.put("timestamp", HealthMonitorUtils.getISO8601DateString());
                    setupOneCacheEntry(rval, keyIdentifiers);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early, and entries already added stay in the cache. The
            // method still marks itself configured, so a failed lookup is not retried until the
            // next refresh.
            HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
            FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "107");
        }
        setConfigured(true);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     * Update once for the status of the node agents.
     * 
     * See declaration for @param and @return in the parent class.
     */
    @Override
    public void updateStatus(long start, long count, KeyValueQueryFilter filter) {
        String methodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        boolean needToUpdateCache = false;
        Set keys = null;
        Iterator keyIterator = null;
        Map cache = getCache();
        if (cache != null) {
            keys = cache.keySet();
            keyIterator = keys.iterator();
            JSONObject currentObject = null;
            String matchByName = null;

            // An empty cache is only flagged here, and it is filled after the loop by the check at
            // the end.
            if (keys.size() != 0) {
                for (; keyIterator.hasNext();) {
                    currentObject = (JSONObject) keyIterator.next();
                    matchByName = (String) currentObject.get("name");

                    // A null result from the filter marks the entry as not matching, and it is
                    // skipped without a timestamp check.
                    if (filter != null) {
                        matchByName = filter.filter(matchByName);
                    }
                    if (matchByName != null) {
                        JSONObject rval = (JSONObject) cache.get(currentObject);
                        if (rval != null) {
                            String time = (String) rval.get("timestamp");
                            // If an agent entry matches the filter and its timestamp is older than
                            // the refresh rate, that one stale entry is enough to rebuild entries
                            // for all agents.
                            if (HealthMonitorUtils.updateRequired(time, getCacheRefreshRate())) {
                                // Currently, remove everything and reload whole cache. This may
                                // create a cache miss by a user query, but will result in a cleaner
                                // cache implementation.
                                invalidateCache();
                                updateConfig();
                                // The loop stops after one rebuild, because the whole cache has
                                // been reloaded and the key set being iterated has just been
                                // cleared and refilled.
                                break;
                            }
                        }
                    }
                }
            } else {
                needToUpdateCache = true;
            }
        }
        if (needToUpdateCache) {
            updateConfig();
        }
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     * Each call opens its own admin client from the servlet's host and port. It returns whatever
     * getMBeans yields for the NodeAgent type pattern, which updateConfig iterates directly.
     */
    public static Set getNodeAgentMBean() {
        String methodName = "getNodeAgentMBean";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        Set mbeans = null;
        String query = "WebSphere:*,type=NodeAgent";
        AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet
                .getPortNumber());
        mbeans = HealthMonitorUtils.getMBeans(query, adminClient);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return mbeans;
    }
}
