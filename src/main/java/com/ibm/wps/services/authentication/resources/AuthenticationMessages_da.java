/*
 * Supplies the Danish text for the authentication service's messages as a
 * java.util.ListResourceBundle. Each entry pairs a symbolic key with a message that starts with
 * its own EJPSD code and a severity letter: E for errors, and W for the two warnings. The class
 * holds no state beyond one static table, which ResourceBundle lookup reads through getContents
 * and then uses to answer getString by key. Placeholders such as {0} are left for the caller to
 * fill, and the numeric suffix of every key equals the number of distinct placeholders its message
 * uses.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for a Danish locale by appending the _da suffix to the
 * AuthenticationMessages base name in this package, so renaming the class or moving the package
 * stops it from being found. If a key is missing here, getString throws MissingResourceException
 * unless a parent bundle supplies it.
 */
public class AuthenticationMessages_da extends ListResourceBundle
{
    /**
     * The ListResourceBundle base class calls this, not normally application code. The first
     * lookup reads the array once, puts each key-value pair into a map, and answers later
     * getString or getObject calls from that map. A null key or value in the table would make that
     * first load throw NullPointerException, and with a duplicate key the later row would replace
     * the earlier one.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a copy, so all instances share
        // one table, and any change made through this reference would be seen by every later
        // reader.
        return resources;
    }

    private static final Object[][] resources =
    {
			{ "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: ActionIDSecurityHandler kan ikke initialiseres for brugeren {0}."},
			{ "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Valideringsniveauet {0} kan ikke angives pga. manglende eller forkerte konfigurationsparametre."},
			{ "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Valideringsniveauet {0} findes ikke."},
			{ "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Kontrolfunktionen for valideringsniveauer {0} kan ikke initialiseres pga. fejlen: {1}."},
            { "CONCURRENCY_ERROR_1", "EJPSD0027E: Brugerdata for bruger {0} er ikke opdateret pga. flere logon."},
			{ "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Den cookie, som portalen har modtaget, er allerede udl\u00f8bet."},
            { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Den angivne funktion kan ikke afkodes: {0}."},
			{ "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Du er allerede efterlignet. Log ud, f\u00F8r du efterligner en anden bruger." },
			{ "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Der er opst\u00E5et en fejl, mens der blev udf\u00F8rt beskyttelseskontrol af portalsessionen."},
			{ "ERROR_IMPERSONATION_0", "EJPSD0046E: Fejl under efterligning af bruger." },
			{ "ERROR_NO_PERMISSION_0", "EJPSD0049E: Du har ikke autorisation til at efterligne denne bruger." },
            { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Der er opst\u00e5et en undtagelse."},
            { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Markup findes ikke i CCPP-profilen."},
            { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Der er ikke angivet en v\u00e6rdi for MarkupName i CCPP-profilen."},
			{ "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: DN til den oprindelige bruger kan ikke hentes." },
			{ "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Cookieindholdet svarer ikke til et genkendt indholdsskema."},
            { "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: Fejl - ugyldig udf\u00f8relse. Fors\u00f8g p\u00e5 at udf\u00f8re udviklingsfunktion i produktionstilstand. Skift til udviklingstilstand."},
            { "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Portal-JAAS-logon ikke udf\u00f8rt for bruger med DN {0}."},
			{ "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Brugeren {0} har ikke de n\u00f8dvendige rettigheder til at udf\u00f8re funktionen {1}."},
            { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Kaldendes emne kan ikke hentes."},
			{ "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: Stepup-valideringskonfigurationen definerer ikke et p\u00E5kr\u00E6vet valideringsniveau."},
            { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Der er ikke angivet et emne for PortalLogin."},
            { "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: URL-cookie til WAS-anmodning findes ikke. Enten er cookier ikke aktiveret i den anvendte browser, eller ogs\u00E5 har der v\u00E6ret direkte adgang til miniserveren."},
            { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Der findes ingen WSCredential i emnet."},
            { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Der er opst\u00e5et en undtagelse under kontrol af kodeord for brugeren [{0}]."},
            { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Kodeordet er ikke gyldigt."},
            { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Validering er ikke udf\u00f8rt pga. forkert kodeord for brugeren [{0}]."},
            { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Der er opst\u00e5et en undtagelse under udf\u00f8relse af preLogin."},
            { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Realm kan ikke indl\u00e6ses for den aktuelle VP."},
			{ "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Funktionaliteten af Remember Me-cookien er deaktiveret, fordi initialiseringen ikke blev udf\u00F8rt pga. en fejl: {0}."},
			{ "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Remember Me-cookie-behandleren {0} kan ikke initialiseres pga. den manglende eller forkerte konfigurationsparameter {1}."},
			{ "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Ressourcen {0} findes ikke."},
			{ "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Filtret {0} implementerer ikke den p\u00E5kr\u00E6vede gr\u00E6nseflade {1}."},
			{ "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Filtret {0} er ikke initialiseret p\u00E5 grund af en fejl: {1}"},
			{ "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Serverhemmeligheden kan ikke hentes fra J2C-valideringsdataaliaset {0}."},
            { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Tidsfristen for sessionen for brugeren med bruger-id {0} er udl\u00f8bet."},
			{ "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Ved bestemmelse af sessionstimeout opstod en fejl: {0}"},
			{ "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Stepup-validering er deaktiveret, fordi initialiseringen ikke blev udf\u00F8rt pga. en fejl: {0}."},
			{ "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Stepup-valideringsbehandleren {0} kan ikke initialiseres pga. fejlen: {1}."},
            { "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Der findes mere end \u00E9n bruger med id''en [{0}] i brugerregistreringsdatabasen."},
            { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Der er opst\u00e5et en ukendt fejl under logon {0}."},
			{ "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Stepup-validering underst\u00f8tter ikke ressourcetypen for ressourcen {0}."},
			{ "USERID_INVALID_ERROR_1", "EJPSD0016E: Bruger-id''en {0} er ikke gyldig."},
            { "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Brugeren [{0}] findes ikke i brugerregistreringsdatabasen."},
            { "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Der er opst\u00e5et en undtagelse under hentning af brugeren [{0}] fra brugerregistreringsdatabasen."},
            { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Der er opst\u00e5et en undtagelse under hentning af brugeremne."},
            { "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Validering mod WebSphere Application Server ikke udf\u00f8rt for bruger {0}."},
            { "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Fejl under fors\u00f8g p\u00e5 at afslutte AppServer-sikkerhedssession."},
            { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Brugerens WSCredential kan ikke hentes."},

    };
}
