/*
 * Finnish text for the SSO error messages, stored as key and message rows under the same keys as
 * the other locales. ResourceBundle.getBundle loads it for Finnish locales by its _fi suffix.
 * ListResourceBundle reads the rows through getContents.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_fi extends ListResourceBundle {

    /**
     * Returns the static table as is. The base class indexes it by the first entry of each row.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * In EJPSE0008E and EJPSE0011E the {0} slot stands bare, without the double quotes the other
     * locales put around it. The formatted output therefore shows the argument unquoted. The slot
     * is still filled from the first argument.
     */
    static private final Object[][] resources = {

    // EJPSE0001E
    { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0001E: WebSeal-pyyntötietojen nouto CallbackHandler-käsittelytoiminnosta ei onnistu:" },
    // EJPSE0002E
    { "ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Vastakutsujen käsittelytoimintoa toteutettaessa on ilmennyt virhe." },
    // EJPSE0003E
    { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0003E: WebSeal-pyyntötietojen lisäys yhteiskäyttötilaan ei onnistunut." },
    // EJPSE0004E
    { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
            "EJPSE0004E: WebSeal-vastakutsua yhteiskäyttötilasta poistettaessa on ilmennyt virhe." },
    // EJPSE0005E
    { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
              "EJPSE0005E: SSM-pyyntötietojen nouto vastakutsujen käsittelytoiminnosta ei onnistu." },
    // EJPSE0006E
    { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0006E: SSM-pyyntötietoja yhteiskäyttötilaan lisättäessä on ilmennyt virhe." },
    // EJPSE0007E
    { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
             "EJPSE0007E: SSM-vastakutsua yhteiskäyttötilasta poistettaessa on ilmennyt virhe." },
    // EJPSE0008E
    { "USER_COULD_NOT_FOUND_1", "EJPSE0008E: Käyttäjää {0} ei löydy" },
    // EJPSE0009E
    { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: SiteMinder-istuntotunnuksen, SessionSpec-määrityksen tai istunnon nouto osapuolisarjasta ei onnistu." },
    // EJPSE0010E
    { "CLASS_NOT_FOUND_0", "EJPSE0010E: Luokan SiteMinderSessionIdPrincipal-osapuolta tai SiteMinderSessionID-tunnusta ei löydy" },
     // EJPSE0011E
    { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Osapuolen {0} sijoitus osapuolisarjaan ei onnistu." } };

}
