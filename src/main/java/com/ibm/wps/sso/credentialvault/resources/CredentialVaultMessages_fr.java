package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The ListResourceBundle superclass does the lookup work. On the first key request it calls
 * getContents once and builds its own key-to-value map from the pairs, so lookups never scan the
 * array. A key missing here is searched for along the bundle's parent chain. If no bundle has it,
 * getString throws MissingResourceException instead of returning null. Each entry must be a
 * two-element pair with a non-null String key and a non-null value.
 */
public class CredentialVaultMessages_fr extends ListResourceBundle {

	/**
	 * Returns the shared static table itself rather than building a new array on each call. The
	 * superclass reads it when it first builds its lookup map, so the pairs have to be complete by
	 * the time any key is looked up.
	 */
	public Object[][] getContents() {
		// The static initializer below runs when the class loads, before any caller can reach this
		// method, so the field is never null here.
		return resources;
	}

	private static final Object[][] resources = {

		{"ERROR_DURING_LOGIN_0", "EJPSK0001E: Une erreur s'est produite pendant la connexion."},
		{"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Une erreur s'est produite pendant la d\u00e9connexion."},
		{"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Impossible de cr\u00e9er l'emplacement virtuel cVirtualSlotObject_UserJaasSubject"},
		{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Une exception s'est produite pendant l'ex\u00e9cution de la commande credentialvault.getDefaultSegmentId"},
		{"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Une erreur s'est produite pendant l'ajout de l'accr\u00e9ditation aux d\u00e9finitions de programme"},
		{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Une erreur s'est produite pendant la cr\u00e9ation de la ressource de coffre AccessManager"},
		{"ERROR_IN_PDURL_1", "EJPSK0007E: Une erreur s''est produite dans pdurl : {0}"},
		{"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Le nom d'utilisateur ou le mot de passe du gestionnaire d'acc\u00e8s est nul."},
		{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Echec de l''initialisation {0}."},
		{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Echec de l'arr\u00eat de Policy Director."},
		{"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Une exception s''est produite pendant la r\u00e9g\u00e9n\u00e9ration de PDContext : {0}"},
		{"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Fichier de configuration {0} introuvable. Le syst\u00e8me a trouv\u00e9 par d\u00e9faut DefaultEncryptionExit."},
		{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: Le syst\u00e8me va utiliser la classe {0} pour la sortie de codage."},
		{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Le syst\u00e8me n'a pas pu charger la sortie de codage."},
		{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Aucun indicateur en lecture seule d\u00e9fini pour le type d''adaptateur {0}. La valeur par d\u00e9faut est Vrai."},
		{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Aucun indicateur de ressources de gestion d\u00e9fini pour le type d''adaptateur {0}. La valeur par d\u00e9faut est Faux."},
		{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: La classe sp\u00e9cifi\u00e9e pour {0} {1} ne s''\u00e9tend pas \u00e0 com.ibm.wps.services.credentialvault.VaultAdapter. Impossible de charger le type d''adaptateur de coffre {0}."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Impossible de trouver la classe sp\u00e9cifi\u00e9e pour {0} {1}. Impossible de charger le type d''adaptateur de coffre {0}. Assurez-vous que le fichier de classe r\u00e9side dans le chemin de classe du serveur de portail."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Le gestionnaire d''adaptateur du coffre n''a pas acc\u00e8s au constructeur argument z\u00e9ro concernant la classe sp\u00e9cifi\u00e9e pour {0} {1}. Impossible de charger le type d''adaptateur de coffre {0}.  Assurez-vous que la classe est publique."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Le gestionnaire d''adaptateur du coffre n''a pas pu instancier le type d''adaptateur du coffre {0} {1}. Impossible de charger le type d''adaptateur de coffre {0}.  Assurez-vous que la classe n''est pas abstraite."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Le gestionnaire d''adaptateur du coffre n''a pas acc\u00e8s au constructeur argument z\u00e9ro concernant la classe sp\u00e9cifi\u00e9e pour \"{0}\" \"{1}\". Impossible de charger le type d''adaptateur du coffre \" {0}\". Assurez-vous que la classe est publique."},
		{"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Une exception s''est produite pendant la tentative d''initialisation du type d''adaptateur du coffre {0}. Impossible de charger l''adaptateur du coffre."},
		{"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Le type d''adaptateur du coffre {0} a \u00e9t\u00e9 charg\u00e9 avec succ\u00e8s : {1}"},
		{"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Echec de chargement du type d''adaptateur du coffre {0}."},
		{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Impossible de trouver les types d'impl\u00e9mentation de l'adaptateur du coffre. Entrez une ou plusieurs impl\u00e9mentations de coffre."},
		{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: La directive \"{0}\" est requise dans le fichier de propri\u00e9t\u00e9s {1}. Impossible de charger le type d''adaptateur du coffre {2}."},
		{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Impossible de charger le segment {0}. Le type d''adaptateur {1} n''existe pas."},
		{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Valeur de propri\u00e9t\u00e9 {0} non valide. Assurez-vous que la valeur de {0} est un utilisateur valide dans le fichier de propri\u00e9t\u00e9s du service de coffre."},
		{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Le segment \"{0}\" n''existe pas. Impossible de cr\u00e9er l''emplacement du coffre."},
		{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: La ressource \"{0}\" n''existe pas dans le segment \"{1}\".  La ressource doit exister pour que le syst\u00e8me puisse acc\u00e9der \u00e0 un emplacement de coffre."},
		{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Echec de l'ajout de l'accr\u00e9ditation. L'instance d'utilisateur ou de portlet ne peut pas acc\u00e9der \u00e0 l'emplacement du coffre."},
		{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Echec de l'extraction de l'accr\u00e9ditation. L'instance d'utilisateur ou de portlet ne peut pas acc\u00e9der \u00e0 l'emplacement du coffre."},
		{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Echec de la suppression de l'accr\u00e9ditation. L'utilisateur ne peut pas acc\u00e9der \u00e0 l'emplacement du coffre."},
		{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Echec de la modification de l'accr\u00e9ditation. L'instance d'utilisateur ou de portlet ne peut pas acc\u00e9der \u00e0 l'emplacement du coffre."},
		{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Le syst\u00e8me a supprim\u00e9 l''emplacement du coffre \"{0}\". Le segment \"{1}\" n''existe pas."},
		{"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: L'extraction de la configuration de l'emplacement d'accr\u00e9ditation a \u00e9chou\u00e9."},
		{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: L''instanciation du type d''accr\u00e9ditation \"{0}\" a \u00e9chou\u00e9."},
		{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Extraction de l''emplacement d''accr\u00e9ditation pour l''ID emplacement \"{0}\" impossible."},
		{"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Echec de l''ex\u00e9cution de la commande. Param\u00e8tre manquant : {0}."},
		{"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Un segment portant le nom \"{0}\" existe d\u00e9j\u00e0."},
		{"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Chargement impossible du type d''adaptateur  du coffre\"{0}\".  La cl\u00e9 \"{1}\" \u00e9tait vide ou est introuvable."},
		{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: Gestionnaire de l'accr\u00e9ditation : Echec de l'initialisation de la classe d'accr\u00e9ditation."},
		{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: Gestionnaire de l'accr\u00e9ditation : Echec de l'instanciation de la classe d'accr\u00e9ditation."},
		{"SLOT_CREATION_FAILED_0", "EJPSK0045E: Echec de la cr\u00e9ation de l'attribut : \u00e9chec de Vault.createVaultSlot(attribut)."},
		{"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Echec de l'impl\u00e9mentation, les segments ne peuvent pas \u00eatre mis en sommeil."},
		{"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Erreur lors de l'ex\u00e9cution de la commande."},

		{"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Impossible de d\u00e9finir la configuration : \u00e9chec de Vault.modifyVaultSlot."},

		{"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Le secret d'accr\u00e9ditation n'est pas instaur\u00e9."},


		// Misc
		{"CVM_1", "EJPSK0501E: {0}"},

	};
}
