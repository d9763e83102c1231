/*
 * Provides the Hungarian texts of the credential vault service's error messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle finds under the base name with the
 * _hu suffix for Hungarian locales. The bundle machinery calls getContents to fill a key-to-text
 * map, and later lookups by key return these strings; a key missing here falls through to the
 * parent bundle in the lookup chain, if there is one. Each key's trailing number gives how many
 * distinct placeholders its text takes. Each text begins with the same EJPSJ code that the French
 * bundle uses for that key, so logged errors can be correlated regardless of language.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Loaded by reflection from its fully qualified name, so renaming the class or its package, or
 * dropping the public modifier, stops getBundle from finding the Hungarian texts and makes it use
 * another candidate bundle or fail.
 */
public class VaultServiceMessages_hu extends ListResourceBundle {

    /**
     * Hands out the static array without copying it. ListResourceBundle builds its lookup from it
     * once and caches that lookup, so changing the array's contents after the first lookup would
     * not be seen by that bundle instance.
     */
    public Object[][] getContents() {
        // A key that appears twice would leave only one of its texts reachable, because the lookup
        // keeps one value per key.
        return resources;
    }

    /**
     * Rows are sorted by key in the same order as the French bundle, which makes a missing or
     * extra key easy to spot when comparing the two. The texts are MessageFormat patterns: {0} and
     * {1} are replaced in order by the caller's arguments, and escaped double quotes put literal
     * quote marks around an argument. INVALID_SYSTEMCRED_DN_1 uses {0} twice, so its one argument
     * fills both places. Non-ASCII letters are written as Unicode escapes; keep new texts in that
     * form so the file compiles the same under any source encoding.
     */
    private static final Object[][] resources = { { "ACCESS_NOT_ALLOWED_ERROR_0",
            "EJPSJ0001E: Jogosulatlan hozz\u00e1f\u00e9r\u00e9s." },
            { "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                    "EJPSJ0038E: Megpr\u00f3b\u00e1lt lek\u00e9rni egy passz\u00edv hiteles\u00edt\u00e9si adatot olyan hiteles\u00edt\u00e9si adatt\u00e1rb\u00f3l, amelyik akt\u00edvk\u00e9nt van megjel\u00f6lve." },
            { "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
                    "EJPSJ0039E: A hiteles\u00edt\u00e9si adatok titka nem k\u00E9rhet\u0151 le.",
            },
            {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: A(z) {0} szegmens nem l\u00E9tezik, a(z) {1} VaultSlot hiteles\u00edt\u00E9si adatai nem adhat\u00F3k hozz\u00E1."},
            {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: A rendszer nem tud hiteles\u00edt\u00E9si adatokat felvenni. Az er\u0151forr\u00E1s nem l\u00E9tezik."},
            {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: A hiteles\u00edt\u00E9si adatot nem lehet hozz\u00E1adni, a(z) {0} t\u00E1rol\u00F3t\u00EDpus csak olvashat\u00F3."},
            {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: A(z) {0} szegmens nem l\u00E9tezik, a(z) {1} VaultSlot hiteles\u00edt\u00E9si adatai nem t\u00F6r\u00F6lhet\u0151k."},
            {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: A hiteles\u00edt\u00E9si adatot nem lehet t\u00F6r\u00F6lni, a(z) {0} t\u00E1rol\u00F3t\u00EDpus csak olvashat\u00F3."},
            {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: A rendszer nem tal\u00E1lja a hiteles\u00edt\u00E9si adatokat (er\u0151forr\u00E1s: {0})."},
            {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: A hiteles\u00edt\u00E9si adatot nem lehet m\u00F3dos\u00EDtani, a(z) {0} t\u00E1rol\u00F3t\u00EDpus csak olvashat\u00F3."},
            {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: A(z) {0} szegmens nem l\u00E9tezik, a(z) {1} VaultSlot hiteles\u00edt\u00E9si adatai nem k\u00E9rhet\u0151k le."},            {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: A hiteles\u00edt\u00E9si objektum nem inicializ\u00E1lhat\u00F3."},
            {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Olyan hiteles\u00edt\u00E9si adatt\u00EDpust pr\u00F3b\u00E1lt meg lek\u00E9rni, amelyik nem kompat\u00EDbilis a hiteles\u00edt\u00E9si adatt\u00E1rral (userSecretType: {0})."},
            {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Az er\u0151forr\u00E1sn\u00E9v nem tartalmazhatja a(z) \"{0}\" karaktert."},
            {"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: A(z) \"{0}\" tulajdons\u00E1g \u00E9rv\u00E9nytelen. Gy\u0151z\u0151dj\u00F6n meg r\u00F3la, hogy a(z) \"{0}\" \u00E9rt\u00E9ke egy \u00E9rv\u00E9nyes felhaszn\u00E1l\u00F3 az adatt\u00E1r szolg\u00E1ltat\u00E1s tulajdons\u00E1gf\u00E1jlj\u00E1ban."},
            {"INVALID_VAULT_SLOT_1", "EJPSJ0021E: A(z) {0} t\u00E1rcella \u00E9rv\u00E9nytelen: felhaszn\u00E1l\u00F3 \u00E1ltal kezelt, de nincs vele t\u00E1rs\u00EDtott felhaszn\u00E1l\u00F3."},
            {"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: A t\u00E1rcella kulcs nem tartalmazhatja  (z) \"{0}\" karaktert."},
            {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0002E: A rendszer nem adott hiteles\u00edt\u00E9si adatokat. DBMS kiv\u00E9tel nem t\u00F6rt\u00E9nt."},
            {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: A rendszer nem tal\u00E1lja a hiteles\u00edt\u00E9si adatokat. DBMS kiv\u00E9tel nem t\u00F6rt\u00E9nt."},
            {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0008E: A rendszer nem adott hozz\u00E1 er\u0151forr\u00E1st. DBMS kiv\u00E9tel nem t\u00F6rt\u00E9nt."},
            {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: A rendszer nem tal\u00E1lja az er\u0151forr\u00E1st. DBMS kiv\u00E9tel nem t\u00F6rt\u00E9nt."},
            {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Egy port\u00E1l kisalkalmaz\u00E1s saj\u00E1t hiteles\u00edt\u00E9si adatait port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1nyazonos\u00EDt\u00F3 megad\u00E1sa n\u00E9lk\u00FCl pr\u00F3b\u00E1lta meg lek\u00E9rni."},
            {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Az er\u0151forr\u00E1s ({0}) m\u00E1r l\u00E9tezik."},
            {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: A k\u00F6vetkez\u0151 er\u0151forr\u00E1s nem l\u00E9tezik: {0}"},
            {"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: A(z) {0} titokt\u00EDpus nem t\u00E1mogatott."},
            {"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: A megadott {0} azonos\u00EDt\u00F3j\u00FA szegmens nem l\u00E9tezik."},
            {"SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: A(z) ({0}) cella m\u00E1r l\u00E9tezik."},
            {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: A(z) {0} er\u0151forr\u00E1s nem l\u00E9tezik a t\u00E1rol\u00F3ban. A t\u00E1rcella nem hozhat\u00F3 l\u00E9tre."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt a hiteles\u00edt\u00E9si adatok hozz\u00E1ad\u00E1sakor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt az er\u0151forr\u00E1s ellen\u0151rz\u00E9sekor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt az er\u0151forr\u00E1sok l\u00E9trehoz\u00E1sakor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt, amikor megpr\u00F3b\u00E1lta t\u00F6r\u00F6lni a hiteles\u00edt\u00E9si adatokat."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt az er\u0151forr\u00E1s t\u00F6rl\u00E9s\u00E9nek megk\u00EDs\u00E9rl\u00E9sekor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt a hiteles\u00edt\u00E9si adatok m\u00F3dos\u00EDt\u00E1sakor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt a hiteles\u00edt\u00E9si adatok lek\u00E9r\u00E9sekor."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: SQL kiv\u00E9tel t\u00F6rt\u00E9nt az er\u0151forr\u00E1s lista lek\u00E9r\u00E9sekor."},
            {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Egy felhaszn\u00E1l\u00F3 hiteles\u00edt\u00E9si adatait felhaszn\u00E1l\u00F3i azonos\u00EDt\u00F3 megad\u00E1sa n\u00E9lk\u00FCl pr\u00F3b\u00E1lta meg lek\u00E9rni."},
            {"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: A(z) {0} t\u00EDpus\u00FA t\u00E1rol\u00F3 adapter nem l\u00E9tezik."} };

}
