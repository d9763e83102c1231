/*
 * Supplies the Slovak texts for the portal authentication messages as a fixed table of key and
 * text pairs. The table is a static array built when the class is initialized, and getContents
 * hands that array to ListResourceBundle, which reads it on the first lookup and answers later
 * getString calls by key. Each text starts with an EJPSD message ID whose last letter is E for
 * errors or W for the two WARN keys. Texts with {0} or {1} slots expect the caller to supply
 * arguments in MessageFormat style.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale is Slovak, because its name
 * is the base name plus the _sk suffix. A key that is not in this table is looked up in the parent
 * bundle of the lookup chain, and getString throws MissingResourceException if no bundle in the
 * chain has it. The class declares no constructor, so getBundle creates it through the implicit
 * public no-argument constructor, which must stay available for loading to work.
 */
public class AuthenticationMessages_sk extends ListResourceBundle
{

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, the same array on each call, without making a
        // copy. ListResourceBundle calls this method lazily when the first key is requested and
        // copies the pairs into its own map, so changes to the array after that first lookup are
        // not seen by the bundle. If two rows used the same key, the later row would replace the
        // earlier one in that map.
        return resources;
    }

    private static final Object[][] resources =
    {
    { "WAS_AUTHENTICATION_FAILED_ERROR_1",
                    "EJPSD0001E: Autentifik\u00E1cia proti syst\u00E9mu WebSphere Application Server pre u\u017E\u00EDvate\u013Ea {0} nebola \u00FAspe\u0161n\u00E1." },
            { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Ne\u00FAspe\u0161n\u00E9 obnovenie predmetu volania." },
            { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Ne\u00FAspe\u0161n\u00E9 obnovenie u\u017E\u00EDvate\u013Esk\u00FDch splnomocnen\u00ED WSCredential." },
            { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: V predmete sa nena\u0161li \u017Eiadne WSCredential." },
            { "JAAS_LOGIN_FAILED_ERROR_1",
                    "EJPSD0005E: Ne\u00FAspe\u0161n\u00E9 prihl\u00E1senie do port\u00E1lu JAAS pre u\u017E\u00EDvate\u013Ea s DN {0}." },
            { "TOO_MANY_USER_FOUND_ERROR_1",
                    "EJPSD0006E: V registri u\u017E\u00EDvate\u013Eov sa na\u0161lo viac u\u017E\u00EDvate\u013Eov s ID [{0}]." },
            { "USER_NOT_FOUND_ERROR_1",
                    "EJPSD0007E: U\u017E\u00EDvate\u013E [{0}] nebol n\u00E1jden\u00FD v registri u\u017E\u00EDvate\u013Eov." },
            { "USER_NOT_RETRIEVED_ERROR_1",
                    "EJPSD0008E: Po\u010Das z\u00EDskavania u\u017E\u00EDvate\u013Ea [{0}] z registra u\u017E\u00EDvate\u013Eov nastala v\u00FDnimka." },
            { "PASSWORD_WRONG_ERROR_1",
                    "EJPSD0009E: Ne\u00FAspe\u0161n\u00E1 autentifik\u00E1cia v d\u00F4sledku nespr\u00E1vneho hesla pre u\u017E\u00EDvate\u013Ea [{0}]." },
            { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
                    "EJPSD0010E: Po\u010das kontroly hesla pre u\u017E\u00EDvate\u013Ea [{0}] nastala v\u00FDnimka." },
            { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Po\u010das z\u00EDskavania predmetu u\u017E\u00EDvate\u013Ea nastala v\u00FDnimka." },
            { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Ozna\u010Denie v profile CCPP nebolo n\u00E1jden\u00E9." },
            { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: N\u00E1zov ozna\u010Denia nem\u00E1 zadan\u00FA hodnotu v profile CCPP." },
            { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Oblas\u0165 nebolo mo\u017En\u00E9 zavies\u0165 pre aktu\u00E1lny VP." },
            { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Nastala v\u00FDnimka po\u010das vykon\u00E1vania preLogin." },
            { "USERID_INVALID_ERROR_1", "EJPSD0016E: ID u\u017E\u00EDvate\u013Ea {0} je neplatn\u00E9." },
            { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Heslo je neplatn\u00E9." },
            { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: \u010Cas rel\u00E1cie u\u017E\u00EDvate\u013Ea s ID {0} uplynul." },
            { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Nastala nezn\u00E1ma chyba po\u010das prihl\u00E1senia {0}." },
            { "NO_WAS_REQ_COOKIE_SET_ERROR_0",
                    "EJPSD0020E: Cookie po\u017Eiadavky na URL servera WAS nebol n\u00E1jden\u00FD. V pou\u017Eitom prehliada\u010Di nie s\u00FA povolen\u00E9 s\u00FAbory cookie, alebo k servletu sa pristupuje priamo." },
            { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
                    "EJPSD0021E: Nebol zadan\u00FD predmet pre prihl\u00E1senie sa do port\u00E1lu." },
            { "INVALID_EXECUTION_ERROR_0",
                    "EJPSD0022E: Chyba, neplatn\u00E9 spustenie. Pokus o vykonanie v\u00FDvojovej akcie po\u010das produk\u010Dn\u00E9ho re\u017Eimu. Prepnite do v\u00FDvojov\u00E9ho re\u017Eimu." },
            { "WAS_LOGOUT_FAILED_ERROR_0",
                    "EJPSD0023E: Chyba po\u010das pokusu o ukon\u010Denie bezpe\u010Dnostnej rel\u00E1cie aplika\u010Dn\u00E9ho servera." },
            { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Nastala v\u00FDnimka." },
            { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
                    "EJPSD0025E: Nebolo mo\u017En\u00E9 inicializova\u0165 identifik\u00E1tor ActionIDSecurityHandler pre u\u017E\u00EDvate\u013Ea {0}." },
            { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Dan\u00E1 akcia nem\u00F4\u017Ee by\u0165 k\u00F3dovan\u00E1: {0}." },
            { "CONCURRENCY_ERROR_1",
                    "EJPSD0027E: U\u017E\u00EDvate\u013Esk\u00E9 \u00FAdaje pre u\u017E\u00EDvate\u013Ea {0} neboli aktualizovan\u00E9 kv\u00F4li viacn\u00E1sobn\u00FDm prihl\u00E1seniam." },
            { "SECURITY_FILTER_INIT_ERROR_2",
                    "EJPSD0028E: Filter {0} nebolo mo\u017En\u00E9 inicializova\u0165 kv\u00F4li chybe: {1}" },
            { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
                    "EJPSD0029E: Filter {0} neimplementuje potrebn\u00E9 rozhranie {1}." },
            { "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
                    "EJPSD0030E: Zis\u0165ovanie uplynutie vyhraden\u00E9ho \u010Dasu rel\u00E1cie vyhodilo chybu: {0}" },
            { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
                    "EJPSD0031E: Nebolo mo\u017En\u00E9 nastavi\u0165 \u00FArove\u0148 autentifik\u00E1cie {0} kv\u00F4li ch\u00FDbaj\u00FAcim alebo chybn\u00FDm konfigura\u010Dn\u00FDm parametrom." },
            { "MISSING_ACCESS_RIGHTS_ERROR_2",
                    "EJPSD0032E: U\u017E\u00EDvate\u013E {0} nem\u00E1 potrebn\u00E9 pr\u00E1va na vykonanie akcie {1}." },
            { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
                    "EJPSD0033W: Zvy\u0161uj\u00FAca sa autentifik\u00E1cia je vypnut\u00E1, lebo inicializ\u00E1cia zlyhala kv\u00F4li chybe: {0}." },
            { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
                    "EJPSD0034E: Zvy\u0161uj\u00FAca sa autentifik\u00E1cia nepodporuje typ prostriedku z prostriedku {0}." },
            { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Prostriedok {0} nebolo mo\u017En\u00E9 n\u00E1js\u0165." },
            { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: \u00DArove\u0148 autentifik\u00E1cie {0} neexistuje." },
            { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
                    "EJPSD0037E: Nebolo mo\u017En\u00E9 inicializova\u0165 overova\u010D \u00FArovne autentifik\u00E1cie {0} kv\u00F4li chybe: {1}." },
            { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
                    "EJPSD0038E: Nebolo mo\u017En\u00E9 inicializova\u0165 identifik\u00E1tor zvy\u0161uj\u00FAcej sa \u00FArovne autentifik\u00E1cie {0} kv\u00F4li chybe: {1}." },
            { "REMEMBER_ME_FORCED_DISABLE_WARN_1",
                    "EJPSD0039W: Funkcionalita cookie remember me je vypnut\u00E1, lebo inicializ\u00E1cia zlyhala kv\u00F4li chybe: {0}." },
            { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Obsah cookie nevyhovuje rozpoznanej sch\u00E9me obsahu." },
            { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: U\u017E uplynula platnos\u0165 cookie, ktor\u00FD bol prijat\u00FD port\u00E1lom." },
            { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
                    "EJPSD0042E: Nebolo mo\u017En\u00E9 inicializova\u0165 identifik\u00E1tor cookie remember me {0} kv\u00F4li ch\u00FDbaj\u00facemu alebo chybn\u00E9mu konfigura\u010Dn\u00E9mu parametru {1}." },
            { "SERVER_SECRET_IS_NULL_ERROR_1",
                    "EJPSD0043E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 autentifika\u010Dn\u00E9 \u00FAdaje servera z aliasu \u00FAdajov autentifik\u00E1cie J2C {0}." },
            { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
                    "EJPSD0044E: Konfigur\u00E1cia zvy\u0161uj\u00FAcej sa autentifik\u00E1cie nedefinuje vy\u017Eadovan\u00FA \u00FArove\u0148 autentifik\u00E1cie." },
            { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
                    "EJPSD0045E: Nastala chyba po\u010das vykon\u00E1vania kontroly ochrany rel\u00E1cie port\u00E1lu." },
            { "ERROR_IMPERSONATION_0",
                    "EJPSD0046E: Nastala chyba po\u010das privlast\u0148ovania identity u\u017E\u00EDvate\u013Ea." },
            { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
                    "EJPSD0047E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 DN p\u00F4vodn\u00E9ho u\u017E\u00EDvate\u013Ea." },
            { "ERROR_ALREADY_IMPERSONATED_0",
                    "EJPSD0048E: U\u017E ste prevzali identitu. Pred prevzat\u00EDm identity in\u00E9ho u\u017E\u00EDvate\u013Ea sa odhl\u00E1ste." },
            { "ERROR_NO_PERMISSION_0",
                    "EJPSD0049E: Nem\u00E1te dovolen\u00E9 prevzia\u0165 identitu tohto u\u017E\u00EDvate\u013Ea." }
    };
}
