/*
 * Holds the fixed set of MessageCode constants for the scripting server, each pairing an id that
 * begins EJPXC with a key identical to the field name, one shared resource name and this class's
 * own class loader. The class can't be instantiated; callers read the static fields and hand them
 * to code taking a MessageCode, such as the UsageException constructors. All constants are built
 * once, in declaration order, when the class initializes.
 */
package com.ibm.wps.scripting.server;

import com.ibm.wps.util.MessageCode;

/**
 * MessageCodes for scripting server messages, their id is EJPXC.
 */

public final class ServerMessages {

	/**
	 * Licence notice held as a private constant; it isn't passed to any MessageCode here.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Every MessageCode below receives this same resource name, so moving or renaming the resource
	 * means changing only this one string.
	 */
	private static final String RESOURCE = "com.ibm.wps.scripting.server.resources.ServerMessages";

	/**
	 * Private and empty so no instance can be made; only the static constants are meant to be
	 * used.
	 */
	private ServerMessages() {
		// empty
	}

	/**
	 * The key argument always repeats the field name exactly, and the loader is always
	 * ServerMessages.class.getClassLoader(); a new constant should keep both conventions so it
	 * matches the others.
	 */
	public static final MessageCode INIT_OK_0 = new MessageCode("EJPXC0001I", RESOURCE, "INIT_OK_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode INIT_ERROR_0 = new MessageCode("EJPXC0002E", RESOURCE, "INIT_ERROR_0",
			ServerMessages.class.getClassLoader());
	/**
	 * Longer declarations only wrap the key onto its own line; the four arguments follow the same
	 * pattern as the short ones.
	 */
	public static final MessageCode INVALID_SESSION_TICKET_0 = new MessageCode("EJPXC0003E", RESOURCE,
			"INVALID_SESSION_TICKET_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode BAD_MODEL_TYPE_1 = new MessageCode("EJPXC0004E", RESOURCE, "BAD_MODEL_TYPE_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode INVALID_PASSWORD_1 = new MessageCode("EJPXC0005E", RESOURCE, "INVALID_PASSWORD_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode INSUFFICIENT_PERMISSION_0 = new MessageCode("EJPXC0006E", RESOURCE,
			"INSUFFICIENT_PERMISSION_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode NO_WAS_SECURITY_0 = new MessageCode("EJPXC0007E", RESOURCE, "NO_WAS_SECURITY_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_DURING_LOGIN_0 = new MessageCode("EJPXC0008E", RESOURCE,
			"ERROR_DURING_LOGIN_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_UNKNOWN_USER_0 = new MessageCode("EJPXC0009E", RESOURCE,
			"ERROR_UNKNOWN_USER_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_AMBIGUOUS_USER_1 = new MessageCode("EJPXC0010E", RESOURCE,
			"ERROR_AMBIGUOUS_USER_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_DURING_LOGOUT_0 = new MessageCode("EJPXC0011E", RESOURCE,
			"ERROR_DURING_LOGOUT_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode LOGIN_SUCCESS_1 = new MessageCode("EJPXC0012I", RESOURCE, "LOGIN_SUCCESS_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode INVALIDATION_DETAILS_3 = new MessageCode("EJPXC0013I", RESOURCE,
			"INVALIDATION_DETAILS_3",
			ServerMessages.class.getClassLoader());
	public static final MessageCode INVALID_LPID_1 = new MessageCode("EJPXC0014E", RESOURCE, "INVALID_LPID_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode EXCEPTION_0 = new MessageCode("EJPXC0015E", RESOURCE, "EXCEPTION_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode NO_RESOURCE_FOUND_1 = new MessageCode("EJPXC0016E", RESOURCE,
			"NO_RESOURCE_FOUND_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_OBJECT_NULL_1 = new MessageCode("EJPXC0017E", RESOURCE,
			"ERROR_OBJECT_NULL_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INVALID_SESSION_0 = new MessageCode("EJPXC0018E", RESOURCE,
			"ERROR_INVALID_SESSION_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_UNKNOWN_CPS_TYPE_0 = new MessageCode("EJPXC0019E", RESOURCE,
			"ERROR_UNKNOWN_CPS_TYPE_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_UNKNOWN_PRINCIPAL_1 = new MessageCode("EJPXC0020E", RESOURCE,
			"ERROR_UNKNOWN_PRINCIPAL_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_AMBIGUOUS_PRINCIPAL_3 = new MessageCode("EJPXC0021E", RESOURCE,
			"ERROR_AMBIGUOUS_PRINCIPAL_3",
			ServerMessages.class.getClassLoader());
	/**
	 * This id, EJPXC0031E, is the highest in the class although it is declared before EJPXC0022E,
	 * so ids don't follow declaration order and the next unused number is 0032.
	 */
	public static final MessageCode ERROR_NO_MARSHALL_1 = new MessageCode("EJPXC0031E", RESOURCE, "ERROR_NO_MARSHALL_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_NO_UNMARSHALL_1 = new MessageCode("EJPXC0022E", RESOURCE,
			"ERROR_NO_UNMARSHALL_1",
			ServerMessages.class.getClassLoader());
	/**
	 * The six internal-error codes take consecutive ids EJPXC0023E to EJPXC0028E, matching the
	 * digits 0 to 5 in their names.
	 */
	public static final MessageCode ERROR_INTERNAL0_0 = new MessageCode("EJPXC0023E", RESOURCE, "ERROR_INTERNAL0_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INTERNAL1_0 = new MessageCode("EJPXC0024E", RESOURCE, "ERROR_INTERNAL1_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INTERNAL2_0 = new MessageCode("EJPXC0025E", RESOURCE, "ERROR_INTERNAL2_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INTERNAL3_0 = new MessageCode("EJPXC0026E", RESOURCE, "ERROR_INTERNAL3_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INTERNAL4_0 = new MessageCode("EJPXC0027E", RESOURCE, "ERROR_INTERNAL4_0",
			ServerMessages.class.getClassLoader());
	public static final MessageCode ERROR_INTERNAL5_1 = new MessageCode("EJPXC0028E", RESOURCE, "ERROR_INTERNAL5_1",
			ServerMessages.class.getClassLoader());
	public static final MessageCode REMOTE_EXCEPTION_0 = new MessageCode("EJPXC0029E", RESOURCE, "REMOTE_EXCEPTION_0",
			ServerMessages.class.getClassLoader());
	/**
	 * Last declared constant; with 0031 above, every id from EJPXC0001 to EJPXC0031 is used
	 * exactly once, so no gap is free for reuse.
	 */
	public static final MessageCode USER_ERROR_0 = new MessageCode("EJPXC0030E", RESOURCE, "USER_ERROR_0",
			ServerMessages.class.getClassLoader());

}
