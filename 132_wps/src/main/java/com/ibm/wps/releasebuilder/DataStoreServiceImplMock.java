/*
 * Provides the data-store service for a release-builder run. init reads the connection, DBMS,
 * fetch-size, machine-id, cleanup-scheduler and locale-fallback settings from the given
 * properties. It then looks up the DataSource, UserTransaction and TransactionControl by name,
 * probes one connection for diagnostics, and ends by calling IDFactory.init with this service.
 * Afterwards getConnection hands out connections from that DataSource and the getters return the
 * values init stored. Transactions are not real here: getTransaction returns a new TransactionMock
 * whose begin, commit and rollback do nothing. The static convert helpers turn numeric codes into
 * text for the log and for inspect.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.scheduler.internal.InternalGetSchedulerTaskCommand;
import com.ibm.wps.command.scheduler.internal.InternalUpdateSchedulerTaskCommand;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.naming.Naming;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.extensionhelper.ExtensionHelper;
import com.ibm.ws.extensionhelper.TransactionControl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * Release Builder implementation of the DataStoreService.
 * The configured jdbc-DataSource is used to provide JDBC connections.
 */
public class DataStoreServiceImplMock extends DataStoreService {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Shared by all instances; every log call below first checks isLogging so that the large
     * diagnostic strings are built only when that level is enabled.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(com.ibm.wps.releasebuilder.DataStoreServiceImplMock.class);

    // JNDI name of the UserTransaction
    private static final String transactionJNDIName = "java:comp/UserTransaction";

    /** The DataSource used to provide JDBC connections */
    private DataSource iDataSource;
    /** The UserTransaction implementation used to support the transaction service */
    private UserTransaction iUserTransaction;
    /** The TransactionControl implementation used to support transaction suspension/resumption */
    private TransactionControl iTransactionControl;
    /** The UserID for opening JDBC connections */
    private String iUserID;
    /** The password for opening JDBC connections */
    private String iPassword;
    /** The code identifying the DBMS used */
    private int iDBMS = 1001;
    /** The number of rows to fetch at a time */
    private int iFetchSize = -1;
    /** Switch to indicate that the lazy delete functionality is turned on or not.*/
    private boolean iLazyDelete = false;
    /** The configured machine id */
    private String iMachineID;
    /** Whether the locale fallback is used for queries */
    private boolean iQueryLocaleFallback = false;

    /**
     * Initialize the service for use.
     * The jdbc data source and the user transaction implementations are
     * retrieved via JNDI.
     * The other parameters are retrieved from the configuration.
     * 
     * @param aProperties the properties from the configuration
     */
    public void init(Properties aProperties) throws Exception {
        // dsName and dsContext are passed together to Naming.lookup further down; dsContext has no
        // default here, and the configuration log prints <empty> for it when it is null.
        String dsName = aProperties.getString("datasource.name", "java:comp/env/jdbc/wpsDS");
        String dsContext = aProperties.getString("datasource.context");
        // Used only inside the scheduled-cleanup branch, that is only when
        // scheduler.cleanup.enabled and was.asynchbeans are both true.
        String taskBeanName = aProperties.getString("scheduler.cleanup.taskname", "java:comp/env/ejb/wpsSchedulerTask");

        // Both default to the empty string so that the length checks below never see null.
        iUserID = aProperties.getString("datasource.userid", "");
        iPassword = aProperties.getString("datasource.password", "");
        // Credentials are kept only as a pair: if either is empty, both become null and
        // getConnectionInternal falls back to the DataSource's no-argument getConnection. Example:
        // userid "admin" with an empty password leaves both fields null.
        if (iUserID.length() == 0 || iPassword.length() == 0) {
            iUserID = null;
            iPassword = null;
        }
        // Maps the configured name case-insensitively onto the numeric code; convertDBMS performs
        // the reverse mapping. Any unrecognised name, and the default "DB2", ends in 1001.
        // Example: "oracle" gives 1002, which convertDBMS prints as ORACLE.
        String dbms = aProperties.getString("datasource.dbms", "DB2");
        if ("ORACLE".equalsIgnoreCase(dbms)) {
            iDBMS = 1002;
        } else if ("CLOUDSCAPE".equalsIgnoreCase(dbms)) {
            iDBMS = 1003;
        } else if ("INFORMIX".equalsIgnoreCase(dbms)) {
            iDBMS = 1004;
        } else if ("DB2_ZOS".equalsIgnoreCase(dbms)) {
            iDBMS = 1005;
        } else if ("DB2_ISERIES".equalsIgnoreCase(dbms)) {
            iDBMS = 1006;
        } else if ("SQLSERVER".equalsIgnoreCase(dbms)) {
            iDBMS = 1007;
        } else {
            iDBMS = 1001;
        }

        // -1 marks "not configured" and is returned unchanged by getFetchSize; only a configured
        // value is logged.
        iFetchSize = aProperties.getInteger("datasource.fetchsize", -1);
        if (iFetchSize != -1)
            logger.text(102, "<init>", "DataStoreServiceImpl: fetchsize set to " + iFetchSize);

        // A missing machine id, or one equal to the literal checked here, only produces a log
        // entry; init carries on regardless.
        iMachineID = aProperties.getString("datasource.machineid", null);
        if (iMachineID == null || iMachineID.equals("000000000000")) {
            logger.text(
                100,
                "<init>",
                "DataStoreServiceImpl: datasource.machineid is NOT SET! This will lead to error"
                    + " when virtual portals are created.");
        }

        // Dumps the effective settings. The password is never written out, only whether one is
        // set, and null values are shown as <empty>.
        if (logger.isLogging(110))
            logger.text(
                110,
                "<init>",
                new StringBuffer()
                    .append("DataStoreService configuration: ")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.name       = ")
                    .append(dsName != null ? dsName : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.context    = ")
                    .append(dsContext != null ? dsContext : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.userid     = ")
                    .append(iUserID != null ? iUserID : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.password   = ")
                    .append(iPassword != null ? "XXXXXXXX" : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.fetchsize  = ")
                    .append(iFetchSize != -1 ? "" + iFetchSize : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.machineid  = ")
                    .append(iMachineID != null ? iMachineID : "<empty>")
                    .append(StringUtils.lineSeparator)
                    .append("\tdatasource.dbms       = ")
                    .append(convertDBMS(iDBMS))
                    .append(StringUtils.lineSeparator)
                    .toString());

        // This lookup happens after the settings are logged, so the configuration is still
        // recorded when it fails; a null result aborts init with a ServiceUnavailableException
        // carrying dsName, before any transaction lookup.
        iDataSource = (DataSource) Naming.lookup(dsContext, dsName);
        if (iDataSource == null) {
            throw new ServiceUnavailableException(DataStoreMessages.DATASOURCE_NOT_FOUND_1, new Object[] { dsName });
        }

        /* Check the SchedulerTasks at the moment only in default WAS environment available. */
        boolean asynchBeans = Config.getService().getBoolean("was.asynchbeans", false);

        /* Read out from the config:
         * scheduler.cleanup.enabled: If false nothing happens.
         * scheduler.cleanup.taskname: Can lookup the corresponding taskBeanName.
         * 
         * Check if the taskname is conifgured. If yes try to lookup if the task bean has a taskID set.
         * */
        boolean lazyDelete = aProperties.getBoolean("scheduler.cleanup.enabled", false);
        // Lazy delete requires both switches; if either is false, iLazyDelete keeps its initial
        // false and no scheduler command runs.
        if (lazyDelete && asynchBeans) {
            if (logger.isLogging(110)) {
                logger.text(110, "<init>", "was.asynchbeans is true.");
                logger.text(
                    110,
                    "<init>",
                    "scheduler.cleanup.enabled is true, try to start scheduled cleanup service");
            }

            // Set before the probe so that a failing get command can reset it; a scheduler failure
            // thus downgrades to direct delete instead of aborting init.
            iLazyDelete = true;
            InternalGetSchedulerTaskCommand getCommand = new InternalGetSchedulerTaskCommand();
            getCommand.setTaskBeanName(taskBeanName);
            try {
                getCommand.execute();
            } catch (CommandException exc) {
                iLazyDelete = false;
                logger.text(
                    110,
                    "<init>",
                    "System switched back from lazy delete mode to direct delete mode due to scheduler failure.");
            }

            // A task is created only when the probe succeeded and reported no existing task. A
            // CommandException from this second execute is not caught and leaves init through its
            // throws clause.
            if (iLazyDelete && !getCommand.isTaskAvailable()) {
                InternalUpdateSchedulerTaskCommand command = new InternalUpdateSchedulerTaskCommand();
                command.setTaskBeanName(taskBeanName);
                // Arguments are passed as the day and the hour and minute strings of a weekly
                // schedule.
                command.setWeekly("SAT", "20", "0"); //schedule it for saturday, 8 pm.
                command.execute();

                // A null task id after execute counts as a failed setup and aborts init, even
                // though the probe above succeeded.
                if (command.getTaskID() == null) {
                    throw new ServiceUnavailableException(
                        DataStoreMessages.INTERNAL_ERROR_0,
                        null,
                        new Error("Datastore: Initialization of cleanup deamon failed."));
                }
            }
        }

        // Read independently of the scheduler settings and returned unchanged by
        // useQueryLocaleFallback.
        iQueryLocaleFallback = aProperties.getBoolean("query.localefallback", false);
        if (logger.isLogging(110)) {
            logger.text(
                110,
                "<init>",
                "Locale-fallback for queries is set to " + iQueryLocaleFallback);
        }

        if (logger.isLogging(110)) {
            logger.text(
                110,
                "<init>",
                "Found DataSource ["
                    + iDataSource.getClass().getName()
                    + "]: "
                    + iDataSource.toString());
        }

        // Fixed JNDI name, not configurable; a null result aborts init.
        iUserTransaction = (UserTransaction) Naming.lookup(transactionJNDIName);
        if (iUserTransaction == null) {
            throw new ServiceUnavailableException(DataStoreMessages.USERTRANSACTION_NOT_FOUND_0);
        }
        // The TransactionControl is obtained through the ExtensionHelper registered under this
        // naming key, and a null control aborts init as well.
        ExtensionHelper extHelper =
            (ExtensionHelper) Naming.lookup("services:websphere/ExtensionHelper");
        iTransactionControl = extHelper.getTransactionControl();
        if (iTransactionControl == null) {
            throw new ServiceUnavailableException(DataStoreMessages.TRANSACTIONCONTROL_NOT_FOUND_0);
        }

        if (logger.isLogging(110)) {
            logger.text(
                110,
                "<init>",
                "Found UserTransaction ["
                    + iUserTransaction.getClass().getName()
                    + "]: "
                    + iUserTransaction.toString());
        }

        // Diagnostic probe: one connection is opened outside any transaction to check its
        // isolation level and log its properties. Any exception in this block is only logged at
        // level 110 and does not stop init.
        Connection con = null;
        try {
            // Uses getConnectionInternal rather than getConnection, so this connection's
            // auto-commit setting is left untouched.
            con = getConnectionInternal();
            // check transaction isolation level
            int level = con.getTransactionIsolation();
            // An isolation level other than READ_COMMITTED produces a warning message with the
            // level's name from convertTransactionIsolation; init still succeeds.
            if (level != Connection.TRANSACTION_READ_COMMITTED) {
                logger.message(
                    101,
                    "init",
                    DataStoreMessages.TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1,
                    new Object[] { convertTransactionIsolation(level)});
            }
            if (logger.isLogging(110)) {
                logger.text(
                    110,
                    "<init>",
                    new StringBuffer()
                        .append("Connection properties: ")
                        .append(StringUtils.lineSeparator)
                        .append("\timplementation class: ")
                        .append(con.getClass().getName())
                        .append(StringUtils.lineSeparator)
                        .append("\tautoCommit: ")
                        .append(String.valueOf(con.getAutoCommit()))
                        .append(StringUtils.lineSeparator)
                        .append("\tisReadOnly: ")
                        .append(String.valueOf(con.isReadOnly()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetCatalog: ")
                        .append(con.getCatalog())
                        .append(StringUtils.lineSeparator)
                        .append("\ttransactionIsolation: ")
                        .append(convertTransactionIsolation(con.getTransactionIsolation()))
                        .append(StringUtils.lineSeparator)
                        .toString());

                // Metadata is fetched only when level 110 is enabled, so no extra database calls
                // are made otherwise.
                DatabaseMetaData metaData = con.getMetaData();
                logger.text(
                    110,
                    "<init>",
                    new StringBuffer()
                        .append("DatabaseMetaData properties: ")
                        .append(StringUtils.lineSeparator)
                        .append(StringUtils.lineSeparator)
                        .append("\tgetURL: ")
                        .append(metaData.getURL())
                        .append(StringUtils.lineSeparator)
                        .append("\tgetUserName: ")
                        .append(metaData.getUserName())
                        .append(StringUtils.lineSeparator)
                        .append("\tisReadOnly: ")
                        .append(String.valueOf(metaData.isReadOnly()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDatabaseProductName: ")
                        .append(metaData.getDatabaseProductName())
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDatabaseProductVersion: ")
                        .append(metaData.getDatabaseProductVersion())
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDriverName: ")
                        .append(metaData.getDriverName())
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDriverVersion: ")
                        .append(metaData.getDriverVersion())
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDriverMajorVersion: ")
                        .append(String.valueOf(metaData.getDriverMajorVersion()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDriverMinorVersion: ")
                        .append(String.valueOf(metaData.getDriverMinorVersion()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetMaxConnections: ")
                        .append(String.valueOf(metaData.getMaxConnections()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetMaxRowSize: ")
                        .append(String.valueOf(metaData.getMaxRowSize()))
                        .append(StringUtils.lineSeparator)
                        .append("\tdoesMaxRowSizeIncludeBlobs: ")
                        .append(String.valueOf(metaData.doesMaxRowSizeIncludeBlobs()))
                        .append(StringUtils.lineSeparator)
                        .append("\tsupportsTransactions: ")
                        .append(String.valueOf(metaData.supportsTransactions()))
                        .append(StringUtils.lineSeparator)
                        .append("\tgetDefaultTransactionIsolation: ")
                        .append(
                            convertTransactionIsolation(metaData.getDefaultTransactionIsolation()))
                        .append(StringUtils.lineSeparator)
                        .toString());
            }
        } catch (Exception e) {
            if (logger.isLogging(110)) {
                logger.text(110, "inspect", "Unable to get Connection", e);
            }
        } finally {
            // The probe connection is always closed, whether the block succeeded or failed; an
            // SQLException from close is ignored.
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ignore) {
                }
            }
        }
        // Runs last, after all lookups have succeeded, and runs even if the connection probe
        // failed.
        new IDFactory().init(this);
    } /*init*/

    /**
     * Destroys this service
     */
    public void destroy() {
        // Only the DataSource reference is cleared; every other field keeps the value set by init.
        iDataSource = null;
    } /*destroy*/

    /**
     * Dumps the configuration information to a formatter
     * 
     * @param formatter the formatter to receive the information
     */
    public void inspect(Formatter formatter) {
        // Writes, in order, the service settings, the DataSource properties, connection properties
        // outside and inside a transaction, and the database metadata. The password is masked as
        // in init.
        formatter.addHeader(1, "DataStoreService configuration");
        formatter.beginItems();
        formatter.addItem("datasource.userid", iUserID != null ? iUserID : "<empty>");
        formatter.addItem("datasource.password", iPassword != null ? "XXXXXXXX" : "<empty>");
        formatter.addItem("datasource.dbms", convertDBMS(iDBMS));
        formatter.endItems();
        formatter.addHeader(1, "DataSource properties");
        formatter.beginItems();
        formatter.addItem("implementation class", iDataSource.getClass().getName());
        formatter.addItem("properties", iDataSource.toString());
        formatter.endItems();

        // getTransaction returns a TransactionMock, so the begin and commit below do nothing and
        // both status lines read STATUS_NO_TRANSACTION with its code in brackets.
        Transaction tx = getTransaction();
        Connection con = null;
        try {
            // The first connection comes from getConnectionInternal and therefore shows the
            // DataSource's own auto-commit default.
            con = getConnectionInternal();
            formatter.addHeader(
                1,
                "Connection properties (internal, without transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem(
                "transactionIsolation",
                convertTransactionIsolation(con.getTransactionIsolation()));
            formatter.addItem("transaction.getStatus", tx.getStatusAsString());
            formatter.endItems();
            // Closed here so that con can be reused for the second connection; the finally block
            // closes whatever con refers to last.
            con.close();

            tx.begin();
            // The second connection goes through getConnection, which turns auto-commit on while
            // the UserTransaction reports no transaction, so the two autoCommit entries can
            // differ.
            con = getConnection();
            formatter.addHeader(
                1,
                "Connection properties (inside transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem(
                "transactionIsolation",
                convertTransactionIsolation(con.getTransactionIsolation()));
            formatter.addItem("transaction.getStatus", tx.getStatusAsString());
            formatter.endItems();

            DatabaseMetaData metaData = con.getMetaData();
            formatter.addHeader(1, "Database properties (DatabaseMetaData)");
            formatter.beginItems();
            formatter.addItem("getURL", metaData.getURL());
            formatter.addItem("getUserName", metaData.getUserName());
            formatter.addItem("isReadOnly", String.valueOf(metaData.isReadOnly()));
            formatter.addItem("getDatabaseProductName", metaData.getDatabaseProductName());
            formatter.addItem("getDatabaseProductVersion", metaData.getDatabaseProductVersion());
            formatter.addItem("getDriverName", metaData.getDriverName());
            formatter.addItem("getDriverVersion", metaData.getDriverVersion());
            formatter.addItem(
                "getDriverMajorVersion",
                String.valueOf(metaData.getDriverMajorVersion()));
            formatter.addItem(
                "getDriverMinorVersion",
                String.valueOf(metaData.getDriverMinorVersion()));
            formatter.addItem("getMaxConnections", String.valueOf(metaData.getMaxConnections()));
            formatter.addItem("getMaxRowSize", String.valueOf(metaData.getMaxRowSize()));
            formatter.addItem(
                "doesMaxRowSizeIncludeBlobs",
                String.valueOf(metaData.doesMaxRowSizeIncludeBlobs()));
            formatter.addItem(
                "supportsTransactions",
                String.valueOf(metaData.supportsTransactions()));
            formatter.addItem(
                "getDefaultTransactionIsolation",
                convertTransactionIsolation(metaData.getDefaultTransactionIsolation()));
            formatter.endItems();
        } catch (Exception e) {
            // On any failure the rest of the report is skipped. The finally block still runs
            // before the return, so the connection is closed and the transaction committed.
            tx.setRollbackOnly();
            if (logger.isLogging(110)) {
                logger.text(110, "inspect", "Unable to get Connection", e);
            }
            return;
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException ignore) {
                }
            }
            // The mock's commit does nothing; with a TransactionMock this call has no effect.
            if (tx != null) {
                tx.commit();
            }
        }
    } /*inspect*/

    /**
     * Retrieve a JDBC connection.
     * Auto-commit is switched on if there is no active user transaction.
     * 
     * @return an open connection
     */
    public Connection getConnection() throws SQLException {
        // Obtains the connection through getConnectionInternal, then adjusts auto-commit according
        // to the UserTransaction status.
        Connection con;
        try {
            // An UnsatisfiedLinkError is rethrown unchanged. The explanatory message is logged
            // only when the DBMS code is 1001, which convertDBMS prints as DB2, and level 100 is
            // enabled.
            con = getConnectionInternal();
        } catch (UnsatisfiedLinkError ule) {
            //this is thrown for DB2
            if (DataStore.getDBMS() == 1001 && logger.isLogging(100)) {
                logger.message(
                    100,
                    "getConnection",
                    DataStoreMessages.DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0,
                    ule);
            }
            throw ule;
        }
        try {
            // With no transaction active, auto-commit is forced on. With one active, auto-commit
            // is left as the driver set it and is only reported at level 111.
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION) {
                con.setAutoCommit(true);
            } else if (con.getAutoCommit()) {
                if (logger.isLogging(111)) {
                    logger.text(
                        111,
                        "getConnection",
                        "Auto-commit is switched on, although there is an active transaction.");
                }
            }
        } catch (SystemException e) {
            // A SystemException from getStatus is logged and swallowed; the connection is still
            // returned with its auto-commit setting unchanged.
            if (logger.isLogging(110)) {
                logger.text(110, "getConnection", "Error accessing UserTransaction", e);
            }
        }
        return con;
    } /*getConnection*/

    /**
     * Passes the user ID and password only when init kept both; otherwise the DataSource's
     * no-argument getConnection is used.
     */
    private Connection getConnectionInternal() throws SQLException {
        if (iUserID == null) {
            return iDataSource.getConnection();
        }
        return iDataSource.getConnection(iUserID, iPassword);
    }

    /**
     * Retrieve the configured DataSource.
     */
    public DataSource getDataSource() {
        // Null after destroy.
        return iDataSource;
    }

    /**
     * Retrieve the configured UserID.
     */
    public String getUserID() {
        // Null when init found either credential empty.
        return iUserID;
    }

    /**
     * Retrieve the configured password.
     */
    public String getPassword() {
        return iPassword;
    }

    /**
     * Retrieve the configured DBMS.
     */
    public int getDBMS() {
        return iDBMS;
    }

    /**
     * Returns the schema to be used for the specific component.
     * This implementation always returns null indicating
     * that no schema is to be used.
     * 
     * @param component the component code identifying the required schema
     * @return the schema name to be used or <code>null</code> indicating
     *         that no schema should be used
     */
    public String getSchema(String component) {
        // The component code is ignored.
        return null;
    } /*getSchema*/

    /**
     * Returns the configured number of rows to be fetched at a time.
     */
    public int getFetchSize() {
        // -1 when datasource.fetchsize was not configured.
        return iFetchSize;
    } /*getFetchSize*/

    /**
     *  Returns the configured machine id
     */
    public String getMachineID() {
        // Null when datasource.machineid was not configured.
        return iMachineID;
    }

    /**
     * Retrieve a transaction handle
     * 
     * @return a transaction handle
     */
    public Transaction getTransaction() {
        // A new mock is returned on each call; instances share no state, so begin on one has no
        // effect on another.
        return new TransactionMock();
    }

    /**
     * Returns true if asynchronous beans are available, the scheduled cleanup
     * is enabled in the configuration and the scheduler task could be accessed.
     *
     * @return whether deletions are handled lazily by the scheduled cleanup
     */
    public boolean isLazyDelete() {
        return iLazyDelete;
    } /*isLazyDelete*/

    /**
     * Registering a SynchronizationCallback is not supported in this environment.
     * 
     * @param sync callback to register
     * 
     * @throws IllegalStateException always
     */
    public void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback sync)
        throws NotSupportedException {
        throw new IllegalStateException("Callbacks are not implemented in ReleaseBuilder environments!");
    }

    /**
     * Returns whether or not fall back locale should be used for queries.
     * This is determined upon startup based on the configuration.
     */
    public boolean useQueryLocaleFallback() {
        return iQueryLocaleFallback;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.datastore.DataStore#useGlobalTran()
     */
    public boolean useGlobalTran() {
        // Always false here, whatever the configuration says.
        return false; //not supported
    }

    /**
     * Reverse of the name mapping in init; codes outside 1001 to 1007 give "<unknown>". Example:
     * 1005 gives "DB2_ZOS".
     */
    static String convertDBMS(int dbms) {
        switch (dbms) {
            case 1001 :
                return "DB2";
            case 1005 :
                return "DB2_ZOS";
            case 1006 :
                return "DB2_ISERIES";
            case 1002 :
                return "ORACLE";
            case 1003 :
                return "CLOUDSCAPE";
            case 1004 :
                return "INFORMIX";
            case 1007 :
                return "SQLSERVER";
            default :
                return "<unknown>";
        }
    } /*convertDBMS*/

    /**
     * Names the java.sql.Connection isolation constants; any other value gives "<unknown>", which
     * init also uses for the log.
     */
    static String convertTransactionIsolation(int level) {
        switch (level) {
            case Connection.TRANSACTION_READ_COMMITTED :
                return "TRANSACTION_READ_COMMITTED";
            case Connection.TRANSACTION_READ_UNCOMMITTED :
                return "TRANSACTION_READ_UNCOMMITTED";
            case Connection.TRANSACTION_REPEATABLE_READ :
                return "TRANSACTION_REPEATABLE_READ";
            case Connection.TRANSACTION_SERIALIZABLE :
                return "TRANSACTION_SERIALIZABLE";
            case Connection.TRANSACTION_NONE :
                return "TRANSACTION_NONE";
        }
        return "<unknown>";
    } /*convertTransactionIsolation*/

    /**
     * Returns the javax.transaction.Status name followed by the numeric code in brackets. Example:
     * STATUS_NO_TRANSACTION (6) gives "STATUS_NO_TRANSACTION [6]". An unlisted code returns
     * "<unknown>" without a number.
     */
    static String convertTransactionStatus(int status) {
        StringBuffer sb = new StringBuffer(30);
        switch (status) {
            case Status.STATUS_ACTIVE :
                sb.append("STATUS_ACTIVE [");
                break;
            case Status.STATUS_MARKED_ROLLBACK :
                sb.append("STATUS_MARKED_ROLLBACK [");
                break;
            case Status.STATUS_PREPARED :
                sb.append("STATUS_PREPARED [");
                break;
            case Status.STATUS_COMMITTED :
                sb.append("STATUS_COMMITTED [");
                break;
            case Status.STATUS_ROLLEDBACK :
                sb.append("STATUS_ROLLEDBACK [");
                break;
            case Status.STATUS_UNKNOWN :
                sb.append("STATUS_UNKNOWN [");
                break;
            case Status.STATUS_NO_TRANSACTION :
                sb.append("STATUS_NO_TRANSACTION [");
                break;
            case Status.STATUS_PREPARING :
                sb.append("STATUS_PREPARING [");
                break;
            case Status.STATUS_COMMITTING :
                sb.append("STATUS_COMMITTING [");
                break;
            case Status.STATUS_ROLLING_BACK :
                sb.append("STATUS_ROLLING_BACK [");
                break;
            default :
                return "<unknown>";
        }
        sb.append(status).append("]");
        return sb.toString();
    } /*convertTransactionStatus*/

    /**
     * Transaction whose state-changing methods do nothing and whose status is always
     * STATUS_NO_TRANSACTION; getConnection therefore never sees an active transaction through it.
     */
    private static class TransactionMock extends Transaction {
        public TransactionMock() {
            // Passes null for both arguments of the Transaction constructor; none of the
            // overridden methods below uses them.
            super(null, null);
        }
        public void begin() {
        }
        public void commit() {
        }
        public void setRollbackOnly() {
        }
        public void rollback() {
        }
        public void beginWithSuspend() {
        }
        public int getStatus() {
            return Status.STATUS_NO_TRANSACTION;
        }
        public String getStatusAsString() {
            // Formats the fixed status through the outer class's converter, giving
            // "STATUS_NO_TRANSACTION [6]".
            return convertTransactionStatus(getStatus());
        }
    }
    
}
