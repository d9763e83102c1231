/*
 * Defines a fixed catalogue of MessageCode constants. Each constant pairs a message identifier and
 * a key with the name of one bundle class and that class's class loader. Class initialization
 * builds the constants in declaration order. The first constant loads the bundle class by name
 * through classForName and stores it in a shared static field, and every later constant reuses
 * that stored class to get the same loader. If the bundle class cannot be loaded, an error is
 * thrown while this class initializes, so none of the constants can be read. The class has no
 * instances and no behaviour beyond these constants.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.util.MessageCode;

/**
 * Being final, with a private constructor, makes this a pure holder of static constants. Callers
 * reach the codes as XmlCommandMessages.NAME and never through an object.
 */
public final class XmlCommandMessages
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This name is used twice by every constant: as the resource name handed to MessageCode, and
	 * as the class name that classForName loads to obtain a class loader. Because one string feeds
	 * both uses, editing it moves both together. It must resolve to a class loadable from this
	 * class's loader, or static initialization fails at the first constant.
	 */
	private static final String RESOURCE = "com.ibm.wps.command.xml.resources.XmlCommandMessages"; //$NON-NLS-1$

	/**
	 * Holds the bundle class for all the constant initializers below. It has no initializer of its
	 * own, so it starts null, and nothing later in static initialization resets it once the first
	 * constant has filled it. It is package-private, so other code in this package sees the same
	 * stored Class.
	 */
	static Class xmlCommandMessagesClass;

	/**
	 * Every constant repeats one conditional: if the stored class is null, load it and assign it
	 * inside the same expression; otherwise reuse it. Trace: when initialization reaches this
	 * first constant the field is null, so classForName(RESOURCE) runs once and its result is both
	 * stored and used for getClassLoader. At the next constant, and each one after it, the field
	 * is non-null and only getClassLoader runs. Static initializers run in a single thread under
	 * the class initialization lock, so the unsynchronized check cannot race here. If loading
	 * fails, no constant after this point is built.
	 */
	public static final MessageCode ERROR_DURING_PROCESSING_0 = new MessageCode("XMLC0001E", RESOURCE, "ERROR_DURING_PROCESSING_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * The arguments are, in order: the message identifier, the bundle name, a key string spelled
	 * exactly like the field's own name, and the loader. New constants in this list follow the
	 * same four-argument pattern.
	 */
	public static final MessageCode PROCESSING_ECHO_0 = new MessageCode("XMLC0002I", RESOURCE, "PROCESSING_ECHO_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode LOGGING_REQUEST_1 = new MessageCode("XMLC0003I", RESOURCE, "LOGGING_REQUEST_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_AUTHHEADER_1 = new MessageCode("XMLC0004E", RESOURCE, "INVALID_AUTHHEADER_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode AUTH_FAILED_1 = new MessageCode("XMLC0005E", RESOURCE, "AUTH_FAILED_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode MISSING_AUTHHEADER_0 = new MessageCode("XMLC0006E", RESOURCE, "MISSING_AUTHHEADER_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode USERID_NOT_FOUND_1 = new MessageCode("XMLC0007E", RESOURCE, "USERID_NOT_FOUND_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode USERID_NOT_UNIQUE_1 = new MessageCode("XMLC0008E", RESOURCE, "USERID_NOT_UNIQUE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_PASSWORD_1 = new MessageCode("XMLC0009E", RESOURCE, "INVALID_PASSWORD_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode USER_NOT_AUTHORIZED_1 = new MessageCode("XMLC0010E", RESOURCE, "USER_NOT_AUTHORIZED_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * Identifiers in the XMLC series rise in declaration order but skip values, for example from
	 * 0010 to 0013 here. The next free number therefore cannot be worked out from the count of
	 * constants.
	 */
	public static final MessageCode PRINCIPAL_NOT_FOUND_1 = new MessageCode("XMLC0013E", RESOURCE, "PRINCIPAL_NOT_FOUND_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * The field name and the key string are spelled identically. Editing the string changes the
	 * key that MessageCode receives, while renaming only the field leaves that key unchanged.
	 */
	public static final MessageCode WIILDCARD_NOT_ALLOWED_2 = new MessageCode("XMLC0016E", RESOURCE, "WIILDCARD_NOT_ALLOWED_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ERROR_LOADING_ALL_1 = new MessageCode("XMLC0017E", RESOURCE, "ERROR_LOADING_ALL_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ACTION_NOT_ALLOWED_IN_MODE_2 = new MessageCode("XMLC0018E", RESOURCE, "ACTION_NOT_ALLOWED_IN_MODE_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NO_SUBELEMENTS_FOR_ACTION_1 = new MessageCode("XMLC0019E", RESOURCE, "NO_SUBELEMENTS_FOR_ACTION_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CHILD_ACTION_NOT_ALLOWED_2 = new MessageCode("XMLC0020E", RESOURCE, "CHILD_ACTION_NOT_ALLOWED_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode WILDCARD_SUPPORT_1 = new MessageCode("XMLC0023E", RESOURCE, "WILDCARD_SUPPORT_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ITEM_NOT_FOUND_0 = new MessageCode("XMLC0025E", RESOURCE, "ITEM_NOT_FOUND_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ERROR_DURING_LOCATE_0 = new MessageCode("XMLC0026E", RESOURCE, "ERROR_DURING_LOCATE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_WRITE_TO_STREAM_0 = new MessageCode("XMLC0027E", RESOURCE, "CANNOT_WRITE_TO_STREAM_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NO_SCHEMA_1 = new MessageCode("XMLC0029E", RESOURCE, "NO_SCHEMA_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NO_ENGINE_FOR_SCHEMA_1 = new MessageCode("XMLC0030E", RESOURCE, "NO_ENGINE_FOR_SCHEMA_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_LOAD_ENGINE_1 = new MessageCode("XMLC0031E", RESOURCE, "CANNOT_LOAD_ENGINE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CONFIG_NOT_RETRIEVED_0 = new MessageCode("XMLC0033E", RESOURCE, "CONFIG_NOT_RETRIEVED_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_LOAD_CLASS_2 = new MessageCode("XMLC0034E", RESOURCE, "CANNOT_LOAD_CLASS_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ERROR_PROCESSING_RESOURCE_0 = new MessageCode("XMLC0043E", RESOURCE, "ERROR_PROCESSING_RESOURCE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_CREATE_ITEM_1 = new MessageCode("XMLC0044E", RESOURCE, "CANNOT_CREATE_ITEM_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode PARSER_CFG_ERROR_0 = new MessageCode("XMLC0048E", RESOURCE, "PARSER_CFG_ERROR_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INPUT_SYNTAX_ERROR_AT_2 = new MessageCode("XMLC0049E", RESOURCE, "INPUT_SYNTAX_ERROR_AT_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INPUT_SYNTAX_ERROR_0 = new MessageCode("XMLC0050E", RESOURCE, "INPUT_SYNTAX_ERROR_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_READ_FROM_STREAM_0 = new MessageCode("XMLC0051E", RESOURCE, "CANNOT_READ_FROM_STREAM_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ITEM_NOT_DELETABLE_0 = new MessageCode("XMLC0053W", RESOURCE, "ITEM_NOT_DELETABLE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_VALUE_FOR_ATTR_2 = new MessageCode("XMLC0056E", RESOURCE, "INVALID_VALUE_FOR_ATTR_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ACTION_NOT_ALLOWED_FOR_2 = new MessageCode("XMLC0057E", RESOURCE, "ACTION_NOT_ALLOWED_FOR_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode USER_NOT_FOUND_NOUPDATE_2 = new MessageCode("XMLC0060W", RESOURCE, "USER_NOT_FOUND_NOUPDATE_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RES_MUST_EXIST_FOR_UPDATE_1 = new MessageCode("XMLC0061E", RESOURCE, "RES_MUST_EXIST_FOR_UPDATE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode OBJ_NOT_FOUND_1 = new MessageCode("XMLC0062E", RESOURCE, "OBJ_NOT_FOUND_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_PARENT_2 = new MessageCode("XMLC0064E", RESOURCE, "INVALID_PARENT_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode IDENTIFICATION_NOT_UNIQUE_0 = new MessageCode("XMLC0066E", RESOURCE, "IDENTIFICATION_NOT_UNIQUE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NEED_ATTRS_TO_CREATE_2 = new MessageCode("XMLC0067E", RESOURCE, "NEED_ATTRS_TO_CREATE_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NEED_ATTRS_IN_TAG_2 = new MessageCode("XMLC0068E", RESOURCE, "NEED_ATTRS_IN_TAG_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_PARENT_REF_0 = new MessageCode("XMLC0071E", RESOURCE, "INVALID_PARENT_REF_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ATTRIBUTE_UNMODIFIABLE_2 = new MessageCode("XMLC0086E", RESOURCE, "ATTRIBUTE_UNMODIFIABLE_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode OBJ_NOT_FOUND_AFTER_CREAT_0 = new MessageCode("XMLC0089E", RESOURCE, "OBJ_NOT_FOUND_AFTER_CREAT_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RESOURCE_UNMODIFIABLE_1 = new MessageCode("XMLC0090W", RESOURCE, "RESOURCE_UNMODIFIABLE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NEED_SRVL_TO_CREATE_PORTLET_0 = new MessageCode("XMLC0091E", RESOURCE, "NEED_SRVL_TO_CREATE_PORTLET_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode MALFORMED_URL_1 = new MessageCode("XMLC0106E", RESOURCE, "MALFORMED_URL_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_LOAD_URL_1 = new MessageCode("XMLC0107E", RESOURCE, "CANNOT_LOAD_URL_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode PARAMETER_ALLOWED_2 = new MessageCode("XMLC0112E", RESOURCE, "PARAMETER_ALLOWED_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_DECODE_PARAM_1 = new MessageCode("XMLC0113E", RESOURCE, "CANNOT_DECODE_PARAM_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3 = new MessageCode("XMLC0114E", RESOURCE, "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ATTR_MANDATORY_FOR_ATTR_VALUE_3 = new MessageCode("XMLC0115E", RESOURCE, "ATTR_MANDATORY_FOR_ATTR_VALUE_3", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode SLOT_MUST_HAVE_PASSWORD_2 = new MessageCode("XMLC0120E", RESOURCE, "SLOT_MUST_HAVE_PASSWORD_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode UNDELETABLE_ATTR_2 = new MessageCode("XMLC0127E", RESOURCE, "UNDELETABLE_ATTR_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ERROR_LOADING_OID_1 = new MessageCode("XMLC0129E", RESOURCE, "ERROR_LOADING_OID_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode AUTH_DATA_EXCEPTION_1 = new MessageCode("XMLC0139E", RESOURCE, "AUTH_DATA_EXCEPTION_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode DUPLICATE_OID_1 = new MessageCode("XMLC0140E", RESOURCE, "DUPLICATE_OID_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NONEXISTENT_OID_1 = new MessageCode("XMLC0141E", RESOURCE, "NONEXISTENT_OID_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode UNIQUENAME_ALREADY_USED_1 = new MessageCode("XMLC0142E", RESOURCE, "UNIQUENAME_ALREADY_USED_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode UNDEFINED_OID_1 = new MessageCode("XMLC0143E", RESOURCE, "UNDEFINED_OID_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode OID_WRONG_TYPE_3 = new MessageCode("XMLC0144E", RESOURCE, "OID_WRONG_TYPE_3", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_OID_1 = new MessageCode("XMLC0145E", RESOURCE, "INVALID_OID_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode TYPE_CANNOT_BE_PRIVATE_1 = new MessageCode("XMLC0149E", RESOURCE, "TYPE_CANNOT_BE_PRIVATE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RESOURCE_IN_WRONG_CONTEXT_2 = new MessageCode("XMLC0150E", RESOURCE, "RESOURCE_IN_WRONG_CONTEXT_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode INVALID_ROLE_BLOCKS_1 = new MessageCode("XMLC0151W", RESOURCE, "INVALID_ROLE_BLOCKS_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CANNOT_DELETE_SYSTEM_RESOURCE_0 = new MessageCode("XMLC0153W", RESOURCE, "CANNOT_DELETE_SYSTEM_RESOURCE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode UNKNOWN_WAR_CONTENT_2 = new MessageCode("XMLC0154W", RESOURCE, "UNKNOWN_WAR_CONTENT_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode SCHEMA_NOT_FOUND_1 = new MessageCode("XMLC0155E", RESOURCE, "SCHEMA_NOT_FOUND_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode UNKNOWN_SCHEMA_2 = new MessageCode("XMLC0156E", RESOURCE, "UNKNOWN_SCHEMA_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode BACKLEVEL_SCHEMA_2 = new MessageCode("XMLC0157E", RESOURCE, "BACKLEVEL_SCHEMA_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode SETTING_NOT_FOUND_ASSUMING_2 = new MessageCode("XMLC0158W", RESOURCE, "SETTING_NOT_FOUND_ASSUMING_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NLS_PROPS_NOT_FOUND_2 = new MessageCode("XMLC0159W", RESOURCE, "NLS_PROPS_NOT_FOUND_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode CIRC_REFS_2 = new MessageCode("XMLC0160W", RESOURCE, "CIRC_REFS_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode WEBAPP_NOT_STARTED_1 = new MessageCode("XMLC0161W", RESOURCE, "WEBAPP_NOT_STARTED_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * This shares the numeric part 0162 with CANNOT_CHANGE_PARENT_2 in the EJPXA series, but its
	 * prefix, trailing letter and key all differ. The two are therefore separate codes, and
	 * callers pick one by choosing the field.
	 */
	public static final MessageCode CANNOT_CHANGE_PARENT_1 = new MessageCode("XMLC0162W", RESOURCE, "CANNOT_CHANGE_PARENT_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NONEXISTENT_ROLE_1 = new MessageCode("XMLC0163W", RESOURCE, "NONEXISTENT_ROLE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode ROLE_EXISTS_1 = new MessageCode("XMLC0164W", RESOURCE, "ROLE_EXISTS_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * This is the last constant of the XMLC series. The constants after it use the EJPXA prefix
	 * but still pass the same RESOURCE and reuse the same stored class, so both series resolve
	 * through one bundle class and one class loader.
	 */
	public static final MessageCode ITEM_DISABLED_1 = new MessageCode("XMLC0165E", RESOURCE, "ITEM_DISABLED_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	// The codes of 132_wps's copy that its callers (release builder, package and composition items) raise.
	public static final MessageCode CANNOT_CHANGE_PARENT_2 = new MessageCode("EJPXA0162E", RESOURCE, "CANNOT_CHANGE_PARENT_2", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode XML_BUSY_0 = new MessageCode("EJPXA0166E", RESOURCE, "XML_BUSY_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * From here the RB_ constants, followed by the NOT_A_ constants, continue the EJPXA numbers in
	 * steps of one from 0177 to 0186.
	 */
	public static final MessageCode RB_USAGE_0 = new MessageCode("EJPXA0177I", RESOURCE, "RB_USAGE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RB_OUTPUT_ERR_0 = new MessageCode("EJPXA0178E", RESOURCE, "RB_OUTPUT_ERR_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RB_SERVICES_NOT_INIT_0 = new MessageCode("EJPXA0179E", RESOURCE, "RB_SERVICES_NOT_INIT_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RB_CANNOT_READ_FILE_0 = new MessageCode("EJPXA0180E", RESOURCE, "RB_CANNOT_READ_FILE_0", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RB_IOERROR_1 = new MessageCode("EJPXA0181E", RESOURCE, "RB_IOERROR_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode RB_INPUTERROR_1 = new MessageCode("EJPXA0182E", RESOURCE, "RB_INPUTERROR_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NOT_A_DIRECTORY_1 = new MessageCode("EJPXA0183E", RESOURCE, "NOT_A_DIRECTORY_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NOT_A_FILE_1 = new MessageCode("EJPXA0184E", RESOURCE, "NOT_A_FILE_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	/**
	 * This pairs with NOT_A_DIRECTORY_1 above. The keys differ only by the _EX infix, and the
	 * identifiers differ in number and in ending with W rather than E, so each is a distinct
	 * entry. NOT_A_FILE_EX_1 relates to NOT_A_FILE_1 in the same way.
	 */
	public static final MessageCode NOT_A_DIRECTORY_EX_1 = new MessageCode("EJPXA0185W", RESOURCE, "NOT_A_DIRECTORY_EX_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$
	public static final MessageCode NOT_A_FILE_EX_1 = new MessageCode("EJPXA0186W", RESOURCE, "NOT_A_FILE_EX_1", (xmlCommandMessagesClass == null ? (xmlCommandMessagesClass = classForName(RESOURCE)) : xmlCommandMessagesClass).getClassLoader()); //$NON-NLS-2$

	/**
	 * Being private, the constructor cannot be called from outside this class. Since no code
	 * inside calls it either, no instance of the class is created.
	 */
	private XmlCommandMessages()
	{
		// This explicitly calls Object's constructor and does nothing beyond what the compiler
		// would otherwise insert.
		super();
	}

	/**
	 * Resolves a class name to a Class for the constant initializers, converting the checked
	 * ClassNotFoundException into an unchecked error. Static field initializers may not throw
	 * checked exceptions, so this conversion is what allows the inline calls above to compile. The
	 * method is static and package-private, so it works before any instance exists and can be
	 * called elsewhere in the package.
	 */
	static Class classForName(String className)
	{
		// The one-argument Class.forName also initializes the class it loads. Any static setup in
		// the bundle class therefore runs while the first constant here is being built.
		try
		{
			// The one-argument Class.forName uses the defining loader of its caller, which here is
			// the loader of this class, and loads the message bundle class named by RESOURCE.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// The new error carries only the message text, with no cause attached. Because
			// NoClassDefFoundError is an Error, the JVM rethrows it unwrapped from this class's
			// static initialization rather than wrapping it in ExceptionInInitializerError. Later
			// attempts to use the class then fail with NoClassDefFoundError.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
