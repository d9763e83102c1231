package com.ibm.wps.config.db;

import com.ibm.wps.config.util.Globals;
import com.ibm.wps.config.util.PropertyMulticaster;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DatabaseContext provides simple connection management for a database
 * resource and convenience methods for performing SQL access.
 *  
 */
public class DatabaseContext
{
	private static final String COPYRIGHT = DatabaseConstants.COPYRIGHT;

	/**
	 * db is used only by closeDB. SQL runs on conn, a separate connection opened from the
	 * jdbc.db.name property.
	 */
	Database db;
	Connection conn;
	Statement statement;

	public DatabaseContext()
	{
		super();
		System.out.println(getClass().getName()
				+ "::DatabaseContext : "
				+ "TODO");
	}

	public DatabaseContext(Database db)
	{
		super();
		try
		{
			// Loads the driver named by the DbDriver property so DriverManager can find it; a
			// failure is only printed.
			Class.forName(Globals.getProperty("DbDriver")).newInstance();
		}
		catch (Exception e)
		{
			System.out.println("Level.SEVERE, Error loading JDBC Driver : "
					+ Globals.getProperty("DbDriver"));
		}
		this.db = db;
	}
	
	/**
	 * Creates the statement used by the string based execute methods.
	 * 
	 */
	public void init() throws SQLException
	{
	    // Must run before the string-based execute methods, which share this statement.
	    // DatabaseException is itself an SQLException, so it is caught first and passed on rather
	    // than wrapped again.
	    try{
		statement = getConnection().createStatement();
	    }catch(DatabaseException e){
		throw e;
	    }catch(SQLException sqle){
		System.out.println("Level.SEVERE, Error creating Statement for : "
					+ Globals.getProperty("jdbc.db.name"));
		throw new DatabaseException(sqle.getMessage());
	    }
	}
	

	/**
	 * Opens the connection on first use.
	 * @throws DatabaseException
	 *  
	 */
	Connection getConnection() throws DatabaseException
	{
		// Opened once on first use and reused afterwards. The property value serves as the whole
		// URL, with no separate user or password.
		if (conn == null)
		{
		    try 
		{
		    conn = DriverManager.getConnection(Globals.getProperty("jdbc.db.name"));
		}catch(SQLException sqle)
		{
		    throw new DatabaseException(sqle.getMessage());
		}
		}
		return conn;
	}

	public void closeDB()
	{
		// Closes the shared statement and the conn opened here, then the Database's connection.
		try
		{
			if (statement != null)
				statement.close();
		}
		catch (SQLException e)
		{
			// ignore any problems closing the statement
		}
		statement = null;
		try
		{
			if (conn != null)
				conn.close();
		}
		catch (SQLException e)
		{
			// ignore any problems closing the connection
		}
		conn = null;
		db.close();
	}

	protected PropertyMulticaster multicaster = new PropertyMulticaster();

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		multicaster.addListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		multicaster.removeListener(l);
	}

	public void firePropertyChangeEvent(PropertyChangeEvent e)
	{
		multicaster.multicast(e);
	}

	/**
	 * @param update
	 * @exception SQLException
	 * @return int The number of rows affected, or 0 if not applicable.
	 *  
	 */
	protected final int executeUpdate(String update) throws SQLException
	{
		return executeUpdate(update, true);
	}

	/**
	 * similar to {@link #executeUpdate(String)}, but commits the db changes
	 * afterwards.
	 * 
	 * @param update
	 * @throws SQLException
	 */
	protected final int executeUpdateAndCommit(String update)
			throws SQLException
	{
		int rc = executeUpdate(update, true);
		// The commit runs only after a successful update; a failed one has already been rolled
		// back and rethrown.
		getConnection().commit();
		return rc;
	}

	/**
	 * @param update
	 * @exception SQLException
	 * @return int The number of rows affected, or 0 if not applicable.
	 *  
	 */
	protected final int executeUpdate(String update, boolean rollback)
			throws SQLException
	{
		try
		{
			// On failure the rollback happens before the original exception is rethrown. Passing
			// false leaves the transaction for the caller to end.
			return statement.executeUpdate(update);
		}
		catch (SQLException e)
		{
			if (rollback)
				rollback();
			throw e;
		}
	}

	protected final ResultSet executeQuery(PreparedStatement stmt)
			throws SQLException
	{
		return executeQuery(stmt, true);
	}

	protected final ResultSet executeQuery(PreparedStatement stmt,
			boolean rollback) throws SQLException
	{
		try
		{
			// stmt should come from prepareStatement here so the rollback covers the same
			// connection.
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			if (rollback)
				rollback();
			throw e;
		}
	}

	/**
	 * @param stmt
	 * @exception SQLException
	 * @return int The number of rows affected, or 0 if not applicable.
	 *  
	 */
	protected final int executeUpdate(PreparedStatement stmt)
			throws SQLException
	{
		return executeUpdate(stmt, true);
	}

	/**
	 * similar to {@link #executeUpdate(PreparedStatement)}, but commits the db
	 * changes afterwards.
	 * 
	 * @param stmt
	 * @throws SQLException
	 */
	protected final int executeUpdateAndCommit(PreparedStatement stmt)
			throws SQLException
	{
		int rc = executeUpdate(stmt, true);
		getConnection().commit();
		return rc;
	}

	/**
	 * @param stmt
	 * @exception SQLException
	 * @return int The number of rows affected, or 0 if not applicable.
	 *  
	 */
	protected final int executeUpdate(PreparedStatement stmt, boolean rollback)
			throws SQLException
	{
		try
		{
			return stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			if (rollback)
				rollback();
			throw e;
		}
	}

	protected final boolean execute(String query) throws SQLException
	{
		return execute(query, true);
	}

	protected final boolean execute(String query, boolean rollback)
			throws SQLException
	{
		try
		{
			return statement.execute(query);
		}
		catch (SQLException e)
		{
			if (rollback)
				rollback();
			throw e;
		}
	}

	protected final ResultSet executeQuery(String query) throws SQLException
	{
		return executeQuery(query, true);
	}

	protected final ResultSet executeQuery(String query, boolean rollback)
			throws SQLException
	{
		try
		{
			// Reusing the single statement closes any ResultSet it returned earlier, so read
			// results before the next call.
			return statement.executeQuery(query);
		}
		catch (SQLException e)
		{
			if (rollback)
				rollback();
			throw e;
		}
	}

	/**
	 * Prepares the given statement, rolling back on failure.
	 * 
	 * @param stmt
	 * @exception SQLException
	 *  
	 */
	protected final PreparedStatement prepareStatement(String stmt)
			throws SQLException
	{
		try
		{
			return getConnection().prepareStatement(stmt);
		}
		catch (SQLException e)
		{
			rollback();
			throw e;
		}
	}

	/**
	 * Rollback out of the current transaction.
	 *  
	 */
	protected final void rollback()
	{
		try
		{
			// May open the connection if none exists yet. Errors are ignored so the caller's
			// original exception is the one that propagates.
			getConnection().rollback();
		}
		catch (Exception rollbackE)
		{
			// ignore any problems with this rollback action
		}
	}
}
