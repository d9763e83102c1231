/*
 * Supplies the English text for the application-server administration messages as a
 * java.util.ListResourceBundle, so the standard resource-bundle lookup can map a message key to a
 * pattern string. The ResourceBundle machinery calls getContents to read the key/value pairs in
 * the static table, and callers then fetch a pattern by key and fill in its numbered placeholders.
 * Each pattern begins with a message ID whose last letter (E, W or I) matches the ERROR, WARNING
 * or INFO part of its key. Each key ends with a number equal to the count of distinct placeholders
 * its pattern uses.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * The _en suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle with the base
 * name com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages and an English locale
 * resolves to this class. Being a ListResourceBundle, it needs no code beyond getContents.
 * Lookups, locale fallback and caching are handled by the superclass. A key absent from the table
 * makes getString throw MissingResourceException, so code that logs one of these keys depends on
 * the exact spelling kept here.
 */
public class AppServerAdminMessages_en extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs its key map and copies the pairs into a
	 * lookup table. Each inner array must hold exactly a String key at index 0 and its value at
	 * index 1; a wrong shape or a non-String key fails when the bundle loads its contents, not at
	 * compile time. New messages only need a new row in the table below; no other method has to
	 * change.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy, so every instance sees the
		// same rows and any change a caller makes to the returned array would be visible to all of
		// them.
		return resources;
	}

	private static final Object[][] resources = {

		{
			 "ASADMIN_GENERAL_PURPOSE_ERROR_1",
			 "EJPPH0000E: {0}" }
		,		
		
		{
			 "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2",
			 "EJPPH0047W: Automatic node synchronisation is disabled for node {0}."
				+ " The portlet application {1} will not be started in the Application Server until the nodes are synchronized."
				+ " Manually start the application after all nodes were synchronized." }
		,	   

		{
			 "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1",
			 "EJPPH0048W: The synchronisation mode of all nodes in the portal cluster is not consistently set. "
				+ "The portlet application {0} will not be started in the Application Server. Manual synchronization is assumed for all nodes."
				+ " Manually start the application after all nodes were synchronized." }
		,	   

		{
			 "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2",
			 "EJPPH0049W: Automatic node synchronisation is enabled for node {0}."
				 + " However the portlet application {1} will not be started in the Application Server."
				 + " Manually start the application after all nodes were synchronized."}
		,	   

		{
			 "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1",
			 "EJPPH0003E: Adding Notification Listener for MBean Application failed.  (List of installed Applications: {0})." }
		,		
		
		{
			 "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0",
			 "EJPPH0039E: Adding Notification Listener failed.  MBean Application not found." }
		,		
		
		{
			 "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1",
			 "EJPPH0001E: Adding Notification Listener for MBean AppManagement failed."
				 + "  (Application Name: {0})." }
		,		
		
		{
			 "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1",
			 "EJPPH0002E: Adding Notification Listener failed.  MBean AppManagement not found."
				 + "  (Application Name: {0})." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_ERROR_1",
			 "EJPPH0024E: Notification error from application {0}." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1",
			 "EJPPH0025I: Notification handling: Installation of application {0} completed." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1",
			 "EJPPH0026I: Notification handling: Installation of application {0} failed." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3",
			 "EJPPH0027I: Notification of event task (name: {1}, status: {2}) from application {0}." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2",
			 "EJPPH0028I: Notification of type {1} from application {0}." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_RUNNING_INFO_1",
			 "EJPPH0029I: Notification handling: Application {0} is running." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_STARTING_INFO_1",
			 "EJPPH0030I: Notification handling: Application {0} is starting." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_STOPPED_INFO_1",
			 "EJPPH0031I: Notification handling: Application {0} stopped." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_STOPPING_INFO_1",
			 "EJPPH0032I: Notification handling: Application {0} is stopping." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1",
			 "EJPPH0033I: Notification handling: Uninstallation of application {0} completed." }
		,		
		
		{
			 "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1",
			 "EJPPH0034I: Notification handling: Uninstallation of application {0} failed." }
		,		
		
		{
			 "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0",
			 "EJPPH0004E: Administration rights for Application Server are missing." }
		,		
		
		{
			 "ASADMIN_CHECK_APP_EXISTS_ERROR_1",
			 "EJPPH0005E: Failed to check if application {0} is installed or not installed." }
		,		

		{
			 "ASADMIN_CLUSTER_DEFINITION_WARNING_2",
			 "EJPPH0066W: A search for the Portal Server named {0} within the Application Server configuration was not successfull."
				 + " The following clusters are defined : {1}" }
		,		

		{
			 "ASADMIN_COPY_EAR_FILE_ERROR_1",
			 "EJPPH0058E: Failed to make a copy of the EAR file {0}." }
		,		
		
		{
			"ASADMIN_DISCARD_CONFIG_ERROR_0",
			"EJPPH0041E: Failed to discard configuration changes in application server." }
		,		
		  
		{
			"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2",
			"EJPPH0042E: Failed to upload file {0} to DeploymentManager {1}." }
		,		
	   
		{
			"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0",
			"EJPPH0043E: Failed to request WAS administrator credentials." }
		,	
		
		{
			 "ASADMIN_GET_INSTANCE_ERROR_1",
			 "EJPPH0007E: Instantiation of the admininstration module for Portal context {0} failed." }
		,		
		
		{
			 "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1",
			 "EJPPH0061E: Failed to retrieve application info from appserver for application {0}. Possible incompatible or missing CMM libraries." }
			,		

		{
			 "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1",
			 "EJPPH0062E: Failed to retrieve application info from appserver for application {0}. The filename exceeds the maximum length on target platform." }
			,		

		{
			 "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1",
			 "EJPPH0060E: Failed to retrieve application info from Applicatoin Server for application {0}." }
			,		

		{
			 "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1",
			 "EJPPH0068E: Failed to get object name for configuration of deployed application {0} from Application Server." }
			,		

		{
			 "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2",
			 "EJPPH0008E: Failed to get SOAP port for the Portal Server ({0} on node {1}) from Application Server."
				 + "  The Application Server Config Service is not available." }
		,		
		
		{
			 "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2",
			 "EJPPH0009E: Failed to get SOAP port for the Portal Server ({0} on node {1}) from Application Server." }
		,		
		
		{
			 "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2",
			 "EJPPH0064E: Failed to get object name for SOAP port for the Portal Server ({0} on node {1}) from Application Server." }
		,		
		
		{
			"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3",
		    "EJPPH0069E: Failed to get object name for SOAP port for the Portal Server ({0} on node {1} with pattern {2}) from Application Server." }
		,		
		
		{
			 "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3",
			 "EJPPH0065E: The portal server name {0} could neither be found among the defined clusters ''{1}'' nor the servers ''{2}'' within the Application Server configuration." }
		,		

		{
			 "ASADMIN_INIT_VARS_ERROR_0",
			 "EJPPH0010E: Failed to retrieve and initialize runtime variables from Application Server." }
		,		
		
		{
			 "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0",
			 "EJPPH0011E: Failed to get an administration client from Application Server." }
		,		
		
		{
			 "ASADMIN_INSTALL_FAILED_ERROR_1",
			 "EJPPH0056E: The installation of portlet application {0} did not complete successfully. Please check the WAS log files for a possible explanation." }
		,		
		
		{
			 "ASADMIN_NODE_SYNC_INTERVAL_INFO_2",
			 "EJPPH0055I: The automatic synchronization interval for node {0} is set to {1}." }
		,		
		
		{
			 "ASADMIN_NODE_SYNC_MODE_INFO_2",
			 "EJPPH0054I: The synchronization mode for node {0} is set to {1}." }
		,		
		
		{
			 "ASADMIN_NOTIFICATION_RECEIVED_INFO_0",
			 "EJPPH0038I: The task completed in time." }
		,		
		
		{
			 "ASADMIN_NOTIFY_TYPE_INFO_1",
			 "EJPPH0012I: Notification has type {0}." }
		,		
		
		{
			 "ASADMIN_PRIVILEGED_ACTION_ERROR_0",
			 "EJPPH0063E: An error occurred during a privileged action." }
		,		

		{
			 "ASADMIN_REPLACE_POLICY_FILE_ERROR_2",
			 "EJPPH0059E: Failed to replace the policy file {1} in EAR file {0}." }
		,		
		
		{
			"ASADMIN_SAVE_CONFIG_ERROR_0",
			"EJPPH0040E: Failed to save configuration changes to application server."
		}
		,		
	
		{
			 "ASADMIN_SERVER_DEFINITION_WARNING_2",
			 "EJPPH0067W: A search for the Portal Server named {0} within the Application Server configuration was not successfull."
				+ " The following servers are defined : {1}" }
		,		

		{
			 "ASADMIN_SET_ATTRIBUTES_ERROR_1",
			 "EJPPH0045E: Failed to set application server attributes for the deployed application {0}." }
		,		
		
		{
			"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0",
			"EJPPH0035I: Operation is finished. Waiting for timeout is not necessary."
		}
		,		
		
		{
			"ASADMIN_TIMEOUT_REACHED_INFO_1",
			"EJPPH0036I: Timeout reached after {0} seconds."
		}
		,		

		{
			 "ASADMIN_UNINSTALL_FAILED_ERROR_1",
			 "EJPPH0057E: The uninstallation of portlet application {0} did not complete successfully."
		}
		,		
		
		{
			 "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4",
			 "EJPPH0018E: Installation of Web module {0} from WAR file {1} failed (display name: {2}, options: {3})."
				 + "  Application already exists." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_INSTALL_ERROR_4",
			 "EJPPH0019E: Installation of Web module {0} from WAR file {1} failed (display name: {2}, options: {3})." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3",
			 "EJPPH0044E: Redeploy of Web Module {0} from WAR file {1} failed (display name: {2})." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_REMOVE_ERROR_1",
			 "EJPPH0020E: Uninstallation of Web Module {0} failed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1",
			 "EJPPH0021W: Web Module {0} not uninstalled. The application is not installed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_START_ERROR_1",
			 "EJPPH0014E: Start of Web Module {0} failed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1",
			 "EJPPH0015W: Web Module {0} is not started. The application is not installed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_STOP_ERROR_1",
			 "EJPPH0016E: Stop of Web Module {0} failed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1",
			 "EJPPH0017W: Web Module {0} cannot be stopped . The application is not installed." }
		,		
		
		{
			 "ASADMIN_WEB_MODULE_UPDATE_ERROR_3",
			 "EJPPH0022E: Update of Web Module {0} with WAR file {1} failed (assigned display name: {2})." }
		,		
		
		{
			 "ASADMIN_WRAP_WAR_FILE_ERROR_2",
			 "EJPPH0023E: Failed to wrap the WAR file {0} and Context Root {1} into an EAR file." }
		,		

    
	};
}
