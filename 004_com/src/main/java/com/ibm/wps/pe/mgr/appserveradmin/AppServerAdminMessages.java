package com.ibm.wps.pe.mgr.appserveradmin;

/**
 * Message codes of the application server administration.
 */
public final class AppServerAdminMessages {
    /**
     * The class only holds static message codes, so it is final and the constructor is private to
     * prevent any instances.
     */
    private AppServerAdminMessages() {
        super();
    }
    /**
     * This bundle name is passed to every MessageCode below. It is spelled the same as this
     * class's fully qualified name but is a plain literal, so moving or renaming the class does
     * not update it.
     */
    private static final String RESOURCE = "com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages";
    /**
     * this message code is used when an error occurred while adding an APPLICATION_R MANAGEMENT_1 listener to the app's MBean
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1;

    /**
     * this message code is used when an error occurred because no APPLICATION_R MANAGEMENT_1 MBean was found while
     * trying to add the AppLifecycleEventListener to the application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1;

    /**
     * this message code is used when an error occurred while adding an APPLICATION_R LIFECYCLE_1 listener to the app's MBean
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1;

    /**
     * this message code is used when no rights to administrate the app server were found
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0;

    /**
     * this message code is used when an exception occurred while checking the existence of an application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_CHECK_APP_EXISTS_ERROR_1;

    /**
     * this message code is used when an exception occurred while trying to get a list of all installed applications
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_GET_INSTALLED_APPS_ERROR_0;

    /**
     * this message code is used when an error occurred while getting the application server admin instance
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_GET_INSTANCE_ERROR_1;

    /**
     * this message code is used when a configuration service port could not be created
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_0;

    /**
     * this message code is used when an error occurred while getting the WPS SOAP port
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_GET_WPS_SOAP_PORT_ERROR_0;

    /**
     * this message code is used when an error occurred while initializing the required java variables for AppServerAdmin
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_INIT_VARS_ERROR_0;

    /**
     * this message code is used when an error occurred while initializing the admin client
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0;

    /**
     * this message code is used as prefix type for all general info messages
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - the message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_NOTIFY_TYPE_INFO_1;

    /**
     * this message code is used when an error occurred while setting the start weight of an application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_SET_STARTING_WEIGHT_ERROR_1;

    /**
     * this message code is used when an error occurred while starting a web module of a specific application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_START_ERROR_2;

    /**
     * this message code is used as warning when an error occurred while starting a web module of a specific application. Reason: no application found
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_START_NO_APP_WARNING_2;

    /**
     * this message code is used when an error occurred while stopping a web module of a specific application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_STOP_ERROR_2;

    /**
     * this message code is used as warning when an error occurred while stopping a web module of a specific application. Reason: no application found
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_2;

    /**
     * this message code is used when an error occurred while installing a web module of a specific application, because the module already exists
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - filename of war file to be installed
     * <LI>{@link java.lang.String} - application name
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4;

    /**
     * this message code is used when an error occurred while installing a web module of a specific application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - filename of war file to be installed
     * <LI>{@link java.lang.String} - application name
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_INSTALL_ERROR_4;

    /**
     * this message code is used when an error occurred while uninstalling a web module of a specific application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_REMOVE_ERROR_2;

    /**
     * this message code is used as warning when an error occurred while uninstalling a web module of a specific application. Reason: no application found
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_2;

    /**
     * this message code is used when an error occurred while updating a web module of a specific application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_UPDATE_ERROR_3;

    /**
     * this message code is used when an error occurred while wrapping a war file to an EAR file structure
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - WAR file
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WRAP_WAR_FILE_ERROR_2;

    /**
     * this message code is used when an error occurred while notifying application manager of application start
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_ERROR_1;

    /**
     * this message code is used when the notification arrival "install done"
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1;

    /**
     * this message code is used when the notification arrival "install failed"
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1;

    /**
     * this message code is used when a notification was received by the JSR116ApplicationListener that was not defined by the specification
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * <LI>{@link java.lang.String} - event type
     * <LI>{@link java.lang.String} - notification type
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3;

    /**
     * this message code is used when an unknown notification of the specific notification type was received
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * <LI>{@link java.lang.String} - notification type
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2;

    /**
     * this message code is used when the notification arrived "application is running"
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_RUNNING_INFO_1;

    /**
     * this message code is used when a notification for applications start was received
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_STARTING_INFO_1;

    /**
     * this message code is used when a notification that the application is stopped was received
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_STOPPED_INFO_1;

    /**
     * this message code is used when a notification for applications stop was received
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_STOPPING_INFO_1;

    /**
     * this message code is used when the notification arrival "uninstall done"
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1;

    /**
     * this message code is used when the notification arrival "uninstall failed"
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1;

    /**
     * this message code is used when the application whait was finished, because the timeout period was 0 (wait for ever)
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0;

    /**
     * this message code is used when the application final notification wait time out was reached
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - expected notification
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_TIMEOUT_REACHED_INFO_1;

    /**
     * this message code is used when an exception occurred while trying to wait for the time out time
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_TIMEOUT_WAIT_INTERRUPT_ERROR_0;

    /**
     * this message code is used to indicate that notification is received
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_NOTIFICATION_RECEIVED_INFO_0;

    /**
     * this message code is used when an error occurred because no APPLICATION MBean was found while trying to add the AppLifecycleEventListener to the application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0;

    /**
     * this message code is used when an error occurred while saving configuration settings
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_SAVE_CONFIG_ERROR_0;

    /**
     * this message code is used when an error occurred while discarding configuration settings
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_DISCARD_CONFIG_ERROR_0;

    /**
     * this message code is used when an error occurred while ftping war file to a remote node
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - war file name
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_FAILED_TO_FTP_WAR_ERROR_2;

    /**
     * this message code is used when an error occurred while getting server credentials to be able to ftp war file to remote node
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0;

    /**
     * this message code is used when an error occurred while replacing borded war
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * <LI>{@link java.lang.String} - application name
     * <LI>{@link java.lang.String} - context root name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3;

    /**
     * this message code is used when an error occurred while setting web path resource uri for application
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - application name
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_SET_ATTRIBUTES_ERROR_1;

    /**
     * this message code is used when the application whait for application start was finished, because the timeout period was reached
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - portal application context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_START_TIMEOUT_WARNING_1;

    /**
     * this message code is used when application synch in cluster is disabled
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - fail parameter context root
     * <LI>{@link java.lang.String} - fail parameter starting weight
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2;

    /**
     * this message code is used when an inconsistency is detected in activation stage for application in cluster
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - name of application
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1;

    /**
     * this message code is used when application synch in cluster is wait for processed according setted params
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - count of nodes
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2;

    /**
     * this message code is used when the application whait for application stop was finished, because the timeout period was reached
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - portal application context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_STOP_TIMEOUT_WARNING_1;

    /**
     * this message code is used when application synch in cluster is disabled
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - fail parameter context root
     * <LI>{@link java.lang.String} - fail parameter starting weight
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_DEACTIVATION_NODE_SYNC_DISABLED_WARNING_2;

    /**
     * this message code is used when an inconsistency is detected in deactivation stage for application in cluster
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - name of application
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_DEACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1;

    /**
     * this message code is used when application synch in cluster is wait for processed according setted params
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 3<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - count of nodes
     * <LI>{@link java.lang.String} - context root
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_DEACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2;

    /**
     * this message code is used when synch node mode is set
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * <LI>{@link java.lang.String} - used node mode
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_NODE_SYNC_MODE_INFO_2;

    /**
     * this message code is used when synch node time interval is setted
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - context root
     * <LI>{@link java.lang.String} - used time interval
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_NODE_SYNC_INTERVAL_INFO_2;

    /**
     * this message code is used when an error occurred during installation
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_INSTALL_FAILED_ERROR_1;

    /**
     * this message code is used when an error occurred during uninstallation
     * <P>OBJECTTYPE: Object Manager<BR>
     * <P>OBJECTNAME: N/A<BR>
     * <P>ORIGIN: To be imported<BR>
     * <P>LOGSEVERITY: 2<BR>
     * <P>FORMATARGUMENTS:<BR>
     * <OL>
     * <LI>{@link java.lang.String} - exception message
     * </OL>
     */
    public static final com.ibm.wps.util.MessageCode ASADMIN_UNINSTALL_FAILED_ERROR_1;

static {
  /**
   * Create the message code when the class initialize
   */
  ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0001E", RESOURCE, "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // Each code field is a blank static final, so Java requires it to be assigned exactly once in
  // this block. Dropping a line or assigning a field twice is a compile error. The block runs
  // once, when the class is initialized. If any constructor here throws, the whole class fails
  // with ExceptionInInitializerError, and none of the codes can be used afterwards.
  ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0002E", RESOURCE, "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // Every call takes the same four arguments: the id, the shared bundle name, a key, and this
  // class's loader. The key repeats the field name exactly, so renaming a field means changing its
  // string as well.
  ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0003E", RESOURCE, "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0004E", RESOURCE, "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_CHECK_APP_EXISTS_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0005E", RESOURCE, "ASADMIN_CHECK_APP_EXISTS_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // The trailing digit of each name equals the number of format arguments in its javadoc. This _0
  // code takes none, while its neighbours with _1 take only the exception message.
  ASADMIN_GET_INSTALLED_APPS_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0006E", RESOURCE, "ASADMIN_GET_INSTALLED_APPS_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_GET_INSTANCE_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0007E", RESOURCE, "ASADMIN_GET_INSTANCE_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0008E", RESOURCE, "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_GET_WPS_SOAP_PORT_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0009E", RESOURCE, "ASADMIN_GET_WPS_SOAP_PORT_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_INIT_VARS_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0010E", RESOURCE, "ASADMIN_INIT_VARS_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0011E", RESOURCE, "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_NOTIFY_TYPE_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0012I", RESOURCE, "ASADMIN_NOTIFY_TYPE_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_SET_STARTING_WEIGHT_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0013E", RESOURCE, "ASADMIN_SET_STARTING_WEIGHT_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // The start, stop and remove errors (0014, 0016, 0020) each take two arguments in the same
  // order: the exception message, then the application name.
  ASADMIN_WEB_MODULE_START_ERROR_2 = new com.ibm.wps.util.MessageCode("PEAS0014E", RESOURCE, "ASADMIN_WEB_MODULE_START_ERROR_2",  AppServerAdminMessages.class.getClassLoader());
  // This is the first W id. The NO_APP warnings 0015, 0017 and 0021 each follow their matching
  // error directly and take the same two arguments. Their javadoc gives LOGSEVERITY 3, against 2
  // for the errors.
  ASADMIN_WEB_MODULE_START_NO_APP_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0015W", RESOURCE, "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_STOP_ERROR_2 = new com.ibm.wps.util.MessageCode("PEAS0016E", RESOURCE, "ASADMIN_WEB_MODULE_STOP_ERROR_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0017W", RESOURCE, "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  // This code takes four arguments: exception message, war file name, application name, context
  // root. 0019 takes the same four in the same order.
  ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4 = new com.ibm.wps.util.MessageCode("PEAS0018E", RESOURCE, "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_INSTALL_ERROR_4 = new com.ibm.wps.util.MessageCode("PEAS0019E", RESOURCE, "ASADMIN_WEB_MODULE_INSTALL_ERROR_4",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_REMOVE_ERROR_2 = new com.ibm.wps.util.MessageCode("PEAS0020E", RESOURCE, "ASADMIN_WEB_MODULE_REMOVE_ERROR_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0021W", RESOURCE, "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  // This code takes three arguments: exception message, application name, context root. 0044 uses
  // the same three in the same order.
  ASADMIN_WEB_MODULE_UPDATE_ERROR_3 = new com.ibm.wps.util.MessageCode("PEAS0022E", RESOURCE, "ASADMIN_WEB_MODULE_UPDATE_ERROR_3",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WRAP_WAR_FILE_ERROR_2 = new com.ibm.wps.util.MessageCode("PEAS0023E", RESOURCE, "ASADMIN_WRAP_WAR_FILE_ERROR_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0024E", RESOURCE, "ASADMIN_APP_NOTIFY_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0025I", RESOURCE, "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0026I", RESOURCE, "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  // This code takes three arguments: context root, event type, notification type. That is the most
  // of any notify code. 0028 drops the event type and keeps the other two in the same order.
  ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3 = new com.ibm.wps.util.MessageCode("PEAS0027I", RESOURCE, "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2 = new com.ibm.wps.util.MessageCode("PEAS0028I", RESOURCE, "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_RUNNING_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0029I", RESOURCE, "ASADMIN_APP_NOTIFY_RUNNING_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_STARTING_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0030I", RESOURCE, "ASADMIN_APP_NOTIFY_STARTING_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_STOPPED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0031I", RESOURCE, "ASADMIN_APP_NOTIFY_STOPPED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_STOPPING_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0032I", RESOURCE, "ASADMIN_APP_NOTIFY_STOPPING_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0033I", RESOURCE, "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0034I", RESOURCE, "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  // This is the first of the timeout codes 0035 to 0037. 0035 takes no arguments, and 0036 takes
  // only the expected notification.
  ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0 = new com.ibm.wps.util.MessageCode("PEAS0035I", RESOURCE, "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_TIMEOUT_REACHED_INFO_1 = new com.ibm.wps.util.MessageCode("PEAS0036I", RESOURCE, "ASADMIN_TIMEOUT_REACHED_INFO_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_TIMEOUT_WAIT_INTERRUPT_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0037E", RESOURCE, "ASADMIN_TIMEOUT_WAIT_INTERRUPT_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_NOTIFICATION_RECEIVED_INFO_0 = new com.ibm.wps.util.MessageCode("PEAS0038I", RESOURCE, "ASADMIN_NOTIFICATION_RECEIVED_INFO_0",  AppServerAdminMessages.class.getClassLoader());
  // This APPLICATION variant takes no arguments, unlike the APP_MANAGEMENT variant 0002, which
  // takes the exception message.
  ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0039E", RESOURCE, "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  // The save and discard config errors both take no arguments, so nothing is passed to format
  // them.
  ASADMIN_SAVE_CONFIG_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0040E", RESOURCE, "ASADMIN_SAVE_CONFIG_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_DISCARD_CONFIG_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0041E", RESOURCE, "ASADMIN_DISCARD_CONFIG_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  // This error starts with the war file name rather than an exception message, followed by the
  // application name.
  ASADMIN_FAILED_TO_FTP_WAR_ERROR_2 = new com.ibm.wps.util.MessageCode("PEAS0042E", RESOURCE, "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0 = new com.ibm.wps.util.MessageCode("PEAS0043E", RESOURCE, "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3 = new com.ibm.wps.util.MessageCode("PEAS0044E", RESOURCE, "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3",  AppServerAdminMessages.class.getClassLoader());
  // The only argument here is the application name, with no exception message.
  ASADMIN_SET_ATTRIBUTES_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0045E", RESOURCE, "ASADMIN_SET_ATTRIBUTES_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // The warnings 0046 to 0053 come in activation and deactivation pairs with matching argument
  // layouts. 0046 and 0050 each take the portal application context root.
  ASADMIN_START_TIMEOUT_WARNING_1 = new com.ibm.wps.util.MessageCode("PEAS0046W", RESOURCE, "ASADMIN_START_TIMEOUT_WARNING_1",  AppServerAdminMessages.class.getClassLoader());
  // This code takes two arguments, context root then starting weight. 0051 takes the same two in
  // the same order.
  ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0047W", RESOURCE, "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  // This code takes one argument, the application name. 0052 mirrors it for deactivation.
  ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1 = new com.ibm.wps.util.MessageCode("PEAS0048W", RESOURCE, "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1",  AppServerAdminMessages.class.getClassLoader());
  // The node count comes first and the context root second. 0053 uses the same order.
  ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0049W", RESOURCE, "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_STOP_TIMEOUT_WARNING_1 = new com.ibm.wps.util.MessageCode("PEAS0050W", RESOURCE, "ASADMIN_STOP_TIMEOUT_WARNING_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_DEACTIVATION_NODE_SYNC_DISABLED_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0051W", RESOURCE, "ASADMIN_DEACTIVATION_NODE_SYNC_DISABLED_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_DEACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1 = new com.ibm.wps.util.MessageCode("PEAS0052W", RESOURCE, "ASADMIN_DEACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_DEACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2 = new com.ibm.wps.util.MessageCode("PEAS0053W", RESOURCE, "ASADMIN_DEACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2",  AppServerAdminMessages.class.getClassLoader());
  // These two info codes take the context root first, then the node mode (0054) or the time
  // interval (0055).
  ASADMIN_NODE_SYNC_MODE_INFO_2 = new com.ibm.wps.util.MessageCode("PEAS0054I", RESOURCE, "ASADMIN_NODE_SYNC_MODE_INFO_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_NODE_SYNC_INTERVAL_INFO_2 = new com.ibm.wps.util.MessageCode("PEAS0055I", RESOURCE, "ASADMIN_NODE_SYNC_INTERVAL_INFO_2",  AppServerAdminMessages.class.getClassLoader());
  ASADMIN_INSTALL_FAILED_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0056E", RESOURCE, "ASADMIN_INSTALL_FAILED_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
  // The sequence ends at 0057. Both 0056 and 0057 take only the exception message.
  ASADMIN_UNINSTALL_FAILED_ERROR_1 = new com.ibm.wps.util.MessageCode("PEAS0057E", RESOURCE, "ASADMIN_UNINSTALL_FAILED_ERROR_1",  AppServerAdminMessages.class.getClassLoader());
}
}
