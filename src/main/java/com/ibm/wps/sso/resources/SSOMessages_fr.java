/*
 * French text for the SSO error messages, under the keys the other locale classes share.
 * ResourceBundle.getBundle picks it for French locales by the _fr suffix. ListResourceBundle turns
 * the rows from getContents into its lookup on first access.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_fr extends ListResourceBundle {

    /**
     * Overrides the protected abstract method as public and returns the shared static array. Each
     * row is a key followed by its French text.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The two messages with a {0} slot, EJPSE0008E and EJPSE0011E, write each apostrophe as a
     * doubled single quote. java.text.MessageFormat treats one single quote as the start of quoted
     * text and turns a doubled quote into one apostrophe. The placeholder-free rows use a plain
     * apostrophe.
     */
    static private final Object[][] resources = {

    // EJPSE0001E
    { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
            "EJPSE0001E: Impossible d'extraire les informations de demande WebSeal du gestionnaire de rappel :" },
    // EJPSE0002E
    { "ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Une erreur s'est produite pendant l'exécution du gestionnaire de rappel." },
    // EJPSE0003E
    { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0003E: Une erreur s'est produite lors de l'ajout des informations de demande WebSeal à l'état partagé." },
    // EJPSE0004E
    { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0",
            "EJPSE0004E: Une erreur s'est produite lors de la suppression du rappel WebSeal de l'état partagé." },
    // EJPSE0005E
    { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0",
              "EJPSE0005E: Impossible d'extraire les informations de demande SSM à partir du gestionnaire de rappel." },
    // EJPSE0006E
    { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0",
              "EJPSE0006E: Une erreur s'est produite lors de l'ajout des informations de demande SSM à l'état partagé." },
    // EJPSE0007E
    { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0",
             "EJPSE0007E: Une erreur s'est produite lors de la suppression du rappel SSM de l'état partagé." },
    // EJPSE0008E
    { "USER_COULD_NOT_FOUND_1", "EJPSE0008E: Impossible de trouver l''utilisateur \"{0}\"" },
    // EJPSE0009E
    { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Impossible de supprimer l'ID session SiteMinder, la SessionSpec ou la session à partir de l'ensemble des principaux." },
    // EJPSE0010E
    { "CLASS_NOT_FOUND_0", "EJPSE0010E: Impossible de trouver la classe Principal de l'ID session SiteMinder ou l'ID session SiteMinder." },
     // EJPSE0011E
    { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: Impossible de placer \"{0}\" dans l''ensemble des principaux." } };

}
