/*
 * Supplies the Hungarian texts for the SSO error keys as a ListResourceBundle, which
 * ResourceBundle.getBundle selects by the "_hu" class-name suffix. The bundle builds its key
 * lookup from the table that getContents returns. Each text starts with a message ID such as
 * EJPSE0006E, and then the translated sentence.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Hungarian translations for exceptions codes.

public class SSOMessages_hu extends ListResourceBundle
{
    /**
     * Each row is a {key, text} pair, and all seven locale tables here use the same eleven keys
     * and IDs. A key ending in "_1" has one "{0}" placeholder, as in USER_COULD_NOT_FOUND_1, while
     * "_0" keys have none. The trailing comma after the last row is legal Java.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: Hiba történt az SSM kérési információknak a megosztott állapotba felvétele során." },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: Hiba történt a WebSeal kérési információknak a megosztott állapotba felvétele során." },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: Hiba történt a Callback Handler végrehajtása közben." },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: Hiba történt az SSM Callback a megosztott állapotból törlése közben." },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: Hiba történt a WebSeal Callback a megosztott állapotból törlése közben." },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: Nem sikerült lekérni az SSM kérési információkat a CallbackHandler-től:" },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: Nem sikerült lekérni a WebSeal kérési információkat a CallbackHandler-től:" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: A(z) \"{0}\" felhasználó nem található." },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: \"{0}\" nem helyezhető el az azonosítók halmazában." },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: Nem sikerült törölni a SiteMinder Session, SessionSpec vagy SessionID paramétereket a Principals halmazból." },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: A SiteMinderSessionIdPrincipal vagy SiteMinderSessionID osztály nem található" },
    };

    /**
     * ListResourceBundle calls this once, when it first needs a lookup. A null key or value in the
     * table makes that load throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, so every instance reads the same table.
        return resources;
    }
}
