/*
 * Supplies the French texts of the portlet container's log and error messages as a
 * ListResourceBundle, keyed by symbolic names such as CMPF_FILTER_NOT_FOUND_1. Java's
 * ResourceBundle lookup picks this class for French locales and then calls getContents, which
 * hands back the static key-value table below. Each value begins with a message identifier and a
 * colon, followed by the French text. Keys ending in _1, _2 or _3 hold exactly that many
 * MessageFormat placeholders, numbered from {0}. Keys ending in _0 hold none.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The _fr suffix on the class name is what lets ResourceBundle.getBundle choose this bundle when
 * the requested locale's language is French. A key not found in this table is looked up next in
 * the bundle's parent chain, if it has one. If no bundle in that chain holds the key, getString
 * throws MissingResourceException, so adding a key only here makes it available to French locales
 * alone.
 */
public class PortletContainerMessages_fr extends ListResourceBundle{
    /*
     *  (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents(){
	// ListResourceBundle calls this method when the bundle is first queried and loads the returned
	// pairs into a lookup table that it keeps, so later getString calls do not scan the array row
	// by row. Each call returns the same static array. The order of the rows therefore does not
	// affect lookup, which is why the message identifiers can appear unsorted.
	return resources;
    }
    /**
     * Each row is a two-element array holding a String key and then its French pattern. In entries
     * that take arguments, an apostrophe is written twice because MessageFormat reads a lone
     * single quote as the start of quoted text. For example, POM_ERROR_NOT_YET_SUPPORTED_1 with
     * the argument getData formats to "EJPPG0015E: La méthode getData n'est pas encore prise en
     * charge pour les portlets compatibles jsr168." Entries ending in _0, such as PPR_DISABLED_0,
     * write each apostrophe once, so they read correctly only when shown without MessageFormat;
     * formatting one would drop the quote and turn "d'initialisation" into "dinitialisation".
     */
    static final private Object[][] resources =
    {
{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Le nom de filtre et le nom de classe doivent être définis dans le fichier de propriétés."},
{"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: La méthode {0} définie dans le fichier de propriétés n''est pas prise en charge."},
{"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Le nom de classe doit être défini après le nom de filtre dans le fichier de propriétés."},
{"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Erreur lors de l''initialisation du filtre {0}"},
{"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: La clé du nom de paramètre doit commencer par un nom de filtre puis {0}, dans le fichier de propriétés."},
{"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Filtre {0} introuvable"},
{"POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: Impossible de trouver ServletContext appartenant au servlet {0}."},
{"POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: Impossible de trouver WebApplicationDefinition appartenant au servlet {0}."},
{"POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: La recherche de ServletContext pour {0} a renvoyé le contexte de portail. Il doit être différent."},
{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Erreur d''extraction  à partir du cache du module Web avec l''ID {0}."},
{"POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: Erreur de stockage de l''application de portlet avec l''ID {0}."},
{"POM_ERROR_GET_APP_FROM_CACHE_1", "EJPPG0006E: Erreur d''extraction à partir du cache de l''application de portlet avec l''ID {0}."},
{"POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Erreur d''extraction à partir du cache du servlet avec l''ID {0}."},
{"POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: Erreur de stockage du portlet avec l''ID {0}."},
{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: Erreur d''extraction à partir du cache des portlets d''application avec l''ID {0}."},
{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: Erreur d''extraction à partir du cache des servlets du module Web avec l''ID {0}."},
{"POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Erreur d''extraction à partir du cache du portlet avec l''ID {0}."},
{"POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Erreur de stockage de l''entité de portlet avec l''ID {0}."},
{"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Erreur lors du chargement du valideur de préférences pour le portlet {0}."},
{"POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: Erreur lors de l''initialisation du module Web {0}."},
{"POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: La méthode {0} n''est pas encore prise en charge pour les portlets compatibles jsr168."},
{"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Accès a un portlet déjà supprimé."},
{"PPR_DISABLED_0", "EJPPG1043W: Le processus de rendu parallèle a été désactivé car des erreurs se sont produites lors de la tentative d'initialisation."},
{"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: Le service de portlet requis {0} n''est pas enregistré."},
{"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Le service de portlet {0} n''est pas du type requis ; {1} doit être implémenté."},
{"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: Classe d''implémentation {1} pour le service de portlet {0} introuvable."},
{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: La classe d''implémentation {1} pour le service de portlet {0} ne doit implémenter qu''une seule interface de fournisseur."},
{"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: La classe d''implémentation {1} pour le service de portlet {0} doit implémenter une interface de fournisseur."},
{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: Impossible d'accéder à l'annuaire JNDI."},
{"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Impossible d''enregistrer le service de portlet {0} dans JNDI."},
{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Impossible de désenregistrer le service de portlet {0} depuis JNDI."},
{"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: Impossible d''instancier PortletServiceFactory {0} pour le service de portlet {1}."},
{"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Impossible d''instancier le service de portlet {0}."},
{"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Une erreur s''est produite lors de l''initialisation du service de portlet {0}."},
{"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Le service de Portlet était requis pour l''interface {0} avec un chargeur de classe inapproprié {1}. Les interfaces et implémentations de service de portlet ne doivent pas être mises dans le même package que des portlets."},
{"FACTORY_LOAD_0", "EJPPG0150I: FactoryManager : Chargement des fabriques en cours..."},
{"FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager : Impossible de trouver la fabrique portant le nom {0}."},
{"FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager : Impossible de supprimer la fabrique."},
{"FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager : Impossible d''instancier l''implémentation de fabrique {0}."},
{"FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager : Impossible de trouver l''implémentation de fabrique portant le nom {0}."},
{"FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager : Initialisation de {0} en cours..."},
{"FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager : Une erreur non identifiée s'est produite."},
{"FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager : L''implémentation de la fabrique {0} n''est pas du type de fabrique requis."},
{"FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager : Fabriques initialisées ({0} réussies)."},
{"FACTORY_DONE_1", "EJPPG0153I: FactoryManager : {0} terminé."},
{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Filtre non valide {0} défini pour {1}."},
{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: Impossible de stocker les paramètres de l''application de portlet pour l''application {0}."},
{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Le filtre {0} défini dans la clé de ressources {1} doit être une sous-classe de {2}."},
{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Impossible d''instancier le filtre {0} défini dans la clé de ressources {1}."},
{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Le regroupement de ressources {0} est introuvable dans l''application de portlet {1}."},
{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: La ressource {0} est introuvable."},
{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: Impossible de stocker les données d''instance de portlet pour l''entité de portlet {0}."},
{"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Le portlet {1} a défini une valeur incorrecte {0} pour la propriété EXPIRATION_CACHE. La valeur doit être un nombre entier."},
{"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Impossible de lire l''entrée PortletData pour le nom {0}."},
{"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Impossible d''écrire l''entrée PortletData pour le nom {0}."},
{"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Une session de portlet temporaire a été créée pour le portlet {0} car la réponse est déjà validée. Le contenu de la session sera perdu une fois la requête terminée."},
{"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Impossible de stocker les paramètres du portlet {0}."},
{"PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Impossible d''effectuer une sortie journal du portlet {0}."},
{"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: Impossible de passer le portlet {0} en mode {1}."},
{"PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Impossible de se connecter au journal du portlet {0}."},
{"PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Echec du portlet {0} dans la méthode beginPage."},
{"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Aucun portlet ne peut exécuter la méthode beginPage."},
{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: La réponse a été validée prématurément. Les portlets ne peuvent pas définir d'en-têtes ni de cookies."},
{"PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Echec du portlet {0} dans la méthode endPage."},
{"PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Echec du portlet {0} lors de l''inclusion du titre."},
{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: Impossible d''inclure le titre statique du portlet {0} ({1})"},
{"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Le portlet {0} ({1}) a échoué dans la méthode getMenuEntries."},
{"UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: Le portlet {0} ({1}) n''implémente pas le module d''écoute requis pour {2}"},
{"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Aucun PortletAction trouvé dans la session"},
{"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Délai d''attente dépassé lors de la lecture de la sortie de la fenêtre de portlet {0} rendue dans une unité d''exécution parallèle. La sortie du portlet ne sera pas affichée."},
{"PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Le portlet {0} a échoué lors du traitement de l''événement d''attribut de paramètres."},
{"UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Evénement de fenêtre inconnu : {0}"},
{"COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Erreur lors de la répartition du portlet {0}"},
{"UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Evénement introuvable"},
{"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Le traitement de l'événement de portlet a été abandonné car une boucle d'événements infinie a été détectée."},
{"UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: RequestDispatcher introuvable."},
{"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Une erreur s''est produite dans le portlet : {0} {1}"},
{"ERROR_IN_ACTION_0", "EJPPG1046E: Une erreur s'est produite lors du traitement d'une action de portlet."},
{"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Une erreur s''est produite pendant l''affichage de la fenêtre de portlet {0} dans une unité d''exécution parallèle."},
{"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Erreur de gestion des travaux du serveur d''applications lors de l''exécution de l''objet de travail {0}."},
{"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Impossible de trouver le gestionnaire de charge de travail pour le nom {0}."},
{"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Une erreur s'est produite lors du traitement de l'événement de portlet."},
{"INIT_PIPE_0", "EJPPG1121E: Impossible de récupérer un canal de communications pour le rendu parallèle."},
{"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Une erreur s'est produite lors de la fermeture d'un éditeur de canal de communications interne."},
{"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: L''unité d''exécution de rendu parallèle de la fenêtre de portlet {0} a été interrompue de façon imprévue."},
{"CANCEL_PIPE_WRITE_1", "EJPPG1111E: La sortie de la fenêtre de portlet {0}, affichée dans une unité d''exécution parallèle, ne peut être incluse à la page de portail, probablement parce que le délai d''attente a été dépassé avant que la sortie ne soit produite."},
{"CANCEL_PIPE_READ_1", "EJPPG1113E: Le canal de communication de sortie de la fenêtre de portlet {0} a été annulé pendant que la lecture de la sortie était affichée dans une unité d''exécution parallèle."},
{"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: L'unité d'exécution terminée n'a pas été enregistrée. Impossible d'attendre la fin des unités d'exécution en cours de fonctionnement."},
{"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Délai dépassé lors de l''attente de la fin des unités d''exécution en cours de fonctionnement. Envisagez de modifier les paramètres pour {0}."},
{"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Paramètre de configuration de rendu parallèle {0} non valide : La valeur ne doit pas être négative. La valeur par défaut est {1}."},
{"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Paramètre de configuration de rendu parallèle {0} non valide : La valeur doit être positive. La valeur par défaut est {1}."},
{"COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: Impossible de trouver AdminServlet pour une utilisation interne au module Web {0}."},
{"COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: Impossible d''obtenir le contexte de servlet appartenant au module Web {0}."},
{"UNABLE_SET_COOKIE_1", "EJPPG1047W: Impossible de définir le cookie {0} : la réponse est déjà validée."}
};
}
