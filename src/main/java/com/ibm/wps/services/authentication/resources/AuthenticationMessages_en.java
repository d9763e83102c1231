/*
 * English texts for the authentication service's error and warning messages, kept as a
 * ListResourceBundle so that ResourceBundle.getBundle can pick it for an English locale under the
 * shared base name AuthenticationMessages. Callers look up a key and get back a text that starts
 * with a message number such as EJPSD0025E and may carry placeholders like {0}. The JDK base class
 * supplies all lookup logic and reads the pairs from getContents. Keys missing here fall back to
 * the parent bundle in the standard ResourceBundle chain.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay exactly base name plus _en, or the locale-based lookup in
 * ResourceBundle.getBundle will not find this class.
 */
public class AuthenticationMessages_en extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map,
	 * so later lookups never call it again. A null key or value in the array makes that first load
	 * throw NullPointerException.
	 */
	public Object[][] getContents()
	{
		// The same static array is handed out on every call, without a copy.
		return resources;
	}

	/**
	 * Each row is a key and its message text. The number at the end of the key gives how many
	 * placeholders the text carries: ERROR_ALREADY_IMPERSONATED_0 has none, USER_NOT_FOUND_ERROR_1
	 * has {0}, and MISSING_ACCESS_RIGHTS_ERROR_2 has {0} and {1}. The final letter of the message
	 * number is E for errors and W for the two WARN keys. Rows are in alphabetical key order only
	 * for readability, since lookup goes through a map; a repeated key would keep just one of its
	 * texts.
	 */
	final private static Object[][] resources =
	{

	{ "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: The ActionIDSecurityHandler could not be initialized for user {0}." },
	{ "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: The authentication level {0} could not be set up because of missing or faulty configuration parameters." },
	{ "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: The authentication level {0} does not exist." },
    { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: The authentication level verifier {0} could not be initialized due to error: {1}." },
    { "CONCURRENCY_ERROR_1", "EJPSD0027E: User data for user {0} was not updated due to multiple logins." },
	{ "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: The cookie that was received by Portal is already expired." },
    { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: The given action cannot be encoded: {0}." },
    { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: You are already impersonated. Please log out before impersonating another user." },
    { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: An error occurred while performing the portal session protection check." },
    { "ERROR_IMPERSONATION_0", "EJPSD0046E: Error during impersonating user." },
    { "ERROR_NO_PERMISSION_0", "EJPSD0049E: You are are not allowed to impersonate this user." },
	{ "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Exception occurred." },
	{ "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: The Markup was not found in the CCPP profile." },
	{ "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: The MarkupName does not have specified a value in the CCPP profile." },
	{ "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: The DN of the original user could not be retrieved." },
    { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: The cookie content does not adhere to a recognized content scheme." },
	{ "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Invalid execution error. Attempt to execute development action while in production mode. Switch to development mode." },
	{ "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Portal JAAS Login failed for user with DN {0}." },
    { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: The user {0} does not have the necessary rights to perform action {1}." },
	{ "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Failed to retrieve caller subject." },
    { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: The step-up authentication configuration does not define a required authentication level." },
	{ "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: No subject was set for PortalLogin." },
	{ "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: The WAS request URL cookie was not found. Either cookies are not enabled in the used browser or the Servlet is accessed direct." },
	{ "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: No WSCredential was found in the subject." },
	{ "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Exception occurred while checking password for User [{0}]." },
	{ "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: The password is not valid." },
	{ "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Authentication failed due to wrong password for user [{0}]." },
	{ "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: An exception occurred while doing preLogin." },
	{ "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: The Realm could not be loaded for the current VP." },
    { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: The remember me cookie functionality is disabled because the initialization failed due to an error: {0}." },
	{ "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: The remember me cookie handler {0} could not be initialized because of the missing or faulty configuration parameter {1}." },
    { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: The resource {0} could not be found." },
    { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: The filter {0} does not implement the required interface {1}." },
    { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: The filter {0} could not be initialized due to error: {1}" },
    { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: The server secret could not be retrieved from the J2C authentication data alias {0}." },
	{ "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: The session of the user with user id {0} timed out." },
		{ "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: The determination of the session timeout threw an error: {0}" },
        { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Step-up authentication is disabled because the initialization failed due to an error: {0}." },
    { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: The step-up authentication handler {0} could not be initialized due to error: {1}." },
	{ "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: More than one user with id [{0}] found in user registry." },
	{ "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: An unknown error occurred during login {0}." },
	{ "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Step-up authentication does not support the resource type of the resource {0}." },
	{ "USERID_INVALID_ERROR_1", "EJPSD0016E: The user id {0} is not valid." },
	{ "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: User [{0}] not found in user registry." },
	{ "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Exception occurred while retrieving the user [{0}] from the user registry." },
	{ "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Exception occurred while retrieving the user Subject." },
	{ "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Authentication against WebSphere Application Server failed for user {0}." },
	{ "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Error while trying to end the AppServer security session." },
	{ "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Failed to retrieve user's WSCredential." }
	};
}
