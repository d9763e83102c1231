/*
 * Provides the Hungarian texts of the authentication messages as a ListResourceBundle, which
 * ResourceBundle.getBundle loads by its _hu suffix for locales whose language is hu. Message keys
 * map to texts in one static two-column table, and getContents is the only path through which
 * ListResourceBundle obtains that table. The pairs are read into an internal map on the first
 * lookup, and all later lookups are served from that map. Callers format the returned texts with
 * their own arguments, which replace the {0} and {1} placeholders.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle with message token pairs.
 */

public class AuthenticationMessages_hu extends ListResourceBundle

{

    /**

     * @see java.util.ListResourceBundle#getContents()

     */

    public Object[][] getContents()

    {

        // Hands back the same static array on every call, without copying it. The key set should
        // stay in step with the other language bundles of this family: a key missing here falls
        // through to the parent bundle that getBundle links, if there is one. Otherwise getString
        // throws MissingResourceException. Static initialization finishes before any instance can
        // call this method, so the table is always filled when it is returned.
        return resources;

    }



    /**
     * Rows are key and text pairs, and ListResourceBundle rejects a null key or value with
     * NullPointerException. If a key appears twice, the later row wins because it is stored last
     * in the lookup map. The digit after the last underscore in a key equals the count of
     * placeholders in its text. For example, MISSING_ACCESS_RIGHTS_ERROR_2 with arguments "jdoe"
     * and "delete" fills {0} with jdoe and {1} with delete. Keys ending in _0, such as
     * PASSWORD_INVALID_ERROR_0, carry no placeholder. Codes ending in W, as in EJPSD0039W and
     * EJPSD0033W, mark the two warning entries, and codes ending in E mark the errors.
     */
    private static final Object[][] resources = 

    { 

          { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: Az ActionIDSecurityHandler inicializálása nem sikerült a(z) {0} felhasználóhoz." }

        , { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: A(z) {0} hitelesítési szint nem állítható be hiányzó vagy hibás konfigurációs paraméterek miatt." }

        , { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: A(z) {0} hitelesítési szint nem létezik." }

        , { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: A(z) {0} hitelesítési szint ellenőrző nem inicializálható a következő hiba miatt: {1}." }

        , { "CONCURRENCY_ERROR_1", "EJPSD0027E: A(z) {0} felhasználó felhasználói adatai nem kerültek frissítésre többszörös bejelentkezés miatt." }

        , { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: A portál egy lejárt cookie-t kapott." }

        , { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: A megadott művelet nem kódolható: {0}." }

        , { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Már meg van személyesítve. Jelentkezzen ki, mielőtt másik felhasználót személyesítene meg." }

        , { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Hiba történt a portál munkamenet-védelmi ellenőrzés végrehajtása során." }

        , { "ERROR_IMPERSONATION_0", "EJPSD0046E: Hiba a felhasználó megszemélyesítése során." }

        , { "ERROR_NO_PERMISSION_0", "EJPSD0049E: Nem személyesítheti meg ezt a felhasználót." }

        , { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Kivétel történt." }

        , { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: A Markup attribútum nem található a CCPP profilban." }

        , { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: A MarkupName attribútumnak nincs megadott értéke a CCPP profilban." }

        , { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: Az eredeti felhasználó megkülönböztetett nevét nem sikerült lekérni." }

        , { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: A cookie tartalma nem kapcsolódik egy felismert tartalom sémához." }

        , { "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Érvénytelen végrehajtás hiba. Fejlesztői művelet végrehajtásának kísérlete történt éles módban. Kapcsoljon át fejlesztői módra." }

        , { "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: A(z) {0} megkülönböztetett nevű felhasználó portál JAAS bejelentkezése nem sikerült." }

        , { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: A(z) {0} felhasználó nem rendelkezik a(z) {1} művelet végrehajtásához szükséges jogokkal." }

        , { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Nem lehet visszakeresni a hívó tárgyát." }

        , { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: A beállítás hitelesítés konfigurációja nem határozza meg a szükséges hitelesítési szintet." }

        , { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Nincs tárgy beállítva a PortalLogin-ban." }

        , { "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: A WAS kérési URL cookie-ja nem található. Vagy a cookie-k nem engedélyezettek a használt böngészőben, vagy a kiszolgáló kisalkalmazás elérése közvetlen." }

        , { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Nem található WSCredential attribútum a tárgyban." }

        , { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Kivétel történt a(z) [{0}] felhasználó jelszavának ellenőrzése közben." }

        , { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: A jelszó érvénytelen." }

        , { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Rossz jelszó miatt nem sikerült hitelesíteni a(z) [{0}] felhasználót." }

        , { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Kivétel történt a preLogin művelet közben." }

        , { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Az aktuális VP tartományát nem lehet betölteni." }

        , { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Az Emlékezz rám cookie funkcionalitás le van tiltva, mivel meghiúsult az inicializálása a következő hiba miatt: {0}." }

        , { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: A(z) {0} Emlékezz rám cookie kezelőt nem lehetett inicializálni a hiányzó vagy hibás {1} konfigurációs paraméter miatt." }

        , { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: A(z) {0} erőforrás nem található." }

        , { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: A(z) {0} nem valósítja meg a szükséges {1} csatolót." }

        , { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: A(z) {0} szűrőt nem lehetett inicializálni a következő hiba miatt: {1}" }

        , { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: A kiszolgáló titok lekérése nem sikerült a J2C hitelesítési adat álnévből: {0}." }

        , { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: A(z) {0} felhasználói azonosítóval rendelkező felhasználó munkamenete túllépte az időkorlátot." }

        , { "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: A szekció időtúllépésének meghatározása hibát jelzett: {0}" }

        , { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: A beállítás hitelesítés le van tiltva, mert az inicializálás nem sikerült a következő hiba miatt: {0}." }

        , { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: A(z) {0} beállítás hitelesítés kezelő nem inicializálható a következő hiba miatt: {1}." }

        , { "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Egynél több felhasználó található [{0}] azonosítóval a felhasználói nyilvántartásban." }

        , { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Ismeretlen hiba történt a bejelentkezés közben ({0})." }

        , { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: A beállítás hitelesítés nem támogatja a(z) {0} erőforrás erőforrástípusát." }

        , { "USERID_INVALID_ERROR_1", "EJPSD0016E: A(z) {0} felhasználói azonosító érvénytelen." }

        , { "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: A(z) [{0}] felhasználó nem található a felhasználói nyilvántartásban." }

        , { "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Kivétel történt a(z) [{0}] felhasználó felhasználói nyilvántartásból való visszakeresése közben." }

        , { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Kivétel történt a felhasználó Subject attribútumának visszakeresése közben." }

        , { "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: A(z) {0} felhasználót nem sikerült hitelesíteni a WebSphere Application Server kiszolgálón." }

        , { "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Hiba történt az AppServer biztonsági szekciójának leállítási kísérlete közben." }

        , { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Nem kérhető le a felhasználó WSCredential attribútuma." }

    };

}
