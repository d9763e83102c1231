/*
 * Supplies the French wording for the same error keys as the sibling bundles, chosen by
 * ResourceBundle.getBundle through the _fr class-name suffix when the requested locale is French.
 * The inherited ListResourceBundle code reads the pairs from getContents on first use and keeps
 * them in a lookup table, from which getString answers. Every value begins with the same EJQIF
 * code as its key has in the other language bundles, followed by the message text. Lookups for
 * keys not listed here go on to the parent bundle, if the chain has one.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Stateless apart from the shared static table. The compiler-supplied public no-argument
 * constructor lets ResourceBundle instantiate the class reflectively.
 */
public class VWATServletMessages_fr extends ListResourceBundle
{
	
	/**
	 * Invoked by ListResourceBundle when it first builds its table, not by message consumers. Each
	 * row has to be a String key paired with a non-null value, otherwise table construction fails
	 * with an exception.
	 */
	public Object[][] getContents()
	{
		// Returns the one static array each time; the field below is initialised during class
		// initialisation, before any instance of the bundle exists.
		return resources;
	}
   
	private static final Object[][] resources = {
      
		{ "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Une erreur est survenue lors de l'acc\u00E8s au conteneur d'application." },
		{ "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Les param\u00E8tres de conteneur sont introuvables." },
		{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Droits de lecture des param\u00E8tres de conteneur refus\u00E9s." },
		{ "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Une exception est survenue lors de l'analyse de l'URI." },
		{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: L'URI ne poss\u00E8de pas la racine de contexte." },
		{ "ERROR_HANDLER_FAILED_0", "EJQIF0038E: Une exception est survenue lors de l'appel du gestionnaire d'erreurs." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Echec de l'instanciation de la classe du gestionnaire d'erreurs." },
		{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Echec de l'instanciation de la classe du gestionnaire d'erreurs." },
		{ "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Impossible de trouver la classe du gestionnaire d'erreurs." },
		{ "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: La classe du gestionnaire d'erreurs n'est pas une impl\u00E9mentation valide de l'interface ErrorHandler." },
		{ "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Echec de l'\u00E9tablissement de session pour l'application Web virtuelle." },
		{ "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Echec de l'extraction de l'utilisateur courant." },
		{ "GET_VWA_FAILED_0", "EJQIF0010E: Echec de l'extraction de l'application Web virtuelle." },
		{ "HOST_NOT_FOUND_0", "EJQIF0041E: Impossible de trouver les informations d''h\u00F4te pour l''URI {0}." },
		{ "INVALID_ZONE_B_0", "EJQIF0017E: Le programme de r\u00E9solution de zone n'a pas trouv\u00E9 la zone." },
		{ "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Une exception est survenue lors de l'appel de la demande de proxy." },
		{ "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Une exception est survenue lors de l'appel de la demande de proxy en raison d'une configuration incorrecte." },
		{ "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Une exception est survenue lors du traitement de la r\u00E9ponse." },
		{ "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Une exception est survenue lors du traitement de la r\u00E9ponse en raison d'une configuration incorrecte." },
		{ "PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Nom Puma Admin Home fourni non valide." },
		{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Puma Admin Home introuvable." },
		{ "SEND_ERROR_FAILED_0", "EJQIF0039E: Une exception est survenue lors de l'envoi d'une erreur dans la r\u00E9ponse." },
		{ "SERVLET_INIT_0", "EJQIF0001E: L'initialisation du servlet de proxy inverse a \u00E9chou\u00E9." },
		{ "SESSION_HANDLER_FAILED_0", "EJQIF0029E: Le gestionnaire de sessions a \u00E9chou\u00E9." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Echec de l'instanciation de la classe du gestionnaire de sessions." },
		{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Echec de l'instanciation de la classe du gestionnaire de sessions." },
		{ "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Classe du gestionnaire de sessions introuvable." },
		{ "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: La classe du gestionnaire de sessions n'est pas une impl\u00E9mentation valide de l'interface SessionHandler." },
		{ "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Une exception est survenue lors de l'authentification SPNEGO." },
		{ "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Application Web virtuelle introuvable." },
		{ "URI_ACCESS_DENIED_0", "EJQIF0015E: Une erreur est survenue lors de l'acc\u00E8s \u00E0 l'URI." },
		{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: L'instanciation du service VirtualWebApplicationManager a \u00E9chou\u00E9. " },
		{ "VWA_ACCESS_DENIED_0", "EJQIF0009E: Echec de l'extraction de l'application Web virtuelle." },
		{ "VWA_INACTIVE_0", "EJQIF0007E: L'application Web virtuelle n'est pas active." },
		{ "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: L'initialisation du service de gestionnaire d'application Web virtuelle a \u00E9chou\u00E9." },
		{ "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: La m\u00E9thode HTTP utilis\u00E9e pour appeler l'URL n'est pas autoris\u00E9e." },
		{ "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Une exception est survenue lors de la r\u00E9solution de la zone." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Echec de l'instanciation de la classe de r\u00E9solution de zone." },
		{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Echec de l'instanciation de la classe de r\u00E9solution de zone." },
		{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Impossible de trouver la classe du programme de r\u00E9solution de zone." },
		{ "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Le programme de r\u00E9solution de zone n'est pas une impl\u00E9mentation valide de l'interface ZoneResolver." }

	};

}
