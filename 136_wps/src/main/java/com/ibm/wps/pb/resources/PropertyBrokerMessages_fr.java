/*
 * Supplies French message texts through the ListResourceBundle contract: one static table pairs
 * each String key with a text that starts with a message identifier, and getContents hands that
 * table to ResourceBundle, which answers key lookups from it. The texts report errors, warnings
 * and one informational notice about properties, actions, wires, WSDL parsing and dispatching.
 * Texts with {n} placeholders follow java.text.MessageFormat syntax. In every row, the number that
 * ends the key equals the count of distinct placeholders in its text. The table is the only state,
 * it is fixed when the class initializes, and it needs no particular call order.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _fr suffix on the base name when the requested
 * locale is French, so renaming the class or moving its package breaks that match. getBundle
 * creates the instance reflectively, which relies on the class being public and on its implicit
 * public no-argument constructor. A key that is absent here is looked up in the parent bundle of
 * the chain, such as a bundle for the base name if one exists. If no bundle in the chain has the
 * key, getString throws MissingResourceException.
 */
public class PropertyBrokerMessages_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to obtain its contents, and its getString, getObject and
     * getKeys answers come from these pairs. Each inner array must hold exactly two elements: a
     * String key first and the value second. Lookup uses the exact, case-sensitive key, so callers
     * must spell a key such as MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1 as it stands, with its
     * lowercase s. The order of the rows plays no part in lookup, which is why the identifiers
     * need not appear in ascending order.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so each call yields the same
        // instance. The field is already set when this runs: the class's static initializers
        // complete before any instance can exist, even though the declaration follows this method
        // in the source. Placeholders bind by argument index, not by position in the text. For
        // example, INVALID_ATTRIBUTE_VALUE_2 places {1} before {0}, so formatting it with
        // arguments "mode" and "x" gives "EJPKB0975E: La valeur x est non valide pour l'attribut :
        // mode."
        return resources;
    }
    
    private static final Object[][] resources = new Object[][]
    {
         {"EXCEPTION_0",                                    "EJPKB0010E: Une exception s'est produite."}
        ,{"EXCEPTION_1",                                    "EJPKB0020E: Une exception s''est produite : {0}."}
        ,{"UNKNOWN_EXCEPTION_1",                            "EJPKB0030E: Une exception inconnue s''est produite : {0}."}
        ,{"COMMAND_EXECUTION_EXCEPTION_0",                  "EJPKB0031E: Le courtier de propriétés a rencontré une exception lors de l'exécution d'une commande."}        
        ,{"COMMAND_NOT_READY_0",                            "EJPKB0032E: Le courtier de messages trouvé n'a pas pu exécuter la commande car celle-ci n'était pas prête."}
        ,{"INITIALIZATION_EXCEPTION_0",                     "EJPKB0034E: Une erreur s'est produite pendant l'initialisation."}
        ,{"EXCEPTION_PARSING_WSDL_1",                       "EJPKB0035E: Une exception s''est produite lors de l''analyse ou de la localisation du fichier WSDL : {0}."}
        ,{"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",           "EJPKB0036E: Une exception s'est produite lors de l'analyse du flux d'entrée WSDL."}
        ,{"EXCEPTION_REGISTERING_FROM_WSDL_0",              "EJPKB0037E: Une exception s'est produite lors de l'enregistrement des propriétés et actions analysées à partir du flux d'entrée WSDL."}
        ,{"EXCEPTION_UNREGISTERING_WSDL_METADATA_1",        "EJPKB0038E: Une exception s''est produite lors de l''annulation de l''enregistrement des propriétés et actions pour l''ID de portlet : {0}."}
        ,{"EXCEPTION_PARSING_PARAMETER_VALUE_2",            "EJPKB0040E: Une exception s''est produite lors de l''analyse de la valeur de paramètre : {0} : {1}."}
        ,{"MISSING_RESOURCE_EXCEPTION_1",                   "EJPKB0050E: Une exception s''est produite lors du chargement du regroupement de ressources : {0}."}
        ,{"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",        "EJPKB0055E: Une exception s''est produite lors de la localisation de la ressource dans le thème : {0}."}
        ,{"MISSING_ACCESS_RIGHTS_1",                        "EJPKB0060E: Droits d''accès manquants : {0}."}
        ,{"ACCESS_DENIED_EXCEPTION_0",                      "EJPKB0033E: Une exception d'accès refusé s'est produite."}
        ,{"MISSING_INPUT_PARAMETER_1",                      "EJPKB0070E: Paramètre d''entrée manquant : {0}."}
        ,{"EMPTY_OR_NULL_METHOD_PARAMETER_0",              "EJPKB0077E: La valeur d'un paramètre obligatoire de la méthode est Null ou vide."}
        ,{"PARAMETER_ALREADY_SET_0",                        "EJPKB0078E: Le paramètre est déjà défini."}
        ,{"MISSING_PROPERTY_VALUE_0",                       "EJPKB0075E: Valeur de propriété manquante."}
        ,{"INVALID_PORTLET_MODE_1",                         "EJPKB0080E: Le mode de portlet n''est pas valide pour cette opération : {0}."}
        ,{"ILLEGAL_STATE_0",                                "EJPKB0090E: L'exécution a détecté un état non admis."}
        ,{"SERVICE_NOT_FOUND_1",                            "EJPKB0110E: Le service est introuvable : {0}."}
        ,{"EVENT_PHASE_ONLY_0",                             "EJPKB0100E: Cette opération est autorisée uniquement en phase d'événement."}
        ,{"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: La classe de portlet d''application doit être indiquée à l''aide du paramètre init : {0}."}
        ,{"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",          "EJPKB0130E: Impossible d''instancier la classe de portlet d''application : {0}."}
        ,{"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",                 "EJPKB0140E: Impossible d''initialiser le portlet d''application : {0}."}

        ,{"EXCEPTION_REGISTERING_ACTIONS_0",                "EJPKB0153E: Une exception a été détectée lors de l'enregistrement d'actions."}
        ,{"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1","EJPKB0150E: Une exception a été détectée lors de l''annulation de l''enregistrement d''actions ou de propriétés pour le portlet : {0}."}
        ,{"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",   "EJPKB0155E: Une exception a été détectée lors du traitement d''actions ou de propriétés pour le portlet : {0}."}
        ,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Erreur de protocole : le portlet ne procède pas à l''implémentation de l''interface PropertyListener : {0}."}
        ,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",   "EJPKB0170E: Erreur de protocole : le portlet ne procède pas à l''implémentation de l''interface ActionListener : {0}."}
        ,{"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",      "EJPKB0180E: Erreur de protocole : portlet {0} : le type d''action n''est pas reconnu : {1}."}
        ,{"PROTOCOL_ERROR_ACTION_NOT_FOUND_1",              "EJPKB0190E: Erreur de protocole : l''action du portlets est introuvable : {0}."}
        ,{"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",   "EJPKB0175E: Erreur de protocole : le portlet ne met pas en oeuvre l''interface MessageListener : {0}."}
        ,{"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",     "EJPKB0200E: Erreur de protocole : portlet {0} : le type de message n''est pas reconnu : {1}."}
        ,{"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Erreur de protocole : portlet {0} : la référence de données de l''action n''est pas définie."}
        ,{"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",     "EJPKB0220E: Erreur de protocole : portlet {0} : la propriété cible est introuvable."}
        ,{"UNSUPPORTED_ACTION_CLASS_1",                     "EJPKB0250E: La classe d''action n''est pas prise en charge : {0}."}

        ,{"FAILED_TO_LOAD_ACTIONS_0",                       "EJPKB0630E: Echec du chargement des actions."}
        ,{"FAILED_TO_STORE_ACTIONS_0",                      "EJPKB0620E: Echec du stockage des actions."}
        ,{"FAILED_TO_DELETE_ACTIONS_0",                     "EJPKB0640E: Echec de la suppression des actions."}
        ,{"FAILED_TO_ACTIVATE_ACTIONS_0",                   "EJPKB0642E: Echec de l'activation des actions."}
        ,{"FAILED_TO_DEACTIVATE_ACTIONS_0",                 "EJPKB0644E: Echec de la désactivation des actions."}
        
        ,{"FAILED_TO_CREATE_PROPERTY_0",                    "EJPKB0862E: Echec de création de la propriété."}
        
        ,{"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",        "EJPKB0860E: Echec de création de la propriété de l''ID de portlet {0}."}

        ,{"FAILED_TO_DELETE_PROPERTIES_0",                  "EJPKB0615E: Echec de la suppression des propriétés."}
        
        ,{"FAILED_TO_CREATE_WIRE_0",                        "EJPKB0650E: Echec de la création de la connexion."}
        ,{"FAILED_TO_DELETE_WIRE_0",                        "EJPKB0660E: Echec de la suppression de la connexion."}
        
        ,{"FAILED_TO_STORE_PROPERTIES_0",                   "EJPKB0600E: Echec du stockage des propriétés."}
        ,{"FAILED_TO_LOAD_PROPERTIES_0",                    "EJPKB0610E: Echec du chargement des propriétés."}

        ,{"ACTION_TYPE_ATTR_VALUE_INVALID_2",               "EJPKB0560E: Le type d''attribut pour l''élément d''action {0} comporte une valeur non valide  : {1}."}
        ,{"EXACTLY_ONE_PARAMETER_EXPECTED_1",               "EJPKB0540E: Un paramètre exactement était attendu pour l''opération : {0}."}
        ,{"OPERATION_TYPE_NOT_ONEWAY_1",                    "EJPKB0530E: L''opération {0} n''est pas une opération unidirectionnelle."}
        ,{"MORE_THAN_ONE_PART_MATCHING_PARAM_1",            "EJPKB0520E: Plusieurs éléments de pièce correspondent au paramètre : {0}."}
        ,{"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",       "EJPKB0510E: Classe d''extension inconnue : {0} pour la liaison de sortie : {1}."}
        ,{"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",         "EJPKB0500E: Extension manquante pour la liaison de sortie : {0}."}
        ,{"MISSING_BINDING_FOR_OUTPUT_2",                   "EJPKB0490E: Elément de liaison manquant dans la sortie {0} pour l''opération {1}."}
        ,{"BOUNDTO_ATTR_VALUE_INVALID_2",                   "EJPKB0480E: Le paramètre {0} spécifie une valeur non valide  pour l''attribut boundTo : {1}."}
        ,{"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",       "EJPKB0470E: Impossible de mapper le paramètre : {0} sur l''élément de pièce : {1}. L''élément de pièce est introuvable."}
        ,{"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",      "EJPKB0460E: Impossible de mapper le paramètre : {0} sur l''élément de pièce. Le mappage n''est pas unique."}
        ,{"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",        "EJPKB0450E: Classe d''extension inconnue : {0} pour la liaison d''entrée : {1}."}
        ,{"MISSING_EXTENSION_FOR_INPUT_BINDING_1",          "EJPKB0440E: Extension manquante pour la liaison d''entrée : {0}."}
        ,{"MISSING_BINDING_FOR_INPUT_2",                    "EJPKB0430E: Elément de liaison manquant dans l''entrée {0} pour l''opération {1}."}
        ,{"UNKNOWN_BINDING_EXTENSION_2",                    "EJPKB0420E: Elément d''extension de liaison inconnu : {0} pour l''opération : {1}."}
        ,{"MORE_THAN_ONE_BINDING_EXTENSION_1",              "EJPKB0410E: Plusieurs extensions de liaison fournies pour l''opération : {0}."}
        ,{"MISSING_BINDING_EXTENSION_1",                    "EJPKB0400E: Aucune extension de liaison fournie pour l''opération : {0}."}

        ,{"FAILED_TO_LOAD_WIRES_0",                         "EJPKB0670E: Impossible de charger la ou les connexions."}
        ,{"FAILED_TO_LOAD_USER_WIRES_1",                    "EJPKB0675E: Impossible de charger la ou les connexions pour l''utilisateur : {0}."}
        ,{"FAILED_TO_LOAD_ALL_USER_WIRES_0",                "EJPKB0680E: Impossible de charger la ou les connexions applicables à tous les utilisateurs (connexions communes)."}
        ,{"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",           "EJPKB0685E: Impossible de charger la ou les connexions applicables à tous les utilisateurs authentifiés."}
        
        ,{"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",      "EJPKB0689E: Les attributs de connexions ne sont pas correctement définis pour le type de connexion."}
        
        
        ,{"INVALID_WIRE_TYPE_1",                            "EJPKB0700E: Le type de connexion n''est pas valide : {0}."}
        ,{"INVALID_PARAMETER_BINDING_TYPE_1",               "EJPKB0710E: Le type de liaison de paramètre n''est pas valide : {0}."}
        ,{"INVALID_DIRECTION_TYPE_1",                       "EJPKB0712E: La direction est non valide  : {0}."}
        ,{"INVALID_ACTION_TYPE_1",                          "EJPKB0714E: Le type d''action n''est pas valide : {0}."}
        ,{"INVALID_PROPERTY_CHANGE_TYPE_1",                 "EJPKB0716E: Le type de modification de propriété n''est pas valide : {0}."}
        ,{"INVALID_PROPERTY_OR_ACTION_1",                   "EJPKB0750E: Une propriété, un paramètre ou une action n''est pas valide : {0}."}
        
        ,{"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",       "EJPKB0820E: La liste de plug-in du répartiteur d'actions est vide."}
        ,{"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0","EJPKB0810E: Impossible d'analyser la liste de plug-in du répartiteur d'actions."}
        ,{"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Impossible d''instancier le plug-in du répartiteur d''actions : {0}."}
        ,{"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",        "EJPKB0840E: Aucun plug-in du répartiteur d'actions n'est utilisable."}
        ,{"LOCALE_LIST_IS_EMPTY_0",                         "EJPKB0805E: La liste des environnements locaux est vide."}
        ,{"PROPERTY_BROKER_ALREADY_EXISTS_0",               "EJPKB0800E: Une instance du courtier de message existe déjà."}

        ,{"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",          "EJPKB0870E: Echec de création de l''action pour l''ID de portlet {0}."}
        ,{"FAILED_TO_CREATE_ACTION_0",                      "EJPKB0872E: Echec de création de l'action."}
        
        ,{"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",       "EJPKB0880E: Echec de création du paramètre."}
        
        ,{"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Echec d'obtention d'une référence au courtier de propriétés interne."}
        
        
        ,{"INVALID_PAGE_CONTEXT_FILTER_TYPE_1",             "EJPKB0900E: Le type du filtre de contextes de pages n''est pas valide : {0}."}
        ,{"PAGE_CONTEXT_ALREADY_SET_0",                     "EJPKB0905E: Le contexte de page est déjà défini."}
        
        ,{"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",    "EJPKB0910E: Ni la source de la connexion ni le portlet cible n'existe sur la page de base."}
        ,{"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",      "EJPKB0920E: Ni la page source, ni le page cible de la connexion n'existe sur la page de base."}
        
        ,{"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",         "EJPKB0930E: Le type d''événement de modification de propriété n''est pas valide : {0}."}
        
        ,{"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",            "EJPKB0940E: La classe de l''objet ne correspond pas à la requête de portlet existante ou standard : {0}."}
        ,{"OBJECT_IS_NOT_AN_OBJECT_ID_1",                   "EJPKB0944E: La classe de l''objet ne correspond pas à la classe ObjectID : {0}."}
        ,{"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",           "EJPKB0950E: Le type de modification de propriété n''est pas valide : {0}."}

        ,{"INVALID_ATTRIBUTE_VALUE_2",                      "EJPKB0975E: La valeur {1} est non valide pour l''attribut : {0}."}
        ,{"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",       "EJPKB0960E: Echec de conversion au format de propriété standard : {0}."}
        ,{"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",         "EJPKB0962E: Echec de conversion au format de propriété existant : {0}."}
        ,{"CONVERSION_TO_STANDARD_ACTION_FAILED_1",         "EJPKB0964E: Echec de conversion au format d''action standard : {0}."}
        ,{"CONVERSION_TO_LEGACY_ACTION_FAILED_1",           "EJPKB0966E: Echec de conversion au format d''action existant : {0}."}
        ,{"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",      "EJPKB0968E: Echec de conversion au format de paramètre standard : {0}."}
        ,{"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",        "EJPKB0970E: Echec de conversion au format de paramètre existant : {0}."}
        ,{"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Echec de conversion au format de valeur de propriété standard : {0}."}
        ,{"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",   "EJPKB0974E: Echec de conversion au format de valeur de propriété existant : {0}."}
        ,{"NO_EXTENSION_INFO_FOUND_1",                      "EJPKB0976E: Aucune information d''extension de courtier de propriétés valide n''a été trouvé dans le fichier {0}. Vérifiez le fichier WSDL."}
        ,{"NO_PARTS_FOUND_1",                               "EJPKB0977E: Aucun élément de message trouvé pour l''opération {0}. Le fichier WSDL est non valide."}
        ,{"EXCEPTION_UTILIZING_MODEL_0",                    "EJPKB0978E: Le courtier de propriétés a rencontré une exception lors de l'accès à l'API de modèle."}
        ,{"EXCEPTION_UTILIZING_WIREMODEL_0",                "EJPKB0979E: Le courtier de propriétés a rencontré une exception lors de l'accès au modèle de connexion."}
        ,{"EXCEPTION_UTILIZING_PORTLETMODEL_0",             "EJPKB0980E: Le courtier de propriétés a rencontré une exception lors de l'accès au modèle de portlet."}
        ,{"EXCEPTION_INVOKING_CONTAINER_0",                 "EJPKB0981E: Le courtier de propriétés a rencontré une exception lors de l'invocation du conteneur."}
        ,{"ERROR_SETUP_PAGECONTEXT_DELIVERY_0",             "EJPKB0982E: Le courtier de propriétés a rencontré une erreur lors de la configuration de la livraison de page de contexte."}
        ,{"ERROR_SETUP_CROSSPAGE_DELIVERY_0",               "EJPKB0983E: Le courtier de propriétés a rencontré une erreur lors de la configuration de la livraison d'une action entre pages."}
        ,{"ERROR_DISPATCHING_WIRE_0",                       "EJPKB0984E: Le courtier de propriétés a rencontré une erreur lors de la répartition d'une connexion."}
        ,{"ERROR_DISPATCHING_ACTION_0",                     "EJPKB0985E: Le courtier de propriétés a rencontré une erreur lors de la répartition d'une action."}
        ,{"ERROR_DISPATCHING_PROPERTY_0",                   "EJPKB0986E: Le courtier de propriétés a rencontré une erreur lors de la répartition d'une propriété."}
        ,{"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0",     "EJPKB0987E: Le courtier de propriétés a rencontré un problème lors de l'accès au statut d'activation de l'action."}
        ,{"NO_COMMUNICATION_TARGET_FOUND_ERROR_2",          "EJPKB0988E: Le courtier de propriétés a rencontré un problème lors de la recherche d''une cible de communication portant le nom {0} pour la définition de portlet {1}."}
        ,{"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3",          "EJPKB0989E: Le courtier de propriétés n''a pas pu trouver le paramètre de recherche {0} pour l''action {1} enregistrée pour la définition de portlet {2}."}
        ,{"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1",         "EJPKB0990E: Plusieurs paramètres d''entrée définis pour l''opération {0}."}
        ,{"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2",          "EJPKB0991E: Le courtier de propriétés a rencontré un problème lors de la recherche d''une source de communication portant le nom {0} pour la définition de portlet {1}."}
        ,{"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0","EJPKB0992E: Le courtier de propriétés a rencontré un problème lors de l'accès au portlet ou aux données de page de contexte."}
        ,{"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3",          "EJPKB0993E: Le paramètre {0} spécifie un nom de classe {1} invalide pour la liaison {2}."}
        ,{"ERROR_RENDERING_C2A_TARGET_0",                   "EJPKB0994E: Le courtier de propriétés a rencontré un problème lors de l'affichage des cibles c2a (click to action)."}
        ,{"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0",   "EJPKB0995E: Le courtier de propriétés a rencontré un problème lors de l'extraction d'une URL pour la commande cible d'invocation."}
        ,{"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0",  "EJPKB0996E: Le courtier de propriétés a rencontré un problème lors de l'exécution de la commande cible d'invocation."}
        ,{"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1",     "EJPKB0997E: La partie locale de l''événement {0} tentant d''être enregistrée pour le portlet ne doit pas se terminer par un point. "}
        ,{"ERROR_REGISTERING_EVENTS_1",                     "EJPKB0998E: Un incident s''est produit lors de l''enregistrement d''un événement pour le portlet {0}."}
        ,{"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2",    "EJPKB0999E: Le courtier de propriétés a évité d''invoquer la cible de communication {0} pour la fenêtre de portlet {1} afin de ne pas créer de boucle."}
        ,{"CANNOT_HANDLE_COMMUNICATION_TARGET_1",           "EJPKB1000E: Un répartiteur de courtier de propriétés ne peut pas gérer la cible de communication  {0}."}
        ,{"ERROR_DISPATCHING_COMMUNICATION_TARGET_2",       "EJPKB1001E: Une erreur s''est produite lors de la répartition vers la cible de communication {0} pour la fenêtre {1}."}
        ,{"ERROR_DISPATCHING_SOURCE_EVENT_3",               "EJPKB1002E: Le courtier de propriétés a rencontré une erreur lors de la répartition de l''événement source {0} depuis la fenêtre de portlet {1} avec la valeur {2}."}
        ,{"ERROR_DISPATCHING_TARGET_EVENT_3",               "EJPKB1003E: Le courtier de propriété a rencontré une erreur lors de la répartition de l''événement cible {0} vers la fenêtre de portlet {1} avec la valeur {2}."}
        ,{"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2",       "EJPKB1004E: Impossible de répartir la charge non sérialisable {0} vers la cible d''événement {1}."}
        ,{"SESSION_DOES_NOT_EXIST_0",                       "EJPKB1010W: La session n'existe pas."}
        ,{"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Le message vers le portlet a été supprimé car il pourrait provoquer une boucle : {0}."}
        ,{"INVALID_BINDING_STYLE_USING_DEFAULT_1",          "EJPKB1030W: Le style de liaison spécifié n''est pas valide : {0}. Utilisation du style de liaison par défaut."}
        ,{"INVALID_BINDING_OPTION_FOR_PARAMETER_2",     "EJPKB1060W: L''option de liaison {1} est non valide  pour le paramètre : {0}."}
        ,{"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",   "EJPKB1050W: Les types autres que les chaînes ne peuvent pas être définis comme valeur de paramètre : {0}."}
        ,{"CANNOT_OBTAIN_USER_FROM_OBJECT_1",               "EJPKB0942E: La classe de l''objet ne correspond pas à l''ensemble de classes à partir desquelles l''objet utilisateur peut être obtenu : {0}."}
        ,{"ORPHAN_WIRE_DATA_DETECTED_1",                    "EJPKB1070W: La connexion portant l''ID objet {0} fait référence à une propriété de source ou une action cible inexistante."}
        ,{"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3",         "EJPKB1080W: Plusieurs actions de courtier de propriété ont été définies par le portlet source avec l''ID PortletDefinition {0}. L''actionNameParameter {1} avec la valeur {2} ne sera pas pris en compte pour le traitement du courtier de propriété."}
        ,{"COMMUNICATION_DISPATCHER_UNAVAILABLE_1",         "EJPKB1090W: CommunicationDispatcherProvider {0} n''a pas renvoyé de CommunicationDispatcher. Le traitement va être ignoré pour ce CommunicationDispatcherProvider. "}
        ,{"PORTLET_NOT_ENABLED_0",                          "EJPKB2001I: Le portlet n'est pas activé pour utiliser le courtier de propriétés."}
    };
        
}
