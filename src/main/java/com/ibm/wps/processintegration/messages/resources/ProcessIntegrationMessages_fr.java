/*
 * Supplies the French texts of the process integration error messages under the same keys and
 * message IDs as the other language tables, using ListResourceBundle. When getBundle is asked for
 * a French locale, it creates this class. The first key lookup makes ListResourceBundle call
 * getContents and index the rows into a map, and later getString calls read only from that map. A
 * key this table lacks is looked up in the parent bundle if one is set; if there is no parent, the
 * lookup ends in a MissingResourceException.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle which contains the messages pertaining to processintegration
 * component.
 */
public class ProcessIntegrationMessages_fr extends ListResourceBundle {
	/**
	 * This constructor must stay public and take no arguments, because getBundle creates the
	 * bundle by reflection. Without it, French lookups would silently get a less specific bundle
	 * instead of this one.
	 */
	public ProcessIntegrationMessages_fr() {
		// Calls the ListResourceBundle constructor, which does not load any contents; loading
		// waits until the first key is requested.
		super();
	}
	/**
	 * Returns the shared static array directly. ListResourceBundle calls this only once, when it
	 * fills its internal map, so entries read later come from that map and not from the array.
	 * While loading, a repeated key would replace the earlier text, and a null key or value would
	 * abort the load.
	 */
	public Object[][] getContents() { return resources; }
	private static final Object[][] resources = {
		{ "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Une exception de communication s'est produite lors de la connexion \u00e0 la ressource sous-jacente." },
		{ "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: La cr\u00e9ation de l'EJB entity sous-jacente a \u00e9chou\u00e9." },
		{ "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Une erreur s'est produite lors de la r\u00e9solution d'un nom JNDI." },
		{ "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Impossible de supprimer la page transitoire." },
		{ "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Impossible d'instaurer la s\u00e9lection de r\u00e9acheminement." },
		{ "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Une exception E-S s'est produite." },
		{ "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Une exception (ModelException) s'est produite." },
		{ "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Impossible d''acc\u00e9der \u00e0 l''EJB {0}." },
		{ "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Impossible d''acc\u00e9der \u00e0 l''EJB local {0}." },
		{ "QUERY_FAILED_ERROR_2", "EJPTI0010E: Impossible de traiter la requ\u00eate {0} sur le service {1}." },
		{ "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: L''API {0} est introuvable \u00e0 l''emplacement {1}" },
		{ "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: La configuration de moteur de processus nomm\u00e9e {0} est introuvable." },
		{ "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: La r\u00e9f\u00e9rence de page de t\u00e2che {0} indiqu\u00e9e n''aboutit pas \u00e0 un ID objet ou un nom unique de portail." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Le mappage de page de t\u00e2che pour la page de t\u00e2che {0}, le nom d''application {1}, l''espace de nom {2} et le nom de mod\u00e8le de t\u00e2che {3} n''a pas pu \u00eatre cr\u00e9\u00e9." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Le mappage de page de t\u00e2che {0} et l''ID de mod\u00e8le de t\u00e2che {1} n''ont pas pu \u00eatre cr\u00e9\u00e9s." },
		{ "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Le mappage de page de t\u00e2che {0} n''a pas pu \u00eatre mis \u00e0 jour." },
		{ "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Le mappage de page de t\u00e2che {0} n''a pas pu \u00eatre supprim\u00e9." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Le mappage de page de t\u00e2che identifi\u00e9 par le nom d''application {0}, l''espace de nom {1} et le nom de mod\u00e8le de t\u00e2che {2} n''a pas pu \u00eatre extrait de la base de donn\u00e9es." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Le mappage de page de t\u00e2che portant l''ID de mod\u00e8le de t\u00e2che {0} n''a pas pu \u00eatre extrait de la base de donn\u00e9es." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Les mappages de page de t\u00e2che pour l''application {0} n''ont pas pu \u00eatre extraits de la base de donn\u00e9es." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Les mappages de page de t\u00e2che pour la page de t\u00e2che {0} n''ont pas pu \u00eatre extraits de la base de donn\u00e9es." },
		{ "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Le mappage de page de t\u00e2che portant l''ID objet {0} n''a pas pu \u00eatre extrait de la base de donn\u00e9es." },
		{ "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Le mappage de page de t\u00e2che identifi\u00e9 par l''ID objet {0} est introuvable dans la base de donn\u00e9es." },
		{ "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Une erreur s''est produite lors de la lecture de la configuration {0} des mappages de page de t\u00e2che \u00e0 partir du service de configuration de WP. Entr\u00e9e ignor\u00e9e." },
		{ "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: L''API {0} est introuvable." },
		{ "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Une erreur s''est produite lors de l''appel de ''{0}''." },
		{ "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Une erreur s''est produite lors de l''ex\u00e9cution de la requ\u00eate ''{0}''." },
		{ "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: L''utilisateur doit \u00eatre autoris\u00e9 \u00e0 d\u00e9marrer une instance de processus pour le mod\u00e8le ''{0}''." },
		{ "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Le mod\u00e8le de processus ''{0}'' avec pour date de d\u00e9but de validit\u00e9 ''{1}'' est introuvable." },
		{ "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Aucune repr\u00e9sentation SVG n''est disponible pour le mod\u00e8le de processus ''{0}''." }, 
		{ "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Le mod\u00e8le de t\u00e2che ''{0}'' n''est pas un mod\u00e8le de t\u00e2che ad hoc." }, 
		{ "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Une erreur s''est produite lors de l''appel de ''{0}''." }, 
		{ "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Une erreur s''est produite lors de l''ex\u00e9cution de la requ\u00eate ''{0}''." }, 
		{ "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Une erreur de communication s''est produite lors de l''appel de la fonction ''{0}''." }, 
		{ "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: La classe ''{0}'' ne contient pas de contexte." }, 
		{ "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Le contexte de la classe ''{0}'' ne correspond pas au type ''{1}'' attendu par la classe ''{2}''." }, 
		{ "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: L''impl\u00e9mentation de commande attend au maximum ''{0}'' \u00e9l\u00e9ments, mais le nombre r\u00e9el est de ''{1}''." }, 
		{ "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Aucun \u00e9l\u00e9ment n'a \u00e9t\u00e9 s\u00e9lectionn\u00e9." }, 
		{ "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Une autorisation est requise pour l'action demand\u00e9e." }, 
		{ "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: La propri\u00e9t\u00e9 ''{0}'' de l''objet de la classe ''{1}'' n''est pas d\u00e9finie." }, 
		{ "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: L''objet sur lequel la commande ''{0}'' doit op\u00e9rer est du type ''{1}'' alors que le type pr\u00e9vu est ''{2}''." }, 
	};
}
