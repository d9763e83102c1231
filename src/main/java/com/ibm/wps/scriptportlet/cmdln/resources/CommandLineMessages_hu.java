/*
 * Supplies the Hungarian texts for the command-line tool's error and warning messages. It holds
 * the same 39 keys as the Croatian bundle in this document, in the same order and with the same
 * leading message identifiers, so only the wording after each identifier differs.
 * ResourceBundle.getBundle picks this class for a Hungarian locale by the "_hu" suffix of its
 * name. ListResourceBundle then serves every lookup from the table that getContents returns.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Inherits getKeys and handleGetObject from ListResourceBundle, so the table is all that differs
 * between locale classes. A key missing here falls back along the parent chain that getBundle sets
 * up before any MissingResourceException is thrown.
 */
public class CommandLineMessages_hu extends ListResourceBundle {

    /**
     * Hands back the shared static table itself instead of a fresh array. ListResourceBundle reads
     * it once, on the first lookup, into a map that it keeps for later calls. A null key or value
     * in the table would surface there as a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The table is initialized with the class, before getContents can run. The {n} placeholders
     * name arguments by index rather than by where they sit, so a translation may move them within
     * its sentence. For example, ERROR_CMDLN_MISSING_ARG_2 called with two option names puts the
     * first wherever {0} stands and the second wherever {1} stands, even though the Hungarian
     * sentence is built differently from the Croatian one. The trailing digit of each key still
     * equals its placeholder count: WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2 uses {0} and {1},
     * and entries whose keys end in _0 take no arguments.
     */
    private static final Object[][] resources = {
        {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Az alkalmazás push művelete hitelesítési hiba miatt meghiúsult."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: A megadott {0} hitelesítéskezelőt nem sikerült létrehozni."},
        {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: A parancs legalább egy konfigurációs hibával meghiúsult.  Részletekért tekintse meg a naplót: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: A törzs tartalma nem érvényes JSON tartalom."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: A kiválasztott ügyfél szolgáltatót nem sikerült létrehozni."},
        {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: A parancs egy kivétel visszaadásával meghiúsult."},
        {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: A parancs legalább egy hibával meghiúsult.  Részletekért tekintse meg a naplót: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: A parancs egy kivétel visszaadásával meghiúsult.  Részletesebb információkért tekintse meg az sp-cmdln.log fájlt."},
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: A(z) {0} konfigurációs értéknek karaktersorozatok tömbjének kell lennie."},
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: A(z) {0} konfigurációs értéknek logikai kifejezésnek kell lennie."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: A konfigurációs fájl létezik, és a felülírás nem engedélyezett."},
        {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: A(z) {0} konfigurációs értéknek egész számnak kell lennie."},
        {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: A(z) {0} konfigurációs értéknek egy JSON objektumnak kell lennie."},
        {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: A(z) {0} konfigurációs értéknek egy karaktersorozatnak kell lennie."},
        {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: A(z) {0} konfigurációs értéknek egy URL címnek kell lennie."},
        {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: A(z) {0}, {1} és {2} közül csak az egyik adható meg tartalom feltöltésekor."},
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Hiba a következő konfigurációs fájl betöltésekor: {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Kivétel történt az archív tartalom naplózása közben.  Lehetséges, hogy a kibontott fájlok listája nem pontos."},
        {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Az objektum listázása legalább egy hibával meghiúsult."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Objektumok listázása meghiúsult.  Nem a várt törzs tartalom fogadása."},
        {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: A listaobjektum típusa vagy {0}, vagy pedig {1} kell legyen."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: A naplófájl inicializálása meghiúsult.  Naplózás a szabványos hibakimenetre."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Helytelenül képzett parancs: {0}"},
        {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: Tartalom feltöltésekor kötelező a(z) {0} és {1} együttes használata."},
        {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: A(z) {0}, {1} és {2} közül az egyiket meg kell adni tartalom feltöltésekor."},
        {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: A megadott fő HTML fájl nem található a gyökérmappában: {0}"},
        {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: A megadott előregyártott ZIP fájl nem létezik: {0}"},
        {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Az előregyártott ZIP fájl nem tartalmazza a megadott fő HTML fájlt: {0}"},
        {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Nem találhatók virtuális portál példányok."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Nem találhatók WCM projektek."},
        {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Az alkalmazás push művelete legalább egy hibával meghiúsult."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Az alkalmazás push művelete meghiúsult.  Nem a várt törzs tartalom fogadása."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: A tartalom feltöltéséhez egy előregyártott ZIP fájl vagy egy érvényes gyökérmappa szükséges."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Válasz törzsének értelmezése meghiúsult."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Probléma történt a memória kiürítése közben."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Ismeretlen parancssori paraméterek: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: A megadott gyökérmappa nem létezik; kísérlet a folytatásra."},
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Ismeretlen parancssori beállítás figyelmen kívül hagyása: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: A napló a szabványos hibakimenetre került kiírásra"}
    };
}
