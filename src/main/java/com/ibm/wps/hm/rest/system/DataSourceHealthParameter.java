package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wbi.utils.db.DatabaseNameLookupImpl;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.helper.DataSourceHelper;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.management.ObjectName;

/**
 *  This class implements the DataSource health parameter configuration and status retrieval 
 *  logic.  It extends the parent class AbstractHealthParameter 
 */
public class DataSourceHealthParameter extends AbstractHealthParameter {

    public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
    public static final String CLASS_NAME = DataSourceHealthParameter.class.getName();

    // Semantic constants: Data source related
    protected static final String ATTRIB_DS_DESC = "description";
    protected static final String PROP_DB_NAME = "databaseName";
    protected static final String PROP_DB_SERVER = "serverName";

    /**
     * Constructor
     * 
     */
    public DataSourceHealthParameter(Producer producer) {
        super(producer);
        // Type id 5. updateStatus below hands this cache to the parameter with id 12, which
        // DataSourceStatusHealthParameter registers.
        setType("dataSources");
        setTypeId(5);
        setConfigured(false);
        // Cache entries are keyed by the name and scope fields. updateConfig writes both into
        // every config object, so both must stay present.
        ArrayList<String> identifiers = new ArrayList<String>(2);
        identifiers.add("name");
        identifiers.add("scope");
        setKeyIdentifiers(identifiers);
    }

    /**
     * Returns the status of all data sources, together with counts per status
     * and the configuration status.
     */
    public JSONObject getStatus(long startTime, long endTime, KeyValueQueryFilter filterProps) {
        String methodName = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        long lstarted = 0;
        long lstopped = 0;
        long lunavailable = 0;
        long lupdating = 0;
        String status = "";

        // First get config information for all data sources
        String configStatus = getConfigurationStatus();

        // Counts cover only the entries in the "data" array. When it is absent, none of the four
        // counters is added, but Configuration still is.
        JSONObject fullStatus = super.getStatus(startTime, endTime, filterProps);
        JSONArray statusList = (JSONArray) fullStatus.get("data");
        if (null != statusList) {
            for (Iterator<JSONObject> iter = statusList.iterator(); iter.hasNext();) {
                JSONObject next = iter.next();
                status = (String) next.get("status");
                // Matching is case-insensitive. A status outside these four values is counted
                // nowhere, so the counters can sum to less than the number of entries.
                if (status.equalsIgnoreCase("running")) {
                    lstarted++;
                } else if (status.equalsIgnoreCase("stopped")) {
                    lstopped++;
                } else if (status.equalsIgnoreCase("unavailable")) {
                    lunavailable++;
                } else if (status.equalsIgnoreCase("updating")) {
                    lupdating++;
                }
            }
            fullStatus.put("started", lstarted);
            fullStatus.put("stopped", lstopped);
            fullStatus.put("unavailable", lunavailable);
            fullStatus.put("updating", lupdating);
        }

        // Add in config information from above
        fullStatus.put("Configuration", configStatus);

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return fullStatus;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.hm.rest.impl.Parameter#updateConfig()
     */
    public void updateConfig() {
        String methodName = "DataSourceHealthMonitor::updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        JSONObject config = null;
        try {

            // Get a management session
            Session session = this.getProducer().getManagementSession();

            // Local variable setup
            List<String> identifiers = getKeyIdentifiers();
            // Each data source form becomes at most one cache entry. A null list leaves the cache
            // untouched, but the parameter is still marked configured below.
            List<DataSourceForm> dataSources = DataSourceHelper
                    .list(session);

            // Loop through the data sources
            // Setup JSONObject that will eventually be dumped to user interface
            if (dataSources != null) {
                // Various placeholder variables
                String dbInstance = "";
                String schema = "";
                String server = "";
                String status = "";
                String scope = "";
                String name = "";
                String description = "";
                String configId = "";

                // Setup cell short name that we will need below
                String cellName = WBIConfigServiceHelper.getCellName(session);

                DatabaseNameLookupImpl dbLookup = new DatabaseNameLookupImpl();

                for (int i = 0; i < dataSources.size(); i++) {

                    // First get the data source form
                    DataSourceForm form = dataSources.get(i);

                    configId = form.getAttribute("_Websphere_Config_Data_Id").getValue();
                    // This attribute value never reaches the cache. It is only read inside the
                    // name check below, where the localized component name replaces it first.
                    description = form.getAttribute(ATTRIB_DS_DESC).getValue();

                    Field databaseType = form.getDbProvider().getDatabaseType();

                    // Non-Oracle: take the db name and server from the data source properties
                    // Oracle: parse them out of the URL
                    if (!WBIDBKeysHelper.isOracle(getFieldValue(databaseType))) {
                        dbInstance = getFieldValue(form.getProperty(PROP_DB_NAME));
                        server = getFieldValue(form.getProperty(PROP_DB_SERVER));
                    } else {
                        dbInstance = "";
                        server = "";
                        // Parse the URL
                        String URL = form.getProperty("URL").getValue();
                        // Splitting on ':' turns jdbc:oracle:thin:@db1:1521:ORCL into the six
                        // parts jdbc, oracle, thin, @db1, 1521 and ORCL. Index 3 without its
                        // leading '@' is the server, and index 5 is the instance.
                        String[] ss = URL.split(":");
                        /*
                         * Examples:
                         * jdbc:oracle:thin:@host:port:dbname
                         * jdbc:oracle:oci8:@host:port:dbname
                         */
                        if (ss.length >= 4) {
                            if (ss[2].equals("thin")) {
                                // Thin URLs need at least six parts to reach index 5. With fewer
                                // parts, neither field is set here.
                                if (ss.length > 5) {
                                    // jdbc:oracle:thin:@host:port:dbname
                                    server = ss[3].substring(1);
                                    dbInstance = ss[5];
                                }
                            } else {
                                // jdbc:oracle:oci8:@host:port:dbname
                                server = "";
                                // For any driver other than thin, the server is blank. The fourth
                                // part without its first character becomes the instance.
                                dbInstance = ss[3].substring(1);
                            }
                        }
                    }

                    schema = getFieldValue(form.getSchemaName());

                    // Update the short name
                    name = getFieldValue(form.getAttribute("name"));
                    // Data sources whose name value is null get no cache entry. A missing name
                    // field reads as an empty string and is still cached.
                    if (null != name) {

                        // Lookup to determine if we need to localize the description
                        description = dbLookup.getComponentName(form.getComponentDisplayId(),
                                HealthMonitorServlet
                                        .getI18nManager().getLocale());

                        // Initialize the status to updating
                        status = "updating";

                        // Update the scope
                        scope = form.getDbProvider().getScope().getValue();

                        // Format the scope relative to the cell
                        scope = HealthMonitorUtils.formatScope(scope, cellName);

                        // Stored as the string "true" or "false" because updateDataSourceStatus
                        // reads it back with Boolean.parseBoolean.
                        Boolean hasNoAuthentication = new Boolean(
                                isDBWithoutAuthentication(form.getDbProvider()
                                .getDatabaseType()
                                .getValue()));
                        config = new JSONObject();
                        config.put("name", name);
                        config.put("description", description);
                        config.put("scope", scope);
                        config.put("dbinstance", dbInstance);
                        config.put("schema", schema);
                        config.put("server", server);
                        // Every entry starts as updating. Only updateDataSourceStatus moves it to
                        // running, stopped or unavailable.
                        config.put("status", status);
                        config.put("noAuthentication", hasNoAuthentication.toString());
                        // configId is the argument later passed to the testConnection MBean
                        // operation.
                        config.put("configId", configId);
                        setupOneCacheEntry(config, identifiers);
                    } // End of if null != name
                } // End of outer loop through data sources
            } // End of if dataSources != null
        } catch (Exception ex) {
            // An exception stops processing of the remaining data sources. Entries already cached
            // stay in place.
            HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
            FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "226");

        }

        // This runs even after an exception, so the parameter counts as configured whatever the
        // outcome of the loop.
        setConfigured(true);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     * Hands the cache to the data source status health parameter and lets it
     * update the status of the entries
     * 
     * @param startTime specifies the start of a status time interval
     * @param endTime specifies the end of a status time interval
     * @param filterProps contains any filter information
     */
    public void updateStatus(long startTime, long endTime, KeyValueQueryFilter filterProps) {
        String methodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        // Get the data source status health parameter
        AbstractHealthParameter deparent = (AbstractHealthParameter) getProducer().getHealthParameter(12);
        deparent.updateCache(getCache());
        getProducer().updateStatus(12, startTime, endTime, filterProps);

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     *  Provide the retrieval of status for a data source
     *   
     *  @param key
     * 
     */
    public void updateDataSourceStatus(JSONObject key, Session session, ObjectName oName,  AdminClient adminClient)
    {
        String methodName = "updateDataSourceStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        // The status stays updating when no MBean object name is available, but the timestamp is
        // still refreshed below.
        String status = "updating";

        if (null != key) {
            Map cache = getCache();
            if (cache != null) {
                // Precondition: key has an entry in the cache.
                JSONObject orig = (JSONObject) cache.get(key);

                boolean boolHasNoAuthentication = Boolean.parseBoolean((String) orig.get("noAuthentication"));

                
                String dsName = (String) orig.get("name");
                String configId = (String) orig.get("configId");
                
                if(oName!=null)
                {
                    try {
                        // Check to see if we need to check if we have secure data available
                        // and if it is available.
                        String authAliasName = null;
                        // The alias lookup is skipped for the embedded database types that need no
                        // credentials.
                        if (!boolHasNoAuthentication) {
                            ObjectName oData = getDataSourceObject(session, dsName);
                            authAliasName = WBIConfigServiceHelper.getAuthAliasForDS(session, oData);
                        }
                        // A database that requires authentication but has no auth alias is marked
                        // unavailable without a connection test.
                        if (((authAliasName == null) || (authAliasName.length() <= 0))
                                && (!boolHasNoAuthentication))
                        {

                            status = "unavailable";

                        } else {
                            Integer testResult = Integer.valueOf(-1);

                            // testConnection takes the data source config id. A result of 0 means
                            // running; any other value means stopped.
                            testResult = (Integer) adminClient.invoke(oName,
                                    "testConnection",
                                    new Object[] { configId },
                                    new String[] { String.class.getName() });
                            if (testResult.intValue() == 0) {
                                status = "running";
                            } else {
                                status = "stopped";
                            }
                        }

                    } catch (Exception ex) {
                        HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
                        FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "353");
                        // Any failure in the alias lookup or the test, including a null or
                        // non-Integer result, is reported as stopped.
                        status = "stopped";
                    }
                }

                // Update the cache status and timestamp
                orig.put("status", status);
                // updateRequired compares this timestamp with the refresh rate, so it is set on
                // every call, even when no test ran.
                orig.put("timestamp", HealthMonitorUtils.getISO8601DateString());

                // Put back into the cache and return
                cache.put(key, orig);
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }

    /**
     *  Convenience method for retrieving the value from the field
     *  
     */
    public String getFieldValue(Field field)
    {
        // A null field reads as an empty string, but a field whose own value is null still returns
        // null.
        return (null == field ? "" : field.getValue());
    }

    /**
     * A check to see if the data source requires authenitication
     * 
     * @param dbtype - database type of the data source's provider
     * @return boolean
     */
    public boolean isDBWithoutAuthentication(String dbtype)
    {
        boolean retValue = false;
        
        String methodName = "isDBWithoutAuthentication";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " dbType: " + dbtype);
        
        if (dbtype != null && dbtype.length() > 0) {

            // The comparison is case-insensitive. Only these three types need no authentication; a
            // null or empty type counts as needing it.
            retValue = (dbtype.equalsIgnoreCase("CLOUDSCAPE") ||
                        dbtype.equalsIgnoreCase("DERBY_EMBEDDED") || 
                        dbtype.equalsIgnoreCase("DERBY_NETWORKSERVER") ? true : false);
        }
            HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retValue : " + retValue);
            return retValue;
    }

    /**
     * Retrieve a handle to the object name of a WAS configuration object of type data source
     * 
     * @param session - management session
     * @param name - data source's name
     * 
     * @return ObjectName - data source's object name. Null if none was found.
     */
    public ObjectName getDataSourceObject(Session session, String name)
    {
        String methodName = "getDataSourceObject";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        ObjectName oName = null;
        try
        {
            // The query is by type DataSource and name only, with no scope. When several data
            // sources share the name, the first result is used.
            ObjectName query = ConfigServiceHelper.createObjectName(null, "DataSource", name);
            ObjectName[] result = HealthMonitorServlet.getConfigService().queryConfigObjects(session, null, query, null);
            if (result != null && result.length > 0) oName = result[0];
        } catch (Exception ex)
        {
            HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
            FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "384");
        }

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return oName;
    }

    /**
     *  Convenience method to set up the relevant data source deployment targets
     *    
     *  @param candidateDTs full list of deployment targets that may be applicable to the subject data source
     *  
     *  @return List of deployment targets associated with the supplied data sources
     *  
     */
    public SortedSet<String> setupDataSourceDTlist(SortedSet<String> candidateDTs)
    {
        String methodName = "setupDataSourceDTlist";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        // The result is never null. It always holds the cell target, even for null input or after
        // an exception.
        SortedSet<String> dsDTs = null;

        // Placeholder variables
        String cellName = null;
        String scadeploymentTargetContextId = null;

        Session session = null;

        Hashtable targetInfo = null;

        // Set up new list
        dsDTs = new TreeSet<String>();

        // Get our cell name
        cellName = AdminServiceFactory.getAdminService().getCellName();

        if (candidateDTs != null) {
            session = this.getProducer().getManagementSession();
            // Loop through the scope array and find all applicable mappings as we go
            try {
                for (Iterator<String> it = candidateDTs.iterator(); it.hasNext();) {
                    String scopeId = it.next();
                    if (null == scopeId) {
                        continue;
                    }

                    // Each non-null candidate is kept as it is, alongside any SCA-derived target
                    // added below.
                    dsDTs.add(scopeId);

                    // Setup the deployment target
                    String deploymentTarget = null;
                    // Server targets become a cell/node/server context id. Anything else becomes a
                    // cell/cluster context id.
                    if (HealthMonitorUtils.deploymentTargetIsServer(scopeId)) {
                        deploymentTarget = HealthMonitorUtils.composeContextId(cellName,
                                HealthMonitorUtils
                                        .getDTNodeName(scopeId),
                                HealthMonitorUtils
                                        .getDTServerName(scopeId));
                    } else {
                        deploymentTarget = HealthMonitorUtils.composeContextId(cellName,
                                HealthMonitorUtils
                                        .getDTClusterName(scopeId));
                    }

                    // Get the SCA deployment target
                    scadeploymentTargetContextId = MessagingEngineHealthParameter
                            .getSCAdeploymentTargetContextId(deploymentTarget, session);

                    // If an SCA Deployment target associated with the data source deployment target can be found
                    // setup our expected data source DT
                    if ((null != scadeploymentTargetContextId)
                            && (scadeploymentTargetContextId.length() > 0)) {
                        // Retrieve the information of the deployment target
                        targetInfo = MessagingEngineHealthParameter
                                .getServerInfoFromContextId(scadeploymentTargetContextId);

                        // Retrieve the server information from the deployment target.
                        cellName = targetInfo.get("cell").toString();
                        // cellName was just overwritten with the target's cell, so the cell entry
                        // added after the loop uses the last mapped target's cell. All four keys
                        // must be present, because toString is called on each.
                        String clusterName = targetInfo.get("cluster").toString();
                        String nodeName = targetInfo.get("node").toString();
                        String serverName = targetInfo.get("server").toString();

                        String dsDT = null;
                        // Unboxing a missing isCluster value throws, which ends the loop through
                        // the catch below.
                        boolean isCluster = (Boolean) targetInfo.get("isCluster");
                        if (isCluster) {
                            // Set the new DT Value for cluster
                            dsDT = HealthMonitorUtils.composeClusterDT(clusterName);
                        } else {
                            // Set the new DT Value for non-cluster
                            dsDT = HealthMonitorUtils.composeServerDT(nodeName, serverName);
                        }

                        // Add the resulting DT to the DT List
                        dsDTs.add(dsDT);
                    }
                }
            } catch (Exception ex) {
                // An exception skips the remaining candidates but keeps the targets added so far.
                HealthMonitorUtils.logException(CLASS_NAME, methodName, ex);
                FFDCFilter.processException(ex, CLASS_NAME + "." + methodName, "51");
            }
        }

        // Finally, always add the cell to the DT list
        dsDTs.add(HealthMonitorUtils.composeCellDT(cellName));

        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " dsDTs: " + dsDTs);
        return dsDTs;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.hm.rest.impl.AbstractHealthParameter#moduleFilter(com.ibm.json.java.JSONObject, com.ibm.ws.rest.services.filter.KeyValueQueryFilter)
     */
    public JSONObject moduleFilter(JSONObject config, KeyValueQueryFilter filterProps) {
        String methodName = "moduleFilter";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        JSONObject result = null; //default to not add this cache entry
        SortedSet<String> filterDeployTargets = filterProps.getDeploymentTargets();
        String scope = null;
        SortedSet<String> depEnvTargets = null;
        String dsTarget = "";
        SortedSet<String> allTargets = null;
        DeploymentEnvironmentHealthParameter depEnvParm = null;

        //if  filter deploy targets are not set, set them up
        if (null == filterDeployTargets) {
            //get all module deployment targets for current deploy targets
            allTargets = setupDeploymentTargets(filterProps);

            //get deployment environments for current deploy targets
            SortedSet<String> depEnvs = setupDeploymentEnvironments(filterProps, allTargets);

            // Get the deployment environment health parameter instance
            // so we can invoke utility methods.
            depEnvParm = (DeploymentEnvironmentHealthParameter) getProducer()
                    .getHealthParameter(3);
            if (null != depEnvParm) {
                depEnvTargets = depEnvParm.getDeploymentTargetForDeploymentEnvironment(depEnvs);
            }

            //for each scopeDN, determines its datasource deployment target
            SortedSet<String> dsTargets = setupDataSourceDTlist(allTargets);
            // setupDataSourceDTlist never returns null, so the environment targets are always
            // merged into its result.
            if (null == dsTargets) {
                dsTargets = depEnvTargets;
            } else if (null != depEnvTargets) {
                for (Iterator<String> dtIter = depEnvTargets.iterator(); dtIter.hasNext();) {
                    dsTarget = dtIter.next();
                    if (null == dsTarget) {
                        dsTarget = "";
                    }
                    dsTargets.add(dsTarget);
                }
            }
            // The computed targets are stored on filterProps, so a later call with the same filter
            // finds them set and skips this block.
            filterProps.setDeploymentTargets(dsTargets);
            filterDeployTargets = dsTargets;
        }

        //determine if scope matches filters
        scope = (String) config.get("scope");
        if (null == scope) {
            scope = "";
        }

        //cell scope results are always accepted
        if (scope.toLowerCase().startsWith("cell=")) {
            // Cell-scoped entries pass whatever the deployment targets are.
            return config;
        } else if (null != filterDeployTargets) {
            // Iterate through filter deployment targets and return result
            for (Iterator<String> it = filterDeployTargets.iterator(); it.hasNext();) {
                dsTarget = it.next();
                // A null target is compared as an empty string, so it matches only an entry with
                // no scope.
                if (null == dsTarget) {
                    dsTarget = "";
                }

                //for data sources the scope and the deployment target should be the same.
                if (scope.equalsIgnoreCase(dsTarget)) {
                    // The match is a whole-string, case-insensitive comparison of scope and
                    // target.
                    result = config;
                    break;
                }
            }
        }

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        // A null result means the entry is filtered out.
        return result;
    }
}
