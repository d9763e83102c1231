/*
 * Provides the Slovenian texts for the command-line tool's errors and warnings, under the same
 * message keys as the Slovak and Swedish tables. When getBundle is asked for a Slovenian locale it
 * resolves this class from the base name plus _sl, and lookups for keys absent here continue in
 * the parent bundle. On the first request ListResourceBundle pulls the pairs once through
 * getContents into an internal map. All later getString or getObject calls are answered from that
 * map without touching the array again.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Must remain a public class with the compiler-supplied no-argument constructor, since getBundle
 * derives the class name from base name and locale and instantiates it reflectively. A different
 * name, package or constructor signature means Slovenian requests no longer reach this table.
 */
public class CommandLineMessages_sl extends ListResourceBundle {

    /**
     * Returns the one static array itself, not a copy, so the same rows are shared by every caller
     * and any write into them is seen by all. Making the method public, where ListResourceBundle
     * declares it protected, is a legal widening that lets any class read the pairs directly.
     */
    @Override
    public Object[][] getContents() {
        // The array is assigned during class initialisation, which completes before any instance
        // exists. So although the field is declared further down, this method cannot observe it
        // unset.
        return resources;
    }

    /**
     * Rows are key and text pairs, and neither may be null or the first lookup throws
     * NullPointerException. Key suffixes give the placeholder count: ERROR_CMDLN_MISSING_ARG_2
     * uses {0} and {1}, while ERROR_CMDLN_AUTHN_HANDLER_1 uses only {0}. Each text begins with the
     * EJPRC identifier that the Slovak and Swedish tables pair with the same key, ending in E for
     * ERROR keys and W for WARN or WARNING ones. Alphabetical order only helps reading, because
     * lookups go by exact key through the map, so a key spelled differently by a caller is simply
     * not found. Lines joined with + compile to one constant string.
     */
    private static final Object[][] resources = {
            {
                    "ERROR_CMDLN_AUTHN_FAILURE_0",
                    "EJPRC0001E: Potiskanje aplikacije je ni uspelo zaradi napake pri overjanju."
            },
            {
                    "ERROR_CMDLN_AUTHN_HANDLER_1",
                    "EJPRC0017E: Podanega nadzornika overjanja {0} ni bilo mogoče izdelati."
            },
            {
                    "ERROR_CMDLN_BAD_CONFIG_1",
                    "EJPRC0005E: Ukaz ni uspel zaradi ene ali več konfiguracijskih napak.  "
                            + "Za podrobnosti glejte dnevnik: ({0})."
            },
            {
                    "ERROR_CMDLN_BODY_INVALID_JSON_0",
                    "EJPRC0029E: Vsebina telesa ni veljaven JSON."
            },
            {
                    "ERROR_CMDLN_CLIENT_PROVIDER_0",
                    "EJPRC0018E: Izbranega odjemalskega ponudnika ni mogoče izdelati."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_0",
                    "EJPRC0006E: Ukaz ni uspel zaradi izjemnega stanja."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_1",
                    "EJPRC0004E: Ukaz ni uspel zaradi ene ali več napak.  "
                            + "Za podrobnosti glejte dnevnik: ({0})."
            },
            {
                    "ERROR_CMDLN_CMD_FAILED_LOG_0",
                    "EJPRC0007E: Ukaz ni uspel zaradi izjemnega stanja.  "
                            + "Dodatne informacije o napaki boste našli v datoteki sp-cmdln.log."
            },
            {
                    "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1",
                    "EJPRC0009E: Konfiguracijska vrednost {0} mora biti indeksirano polje nizov."
            },
            {
                    "ERROR_CMDLN_CONFIG_BOOLEAN_1",
                    "EJPRC0010E: Konfiguracijska vrednost {0} mora biti logična vrednost."
            },
            {
                    "ERROR_CMDLN_CONFIG_EXISTS_0",
                    "EJPRC0016E: Konfiguracijska datoteka obstaja in prepis ni dovoljen."
            },
            {
                    "ERROR_CMDLN_CONFIG_INTEGER_1",
                    "EJPRC0011E: Konfiguracijska vrednost {0} mora biti celo število."
            },
            {
                    "ERROR_CMDLN_CONFIG_JSON_1",
                    "EJPRC0012E: Konfiguracijska vrednost {0} mora biti objekt JSON."
            },
            {
                    "ERROR_CMDLN_CONFIG_STRING_1",
                    "EJPRC0013E: Konfiguracijska vrednost {0} mora biti niz."
            },
            {
                    "ERROR_CMDLN_CONFIG_URL_1",
                    "EJPRC0014E: Konfiguracijska vrednost {0} mora biti URL."
            },
            {
                    "ERROR_CMDLN_CONFLICTING_ARGS_3",
                    "EJPRC0036E: Pri potiskanju vsebine je lahko podano samo eno od naslednjega: {0}, {1} ali {2}"
            },
            {
                    "ERROR_CMDLN_ERROR_LOADING_CONFIG_1",
                    "EJPRC0039E: Napaka pri nalaganju konfiguracijske datoteke {0}"
            },
            {
                    "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0",
                    "EJPRC0025E: Med beleženjem arhivske vsebine je prišlo do izjemnega stanja.  "
                            + "Seznam ekstrahiranih datotek lahko ni natančen."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_0",
                    "EJPRC0021E: Seznam objektov ni uspel zaradi ene ali več napak."
            },
            {
                    "ERROR_CMDLN_LIST_FAILED_BODY_0",
                    "EJPRC0022E: Seznam objektov ni uspel.  Sistem ni prejel pričakovane vsebine telesa."
            },
            {
                    "ERROR_CMDLN_LIST_TYPE_2",
                    "EJPRC0020E: Tip objekta seznama mora biti {0} ali {1}."
            },
            {
                    "ERROR_CMDLN_LOG_INIT_FAILED_0",
                    "EJPRC0026E: Inicializacija datoteke dnevnika ni uspela.  Beleženje v standardno napako."
            },
            {
                    "ERROR_CMDLN_MALFORMED_COMMAND_1",
                    "EJPRC0002E: Nepravilno oblikovan ukaz: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_2",
                    "EJPRC0037E: Ko potiskate vsebino, morate {0} uporabljati skupaj z: {1}."
            },
            {
                    "ERROR_CMDLN_MISSING_ARG_3",
                    "EJPRC0035E: Pri potiskanju vsebine mora biti podano eno od naslednjega: {0}, {1} ali {2}"
            },
            {
                    "ERROR_CMDLN_MISSING_HTML_1",
                    "EJPRC0032E: Podana glavna datoteka HTML ne obstaja v korenski mapi: {0}"
            },
            {
                    "ERROR_CMDLN_MISSING_ZIP_1",
                    "EJPRC0033E: Podana prehodno zgrajena datoteka ZIP ne obstaja: {0}"
            },
            {
                    "ERROR_CMDLN_NO_HTML_ZIP_1",
                    "EJPRC0034E: Predhodno zgrajena datoteka ZIP ne vsebuje podane glavne datoteke HTML: {0}"
            },
            {
                    "ERROR_CMDLN_NO_VPS_0",
                    "EJPRC0023E: Najti ni mogoče nobenega primerka navideznega portala."
            },
            {
                    "ERROR_CMDLN_NO_WCM_PROJECTS_0",
                    "EJPRC0024E: Najti ni mogoče nobenega projekta WCM."
            },
            {
                    "ERROR_CMDLN_PUSH_FAILED_0",
                    "EJPRC0028E: Potiskanje aplikacije ni uspelo zaradi ene ali več napak."
            },
            {
                    "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0",
                    "EJPRC0030E: Potiskanje aplikacije ni uspelo.  Sistem ni prejel pričakovane vsebine telesa."
            },
            {
                    "ERROR_CMDLN_PUSH_REQUIRES_APP_0",
                    "EJPRC0031E: Potiskanje vsebine zahteva predhodno zgrajeno datoteko ZIP ali veljavno korensko mapo."
            },
            {
                    "ERROR_CMDLN_RESPONSE_PARSE_0",
                    "EJPRC0019E: Razčlenjevanje telesa odgovora ni uspelo."
            },
            {
                    "ERROR_CMDLN_UNHANDLED_DISPOSAL_0",
                    "EJPRC0038E: Med čiščenjem pomnilnika je prišlo do težave."
            },
            {
                    "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1",
                    "EJPRC0003E: Neznane možnosti ukazne vrstice: {0}"
            },
            {
                    "WARNING_CMDLN_INVALID_ROOT_FOLDER_0",
                    "EJPRC0008W: Podana korenska mapa ne obstaja; sistem poskuša nadaljevati."
            },
            {
                    "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2",
                    "EJPRC0015W: Prezrtje neznane možnosti ukazne vrstice: {0} {1}"
            },
            {
                    "WARN_CMDLN_LOG_STDERR_0",
                    "EJPRC0027W: Dnevnik je bil zapisan v standardno napako."
            }
    };
}
