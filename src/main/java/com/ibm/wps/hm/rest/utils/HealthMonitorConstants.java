package com.ibm.wps.hm.rest.utils;

/**
 * Contains constants for the Health Monitor REST service.
 */
public class HealthMonitorConstants {

    public static final String COPYRIGHT = "\ufffd Copyright Acme Software 2009.";

    /**
     * The trailing dot is needed: HealthMonitorI18NMgr appends the bundle name directly, giving
     * "com.ibm.wps.hm.rest.HMAPIMessage".
     */
    public static final String HEALTH_MONITOR_PKG_NAME = "com.ibm.wps.hm.rest.";

    /**
     * Key for the data
     */
    public static final String DATA = "data";

    /**
     * Key for the size
     */
    public static final String SIZE = "size";

    /**
     * Key for the querySize
     */
    public static final String QUERY_SIZE = "querySize";

    /** Default maximum query size */
    public static final int DEFAULT_MAX_QUERY = 1000;

    /** Milli seconds per seconds */
    public static final int ONE_MILLI_SECONDS_PER_SECOND = 1000;

    /** URL prefix, used by REST service */
    public static final String HM_URL_PREFIX = "/bpm/hm/v1/";

    /**
     * Key for the Health Mgmt data.
     */
    public static final String HM_KEY = "hm";
    /**
     * Key for the Health Mgmt Node Agent data.
     */
    public static final String NODE_AGENT_KEY = "nodeAgents";
    /**
     * Key for the Health Mgmt Cluster data.
     */
    public static final String CLUSTER_KEY = "clusterMembers";
    /**
     * Key for the Health Mgmt server data.
     */
    public static final String SERVER_KEY = "servers";
    /**
     * Key for the Health Mgmt Deployment Environments data.
     */
    public static final String DEPLOYMENT_ENVIRONMENT_KEY = "deploymentEnvironments";
    /**
     * Key for the Health Mgmt system messaging engines data.
     */
    public static final String SYSTEM_ME_KEY = "messagingEngines";
    /**
     * Key for the Health Mgmt system DB data.
     */
    public static final String SYSTEM_DB_KEY = "dataSources";

    /**
     * Key for the Health Mgmt system Component data.
     */
    public static final String SYSTEM_COMPONENT_KEY = "bpmComponents";

    /**
     * Key for the Health Mgmt application data.
     */
    public static final String APP_KEY = "applications";

    /**
     * Key for the Health Mgmt queue data.
     */
    public static final String SYSTEM_QUEUE_KEY = "systemQueues";

    /**
     * Key for the Health Mgmt Failed Events data.
     */
    public static final String FAILED_EVENTS_KEY = "failedEvents";

    /**
     * Key for the Health Mgmt Report data.
     */
    public static final String REPORT = "report";

    /**
     * Key for the Health Mgmt Server type data.
     */
    public static final String SERVER_TYPE = "serverType";

    /**
     * Key for the Health Mgmt Reset Count data.
     */
    public static final String RESET_KEY = "reset";

    /**
     * Key for the Health Mgmt system DB status data
     */
    public static final String SYSTEM_DB_STATUS_KEY = "dataSourceStatus";

    /**
     * Key for the Health Mgmt system DB sync data
     */
    public static final String SYSTEM_DB_SYNC_KEY = "dataSourceSync";

    /**
     * Last entry of OPERATIONS, at QUERY_INDEX 15. A new operation key must be added to OPERATIONS
     * at the position its *_INDEX constant names, or lookups by index return the wrong key.
     */
    public static final String QUERY_KEY = "query";

    /**
     * Index into the OPERATIONS Array
     */
    public final static int NODE_AGENT_INDEX = 0;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int CLUSTER_INDEX = 1;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SERVER_INDEX = 2;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int DEPLOYMENT_ENVIRONMENT_INDEX = 3;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_ME_INDEX = 4;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_DB_INDEX = 5;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_COMPONENT_INDEX = 6;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int APP_INDEX = 7;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_QUEUE_INDEX = 8;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int FAILED_EVENTS_INDEX = 9;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int REPORT_INDEX = 10;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SERVER_TYPE_INDEX = 11;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_DB_STATUS_INDEX = 12;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int SYSTEM_DB_SYNC_INDEX = 13;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int RESET_INDEX = 14;
    /**
     * Index into the OPERATIONS Array
     */
    public final static int QUERY_INDEX = 15;

    /**
     * Health Monitor operations, indexed by the *_INDEX constants
     */
    public static final String[] OPERATIONS = {
        NODE_AGENT_KEY, CLUSTER_KEY, SERVER_KEY, DEPLOYMENT_ENVIRONMENT_KEY, SYSTEM_ME_KEY, SYSTEM_DB_KEY, SYSTEM_COMPONENT_KEY,
        APP_KEY, SYSTEM_QUEUE_KEY, FAILED_EVENTS_KEY, REPORT, SERVER_TYPE, SYSTEM_DB_STATUS_KEY, SYSTEM_DB_SYNC_KEY, RESET_KEY, QUERY_KEY };

    /**
     * Name for the offset parameter
     */
    public static final String OFFSET_PARAMETER = "offset";
    /**
     * Name for max parameter
     */
    public static final String MAX_PARAMETER = "max";

    /**
     * Name for percentage parameter
     */
    public static final String PERCENT_PARAMETER = "percent";

    /**
     * Name for filter parameter
     */
    public static final String FILTER_PARAMETER = "filter";

    /**
     * Name for the hostname parameter
     */
    public static final String HOSTNAME_PARAMETER = "_hostName";

    /**
     * Name for the orbport parameter
     */
    public static final String ORBPORT_PARAMETER = "_orbPort";

    /**
     * Key for the module
     */
    public static final String MODULE = "module";
    /**
     * Module separator
     */
    public static final String MODULE_SEPARATOR = ":";

    /**
     * Key for a health parameter
     */
    public static final String HEALTH_PARAMETER = "healthParameter";

    /**
     * Key for a operation result
     */
    public static final String RESULT = "result";

    /**
     * Error status
     */

    public static final int UNKNOWN = 0;
    /** Error will be returned when an invalid path is specified. */
    public static final int INVALID_PATH = 1;
    /** Error will be returned if the ID passed to a method is invalid */
    public static final int INVALID_ID = 2;
    /** Error will be returned if the input to a method is invalid */
    public static final int INVALID_INPUT = 3;
    /** Error will be returned if a run time exception occurs */
    public static final int RUNTIME_ERROR = 4;
    /** Update Command failed operation. */
    public static final int FAILED_UPDATE_OPERATION = 5;
    /** Operation not supported Error. */
    public static final int OPERATION_NOT_SUPPORTED = 6;

    /**
     * System Queues type
     */
    public static final int ALL_QUEUE = 0;
    /**
     * Queue type values next to ALL_QUEUE (0). The three must stay distinct.
     */
    public static final int NON_EMPTY_QUEUE = 1;
    public static final int QUEUE_UTILIZATION = 2;

    /** Object Id for Management Scope. */
    public static final String OBJECT_ID_ROOT = "/";

    /**
     * Default hostname
     */
    public static final String DEFAULT_HOST_NAME = "localhost";

    /**
     * Default orb port number for access the DM remotely
     */
    public static final int DEFAULT_ORB_PORT = 9103;
    /** Node type for dmgr */
    public static final String DEPLOYMENT_MANAGER = "DEPLOYMENT_MANAGER";

    /**
     * Full Start state.
     */
    public static final String FULL = "full";
    /**
     * Started start state.
     */
    public static final String STARTED = "started";
    /**
     * Status strings next to the start states FULL, STARTED and PARTIAL_START. PARTIAL_START
     * contains a space, so comparisons must use the exact text.
     */
    public static final String UNAVAILABLE = "unavailable";
    public static final String RUNNING = "running";
    /**
     * Partial Started start state.
     */
    public static final String PARTIAL_START = "partial start";
    public static final String STOPPED = "stopped";

    /**
     * Constant for a property: DB name
     */
    protected static final String PROP_DB_NAME = "databaseName";

    /**
     * Constant for a property: DB server name
     */
    protected static final String PROP_DB_SERVER = "serverName";

    /**
     * Key for the name
     */
    public static final String NAME = "name";

    /**
     * Key for the node
     */
    public static final String NODE = "node";

    /**
     * Key for the status
     */
    public static final String STATUS = "status";

    /**
     * Key for the detail status
     */
    public static final String DETAIL_STATUS = "detailStatus";

    /**
     * Default properties for Database Status
     */
    public static final String CONFIGURATION = "Configuration";
    /**
     * Status values placed next to CONFIGURATION. They are lower case, while CONFIGURATION is
     * capitalised.
     */
    public static final String UPDATING = "updating";
    public static final String COMPLETE = "complete";

    /**
     * deployment target key
     */
    public static final String DEPLOYMENT_TARGET = "deploymentTarget";

    /**
     * deployment target member key
     */
    public static final String DEPLOYMENT_TARGET_MEMBER = "deploymentTargetMember";

    /**
     * Key for the module name
     */
    public static final String MODULE_NAME = "moduleName";
    /**
     * Key for the mangled module name
     */
    public static final String MANGLED_MODULE_NAME = "mangledModuleName";
    /**
     * Key for the module version
     */
    public static final String MODULE_VERSION = "moduleVersion";

    /**
     * Key for the cellId
     */
    public static final String CELL_ID = "cellId";

    /**
     * Key for the total failed events count
     */
    public static final String TOTAL_FAILED_EVENTS = "totalFailedEvents";

    /**
     * Key for the failed events
     */
    public static final String FAILED_EVENTS = "failedEvents";

    /**
     * Key for the Type
     */
    public static final String TYPE = "type";

    /**
     * Key for the Count
     */
    public static final String COUNT = "count";

    /**
     * Key for the hostName
     */
    public static final String HOST_NAME = "hostName";

    /**
     * Key for the sibusName
     */
    public static final String SI_BUS_NAME = "sibusName";

    /**
     * Key for a description field, next to the other lower camel-case JSON keys.
     */
    public static final String DESCRIPTION = "description";

    /**
     * Key for the data store name
     */
    public static final String DATA_STORE_NAME = "dataStoreName";

    /**
     * Key for the system component name
     */
    public static final String SYSTEM_COMPONENT_NAME = "systemComponentName";

    /**
     * Key for the cluster member
     */
    public static final String CLUSTER_MEMBER = "clusterMember";

    /**
     * Key for the dmgr
     */
    public static final String IS_DMGR = "isDmgr";

    /**
     * Key for the messaging engine name
     */
    public static final String ME_NAME = "meName";

    /**
     * Key for the high msg threshold
     */
    public static final String HIGH_MSG_THRESHOLD = "highMsgThreshold";

    /**
     * Key for the system queue depth
     */
    public static final String DEPTH = "depth";

    /**
     * Key for the system queue percent full
     */
    public static final String PERCENT_FULL = "percentFull";

    /**
     * Key for alert all queue option
     */
    public static final String ALL_QUEUE_OPTION = "ALL";

    /**
     * Key for the non empty queue option
     */
    public static final String NON_EMPTY_QUEUE_OPTION = "NON_EMPTY";

    /**
     * Constant values for queues
     */
    public static final String EMPTY = "empty";
    /**
     * Queue state strings, with EMPTY above. They are different from the option strings
     * ALL_QUEUE_OPTION and NON_EMPTY_QUEUE_OPTION.
     */
    public static final String NON_EMPTY = "nonEmpty";
    public static final String ABOVE_UTILIZATION = "aboveUtilization";

    /**
     * A separate key from DEPTH ("depth"), so the two are not interchangeable in results.
     */
    public static final String QUEUE_DEPTH = "queueDepth";

    /**
     * System components to query
     */
    public static final String[] SYSTEM_COMPONENTS = { "BPCECollector_", // BPC
                    "BPCExplorer_", // BPC
                    "BPEContainer_", // BPC
                    "TaskContainer_", // BPC
                    "HTM_PredefinedTaskMsg", // BPC
                    "HTM_PredefinedTask", // BPC
                    "sca.sib.mediation", // SCA
                    "RemoteAL", // SCA
                    "persistentLkMgr", // SCA
                    "wpsFEMgr_", // SCA
                    "EventService", // CEI
                    "IBM_BSPACE_WIDGETS", // OTHER
                    "AppScheduler", // OTHER
                    "BusinessSpaceManager", // OTHER
                    "BPMAdministrationWidgets_",
                    "HumanTaskManagementWidgets_",
                    "BusinessRules_",
                    "BusinessSpaceHelpEAR_",
                    "BSpaceEAR_",
                    "BSpaceSystem_",
                    "mm.was_",
                    "BSpaceWebformsEnabler_",
                    "wesbWidget_",
                    // Samples
                    "REST Services Gateway Dmgr", "ivtApp", "REST Services Gateway", "ESBSamplesGallery", "WBISamplesGallery", "query",
                    "DefaultApplication", "SamplesGallery", "PlantsByWebSphere", "BusinessRulesManager" };

    /** System components */
    public static final String[] SYSTEM_COMPONENTS_BPC = { "BPCECollector_",
                                                          "BPCExplorer_",
                                                          "BPEContainer_",
                                                          "TaskContainer_",
                                                          "HTM_PredefinedTaskMsg",
                                                          "HTM_PredefinedTask" };
    /**
     * This and the BPC, CEI and OTHER arrays repeat entries from SYSTEM_COMPONENTS, split by the
     * group marked there. Changing one name means changing it in both places.
     */
    public static final String[] SYSTEM_COMPONENTS_SCA = { "sca.sib.mediation",
                                                          "RemoteAL",
                                                          "persistentLkMgr",
                                                          "wpsFEMgr_" };
    public static final String[] SYSTEM_COMPONENTS_CEI = { "EventService" };
    public static final String[] SYSTEM_COMPONENTS_OTHER = { "IBM_BSPACE_WIDGETS",
                                                            "AppScheduler",
                                                            "BusinessSpaceManager" };

    /**
     * Timestamp
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * Newline
     */
    public static final String CR = "\n";

    /**
     * underline
     */
    public static final String UNDERLINE = "-";

    /**
     * Equal
     */
    public static final String EQUAL = "=";

    /**
     * Space
     */
    public static final String SPACE = " ";

    /**
     * Prefix for the externalized messages
     */
    public static final String MESSAGE_PREFIX = "hm.api.";

    /**
     * Database parameters
     */
    public static final String SCOPE = "scope";
    /**
     * Database parameter names, continuing from SCOPE.
     */
    public static final String DBINSTANCE = "dbinstance";
    public static final String SCHEMA = "schema";
    public static final String SERVER = "server";
    public static final String NO_AUTHENTICATION = "noAuthentication";
    public static final String CONFIG_ID = "configId";

    /**
     * SCA datasources
     */
    public static final String SCA = "SCA";

    /**
     * CEI datasources
     */
    public static final String CEI = "CEI";

    /**
     * BPC datasources
     */
    public static final String BPC = "BPC";

    /**
     * JMS datasources
     */
    public static final String JMS = "JMS";

    /**
     * MQ datasources
     */
    public static final String MQ = "MQ";

    /**
     * A status string, in the same lower-case style as the other status values.
     */
    public static final String UNAUTHORIZED = "unauthorized";
    /* Scope labels and filter parts */
    public static final String cellLabel = "cell=";
    public static final String clusterLabel = "cluster=";
    public static final String nodeLabel = "node=";
    /**
     * Starts with a comma, while scopeServerLabel starts with a colon. They are separate constants
     * because the two forms are not interchangeable when matching text.
     */
    public static final String serverLabel = ",server=";
    public static final String scopeServerLabel = ":server=";
    /**
     * Each length is computed from its label so the two cannot drift apart if a label changes.
     * "cell=" gives 5, "cluster=" 8, "node=" 5, ",server=" 8 and ":server=" 8.
     */
    public static final int cellLabelLength = cellLabel.length();
    public static final int clusterLabelLength = clusterLabel.length();
    public static final int nodeLabelLength = nodeLabel.length();
    public static final int serverLabelLength = serverLabel.length();
    public static final int scopeServerLabelLength = scopeServerLabel.length();
    public static final String SCA_PREFIX = "sca/";
    /**
     * BEGIN_IN_FILTER, END_IN_FILTER and FILTER_SEPARATOR fit together. For example, "name" + " in
     * [" + "a" + "," + "b" + "]" gives "name in [a,b]". The leading space in " in [" separates it
     * from the preceding word.
     */
    public static final String BEGIN_IN_FILTER = " in [";
    public static final String END_IN_FILTER = "]";
    public static final String FILTER_SEPARATOR = ",";
    /**
     * The bare word, without the "=" that clusterLabel carries.
     */
    public static final String clusterStr = "cluster";

    /* Websphere port strings */
    public static final String BOOTSTRAP_ADDRESS = "BOOTSTRAP_ADDRESS";
    /**
     * Port names next to BOOTSTRAP_ADDRESS. They are written in upper case with underscores,
     * unlike the camel-case keys elsewhere.
     */
    public static final String ORB_LISTENER_ADDRESS = "ORB_LISTENER_ADDRESS";

}
