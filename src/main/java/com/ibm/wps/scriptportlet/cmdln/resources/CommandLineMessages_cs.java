/*
 * Provides the Czech wording of the command-line tool's error and warning messages, keyed by the
 * same identifiers as the Catalan bundle. When a caller asks ResourceBundle for the Czech locale,
 * this class is created and getContents hands over the key–value table. Each later lookup by key
 * then returns the Czech string. Every value starts with the same message ID, such as EJPRC0004E,
 * as the matching Catalan entry, so the ID stays fixed across translations while the sentence
 * changes.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through the cs suffix in the class name and created through its implicit
 * public no-argument constructor; a Czech request for a key not listed here is passed on to the
 * parent bundle.
 */
public class CommandLineMessages_cs extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle when it first needs the entries, which it copies into a hash
     * map for lookups; row order therefore has no effect on results, and keeping the keys in ASCII
     * order only makes it easier to compare this table with other locales.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = {
    {"ERROR_CMDLN_AUTHN_FAILURE_0","EJPRC0001E: Odesl\u00e1n\u00ed aplikace typu push se nezda\u0159ilo v d\u016fsledku selh\u00e1n\u00ed ov\u011b\u0159en\u00ed."},
    {"ERROR_CMDLN_AUTHN_HANDLER_1","EJPRC0017E: Nelze vytvo\u0159it uvedenou obslu\u017enou rutinu pro ov\u011b\u0159en\u00ed {0}."},
    {"ERROR_CMDLN_BAD_CONFIG_1","EJPRC0005E: P\u0159\u00edkaz se nezda\u0159il kv\u016fli chyb\u00e1m konfigurace. Podrobnosti viz protokol: ({0})."},
    {"ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: Obsah t\u011bla nem\u00e1 platn\u00fd form\u00e1t JSON."},
    {"ERROR_CMDLN_CLIENT_PROVIDER_0","EJPRC0018E: Nebylo mo\u017en\u00e9 vytvo\u0159it vybran\u00e9ho poskytovatele klienta."},
    {"ERROR_CMDLN_CMD_FAILED_0","EJPRC0006E: P\u0159\u00edkaz se nezda\u0159il s v\u00fdjimkou."},
    {"ERROR_CMDLN_CMD_FAILED_1","EJPRC0004E: P\u0159\u00edkaz se nezda\u0159il kv\u016fli chyb\u00e1m. Podrobnosti viz protokol: ({0})."},
    {"ERROR_CMDLN_CMD_FAILED_LOG_0","EJPRC0007E: P\u0159\u00edkaz se nezda\u0159il s v\u00fdjimkou. Podrobn\u011bj\u0161\u00ed informace o chyb\u011b naleznete v souboru sp-cmdln.log."},
    {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1","EJPRC0009E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt pole \u0159et\u011bzc\u016f."},
    {"ERROR_CMDLN_CONFIG_BOOLEAN_1","EJPRC0010E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt logick\u00e1 hodnota."},
    {"ERROR_CMDLN_CONFIG_EXISTS_0","EJPRC0016E: Existuje konfigura\u010dn\u00ed soubor a nebylo povoleno p\u0159eps\u00e1n\u00ed."},
    {"ERROR_CMDLN_CONFIG_INTEGER_1","EJPRC0011E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt cel\u00e9 \u010d\u00edslo."},
    {"ERROR_CMDLN_CONFIG_JSON_1","EJPRC0012E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt objekt JSON."},
    {"ERROR_CMDLN_CONFIG_STRING_1","EJPRC0013E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt \u0159et\u011bzec."},
    {"ERROR_CMDLN_CONFIG_URL_1","EJPRC0014E: Konfigura\u010dn\u00ed hodnota {0} mus\u00ed b\u00fdt adresa URL."},
    {"ERROR_CMDLN_CONFLICTING_ARGS_3","EJPRC0036E: P\u0159i odesl\u00e1n\u00ed obsahu typu push lze ur\u010dit pouze jednu z hodnot {0}, {1} nebo {2}."},
    {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1","EJPRC0039E: Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed konfigura\u010dn\u00edho souboru {0}"},
    {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0","EJPRC0025E: V\u00fdjimka b\u011bhem protokolov\u00e1n\u00ed obsahu archivu. Je mo\u017en\u00e9, \u017ee seznam extrahovan\u00fdch soubor\u016f nen\u00ed p\u0159esn\u00fd."},
    {"ERROR_CMDLN_LIST_FAILED_0","EJPRC0021E: Vyps\u00e1n\u00ed objekt\u016f se nezda\u0159ilo kv\u016fli chyb\u00e1m."},
    {"ERROR_CMDLN_LIST_FAILED_BODY_0","EJPRC0022E: Vyps\u00e1n\u00ed objekt\u016f se nezda\u0159ilo. Nebyl p\u0159ijat o\u010dek\u00e1van\u00fd obsah t\u011bla."},
    {"ERROR_CMDLN_LIST_TYPE_2","EJPRC0020E: Typ objektu obsahu mus\u00ed b\u00fdt bu\u010f {0}, nebo {1}."},
    {"ERROR_CMDLN_LOG_INIT_FAILED_0","EJPRC0026E: Inicializace souboru protokolu se nezda\u0159ila. Protokoluje se do standardn\u00ed chyby."},
    {"ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Chybn\u00fd p\u0159\u00edkaz: {0}"},
    {"ERROR_CMDLN_MISSING_ARG_2","EJPRC0037E: P\u0159i odesl\u00e1n\u00ed obsahu typu push je t\u0159eba pou\u017e\u00edt {0} v kombinaci s {1}."},
    {"ERROR_CMDLN_MISSING_ARG_3","EJPRC0035E: P\u0159i odesl\u00e1n\u00ed obsahu typu push lze ur\u010dit jednu z hodnot {0}, {1} nebo {2}."},
    {"ERROR_CMDLN_MISSING_HTML_1","EJPRC0032E: V ko\u0159enov\u00e9 slo\u017ece neexistuje ur\u010den\u00fd hlavn\u00ed soubor HTML: {0}"},
    {"ERROR_CMDLN_MISSING_ZIP_1","EJPRC0033E: Ur\u010den\u00fd p\u0159edem sestaven\u00fd soubor .zip neexistuje: {0}"},
    {"ERROR_CMDLN_NO_HTML_ZIP_1","EJPRC0034E: P\u0159edem sestaven\u00fd soubor .zip neobsahuje ur\u010den\u00fd hlavn\u00ed soubor HTML: {0}"},
    {"ERROR_CMDLN_NO_VPS_0","EJPRC0023E: Nebyly nalezeny \u017e\u00e1dn\u00e9 instance virtu\u00e1ln\u00edho port\u00e1lu"},
    {"ERROR_CMDLN_NO_WCM_PROJECTS_0","EJPRC0024E: Nebyly nalezeny \u017e\u00e1dn\u00e9 projekty WCM."},
    {"ERROR_CMDLN_PUSH_FAILED_0","EJPRC0028E: Odesl\u00e1n\u00ed aplikace typu push se nezda\u0159ilo kv\u016fli chyb\u00e1m."},
    {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: Odesl\u00e1n\u00ed aplikace typu push se nezda\u0159ilo. Nebyl p\u0159ijat o\u010dek\u00e1van\u00fd obsah t\u011bla."},
    {"ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: Odesl\u00e1n\u00ed obsahu typu push vy\u017eaduje p\u0159edem sestaven\u00fd soubor .zip nebo platnou ko\u0159enovou slo\u017eku."},
    {"ERROR_CMDLN_RESPONSE_PARSE_0","EJPRC0019E: Syntaktick\u00e1 anal\u00fdza t\u011bla odezvy se nezda\u0159ila."},
    {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: Do\u0161lo k probl\u00e9mu b\u011bhem vy\u010di\u0161t\u011bn\u00ed pam\u011bti."},
    {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1","EJPRC0003E: Nezn\u00e1m\u00e1 volba z p\u0159\u00edkazov\u00e9ho \u0159\u00e1dku: {0}"},
    {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0","EJPRC0008W: Ur\u010den\u00e1 ko\u0159enov\u00e1 slo\u017eka neexistuje, prob\u00edh\u00e1 pokus o pokra\u010dov\u00e1n\u00ed."},
    {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2","EJPRC0015W: Ignorov\u00e1n\u00ed nezn\u00e1m\u00e9 volby p\u0159\u00edkazov\u00e9ho \u0159\u00e1dku: {0} {1}"},
    {"WARN_CMDLN_LOG_STDERR_0","EJPRC0027W: Protokol byl zaps\u00e1n do standardn\u00ed chyby."},
    };
}
