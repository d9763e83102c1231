package com.ibm.ws.wmm.db.schema;

import java.sql.DriverManager;

/**
 * This is the sample program that will create the specified database.  
 * The database URL is passed as the first argument to the 
 * program.  
 */

public class CreateCloudscapeWMM {
	/**
	* The method that will create the database.  
	* @param args The command line arguments passed to the method.
	*/
	public static void main (String args[]) {
		// The ;create=true attribute makes the driver create the database named by args[0] if it
		// is absent. Any failure, including a missing argument, is only printed.
		try {
			//Load the Cloudscape driver.
			Class.forName("com.ibm.db2j.jdbc.DB2jDriver").newInstance();
			System.out.println("The Cloudscape JDBC driver is loaded.");
			//Connect to the JDBC URL, creating the database.
			DriverManager.getConnection(
			    args[0] + ";create=true");
			//Normal database creation confirmation message.
			System.out.println("Created and connected to database " + args[0]);
		}
		catch(Throwable e) {
			System.out.println("exception thrown");
			e.printStackTrace();
		}
	}
}
