/*
 * Supplies the Swedish texts for the command-line tool's error and warning messages as a fixed
 * table of key and text pairs. getBundle selects this class for a Swedish locale by appending _sv
 * to the shared base name, and keys missing from it are resolved in the parent bundle.
 * ListResourceBundle fetches the array through getContents the first time a key is requested. It
 * fills an internal map from the array and serves every later lookup from that map.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with its implicit no-argument constructor, because getBundle locates the
 * class by name for the locale and creates it reflectively. Changing the name, package or
 * constructor keeps Swedish requests from finding it.
 */
public class CommandLineMessages_sv extends ListResourceBundle {

    /**
     * Gives back the static array itself on each call, so all callers share one set of rows and a
     * write into any of them is visible everywhere. The public modifier widens the protected
     * method inherited from ListResourceBundle, so code outside the bundle can read the raw pairs
     * too.
     */
    @Override
    public Object[][] getContents() {
        // Static initialisation assigns the array before any instance can be created, so this
        // never returns null even though the field appears further down. It does no work per call
        // beyond returning the reference.
        return resources;
    }

    /**
     * Every row is a key followed by its text, and a null in either slot makes the first lookup
     * throw NullPointerException. The digit closing each key equals the number of placeholders:
     * WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2 takes {0} and {1}, and ERROR_CMDLN_CONFIG_URL_1
     * takes {0}. Texts begin with the same EJPRC identifier as in the Slovak and Slovenian tables,
     * with E for ERROR keys and W for WARN or WARNING keys. Several texts are split mid-sentence
     * with +, and the trailing space on the first piece, as in 'en ' before 'strängmatris.', keeps
     * the words apart in the joined constant.
     */
    private static final Object[][] resources = {
            {
                    "ERROR_CMDLN_AUTHN_FAILURE_0",
                    "EJPRC0001E: PUSH av program misslyckades p.g.a. autentiseringsfel."
            },
            {
                    "ERROR_CMDLN_AUTHN_HANDLER_1",
                    "EJPRC0017E: Det gick inte att skapa den angivna autentiseringshanteraren {0}."
            },
            {
                    "ERROR_CMDLN_BAD_CONFIG_1",
                    "EJPRC0005E: Kommandot misslyckades med ett eller flera konfigurationsfel.  "
                            + "Mer information finns i loggen: ({0})."
            },
            {
                    "ERROR_CMDLN_BODY_INVALID_JSON_0",
                    "EJPRC0029E: Textinnehåll är inte giltigt för JSON."
            },
            {
                    "ERROR_CMDLN_CLIENT_PROVIDER_0",
                    "EJPRC0018E: Den valda klienttillhandahållaren kunde inte skapas."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_0",
                    "EJPRC0006E: Kommandot misslyckades med ett undantag."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_1",
                    "EJPRC0004E: Kommandot misslyckades med ett eller flera fel.  "
                            + "Mer information finns i loggen: ({0})."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_LOG_0",
                    "EJPRC0007E: Kommandot misslyckades med ett undantag.  "
                            + "Se filen sp-cmdln.log för mer beskrivande felinformation."
            },
            {
                    "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
                    "EJPRC0009E: Konfigurationsvärdet {0} måste vara en "
                            + "strängmatris."
            },
            {
                    "ERROR_CMDLN_CONFIG_BOOLEAN_1",
                    "EJPRC0010E: Konfigurationsvärdet {0} måste vara ett booleskt värde."
            },
            {
                    "ERROR_CMDLN_CONFIG_EXISTS_0",
                    "EJPRC0016E: Konfigurationsfilen finns och "
                            + "överskrivning tillåts inte."
            },
            {
                    "ERROR_CMDLN_CONFIG_INTEGER_1",
                    "EJPRC0011E: Konfigurationsvärdet {0} måste vara ett heltal."
            },
            {
                    "ERROR_CMDLN_CONFIG_JSON_1",
                    "EJPRC0012E: Konfigurationsvärdet {0} måste vara ett JSON-objekt."
            },
            {
                    "ERROR_CMDLN_CONFIG_STRING_1",
                    "EJPRC0013E: Konfigurationsvärdet {0} måste vara en sträng."
            },
            {
                    "ERROR_CMDLN_CONFIG_URL_1",
                    "EJPRC0014E: Konfigurationsvärdet {0} måste vara en "
                            + "URL."
            },
            {
                    "ERROR_CMDLN_CONFLICTING_ARGS_3",
                    "EJPRC0036E: Endast {0}, {1} eller {2} kan anges för PUSH av innehåll."
            },
            {
                    "ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
                    "EJPRC0039E: Fel vid inläsning av konfigurationsfilen {0}"
            },
            {
                    "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
                    "EJPRC0025E: Undantag vid loggning av arkivinnehåll.  "
                            + "Listan över extraherade filer kanske inte stämmer."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_0",
                    "EJPRC0021E: Objektlistan misslyckades med ett eller flera fel."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_BODY_0",
                    "EJPRC0022E: Objektlistan misslyckades.  Det förväntade textinnehållet togs inte emot."
            },
            {
                    "ERROR_CMDLN_LIST_TYPE_2",
                    "EJPRC0020E: Listan över objekttyper måste vara {0} eller {1}."
            },
            {
                    "ERROR_CMDLN_LOG_INIT_FAILED_0",
                    "EJPRC0026E: Initieringen av loggfilen misslyckades.  Loggar till stderr."
            },
            {
                    "ERROR_CMDLN_MALFORMED_COMMAND_1",
                    "EJPRC0002E: Kommandot är i fel format: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_2",
                    "EJPRC0037E: {0} måste användas tillsammans med {1} vid PUSH av innehåll."
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_3",
                    "EJPRC0035E: {0}, {1} eller {2} måste anges vid PUSH av innehåll."
            },
            {
                    "ERROR_CMDLN_MISSING_HTML_1",
                    "EJPRC0032E: Angiven HTML-huvudfil finns inte i rotmappen: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ZIP_1",
                    "EJPRC0033E: Den angivna förhandsbyggda zipfilen finns inte: {0}"
            },
            {
                    "ERROR_CMDLN_NO_HTML_ZIP_1",
                    "EJPRC0034E: Den förhandsbyggda zipfilen innehåller inte den angivna HTML-huvudfilen: {0}"
            },
            {
                    "ERROR_CMDLN_NO_VPS_0",
                    "EJPRC0023E: Inga portalförekomster hittades."
            },
            {
                    "ERROR_CMDLN_NO_WCM_PROJECTS_0",
                    "EJPRC0024E: Inga WCM-projekt hittades."
            },
            {
                    "ERROR_CMDLN_PUSH_FAILED_0",
                    "EJPRC0028E: PUSH av program misslyckades med ett eller flera fel."
            },
            {
                    "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
                    "EJPRC0030E: PUSH för program misslyckades.  Det förväntade textinnehållet togs inte emot."
            },
            {
                    "ERROR_CMDLN_PUSH_REQUIRES_APP_0",
                    "EJPRC0031E: PUSH av innehåll kräver en förhandsbyggd zip eller en giltig rotmapp."
            },
            {
                    "ERROR_CMDLN_RESPONSE_PARSE_0",
                    "EJPRC0019E: Tolkning av svarstexten misslyckades."
            },
            {
                    "ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
                    "EJPRC0038E: Ett problem inträffade under minnesrensning."
            },
            {
                    "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
                    "EJPRC0003E: Okända kommandoradsalternativ: {0}"
            },
            {
                    "WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
                    "EJPRC0008W: Den angivna rotmappen finns inte. Försöker fortsätta."
            },
            {
                    "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
                    "EJPRC0015W: Ignorerar okänt kommandoradsalternativ: "
                            + "{0} {1}"
            },
            {
                    "WARN_CMDLN_LOG_STDERR_0",
                    "EJPRC0027W: Loggen skrivs till stderr."
            }
    };

}
