/*
 * Defines a fixed set of message codes for application server administration as public static
 * final fields, each built once when the JVM initializes the class. Each constant is a MessageCode
 * made from four arguments in the same order: a message ID string, the resource bundle name, a key
 * string equal to the field's own name, and the class loader that defined this class. Callers
 * share these instances by reading the fields. No method has to be called first, because the JVM
 * runs every field initializer, in declaration order, on the first use of the class.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.util.MessageCode;

/**
 * Holds only static message constants. Each one pairs a message ID with a bundle name, a bundle
 * key and a class loader.
 */
public final class AppServerAdminMessages {
    /**
     * The private, empty constructor, together with the final modifier on the class, keeps this
     * type from being instantiated or subclassed elsewhere. The class therefore serves only as a
     * namespace for the constants.
     */
    private AppServerAdminMessages() {}

    // ---------------------------------------------------------------------------
    // Message Code Definitions
    // ---------------------------------------------------------------------------

    public static final MessageCode ASADMIN_GENERAL_PURPOSE_ERROR_1 =
        new MessageCode(
            "EJPPH0000E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GENERAL_PURPOSE_ERROR_1",
            AppServerAdminMessages.class.getClassLoader()
        );

    /**
     * Here and in each constant below, the third argument repeats the field name character for
     * character, including the trailing digit. A new or renamed constant should keep that match so
     * the field and its bundle key stay aligned.
     */
    public static final MessageCode ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1=new MessageCode(
                            "EJPPH0001E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());

    public static final MessageCode ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1=new MessageCode(
                            "EJPPH0002E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());

    /**
     * Each ID is the same five-letter prefix followed by four digits and the severity letter. The
     * digits rise in declaration order and no two constants share an ID, so a new entry needs a
     * number not already taken in this class.
     */
    public static final MessageCode ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1=new MessageCode(
                            "EJPPH0003E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());

    /**
     * These initializers run as part of class initialization. If any MessageCode constructor
     * threw, initialization would fail with ExceptionInInitializerError, and later attempts to use
     * the class would fail with NoClassDefFoundError, taking every constant down, not only the
     * faulty one.
     */
    public static final MessageCode ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0=new MessageCode(
                            "EJPPH0004E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0",
                            AppServerAdminMessages.class.getClassLoader());






    /**
     * The digits go from 0005 here to 0007 in the next constant. The numbering is not contiguous,
     * so a field's ID cannot be derived from its position in the class.
     */
    public static final MessageCode ASADMIN_CHECK_APP_EXISTS_ERROR_1=new MessageCode(
                            "EJPPH0005E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_CHECK_APP_EXISTS_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());





    /**
     * Each initializer asks this class for its defining loader, not for the thread's context
     * loader. The value passed to MessageCode therefore does not depend on which thread first
     * touches the class.
     */
    public static final MessageCode ASADMIN_GET_INSTANCE_ERROR_1=new MessageCode(
                            "EJPPH0007E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_GET_INSTANCE_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());



    /**
     * The key ends in _2 exactly as the field does. Changing the digit in only one of the two
     * places would break the field-equals-key pattern that the rest of the class follows.
     */
    public static final MessageCode ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2=new MessageCode(
                            "EJPPH0008E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_GET_WPS_SOAP_PORT_ERROR_2=new MessageCode(
                            "EJPPH0009E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_INIT_VARS_ERROR_0=new MessageCode(
                            "EJPPH0010E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_INIT_VARS_ERROR_0",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0=new MessageCode(
                            "EJPPH0011E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0",
                            AppServerAdminMessages.class.getClassLoader());



    /**
     * The ID of this INFO constant ends in I, and the numbering then moves from 0012 straight to
     * 0014.
     */
    public static final MessageCode ASADMIN_NOTIFY_TYPE_INFO_1=new MessageCode(
                            "EJPPH0012I",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_NOTIFY_TYPE_INFO_1",
                            AppServerAdminMessages.class.getClassLoader());






    /**
     * This error constant and the warning that follows take consecutive IDs, 0014 and 0015. They
     * are separate objects with separate keys, so a caller must pass the specific field it means.
     */
    public static final MessageCode ASADMIN_WEB_MODULE_START_ERROR_1=new MessageCode(
                            "EJPPH0014E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_START_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1=new MessageCode(
                            "EJPPH0015W",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_WEB_MODULE_STOP_ERROR_1=new MessageCode(
                            "EJPPH0016E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_STOP_ERROR_1",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1=new MessageCode(
                            "EJPPH0017W",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1",
                            AppServerAdminMessages.class.getClassLoader());






    public static final MessageCode ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4=new MessageCode(
                            "EJPPH0018E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_WEB_MODULE_INSTALL_ERROR_4=new MessageCode(
                            "EJPPH0019E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_WEB_MODULE_INSTALL_ERROR_4",
                            AppServerAdminMessages.class.getClassLoader());


    /**
     * The indentation of the arguments changes from here on, but the argument order and the
     * four-part pattern stay the same as in the constants above.
     */
    public static final MessageCode ASADMIN_WEB_MODULE_REMOVE_ERROR_1=new MessageCode(
                "EJPPH0020E",
                "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                "ASADMIN_WEB_MODULE_REMOVE_ERROR_1",
                AppServerAdminMessages.class.getClassLoader());



    /**
     * This warning and the error before it take consecutive IDs, 0020 and 0021, with keys that
     * differ only in the middle words.
     */
    public static final MessageCode ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1=new MessageCode(
            "EJPPH0021W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1",
            AppServerAdminMessages.class.getClassLoader());


      /**
       * The name ends in _3, and the key carries that same suffix, in line with the rule that the
       * third argument matches the field name.
       */
      public static final MessageCode ASADMIN_WEB_MODULE_UPDATE_ERROR_3=new MessageCode(
                "EJPPH0022E",
                "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                "ASADMIN_WEB_MODULE_UPDATE_ERROR_3",
                AppServerAdminMessages.class.getClassLoader());




    public static final MessageCode ASADMIN_WRAP_WAR_FILE_ERROR_2=new MessageCode(
            "EJPPH0023E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_WRAP_WAR_FILE_ERROR_2",
            AppServerAdminMessages.class.getClassLoader());


    public static final MessageCode ASADMIN_APP_NOTIFY_ERROR_1=new MessageCode(
            "EJPPH0024E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());




    public static final MessageCode ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1=new MessageCode(
            "EJPPH0025I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1=new MessageCode(
            "EJPPH0026I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3=new MessageCode(
            "EJPPH0027I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2=new MessageCode(
            "EJPPH0028I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_RUNNING_INFO_1=new MessageCode(
            "EJPPH0029I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_RUNNING_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_STARTING_INFO_1=new MessageCode(
            "EJPPH0030I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_STARTING_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_STOPPED_INFO_1=new MessageCode(
            "EJPPH0031I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_STOPPED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_STOPPING_INFO_1=new MessageCode(
            "EJPPH0032I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_STOPPING_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1=new MessageCode(
            "EJPPH0033I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1=new MessageCode(
            "EJPPH0034I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0=new MessageCode(
            "EJPPH0035I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_TIMEOUT_REACHED_INFO_1=new MessageCode(
            "EJPPH0036I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_TIMEOUT_REACHED_INFO_1",
            AppServerAdminMessages.class.getClassLoader());





    /**
     * The numbering jumps from 0036 in the constant above to 0038 here.
     */
    public static final MessageCode ASADMIN_NOTIFICATION_RECEIVED_INFO_0=new MessageCode(
            "EJPPH0038I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_NOTIFICATION_RECEIVED_INFO_0",
            AppServerAdminMessages.class.getClassLoader());


    public static final MessageCode ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0=new MessageCode(
                            "EJPPH0039E",
                            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
                            "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0",
                            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_SAVE_CONFIG_ERROR_0=new MessageCode(
            "EJPPH0040E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_SAVE_CONFIG_ERROR_0",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_DISCARD_CONFIG_ERROR_0=new MessageCode(
            "EJPPH0041E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_DISCARD_CONFIG_ERROR_0",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_FAILED_TO_FTP_WAR_ERROR_2=new MessageCode(
            "EJPPH0042E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0=new MessageCode(
            "EJPPH0043E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3=new MessageCode(
            "EJPPH0044E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_SET_ATTRIBUTES_ERROR_1=new MessageCode(
            "EJPPH0045E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_SET_ATTRIBUTES_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * The IDs move from 0045 to 0047 here, and this constant opens a run of three consecutive
     * warnings, 0047 to 0049.
     */
    public static final MessageCode ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2=new MessageCode(
            "EJPPH0047W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2",
            AppServerAdminMessages.class.getClassLoader());


    public static final MessageCode ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1=new MessageCode(
            "EJPPH0048W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1",
            AppServerAdminMessages.class.getClassLoader());




    public static final MessageCode ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2=new MessageCode(
            "EJPPH0049W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * The IDs move from 0049 to 0054 here. The two INFO constants that follow take 0054 and 0055,
     * and the error constants after them continue at 0056.
     */
    public static final MessageCode ASADMIN_NODE_SYNC_MODE_INFO_2=new MessageCode(
            "EJPPH0054I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_NODE_SYNC_MODE_INFO_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_NODE_SYNC_INTERVAL_INFO_2=new MessageCode(
            "EJPPH0055I",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_NODE_SYNC_INTERVAL_INFO_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_INSTALL_FAILED_ERROR_1=new MessageCode(
            "EJPPH0056E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_INSTALL_FAILED_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_UNINSTALL_FAILED_ERROR_1=new MessageCode(
            "EJPPH0057E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_UNINSTALL_FAILED_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * From this constant to the end of the list the IDs run without gaps, 0058 through 0069, so
     * the next free number after this block is 0070 unless an earlier gap is reused.
     */
    public static final MessageCode ASADMIN_COPY_EAR_FILE_ERROR_1=new MessageCode(
            "EJPPH0058E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_COPY_EAR_FILE_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_REPLACE_POLICY_FILE_ERROR_2=new MessageCode(
            "EJPPH0059E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_REPLACE_POLICY_FILE_ERROR_2",
            AppServerAdminMessages.class.getClassLoader());

    public static final MessageCode ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1=new MessageCode(
            "EJPPH0060E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1=new MessageCode(
            "EJPPH0061E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1=new MessageCode(
            "EJPPH0062E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_PRIVILEGED_ACTION_ERROR_0=new MessageCode(
            "EJPPH0063E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_PRIVILEGED_ACTION_ERROR_0",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * Another constant further down, ending in _3 with ID 0069, shares every word of this name
     * except the trailing digit. They are distinct fields with distinct keys and IDs, so a caller
     * chooses between them by the suffix.
     */
    public static final MessageCode ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2=new MessageCode(
            "EJPPH0064E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3=new MessageCode(
            "EJPPH0065E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * This warning and the next take consecutive IDs, 0066 and 0067, and both end in W to match
     * the WARNING in their names.
     */
    public static final MessageCode ASADMIN_CLUSTER_DEFINITION_WARNING_2=new MessageCode(
            "EJPPH0066W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_CLUSTER_DEFINITION_WARNING_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_SERVER_DEFINITION_WARNING_2=new MessageCode(
            "EJPPH0067W",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_SERVER_DEFINITION_WARNING_2",
            AppServerAdminMessages.class.getClassLoader());



    public static final MessageCode ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1=new MessageCode(
            "EJPPH0068E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1",
            AppServerAdminMessages.class.getClassLoader());



    /**
     * This constant and the one ending in _2 at ID 0064 differ only in the trailing digit of their
     * name and key. Renaming either one must keep the two keys distinct.
     */
    public static final MessageCode ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3=new MessageCode(
            "EJPPH0069E",
            "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages",
            "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3",
            AppServerAdminMessages.class.getClassLoader());

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
        + "5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication "
        + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds the same bundle name that each constant above spells out as a literal second argument.
     * Editing this field alone leaves the bundle those constants were built with unchanged.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages";
}
