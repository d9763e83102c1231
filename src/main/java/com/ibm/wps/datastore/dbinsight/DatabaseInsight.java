package com.ibm.wps.datastore.dbinsight;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Class DatabaseInsight
 * 
 * Performs some database specific tests on the portal database. 
 * 
 */

public class DatabaseInsight 
{
	/*
	 * Fields:
	 */
	
    private String                  jdbcURL                 = null;
    private String                  jdbcDriverClassName     = null;
    private String                  userName                = null;
    private String                  userPassword            = null;
    private String                  databaseName            = null;

    private Connection              connection              = null;
    private DatabaseMetaData        meta                    = null;
    private SQLException            connectFailure          = null;
	private final Logger			logger;
    
    private static final String     SHUTDOWN_SUFFIX          = ";shutdown=true";

    private static final String     NAME_PREFIX_DB2_MULTIPLATFORM = "DB2";
    private static final String     NAME_PREFIX_DB2_ISERIES = "DB2";
    private static final String     NAME_PREFIX_DB2_ZOS = "DB2";
    private static final String     NAME_PREFIX_CLOUDSCAPE = "DBMS:db2j";
    private static final String     NAME_PREFIX_ORACLE = "Oracle";
    private static final String     NAME_PREFIX_SQLSERVER = "Microsoft SQL Server";
	private static final String		NAME_PREFIX_INFORMIX = "Informix";
    
    /**
	 * Constructor
	 * 
	 * @param dbName Name of the database
	 * @param url Url of the database
	 * @param className Fully qualified class name of the JDBC driver
	 * @param userName User name
	 * @param userPassword Password
	 */
	public DatabaseInsight(String dbName, String url, String className, String userName, String userPassword, boolean isLoggingEnabled ) throws SQLException
    {
        // Only the URL and driver class are required. A null user name or password is allowed and
        // is simply not sent.
        if ( url == null )
		    throw new IllegalArgumentException("The JDBC URL must not be null.");
        if ( className == null )
            throw new IllegalArgumentException("The JDBC driver class name must not be null.");
        this.databaseName = dbName;
        this.jdbcURL = url;
        this.jdbcDriverClassName = className;
        this.userName = userName;
        this.userPassword = userPassword;

		if(isLoggingEnabled)
			this.logger = initializeLogger(); 
		else
			this.logger = null;

        initialize();
        if (connectFailure != null)
            throw connectFailure;
    }
    
    /**
	 * Constructor
	 * 
	 * @param dbName Name of the database
	 * @param url Url of the database
	 * @param className Fully qualified class name of the JDBC driver
	 */
	public DatabaseInsight(String dbName, String url, String className, boolean isLoggingEnabled ) throws SQLException
    {
    	if ( url == null )
		    throw new IllegalArgumentException("The JDBC URL must not be null.");
		if ( className == null )
		    throw new IllegalArgumentException("The JDBC driver class name must not be null.");
		this.databaseName = dbName;
		this.jdbcURL = url;
		this.jdbcDriverClassName = className;

		if(isLoggingEnabled)
			this.logger = initializeLogger(); 
		else
			this.logger = null;

        initialize();
        if (connectFailure != null)
            throw connectFailure;
    }

	/**
	 * Constructor
	 * 
	 * @param dbName Name of the database
	 * @param conn The connection to the database
	 */
	public DatabaseInsight(String dbName, Connection conn, boolean isLoggingEnabled) throws SQLException
	{
	    if (conn == null)
	        throw new IllegalArgumentException("The database connection must not be null.");
        databaseName = dbName;
        connection = conn;

	    if(isLoggingEnabled)
	    	this.logger = initializeLogger(); 
	    else
	    	this.logger = null;

        // This constructor never calls initialize(), so jdbcURL and jdbcDriverClassName stay null.
        // The supplied connection is used as is.
        meta = conn.getMetaData();
        // The catalog stands in for the user name and later becomes the DB2 schema in
        // checkCharacterEncodingForDB2Multiplatform.
        userName = conn.getCatalog();
	}

	/**
	 * Method initializeLogger
	 * 
	 * @return			the logger
	 */
		private Logger initializeLogger() {
		    return LogManager.getLogManager().getLogger(DatabaseInsight.class);
	}

        /**
	 * Setter method
	 * 
	 * @param newURL New value of field jdbcURL
	 */
	public void setJdbcUrl( String newURL )
    {
        // Setters only change the stored field. An open connection is not reopened with the new
        // value.
        if ( newURL == null )
            throw new IllegalArgumentException("The JDBC URL must not be null.");
        this.jdbcURL = newURL;
    }

    /**
	 * Getter method.
	 * 
	 * @return Value of field jdbcURL
	 */
	public String getJdbcUrl()
    {
        return this.jdbcURL;
    }

    /**
	 * Setter method
	 * 
	 * @param newClassName New value of field jdbcDriverClassName
	 */
	public void setJdbcDriverClassName( String newClassName )
    {
        if ( newClassName == null )
            throw new IllegalArgumentException("The JDBC driver class name must not be null.");
        this.jdbcDriverClassName = newClassName;
    }

    /**
	 * Getter method.
	 * 
	 * @return Value of field jdbcDriverClassName
	 */
	public String getJdbcDriverClassName()
    {
        return this.jdbcDriverClassName;
    }

    /**
	 * Setter method
	 * 
	 * @param newName New value of field userName
	 */
	public void setUserName( String newName )
    {
        this.userName = newName;
    }

    /**
	 * Getter method.
	 * 
	 * @return Value of field userName
	 */
	public String getUserName()
    {
        return this.userName;
    }

    /**
	 * Setter method
	 * 
	 * @param newPassword New value of field userPassword
	 */
	public void setUserPassword( String newPassword )
    {
        this.userPassword = newPassword;
    }

    /**
	 * Method initialize
	 * 
	 * Loads the JDBC driver and opens the connection if none is set yet.
	 */    
    private void initialize()
    {
        // This only runs when no connection exists, so calling it again after success opens
        // nothing new.
        if (connection == null)
        {
            try 
	    	{
	        	// A missing driver is only printed. The connection attempt below then fails on its
	        	// own.
	        	Class.forName(jdbcDriverClassName);
	    	}
	    	catch ( ClassNotFoundException cnfx ) 
	    	{
	        	cnfx.printStackTrace();
	    	}


	    	try 
	    	{
                Properties props = new Properties();
                // A null user name or password is left out of the properties instead of being
                // passed as null.
                if (userName != null)
                    props.put("user", userName);
                if (userPassword != null)
                    props.put("password", userPassword);             

	        	// If this fails, the exception is printed and kept so that the constructor can throw it.
	        	// The check methods dereference meta, so they require a successful connection.
	        	connection = DriverManager.getConnection( jdbcURL, props );
	        	meta = connection.getMetaData();
	    	}
	    	catch (SQLException sqlx)
	    	{
	            sqlx.printStackTrace();
	            connectFailure = sqlx;
	    	}
        }
    }

	private void shutdownDB()
    {
        try
        {
            // For embedded Cloudscape-style URLs, a shutdown request reports its outcome as an
            // SQLException, so any exception here is discarded. The returned connection is not
            // kept.
            DriverManager.getConnection(new StringBuffer().append(jdbcURL).append(SHUTDOWN_SUFFIX).toString());
        }
        catch (SQLException sqlx)
        {
            // do nothing
        }
    }

    /**
     * Check the case sensitivity of the portal database.
     * Returns <code>true</code> if the portal database is case-sensitive and <code>false</code>
     * if the portal database is case-insensitive. 
     * 
     * @return <code>true</code> if the portal database is case-sensitive, <code>false</code>
     * if the portal database is case-insensitive.
     */
    public boolean checkCaseSensitivity() throws SQLException
    {
        boolean returnValue = true;

        String dbmsName = meta.getDatabaseProductName();
        
		// All three DB2 prefixes are "DB2", so one test covers them. Products matching no prefix,
		// Informix included, keep the default result true.
		if ( (dbmsName.startsWith(NAME_PREFIX_DB2_MULTIPLATFORM)) ||
             (dbmsName.startsWith(NAME_PREFIX_DB2_ISERIES)) 	   || 
             (dbmsName.startsWith(NAME_PREFIX_CLOUDSCAPE))		   || 
			 (dbmsName.startsWith(NAME_PREFIX_ORACLE))) 
        {
			returnValue = true;
        }
        else if (dbmsName.startsWith(NAME_PREFIX_SQLSERVER))
        {
            // Only SQL Server is actually queried. Every other known product is reported as
            // case-sensitive without a query.
            returnValue = checkCaseSensitivityForSQLServer();
        }
		return returnValue;
    }

    /**
     * Check the case sensitivity of the portal database if the portal database is a SQL Server.
     * Returns <code>true</code> if the portal database is case-sensitive and <code>false</code>
     * if the portal database is case-insensitive. 
     * 
     * @return <code>true</code> if the portal database is case-sensitive, <code>false</code>
     * if the portal database is case-insensitive.
     */
    public boolean checkCaseSensitivityForSQLServer() throws SQLException
    {
        boolean returnValue = false;

        // This reads the collation of the current database, not of the server.
        final String CS_CHECK_STATEMENT = "SELECT DATABASEPROPERTYEX (db_name(), 'collation');";
        // This value, or any other collation marked case-sensitive (_CS) or binary (_BIN), counts
        // as case-sensitive. For example, "SQL_Latin1_General_CP1_CI_AS" yields false.
        final String CS_EXPECTED_VALUE = "SQL_Latin1_General_CP1_CS_AS";

        PreparedStatement stmt      = null;
        ResultSet         result    = null;

        try
        {
            stmt = connection.prepareStatement(CS_CHECK_STATEMENT);
            result = stmt.executeQuery();
            // The result is true if any row holds a case-sensitive collation. No rows or a null value
            // leave it false.
            while (result.next())
            {
                String value = result.getString(1);
                if (( value != null ) && (value.equals(CS_EXPECTED_VALUE) || value.indexOf("_CS") >= 0 || value.indexOf("_BIN") >= 0))
                {
                    returnValue = true;
                }
            }
        }
        catch (SQLException sqlx)
        {
            throw sqlx;
        }
        finally
        {
            if (result != null)
                try { result.close(); } catch (SQLException sqlx) {}
            if (stmt != null)
                try { stmt.close(); } catch (SQLException sqlx) {}
        }
        return returnValue;
    }

	/**
     * Check the character encoding of the portal database.
     * Returns <code>true</code> if the portal database character encoding is UTF-8 and <code>false</code>
     * otherwise. 
     * 
     * @return <code>true</code> if the portal database character encoding is UTF-8, <code>false</code>
     * otherwise.
     */
    public boolean checkCharacterEncoding() throws SQLException
    {
        // This defaults to true, so products without an encoding check pass.
        boolean returnValue = true;
        String dbmsName = meta.getDatabaseProductName();

        // Every product whose name starts with "DB2" takes the SYSCAT check, and only products
        // starting with "Oracle" are queried otherwise. All others report true.
        if (dbmsName.startsWith(NAME_PREFIX_DB2_MULTIPLATFORM))
            returnValue = checkCharacterEncodingForDB2Multiplatform();
        else if (dbmsName.startsWith(NAME_PREFIX_ORACLE))
            returnValue = checkCharacterEncodingForOracle();

        return returnValue;
    }

    /**
     * Check the character encoding of the portal database if the portal database is a DB2 Multiplatform Database.
     * Returns <code>true</code> if the portal database character encoding is UTF-8 and <code>false</code>
     * otherwise. 
     * 
     * @return <code>true</code> if the portal database character encoding is UTF-8, <code>false</code>
     * otherwise.
     */
    private boolean checkCharacterEncodingForDB2Multiplatform() throws SQLException
    {
        final String NLS_CHECK_STATEMENT = "SELECT CODEPAGE FROM SYSCAT.COLUMNS WHERE TABSCHEMA = ? AND TABNAME = ? AND COLNAME = ?";
        // DB2 code page 1208 is UTF-8. Any row with another code page leaves the result false.
        final int UNICODE_CODEPAGE  = 1208;

        PreparedStatement stmt = null;
        ResultSet result = null;
        boolean returnValue = false;
        
        try 
        {
            stmt = connection.prepareStatement(NLS_CHECK_STATEMENT);
	        // The schema is the upper-cased user name. Without one, the connection's user name is
	        // used. With the Connection constructor it holds the catalog instead of a login name.
	        stmt.setString(1, (userName != null ? userName : meta.getUserName()).toUpperCase());
			// The TITLE column of PAGE_INST_LOD is the probe column. If it is absent, no row
			// matches and the result is false.
			stmt.setString(2, "PAGE_INST_LOD");
			stmt.setString(3, "TITLE");

			result = stmt.executeQuery();
            while (result.next())
            {
                if (result.getInt(1) == UNICODE_CODEPAGE)
                    returnValue = true;
            } 
        }
        catch (SQLException sqlx)
        {
            throw sqlx;
        }
        finally
        {
            if (result != null)
                try { result.close(); } catch (SQLException sqlx) {}
            if (stmt != null)
                try { stmt.close(); } catch (SQLException sqlx) {}
        }

        return returnValue;
    }

    /**
     * Check the character encoding of the portal database if the portal database is an Oracle Database.
     * Returns <code>true</code> if the portal database character encoding is UTF-8 and <code>false</code>
     * otherwise. 
     * 
     * @return <code>true</code> if the portal database character encoding is UTF-8, <code>false</code>
     * otherwise.
     */
    private boolean checkCharacterEncodingForOracle() throws SQLException
    {
        final String NLS_CHECK_STATEMENT = "SELECT VALUE FROM NLS_DATABASE_PARAMETERS WHERE PARAMETER = ?";
        final String DB_PROPS_CHECK_STATEMENT = "SELECT PROPERTY_VALUE FROM DATABASE_PROPERTIES WHERE PROPERTY_NAME = ?";

        Set nlsParameterNames = new HashSet(2);
        nlsParameterNames.add("NLS_CHARACTERSET");
        nlsParameterNames.add("NLS_NCHAR_CHARACTERSET");

        Set dbPropertyNames = new HashSet(1);
        dbPropertyNames.add("NLS_CHARACTERSET");
        dbPropertyNames.add("NLS_NCHAR_CHARACTERSET");

        Set expectedEncodingValues = new HashSet(4);
        expectedEncodingValues.add("UTF8");
        expectedEncodingValues.add("UTFE");
        expectedEncodingValues.add("AL32UTF8");
        expectedEncodingValues.add("AL16UTF16");

        PreparedStatement stmt = null;
        ResultSet result = null;
        // This starts true, so a parameter that returns no row counts as correct. Only a present
        // value outside expectedEncodingValues gives false. A null value also gives false, because
        // the set holds no null.
        boolean returnValue = true;
/* Check the NLS parameters: */        
        for (Iterator it = nlsParameterNames.iterator(); it.hasNext();)
        {
            try 
            {
                // A new statement is prepared for each name. The finally block closes it before
                // the next iteration reassigns stmt and result.
                stmt = connection.prepareStatement(NLS_CHECK_STATEMENT);
                stmt.setString(1, (String)it.next());
			    result = stmt.executeQuery();
                while (result.next())
                {
                    if (!expectedEncodingValues.contains(result.getString(1)))
                        returnValue = false;
                } 
            }
            catch (SQLException sqlx)
            {
                throw sqlx;
            }
            finally
            {
                if (result != null)
                    try { result.close(); } catch (SQLException sqlx) {}
                if (stmt != null)
                    try { stmt.close(); } catch (SQLException sqlx) {}
            }
        }
/* Check the DATABASE_PROPERTIES view: */        
        for (Iterator it = dbPropertyNames.iterator(); it.hasNext();)
        {
            try 
            {
                stmt = connection.prepareStatement(DB_PROPS_CHECK_STATEMENT);
                stmt.setString(1, (String)it.next());
			    result = stmt.executeQuery();
                while (result.next())
                {
                    if (!expectedEncodingValues.contains(result.getString(1)))
                        returnValue = false;
                } 
            }
            catch (SQLException sqlx)
            {
                throw sqlx;
            }
            finally
            {
                if (result != null)
                    try { result.close(); } catch (SQLException sqlx) {}
                if (stmt != null)
                    try { stmt.close(); } catch (SQLException sqlx) {}
            }
        }
        return returnValue;
    }
    
    /**
     * Perform all checks and write the test results in the portal tracefile. 
     * 
     * @param logSuccessfulTests If <code>true</code> also write a log entry if the test was successful, if <code>false</code>
     * only write a log entry if the test failed.
     */
    public void checkAndLog(boolean logSuccessfulTests) throws SQLException
    {
		// Both checks run before any output. If either throws, nothing is logged for either check.
		boolean caseSensitivity = checkCaseSensitivity();
		boolean characterEncoding = checkCharacterEncoding();
        
        // Success messages are written only on request. Failures below are always reported.
        if (logSuccessfulTests)
        {
			// Without a logger, success goes to standard output and failures go to standard error.
			if (logger != null) {
				if (logger.isLogging(102)) {
					if (caseSensitivity) {
						logger.message(102, "checkAndLog", DataStoreMessages.DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0);
					}
					if (characterEncoding) {
						logger.message(102, "checkAndLog", DataStoreMessages.DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0);
					}
				}
			} else {
				if (caseSensitivity) {
					System.out.println("The portal database is case-sensitiv.");
				}
				if (characterEncoding) {
					System.out.println("The character encoding of the portal database is correct.");
				}
			}
		}
        
		if (logger != null) {
			// Failures use a different log level than successes, so one can be enabled without the
			// other.
			if (logger.isLogging(101)) {
				if (!caseSensitivity) {
					logger.message(101, "checkAndLog", DataStoreMessages.DB_CASE_SENSITIVITY_TEST_FAILED_0);
				}
				if (!characterEncoding) {
					logger.message(101, "checkAndLog", DataStoreMessages.DB_CHARACTER_ENCODING_TEST_FAILED_0);
				}
			}
		} else {
			// Test failed and no logger => write warning to console:
			if (!caseSensitivity) {
				System.err.println("The portal database is case-insensitive. Please adjust the portal database settings to case-sensitivity.");
			}
			if (!characterEncoding) {
				System.err.println("The character encoding of the portal database is not UTF-8. Please adjust the character encoding of the portal database to UTF-8.");
			}
		}
    }


    /**
     * java interface
     * 
     * Usage:
     * java com.ibm.wps.datastore.dbinsight.DatabaseInsight <database name> <JDBC connection url> <JDBC driver class name> [<database user name> <password>] 
     */ 
    public static void main(String [] args) throws Exception
    {
        System.out.println ("\nDatabase Insight\n");

        // Credentials must come as a pair, so four arguments are rejected, like any count other
        // than three or five.
        if ((args.length != 3) && (args.length != 5))
        {
            System.err.println ("Invalid number of arguments!");
            System.err.println ("Usage:");
            System.err.println ("java com.ibm.wps.datastore.dbinsight.DatabaseInsight <database name> <JDBC connection url> <JDBC driver class name> [<database user name> <password>]");
            System.exit(-1);
        }

        DatabaseInsight dbInsight      	= null;
		if (args.length == 3)
			dbInsight = new DatabaseInsight(args[0], args[1], args[2], false);
        else
			dbInsight = new DatabaseInsight(args[0], args[1], args[2], args[3], args[4], false);

        try
        {
            // The constructor already called initialize() and threw if it could not connect, so
            // this call opens nothing new.
            dbInsight.initialize();
	        dbInsight.checkAndLog(true);
	        // The connection is closed before the shutdown request is sent on a new URL.
	        dbInsight.connection.close();
            dbInsight.shutdownDB();    
        }
        catch (Exception ex)
        {
	        ex.printStackTrace();
        }
    }
    
}
