/*
 * Declares the message codes that the authentication package reports, as public static final
 * constants built once when the class is first initialized. Each code pairs a literal message
 * identifier with a key into one shared resource bundle and is handed the class loader that loaded
 * this class. The class has no state besides these constants and cannot be instantiated, so
 * callers only read its fields. There are fifty codes, whose identifiers run from EJPSD0001 to
 * EJPSD0050 in declaration order. Every key string is identical to its field name, and every
 * identifier ends in E except the two whose field names contain WARN, which end in W.
 */
package com.ibm.wps.services.authentication;

import com.ibm.wps.util.MessageCode;

/**
 * The AuthenticationMessages class declares the MessageCodes available for the
 * com.ibm.wps.services.authentication package.
 */
public final class AuthenticationMessages
{

	/**
	 * Three adjacent literals joined with + still form a single compile-time constant; the NON-NLS
	 * markers tell externalization tooling that none of them is text to translate.
	 */
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " //$NON-NLS-1$
			+ "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * <code>RESOURCE</code> contains reference to the bundle
	 */
	private static final String RESOURCE =
		"com.ibm.wps.services.authentication.resources.AuthenticationMessages"; //$NON-NLS-1$

	/** 
     * Do not allow instance creation with private constructor
     */
	private AuthenticationMessages()
	{
	}

	/**
	 * Every constant below is built in this same four-argument form. RESOURCE is a constant
	 * variable, so its value is already fixed here no matter where it is declared in the class.
	 * The third argument repeats the field name and names the entry in the RESOURCE bundle, so
	 * renaming the field alone leaves the key unchanged.
	 */
	public static final MessageCode WAS_AUTHENTICATION_FAILED_ERROR_1 =
		new MessageCode(
			"EJPSD0001E", //$NON-NLS-1$
			RESOURCE,
			"WAS_AUTHENTICATION_FAILED_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * Identifiers rise by exactly one per field, so this second field takes EJPSD0002E after
	 * EJPSD0001E. Each identifier is written out as a literal rather than computed, so adding or
	 * moving a field renumbers nothing.
	 */
	public static final MessageCode NO_CALLER_SUBJECT_ERROR_0 =
		new MessageCode(
			"EJPSD0002E", //$NON-NLS-1$
			RESOURCE,
			"NO_CALLER_SUBJECT_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode WSCREDENTIAL_RETRIEVE_ERROR_0 =
		new MessageCode(
			"EJPSD0003E", //$NON-NLS-1$
			RESOURCE,
			"WSCREDENTIAL_RETRIEVE_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode NO_WSCREDENTIAL_EXISTS_ERROR_0 =
		new MessageCode(
			"EJPSD0004E", //$NON-NLS-1$
			RESOURCE,
			"NO_WSCREDENTIAL_EXISTS_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode JAAS_LOGIN_FAILED_ERROR_1 =
		new MessageCode(
			"EJPSD0005E", //$NON-NLS-1$
			RESOURCE,
			"JAAS_LOGIN_FAILED_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode TOO_MANY_USER_FOUND_ERROR_1 =
		new MessageCode(
			"EJPSD0006E", //$NON-NLS-1$
			RESOURCE,
			"TOO_MANY_USER_FOUND_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode USER_NOT_FOUND_ERROR_1 =
		new MessageCode(
			"EJPSD0007E", //$NON-NLS-1$
			RESOURCE,
			"USER_NOT_FOUND_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * Together with the two fields above, this gives three separate user lookup codes, 0006, 0007
	 * and 0008. Each has its own identifier and key even though all three share one bundle.
	 */
	public static final MessageCode USER_NOT_RETRIEVED_ERROR_1 =
		new MessageCode(
			"EJPSD0008E", //$NON-NLS-1$
			RESOURCE,
			"USER_NOT_RETRIEVED_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode PASSWORD_WRONG_ERROR_1 =
		new MessageCode(
			"EJPSD0009E", //$NON-NLS-1$
			RESOURCE,
			"PASSWORD_WRONG_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode PASSWORD_AUTHENTICATION_FAILED_ERROR_1 =
		new MessageCode(
			"EJPSD0010E", //$NON-NLS-1$
			RESOURCE,
			"PASSWORD_AUTHENTICATION_FAILED_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode USER_SUBJECT_RETRIEVE_ERROR_0 =
		new MessageCode(
			"EJPSD0011E", //$NON-NLS-1$
			RESOURCE,
			"USER_SUBJECT_RETRIEVE_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * The identifier mapping code and the one after it, 0012 and 0013, are separate constants. A
	 * caller picks between them by field, and that choice decides which identifier and key are
	 * passed on.
	 */
	public static final MessageCode IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0 =
		new MessageCode(
			"EJPSD0012E", //$NON-NLS-1$
			RESOURCE,
			"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode IDENTIFIER_NOT_SET_ERROR_0 =
		new MessageCode(
			"EJPSD0013E", //$NON-NLS-1$
			RESOURCE,
			"IDENTIFIER_NOT_SET_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode REALM_RETRIEVAL_FAILED_ERROR_0 =
		new MessageCode(
			"EJPSD0014E", //$NON-NLS-1$
			RESOURCE,
			"REALM_RETRIEVAL_FAILED_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode PRE_LOGIN_FAILED_ERROR_0 =
		new MessageCode(
			"EJPSD0015E", //$NON-NLS-1$
			RESOURCE,
			"PRE_LOGIN_FAILED_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode USERID_INVALID_ERROR_1 =
		new MessageCode(
			"EJPSD0016E", //$NON-NLS-1$
			RESOURCE,
			"USERID_INVALID_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode PASSWORD_INVALID_ERROR_0 =
		new MessageCode(
			"EJPSD0017E", //$NON-NLS-1$
			RESOURCE,
			"PASSWORD_INVALID_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * The key string repeats the field name exactly as spelled here, SESION included. Any bundle
	 * entry for this code has to use that same spelling, because the key is not derived from
	 * anything else.
	 */
	public static final MessageCode SESION_TIMED_OUT_ERROR_1 =
		new MessageCode(
			"EJPSD0018E", //$NON-NLS-1$
			RESOURCE,
			"SESION_TIMED_OUT_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode UNKNOWN_ERROR_OCCURED_ERROR_1 =
		new MessageCode(
			"EJPSD0019E", //$NON-NLS-1$
			RESOURCE,
			"UNKNOWN_ERROR_OCCURED_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode NO_WAS_REQ_COOKIE_SET_ERROR_0 =
		new MessageCode(
			"EJPSD0020E", //$NON-NLS-1$
			RESOURCE,
			"NO_WAS_REQ_COOKIE_SET_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0 =
		new MessageCode(
			"EJPSD0021E", //$NON-NLS-1$
			RESOURCE,
			"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode INVALID_EXECUTION_ERROR_0 =
		new MessageCode(
			"EJPSD0022E", //$NON-NLS-1$
			RESOURCE,
			"INVALID_EXECUTION_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode WAS_LOGOUT_FAILED_ERROR_0 =
		new MessageCode(
			"EJPSD0023E", //$NON-NLS-1$
			RESOURCE,
			"WAS_LOGOUT_FAILED_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * This code and UNKNOWN_ERROR_OCCURED_ERROR_1 above are distinct constants with identifiers
	 * 0024 and 0019. Choosing one over the other changes the identifier that is reported, as well
	 * as the key that is looked up.
	 */
	public static final MessageCode EXCEPTION_OCCURRED_ERROR_0 =
		new MessageCode(
			"EJPSD0024E", //$NON-NLS-1$
			RESOURCE,
			"EXCEPTION_OCCURRED_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * The numeric suffix of each field name is part of its key string, so a field ending in _1 and
	 * one ending in _0 always look up different bundle entries.
	 */
	public static final MessageCode ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1 =
		new MessageCode(
			"EJPSD0025E", //$NON-NLS-1$
			RESOURCE,
			"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode ENCODE_ACTION_ID_ERROR_1 =
		new MessageCode(
			"EJPSD0026E", //$NON-NLS-1$
			RESOURCE,
			"ENCODE_ACTION_ID_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode CONCURRENCY_ERROR_1 =
		new MessageCode(
			"EJPSD0027E", //$NON-NLS-1$
			RESOURCE,
			"CONCURRENCY_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	/**
	 * This is the first field whose name ends in _2. As with every other field, that suffix is
	 * copied into the key string unchanged.
	 */
	public static final MessageCode SECURITY_FILTER_INIT_ERROR_2 =
		new MessageCode(
			"EJPSD0028E", //$NON-NLS-1$
			RESOURCE,
			"SECURITY_FILTER_INIT_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode SECURITY_FILTER_IMPLEMENTATION_ERROR_2 =
		new MessageCode(
			"EJPSD0029E", //$NON-NLS-1$
			RESOURCE,
			"SECURITY_FILTER_IMPLEMENTATION_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode SESSION_TIMEOUT_DETERMINATION_ERROR_1 =
		new MessageCode(
			"EJPSD0030E", //$NON-NLS-1$
			RESOURCE,
			"SESSION_TIMEOUT_DETERMINATION_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1 =
		new MessageCode(
			"EJPSD0031E", //$NON-NLS-1$
			RESOURCE,
			"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode MISSING_ACCESS_RIGHTS_ERROR_2 =
		new MessageCode(
			"EJPSD0032E", //$NON-NLS-1$
			RESOURCE,
			"MISSING_ACCESS_RIGHTS_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	/**
	 * This identifier ends in W rather than E, in line with the WARN in the field name. The only
	 * other code built this way is REMEMBER_ME_FORCED_DISABLE_WARN_1, at 0039.
	 */
	public static final MessageCode STEP_UP_AUTH_FORCED_DISABLE_WARN_1 =
		new MessageCode(
			"EJPSD0033W", //$NON-NLS-1$
			RESOURCE,
			"STEP_UP_AUTH_FORCED_DISABLE_WARN_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	public static final MessageCode UNSUPPORTED_RESOURCE_TYPE_ERROR_1 =
		new MessageCode(
			"EJPSD0034E", //$NON-NLS-1$
			RESOURCE,
			"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	/**
	 * The resource codes 0034 and 0035 share RESOURCE with the rest of the class. The word in
	 * their field names is unrelated to the bundle constant of the same name.
	 */
	public static final MessageCode RESOURCE_NOT_FOUND_ERROR_1 =
		new MessageCode(
			"EJPSD0035E", //$NON-NLS-1$
			RESOURCE,
			"RESOURCE_NOT_FOUND_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode AUTH_LEVEL_NOT_FOUND_ERROR_1 =
		new MessageCode(
			"EJPSD0036E", //$NON-NLS-1$
			RESOURCE,
			"AUTH_LEVEL_NOT_FOUND_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode AUTH_LEVEL_VERIFIER_INIT_ERROR_2 =
		new MessageCode(
			"EJPSD0037E", //$NON-NLS-1$
			RESOURCE,
			"AUTH_LEVEL_VERIFIER_INIT_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode STEP_UP_AUTH_HANDLER_INIT_ERROR_2 =
		new MessageCode(
			"EJPSD0038E", //$NON-NLS-1$
			RESOURCE,
			"STEP_UP_AUTH_HANDLER_INIT_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode REMEMBER_ME_FORCED_DISABLE_WARN_1 =
		new MessageCode(
			"EJPSD0039W", //$NON-NLS-1$
			RESOURCE,
			"REMEMBER_ME_FORCED_DISABLE_WARN_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
			
	/**
	 * The two cookie codes, 0040 and 0041, come right after the warning at 0039. The sequence
	 * keeps counting across it, so warnings and errors draw their numbers from one series.
	 */
	public static final MessageCode INVALID_COOKIE_CONTENT_ERROR_0 =
		new MessageCode(
			"EJPSD0040E", //$NON-NLS-1$
			RESOURCE,
			"INVALID_COOKIE_CONTENT_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode COOKIE_TIMEOUT_ERROR_0 =
		new MessageCode(
			"EJPSD0041E", //$NON-NLS-1$
			RESOURCE,
			"COOKIE_TIMEOUT_ERROR_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2 =
		new MessageCode(
			"EJPSD0042E", //$NON-NLS-1$
			RESOURCE,
			"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	public static final MessageCode SERVER_SECRET_IS_NULL_ERROR_1 =
		new MessageCode(
			"EJPSD0043E", //$NON-NLS-1$
			RESOURCE,
			"SERVER_SECRET_IS_NULL_ERROR_1", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	/**
	 * Unlike most fields here, this name has neither an ERROR nor a WARN part. Its identifier
	 * still ends in E, as the error codes do.
	 */
	public static final MessageCode NO_REQUIRED_AUTH_LEVEL_DEFINED_0 =
		new MessageCode(
			"EJPSD0044E", //$NON-NLS-1$
			RESOURCE,
			"NO_REQUIRED_AUTH_LEVEL_DEFINED_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());

	public static final MessageCode ERROR_DURING_PORTAL_SESSION_PROTECTION_0 =
		new MessageCode(
			"EJPSD0045E", //$NON-NLS-1$
			RESOURCE,
			"ERROR_DURING_PORTAL_SESSION_PROTECTION_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	/**
	 * From here to the end the field names start with ERROR or IMP instead of ending in ERROR.
	 * Their identifiers still continue the same numbering, from 0046 on.
	 */
	public static final MessageCode ERROR_IMPERSONATION_0 =
		new MessageCode(
			"EJPSD0046E", //$NON-NLS-1$
			RESOURCE,
			"ERROR_IMPERSONATION_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	public static final MessageCode IMP_ORG_USER_CRED_NOT_AVAILABLE_0 =
		new MessageCode(
			"EJPSD0047E", //$NON-NLS-1$
			RESOURCE,
			"IMP_ORG_USER_CRED_NOT_AVAILABLE_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	public static final MessageCode ERROR_ALREADY_IMPERSONATED_0 =
		new MessageCode(
			"EJPSD0048E", //$NON-NLS-1$
			RESOURCE,
			"ERROR_ALREADY_IMPERSONATED_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	public static final MessageCode ERROR_NO_PERMISSION_0 =
		new MessageCode(
			"EJPSD0049E", //$NON-NLS-1$
			RESOURCE,
			"ERROR_NO_PERMISSION_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
	/**
	 * This is the last code in the sequence, EJPSD0050E. Nothing in this class checks that
	 * identifiers are unique or contiguous, so order and uniqueness hold only because each literal
	 * is written to follow the one before it.
	 */
	public static final MessageCode ERROR_ALREADY_LOGGED_IN_0 =
		new MessageCode(
			"EJPSD0050E", //$NON-NLS-1$
			RESOURCE,
			"ERROR_ALREADY_LOGGED_IN_0", //$NON-NLS-1$
			AuthenticationMessages.class.getClassLoader());
	
}
