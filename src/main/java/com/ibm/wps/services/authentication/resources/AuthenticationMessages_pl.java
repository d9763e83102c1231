/*
 * Supplies the Polish texts for the authentication service's error and warning messages as a table
 * of key and text pairs that java.util.ListResourceBundle serves through the standard
 * ResourceBundle lookup. ResourceBundle.getBundle picks this class by its "_pl" suffix when the
 * requested locale's language is Polish. It then calls getContents, and ListResourceBundle turns
 * the returned pairs into its lookup map on the first getString or getObject. Each key's final
 * digit gives the number of placeholders its text holds: "_0" texts have none, "_1" texts use {0},
 * and "_2" texts use {0} and {1}.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Every key in this table also appears, in the same order, in the Portuguese bundle of the same
 * base name, so a caller's key resolves in either locale. If a key is absent here, ResourceBundle
 * falls back to the less specific bundles of the same base name rather than failing at once. Only
 * when none of them holds the key does getString throw MissingResourceException. A key added to
 * one locale therefore belongs in the others too, or users of this locale get text from a fallback
 * bundle instead.
 */
public class AuthenticationMessages_pl extends ListResourceBundle
{
    /**
     * Returns the shared static table itself on each call rather than building a new array.
     * ListResourceBundle reads it once per bundle instance, when that instance's lookup map is
     * first needed. Loading the map throws NullPointerException if any key or text is null. If a
     * key appears twice, the later pair replaces the earlier one in the map.
     */
    public Object[][] getContents() { return resources; }
    static final private Object[][] resources = {
            {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Nie powiod\u0142a si\u0119 operacja pobierania podmiotu programu wywo\u0142uj\u0105cego."}, 
            {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Nie powiod\u0142a si\u0119 operacja pobierania referencji WSCredential u\u017cytkownika."}, 
            {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: W podmiocie nie znaleziono \u017cadnej referencji WSCredential."}, 
            {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Logowanie JAAS w portalu nie powiod\u0142o si\u0119 w przypadku u\u017cytkownika o nazwie wyr\u00f3\u017cniaj\u0105cej {0}."}, 
            {"TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: W rejestrze u\u017cytkownik\u00f3w znaleziono wi\u0119cej ni\u017c jednego u\u017cytkownika o identyfikatorze [{0}]."},
            {"USER_NOT_FOUND_ERROR_1","EJPSD0007E: Nie znaleziono u\u017cytkownika [{0}] w rejestrze u\u017cytkownik\u00f3w."},
            {"USER_NOT_RETRIEVED_ERROR_1","EJPSD0008E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania u\u017cytkownika [{0}] z rejestru u\u017cytkownik\u00f3w."},
            {"PASSWORD_WRONG_ERROR_1","EJPSD0009E: Proces uwierzytelniania nie powi\u00f3d\u0142 si\u0119 z powodu niew\u0142a\u015bciwego has\u0142a u\u017cytkownika [{0}]."},
            {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1","EJPSD0010E: Wyst\u0105pi\u0142 wyj\u0105tek podczas sprawdzania has\u0142a u\u017cytkownika [{0}]."},
            {"USER_SUBJECT_RETRIEVE_ERROR_0","EJPSD0011E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pobierania podmiotu u\u017cytkownika."},
            {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0","EJPSD0012E: W profilu CCPP nie znaleziono znacznika."},
            {"IDENTIFIER_NOT_SET_ERROR_0","EJPSD0013E: Nazwa znacznika nie ma okre\u015blonej warto\u015bci w profilu CCPP."},
            {"REALM_RETRIEVAL_FAILED_ERROR_0","EJPSD0014E: Nie mo\u017cna za\u0142adowa\u0107 dziedziny dla bie\u017c\u0105cego portalu wirtualnego."},
            {"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: Wyst\u0105pi\u0142 wyj\u0105tek podczas wst\u0119pnego logowania."},
            {"USERID_INVALID_ERROR_1","EJPSD0016E: Identyfikator u\u017cytkownika {0} nie jest poprawny."},
            {"PASSWORD_INVALID_ERROR_0","EJPSD0017E: Has\u0142o jest niepoprawne."},
            {"SESION_TIMED_OUT_ERROR_1","EJPSD0018E: Przekroczono limit czasu sesji u\u017cytkownika o identyfikatorze {0}."},
            {"UNKNOWN_ERROR_OCCURED_ERROR_1","EJPSD0019E: Wyst\u0105pi\u0142 nieznany b\u0142\u0105d podczas logowania {0}."},
            {"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: Nie znaleziono informacji cookie adresu URL \u017c\u0105dania serwera WAS. W u\u017cywanej przegl\u0105darce nie w\u0142\u0105czono obs\u0142ugi informacji cookie lub bezpo\u015brednio uzyskano dost\u0119p do serwletu."},
            {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0","EJPSD0021E: Nie ustawiono podmiotu dla logowania do portalu."},
            {"INVALID_EXECUTION_ERROR_0","EJPSD0022E: B\u0142\u0105d niepoprawnego wykonania. Nast\u0105pi\u0142a pr\u00f3ba wykonania akcji projektowania w trybie produkcji. Nale\u017cy prze\u0142\u0105czy\u0107 si\u0119 do trybu projektowania."},
            {"WAS_LOGOUT_FAILED_ERROR_0","EJPSD0023E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by zako\u0144czenia sesji zabezpiecze\u0144 serwera aplikacji."},
            {"EXCEPTION_OCCURRED_ERROR_0","EJPSD0024E: Wyst\u0105pi\u0142 wyj\u0105tek."},
            {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1","EJPSD0025E: Nie mo\u017cna zainicjowa\u0107 procedury obs\u0142ugi ActionIDSecurityHandler dla u\u017cytkownika {0}."},
            {"ENCODE_ACTION_ID_ERROR_1","EJPSD0026E: Nie mo\u017cna zakodowa\u0107 podanej akcji: {0}."},
            {"CONCURRENCY_ERROR_1","EJPSD0027E: Dane u\u017cytkownika {0} nie zosta\u0142y zaktualizowane z powodu wielokrotnego zalogowania."},
            {"SECURITY_FILTER_INIT_ERROR_2","EJPSD0028E: Zainicjowanie filtru {0} nie by\u0142o mo\u017cliwe z powodu b\u0142\u0119du: {1}"},
            {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2","EJPSD0029E: Filtr {0} nie implementuje wymaganego interfejsu {1}."},
            {"SESSION_TIMEOUT_DETERMINATION_ERROR_1","EJPSD0030E: Podczas okre\u015blania limitu czasu sesji zosta\u0142 zg\u0142oszony b\u0142\u0105d: {0}"},
            {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1","EJPSD0031E: Nie mo\u017cna skonfigurowa\u0107 poziomu uwierzytelniania {0} z powodu b\u0142\u0119dnych parametr\u00f3w konfiguracyjnych lub ich braku."},
            {"MISSING_ACCESS_RIGHTS_ERROR_2","EJPSD0032E: U\u017cytkownik {0} nie ma wymaganych praw dost\u0119pu, aby wykona\u0107 dzia\u0142anie {1}."},
            {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1","EJPSD0033W: Uwierzytelnianie o podwy\u017cszonym poziomie zosta\u0142o wy\u0142\u0105czone, poniewa\u017c inicjowanie nie powiod\u0142o si\u0119 z powodu b\u0142\u0119du: {0}."},
            {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1","EJPSD0034E: Uwierzytelnianie o podwy\u017cszonym poziomie nie obs\u0142uguje typu zasobu {0}."},
            {"RESOURCE_NOT_FOUND_ERROR_1","EJPSD0035E: Nie mo\u017cna znale\u017a\u0107 zasobu {0}."},
            {"AUTH_LEVEL_NOT_FOUND_ERROR_1","EJPSD0036E: Poziom uwierzytelniania {0} nie istnieje."},
            {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2","EJPSD0037E: Nie mo\u017cna zainicjowa\u0107 weryfikatora poziomu uwierzytelniania {0} z powodu b\u0142\u0119du: {1}."},
            {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2","EJPSD0038E: Nie mo\u017cna zainicjowa\u0107 programu obs\u0142ugi uwierzytelniania o podwy\u017cszonym poziomie {0} z powodu b\u0142\u0119du: {1}."},
            {"REMEMBER_ME_FORCED_DISABLE_WARN_1","EJPSD0039W: Funkcja informacji cookie zapami\u0119tuj\u0105ca u\u017cytkownika jest wy\u0142\u0105czona, poniewa\u017c zainicjowanie nie powiod\u0142o si\u0119 z powodu b\u0142\u0119du: {0}."},
            {"INVALID_COOKIE_CONTENT_ERROR_0","EJPSD0040E: Tre\u015b\u0107 informacji cookie nie jest zgodna z rozpoznanym schematem tre\u015bci."},
            {"COOKIE_TIMEOUT_ERROR_0","EJPSD0041E: Informacja cookie pobrana przez portal utraci\u0142a ju\u017c wa\u017cno\u015b\u0107."},
            {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2","EJPSD0042E: Nie mo\u017cna zainicjowa\u0107 programu obs\u0142ugi informacji cookie zapami\u0119tuj\u0105cej u\u017cytkownika {0} z powodu b\u0142\u0119du parametru konfiguracyjnego {1} lub jego braku."},
            {"SERVER_SECRET_IS_NULL_ERROR_1","EJPSD0043E: Nie mo\u017cna pobra\u0107 klucza tajnego serwera z aliasu danych uwierzytelniania J2C {0}."},
            {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: Konfiguracja uwierzytelniania o podwy\u017cszonym poziomie nie definiuje wymaganego poziomu uwierzytelniania."},
            {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas sprawdzania zabezpiecze\u0144 sesji portalu."},
            {"ERROR_IMPERSONATION_0","EJPSD0046E: B\u0142\u0105d podczas imitowania u\u017cytkownika."},
            {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0","EJPSD0047E: Nie mo\u017cna pobra\u0107 nazwy wyr\u00f3\u017cniaj\u0105cej oryginalnego u\u017cytkownika."},
            {"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: U\u017cytkownik ju\u017c imituje innego u\u017cytkownika. Wyloguj si\u0119, aby m\u00f3c imitowa\u0107 innego u\u017cytkownika."},
            {"ERROR_NO_PERMISSION_0","EJPSD0049E: Brak uprawnie\u0144 do imitowania tego u\u017cytkownika."}};
}
