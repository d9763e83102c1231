package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Danish bundle, which ResourceBundle.getBundle picks for a Danish locale. A key missing from this
 * table is resolved through the parent chain, so a Danish user then sees that fallback text rather
 * than getting a missing-resource error. Each text keeps the English message code in front,
 * untranslated.
 */
public class CommandLineMessages_da extends ListResourceBundle	{

	/**
	 * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map,
	 * so the order of the rows below has no effect on lookup. Every row must hold exactly a key
	 * and a value. A null key or value makes that loading throw a NullPointerException.
	 */
	public Object[][] getContents()	{ return resources; }

	/**
	 * The trailing digit of each key is the number of {n} arguments its text expects. For example,
	 * ERROR_CMDLN_CONFLICTING_ARGS_3 uses {0}, {1} and {2}, and a _0 key has none. The EJPRC code
	 * and its E or W letter are identical in every language, so a logged code maps to one message
	 * whatever the locale. Keys must match the other bundles character for character, including
	 * both the WARNING_ and WARN_ prefixes.
	 */
	static final private Object[][] resources = new Object[][] {
        {"ERROR_CMDLN_AUTHN_FAILURE_0","EJPRC0001E: Program blev ikke flyttet vha. push-funktion pga. valideringsfejl."},
        {"ERROR_CMDLN_AUTHN_HANDLER_1","EJPRC0017E: Den angivne valideringsbehandler {0} kan ikke oprettes."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_BAD_CONFIG_1","EJPRC0005E: Kommandoen er ikke udført pga. en eller flere konfigurationsfejl. Der er flere oplysninger i logfilen: ({0})."},
        {"ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: Indhold er ikke gyldig JSON."},
        {"ERROR_CMDLN_CLIENT_PROVIDER_0","EJPRC0018E: Den valgte klientudbyder kan ikke oprettes."},
        {"ERROR_CMDLN_CMD_FAILED_0","EJPRC0006E: Kommandoen er ikke udført med en undtagelse."},
		// L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CMD_FAILED_1","EJPRC0004E: Kommandoen er ikke udført pga. en eller flere fejl. Der er flere oplysninger i logfilen: ({0})."},
        {"ERROR_CMDLN_CMD_FAILED_LOG_0","EJPRC0007E: Kommandoen er ikke udført med en undtagelse. Der er yderligere oplysninger om fejl i filen sp-cmdln.log."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1","EJPRC0009E: Konfigurationsværdien {0} skal være en strengrække."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_BOOLEAN_1","EJPRC0010E: Konfigurationsværdien {0} skal være en boolesk værdi."},
        {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Konfigurationsfilen findes, og overskrivning er ikke tilladt."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_INTEGER_1","EJPRC0011E: Konfigurationsværdien {0} skal være et heltal."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_JSON_1","EJPRC0012E: Konfigurationsværdien {0} skal være et JSON-objekt."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_STRING_1","EJPRC0013E: Konfigurationsværdien {0} skal være en streng."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFIG_URL_1","EJPRC0014E: Konfigurationsværdien {0} skal være en URL."},
        // L10N: parameters 0, 1 and 2 - full message text provided to the stack.
        {"ERROR_CMDLN_CONFLICTING_ARGS_3","EJPRC0036E: Kun én af {0}, {1} eller {2} må være angivet, når indhold flyttes vha. push-funktion."},
        // L10N: parameter 0 - full message text provided to the stack.
        {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1","EJPRC0039E: Fejl under indlæsning af konfigurationsfilen {0}"},
        {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0","EJPRC0025E: Undtagelse under logning af arkivindhold. Listen med filer, der er trukket ud, er evt. ikke nøjagtig."},
        {"ERROR_CMDLN_LIST_FAILED_0","EJPRC0021E: Objektlisten blev ikke udført pga. en eller flere fejl."},
        {"ERROR_CMDLN_LIST_FAILED_BODY_0","EJPRC0022E: Objektliste er ikke udført. Har ikke modtaget det forventede indhold."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_LIST_TYPE_2","EJPRC0020E: Listeobjekttypen skal være {0} eller {1}."},
        {"ERROR_CMDLN_LOG_INIT_FAILED_0","EJPRC0026E: Initialisering af logfil er ikke udført. Logning til standardfejl."},
        {"ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Ugyldig kommando: {0}"},
        // L10N: parameters 0 and 1 - full message text provided to the stack.
        {"ERROR_CMDLN_MISSING_ARG_2","EJPRC0037E: {0} skal bruges sammen med {1}, når indhold flyttes vha. push-funktion."},
	// L10N: parameters 0, 1, and 2 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ARG_3","EJPRC0035E: {0}, {1} eller {2} skal være angivet, når indhold flyttes vha. push-funktion."},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_HTML_1","EJPRC0032E: Den angivne HTML-hovedfil findes ikke i rodfolderen: {0}"},
 // L10N: parameter 0 - full message text provided to the stack.
 {"ERROR_CMDLN_MISSING_ZIP_1","EJPRC0033E: Den angivne, forudbyggede zip-fil findes ikke: {0}"},
 {"ERROR_CMDLN_NO_HTML_ZIP_1","EJPRC0034E: Den forudbyggede ZIP-fil indeholder ikke den angivne HTML-hovedfil: {0}"},
        {"ERROR_CMDLN_NO_VPS_0","EJPRC0023E: Der er ikke fundet nogen forekomster af virtuelle portaler."},
        {"ERROR_CMDLN_NO_WCM_PROJECTS_0","EJPRC0024E: Der er igen WCM-projekter fundet."},
        {"ERROR_CMDLN_PUSH_FAILED_0","EJPRC0028E: Applikations-PUSH er ikke udført pga. en eller flere fejl."},
        {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: Push-funktion for applikation er ikke udført. Har ikke modtaget det forventede indhold."},
        {"ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: Push-funktion for indhold kræver en forudbygget zip-fil eller en gyldig rodfolder."},
        {"ERROR_CMDLN_RESPONSE_PARSE_0","EJPRC0019E: Parsing af svarindhold er ikke udført."},
        {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: Der er opstået et problem i forbindelse med oprydning i hukommelsen."},
        {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1","EJPRC0003E: Ikke-genkendte kommandolinjeparametre: {0}"},
        {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0","EJPRC0008W: Den angivne rodfolder findes ikke. Forsøger at fortsætte."},
		// L10N: parameters 0 and 1 - full message text provided to the stack.
        {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2","EJPRC0015W: Ignorerer ikke-genkendt kommandolinjeparameter: {0} {1}"},
        {"WARN_CMDLN_LOG_STDERR_0","EJPRC0027W: Logfilen skrives til standardfejl."}
    };
}
