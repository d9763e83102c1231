/*
 * Supplies the Dutch texts for the SSO error keys, picked by the "_nl" suffix. ListResourceBundle
 * loads the table once via getContents and serves getString lookups from it. Product and component
 * names such as WebSeal, SiteMinder and CallbackHandler are left untranslated inside the Dutch
 * sentences.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Dutch (nl) translations for exceptions codes.

public class SSOMessages_nl extends ListResourceBundle
{
    /**
     * The same eleven keys appear in every locale table, so a key added to one table must be added
     * to each. Otherwise that locale falls back to a parent bundle for it, or throws
     * MissingResourceException if none has it. The two "_1" texts carry a single "{0}", and the
     * rest carry none.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: Fout bij het toevoegen van de SSM Request Information aan de gemeenschappelijke status." },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: Fout bij het toevoegen van de WebSeal Request Information aan gemeenschappelijke status." },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: Fout bij het uitvoeren van de Callback Handler." },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: Fout bij het verwijderen van de SSM Callback uit de gemeenschappelijke status." },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: Fout bij het verwijderen van de WebSeal Callback uit de gemeenschappelijke status." },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: SSM Request Information kan niet worden opgehaald van de CallbackHandler." },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: WebSeal Request Information kan niet worden opgehaald van de CallbackHandler:" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: Gebruiker \"{0}\" is niet gevonden" },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: De \"{0}\" kan niet in de set van eigenaren worden geplaatst." },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: SiteMinder Session ID, SessionSpec of Session kan niet worden verwijderd uit de set Eigenaren." },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: Class SiteMinderSessionIdPrincipal of SiteMinderSessionID is niet gevonden" },
    };

    /**
     * The rows must be non-null String keys paired with non-null values for the lookup to load.
     */
    public Object[][] getContents()
    {
        // Returns the one static table shared by all instances.
        return resources;
    }
}
