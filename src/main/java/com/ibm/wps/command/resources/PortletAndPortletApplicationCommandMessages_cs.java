/*
 * Supplies the Czech texts for the portlet and portlet application command messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle loads for a cs locale because of
 * the _cs suffix on the class name. The static resources table holds 31 rows, each a key followed
 * by its message. getContents hands that table to ListResourceBundle, which builds its key lookup
 * from it, so any key not listed here is resolved through the parent bundle. Every message starts
 * with an EJPPDnnnn identifier that is left untranslated, and its last letter, E or W, matches the
 * ERROR or WARNING part of the key.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for PortletAndPortletApplicationCommandMessages
 */
public class PortletAndPortletApplicationCommandMessages_cs extends ListResourceBundle
{
    /**
     * ResourceBundle.getContents
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call. ListResourceBundle reads it once to fill
        // its lookup map, where a null key or value would raise NullPointerException and a
        // repeated key would keep only the later row. The trailing digit of each key equals the
        // number of {n} placeholders in its text, in java.text.MessageFormat syntax, and the
        // index, not the position, picks the argument: for PPAC_CONCURRENT_MOD_ERROR_2 with
        // arguments (user, command), the Czech text names {1}, the command, before {0}, the user.
        return resources;
    }

    /**
     * Array of resources
     */
    private static final Object[][] resources =
    {
        { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0",
        "EJPPD0032E: Validátor předvolby nelze vyvolat."},
        { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0009E: K provedení příkazu {0} musí být deskriptor aplikace {1} aktivní."},
        { "PPAC_AUTHORIZATION_ERROR_2",
        "EJPPD0002E: K provedení příkazu {1} nemá uživatel {0} oprávnění."},
        { "PPAC_CONCURRENT_MOD_ERROR_2",
        "EJPPD0014E: Při provádění příkazu {1} uživatelem {0} došlo k chybě souběžné modifikace."},
        { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3",
        "EJPPD0030E: Není povoleno aktualizovat předem zavedený soubor EAR {0} souborem WAR {1}. Došlo k chybě v příkazu {2}."},
        { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3",
        "EJPPD0031E: Není povoleno aktualizovat zavedený soubor WAR {0} pomocí předem zavedeného souboru EAR {1}. Došlo k chybě v příkazu {2}."},
        { "PPAC_DATA_BACKEND_ERROR_0",
        "EJPPD0023E: Přístup k databázi selhal."},
        { "PPAC_DATA_BACKEND_ERROR_1",
        "EJPPD0012E: Při provádění příkazu {0} selhal přístup k databázi."},
        { "PPAC_DATA_BACKEND_ERROR_2",
        "EJPPD0013E: Při provádění příkazu {1} uživatelem {0} selhal přístup k databázi."},
        { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",
        "EJPPD0025E: Aplikace {1} národní prostředí {0} nepodporuje, proto je nelze nastavit jako výchozí."},
        { "PPAC_INVALID_ACTION_ERROR_1",
        "EJPPD0007E: Na tento objekt nelze příkaz {0} použít."},
        { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",
        "EJPPD0029E: Pro provedení příkazu {0} je poskytnut neplatný typ deskriptoru."},
        { "PPAC_IS_STANDARD_INFORMATION_ERROR_1",
        "EJPPD0027E: Když se portlet {0} pokusil načíst informaci o tom, zda je standardního typu či nikoli, došlo k chybě."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0",
        "EJPPD0017W: Tato metoda je povolena pouze pro nekonkrétní portletové aplikace."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0",
        "EJPPD0016W: Tato metoda je povolena pouze pro konkrétní portletové aplikace."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0",
        "EJPPD0018W: Tato metoda je povolena pouze pro konkrétní portlety."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1",
        "EJPPD0020E: Metoda {0} je povolena pouze pro portlety."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1",
        "EJPPD0019E: Metoda {0} je povolena pouze pro servlety."},
        { "PPAC_MISSING_PARAMETER_ERROR_1",
        "EJPPD0001E: Provedení příkazu {0} selhalo. Chybí některé parametry."},
        { "PPAC_MODEL_ERROR_2",
        "EJPPD0021E: Při provádění příkazu {1} uživatelem {0} došlo k chybě modelu."},
        { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0003E: Při provádění příkazu {0} selhalo získání deskriptoru portletové aplikace."},
        { "PPAC_NO_DESCRIPTOR_ERROR_1",
        "EJPPD0006E: Při provádění příkazu {0} selhalo získání deskriptoru."},
        { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",
        "EJPPD0004E: Při provádění příkazu {0} selhalo získání deskriptoru portletu."},
        { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",
        "EJPPD0005E: Při provádění příkazu {0} selhalo získání deskriptoru servletu."},
        { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0028E: Při provádění příkazu {0} selhalo získání deskriptoru transformační aplikace."},
        { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",
        "EJPPD0008E: Portlet {0} již v portletové aplikaci existuje."},
        { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1",
        "EJPPD0024E: Příkaz {0} již není pro konkrétní portletové aplikace podporován."},
        { "PPAC_PORTLET_APP_MGR_ERROR_2",
        "EJPPD0015E: Při provádění příkazu {1} uživatelem {0} selhal správce portletových aplikací."},
        { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1",
        "EJPPD0033E: Validátor předvoleb odmítl hodnoty pro následující předvolby: {0}"},
        { "PPAC_REMOVE_ERROR_1",
        "EJPPD0022E: Při odstraňování portletu {0} z AC došlo k chybě."},
        { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0010E: K provedení příkazu {0} musí být deskriptor webového modulu {1} aktivní."
        }
    };
}
