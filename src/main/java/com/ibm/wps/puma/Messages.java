/*
 * Holds the message codes that this package's exceptions refer to, such as the code Group passes
 * when getUserDescriptor fails. Each constant is a MessageCode built from a message identifier,
 * the bundle base name in RESOURCE, a key, and the class loader of Messages, so text lookup goes
 * through the loader that loaded this class. The class is final with a private constructor and is
 * used only through its static fields.
 */
package com.ibm.wps.puma;

import com.ibm.wps.util.MessageCode;

public final class Messages {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	/**
	 * Base name of the bundle shared by every code below; moving or renaming that bundle means
	 * changing this value.
	 */
	private static final String RESOURCE = "com.ibm.wps.puma.resources.Messages";

	/**
	 * Identifiers starting with EJPSG come first; the remaining codes use the PUMA prefix.
	 */
	public static final MessageCode NO_GROUP_OR_USER_VALIDATOR_DEFINED_2 = new MessageCode("EJPSG0020E", RESOURCE, "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", Messages.class.getClassLoader());

	public static final MessageCode USER_ALREADY_EXISTS_1 = new MessageCode("EJPSG0025E", RESOURCE, "USER_ALREADY_EXISTS_1", Messages.class.getClassLoader());

	public static final MessageCode FAILURE_WHILE_USER_CHECK = new MessageCode("EJPSG0026E", RESOURCE, "FAILURE_WHILE_USER_CHECK", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_VALIDATION_TOO_SHORT_4 = new MessageCode("EJPSG0031E", RESOURCE, "ATTRIBUTE_VALIDATION_TOO_SHORT_4", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_VALIDATION_TOO_LONG_4 = new MessageCode("EJPSG0032E", RESOURCE, "ATTRIBUTE_VALIDATION_TOO_LONG_4", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_VALIDATION_INPUT_INVALID_4 = new MessageCode("EJPSG0033E", RESOURCE, "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_VALIDATION_NOT_SET_2 = new MessageCode("EJPSG0034E", RESOURCE, "ATTRIBUTE_VALIDATION_NOT_SET_2", Messages.class.getClassLoader());

	/**
	 * The key argument always repeats the field name, so a new code needs a bundle entry under
	 * that same key.
	 */
	public static final MessageCode RUNTIME_ERROR_OCCURRED_1 = new MessageCode("PUMA0001E", RESOURCE, "RUNTIME_ERROR_OCCURRED_1", Messages.class.getClassLoader());

	public static final MessageCode MEMBER_NOT_FOUND_1 = new MessageCode("PUMA0002E", RESOURCE, "MEMBER_NOT_FOUND_1", Messages.class.getClassLoader());

	public static final MessageCode MEMBERID_NOT_FOUND_1 = new MessageCode("PUMA0003E", RESOURCE, "MEMBERID_NOT_FOUND_1", Messages.class.getClassLoader());

	public static final MessageCode MEMBER_ALREADY_EXISTS_1 = new MessageCode("PUMA0004E", RESOURCE, "MEMBER_ALREADY_EXISTS_1", Messages.class.getClassLoader());

	public static final MessageCode SCHEMA_VIOLATION_1 = new MessageCode("PUMA0005E", RESOURCE, "SCHEMA_VIOLATION_1", Messages.class.getClassLoader());

	public static final MessageCode MISSING_MANDATORY_ATTRIBUTE_1 = new MessageCode("PUMA0006E", RESOURCE, "MISSING_MANDATORY_ATTRIBUTE_1", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_NOT_DEFINED_1 = new MessageCode("PUMA0007E", RESOURCE, "ATTRIBUTE_NOT_DEFINED_1", Messages.class.getClassLoader());

	public static final MessageCode INVALID_SEARCH_CRITERIA_1 = new MessageCode("PUMA0008E", RESOURCE, "INVALID_SEARCH_CRITERIA_1", Messages.class.getClassLoader());

	public static final MessageCode REMOVE_MANDATORY_ATTRIBUTE_1 = new MessageCode("PUMA0009E", RESOURCE, "REMOVE_MANDATORY_ATTRIBUTE_1", Messages.class.getClassLoader());

	/**
	 * ADD_FAILED_1 through FETCH_FAILED_1 cover the add, delete, update, find and fetch operations
	 * with consecutive identifiers.
	 */
	public static final MessageCode ADD_FAILED_1 = new MessageCode("PUMA0010E", RESOURCE, "ADD_FAILED_1", Messages.class.getClassLoader());
	
	public static final MessageCode DELETE_FAILED_1 = new MessageCode("PUMA0011E", RESOURCE, "DELETE_FAILED_1", Messages.class.getClassLoader());
	
	public static final MessageCode UPDATE_FAILED_1 = new MessageCode("PUMA0012E", RESOURCE, "UPDATE_FAILED_1", Messages.class.getClassLoader());
	
	public static final MessageCode FIND_FAILED_1 = new MessageCode("PUMA0013E", RESOURCE, "FIND_FAILED_1", Messages.class.getClassLoader());
	
	public static final MessageCode FETCH_FAILED_1 = new MessageCode("PUMA0014E", RESOURCE, "FETCH_FAILED_1", Messages.class.getClassLoader());
	
	/**
	 * Group.getUserDescriptor raises DataBackendException with this code both when a descriptor
	 * already exists for the object id and when storing a new one fails.
	 */
	public static final MessageCode DATA_BACKEND_EXCEPTION_1 = new MessageCode("PUMA0015E", RESOURCE, "DATA_BACKEND_EXCEPTION_1", Messages.class.getClassLoader());

	public static final MessageCode ID_CHANGE_ERROR_0 = new MessageCode("PUMA0015E", RESOURCE, "ID_CHANGE_ERROR_0", Messages.class.getClassLoader());

	public static final MessageCode DEFAULT_VAULES_USED_1 = new MessageCode("PUMA0016I", RESOURCE, "DEFAULT_VAULES_USED_1", Messages.class.getClassLoader());

	/**
	 * These three codes share a name stem and are told apart by their suffix and their distinct
	 * identifiers.
	 */
	public static final MessageCode UNABLE_RETRIEVE_SYSID_2 = new MessageCode("PUMA0017E", RESOURCE, "UNABLE_RETRIEVE_SYSID_2", Messages.class.getClassLoader());

	public static final MessageCode UNABLE_RETRIEVE_SYSID_0 = new MessageCode("PUMA0018E", RESOURCE, "UNABLE_RETRIEVE_SYSID_0", Messages.class.getClassLoader());

	public static final MessageCode UNABLE_RETRIEVE_SYSID_1 = new MessageCode("PUMA0019E", RESOURCE, "UNABLE_RETRIEVE_SYSID_1", Messages.class.getClassLoader());

	public static final MessageCode REALM_NOT_DEFINED_1 = new MessageCode("PUMA0021E", RESOURCE, "REALM_NOT_DEFINED_1", Messages.class.getClassLoader());

	public static final MessageCode CONFIGURATION_DATA_NULL_ERROR_0 = new MessageCode("PUMA0022E", RESOURCE, "CONFIGURATION_DATA_NULL_ERROR_0", Messages.class.getClassLoader());

	public static final MessageCode NO_WMM_NODES_FOR_REALM_1 = new MessageCode("PUMA0023E", RESOURCE, "NO_WMM_NODES_FOR_REALM_1", Messages.class.getClassLoader());

	public static final MessageCode ERROR_RETRIEVING_REALM_0 = new MessageCode("PUMA0024E", RESOURCE, "ERROR_RETRIEVING_REALM_0", Messages.class.getClassLoader());

	public static final MessageCode MISSING_ACCESS_RIGHTS_2 = new MessageCode("PUMA0029E", RESOURCE, "MISSING_ACCESS_RIGHTS_2", Messages.class.getClassLoader());

	public static final MessageCode ATTRIBUTE_ALREADY_SET_2 = new MessageCode("PUMA0030E", RESOURCE, "ATTRIBUTE_ALREADY_SET_2", Messages.class.getClassLoader());

	/**
	 * Private, so no instances can exist and all access goes through the static constants.
	 */
	private Messages() {
	}
}
