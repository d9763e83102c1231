/*
 * Supplies the English texts of the command error messages, with one MessageFormat pattern and a
 * leading EJPEB code per key. ResourceBundle.getBundle selects it for English locales by its _en
 * suffix, and ListResourceBundle answers lookups from the array that getContents returns.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class CommandMessages_en extends ListResourceBundle
{
	/**
	 * getBundle can only create this class through a public constructor that takes no arguments.
	 */
	public CommandMessages_en()
	{
		super();
	}

	/**
	 * Returns the same static array on every call rather than building a new one.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
	
	/**
	 * A doubled apostrophe is MessageFormat's escape for one quote character. Formatting
	 * CANNOT_DELETE_GROUP_USER_2 with "DeleteGroup" and "staff" yields "EJPEB0703E: DeleteGroup:
	 * Can't locate group or user staff to delete." If a key is missing both here and in any parent
	 * bundle, getString throws MissingResourceException.
	 */
	private static final Object[][] resources = {
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Can''t locate group or user {1} to delete."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Can''t locate group {1}. The id is not unique."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Can''t locate group or user {1} for update."},
		{"ERROR_USER_ACCESS","EJPEB0802E: Error occured while checking Access Rights for user."},
		{"EXCEPTION_0","EJPEB0002E: An exception occurred."},
		{"EXCEPTION_1","EJPEB0003E: {0}: An exception occurred."},
		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: The command failed while calling PAC."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: The command failed while storing the user."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Group ''cn'' to be created is invalid . Please check submitted characters."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Missing access rights."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Missing input parameter."},
		{"MISSING_PARAMETER_1","EJPEB0612E: {0} Missing Parameter."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: A parameter is missing; the command cannot be executed."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Missing input parameter for user."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: User is not authorized"},
		{"NOT_USER_SET","EJPEB0800E: No User was set in the Command."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Execution failed: No result collection available."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: The retrieval of the defined realms from WMM failed."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Unable to retrive attributes."},
		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: The specified name {1} already exists."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: An unknown exception occurred: {0}"},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: User ''Pwd'' to be created is invalid .Please check submitted characters."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: User ''Uid'' to be created is invalid .Please check submitted characters."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: User ''Uid'' and ''Password'' to be created are invalid. Please check submitted characters."},
	} /* End of resources */;

}
