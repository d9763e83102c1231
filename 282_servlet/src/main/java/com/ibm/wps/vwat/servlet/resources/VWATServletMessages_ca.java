/*
 * Supplies the Catalan texts for the servlet's error messages as a table of key and text pairs
 * that java.util.ResourceBundle serves through ListResourceBundle. A caller asks
 * ResourceBundle.getBundle for the VWATServletMessages family with a Catalan locale, and the
 * library finds this class by its _ca suffix. The library calls getContents to build its lookup
 * table, then answers getString calls from that table. The only data is the static array, and each
 * value is a fixed sentence that starts with its EJQIF message code.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The _ca suffix is what ties this class to Catalan under ResourceBundle's naming rule. If the
 * class is renamed or moved out of this package, Catalan lookups resolve to a more general bundle
 * of the family, or fail with MissingResourceException.
 */
public class VWATServletMessages_ca extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first needs a key and keeps the table it builds, so
	 * later calls have no effect on lookups. A key absent here makes getString consult the parent
	 * bundle, and it throws MissingResourceException if no bundle in the chain has the key.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key followed by its text. Rows are sorted by key, but lookup does not depend
	 * on that order, since ListResourceBundle puts them in a hash table. A repeated key would
	 * leave the later row's text in force, and a null key or value makes the table build fail with
	 * NullPointerException. Each text carries the same EJQIF code as the matching key in the other
	 * language classes: CONTAINER_SETTINGS_NOT_FOUND_0 is EJQIF0005E here and in the Turkish and
	 * German classes. Strings split with + are joined at compile time into one constant.
	 */
	private static final Object[][] resources = {
		{"APPL_CONTAINER_ACCESS_ERROR_A_0", 
		 "EJQIF0016E: S'ha produït un error en accedir al contenidor " +
		 "de l'aplicació."},
		{"CONTAINER_SETTINGS_NOT_FOUND_0", 
		 "EJQIF0005E: No s'ha pogut trobar la configuració del contenidor."},
		{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", 
		 "EJQIF0006E: No teniu permís per llegir la configuració del " +
		 "contenidor."},
		{"CREATE_REQUEST_URI_FAILED_0", 
		 "EJQIF0019E: S'ha produït una excepció en analitzar l'URI."},
		{"EMPTY_CONTEXT_ROOT_0", 
		 "EJQIF0013E: L'URI no té arrel de context."},
		{"ERROR_HANDLER_FAILED_0", 
		 "EJQIF0038E: S'ha produït una excepció en invocar el gestor " +
		 "d'error."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0033E: No s'ha pogut instanciar la classe de gestor " +
		 "d'error."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0032E: " +
		 " No s'ha pogut instanciar la classe de gestor d'error."},
		{"ERROR_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0031E: No s'ha trobat la classe de gestor d'error."},
		{"ERROR_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0030E: La classe de gestor d'error no és una " +
		 "implementació vàlida per a la interfície ErrorHandler."},
		{"ESTABLISH_SESSION_FAILED_0", 
		 "EJQIF0020E: No s'ha pogut establir una sessió al Virtual " +
		 "Web Application."},
		{"GET_CURRENT_USER_FAILED_0", 
		 "EJQIF0011E: No s'ha pogut recuperar l'usuari actual."},
		{"GET_VWA_FAILED_0", 
		 "EJQIF0010E: No s'ha pogut recuperar el Virtual Web Application."},
		{"INVALID_ZONE_B_0", 
		 "EJQIF0017E: La resolució de zona no ha pogut trobar la zona."},
		{"PROXY_REQUEST_FAILED_A_0", 
		 "EJQIF0021E: S'ha produït una excepció en invocar la " +
		 "sol·licitud de proxy."},
		{"PROXY_REQUEST_FAILED_B_0", 
		 "EJQIF0022E: S'ha produït una excepció en invocar la " +
		 "sol·licitud de proxy perquè la configuració és incorrecta."},
		{"PROXY_RESPONSE_FAILED_A_0", 
		 "EJQIF0023E: S'ha produït una excepció en processar " +
		 "la resposta."},
		{"PROXY_RESPONSE_FAILED_B_0", 
		 "EJQIF0024E: S'ha produït una excepció en processar " +
		 "la resposta perquè la configuració és incorrecta."},
		{"PUMA_ADMIN_HOME_NAME_INVALID_0", 
		 "EJQIF0003E: S'ha proporcionat un nom no vàlid al Puma Admin Home."},
		{"PUMA_ADMIN_HOME_NOT_FOUND_0", 
		 "EJQIF0004E: No s'ha pogut trobar el Puma Admin Home."},
		{"SEND_ERROR_FAILED_0", 
		 "EJQIF0039E: S'ha produït una excepció en enviar " +
		 "un error a la resposta."},
		{"SERVLET_INIT_0", 
		 "EJQIF0001E: No s'ha pogut inicialitzar la miniaplicació " +
		 "invertida del proxy."},
		{"SESSION_HANDLER_FAILED_0", 
		 "EJQIF0029E: El gestor de sessió ha fallat."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0027E: No s'ha pogut instanciar la classe de gestor de sessió."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0028E: No s'ha pogut instanciar la classe " +
		 "de gestor de sessió."},
		{"SESSION_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0025E: No s'ha trobat la classe de gestor de sessió."},
		{"SESSION_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0026E: La classe de gestor de sessió no és una implementació " +
		 "vàlida per a la interfície SessionHandler."},
		{"SPNEGO_AUTHENTICATION_FAILED_A_0", 
		 "EJQIF0040E: S'ha produït una excepció en fer l'autenticació " +
		 "SPNEGO."},
		{"UNKNOWN_CONTEXT_ROOT_0", 
		 "EJQIF0008E: No s'ha pogut trobar el Virtual Web Application."},
		{"URI_ACCESS_DENIED_0", 
		 "EJQIF0015E: S'ha produït un error en accedir a l'URI."},
		{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0012E: No s'ha pogut instanciar el servei VirtualWebApplicationManager "},
		{"VWA_ACCESS_DENIED_0", 
		 "EJQIF0009E: No s'ha pogut recuperar el Virtual Web Application."},
		{"VWA_INACTIVE_0", 
		 "EJQIF0007E: El Virtual Web Application no està actiu."},
		{"VWA_MANAGER_SERVICE_INIT_FAILED_0", 
		 "EJQIF0002E: No s'ha pogut inicialitzar el Virtual Web " +
		 "Application Manager."},
		{"VWA_METHOD_NOT_SUPPORTED_0", 
		 "EJQIF0014E: No està permès el mètode HTTP utilitzat per invocar l'URL."},
		{"ZONE_RESOLVER_FAILED_0", 
		 "EJQIF0018E: S'ha produït una excepció en resoldre la zona."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0037E: No s'ha pogut instanciar la classe de resolució de zona."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0036E: No s'ha pogut instanciar la classe de " +
		 "resolució de zona."},
		{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", 
		 "EJQIF0035E: No s'ha trobat la classe de resolució de zona."},
		{"ZONE_RESOLVER_INVALID_IMPL_0", 
		 "EJQIF0034E: La resolució de zona no és una implementació vàlida " +
		 "per a la interfície ZoneResolver."}
	};
}
