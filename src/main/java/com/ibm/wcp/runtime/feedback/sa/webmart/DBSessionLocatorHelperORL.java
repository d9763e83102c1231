/*
 * Supplies the Oracle form of the session-fact SQL for the inherited DBSessionLocatorHelper logic.
 * Unlike the SQL Server helper, several statements depend on the inherited batched flag.
 * Non-batched inserts draw the row ID from a sequence with nextval and read it back with currval,
 * while batched inserts and updates take every column, ID included, as parameters. The session
 * lookup uses SELECT ... FOR UPDATE, so the matching row stays locked until the transaction ends.
 * Each builder caches its result on the first call, so the flag and schema in force then decide
 * the SQL for the helper's lifetime.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class DBSessionLocatorHelperORL extends DBSessionLocatorHelper {


    //==============================================================
    // Log Setup
    //==============================================================
    private static Logger log  = new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperORL",
        "WebMart");

    private static Logger  mLogger =  new Logger(
        "com.ibm.wcp.runtime.feedback.sa.webmart.DBSessionLocatorHelperORL",
        "WebMart");

	private static final String ID_COL = "ID";

	/**
	 * Selects the row ID plus the timestamps and user needed for update processing; getQuerySQL
	 * joins it with the schema and WHERE_CLAUSE_SESSION_FACTS.
	 */
	private static final String SELECT_SESSION_FACTS = "SELECT "  +
		ID_COL+ ", FIRSTHITTIMESTMP, LASTHITTIMESTMP, USER_ID FROM ";

	/**
	 * FOR UPDATE locks the matching row until commit or rollback, so another transaction running
	 * this query for the same session identifier waits until then.
	 */
	private static final String WHERE_CLAUSE_SESSION_FACTS = "SESSION_FACTS"+
		        " WHERE SESSIONIDENTIFIER = ? FOR UPDATE";

	/**
	 * Ends with the open VALUES parenthesis; NON_BATCHED_INSERT2 completes the statement, starting
	 * with the sequence reference for ID.
	 */
	private static final String NON_BATCHED_INSERT1 = "SESSION_FACTS "+
		"(ID,LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,"+
		"entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,"+
		"referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,"+
		"Sessions,sessionIdentifier,sessiontimestmp) VALUES (";

	/**
	 * ID comes from nextval and LASTUPDATED from SYSDATE, and the remaining parameters bind in
	 * column order starting at LocalDate_ID.
	 */
	private static final String NON_BATCHED_INSERT2 =
		".SESSION_FACTS_ID.nextval, SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


	/**
	 * ID is the last column and a placeholder, so in batched mode the caller binds the ID itself
	 * as the final parameter instead of using the sequence.
	 */
	private static final String BATCHED_INSERT = "SESSION_FACTS "+
		"(LastUpdated,LocalDate_ID,LocalTimeOfDay_ID,GMTDate_ID,GMTTimeOfDay_ID,"+
		"entryResource_ID,exitResource_ID,Network_ID,UserAgent_ID,user_id,"+
		"referrer_id,firstHittimestmp,lasthittimestmp,PageViews,Hits,Duration,"+
		"Sessions,sessionIdentifier,sessiontimestmp,ID) VALUES "+
		"(SYSDATE,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET SESSION_ID = ?"+
		" WHERE ID = ? ";

	/**
	 * The database increments HITS; only LASTUPDATED and HITS change.
	 */
	private static final String NON_BATCHED_UPDATE =
		 "SESSION_FACTS SET LASTUPDATED = SYSDATE, HITS = HITS+1";

	/**
	 * Overwrites every column, HITS included, from parameters, so the caller binds the full row
	 * values in this order; there is no WHERE clause of its own.
	 */
	private static final String BATCHED_UPDATE = "SESSION_FACTS SET LASTUPDATED=SYSDATE,"+
		"LOCALDATE_ID=?,LOCALTIMEOFDAY_ID=?,GMTDATE_ID=?,GMTTIMEOFDAY_ID=?,"+
		"ENTRYRESOURCE_ID=?,EXITRESOURCE_ID=?,NETWORK_ID=?,USERAGENT_ID=?,USER_ID=?,"+
		"REFERRER_ID=?,FIRSTHITTIMESTMP=?,LASTHITTIMESTMP=?,PAGEVIEWS=?,HITS=?,"+
		"DURATION=?,SESSIONS=?,SESSIONIDENTIFIER=?,SESSIONTIMESTMP=?";

	private static final String CORRELATED_UPDATE =
	    "SESSION_FACTS SET LASTUPDATED = SYSDATE";

    private static final String UPDATE_WHERE = " WHERE ID = ?";

	// get_the ID directly
	private static final String GETID1 = "SELECT ";
	/**
	 * currval yields the value of this session's last nextval, so the ID query only works on the
	 * connection that ran the non-batched insert, after that insert.
	 */
	private static final String GETID2 = ".currval FROM DUAL ";

	private static final String COPYRIGHT ="Licensed Materials - Property of IBM\n\n"+
	"5724-B88\n\n"+
	"\u00A9 Copyright IBM Corp.  2001, 2002";

	/**
	 * DBSessionLocatorHelperORL Constructor
	 */
	public DBSessionLocatorHelperORL()
	{
		super();
	}


	/**
	 *  Provides the DBUtilities class for the helper
	 */
	protected DBUtilities getDBUtil()
	throws
		InstantiationException, IllegalAccessException
	{
		// Created lazily and reused like the SQL Server helper, but with a different numeric
		// argument to getInstance.
		if( mDBUtil == null )
		{
			mDBUtil = DBUtilities.getInstance(2);
		}
		return mDBUtil;
	}


	// ================================================================================
	//
	// DBSessionLocatorHelperORL SQL builders
	//
	// ================================================================================

	/**
	 * gets the sql to get the Id after an insert
	 */
	protected String getIDSQL()
		throws InstantiationException, IllegalAccessException
	{
		// Builds SELECT schema.sequence.currval FROM DUAL once, taking the sequence name from
		// DBUtilities for the SESSION_FACTS ID column.
		if( mGetId == null)
		{
			StringBuffer aSQL = new StringBuffer();

			aSQL.append(GETID1);
			aSQL.append(getCmd().getDataSource().getSchema());
			aSQL.append(".");
			aSQL.append(DBUtilities.getORLSequence(
					"SESSION_FACTS", ID_COL));
			aSQL.append(GETID2);
			mGetId = aSQL.toString();
		}
		return mGetId;
	}

	/**
	 * gets the sql to get back both the hit identifier
	 * and the actual information for update processing
	 */
	protected String getQuerySQL()
	{
		// Cached on the first call; the statement binds one parameter, the session identifier.
		if( mQuery == null)
		{
			mQuery = format(SELECT_SESSION_FACTS,
				getCmd().getDataSource().getSchema(),
				WHERE_CLAUSE_SESSION_FACTS);
		}
		return mQuery;
	}

	/**
	 * gets the sql to insert a new object
	 */
	protected String getInsertSQL()
	{
		if( mInsert == null)
		{
			// The batched flag is read only while the cache is empty; once mInsert is set,
			// changing the flag has no effect on the returned SQL.
			if (batched)
			{
				mInsert = format("INSERT INTO ",
					getCmd().getDataSource().getSchema(),
				BATCHED_INSERT);
			}
			else
			{
				mInsert = format(
                    getCmd().getDataSource().getSchema(),
					"INSERT INTO ",
					NON_BATCHED_INSERT1,
					NON_BATCHED_INSERT2);
			}
		}
		return mInsert;
	}

	/**
	 * gets the sql to update Hit Facts
	 */
	protected String getUpdateHitSQL()
	{
		if (mUpdateHist == null)
		{
			mUpdateHist = format("UPDATE ",
				getCmd().getDataSource().getSchema(),
				UPDATE_HIT_FACTS);
		}
		return mUpdateHist;
	}

	/**
	 * gets the sql to update Session facts
	 */
	protected String getUpdateBeginSQL()
	{
		if (mUpdateBegin == null)
		{
			// As in getInsertSQL, the flag seen on the first call fixes the choice between the
			// full-column overwrite and the HITS increment.
			if ((batched))
			{
				mUpdateBegin = format("UPDATE ",
					getCmd().getDataSource().getSchema(),BATCHED_UPDATE);
			}
			else
			{
				mUpdateBegin = format("UPDATE ",
					getCmd().getDataSource().getSchema(),NON_BATCHED_UPDATE);
			}
		}
		return mUpdateBegin;
	}

	/**
	 * gets the sql to correlate an existing object
	 */
	protected String getUpdateCorrelatedBeginSQL()
	{
		if( mUpdateCorrelatedBegin == null)
		{
			mUpdateCorrelatedBegin = format("UPDATE ",
				getCmd().getDataSource().getSchema(),CORRELATED_UPDATE);
		}
		return mUpdateCorrelatedBegin;
	}

	/**
	 * for build sql.
	 */
	protected String getUpdateWhereSQL()
	{
		// Shared by both update forms; its one parameter is the SESSION_FACTS row ID.
		return UPDATE_WHERE;
	}



   /**
	* Nothing to clean for this helper
	*/
	protected void clean()
	{
	}

    /**
     * Set bytes data element
     */
    protected void prepareSessionByteData(PreparedStatement p, int index, byte[] b)
    throws SQLException {
      if (log.isEntryEnabled())
            log.entry("DBSessionLocatorHelperORL.prepareSessionByteData");
      // A null array is bound as SQL NULL of type VARCHAR instead of being passed to setBytes.
      if (b != null) {
        p.setBytes(index, b);
      } else { 
        p.setNull(index, Types.VARCHAR);
      }
      if (log.isEntryEnabled())
            log.exit("DBSessionLocatorHelperORL.prepareSessionByteData");
    }
}
