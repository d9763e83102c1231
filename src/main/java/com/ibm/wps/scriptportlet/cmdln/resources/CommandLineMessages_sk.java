/*
 * Holds the Slovak wording of the command-line tool's error and warning messages as a fixed table
 * of key and text pairs. ResourceBundle.getBundle picks this class for a Slovak locale because its
 * name is the shared base name plus the _sk suffix. Any key not found here is searched for in the
 * parent bundle along the locale chain. ListResourceBundle calls getContents on the first lookup,
 * loads the pairs into a map and answers every later lookup from that map.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * The class has to stay public in this package and keep the implicit no-argument constructor.
 * getBundle builds the candidate class name from the base name and locale, then creates the
 * instance by reflection, so renaming the class or adding a constructor with arguments stops it
 * from being found for Slovak.
 */
public class CommandLineMessages_sk extends ListResourceBundle {

    /**
     * Hands back the same static array on every call rather than a copy, so any code that writes
     * into the returned rows alters the table shared by all callers. The override widens
     * ListResourceBundle's protected method to public, which lets classes outside the bundle
     * machinery read the raw pairs.
     */
    @Override
    public Object[][] getContents() {
        // Declaring the array below this method is fine. Static fields are set when the class is
        // initialised, which happens before getBundle can create an instance and call this method,
        // so the value returned is never null.
        return resources;
    }

    /**
     * Each row is a key and its text, and a null in either would make the first lookup fail with a
     * NullPointerException. The number ending each key counts the placeholders its text uses:
     * ERROR_CMDLN_CONFLICTING_ARGS_3 fills {0}, {1} and {2}, and ERROR_CMDLN_NO_VPS_0 has none.
     * Every text starts with an EJPRC identifier ending in E for ERROR keys and W for WARN or
     * WARNING keys. Rows are sorted by key for reading only, since lookup goes through the map.
     * Pieces joined with + form a single constant string, keeping the two spaces between
     * sentences.
     */
    private static final Object[][] resources = {
            {
                    "ERROR_CMDLN_AUTHN_FAILURE_0",
                    "EJPRC0001E: Vloženie aplikácie zlyhalo pre zlyhanie autentifikácie."
            },
            {
                    "ERROR_CMDLN_AUTHN_HANDLER_1",
                    "EJPRC0017E: Nebolo možné vytvoriť uvedený obslužný program autentifikácie {0}."
            },
            {
                    "ERROR_CMDLN_BAD_CONFIG_1",
                    "EJPRC0005E: Príkaz zlyhal s jednou alebo viacerými chybami konfigurácie.  "
                            + "Pozrite si podrobnosti v protokole: ({0})."
            },
            {
                    "ERROR_CMDLN_BODY_INVALID_JSON_0",
                    "EJPRC0029E: Obsah tela nie je platné JSON."
            },
            {
                    "ERROR_CMDLN_CLIENT_PROVIDER_0",
                    "EJPRC0018E: Nebolo možné vytvoriť vybratého klientskeho poskytovateľa."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_0",
                    "EJPRC0006E: Príkaz zlyhal s výnimkou."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_1",
                    "EJPRC0004E: Príkaz zlyhal s jednou alebo viacerými chybami.  "
                            + "Pozrite si podrobnosti v protokole: ({0})."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_LOG_0",
                    "EJPRC0007E: Príkaz zlyhal s výnimkou.  "
                            + "Pozrite si súbor sp-cmdln.log s opisnejšími informáciami o chybe."
            },
            {
                    "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
                    "EJPRC0009E: Konfiguračná hodnota {0} musí byť pole reťazcov."
            },
            {
                    "ERROR_CMDLN_CONFIG_BOOLEAN_1",
                    "EJPRC0010E: Konfiguračná hodnota {0} musí byť boolean."
            },
            {
                    "ERROR_CMDLN_CONFIG_EXISTS_0",
                    "EJPRC0016E: Konfiguračný súbor existuje a nebolo povolené prepísanie."
            },
            {
                    "ERROR_CMDLN_CONFIG_INTEGER_1",
                    "EJPRC0011E: Konfiguračná hodnota {0} musí byť celé číslo."
            },
            {
                    "ERROR_CMDLN_CONFIG_JSON_1",
                    "EJPRC0012E: Konfiguračná hodnota {0} musí byť objekt JSON."
            },
            {
                    "ERROR_CMDLN_CONFIG_STRING_1",
                    "EJPRC0013E: Konfiguračná hodnota {0} musí byť reťazec."
            },
            {
                    "ERROR_CMDLN_CONFIG_URL_1",
                    "EJPRC0014E: Konfiguračná hodnota {0} musí byť adresa URL."
            },
            {
                    "ERROR_CMDLN_CONFLICTING_ARGS_3",
                    "EJPRC0036E: Pri vkladaní obsahu môže byť zadané iba jedno z {0}, {1} alebo {2}."
            },
            {
                    "ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
                    "EJPRC0039E: Nastala chyba pri načítavaní konfiguračného súboru {0}"
            },
            {
                    "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
                    "EJPRC0025E: Došlo k výnimke počas protokolovania obsahu archívu.  "
                            + "Zoznam rozbalených súborov nemusí byť presný."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_0",
                    "EJPRC0021E: Príkaz zoznamu zlyhal s jednou alebo viacerými chybami."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_BODY_0",
                    "EJPRC0022E: Zlyhal zoznam objektov.  Nebol prijatý očakávaný obsah tela."
            },
            {
                    "ERROR_CMDLN_LIST_TYPE_2",
                    "EJPRC0020E: Typ objektu zoznamu musí byť {0} alebo {1}."
            },
            {
                    "ERROR_CMDLN_LOG_INIT_FAILED_0",
                    "EJPRC0026E: Zlyhalo inicializovanie protokolového súboru.  Protokoluje sa do štandardnej chyby."
            },
            {
                    "ERROR_CMDLN_MALFORMED_COMMAND_1",
                    "EJPRC0002E: Chybne vytvorený príkaz: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_2",
                    "EJPRC0037E: {0} sa pri vkladaní obsahu musí použiť v kombinácii s {1}."
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_3",
                    "EJPRC0035E: Pri vkladaní obsahu musí byť zadané {0}, {1} alebo {2}."
            },
            {
                    "ERROR_CMDLN_MISSING_HTML_1",
                    "EJPRC0032E: Zadaný hlavný súbor HTML neexistuje v koreňovej zložke: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ZIP_1",
                    "EJPRC0033E: Uvedený vopred zostavený súbor ZIP neexistuje: {0}"
            },
            {
                    "ERROR_CMDLN_NO_HTML_ZIP_1",
                    "EJPRC0034E: Vopred zostavený súbor ZIP neobsahuje uvedený hlavný súbor HTML: {0}"
            },
            {
                    "ERROR_CMDLN_NO_VPS_0",
                    "EJPRC0023E: Nenašli sa žiadne inštancie virtuálneho portálu."
            },
            {
                    "ERROR_CMDLN_NO_WCM_PROJECTS_0",
                    "EJPRC0024E: Nenašli sa žiadne projekty WCM."
            },
            {
                    "ERROR_CMDLN_PUSH_FAILED_0",
                    "EJPRC0028E: Zlyhalo doručovanie aplikácie s jednou alebo viacerými chybami."
            },
            {
                    "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
                    "EJPRC0030E: Zlyhalo vkladanie aplikácie.  Nebol prijatý očakávaný obsah tela."
            },
            {
                    "ERROR_CMDLN_PUSH_REQUIRES_APP_0",
                    "EJPRC0031E: Vloženie obsahu vyžaduje vopred zostavený súbor ZIP alebo platnú koreňovú zložku."
            },
            {
                    "ERROR_CMDLN_RESPONSE_PARSE_0",
                    "EJPRC0019E: Zlyhalo analyzovanie tela odpovede."
            },
            {
                    "ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
                    "EJPRC0038E: Nastal problém počas čistenia pamäte."
            },
            {
                    "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
                    "EJPRC0003E: Nerozpoznané voľby príkazového riadka: {0}"
            },
            {
                    "WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
                    "EJPRC0008W: Zadaná koreňová zložka neexistuje; spraví sa pokus o pokračovanie."
            },
            {
                    "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
                    "EJPRC0015W: Ignoruje sa nerozpoznaná voľba príkazového riadka: {0} {1}"
            },
            {
                    "WARN_CMDLN_LOG_STDERR_0",
                    "EJPRC0027W: Protokol bol zapísaný do štandardnej chyby."
            }
    };
}
