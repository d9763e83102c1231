/*
 * Checks that a database can be reached, using connection settings read from a properties file
 * named on the command line. main rebuilds the file path, then reads the URL, user and driver from
 * the file under keys given in the last four arguments, while the password comes straight from an
 * argument. It then loads the driver, opens a connection and closes it. Each failing step writes
 * the shared exitcode, which main prints and uses as the process exit status.
 */
package com.ibm.wps.configwizard.helpers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class TestConnection {
	
	private Connection conn = null;
	/**
	 * Stays 0 on success; loadDriver sets 2, init sets 99 and close sets 1, and the last failing
	 * step wins. For example, a failed connect leaves conn null, so close also fails and the final
	 * code is 1.
	 */
	private int exitcode = 0;
	protected Properties p = new Properties();
    protected String command = "";
    protected String dbdriver = "";
    protected String dburl = "";
    protected String dbuser = "";
    protected String dbpassword = "";
	
	public TestConnection() {}	
	
	  public void loadDriver(String jdbcDriver)
	  {
	    try
	    {
	      // Loading the class runs the driver's static initializer, which for JDBC drivers
	      // registers it with DriverManager before init asks for a connection.
	      Class.forName(jdbcDriver).newInstance();
	    }
	    catch (Exception e)
	    {
	    	System.out.println("Level.SEVERE, Error loading JDBC Driver : " + jdbcDriver);
			System.out.println (e);
	      exitcode = 2;
	    }
	  }
	  
	  public void init(String url, String user, String password)
	  {
	    try
	    {
	      this.conn = DriverManager.getConnection(url, user, password);
	      System.out.println("Connection made to the specified database");
	    } catch (SQLException u)
	    {
	    	System.out.println("Level.SEVERE, Error Connecting db \n" + u);
	        exitcode = 99;
	    }
	  }

	  public void close()
	  {
	    try
	    {
	      // If init failed, conn is still null, so this throws and the catch below sets exitcode
	      // to 1.
	      this.conn.close();
	      System.out.println("Connection closed successfully");
	    }
	    catch (Exception closeex)
	    {
	      System.out.println("ERROR:  Could not close database connection\n" + closeex);
	      exitcode = 1;
	    }
	  }

	/**
	 * dbPassword is the password value itself, while the other three are property keys. A key
	 * absent from the file yields null, which main rejects. If reading the file fails, the fields
	 * keep their earlier values, "" by default, so main also rejects them.
	 */
	public void setProperties(String parentproperties, String dbUrlKey, String dbUserKey, String dbPassword, String dbDriverKey) {
		String propertiesPath = "";
		try {
			propertiesPath = parentproperties;
			FileInputStream fis = new FileInputStream(propertiesPath);
			p = new Properties();
			try {
				p.load(fis);
			} finally {
				fis.close();
			}
			setDbUrl(p.getProperty(dbUrlKey));			
			setDbUser(p.getProperty(dbUserKey));			
			setDbPassword(dbPassword);
			setDbDriver(p.getProperty(dbDriverKey));			
			System.out.println("Attempting to connect to database: " + dburl + " using " + dbdriver + ", " + dbuser + ", PASSWORD_REMOVED");			
	    } catch(UnsupportedEncodingException enc) {
			System.out.println("ERROR: Unsupported encoding for file: " + propertiesPath + "\n" + enc);
		} catch(FileNotFoundException e) {
			System.out.println("ERROR: FILE NOT FOUND: " + propertiesPath + "\n" + e);
		} catch(IOException x) {
			System.out.println("ERROR: FILE NOT FOUND: " + propertiesPath + "\n" + x);			
		} 			
	}

	public static void main(String[] args) {
		int returncode = 0;
    	
    	LdapCheckTask ldapTask = new LdapCheckTask();
    	String originalArgs = ldapTask.replaceAllInstancesOf(args[0], "!@SPACE_HERE@!", " ");
    	// With nine arguments, the loop appends args[3] and args[4] to the path, because the last
    	// four are always the keys and the password.
    	String parentpropfile = args[2];

		// a path containing spaces arrives split over several arguments; join them again
		for(int i = 3; i < (args.length - 4); i++) {
			System.out.println("Space found in path to parent properties file... appending " + parentpropfile + " and " + args[i]);
			parentpropfile = parentpropfile + " " + args[i]; 
		} 
    	
		TestConnection tc = new TestConnection();		
		// With fewer than seven arguments or any blank setting, main prints args[1] and the
		// decoded args[0] and returns without System.exit, so the status is 0.
		if(args.length >= 7){
			tc.setProperties(parentpropfile, args[args.length - 4], args[args.length - 3], args[args.length - 2], args[args.length - 1]);
			if ((tc.getDbUrl() == null || tc.getDbUrl().equals("")) || (tc.getDbUser() == null || tc.getDbUser().equals("")) || (tc.getDbPassword() == null || tc.getDbPassword().equals("")) || (tc.getDbDriver() == null || tc.getDbDriver().equals(""))) {
				System.out.println(args[1]);
				System.out.println(originalArgs);
				return;
			}
		}
		else {
			System.out.println(args[1]);
			System.out.println(originalArgs);
			return;
		}

		
		System.out.println("Attempting to connect to database: " + tc.dburl + " using " + tc.dbdriver + ", " + tc.dbuser + ", PASSWORD_REMOVED");
		System.out.println("Command set to : \n" + args[1]);        	
    	returncode = 0;
		tc.loadDriver(tc.dbdriver);	
		tc.setCommand(args[1]);
		tc.init(tc.dburl, tc.dbuser , tc.dbpassword);
		tc.close();
		
    	System.out.println(tc.exitcode);
    	// The exception is only printed, never thrown, so its text serves as a marker line
    	// carrying the code.
    	Exception markerEx = new Exception("RETURN_CODE_FOR_THIS_TASK: " + tc.exitcode);
    	System.out.println(markerEx);
    	System.exit(tc.exitcode);
	}
	
	public void setCommand(String command){
		this.command = command;
	}
	
	public String getCommand(){
		return this.command;
	}
	
	public void setDbDriver(String dbdriver){
		this.dbdriver = dbdriver;
	}
	
	public String getDbDriver(){
		return this.dbdriver;
	}
	
	public void setDbUrl(String dburl){
		this.dburl = dburl;
	}
	
	public String getDbUrl(){
		return this.dburl;
	}
	
	public void setDbUser(String dbuser){
		this.dbuser = dbuser;
	}
	
	public String getDbUser(){
		return this.dbuser;
	}
	
	public void setDbPassword(String dbpassword){
		this.dbpassword = dbpassword;
	}
	
	public String getDbPassword(){
		return this.dbpassword;
	}
}
