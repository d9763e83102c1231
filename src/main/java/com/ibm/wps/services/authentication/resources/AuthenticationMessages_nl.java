/*
 * Supplies the Dutch texts for the authentication component's messages as a ListResourceBundle,
 * which ResourceBundle picks for locales whose language is "nl". The bundle holds no state beyond
 * the static key/text table. ListResourceBundle calls getContents to build its key map, and
 * getObject or getString then resolve a key against it. A key absent here is looked up in the
 * parent bundle, and a MissingResourceException is thrown only if no bundle in the chain has it.
 * Callers format the returned text with its {0}/{1} placeholders filled in.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle containing all messages used in this component.
 */

public class AuthenticationMessages_nl extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to get the key/value pairs it serves. Element [i][0] of each
	 * row must be a String key and element [i][1] is the text returned for it. The row order does
	 * not affect lookup, because resolution goes by key. Keeping the rows sorted by key only makes
	 * it easier to check this bundle against the other locales' bundles.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy. The field's static
		// initializer has run by the time any instance exists, so this never returns null even
		// though the field is declared below the method.
		return resources;
	}

	/**
	 * The trailing digit of a key gives the number of arguments its text expects. For example,
	 * MISSING_ACCESS_RIGHTS_ERROR_2 uses {0} for the user and {1} for the action, and
	 * COOKIE_TIMEOUT_ERROR_0 uses none. When translating, keep every placeholder and the leading
	 * code such as EJPSD0032E unchanged. The texts are MessageFormat patterns, so a literal
	 * apostrophe must be written as two apostrophes (''), as the Norwegian bundle does. A single
	 * apostrophe would start a quoted section, and any {0} inside it would then print literally
	 * instead of being replaced.
	 */
	private static final Object[][] resources = { 
			
			{"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1" , "EJPSD0025E: De ActionIDSecurityHandler kon niet worden geïnitialiseerd voor gebruiker {0}." },
			{"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1" , "EJPSD0031E: Het verificatieniveau {0} kan niet worden ingesteld, want bepaalde configuratieparameters ontbreken op zijn ongeldig."},
			{"AUTH_LEVEL_NOT_FOUND_ERROR_1","EJPSD0036E: Het verificatieniveau {0} bestaat niet."},
			{"AUTH_LEVEL_VERIFIER_INIT_ERROR_2","EJPSD0037E: De verificatiemodule voor het verificatieniveau, {0}, kan niet worden geïnitialiseerd omdat er een fout is opgetreden: {1}."},
			{"CONCURRENCY_ERROR_1" , "EJPSD0027E: Gebruikersgegevens voor gebruiker {0} zijn niet bijgewerkt door meervoudige aanmelding."},
			{"COOKIE_TIMEOUT_ERROR_0" , "EJPSD0041E: De cookie die Portal heeft ontvangen, is al vervallen."},
			{"ENCODE_ACTION_ID_ERROR_1" , "EJPSD0026E: De betreffende actie kan niet worden gecodeerd: {0}."},
			{"ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: U wordt al gepersonifieerd. Meld u af voordat u een andere gebruiker gaat personifiëren."},
			{"ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Er is een fout opgetreden bij het uitvoeren van de beschermingscontrole van de portalsessie."},
			{"ERROR_IMPERSONATION_0", "EJPSD0046E: Fout bij het personifiëren van een gebruiker."},
			{"ERROR_NO_PERMISSION_0", "EJPSD0049E: U bent niet gemachtigd om deze gebruiker te personifiëren."},
			{"EXCEPTION_OCCURRED_ERROR_0" , "EJPSD0024E: Uitzondering opgetreden."},
			{"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0" , "EJPSD0012E: De markup is niet gevonden in het CCPP-profiel."},
			{"IDENTIFIER_NOT_SET_ERROR_0" , "EJPSD0013E: Er is geen waarde voor de markupnaam opgegeven in het CCPP-profiel."},
			{"IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: De DN van de oorspronkelijke gebruiker kan niet worden opgehaald."},
			{"INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: De content van de cookie voldoet aan geen enkel bestaand contentschema."},
			{"INVALID_EXECUTION_ERROR_0" , "EJPSD0022E: Fout door ongeldige uitvoering. Poging een ontwikkelingsactie uit te voeren in productiewerkstand. Schakel over naar de ontwikkelingswerkstand."},
			{"JAAS_LOGIN_FAILED_ERROR_1" , "EJPSD0005E: Portal JAAS-aanmelding mislukt voor gebruiker met DN {0}."},
			{"MISSING_ACCESS_RIGHTS_ERROR_2" , "EJPSD0032E: De gebruiker {0} beschikt niet over de benodigde rechten voor het uitvoeren van de actie {1}."},
			{"NO_CALLER_SUBJECT_ERROR_0" , "EJPSD0002E: Ophalen van onderwerp aanroeper (caller) is mislukt."},
			{"NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: In de configuratie voor step-up-verificatie is niet aangegeven welk verificatieniveau vereist is."},
			{"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0" , "EJPSD0021E: Er is geen onderwerp ingesteld voor PortalLogin."},
			{"NO_WAS_REQ_COOKIE_SET_ERROR_0" , "EJPSD0020E: Het URL-cookie van de WAS-aanvraag is niet gevonden. Het kan zijn dat het gebruik van cookies niet is ingeschakeld in de browser of dat de servlet rechtstreeks wordt benaderd."},
			{"NO_WSCREDENTIAL_EXISTS_ERROR_0" , "EJPSD0004E: Er is geen WSCredential gevonden in het onderwerp."},
			{"PASSWORD_AUTHENTICATION_FAILED_ERROR_1" , "EJPSD0010E: Er is een uitzondering opgetreden bij controle van het wachtwoord voor gebruiker [{0}]."},
			{"PASSWORD_INVALID_ERROR_0" , "EJPSD0017E: Het wachtwoord is niet geldig."},
			{"PASSWORD_WRONG_ERROR_1" , "EJPSD0009E: Verificatie is mislukt door een onjuist wachtwoord voor gebruiker [{0}]."},
			{"PRE_LOGIN_FAILED_ERROR_0" , "EJPSD0015E: Er is een uitzondering opgetreden tijdens preLogin."},
			{"REALM_RETRIEVAL_FAILED_ERROR_0" , "EJPSD0014E: De realm kan niet worden geladen voor de huidige VP."},
			{"REMEMBER_ME_FORCED_DISABLE_WARN_1" , "EJPSD0039W: De cookiefunctie Mij Onthouden is uitgeschakeld, want de initialisatie is mislukt ten gevolge van een fout: {0}." },
			{"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2" , "EJPSD0042E: De afhandelingsroutine voor de cookie Mij Onthouden, {0}, kan niet worden geïnitialiseerd, want de configuratieparameter {1} ontbreekt of is onjuist."},
			{"RESOURCE_NOT_FOUND_ERROR_1" , "EJPSD0035E: Resource {0} is niet gevonden."},
			{"SECURITY_FILTER_IMPLEMENTATION_ERROR_2" , "EJPSD0029E: Filter {0} vormt geen implementatie van de vereiste interface {1}."},
			{"SECURITY_FILTER_INIT_ERROR_2" , "EJPSD0028E: Filter {0} kan niet worden geïnitialiseerd omdat er een fout is opgetreden: {1}"},
			{"SERVER_SECRET_IS_NULL_ERROR_1" , "EJPSD0043E: Server secret kan niet worden opgehaald uit de J2C-alias voor verificatiegegevens, {0}."},
			{"SESION_TIMED_OUT_ERROR_1" , "EJPSD0018E: De sessie van de gebruiker met gebruikers-ID {0} is verlopen."},
			{"SESSION_TIMEOUT_DETERMINATION_ERROR_1" , "EJPSD0030E: Bij het vaststellen van de sessie-timeout is er een fout opgetreden: {0}"},
			{"STEP_UP_AUTH_FORCED_DISABLE_WARN_1" , "EJPSD0033W: Step-up-verificatie is uitgeschakeld, want de initialisatie is mislukt ten gevolge van een fout: {0}."},
			{"STEP_UP_AUTH_HANDLER_INIT_ERROR_2" , "EJPSD0038E: De afhandelingsroutine voor het step-up-verificatieniveau, {0}, kan niet worden geïnitialiseerd omdat er een fout is opgetreden: {1}."},
			{"TOO_MANY_USER_FOUND_ERROR_1" , "EJPSD0006E: Meer dan één gebruiker met ID [{0}] gevonden in gebruikersregister."},
			{"UNKNOWN_ERROR_OCCURED_ERROR_1" , "EJPSD0019E: Er is een onbekende fout opgetreden tijdens aanmelding voor {0}."},
			{"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Step-up-verificatie biedt geen ondersteuning aan het resourcetype van de resource {0}."},
			{"USERID_INVALID_ERROR_1" , "EJPSD0016E: Het gebruikers-ID {0} is niet geldig."},
			{"USER_NOT_FOUND_ERROR_1" , "EJPSD0007E: Gebruiker [{0}] niet aangetroffen in gebruikersregister."},
			{"USER_NOT_RETRIEVED_ERROR_1" , "EJPSD0008E: Er is een uitzondering opgetreden bij het ophalen van de gebruiker [{0}] uit het gebruikersregister."},
			{"USER_SUBJECT_RETRIEVE_ERROR_0" , "EJPSD0011E: Er is een uitzondering opgetreden bij het ophalen van het gebruikersonderwerp."},
			{"WAS_AUTHENTICATION_FAILED_ERROR_1" , "EJPSD0001E: Verificatie met WebSphere Application Server is mislukt voor gebruiker {0}."},
			{"WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Fout bij een poging de AppServer beveiligingssessie te beëindigen."},
			{"WSCREDENTIAL_RETRIEVE_ERROR_0" , "EJPSD0003E: Ophalen van WSCredential van gebruiker is mislukt."} };
}
