/*
 * Supplies SQL Server–specific SQL text for the softgroup persistence handler. The constructor
 * only passes its arguments to the superclass and traces entry and exit. createSQLStrings first
 * lets the superclass fill its statement strings, then replaces the insert, select-by-name,
 * select-by-id, update and select-all statements with versions that wrap column names such as RULE
 * in square brackets.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

public class SoftGroupPersistenceHandlerSQLServer extends SoftgroupPersistenceHandler
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, "
			+ "5655-R17, " + "and 5655-M44, " + "(C) Copyright Example Vendor " + "2001, 2011 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	private static final String LOG_CLASS = SoftGroupPersistenceHandlerSQLServer.class.getName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final Level DEFAULT_LEVEL = Level.FINEST;

	/**
	 * Constructor.
	 * @param dataSourceJNDIName
	 * @param dbSchema
	 * @throws NamingException
	 */
	public SoftGroupPersistenceHandlerSQLServer(String dataSourceJNDIName, String dbSchema)
			throws NamingException
	{
		super(dataSourceJNDIName, dbSchema);

		// The level is checked once, so entry and exit are traced as a pair, and only when FINEST
		// is enabled.
		boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "SoftGroupPersistenceHandlerSQLServer(dataSourceJNDIName, dbSchema)";

		if (isLogging)
		{
			LOGGER.entering(LOG_CLASS, METHOD, new Object[]
			{ dataSourceJNDIName, dbSchema });
		}
		if (isLogging)
		{
			LOGGER.exiting(LOG_CLASS, METHOD);
		}
	}

	/**
	 * Create SQL Strings for DB interaction class, using SQL Server bracket quoting
	 * for the statements that need it.
	 */
	@Override
	protected void createSQLStrings(String dbSchema)
	{
		boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
		final String METHOD = "createSQLStrings(dbSchema)";

		if (isLogging)
		{
			LOGGER.entering(LOG_CLASS, METHOD, new Object[]
			{ dbSchema });
		}

		// The superclass must run first, because its strings are the defaults and the assignments
		// below overwrite only these five, so every other statement keeps the superclass text.
		super.createSQLStrings(dbSchema);

		// SQL insert softgroup
		INSERT_SOFTGROUP = "INSERT INTO " + dbSchema
				+ ".SOFTGROUPS ([GROUPNAME],[RULE],[DESCRIPTION],[LASTMODIFIED]) VALUES (?,?,?,CURRENT_TIMESTAMP)";

		// SQL statements for select softgroup with given name or id
		SELECT_SOFTGROUP = "SELECT [ID],[GROUPNAME],[RULE],[DESCRIPTION] FROM "
				+ dbSchema
				+ ".SOFTGROUPS WHERE LOWER(GROUPNAME) = LOWER(CAST(? AS VARCHAR(128)))";
		// The parameter is cast to VARCHAR(128) and both sides are lowercased, so the ID lookup
		// compares the same way as the group-name lookup above.
		SELECT_SOFTGROUP_BY_ID = "SELECT [ID],[GROUPNAME],[RULE],[DESCRIPTION] FROM "
				+ dbSchema + ".SOFTGROUPS WHERE LOWER(ID) = LOWER(CAST(? AS VARCHAR(128)))";

		// SQL statement to update softgroup info
		UPDATE_SOFTGROUP = "UPDATE " + dbSchema
				+ ".SOFTGROUPS SET GROUPNAME=?,[RULE]=?,DESCRIPTION=?,LASTMODIFIED=CURRENT_TIMESTAMP WHERE LOWER(GROUPNAME) = LOWER(CAST(? AS VARCHAR(128)))";

		// SQL statement to get all softgroups
		SELECT_ALL_SOFTGROUPS = "SELECT ID,GROUPNAME,[RULE],DESCRIPTION FROM " + dbSchema
				+ ".SOFTGROUPS";

		if (isLogging)
		{
			LOGGER.exiting(LOG_CLASS, METHOD);
		}
	}
}
