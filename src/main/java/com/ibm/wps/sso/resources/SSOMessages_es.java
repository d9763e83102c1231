/*
 * Gives the Spanish text for the SSO error messages, under the same keys as the other locale
 * classes. ResourceBundle.getBundle chooses it for Spanish locales by the _es suffix.
 * ListResourceBundle builds its lookup from the rows that getContents returns.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_es extends ListResourceBundle {

    /**
     * Public override of the protected ListResourceBundle hook. It returns the static table
     * unchanged, with each row as key then Spanish text.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The EJPSE0001E value is written as two literals joined by +, which the compiler folds into a
     * single constant string. The stored message is therefore identical to a one-line literal.
     * Only the _1 keys carry a {0} slot, and each carries one.
     */
    static private final Object[][] resources = {

    // EJPSE0001E
    { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0001E: No se puede recuperar la información de solicitud de WebSeal de "
            				+ "CallbackHandler:" },
    // EJPSE0002E
    { "ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Se ha producido un error al ejecutar el manejador de llamada de retorno." },
    // EJPSE0003E
    { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0003E: Se ha producido un error al añadir la información de solicitud de WebSeal al estado compartido." },
    // EJPSE0004E
    { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
              "EJPSE0004E: Se ha producido un error al eliminar la llamada de retorno de WebSeal del estado compartido." },
    // EJPSE0005E
    { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
              "EJPSE0005E: No se puede recuperar la información de solicitud de SSM de CallbackHandler." },
    // EJPSE0006E
    { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0006E: Se ha producido un error al añadir la información de solicitud de SSM al estado compartido." },
    // EJPSE0007E
    { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
             "EJPSE0007E: Se ha producido un error al eliminar la llamada de retorno de SSM del estado compartido." },
    // EJPSE0008E
    { "USER_COULD_NOT_FOUND_1", "EJPSE0008E: No se puede encontrar el usuario \"{0}\"" },
    // EJPSE0009E
    { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: No se puede eliminar SessionID, SessionSpec o Session de SiteMinder del conjunto de principales." },
    // EJPSE0010E
    { "CLASS_NOT_FOUND_0", "EJPSE0010E: No se puede encontrar la clase SiteMinderSessionIdPrincipal o SiteMinderSessionID" },
     // EJPSE0011E
    { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: No se puede colocar \"{0}\" en el conjunto de principales." } };

}
