package com.ibm.wps.config.db.util;

/**
 * Database type codes are compared against Database.getDbType().
 */
public final class DatabaseTransferConstants {

  //***Statics used for the database objects***//

  //Defaults used for the databases
  public static final int DEFAULT_COMMIT_FREQUENCY = 250; 
  public static final int DEFAULT_BATCH_SIZE = 50;
  public static final int DEFAULT_FETCH_SIZE = -1;
  
  //Database Types
  public static final int CLOUDSCAPE = 0;
  public static final int DB2 = 1;
  public static final int DB2_ZOS = 2;
  public static final int DB2_ISERIES = 3;
  public static final int ORACLE = 4;
  public static final int SQLSERVER = 5;
  public static final int INFORMIX = 6;
  
  //Cascading Delete Types
  public static final int NO_ACTION = 1;
  public static final int CASCADE = 2;
  public static final int SET_NULL = 3;
  public static final int RESTRICT = 4;
  public static final int SET_DEFAULT = 5;

  //Misc variables
  public static final String NULL_OBJ = "<NULL>";
  /**
   * The index equals the nibble value (0..15). byteArrayToHexString depends on this order.
   */
  public static final String HEX_CHARS = "0123456789ABCDEF";
}
