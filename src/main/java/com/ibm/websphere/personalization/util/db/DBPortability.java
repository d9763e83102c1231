package com.ibm.websphere.personalization.util.db;

import com.ibm.wcm.utils.Logger;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
* Class to hide differences between database implementations from
* developers
* 
*/
public class DBPortability {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";
  private static final String copyright = 
    "Licensed Materials - Property of Example Vendor\n"+
    "\n"+
    "5724-B88\n"+
    "\n"+
    "\u00a9 Copyright Example Vendor  2001, 2002";

  /**
   * The values are not in declaration order but each of 0 to 12 is used once, so callers must
   * compare against these names rather than rely on ordering.
   */
  public static final int UNKNOWN = 0;

  public static final int DB2_NT        = 1;
  public static final int DB2_AS400     = 2;
  public static final int INSTANTDB     = 3;

  public static final int DB2_AIX       = 9;
  public static final int DB2_SUN       = 10;
  public static final int DB2_HPUX      = 11;

  public static final int ORACLE = 4;
  public static final int SYBASE = 5;
  public static final int DB2_CONNECT = 6;
  public static final int MICROSOFT_SQLSERVER = 7;
  public static final int INFORMIX = 8;
  public static final int CLOUDSCAPE = 12;

  /**
   * Normalized error codes use the DB2 values; normalizeErrorCode maps other vendors' codes onto
   * these three.
   */
  public static final int DUPLICATE_KEY_ERROR_CODE = -803;
  public static final int TABLE_ALREADY_EXISTS_ERROR_CODE = -601;
  public static final int TABLE_DOES_NOT_EXIST_ERROR_CODE = -204;

  /**
  * Method getDBCode.
  * @param dbMetaData
  * @return int
  * This method provides a generic mechanism for determining the type of
  * database connected to based upon the database product name returned
  * from the connection MetaData.  It is only capable of detecting a few
  * of the most popular databases, but can certainly be extended to support
  * more.
  * The returned code will be one of this class's static identifiers.
  */
  public static int getDBCode(DatabaseMetaData dbMetaData) throws SQLException {
    // getDBCode never returns UNKNOWN: a null, empty or unrecognized product name falls through to
    // DB2_NT.
    String dbProductName = dbMetaData.getDatabaseProductName();

    if (Logger.isTraceEnabled(Logger.L3))
      Logger.trace(
        Logger.L3,
        DBPortability.class.getName(),
        "getDBCode",
        dbProductName);

    if (dbProductName == null)
      dbProductName = "";

    // The upper-cased name must equal one of the literals exactly, except for the SQL Server,
    // Informix and DB2J/Cloudscape tests, which also match when the name has other text around it.
    dbProductName = dbProductName.toUpperCase();

    if (dbProductName.equals("INSTANTDB")) {
      return INSTANTDB;
    } else if (dbProductName.equals("DB2/NT")) {
      return DB2_NT;
    } else if (dbProductName.equals("DB2/SUN")) {
      return DB2_SUN;
    } else if (dbProductName.equals("DB2/6000")) {
      return DB2_AIX;
    } else if (dbProductName.equals("DB2/HPUX")) {
      return DB2_HPUX;
    } else if ((dbProductName.equals("DB2 UDB FOR AS/400")) ||
               (dbProductName.toUpperCase().equals("DB2/400 SQL"))) {
      return DB2_AS400;
    } else if (dbProductName.equals ("ORACLE")) {
      return ORACLE;
    } else if (dbProductName.equals ("SYBASE SQL SERVER")) {
      return SYBASE;
    } else if (dbProductName.equals("DB2")) {
      return DB2_CONNECT;
    } else if (dbProductName.indexOf("MICROSOFT SQL SERVER") != -1) {
      return MICROSOFT_SQLSERVER;   
    } else if (dbProductName.indexOf("INFORMIX") != -1) {
      return INFORMIX;
    } else if ((dbProductName.indexOf("DB2J") != -1) ||      
               (dbProductName.indexOf("CLOUDSCAPE") != -1)) {
      return CLOUDSCAPE;
    } else {
      // Unrecognized products are treated as DB2 on NT.
      return DB2_NT;
    }
  }

  //normalize the vendor error codes to DB2 error codes.
  public static int normalizeErrorCode (
    SQLException sqlException, int dbVendorCode ) {

    if (Logger.isTraceEnabled(Logger.L3))
      Logger.trace(
        Logger.L3,
        DBPortability.class.getName(),
        "normalizeErrorCode",
          "vendorCode="+dbVendorCode+";errorCode="+
          sqlException.getErrorCode()+";sqlState="+
          sqlException.getSQLState()+";message="+
          sqlException.getMessage()+";class="+
          sqlException.getClass().getName());

    // dbVendorCode is expected to be a getDBCode result. A code with no mapping is returned
    // unchanged, so callers must compare only against the three constants above.
    int errorCode = sqlException.getErrorCode();

    switch (dbVendorCode) {
      case INFORMIX:
        switch (errorCode) {
          case -268:
            //unique constraint violation
            return DUPLICATE_KEY_ERROR_CODE;
          case -310:
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          case -206:
            //table/view not found
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
        }

        break;

      case MICROSOFT_SQLSERVER:
        switch (errorCode) {     
          case 2714:
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          // Cases 3701, 4902 and 208 fall through to the same return, so all three mean table or
          // view does not exist.
          case 3701:
            //table/view did not exist
          case 4902:
            //cannot drop table or view - does not exist
          case 208:
            //table/view does not exist
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
          case 2627:
            //duplicate key
            return DUPLICATE_KEY_ERROR_CODE;
          default:
            break;
        }
        break;

      case SYBASE:
        switch (errorCode) {
          case 2714:
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          case 3701:
            //table/view did not exist
          case 208:
            //table/view does not exist
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
          case 2601:
            //duplicate key
            return DUPLICATE_KEY_ERROR_CODE;
          default:
            break;
        }
        break;

      case CLOUDSCAPE:
        // Cloudscape is matched on its trimmed SQLState, not the vendor error code. With a null
        // SQLState nothing is mapped, and error code 20000 counts as table-exists only when an
        // SQLState is present.
        String sqlState = sqlException.getSQLState();
        if (sqlState != null)
          sqlState = sqlState.trim();

        if (sqlState != null) {
          if (sqlState.equals("42X33") ||
              sqlState.equals("23L01") ||
              sqlState.equals("X0R0Y") ||
              sqlState.equals("23500") ||
              sqlState.equals("01504")) {
            //duplicate key
            return DUPLICATE_KEY_ERROR_CODE;
          } else if (sqlState.equals("42X05") ||
                     sqlState.equals("X0X05")) {
            //table/view does not exist
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
          } else if (sqlState.equals("X0Y32") ||
                     (errorCode == 20000)) {
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          }
        }

        break;

      case ORACLE:
        switch (errorCode) {
          case 942:
            //table or view does not exist
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
          case 955:
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          case 1:
            //duplicate key
            return DUPLICATE_KEY_ERROR_CODE;
          default:
            break;
        }
        break;

      // All DB2 variants, InstantDB and UNKNOWN land here; their codes already use the DB2 values,
      // so the three cases return them unchanged.
      default:
        switch (errorCode) {
          case DUPLICATE_KEY_ERROR_CODE:
            //duplicate key
            return DUPLICATE_KEY_ERROR_CODE;
          case TABLE_ALREADY_EXISTS_ERROR_CODE:
            //table already exists
            return TABLE_ALREADY_EXISTS_ERROR_CODE;
          case TABLE_DOES_NOT_EXIST_ERROR_CODE:
            //table/view does not exist
            return TABLE_DOES_NOT_EXIST_ERROR_CODE;
          default:
            break;
        }
        break;
    }

    return errorCode;
  }

}
