package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Overrides the SQL statements used by DBHitLocatorHelper for this database.
 */
public class DBHitLocatorHelperCS extends DBHitLocatorHelper
{
    /**
	 * 
	 */
	public DBHitLocatorHelperCS() {
		super();
		// CLASSNAME is static and starts out null, so the first instance built fills it from its
		// runtime class and later instances reuse that value.
		if (CLASSNAME == null) {
        	CLASSNAME = getClass().getName(); 
        }					
        // Entry and exit are traced back to back because the constructor does no work of its own
        // between them.
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }			
	}
/**
     * SQL Does an insert into the DB
     */
    private static final String INSERT_SQL = "HIT_FACTS (" +
                       "LASTUPDATED, " +
                       "SESSION_ID, " +
                       "LOCALDATE_ID, " +
                       "LOCALTIMEOFDAY_ID, " +
                       "GMTDATE_ID, " +
                       "GMTTIMEOFDAY_ID, " +
                       "RESOURCE_ID, " +
                       "REFERRER_ID, " +
                       "PROTOCOL_ID, " +
                       "REFPROTOCOL_ID, " +
                       "RETURNCODE_ID, " +
                       "HITS, " +
                       "PAGEVIEWS, " +
                       "BYTES, " +
                       "TIMETAKEN, " +
                       "HTTPVERSION_ID, " +
                       "STATUS_ID, " +
                       "JS_ID, " +
                       "COOKIESSTATUS_ID, " +
                       "CORRELATIONKEY, " +
                       "HITTIMESTMP, " +
                       "RECORDTYPE " +
                       ") VALUES ( CURRENT TIMESTAMP,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";

    
    /**
     * Gets the key of the last row inserted
     */
    private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    /**
     * The schema is placed between GET_ID_SQL1 and GET_ID_SQL2 as a quoted string argument, not as
     * an identifier. For schema WEBMART the text reads VALUES
     * ConnectionInfo::lastAutoincrementValue( 'WEBMART', 'HIT_FACTS', 'ID' ).
     */
    private static final String GET_ID_SQL2 = "', 'HIT_FACTS', 'ID' )";
    
  /**
     * Updates the LASTUPDATED timestamp on the HIT_FACTS table. Appended
     * to the schema in getUpdateSQL().
     */
    private static final String UPDATE_HIT_FACTS = "HIT_FACTS SET LASTUPDATED = CURRENT TIMESTAMP";


  /**
       * SQL tail for looking up the calendar ID of a date.
       */
      private static final String CALENDAR_SQL = "CALENDAR WHERE \"MONTH\" = ? AND \"DAY\" = ? AND \"YEAR\" = ?";

      /**
       * SQL tail for looking up the time of day ID of a time.
       */
      private static final String TIMEOFDAY_SQL = "TIMEOFDAY WHERE \"HOUR\" = ? AND \"MINUTE\" = ? AND \"SECOND\" = ?";
        
    /**
     * SQL used to do an update
     */
    private String update_sql = null;
  /**
     * Standard logging
     */
    private static Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperCS",
                                              "WebMart");

    
    
    /*
     * Class Name.
     */
    private static String CLASSNAME = null;


	// For Trace Purpose
    private static final String METHOD_CTOR = "DBHitLocatorHelperCS";


    private static final String METHOD_GET_LOGGER = "getLogger";

	// For Trace Purpose
    private static final String METHOD_GET_ID_STMT = "getIDStmt";
    private static final String METHOD_GET_INSERT_SQL = "getInsertSQL";
    private static final String METHOD_GET_UPDATE_SQL = "getUpdateSQL";
    private static final String METHOD_GET_DATE_SQL = "getDateSQL";
    private static final String METHOD_GET_TIME_SQL = "getTimeSQL";


     
    /**
     * Gets the statement that returns the ID of the last inserted hit
     * @return String getID
     */
    protected String getIDStmt()
      {
        // Entry and exit are checked against separate trace levels, so either one can appear
        // without the other.
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
          {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
          }            
          // The statement is built on the first call only. The schema is read at that point, and
          // every later call returns the same text.
          if (mID == null)
          {
                mID = new StringBuffer()
                                .append(GET_ID_SQL1) 
                                .append(getCmd().getDataSource().getSchema())
                                .append(GET_ID_SQL2)
                                .toString();  
          }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
          {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);         
          }

        return mID;
      }    
   
    /**
     * The SQL statement to use for insertion, with the schema prepended
     * @return Sql to use
     */
    protected String getInsertSQL()
    {
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
          {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_SQL);
          }  
        if (mInsert == null)
        {
            // The ID column is left out of the column list, so this statement never supplies it.
            // LASTUPDATED comes from CURRENT TIMESTAMP, and the 21 placeholders bind SESSION_ID
            // through RECORDTYPE in the listed order.
            mInsert = format("INSERT INTO ", getCmd().getDataSource().getSchema(), INSERT_SQL);
        }

        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
          {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_SQL, mInsert);
          }      
        
        return mInsert;
    }

    /**
     * The SQL statement to use for updation, with the schema
     * pre-pended 
     * @return Sql to use
     */
    protected String getUpdateSQL()
    {
         if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
           {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_UPDATE_SQL);
           }  
           // Cached like the other statements, so the schema is read only on the first call.
           if (mUpdate == null)
           {
              mUpdate = format("UPDATE ", getCmd().getDataSource().getSchema(), UPDATE_HIT_FACTS);  
           }

         if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
           {
             com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_UPDATE_SQL, mUpdate);
           }      

         return mUpdate;
    }

    
    /**
     * Batched IDs are not used here, this is a no-op as a result.
     * @param ins The insert statement
     * @param index The batch id
     */
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException
    {
        // nothing to set
    }

    /**
     * Gets the SQL that looks up the calendar ID for a date.
     * @return Sql to use
     */
    protected String getDateSQL()
      {
             
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
          {
             com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_DATE_SQL);
          }

          if (mGetDate == null)
          {
              // The three placeholders are bound in MONTH, DAY, YEAR order. The column names are
              // double-quoted, so they must match the table's upper-case names exactly.
              mGetDate = format("SELECT ID FROM ", getCmd().getDataSource().getSchema(), CALENDAR_SQL);
          }
          
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
          {
           com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_DATE_SQL, mGetDate);
          }        
          return mGetDate;        
      }

    /**
     * Gets the SQL that looks up the time of day ID for a time.
     * @return Sql to use
     */
    protected String getTimeSQL()
      {
         if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
          {
            com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_TIME_SQL);
          }

          if (mGetTime == null)
          {
              // The three placeholders are bound in HOUR, MINUTE, SECOND order. As in the calendar
              // lookup, the quoted names must match exactly.
              mGetTime = format("SELECT ID FROM ", getCmd().getDataSource().getSchema(), TIMEOFDAY_SQL);
          }
          
        if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
          {
            com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_TIME_SQL, mGetTime);
          }

        return mGetTime;
      }


    /** 
     * The copyright notice (Do NOT localize)
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n" +
        "\u00A9 Copyright Example Corp.  2001, 2002";
}
