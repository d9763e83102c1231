/*
 * Arabic variant of the single sign-on message bundle, which ResourceBundle.getBundle chooses for
 * Arabic locales through the _ar suffix. Any key it lacked would fall back to SSOMessages. The
 * texts are written as Java Unicode escapes, which are resolved to characters before the source is
 * parsed, so the file itself stays ASCII. Class names and product terms stay in Latin script
 * inside the localized text.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden here; key lookup, key enumeration and parent fallback all come
 * from ListResourceBundle.
 */
public class SSOMessages_ar extends ListResourceBundle
{
    /**
     * Holds the same eleven keys as the base bundle with the same EJPSE identifiers, so no lookup
     * falls through to English. The two _1 entries keep the {0} placeholder for their single
     * argument, and no entry here is sorted or looked up by position.
     */
    static private final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u064a\u062c\u0627\u062f Class SiteMinderSessionIdPrincipal \u0623\u0648 SiteMinderSessionID"},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0648\u0636\u0639 \"{0}\" \u0641\u064a \u0645\u062c\u0645\u0648\u0639\u0629 principal."},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0632\u0627\u0644\u0629 SiteMinder Session ID \u0623\u0648 SessionSpec \u0623\u0648 Session \u0645\u0646 \u0645\u062c\u0645\u0648\u0639\u0629 Principals."},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0636\u0627\u0641\u0629 SSM Request Information \u0627\u0644\u0649 \u0627\u0644\u062d\u0627\u0644\u0629 \u0627\u0644\u0645\u0634\u062a\u0631\u0643\u0629."},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0639\u0646\u062f \u0627\u0636\u0627\u0641\u0629 WebSeal Request Information \u0627\u0644\u0649 \u062d\u0627\u0644\u0629 \u0645\u0634\u062a\u0631\u0643\u0629."},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0639\u0646\u062f \u062a\u0646\u0641\u064a\u0630 Callback Handler."},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0639\u0646\u062f \u0627\u0632\u0627\u0644\u0629 SSM Callback \u0645\u0646 \u0627\u0644\u062d\u0627\u0644\u0629 \u0627\u0644\u0645\u0634\u062a\u0631\u0643\u0629."},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0639\u0646\u062f \u0627\u0632\u0627\u0644\u0629 WebSeal Callback \u0645\u0646 \u0627\u0644\u062d\u0627\u0644\u0629 \u0627\u0644\u0645\u0634\u062a\u0631\u0643\u0629."},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0639\u0627\u062f\u0629 SSM Request Information \u0645\u0646 CallbackHandler."},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0639\u0627\u062f\u0629  WebSeal Request Information \u0645\u0646 CallbackHandler:"},
        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u064a\u062c\u0627\u062f \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \"{0}\""}
    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, which ListResourceBundle reads when the bundle
        // first builds its lookup map.
        return resources;
    }
}
