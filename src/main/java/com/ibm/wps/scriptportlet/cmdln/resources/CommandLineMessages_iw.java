/*
 * Supplies the command-line tool's error and warning messages under the iw locale suffix, the
 * older ISO 639 code for Hebrew, as a java.util.ListResourceBundle that ResourceBundle.getBundle
 * finds by class name. It has the same keys and EJPRC codes as CommandLineMessages_it, with the
 * message text in English. getContents returns the static table, and ListResourceBundle loads it
 * into a map on the first lookup. Keys that are not in the table resolve through the parent bundle
 * chain. The placeholders {0}, {1} and {2} mark arguments, and the last number in each key gives
 * how many its message uses.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches the _iw suffix to the locale, so the class name and package must stay as they
 * are for this bundle to be found.
 */
public class CommandLineMessages_iw extends ListResourceBundle {

  /**
   * Hands back the shared static array unchanged, not a copy, so all instances share one table of
   * pairs.
   */
  @Override
  public Object[][] getContents() {
	  // A null key or value in the table makes ListResourceBundle throw NullPointerException while
	  // it builds its lookup map, and a repeated key would keep only its last message.
	  return resources;
  }

  /**
   * Rows are {key, message}, and each key has the same code here as in the Italian bundle, so a
   * reported code names one message in either language. For example,
   * WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2 with the arguments -x and 5 reads "EJPRC0015W:
   * Ignoring unrecognized command line option: -x 5".
   */
  private static final Object[][] resources = {
    {"ERROR_CMDLN_AUTHN_FAILURE_0",
     "EJPRC0001E: Application push failed due " +
     "to authentication failure."},
    {"ERROR_CMDLN_AUTHN_HANDLER_1",
        "EJPRC0017E: The specified authentication handler {0} could not be created."},
    {"ERROR_CMDLN_BAD_CONFIG_1",
        "EJPRC0005E: Command failed with one or more configuration errors.  " +
                 "See the log for details: ({0})."},
    {"ERROR_CMDLN_BODY_INVALID_JSON_0",
            "EJPRC0029E: Body content is not valid JSON."},
    {"ERROR_CMDLN_CLIENT_PROVIDER_0",
        "EJPRC0018E: The chosen client provider could not be created."},
        {"ERROR_CMDLN_CMD_FAILED_0",
                "EJPRC0006E: Command failed with an exception."},
    {"ERROR_CMDLN_CMD_FAILED_1",
        "EJPRC0004E: Command failed with one or more errors.  " +
          "See the log for details: ({0})."},
    {"ERROR_CMDLN_CMD_FAILED_LOG_0",
            "EJPRC0007E: Command failed with an exception.  " +
                     "See the sp-cmdln.log file for more descriptive error information."},
    {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
        "EJPRC0009E: Configuration value {0} must be an array of strings."},
    {"ERROR_CMDLN_CONFIG_BOOLEAN_1",
        "EJPRC0010E: Configuration value {0} must be a boolean."},
    {"ERROR_CMDLN_CONFIG_EXISTS_0",
            "EJPRC0016E: Configuration file exists and overwrite was not allowed."},
    {"ERROR_CMDLN_CONFIG_INTEGER_1",
            "EJPRC0011E: Configuration value {0} must be an integer."},
    {"ERROR_CMDLN_CONFIG_JSON_1",
            "EJPRC0012E: Configuration value {0} must be a JSON object."},
    {"ERROR_CMDLN_CONFIG_STRING_1",
                "EJPRC0013E: Configuration value {0} must be a string."},
    {"ERROR_CMDLN_CONFIG_URL_1",
        "EJPRC0014E: Configuration value {0} must be a URL."},
    {"ERROR_CMDLN_CONFLICTING_ARGS_3",
        "EJPRC0036E: Only one of {0}, {1}, or {2} may be specified when pushing content."},       
    {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
        "EJPRC0039E: Error loading configuration file {0}"},  
    {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
            "EJPRC0025E: Exception while logging archive content.  " +
                 "The list of extracted files may not be accurate."},
    {"ERROR_CMDLN_LIST_FAILED_0",
        "EJPRC0021E: Object list failed with one or more errors."},
    {"ERROR_CMDLN_LIST_FAILED_BODY_0",
        "EJPRC0022E: Object list failed.  " +
           "Did not receive the expected body content."},
    {"ERROR_CMDLN_LIST_TYPE_2",
        "EJPRC0020E: The list object type must be either {0} or {1}."},
    {"ERROR_CMDLN_LOG_INIT_FAILED_0",
        "EJPRC0026E: Initialization of log file failed.  " +
            "Logging to standard error."},
    {"ERROR_CMDLN_MALFORMED_COMMAND_1",
        "EJPRC0002E: Malformed command: {0}"},
    {"ERROR_CMDLN_MISSING_ARG_2",
        "EJPRC0037E: {0} must be used in combination with {1} when pushing content."},
    {"ERROR_CMDLN_MISSING_ARG_3",
        "EJPRC0035E: One of {0}, {1}, or {2} must be specified when pushing content."},
    {"ERROR_CMDLN_MISSING_HTML_1",
        "EJPRC0032E: The specified main HTML file does not exist in the root folder: {0}"},
    {"ERROR_CMDLN_MISSING_ZIP_1",
        "EJPRC0033E: The specified prebuilt ZIP file does not exist: {0}"},
    {"ERROR_CMDLN_NO_HTML_ZIP_1",
            "EJPRC0034E: The prebuilt ZIP file does not contain the specified main HTML file: {0}"},
    {"ERROR_CMDLN_NO_VPS_0",
      "EJPRC0023E: No virtual portal instances were found."},
    {"ERROR_CMDLN_NO_WCM_PROJECTS_0",
        "EJPRC0024E: No WCM projects were found."},
    {"ERROR_CMDLN_PUSH_FAILED_0",
        "EJPRC0028E: Application push failed with one or more errors."},
    {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
      "EJPRC0030E: Application push failed.  " +
           "Did not receive the expected body content."},
    {"ERROR_CMDLN_PUSH_REQUIRES_APP_0",
      "EJPRC0031E: A content push requires a prebuilt ZIP or a valid root folder."},
    {"ERROR_CMDLN_RESPONSE_PARSE_0",
      "EJPRC0019E: Response body parsing failed."},
    {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
      "EJPRC0038E: A problem occurred during memory cleanup."},
    {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
                "EJPRC0003E: Unrecognized command line options: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
                "EJPRC0008W: The specified root folder does not exist; attempting to continue."},
    {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
        "EJPRC0015W: Ignoring unrecognized command line option: {0} {1}"},
    {"WARN_CMDLN_LOG_STDERR_0",
        "EJPRC0027W: The log was written to standard error."}
  };
}
