/*
 * Supplies the Czech texts for the same authentication message keys as a ListResourceBundle that
 * ResourceBundle.getBundle chooses for a Czech locale. getContents hands over the key/text table
 * once, when the bundle loads, and later lookups go through the bundle's own key map, falling back
 * to the parent bundle for any key missing here. Each text begins with a message id ending in E or
 * W, and the number at the end of each key matches how many placeholders such as {0} and {1} its
 * text holds.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * The _cs suffix in the class name is what links this bundle to the Czech locale during
 * getBundle's search, so renaming it breaks the lookup.
 */
public class AuthenticationMessages_cs extends ListResourceBundle {

    /**
     * This returns the shared static table itself. ListResourceBundle reads it only while building
     * its lookup, so callers should not change it.
     */
    @Override
    public Object[][] getContents() {
        // The field is declared below this method, but it is static and set when the class
        // initializes, so it is filled before any call arrives.
        return resources;
    }

    private static final Object[][] resources = {      
        {"CONCURRENCY_ERROR_1",
         "EJPSD0027E: Data u\u017eivatele {0} nebyla aktualizov\u00e1na kv\u016fli v\u00edce p\u0159ihl\u00e1\u0161en\u00edm."},
        {"REALM_RETRIEVAL_FAILED_ERROR_0",
         "EJPSD0014E: Nelze na\u010d\u00edst sf\u00e9ru pro aktu\u00e1ln\u00ed VP."},
        {"EXCEPTION_OCCURRED_ERROR_0",
         "EJPSD0024E: Do\u0161lo k v\u00fdjimce."},
        {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
         "EJPSD0012E: Nebyl nalezen markup v profilu CCPP."},
        {"INVALID_EXECUTION_ERROR_0",
         "EJPSD0022E: Chyba neplatn\u00e9ho proveden\u00ed. Pokus o proveden\u00ed v\u00fdvojov\u00e9 operace v provozn\u00edm re\u017eimu. P\u0159epn\u011bte do v\u00fdvojov\u00e9ho re\u017eimu."},
        {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
         "EJPSD0021E: Pro p\u0159ihl\u00e1\u0161en\u00ed PortalLogin nebyl nastaven \u017e\u00e1dn\u00fd p\u0159edm\u011bt."},
        {"NO_CALLER_SUBJECT_ERROR_0",
         "EJPSD0002E: Nezda\u0159ilo se na\u010dten\u00ed p\u0159edm\u011btu volaj\u00edc\u00edho."},         
        {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
         "EJPSD0010E: Do\u0161lo k v\u00fdjimce p\u0159i kontrole hesla pro U\u017eivatele [{0}]."},
        {"PASSWORD_INVALID_ERROR_0",
         "EJPSD0017E: Heslo nen\u00ed platn\u00e9."},
        {"IDENTIFIER_NOT_SET_ERROR_0",
         "EJPSD0013E: N\u00e1zev MarkupName neur\u010dil hodnotu v profilu CCPP."},
        {"USERID_INVALID_ERROR_1",
         "EJPSD0016E: ID u\u017eivatele {0} je neplatn\u00e9."},
        {"USER_NOT_RETRIEVED_ERROR_1",
         "EJPSD0008E: Do\u0161lo k v\u00fdjimce p\u0159i na\u010d\u00edt\u00e1n\u00ed u\u017eivatele [{0}] z registru u\u017eivatel\u016f."},
        {"WAS_LOGOUT_FAILED_ERROR_0",
         "EJPSD0023E: Chyba p\u0159i pokusu o ukon\u010den\u00ed zabezpe\u010den\u00e9 relace AppServer."},
        {"SESION_TIMED_OUT_ERROR_1",
         "EJPSD0018E: Relace u\u017eivatele s ID u\u017eivatele {0}"
         + " vypr\u0161ela."},
        {"WSCREDENTIAL_RETRIEVE_ERROR_0",
         "EJPSD0003E: Vyhled\u00e1n\u00ed u\u017eivatelsk\u00e9ho pov\u011b\u0159en\u00ed WSCredential se nezda\u0159ilo."},
        {"USER_NOT_FOUND_ERROR_1",
         "EJPSD0007E: U\u017eivatel [{0}] nebyl nalezen v registru u\u017eivatel\u016f."},
        {"TOO_MANY_USER_FOUND_ERROR_1",
         "EJPSD0006E: V registru u\u017eivatel\u016f bylo nalezeno v\u00edce u\u017eivatel\u016f s ID [{0}]."},
        {"JAAS_LOGIN_FAILED_ERROR_1",
         "EJPSD0005E: P\u0159ihl\u00e1\u0161en\u00ed port\u00e1lu JAAS se nezda\u0159ilo u u\u017eivatele s DN {0}."},
        {"NO_WSCREDENTIAL_EXISTS_ERROR_0",
         "EJPSD0004E: V p\u0159edm\u011btu nebyl nalezen \u017e\u00e1dn\u00fd WSCredential."},
        {"PASSWORD_WRONG_ERROR_1",
         "EJPSD0009E: Ov\u011b\u0159ov\u00e1n\u00ed se nezda\u0159ilo kv\u016fli chybn\u00e9mu heslu pro u\u017eivatele [{0}]."},
        {"PRE_LOGIN_FAILED_ERROR_0",
         "EJPSD0015E: Do\u0161lo k v\u00fdjimce p\u0159i p\u0159edb\u011b\u017en\u00e9m p\u0159ipojen\u00ed."},
        {"USER_SUBJECT_RETRIEVE_ERROR_0",
         "EJPSD0011E: Do\u0161lo k v\u00fdjimce p\u0159i na\u010d\u00edt\u00e1n\u00ed P\u0159edm\u011btu u\u017eivatele."},
        {"WAS_AUTHENTICATION_FAILED_ERROR_1",
         "EJPSD0001E: Ov\u011b\u0159ov\u00e1n\u00ed s aplika\u010dn\u00edm serverem WebSphere Application Server u u\u017eivatele {0} se nezda\u0159ila."},
        {"NO_WAS_REQ_COOKIE_SET_ERROR_0",
         "EJPSD0020E: Soubor cookie po\u017eadavku serveru WAS na adresu URL nebyl nalezen. "
         + "Bu\u010f nejsou povoleny soubory cookie v pou\u017e\u00edvan\u00e9m prohl\u00ed\u017ee\u010di, nebo "
         + "se k servletu p\u0159istupuje p\u0159\u00edmo."},
        {"UNKNOWN_ERROR_OCCURED_ERROR_1",
         "EJPSD0019E: Do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b v pr\u016fb\u011bhu p\u0159ipojov\u00e1n\u00ed {0}."},        
        {"ENCODE_ACTION_ID_ERROR_1",
         "EJPSD0026E: Danou akci nelze zak\u00f3dovat: {0}."},
        {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
         "EJPSD0025E: ActionIDSecurityHandler nebylo mo\u017en\u00e9 pro u\u017eivatele {0} inicializovat."},
        {"SECURITY_FILTER_INIT_ERROR_2",
         "EJPSD0028E: Filtr {0} nelze inicializovat kv\u016fli chyb\u011b: {1}"},
        {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
         "EJPSD0029E: Filtr {0} neimplementuje po\u017eadovan\u00e9 rozhran\u00ed {1}."},               
        {"SESSION_TIMEOUT_DETERMINATION_ERROR_1", 
         "EJPSD0030E: Ur\u010den\u00ed \u010dasov\u00e9ho limitu relace skon\u010dilo chybou: {0}"},
        {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
         "EJPSD0031E: Kv\u016fli chyb\u011bj\u00edc\u00edm \u010di chybn\u00fdm parametr\u016fm konfigurace nelze nastavit \u00farove\u0148 ov\u011b\u0159en\u00ed {0}."},
        {"MISSING_ACCESS_RIGHTS_ERROR_2",
         "EJPSD0032E: U\u017eivatel {0} nem\u00e1 opr\u00e1vn\u011bn\u00ed nezbytn\u00e1 k proveden\u00ed akce {1}."},         
        {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
         "EJPSD0033W: P\u0159\u00edr\u016fstkov\u00e9 ov\u011b\u0159en\u00ed je zak\u00e1z\u00e1no, proto\u017ee se nezda\u0159ila inicializace "
         + "kv\u016fli t\u00e9to chyb\u011b: {0}."},        
        {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
         "EJPSD0034E: P\u0159\u00edr\u016fstkov\u00e9 ov\u011b\u0159ov\u00e1n\u00ed nepodporuje typ prost\u0159edku vykazovan\u00fd prost\u0159edkem {0}."},
        {"RESOURCE_NOT_FOUND_ERROR_1",
         "EJPSD0035E: Prost\u0159edek {0} nelze nal\u00e9zt."},
        {"AUTH_LEVEL_NOT_FOUND_ERROR_1",
         "EJPSD0036E: \u00darove\u0148 ov\u011b\u0159ov\u00e1n\u00ed {0} neexistuje."},
        {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
         "EJPSD0037E: Nelze inicializovat verifik\u00e1tor \u00farovn\u011b ov\u011b\u0159ov\u00e1n\u00ed {0} kv\u016fli chyb\u011b: {1}."},        
        {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
         "EJPSD0038E: Nelze prov\u00e9st inicializaci obslu\u017en\u00e9 rutiny ov\u011b\u0159ov\u00e1n\u00ed {0} kv\u016fli chyb\u011b: {1}."},
        {"REMEMBER_ME_FORCED_DISABLE_WARN_1",
         "EJPSD0039W: Funkce zapamatov\u00e1n\u00ed pou\u017eit\u00edm souboru cookie je zak\u00e1z\u00e1na, proto\u017ee "
         + "inicializace se nezda\u0159ila kv\u016fli t\u00e9to chyb\u011b: {0}."},
        {"INVALID_COOKIE_CONTENT_ERROR_0",
         "EJPSD0040E: Obsah souboru cookie neodpov\u00edd\u00e1 uzn\u00e1van\u00e9mu sch\u00e9matu obsahu."},
        {"COOKIE_TIMEOUT_ERROR_0",
         "EJPSD0041E: Souboru cookie p\u0159ijat\u00e9mu port\u00e1lem vypr\u0161ela platnost."},
        {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
         "EJPSD0042E: Nelze prov\u00e9st inicializaci obslu\u017en\u00e9 rutiny zapamatov\u00e1n\u00ed identity s pou\u017eit\u00edm souboru "
         +"cookie {0} kv\u016fli chyb\u011bj\u00edc\u00edmu nebo chybn\u00e9mu konfigura\u010dn\u00edmu parametru {1}."},
        {"SERVER_SECRET_IS_NULL_ERROR_1",
        "EJPSD0043E: Utajen\u00fd \u00fadaj serveru nelze na\u010d\u00edst z aliasu ov\u011b\u0159ovac\u00edch dat J2C {0}."},
        {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: Konfigurace p\u0159\u00edr\u016fstkov\u00e9ho ov\u011b\u0159ov\u00e1n\u00ed nedefinuje nezbytnou \u00farove\u0148 ov\u011b\u0159en\u00ed."},
        {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: P\u0159i prov\u00e1d\u011bn\u00ed kontroly ochrany relace port\u00e1lu do\u0161lo k chyb\u011b."},
        {"ERROR_IMPERSONATION_0","EJPSD0046E: Chyba p\u0159i zosobn\u011bn\u00ed (impersonizace) u\u017eivatele."},
        {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0","EJPSD0047E: DN p\u016fvodn\u00edho u\u017eivatele nelze na\u010d\u00edst."},
        {"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: Pro v\u00e1s ji\u017e bylo zosobn\u011bn\u00ed provedeno. P\u0159ed zosobn\u011bn\u00edm jin\u00e9ho u\u017eivatele se odhlaste."},
        {"ERROR_NO_PERMISSION_0","EJPSD0049E: Nem\u00e1te opr\u00e1vn\u011bn\u00ed k zosobn\u011bn\u00ed tohoto u\u017eivatele."},
    };
}
