/*
 * Supplies the Danish texts for the same servlet error messages, as a ListResourceBundle keyed by
 * the same symbolic names as the Czech bundle. ResourceBundle.getBundle selects it by the da
 * suffix when a Danish locale is requested. The base class pulls the table through getContents on
 * the first lookup and caches it, so every later getString call for a key here is a map hit.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Every value pairs a fixed message ID with Danish text. For example, VWA_INACTIVE_0 yields
 * EJQIF0007E followed by the Danish sentence, and the Czech bundle gives the same key the same ID.
 * Code that matches on the ID prefix therefore works the same in either language. A key not listed
 * here falls back to the parent bundle that getBundle links in.
 */
public class VWATServletMessages_da extends ListResourceBundle {

	/**
	 * Hands back the static array itself. The base class consumes it once, reading index 0 of each
	 * row as the key and index 1 as the value. A null in either slot or a row shorter than two
	 * entries makes that first load throw instead of yielding a partial bundle.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Initialized once when the class loads and shared across all instances, even though it is
	 * declared after getContents. Static initialization finishes before any instance method can
	 * run, so getContents never sees it unset. Rows follow alphabetical key order, which leaves
	 * IDs unsorted: SERVLET_INIT_0 is EJQIF0001E but sits past twenty other keys. The concatenated
	 * ERROR_HANDLER_IMPL_INSTANCE_ERROR_0 value forms one constant with two spaces after the
	 * colon.
	 */
	private static final Object[][] resources = {
            {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Der er opstået en fejl under anvendelse af programopbevaringsstedet."},
            {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Kan ikke finde indstillinger til opbevaringssted."},
            {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Tilladelse nægtet til læsning af indstillinger for opbevaringssted."},
            {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Der er opstået en undtagelse under analyse af URI'en."},
            {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI har ikke kontekstroden."},
            {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Der er opstået en undtagelse under aktivering af fejlbehandleren."},
            {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Kan ikke oprette forekomst af fejlbehandlingsklassen."},
            {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E: "+" Kan ikke oprette forekomst af fejlbehandlingsklassen."},
            {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Kan ikke finde fejlbehandlingsklassen."},
            {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Fejlbehandlingsklassen er ikke en gyldig implementering af ErrorHandler-grænsefladen."},
            {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Kan ikke oprette session til det virtuelle webprogram."},
            {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Den aktuelle bruger er ikke blevet hentet."},
            {"GET_VWA_FAILED_0", "EJQIF0010E: Kan ikke hente det virtuelle webprogram."},
            {"INVALID_ZONE_B_0", "EJQIF0017E: Zone-behandler kan ikke finde zonen."},
            {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Der er opstået en undtagelse under aktivering af proxyanmodningen."},
            {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Der er opstået en undtagelse under aktivering af proxyanmodningen pga. en ugyldig konfiguration."},
            {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Der er opstået en undtagelse under behandling af svaret."},
            {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Der er opstået en undtagelse under behandling af svaret pga. en ugyldig konfiguration."},
            {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Ugyldigt navn på Puma Admin Home."},
            {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Kan ikke finde Puma Admin Home."},
            {"SEND_ERROR_FAILED_0", "EJQIF0039E: Der er opstået en undtagelse under afsendelse af en fejl som svar."},
            {"SERVLET_INIT_0", "EJQIF0001E: Omvendt proxy-miniserver kunne ikke initialiseres."},
            {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Sessionsbehandling ikke udført."},
            {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Kan ikke oprette forekomst af sessionsbehandlingsklassen."},
            {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Kan ikke oprette forekomst af sessionsbehandlingsklassen."},
            {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Kan ikke finde sessionsbehandlingsklassen."},
            {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Sessionsbehandlingsklassen er ikke en gyldig implementering af SessionHandler-grænsefladen."},
            {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Der er opstået en undtagelse under udførelse af SPNEGO-validering."},
            {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Kan ikke finde det virtuelle webprogram."},
            {"URI_ACCESS_DENIED_0", "EJQIF0015E: Der er opstået en fejl under anvendelse af URI'en."},
            {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Der kunne ikke oprettes en forekomst af VirtualWebApplicationManager-serviceprogrammet. "},
            {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Kan ikke hente det virtuelle webprogram."},
            {"VWA_INACTIVE_0", "EJQIF0007E: Virtuelt webprogram er ikke aktivt."},
            {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Serviceprogrammet Styring af virtuelt webprogram kunne ikke initialiseres."},
            {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: Den HTTP-metode, der anvendes til at aktivere URL'en, er ikke tilladt."},
            {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Der er opstået en undtagelse under behandling af zonen."},
            {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Kan ikke oprette forekomst af zone-behandlingsklassen."},
            {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Kan ikke oprette forekomst af zone-behandlingsklassen."},
            {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Kan ikke finde zone-behandlingsklassen."},
            {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Zone-behandlingsklasse er ikke en gyldig implementering af ZoneResolver-grænsefladen."}
    };
}
