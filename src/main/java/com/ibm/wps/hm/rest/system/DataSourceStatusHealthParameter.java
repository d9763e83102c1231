package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

/**
 *  This class implements the DataSource Status health parameter asynchronous 
 *  status update logic.  It extends the parent class DataSourceHealthParameter
 */
public class DataSourceStatusHealthParameter extends DataSourceHealthParameter {

    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
    public static final String CLASS_NAME = DataSourceStatusHealthParameter.class.getName();

    // Semantic constants: Data source related
    protected static final String ATTRIB_DS_DESC = "description";
    protected static final String PROP_DB_NAME = "databaseName";
    protected static final String PROP_DB_SERVER = "serverName";

    /**
     * Constructor
     * 
     */
    public DataSourceStatusHealthParameter(Producer producer) {
        super(producer);
        // Id 12 is the id DataSourceHealthParameter.updateStatus looks up. That parameter hands
        // its cache to this one.
        setType("dataSourceStatus");
        setTypeId(12);
        setConfigured(false);
        ArrayList<String> identifiers = new ArrayList<String>(2);
        identifiers.add("name");
        identifiers.add("scope");
        setKeyIdentifiers(identifiers);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.hm.rest.impl.Parameter#updateConfig()
     */
    public void updateConfig() {
        String methodName = "DataSourceStatusHealthParameter::updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        
        // No cache is built here. Entries come from the cache handed over by the id 5 parameter,
        // so this only marks the parameter configured.
        setConfigured(true);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);        
    }

    /**
     * Concrete implementation of updating Status for all entries in the cache
     * 
     * @param startTime specifies the start of a status time interval
     * @param endTime specifies the end of a status time interval
     * @param filterProps contains any filter information
     */
    public void updateStatus(long startTime, long endTime, KeyValueQueryFilter filterProps) {
        String methodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        
        // Retrieve the cache
        Map cache = getCache();
        JSONObject current = null;

        // Perform initialization work before refreshing the status of the cache contents
        if (null != cache) {
            try {
                Session session = getProducer().getManagementSession();
                AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet.getPortNumber());

                // Only the first DataSourceCfgHelper MBean found is used. With none, oName stays
                // null, and every due entry stays updating with a new timestamp.
                Set<ObjectName> mbeans = HealthMonitorUtils.getMBeans(
                        "WebSphere:*,type=DataSourceCfgHelper", adminClient);
                ObjectName oName = null;
                if (!mbeans.isEmpty()) {
                    Iterator<ObjectName> mbeanItr = mbeans.iterator();
                    if (mbeanItr.hasNext())
                        oName = mbeanItr.next();
                }

                // Loop through the status cache and refresh the cache where appropriate
                Iterator<JSONObject> itr = cache.keySet().iterator();
                JSONObject key = null;
                while (itr.hasNext()) {
                    key = itr.next();
                    // Only interested in refreshing the status of those cache entries that
                    // meet the filter requirements that we have been provided.
                    if (nameOrModuleFilter(key, filterProps) != null) {
                        current = (JSONObject) cache.get(key);
                        // An entry is tested only when updateRequired finds its timestamp due
                        // against the refresh rate. This keeps connection tests down on repeated
                        // requests.
                        if ((current != null)
                                && (HealthMonitorUtils.updateRequired(
                                        (String) current.get("timestamp"),
                                        getCacheRefreshRate()))) {
                            // The cache key is passed, not the value. updateDataSourceStatus looks
                            // the entry up again and writes it back.
                            updateDataSourceStatus(key, session, oName, adminClient);
                        }
                    }
                }
            } catch (Exception ex) {
                // One exception ends the loop, so later entries keep their previous status and
                // timestamp.
                HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
                FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "289");
            }
        }

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }
}
