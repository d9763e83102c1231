/*
 * Supplies the Norwegian text for the command-line tool's messages as a class-based resource
 * bundle: ResourceBundle.getBundle can load it by class name for a matching locale and then
 * resolve message keys through the inherited getString and getObject. The only data is one static
 * key/value table, which ListResourceBundle reads through getContents into its own lookup map the
 * first time a key is asked for. Keys for which this table gives no text are resolved by the
 * parent bundle that getBundle chains in.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Each value's leading code ends in E under an ERROR_ key and in W under a WARN_ or WARNING_ key.
 * Callers look messages up by the key.
 */
public class CommandLineMessages_no extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates class bundles reflectively, so a public no-argument
     * constructor has to exist.
     */
    public CommandLineMessages_no() {
        // All setup is inherited; nothing is loaded here, because the table is only read on the
        // first lookup.
        super();
    }


    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {

        // The same static array is returned on every call, not a fresh copy. ListResourceBundle
        // copies its pairs into a map once, so later calls do not add to lookup cost.
        return resources;

    }

    private static final Object[][] resources = { 
        { "ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Applikasjonsoverf\u00f8ring (push) mislyktes p\u00e5 grunn av autentiseringsfeil." },
        { "ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Oppgitt autentiseringsbehandler {0} kunne ikke opprettes." },
        { "ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Kommandoen mislyktes med en eller flere konfigurasjonsfeil.  Du finner mer informasjon i loggen: ({0})." },
        { "ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Innhold i meldingstekst er ikke gyldig JSON." },
        { "ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Den valgte klientleverand\u00f8ren kunne ikke opprettes." },
        { "ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Kommandoen mislyktes med et unntak." },
        { "ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Kommandoen mislyktes med en eller flere feil.  Du finner mer informasjon i loggen: ({0})." },
        { "ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Kommandoen mislyktes med et unntak.  Du finner mer beskrivende informasjon om feilen i filen sp-cmdln.log." },
        { "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re en matrise med strenger." },
        { "ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re en boolsk verdi." },
        { "ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Konfigurasjonsfilen finnes og overskriving ble ikke tillatt." },
        { "ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re et heltall." },
        { "ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re et JSON-objekt." },
        { "ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re en streng." },
        { "ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: Konfigurasjonsverdien {0} m\u00e5 v\u00e6re en URL." },
        { "ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Bare en av {0}, {1} eller {2} kan oppgis ved overf\u00f8ring (push) av innhold." },
        { "ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Feil ved innlasting av konfigurasjonsfilen {0}" },            
        { "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Unntak ved logging av arkivinnhold.  Det er mulig at listen over uttrukne filer ikke er riktig." },
        { "ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Objektliste mislyktes med en eller flere feil." },
        { "ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Objektliste mislyktes.  Mottok ikke forventet innhold i meldingstekst." },
        { "ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Listeobjekttypen m\u00e5 v\u00e6re {0} eller {1}." },
        { "ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Initialisering av loggfil mislyktes.  Logging til standardfeil." },
        { "ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Kommando med feil format: {0}" },
        { "ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} m\u00e5 brukes sammen med {1} ved overf\u00f8ring av innhold (push)." },
        { "ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: En av {0}, {1} eller {2} m\u00e5 oppgis ved overf\u00f8ring (push) av innhold." },
        { "ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Oppgitt HTML-hovedfil finnes ikke i rotmappen: {0}" },
        { "ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Oppgitt forh\u00e5ndsbygd zip-fil finnes ikke: {0}" },
        { "ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Forh\u00e5ndsbygd zip-fil inneholder ikke oppgitt HTML-hovedfil: {0}" },
        { "ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Det ble ikke funnet noen forekomster av virtuell portal." },
        { "ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Ingen WCM-prosjekter ble funnet." },            
        { "ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Applikasjons-push mislyktes med en eller flere feil." },
        { "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Applikasjonsoverf\u00f8ring (push) mislyktes.  Mottok ikke forventet innhold i meldingstekst." },                
        { "ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: En innholdsoverf\u00f8ring (push) krever en forh\u00e5ndsbygd zip-fil eller en gyldig rotmappe." },
        { "ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Analyse av svartekst mislyktes." },
        { "ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Det oppstod et problem ved opprydding i minnet." },
        { "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Ukjente kommandolinjeparametere: {0}" },
        { "WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Oppgitt rotmappe finnes ikke, pr\u00f8ver \u00e5 fortsette." },
        { "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Ignorerer ukjent kommandolinjeparameter: {0} {1}" },
        { "WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Loggen ble skrevet til standardfeil." }
    };
}
