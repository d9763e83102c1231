/*
 * Danish variant of the single sign-on message bundle, which ResourceBundle.getBundle selects
 * through the _da suffix; it falls back to SSOMessages for any absent key. The Danish text leaves
 * product terms such as CallbackHandler and WebSeal Request Information untranslated.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_da extends ListResourceBundle
{
    /**
     * Lists the same eleven keys as the base bundle, each with the same EJPSE identifier, so an
     * error reported in Danish can be matched to its English counterpart. Each _1 entry keeps its
     * single {0} placeholder.
     */
    static private final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: Kan ikke finde Class SiteMinderSessionIdPrincipal eller SiteMinderSessionID"},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Kan ikke placere\"{0}\" i sættet med principaler."},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Kan ikke fjerne SiteMinderSessionID, SessionSpec eller Session fra sættet med principaler."},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Der er opstået en fejl under tilføjelse af SSM Request Information til delt tilstand."},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Der er opstået en fejl under tilføjelse af WebSeal Request Information til en delt tilstand."},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Der er opstået en fejl under udførelse af CallbackHandler."},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Der er opstået en fejl under forsøg på at fjerne SSM Callback fra delt tilstand."},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Der er opstået en fejl under forsøg på at fjerne WebSeal Callback fra delt tilstand."},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Kan ikke hente SSM Request Information fra CallbackHandler."},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Kan ikke hente WebSeal Request Information fra CallbackHandler:"},
        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Kan ikke finde brugeren \"{0}\""}
    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the static table that ListResourceBundle turns into its key lookup the first
        // time the bundle is queried.
        return resources;
    }
}
