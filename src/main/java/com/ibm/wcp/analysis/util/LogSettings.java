package com.ibm.wcp.analysis.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.FeedbackListener;
import com.ibm.wcp.analysis.event.LMListener;
import com.ibm.wcp.analysis.event.LogListener;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.likeminds.ILmLogApi;
import com.ibm.wcp.analysis.likeminds.LmTrxType;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * A singleton containing implementation-specific configuration information for the logging service.
 * <P>
 * The logging service can be configured by modifying the <code>FeedbackService.properties</code>
 * file under the <code>config\services</code> folder.
 */
public class LogSettings {

    // SERVICE SETTINGS
    private String dbPlatform = null;

    private String workManager = "wm/default";

    /**
     * Each record cache default is replaced only when its property is present in the file.
     */
    private String recordCacheName = LogConstants.DEF_RECORDCACHE_NAME;

    private int recordCacheTimeout = LogConstants.DEF_RECORDCACHE_TIMEOUT;

    private int recordCachePriority = LogConstants.DEF_RECORDCACHE_PRIORITY;

    // FEEDBACK TABLE SETTINGS

    // single settings instance
    private static LogSettings settings = null;

    // table names
    private String schemaName = "FEEDBACK"; // default to FEEDBACK

    /**
     * loadProperties always ends up calling setLoggingEnabled, so this default holds only until
     * loading reaches that step.
     */
    private boolean isEnabled = LogConstants.SS_DEF_ENABLE; // logging on/off

    // remote server reporting settings

    private String reportServer = LogConstants.SS_DEF_RPT_SVR; // frontend
    // server

    private boolean isSSL = LogConstants.SS_DEF_RPT_SSL; // using SSL?

    private boolean reportingInstalled = true; // Reporting installed?

    // logging settings
    private int bufferSize = 10000; // once this many requests recorded,

    // flush to db

    private int bufferWarn = 75; // warn once 75% of bufferSize recorded

    private long lastRefresh = 0;

    private int flushInterval = 10000; // # millisec before flush-to-db

    // forced

    private int inactiveDelay = 120000; // # millisec before flush-to-db

    private int logInterest = 0; // logging enabled? what is cached?

    /*
     * Client logging flag.
     */
    private boolean clientLogging = false;

    private volatile HashMap transactionTypes = null;

    // DataSource that connects to the Feedback Service DB
    private String feedbackDataSourceName = null;

    private String feedback4DataSourceName = null;

    // SQL STRING CONSTANTS
    private final static String SELECT_FROM = "SELECT * FROM ";

    private final static String UPDATE = "UPDATE ";

    // TRACING AND ERROR HANDLING CONSTANTS

    private static final String CLASSNAME = "com.ibm.wcp.analysis.util.LogSettings";

    private static final String DEBUG_PROP_VALUE = "Value of property {0} is {1}.";

    private static final String DEBUG_INVALID_PARM = "Value of {0} parameter, {1},"
                                        + " is invalid; default value {2} used.";

    private static final String DEBUG_CLASS_ERROR = "Unable to load custom listener class {0}.";

    private static final String COPYRIGHT =
                    "Licensed Materials - Property of Example Corp\n\n"
                                        + "5724-B88\n\n"
                                        + "\u00a9 Copyright Example Corp.  2001, 2002";

// ************************
// PUBLIC METHODS
// ************************

    /**
     * Gets a reference to the feedback logging settings of a <code>LogSettings</code> object.
     *
     * @return A <code>LogSettings</code> object.
     */
    public static synchronized LogSettings getInstance() {
        if (settings == null) {
            settings = new LogSettings();
            // Loading happens only until it first succeeds. Later calls return the same object and
            // do not re-read the properties file.
            try {
                settings.loadProperties();
            } catch (RuntimeException e) {
                settings = null;
                throw e;
            }
        }
        return settings;
    }

// ************************
// PRIVATE AND PROTECTED METHODS
// ************************


    private LogSettings() {}

    /*
     * Loads the settings for the logging service. If any of the required settings cannot be loaded
     * a RuntimeException is thrown.
     */
    private void loadProperties() {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "loadProperties");
        }

        Properties props = new Properties();

        if (Logger.isTraceEnabled(Logger.AUDIT)) {
            Logger.trace(Logger.AUDIT, CLASSNAME, "loadProperties", MessageFormat.format(
                         DEBUG_PROP_VALUE, new String[] { "Properties file",
                                "config/services/FeedbackService.properties" }));
        }

        try {
            // The file is read from the classpath root through this class's loader. If it is
            // missing, the stream is null and Properties.load throws NullPointerException, which
            // is not wrapped like the IOException below.
            InputStream in = getClass().getClassLoader().getResourceAsStream(
                      "config/services/FeedbackService.properties");
            try {
                props.load(in);
            } finally {
                if (in != null)
                    in.close();
            }
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }

        // This is a required param
        String feedbackDataSourceName = "java:comp/env/jdbc/feedback";
        // The datasource JNDI name is fixed here rather than read from the properties file, so the
        // else branch is reached only if this literal is made empty.
        if (!("".equals(feedbackDataSourceName)) && (feedbackDataSourceName != null))
            this.feedbackDataSourceName = feedbackDataSourceName;
        else
            throw new IllegalStateException("No feedback datasource specified.");

        // SCHEMA NAME
        String schemaName = getTrimmedOrNullProperty(props, "schemaName");
        if (schemaName != null) {
            setSchemaName(schemaName);
        }

        // WORK MANAGER JNDI
        String workManagerProp = getTrimmedOrNullProperty(props, "workManager");
        if (workManagerProp != null) {
            setWorkManager(workManagerProp);
        }

        // LOGGING ENABLE
        String loggingEnabledParm = getTrimmedOrNullProperty(props, "loggingEnabled");
        // make sure that there's a valid value
        if (loggingEnabledParm != null) {
            loggingEnabledParm.trim();
            if (loggingEnabledParm.equalsIgnoreCase("true") ||
                loggingEnabledParm.equalsIgnoreCase("yes") ||
                loggingEnabledParm.equalsIgnoreCase("on")) {
                // Only true, yes or on, in any case, enable logging. Any other value, or an absent
                // property, disables it. Either way setLoggingEnabled also adds or removes
                // listeners on the LogManager, so loading has that side effect.
                setLoggingEnabled(true);
            } else {
                setLoggingEnabled(false);
            }
        } else {
            setLoggingEnabled(false);
        }

        // RECORD CACHE
        String recordCacheNameProp = getTrimmedOrNullProperty(props,
                                                              LogConstants.PROP_RECORDCACHE_NAME);
        if (recordCacheNameProp != null) {
            setRecordCacheName(recordCacheNameProp);
        }

        String recordCacheTimeoutProp = getTrimmedOrNullProperty(props,
                                                                 LogConstants.PROP_RECORDCACHE_TIMEOUT);
        if (recordCacheTimeoutProp != null) {
            // As with the buffer settings below, a non-numeric timeout is traced and the default
            // stays.
            try {
                setRecordCacheTimeout(Integer.parseInt(recordCacheTimeoutProp));
            } catch (NumberFormatException e) {
                Logger.trace(Logger.ERROR,
                             CLASSNAME,
                             "loadProperties",
                             "invalid record cache timeout specified, falling back to default of "
                             + recordCacheTimeout,
                             e);
            }
        }

        String recordCachePriorityProp = getTrimmedOrNullProperty(
                            props, LogConstants.PROP_RECORDCACHE_PRIORITY);
        if (recordCachePriorityProp != null) {
            // A non-numeric priority is not caught and ends loading.
            setRecordCachePriority(Integer.parseInt(recordCachePriorityProp));
        }

        // DB PLATFORM
        String dbPlatformProp = getTrimmedOrNullProperty(props, "dbPlatform");
        if (dbPlatformProp != null) {
            setDbPlatform(dbPlatformProp);
        }

        // LOGGING FLUSHING CONTROLS

        // BUFFER SIZE
        String maxBufferSize = getTrimmedOrNullProperty(props, "logBufferSize");
        try {
            // An absent property reaches parseInt as null, which throws NumberFormatException. A
            // missing logBufferSize is therefore handled like a bad one: the error is traced and
            // the 10000 default stays. The next three blocks behave the same way.
            setBufferSize(Integer.parseInt(maxBufferSize));
        } catch (Exception e) {
            Logger.trace(Logger.ERROR,
                         CLASSNAME,
                         "loadProperties",
                         "invalid buffer size specified, falling back to default of 10000",
                         e);
        }

        // BUFFER WARNING LEVEL
        String warnBufferSize = getTrimmedOrNullProperty(props, "logWarningLevel");
        try {
            setBufferWarn(Integer.parseInt(warnBufferSize));
        } catch (Exception e) {
            Logger.trace(Logger.ERROR,
                         CLASSNAME,
                         "loadProperties",
                         "invalid buffer warning size specified, falling back to default of 75",
                         e);
        }

        // FLUSH INTERVAL
        String flushIntervalString = getTrimmedOrNullProperty(props, "requestFlushInterval");
        try {
            setFlushInterval(Integer.parseInt(flushIntervalString));
        } catch (Exception e) {
            Logger.trace(Logger.ERROR,
                         CLASSNAME,
                         "loadProperties",
                         "invalid flush interval specified, falling back to default of 10000",
                         e);
        }

        // INACTIVE LISTENER INTERVAL
        String inactiveIntervalString = getTrimmedOrNullProperty(props, "inactiveListenerInterval");
        try {
            setInactiveDelay(Integer.parseInt(inactiveIntervalString));
        } catch (Exception e) {
            // The setter was not reached, so getInactiveDelay still returns the earlier value,
            // which is 120000 unless it was set before.
            Logger.trace(Logger.ERROR, CLASSNAME, "loadProperties",
                        "invalid inactive listener interval specified, " +
                        "falling back to default of " + getInactiveDelay(), e);
        }

        // REPORTING SETTINGS

        // REPORT SERVER
        String reportServerString = getTrimmedOrNullProperty(props, "reportServer");
        if (reportServerString != null) {
            setReportServer(reportServerString);
        }

        // REPORT SSL
        String reportSslString = getTrimmedOrNullProperty(props, "reportSSL");
        // Boolean.valueOf treats null, and anything other than "true" ignoring case, as false. So
        // yes and on, which loggingEnabled accepts, turn SSL off here.
        setReportSSL(Boolean.valueOf(reportSslString).booleanValue());

        // CUSTOM LISTENERS
        String customLogListenerString = getTrimmedOrNullProperty(props, "logListeners");
        // This runs after loggingEnabled has been applied, so a custom FeedbackListener named here
        // replaces the default one that enabling logging has just installed, rather than sitting
        // beside it.
        if (customLogListenerString != null) {
            // StringTokenizer skips empty tokens, so "a;;b" yields only a and b. A token made only
            // of blanks trims to an empty class name and fails to load.
            StringTokenizer parser = new StringTokenizer(customLogListenerString, ";");
            while (parser.hasMoreTokens()) {
                String className = parser.nextToken().trim();
                try {
                    addCustomListener(className);
                } catch (Exception e) {
                    // Any listener that fails to load or construct aborts loading with a
                    // RuntimeException. Listeners already added from the same list stay in the
                    // LogManager chain.
                    throw new RuntimeException("could not load custom log listener", e);
                }
            }
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "loadProperties");
        }
    }


    /**
     * This method retrieves a property from the given Properties object and is responsible for
     * trimming the value if it's present or returning null;
     *
     * @param props Properties object to retrieve property from.
     * @param propertyName Name of property to retrieve.
     * @returns The trimmed String value of the property.
     */
    private String getTrimmedOrNullProperty(Properties props, String propertyName) {
        if (props == null) throw new IllegalArgumentException("props cannot be null");
        if (propertyName == null) throw new IllegalArgumentException("propertyName cannot be null");

        // A property that is present but blank comes back as an empty string, not null, so the
        // null checks in loadProperties still pass it to the setter. For example, "schemaName="
        // sets the schema to "".
        String valueString = (props.getProperty(propertyName) == null) ? null
                               : props.getProperty(propertyName).trim();
        traceGetPropValue(propertyName,valueString);
        return valueString;
    }

    /**
     * Gets the JNDI name of the datasource that represents the feedback DB.
     * @returns The JNDI name of the logging service <code>DataSource</code>.
     */
    public String getFeedbackDataSourceName() {
        // Failing here keeps a null name from reaching the JNDI lookup in getSSDataSource.
        if (feedbackDataSourceName == null) throw new IllegalStateException(
                             "feedbackDataSource property has not been initialized correctly."
                             + "  Check FeedbackService.properties");

        return feedbackDataSourceName;
    }

    /**
     * Looks up the feedback datasource through a WebSphere initial context.
     * @return A <code>DataSource</code> object
     */
    public DataSource getSSDataSource() throws NamingException {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "getSSDataSource");
        }

        DataSource dataSource;

        // Create an InitialContext
        Properties props = new Properties();
        // The WebSphere naming factory is named explicitly, so this lookup needs that factory
        // class on the classpath. A new context is built on each call and nothing is cached; a
        // NamingException goes to the caller.
        props.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");

        InitialContext context = new InitialContext(props);
        // lookup the appropriate DataSource
        try {
            dataSource = (DataSource)context.lookup(getFeedbackDataSourceName());
        } finally {
            context.close();
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "getSSDataSource", dataSource);
        }

        return dataSource;
    }

    /**
     * Gets the name of the database schema to be used by the logging service.
     *
     * @return The name of the database schema.
     */
    public String getSchemaName() {
        traceEntryExit("getSchemaName",schemaName);
        return schemaName;
    }

  /**
   * Entry and exit are both written only when ENTRYEXIT tracing is on, unlike the setters, which
   * check ENTRY and EXIT separately.
   */
  private void traceEntryExit(String methodName,Object returnValue){
    if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
      Logger.traceEntry(CLASSNAME,methodName);
      Logger.traceExit(CLASSNAME,methodName,returnValue);
    }
  }

    /**
     * Sets the name of the database schema to be used by the logging service.
     *
     * @param schemaName The name of the database schema.
     */
    public void setSchemaName(String schemaName) {
      traceEntry("setSchemaName",schemaName);
      this.schemaName = schemaName;
      traceExit("setSchemaName");
    }

     private void traceExit(String methodName) {
      if (Logger.isTraceEnabled(Logger.EXIT)) {
         Logger.traceExit(CLASSNAME,methodName);
      }
    }

     private void traceEntry(String methodName, String parm1) {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
         Logger.traceEntry(CLASSNAME,methodName,parm1);
      }
    }


    /**
     * Returns whether logging is enabled or not.
     *
     * @return <code>true</code> if logging is enabled else <code>false</code>.
     */
    public boolean isLoggingEnabled() {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "isLoggingEnabled");
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "isLoggingEnabled", new Boolean(isEnabled));
        }

        return isEnabled;
    }

    /**
     * Enables or disables the logging service. If logging is enabled at least one flush listener
     * must be registered.
     *
     * @param isEnabled Whether the logging service is enabled or not.
     */
    public void setLoggingEnabled(boolean isEnabled) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setLoggingEnabled", new Boolean(isEnabled));
        }

        synchronized (this) {
            this.isEnabled = isEnabled;
            // The flag change and the listener add or remove happen under the same lock, so two
            // concurrent calls cannot leave the chain out of step with the last flag written.
            synchLogStatusWithListeners();

        }



        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setLoggingEnabled");
        }
    }

    /*
     * Adds or removes LogListeners if logging is on or off.
     */
    private void synchLogStatusWithListeners() {

        // We should ensure at least one listener is in the chain. If there are none,
        // log to feedback
        if (isLoggingEnabled()) {

            // If the feedback listener is not installed, add it
            if (!feedbackListenerIsInstalled()) {
                // Checked first so that enabling logging twice does not put a second
                // FeedbackListener in the chain.
                LogManager.getInstance().addListener(new FeedbackListener());
            }

            if (!likemindsListenerIsInstalled()) {
                // Add the likeminds listener if available.
                addLikeMindsListenerIfInstalled();
            }

        } else {
            /*
             * Remove all installed listeners.
             */
            LogManager.getInstance().removeAllListeners();
        }


    }

    /*
     * Returns the first instance of a feedbackListener in the chain, if there is one.
     */
    private FeedbackListener getFirstFeedbackListener() {

        // Grab a snapshot of the current chain.
        LogListener[] listeners = LogManager.getInstance().getListeners();

        /*
         * The assumption is that there is only one instance of a feedback listener.
         */
        FeedbackListener feedbackListener = null;

        // The loop stops at the first match. An empty chain returns null.
        for (int i = 0; i < listeners.length && feedbackListener == null; i++) {

            if (listeners[i] instanceof FeedbackListener) {
                feedbackListener = (FeedbackListener) listeners[i];
            }

        }
        return feedbackListener;

    }

    /**
     * Returns the active installed FeedbackListener, or null if not installed.
     *
     * @returns The active <code>FeedbackListener</code> or null if not installed.
     */
    public FeedbackListener getActiveFeedbackListener() {
        FeedbackListener listener = null;

        listener = getFirstFeedbackListener();

        return listener;
    }

    /*
     * Returns the first instance of a Likeminds listener in the chain, if there is one.
     */
    private LogListener getFirstLikeMindsListener() {

        // Grab a snapshot of the current chain.
        LogListener[] listeners = LogManager.getInstance().getListeners();

        /*
         * The assumption is that there is only one instance of a likeminds listener.
         */
        LogListener likeMindsListener = null;

        for (int i = 0; i < listeners.length && likeMindsListener == null; i++) {

            // Compared by exact class name, so a subclass of LMListener is not recognised as the
            // LikeMinds listener.
            if (listeners[i].getClass().getName().equals("com.ibm.wcp.analysis.event.LMListener")) {
                likeMindsListener = listeners[i];
            }

        }
        return likeMindsListener;

    }

    /**
     * Gets the report server name to be sent to the log service.
     *
     * @return The name of the report server to send logging requests to for analysis and reporting.
     */
    public String getReportServer()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "getReportServer");
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "getReportServer", reportServer);
        }

        return reportServer;
    }

    /**
     * Sets the name of the server to forward logging requests to for analysis and reporting.
     *
     * @param serverName The server to forward queries to for analysis and reporting.
     */
    public void setReportServer(String serverName)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setReportServer", serverName);
        }

        synchronized (this) {

            reportServer = serverName;
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setReportServer");
        }
    }

    /**
     * Determines if the Report server is ssl enabled.
     *
     * @return <code>true</code> if the report server is ssl enabled else <code>false</code>.
     */
    public boolean isReportSSL()
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "isReportSSL");
        }



        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "isReportSSL", new Boolean(isSSL).toString());
        }

        return isSSL;
    }

    /**
     * Specify whether the report server is ssl enabled.
     *
     * @param isSSL <code>true</code> if the report server is ssl enabled else <code>false</code>.
     */
    public void setReportSSL(boolean isSSL)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setReportSSL", new Boolean(isSSL).toString());
        }

        synchronized (this) {
            this.isSSL = isSSL;
        }

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setReportSSL");
        }
    }

    /**
     * Gets the number of entries reported to the this logging service before flushing the entries
     * into the database.
     *
     * @return The maximum number of records stored before flushing.
     */
    public int getBufferSize() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, "getBufferSize");
            Logger.traceExit(CLASSNAME, "getBufferSize", new Integer(bufferSize).toString());
        }

        return bufferSize; // in messages
    }

    /**
     * Sets the number of entries reported to the logging service before flushing the entries into
     * the database.
     *
     * @param bufferSize The maximum number of messages to store before flushing.
     */
    public void setBufferSize(int bufferSize) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setBufferSize", new Integer(bufferSize).toString());
        }


        // No range check is made. Zero or negative values are stored as given, as in the other
        // numeric setters below.
        this.bufferSize = bufferSize;

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setBufferSize");
        }
    }

    /**
     * Gets the setting of the client logging flag.
     *
     * @see setClientLogging
     *
     * @return The current setting of the client logging flag.
     */
    public boolean getClientLogging() {

        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, "getClientLogging");
            Logger.traceExit(CLASSNAME, "getClientLogging", new Boolean(clientLogging).toString());
        }

        return clientLogging;
    }

    /**
     * Sets the client logging flag.
     *
     * @param clientLogging The setting of the client logging flag.
     */
    public void setClientLogging(boolean clientLogging) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setClientLogging", new Boolean(clientLogging).toString());
        }


        this.clientLogging = clientLogging;


        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setClientLogging");
        }
    }

    /**
     * Gets the value of the buffer warning size setting.
     *
     * @return The buffer warning size setting.
     */
    public int getBufferWarn() {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, "getBufferWarn");
            Logger.traceExit(CLASSNAME, "getBufferWarn", new Integer(bufferWarn).toString());
        }

        return bufferWarn;
    }

    /**
     * Sets the buffer warning size setting.
     *
     * @param bufferWarn The buffer warning size setting.
     */
    public void setBufferWarn(int bufferWarn) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setBufferWarn", new Integer(bufferWarn).toString());
        }


        this.bufferWarn = bufferWarn;

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setBufferWarn");
        }
    }

    /**
     * Gets the interval, in milliseconds, to flush requests to the database.
     *
     * @return The flush interval setting.
     */
    public int getFlushInterval() {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, "getFlushInterval");
            Logger.traceExit(CLASSNAME, "getFlushInterval", new Integer(flushInterval).toString());
        }

        return flushInterval;
    }

    /**
     * Sets the interval to flush requests to the database.
     *
     * @param flushInterval The flush interval setting, in milliseconds.
     */
    public void setFlushInterval(int flushInterval) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setFlushInterval", new Integer(flushInterval).toString());
        }


        this.flushInterval = flushInterval;

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setFlushInterval");
        }
    }

    /**
     * Gets the delay of inactivity before a log listener is removed from the chain.
     *
     * @return The inactive delay setting, in milliseconds.
     */
    public int getInactiveDelay() {
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, "getInactiveDelay");
            Logger.traceExit(CLASSNAME, "getInactiveDelay", new Integer(inactiveDelay).toString());
        }

        return inactiveDelay;
    }

    /**
     * Sets the delay of inactivity before a log listener will be removed.
     *
     * @param inactiveDelay - new delay, in ms
     */
    public void setInactiveDelay(int inactiveDelay) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "setInactiveDelay");
        }


        this.inactiveDelay = inactiveDelay;

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "setInactiveDelay", new Integer(inactiveDelay).toString());
        }
    }

    /**
     * Returns the cached action id for this action name. If the cache does not yet exist, it
     * creates it.
     *
     * @param actionName The action name to obtain the Id for.
     * @return The Id associated with this action.
     *
     */
    public Integer getTransactionId(String actionName) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "getTransactionId", actionName);
        }

        Integer transactionId = null;

        /*
         * If logging is enabled, we need to check if we have yet obtained the Ids for the
         * transaction types that feedback requires. We only obtain these if we know we will log
         * data.
         */

        // Don't bother getting the Ids if logging isn't enabled, or we've already got them
        if ((isLoggingEnabled()) && (transactionTypes == null)) {
          synchronized (this) {
          if (transactionTypes == null) {

            // Create HashMap to store results
            HashMap types = new HashMap();

            // Make the call to get the list
            try {
                // The map is stored after this call even when empty, so if the class cannot be
                // loaded or the call fails, the exception is swallowed and the map stays empty. The
                // null check above then prevents any retry, and every later call returns null for
                // the life of this instance.
                ILmLogApi lm = (ILmLogApi)Class.forName("com.ibm.wcp.analysis.likeminds.LmLogApi").
                    newInstance();
                Enumeration transactions = lm.getLmTrxTypes().elements();
                // The map is filled under its own lock. A name listed twice by the LikeMinds API
                // keeps the id of its last occurrence.
                synchronized (types) {
                    while (transactions.hasMoreElements()) {
                        LmTrxType transaction = (LmTrxType)transactions.nextElement();
                        types.put(transaction.getName(), new Integer(transaction.getId()));
                    }
                }
            } catch (Exception e) {
                // Don't care...
            }
            transactionTypes = types;
          }
          }
        }

        /* If we have some IDs to return from the cache, use them */
        if (transactionTypes != null && transactionTypes.size() > 0)
            transactionId = (Integer)transactionTypes.get(actionName);

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "getTransactionId", transactionId);

        }
        return transactionId;
    }

    /**
     * This has become a simplified version. It returns the enabled state. The logInterest
     * flags are not consulted.
     *
     * @param eventMask The event to query.
     * @return <code>true</code> if the event is flagged as of interest or <code>false</code> if
     *         it's irrelevant.
     */
    public boolean queryLogInterest(int eventMask) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "queryLogInterest", new Integer(eventMask));
        }

        boolean isInterest = isLoggingEnabled();
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "queryLogInterest", new Boolean(isInterest));
        }

        return isInterest;
    }

    /**
     * Records the event mask in the interest flags. The flags are not consulted by
     * queryLogInterest.
     *
     * @param eventMask Additional event to flag as of interest.
     */
    public void addLogInterest(int eventMask) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, "addLogInterest", new Integer(eventMask));
        }
        // Bits accumulate and are never cleared. Adding 0x1 and then 0x4 leaves 0x5, and repeating
        // a mask changes nothing.
        logInterest |= eventMask;

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, "addLogInterest");
        }
    }

    /*
     * Attempts to use reflection to add the LMListener, if it's found in the classpath.
     */

    private void addLikeMindsListenerIfInstalled() {
        try {
            // NoClassDefFoundError is an Error and would pass the Exception handler below, so it
            // has its own catch. In both cases the failure is only traced at AUDIT level, and
            // logging continues without this listener.
            LMListener lmListener = (LMListener) Class.forName(
                        "com.ibm.wcp.analysis.event.LMListener", true,
                            getClass().getClassLoader()).newInstance();
            LogManager.getInstance().addListener(lmListener);

        } catch (NoClassDefFoundError ncdfe) {
            if (Logger.isTraceEnabled(Logger.AUDIT)) {
                Logger.trace(Logger.AUDIT, CLASSNAME, "init", ncdfe.toString());
                // OK, carry on.
            }
        } catch (Exception e) {
            if (Logger.isTraceEnabled(Logger.AUDIT)) {
                Logger.trace(Logger.AUDIT, CLASSNAME, "init", e.toString());
                // OK, carry on.
            }
        }
    }

    /*
     * Returns true if a FeedbackListener is installed.
     */
    private boolean feedbackListenerIsInstalled() {
        return getActiveFeedbackListener() != null;
    }


    /*
     * Returns true if a LikeMinds listener is installed.
     */
    private boolean likemindsListenerIsInstalled() {
        return getFirstLikeMindsListener() != null;
    }

    /**
     * Adds a custom log listener to feedback. A custom listener that is a FeedbackListener
     * replaces the active FeedbackListener.
     *
     * @param className The fully qualified class name of the listener class to add. Listener must
     *        implement LogListener and have a no-arg constructor.
     */
    public void addCustomListener(String className) throws InstantiationException,
        IllegalAccessException,
        ClassNotFoundException {
        // The class is resolved through this class's own loader and must have a no-argument
        // constructor that newInstance can reach. A class that does not implement LogListener
        // fails the cast with ClassCastException, which is not among the declared exceptions.
        LogListener logListener = (LogListener)Class.forName(className, true, getClass().getClassLoader()).newInstance();
        LogManager logManager = LogManager.getInstance();
        // Only the first FeedbackListener found is removed, so at most one remains from this path.
        // Other listener types are simply appended, and adding the same class twice gives two
        // instances.
        if (logListener instanceof FeedbackListener) {
            FeedbackListener activeFeedbackListener = getActiveFeedbackListener();
            if (activeFeedbackListener != null)
                logManager.removeListener(activeFeedbackListener);
        }
        logManager.addListener(logListener);
    }

  /**
   * Traced under the method name loadProperties, since that is the only caller path. MessageFormat
   * prints a null value as "null".
   */
  private void traceGetPropValue(String propName, String propValue) {
        if (Logger.isTraceEnabled(Logger.AUDIT)) {
            Logger.trace(Logger.AUDIT, CLASSNAME, "loadProperties", MessageFormat.format(
                         DEBUG_PROP_VALUE, new String[] { propName, propValue }));
        }
    }

  /**
   * Gets the JNDI name for utility work manager.  Defaults to wm/default
   */
  public String getWorkManager(){
    traceEntryExit("getWorkManager",workManager);
    return workManager;
  }

  /**
   * This method will set the utility work manager to a specified JNDI name.
   */
  public void setWorkManager(String workManagerJndi) {
    traceEntry("setWorkManager",workManagerJndi);
    workManager = workManagerJndi;
    traceExit("setWorkManager");
  }

  /** Just a property getter for dbPlatform.
   * @return dbPlatform
   */
   public String getDBPlatform() {
       traceEntryExit("getDBPlatform",dbPlatform);
       return dbPlatform;
   }

   /** Just a property setter for dbPlatform. Any string is accepted.
    * @param dbPlatform
    */
   public void setDbPlatform(String dbPlatform) {
       traceEntry("setDBPlatform",dbPlatform);
       this.dbPlatform = dbPlatform;
       traceExit("setDBPlatform");
   }

  /** Returns the JNDI name of the record cache.
   * @return JNDI name
   */
  public String getRecordCacheName() {
    Logger.traceEntry(CLASSNAME,"getRecordCacheName");
    Logger.traceExit(CLASSNAME,"getRecordCacheName",recordCacheName);
    return recordCacheName;
  }

  /** Returns the priority of listener thread records published to this
   * cache.
   * @return cache priority
   */
  public int getRecordCachePriority() {
    Logger.traceEntry(CLASSNAME,"getRecordCachePriority");
    Logger.traceExit(CLASSNAME,"getRecordCachePriority",new Integer(recordCachePriority));
    return recordCachePriority;
  }

  /** Returns the timeout value of this cache.
   * @return cache timeout
   */
  public int getRecordCacheTimeout() {
    Logger.traceEntry(CLASSNAME,"getRecordCacheTimeout");
    Logger.traceExit(CLASSNAME,"getRecordCacheTimeout",new Integer(recordCacheTimeout));
    return recordCacheTimeout;
  }

  /** Sets the JNDI name of this cache.
   * @param name JNDI name
   */
  public void setRecordCacheName(String name) {
    Logger.traceEntry(CLASSNAME,"setRecordCacheName",name);
    recordCacheName = name;
    Logger.traceExit(CLASSNAME,"setRecordCacheName");
  }

  /** Sets the priority of listener thread records published to this
   * cache.
   * @param priority
   */
  public void setRecordCachePriority(int priority) {
    Logger.traceEntry(CLASSNAME,"setRecordCachePriority",new Integer(priority));
    recordCachePriority = priority;
    Logger.traceExit(CLASSNAME,"setRecordCachePriority");
  }

  /** Sets the timeout value of this cache.
   * @param timeout cache timeout
   */
  public void setRecordCacheTimeout(int timeout) {
    Logger.traceEntry(CLASSNAME,"setRecordCacheTimeout",new Integer(timeout));
    recordCacheTimeout = timeout;
    Logger.traceExit(CLASSNAME,"setRecordCacheTimeout");
  }

}
