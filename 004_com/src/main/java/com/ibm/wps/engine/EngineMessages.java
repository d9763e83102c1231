/*
 * Defines a fixed, non-instantiable catalog of engine messages, each a public static final
 * MessageCode built once while the class initializes. Each one is built from an identifier string,
 * a bundle name, a key equal to the field's own name, and a class loader. Every constructor call
 * gets that loader through the package-visible static Class field: the first initializer finds it
 * null and fills it by calling class$ with this class's name, and each later initializer reuses
 * the cached value, so all constants carry the same loader. Static initializers run in declaration
 * order on the one thread initializing the class, and the cache field is declared above the
 * constants, so the first constant sees its default null; moving it below them with an explicit
 * null initializer would clear the cached value after it was filled. Two identifier families are
 * defined, FWEN and AUTH, each numbered on its own.
 */
package com.ibm.wps.engine;

import com.ibm.wps.util.MessageCode;

/**
 * The class {@code EngineMessages} defines
 * messages which can be issued by the engine.
 */
public final class EngineMessages
{
	/**
	 * Private constant set from a compile-time constant expression, so it is assigned without
	 * running any initializer code and plays no part in the class-loader lookup that the constants
	 * below depend on.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
			"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " +
			"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Each constant below repeats this bundle name as a string literal instead of referring to
	 * this field, so a change to the bundle name has to be made here and in every constructor
	 * call, or the two would disagree.
	 */
	private static final String RESOURCE = "com.ibm.wps.engine.EngineMessages";

	// Lazily resolved class of this type, used to obtain its class loader
	static Class class$com$ibm$wps$engine$EngineMessages;

	/**
	 * First constant in textual order, so the cached Class field still holds its default null
	 * here. The conditional therefore calls class$ with this class's own name, stores the result
	 * in the field, and, because an assignment expression yields the assigned value, chains
	 * getClassLoader directly onto the stored Class.
	 */
	public static final MessageCode ERROR_COMMAND_EXCEPTION = new MessageCode("FWEN0001E", "com.ibm.wps.engine.EngineMessages", "ERROR_COMMAND_EXCEPTION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * From this constant on, the cached field is non-null, so the conditional takes its else
	 * branch and reuses the stored Class without another lookup. Every constant therefore passes
	 * the same loader, and class$ runs once per class initialization, not once per constant.
	 */
	public static final MessageCode ERROR_CREATE_URL = new MessageCode("FWEN0002E", "com.ibm.wps.engine.EngineMessages", "ERROR_CREATE_URL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * Identifier digits rise by one per line in this run (0001, 0002, 0003), but the file does not
	 * keep that order throughout, so the next free number cannot be read off the neighbouring
	 * line.
	 */
	public static final MessageCode ERROR_UPDATE_URL = new MessageCode("FWEN0003E", "com.ibm.wps.engine.EngineMessages", "ERROR_UPDATE_URL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_UNEXPECTED_EXCEPTION = new MessageCode("FWEN0004E", "com.ibm.wps.engine.EngineMessages", "ERROR_UNEXPECTED_EXCEPTION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PAC_LOOKUP = new MessageCode("FWEN0005E", "com.ibm.wps.engine.EngineMessages", "ERROR_PAC_LOOKUP", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CURRENT_PAGE_NOT_FOUND = new MessageCode("FWEN0006E", "com.ibm.wps.engine.EngineMessages", "ERROR_CURRENT_PAGE_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PAGE_ID_NOT_FOUND = new MessageCode("FWEN0007E", "com.ibm.wps.engine.EngineMessages", "ERROR_PAGE_ID_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CREATE_PAGE_ID_NOT_FOUND = new MessageCode("FWEN0008E", "com.ibm.wps.engine.EngineMessages", "ERROR_CREATE_PAGE_ID_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PAGE_NOT_FOUND = new MessageCode("FWEN0009E", "com.ibm.wps.engine.EngineMessages", "ERROR_PAGE_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_WRONG_PARENT = new MessageCode("FWEN0010E", "com.ibm.wps.engine.EngineMessages", "ERROR_WRONG_PARENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_WRONG_NAV_ID = new MessageCode("FWEN0011E", "com.ibm.wps.engine.EngineMessages", "ERROR_WRONG_NAV_ID", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_WRONG_CONT_ID = new MessageCode("FWEN0012E", "com.ibm.wps.engine.EngineMessages", "ERROR_WRONG_CONT_ID", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * This identifier, FWEN0087E, is declared between FWEN0012E and FWEN0013E and is the highest
	 * FWEN number in the class. Before adding a constant, scan the whole list for the largest
	 * number in use, or a duplicate identifier could be created. The call differs from its
	 * neighbours only in spacing.
	 */
	public static final MessageCode ERROR_WRONG_CONTROL_ID = new MessageCode("FWEN0087E","com.ibm.wps.engine.EngineMessages","ERROR_WRONG_CONTROL_ID",(class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * Numbering resumes at 0013 after the line above and then runs without gaps down to FWEN0086E
	 * on the last line of this family. For example, this line (0013) and the one declaring
	 * FWEN0080E are 67 positions and 67 numbers apart.
	 */
	public static final MessageCode ERROR_CREATEURL_EXECUTION = new MessageCode("FWEN0013E", "com.ibm.wps.engine.EngineMessages", "ERROR_CREATEURL_EXECUTION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * The four deserialization constants here take consecutive identifiers 0014 to 0017. Like
	 * every constant, each one's key literal matches its field name character for character.
	 */
	public static final MessageCode ERROR_DESERIALIZE_ROOT = new MessageCode("FWEN0014E", "com.ibm.wps.engine.EngineMessages", "ERROR_DESERIALIZE_ROOT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_NAVNODE = new MessageCode("FWEN0015E", "com.ibm.wps.engine.EngineMessages", "ERROR_DESERIALIZE_NAVNODE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_CONTNODE = new MessageCode("FWEN0016E", "com.ibm.wps.engine.EngineMessages", "ERROR_DESERIALIZE_CONTNODE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_DESERIALIZE_COMPNODE = new MessageCode("FWEN0017E", "com.ibm.wps.engine.EngineMessages", "ERROR_DESERIALIZE_COMPNODE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_INVALID_URL = new MessageCode("FWEN0018E", "com.ibm.wps.engine.EngineMessages", "ERROR_INVALID_URL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_INVALID_URL_STATE_CHANGE = new MessageCode("FWEN0019E", "com.ibm.wps.engine.EngineMessages", "ERROR_INVALID_URL_STATE_CHANGE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_INVALID_ARGUMENT = new MessageCode("FWEN0020E", "com.ibm.wps.engine.EngineMessages", "ERROR_INVALID_ARGUMENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PORTLET_MODE_CHANGE = new MessageCode("FWEN0021E", "com.ibm.wps.engine.EngineMessages", "ERROR_PORTLET_MODE_CHANGE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_ACTION_DISPATCHER = new MessageCode("FWEN0022E", "com.ibm.wps.engine.EngineMessages", "ERROR_ACTION_DISPATCHER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CONTAINER_OPERATION = new MessageCode("FWEN0023E", "com.ibm.wps.engine.EngineMessages", "ERROR_CONTAINER_OPERATION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_IF_TAG = new MessageCode("FWEN0024E", "com.ibm.wps.engine.EngineMessages", "ERROR_IF_TAG", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_WRITE_URL = new MessageCode("FWEN0025E", "com.ibm.wps.engine.EngineMessages", "ERROR_WRITE_URL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_STARTLEVEL = new MessageCode("FWEN0026E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_VALID_STARTLEVEL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_STARTLEVEL = new MessageCode("FWEN0027E", "com.ibm.wps.engine.EngineMessages", "ERROR_STARTLEVEL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_STOPLEVEL = new MessageCode("FWEN0028E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_VALID_STOPLEVEL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_STOPLEVEL = new MessageCode("FWEN0029E", "com.ibm.wps.engine.EngineMessages", "ERROR_STOPLEVEL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_WRONG_NAV_PARENT = new MessageCode("FWEN0030E", "com.ibm.wps.engine.EngineMessages", "ERROR_WRONG_NAV_PARENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_MAXNUMBER = new MessageCode("FWEN0031E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_VALID_MAXNUMBER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_MAXNUMBER = new MessageCode("FWEN0032E", "com.ibm.wps.engine.EngineMessages", "ERROR_MAXNUMBER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_VALID_BY_1 = new MessageCode("FWEN0033E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_VALID_BY_1", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_ENCODING_NOT_SUPPORTED = new MessageCode("FWEN0034E", "com.ibm.wps.engine.EngineMessages", "ERROR_ENCODING_NOT_SUPPORTED", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_OBJECT_INACTIVE = new MessageCode("FWEN0035E", "com.ibm.wps.engine.EngineMessages", "ERROR_OBJECT_INACTIVE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * The identifier ends in W while its ERROR_ neighbour ends in E. That letter is part of the
	 * literal passed to MessageCode and is not derived from the field name, so renaming the field
	 * does not change it, and changing it does not rename the field.
	 */
	public static final MessageCode WARNING_OBJECT_INACTIVE = new MessageCode("FWEN0036W", "com.ibm.wps.engine.EngineMessages", "WARNING_OBJECT_INACTIVE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_TERMINATING_MONITOR_FOR_1 = new MessageCode("FWEN0037E", "com.ibm.wps.engine.EngineMessages", "ERROR_TERMINATING_MONITOR_FOR_1", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_UPT_STOPPING_MONITOR = new MessageCode("FWEN0038E", "com.ibm.wps.engine.EngineMessages", "ERROR_UPT_STOPPING_MONITOR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NAVIGATION_NODE = new MessageCode("FWEN0039E", "com.ibm.wps.engine.EngineMessages", "ERROR_NAVIGATION_NODE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_REFERENCE_COMPONENT = new MessageCode("FWEN0040E", "com.ibm.wps.engine.EngineMessages", "ERROR_REFERENCE_COMPONENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_COMPLETE_COMMAND = new MessageCode("FWEN0041E", "com.ibm.wps.engine.EngineMessages", "ERROR_COMPLETE_COMMAND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_RUNLEVEL = new MessageCode("FWEN0042E", "com.ibm.wps.engine.EngineMessages", "ERROR_RUNLEVEL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_COMPOSITION_ID = new MessageCode("FWEN0043E", "com.ibm.wps.engine.EngineMessages", "ERROR_COMPOSITION_ID", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * Same constructor shape as the error and warning constants, with an identifier ending in I.
	 * The level is carried only by the identifier text and the field name, not by a separate type
	 * or argument, so nothing here checks that the two match.
	 */
	public static final MessageCode INFO_UNAUTHORIZED_ACCESS_TO_URI = new MessageCode("FWEN0044I", "com.ibm.wps.engine.EngineMessages", "INFO_UNAUTHORIZED_ACCESS_TO_URI", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_FIRE_WINDOW_EVENT = new MessageCode("FWEN0045E", "com.ibm.wps.engine.EngineMessages", "ERROR_FIRE_WINDOW_EVENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_PAGE_CONTAINER = new MessageCode("FWEN0046W", "com.ibm.wps.engine.EngineMessages", "WARNING_PAGE_CONTAINER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_PLACE_CONTAINER = new MessageCode("FWEN0047W", "com.ibm.wps.engine.EngineMessages", "WARNING_PLACE_CONTAINER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * The key literal repeats the field name exactly, spelling included. The field name and the
	 * key are separate literals, so changing one does not change the other; callers compiled
	 * against the field name see only the Java identifier.
	 */
	public static final MessageCode WARNING_IVALID_OBJECT_TYPE = new MessageCode("FWEN0048W", "com.ibm.wps.engine.EngineMessages", "WARNING_IVALID_OBJECT_TYPE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PD_NOT_FOUND = new MessageCode("FWEN0049E", "com.ibm.wps.engine.EngineMessages", "ERROR_PD_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_MISSING_PAGE_GROUP = new MessageCode("FWEN0050W", "com.ibm.wps.engine.EngineMessages", "WARNING_MISSING_PAGE_GROUP", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CONTEXTKEY = new MessageCode("FWEN0051E", "com.ibm.wps.engine.EngineMessages", "ERROR_CONTEXTKEY", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CHILD_RENDER = new MessageCode("FWEN0052E", "com.ibm.wps.engine.EngineMessages", "ERROR_CHILD_RENDER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_COMPOSITION_TREE = new MessageCode("FWEN0053E", "com.ibm.wps.engine.EngineMessages", "ERROR_COMPOSITION_TREE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_INVALID_ARGUMENT = new MessageCode("FWEN0054E", "com.ibm.wps.engine.EngineMessages", "WARNING_INVALID_ARGUMENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PATTERN_STYLE = new MessageCode("FWEN0055E", "com.ibm.wps.engine.EngineMessages", "ERROR_PATTERN_STYLE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_IO_OCCURED = new MessageCode("FWEN0056W", "com.ibm.wps.engine.EngineMessages", "WARNING_IO_OCCURED", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_INVALID_STYLE = new MessageCode("FWEN0057W", "com.ibm.wps.engine.EngineMessages", "WARNING_INVALID_STYLE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_UNKNOWN_PARAMETER = new MessageCode("FWEN0058E", "com.ibm.wps.engine.EngineMessages", "ERROR_UNKNOWN_PARAMETER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_IMAGE_LOCATED = new MessageCode("FWEN0059E", "com.ibm.wps.engine.EngineMessages", "ERROR_IMAGE_LOCATED", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_ITEM = new MessageCode("FWEN0060E", "com.ibm.wps.engine.EngineMessages", "ERROR_ITEM", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NUMERIC_PARAM = new MessageCode("FWEN0061E", "com.ibm.wps.engine.EngineMessages", "ERROR_NUMERIC_PARAM", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PARENT = new MessageCode("FWEN0062E", "com.ibm.wps.engine.EngineMessages", "ERROR_PARENT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_DATA_BACKEND_EXCEPTION = new MessageCode("FWEN0063E", "com.ibm.wps.engine.EngineMessages", "ERROR_DATA_BACKEND_EXCEPTION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PORTLET_MODE_TAG = new MessageCode("FWEN0064E", "com.ibm.wps.engine.EngineMessages", "ERROR_PORTLET_MODE_TAG", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PORTLET_INACTIVE = new MessageCode("FWEN0065E", "com.ibm.wps.engine.EngineMessages", "ERROR_PORTLET_INACTIVE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PORTLET_RENDER = new MessageCode("FWEN0066E", "com.ibm.wps.engine.EngineMessages", "ERROR_PORTLET_RENDER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_TEXTTAG = new MessageCode("FWEN0067E", "com.ibm.wps.engine.EngineMessages", "ERROR_TEXTTAG", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_UNEXPECTED_RETURN_CODE = new MessageCode("FWEN0068E", "com.ibm.wps.engine.EngineMessages", "ERROR_UNEXPECTED_RETURN_CODE", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_URL_PARSING = new MessageCode("FWEN0069E", "com.ibm.wps.engine.EngineMessages", "ERROR_URL_PARSING", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_REQUEST_PROCESSING = new MessageCode("FWEN0070E", "com.ibm.wps.engine.EngineMessages", "ERROR_REQUEST_PROCESSING", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode WARNING_CMN_NOT_FOUND = new MessageCode("FWEN0071W", "com.ibm.wps.engine.EngineMessages", "WARNING_CMN_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * As elsewhere, the key string is the field name copied verbatim, so any edit to this name
	 * must be made in both places to keep them identical.
	 */
	public static final MessageCode ERROR_NOT_READ_PROPARTIES = new MessageCode("FWEN0072E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_READ_PROPARTIES", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_ACCESS_CLASS_PCH = new MessageCode("FWEN0073E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_ACCESS_CLASS_PCH", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_INSTANTIATE_PCH = new MessageCode("FWEN0074E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_INSTANTIATE_PCH", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_FOUND_PCH = new MessageCode("FWEN0075E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_FOUND_PCH", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_KEY_NOT_FOUND = new MessageCode("FWEN0076E", "com.ibm.wps.engine.EngineMessages", "ERROR_KEY_NOT_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NOT_CREATE_URL = new MessageCode("FWEN0077E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_CREATE_URL", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PID = new MessageCode("FWEN0078E", "com.ibm.wps.engine.EngineMessages", "ERROR_PID", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_NO_PROP_FILE_FOUND = new MessageCode("FWEN0079E", "com.ibm.wps.engine.EngineMessages", "ERROR_NO_PROP_FILE_FOUND", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * Last constant before the blank line. The blank line has no effect on initialization order or
	 * numbering: the next declaration continues at 0081.
	 */
	public static final MessageCode ERROR_MRE_EXCEPTION = new MessageCode("FWEN0080E", "com.ibm.wps.engine.EngineMessages", "ERROR_MRE_EXCEPTION", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());

	public static final MessageCode ERROR_NOT_AUTHENTICATE_USER = new MessageCode("FWEN0081E", "com.ibm.wps.engine.EngineMessages", "ERROR_NOT_AUTHENTICATE_USER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_CALLERS_SUBJECT = new MessageCode("FWEN0082E", "com.ibm.wps.engine.EngineMessages", "ERROR_CALLERS_SUBJECT", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_RETRIEVE_USER = new MessageCode("FWEN0083E", "com.ibm.wps.engine.EngineMessages", "ERROR_RETRIEVE_USER", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_JAAS_LOGIN_FAILED = new MessageCode("FWEN0084E", "com.ibm.wps.engine.EngineMessages", "ERROR_JAAS_LOGIN_FAILED", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	public static final MessageCode ERROR_PID_NOT_FOUND_1 = new MessageCode("FWEN0085E", "com.ibm.wps.engine.EngineMessages", "ERROR_PID_NOT_FOUND_1", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());
	/**
	 * Last FWEN constant by position but not by number, since FWEN0087E is declared earlier among
	 * the identifier-check constants.
	 */
	public static final MessageCode ERROR_SID_NOT_FOUND_1 = new MessageCode("FWEN0086E", "com.ibm.wps.engine.EngineMessages", "ERROR_SID_NOT_FOUND_1", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$("com.ibm.wps.engine.EngineMessages") : class$com$ibm$wps$engine$EngineMessages).getClassLoader());	
	
	/**
	 * Starts the second family, which has its own prefix and restarts at 0001. It still passes the
	 * same bundle name and reuses the same cached Class, which by now has been filled by the first
	 * constant, so the else branch is taken here too.
	 */
	public static final MessageCode EXCEPTION_OCCURRED_ERROR = new MessageCode( "AUTH0001E", "com.ibm.wps.engine.EngineMessages","EXCEPTION_OCCURRED_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode REDIRECT_FAILED_ERROR = new MessageCode( "AUTH0002E", "com.ibm.wps.engine.EngineMessages","REDIRECT_FAILED_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode USER_OBJECT_CREATE_ERROR = new MessageCode( "AUTH0003E", "com.ibm.wps.engine.EngineMessages","USER_OBJECT_CREATE_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode USER_OBJECT_RETRIEVE_ERROR = new MessageCode( "AUTH0004E", "com.ibm.wps.engine.EngineMessages","USER_OBJECT_RETRIEVE_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode WSCREDENTIAL_RETRIEVE_ERROR = new MessageCode( "AUTH0005E", "com.ibm.wps.engine.EngineMessages","WSCREDENTIAL_RETRIEVE_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );

	/**
	 * Numbering continues at 0006 after the blank line, so the AUTH family runs from 0001 through
	 * 0012 with no gap and no duplicate within this class.
	 */
	public static final MessageCode INVALID_EXECUTION_ERROR = new MessageCode( "AUTH0006E", "com.ibm.wps.engine.EngineMessages","INVALID_EXECUTION_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode USER_NOT_FOUND_ERROR = new MessageCode( "AUTH0007E", "com.ibm.wps.engine.EngineMessages","USER_NOT_FOUND_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode TOO_MANY_USER_FOUND_ERROR = new MessageCode( "AUTH0008E", "com.ibm.wps.engine.EngineMessages","TOO_MANY_USER_FOUND_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode WAS_AUTHENTICATION_FAILED_ERROR = new MessageCode( "AUTH0009E", "com.ibm.wps.engine.EngineMessages","WAS_AUTHENTICATION_FAILED_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode NO_USER_WSCREDENTIAL_ERROR = new MessageCode( "AUTH0010E", "com.ibm.wps.engine.EngineMessages","NO_USER_WSCREDENTIAL_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	public static final MessageCode PASSWORD_AUTHENTICATION_FAILED_ERROR = new MessageCode( "AUTH0011E", "com.ibm.wps.engine.EngineMessages","PASSWORD_AUTHENTICATION_FAILED_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	/**
	 * Last static initializer in textual order. When it completes, class initialization is
	 * finished and every MessageCode field is non-null. If class$ had thrown earlier,
	 * initialization would have stopped at that constant and none of the fields would be usable.
	 */
	public static final MessageCode WAS_LOGOUT_FAILED_ERROR = new MessageCode( "AUTH0012E", "com.ibm.wps.engine.EngineMessages","WAS_LOGOUT_FAILED_ERROR", (class$com$ibm$wps$engine$EngineMessages == null ? class$com$ibm$wps$engine$EngineMessages = class$( "com.ibm.wps.engine.EngineMessages" ) : class$com$ibm$wps$engine$EngineMessages).getClassLoader() );
	
	/**
	 * The only constructor is private and the class is final, so no instance or subclass can
	 * exist. All access goes through the static fields, which also means the class is initialized
	 * on first use of any of them.
	 */
	private EngineMessages()
	{
	}

	/**
	 * Converts a fully qualified class name into its Class object for the static initializers
	 * above, and is called only with this class's own name. It is package-visible rather than
	 * private, so other classes in the package can also call it.
	 */
	static Class class$(String class1)
	{
		// Class.forName declares the checked ClassNotFoundException, which a static field
		// initializer may not let escape, so the call is wrapped here and the checked exception is
		// turned into an unchecked Error below.
		try
		{
			// The one-argument forName resolves the name through the loader of the calling class,
			// which here is this class's own loader, and requests initialization. The request
			// comes from this class's own static initializer on the same thread, so the JVM treats
			// initialization as already in progress and returns the Class at once instead of
			// blocking or recursing.
			return Class.forName(class1);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// NoClassDefFoundError is an Error, so a static initializer that reaches this line
			// propagates it as is, not wrapped in ExceptionInInitializerError. The class is then
			// left unusable, and later attempts to use it also fail with NoClassDefFoundError.
			// Only the message text of the original exception is copied; it is not attached as the
			// cause.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
