/*
 * Supplies the Croatian texts for the command-line tool's error and warning messages as a fixed
 * key-to-text table that the standard ListResourceBundle machinery serves. The bundle reads the
 * table through getContents when a message is first looked up, so lookups need no other setup. The
 * "_hr" suffix on the class name is what ResourceBundle.getBundle matches against a Croatian
 * locale when it searches for a bundle class.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * A key absent here is looked up in the parent bundle that ResourceBundle.getBundle links in, and
 * a MissingResourceException follows only if no bundle in that chain has it. getBundle
 * instantiates the class through a public no-argument constructor, which the implicit default
 * constructor provides.
 */
public class CommandLineMessages_hr extends ListResourceBundle {

    /**
     * Returns the same static array on every call rather than building a new one, so all instances
     * share one table. ListResourceBundle turns it into its lookup map the first time a key is
     * requested, and throws NullPointerException at that point if any key or value in it is null.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Being static, the table is filled when the class initializes, before any instance can call
     * getContents, so declaring it after the method is harmless. Every entry keeps three rules.
     * The key's trailing digit equals the count of {n} placeholders in its text:
     * ERROR_CMDLN_CONFLICTING_ARGS_3 holds {0}, {1} and {2}, while ERROR_CMDLN_NO_VPS_0 holds
     * none. Each text opens with an identifier ending in E for ERROR keys or W for WARN and
     * WARNING keys. Keys are unique and sorted ascending, an order that has no effect on lookup
     * because the bundle hashes them.
     */
    private static final Object[][] resources = {
        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Aplikacijski push nije uspio zbog neuspješne provjere identiteta."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Specificirani rukovatelj provjere identiteta {0} nije se mogao kreirati."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Naredba nije uspjela uz jednu ili više grešaka konfiguracije.  Pogledajte dnevnik za više detalja: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Sadržaj tijela nije važeći JSON."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Izabrani pružatelj klijenta nije se mogao kreirati."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Naredba nije uspjela uz izuzetak."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Naredba nije uspjela uz jednu ili više grešaka.  Pogledajte dnevnik za više detalja: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Naredba nije uspjela uz izuzetak.  Pogledajte sp-cmdln.log datoteku za informacije o greški koje sadrže bolji opis."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Konfiguracijska vrijednost {0} mora biti matrica znakovnih nizova."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: Konfiguracijska vrijednost {0} mora biti Booleova vrijednost."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Konfiguracijska datoteka postoji i nije dozvoljeno pregaziti ju."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: Konfiguracijska vrijednost {0} mora biti cijeli broj."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: Konfiguracijska vrijednost {0} mora biti JSON objekt."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: Konfiguracijska vrijednost {0} mora biti znakovni niz."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: Konfiguracijska vrijednost {0} mora biti URL."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Samo jedan od {0}, {1} ili {2} smije se navesti kada se radi push sadržaja."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Greška kod učitavanja konfiguracijske datoteke {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Izuzetak tijekom zapisivanja sadržaja arhive.  Lista izdvojenih datoteka možda nije ispravna."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Lista objekata nije uspjela uz jednu ili više grešaka."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Lista objekta nije uspjela.  Nije primljen očekivani sadržaj tijela."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Tip objekta lista mora biti ili {0} ili {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Inicijalizacija datoteka dnevnika nije uspjela.  Zapisuje se standardna greška."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Neispravna naredba: {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} se mora koristiti u kombinaciji sa {1} kada se radi push sadržaja."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Jedan od {0}, {1} ili {2} mora biti naveden kada se radi push sadržaja."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Navedena HTML datoteka ne postoji u root folderu: {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Navedena predizgrađena ZIP datoteka ne postoji: {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Predizgrađena ZIP datoteka ne sadrži navedenu glavnu HTML datoteku: {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Instance virtualnog portala nisu nađene."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: WCM projekti nisu nađeni."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Push aplikacije nije uspio uz jednu ili više grešaka."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Aplikacijski push nije uspio.  Nije primljen očekivani sadržaj tijela."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Push sadržaja zahtijeva predizgrađeni ZIP ili važeći root folder."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Sintaktička analiza tijela nije uspjela."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Dogodio se problem tijekom čišćenja memorije."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Neprepoznatljive opcije reda za naredbe: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Navedeni root folder ne postoji, pokušava se nastavak."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Zanemaruju se neprepoznata opcije reda za naredbe: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: U dnevnik je zapisana standardna greška."}
    };
}
