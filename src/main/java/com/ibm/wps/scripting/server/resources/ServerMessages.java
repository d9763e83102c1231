/*
 * Supplies the scripting server's message texts as a Java resource bundle: ListResourceBundle
 * calls getContents to get the key/text pairs and answers key lookups from them. Each text is a
 * MessageFormat pattern whose {n} placeholders are filled by whoever formats the message, so the
 * trailing digit of every key shown equals the number of placeholders its text expects.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Locale variants would be sibling classes named with a locale suffix, which ResourceBundle looks
 * up before falling back to this default bundle.
 */
public class ServerMessages extends ListResourceBundle {
	/**
	 *  
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a copy; ListResourceBundle reads
		// it to build its lookup table and throws NullPointerException if any key or text is null.
		return resources;
	}

	/**
	 * Each row is {key, text}, and multi-part texts are built with string concatenation at compile
	 * time. Formatting INVALIDATION_DETAILS_3 with the values 1, 2 and 0 prints one line each for
	 * additions, modifications and deletes, while {0,number,integer} in BAD_MODEL_TYPE_1 renders
	 * its argument as a grouped integer with no decimals.
	 */
	private static final Object[][] resources = { 
		// ERROR MESSAGES
		{ "INIT_ERROR_0", "EJPXC0002E: An exception occurred while starting the Portal Scripting server."
		}, { "INIT_OK_0", "EJPXC0001I: The Portal MBean server has successfully started."
		}, { "INVALID_SESSION_TICKET_0", "EJPXC0003E: The ticket object is invalid."
		}, { "BAD_MODEL_TYPE_1", "EJPXC0004E: The model type {0,number,integer} is unknown."
		}, { 
			"INVALID_PASSWORD_1", "EJPXC0005E: The authentication for user {0} failed due to an invalid user and "
				+ "password."
		}, { 
			"INSUFFICIENT_PERMISSION_0", "EJPXC0006E:  The program is unable to substitute the user, because of"
				+ " insufficient permissions."
		}, { 
			"NO_WAS_SECURITY_0", "EJPXC0007E:  The WAS security is not active, or the admin user is unavailable."
		}, { "ERROR_DURING_LOGIN_0", "EJPXC0008E:  An exception occurred during login."
		}, { "ERROR_DURING_LOGOUT_0", "EJPXC0011E:  An exception occurred during logout. "
				+ "Refer to the log file for details."
		}, { "ERROR_UNKNOWN_USER_0", "EJPXC0009E:  The specified user cannot be resolved."
		}, { "ERROR_AMBIGUOUS_USER_1", "EJPXC0010E: The specified user cannot be resolved. " + "The user {0} is ambiguous."
		}, { 
			"INVALIDATION_DETAILS_3", "EJPXC0013I:  The following objects have been manipulated:\n" + "additions: "
				+ "{0}\n" + "modifications: " + "{1}\n" + "deletes: " + "{2}\n" 
		}, { 
			"INVALID_LPID_1", "EJPXC0014E: The scripting server is unable to select "
				+ "the virtual portal with the specified lpid {0}."
		}, { "EXCEPTION_0", "EJPXC0015E:  An exception occurred. Refer to the nested exception for details."
		}, { 
			"LOGIN_SUCCESS_1", "EJPXC0012I:  Logged in as user {0}."
		}, { 
			"NO_RESOURCE_FOUND_1", "EJPXC0016E:   " + "No resource " + "with the " + "oid {0} was found."
		}, { 
			"ERROR_OBJECT_NULL_1", "EJPXC0017E:   " + "Internal error: The object {0} can not be null."
		}, { 
			"ERROR_INVALID_SESSION_0", "EJPXC0018E:   Internal error: The session is invalid."
		}, { 
			"ERROR_UNKNOWN_CPS_TYPE_0", "EJPXC0019E:   Internal error: The type of a composition "
				+ "node is unknown."
		}, { 
			"ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: The principal {0} is unknown."
		}, { 
			"ERROR_AMBIGUOUS_PRINCIPAL_3", "EJPXC0021E: The principal {0} is ambiguous. " + "It matches {1} user(s) and"
				+ " {2} groups."
		}, { 
			"ERROR_NO_UNMARSHALL_1", "EJPXC0022E: No unmarshalling process is defined on "
				+ "server-side for class {0}."
		},

		// FATAL ERROR MESSAGES
		{ "ERROR_INTERNAL0_0", "EJPXC0023E: An Internal error occurred."
		}, { 
			"ERROR_INTERNAL1_0", "EJPXC0024E: Internal error: The Model Factory has not "
				+ "been created yet."
		}, { "ERROR_INTERNAL2_0", "EJPXC0025E: Internal error: The oid of a node might not be null."
		}, { 
			"ERROR_INTERNAL3_0", "EJPXC0026E: Internal error: The Event broker service "
				+ "is not initialized."
		}, { 
			"ERROR_INTERNAL4_0", "EJPXC0027E: Internal error: The base collection must"
				+ " not be null."
		}, { 
			"ERROR_INTERNAL5_1", "EJPXC0028E: Internal error: No implementation class for "
				+ "the interface {0} could be found."
		}, { "REMOTE_EXCEPTION_0", "EJPXC0029E: Remote exception."
		}, { "USER_ERROR_0", "EJPXC0030E: Remote error."
		}, { 
			"ERROR_NO_MARSHALL_1", "EJPXC0031E: No marshalling process is defined on "
				+ "server-side for class {0}."
		},};
}
