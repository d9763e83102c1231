/*
 * Supplies the French texts for the provider's error and warning messages as a ListResourceBundle
 * that ResourceBundle.getBundle selects for a French locale. Each row maps a constant key to a
 * message pattern whose {n} placeholders are filled by the caller's arguments. The keys and
 * leading EJPWF codes match the Finnish bundle one for one. The base class pulls the whole table
 * through getContents on first use, and later lookups read only that cached table.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * The fr suffix ties this class to French locales by ResourceBundle's naming convention, so
 * renaming it would stop getBundle from finding it.
 */
public class ProviderMessages_fr extends ListResourceBundle {
	/**
	 * Keys must stay unique and identical across the language bundles, because callers look texts
	 * up by key alone. The trailing number in each key matches the count of placeholders in its
	 * text: MISSING_PARAMETER_EXCEPTION_2 fills {0} with the parameter and {1} with the function
	 * call, and LOAD_SERVICEDESCRIPTION_FAILED_0 takes no arguments. When the text is formatted
	 * with MessageFormat, two apostrophes, as in l''utilisateur, print as one. Text after the
	 * colon is the translated message, and the code before it is the same in every language.
	 */
	private final static Object[][] resources = {
		{"ACCESS_CONTROL_OPERATION_FAILURE_1","EJPWF0025E: Echec de l''op\u00e9ration de contr\u00f4le d''acc\u00e8s pour l''utilisateur {0}."},
		{"CONTAINER_INIT_FAILED_1","EJPWF0050E: Impossible d''initialiser le conteneur de portlet {0}."},
		{"CONTAINER_INVOCATION_EXCEPTION_1","EJPWF0052E: Une exception dans le conteneur de portlet {0} s''est produite pendant l''invocation de portlet."},
		{"CREATE_URL_FAILED_1","EJPWF0017E: Echec de cr\u00e9ation de l''URL de portlet {0}."},
		{"DATABASE_ACCESS_ERROR_1","EJPWF0014E: Erreur d''acc\u00e8s \u00e0 la base de donn\u00e9es. Impossible d''acc\u00e9der aux donn\u00e9es pour Portlet {0}."},
		{"DATABASE_EXCEPTION_APP_INST_1","EJPWF0060E: Impossible de trouver l''instance d''application pour l''instance de portlet {0} en raison d''une exception de base de donn\u00e9es."},
		{"DATABASE_EXCEPTION_PORTLET_INST_1","EJPWF0061E: Impossible de trouver l''instance de portlet {0} en raison d''une exception de base de donn\u00e9es."},
		{"EXCEPTION_APPLICATION_NOT_FOUND_2","EJPWF0033E: Impossible de cloner/d\u00e9truire le portlet {0} : le portlet se r\u00e9f\u00e8re \u00e0 l''application de portlet {1} qui ne peut pas \u00eatre localis\u00e9e dans le cache de l''application."},
		{"EXCEPTION_BACKEND_0","EJPWF0035E: Une exception s'est produite dans le syst\u00e8me dorsal de donn\u00e9es."},
		{"EXCEPTION_NOT_CLONED_1","EJPWF0031E: Une exception est survenue pendant l''essai de clonage \u00e0 partir d''un portlet d''ID objet {0}."},
		{"EXCEPTION_NOT_DELETED_1","EJPWF0030E: Une exception est survenue pendant l''essai de suppression du ou des portlets d''ID objet [ {0} ]."},
		{"EXCEPTION_NOT_INITIALIZED_0","EJPWF0032E: Impossible d''initialiser le cache de pool de portlets. L'exception imbriqu\u00e9e contient des d\u00e9tails."},
		{"EXCEPTION_PORTLET_NOT_FOUND_1","EJPWF0034E: Impossible de localiser un portlet d''ID objet {0}."},
		{"HANDLE_DESERIALIZATION_ERROR_1","EJPWF0010E: Impossible de convertir PortletHandle {0} en un ID objet de portail."},
		{"HANDLE_SERIALIZATION_ERROR_1","EJPWF0009E: Impossible de convertir l''ID objet en identificateur de portlet WSRP. {0}"},
		{"INFORMATIONPROVIDER_INIT_FAILED_1","EJPWF0022E: Echec du constructeur de {0}. Impossible d''effectuer l''initialisation correctement. Pour plus de d\u00e9tails, consultez les fichiers journaux."},
        {"INFO_PROVIDER_FACTORY_INIT_FAILED_1","EJPWF0051E: Impossible d''initialiser les donn\u00e9es usine du fournisseur d''informations pour le conteneur de portlet {0}."},
		{"INITIALIZATION_FAILED_1","EJPWF0024E: Echec de l''initialisation de {0}."},
		{"INSUFFICIENT_ACL_RIGHTS_2","EJPWF0054E: Droits d''acc\u00e8s insuffisants pour le portlet distant avec l''identificateur : {0}, cl\u00e9 d''instanciation : {1}."},
		{"LOAD_PORTLETDESCRIPTION_FAILED_2","EJPWF0023E: Impossible d''obtenir la description de portlet {0} pour {1}."},
		{"LOAD_PORTLET_DESCRIPTION_FAILED_1","EJPWF0012E: Impossible de cr\u00e9er PortletDescription \u00e0 partir de PortletDefinition pour PortletHandle {0}."},
		{"LOAD_SERVICEDESCRIPTION_FAILED_0","EJPWF0003E: Echec du chargement de ServiceDescription depuis le stockage persistant."},
		{"MALFORMED_UPLOAD_CONTEXT_1","EJPWF0021E: Echec de l''ouverture du flux d''entr\u00e9e des donn\u00e9es du servlet, en raison de la non-validit\u00e9 des donn\u00e9es du contexte de chargement dans index={0}. L''enregistrement a \u00e9t\u00e9 ignor\u00e9."},
		{"MAP_DESERIALIZATION_EXCEPTION_1","EJPWF0071E: Echec de la d\u00e9s\u00e9rialisation de {0}."},
		{"MAP_SERIALIZATION_EXCEPTION_1","EJPWF0070E: Echec de la s\u00e9rialisation {0}."},
		{"MISSING_DEFAULT_LANGUAGE_1","EJPWF0005E: Le portlet avec ID={0} ne fournit pas de langage par d\u00e9faut."},
		{"MISSING_DEFAULT_LOCALE_1","EJPWF0004E: Le portlet avec ID={0} ne fournit pas d''environnement local par d\u00e9faut."},
		{"MISSING_PARAMETER_EXCEPTION_2","EJPWF0013E: Param\u00e8tre manquant [{0}] pour l''appel de fonction [{1}]."},
		{"MISSING_PORTLET_DEFINITION_1","EJPWF0006E: Impossible de trouver la d\u00e9finition de portlet pour le portlet avec ID={0}."},
		{"PORTLET_DESC_NOT_FOUND_1","EJPWF0020E: Impossible de trouver le descripteur de portlet avec ID {0} dans le registre de portlet."},
		{"PORTLET_REGISTRY_PORTLET_DEFINITION_1","EJPWF0011E: Echec du chargement de PortletDefinition \u00e0 partir de PortletRegistry pour PortleHandle {0}."},
		{"PORTLET_WINDOW_FAILURE_2","EJPWF0053E: Impossible de cr\u00e9er une fen\u00eatre de portlet pour le portlet distant avec l''identificateur : {0}, cl\u00e9 d''instanciation : {1}."},
		{"PRODUCER_DATABASE_ACCESS_ERROR_1","EJPWF0007E: Producteur non trouv\u00e9 dans le magasin de donn\u00e9es ou magasin de donn\u00e9es non disponible. {0}"},
		{"SERVICEDESCRIPTION_NOT_AVAILABLE_1","EJPWF0008E: ServiceDescription non disponible pour ce fournisseur. {0}"},
		{"SERVLET_PARAMETER_MISSING_1","EJPWF0015E: Impossible de trouver le param\u00e8tre servlet {0} dans la requ\u00eate."},
		{"SYNTAX_ERROR_IN_TEMPLATE_1","EJPWF0001E: Erreur de syntaxe dans le mod\u00e8le {0} lors du traitement du mod\u00e8le"},
		{"UNKNOWN_TOKEN_IN_TEMPLATE_2","EJPWF0002E: Jeton {0} inconnu dans le mod\u00e8le {1} trouv\u00e9 lors du traitement du mod\u00e8le."},
		{"UNSUPPORTED_MARKUP_TYPE_1","EJPWF0018W: Type de marquage {0} non pris en charge provenant de la d\u00e9finition du portlet. Le type de marquage a \u00e9t\u00e9 ignor\u00e9."},
		{"UNSUPPORTED_REGISTRATION_ID_1","EJPWF0019E: ID d''enregistrement {0} non pris en charge pour le WSPProducer."},
		{"UNSUPPORTED_WSRP_REQUEST_TYPE_1","EJPWF0016E: La requ\u00eate {0} n''est pas prise en charge."}
				 };
	/**
	 * Hands back the shared static array without copying. ListResourceBundle invokes it once, when
	 * the first key is requested, and builds its own lookup table from the rows. A row with a null
	 * key or value makes that load fail with NullPointerException.
	 */
	public Object[][] getContents() { return resources; }
}
