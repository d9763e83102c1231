/*
 * Builds JDBC connections from settings on the class path. The constructor reads lps.conf and
 * chooses a URL prefix and driver class from db.driver. For two vendors it also reads a host and
 * port from lmHost.properties, and then it loads the driver class. getConnection joins the prefix
 * and datasource into a URL and returns a new JDBCConnection, or null when setup was incomplete.
 * Failures are printed instead of thrown, so callers must check for null.
 */
package com.ibm.wcp.analysis.likeminds;

import com.ibm.wcp.analysis.likeminds.db.JDBCConnection;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LmConnectionFactory 
{
    
    private static final String COPYRIGHT = com.ibm.wcp.analysis.likeminds.Copyright.LONG;

    /**
     * Substrings looked for in the db.driver value to choose the vendor.
     */
    private static final String LMDB2 = "LMDB2";
    private static final String LMORACLE = "LMOracle";
    private static final String LMSQL = "LMODBC";

    /**
     * Driver class names passed to Class.forName.
     */
    private static final String DB2DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";
    private static final String ORACLEDRIVER = "oracle.jdbc.driver.OracleDriver";
    private static final String MSDRIVER = "com.ms.jdbc.odbc.JdbcOdbcDriver";
    private static final String SQLDRIVER = "com.merant.sequelink.jdbc.SequeLinkDriver";

    /**
     * Class-path resource names and the property keys read from them.
     */
    private static final String LPS_CONF 	="lps.conf";
    private static final String LPS_DSNAME	="db.dsname";
    private static final String LPS_PW		= "db.password";
    private static final String LPS_USERID	= "db.username";
    private static final String LPS_DRIVER	= "db.driver";

    private static final String LPS_LMHOST		= "lmHost.properties";
    private static final String LPS_ORACLEHOST = "oracleHost";
    private static final String LPS_ORACLEPORT = "oraclePort";
    private static final String LPS_SQLHOST	   = "sqlHost";
    private static final String LPS_SQLPORT    = "sqlPort";

    /**
     * JDBC URL prefixes; the datasource name is appended after them.
     */
    private static final String db2Prefix = "jdbc:db2:";
    private static final String oraclePrefix = "jdbc:oracle:thin:@";
    private static final String msPrefix = "jdbc:odbc:";
    private static final String sqlPrefix = "jdbc:sequelink://";

    private String datasource;
    private String password;
    private String userid;
    private String lmdbdll;
    /**
     * Driver class name chosen from lmdbdll.
     */
    private String driver;

    private String oracleHost;
    private String oraclePort;
    
    private String sqlHost;
    private String sqlPort;

    /**
     * JDBC URL prefix for the configured database vendor.
     */
    private StringBuffer vendorPrefix = null;

    /**
     * Cleared only when loading the driver class fails. It stays true when lps.conf is missing,
     * yet getConnection still returns null because vendorPrefix remains null.
     */
    private boolean driverAvailable = true;

  /**
   * Constructor
   *
   */
    public LmConnectionFactory()
    {
        ClassLoader cd = null;

	try {
            try {
                cd = getClass().getClassLoader();
            }
            catch(Exception e)
            {
                System.out.println("Exception for getClassLoader");
            }

            if (cd != null)
	    {
		// Loaded through the class loader, so lps.conf is looked up on the class path and not in
		// the working directory.
		InputStream fileInput = cd.getResourceAsStream(LPS_CONF);
		Properties prop = new Properties();

                if (fileInput != null)
		{
		    try {
			prop.load(fileInput);
		    } finally {
			// Closed in finally, so the stream is released even when load fails.
			fileInput.close();
		    }

		    datasource = prop.getProperty(LPS_DSNAME);
		    password   = prop.getProperty(LPS_PW);
		    userid     = prop.getProperty(LPS_USERID);
		    lmdbdll	   = prop.getProperty(LPS_DRIVER);

		    // Created only when lps.conf was found. The Oracle and SequeLink builders append to
		    // it, so it must exist before they run.
		    vendorPrefix = new StringBuffer();

		    // Tested in this order, so a value matching LMDB2 wins over the others, and a value
		    // matching none falls back to db2Prefix and DB2DRIVER.
		    if (lmdbdll.indexOf(LMDB2) != -1){
		        vendorPrefix.append(db2Prefix);
			driver = DB2DRIVER;
		    }
		    else if (lmdbdll.indexOf(LMORACLE) != -1){
			// The host and port must be read before the prefix is built from them.
			readOracleHostPort();
			buildOracleVendorPrefix();
			driver = ORACLEDRIVER;
		    }
		    else if  (lmdbdll.indexOf(LMSQL) != -1){
			readSequelinkHostPort();
			buildSqlVendorPrefix();
			driver = SQLDRIVER;
		    }
		    else {
			vendorPrefix.append(db2Prefix);
			driver = DB2DRIVER;
		    }

		    // register the driver
		    try
		    { 
			// Loading the class lets the driver register itself with DriverManager; if loading
			// fails, getConnection returns null.
			Class.forName(driver);
		    }
		    catch(Exception e)
		    {
			driverAvailable = false;
			e.printStackTrace();
			System.out.println("Could not register driver = "+driver);
		    }
	        }
		else
		{
		    System.out.println("Configuration input file not found, filename = "+LPS_CONF);
	        }
           } // cd != null
        } // try
	catch (FileNotFoundException e) {System.out.println("File not found exception "+e);}
        catch (IOException e) {System.out.println("IO Exception "+e); }
    }

    /**
     * Create the JDBC Connection
     * 
     */
    public JDBCConnection getConnection()
    {
        JDBCConnection connection = null;
	String url;
	if (driverAvailable)
	{
	// All four values must be set; if any is missing, the method prints a message and returns
	// null.
	if ((datasource != null) && (password != null) && 
            (userid != null) && (vendorPrefix != null)) {
	    // For example, prefix jdbc:db2: with datasource DS gives jdbc:db2:DS.
	    url = new StringBuffer().append(vendorPrefix.toString()).append(datasource).toString();


	    // Every call builds a new connection object.
	    connection = new JDBCConnection(url,userid, password);
	}
	else
	{
	    System.out.println("datasource, password or userid is null");
	}
	}
	
        return connection;
    }

/**
 * Sets oracleHost and oraclePort from lmHost.properties. If the resource is missing they stay
 * null, and the prefix then contains the text "null".
 */
private void readOracleHostPort()
{
		try {
            ClassLoader cd = null;

            try {
                cd = getClass().getClassLoader();
            }
            catch(Exception e)
            {
                System.out.println("Exception for getClassLoader");
            }

            if (cd != null)
	    {
		InputStream fileInput = cd.getResourceAsStream(LPS_LMHOST);
		Properties prop = new Properties();

                if (fileInput != null)
		{
		    try {
			prop.load(fileInput);
		    } finally {
			fileInput.close();
		    }

		    oracleHost = prop.getProperty(LPS_ORACLEHOST);
		    oraclePort = prop.getProperty(LPS_ORACLEPORT);
	        }
            }
		}
		catch (FileNotFoundException e) {System.out.println("File not found exception "+e);}
        catch (IOException e) {System.out.println("IO Exception "+e); }
  }

	/**
	 * Same as readOracleHostPort but for sqlHost and sqlPort, read from the same resource.
	 */
	private void readSequelinkHostPort()
	{
		try {
            ClassLoader cd = null;

            try {
                cd = getClass().getClassLoader();
            }
            catch(Exception e)
            {
                System.out.println("Exception for getClassLoader");
            }

            if (cd != null)
	    {
		InputStream fileInput = cd.getResourceAsStream(LPS_LMHOST);
		Properties prop = new Properties();

                if (fileInput != null)
		{
		    try {
			prop.load(fileInput);
		    } finally {
			fileInput.close();
		    }

		    sqlHost = prop.getProperty(LPS_SQLHOST);
		    sqlPort = prop.getProperty(LPS_SQLPORT);
	        }
            }

		}
		catch (FileNotFoundException e) {System.out.println("File not found exception "+e);}
        catch (IOException e) {System.out.println("IO Exception "+e); }
	}

	private void buildSqlVendorPrefix()
	{	
		vendorPrefix.append(sqlPrefix);
		vendorPrefix.append(sqlHost);
		vendorPrefix.append(":");
		vendorPrefix.append(sqlPort);
		vendorPrefix.append(";");
	}

    private void buildOracleVendorPrefix()
	{	
		vendorPrefix.append(oraclePrefix);
		vendorPrefix.append(oracleHost);
		vendorPrefix.append(":");
		vendorPrefix.append(oraclePort);
		vendorPrefix.append(":");
	}

}
