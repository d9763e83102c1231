package com.ibm.wps.scriptportlet.cmdln;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes for command line utility
 *
 */
public final class CommandLineMessages
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Systems Inc., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Systems Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";   

    /**
     * Private constructor with a final class: this type only holds constants, so it can never be
     * instantiated or subclassed.
     */
    private CommandLineMessages() {}
    private static final String RESOURCE = "com.ibm.wps.scriptportlet.cmdln.resources.CommandLineMessages";

    /**
     * Error: Command-line tool failed to login to the portal
     */
    public static final MessageCode ERROR_CMDLN_AUTHN_FAILURE_0 = new MessageCode("EJPRC0001E", RESOURCE, "ERROR_CMDLN_AUTHN_FAILURE_0" , CommandLineMessages.class.getClassLoader());
        
    /**
     * Error: Malformed command processed
     * @param command_name    The name of the offending command
     */
    public static final MessageCode ERROR_CMDLN_MALFORMED_COMMAND_1 = new MessageCode("EJPRC0002E", RESOURCE, "ERROR_CMDLN_MALFORMED_COMMAND_1" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: Unrecognized option supplied to command
     * @param command_name    The name of the command that encountered the option
     */
    public static final MessageCode ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1 = new MessageCode("EJPRC0003E", RESOURCE, "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: Command failed.
     * @param command_name    The name of the command that failed
     */
    public static final MessageCode ERROR_CMDLN_CMD_FAILED_1 = new MessageCode("EJPRC0004E", RESOURCE, "ERROR_CMDLN_CMD_FAILED_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Bad configuration.
     * @param msg The message that informs the user of the bad config value.
     */
    public static final MessageCode ERROR_CMDLN_BAD_CONFIG_1 = new MessageCode("EJPRC0005E", RESOURCE, "ERROR_CMDLN_BAD_CONFIG_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Command failed.
     */
    public static final MessageCode ERROR_CMDLN_CMD_FAILED_0 = new MessageCode("EJPRC0006E", RESOURCE, "ERROR_CMDLN_CMD_FAILED_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Command failed.  Check the logs for more information.
     */
    public static final MessageCode ERROR_CMDLN_CMD_FAILED_LOG_0 = new MessageCode("EJPRC0007E", RESOURCE, "ERROR_CMDLN_CMD_FAILED_LOG_0" , CommandLineMessages.class.getClassLoader());
	
	/**
	 * Pull command failed because the root folder for the designated Web Content Manager project was invalid.
	 */
    public static final MessageCode WARNING_CMDLN_INVALID_ROOT_FOLDER_0 = new MessageCode("EJPRC0008W", RESOURCE, "WARNING_CMDLN_INVALID_ROOT_FOLDER_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Invalid array of strings in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1 = new MessageCode("EJPRC0009E", RESOURCE, "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Invalid boolean in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_BOOLEAN_1 = new MessageCode("EJPRC0010E", RESOURCE, "ERROR_CMDLN_CONFIG_BOOLEAN_1" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: Invalid integer in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_INTEGER_1 = new MessageCode("EJPRC0011E", RESOURCE, "ERROR_CMDLN_CONFIG_INTEGER_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Invalid JSON in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_JSON_1 = new MessageCode("EJPRC0012E", RESOURCE, "ERROR_CMDLN_CONFIG_JSON_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Invalid string in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_STRING_1 = new MessageCode("EJPRC0013E", RESOURCE, "ERROR_CMDLN_CONFIG_STRING_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Invalid URL in configuration.
     * @param key The key for the properties value
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_URL_1 = new MessageCode("EJPRC0014E", RESOURCE, "ERROR_CMDLN_CONFIG_URL_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Warning (user interaction): The tool recognized some command line arguments but failed to understand others.
     * @param command_name   The name of the command
     * @param recognized     The command line arguments successfully parsed
     */
    public static final MessageCode WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2 = new MessageCode("EJPRC0015W", RESOURCE, "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2" , CommandLineMessages.class.getClassLoader());
      
    /**
     * Error: A configuration file already exists at the desired location and overwrite was not specified.
     */
    public static final MessageCode ERROR_CMDLN_CONFIG_EXISTS_0 = new MessageCode("EJPRC0016E", RESOURCE, "ERROR_CMDLN_CONFIG_EXISTS_0" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: The authentication handler object could not be instantiated.
     * @param handler  The name of the authentication handler that failed to instantiate
     */
    public static final MessageCode ERROR_CMDLN_AUTHN_HANDLER_1  = new MessageCode("EJPRC0017E", RESOURCE, "ERROR_CMDLN_AUTHN_HANDLER_1" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: Failed to instantiate the client-side content provider.
     */
    public static final MessageCode ERROR_CMDLN_CLIENT_PROVIDER_0  = new MessageCode("EJPRC0018E", RESOURCE, "ERROR_CMDLN_CLIENT_PROVIDER_0" , CommandLineMessages.class.getClassLoader());
        
    /**
     * Error: Failed to parse the server-side response.
     */
    public static final MessageCode ERROR_CMDLN_RESPONSE_PARSE_0  = new MessageCode("EJPRC0019E", RESOURCE, "ERROR_CMDLN_RESPONSE_PARSE_0" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: The 'list' command was given an invalid type.
     */
    public static final MessageCode ERROR_CMDLN_LIST_TYPE_2  = new MessageCode("EJPRC0020E", RESOURCE, "ERROR_CMDLN_LIST_TYPE_2" , CommandLineMessages.class.getClassLoader());
    
    /**
     * Error: The 'list' command failed on the server side.
     */
    public static final MessageCode ERROR_CMDLN_LIST_FAILED_0  = new MessageCode("EJPRC0021E", RESOURCE, "ERROR_CMDLN_LIST_FAILED_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: The 'list' command failed on the server side (with a message body).
     */
    public static final MessageCode ERROR_CMDLN_LIST_FAILED_BODY_0  = new MessageCode("EJPRC0022E", RESOURCE, "ERROR_CMDLN_LIST_FAILED_BODY_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: The portal has no Virtual Portals defined.
     */
    public static final MessageCode ERROR_CMDLN_NO_VPS_0  = new MessageCode("EJPRC0023E", RESOURCE, "ERROR_CMDLN_NO_VPS_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: The portal has no Web Content Manager projects defined.
     */
    public static final MessageCode ERROR_CMDLN_NO_WCM_PROJECTS_0  = new MessageCode("EJPRC0024E", RESOURCE, "ERROR_CMDLN_NO_WCM_PROJECTS_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: An error occurred assembling the log files.
     */
    public static final MessageCode ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0  = new MessageCode("EJPRC0025E", RESOURCE, "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0" , CommandLineMessages.class.getClassLoader());
	
    /**
     * Error: Could not initialize command line logging to a log file.
     */
    public static final MessageCode ERROR_CMDLN_LOG_INIT_FAILED_0  = new MessageCode("EJPRC0026E", RESOURCE, "ERROR_CMDLN_LOG_INIT_FAILED_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Warning: Defaulting command line logging to stderr.
     */
    public static final MessageCode WARN_CMDLN_LOG_STDERR_0  = new MessageCode("EJPRC0027W", RESOURCE, "WARN_CMDLN_LOG_STDERR_0" , CommandLineMessages.class.getClassLoader());
	
    /**
     * Error: The push command failed.
     */
    public static final MessageCode ERROR_CMDLN_PUSH_FAILED_0 = new MessageCode("EJPRC0028E", RESOURCE, "ERROR_CMDLN_PUSH_FAILED_0" , CommandLineMessages.class.getClassLoader());

	/**
	 * Error: Failed to parse JSON file.
	 */
    public static final MessageCode ERROR_CMDLN_BODY_INVALID_JSON_0 =
        new MessageCode( "EJPRC0029E" , RESOURCE , "ERROR_CMDLN_BODY_INVALID_JSON_0", CommandLineMessages.class.getClassLoader());

	/**
	 * There was an error response to the push rest service.
	 */
    public static final MessageCode ERROR_CMDLN_PUSH_FAIL_RESPONSE_0 = new MessageCode("EJPRC0030E", RESOURCE, "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: The push command requires an application argument.
     */
    public static final MessageCode ERROR_CMDLN_PUSH_REQUIRES_APP_0 = new MessageCode("EJPRC0031E", RESOURCE, "ERROR_CMDLN_PUSH_REQUIRES_APP_0" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Missing HTML content file.
     */
    public static final MessageCode ERROR_CMDLN_MISSING_HTML_1 = new MessageCode("EJPRC0032E", RESOURCE, "ERROR_CMDLN_MISSING_HTML_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Missing zip file.
     */
    public static final MessageCode ERROR_CMDLN_MISSING_ZIP_1 = new MessageCode("EJPRC0033E", RESOURCE, "ERROR_CMDLN_MISSING_ZIP_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: Missing HTML content and/or zip file.
     */
    public static final MessageCode ERROR_CMDLN_NO_HTML_ZIP_1 = new MessageCode("EJPRC0034E", RESOURCE, "ERROR_CMDLN_NO_HTML_ZIP_1" , CommandLineMessages.class.getClassLoader());

    /**
     * Error: The specified command requires the specified argument.
     * @param command The command with the missing argument
     * @param opt The option which was missing
     * @param desc The description of the required argument
     */
    public static final MessageCode ERROR_CMDLN_MISSING_ARG_3= new MessageCode("EJPRC0035E", RESOURCE, "ERROR_CMDLN_MISSING_ARG_3" , CommandLineMessages.class.getClassLoader());
        
    /**
     * Error: The specified command was given conflicting arguments.
     * @param command The command with the conflicting arguments
     * @param one The first conflicting option
     * @param two The second conflicting option
     */
    public static final MessageCode ERROR_CMDLN_CONFLICTING_ARGS_3= new MessageCode("EJPRC0036E", RESOURCE, "ERROR_CMDLN_CONFLICTING_ARGS_3" , CommandLineMessages.class.getClassLoader());
        
    /**
     * Error: The specified command requires the specified argument.
     * @param command The command with the missing argument
     * @param opt The option which was missing
     */
    public static final MessageCode ERROR_CMDLN_MISSING_ARG_2= new MessageCode("EJPRC0037E", RESOURCE, "ERROR_CMDLN_MISSING_ARG_2" , CommandLineMessages.class.getClassLoader());
        
    /**
     * An unhandled disposal happened.
     */
    public static final MessageCode ERROR_CMDLN_UNHANDLED_DISPOSAL_0 = new MessageCode("EJPRC0038E", RESOURCE, "ERROR_CMDLN_UNHANDLED_DISPOSAL_0" , CommandLineMessages.class.getClassLoader());
        
    /**
     * Error: An error occurred loading the configuration settings.
     * @param message  The message that describes the failure in loading the config settings
     */
    public static final MessageCode ERROR_CMDLN_ERROR_LOADING_CONFIG_1  = new MessageCode("EJPRC0039E", RESOURCE, "ERROR_CMDLN_ERROR_LOADING_CONFIG_1" , CommandLineMessages.class.getClassLoader());
}
