package com.ibm.wps.portlets.syncConfig;

/**
 * String constants shared by the sync configuration portlet: the edit bean name, action names,
 * session attribute keys, image paths and JSP paths. Code that stores and code that reads a value
 * must use the same constant, because the match is on the exact string. Renaming a value means
 * data kept under the old string is no longer found.
 */
public class WpsSyncConfigVariables {

	private static final String COPYRIGHT = "Product #5724-C94,  (C) COPYRIGHT Example Vendor Inc., 2002. All Rights Reserved * Licensed Materials - Property of Example Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	//***** CLASS VARIABLES *****

	// name of the edit java bean
	public static final String SYNC_EDIT_BEAN = "syncEditBean";

	// These are action variables which are used to determine what action
	// is being carried out.

	// indicates that the task bar should be displayed with appropriate links
	public static final String TASK = "syncTask";
	// indicates that a new sync configuration is being created
	public static final String ADD = "syncAdd";
	// indicates that an existing sync configuration is being edited
	public static final String EDIT = "syncEdit";
	// indicates that an existing device configuration is being edited
	public static final String EDIT_DEVICE_PROFILE = "syncEditDevice";
	// indicates that a current sync configuration is being deleted
	public static final String DELETE = "syncDelete";
	// indicates that info is to be shown
	public static final String SHOW_INFO = "syncShowInfo";
	// indicates that a filter is to be shown
	public static final String SHOW_FILTER = "syncShowFilter";

	// logos used in taskbar
	public static final String ADD_LOGO = "/images/add.gif";
	public static final String CANCEL_LOGO = "/images/cancel.gif";
	public static final String DELETE_LOGO = "/images/delete.gif";
	public static final String EDIT_LOGO = "/images/edit.gif";
	public static final String OK_LOGO = "/images/register.gif";
	public static final String SHOW_INFO_LOGO = "/images/showInfo.gif";
	public static final String ARROW_LOGO = "/images/arrow.gif";
	public static final String DIVIDER_LOGO = "/images/divider.gif";	
	
	
	// The following actions can be passed to the manage mode
	// to execute a certain function.

	public static final String LIST_SYNC_ACTION = "listSync";
	/**
	 * Action names passed to manage mode. Each value must stay distinct from the others so one
	 * action cannot be taken for another.
	 */
	public static final String MANAGE_SYNC_ACTION = "manageSync";
	public static final String SAVE_SYNC_ACTION = "saveSync";
	public static final String CANCEL_SYNC_ACTION = "cancelSync";
	public static final String SWITCH_PAGE_ACTION = "switchPage";
	public static final String SWITCH_HELP_PAGE_ACTION = "switchHelpPage";
	public static final String DELETE_PROFILE_ACTION = "deleteProfile";
	public static final String CONFIG_SYNC_ACTION = "configSync";

	// SESSION VARIABLES USED IN ALL SYNC SCOPES
	//
	// This variable is used to determine
	// which current profile is selected from
	// a list of profiles.
	// SCOPE -> session
	public static final String SELECTED_ADMIN_OR_DEVICE_PROFILE = "selectedAdminOrDeviceProfile";
	// This variable is used to determine
	// which current profile is selected from
	// a list of profiles.
	// SCOPE -> session
	public static final String SELECTED_PIM_ADMIN_PROFILE = "selectedPimAdminProfile";
	
	// SESSION VARIABLES USED IN SYNC PROFILE MANAGE MODE
	//
	// SCOPE -> session
	public static final String SERVER_FOLDER = "syncServerFolder";
	// SCOPE -> session
	public static final String DEVICE_FOLDER = "syncDeviceFolder";
	// SCOPE -> session
	public static final String FILTER_CHOICE = "filterChoice";

	/**
	 * These three keys carry no session scope note, unlike their neighbours.
	 */
	public static final String PREDEFINED_FILTER = "predefinedFilter";
	public static final String CHOSEN_PREDEFINED_FILTER = "chosenPredefinedFilter";
	public static final String CUSTOM_FILTER = "customFilter";

	// SCOPE -> session
	public static final String FILTER = "syncFilter";
	// SCOPE -> session
	public static final String SYNC_DIRECTION = "syncDirection";
	// SCOPE -> session
	public static final String SYNC_CONFLICT = "syncConflict";
	// SCOPE -> session
	public static final String CHOSEN_GMT_ZONE = "chosenGmtZone";
	// SCOPE -> session
	public static final String SHOW_COUNTRIES = "showCountries";
	// SCOPE -> session
	public static final String TIMEZONE = "timeZone";

	// SCOPE -> session
	public static final String CHOSEN_EDIT_JSP = "chosenEditJsp";
	// SCOPE -> session
	public static final String COMMON_SETTINGS = "commonSettings";
	// SCOPE -> session
	public static final String DEVICE_SETTINGS = "deviceSettings";
	// SCOPE -> session
	public static final String GLOBAL_SETTINGS = "globalSettings";

	// SCOPE -> session
	public static final String CHOSEN_HELP_JSP = "chosenHelpJsp";
	// SCOPE -> session
	public static final String COMMON_HELP = "commonHelp";
	// SCOPE -> session
	public static final String SYNC_HELP = "syncHelp";

	/**
	 * These paths lie under WEB-INF, so the servlet container does not serve them to direct
	 * requests; they are reached only through an include or forward. Their lowercase names differ
	 * from the other constants, so search by value as well as by upper-case name.
	 */
	public static final String switchPageJSP = "/WEB-INF/syncJspTest/WpsSyncJspSwitchPage.jsp";
	public static final String switchHelpPageJSP = "/WEB-INF/syncJspTest/WpsSyncJspSwitchHelpPage.jsp";

	// register new sync configuration vars
	public static final String SYNC_DIR_DEVICE_TO_SERVER = "SyncDeviceToServer";
	/**
	 * The SYNC_DIR_* values give four sync directions and the SYNC_RES_* values three conflict
	 * resolutions.
	 */
	public static final String SYNC_DIR_SERVER_TO_DEVICE = "SyncServerToDevice";
	public static final String SYNC_DIR_SYNC = "Sync";
	public static final String SYNC_DIR_NO_SYNC = "NoSync";
	public static final String SYNC_RES_TIME_BASED = "TimeBased";
	public static final String SYNC_RES_DEVICE_WINS = "DeviceWins";
	public static final String SYNC_RES_DEVICE_LOSES = "DeviceLoses";

	// notes save action
	public static final String NOTES_SAVE_ACTION = "save";

	//exchange save action
	public static final String EXCHANGE_SAVE_ACTION = "saveExchange";

}
