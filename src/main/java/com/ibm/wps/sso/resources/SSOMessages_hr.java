/*
 * Croatian text for the SSO error messages, keyed like the other locale classes.
 * ResourceBundle.getBundle resolves it for Croatian locales by its _hr suffix. ListResourceBundle
 * builds its key lookup from the rows that getContents returns.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_hr extends ListResourceBundle {

    /**
     * Returns the static table itself. Each row pairs a key with the Croatian message.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * There are eleven rows here, matching the other locales key for key. The keys ending in _1
     * each hold one quoted {0} slot, filled from the first argument when the message is formatted.
     */
    static private final Object[][] resources = {

    // EJPSE0001E
    { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0001E: Ne može se dohvatiti informacije  WebSeal zahtjeva iz CallbackHandler-a:" },
    // EJPSE0002E
    { "ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Greška se desila kod izvođenja Callback Rukovatelja." },
    // EJPSE0003E
    { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0003E: Greška se desila kod dodavanja WebSeal Request informacija u dijeljeno stanje." },
    // EJPSE0004E
    { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
            "EJPSE0004E: Greška se desila kod uklanjanja  WebSeal Callback-a iz dijeljenog stanja." },
    // EJPSE0005E
    { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
              "EJPSE0005E: Ne može se dohvatiti informacije SSM zahtjeva iz CallbackHandler-a." },
    // EJPSE0006E
    { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0006E: Greška se desila kod dodavanja SSM Request informacija u dijeljeno stanje." },
    // EJPSE0007E
    { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
             "EJPSE0007E: Greška se desila kod uklanjanja  SSM Callback-a iz dijeljenog stanja." },
    // EJPSE0008E
    { "USER_COULD_NOT_FOUND_1", "EJPSE0008E: Ne može se naći Korisnik \"{0}\"" },
    // EJPSE0009E
    { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Ne može se ukloniti SiteMinder Session ID, SessionSpec ili Sesija iz skupa Principala." },
    // EJPSE0010E
    { "CLASS_NOT_FOUND_0", "EJPSE0010E: Ne može se naći klasa SiteMinderSessionIdPrincipal ili SiteMinderSessionID" },
     // EJPSE0011E
    { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Ne može se smjestiti \"{0}\" u skup principala." } };

}
