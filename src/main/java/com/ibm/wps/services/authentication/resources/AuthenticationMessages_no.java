/*
 * Supplies the Norwegian texts for the same message keys as a ListResourceBundle, which
 * ResourceBundle selects for locales whose language is "no". The class keeps no state other than
 * its static table. ListResourceBundle calls getContents to build its key map, and getString then
 * resolves keys against it. A key missing here falls back to the parent bundle, and a
 * MissingResourceException is thrown only when no bundle in the chain defines it. Callers pass any
 * arguments to fill the numbered placeholders.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle containing all messages used in this component.
 */

public class AuthenticationMessages_no extends ListResourceBundle {

	/**
	 * Called by ListResourceBundle to obtain the rows it answers lookups from. In each row,
	 * element 0 is the String key and element 1 is the localized text. Lookup goes by key, so
	 * moving rows does not change any result. Keeping the same sorted order as the Dutch bundle
	 * helps spot a key that one locale lacks.
	 */
	public Object[][] getContents() {
		// Hands back the static array directly without copying it. Static initialization completes
		// before any instance can call this method, so the field is always populated here.
		return resources;
	}

	/**
	 * Each key's trailing digit matches the count of placeholders in its text. For example,
	 * REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2 takes {0}, the handler, and {1}, the
	 * parameter. The two REMEMBER_ME texts write '' around the feature name because MessageFormat
	 * turns '' into one literal apostrophe. A lone ' there would quote the rest of the pattern and
	 * leave {0} unreplaced. The comma after the last row is legal in a Java array initializer and
	 * adds no empty element. The text for USER_NOT_RETRIEVED_ERROR_1 has a double space before
	 * [{0}], and that space is printed as written.
	 */
	private static final Object[][] resources = {
		{	"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
			"EJPSD0025E: ActionIDSecurityHandler kunne ikke initialiseres for brukeren {0}."
		},

		{
			"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
			"EJPSD0031E: Autentiseringsnivået {0} kunne ikke defineres på grunn av manglende eller feilaktige konfigurasjonsparametere."
		},

		{	"AUTH_LEVEL_NOT_FOUND_ERROR_1",
			"EJPSD0036E: Autentiseringsnivået {0} finnes ikke."
		},

		{	"AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
			"EJPSD0037E: Autentiseringsnivågodkjenneren {0} kunne ikke initialiseres på grunn av en feil: {1}."
		},

		{	"CONCURRENCY_ERROR_1",
			"EJPSD0027E: Brukerdata for brukeren {0} ble ikke oppdatert på grunn av flere pålogginger."
		},

		{	"COOKIE_TIMEOUT_ERROR_0",
			"EJPSD0041E: Informasjonskapselen som ble mottatt av portalen, er allerede utløpt."
		},

		{	"ENCODE_ACTION_ID_ERROR_1",
			"EJPSD0026E: Den gitte handlingen kan ikke kodes: {0}."
		},

		{	"ERROR_ALREADY_IMPERSONATED_0",
			"EJPSD0048E: Du er allerede representert. Logg deg av før du representerer en annen bruker."
		},

		{	"ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
			"EJPSD0045E: Det oppstod en feil under beskyttelseskontrollen av portalsesjonen."
		},

		{	"ERROR_IMPERSONATION_0",
			"EJPSD0046E: Feil ved representasjon av bruker."
		},

		{	"ERROR_NO_PERMISSION_0",
			"EJPSD0049E: Du har ikke tillatelse til å representere denne brukeren."
		},

		{	"EXCEPTION_OCCURRED_ERROR_0",
			"EJPSD0024E: Det oppstod et unntak."
		},

		{	"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
			"EJPSD0012E: Kodetypen ble ikke funnet i CCPP-profilen."
		},

		{	"IDENTIFIER_NOT_SET_ERROR_0",
			"EJPSD0013E: Navnet på kodetypen (MarkupName) har ikke en definert verdi i CCPP-profilen."
		},

		{	"IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
			"EJPSD0047E: DN for opprinnelig bruker kunne ikke hentes."
		},

		{	"INVALID_COOKIE_CONTENT_ERROR_0",
			"EJPSD0040E: Informasjonskapselinnholdet er ikke i henhold til et anerkjent innholdsskjema."
		},

		{	"INVALID_EXECUTION_ERROR_0",
			"EJPSD0022E: Feil på grunn av ugyldig utføring. Forsøk på å utføre utviklingshandling i produksjonsmodus. Bytt til utviklingsmodus."
		},

		{	"JAAS_LOGIN_FAILED_ERROR_1",
			"EJPSD0005E: JAAS-pålogging til portal mislyktes for bruker med DN {0}."
		},

		{	"MISSING_ACCESS_RIGHTS_ERROR_2",
			"EJPSD0032E: Brukeren {0} har ikke de nødvendige rettighetene til å utføre handlingen {1}."
		},

		{	"NO_CALLER_SUBJECT_ERROR_0",
			"EJPSD0002E: Mislykket henting av anroperens emne."
		},

		{	"NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
			"EJPSD0044E: Konfigurasjonen av StepUp-autentiseringen definerer ikke et obligatorisk autentiseringsnivå."
		},

		{	"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
			"EJPSD0021E: Ikke noe emne er definert for PortalLogin."
		},

		{	"NO_WAS_REQ_COOKIE_SET_ERROR_0",
			"EJPSD0020E: URL-informasjonskapselen med WAS-forespørselen ble ikke funnet. Enten er ikke informasjonskapsler aktivert i nettleseren som brukes, eller servletten aksesseres direkte."
		},

		{	"NO_WSCREDENTIAL_EXISTS_ERROR_0",
			"EJPSD0004E: Ingen WSCredential ble funnet i emnet."
		},

		{	"PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
			"EJPSD0010E: Det oppstod et unntak ved kontroll av passordet til brukeren [{0}]."
		},

		{	"PASSWORD_INVALID_ERROR_0",
			"EJPSD0017E: Passordet er ikke gyldig."
		},

		{	"PASSWORD_WRONG_ERROR_1",
			"EJPSD0009E: Autentiseringen mislyktes på grunn av feil passord for brukeren [{0}]."
		},

		{	"PRE_LOGIN_FAILED_ERROR_0",
			"EJPSD0015E: Det oppstod et unntak under forhåndspålogging (preLogin)."
		},

		{	"REALM_RETRIEVAL_FAILED_ERROR_0",
			"EJPSD0014E: Området kunne ikke lastes inn for den gjeldende virtuelle portalen."
		},

		{	"REMEMBER_ME_FORCED_DISABLE_WARN_1",
			"EJPSD0039W: Funksjonaliteten i ''remember me''-informasjonskapselen er deaktivert fordi initialiseringen mislyktes på grunn av en feil: {0}."
		},

		{	"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
			"EJPSD0042E: ''remember me''-informasjonskapselbehandleren {0} kunne ikke initialiseres på grunn av den manglende eller feilaktige konfigurasjonsparameteren {1}."
		},

		{	"RESOURCE_NOT_FOUND_ERROR_1",
			"EJPSD0035E: Ressursen {0} ble ikke funnet."
		},

		{	"SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
			"EJPSD0029E: Filteret {0} implementerer ikke det nødvendige grensesnittet {1}."
		},

		{	"SECURITY_FILTER_INIT_ERROR_2",
			"EJPSD0028E: Filteret {0} kunne ikke klargjøres på grunn av feil: {1}"
		},

		{	"SERVER_SECRET_IS_NULL_ERROR_1",
			"EJPSD0043E: Serverhemmeligheten kunne ikke hentes fra J2C-autentiseringsdataaliaset {0}."
		},

		{	"SESION_TIMED_OUT_ERROR_1",
			"EJPSD0018E: Det oppstod et tidsavbrudd for sesjonen til bruker-IDen {0}."
		},

		{	"SESSION_TIMEOUT_DETERMINATION_ERROR_1",
			"EJPSD0030E: Bestemmelse av tidsavbrudd for sesjon forårsaket en feil: {0}"
		},

		{	"STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
			"EJPSD0033W: StepUp-autentisering er deaktivert fordi initialiseringen mislyktes på grunn av en feil: {0}."
		},

		{	"STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
			"EJPSD0038E: StepUp-autentiseringsbehandleren {0} kunne ikke initialiseres på grunn av en feil: {1}."
		},

		{	"TOO_MANY_USER_FOUND_ERROR_1",
			"EJPSD0006E: Det ble funnet flere brukere med IDen [{0}] i brukerregisteret."
		},

		{	"UNKNOWN_ERROR_OCCURED_ERROR_1",
			"EJPSD0019E: Det oppstod en ukjent feil under pålogging {0}."
		},

		{	"UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
			"EJPSD0034E: StepUp-autentisering støtter ikke ressurstypen til ressursen {0}."
		},

		{	"USERID_INVALID_ERROR_1",
			"EJPSD0016E: Bruker-IDen {0} er ugyldig."
		},

		{	"USER_NOT_FOUND_ERROR_1",
			"EJPSD0007E: Brukeren [{0}] ble ikke funnet i brukerregisteret."
		},

		{	"USER_NOT_RETRIEVED_ERROR_1",
			"EJPSD0008E: Det oppstod et unntak ved henting av brukeren  [{0}] i brukerregisteret."
		},

		{	"USER_SUBJECT_RETRIEVE_ERROR_0",
			"EJPSD0011E: Det oppstod et unntak ved henting av brukerens emne."
		},

		{	"WAS_AUTHENTICATION_FAILED_ERROR_1",
			"EJPSD0001E: Autentisering mot WebSphere Application Server mislyktes for brukeren {0}."
		},

		{	"WAS_LOGOUT_FAILED_ERROR_0",
			"EJPSD0023E: Feil da AppServer-sikkerhetssesjonen skulle avsluttes."
		},

		{	"WSCREDENTIAL_RETRIEVE_ERROR_0",
			"EJPSD0003E: Mislykket henting av brukerens WSCredential."
		},

	};
}
