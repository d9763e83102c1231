/*
 * Holds string keys for error conditions, and each constant's value is the same as its own name.
 */
package com.ibm.wps.pdm.util.message;

public class PDMErrorConstants {

  public static final String ITEM_EXISTS = "ITEM_EXISTS";

  public static final String INVALID_PATH = "INVALID_PATH";

  public static final String ACCESS_DENIED = "ACCESS_DENIED";

  public static final String PATH_NOT_FOUND = "PATH_NOT_FOUND";
  
  public static final String STALE_VALUE = "STALE_VALUE";

}
