package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * SQL Server variant of the hit fact helper. The database assigns the ID column on insert, and
 * GET_ID_SQL reads it back afterwards.
 */
public class DBHitLocatorHelperMSSQL extends DBHitLocatorHelper
{

   //Insert SQL
   //Non batched insert
   private static final String INSERT_SQL =
    "HIT_FACTS (LASTUPDATED, SESSION_ID, LOCALDATE_ID, LOCALTIMEOFDAY_ID, GMTDATE_ID, GMTTIMEOFDAY_ID, RESOURCE_ID, REFERRER_ID, PROTOCOL_ID, REFPROTOCOL_ID, "+
    "RETURNCODE_ID, HITS, PAGEVIEWS, BYTES, TIMETAKEN, HTTPVERSION_ID, STATUS_ID, JS_ID, COOKIESSTATUS_ID, CORRELATIONKEY, HITTIMESTMP, RECORDTYPE ) VALUES ( GETUTCDATE(),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";

   private static final String GET_ID_SQL =
    "SELECT @@IDENTITY AS LAST_ID";

   /**
    * getUpdateSQL prefixes this with UPDATE and the schema. LASTUPDATED comes from server UTC
    * time, as in the insert.
    */
   private static final String UPDATE_HIT_FACTS =
   "HIT_FACTS SET LASTUPDATED = GETUTCDATE()";

   /**
    * Built on the first getUpdateSQL call and reused after that. The schema read at that moment
    * stays in the text.
    */
   private String update_sql = null;

   /**
    * Declare the class name for logging
    */
   private static String CLASSNAME = null;

   /**
    * Method names for logging
    */
   private static final String METHOD_CTOR =
                   "DBHitLocatorHelperMSSQL";
   private static final String METHOD_GET_LOGGER =
                   "getLogger";
   private static final String METHOD_GET_ID_STMT =
                   "getIDStmt";
   private static final String METHOD_GET_INSERT_STATEMENT =
                   "getInsertStatement";
   private static final String METHOD_GET_INSERT_SQL =
                   "getInsertSQL";
   private static final String METHOD_GET_UPDATE_SQL =
                   "getUpdateSQL";

   static private Logger logger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBHitLocatorHelperMSSQL", "WebMart");

   /**
    * Copyright notice
    */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM" +
      "\n\n" +
      "5724-B88" +
      "\n\n" +
      "\u00A9 Copyright IBM Corp.  2001, 2002";

   /**
    * Default Constructor
    */
   public DBHitLocatorHelperMSSQL() {

      // Initialize the class name used for tracing
      if (CLASSNAME == null) {
         // CLASSNAME is static, so the first instance created sets it. If a subclass were built
         // first, its name would label traces from every instance.
         CLASSNAME = getClass().getName();
      }

      // Entry and exit are traced together because the constructor does nothing else.
      if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
         com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
         com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
      }
   }

   /**
    * Returns the ID statement
    *
    * @return String -the id statement
    */
   protected String getIDStmt() {

      // Trace the entry into and exit from the method
      if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRYEXIT)) {
         com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);
         com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, GET_ID_SQL);
      }

      return GET_ID_SQL;

   }

   /**
    * Returns the insert sql statement
    *
    * @return String - the sql insert statement
    */
   protected String getInsertSQL() {

      // Trace the entry into the method
      if(com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
         com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_INSERT_SQL);
      }

      //If the statement is null then build the default insert sql statement
      if(mInsert == null) {
         // The text is cached in mInsert. LASTUPDATED has no parameter, so callers bind the
         // remaining columns in the order listed.
         mInsert = format( "INSERT INTO ", getCmd().getDataSource().getSchema(), INSERT_SQL);
      }

      // Trace the exit from the method
      if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
        com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_INSERT_SQL, mInsert);
      }

      return mInsert;
   }

   /**
    * Returns the sql statement for an update
    *
    * @return String - the update statement
    */
   protected String getUpdateSQL() {

      // Trace the entry into the method
      if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
         com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME,
                METHOD_GET_UPDATE_SQL);
      }

      if(update_sql == null) {
         update_sql = format("UPDATE ", getCmd().getDataSource().getSchema(), UPDATE_HIT_FACTS);
      }

      // Trace the exit from the method
      if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT)) {
         com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_UPDATE_SQL, update_sql);
      }

      return update_sql;
   }

   /**
    * Batching stays off, so each insert is a single row and its ID can be read back with
    * GET_ID_SQL.
    */
   public void setBatched(boolean doBatching) {
        // Batching is not supported here; the request is ignored
        return;
    }
}
