/*
 * Supplies the Finnish text for the servlet's error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle loads this class by its _fi suffix when asked for this bundle family
 * with a Finnish locale. The inherited lookup code calls getContents once, builds its key-to-text
 * table from the returned pairs, and answers getString or getObject from that table. Each message
 * opens with an EJQIF code ending in E, and each key carries the same code as in the French and
 * Croatian bundles. A key absent here is looked up in the parent bundle of the chain, if one was
 * loaded.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own; every lookup is served from the static resources array. The class is
 * public and has the implicit public no-argument constructor, which ResourceBundle loading needs
 * to create it by reflection.
 */
public class VWATServletMessages_fi extends ListResourceBundle
{

	/**
	 * Called by the ListResourceBundle machinery rather than by code that wants a message, the
	 * first time a key is looked up. Every row must be a two-element array of a String key and a
	 * non-null value, or building the table throws. Keys are matched exactly and are
	 * case-sensitive, so a caller's key must include the trailing _0 as written here.
	 */
	public Object[][] getContents()
	{
		// Hands back the same static array on every call instead of building a new one. The field
		// is already set here even though it is declared further down, because class
		// initialisation completes before any instance method can run.
		return resources;
	}
	
	private static final Object[][] resources = {

		{ "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Sovelluss\u00E4il\u00F6\u00E4 k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe." },
		{ "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: S\u00E4il\u00F6n asetuksia ei l\u00F6ydy." },
		{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: S\u00E4il\u00F6n asetusten luku on estetty." },
		{ "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: URI-osoitetta j\u00E4sennett\u00E4ess\u00E4 on ilmennyt poikkeus." },
		{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI-osoitteesta puuttuu kontekstin mukainen p\u00E4\u00E4hakemisto." },
		{ "ERROR_HANDLER_FAILED_0", "EJQIF0038E: Virheen k\u00E4sittelytoimintoa kutsuttaessa on ilmennyt poikkeus." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Virheen k\u00E4sittelytoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Virheen k\u00E4sittelytoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: J\u00E4rjestelm\u00E4 ei l\u00F6yt\u00E4nyt virheenk\u00E4sittelytoiminnon luokkaa." },
		{ "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Virheen k\u00E4sittelytoiminnon luokka ei ole kelvollinen ErrorHandler-liittym\u00E4n toteutus." },
		{ "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Web-n\u00E4enn\u00E4issovellusistunnon luonti ep\u00E4onnistui." },
		{ "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Nykyisen k\u00E4ytt\u00E4j\u00E4n nouto ei onnistunut." },
		{ "GET_VWA_FAILED_0", "EJQIF0010E: Web-n\u00E4enn\u00E4issovelluksen nouto ei onnistunut." },
		{ "HOST_NOT_FOUND_0", "EJQIF0041E: URI-osoitteen {0} p\u00E4\u00E4konetietoja ei l\u00F6ytynyt." },
		{ "INVALID_ZONE_B_0", "EJQIF0017E: Vy\u00F6hykkeen selvitystoiminto ei l\u00F6yt\u00E4nyt vy\u00F6hykett\u00E4." },
		{ "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: V\u00E4lityspalvelimen pyynt\u00F6\u00E4 kutsuttaessa on ilmennyt poikkeus." },
		{ "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: V\u00E4lityspalvelimen pyynt\u00F6\u00E4 kutsuttaessa on ilmennyt poikkeus virheellisen kokoonpanom\u00E4\u00E4rityksen vuoksi." },
		{ "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Vastausta k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt poikkeus." },
		{ "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Vastausta k\u00E4sitelt\u00E4ess\u00E4 on ilmennyt poikkeus virheellisen kokoonpanom\u00E4\u00E4rityksen vuoksi." },
		{ "PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Annettu Puma-p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n kotisivun nimi ei kelpaa." },
		{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Puma-p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n kotisivua ei l\u00F6ydy." },
		{ "SEND_ERROR_FAILED_0", "EJQIF0039E: On ilmennyt poikkeus l\u00E4hetett\u00E4ess\u00E4 virhett\u00E4 vastauksessa." },
		{ "SERVLET_INIT_0", "EJQIF0001E: K\u00E4\u00E4nteisv\u00E4lityspalvelimen palvelinsovelman alustus ep\u00E4onnistui." },
		{ "SESSION_HANDLER_FAILED_0", "EJQIF0029E: Istunnon k\u00E4sittelytoiminto on ep\u00E4onnistunut." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Istunnon k\u00E4sittelytoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Istunnon k\u00E4sittelytoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: J\u00E4rjestelm\u00E4 ei l\u00F6yt\u00E4nyt istunnon k\u00E4sittelytoiminnon luokkaa." },
		{ "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Istunnon k\u00E4sittelytoiminnon luokka ei ole kelvollinen SessionHandler-liittym\u00E4n toteutus." },
		{ "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: SPNEGO-todennuksen aikana on ilmennyt poikkeus." },
		{ "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Web-n\u00E4enn\u00E4issovellusta ei l\u00F6ytynyt." },
		{ "URI_ACCESS_DENIED_0", "EJQIF0015E: URI-osoitetta k\u00E4ytett\u00E4ess\u00E4 on ilmennyt virhe." },
		{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager-palveluilmentym\u00E4n luonti ep\u00E4onnistui " },
		{ "VWA_ACCESS_DENIED_0", "EJQIF0009E: Web-n\u00E4enn\u00E4issovelluksen nouto ei onnistunut." },
		{ "VWA_INACTIVE_0", "EJQIF0007E: Web-n\u00E4enn\u00E4issovellus ei ole k\u00E4yt\u00F6ss\u00E4." },
		{ "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Web-n\u00E4enn\u00E4issovelluksen hallintapalvelun alustus ep\u00E4onnistui." },
		{ "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: URL-osoitteen kutsussa k\u00E4ytetty HTTP-metodi ei ole sallittu." },
		{ "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Vy\u00F6hykett\u00E4 selvitett\u00E4ess\u00E4 on ilmennyt poikkeus." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Vy\u00F6hykkeen selvitystoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Vy\u00F6hykkeen selvitystoiminnon luokkailmentym\u00E4n luonti ei onnistunut." },
		{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: J\u00E4rjestelm\u00E4 ei l\u00F6yt\u00E4nyt vy\u00F6hykkeen selvitystoiminnon luokkaa." },
		{ "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Vy\u00F6hykkeen selvitystoiminto ei ole kelvollinen ZoneResolver-liittym\u00E4n toteutus." }
	};
	
}
