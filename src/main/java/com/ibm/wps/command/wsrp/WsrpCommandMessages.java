/*
 * Collects this package's message codes as public static MessageCode constants, each built from a
 * message id, the shared bundle name RESOURCE, a bundle key and a class loader. Java runs the
 * static field initializers in the order they appear. The first constant finds the shared Class
 * field null, loads the class named by RESOURCE through classForName and caches it, and each later
 * constant reuses that cached Class to supply its loader. Callers only read the constants, and the
 * private constructor blocks instantiation. If the bundle class cannot be loaded, initialization
 * fails with NoClassDefFoundError and none of the constants can be reached.
 */
package com.ibm.wps.command.wsrp;

import com.ibm.wps.util.MessageCode;

/** Message codes for the wps.command.wsrp component */
public final class WsrpCommandMessages {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /** The resource bundle name */
    private static final String RESOURCE =
        "com.ibm.wps.command.wsrp.resources.WsrpCommandMessages";

    /**
     * Cache for the Class named by RESOURCE, which is the bundle class and not this one. Every
     * MessageCode initializer below uses it through the same ternary. CMD_UNKNOWN_ERROR_0 runs
     * first, sees null, calls classForName(RESOURCE) and stores the result. AUTH_FAILED_1 and each
     * of the remaining 62 constants see a non-null value and only call getClassLoader on it, so
     * the class is looked up once per initialization. The JVM runs static initialization in one
     * thread under its class-init lock, so the check-then-assign cannot interleave there. The
     * field has no initializer of its own. If it were given one and moved below the constants,
     * that assignment would run after them and overwrite the cached value.
     */
    static Class wsrpCommandMessagesClass;

    /**
     * Message Code name: CMD_UNKNOWN_ERROR_0
     * Message Code: WSCA0000E
     * Inserts: 0
     */
    public static final MessageCode CMD_UNKNOWN_ERROR_0 =
        new MessageCode("WSCA0000E", RESOURCE,
                "CMD_UNKNOWN_ERROR_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: AUTH_FAILED_1
     * Message Code: WSCA0100E
     * Inserts: 1
     */
    public static final MessageCode AUTH_FAILED_1 =
        new MessageCode("WSCA0100E", RESOURCE,
                "AUTH_FAILED_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: NO_AUTH_TO_EXECUTE_CMD_2
     * Message Code: WSCA0101E
     * Inserts: 2
     */
    public static final MessageCode NO_AUTH_TO_EXECUTE_CMD_2 =
        new MessageCode("WSCA0101E", RESOURCE,
                "NO_AUTH_TO_EXECUTE_CMD_2",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_ERORR_0
     * Message Code: WSCA1000E
     * Inserts: 0
     */
    public static final MessageCode PARAM_ERORR_0 =
        new MessageCode("WSCA1000E", RESOURCE,
                "PARAM_ERORR_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_REQUIRED_NOT_SET_1
     * Message Code: WSCA1001E
     * Inserts: 1
     */
    public static final MessageCode PARAM_REQUIRED_NOT_SET_1 =
        new MessageCode("WSCA1001E", RESOURCE,
                "PARAM_REQUIRED_NOT_SET_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_ILLEGAL_OBJECT_1
     * Message Code: WSCA1002E
     * Inserts: 1
     */
    public static final MessageCode PARAM_ILLEGAL_OBJECT_1 =
        new MessageCode("WSCA1002E", RESOURCE,
                "PARAM_ILLEGAL_OBJECT_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_NO_EMPTY_STRING_ALLOWED_1
     * Message Code: WSCA1003E
     * Inserts: 1
     */
    public static final MessageCode PARAM_NO_EMPTY_STRING_ALLOWED_1 =
        new MessageCode("WSCA1003E", RESOURCE,
                "PARAM_NO_EMPTY_STRING_ALLOWED_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_NOT_A_VALID_URL_2
     * Message Code: WSCA0004E
     * Inserts: 2
     */
    public static final MessageCode PARAM_NOT_A_VALID_URL_2 =
        new MessageCode("WSCA0004E", RESOURCE,
                "PARAM_NOT_A_VALID_URL_2",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_EMPTY_SET_NOT_ALLOWED_1
     * Message Code: WSCA0005E
     * Inserts: 1
     */
    public static final MessageCode PARAM_EMPTY_SET_NOT_ALLOWED_1 =
        new MessageCode("WSCA0005E", RESOURCE,
                "PARAM_EMPTY_SET_NOT_ALLOWED_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_ILLEGAL_OBJECT_IN_SET_3
     * Message Code: WSCA0006E
     * Inserts: 3
     */
    public static final MessageCode PARAM_ILLEGAL_OBJECT_IN_SET_3 =
        new MessageCode("WSCA0006E", RESOURCE,
                "PARAM_ILLEGAL_OBJECT_IN_SET_3",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_OBJECT_NOT_FOUND_IN_DB_1
     * Message Code: WSCA0007E
     * Inserts: 1
     */
    public static final MessageCode PARAM_OBJECT_NOT_FOUND_IN_DB_1 =
        new MessageCode("WSCA0007E", RESOURCE,
                "PARAM_OBJECT_NOT_FOUND_IN_DB_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_ILLEGAL_VALUE_1
     * Message Code: WSCA0008E
     * Inserts: 1
     */
    public static final MessageCode PARAM_ILLEGAL_VALUE_1 =
        new MessageCode("WSCA0008E", RESOURCE,
                "PARAM_ILLEGAL_VALUE_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PARAM_LOCALIZED_INVALID_0
     * Message Code: WSCA0009E
     * Inserts: 0
     */
    public static final MessageCode PARAM_LOCALIZED_INVALID_0 =
        new MessageCode("WSCA0009E", RESOURCE,
                "PARAM_LOCALIZED_INVALID_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: NOT_A_VALID_URL_1
     * Message Code: WSCA2000E
     * Inserts: 1
     */
    public static final MessageCode NOT_A_VALID_URL_1 =
        new MessageCode("WSCA2000E", RESOURCE,
                "NOT_A_VALID_URL_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: MARKUP_URL_NOT_FOUND_0
     * Message Code: WSCA2001E
     * Inserts: 0
     */
    public static final MessageCode MARKUP_URL_NOT_FOUND_0 =
        new MessageCode("WSCA2001E", RESOURCE,
                "MARKUP_URL_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: SERVICE_DESCR_URL_NOT_FOUND_0
     * Message Code: WSCA2002E
     * Inserts: 0
     */
    public static final MessageCode SERVICE_DESCR_URL_NOT_FOUND_0 =
        new MessageCode("WSCA2002E", RESOURCE,
                "SERVICE_DESCR_URL_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: REGISTRATION_URL_NOT_FOUND_0
     * Message Code: WSCA2003E
     * Inserts: 0
     */
    public static final MessageCode REGISTRATION_URL_NOT_FOUND_0 =
        new MessageCode("WSCA2003E", RESOURCE,
                "REGISTRATION_URL_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: MARKUP_URL_INVALID_1
     * Message Code: WSCA2004E
     * Inserts: 1
     */
    public static final MessageCode MARKUP_URL_INVALID_1 =
        new MessageCode("WSCA2004E", RESOURCE,
                "MARKUP_URL_INVALID_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: SERVICE_DESCR_URL_INVALID_1
     * Message Code: WSCA2005E
     * Inserts: 1
     */
    public static final MessageCode SERVICE_DESCR_URL_INVALID_1 =
        new MessageCode("WSCA2005E", RESOURCE,
                "SERVICE_DESCR_URL_INVALID_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: REGISTRATION_URL_INVALID_1
     * Message Code: WSCA2006E
     * Inserts: 1
     */
    public static final MessageCode REGISTRATION_URL_INVALID_1 =
        new MessageCode("WSCA2006E", RESOURCE,
                "REGISTRATION_URL_INVALID_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_READING_WSDL_2
     * Message Code: WSCA2007E
     * Inserts: 2
     */
    public static final MessageCode ERROR_READING_WSDL_2 =
        new MessageCode("WSCA2007E", RESOURCE,
                "ERROR_READING_WSDL_2",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: WSDL_SERVICE_DESCR_NOT_FOUND_0
     * Message Code: WSCA2008E
     * Inserts: 0
     */
    public static final MessageCode WSDL_SERVICE_DESCR_NOT_FOUND_0 =
        new MessageCode("WSCA2008E", RESOURCE,
                "WSDL_SERVICE_DESCR_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: WSDL_PORT_INFO_NOT_FOUND_0
     * Message Code: WSCA2009E
     * Inserts: 0
     */
    public static final MessageCode WSDL_PORT_INFO_NOT_FOUND_0 =
        new MessageCode("WSCA2009E", RESOURCE,
                "WSDL_PORT_INFO_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_READING_FROM_DB_1
     * Message Code: WSCA2010E
     * Inserts: 1
     */
    public static final MessageCode ERROR_READING_FROM_DB_1 =
        new MessageCode("WSCA2010E", RESOURCE,
                "ERROR_READING_FROM_DB_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_WRITING_TO_DB_1
     * Message Code: WSCA2011E
     * Inserts: 1
     */
    public static final MessageCode ERROR_WRITING_TO_DB_1 =
        new MessageCode("WSCA2011E", RESOURCE,
                "ERROR_WRITING_TO_DB_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_DELETING_PRODUCER
     * Message Code: WSCA2012E
     */
    public static final MessageCode ERROR_DELETING_PRODUCER =
        new MessageCode("WSCA2012E", RESOURCE,
                "ERROR_DELETING_PRODUCER",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_DELETING_APP
     * Message Code: WSCA2013E
     */
    public static final MessageCode ERROR_DELETING_APP =
        new MessageCode("WSCA2013E", RESOURCE,
                "ERROR_DELETING_APP",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PORTLET_MANAGEMENT_URL_INVALID_1
     * Message Code: WSCA2014E
     * Inserts: 1
     */
    public static final MessageCode PORTLET_MANAGEMENT_URL_INVALID_1 =
        new MessageCode("WSCA2014E", RESOURCE,
                "PORTLET_MANAGEMENT_URL_INVALID_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PORTLET_MANAGEMENT_URL_NOT_FOUND_0
     * Message Code: WSCA2015E
     * Inserts: 0
     */
    public static final MessageCode PORTLET_MANAGEMENT_URL_NOT_FOUND_0 =
        new MessageCode("WSCA2015E", RESOURCE,
                "PORTLET_MANAGEMENT_URL_NOT_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: NO_PORTLETS_FOUND_0
     * Message Code: WSCA2016E
     * Inserts: 0
     */
    public static final MessageCode NO_PORTLETS_FOUND_0 =
        new MessageCode("WSCA2016E", RESOURCE,
                "NO_PORTLETS_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: NO_PORTLETDESC_FOUND_0
     * Message Code: WSCA2017E
     * Inserts: 0
     */
    public static final MessageCode NO_PORTLETDESC_FOUND_0 =
        new MessageCode("WSCA2017E", RESOURCE,
                "NO_PORTLETDESC_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_DATABASE_ACCESS_0
     * Message Code: WSCA2018E
     * Inserts: 0
     */
    public static final MessageCode ERROR_DATABASE_ACCESS_0 =
        new MessageCode("WSCA2018E", RESOURCE,
                "ERROR_DATABASE_ACCESS_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_DATABASE_UPDATE_0
     * Message Code: WSCA2019E
     * Inserts: 0
     */
    public static final MessageCode ERROR_DATABASE_UPDATE_0 =
        new MessageCode("WSCA2019E", RESOURCE,
                "ERROR_DATABASE_UPDATE_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_INTEGRATE_PORTLET_0
     * Message Code: WSCA2020E
     * Inserts: 0
     */
    public static final MessageCode ERROR_INTEGRATE_PORTLET_0 =
        new MessageCode("WSCA2020E", RESOURCE,
                "ERROR_INTEGRATE_PORTLET_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_RESOURCE_NOT_FOUND_1
     * Message Code: WSCA2021E
     * Inserts: 1
     */
    public static final MessageCode ERROR_RESOURCE_NOT_FOUND_1 =
        new MessageCode("WSCA2021E", RESOURCE,
                "ERROR_RESOURCE_NOT_FOUND_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_UNSUPPORTED_MIMETYPE_1
     * Message Code: WSCA2022E
     * Inserts: 1
     */
    public static final MessageCode ERROR_UNSUPPORTED_MIMETYPE_1 =
        new MessageCode("WSCA2022E", RESOURCE,
                "ERROR_UNSUPPORTED_MIMETYPE_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_REFRESH_PORTLET_2
     * Message Code: WSCA2023E
     * Inserts: 2
     */
    public static final MessageCode ERROR_REFRESH_PORTLET_2 =
        new MessageCode("WSCA2023E", RESOURCE,
                "ERROR_REFRESH_PORTLET_2",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: ERROR_STORING_PRODUCER_1
     * Message Code: WSCA2024E
     * Inserts: 1
     */
    public static final MessageCode ERROR_STORING_PRODUCER_1 =
        new MessageCode("WSCA2024E", RESOURCE,
                "ERROR_STORING_PRODUCER_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: TRACE_1
     * Message Code: WSCA9999I
     * Inserts: 1
     */
    public static final MessageCode TRACE_1 =
        new MessageCode("WSCA9999I", RESOURCE,
                "TRACE_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_WSDL_DOESNT_EXIST_0
     * Message Code: WSCA3000I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_WSDL_DOESNT_EXIST_0 =
        new MessageCode("WSCA3000I", RESOURCE,
                "PRODUCER_WSDL_DOESNT_EXIST_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_WSDL_EXISTS_0
     * Message Code: WSCA3001I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_WSDL_EXISTS_0 =
        new MessageCode("WSCA3001I", RESOURCE,
                "PRODUCER_WSDL_EXISTS_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: URL_OF_PRODUCER_WSDL_IS_NULL_0
     * Message Code: WSCA3002I
     * Inserts: 0
     */
    public static final MessageCode URL_OF_PRODUCER_WSDL_IS_NULL_0 =
        new MessageCode("WSCA3002I", RESOURCE,
                "URL_OF_PRODUCER_WSDL_IS_NULL_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: URL_OF_PRODUCER_WSDL_IS_EMPTY_0
     * Message Code: WSCA3003I
     * Inserts: 0
     */
    public static final MessageCode URL_OF_PRODUCER_WSDL_IS_EMPTY_0 =
        new MessageCode("WSCA3003I", RESOURCE,
                "URL_OF_PRODUCER_WSDL_IS_EMPTY_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1
     * Message Code: WSCA3004I
     * Inserts: 1
     */
    public static final MessageCode URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1 =
        new MessageCode("WSCA3004I", RESOURCE,
                "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_WSDL_IS_NOT_VALID_0
     * Message Code: WSCA3005I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_WSDL_IS_NOT_VALID_0 =
        new MessageCode("WSCA3005I", RESOURCE,
                "PRODUCER_WSDL_IS_NOT_VALID_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_WSDL_IS_VALID_0
     * Message Code: WSCA3006I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_WSDL_IS_VALID_0 =
        new MessageCode("WSCA3006I", RESOURCE,
                "PRODUCER_WSDL_IS_VALID_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0
     * Message Code: WSCA3007I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 =
        new MessageCode("WSCA3007I",
                RESOURCE, "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0",
                (wsrpCommandMessagesClass == null ?
                (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Message Code name: PRODUCER_DOESNT_EXIST_0
     * Message Code: WSCA3007I
     * Inserts: 0
     */
    public static final MessageCode PRODUCER_DOESNT_EXIST_0 =
        new MessageCode("WSCA3007I", RESOURCE,
                "PRODUCER_DOESNT_EXIST_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    // The codes of the newer WSRP commands (134_wps); key and id as in the bundle.
    public static final MessageCode CMD_UNKNOWN_ERROR_1 =
        new MessageCode("EJPWB0001E", RESOURCE, "CMD_UNKNOWN_ERROR_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * The number part 2012 matches the older WSCA2012E code ERROR_DELETING_PRODUCER, but the key
     * gets a trailing _1. The two constants therefore coexist and pass different key strings to
     * MessageCode, and the bundle named by RESOURCE has to hold an entry under each key. In the
     * documented constants above, that trailing digit equals the number of inserts. Nothing in
     * this class checks the digit against the message text.
     */
    public static final MessageCode ERROR_DELETING_PRODUCER_1 =
        new MessageCode("EJPWB2012E", RESOURCE, "ERROR_DELETING_PRODUCER_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * Starts the EJPWB run at 2025, one past the highest WSCA error number in the 2000 range,
     * which is 2024 (ERROR_STORING_PRODUCER_1). The same shared ternary supplies the class loader
     * here. By this point the cache was filled long ago, so the ternary only takes its second
     * branch. Adding a constant follows the same shape: id, RESOURCE, key, then the loader
     * expression.
     */
    public static final MessageCode UNIQUE_NAME_ALREADY_EXISTS_1 =
        new MessageCode("EJPWB2025E", RESOURCE, "UNIQUE_NAME_ALREADY_EXISTS_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * Ends in _0. Under the pattern the Javadoc confirms for the older codes, that marks a message
     * with no inserts, like PARAM_LOCALIZED_INVALID_0 or MARKUP_URL_NOT_FOUND_0. Whether the
     * message text really has no placeholders is set by the bundle entry under this key, not by
     * this class.
     */
    public static final MessageCode ERROR_LOCALES_NOT_AVAILABLE_0 =
        new MessageCode("EJPWB2026E", RESOURCE, "ERROR_LOCALES_NOT_AVAILABLE_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * This id, EJPWB2027E, is distinct from the WSCA-prefixed NO_PORTLETS_FOUND_0 (WSCA2016E) even
     * though both keys end in _FOUND_0. Each constant passes its own id and key to MessageCode, so
     * code that wants this message must refer to this constant by name.
     */
    public static final MessageCode NO_PRODUCERS_FOUND_0 =
        new MessageCode("EJPWB2027E", RESOURCE, "NO_PRODUCERS_FOUND_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * Closes the 2025 to 2028 run. The next constant jumps to 2030, and no constant in this class
     * uses the number 2029. Ids here are therefore not contiguous, and a new code's id has to be
     * checked against every constant in the class rather than inferred from its neighbours.
     */
    public static final MessageCode PORTLET_ALREADY_EXISTS_1 =
        new MessageCode("EJPWB2028E", RESOURCE, "PORTLET_ALREADY_EXISTS_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * Reopens the EJPWB sequence at 2030. From here the numbers rise by one per constant through
     * 2037 at ERROR_DEREGISTER_PRODUCER_0. The trailing _1 in the key follows the same suffix
     * pattern as the older documented codes.
     */
    public static final MessageCode ERROR_CONNECTING_TO_PRODUCER_1 =
        new MessageCode("EJPWB2030E", RESOURCE, "ERROR_CONNECTING_TO_PRODUCER_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * The same construction as its neighbours: EJPWB2031E as the id, the shared RESOURCE bundle
     * name, the key written out in full, and the class loader of the cached bundle class. Only the
     * id and key strings distinguish it from the other constants. Copying a line to make a new
     * code means changing both, or two constants will end up naming the same entry.
     */
    public static final MessageCode ERROR_INVALID_REGISTRATION_1 =
        new MessageCode("EJPWB2031E", RESOURCE, "ERROR_INVALID_REGISTRATION_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * Paired with ERROR_MODIFYING_PRODUCER_1 on the next consecutive id. Both keys carry the _1
     * suffix and differ only in the verb. The bundle entry under this key supplies the text
     * MessageCode resolves for it.
     */
    public static final MessageCode ERROR_CREATING_PRODUCER_1 =
        new MessageCode("EJPWB2032E", RESOURCE, "ERROR_CREATING_PRODUCER_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * EJPWB2033E, one above the creating counterpart, with its own key string. Like every constant
     * here, it is a final reference fixed during static initialization, so callers can compare
     * instances by identity once the class has loaded.
     */
    public static final MessageCode ERROR_MODIFYING_PRODUCER_1 =
        new MessageCode("EJPWB2033E", RESOURCE, "ERROR_MODIFYING_PRODUCER_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * The key ERROR_PAC_REGISTRATION_1 is used exactly as written. Its id EJPWB2034E continues the
     * consecutive run. The loader argument is evaluated like all the others, from the cached
     * bundle Class.
     */
    public static final MessageCode ERROR_PAC_REGISTRATION_1 =
        new MessageCode("EJPWB2034E", RESOURCE, "ERROR_PAC_REGISTRATION_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * EJPWB2035E with a key ending in _1. Its initializer runs in textual order after
     * ERROR_PAC_REGISTRATION_1 and before ERROR_DESTROY_PORTLET_0, which only matters for the
     * shared cache, and that is already filled by then.
     */
    public static final MessageCode ERROR_DURING_ROLLBACK_1 =
        new MessageCode("EJPWB2035E", RESOURCE, "ERROR_DURING_ROLLBACK_1",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * A zero-suffixed key, like ERROR_DEREGISTER_PRODUCER_0 after it. These are the only two _0
     * keys in the 2030 to 2037 run. Every other key in that run ends in _1.
     */
    public static final MessageCode ERROR_DESTROY_PORTLET_0 =
        new MessageCode("EJPWB2036E", RESOURCE, "ERROR_DESTROY_PORTLET_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());
    /**
     * The last constant in textual order, so its initializer is the last to read the cached Class
     * before static initialization of this class ends. Its id, EJPWB2037E, is the highest EJPWB
     * number used here.
     */
    public static final MessageCode ERROR_DEREGISTER_PRODUCER_0 =
        new MessageCode("EJPWB2037E", RESOURCE, "ERROR_DEREGISTER_PRODUCER_0",
                (wsrpCommandMessagesClass == null ?
                    (wsrpCommandMessagesClass = classForName(RESOURCE)) :
                    wsrpCommandMessagesClass)
                .getClassLoader());

    /**
     * Constructor is declared private to make the class non-instantiable.
     */
    private WsrpCommandMessages() {}

    /**
     * Loads the class with the given name, turning a missing class into a
     * NoClassDefFoundError.
     * @return Class
     */
    static Class classForName(String className) {
        // Only the constant initializers call this, always with RESOURCE. Java forbids a static
        // field initializer from throwing a checked exception, so ClassNotFoundException is
        // handled here instead of declared. The one-argument Class.forName also initializes the
        // class it loads. The bundle class's own static initializer therefore runs inside this
        // class's initialization, during the first constant's initializer.
        try {
            // RESOURCE names the message bundle class beside this class; the one-argument forName
            // uses this class's defining loader. If the bundle is renamed or moved without
            // updating RESOURCE, this lookup fails during static initialization.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // NoClassDefFoundError is an Error, so the JVM does not wrap it in
            // ExceptionInInitializerError. It leaves static initialization as it is, and the class
            // is then marked as failed, so later references to it also end in
            // NoClassDefFoundError. Only the text of the ClassNotFoundException is carried into
            // the new error, which uses the String constructor, so the original exception is not
            // attached as its cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
