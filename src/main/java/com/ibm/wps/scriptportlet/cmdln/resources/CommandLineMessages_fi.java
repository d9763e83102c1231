/*
 * Supplies the Finnish wording of the command-line tool's error and warning messages as a
 * ListResourceBundle, with the same keys and EJPRC codes as the Spanish and French bundles. When
 * ResourceBundle.getBundle resolves a Finnish locale it creates this class, reads getContents once
 * to build its lookup table, and getString then answers each key from it. Keys missing here fall
 * back to the parent bundle by ResourceBundle's usual chain. The code at the start of each text
 * ends in E for ERROR keys and W for WARN or WARNING keys.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

public class CommandLineMessages_fi extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates bundle classes reflectively through a public no-argument
     * constructor, so this one has to stay public and parameterless or the Finnish bundle cannot
     * be instantiated.
     */
    public CommandLineMessages_fi() {
        // Only ListResourceBundle's own setup runs here; the message table is the static field
        // below, which is initialised when the class loads, before any getContents call.
        super();
    }

    /**
     * Widens the protected hook to public and hands back the same static array on every call;
     * ListResourceBundle turns it into its lookup table on first use, and a null key or value
     * would raise NullPointerException at that point.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows are {key, text} pairs, and the digit ending each key counts the numbered placeholders
     * its text uses: ERROR_CMDLN_MISSING_ARG_2 needs {0} and {1}, and
     * WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2 likewise ends with {0} {1}. Under
     * java.text.MessageFormat a lone apostrophe starts a quoted span, so one added to a text with
     * placeholders must be doubled. Keys follow alphabetical order only for reading; lookup
     * ignores order, and a repeated key leaves just the later text.
     */
    private static final Object[][] resources = { 

        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Sovelluksen välitys epäonnistui todennusvirheen vuoksi."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Määritetyn todennuskäsittelijän {0} luonti ei onnistunut."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Komento epäonnistui vähintään yhden kokoonpanovirheen takia.  Lisätietoja on lokissa: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Tekstiosan sisältö ei ole kelvollinen JSON-merkintä."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Valitun työasematoimittajan luonti ei onnistunut."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Komento epäonnistui poikkeuksen takia."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Komento epäonnistui vähintään yhden virheen takia.  Lisätietoja on lokissa: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Komento epäonnistui poikkeuksen takia.  Tarkat virhetiedot ovat tiedostossa sp-cmdln.log."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Kokoonpanoarvon {0} tulee olla merkkijonomatriisi."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: Kokoonpanoarvon {0} tulee olla totuusarvo."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Kokoonpanotiedosto on jo järjestelmässä, eikä korvausta ole sallittu."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: Kokoonpanoarvon {0} tulee olla kokonaisluku."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: Kokoonpanoarvon {0} tulee olla JSON-objekti."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: Kokoonpanoarvon {0} tulee olla merkkijono."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: Kokoonpanoarvon {0} tulee olla URL-osoite."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Sisältöä välitettäessä voi määrittää vain yhden seuraavista: {0}, {1} ja {2}."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Kokoonpanotiedostoa {0} ladattaessa on ilmennyt virhe"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Arkistosisällön kirjauksessa on ilmennyt poikkeus.  Purettujen tiedostojen luettelo ei ehkä ole täsmällinen."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Objektiluettelon muodostus epäonnistui vähintään yhden virheen takia."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Objektiluettelon muodostus epäonnistui.  Vastaanotettu tekstiosan sisältö ei ollut odotuksenmukainen."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Luettelon objektilajin on oltava {0} tai {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Lokitiedoston alustus ei onnistunut.  Tämä kirjataan vakiovirheeksi."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Komennon muoto on väärä: {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: Sisältöä välitettäessä määritystä {0} tulee käyttää yhdessä määrityksen {1} kanssa."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Sisältöä välitettäessä on määritettävä jokin seuraavista: {0}, {1} tai {2}."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Määritettyä HTML-päätiedostoa ei ole pääkansiossa: {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Määritettyä ennalta luotua ZIP-tiedostoa ei ole: {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Ennalta luotu ZIP-tiedosto ei sisällä määritettyä HTML-päätiedostoa: {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Näennäisportaalin ilmentymiä ei löytynyt."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: WCM-projekteja ei löytynyt."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Sovelluksen välitys epäonnistui vähintään yhden virheen takia."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Sovelluksen välitys epäonnistui.  Vastaanotettu tekstiosan sisältö ei ollut odotuksenmukainen."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Sisällön välitys edellyttää ennalta luotua ZIP-tiedostoa tai kelvollista pääkansiota."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Vastauksen tekstiosan jäsennys epäonnistui."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Muistia puhdistettaessa on ilmennyt ongelma."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Komentoriviparametrit ovat tuntemattomia: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Määritettyä pääkansiota ei ole, mutta järjestelmä yrittää jatkaa toimintoa."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Järjestelmä ohittaa tuntemattoman komentoriviparametrin: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Loki on kirjoitettu vakiovirheisiin."}

    };
}
