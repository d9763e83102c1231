/*
 * Supplies the Italian texts for the same SSO error keys, and ResourceBundle.getBundle picks it
 * for the "it" locale by the "_it" suffix. ListResourceBundle reads the table once through
 * getContents and then answers getString lookups by key. Each text keeps the shared EJPSE message
 * ID in front.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Italian translations for exceptions codes.

public class SSOMessages_it extends ListResourceBundle
{
    /**
     * The USER_COULD_NOT_FOUND_1 text writes "l''utente" with a doubled apostrophe. If it is run
     * through java.text.MessageFormat, the pair becomes a single quote, so "{0}" = bob yields:
     * Impossibile trovare l'utente "bob". A single apostrophe there would quote the rest of the
     * pattern, and the placeholder would be printed as literal text. Keys and IDs match the other
     * locale tables.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: Si è verificato un errore durante l'aggiunta delle informazioni sulla richiesta SSM allo stato condiviso." },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: Si è verificato un errore durante l'aggiunta delle informazioni sulla richiesta WebSeal allo stato condiviso." },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: Si è verificato un errore durante l'esecuzione del gestore di callback." },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: Si è verificato un errore durante la rimozione del callback SSM dallo stato condiviso." },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: Si è verificato un errore durante la rimozione del callback WebSeal dallo stato condiviso." },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: Impossibile richiamare le informazioni sulla richiesta SSM dal CallbackHandler." },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: Impossibile richiamare le informazioni sulla richiesta WebSeal dal CallbackHandler:" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: Impossibile trovare l''utente \"{0}\"" },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: Impossibile collocare \"{0}\" nella serie di principal." },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: Impossibile rimuovere SiteMinder Session ID, SessionSpec o Session dalla serie di Principal." },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: Impossibile trovare la classe SiteMinderSessionIdPrincipal o SiteMinderSessionID" },
    };

    /**
     * The bundle's lookup map is built from this result the first time a key is requested.
     */
    public Object[][] getContents()
    {
        // Hands back the one static table, not a per-instance copy.
        return resources;
    }
}
