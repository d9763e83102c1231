/*
 * German variant of the single sign-on message bundle, selected through the _de suffix.
 * ResourceBundle.getBundle also falls back to it for regional German locales such as de_AT or
 * de_CH when no more specific class exists, and then to SSOMessages for any absent key.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_de extends ListResourceBundle
{
    /**
     * Covers all eleven base keys with unchanged EJPSE identifiers. Class and field names are set
     * in single quotes, and the two _1 entries each keep one {0} placeholder for their argument,
     * matching the argument count in the key suffix.
     */
    static private final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: Die Klasse 'SiteMinderSessionIdPrincipal' oder 'SiteMinderSessionID' kann nicht gefunden werden."},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: \"{0}\" kann nicht in Principal-Datensatz eingefügt werden."},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Die SiteMinder-Werte für 'Session ID', 'SessionSpec' oder 'Session' können nicht aus dem Principal-Datensatz entfernt werden."},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Fehler beim Hinzufügen der SSM-Anforderungsdaten zum gemeinsamen Status."},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Fehler beim Hinzufügen der WebSeal-Anforderungsdaten zum gemeinsamen Status."},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Fehler beim Ausführen des Callback-Handlers."},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Fehler beim Entfernen des SSM-Callbacks aus dem gemeinsamen Status."},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Fehler beim Entfernen des WebSeal-Callbacks aus dem gemeinsamen Status."},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: Die SSM-Anforderungsdaten können nicht vom Callback-Handler abgerufen werden."},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: Die WebSeal-Anforderungsdaten können nicht vom Callback-Handler abgerufen werden."},
        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Benutzer \"{0}\" kann nicht gefunden werden."}
    };

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the static array that ListResourceBundle loads into its lookup map when the
        // bundle is first used.
        return resources;
    }
}
