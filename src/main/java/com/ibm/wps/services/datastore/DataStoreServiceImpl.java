/*
 * Implements the data store service around one container DataSource. init reads the datasource.*
 * settings, looks up the DataSource, the UserTransaction and the TransactionControl through
 * Naming, and probes one connection for its isolation level. It then initializes the ID generator
 * and ID factories with this service. Later calls depend on that state: getConnection borrows from
 * the DataSource, with or without the configured credentials, and sets autocommit from the current
 * JTA status. getTransaction wraps the two transaction objects, and getDomainDataStore hands every
 * domain on to the same settings. init has to finish before any other method is used, and destroy
 * drops the DataSource.
 */
package com.ibm.wps.services.datastore;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.core.IDGeneratorFactory;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.diagnosis.Formatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceUnavailableException;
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

public class DataStoreServiceImpl extends DataStoreService
{
    /** Constants */
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Logger for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DataStoreServiceImpl.class);
    
    /**
     * JNDI name of the container's UserTransaction. init looks it up with no context argument,
     * unlike the DataSource.
     */
    private static final String transactionJNDIName	= "java:comp/UserTransaction";

    /** Instance variables */
    private DataSource		iDataSource;
    /**
     * Set in init. getConnection reads its status to choose autocommit, and getTransaction pairs
     * it with iTransactionControl.
     */
    private UserTransaction	iUserTransaction;
    /**
     * Taken from the ExtensionHelper in init. init throws when it is missing, so after a
     * successful init it is non-null.
     */
    private TransactionControl iTransactionControl;
    /**
     * Null whenever the userid or the password was empty. That makes getConnectionInternal call
     * the DataSource's no-argument getConnection.
     */
    private String			iUserID;
    private String			iPassword;
    /**
     * Stays DB2 unless init maps datasource.dbms to another constant.
     */
    private int				iDBMS      = DataStoreService.DBMS_DB2;
	/**
	 * -1 (DEFAULT_FETCH_SIZE) means no fetch size was configured. Other values are logged by init
	 * and returned unchanged by getFetchSize.
	 */
	private int				iFetchSize	= DataStoreService.DEFAULT_FETCH_SIZE;
    private String			iMachineID;

    private boolean iQueryLocaleFallback = false;

    private boolean iUseGlobalTran = false;
    
    /**
     * @see com.ibm.wps.services.Service#init(Properties)
     */
    public void init(Properties aProperties) throws Exception
    {
        // Get the datasource jndi name
        String	dsName		= aProperties.getString("datasource.name", "java:comp/env/jdbc/wpsDS");
        // Has no default, so a null context is passed to Naming.lookup as it is and is logged as
        // <empty>.
        String	dsContext	= aProperties.getString("datasource.context");
    
        // get the datasource signon userid and password.
        // note that these are meant to be passed to getConnection
        // (connection pooling). 
        iUserID             = aProperties.getString("datasource.userid", "");
        iPassword           = aProperties.getString("datasource.password", "");
        // Both credentials must be non-empty. For example, a userid with an empty password clears
        // both, so getConnectionInternal never receives half a pair.
        if (iUserID.length() == 0 || iPassword.length() == 0) {
            iUserID = null;
			iPassword = null;
        }
        
        // Get the DBMS
        String dbms	= aProperties.getString("datasource.dbms", "DB2");
        // Matching ignores case, so "oracle" also selects DBMS_ORACLE. Any unrecognised value, a
        // misspelling included, falls through to DB2.
        if ("ORACLE".equalsIgnoreCase(dbms)) {
			iDBMS	= DataStoreService.DBMS_ORACLE;
		}
        else if ("CLOUDSCAPE".equalsIgnoreCase(dbms)) {
			iDBMS	= DataStoreService.DBMS_CLOUDSCAPE;
		}
        else if ("INFORMIX".equalsIgnoreCase(dbms)) {
			iDBMS	= DataStoreService.DBMS_INFORMIX;
		}
        else if ("DB2_ZOS".equalsIgnoreCase(dbms))  {
		    iDBMS	= DataStoreService.DBMS_DB2_ZOS;
        }  
        else if ("DB2_ISERIES".equalsIgnoreCase(dbms))  {
		    iDBMS	= DataStoreService.DBMS_DB2_ISERIES;
        }  
        else if ("SQLSERVER".equalsIgnoreCase(dbms))  {
		    iDBMS	= DataStoreService.DBMS_SQLSERVER;
        }  
        else {
            iDBMS = DataStoreService.DBMS_DB2;	// default
        }

		// fetch size
        iFetchSize	= aProperties.getInteger("datasource.fetchsize", DataStoreService.DEFAULT_FETCH_SIZE);
		// Only an explicitly configured fetch size is logged.
		if (iFetchSize != DataStoreService.DEFAULT_FETCH_SIZE) {
			logger.text(102, "<init>", "DataStoreServiceImpl: fetch size is set to " + iFetchSize);
		}
        
        iQueryLocaleFallback = aProperties.getBoolean("query.localefallback", false);
        // Only stored here and reported through useGlobalTran(); no code in this class acts on it.
        iUseGlobalTran = aProperties.getBoolean("datasource.useGlobalTran", false);
        iMachineID = aProperties.getString("datasource.machineid", null);
        // A missing machine id, or the literal value compared here, only logs a warning. init
        // carries on either way.
        if (iMachineID == null || iMachineID.equals("000000000000"))
            logger.text(100, "<init>", "DataStoreServiceImpl: datasource.machineid is NOT SET! This will lead to error when virtual portals are created.");

        // Log DataStoreService config if debugging
        if (logger.isLogging(110)) {
            // The configuration dump masks the password as XXXXXXXX and never writes its value.
            StringBuffer buffer = new StringBuffer();
            buffer.append("DataStoreService configuration: ").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.name       = ").append(dsName != null ? dsName : "<empty>").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.context    = ").append(dsContext != null ? dsContext : "<empty>").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.userid     = ").append(iUserID != null ? iUserID : "<empty>").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.password   = ").append(iPassword != null ? "XXXXXXXX" : "<empty>").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.fetchsize  = ").append(iFetchSize != DataStoreService.DEFAULT_FETCH_SIZE 
				? "" + iFetchSize
				: "<empty>").append(StringUtils.lineSeparator);
            buffer.append("\tdatasource.dbms       = ").append(convertDBMS(iDBMS)).append(StringUtils.lineSeparator);
            logger.text(110, "<init>", buffer.toString());
        }
        
        // Find the default datasource
        iDataSource = (DataSource) Naming.lookup(dsContext, dsName);
        if (iDataSource == null) {
			throw new ServiceUnavailableException(DataStoreMessages.DATASOURCE_NOT_FOUND_1, new Object[] {dsName});
		}
        
        // Found DataSource
        if (logger.isLogging(110)) {
            logger.text(110, "<init>", "Found DataSource [" + iDataSource.getClass().getName() + "]: " + iDataSource.toString());
        }
        
        // Find the UserTransaction
        iUserTransaction = (UserTransaction) Naming.lookup(transactionJNDIName);
        if (iUserTransaction == null) {
			throw new ServiceUnavailableException(DataStoreMessages.USERTRANSACTION_NOT_FOUND_0);
		}
        
        // Find the TransactionControl that suspends a running transaction (Transaction.beginWithSuspend)
        ExtensionHelper extHelper = (ExtensionHelper) Naming.lookup("services:websphere/ExtensionHelper");
        // A missing ExtensionHelper and a helper that returns no TransactionControl both end up in
        // the same TRANSACTIONCONTROL_NOT_FOUND failure.
        iTransactionControl = (extHelper == null) ? null : extHelper.getTransactionControl();
        if (iTransactionControl == null) {
			throw new ServiceUnavailableException(DataStoreMessages.TRANSACTIONCONTROL_NOT_FOUND_0);
		}

        // Found UserTransaction
        if (logger.isLogging(110)) {
            logger.text(110, "<init>", "Found UserTransaction [" + iUserTransaction.getClass().getName() + "]: " + iUserTransaction.toString());
        }
        
        // Check the features we need: transaction isolation.
        Connection	con		= null;
        // The probe is diagnostic only. Any exception from getting or reading the connection is
        // caught and logged at level 110, so an unreachable database does not fail init.
        try
        {
            // Uses getConnectionInternal rather than getConnection, so autocommit is left as the
            // DataSource hands the connection out and no transaction status is read.
            con	= getConnectionInternal();
            
            // TX Isolation - warn if not READ_COMMITTED
            int	txIsolation	= con.getTransactionIsolation();
            // Only READ_COMMITTED passes without a message. For example, a pool set to
            // TRANSACTION_SERIALIZABLE makes init log message 101 with the text
            // "TRANSACTION_SERIALIZABLE".
            if (txIsolation != Connection.TRANSACTION_READ_COMMITTED) {
                logger.message(101, "init", DataStoreMessages.TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1, new Object[] {convertTransactionIsolation(txIsolation)});
            }
            
            // Log metadata
            if (logger.isLogging(110)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Connection properties: ").append(StringUtils.lineSeparator);
                buffer.append("\timplementation class: ").append(con.getClass().getName()).append(StringUtils.lineSeparator);
                buffer.append("\tautoCommit: ").append(String.valueOf(con.getAutoCommit())).append(StringUtils.lineSeparator);
                buffer.append("\tisReadOnly: ").append(String.valueOf(con.isReadOnly())).append(StringUtils.lineSeparator);
                buffer.append("\tgetCatalog: ").append(con.getCatalog()).append(StringUtils.lineSeparator);
                buffer.append("\ttransactionIsolation: ").append(convertTransactionIsolation(con.getTransactionIsolation())).append(StringUtils.lineSeparator);
                logger.text(110, "<init>", buffer.toString());

                // Get metadata
                DatabaseMetaData	dbmd	= con.getMetaData();
                StringBuffer		md		= new StringBuffer();
                md.append("DatabaseMetaData properties: ").append(StringUtils.lineSeparator);
                md.append(StringUtils.lineSeparator);
                md.append("\tgetURL: ").append(dbmd.getURL()).append(StringUtils.lineSeparator);
                md.append("\tgetUserName: ").append(dbmd.getUserName()).append(StringUtils.lineSeparator);
                md.append("\tisReadOnly: ").append(String.valueOf(dbmd.isReadOnly())).append(StringUtils.lineSeparator);
                md.append("\tgetDatabaseProductName: ").append(dbmd.getDatabaseProductName()).append(StringUtils.lineSeparator);
                md.append("\tgetDatabaseProductVersion: ").append(dbmd.getDatabaseProductVersion()).append(StringUtils.lineSeparator);
                md.append("\tgetDriverName: ").append(dbmd.getDriverName()).append(StringUtils.lineSeparator);
                md.append("\tgetDriverVersion: ").append(dbmd.getDriverVersion()).append(StringUtils.lineSeparator);
                md.append("\tgetDriverMajorVersion: ").append(String.valueOf(dbmd.getDriverMajorVersion())).append(StringUtils.lineSeparator);
                md.append("\tgetDriverMinorVersion: ").append(String.valueOf(dbmd.getDriverMinorVersion())).append(StringUtils.lineSeparator);
                md.append("\tgetMaxConnections: ").append(String.valueOf(dbmd.getMaxConnections())).append(StringUtils.lineSeparator);
                md.append("\tgetMaxRowSize: ").append(String.valueOf(dbmd.getMaxRowSize())).append(StringUtils.lineSeparator);
                md.append("\tdoesMaxRowSizeIncludeBlobs: ").append(String.valueOf(dbmd.doesMaxRowSizeIncludeBlobs())).append(StringUtils.lineSeparator);
                md.append("\tsupportsTransactions: ").append(String.valueOf(dbmd.supportsTransactions())).append(StringUtils.lineSeparator);
                md.append("\tgetDefaultTransactionIsolation: ").append(convertTransactionIsolation(dbmd.getDefaultTransactionIsolation())).append(StringUtils.lineSeparator);
                logger.text(110, "<init>", md.toString());
            }
        }
        catch (Exception e)
        {
            // Can't get connection
            if (logger.isLogging(110)) {
                logger.text(110, "inspect", "Unable to get Connection", e);
            }
        }
        finally
        {
            // The probe connection is closed on every path. A failure to close is ignored, so it
            // cannot replace init's own outcome.
            if (con != null) {
                try {
					con.close();
				} catch (SQLException ignore) {}
            }
        }

		// Initialise the IDGeneratorFactory
		new IDGeneratorFactory().init(this);
		// and the ID factory of the object IDs, whose portal ID descriptor the resource persisters ask
		new IDFactory().init(this);
    }

    /**
     * @see com.ibm.wps.services.Service#destroy()
     */
    public void destroy()
    {
        // Only the DataSource reference is dropped; the credentials and transaction objects stay
        // set.
        iDataSource = null;
    }

    /**
     * @see com.ibm.wps.services.Service#inspect(Formatter)
     */
    public void inspect(Formatter formatter)
    {
        // Reads state set by init, so it must run after a successful init and before destroy,
        // because iDataSource is dereferenced below.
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
        
        // Get a transaction
        Transaction	tx	= getTransaction();
        Connection	con	= null;
        try
        {
            // The first connection is taken outside any transaction, with autocommit as the pool
            // provides. It is closed before tx.begin.
            con	= getConnectionInternal();
            formatter.addHeader(1, "Connection properties (internal, without transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem("transactionIsolation", convertTransactionIsolation(con.getTransactionIsolation()));
            formatter.addItem("transaction.getStatus", tx.getStatusAsString());
            formatter.endItems();
            con.close();
            
            // Begin transaction	
            tx.begin();

            // Re-get connection
            con	= getConnection();
            // The connection shown here came from getConnection after tx.begin, so it saw a JTA
            // status other than none and had autocommit turned off. Comparing the two sections
            // shows that switch.
            formatter.addHeader(1, "Connection properties (inside transaction)");
            formatter.beginItems();
            formatter.addItem("implementation class", con.getClass().getName());
            formatter.addItem("autoCommit", String.valueOf(con.getAutoCommit()));
            formatter.addItem("isReadOnly", String.valueOf(con.isReadOnly()));
            formatter.addItem("getCatalog", con.getCatalog());
            formatter.addItem("transactionIsolation", convertTransactionIsolation(con.getTransactionIsolation()));
            formatter.addItem("transaction.getStatus", tx.getStatusAsString());
            formatter.endItems();

            // Get metadata
            DatabaseMetaData dbmd = con.getMetaData();
            formatter.addHeader(1, "Database properties (DatabaseMetaData)");
            formatter.beginItems();
            formatter.addItem("getURL", dbmd.getURL());
            formatter.addItem("getUserName", dbmd.getUserName());
            formatter.addItem("isReadOnly", String.valueOf(dbmd.isReadOnly()));
            formatter.addItem("getDatabaseProductName", dbmd.getDatabaseProductName());
            formatter.addItem("getDatabaseProductVersion", dbmd.getDatabaseProductVersion());
            formatter.addItem("getDriverName", dbmd.getDriverName());
            formatter.addItem("getDriverVersion", dbmd.getDriverVersion());
            formatter.addItem("getDriverMajorVersion", String.valueOf(dbmd.getDriverMajorVersion()));
            formatter.addItem("getDriverMinorVersion", String.valueOf(dbmd.getDriverMinorVersion()));
            formatter.addItem("getMaxConnections", String.valueOf(dbmd.getMaxConnections()));
            formatter.addItem("getMaxRowSize", String.valueOf(dbmd.getMaxRowSize()));
            formatter.addItem("doesMaxRowSizeIncludeBlobs", String.valueOf(dbmd.doesMaxRowSizeIncludeBlobs()));
            formatter.addItem("supportsTransactions", String.valueOf(dbmd.supportsTransactions()));
            formatter.addItem("getDefaultTransactionIsolation", convertTransactionIsolation(dbmd.getDefaultTransactionIsolation()));
            formatter.endItems();
        }
        catch (Exception e)
        {
            // Mark transaction rollback
            tx.setRollbackOnly();
            
            // Can't get connection
            if (logger.isLogging(110)) {
                // Failures are written to the log only at level 110; the formatter output simply
                // stops at the last completed section.
                logger.text(110, "inspect", "Unable to get Connection", e);
            }
        }
        finally
        {
            // The connection is closed before the transaction is committed.
            if (con != null) {
                try {
					con.close();
				} catch (SQLException ignore) {}
            }
            if (tx != null) {
				tx.commit();
			}
        }
    }

    /**
     * @see DataStoreService#getConnection()
     */
    public Connection getConnection() throws SQLException
    {
        // Credentials are applied first by getConnectionInternal. Autocommit is then set again on
        // each call, because pooled connections can come back with either setting.
        Connection	con	= getConnectionInternal();
        
        //
        // Turn autocommit off/on depending upon state of JTA Transaction
        //
        try
        {
            int	status	= iUserTransaction.getStatus();
            // STATUS_NO_TRANSACTION turns autocommit on. Any other status, whether active or
            // marked for rollback, turns it off, so the statements stay within the JTA
            // transaction.
            if (status == Status.STATUS_NO_TRANSACTION) {
                con.setAutoCommit(true);
            }
            else {
                con.setAutoCommit(false);
            }
        }
        catch (SystemException e)
        {
            // If the status cannot be read, the connection is still returned, with whatever
            // autocommit setting it already had.
            if (logger.isLogging(110)) {
                logger.text(110, "getConnection", "Error accessing UserTransaction", e);
            }
        }
        return con;
    }

    /**
     * Actually get the Connection
     */
    private Connection getConnectionInternal() throws SQLException
    {
        // A null iUserID stands for both credentials being absent, since init clears them
        // together.
        if (iUserID == null) {
            return iDataSource.getConnection();
        }
        return iDataSource.getConnection(iUserID, iPassword);
    }

    /**
     * @see DataStoreService#getDataSource()
     */
    public DataSource getDataSource()
    {
        return iDataSource;
    }
    
    /**
     * Get the userid.
     */
    public String getUserID()
    {
        return iUserID;
    }
    
    /**
     * Get the password.
     */
    public String getPassword()
    {
        return iPassword;
    }

    /**
     * @see DataStoreService#getDBMS
     */
    public int getDBMS()
    {
        return iDBMS;
    }

    /**
     * @see DataStoreService#getSchema
     * @param component ignored.
     */
    public String getSchema(String component)
    {
        // Always null, whatever the component, so every domain data store also reports a null
        // schema.
        return null;
    }

    /**
	 * @see DataStoreService#getFetchSize
	 */
	public int getFetchSize()
    {
    	return iFetchSize;
	}

	/**
	 * This service has one DataSource, so every domain's data store hands on to it.
	 */
	public DomainDataStore getDomainDataStore(final com.ibm.wps.datastore.domains.DatabaseDomain domain)
	{
		// Builds a new wrapper on each call. Each method delegates to this service when it is
		// called, so domains never get their own DataSource, DBMS or fetch size.
		return new DomainDataStore() {
			public Connection getConnection() throws SQLException { return DataStoreServiceImpl.this.getConnection(); }
			public int getDBMS() { return DataStoreServiceImpl.this.getDBMS(); }
			// Passes the domain's ID as the component, but getSchema ignores it and returns null.
			public String getSchema() { return DataStoreServiceImpl.this.getSchema(domain.getDatabaseDomainID()); }
			public int getFetchSize() { return DataStoreServiceImpl.this.getFetchSize(); }
			public DataSource getDataSource() { return DataStoreServiceImpl.this.getDataSource(); }
			public com.ibm.wps.datastore.domains.DatabaseDomain getDatabaseDomain() { return domain; }
			public UnavailabilityChecker getUnavailabilityChecker() {
				// SQLSTATE class 08 is a connection exception: the database cannot be reached.
				return new UnavailabilityChecker() {
					public boolean isCausedByUnavailability(SQLException e) {
						// A missing SQLState counts as not caused by unavailability. For example,
						// "08001" returns true and "40001" returns false.
						return e.getSQLState() != null && e.getSQLState().startsWith("08");
					}
				};
			}
		};
	}

	public String getMachineID()
	{
		return iMachineID;
	}

    public boolean useQueryLocaleFallback()
    {
        return iQueryLocaleFallback;
    }

    public boolean useGlobalTran()
    {
        return iUseGlobalTran;
    }

	/**
     * @implements DataStoreService#getTransaction()
     */
    public Transaction getTransaction()
    {
        // Each call builds a new Transaction around the same UserTransaction and
        // TransactionControl found by init.
        return new Transaction(iUserTransaction, iTransactionControl);
    }

    /**
     * Convert a DBMS constant to a meaningful string.
     */
    static String convertDBMS(int dbms)
    {
        // Maps a constant back to the name init accepts for datasource.dbms. For example, 1005
        // gives "DB2_ZOS", and any value outside 1001 to 1007 gives <unknown>.
        switch (dbms) {
            case DataStoreService.DBMS_DB2:
                return "DB2";
			case DataStoreService.DBMS_DB2_ZOS:
				return "DB2_ZOS";
			case DataStoreService.DBMS_DB2_ISERIES:
				return "DB2_ISERIES";                
            case DataStoreService.DBMS_ORACLE:
                return "ORACLE";
            case DataStoreService.DBMS_CLOUDSCAPE:
                return "CLOUDSCAPE";
            case DataStoreService.DBMS_INFORMIX:
                return "INFORMIX";
            case DataStoreService.DBMS_SQLSERVER:
                return "SQLSERVER";
        }
        return "<unknown>";
    }

    /**
     * Convert a java.sql.Connection transaction isolation constant to a meaningful string
     */
    static String convertTransactionIsolation(int level)
    {
        // Supplies readable isolation names for the log and for inspect. A level not listed here
        // comes back as <unknown>.
        switch (level) {
            case java.sql.Connection.TRANSACTION_NONE:
                return "TRANSACTION_NONE";
            case java.sql.Connection.TRANSACTION_READ_UNCOMMITTED:
                return "TRANSACTION_READ_UNCOMMITTED";
            case java.sql.Connection.TRANSACTION_READ_COMMITTED:
                return "TRANSACTION_READ_COMMITTED";
            case java.sql.Connection.TRANSACTION_REPEATABLE_READ:
                return "TRANSACTION_REPEATABLE_READ";
            case java.sql.Connection.TRANSACTION_SERIALIZABLE:
                return "TRANSACTION_SERIALIZABLE";
        }
        return "<unknown>";
    }

}
