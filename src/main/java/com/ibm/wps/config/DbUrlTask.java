/*
 * Converts between JDBC URLs and their host, port and database-name parts for each supported type
 * key, and opens connections through drivers loaded from a given class path. As an Ant task,
 * execute takes the type and URL from its attributes, switches the type when the URL has a remote
 * form, and writes the three parts into project properties. getURL builds a URL from parts, while
 * the three getXFromURL methods take one apart by searching for fixed markers. All of them pick a
 * branch by case-sensitive equals on the type constants, and an unknown type yields null.
 * buildConnection keeps one class loader in static fields for reuse.
 */
package com.ibm.wps.config;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class DbUrlTask extends Task {

//	Define copyright attribute
  private static final String COPYRIGHT = 
	  "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, and "
	+ "5655-M44, (C) Copyright Northwind Systems 2001, 2006 "
	+ "- All Rights reserved. US Government Users Restricted Rights - Use, "
	+ "duplication or disclosure restricted by GSA ADP Schedule Contract " 
	+ "with Northwind Systems.";

	/**
	 * Type keys that callers pass as dbtype. Every method compares against them with
	 * case-sensitive equals, so "DB2" or "Oracle" matches no branch and leaves the result null.
	 */
	public final static String DB2LOCAL = "db2";
	public final static String DB2REMOTE = "db2remote";
	public final static String DB2ZOS = "db2_zos";
	public final static String CLOUDSCAPE = "cloudscape";
        public final static String ORACLE = "oracle";
        public final static String SYBASE = "sybase";
	public final static String SQLSERVER = "sqlserver";
        public final static String INFORMIX = "informix";
        public final static String DB2ISERIES = "db2_iseries";
	public final static String DB2ISERIESREMOTE = "db2_iseries_remote";	
	/**
	 * Static, so it is shared by all instances and calls in the JVM. buildConnection sets it
	 * together with db2DriverLoaded after the first load of the driver class it singles out, and
	 * later calls read both to skip building a new loader.
	 */
	private static URLClassLoader myDB2LocalClassLoader = null;
	public static String db2LocalClassFilePath = null;
	public static boolean db2DriverLoaded = false;

	private String dbtype;
	private String dburl;
	/**
	 * dbhost, dbport and dbname hold the names of the project properties to write, not the values
	 * themselves.
	 */
	private String dbhost;     
	private String dbport;     
	private String dbname;    

	public DbUrlTask() {
	}

	public void setDbtype(String type) {
		this.dbtype = type;
	}

	public void setDburl(String url) {
		this.dburl = url;
	}

	public void setDbhost(String host) {
		this.dbhost = host;
	}

	public void setDbport(String port) {
		this.dbport = port;
	}

	public void setDbname(String name) {
		this.dbname = name;
	}

	public void execute() throws BuildException {

		// A null dbtype or dburl throws NullPointerException inside this try. A missing marker in
		// the URL throws StringIndexOutOfBoundsException. Either one is logged and rethrown as a
		// BuildException.
		try {
			// check for db2 to db2remote switch     
			if ((dbtype.equals(DB2LOCAL)) && (dburl.indexOf("//") != -1)) {
				dbtype = DB2REMOTE;
			} else {
				if ((dbtype.equals(DB2ISERIES) && (dburl.indexOf("as400") != -1))) {
					dbtype = DB2ISERIESREMOTE;
				}
			}
			// Types without a network host or port get the literal "unspecified" as the property
			// value.
			getProject().setProperty(dbhost, getHostFromURL(dbtype, dburl));
			getProject().setProperty(dbport, getPortFromURL(dbtype, dburl));
			getProject().setProperty(dbname, getDbnameFromURL(dbtype, dburl));
		} catch (Exception e) {
			log("Warning: Can't parse " + dbtype + " URL: " + dburl);
			log(e.getMessage());
			throw new BuildException("can't parse url: " + e.getMessage());
		}
	}


	public static String getURL(String DbType, String RemoteDbHost, String RemoteDbPort, String DbName) {
		String jdbc_url = null;

		if (DbType.equals(DB2LOCAL)) {
			jdbc_url = "jdbc:db2:" + DbName;
		}
		else if (DbType.equals(DB2REMOTE)) {
			jdbc_url = "jdbc:db2://" + RemoteDbHost + ":" + RemoteDbPort + "/" + DbName;
		}
		else if (DbType.equals(DB2ZOS)) {
			jdbc_url = "jdbc:db2:" + DbName;
		}
		else if (DbType.equals(CLOUDSCAPE)) {
			jdbc_url = "jdbc:db2j:" + DbName + ";create=true";
		}
		else if (DbType.equals(ORACLE)) {
			jdbc_url = "jdbc:oracle:thin:@" + RemoteDbHost + ":" + RemoteDbPort + ":" + DbName;
		}
		else if (DbType.equals(SYBASE)) {
			jdbc_url = "jdbc:sybase:Tds:" + RemoteDbHost + ":" + RemoteDbPort + "/" + DbName;
		}
		else if (DbType.equals(SQLSERVER)) {
			jdbc_url = "jdbc:microsoft:sqlserver://" + RemoteDbHost + ":" + RemoteDbPort + ";databaseName=" + DbName;
		}
		else if (DbType.equals(INFORMIX)) {
			jdbc_url = "jdbc:informix-sqli://" + RemoteDbHost + ":" + RemoteDbPort + "/" + DbName + ":INFORMIXSERVER=";
		}
		else if (DbType.equals(DB2ISERIES)) {
			jdbc_url = "jdbc:db2:*LOCAL/" + DbName;
		}
		else if (DbType.equals(DB2ISERIESREMOTE)) {
			jdbc_url = "jdbc:as400:" + RemoteDbHost + "/" + DbName;
		}

		return jdbc_url;
	}

	public static String getDbnameFromURL(String DbType, String jdbc_url) {
		String db_name = null;
		try {
			if (DbType.equals(DB2LOCAL)) {
				db_name = jdbc_url.substring(jdbc_url.lastIndexOf(":") + 1);
			}
			else if (DbType.equals(CLOUDSCAPE)) {
				// jdbc:db2j:WPS;create=true yields WPS, the text between the last colon and the
				// semicolon after it. Without a semicolon, indexOf returns -1 and substring
				// throws.
				db_name = jdbc_url.substring(jdbc_url.lastIndexOf(":") + 1, jdbc_url.indexOf(";",jdbc_url.lastIndexOf(":")));
			}
			else if (DbType.equals(DB2REMOTE)) {
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("//") + 2);
				db_name = half_cooked.substring(half_cooked.indexOf("/") + 1);
			}
			else if (DbType.equals(DB2ZOS)) {
				db_name = jdbc_url.substring(jdbc_url.lastIndexOf(":") + 1);
			}
			else if (DbType.equals(ORACLE)) {
				// For the thin form @h:1521:WPS, the name follows the last colon. A descriptor
				// containing SID= yields the trimmed text up to the next closing parenthesis
				// instead.
				if (jdbc_url.indexOf("SID=") == -1) {
					String half_cooked = jdbc_url.substring(jdbc_url.indexOf("@") + 1);
					db_name = half_cooked.substring(half_cooked.lastIndexOf(":") + 1);
				} else {
					// TNS
					db_name = jdbc_url.substring(jdbc_url.indexOf("SID=") + 4, jdbc_url.indexOf(")", jdbc_url.indexOf("SID="))).trim();
				}
			}
			else if (DbType.equals(SYBASE)) {
				db_name = jdbc_url.substring(jdbc_url.indexOf("/") + 1);
			}
			else if (DbType.equals(SQLSERVER)) {
				// The marker is found in a lowercased copy, and 13 is the length of
				// "databasename=". So ;DatabaseName=WPS still yields WPS, because the offset
				// applies equally to the original string.
				db_name = jdbc_url.substring(jdbc_url.toLowerCase().indexOf("databasename=") + 13);
			}
			else if (DbType.equals(INFORMIX)) {
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("//") + 2);
				db_name = half_cooked.substring(half_cooked.indexOf("/") + 1, half_cooked.indexOf(":", half_cooked.indexOf("/")));
			}
			else if (DbType.equals(DB2ISERIES)) {
				db_name = jdbc_url.substring(jdbc_url.indexOf("/") + 1);
			}
			else if (DbType.equals(DB2ISERIESREMOTE)) {
				db_name = jdbc_url.substring(jdbc_url.indexOf("/") + 1);
			}
		}
		catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
		return db_name;
	}

	/**
	 * Network types cut the host between a marker and the next separator. The others return
	 * "unspecified".
	 */
	public static String getHostFromURL(String DbType, String jdbc_url) {
		String db_host = null;
		try {
			if (DbType.equals(DB2LOCAL)) {
				db_host = "unspecified";
			}
			else if (DbType.equals(CLOUDSCAPE)) {
				db_host = "unspecified";
			}
			else if (DbType.equals(DB2REMOTE)) {
				db_host = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf(":", jdbc_url.indexOf("//")));
			}
			else if (DbType.equals(DB2ZOS)) {
				db_host = "unspecified";
			}
			else if (DbType.equals(ORACLE)) {
				// HOST= marks a descriptor-style URL. Otherwise the host lies between @ and the
				// next colon.
				if (jdbc_url.indexOf("HOST=") == -1) {
					db_host = jdbc_url.substring(jdbc_url.indexOf("@") + 1, jdbc_url.indexOf(":", jdbc_url.indexOf("@")));
				} else {
					// TNS
					db_host = jdbc_url.substring(jdbc_url.indexOf("HOST=") + 5, jdbc_url.indexOf(")", jdbc_url.indexOf("HOST="))).trim();
				}
			}
			else if (DbType.equals(SYBASE)) {
				db_host = jdbc_url.substring(jdbc_url.indexOf("Tds:") + 4, jdbc_url.indexOf(":", jdbc_url.indexOf("Tds:")));
			}
			else if (DbType.equals(SQLSERVER)) {
				db_host = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf(":", jdbc_url.indexOf("//")));
			}
			else if (DbType.equals(INFORMIX)) {
				db_host = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf(":", jdbc_url.indexOf("//")));
			}			
			else if (DbType.equals(DB2ISERIES)) {
				db_host = "unspecified";
			}
			else if (DbType.equals(DB2ISERIESREMOTE)) {
				// jdbc:as400:h/WPS gives h, the text between "as400:" and the next slash.
				db_host = jdbc_url.substring(jdbc_url.indexOf("as400:") + 6, jdbc_url.indexOf("/", jdbc_url.indexOf("as400:")));
			}
		}
		catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
		return db_host;
	}

	public static String getPortFromURL(String DbType, String jdbc_url) {
		String db_port = null;
		try {
			if (DbType.equals(DB2LOCAL)) {
				db_port = "unspecified";
			}
			else if (DbType.equals(CLOUDSCAPE)) {
				db_port = "unspecified";
			}
			else if (DbType.equals(DB2REMOTE)) {
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf("/", jdbc_url.indexOf("//") + 2));
				db_port = half_cooked.substring(half_cooked.indexOf(":") + 1);
			}
			else if (DbType.equals(DB2ZOS)) {
				db_port = "unspecified";
			}
			else if (DbType.equals(ORACLE)) {
				if (jdbc_url.indexOf("PORT=") == -1) {
					String half_cooked = jdbc_url.substring(jdbc_url.indexOf("@") + 1);
					// After @ the text is h:1521:WPS, so the port is the part between the first
					// and the last colon.
					db_port = half_cooked.substring(half_cooked.indexOf(":") + 1, half_cooked.lastIndexOf(":"));
				} else {
					// TNS
					db_port = jdbc_url.substring(jdbc_url.indexOf("PORT=") + 5, jdbc_url.indexOf(")", jdbc_url.indexOf("PORT="))).trim();
				}
			}
			else if (DbType.equals(SYBASE)) {
				// For jdbc:sybase:Tds:h:5000/WPS, the slice from after "Tds:" to the first slash
				// is h:5000, giving 5000.
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("Tds:") + 4, jdbc_url.indexOf("/"));
				db_port = half_cooked.substring(half_cooked.indexOf(":") + 1);
			}
			else if (DbType.equals(SQLSERVER)) {
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf(";", jdbc_url.indexOf("//")));
				db_port = half_cooked.substring(half_cooked.indexOf(":") + 1);
			}
			else if (DbType.equals(INFORMIX)) {
				String half_cooked = jdbc_url.substring(jdbc_url.indexOf("//") + 2, jdbc_url.indexOf("/", jdbc_url.indexOf("//")+2));
				db_port = half_cooked.substring(half_cooked.indexOf(":") + 1);
			}			
			else if (DbType.equals(DB2ISERIES)) {
				db_port = "unspecified";
			}
			else if (DbType.equals(DB2ISERIESREMOTE)) {
				// URLs that getURL builds for this type carry only a host and a name, so there is
				// no port to extract.
				db_port = "unspecified";
			}
		}
		catch (StringIndexOutOfBoundsException e) {
			throw e;
		}
		return db_port;
	}


	/**
	 * Splits ClassPath on the platform path separator into file URLs, loads the driver class
	 * through a class loader over them, and registers an instance with DriverManager. It then
	 * connects with user and password properties. Failures to load or register become an
	 * SQLException that carries the original cause.
	 */
	public Connection buildConnection(String driver, 
										String jdbc_url, String DbUser, 
										String DbPassword, String ClassPath) 

		throws ClassNotFoundException, MalformedURLException, SQLException
	{
		String[] classpathArray = new String[0];

		if (null != ClassPath) {
			Vector paths = new Vector();
			StringTokenizer tok = new StringTokenizer(ClassPath, File.pathSeparator);
			while (tok.hasMoreTokens()) {
				paths.addElement(tok.nextToken());
			}
			classpathArray = new String[paths.size()];
			paths.copyInto(classpathArray);
		}

		URL[] classpathUrls = new URL[classpathArray.length];
		for (int i=0; i<classpathArray.length; i++) {
			try {
				// An entry that cannot become a URL is only logged, and the loop goes on with the
				// next entry.
				classpathUrls[i] = new File(classpathArray[i]).toURL();
			} catch (MalformedURLException murle) { 
				this.log("MalformedURL Exception: " + murle.getMessage()); 
			}
		}


		Class dbdriver = null;

		// See if we have a cached classloader, else make one
		if (db2DriverLoaded && (myDB2LocalClassLoader != null) && (driver.equalsIgnoreCase("COM.ibm.db2.jdbc.app.DB2Driver"))) {
			log("Info: Using cached classloader.");
			try {
				dbdriver = Class.forName(driver, true, myDB2LocalClassLoader);
			} catch (Exception disc) {
				log("Exception building connection: " + disc.getMessage());
			}
		} else 	{
			for (int i=0; i<classpathUrls.length; i++) {
				log("Info: Loading archive " + classpathUrls[i].toString());
			} 	
			// A new loader searches the given entries after its parent. A failure of forName here
			// propagates as ClassNotFoundException.
			URLClassLoader c_load = new URLClassLoader(classpathUrls);
			dbdriver = Class.forName(driver, true, c_load);
			// and cache the loader and flag if its DB2
			if (driver.equalsIgnoreCase("COM.ibm.db2.jdbc.app.DB2Driver")) {
				// Once cached, the ClassPath argument of later calls for this driver is not used
				// to find the class while the JVM lives.
				myDB2LocalClassLoader = c_load;
				db2DriverLoaded = true;
			}
		}

		// Make an instance of it.
		Driver dbdriver_inst = null;
		try {
			// Any Throwable from instantiation or registration is wrapped in an SQLException. This
			// includes the NullPointerException raised when the cached-loader lookup left dbdriver
			// null.
			dbdriver_inst = (Driver)dbdriver.newInstance();

			DriverManager.registerDriver(dbdriver_inst);
		}
		catch (Throwable e) { 	 
			log("Error: " + e.getMessage());
			SQLException sqle = new SQLException("Can't load or register driver " + driver + ": " + e.toString());
			sqle.initCause(e);
			throw sqle;
		} 

		Connection dbconn = null;

		Properties connProps = new Properties();
		connProps.setProperty("user", DbUser);
		connProps.setProperty("password", DbPassword);

		// A connection is attempted only when this driver accepts the URL; otherwise null is
		// returned.
		if (dbdriver_inst.acceptsURL(jdbc_url)) {
			dbconn = dbdriver_inst.connect(jdbc_url, connProps);
		} 

		return dbconn;
	}


	public static void main(String[] args) {
		System.out.println("Name=\"" + getDbnameFromURL(args[0], args[1]) + "\"");
	}
}
