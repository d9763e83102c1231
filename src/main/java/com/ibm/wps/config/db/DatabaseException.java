/*
 * An SQLException subtype, so it fits any method that declares SQLException and can still be
 * caught on its own.
 */
package com.ibm.wps.config.db;

import java.sql.SQLException;

public class DatabaseException extends SQLException
{

	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;

	public DatabaseException()
	{
		super();
	}

	public DatabaseException(String msg)
	{
		super(msg);
	}
}
