/*
 * Declares the error and warning message codes for the command classes. Each is a MessageCode that
 * binds a message ID, the bundle base name in RESOURCE, a key in that bundle and a class loader.
 * The exception classes in this package take a MessageCode, which is the form these constants
 * have. The class holds only static constants and cannot be instantiated, so each code is built
 * once, when the class is first initialized.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This <code>CommandMessages</code> class defines <code>MessageCode</code> constants for
 * any error or warning messages issued from the <code>Command</code> project.
 *
 */
public final class CommandMessages {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The base name of the command messages resource bundle.
	 */
	private static final String RESOURCE = "com.ibm.wps.command.resources.CommandMessages";

	/**
	 * Every constant below passes the class loader of
	 * com.ibm.wps.command.resources.CommandMessages, not of this class with the same simple name,
	 * so the bundle is found where that resources class was loaded. The third argument always
	 * repeats the constant's own name, and the fully qualified reference keeps the two same-named
	 * classes apart.
	 */
	public static final MessageCode UNIQUENAME_ALREADY_EXISTS_2 =
			new MessageCode("WPCM0001E", RESOURCE, "UNIQUENAME_ALREADY_EXISTS_2", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	/**
	 * EXCEPTION_0 and EXCEPTION_1 differ only in their trailing digit but have separate IDs and
	 * keys, so neither can stand in for the other.
	 */
	public static final MessageCode EXCEPTION_0 =
			new MessageCode("WPCM0002E", RESOURCE, "EXCEPTION_0", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode EXCEPTION_1 =
			new MessageCode("WPCM0003E", RESOURCE, "EXCEPTION_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode UNKNOWN_EXCEPTION_1 =
			new MessageCode("WPCM0004E", RESOURCE, "UNKNOWN_EXCEPTION_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode MISSING_INPUT_PARAMETER_1 =
			new MessageCode("WPCM0005E", RESOURCE, "MISSING_INPUT_PARAMETER_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode MISSING_ACCESS_RIGHTS_1 =
			new MessageCode("WPCM0006E", RESOURCE, "MISSING_ACCESS_RIGHTS_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	/**
	 * The FWCM codes from here to USER_PWD_INVALID_1 run from 0700 through 0710. The ones from
	 * 0700 to 0706 share their four digits with the EJPEB codes below: FAILED_WHILE_CALLING_PAC
	 * uses FWCM0700E, while FAILED_WHILE_CALLING_PAC_1 uses EJPEB0700E. Each of the pair has its
	 * own bundle key, so editing one message leaves its twin unchanged.
	 */
	public static final MessageCode FAILED_WHILE_CALLING_PAC =
			new MessageCode("FWCM0700E", RESOURCE, "FAILED_WHILE_CALLING_PAC", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode FAILED_WHILE_STORING_USER =
			new MessageCode("FWCM0701E", RESOURCE, "FAILED_WHILE_STORING_USER", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode MISSING_USER_PARAM =
			new MessageCode("FWCM0702E", RESOURCE, "MISSING_USER_PARAM", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_DELETE_GROUP_USER =
			new MessageCode("FWCM0703E", RESOURCE, "CANNOT_DELETE_GROUP_USER", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode UNABLE_RETRIVE_ATTRIBUTES =
			new MessageCode("FWCM0704E", RESOURCE, "UNABLE_RETRIVE_ATTRIBUTES", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOCATE_GROUP =
			new MessageCode("FWCM0705E", RESOURCE, "CANNOT_LOCATE_GROUP", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOCATE_GROUP_USER =
			new MessageCode("FWCM0706E", RESOURCE, "CANNOT_LOCATE_GROUP_USER", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	/**
	 * GROUP_CN_INVALID_1 through USER_PWD_INVALID_1, numbered 0707 to 0710, have no EJPEB
	 * counterpart in this class.
	 */
	public static final MessageCode GROUP_CN_INVALID_1 =
			new MessageCode("FWCM0707E", RESOURCE, "GROUP_CN_INVALID_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode USER_UID_PWD_INVALID_1 =
			new MessageCode("FWCM0708E", RESOURCE, "USER_UID_PWD_INVALID_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode USER_UID_INVALID_1 =
			new MessageCode("FWCM0709E", RESOURCE, "USER_UID_INVALID_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode USER_PWD_INVALID_1 =
			new MessageCode("FWCM0710E", RESOURCE, "USER_PWD_INVALID_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());  

	/**
	 * MISSING_PARAMETER_1 (FWCM0612E) is distinct from MISSING_INPUT_PARAMETER_1 (WPCM0005E) and
	 * MISSING_PARAM_1 (FMCM0360E). All three name a missing parameter but resolve to different IDs
	 * and keys.
	 */
	public static final MessageCode MISSING_PARAMETER_1 =
			new MessageCode("FWCM0612E", RESOURCE, "MISSING_PARAMETER_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	// The newer names (161_command's copy) that the puma commands raise; the bundle holds these keys.
	public static final MessageCode FAILED_WHILE_CALLING_PAC_1 =
			new MessageCode("EJPEB0700E", RESOURCE, "FAILED_WHILE_CALLING_PAC_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode FAILED_WHILE_STORING_USER_1 =
			new MessageCode("EJPEB0701E", RESOURCE, "FAILED_WHILE_STORING_USER_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode MISSING_USER_PARAM_1 =
			new MessageCode("EJPEB0702E", RESOURCE, "MISSING_USER_PARAM_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_DELETE_GROUP_USER_2 =
			new MessageCode("EJPEB0703E", RESOURCE, "CANNOT_DELETE_GROUP_USER_2", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode UNABLE_RETRIVE_ATTRIBUTES_1 =
			new MessageCode("EJPEB0704E", RESOURCE, "UNABLE_RETRIVE_ATTRIBUTES_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOCATE_GROUP_2 =
			new MessageCode("EJPEB0705E", RESOURCE, "CANNOT_LOCATE_GROUP_2", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOCATE_GROUP_USER_2 =
			new MessageCode("EJPEB0706E", RESOURCE, "CANNOT_LOCATE_GROUP_USER_2", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	/**
	 * This code continues the EJPEB numbering at 0711, after the 0700 to 0706 block, and has no
	 * FWCM twin.
	 */
	public static final MessageCode RETRIEVAL_OF_REALMS_FAILED_0 =
			new MessageCode("EJPEB0711E", RESOURCE, "RETRIEVAL_OF_REALMS_FAILED_0", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());

	public static final MessageCode MISSING_PARAM_1 =
			   new MessageCode("FMCM0360E", RESOURCE, "MISSING_PARAM_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());			   
	/**
	 * MISSING_PARAM_1 and NO_RESULT_1 are the only FMCM codes here, numbered 0360 and 0361.
	 */
	public static final MessageCode NO_RESULT_1 =
			   new MessageCode("FMCM0361E", RESOURCE, "NO_RESULT_1", com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());

/**
 * NOT_USER_SET, NOT_AUTHORIZED_USER and ERROR_USER_ACCESS form a separate FWCM range, 0800 to
 * 0802.
 */
public static final MessageCode  NOT_USER_SET =
		   new MessageCode("FWCM0800E",RESOURCE,"NOT_USER_SET" , com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
public static final MessageCode  NOT_AUTHORIZED_USER =
			   new MessageCode("FWCM0801E",RESOURCE,"NOT_AUTHORIZED_USER" , com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
public static final MessageCode  ERROR_USER_ACCESS =
			   new MessageCode("FWCM0802E",RESOURCE,"ERROR_USER_ACCESS" , com.ibm.wps.command.resources.CommandMessages.class.getClassLoader());
	/**
	 * Disables instantiation of this class.
	 */
	private CommandMessages() {
	}

}
