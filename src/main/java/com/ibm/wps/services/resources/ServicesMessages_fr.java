/*
 * Supplies French text for service log and error messages as a Java ListResourceBundle, keyed by
 * symbolic names. ResourceBundle.getBundle selects this class for a French locale because its name
 * is the base bundle name plus the _fr suffix. Keys missing here are then looked up in the parent
 * bundle chain. The only behaviour is getContents, which hands the single static key/value table
 * to ListResourceBundle. That class reads the table on the first lookup and serves all later
 * lookups from its own map.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance that ResourceBundle creates returns the same shared
 * table. The bundle is therefore read-only in practice, and lookups can run from any thread once
 * the map is built.
 */
public class ServicesMessages_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key, not on each lookup. It copies every
     * pair into a hash map, so the order of rows in the table never affects results. If two rows
     * shared a key, the row placed later would overwrite the earlier one in that map.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy. The field is filled when the class
        // is initialized, which always happens before any instance exists, so this never returns
        // null even though the field is declared below the method.
        return resources;
    }

    private static final Object[][] resources = {
        {
            "FAILED_INITIALIZE_JNDI_CONTEXT",
            "EJPFD0007E: L''initialisation du contexte JNDI {0} a \u00E9chou\u00E9."
        },
        {
            "ERROR_DISPATCHER_CALL",
            "EJPFD0004E: L'appel du r\u00E9partiteur a produit une erreur."
        },
        {
            "ERROR_DISPATCHER_CALL_1",
            "EJPFD0066E: L''appel du r\u00E9partiteur des mod\u00E8les {0} a \u00E9chou\u00E9."
        },
        {
            "ERROR_INVALID_PROPERTY_FORMAT",
            "EJPFD0018E: Format de propri\u00E9t\u00E9 non valide  : {0}."
        },
        {
            "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
            "EJPFD0005E: R\u00E9partiteur de demandes introuvable pour {0}."
        },
        {
            "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
            "EJPFD0009E: Le service de navigation ne peut pas charger les marquages pris en charge."
        },
        {
            "ERROR_INTITALIZE_ENGINE",
            "EJPFD0017E: Impossible d''initialiser le moteur : {0}."
        },
        {
            "ERROR_FILTER_NOT_FOUND",
            "EJPFD0012E: Erreur lors du chargement de la liste de filtres. Filtre introuvable : {0}."
        },
        {
            "ERROR_NOT_SEND_EVENT",
            "EJPFD0019E: Impossible d'envoyer l'\u00E9v\u00E9nement PORTLET_SETTINGS_EVENT."
        },
        {
            "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
            "EJPFD0006E: Impossible de trouver l''objet {0} dans le contexte JNDI {1}."
        },
        {
            "ERROR_LOADING_FILTER",
            "EJPFD0011E: Erreur lors du chargement du filtre {0}."
        },
        {
            "ERROR_DISPATCHING_TO_TEMPLATE",
            "EJPFD0003E: R\u00E9partition sur {0}."
        },
        {
            "ERROR_WHILE_HANDLER_CALL",
            "EJPFD0021E: Erreur lors de l'appel d'un gestionnaire d'\u00E9v\u00E9nements."
        },
        {
            "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
            "EJPFD0010E: Une exception impr\u00E9vue s'est produite."
        },
        {
            "ERROR_WHILE_SYSTEM_HANDLER_CALL",
            "EJPFD0020E: Erreur lors de l'appel d'un gestionnaire d'\u00E9v\u00E9nements syst\u00E8me."
        },
        {
            "ERROR_READING_JNDI_MAPPING_0",
            "EJPFD0059E: Une erreur inconnue s'est produite lors de la lecture du mappage de noms JNDI."
        },
        {
            "ERROR_LOADING_VP_MAPPING_1",
            "EJPFD0027E: Le service de mappage du portail virtuel n''a pas pu obtenir les informations de mappage du portail virtuel pour ''{0}'' \u00E0 partir de la base de donn\u00E9es."
        },
        {
            "WARNING_CONTEXT_PARAMETER",
            "EJPFD0008W: Param\u00E8tre de contexte {0} ignor\u00E9."
        },
        {
            "ERROR_GETTING_WORKAREA",
            "EJPFD0028E: Le service de mappage du portail virtuel n'a pas pu r\u00E9cup\u00E9rer une instance UserWorkArea utilisant une recherche JNDI."
        },
        {
            "WARNING_INITIALIZED_WITHOUT_BUCKETS",
            "EJPFD0014W: Initialisation sans compartiment. La propri\u00E9t\u00E9 registry.buckets n'a pas \u00E9t\u00E9 d\u00E9finie ou celle-ci est vide."
        },
        {
            "ERROR_WHILE_GETTING_CACHE_1",
            "EJPFD0026E: Le service de mappage du portail virtuel n''a pas pu extraire la m\u00E9moire cache ''{0}''."
        },
        {
            "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
            "EJPFD0015E: Le service de registre ne peut pas initialiser le compartiment {0} avec la classe {1}. La trace de pile suit..."
        },
        {
            "DATA_BACKEND_EXCEPTION",
            "EJPFD0044W: Le syst\u00E8me ne peut pas cr\u00E9er d'ID objet. Une erreur s'est produite lors de la connexion \u00E0 la base de donn\u00E9es. Le syst\u00E8me renvoie une impl\u00E9mentation de cache par d\u00E9faut."
        },
        {
            "INITIALIZATION_FAILED",
            "EJPFD0016E: L'initialisation du service a \u00E9chou\u00E9."
        },
        {
            "INITIALIZATION_FAILED_1",
            "EJPFD0064E: L''initialisation d''un service (nom d''impl\u00E9mentation : {0}) a \u00E9chou\u00E9."
        },
        {
            "INVALID_PARAM_WARNING_3",
            "EJPFD0025W: La valeur ''{0}'' pour la cl\u00E9 de propri\u00E9t\u00E9 ''{1}'' n''est pas valide. Utilisation de la valeur par d\u00E9faut ''{2}'' \u00E0 la place."
        },
        {
            "CSS_DATA_BACKEND_EXCEPTION",
            "EJPFD0046E: Le syst\u00E8me ne peut pas cr\u00E9er d'ID objet pour CachedStateServiceCache. Une erreur s'est produite lors de la connexion \u00E0 la base de donn\u00E9es."
        },
        {
            "INVALID_NUMERIC_PARAM_WARNING_2",
            "EJPFD0024W: La valeur de la cl\u00E9 de propri\u00E9t\u00E9 ''{0}'' n''est pas un nombre. Utilisation de la valeur par d\u00E9faut de ''{1}'' \u00E0 la place."
        },
        {
            "UNABLE_TO_INIT_CACHE",
            "EJPFD0022W: Impossible d'initialiser le cache de reconnaissance de clusters."
        },
        {
            "DUPLICATE_NAME_EXCEPTION_1",
            "EJPFD0045W: Le nom d''objet {0} est d\u00E9j\u00E0 d\u00E9fini. Le syst\u00E8me renvoie une impl\u00E9mentation de cache par d\u00E9faut."
        },
        {
            "UNABLE_TO_INSTATIATE_HANDLER",
            "EJPFD0023W: Impossible d'instancier un gestionnaire d'\u00E9v\u00E9nements."
        },
        {
            "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
            "EJPFD0057E: Le nom unique {0} est d\u00E9j\u00E0 d\u00E9fini dans un autre portail virtuel. L''ID de ce portail virtuel est {1}."
        },
        {
            "UNABLE_TO_SET_VPID",
            "EJPFD0029E: Impossible de d\u00E9finir l'ID du portail virtuel dans le contexte en cours."
        },
        {
            "INVALID_OBJECTID_SUPPIED_1",
            "EJPFD0047E: L''objet fourni n''est pas un ID objet valide [{0}]."
        },
        {
            "UNABLE_TO_COMPLETE_WORKAREA",
            "EJPFD0030E: Impossible de compl\u00E9ter la Zone UserWorkArea en cours."
        },
        {
            "REFRESH_PAGE_LAYOUT_FAILED_1",
            "EJPFD0081E: Actualisation de pr\u00E9sentation de page asynchrone \u00E9chou\u00E9e pour le mod\u00E8le de pr\u00E9sentation de page \"{0}\"."
        },
        {
            "EXCEPTION_IN_ASYNCHBEANS_0",
            "EJPFD0031E: Une erreur s'est produite au niveau de la couche AsynchBeans de WebSphere Application Server."
        },
        {
            "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
            "EJPFD0048E: Impossible de s\u00E9rialiser les ID objet transitoires dans une port\u00E9e globale."
        },
        {
            "EXCEPTION_IN_THREADIMPL_0",
            "EJPFD0032E: Erreur lors de l'ex\u00E9cution d'un objet de travail dans le gestionnaire de t\u00E2ches WorkManager."
        },
        {
            "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
            "EJPFD0033I: Une exception a \u00E9t\u00E9 lanc\u00E9e par la couche AsynchBeans de WebSphere Application Server."
        },
        {
            "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
            "EJPFD0073W: L''obtention d''un mappage de contenu pour le chemin d''acc\u00E8s {0} a \u00E9chou\u00E9."
        },
        {
            "PROD_SVC_NO_WPS_HOME_0",
            "EJPFD0049W: Le r\u00E9pertoire de base du portail n'a pas \u00E9t\u00E9 sp\u00E9cifi\u00E9. Aucune information sur les correctifs temporaires et les groupes de correctifs n'est disponible !"
        },
        {
            "ERROR_CREATING_DISPATCHER_1",
            "EJPFD0034W: Erreur lors de la cr\u00E9ation du gestionnaire de t\u00E2ches ''{0}''. Ignorez ce gestionnaire de t\u00E2ches."
        },
        {
            "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
            "EJPFD0050W: Une exception s'est produite lors de la v\u00E9rification de l'historique de l'installation. Aucune information sur les correctifs temporaires et les groupes de correctifs n'est disponible !"
        },
        {
            "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
            "EJPFD0074E: La r\u00E9solution d'un long chemin d'acc\u00E8s ambigu d'une ressource de contenu donn\u00E9e a \u00E9chou\u00E9."
        },
        {
            "ERROR_CREATING_WORKAREA_PARTITION_1",
            "EJPFD0035E: Erreur lors de la cr\u00E9ation de la partition WorkArea intitul\u00E9e ''{0}''."
        },
        {
            "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
            "EJPFD0075W: Impossible de r\u00E9cup\u00E9rer le fournisseur pour la topologie de ressource de contenu."
        },
        {
            "ERROR_CREATING_DEFAULT_DISPATCHER_0",
            "EJPFD0036E: Impossible de cr\u00E9er le gestionnaire de t\u00E2ches par d\u00E9faut. Echec de l'initialisation du service."
        },
        {
            "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
            "EJPFD0072E: La recherche de service {0} a \u00E9chou\u00E9."
        },
        {
            "CACHE_INITIALIZATION_FAILED_1",
            "EJPFD0063E: L''initialisation de la m\u00E9moire cache {0} a \u00E9chou\u00E9."
        },
        {
            "USING_DEFAULT_AS_FALLBACK_1",
            "EJPFD0037W: Le gestionnaire de t\u00E2ches ''{0}'' a \u00E9t\u00E9 demand\u00E9, mais il est introuvable. Utilisez le gestionnaire WorkManager par d\u00E9faut \u00E0 la place."
        },
        {
            "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
            "EJPFD0076E: {0} s''est produit lors de la migration des mappages de contenu."
        },
        {
            "ERROR_NO_CLASS_FOR_BUCKET_1",
            "EJPFD0038E: Configuration du service de registre non valide  : aucune classe d\u00E9finie pour le compartiment {0}."
        },
        {
            "SA_LOGGER_INIT_FAILED_1",
            "EJPFD0065E: Le consignateur SiteAnalyzer {0} ne peut pas \u00EAtre initialis\u00E9."
        },
        {
            "PARAM_MISSING_1",
            "EJPFD0039E: Param\u00E8tre de configuration {0} manquant dans le fichier de propri\u00E9t\u00E9s."
        },
        {
            "CM_OBJECT_ALLREADY_COMMITED_1",
            "EJPFD0078E: L''objet avec l''ID de ressource {0} a d\u00E9j\u00E0 \u00E9t\u00E9 valid\u00E9."
        },
        {
            "FACTORY_NOT_DEFINED_1",
            "EJPFD0040E: Fabrique {0} non d\u00E9finie dans le fichier de propri\u00E9t\u00E9s."
        },
        {
            "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
            "EJPFD0070E: Echec d'initialisation de l'interface ContentMappingInfoHome."
        },
        {
            "CM_CREATE_CONTENTMAPPING_FAILED_1",
            "EJPFD0077E: {0} s''est produit lors du rapport de cr\u00E9ation de mappage de contenu durant la migration."
        },
        {
            "CACHE_INITIALIZATION_FAILED",
            "EJPFD0041E: L'initialisation de CacheManagerService a \u00E9chou\u00E9."
        },
        {
            "REPORT_PROCESSED_ITEM_1",
            "EJPFD0087I: Objet {0} trait\u00E9 avec succ\u00E8s."
        },
        {
            "CACHE_INVALIDATION_FAILED_1",
            "EJPFD0060E: La m\u00E9moire cache r\u00E9partie {0} n''a pas pu \u00EAtre invalid\u00E9e."
        },
        {
            "CACHE_CLEAR_FAILED_1",
            "EJPFD0061E: La m\u00E9moire cache r\u00E9partie {0} n''a pas pu \u00EAtre supprim\u00E9e."
        },
        {
            "NO_FACTORY_1",
            "EJPFD0042W: La classe {0} n''a pas renvoy\u00E9 de CacheFactory valide. Entr\u00E9e ignor\u00E9e."
        },
        {
            "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
            "EJPFD0069E: Impossible d'obtenir l'interface de service ContentMappingHome."
        },
        {
            "EXCEPTION_CAUGHT_DURING_CFINIT_2",
            "EJPFD0043W: Le syst\u00E8me a renvoy\u00E9 {0} pendant la tentative d''instanciation de CacheFactory {1}. L''entr\u00E9e de configuration est ignor\u00E9e."
        },
        {
            "PROD_SVC_INSTALLED_FIXES_1",
            "EJPFD0053I: Les correctifs temporaires suivants ont \u00E9t\u00E9 install\u00E9s :\n{0}"
        },
        {
            "MISSING_MANDATORY_TASK_PARAMETER_1",
            "EJPFD0094W: Le param\u00E8tre d''appel de t\u00E2che obligatoire {0} est manquant."
        },
        {
            "LOG_MGR_MBEAN_ERROR_0",
            "EJPFD0055E: Impossible d'acc\u00E9der au service de trace MBean."
        },
        {
            "PROD_SVC_INSTALLED_FIXPACKS_1",
            "EJPFD0051I: Les groupes de correctifs suivants ont \u00E9t\u00E9 install\u00E9s :\n{0}"
        },
        {
            "PROD_SVC_NO_FIXPACKS_0",
            "EJPFD0052I: Aucun groupe de correctifs n'a \u00E9t\u00E9 install\u00E9."
        },
        {
            "REPORT_STARTED_AT_1",
            "EJPFD0085I: Rapport d\u00E9marr\u00E9 \u00E0 {0}."
        },
        {
            "PROD_SVC_NO_FIXES_0",
            "EJPFD0054I: Aucun correctif temporaire n'a \u00E9t\u00E9 install\u00E9."
        },
        {
            "INVALID_TASK_PARAMETER_2",
            "EJPFD0095W: {0} n''est pas une valeur valide pour le param\u00E8tre {1}."
        },
        {
            "REGISTERED_IWIDGET_URLS_1",
            "EJPFD0091I: Les URL iWidgets suivantes ont \u00E9t\u00E9 enregistr\u00E9es : {0}."
        },
        {
            "PROD_SVC_NO_FEATUREPACKS_0",
            "EJPFD0068I: Aucun module de fonctions n'a \u00E9t\u00E9 install\u00E9."
        },
        {
            "REFRESH_PAGE_LAYOUT_COMPLETED_1",
            "EJPFD0080I: Actualisation de pr\u00E9sentation de page asynchrone termin\u00E9e pour le mod\u00E8le de pr\u00E9sentation de page \"{0}\"."
        },
        {
            "CLASHING_OBJECT_TYPE_DEFINITION_3",
            "EJPFD0058E: Le nouveau type d''objet [{1}] qui doit \u00EAtre cr\u00E9\u00E9 ne peut pas \u00EAtre enregistr\u00E9 car un type d''objet diff\u00E9rent [{2}] existe d\u00E9j\u00E0 pour le m\u00EAme nom ou ordinal [{0}]."
        },
        {
            "PROD_SVC_INSTALLED_FEATUREPACKS_1",
            "EJPFD0067I: Les modules de fonctions suivants on \u00E9t\u00E9 install\u00E9s :\n{0}"
        },
        {
            "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
            "EJPFD0062I: Les groupes de correctifs suivants ont \u00E9t\u00E9 install\u00E9s :\n{0}"
        },
        {
            "DESERIALIZATION_INVALID_FORMAT_2",
            "EJPFD0002E: Impossible de cr\u00E9er un objet de type {0} \u00E0 partir de {1}."
        },
        {
            "REFRESH_PAGE_LAYOUT_STARTED_1",
            "EJPFD0079I: Actualisation de pr\u00E9sentation de page asynchrone d\u00E9marr\u00E9e pour le mod\u00E8le de pr\u00E9sentation de page \"{0}\"."
        },
        {
            "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
            "EJPFD0071E: L''effacement du mappage de contenu de la ressource {0} a \u00E9chou\u00E9."
        },
        {
            "FILE_CREATION_FAILED_1",
            "EJPFD0056W: Impossible de cr\u00E9er le fichier {0}."
        },
        {
            "DESERIALIZATION_END_OF_INPUT_1",
            "EJPFD0001E: Tentative de lecture de l''objet apr\u00E8s la fin de la saisie ({0})."
        },
        {
            "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
            "EJPFD0093W: L''ex\u00E9cution d''une op\u00E9ration d''actualisation iwidget asynchrone pour IWidget {0} a \u00E9chou\u00E9 \u00E0 cause de : {1}."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
            "EJPFD0084E: Actualisation de d\u00E9finition IWidget asynchrone \u00E9chou\u00E9e."
        },
        {
            "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
            "EJPFD0088E: Echec de l'initialisation de la t\u00E2che de pr\u00E9sentation de page d'actualisation asynchrone."
        },
        {
            "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
            "EJPFD0092W: L''ex\u00E9cution d''une op\u00E9ration d''actualisation de mod\u00E8le de pr\u00E9sentation de page asynchrone pour la page {0} a \u00E9chou\u00E9 \u00E0 cause de : {1}."
        },
        {
            "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
            "EJPFD0089E: L'initialisation de la t\u00E2che des d\u00E9finitions iwidget d'actualisation asynchrone a \u00E9chou\u00E9."
        },
        {
            "REPORT_COMPLETED_AT_1",
            "EJPFD0086I: Rapport termin\u00E9 \u00E0 {0}."
        },
        {
            "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
            "EJPFD0090I: Nombre d''\u00E9l\u00E9ments trait\u00E9s : {0}."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
            "EJPFD0082I: Actualisation de d\u00E9finition IWidget asynchrone d\u00E9marr\u00E9e."
        },
        {
            "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
            "EJPFD0083I: Actualisation de d\u00E9finition IWidget asynchrone termin\u00E9e."
        }
    };
}
