/*
 * Supplies the Croatian messages for the servlet's error keys; ResourceBundle.getBundle picks this
 * class through its _hr suffix for a Croatian locale. ListResourceBundle pulls the key-value rows
 * from getContents on the first lookup and caches them in a table that later getString calls read.
 * Each text starts with the same EJQIF error code that the key carries in the other bundles.
 * Missing keys fall through to the parent bundle in the chain, where one exists.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no per-instance data, and its implicit public no-argument constructor lets the bundle
 * loader create it by reflection.
 */
public class VWATServletMessages_hr extends ListResourceBundle
{
	
	/**
	 * Used only by the inherited lookup code to fill its table, with every row a String key and a
	 * non-null value.
	 */
	public Object[][] getContents()
	{
		// Gives out the shared static array; class initialisation has already set it before this
		// can be called.
		return resources;
	}
   
	private static final Object[][] resources = {
      
		{ "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Dogodila se gre\u0161ka za vrijeme pristupanja aplikacijskom spremniku." },
		{ "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Ne mogu se prona\u0107i postavke spremnika." },
		{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Zabranjen pristup za \u010Ditanje postavki spremnika." },
		{ "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Dogodio se izuzetak za vrijeme rastavljanja URI-a." },
		{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI nema ishodi\u0161te sadr\u017Eaja." },
		{ "ERROR_HANDLER_FAILED_0", "EJQIF0038E: Dogodio se izuzetak za vrijeme dozivanja rukovatelja gre\u0161kom." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Nije uspjelo uspostavljanje klase rukovatelja gre\u0161ke." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Nije uspjelo uspostavljanje klase rukovatelja gre\u0161ke." },
		{ "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Ne mo\u017Ee se prona\u0107i klasu rukovatelja gre\u0161kama." },
		{ "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Klasa rukovatelja gre\u0161ke nije va\u017Ee\u0107a implementacija ErrorHandler su\u010Delja." },
		{ "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Nije uspjelo postavljanje sesije za virtualnu Web aplikaciju." },
		{ "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Nije uspio dohvat trenutnog korisnika." },
		{ "GET_VWA_FAILED_0", "EJQIF0010E: Nije uspio dohvat virtualne Web aplikacije." },
		{ "HOST_NOT_FOUND_0", "EJQIF0041E: Ne mogu se na\u0107i host informacije za URI {0}." },
		{ "INVALID_ZONE_B_0", "EJQIF0017E: Rje\u0161avatelj zone nije mogao na\u0107i zonu." },
		{ "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Dogodio se izuzetak za vrijeme dozivanja proxy zahtjeva." },
		{ "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Dogodio se izuzetak za vrijeme dozivanja proxy zahtjeva zbog neto\u010Dne konfiguracije." },
		{ "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Dogodio se izuzetak za vrijeme obrade odgovora." },
		{ "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Dogodio se izuzetak za vrijeme obrade odgovora zbog neto\u010Dne konfiguracije." },
		{ "PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Navedeno je neispravno ime Puma Admin Home." },
		{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Ne mo\u017Ee se na\u0107i Puma Admin Home." },
		{ "SEND_ERROR_FAILED_0", "EJQIF0039E: Dogodio se izuzetak za vrijeme slanja gre\u0161ke u odgovoru." },
		{ "SERVLET_INIT_0", "EJQIF0001E: Nije uspjelo pokretanje obrnutog proxy servleta." },
		{ "SESSION_HANDLER_FAILED_0", "EJQIF0029E: Nije uspio rukovatelj sesije." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Nije uspjelo uspostavljanje klase rukovatelja sesije." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Nije uspjelo uspostavljanje klase rukovatelja sesije." },
		{ "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Ne mo\u017Ee se prona\u0107i klasu rukovatelja sesije." },
		{ "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Klasa rukovatelja sesije nije va\u017Ee\u0107a implementacija SessionHandler su\u010Delja." },
		{ "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Dogodio se izuzetak za vrijeme SPNEGO provjere identiteta." },
		{ "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Nije prona\u0111ena virtualna Web aplikacija." },
		{ "URI_ACCESS_DENIED_0", "EJQIF0015E: Dogodila se gre\u0161ka za vrijeme pristupanja URI-u." },
		{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Usluga VirtualWebApplicationManager nije se uspjela uspostaviti " },
		{ "VWA_ACCESS_DENIED_0", "EJQIF0009E: Nije uspio dohvat virtualne Web aplikacije." },
		{ "VWA_INACTIVE_0", "EJQIF0007E: Nije aktivna virtualna Web aplikacija." },
		{ "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Nije uspjelo pokretanje virtualnog upravitelja Web aplikacije." },
		{ "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: HTTP metoda kori\u0161tena za dozivanje URL-a nije dozvoljena." },
		{ "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Dogodio se izuzetak za vrijeme rje\u0161avanja zone." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Nije uspjelo uspostavljanje klase rje\u0161ava\u010Da zone." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Nije uspjelo uspostavljanje klase rje\u0161ava\u010Da zone." },
		{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Ne mo\u017Ee se prona\u0107i klasu rje\u0161ava\u010Da zone." },
		{ "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Rje\u0161avatelj zone nije va\u017Ee\u0107a implementacija ZoneResolver su\u010Delja." }

	};
   
}
