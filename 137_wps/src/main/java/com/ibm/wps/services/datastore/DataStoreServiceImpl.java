/*
 * Sets up and serves the portal's database access. init reads datasource settings from a
 * Properties object and resolves the DataSource, UserTransaction, ExtendedJTATransaction and
 * TransactionControl through Naming lookups. It can also arrange a scheduled cleanup task, probes
 * one connection for diagnostics, then initialises IDFactory and registers two portal JNDI
 * subcontexts. Afterwards getConnection hands out connections from the shared DataSource and
 * switches them to auto-commit when no UserTransaction is active, while getTransaction wraps the
 * looked-up transaction objects in a new Transaction on each call. Every field is written by init
 * and read by the getters and inspect, so init must finish before anything else is called. The
 * static converters turn numeric DBMS, isolation and status codes into text for logs and
 * diagnostics.
 */
package com.ibm.wps.services.datastore;

import com.ibm.websphere.jtaextensions.ExtendedJTATransaction;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.scheduler.internal.InternalGetSchedulerTaskCommand;
import com.ibm.wps.command.scheduler.internal.InternalUpdateSchedulerTaskCommand;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.dbinsight.DatabaseInsight;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.jndi.PortletDefinitionPortalJNDIContext;
import com.ibm.wps.datastore.jndi.UniqueNamePortalJNDIContext;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.naming.Naming;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.extensionhelper.ExtensionHelper;
import com.ibm.ws.extensionhelper.TransactionControl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * Concrete DataStoreService whose state is set once in init and afterwards only read, apart from
 * destroy clearing iDataSource.
 */
public class DataStoreServiceImpl extends DataStoreService
{

    private final static Logger logger = LogManager.getLogManager().getLogger(DataStoreServiceImpl.class);

    /**
     * JNDI name of the container's UserTransaction, which getConnection uses to detect an active
     * transaction and getTransaction wraps.
     */
    private static final String transactionJNDIName = "java:comp/UserTransaction";

    /**
     * Source of every connection handed out. It is set only in init and cleared by destroy, and
     * the methods that use it expect init to have run and destroy not yet.
     */
    private DataSource iDataSource;

    private UserTransaction iUserTransaction;

    private TransactionControl iTransactionControl;

    private ExtendedJTATransaction iExtendedJTATransaction;

    /**
     * Passed with iPassword to DataSource.getConnection(user, password). Both are null unless both
     * properties were non-empty, which makes getConnectionInternal use the no-argument form.
     */
    private String iUserID;

    private String iPassword;

    /**
     * Numeric DBMS code chosen in init from datasource.dbms. 1001 is both the default and the
     * fallback for any unrecognised name, and convertDBMS turns each code back into its name.
     */
    private int iDBMS = 1001;
    
    /**
     * -1 means no fetch size was configured. init logs the value only when it differs from -1, and
     * getFetchSize returns it unchanged.
     */
    private int iFetchSize = -1;
    
    /**
     * True only when cleanup scheduling was both requested and set up without a scheduler failure
     * in init.
     */
    private boolean iLazyDelete = false; 

    /**
     * Kept exactly as configured. init only warns when it is absent or equal to the literal
     * checked there; it never rejects it.
     */
    private String iMachineID;
    
    private boolean iQueryLocaleFallback = false;
    
    /**
     * Read in init and exposed unchanged by useGlobalTran; nothing in this class acts on it.
     */
    private boolean iUseGlobalTran = false;
    

    public void init(Properties aProperties) throws Exception
    {
        // Only the datasource name has a default. A missing context stays null and is passed as it
        // is to Naming.lookup.
        String dsName = aProperties.getString("datasource.name", "java:comp/env/jdbc/wpsDS");
        String dsContext = aProperties.getString("datasource.context");
        String taskBeanName = aProperties.getString("scheduler.cleanup.taskname",
                "java:comp/env/ejb/wpsSchedulerTask");

        // The empty-string defaults make a missing property and an empty one behave the same in
        // the check below.
        iUserID = aProperties.getString("datasource.userid", "");
        iPassword = aProperties.getString("datasource.password", "");
        // If either value is empty, both are cleared, so a user ID is never sent without a
        // password or the reverse; the DataSource's no-argument getConnection is used instead.
        if (iUserID.length() == 0 || iPassword.length() == 0)
        {
            iUserID = null;
            iPassword = null;
        }

        String dbms = aProperties.getString("datasource.dbms", "DB2");
        
        // Matching ignores case, so a lowercase name maps to the same code as its uppercase form.
        // Any value not listed, including a misspelling, silently falls back to 1001 without a
        // warning.
        if ("ORACLE".equalsIgnoreCase(dbms))
            iDBMS = 1002;
        else if ("CLOUDSCAPE".equalsIgnoreCase(dbms))
            iDBMS = 1003;
        else if ("INFORMIX".equalsIgnoreCase(dbms))
            iDBMS = 1004;
        else if ("DB2_ZOS".equalsIgnoreCase(dbms))
            iDBMS = 1005;        
        else if ("DB2_ISERIES".equalsIgnoreCase(dbms))
            iDBMS = 1006;
        else if ("SQLSERVER".equalsIgnoreCase(dbms))
            iDBMS = 1007;
        else
            iDBMS = 1001;
        
        // The -1 default is the same sentinel the field starts with, so an absent property leaves
        // the fetch size unset.
        iFetchSize = aProperties.getInteger("datasource.fetchsize",-1);
        if(iFetchSize != -1) logger.text(102,"<init>", "DataStoreServiceImpl: fetchsize set to " + iFetchSize);
        
        iMachineID = aProperties.getString("datasource.machineid", null);
        // A missing or placeholder machine ID is only logged at level 100, and init carries on.
        // The message warns that creating virtual portals will fail later.
        if(iMachineID == null || iMachineID.equals("000000000000"))
            logger.text(100,"<init>", "DataStoreServiceImpl: datasource.machineid is NOT SET! This will lead to error when virtual portals are created.");

        // The configuration dump is built only when level 110 is enabled. The password appears as
        // a fixed mask or "<empty>", never as its value.
        if (logger.isLogging(110))
        {
            logger.text(110, "<init>",
                    new StringBuffer().append("DataStoreService configuration: ").append(StringUtils.lineSeparator)
                    .append("\tdatasource.name       = ").append((dsName != null) ? dsName : "<empty>").append(
                            StringUtils.lineSeparator).append("\tdatasource.context    = ").append(
                            (dsContext != null) ? dsContext : "<empty>").append(StringUtils.lineSeparator).append(
                            "\tdatasource.userid     = ").append((iUserID != null) ? iUserID : "<empty>").append(
                            StringUtils.lineSeparator).append("\tdatasource.password   = ").append(
                            (iPassword != null) ? "XXXXXXXX" : "<empty>").append(StringUtils.lineSeparator).append(
                            "\tdatasource.fetchsize  = ").append((iFetchSize != -1) ? ("" + iFetchSize) : "<empty>").append(
                            StringUtils.lineSeparator).append("\tdatasource.machineid  = ").append(
                            (iMachineID != null) ? iMachineID : "<empty>").append(StringUtils.lineSeparator).append(
                            "\tdatasource.dbms       = ").append(convertDBMS(iDBMS)).append(StringUtils.lineSeparator)
                    .toString());
        }

        // Naming.lookup resolves dsName inside dsContext. A null result aborts init with
        // ServiceUnavailableException, so no later step runs without a DataSource.
        iDataSource = (DataSource) Naming.lookup(dsContext, dsName);
        if (iDataSource == null)
            throw new ServiceUnavailableException(DataStoreMessages.DATASOURCE_NOT_FOUND_1, new Object[] 
                    { dsName });

        // Lazy delete needs both the global was.asynchbeans switch from the Config service and the
        // local scheduler.cleanup.enabled property. If either is false, the service stays in
        // direct delete mode and no scheduler command runs.
        boolean asynchBeans = Config.getService().getBoolean("was.asynchbeans", false);
        boolean lazyDelete = aProperties.getBoolean("scheduler.cleanup.enabled", false);
        if (lazyDelete && asynchBeans)
        {
            if (logger.isLogging(110))
            {
                logger.text(110, "<init>", "was.asynchbeans is true.");
                logger.text(110, "<init>", 
                            "scheduler.cleanup.enabled is true, try to start scheduled cleanup service");
            }
            // Set before contacting the scheduler and reset if the lookup command fails, so the
            // flag also marks success for the test below.
            iLazyDelete = true;
            InternalGetSchedulerTaskCommand getCommand = new InternalGetSchedulerTaskCommand();
            getCommand.setTaskBeanName(taskBeanName);
            try
            {
                // A CommandException from the lookup is not fatal. It is logged and init continues
                // in direct delete mode.
                getCommand.execute();
            } catch (CommandException exc)
            {
                iLazyDelete = false;
                logger.text(110, "<init>",
                        "System switched back from lazy delete mode to direct delete mode due to scheduler failure.");
            }

            if (iLazyDelete == true) // no exception occurred
            {
                InternalUpdateSchedulerTaskCommand command = new InternalUpdateSchedulerTaskCommand();
                command.setTaskBeanName(taskBeanName);
                // A missing task is created with the weekly default. An existing task is
                // resubmitted with its own day-of-month, day-of-week, hour and minute, so its
                // timing is kept rather than reset.
                if (!getCommand.isTaskAvailable())
                {
                    // if the task does not exist, schedule it weekly on Saturday 20:00
                    command.setWeekly("SAT", "20", "0");
                } else
                {
                    command.setPeriod(getCommand.getDayOfMonth(), getCommand.getDayOfWeek(), 
                            getCommand.getHour(), getCommand.getMinute());
                }
                // Unlike the lookup, a failed update aborts init. A null task ID raises
                // ServiceUnavailableException wrapping an Error, and any CommandException from
                // execute propagates out of init.
                command.execute();
                if (command.getTaskID() == null)
                    throw new ServiceUnavailableException(DataStoreMessages.INTERNAL_ERROR_0, null, new Error(
                            "Datastore: Initialization of cleanup deamon failed."));
            }
        }

        iQueryLocaleFallback = aProperties.getBoolean("query.localefallback", false);
        // Logged at level 102 whenever the flag is on. When it is off, the line appears only if
        // level 110 is enabled.
        if (iQueryLocaleFallback || logger.isLogging(110))
            logger.text(102, "<init>", "Locale-fallback for queries is set to " + iQueryLocaleFallback + ".");

        iUseGlobalTran = aProperties.getBoolean("datasource.useGlobalTran", false);
        // Same pattern as above: always reported when enabled, otherwise only under level 110
        // tracing.
        if (iUseGlobalTran || logger.isLogging(110))
            logger.text(102, "<init>", "Use of global transactions for ALL database operations is set to " +
                        iUseGlobalTran + ".");

        if (logger.isLogging(110))
        {
            logger.text(110, "<init>",
                    new StringBuffer().append("Found DataSource [").append(iDataSource.getClass().getName()).append(
                            "]: ").append(iDataSource.toString()).toString());
        }

        // Both transaction lookups are mandatory, and a null from either aborts init before any
        // connection is opened.
        iUserTransaction = (UserTransaction) Naming.lookup(transactionJNDIName);
        if (iUserTransaction == null)
            throw new ServiceUnavailableException(DataStoreMessages.USERTRANSACTION_NOT_FOUND_0);

        // Kept for registerSynchronizationCallbackForCurrentTran. Its missing case reports the
        // same TRANSACTIONCONTROL_NOT_FOUND message as the TransactionControl check below.
        iExtendedJTATransaction = (ExtendedJTATransaction) Naming.lookup("java:comp/websphere/ExtendedJTATransaction");
        if (iExtendedJTATransaction == null)
            throw new ServiceUnavailableException(DataStoreMessages.TRANSACTIONCONTROL_NOT_FOUND_0);
        
        ExtensionHelper extHelper = (ExtensionHelper) Naming.lookup("services:websphere/ExtensionHelper");
        // TransactionControl is paired with the UserTransaction in every Transaction that
        // getTransaction returns.
        iTransactionControl = extHelper.getTransactionControl();
        if (iTransactionControl == null)
            throw new ServiceUnavailableException(DataStoreMessages.TRANSACTIONCONTROL_NOT_FOUND_0);

        if (logger.isLogging(110))
        {
            logger.text(110, "<init>",
                    new StringBuffer().append("Found UserTransaction [")
                    .append(iUserTransaction.getClass().getName()).append("]: ").append(iUserTransaction.toString())
                    .toString());
        }

        // One probe connection is opened outside any transaction to check its isolation level and,
        // at level 110, to dump connection and metadata properties. Any Exception in this block is
        // only traced, so a database that is unreachable at startup does not stop init.
        Connection con = null;
        try
        {
            con = getConnectionInternal();
            int level = con.getTransactionIsolation();
            // Any other level only produces a warning naming it. For example, level 4 is reported
            // as TRANSACTION_REPEATABLE_READ, and init still continues.
            if (level != Connection.TRANSACTION_READ_COMMITTED)
                logger.message(101, "init",
                        DataStoreMessages.TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1,
                        new Object[] { convertTransactionIsolation(level) }
                );

            if (logger.isLogging(110))
            {
                logger.text(110, "<init>",
                        new StringBuffer().append("Connection properties: ").append(StringUtils.lineSeparator).append(
                                "\timplementation class: ").append(con.getClass().getName()).append(
                                StringUtils.lineSeparator).append("\tautoCommit: ").append(
                                String.valueOf(con.getAutoCommit())).append(StringUtils.lineSeparator).append(
                                "\tisReadOnly: ").append(String.valueOf(con.isReadOnly())).append(
                                StringUtils.lineSeparator).append("\tgetCatalog: ").append(con.getCatalog())
                        .append(StringUtils.lineSeparator).append("\ttransactionIsolation: ").append(
                                convertTransactionIsolation(con.getTransactionIsolation())).append(
                                StringUtils.lineSeparator).toString());

                DatabaseMetaData metaData = con.getMetaData();
                logger.text(110, "<init>",
                        new StringBuffer().append("DatabaseMetaData properties: ").append(StringUtils.lineSeparator)
                        .append(StringUtils.lineSeparator).append("\tgetURL: ").append(metaData.getURL()).append(
                                StringUtils.lineSeparator).append("\tgetUserName: ").append(metaData.getUserName())
                        .append(
                                StringUtils.lineSeparator).append("\tisReadOnly: ").append(
                                String.valueOf(metaData.isReadOnly())).append(StringUtils.lineSeparator).append(
                                "\tgetDatabaseProductName: ").append(metaData.getDatabaseProductName()).append(
                                StringUtils.lineSeparator).append("\tgetDatabaseProductVersion: ").append(
                                metaData.getDatabaseProductVersion()).append(StringUtils.lineSeparator).append(
                                "\tgetDriverName: ").append(metaData.getDriverName()).append(
                                StringUtils.lineSeparator).append("\tgetDriverVersion: ").append(
                                metaData.getDriverVersion()).append(StringUtils.lineSeparator).append(
                                "\tgetDriverMajorVersion: ").append(String.valueOf(metaData.getDriverMajorVersion()))
                        .append(StringUtils.lineSeparator).append("\tgetDriverMinorVersion: ").append(
                                String.valueOf(metaData.getDriverMinorVersion())).append(StringUtils.lineSeparator)
                        .append("\tgetMaxConnections: ").append(String.valueOf(metaData.getMaxConnections()))
                        .append(StringUtils.lineSeparator).append("\tgetMaxRowSize: ").append(
                                String.valueOf(metaData.getMaxRowSize())).append(StringUtils.lineSeparator).append(
                                "\tdoesMaxRowSizeIncludeBlobs: ").append(
                                String.valueOf(metaData.doesMaxRowSizeIncludeBlobs())).append(
                                StringUtils.lineSeparator).append("\tsupportsTransactions: ").append(
                                String.valueOf(metaData.supportsTransactions())).append(
                                StringUtils.lineSeparator).append("\tgetDefaultTransactionIsolation: ").append(
                                convertTransactionIsolation(metaData.getDefaultTransactionIsolation()))
                        .append(StringUtils.lineSeparator).toString());
            }
            
            // The database check has its own try that catches Throwable, so even an Error from it
            // cannot escape init. Its flag argument is true only when level 110 tracing is on.
            try
            {
                DatabaseInsight dbi =  new DatabaseInsight(dbms, con, logger != null);
                dbi.checkAndLog( logger != null && logger.isLogging(110) );
            }
            catch (Throwable t)
            {
                if (logger.isLogging(110))
                {
                    logger.text(110, "init",
                                "An exception occured while checking database configuration.",
                                t);
                }
            }
            
        } catch (Exception e)
        {
            if (logger.isLogging(110)) logger.text(110, "inspect", "Unable to get Connection", e);
        } finally
        {
            // The probe connection is closed on every path. A failure to close is ignored because
            // the connection is not used again.
            if (con != null) try
            {
                con.close();
            } catch (SQLException ignore)
            {
            }
        }
        
        // IDFactory receives this service after every lookup and setting is in place, whether or
        // not the probe connection succeeded.
        new IDFactory().init(this);
       
        // A NamingException from either registration is logged at level 100 with the unresolved
        // name and does not fail init. If the first registration throws, the second is not
        // attempted.
        try
        {
            RootPortalJNDIContext.addCustomSubcontext("portal:uniquename", 
                new UniqueNamePortalJNDIContext());

            RootPortalJNDIContext.addCustomSubcontext("portal:config/portletdefinition", 
                new PortletDefinitionPortalJNDIContext());
        }
        catch (NamingException ne)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "init",
                        DataStoreMessages.JNDI_NAME_NOT_BOUND_1,
                        new Object[] { ne.getRemainingName() }, ne);
            }
        }
    }

    /**
     * Only the DataSource reference is dropped. The transaction objects, credentials and flags
     * stay set, and no scheduled task is touched.
     */
    public void destroy()
    {
        iDataSource = null;
    }

    /**
     * Writes diagnostics in two passes. The first uses a raw connection from getConnectionInternal
     * with no transaction; the second begins tx and uses getConnection, so auto-commit and status
     * reflect an active transaction.
     */
    public void inspect(Formatter formatter)
    {
        formatter.addHeader(1, "DataStoreService configuration");
        formatter.beginItems();
        formatter.addItem("datasource.userid", (iUserID != null) ? iUserID : "<empty>");
        formatter.addItem("datasource.password", (iPassword != null) ? "XXXXXXXX" : "<empty>");
        formatter.addItem("datasource.dbms", convertDBMS(iDBMS));
        formatter.endItems();

        formatter.addHeader(1, "DataSource properties");
        formatter.beginItems();
        formatter.addItem("implementation class", iDataSource.getClass().getName());
        formatter.addItem("properties", iDataSource.toString());
        formatter.endItems();

        // tx is obtained before the try so the finally block can end it whatever happens inside.
        Transaction tx = getTransaction();
        Connection con = null;
        try
        {
            con = getConnectionInternal();

            formatter.addHeader(1, "Connection properties (internal, without transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem("transactionIsolation", convertTransactionIsolation(con.getTransactionIsolation()));
            formatter.addItem("transaction.getStatus", tx.getStatusAsString());
            formatter.endItems();
            // Closed here because con is reused for the transactional connection below, and the
            // finally block closes only the last one.
            con.close();

            tx.begin();

            con = getConnection();

            formatter.addHeader(1, "Connection properties (inside transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem("transactionIsolation", convertTransactionIsolation(con.getTransactionIsolation()));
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
            formatter.addItem("getDriverMajorVersion", String.valueOf(metaData.getDriverMajorVersion()));
            formatter.addItem("getDriverMinorVersion", String.valueOf(metaData.getDriverMinorVersion()));
            formatter.addItem("getMaxConnections", String.valueOf(metaData.getMaxConnections()));
            formatter.addItem("getMaxRowSize", String.valueOf(metaData.getMaxRowSize()));
            formatter.addItem("doesMaxRowSizeIncludeBlobs", String.valueOf(metaData.doesMaxRowSizeIncludeBlobs()));
            formatter.addItem("supportsTransactions", String.valueOf(metaData.supportsTransactions()));
            formatter.addItem("getDefaultTransactionIsolation",
                    convertTransactionIsolation(metaData.getDefaultTransactionIsolation()));
            formatter.endItems();

        } catch (Exception e)
        {
            // Exceptions from the connection steps are traced only at level 110 rather than
            // thrown. The transaction is marked rollback-only before the finally block calls
            // commit.
            tx.setRollbackOnly();
            if (logger.isLogging(110)) logger.text(110, "inspect", "Unable to get Connection", e);
        } finally
        {
            if (con != null) try
            {
                con.close();
            } catch (SQLException ignore)
            {
            }

            if (tx != null) tx.commit();
        }
    }

    /**
     * Callers own the returned connection and must close it. Auto-commit is only ever switched on
     * here, never off; inside an active transaction the connection's setting is left as delivered.
     */
    public Connection getConnection() throws SQLException
    {
        Connection con;
        try
        {
            con = getConnectionInternal();
            
        }
        catch(java.lang.UnsatisfiedLinkError ule)
        {
           // Checks DataStore.getDBMS() rather than the field. The hint is logged only for code
           // 1001 at level 100, but the error is rethrown in every case.
           if (DataStore.getDBMS() == 1001  && logger.isLogging(100))
           {
              logger.message(100, "getConnection", DataStoreMessages.DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0, ule);
              
           }
           throw ule;
        }
        
        try
        {
            if (iUserTransaction.getStatus() == Status.STATUS_NO_TRANSACTION)
            {
                //
                // Without an active transaction some code is requesting a Connection
                // object. In this case we set auto commit to true to help prevent
                // locks from being held on the datastore.
                //
                con.setAutoCommit(true);
            }
            else if (con.getAutoCommit())
            {
                //
                // If autoCommit is true then there is some code block that has indicated
                // that it want to commit changes to the datastore without using a
                // transaction. This event is traced at level 111.
                //
                if (logger.isLogging(111))
                    logger.text(111, "getConnection", "Auto-commit is switched on"
                            + ", although there is an active transaction.");
            }
        } catch (SystemException e)
        {
            //
            // Exceptions from this method are only logged; the connection is
            // returned anyway.
            //
            if (logger.isLogging(110))
                logger.text(110, "getConnection", "Error accessing UserTransaction", e);
        }

        return con;
    }

    /**
     * The credentialed overload is used only when init kept a user ID. init clears both
     * credentials together, so iPassword is non-null whenever iUserID is.
     */
    private Connection getConnectionInternal() throws SQLException
    {
        return (iUserID == null) ? iDataSource.getConnection() : iDataSource.getConnection(iUserID, iPassword);
    }

    public DataSource getDataSource()
    {
        return iDataSource;
    }

    public String getUserID()
    {
        return iUserID;
    }

    public String getPassword()
    {
        return iPassword;
    }

    public int getDBMS()
    {
        return iDBMS;
    }

    public String getSchema(String component)
    {
        // Returns null for every component.
        return null;
    }

    public int getFetchSize()
    {
        // -1 when datasource.fetchsize was not configured.
        return iFetchSize;
    }
    
    public String getMachineID()
    {
        return iMachineID;
    }

    public Transaction getTransaction()
    {
        // Each call builds a new wrapper around the same UserTransaction and TransactionControl
        // found in init, so wrappers from separate calls act on the same underlying transaction
        // objects.
        return new Transaction(iUserTransaction, iTransactionControl);
    }
    
    public boolean isLazyDelete()
    {
        return iLazyDelete;
    }
    
    public void registerSynchronizationCallbackForCurrentTran(SynchronizationCallback sync)
        throws NotSupportedException
    {
        // At level 112 the callback and the caller's stack trace are logged before delegating to
        // the ExtendedJTATransaction found in init. A NotSupportedException from the delegate
        // propagates unchanged.
        if (logger.isLogging(112))
        {
            logger.text(112, "registerSynchronizationCallbackForCurrentTran", "Registering tran callback: " + sync);
            logger.stackTrace(112, "registerSynchronizationCallbackForCurrentTran", 
                    "Finding caller...");            
        }
        iExtendedJTATransaction.registerSynchronizationCallbackForCurrentTran(sync);
    }
    
    public boolean useQueryLocaleFallback()
    {
        return iQueryLocaleFallback;
    }
    
    public boolean useGlobalTran()
    {
        return iUseGlobalTran;
    }
    

    // ============================================================
    // Methods needed for debugging, and other stuff
    // ============================================================

    static String convertDBMS(int dbms)
    {
        // Reverses init's name-to-code mapping for codes 1001 to 1007. Any other value, for
        // example 0, yields "<unknown>", which is what inspect shows if the field were ever
        // outside that range.
        switch (dbms)
        {
            case 1001:
                return "DB2";

            case 1002:
                return "ORACLE";

            case 1003:
                return "CLOUDSCAPE";
                
            case 1004:
                return "INFORMIX";
                
            case 1005:
                return "DB2_ZOS";
                
            case 1006:
                return "DB2_ISERIES";
                
            case 1007:
                return "SQLSERVER";

            default:
                return "<unknown>";
        }
    }

    static String convertTransactionIsolation(int level)
    {
        // Maps the five JDBC isolation constants to their names. For example, 2 gives
        // TRANSACTION_READ_COMMITTED, the only level init accepts without a warning. init's
        // warning, its trace output and inspect all use this.
        switch (level)
        {
            case Connection.TRANSACTION_NONE:
                return "TRANSACTION_NONE";

            case Connection.TRANSACTION_READ_UNCOMMITTED:
                return "TRANSACTION_READ_UNCOMMITTED";

            case Connection.TRANSACTION_READ_COMMITTED:
                return "TRANSACTION_READ_COMMITTED";

            case Connection.TRANSACTION_REPEATABLE_READ:
                return "TRANSACTION_REPEATABLE_READ";

            case Connection.TRANSACTION_SERIALIZABLE:
                return "TRANSACTION_SERIALIZABLE";

            default:
                return "<unknown>";
        }
    }

    static String convertTransactionStatus(int status)
    {
        // Builds the status name followed by the numeric code in brackets. STATUS_ACTIVE (0) gives
        // "STATUS_ACTIVE [0]", and the longest prefix, "STATUS_MARKED_ROLLBACK [", fits well
        // within the initial capacity of 30.
        StringBuffer sb = new StringBuffer(30);
        switch (status)
        {
            case Status.STATUS_ACTIVE:
                sb.append("STATUS_ACTIVE [");
                break;
            case Status.STATUS_COMMITTED:
                sb.append("STATUS_COMMITTED [");
                break;
            case Status.STATUS_COMMITTING:
                sb.append("STATUS_COMMITTING [");
                break;
            case Status.STATUS_MARKED_ROLLBACK:
                sb.append("STATUS_MARKED_ROLLBACK [");
                break;
            case Status.STATUS_NO_TRANSACTION:
                sb.append("STATUS_NO_TRANSACTION [");
                break;
            case Status.STATUS_PREPARED:
                sb.append("STATUS_PREPARED [");
                break;
            case Status.STATUS_PREPARING:
                sb.append("STATUS_PREPARING [");
                break;
            case Status.STATUS_ROLLEDBACK:
                sb.append("STATUS_ROLLEDBACK [");
                break;
            case Status.STATUS_ROLLING_BACK:
                sb.append("STATUS_ROLLING_BACK [");
                break;
            case Status.STATUS_UNKNOWN:
                sb.append("STATUS_UNKNOWN [");
                break;
            // Unrecognised values return "<unknown>" at once, without the numeric code that
            // recognised ones get.
            default:
                return "<unknown>";

        }
        sb.append(status).append("]");

        return sb.toString();
    }

}
