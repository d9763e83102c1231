/*
 * Supplies the Croatian texts of the authentication messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks a class by its _hr suffix when the requested locale's language is
 * hr. The static resources table holds key and text pairs, and getContents hands that table to
 * ListResourceBundle. ListResourceBundle reads the table on the first lookup and answers later
 * getString or getObject calls from its own map. Each text starts with an EJPSD code and may hold
 * MessageFormat-style placeholders {0} and {1}, which callers fill with arguments.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle with message token pairs.
 */

public class AuthenticationMessages_hr extends ListResourceBundle

{

    /**

     * @see java.util.ListResourceBundle#getContents()

     */

    public Object[][] getContents()

    {

        // Returns the shared static table itself, not a copy, so every instance gets the same
        // arrays. ListResourceBundle copies the pairs into its lookup map once, so editing the
        // array after that first lookup would not change answers from a bundle that is already
        // loaded. The field is set when the class is initialized, before any instance can exist,
        // so this never returns null even though the field is declared below the method.
        return resources;

    }



    /**
     * Each row is a key followed by its text. Lookups are hashed, so the alphabetical order only
     * helps reading. A repeated key would quietly replace the earlier row, and a null key or value
     * makes ListResourceBundle throw NullPointerException. The trailing digit of a key gives how
     * many arguments its text expects. For example, AUTH_LEVEL_VERIFIER_INIT_ERROR_2 formatted
     * with "L1" and "cause" puts L1 at {0} and cause at {1}, while COOKIE_TIMEOUT_ERROR_0 takes
     * none. Spacing inside the texts, such as doubled spaces, is printed exactly as written.
     */
    private static final Object[][] resources = 

    { 

          { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: ActionIDSecurityHandler se ne može inicijalizirati za korisnika {0}." }

        , { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Razina provjere autentičnosti {0} se ne može   postaviti zbog odsutnih ili pogrešnih parametara u konfiguraciji." }

        , { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Razina provjere autentičnosti {0} ne postoji." }

        , { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Verifikator razine provjere autentičnosti {0} se ne može  inicijalizirati zbog greške: {1}." }

        , { "CONCURRENCY_ERROR_1", "EJPSD0027E: Korisnički podaci za korisnika {0} nisu ažurirani zbog višestrukih prijava." }

        , { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Cookie koji je primio Portal je već istekao." }

        , { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Dana akcija se ne može kodirati: {0}." }

        , { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Već ste identificirani.  Molimo odjavite se prije identificiranja drugog korisnika." }

        , { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Greška se desila kod izvođenja provjere zaštite sesije portala." }

        , { "ERROR_IMPERSONATION_0", "EJPSD0046E: Greška za vrijeme određivanja korisnika." }

        , { "ERROR_NO_PERMISSION_0", "EJPSD0049E: Nemate dozvolu za prijavu ovog korisnika." }

        , { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Desio se izuzetak." }

        , { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Oznaka nije nađena u profilu CCPP-a." }

        , { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Ime oznake nema navedenu vrijednost u profilu CCPP-a." }

        , { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: DN originalnog korisnika se nije mogao dohvatiti." }

        , { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Sadržaj cookie ne prijanja uz prepoznatu shemu sadržaja." }

        , { "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Nevažeća greška izvođenja. Pokušaj izvođenja akcije razvoja dok ste u načinu proizvodnje. Prebacite se u način razvoja." }

        , { "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Prijava JAAS portala nije uspijela za korisnika s DN-om {0}." }

        , { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Korisnik {0} nema potrebna prava na izvođenje akcije {1}." }

        , { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Nije uspio dohvat subjekta pozivača." }

        , { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: Step-up provjera autentičnosti konfiguracije ne definira razinu provjere autentičnosti." }

        , { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Nije postavljen subjekt za PortalLogin." }

        , { "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: WAS zahtjev za cookie URL-a nije nađen. Cookie nisu omogućeni u korištenom pretraživaču ili se servletu izravno pristupa." }

        , { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: WSC vjerodajnica nije nađena u subjektu." }

        , { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Izuzetak se desio za vrijeme provjere lozinke  Korisnika [{0}]." }

        , { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Lozinka nije važeća." }

        , { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Provjera autentičnosti nije uspjela zbog netočne lozinke korisnika {0}]. ." }

        , { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Izuzetak se desio dok se radila pred Prijava." }

        , { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Područje se ne može napuniti za trenutni VP." }

        , { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Funkcionalnost kolačića sjeti me se, onemogućena je zbog  neuspjeha inicijalizacija uslijed greške: {0}." }

        , { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Rukovatelj kolačićem sjeti me se {0} ne može se inicijalizirati zbog odsutnog ili pogrešnog konfiguracijskog parametra {1}." }

        , { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Resurs {0} ne može biti nađen." }

        , { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Filter {0} ne implementira potrebno  sučelje {1}." }

        , { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Filter {0} se ne može inicijalizirati zbog greške: {1}" }

        , { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Tajni poslužitelj se ne može dohvatiti iz J2C aliasa podataka autenfifikacije {0}." }

        , { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Sesija korisnika s korisničkim ID-om {0} prekoračila je vrijeme." }

        , { "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Određivanje vremenskog ograničenja sesije izbacuje grešku: {0}" }

        , { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Step-up provjera autentičnosti je onemogućena  jer inicijalizacija nije uspjela zbog greške: {0}." }

        , { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Rukovatelj set-up provjere autentičnosti {0} se ne može inicijalizirati zbog greške: {1}." }

        , { "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Više od jedan korisnik s ID-om [{0}] nađen u  registru korisnika." }

        , { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Desila se nepoznata greška za vrijeme prijave {0}." }

        , { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Step-up provjera autentičnosti ne podržava tip resursa od resursa {0}." }

        , { "USERID_INVALID_ERROR_1", "EJPSD0016E: ID korisnika {0} nije važeći." }

        , { "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Korisnik [{0}] nije pronađen u registru korisnika." }

        , { "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Desio se izuzetak za vrijeme dohvata korisnika [{0}] iz registra korisnika." }

        , { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Desio se izuzetak kod dohvaćanja Subjekta korisnika." }

        , { "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Provjera autentičnosti prema WebSphere Application Serveru nije uspjela za korisnika {0}." }

        , { "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Greška kod pokušaja zaustavljanja sigurnosne sesije AppServer-a." }

        , { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Nije uspio dohvat korisnikovog  WSCredential-a." }

    };

}
