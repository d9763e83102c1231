/*
 * Supplies the Norwegian texts for the SSO error keys and is selected by the "_no" suffix. Like
 * the other locale tables, it returns a fixed table through getContents, and ListResourceBundle
 * builds its key lookup from that table. Each text opens with the shared EJPSE message ID.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Norwegian (no) translations for exceptions codes.

public class SSOMessages_no extends ListResourceBundle
{
    /**
     * The IDs do not run in row order, for example 0006 comes first and 0011 ninth, so each ID
     * belongs to its key, not to its position. The texts with "{0}" are the two "_1" keys, and the
     * other nine need no argument.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: Det oppstod en feil da SSM Request Information skulle settes i delt tilstand." },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: Det oppstod en feil da WebSeal Request Information skulle settes i delt tilstand." },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: Det oppstod en feil ved utføring av CallbackHandler." },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: Det oppstod feil ved fjerning av SSM Callback fra delt tilstand." },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: Det oppstod feil ved fjerning av WebSeal Callback fra delt tilstand." },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: Kunne ikke hente informasjon for SSM-forespørsel fra CallbackHandler." },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: Kunne ikke hente informasjonen for WebSeal-forespørselen fra CallbackHandler:" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: Finner ikke brukeren \"{0}\"" },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: Kan ikke legge \"{0}\" i prinsipalsettet." },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: Kan ikke fjerne SiteMinders sesjons-ID, sesjonsspesifikasjon eller sesjon fra settet med prinsipaler." },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: Finner ikke klassen SiteMinderSessionIdPrincipal eller SiteMinderSessionID" },
    };

    /**
     * Called once by the bundle to fill its lookup when a key is first requested.
     */
    public Object[][] getContents()
    {
        // Returns the static array directly, not a copy.
        return resources;
    }
}
