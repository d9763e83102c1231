/*
 * Supplies the default English text for the single sign-on error messages as a ListResourceBundle.
 * ResourceBundle.getBundle returns it when no locale-specific SSOMessages_xx class matches, and
 * uses it as the parent of those that do match. Each message text starts with an EJPSE identifier,
 * and the localized bundles repeat that identifier for the same key.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages extends ListResourceBundle
{
    /**
     * Each row pairs a lookup key with its message. A key ending in _1 carries one {0} placeholder
     * and a key ending in _0 carries none, so keep that suffix in step with the placeholders when
     * editing a text.
     */
    static private final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: Unable to find Class SiteMinderSessionIdPrincipal or SiteMinderSessionID"},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Unable to place the \"{0}\" in the principal set."},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Unable to remove the SiteMinder Session ID, SessionSpec, or Session from the set of Principals."},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Error occurred adding the SSM Request Information to the shared state."},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Error occurred when adding the WebSeal Request Information to shared state."},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Error occurred when executing Callback Handler."},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Error occurred when removing the SSM Callback from the shared state."},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Error occurred when removing the WebSeal Callback from shared state."},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Unable to retrieve the SSM Request Information from the CallbackHandler."},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Unable to retrieve the WebSeal Request Information from the CallbackHandler:"},
        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Unable to find User \"{0}\""}
    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this to build its key lookup, so this one static array serves
        // every lookup made through the bundle.
        return resources;
    }
}
