/*
 * Holds the Slovenian texts for the portal authentication messages under the same keys as the
 * Slovak table. ListResourceBundle obtains the pairs through getContents, loads them into a lookup
 * map the first time any key is asked for, and then serves getString and getObject from that map.
 * Message IDs EJPSD0001E to EJPSD0049E prefix the texts, and slots such as {0} are left for the
 * caller to fill with values like a user or a filter name.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for the Slovenian locale through the _sl suffix on
 * the base name, and keys missing here fall through to the parent bundle. The bundle is created
 * through the implicit public no-argument constructor. Adding a constructor that takes arguments
 * without also keeping a public no-argument one would make loading fail.
 */
public class AuthenticationMessages_sl extends ListResourceBundle
{

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the static array directly, so every call returns the same object. Because
        // ListResourceBundle copies the pairs into its map on first use, this method is in effect
        // read once per bundle instance, and any later change to the array does not reach lookups.
        return resources;
    }

    private static final Object[][] resources =
    {
    { "WAS_AUTHENTICATION_FAILED_ERROR_1",
                    "EJPSD0001E: Overjanje aplikacijskega stre\u017Enika WebSphere za uporabnika {0} ni uspelo." },
            { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Nisem uspel pridobiti subjekta klicatelja." },
            { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Nisem uspel pridobiti uporabni\u0161ki WSCredential." },
            { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: V subjektu ni bilo mogo\u010de najti WSCredential." },
            { "JAAS_LOGIN_FAILED_ERROR_1",
                    "EJPSD0005E: Prijava v JAAS portala ni uspela za uporabnika z razlo\u010devalnim imenom {0}." },
            { "TOO_MANY_USER_FOUND_ERROR_1",
                    "EJPSD0006E: V registru uporabnikov je bil najden ve\u010D kot en uporabnik z id-jem [{0}]." },
            { "USER_NOT_FOUND_ERROR_1",
                    "EJPSD0007E: Uporabnika [{0}] ni bilo mogo\u010De najti v registru uporabnikov." },
            { "USER_NOT_RETRIEVED_ERROR_1",
                    "EJPSD0008E: Med povrnitvijo uporabnika [{0}] iz registra je pri\u0161lo do izjemnega stanja." },
            { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Overjanje ni uspelo zaradi napa\u010Dnega gesla uporabnika [{0}]." },
            { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
                    "EJPSD0010E: Med preverjanjem gesla za uporabnika [{0}] je pri\u0161lo do izjemnega stanja." },
            { "USER_SUBJECT_RETRIEVE_ERROR_0",
                    "EJPSD0011E: Med povrnitvijo subjekta uporabnika je pri\u0161lo do izjemnega stanja." },
            { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
                    "EJPSD0012E: V profilu CCPP ni bilo mogo\u010De najti ozna\u010Dbe." },
            { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: MarkupName v profilu CCPP nima podane vrednosti." },
            { "REALM_RETRIEVAL_FAILED_ERROR_0",
                    "EJPSD0014E: Podro\u010Dja za trenutni VP ni mogo\u010De nalo\u017Eiti." },
            { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Med izvajanjem preLogin je pri\u0161lo do izjemnega stanja." },
            { "USERID_INVALID_ERROR_1", "EJPSD0016E: ID uporabnika {0} ni veljaven." },
            { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Geslo ni veljavno." },
            { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Seja uporabnika z ID-jem {0} je potekla." },
            { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Med prijavo {0} je pri\u0161lo do neznane napake." },
            { "NO_WAS_REQ_COOKIE_SET_ERROR_0",
                    "EJPSD0020E: Pi\u0161kotka URL zahteve WAS ni bilo mogo\u010De najti. Bodisi so pi\u0161kotki onemogo\u010Deni v uporabljenem brskalniku bodisi se neposredno dostopa do stre\u017Eni\u0161kega program\u010Dka." },
            { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Za PortalLogin niste nastavili nobenega subjekta." },
            { "INVALID_EXECUTION_ERROR_0",
                    "EJPSD0022E: Napaka zaradi neveljavnega izvajanja. Poskus izvr\u0161itve dejanja razvoja v produkcijskem na\u010Dinu. Preklopite v razvojni na\u010Din." },
            { "WAS_LOGOUT_FAILED_ERROR_0",
                    "EJPSD0023E: Napaka med poskusom zaklju\u010Ditve seje za\u0161\u010Dite AppServer." },
            { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Pri\u0161lo je do izjemnega stanja." },
            { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
                    "EJPSD0025E: Za uporabnika {0} ni mogo\u010De inicializirati ActionIDSecurityHandler." },
            { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Danega dejanja ni mogo\u010De kodirati: {0}." },
            { "CONCURRENCY_ERROR_1",
                    "EJPSD0027E: Uporabni\u0161ki podatki za uporabnika {0} niso bili posodobljeni zaradi ve\u010d prijav." },
            { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Filtra {0} ni bilo mogo\u010De inicializirati zaradi napake: {1}" },
            { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
                    "EJPSD0029E: Filter {0} ne izvaja zahtevanega vmesnika {1}." },
            { "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
                    "EJPSD0030E: Dolo\u010Ditev \u010Dakalnega \u010Dasa seje je vrnila napako: {0}" },
            { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
                    "EJPSD0031E: Ravni overjanja {0} ni bilo mogo\u010De nastaviti zaradi manjkajo\u010Dih ali okvarjenih konfiguracijskih parametrov." },
            { "MISSING_ACCESS_RIGHTS_ERROR_2",
                    "EJPSD0032E: Uporabnik {0} nima zadostnih pooblastil za izvedbo dejanja {1}." },
            { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
                    "EJPSD0033W: Progresivno overjanje je onemogo\u010Deno, saj inicializacija ni uspela zaradi napake: {0}." },
            { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Progresivno overjanje ne podpira tipa vira {0}." },
            { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Vira {0} ni mogo\u010De najti." },
            { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Raven overjanja {0} ne obstaja." },
            { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
                    "EJPSD0037E: Preverjalnika ravni overjanja {0} ni bilo mogo\u010De inicializirati zaradi napake: {1}." },
            { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
                    "EJPSD0038E: Nadzornika progresivnega overjanja {0} ni bilo mogo\u010De inicializirati zaradi napake: {1}." },
            { "REMEMBER_ME_FORCED_DISABLE_WARN_1",
                    "EJPSD0039W: Funkcionalnost spomina pi\u0161kotkov je onemogo\u010Dena, saj inicializacija ni uspela zaradi napake: {0}." },
            { "INVALID_COOKIE_CONTENT_ERROR_0",
                    "EJPSD0040E: Vsebina pi\u0161kotkov ne upo\u0161teva dolo\u010Dene sheme za vsebino." },
            { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Pi\u0161kotek, ki ga je sprejel portal, je \u017Ee potekel." },
            { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
                    "EJPSD0042E: Nadzornika spomina pi\u0161kotkov {0} ni bilo mogo\u010De inicializirati zaradi manjkajo\u010Dega ali nepopolnega konfiguracijskega parametra {1}." },
            { "SERVER_SECRET_IS_NULL_ERROR_1",
                    "EJPSD0043E: Skrivnosti stre\u017Enika ni mogo\u010De priklicati iz vzdevka podatkov za overjanje J2C {0}." },
            { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
                    "EJPSD0044E: Konfiguracija progresivnega overjanja ne definira zahtevane ravni overjanja." },
            { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
                    "EJPSD0045E: Med izvajanjem preverjanja za\u0161\u010Dite portalske seje je pri\u0161lo do napake." },
            { "ERROR_IMPERSONATION_0",
                    "EJPSD0046E: Med poosebljanjem uporabnika je pri\u0161lo do napake." },
            { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
                    "EJPSD0047E: DN-ja izvirnega uporabnika ni bilo mogo\u010De priklicati." },
            { "ERROR_ALREADY_IMPERSONATED_0",
                    "EJPSD0048E: Va\u0161e poosebljanje je \u017Ee v teku. Odjavite se, preden poosebite drugega uporabnika." },
            { "ERROR_NO_PERMISSION_0",
                    "EJPSD0049E: Tega uporabnika ne smete poosebljati." }
    };
}
