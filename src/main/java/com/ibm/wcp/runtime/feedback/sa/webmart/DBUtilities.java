/*
 * Works out which database product a connection, data source or driver name belongs to, returns a
 * matching helper instance, and supplies small SQL and key utilities. Every determineDB overload
 * first checks the configured platform setting for the 390 variant. Otherwise it looks the
 * upper-cased driver name up in WebMartConstants.DRIVERS_TO_DB and falls back to KEY_DB2.
 * getInstance uses that result to choose between this class and DBUtilitiesDB2390, which overrides
 * mapBigInt. The static getDateID and getTimeID turn a Calendar into day and second numbers.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogSettings;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Calendar;

import javax.sql.DataSource;

public class DBUtilities
  {
  private static final String LOCKTABLE_1 = "LOCK TABLE ";
  private static final String LOCKTABLE_2 = " IN EXCLUSIVE MODE";
  private static final String UNDERSCORE = "_";
  private static final String FEEDBACK390="390_feedback";
  private static final String FBK_390 = "390";
  private static final String FEEDBACK390_UNICODE ="390_FEEDBACK_UNICODE";

  /**
   * Shared by the whole class hierarchy. It is null here and set by the DBUtilitiesDB2390 static
   * initializer, after which trace output from every instance uses that name.
   */
  protected static String CLASSNAME = null;

  private static final String METHOD_LOCK_TABLE  = "lockTable";
  private static final String METHOD_DETERMINE_DB = "determineDB"; 

  private static final String      COPYRIGHT =
    "Licensed Materials - Property of Example\n\n5724-B88\n\n" +
    "\u00a9 Copyright Example Corp.  2001, 2002";

  /**
   * Overridden in DBUtilitiesDB2390 to return DECIMAL.
   */
  public int mapBigInt() { return Types.BIGINT; }

  public void lockTable(Connection conn, String aTable)
    throws SQLException
    {
    if (Logger.isTraceEnabled(Logger.ENTRY))
      {
      Logger.traceEntry(CLASSNAME, METHOD_LOCK_TABLE, aTable);
      }

    Statement lockT = null;

    String sLockT = LOCKTABLE_1 + aTable + LOCKTABLE_2;

    try
      {
      if (Logger.isTraceEnabled(Logger.AUDIT))
        {
        Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_LOCK_TABLE,
          "lockTable()- SQL= " + sLockT);
        }
      lockT = conn.createStatement();
      lockT.execute(sLockT);
      }
    finally
      {
      // close the lock statement
     try
       {
       // A close failure is only printed, so an SQLException from execute still reaches the
       // caller.
       if (lockT != null)
         lockT.close();
       }
     catch(SQLException e)
       {
       e.printStackTrace();
       }

      if (Logger.isTraceEnabled(Logger.EXIT))
      Logger.traceExit(CLASSNAME, METHOD_LOCK_TABLE);
      }
    }

   public static Integer determineDB(String driverName)
   {
      if (Logger.isTraceEnabled(Logger.ENTRY))
         {
         Logger.traceEntry(CLASSNAME, METHOD_DETERMINE_DB, driverName); 
         }
    
      Integer iDB = WebMartConstants.KEY_DB2;
    
      if (is390DB2())
        iDB =  WebMartConstants.KEY_DB2390;
      else if (driverName != null)
        {
        Integer ii = (Integer) WebMartConstants.DRIVERS_TO_DB.get(driverName.toUpperCase());
        if (ii != null)
          iDB = ii;
        }

       if (Logger.isTraceEnabled(Logger.EXIT))
         {
         Logger.traceExit(CLASSNAME, METHOD_DETERMINE_DB, iDB);
         }

      return iDB;   
   }
   
   public static Integer determineDB(DataSource ds)
   {
      if (Logger.isTraceEnabled(Logger.ENTRY))
         {
         Logger.traceEntry(CLASSNAME, METHOD_DETERMINE_DB, ds); 
         }
    
      // Starts null so a failed lookup can be detected; it becomes KEY_DB2 at the end if nothing
      // matched.
      Integer iDB = null;
    
      if (is390DB2())
        iDB =  WebMartConstants.KEY_DB2390;
      else 
        {
        Connection c = null;
        try 
          {
          if (ds != null)
            {
            c = ds.getConnection();
            DatabaseMetaData dbmd =  c.getMetaData();
      
            String name = dbmd.getDriverName();
            if (name != null)   
              iDB = (Integer)WebMartConstants.DRIVERS_TO_DB.get(name.toUpperCase());      
            
            if (iDB == null)
              {
              String url = dbmd.getURL();
              if (url != null)
                {
                int first = url.indexOf(":");
                int second = url.indexOf(":", first + 1);
                if ((first > 0) && (second > 0))
                  {
                  String vendor = new String(url.substring(first + 1, second));
                  iDB = (Integer)WebMartConstants.DRIVERS_TO_DB.get(vendor.toUpperCase());
                  }
                }
              }
            } // end if ds != null
          } // end try
        catch (Exception e)
          {
          // Errors are printed and the method still returns the default.
          e.printStackTrace();
          } // end catch
        finally 
          {
          try
            {
            // When ds is null, c is null, and the empty catch swallows the resulting exception.
            c.close();
            }
          catch (Exception e) { }
          } // end finally    
       } // end else
       
       if (iDB == null)
          iDB = WebMartConstants.KEY_DB2;       
        
      if (Logger.isTraceEnabled(Logger.EXIT))
        {
        Logger.traceExit(CLASSNAME, METHOD_DETERMINE_DB, iDB);
        }

      return iDB;   
   }

  public static Integer determineDB(Connection conn)
    {
    if (Logger.isTraceEnabled(Logger.ENTRY))
      {
      Logger.traceEntry(CLASSNAME, METHOD_DETERMINE_DB); 
      }

    Integer iDB = WebMartConstants.KEY_DB2;

    if (is390DB2())
      iDB =  WebMartConstants.KEY_DB2390;
    else
      {
      try
        {
        // The caller keeps ownership of conn; it is not closed here.
        DatabaseMetaData dmd = conn.getMetaData();
        String driverName = dmd.getDriverName();
        if (Logger.isTraceEnabled(Logger.AUDIT))
          {
          Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_DETERMINE_DB, 
            "driver = " + driverName);
          }

        // A null driver name throws here, which the catch logs, leaving KEY_DB2.
        driverName = driverName.toUpperCase();
        Integer ii = (Integer)WebMartConstants.DRIVERS_TO_DB.get(driverName);
        // Exact map match first, then substring checks for DB2, ORACLE and INFORMIX; anything else
        // keeps KEY_DB2.
        if (ii != null)
          iDB = ii;
        else if (driverName.indexOf("DB2") >= 0)
          iDB = WebMartConstants.KEY_DB2;
        else if (driverName.indexOf("ORACLE") >= 0)
          {
          iDB = WebMartConstants.KEY_ORL;
          }
        else if( driverName.indexOf("INFORMIX")>=0)
        {
          iDB=WebMartConstants.KEY_INFORMIX;
         }
        }
      catch (Exception e)
        {
          Logger.trace(Logger.ERROR, CLASSNAME, METHOD_DETERMINE_DB, e.toString());
        }
      }

    if (Logger.isTraceEnabled(Logger.EXIT))
      {
      Logger.traceExit(CLASSNAME, METHOD_DETERMINE_DB, iDB);
      }

    return iDB;
    }

    public static long getDateID(Calendar dt)
    {
        // Worked example: 1 Jan 1995 gives 0 + 1 + 0 = 1, and 1 Jan 1996 gives 365 + 1 + 0 = 366.
        // 1 Jan 1997 gives 730 + 1 + 1 = 732, the extra day being 29 Feb 1996.
        int year = dt.get(Calendar.YEAR);
        //Count leap days of earlier years only; DAY_OF_YEAR already covers the current year.
        int leapyearbonusdays = (year-1993)/4;
        //find out the day of the year (1 - 366)
        return ((year - 1995)*365) + dt.get(Calendar.DAY_OF_YEAR) + leapyearbonusdays;
    }

    /**
     * Seconds since midnight: 13:05:30 gives 46800 + 300 + 30 = 47130.
     */
    public static long getTimeID(Calendar dt)
    {
        //hour * 3600 + minute * 60 + second
        return ((dt.get(Calendar.HOUR_OF_DAY) * 3600)  + (dt.get(Calendar.MINUTE) * 60) +  dt.get(Calendar.SECOND));
    }

    public static DBUtilities getInstance(int iDBKey) throws InstantiationException, IllegalAccessException 
    {
      DBUtilities aDBUtilities = null;

      // Only the literal key 1 selects the DB2390 helper; every other key gets this base class.
      if (iDBKey == 1)
        aDBUtilities = new DBUtilitiesDB2390();
      else
        aDBUtilities = new DBUtilities();

      return aDBUtilities;
    }

    public static DBUtilities getInstance(Connection conn) throws InstantiationException, IllegalAccessException
    {
        // Opens no connection itself; determineDB(conn) reads the metadata of the connection
        // passed in.
        return getInstance((determineDB(conn)).intValue());
    }

    public static String getORLSequence(String aTable, String aColumn)
    {
      // Joins table and column with an underscore, so ORDERS and ID give ORDERS_ID.
      return (aTable + UNDERSCORE + aColumn);
    }

    public static boolean is390DB2()
    {
      boolean result =  false;

      String dbspec = LogSettings.getInstance().getDBPlatform();
      if (dbspec!=null)
      {
        // Exact, case-sensitive match against the two 390 platform values; a null setting gives
        // false.
        if (dbspec.equals(FEEDBACK390) || dbspec.equals(FBK_390)) {
          result = true;
        }

      }
      return result;
    }

  }
