/*
 * Holds the localized message strings for this package as public static String fields, filled once
 * by Eclipse NLS when the class is first loaded. Callers read the fields directly. Each field name
 * is the lookup key in the properties bundle, so renaming a field without renaming its key breaks
 * that message.
 */
package com.ibm.portal.app;

import org.eclipse.osgi.util.NLS;

/**
 * @exclude
 */
public class Messages extends NLS
{
	/**
	 * Base name that NLS resolves to a messages properties file in the com/ibm/portal/app package
	 * on the class path, with locale variants looked up from it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.portal.app.messages"; //$NON-NLS-1$
	
	public static String DisplayLocalizedDescription_untitled;
	public static String SchemaBasedSAXEventDispatcher_operation_was_cancelled;
	public static String SchemaBasedSAXEventDispatcher_url_is_null;
	
	public static String err_appplugin_could_not_add_application_entry_to_catalog;
	public static String err_appplugin_could_not_construct_full_url;
	public static String err_appplugin_operation_cancelled;
	public static String err_appplugin_url_is_null;
	public static String str_applugin_found_handler_extension;
	public static String str_appplugin_catalog_already_exists;
	public static String str_appplugin_catalog_exists_for_url;
	public static String str_appplugin_catalog_is_null;
	public static String str_appplugin_exception_while_creating_executable_extension;
	public static String str_appplugin_guid_is_null;
	public static String str_appplugin_handler_already_registered_for_id;
	public static String str_appplugin_hanlder_will_not_be_used;
	public static String str_appplugin_invalid_url;
	public static String str_appplugin_name_is_null;
	public static String str_appplugin_schema_version_not_supported;
	public static String str_appplugin_trouble_creating_catalog_for_url;
	
	public static String handler_not_found;
	public static String handler_exception;
	
    public static String listener_failed;
	
    public static String query_exception;
    
    public static String extension_not_found;
    public static String exception_creating_extension;
	public static String obsolete_plugin_exception;

    public static String err_fatal_catalog_service_init;
    public static String err_fatal_catalog_init;
	public static String info_created_sub_folder;
    public static String err_fatal_startup;
    public static String err_fatal_startup_uee;
	public static String warn_overwrite_deleted_failed;
	public static String deserialize_error;
	public static String warn_delete_failed;
	public static String err_fatal_compositeapplication_startup;
	public static String warn_failed_to_persist;
	
	public static String decode_err;
	public static String encode_err;
	
	/**
	 * Runs once at class load, before any field can be read, and assigns each public static String
	 * field below by reflection from the bundle key matching its name.
	 */
	static 
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
