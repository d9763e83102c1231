/*
 * Reads a database's structure through JDBC metadata. The constructor loads the driver class, init
 * opens an auto-committing connection, and getSchemas, getTables, getColumns and getImportKeys
 * each turn one DatabaseMetaData result set into Schema, Table, Column or ForeignKey objects. init
 * must run before any metadata method or close, because conn stays null until then.
 */
package com.ibm.wps.config.db;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class Database
{
	private Connection conn;
	private boolean processAllSchemas = false;

	public Database(String dbdriver)
	{
		try
		{
			// A driver class that fails to load is only printed here, so the problem first shows
			// up as an SQLException from init.
			Class.forName(dbdriver).newInstance();
		}
		catch (Exception e)
		{
			System.out.println("Level.SEVERE, Error loading JDBC Driver : "
					+ dbdriver);
		}
	}

	public void init(String pref, String databaseUrl, String databaseUser,
			String databasePw) throws SQLException
	{
		try
		{

			String dbURL = databaseUrl;
			String dbUser = databaseUser;
			String dbPw = databasePw;
			conn = DriverManager.getConnection(dbURL, dbUser, dbPw);
			// With auto-commit on, each statement commits by itself, so nothing here commits
			// explicitly.
			conn.setAutoCommit(true);
		}
		catch (SQLException e)
		{
			System.out.println("Level.SEVERE, Error Connecting db ");
			e.printStackTrace();
			// The error is logged and then rethrown, so callers still see the failure.
			throw e;
		}

	}

	public void close()
	{
		try
		{
			// Any exception is swallowed, including the NullPointerException raised when init
			// never ran.
			conn.close();
		}
		catch (Exception e)
		{
		}
	}

	public void setProcessAll(boolean processAll)
	{
		processAllSchemas = processAll;
	}

	public void dumpDatabaseInfo() throws SQLException
	{
		conn.getMetaData();
	}

	public Set getSchemas() throws DatabaseException, SQLException
	{
		Set schemas = new HashSet();
		DatabaseMetaData meta = conn.getMetaData();
		ResultSet rs = meta.getSchemas();
		try
		{
			while (rs.next())
				schemas.add(new Schema(rs.getString(1)));
		}
		finally
		{
			// Closing in finally releases the result set even when reading a row fails.
			rs.close();
		}
		return schemas;
	}

	public Set getTables(Schema schema) throws DatabaseException, SQLException
	{
		Set tables = new HashSet();
		DatabaseMetaData meta = conn.getMetaData();
		// A null catalog and a null table pattern match everything in the schema, while the
		// "TABLE" type filter drops views and other object types.
		ResultSet rs = meta.getTables(null, schema.getName(), null,
				new String[]
				{ "TABLE" });
		try
		{
			while (rs.next())
				tables.add(new Table(rs.getString(3)));
		}
		finally
		{
			rs.close();
		}
		return tables;
	}

	public List getColumns(Schema schema, Table table)
			throws DatabaseException, SQLException
	{
		List columnList = new LinkedList();
		DatabaseMetaData meta = conn.getMetaData();
		ResultSet rs = meta.getColumns(null, schema.getName(), table.getName(),
				null);
		try
		{
			// JDBC fixes the column order of getColumns: 4 is COLUMN_NAME, 5 is DATA_TYPE, 6 is
			// TYPE_NAME and 11 is NULLABLE. Only columnNullable (1) counts as nullable, so
			// columnNullableUnknown (2) becomes false.
			while (rs.next())
				columnList.add(new Column(rs.getString(4), rs.getShort(5), rs
						.getString(6), rs.getInt(11) == 1));
		}
		finally
		{
			rs.close();
		}
		return columnList;
	}

	public List getImportKeys(Schema schema, Table table)
			throws DatabaseException, SQLException
	{

		DatabaseMetaData meta = conn.getMetaData();
		List fkList = new LinkedList();
		ResultSet rs = meta.getImportedKeys(null, schema.getName(), table
				.getName());
		try
		{
			// Column 3 is PKTABLE_NAME, the referenced table, and each key column gives its own
			// row, so a two-column key adds two equal entries.
			while (rs.next())
				fkList.add(new ForeignKey(rs.getString(3)));
		}
		finally
		{
			rs.close();
		}
		return fkList;
	}

}
