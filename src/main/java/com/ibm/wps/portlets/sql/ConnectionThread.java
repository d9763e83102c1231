/*
 * Opens a JDBC connection on a separate thread. The constructor stores the driver class name, the
 * database URL and the credentials. run loads the driver reflectively and connects with "user" and
 * "password" properties. Once run has finished, getConnection returns the connection and
 * getMessage returns the failure text.
 */
package com.ibm.wps.portlets.sql;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletLog;

class ConnectionThread extends Thread
{
	public ConnectionThread( String drvr, String db, String user, String pwd, PortletLog plog )
	{
		database = db;
		userName = user;
		password = pwd;
		driver = drvr;
		log = plog;
	}

	public void run()
	{
		try
		{
			Driver JDBCDriver = (Driver) Class.forName(driver).newInstance();
			Properties props = new Properties();
			props.setProperty("user", userName);
			props.setProperty("password", password);
			connection = JDBCDriver.connect(database, props);
		}
		catch (Exception e)
		{
			// Any exception leaves connection null and records its message here, so a null
			// connection plus a message marks a failed attempt.
			message = e.getMessage();
			log.error("ConnectionThread.run() exception:", e);
		}
		return;
	}

	public Connection getConnection()
	{
		return connection;
	}

	public String getMessage()
	{
		return message;
	}

	private Connection connection = null;
	private String driver;
	private String database;
	private String userName;
	private String password;
	private String message = null;
	private PortletLog log = null;
}
