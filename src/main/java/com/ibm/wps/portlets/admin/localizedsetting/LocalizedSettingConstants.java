/*
 * Shared names for the localized-settings admin code: action identifiers, request parameter names,
 * resource-type values, admin table keys, defaults and caching-level names. As an interface, all
 * its fields are implicitly public static final, and an implementing class can use them
 * unqualified. Each value is fixed text that must match what the reading and writing sides expect.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

/**
 * Title:LocalizedSettingConstants defines the constants to be used by various classes.
 */
public interface LocalizedSettingConstants {

	   public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
	                                          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor " +
	                                          "2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " +
	                                          "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
		//Resource bundles
		public static final String RESOURCE_BUNDLE = "nls.commonAdmin";
		//Actions
		public final static String EDIT_LOCALIZED_INFO_ACTION = "edit_localized_info_action";
		/**
		 * The six action values are distinct strings, so each one identifies a single action.
		 */
		public final static String UPDATE_LOCALIZED_INFO_ACTION = "update_localized_info_action";
		public final static String UPDATE_LOCALIZED_SETTINGS_ACTION = "udpate_localized_settings_action";
		public final static String RETRIEVE_LOCALIZED_SETTINGS_ACTION = "retrieve_localized_settings_action";
		public final static String STORE_LOCALIZED_SETTINGS_ACTION = "store_localized_settings_action";
		public final static String DELETE_LOCALIZED_INFO_ACTION = "delete_localized_info_action";
		
		
		// Request parameters
		public static final String SCOPE = "scope";
		/**
		 * SCOPE and SCOPE_ID are separate parameters: the scope and the identifier within that
		 * scope.
		 */
		public static final String SCOPE_ID = "scopeid";
		public static final String RESOURCELOCALIZEDINFO_CLASS = "resourceLocalizedInfoClass";
		public static final String RESOURCE_TYPE = "resourcetype";
		
		/**
		 * Resource-type values, one each for a portlet definition, a portlet application
		 * definition and a web service producer.
		 */
		public static final String PORTLET = "PORTLET_DEFINITION";
		public static final String PORTLETAPP = "PORTLET_APPLICATION_DEFINITION";
		public static final String WS_PRODUCER = "WEBSERVICE_PRODUCER";
		/**
		 * The submitType parameter carries either SUBMIT_VALUE_OK or SUBMIT_VALUE_CANCEL.
		 */
		public static final String SUBMIT_TYPE = "submitType";
		public static final String SUBMIT_VALUE_OK = "ok";
		public static final String SUBMIT_VALUE_CANCEL = "cancel";

		public static final String TITLE = "title";
		public static final String DESCRIPTION = "description";
		public static final String RESOURCE_OBJECTID = "resource_oid";
		
		/**
		 * Keys for admin table state, kept apart from the plain scope and scope id parameters by
		 * their admintable_ prefix.
		 */
		public static final String ADMINTABLE_CELLDATA = "admintable_celldata";
		public static final String ADMINTABLE_SCOPE = "admintable_scope";
		public static final String ADMINTABLE_SCOPEID = "admintable_scopeid";
		public static final String ADMIN_TABLE_MODEL_INDEX = "admin_table_model_index";
		
		//defaults
		public static final int LOCALIZEDINFO_DEFAULT_SCOPE = 0;
		/**
		 * Unlike the integer default scope 0, the default scope id is a string key.
		 */
		public static final String LOCALIZEDINFO_DEFAULT_SCOPEID = "localizedinfo_default_scopeid";
		//default caching level
		public static final String SESSION = "SESSION";
		/**
		 * Together with SESSION, names a caching level.
		 */
		public static final String CACHE = "CACHE";
		public static final String PORTLET_CONTEXT = "portletContext";
}
