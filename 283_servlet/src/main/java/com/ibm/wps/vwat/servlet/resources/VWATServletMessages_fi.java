/*
 * Supplies the Finnish texts for the servlet's error messages as a java.util.ListResourceBundle,
 * so that ResourceBundle.getBundle returns this class when asked for the VWATServletMessages base
 * name with a Finnish locale. The only data is one static table of key and text pairs. getContents
 * hands that table to the ListResourceBundle machinery, which reads it into a lookup map the first
 * time a key is requested and answers getString and getObject from that map. A key absent from the
 * table is looked up in any parent bundle that getBundle has chained in, and
 * MissingResourceException follows if none holds it.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus the _fi suffix, and the class needs a public
 * no-argument constructor (here the implicit one), because getBundle finds it by that name and
 * creates it by reflection.
 */
public class VWATServletMessages_fi extends ListResourceBundle
{
	/**
	 * Called by the ListResourceBundle base class rather than by application code; the base class
	 * calls it once and keeps its own map afterwards.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static table itself, so every instance of this bundle serves the same
		// 40 rows.
		return resources;
	}

	/**
	 * Column 0 of each row is the key that callers pass to getString, and column 1 is the Finnish
	 * text; a null in either column makes ListResourceBundle throw NullPointerException when it
	 * loads the table. Each text begins with a code of the form EJQIF, four digits and E, and the
	 * 40 rows use the 40 codes 0001 to 0040 once each. Some keys share a text and differ only by
	 * code; for example, GET_VWA_FAILED_0 is 0010E and VWA_ACCESS_DENIED_0 is 0009E, with the same
	 * sentence. Rows are sorted by key, which has no effect on lookup.
	 */
	private static final Object[][] resources =
	{
			{"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Sovelluss\u00e4il\u00f6\u00e4 k\u00e4ytett\u00e4ess\u00e4 on ilmennyt virhe."},
			{"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: S\u00e4il\u00f6n asetuksia ei l\u00f6ydy."},
			{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: S\u00e4il\u00f6n asetusten luku on estetty."},
			{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: URI-osoitetta j\u00e4sennett\u00e4ess\u00e4 on ilmennyt poikkeus."},
			{"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI-osoitteesta puuttuu kontekstin mukainen p\u00e4\u00e4hakemisto."},
			{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Virheen k\u00e4sittelytoimintoa kutsuttaessa on ilmennyt poikkeus."},
			{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Virheen k\u00e4sittelytoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E: "+
				" Virheen k\u00e4sittelytoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: J\u00e4rjestelm\u00e4 ei l\u00f6yt\u00e4nyt virheenk\u00e4sittelytoiminnon luokkaa."},
			{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Virheen k\u00e4sittelytoiminnon luokka ei ole kelvollinen ErrorHandler-liittym\u00e4n toteutus."},
			{"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Web-n\u00e4enn\u00e4issovellusistunnon luonti ep\u00e4onnistui."},
			{"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Nykyisen k\u00e4ytt\u00e4j\u00e4n nouto ei onnistunut."},
			{"GET_VWA_FAILED_0", "EJQIF0010E: Web-n\u00e4enn\u00e4issovelluksen nouto ei onnistunut."},
			{"INVALID_ZONE_B_0", "EJQIF0017E: Vy\u00f6hykkeen selvitystoiminto ei l\u00f6yt\u00e4nyt vy\u00f6hykett\u00e4."},
			{"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: V\u00e4lityspalvelimen pyynt\u00f6\u00e4 kutsuttaessa on ilmennyt poikkeus."},
			{"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: V\u00e4lityspalvelimen pyynt\u00f6\u00e4 kutsuttaessa on ilmennyt poikkeus virheellisen kokoonpanom\u00e4\u00e4rityksen vuoksi."},
			{"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Vastausta k\u00e4sitelt\u00e4ess\u00e4 on ilmennyt poikkeus."},
			{"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Vastausta k\u00e4sitelt\u00e4ess\u00e4 on ilmennyt poikkeus virheellisen kokoonpanom\u00e4\u00e4rityksen vuoksi."},
			{"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Annettu Puma-p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n kotisivun nimi ei kelpaa."},
			{"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Puma-p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n kotisivua ei l\u00f6ydy."},
			{"SEND_ERROR_FAILED_0", "EJQIF0039E: On ilmennyt poikkeus l\u00e4hetett\u00e4ess\u00e4 virhett\u00e4 vastauksessa."},
			{"SERVLET_INIT_0", "EJQIF0001E: K\u00e4\u00e4nteisv\u00e4lityspalvelimen palvelinsovelman alustus ep\u00e4onnistui."},
			{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Istunnon k\u00e4sittelytoiminto on ep\u00e4onnistunut."},
			{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Istunnon k\u00e4sittelytoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Istunnon k\u00e4sittelytoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: J\u00e4rjestelm\u00e4 ei l\u00f6yt\u00e4nyt istunnon k\u00e4sittelytoiminnon luokkaa."},
			{"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Istunnon k\u00e4sittelytoiminnon luokka ei ole kelvollinen SessionHandler-liittym\u00e4n toteutus."},
			{"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: SPNEGO-todennuksen aikana on ilmennyt poikkeus."},
			{"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Web-n\u00e4enn\u00e4issovellusta ei l\u00f6ytynyt."},
			{"URI_ACCESS_DENIED_0", "EJQIF0015E: URI-osoitetta k\u00e4ytett\u00e4ess\u00e4 on ilmennyt virhe."},
			{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager-palveluilmentym\u00e4n luonti ep\u00e4onnistui "},
			{"VWA_ACCESS_DENIED_0", "EJQIF0009E: Web-n\u00e4enn\u00e4issovelluksen nouto ei onnistunut."},
			{"VWA_INACTIVE_0", "EJQIF0007E: Web-n\u00e4enn\u00e4issovellus ei ole k\u00e4yt\u00f6ss\u00e4."},
			{"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Web-n\u00e4enn\u00e4issovelluksen hallintapalvelun alustus ep\u00e4onnistui."},
			{"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: URL-osoitteen kutsussa k\u00e4ytetty HTTP-metodi ei ole sallittu."},
			{"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Vy\u00f6hykett\u00e4 selvitett\u00e4ess\u00e4 on ilmennyt poikkeus."},
			{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Vy\u00f6hykkeen selvitystoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Vy\u00f6hykkeen selvitystoiminnon luokkailmentym\u00e4n luonti ei onnistunut."},
			{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: J\u00e4rjestelm\u00e4 ei l\u00f6yt\u00e4nyt vy\u00f6hykkeen selvitystoiminnon luokkaa."},
			{"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Vy\u00f6hykkeen selvitystoiminto ei ole kelvollinen ZoneResolver-liittym\u00e4n toteutus."},
	};
}
