package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * English bundle. Its keys, message codes and argument counts are the reference that the Danish
 * and German tables repeat. A new message needs a row here and in each language table, otherwise
 * those locales fall back to their parent bundle's text.
 */
public class CommandLineMessages_en extends ListResourceBundle	{

	/**
	 * Called by ListResourceBundle on first lookup. Rows must be two-element key/value pairs with
	 * non-null entries. Row order is irrelevant because the pairs end up in a map.
	 */
	public Object[][] getContents()	{ return resources; }

	/**
	 * Key suffix equals the argument count, and the code letter follows the severity: E for ERROR_
	 * keys, W for WARNING_ and WARN_ keys. For example, WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2
	 * with "-z" and "1" gives "EJPRC0015W: Ignoring unrecognized command line option: -z 1". Codes
	 * are unique per key but not in row order, so a new message needs an unused number and the
	 * same number in every language table.
	 */
	static final private Object[][] resources = new Object[][] {
        {"ERROR_CMDLN_AUTHN_FAILURE_0","EJPRC0001E: Application push failed due to authentication failure."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1","EJPRC0017E: The specified authentication handler {0} could not be created."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_BAD_CONFIG_1","EJPRC0005E: Command failed with one or more configuration errors.  See the log for details: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: Body content is not valid JSON."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0","EJPRC0018E: The chosen client provider could not be created."},
        {"ERROR_CMDLN_CMD_FAILED_0","EJPRC0006E: Command failed with an exception."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CMD_FAILED_1","EJPRC0004E: Command failed with one or more errors.  See the log for details: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0","EJPRC0007E: Command failed with an exception.  See the sp-cmdln.log file for more descriptive error information."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1","EJPRC0009E: Configuration value {0} must be an array of strings."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1","EJPRC0010E: Configuration value {0} must be a boolean."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Configuration file exists and overwrite was not allowed."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_INTEGER_1","EJPRC0011E: Configuration value {0} must be an integer."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_JSON_1","EJPRC0012E: Configuration value {0} must be a JSON object."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_STRING_1","EJPRC0013E: Configuration value {0} must be a string."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_URL_1","EJPRC0014E: Configuration value {0} must be a URL."},
        // L10N: parameters 0, 1 and 2 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFLICTING_ARGS_3","EJPRC0036E: Only one of {0}, {1}, or {2} may be specified when pushing content."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1","EJPRC0039E: Error loading configuration file {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0","EJPRC0025E: Exception while logging archive content.  The list of extracted files may not be accurate."},
        {"ERROR_CMDLN_LIST_FAILED_0","EJPRC0021E: Object list failed with one or more errors."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0","EJPRC0022E: Object list failed.  Did not receive the expected body content."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_LIST_TYPE_2","EJPRC0020E: The list object type must be either {0} or {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0","EJPRC0026E: Initialization of log file failed.  Logging to standard error."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Malformed command: {0}"},
        // L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_MISSING_ARG_2","EJPRC0037E: {0} must be used in combination with {1} when pushing content."},
	// L10N: parameters 0, 1, and 2 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ARG_3","EJPRC0035E: One of {0}, {1}, or {2} must be specified when pushing content."},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_HTML_1","EJPRC0032E: The specified main HTML file does not exist in the root folder: {0}"},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ZIP_1","EJPRC0033E: The specified prebuilt ZIP file does not exist: {0}"},
 {"ERROR_CMDLN_NO_HTML_ZIP_1","EJPRC0034E: The prebuilt ZIP file does not contain the specified main HTML file: {0}"},
        {"ERROR_CMDLN_NO_VPS_0","EJPRC0023E: No virtual portal instances were found."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0","EJPRC0024E: No WCM projects were found."},
        {"ERROR_CMDLN_PUSH_FAILED_0","EJPRC0028E: Application push failed with one or more errors."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: Application push failed.  Did not receive the expected body content."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: A content push requires a prebuilt ZIP or a valid root folder."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0","EJPRC0019E: Response body parsing failed."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: A problem occurred during memory cleanup."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1","EJPRC0003E: Unrecognized command line options: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0","EJPRC0008W: The specified root folder does not exist; attempting to continue."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2","EJPRC0015W: Ignoring unrecognized command line option: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0","EJPRC0027W: The log was written to standard error."}
    };
}
