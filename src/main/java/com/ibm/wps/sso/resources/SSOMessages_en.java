/*
 * Holds the English text of the SSO error messages, keyed by the constant strings shared with the
 * other locale classes. ResourceBundle.getBundle resolves it for English locales through its _en
 * suffix. ListResourceBundle reads the rows from getContents the first time a key is looked up.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_en extends ListResourceBundle {

	/**
	 * Returns the shared static array directly. Each inner array pairs a key with its message.
	 */
	@Override
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Every value starts with the EJPSE code written in the comment above its row. The {0} in
	 * EJPSE0008E and EJPSE0011E is a java.text.MessageFormat argument slot, filled from the first
	 * argument when the text is formatted. EJPSE0001E ends in a colon where the other messages end
	 * in a full stop.
	 */
	static private final Object[][] resources = {

			// EJPSE0001E
			{ "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
					"EJPSE0001E: Unable to retrieve the WebSeal Request Information from the CallbackHandler:" },
			// EJPSE0002E
			{ "ERROR_EXECUTING_CALLBACK_HANDLER_0",
					"EJPSE0002E: Error occurred when executing Callback Handler." },
			// EJPSE0003E
			{
					"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
					"EJPSE0003E: Error occurred when adding the WebSeal Request Information to shared state." },
			// EJPSE0004E
			{
					"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
					"EJPSE0004E: Error occurred when removing the WebSeal Callback from shared state." },
			// EJPSE0005E
			{
					"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
					"EJPSE0005E: Unable to retrieve the SSM Request Information from the CallbackHandler." },
			// EJPSE0006E
			{
					"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
					"EJPSE0006E: Error occurred adding the SSM Request Information to the shared state." },
			// EJPSE0007E
			{
					"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
					"EJPSE0007E: Error occurred when removing the SSM Callback from the shared state." },
			// EJPSE0008E
			{ "USER_COULD_NOT_FOUND_1",
					"EJPSE0008E: Unable to find User \"{0}\"" },
			// EJPSE0009E
			{
					"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0",
					"EJPSE0009E: Unable to remove the SiteMinder Session ID, SessionSpec, or Session from the set of Principals." },
			// EJPSE0010E
			{ "CLASS_NOT_FOUND_0",
					"EJPSE0010E: Unable to find Class SiteMinderSessionIdPrincipal or SiteMinderSessionID" },
			// EJPSE0011E
			{ "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1",
					"EJPSE0011E: Unable to place the \"{0}\" in the principal set." } };

}
