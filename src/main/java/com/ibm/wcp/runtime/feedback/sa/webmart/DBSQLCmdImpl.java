package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Base class for SQL commands. It holds the data source, the detected database kind and the
 * connection to use.
 */
public abstract class DBSQLCmdImpl implements DBSQLCmdInterface
{

	//******************************************************************************
	// DBImpl Fields
	//******************************************************************************

	//
	// protected attributes
	//
	protected int dbKeyId = 0;

	//
	// private attributes
	//
	private long pExecutionFlags;

	private DBDataSource dbSource;

	/**
	 * Stays the DB2 key until setDataSource sees a non-null JDBC data source.
	 */
	private Integer mDB = WebMartConstants.KEY_DB2;

	/**
	 * This is static, so every command shares it. The most recent setDataSource with a JDBC data
	 * source decides the utilities for all of them.
	 */
	private static DBUtilities mDBUtil = null;

	private Connection mConnection = null;

	// Set mOwnConnection defaults to true
	private boolean mOwnConnection = true;

	   private DBSQLCmdFactory mCmdFactory = null;


	//******************************************************************************
	// Logging Constants
	//******************************************************************************
	/**
	 * Declare the log
	 */
	private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBSQLCmdImpl", "WebMart");


	// Copyright disclosure
	private static final String COPYRIGHT =
	  	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77"+
	  	", (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government"+
	  	" Users Restricted Rights - Use, duplication or disclosure"+
	  	" restricted by GSA ADP Schedule Contract with IBM Corp.";

	//******************************************************************************
	// DBSQLCmdImpl Implementation Methods
	//******************************************************************************

	abstract public void execute() throws DBSQLCmdException;


	// DBImpl Implementation Methods
	// Adds the given flags to the execution flags
	public void setExecutionAttributes(long executionFlags)
	{
		// Flags build up with OR. Only resetNeededFields clears them.
		pExecutionFlags |= executionFlags;
	}

	public long getExecutionAttributes()
	{
		return pExecutionFlags;
	}

	public void resetNeededFields()
	{
		pExecutionFlags = 0L;
	}


	   /**
	    * Sets the factory that created this command
	    *
	    * @param   aFactory the command factory
	    */
	   public void setCmdFactory(DBSQLCmdFactory aFactory) {

	      mCmdFactory = aFactory;

	   }


	   /**
	    * Returns the factory that created this command
	    *
	    * @return  DBSQLCmdFactory
	    */
	   public DBSQLCmdFactory getCmdFactory() {

	      return mCmdFactory;

	   }

	public void setDataSource(DBDataSource dataSource)
	throws InstantiationException,IllegalAccessException
	{
		if(logger.isEntryEnabled())
        {
       		logger.entry("Entry::DBSQLCmdImpl.setDataSource()"
      	                 + " dataSource = " + dataSource);
        }

		dbSource = dataSource;

		// dataSource must not be null. dbSource has already been stored before this lookup.
		DataSource ds = dataSource.getDataSource();

		// Without a JDBC data source, dbKeyId becomes -1. mDB and the shared utilities keep their
		// earlier values.
		if (ds != null)
		{
			mDB = DBUtilities.determineDB(ds);
			dbKeyId = mDB;
			setDBUtils(DBUtilities.getInstance(dbKeyId));
		}
		else dbKeyId = -1;

        if(logger.isDebugEnabled())
        {
       		logger.debug("Exit::DBSQLCmdImpl.setDataSource()" + " DB key = " + dbKeyId);
        }
	}

	public DBDataSource getDataSource()
	{
		return dbSource;
	}

	protected Integer getHelperSource()
    {
    	return mDB;
    }

    protected DBUtilities getDBUtils()
    {
        return mDBUtil;
    }

    protected void setDBUtils(DBUtilities aDBUtilities)
    {
    	mDBUtil = aDBUtilities;
    }

	public Connection getConnection() throws DBSQLCmdException
	{
		if(logger.isEntryEnabled())
		{
			logger.entry("Entry::DBSQLCmdImpl.getConnection()");
		}

		Connection conn = null;

		// A connection set through setConnection is returned as it is, and its auto-commit setting
		// is not changed.
		if(!needToCreateConnection())
		{
		   conn = mConnection;
		   if(logger.isDebugEnabled())
		   {
		      logger.debug("getConnection() - using preset connection");
		   }

		}
		else
		{
			try
			{
				if(logger.isDebugEnabled() && dbSource != null)
				{
			   		logger.debug("DBSQLCmdImpl.getConnection()"
								+ " db source = " + dbSource.toString());
				}

				// Get a DB connection.
				DataSource ds = dbSource.getDataSource();
				// A null dbSource, a null data source or a failed lookup all reach the outer catch
				// and come out as DBSQLCmdException. A null connection is returned as null.
				conn = ds.getConnection();

				if (conn != null) {

					// Auto-commit is off on return, so the caller must commit or roll back.
					try
					{
						// If the dataSource does provide transaction management, it should return a connection
						// with auto-commit off.  If not, we turn it off here.
						if (conn.getAutoCommit()) conn.setAutoCommit(false);
					}
					catch (Exception e) {

						if(logger.isDebugEnabled()) {
						 	logger.debug("DBSQLCmdImpl.getConnection()" + " exception " + e.toString(), e);
						}

						try { conn.close(); } catch (SQLException ce) { }
						// The outer catch picks this up and wraps it again. The final message is
						// the toString of this exception.
						throw new DBSQLCmdException(e.toString());
					}
				}
			} catch (Exception e) {

				if(logger.isDebugEnabled())
				{
			 		logger.debug("DBSQLCmdImpl.getConnection()"
								+ " exception " + e.toString(), e);
				}

				throw new DBSQLCmdException(e.toString());
			}
		}


		if(logger.isEntryEnabled())
		{
		  	logger.exit("Exit::DBSQLCmdImpl.getConnection()");
		}

		return conn;
	}


	/**
	 * A connection can be provided by a data source or set directly.
	 *
	 * @param aConnection the connection to use
	 *
	 * @exception InstantiationException
	 * @exception IllegalAccessException
	 */
	public void setConnection(Connection aConnection)
		throws InstantiationException,IllegalAccessException {

			// Set the connection
			mConnection = aConnection;

	}

	protected boolean needToCreateConnection()
	{
	        return mConnection == null;
   	}

  	/**
  	 * Closes whatever connection is passed in. The caller decides whether the connection is its
  	 * own to close.
  	 */
  	protected void closeConnection(Connection aConnection) throws SQLException
	{
		aConnection.close();

        if(logger.isDebugEnabled())
        {
        	logger.debug("closeConnection() - actual close");
        }

	}

}
