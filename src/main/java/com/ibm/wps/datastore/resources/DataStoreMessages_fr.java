/*
 * Supplies the French texts of the datastore's messages as a resource bundle: each entry maps a
 * symbolic key to a text that starts with its message code. The Java resource-bundle lookup
 * selects this class for French locales through the _fr suffix on its name, and reaches the table
 * only through getContents. The table is built once, when the class is initialized, and every
 * instance hands out that same array. Keys missing here are looked up in parent bundles by the
 * standard ResourceBundle fallback chain.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the superclass does all lookup work: on the first key request
 * it calls getContents, copies the pairs into its own map, and answers later handleGetObject and
 * getString calls from that map. The class therefore needs a public no-argument constructor, which
 * it has implicitly, so that ResourceBundle.getBundle can create it by reflection. Adding a
 * message means adding a key and text pair to the table; no code changes are needed.
 */
public class DataStoreMessages_fr extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy, so any caller that writes into
	 * the returned rows would change the messages seen by later bundle instances that have not yet
	 * loaded their lookup map. ListResourceBundle reads each row as a key at index 0 and a value
	 * at index 1. A key that is not a String, or a null key or value, makes that first load fail
	 * with an exception instead of skipping the row.
	 */
	public Object[][] getContents() {return resources;}

	/**
	 * Each row pairs a key with a French text, and the non-ASCII letters are written as Unicode
	 * escapes that the Java compiler turns into accented characters, so the source stays
	 * ASCII-only. Each key ends in a digit that, in the entries checked, matches the number of {n}
	 * placeholders in its text; DATABASE_ACCESS_ERROR_4, for example, uses {0} to {3}. If the
	 * texts are passed to java.text.MessageFormat, a doubled apostrophe prints as one apostrophe,
	 * while a single apostrophe opens a quoted section that hides later placeholders. This is why
	 * entries with arguments double their apostrophes and the zero-argument ones keep single
	 * apostrophes.
	 */
	private final static Object[][] resources = 
	{
		{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Le g\u00e9n\u00e9rateur d''ID d\u00e9truit [ResourceType = {0}] a fait l''objet d''un acc\u00e8s non autoris\u00e9."},
		{"CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Echec du clonage de la cl\u00e9 de cache."},
		{ "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: L''acc\u00e8s au d\u00e9mon de suivi pour le domaine de base de donn\u00e9es {0} est refus\u00e9."},
		{ "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Impossible d''instancier la classe {0}."},
		{ "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Le d\u00e9mon de suivi ne peut pas \u00eatre instanci\u00e9 pour le domaine de base de donn\u00e9es {0}."},
		{ "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: La classe du d\u00e9mon de suivi de domaine de base de donn\u00e9es est introuvable."},
		{ "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Le fichier de propri\u00e9t\u00e9s [{0}], contenant le mappage entre les ID de portail local et les ID de portail globalement unique ne peut pas \u00eatre lu." },
		{ "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Une erreur s'est produite lors de l'extraction de l'ID d'application ; ignor\u00e9..." },
		{ "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Impossible de d\u00e9marrer le nettoyeur de ressource : les services de portail ne sont pas d\u00e9marr\u00e9s."},
		{ "CLEANUP_ERROR_0", "EJPDB0003E: Une erreur s'est produite pendant le nettoyage." },
		{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Erreur lors du cycle de nettoyage {0}." },
		{ "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: Echec de la v\u00e9rification de l''existence de la colonne {0} de la table {1} dans le domaine de base de donn\u00e9es {2}."},
		{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Une exception de modification simultan\u00e9e s'est produite." },
		{ "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Impossible de cr\u00e9er le nom unique ''{0}'' pour l''ID objet {1} car le domaine de la base de donn\u00e9es n''a pas pu \u00eatre d\u00e9termin\u00e9." },
		{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Des donn\u00e9es des anciens g\u00e9n\u00e9rateurs d'ID n'ont pas \u00e9t\u00e9 supprim\u00e9es."},
		{ "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Impossible de d\u00e9terminer les domaines de base de donn\u00e9es pour l''interface home {0} de la ressource. Utilisation de tous les domaine de base de donn\u00e9es disponibles \u00e0 la place." },
		{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Impossible d''ins\u00e9rer le nouvel ID de portail local ({0})."},
		{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Le domaine de base de donn\u00e9es de l''ID objet [{0}] n''a pas pu \u00eatre obtenu."},
		{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Impossible de lire l''ID objet cod\u00e9 ({0})."},
		{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Impossible de lire \u00e0 partir de ID_TABLE."},
		{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Impossible de trouver le nom unique {0}."},
		{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Impossible de mettre \u00e0 jour ID_TABLE."},
		{ "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: La cr\u00e9ation d''un foyer de ressource f\u00e9d\u00e9r\u00e9e pour [{0}] a \u00e9chou\u00e9 ; un foyer de ressource pour le domaine de base de donn\u00e9es par d\u00e9faut a \u00e9t\u00e9 cr\u00e9\u00e9 \u00e0 la place." },
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPDB0058E: L'ajout du droit d'acc\u00e8s a \u00e9chou\u00e9, la ressource n'existe pas."},
		{"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Les donn\u00e9es d'identification sont introuvables." },
		{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Une erreur s'est produite pendant l'acc\u00e8s \u00e0 la base de donn\u00e9es." },
		{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Une erreur s''est produite pendant l''acc\u00e8s \u00e0 la base de donn\u00e9es. La derni\u00e8re instruction SQL est [{0}]."},
		{ "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Une erreur s''est produite pendant l''acc\u00e8s \u00e0 la base de donn\u00e9es. L''\u00e9tat de la transaction est [{0}],avec l''ID global [{1}] et l''ID local [{2}]." },
		{ "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Une erreur s''est produite pendant l''acc\u00e8s \u00e0 la base de donn\u00e9es. La derni\u00e8re instruction SQL est [{0}]. L''\u00e9tat de la transaction est [{1}],avec l''ID global [{2}] et l''ID local [{3}]." },
		{ "DATABASE_CHANGED_1", "EJPDB0030E: La base de donn\u00e9es a \u00e9t\u00e9 modifi\u00e9e depuis la cr\u00e9ation de l''objet donn\u00e9es [ID objet = {0}]." },
		{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: La valeur DataSource {0} est introuvable." },
		{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: L'environnement DB2 n'est pas configur\u00e9 correctement." },
		{ "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Une tentative d'' acc\u00e8s \u00e0 la base de donn\u00e9es pour une ressource {0} a \u00e9t\u00e9 effectu\u00e9e bien que cette ressource n''ait encore \u00e9t\u00e9 attribu\u00e9e \u00e0 aucun domaine de base de donn\u00e9es." },
		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: La base de donn\u00e9es ignore la casse." },
		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: La base de donn\u00e9es tient compte de la casse." },
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Le codage de caract\u00e8res de la base de donn\u00e9es n'est pas UTF-8." },
		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Le codage de caract\u00e8res de la base de donn\u00e9es est correct." },
		{ "DB_CHECKS_FAILED_0", "EJPDB0160E: Les contr\u00f4les d'exactitude de la couche de la base de donn\u00e9es ont \u00e9chou\u00e9." },
		{ "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: La pr\u00e9sentation de la base de donn\u00e9es est incorrecte." },
		{ "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: La pr\u00e9sentation de la base de donn\u00e9es est correcte." },
		{ "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Les param\u00e8tres de verrouillage de pages de la base de donn\u00e9es sont incorrects." },
		{ "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Les param\u00e8tres de verrouillage de pages de la base de donn\u00e9es sont corrects." },
		{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Le nom unique de la m\u00e9moire cache ne peut pas \u00eatre supprim\u00e9 via UniqueNameDescriptorHome.delete(List)." },
		{ "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: La quantit\u00e9 maximale de marqueurs de param\u00e8tres dans les instructions de base de donn\u00e9es pour les tables enfants est fix\u00e9e \u00e0 {0}." },
		{ "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: La modification des informations du domaine de base de donn\u00e9es de l''ID objet [{0}] a \u00e9t\u00e9 tent\u00e9e. Il avait d\u00e9j\u00e0 \u00e9t\u00e9 d\u00e9fini \u00e0 [{1}] et il a \u00e9t\u00e9 tent\u00e9 de le d\u00e9finir \u00e0 [{2}]."},
		{ "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Une tentative de basculement de l''impl\u00e9mentation du persisteur pour [{0}] a \u00e9t\u00e9 effectu\u00e9e. Il avait d\u00e9j\u00e0 \u00e9t\u00e9 d\u00e9fini sur le domaine de base de donn\u00e9es du persisteur [{1}] et il a tent\u00e9 de le d\u00e9finir sur le domaine de base de donn\u00e9es du persisteur [{2}]." },
		{ "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: La modification du type de ressource de l''ID objet [{0}] a \u00e9t\u00e9 tent\u00e9e. Il avait d\u00e9j\u00e0 \u00e9t\u00e9 d\u00e9fini \u00e0 [{1}] et il a \u00e9t\u00e9 tent\u00e9 de le d\u00e9finir \u00e0 [{2}]."},
		{ "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Plusieurs domaines de la base de donn\u00e9es sont indisponibles." },
		{ "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Le domaine de base de donn\u00e9es {0} est de nouveau disponible." },
		{ "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Impossible d''extraire les informations de domaine de base de donn\u00e9es de l''ID objet {0}." },
		{"DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Le domaine de la base de donn\u00e9es {0} est actuellement indisponible." },
		{ "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: Le d\u00e9mon DomainTracker pour le domaine de base de donn\u00e9es {0} ne peut pas \u00eatre d\u00e9marr\u00e9." },
		{"DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: L''initialisation du d\u00e9mon de suivi du domaine de base de donn\u00e9es {0} a \u00e9chou\u00e9." },
		{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Le d\u00e9lai d''attente entre deux tentatives du d\u00e9mon de suivi des domaines de base de donn\u00e9es est d\u00e9fini \u00e0 la valeur par d\u00e9faut {0}." },
		{ "DUPLICATE_NAME_1", "EJPDB0046E: Le nom unique \u00e0 d\u00e9finir, {0}, existe d\u00e9j\u00e0." },
		{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Une erreur s''est produite pendant la suppression d''un module Web [{0}]." },
		{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Une erreur s''est produite pendant le traitement du tableau d\u00e9pendant. L''op\u00e9ration \u00e9tait : {0}." },
		{ "ERROR_IGNORED_1", "EJPDB0009E: Une erreur s''est produite mais a \u00e9t\u00e9 ignor\u00e9e : [{0}]." },
		{ "ERROR_IN_REGEXP_1", "EJPDB0094E: L''expression r\u00e9guli\u00e8re ''{0}'' n''est pas valide." },
		{ "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Une erreur s''est produite lors de la cr\u00e9ation du d\u00e9mon de suivi pour le domaine de base de donn\u00e9es {0}."},
		{ "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Une exception s'est produite lors de l'enregistrement du module de d\u00e9bogage du programme d'\u00e9coute des transactions globales ; ignor\u00e9..." },
		{ "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Une exception s'est produite lors de l'annulation de l'enregistrement du module de d\u00e9bogage du programme d'\u00e9coute des transactions globales ; ignor\u00e9..." },
		{ "FETCH_SIZE_SETTING_1", "EJPDB0154I: La taille d''extraction d''un ensemble de r\u00e9sultats est fix\u00e9e \u00e0 {0}." },
		{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Fichier {0} pour l''environnement local {1} introuvable. Ou : Impossible de trouver la cl\u00e9 {2}."},
		{ "FILE_NOT_FOUND_1", "EJPDB0017E: Fichier {0} introuvable." },
		{"GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: L''utilisation des transactions globales pour TOUTES les op\u00e9rations de base de donn\u00e9es est fix\u00e9e \u00e0 {0}."}, 
		{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: Le format de l''identificateur de portail unique au niveau global, [{0}], est incorrect." },
		{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Echec de l'extraction de l'ID de portail local le plus \u00e9lev\u00e9 depuis ID_TABLE."},
		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Impossible d''extraire le nom d''h\u00f4te. Un {0} a \u00e9t\u00e9 \u00e9mis. Le message est : {1}" },
		{ "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Le param\u00e8tre permettant d''ignorer les codages de base de donn\u00e9es incorrects est r\u00e9gl\u00e9 sur {0}." },
		{ "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: L'initialisation de l'environnement local avec la correspondance de noms de classement DB2 a provoqu\u00e9 une erreur." },
		{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: L'initialisation de la fabrique de domaines de base de donn\u00e9es a entra\u00een\u00e9 une erreur." },
		{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Echec de l'insertion de nouvelles donn\u00e9es de g\u00e9n\u00e9rateur d'ID."},
		{ "INTERNAL_ERROR_0", "EJPDB0013E: Erreur interne." },
		{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Une entr\u00e9e de donn\u00e9es contenait un ID objet r\u00e9gulier {0} et un ID objet bas\u00e9 sur les cha\u00eenes {1}." },
		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: L''attribut ''{0}'' n''est pas pris en charge." },
		{"INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Une erreur s''est produite lors de la lecture des domaines de base de donn\u00e9es affect\u00e9s au type de ressource [{0}]." }, 
		{ "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: L''ID objet s\u00e9rialis\u00e9 {0} ne peut pas \u00eatre lu en raison d''un format non valide." },
		{"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Les pr\u00e9f\u00e9rences [cl\u00e9 = {0}] contiennent des donn\u00e9es non valides."},
		{ "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: Le nom JNDI [{0}] est d\u00e9j\u00e0 li\u00e9 \u00e0 un objet diff\u00e9rent [{1}]."},
		{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Impossible d''attacher le nom JNDI {0}." },
		{"JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: Le nom JNDI {0} ne peut pas \u00eatre non reli\u00e9." }, 
		{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: La cl\u00e9 {0} contient une d\u00e9finition client non valide."},
		{ "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: La valeur de r\u00e9tromigration de l''environnement local pour les requ\u00eates est {0}." }, 
		{ "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: L''ID de portail l\u00e9gal existant [{0}] ne peut pas \u00eatre recherch\u00e9 car le mappage entre l''ID de portail local et l''ID de portail globalement unique est manquant." },
		{"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: <NULL> trouv\u00e9 comme valeur pour l''ID portail local du type de ressource ({0}) qui est sectoris\u00e9 par le portail virtuel."},
		{"LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Le mappage de l''identificateur de portail local {0} vers l''identificateur de portail unique universel est manquant pour l''ID objet {1}." },
		{ "MACHINE_ID_NOT_SET_1", "EJPDB0139E: L''ID machine du serveur ''datasource.machineid'' n''a pas \u00e9t\u00e9 d\u00e9fini. Sa valeur actuelle est [{0}]." },
		{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Il existe plusieurs affectations de domaines de base de donn\u00e9es pour le type de ressource [{0}]. Le premier mappage de domaine enregistr\u00e9 \u00e9tait [{2}] et le nouveau mappage de domaine est [{1}]." }, 
		{"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Plusieurs valeurs ont \u00e9t\u00e9 renvoy\u00e9es." },
		{ "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: La cha\u00eene sp\u00e9cifi\u00e9e [{0}] ne peut \u00eatre ni d\u00e9s\u00e9rialis\u00e9e en tant qu''ID objet, ni r\u00e9solue en tant que nom unique." },
		{ "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Impossible de d\u00e9terminer les domaines de base de donn\u00e9es pour le type de ressource [{0}]. Utilisation de tous les domaine de base de donn\u00e9es disponibles \u00e0 la place." }, 
		{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Impossible de trouver une entr\u00e9e description {0} pour l''environnement local {1}." },
		{ "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Une erreur s''est produite lors de l''obtention du domaine de base de donn\u00e9es de l''ID objet [{0}], car aucun foyer de ressource n''est affect\u00e9 au type de ressource [{1}]."}, 
		{ "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Aucun objet foyer de ressource n''a \u00e9t\u00e9 renvoy\u00e9 pour l''interface du foyer de ressource demand\u00e9 [{0}] et le domaine de base de donn\u00e9es [{1}]." }, 
		{ "NO_VALUE_FOUND_3", "EJPDB0039E: Aucune valeur trouv\u00e9e pour {0}, d\u00e9pendant {1}, s\u00e9lecteur {2}." },
		{"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: L'objet existe mais il est introuvable dans la base de donn\u00e9es." },
		{"OBJECT_NOT_FOUND_0", "EJPDB0031E: Impossible de trouver l'objet dans la base de donn\u00e9es." },
		{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: L'affectation de l'OID a \u00e9chou\u00e9." },
		{"PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: La quantit\u00e9 maximale des marqueurs de param\u00e8tre est fix\u00e9e \u00e0 {0}."}, 
		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Le format de l'ID portail n'est pas valide." },
		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: L'ID portail avait la valeur NULL." },
		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: L''ID processus de cette machine virtuelle Java ne peut pas \u00eatre extrait. Un {0} a \u00e9t\u00e9 \u00e9mis. Le message est : {1}"}, 
		{"RELEASE_CAUSED_ERROR_1", "EJPDB0102E: La lib\u00e9ration de la connexion de la base de donn\u00e9es au domaine de base de donn\u00e9es {0} a \u00e9chou\u00e9." },
		{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: La ressource ({0}) n''existe pas." }, 
		{"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Une exception d'ex\u00e9cution s'est produite." },
		{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: L''ID objet existant [{0}] et l''ID objet lu \u00e0 partir de la base de donn\u00e9es sont identiques, mais leur domaine de base de donn\u00e9es est diff\u00e9rent. L''ID objet lu \u00e0 partir de la base de donn\u00e9es appartient au domaine de base de donn\u00e9es [{1}]."}, 
		{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: L''ID objet existant [{0}] et l''ID objet d\u00e9s\u00e9rialis\u00e9 [{1}] sont identiques, mais leur domaine de base de donn\u00e9es est diff\u00e9rent. L''ID objet d\u00e9s\u00e9rialis\u00e9 fait partie du domaine de base de donn\u00e9es [{2}]." }, 
		{"SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: L''initialisation du d\u00e9mon de nettoyage a \u00e9chou\u00e9. {0}" },
		{ "SCOPED_IDGENERATOR_IS_NULL_1","EJPDB0076W: Le g\u00e9n\u00e9rateur d''ID sectoris\u00e9 pour le type de ressource {0} n''est pas d\u00e9fini."},
		{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Une exception SQL s'est produite pendant l'ajout de donn\u00e9es d'identification."},
		{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Une exception SQL s'est produite pendant l'initialisation de IDFactory." },
		{"TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: La d\u00e9termination de la pr\u00e9sentation de table a \u00e9chou\u00e9 pour la table {0} du domaine de base de donn\u00e9es {1}." },
		{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Impossible de trouver la valeur TransactionControl." },
		{ "TRANSACTION_TIMEOUT_SETTING_1","EJPDB0153I: Le d\u00e9lai d''expiration des transactions ouvertes va \u00eatre fix\u00e9 \u00e0 {0}." },
		{ "TXHELPER_START_FAILED_0", "EJPDB0134E: Impossible d'initialiser la classe utilitaire TransactionHelper." },
		{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1","EJPDB0063W: Le niveau d''isolement de transaction n''a pas la valeur READ_COMMITTED. La valeur actuelle est {0}." }, 
		{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Impossible d'ins\u00e9rer dans la base de donn\u00e9es."},
		{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Impossible d'extraire le nom unique." },
		{ "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Une erreur s''est produite lors du stockage de la ressource [{0}] car elle aurait viol\u00e9 une contrainte unique."},
		{ "UNKNOWN_DBMS_1", "EJPDB0141E: Le syst\u00e8me de gestion de base de donn\u00e9es {0} ne peut pas \u00eatre reconnu comme un syst\u00e8me pris en charge."}, 
		{"UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Une erreur s''est produite lors de la lecture des affectations de domaines de base de donn\u00e9es pour le type de ressource dont le nom est [{0}]." },
		{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Echec du nettoyage de la ressource de base de donn\u00e9es {0} \u00e0 cause d''une d\u00e9pendance r\u00e9ciproque parent <-> enfant qui ne peut \u00eatre r\u00e9solue." }, 
		{ "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Il est risqu\u00e9 de publier le nom unique {0} (type d''objet {1}) en raison d''une erreur qui s''est produite pendant le contr\u00f4le de disponibilit\u00e9." }, 
		{"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Le g\u00e9n\u00e9rateur d''ID non sectoris\u00e9 pour le type de ressource {0} n''est pas d\u00e9fini."},
		{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: La valeur UserTransaction est introuvable."},
		{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Une erreur s'est produite durant le mappage du portail virtuel. Voir l'exception imbriqu\u00e9e pour des d\u00e9tails."},
		{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: Le portail virtuel requis n'existe plus dans la base de donn\u00e9es." }, 
		{ "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: L''ID objet [{0}] comporte des informations de domaine de base de donn\u00e9es [{1}] non valide s." }
	};

}
