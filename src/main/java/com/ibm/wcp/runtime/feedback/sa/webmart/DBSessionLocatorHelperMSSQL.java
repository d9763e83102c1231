/*
 * Supplies the SQL Server form of the session-fact SQL that the inherited DBSessionLocatorHelper
 * logic runs. The insert leaves the row ID to the database and stamps LASTUPDATED with
 * GETUTCDATE(), and SELECT @@IDENTITY then reads that ID back. The remaining statements update
 * SESSION_FACTS and HIT_FACTS. Each getter builds its statement once through format from the data
 * source schema, then caches it in an inherited field, so the schema is read only on the first
 * call per instance. Batching and locking are off here: setBatched ignores its argument and
 * doLocks only traces.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBSessionLocatorHelperMSSQL extends DBSessionLocatorHelper {

	/**
	 * Returned by getUpdateWhereSQL; the leading space lets it follow a SET clause directly, and
	 * its single parameter is the SESSION_FACTS row ID.
	 */
	private static final String UPDATE_WHERE = " WHERE ID = ?";
    // get_the ID directly
    private static final String GET_ID_SQL = "SELECT @@IDENTITY AS LAST_ID";


	/**
	 * The ID column is absent, so the database assigns it and GET_ID_SQL reads it back on the same
	 * connection; LASTUPDATED is set server-side in UTC, and parameters bind in the listed column
	 * order starting at LOCALDATE_ID.
	 */
	private static final String INSERT_SQL =
			"SESSION_FACTS (LASTUPDATED, LOCALDATE_ID, LOCALTIMEOFDAY_ID"+
			", GMTDATE_ID, GMTTIMEOFDAY_ID, ENTRYRESOURCE_ID"+
			", EXITRESOURCE_ID, NETWORK_ID, USERAGENT_ID"+
			", USER_ID, REFERRER_ID, FIRSTHITTIMESTMP"+
			", LASTHITTIMESTMP, PAGEVIEWS, HITS"+
			", DURATION, SESSIONS, SESSIONIDENTIFIER, SESSIONTIMESTMP)"+
			" VALUES (GETUTCDATE()"+
			",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * HITS is incremented by the database rather than bound as a parameter, and the statement has
	 * no WHERE clause of its own, so alone it would touch every SESSION_FACTS row.
	 */
	private static final String UPDATE_SQL =
			"SESSION_FACTS SET LASTUPDATED = GETUTCDATE(), HITS = HITS+1";

	/**
	 * Unlike UPDATE_SQL, this leaves HITS unchanged and only refreshes LASTUPDATED.
	 */
	private static final String UPDATE_CORRELATED =
		    "SESSION_FACTS SET LASTUPDATED = GETUTCDATE()";

	// used in all cases...
	private static final String WHERE_CLAUSE_HIT_FACTS =
			"HIT_FACTS SET SESSION_ID = ? WHERE ID = ? ";

	/**
	 * Static, so it is set once from the runtime class of the first instance built and then used
	 * as the class name in trace output by every instance.
	 */
	private static String CLASSNAME=null;

	private static final String METHOD_CTOR=
		"DBSessionLocatorHelperMSSQL";
	private static final String METHOD_GET_DB_UTIL =
		"getDBUtil";
	private static final String METHOD_GET_ID_STMT =
		"getIDSQL";
	private static final String METHOD_GET_INSERT_SQL =
		"getInsertSQL";
	private static final String METHOD_GET_UPDATE_HIT_SQL =
		"getUpdateHitSQL";
	private static final String METHOD_GET_UPDATE_BEGIN_SQL =
		"getUpdateBeginSQL";
	private static final String METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL=
		"getUpdateCorrelatedBeginSQL";
	private static final String METHOD_DO_LOCKS =
		"doLocks";

	//************************************************************************
	// LOGGING UTILITIES
	//************************************************************************

	private static Logger logger = new Logger(
		"com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperMSSQL", // name of this class
		"WebMart"); // name of the subcomponent

	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM\n\n" +
	"5724-B88\n\n" +
	"\u00a9 Copyright IBM Corp.  2001, 2002";


	/**
	 * DBSessionLocatorHelperMSSQL Constructor
	 */
	public DBSessionLocatorHelperMSSQL()
	{
		super();
		// Only the first construction assigns the name; later instances, including any subclass
		// instances, reuse whatever was stored first.
		if (CLASSNAME == null)
		{
			CLASSNAME = getClass().getName();
		}

		// Entry and exit are traced under one ENTRYEXIT check because the constructor does nothing
		// between them.
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_CTOR);
			
			
			
			
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_CTOR);
		}
	}

	// =======================================================
	// override methods...
	// =======================================================
	/**
	 *  Provides the DBUtilities class for the helper.
	 *  Just get the correct class for the data source
	 */
	protected DBUtilities getDBUtil()
	throws
		InstantiationException, IllegalAccessException
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_DB_UTIL);
		}
		// Created on the first call and kept in the inherited field, so later calls return the
		// same object; if getInstance throws, the field stays null and the next call tries again.
		if( mDBUtil == null )
		{
			mDBUtil = DBUtilities.getInstance(3);
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_DB_UTIL);
		}
		return mDBUtil;
	}

	/**
	 * gets the sql to get the Id after an insert
	 */
	protected String getIDSQL()
		throws InstantiationException, IllegalAccessException
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_ID_STMT);
		}
		// The statement has no schema part, so it is cached without consulting the data source;
		// @@IDENTITY returns the last identity value made in the current session, so it must run
		// on the insert's connection, after the insert.
		if (mGetId == null)
		{
			mGetId = GET_ID_SQL;
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_ID_STMT, mGetId);
		}
		return mGetId;
	}

	/**
	 * gets the sql to insert a new object
	 */
	protected String getInsertSQL()
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_INSERT_SQL);
		}
		// Built on the first call only, from the schema of the command's data source, so getCmd()
		// must already return a command with a data source, and a later schema change is not
		// picked up.
		if( mInsert == null)
		{
			mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(),
				INSERT_SQL);
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_GET_INSERT_SQL, mInsert);
		}
		return mInsert;
	}

	/**
	 * gets the sql to update Hit Facts
	 */
	protected String getUpdateHitSQL()
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_UPDATE_HIT_SQL);
		}
		// Same build-once pattern; the resulting statement binds the session ID first and the
		// HIT_FACTS row ID second.
		if (mUpdateHist == null)
		{
			mUpdateHist = format(
				"UPDATE ",
				getCmd().getDataSource().getSchema(),
				WHERE_CLAUSE_HIT_FACTS);
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(
				CLASSNAME,
				METHOD_GET_UPDATE_HIT_SQL,
				mUpdateHist);
		}
		return mUpdateHist;
	}

	/**
	 * gets the sql to update Session facts
	 */
	protected String getUpdateBeginSQL()
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_GET_UPDATE_BEGIN_SQL);
		}
		// Cached per instance like the insert; the schema is read only if the field is still null.
		if (mUpdateBegin == null)
		{
			mUpdateBegin = format(
				"UPDATE ",
			    getCmd().getDataSource().getSchema(),
			    UPDATE_SQL);
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(
				CLASSNAME,
				METHOD_GET_UPDATE_BEGIN_SQL,
				mUpdateBegin);
		}
		return mUpdateBegin;
	}

	/**
	 * gets the sql to correlate an existing object
	 */
	protected String getUpdateCorrelatedBeginSQL()
	{
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
		{
			com.ibm.wcm.utils.Logger.traceEntry(
				CLASSNAME,METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL);
		}
		// Built once per instance in the same way as getUpdateBeginSQL, but from the
		// LASTUPDATED-only fragment.
		if( mUpdateCorrelatedBegin == null)
		{
			mUpdateCorrelatedBegin = format(
				"UPDATE ",
				getCmd().getDataSource().getSchema(),
				UPDATE_CORRELATED);
		}
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
		{
			com.ibm.wcm.utils.Logger.traceExit(
				CLASSNAME,
				METHOD_GET_UPDATE_CORRELATED_BEGIN_SQL,
				mUpdateCorrelatedBegin);
		}
		return mUpdateCorrelatedBegin;
	}

	/**
	 * for build sql.
	 */
	protected String getUpdateWhereSQL()
	{
		return UPDATE_WHERE;
	}


	/**
	 * No table locking is done for this data source; only traces entry and exit.
	 */
	public void doLocks()
		throws Exception
	{
		// No statement is issued here, so this method does not serialise concurrent writers to
		// SESSION_FACTS.
		if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT))
		{
			com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,METHOD_DO_LOCKS);
			com.ibm.wcm.utils.Logger.traceExit(CLASSNAME,METHOD_DO_LOCKS);
		}
	}


	//===================================================
	// Updates are not batched; the flag is ignored
	//===================================================
	public void setBatched(boolean aBatchFlag)
	{
	}

}
