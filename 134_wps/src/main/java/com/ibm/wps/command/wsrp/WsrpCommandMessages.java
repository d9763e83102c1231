/*
 * Defines a fixed catalog of MessageCode constants for WSRP command errors, security failures,
 * parameter checks, producer, database and WSDL problems, and producer WSDL status. Each constant
 * pairs a message id with a key in one shared resource bundle. All constants are built during
 * static initialization, top to bottom, and each passes the class loader of this class, so every
 * code resolves its bundle through the loader that loaded these constants. The first constant
 * resolves the class by name through classForName and caches it in a shared static field, and
 * every later constant reuses that cached value. The class cannot be instantiated and has only
 * static members.
 */
package com.ibm.wps.command.wsrp;

import com.ibm.wps.util.MessageCode;

// -------------------------------------------------------------------------------------------
/**
 *  Message codes related to WSRP Commands
 */

public final class WsrpCommandMessages {

  /**
   * Base name of the resource bundle passed to every constant below. It is a plain literal tied to
   * nothing else, so if the bundle moves or is renamed, only this string has to change to match,
   * and no constant needs editing.
   */
  private final static String RESOURCE = "com.ibm.wps.command.wsrp.resources.WsrpCommandMessages";

  // lazily resolved class, used to get the class loader for the message bundles
  static Class wsrpCommandMessagesClass;

  /**
   * Private and empty, so together with the final modifier no instance or subclass can exist, and
   * callers read the static constants directly.
   */
  private WsrpCommandMessages() {
    /* NOP */
  }
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * First constant in declaration order, so its initializer is the one that finds the cache field
   * still null. Static initializers run top to bottom, the field starts as null, and this
   * expression stores the result of classForName before calling getClassLoader. Each later copy of
   * the expression takes the non-null branch. Because every copy carries both branches, removing
   * or reordering constants never leaves one without a loader.
   */
  public final static MessageCode CMD_UNKNOWN_ERROR_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB0000E",
      RESOURCE,
      "CMD_UNKNOWN_ERROR_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Resolves a class by name with Class.forName, which initializes the class it returns. Here the
   * name is this class itself, already being initialized on the same thread, so the call returns
   * at once without running the static initializers again. The lookup lives in a method because a
   * checked ClassNotFoundException may not escape a static field initializer.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error so it can leave a static initializer. The JVM
      // propagates an Error from class initialization unchanged rather than wrapping it, and the
      // class is then marked erroneous, so later access to any constant here also fails. Only the
      // message text of the original exception is carried over, and it is not attached as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The second constant in the unknown-error pair, with id EJPWB0001E next to EJPWB0000E. From
   * here on the conditional finds the cached class on every evaluation, so classForName runs only
   * once during initialization.
   */
  public final static MessageCode CMD_UNKNOWN_ERROR_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB0001E",
      RESOURCE,
      "CMD_UNKNOWN_ERROR_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  // ---------------------------------------------------------------------------------------
  // SECURITY
  // ---------------------------------------------------------------------------------------

  public final static MessageCode AUTH_FAILED_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB0100E",
      RESOURCE,
      "AUTH_FAILED_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Security codes share the 01xx block of ids: EJPWB0100E for AUTH_FAILED_1 and EJPWB0101E here.
   * Both use the same bundle and loader as the general codes; only the id and key differ.
   */
  public final static MessageCode NO_AUTH_TO_EXECUTE_CMD_2 = new com.ibm.wps.util.MessageCode(
      "EJPWB0101E",
      RESOURCE,
      "NO_AUTH_TO_EXECUTE_CMD_2",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  // ---------------------------------------------------------------------------------------
  // PARAMETER MESSAGES
  // ---------------------------------------------------------------------------------------

  public final static MessageCode PARAM_ERORR_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB1000E",
      RESOURCE,
      "PARAM_ERORR_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Worked trace: this constructor call receives id EJPWB1001E, the bundle base name from
   * RESOURCE, the key PARAM_REQUIRED_NOT_SET_1, and the class loader taken from the cached class
   * object.
   */
  public final static MessageCode PARAM_REQUIRED_NOT_SET_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB1001E",
      RESOURCE,
      "PARAM_REQUIRED_NOT_SET_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * The key is a separate string literal, not derived from the field. Renaming this field leaves
   * the key PARAM_ILLEGAL_OBJECT_1 unchanged, and editing the literal changes the key without
   * touching the field name.
   */
  public final static MessageCode PARAM_ILLEGAL_OBJECT_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB1002E",
      RESOURCE,
      "PARAM_ILLEGAL_OBJECT_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * The constructor is written with its fully qualified name even though MessageCode is imported.
   * Both forms refer to the same class, so either form works for new constants.
   */
  public final static MessageCode PARAM_NO_EMPTY_STRING_ALLOWED_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB1003E",
      RESOURCE,
      "PARAM_NO_EMPTY_STRING_ALLOWED_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * From here the parameter constants carry ids EJPWB0004E through EJPWB0009E. The id and the key
   * are passed as independent arguments, so neither value is checked against the other here.
   */
  public final static MessageCode PARAM_NOT_A_VALID_URL_2 = new com.ibm.wps.util.MessageCode(
      "EJPWB0004E",
      RESOURCE,
      "PARAM_NOT_A_VALID_URL_2",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Each constant repeats the whole cached-class expression. A new constant added anywhere in the
   * file should copy it as well, since whichever copy runs first must be able to fill the cache.
   */
  public final static MessageCode PARAM_EMPTY_SET_NOT_ALLOWED_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB0005E",
      RESOURCE,
      "PARAM_EMPTY_SET_NOT_ALLOWED_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Same pattern as its neighbours: the id EJPWB0006E, the shared bundle base name, the key
   * written exactly as the field name, and the loader of this class.
   */
  public final static MessageCode PARAM_ILLEGAL_OBJECT_IN_SET_3 = new com.ibm.wps.util.MessageCode(
      "EJPWB0006E",
      RESOURCE,
      "PARAM_ILLEGAL_OBJECT_IN_SET_3",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * All constants are public static final. Each reference is assigned once during class
   * initialization and cannot be replaced afterwards, though callers anywhere can read it.
   */
  public final static MessageCode PARAM_OBJECT_NOT_FOUND_IN_DB_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB0007E",
      RESOURCE,
      "PARAM_OBJECT_NOT_FOUND_IN_DB_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PARAM_ILLEGAL_VALUE_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB0008E",
      RESOURCE,
      "PARAM_ILLEGAL_VALUE_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * PARAM_LOCALIZED_INVALID_0 closes the parameter group with id EJPWB0009E. The next constant
   * opens the 2xxx block of ids used for the remaining error codes.
   */
  public final static MessageCode PARAM_LOCALIZED_INVALID_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB0009E",
      RESOURCE,
      "PARAM_LOCALIZED_INVALID_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * First code of the 2xxx block, id EJPWB2000E. Ids in this block rise by one per constant in
   * declaration order, which makes the next free number easy to find when adding a code.
   */
  public final static MessageCode NOT_A_VALID_URL_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2000E",
      RESOURCE,
      "NOT_A_VALID_URL_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode MARKUP_URL_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2001E",
      RESOURCE,
      "MARKUP_URL_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode SERVICE_DESCR_URL_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2002E",
      RESOURCE,
      "SERVICE_DESCR_URL_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * One of three parallel NOT_FOUND_0 codes for URLs (markup, service description, registration).
   * Each sits three ids below its matching URL_INVALID_1 code, from 2001 to 2004, 2002 to 2005 and
   * 2003 to 2006.
   */
  public final static MessageCode REGISTRATION_URL_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2003E",
      RESOURCE,
      "REGISTRATION_URL_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode MARKUP_URL_INVALID_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2004E",
      RESOURCE,
      "MARKUP_URL_INVALID_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode SERVICE_DESCR_URL_INVALID_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2005E",
      RESOURCE,
      "SERVICE_DESCR_URL_INVALID_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode REGISTRATION_URL_INVALID_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2006E",
      RESOURCE,
      "REGISTRATION_URL_INVALID_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * WSDL-related error codes begin here with id EJPWB2007E, followed by 2008 and 2009 for WSDL
   * service-description and port problems.
   */
  public final static MessageCode ERROR_READING_WSDL_2 = new com.ibm.wps.util.MessageCode(
      "EJPWB2007E",
      RESOURCE,
      "ERROR_READING_WSDL_2",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode WSDL_SERVICE_DESCR_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2008E",
      RESOURCE,
      "WSDL_SERVICE_DESCR_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode WSDL_PORT_INFO_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2009E",
      RESOURCE,
      "WSDL_PORT_INFO_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Database read and write codes, ids EJPWB2010E and EJPWB2011E. They are built exactly like the
   * rest, so their bundle entries resolve through the same loader.
   */
  public final static MessageCode ERROR_READING_FROM_DB_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2010E",
      RESOURCE,
      "ERROR_READING_FROM_DB_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_WRITING_TO_DB_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2011E",
      RESOURCE,
      "ERROR_WRITING_TO_DB_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_DELETING_PRODUCER_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2012E",
      RESOURCE,
      "ERROR_DELETING_PRODUCER_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_DELETING_APP_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2013E",
      RESOURCE,
      "ERROR_DELETING_APP_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * The portlet-management URL pair reverses the order used for the other URL codes: the INVALID_1
   * code comes first with EJPWB2014E and the NOT_FOUND_0 code follows with EJPWB2015E.
   */
  public final static MessageCode PORTLET_MANAGEMENT_URL_INVALID_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2014E",
      RESOURCE,
      "PORTLET_MANAGEMENT_URL_INVALID_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PORTLET_MANAGEMENT_URL_NOT_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2015E",
      RESOURCE,
      "PORTLET_MANAGEMENT_URL_NOT_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode NO_PORTLETS_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2016E",
      RESOURCE,
      "NO_PORTLETS_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode NO_PORTLETDESC_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2017E",
      RESOURCE,
      "NO_PORTLETDESC_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * The database access and update codes (EJPWB2018E, EJPWB2019E) sit apart from the earlier read
   * and write codes (EJPWB2010E, EJPWB2011E). They are separate constants with separate keys, so
   * choosing between them is up to the calling code.
   */
  public final static MessageCode ERROR_DATABASE_ACCESS_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2018E",
      RESOURCE,
      "ERROR_DATABASE_ACCESS_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_DATABASE_UPDATE_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2019E",
      RESOURCE,
      "ERROR_DATABASE_UPDATE_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_INTEGRATE_PORTLET_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2020E",
      RESOURCE,
      "ERROR_INTEGRATE_PORTLET_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_RESOURCE_NOT_FOUND_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2021E",
      RESOURCE,
      "ERROR_RESOURCE_NOT_FOUND_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_UNSUPPORTED_MIMETYPE_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2022E",
      RESOURCE,
      "ERROR_UNSUPPORTED_MIMETYPE_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Id EJPWB2023E, with key ERROR_REFRESH_PORTLET_2 as written; the constant itself holds only the
   * id, key, bundle name and loader.
   */
  public final static MessageCode ERROR_REFRESH_PORTLET_2 = new com.ibm.wps.util.MessageCode(
      "EJPWB2023E",
      RESOURCE,
      "ERROR_REFRESH_PORTLET_2",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_STORING_PRODUCER_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2024E",
      RESOURCE,
      "ERROR_STORING_PRODUCER_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode UNIQUE_NAME_ALREADY_EXISTS_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2025E",
      RESOURCE,
      "UNIQUE_NAME_ALREADY_EXISTS_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_LOCALES_NOT_AVAILABLE_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2026E",
      RESOURCE,
      "ERROR_LOCALES_NOT_AVAILABLE_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode NO_PRODUCERS_FOUND_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2027E",
      RESOURCE,
      "NO_PRODUCERS_FOUND_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PORTLET_ALREADY_EXISTS_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2028E",
      RESOURCE,
      "PORTLET_ALREADY_EXISTS_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Id EJPWB2030E follows EJPWB2028E on the previous constant. No shown constant uses EJPWB2029E.
   */
  public final static MessageCode ERROR_CONNECTING_TO_PRODUCER_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2030E",
      RESOURCE,
      "ERROR_CONNECTING_TO_PRODUCER_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_INVALID_REGISTRATION_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2031E",
      RESOURCE,
      "ERROR_INVALID_REGISTRATION_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_CREATING_PRODUCER_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2032E",
      RESOURCE,
      "ERROR_CREATING_PRODUCER_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_MODIFYING_PRODUCER_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2033E",
      RESOURCE,
      "ERROR_MODIFYING_PRODUCER_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Worked trace: the constructor receives EJPWB2034E, RESOURCE, the key ERROR_PAC_REGISTRATION_1
   * and the loader of this class, the same four-part shape used everywhere in the file.
   */
  public final static MessageCode ERROR_PAC_REGISTRATION_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2034E",
      RESOURCE,
      "ERROR_PAC_REGISTRATION_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_DURING_ROLLBACK_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB2035E",
      RESOURCE,
      "ERROR_DURING_ROLLBACK_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * ERROR_DESTROY_PORTLET_0 and ERROR_DEREGISTER_PRODUCER_0 are the last codes of the 2xxx block,
   * with ids EJPWB2036E and EJPWB2037E.
   */
  public final static MessageCode ERROR_DESTROY_PORTLET_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2036E",
      RESOURCE,
      "ERROR_DESTROY_PORTLET_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode ERROR_DEREGISTER_PRODUCER_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB2037E",
      RESOURCE,
      "ERROR_DEREGISTER_PRODUCER_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Carries id EJPWB9999I, the highest number in the file. Its id ends in I, like the
   * PRODUCER_WSDL codes that follow, while every code above it ends in E.
   */
  public final static MessageCode TRACE_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB9999I",
      RESOURCE,
      "TRACE_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Opens the 3xxx block, with ids EJPWB3000I through EJPWB3008I, all ending in I. These are built
   * the same way as the error codes, so the same bundle and loader apply to them.
   */
  public final static MessageCode PRODUCER_WSDL_DOESNT_EXIST_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3000I",
      RESOURCE,
      "PRODUCER_WSDL_DOESNT_EXIST_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PRODUCER_WSDL_EXISTS_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3001I",
      RESOURCE,
      "PRODUCER_WSDL_EXISTS_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Together with the next two constants, this forms a URL_OF_PRODUCER_WSDL group: IS_NULL_0
   * (3002), IS_EMPTY_0 (3003) and IS_NOT_VALID_1 (3004), each with its own bundle key.
   */
  public final static MessageCode URL_OF_PRODUCER_WSDL_IS_NULL_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3002I",
      RESOURCE,
      "URL_OF_PRODUCER_WSDL_IS_NULL_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode URL_OF_PRODUCER_WSDL_IS_EMPTY_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3003I",
      RESOURCE,
      "URL_OF_PRODUCER_WSDL_IS_EMPTY_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1 = new com.ibm.wps.util.MessageCode(
      "EJPWB3004I",
      RESOURCE,
      "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PRODUCER_WSDL_IS_NOT_VALID_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3005I",
      RESOURCE,
      "PRODUCER_WSDL_IS_NOT_VALID_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  public final static MessageCode PRODUCER_WSDL_IS_VALID_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3006I",
      RESOURCE,
      "PRODUCER_WSDL_IS_VALID_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * The key is the literal PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0, digits included, used as written
   * like every other key here.
   */
  public final static MessageCode PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3007I",
      RESOURCE,
      "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

  /**
   * Last constant initialized. When it completes, class initialization finishes and the cached
   * class field stays set afterwards. That field is neither private nor final, so code in the same
   * package could still reassign it, though the constants already built keep the loader they were
   * given.
   */
  public final static MessageCode PRODUCER_DOESNT_EXIST_0 = new com.ibm.wps.util.MessageCode(
      "EJPWB3008I",
      RESOURCE,
      "PRODUCER_DOESNT_EXIST_0",
      (wsrpCommandMessagesClass == null ? (wsrpCommandMessagesClass = classForName("com.ibm.wps.command.wsrp.WsrpCommandMessages"))
          : wsrpCommandMessagesClass).getClassLoader());

}
