/*
 * Supplies the French texts for the property broker's error, warning and informational messages as
 * a Java resource bundle keyed by symbolic names. ResourceBundle.getBundle finds this class
 * through the _fr suffix on the base name, creates it with the implicit public no-argument
 * constructor, and then calls getContents once to fill its lookup map. Each value begins with a
 * message ID and is a MessageFormat pattern whose {n} placeholders the caller fills in. Keys that
 * are absent here are looked up in the parent bundle chain before getString gives up with a
 * MissingResourceException.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Because this extends ListResourceBundle, every lookup goes through the inherited
 * handleGetObject, which reads a map built from getContents; the class adds no lookup logic of its
 * own. For a locale such as fr_CA, getBundle first tries a class with the _fr_CA suffix, then this
 * one, then the unsuffixed base bundle, so this class serves every French variant that has no
 * closer match. The class must stay public and keep a no-argument constructor, because the bundle
 * loader creates it by reflection.
 */
public class PropertyBrokerMessages_fr extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this lazily on the first lookup and copies every pair into a map,
	 * so the array is read once per bundle instance. In each inner array, the first element is
	 * cast to String as the key and the second is taken as the value. A null key or null value
	 * makes that load throw NullPointerException. When two rows share a key, the later row
	 * replaces the earlier one.
	 */
	public Object[][] getContents()
	{
		// The same array object is returned on every call. Changing its elements after the bundle
		// has loaded does not change any lookups, because lookups read the map built from the
		// first call. The static field is set when the class is initialized, before any instance
		// exists, so declaring it below this method does not leave it null here.
		return resources;
	}

	private static final Object[][] resources = {
// MSGID = "EJPKB0010E" ;
{ "EXCEPTION_0", "EJPKB0010E: Une exception est survenue." },

// MSGID = "EJPKB0020E" ;
	{ "EXCEPTION_1", "EJPKB0020E: Une exception s''est produite : {0}." },

// MSGID = "EJPKB0022E" ;
	{ "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: Le courtier de propriété a rencontré une exception lors de l'accès au magasin de données." },

// MSGID = "EJPKB0024E" ;
	{ "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: Le courtier de propriété a rencontré une exception lors de la vérification des permissions." },

// MSGID = "EJPKB0030E" ;
	{ "UNKNOWN_EXCEPTION_1", "EJPKB0030E: Une exception inconnue s''est produite : {0}." },

// MSGID = "EJPKB0031E" ;
	{ "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: Le courtier de propriété a rencontré une exception lors de l'exécution d'une commande." },

// MSGID = "EJPKB0032E" ;
	{ "COMMAND_NOT_READY_0", "EJPKB0032E: Le courtier de messages trouvé n'a pas pu exécuter la commande car celle-ci n'était pas prête." },

// MSGID = "EJPKB0033E" ;
	{ "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Une exception d'accès refusé s'est produite." },

// MSGID = "EJPKB0034E" ;
	{ "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Une erreur s'est produite pendant l'initialisation." },

// MSGID = "EJPKB0035E" ;
	{ "EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Une exception s''est produite lors de l''analyse ou de la localisation du fichier WSDL : {0}." },

// MSGID = "EJPKB0036E" ;
	{ "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Une exception s'est produite lors de l'analyse du flux d'entrée WSDL." },

// MSGID = "EJPKB0037E" ;
	{ "EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Une exception s'est produite lors de l'enregistrement des propriétés et actions analysées à partir du flux d'entrée WSDL." },

// MSGID = "EJPKB0038E" ;
	{ "EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Une exception s''est produite lors de l''annulation de l''enregistrement des propriétés et actions pour l''ID de portlet : {0}." },

// MSGID = "EJPKB0040E" ;
	{ "EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Une exception s''est produite lors de l''analyse de la valeur de paramètre : {0} : {1}." },

// MSGID = "EJPKB0050E" ;
	{ "MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Une exception s''est produite lors du chargement du regroupement de ressources : {0}." },

// MSGID = "EJPKB0055E" ;
	{ "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Une exception s''est produite lors de la localisation de la ressource dans le thème : {0}." },

// MSGID = "EJPKB0060E" ;
	{ "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Droits d''accès manquants : {0}." },

// MSGID = "EJPKB0070E" ;
	{ "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Paramètre d''entrée manquant : {0}." },

// MSGID = "EJPKB0075E" ;
	{ "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Valeur de propriété manquante." },

// MSGID = "EJPKB0077E" ;
	{ "EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Un paramètre obligatoire de la méthode est nul ou vide." },

// MSGID = "EJPKB0078E" ;
	{ "PARAMETER_ALREADY_SET_0", "EJPKB0078E: Le paramètre est déjà défini." },

// MSGID = "EJPKB0080E" ;
	{ "INVALID_PORTLET_MODE_1", "EJPKB0080E: Le mode de portlet est incorrect pour cette opération : {0}." },

// MSGID = "EJPKB0090E" ;
	{ "ILLEGAL_STATE_0", "EJPKB0090E: L'exécution a détecté un état non admis." },

// MSGID = "EJPKB0100E" ;
	{ "EVENT_PHASE_ONLY_0", "EJPKB0100E: Cette opération est autorisée uniquement en phase d'événement." },

// MSGID = "EJPKB0110E" ;
	{ "SERVICE_NOT_FOUND_1", "EJPKB0110E: Le service est introuvable : {0}." },

// MSGID = "EJPKB0120E" ;
	{ "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: La classe de portlet d''application doit être indiquée à l''aide du paramètre init : {0}." },

// MSGID = "EJPKB0130E" ;
	{ "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Impossible d''instancier la classe de portlet d''application : {0}." },

// MSGID = "EJPKB0140E" ;
	{ "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Impossible d''initialiser le portlet d''application : {0}." },

// MSGID = "EJPKB0150E" ;
	{ "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Une exception a été détectée lors de l''annulation de l''enregistrement d''actions ou de propriétés pour le portlet : {0}." },

// MSGID = "EJPKB0153E" ;
	{ "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Une exception a été détectée lors de l'enregistrement d'actions." },

// MSGID = "EJPKB0155E" ;
	{ "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Une exception a été détectée lors du traitement d''actions ou de propriétés pour le portlet : {0}." },

// MSGID = "EJPKB0160E" ;
	{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Erreur de protocole : le portlet ne procède pas à l''implémentation de l''interface PropertyListener : {0}." },

// MSGID = "EJPKB0170E" ;
	{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Erreur de protocole : le portlet ne procède pas à l''implémentation de l''interface ActionListener : {0}." },

// MSGID = "EJPKB0175E" ;
	{ "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Erreur de protocole : le portlet ne met pas en oeuvre l''interface MessageListener : {0}." },

// MSGID = "EJPKB0180E" ;
	{ "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Erreur de protocole : portlet {0} : le type d''action n''est pas reconnu : {1}." },

// MSGID = "EJPKB0190E" ;
	{ "PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Erreur de protocole : l''action du portlet est introuvable : {0}." },

// MSGID = "EJPKB0200E" ;
	{ "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Erreur de protocole : portlet {0} : le type de message n''est pas reconnu : {1}." },

// MSGID = "EJPKB0210E" ;
	{ "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Erreur de protocole : portlet {0} : la référence de données de l''action n''est pas définie." },

// MSGID = "EJPKB0220E" ;
	{ "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Erreur de protocole : portlet {0} : la propriété cible est introuvable." },

// MSGID = "EJPKB0250E" ;
	{ "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: La classe d''action n''est pas prise en charge : {0}." },

// MSGID = "EJPKB0400E" ;
	{ "MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Aucune extension de liaison fournie pour l''opération : {0}." },

// MSGID = "EJPKB0410E" ;
	{ "MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Plusieurs extensions de liaison fournies pour l''opération : {0}." },

// MSGID = "EJPKB0420E" ;
	{ "UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Elément d''extension de liaison inconnu : {0} pour l''opération : {1}." },

// MSGID = "EJPKB0430E" ;
	{ "MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: El\u00e9ment de liaison manquant dans l''entr\u00e9e {0} pour l''op\u00e9ration {1}." },

// MSGID = "EJPKB0440E" ;
	{ "MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Extension manquante pour la liaison d''entrée : {0}." },

// MSGID = "EJPKB0450E" ;
	{ "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Classe d''extension inconnue : {0} pour la liaison d''entrée : {1}." },

// MSGID = "EJPKB0460E" ;
	{ "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Impossible de mapper le param\u00e8tre : {0} sur l''\u00e9l\u00e9ment de pi\u00e8ce. Le mappage n''est pas unique." },

// MSGID = "EJPKB0470E" ;
	{ "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Impossible de mapper le param\u00e8tre : {0} sur l''\u00e9l\u00e9ment de pi\u00e8ce : {1}. L''\u00e9l\u00e9ment de pi\u00e8ce est introuvable." },

// MSGID = "EJPKB0480E" ;
	{ "BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: Le paramètre {0} spécifie une valeur incorrecte pour l''attribut boundTo : {1}." },

// MSGID = "EJPKB0490E" ;
	{ "MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: El\u00e9ment de liaison manquant dans la sortie {0} pour l''op\u00e9ration {1}." },

// MSGID = "EJPKB0500E" ;
	{ "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Extension manquante pour la liaison de sortie : {0}." },

// MSGID = "EJPKB0510E" ;
	{ "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Classe d''extension inconnue : {0} pour la liaison de sortie : {1}." },

// MSGID = "EJPKB0520E" ;
	{ "MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Plusieurs \u00e9l\u00e9ments de pi\u00e8ce correspondent au param\u00e8tre : {0}." },

// MSGID = "EJPKB0530E" ;
	{ "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: L''op\u00e9ration {0} n''est pas une op\u00e9ration unidirectionnelle." },

// MSGID = "EJPKB0540E" ;
	{ "EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Un paramètre exactement était attendu pour l''opération : {0}." },

// MSGID = "EJPKB0550E" ;
	{ "MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Plusieurs extensions trouvées pour l''opération : {0}." },

// MSGID = "EJPKB0560E" ;
	{ "ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: Le type d''attribut pour l''élément d''action {0} comporte une valeur incorrecte : {1}." },

// MSGID = "EJPKB0600E" ;
	{ "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Echec du stockage des propri\u00e9t\u00e9s." },

// MSGID = "EJPKB0610E" ;
	{ "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Echec du chargement des propri\u00e9t\u00e9s." },

// MSGID = "EJPKB0615E" ;
	{ "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Echec de la suppression des propri\u00e9t\u00e9s." },

// MSGID = "EJPKB0620E" ;
	{ "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Echec du stockage des actions." },

// MSGID = "EJPKB0630E" ;
	{ "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Echec du chargement des actions." },

// MSGID = "EJPKB0640E" ;
	{ "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Echec de la suppression des actions." },

// MSGID = "EJPKB0642E" ;
	{ "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Echec du chargement des actions." },

// MSGID = "EJPKB0644E" ;
	{ "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Echec de la suppression des actions." },

// MSGID = "EJPKB0650E" ;
	{ "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Echec de la cr\u00e9ation de la connexion." },

// MSGID = "EJPKB0660E" ;
	{ "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Echec de la suppression de la connexion." },

// MSGID = "EJPKB0670E" ;
	{ "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Impossible de charger la ou les connexions." },

// MSGID = "EJPKB0675E" ;
	{ "FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Impossible de charger la ou les connexions pour l''utilisateur : {0}." },

// MSGID = "EJPKB0680E" ;
	{ "FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Impossible de charger la ou les connexions applicables à tous les utilisateurs (connexions communes)." },

// MSGID = "EJPKB0685E" ;
	{ "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Impossible de charger la ou les connexions applicables à tous les utilisateurs authentifiés." },

// MSGID = "EJPKB0689E" ;
	{ "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Les attributs de connexions ne sont pas correctement définis pour le type de connexion." },

// MSGID = "EJPKB0700E" ;
	{ "INVALID_WIRE_TYPE_1", "EJPKB0700E: Le type de connexion est incorrect : {0}." },

// MSGID = "EJPKB0710E" ;
	{ "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Le type de liaison de paramètre est incorrect : {0}." },

// MSGID = "EJPKB0712E" ;
	{ "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: La direction est incorrecte : {0}." },

// MSGID = "EJPKB0714E" ;
	{ "INVALID_ACTION_TYPE_1", "EJPKB0714E: Le type d''action est incorrect : {0}." },

// MSGID = "EJPKB0716E" ;
	{ "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: Le type de modification de propriété est incorrect : {0}." },

// MSGID = "EJPKB0750E" ;
	{ "INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Une propriété, un paramètre ou une action est incorrect : {0}." },

// MSGID = "EJPKB0800E" ;
		{ "PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Une instance du courtier de message existe déjà." },

// MSGID = "EJPKB0805E" ;
		{ "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: La liste des environnements locaux est vide." },

// MSGID = "EJPKB0810E" ;
		{ "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Impossible d'analyser la liste de modules d'extension du répartiteur d'actions." },

// MSGID = "EJPKB0820E" ;
		{ "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: La liste de modules d'extension du répartiteur d'actions est vide." },

// MSGID = "EJPKB0830E" ;
		{ "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Impossible d''instancier le module d''extension du répartiteur d''actions : {0}." },

// MSGID = "EJPKB0840E" ;
		{ "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Aucun module d'extension du répartiteur d'actions n'est utilisable." },

// MSGID = "EJPKB0860E" ;
		{ "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: Echec de création de la propriété de l''ID de portlet {0}." },

// MSGID = "EJPKB0862E" ;
		{ "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Echec de création de la propriété." },

// MSGID = "EJPKB0870E" ;
		{ "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Echec de création de l''action pour l''ID de portlet {0}." },

// MSGID = "EJPKB0872E" ;
		{ "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Echec de création de l'action." },

// MSGID = "EJPKB0880E" ;
		{ "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Echec de création du paramètre." },

// MSGID = "EJPKB0885E" ;
		{ "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Echec d'obtention d'une référence au courtier de propriété interne." },

// MSGID = "EJPKB0900E" ;
		{ "INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Le type du filtre de contextes de pages est incorrect : {0}." },

// MSGID = "EJPKB0910E" ;
		{ "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Ni la source de la connexion ni le portlet cible n'existe sur la page de base." },

// MSGID = "EJPKB0920E" ;
		{ "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Ni la source de la connexion ni la page cible ne correspond à la page de base." },

// MSGID = "EJPKB0930E" ;
		{ "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: Le type d''événement de modification de propriété est incorrect : {0}." },

// MSGID = "EJPKB0940E" ;
		{ "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: La classe de l''objet ne correspond pas à la requête de portlet existante ou standard : {0}." },

// MSGID = "EJPKB0942E" ;
		{ "CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: La classe de l''objet ne correspond pas à l''ensemble de classes à partir desquelles l''objet utilisateur peut être obtenu : {0}." },

// MSGID = "EJPKB0944E" ;
		{ "OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: La classe de l''objet ne correspond pas à la classe ObjectID : {0}." },

// MSGID = "EJPKB0950E" ;
		{ "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: Le type de modification de propriété est incorrect : {0}." },

// MSGID = "EJPKB0960E" ;
		{ "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Echec de conversion au format de propriété standard : {0}." },

// MSGID = "EJPKB0962E" ;
		{ "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Echec de conversion au format de propriété existant : {0}." },

// MSGID = "EJPKB0964E" ;
		{ "CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Echec de conversion au format d''action standard : {0}." },

// MSGID = "EJPKB0966E" ;
		{ "CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Echec de conversion au format d''action existant : {0}." },

// MSGID = "EJPKB0968E" ;
		{ "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Echec de conversion au format de paramètre standard : {0}." },

// MSGID = "EJPKB0970E" ;
		{ "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Echec de conversion au format de paramètre existant : {0}." },

// MSGID = "EJPKB0972E" ;
		{ "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Echec de conversion au format de valeur de propriété standard : {0}." },

// MSGID = "EJPKB0974E" ;
		{ "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Echec de conversion au format de valeur de propriété existant : {0}." },

// MSGID = "EJPKB1010W" ;
		{ "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: La session n'existe pas." },

// MSGID = "EJPKB1020W" ;
		{ "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Le message vers le portlet a été supprimé car il pourrait provoquer une boucle : {0}." },

// MSGID = "EJPKB1030W" ;
		{ "INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: Le style de liaison spécifié est incorrect : {0}. Utilisation du style de liaison par défaut." },

// MSGID = "EJPKB1050W" ;
		{ "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Les types autres que les chaînes ne peuvent pas être définis comme valeur de paramètre : {0}." },

// MSGID = "EJPKB1060W" ;
		{ "INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: L''option de liaison {1} est incorrecte pour le paramètre : {0}." },

// MSGID = "EJPKB2001I" ;
		{ "PORTLET_NOT_ENABLED_0", "EJPKB2001I: Le portlet n'est pas activé pour utiliser le courtier de propriété." }, };

}
