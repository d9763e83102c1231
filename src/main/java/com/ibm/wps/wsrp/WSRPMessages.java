package com.ibm.wps.wsrp;

import com.ibm.wps.util.MessageCode;

/**
 * The <code>WSRPMessages</code> class contains the message definitions used for WSRP.
 */
public final class WSRPMessages
{  
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2003 - " + 
    "All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   
  /**
   * Passed as the resource name to every MessageCode below, together with this class's loader.
   * Each constant's third argument repeats its own field name, so renaming a field does not change
   * that key string.
   */
  private static final String RESOURCE = "com.ibm.wps.wsrp.WSRPMessages";
  
  /**
   * Access denied. 
   */
  public static final MessageCode ACCESS_DENIED = new MessageCode("WSRP1100E", RESOURCE, "ACCESS_DENIED", WSRPMessages.class.getClassLoader());
  
  /**
   * Invalid Parameter(s), the set of parameters is not consistent. 
   */
  public static final MessageCode INCONSISTENT_PARAMETERS = new MessageCode("WSRP1101E", RESOURCE, "INCONSISTENT_PARAMETERS", WSRPMessages.class.getClassLoader());
  
  /**
   * Invalid Registration. 
   */
  public static final MessageCode INVALID_REGISTRATION = new MessageCode("WSRP1102E", RESOURCE, "INVALID_REGISTRATION", WSRPMessages.class.getClassLoader());

  /**
   * Invalid Cookie. 
   */
  public static final MessageCode INVALID_COOKIE = new MessageCode("WSRP1103E", RESOURCE, "INVALID_COOKIE", WSRPMessages.class.getClassLoader());
  
  /**
   * Invalid Handle. 
   */
  public static final MessageCode INVALID_HANDLE = new MessageCode("WSRP1104E", RESOURCE, "INVALID_HANDLE", WSRPMessages.class.getClassLoader());
  
  /**
   * Invalid Session. 
   */
  public static final MessageCode INVALID_SESSION = new MessageCode("WSRP1105E", RESOURCE, "INVALID_SESSION", WSRPMessages.class.getClassLoader());
  
  /**
   * Invalid User Category. 
   */
  public static final MessageCode INVALID_USER_CATEGORY = new MessageCode("WSRP1106E", RESOURCE, "INVALID_USER_CATEGORY", WSRPMessages.class.getClassLoader());
  
  /**
   * Missing Parameter(s). 
   */
  public static final MessageCode MISSING_PARAMETERS_1 = new MessageCode("WSRP1107E", RESOURCE, "MISSING_PARAMETERS_1", WSRPMessages.class.getClassLoader());
  
  /**
   * Operation failed. 
   */
  public static final MessageCode OPERATION_FAILED = new MessageCode("WSRP1108E", RESOURCE, "OPERATION_FAILED", WSRPMessages.class.getClassLoader());
  
  /**
   * Portlet State change required. 
   */
  public static final MessageCode PORTLET_STATE_CHANGE_REQUIRED = new MessageCode("WSRP1109E", RESOURCE, "PORTLET_STATE_CHANGE_REQUIRED", WSRPMessages.class.getClassLoader());
  
  /**
   *  Unsupported Locale. 
   */
  public static final MessageCode UNSUPPORTED_LOCALE = new MessageCode("WSRP1110E", RESOURCE, "UNSUPPORTED_LOCALE", WSRPMessages.class.getClassLoader());
  
  /**
   *  Unsupported MIME Type. 
   */
  public static final MessageCode UNSUPPORTED_MIME_TYPE = new MessageCode("WSRP1111E", RESOURCE, "UNSUPPORTED_MIME_TYPE", WSRPMessages.class.getClassLoader());
  
  /**
   *  Unsupported Mode. 
   */
  public static final MessageCode UNSUPPORTED_MODE = new MessageCode("WSRP1112E", RESOURCE, "UNSUPPORTED_MODE", WSRPMessages.class.getClassLoader());
  
  /**
   *  Unsupported Window State. 
   */
  public static final MessageCode UNSUPPORTED_WINDOW_STATE = new MessageCode("WSRP1113E", RESOURCE, "UNSUPPORTED_WINDOW_STATE", WSRPMessages.class.getClassLoader());
  
  /**
   *  Invalid URL. 
   */
  public static final MessageCode INVALID_URL = new MessageCode("WSRP1200E", RESOURCE, "INVALID_URL", WSRPMessages.class.getClassLoader());
  
  /**
   * Generic error. 
   */
  public static final MessageCode GENERIC_ERROR = new MessageCode("WSRP1201E", RESOURCE, "GENERIC_ERROR", WSRPMessages.class.getClassLoader());
  
  /**
   * Backend data store error.
   */
  public static final MessageCode DATA_BACKEND_ERROR = new MessageCode("WSRP1202E", RESOURCE, "DATA_BACKEND_ERROR", WSRPMessages.class.getClassLoader());
  
  /**
   * Unsupported character encoding.
   */
  public static final MessageCode UNSUPPORTED_CHAR_ENC = new MessageCode("WSRP1203E", RESOURCE, "UNSUPPORTED_CHAR_ENC", WSRPMessages.class.getClassLoader());
  
  /**
   * Portlet not available.
   */
  public static final MessageCode PORTLET_NOT_AVAILABLE = new MessageCode("WSRP1204E", RESOURCE, "PORTLET_NOT_AVAILABLE", WSRPMessages.class.getClassLoader());
  
  /**
   * Cache access error.
   */
  public static final MessageCode CACHE_ACCESS_ERROR = new MessageCode("WSRP1205E", RESOURCE, "CACHE_ACCESS_ERROR", WSRPMessages.class.getClassLoader());

  /**
   * Producer not available.
   */
  public static final MessageCode PRODUCER_NOT_AVAILABLE = new MessageCode("WSRP1206E", RESOURCE, "PRODUCER_NOT_AVAILABLE", WSRPMessages.class.getClassLoader());

  /**
   * The names that the producer's engine and provider use, with the count of the message's
   * parameters; each is the same code as the one above, so WSRPExceptionHelper maps it to the
   * same fault.
   */
  public static final MessageCode ACCESS_DENIED_1 = ACCESS_DENIED;
  public static final MessageCode INCONSISTENT_PARAMETERS_0 = INCONSISTENT_PARAMETERS;
  public static final MessageCode INVALID_REGISTRATION_0 = INVALID_REGISTRATION;
  public static final MessageCode INVALID_COOKIE_0 = INVALID_COOKIE;
  public static final MessageCode INVALID_HANDLE_0 = INVALID_HANDLE;
  public static final MessageCode OPERATION_FAILED_0 = OPERATION_FAILED;
  public static final MessageCode PORTLET_STATE_CHANGE_REQUIRED_0 = PORTLET_STATE_CHANGE_REQUIRED;
  public static final MessageCode UNSUPPORTED_LOCALE_0 = UNSUPPORTED_LOCALE;
  public static final MessageCode UNSUPPORTED_MIME_TYPE_0 = UNSUPPORTED_MIME_TYPE;
  public static final MessageCode UNSUPPORTED_MODE_0 = UNSUPPORTED_MODE;
  public static final MessageCode UNSUPPORTED_WINDOW_STATE_0 = UNSUPPORTED_WINDOW_STATE;
  public static final MessageCode GENERIC_ERROR_0 = GENERIC_ERROR;
  public static final MessageCode DATA_BACKEND_ERROR_0 = DATA_BACKEND_ERROR;
  public static final MessageCode ERROR_PORTLET_INACTIVE_0 = PORTLET_NOT_AVAILABLE;
  public static final MessageCode PRODUCER_NOT_AVAILABLE_0 = PRODUCER_NOT_AVAILABLE;
  
  /** 
   * Because this class is just a collection of constants, disable
   * the instantiation of this class.
   */
  private WSRPMessages() 
  {
  	// The constructor is private and calls only Object's constructor, so the class cannot be
  	// created from outside and holds only the static constants.
  	super();
  }
  

}
