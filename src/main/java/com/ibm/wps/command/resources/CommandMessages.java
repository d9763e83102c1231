/*
 * Supplies the English message texts for command errors as a ListResourceBundle, keyed by a code
 * name. Each value is a java.text.MessageFormat pattern whose {n} placeholders take the message
 * arguments in order. In every key that ends in a digit, the digit equals the number of
 * placeholders, so INVALID_INPUT_PARAMETER_3 expects three arguments. Doubled apostrophes render
 * as one quote; a single apostrophe would start a quoted section and suppress the placeholders
 * after it.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Defines error message codes for com.ibm.wps.command.
 */
public class CommandMessages extends ListResourceBundle {
	/**
	 * Returns the shared static array itself on every call, not a copy.
	 */
	public Object[][] getContents() {
		// With arguments "X", "mode" and "7", INVALID_INPUT_PARAMETER_3 renders as "...command X:
		// The value 7 of the input parameter mode is not valid.", because the pattern places {2}
		// before {1}.
		return resources;
	}

	/**
	 * @see java.text.MessageFormat for descriptions of the message formats.
	 */
	private static final Object[][] resources = {			
		{"BACKEND_1", "EJPEB0804E: {0}: An exception in the data backend occurred."},
		{"CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: Cannot access the application server."},
		{"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Can''t locate group or user {1} to delete."},
		{"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Can''t locate group {1}. The id is not unique."},
		{"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Can''t locate group or user {1} for update."},
		{"ERROR_USER_ACCESS", "EJPEB0802E: Error occured while checking Access Rights for user."},
		{"EXCEPTION_0", "EJPEB0002E: An exception occurred."},
		{"EXCEPTION_1", "EJPEB0003E: {0}: An exception occurred."},
		{"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: The command failed while calling PAC."},
		{"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: The command failed while storing the user."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Group ''cn'' to be created is invalid . Please check submitted characters."},
		{"INVALID_INPUT_PARAMETER_3", "EJPEB0805E: Unable to execute the command {0}: The value {2} of the input parameter {1} is not valid."},
		{"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Missing access rights."},
		{"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Missing input parameter."},
		{"MISSING_INPUT_PARAMETER_2", "EJPEB0803E: Unable to execute the command {0}: A required input parameter was not specified. At least, one of the following input parameters must be specified: {1}."},
		{"MISSING_PARAMETER_1", "EJPEB0612E: {0} Missing Parameter."},
		{"MISSING_PARAM_1", "EJPEB0360E: {0}: A parameter is missing; the command cannot be executed."},
		{"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Missing input parameter for user."},
		{"NOT_AUTHORIZED_USER", "EJPEB0801E: User is not authorized"},
		{"NOT_USER_SET", "EJPEB0800E: No User was set in the Command."},
		{"NO_RESULT_1", "EJPEB0361E: {0}: Execution failed: No result collection available."},
		{"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: The retrieval of the defined realms from WMM failed."},
	    {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Unable to retrive attributes."},
		{"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: The specified name {1} already exists."},
		{"UNKNOWN_EXCEPTION_1", "EJPEB0004E: An unknown exception occurred: {0}"},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0}: User ''Pwd'' to be created is invalid .Please check submitted characters."},
		{"USER_UID_INVALID_1", "EJPEB0709E: {0}: User ''Uid'' to be created is invalid .Please check submitted characters."},
		{"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: User ''Uid'' and ''Password'' to be created are invalid. Please check submitted characters."},
	};		
}
