/*
 * Supplies the French texts for the external access control messages as a ListResourceBundle keyed
 * by fixed symbolic names. ResourceBundle.getBundle chooses this class for French locales, and
 * ListResourceBundle turns the pairs from getContents into its lookup table on first use. Each
 * value starts with a message ID and holds numbered placeholders such as {0} that the caller fills
 * in when formatting.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit no-argument constructor, because getBundle
 * creates it by reflection from the base name plus the _fr suffix; a renamed class or package is
 * simply not found.
 */
public class ExternalAccessControlMessages_fr extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call. ListResourceBundle reads it once to build a
		// key-to-value map, so edits to the array after the first lookup never reach getString.
		return resources;

	}

	/**
	 * Each inner array is a key followed by its text. A null key or value makes building the
	 * lookup map fail with NullPointerException. The digit ending each key equals the number of
	 * placeholders in its text: INITIALIZATION_COMPLETE_3 fills {0}, {1} and {2}. Under
	 * MessageFormat, a doubled apostrophe, as in d''autorisation, prints as one apostrophe. A lone
	 * apostrophe would open a quoted run and leave the placeholders after it unreplaced.
	 */
	private static final Object[][] resources = {

			{
					// 0 initialized successfully.
					"AUTH_TABLE_INITIALIZATION_COMPLETE_1",
					"EJPSC0016I: Table d''autorisation externe : initialisation r\u00e9ussie de {0}." },

			{
					// 0 successfully initialized: 1 version: 2
					"INITIALIZATION_COMPLETE_3",
					"EJPSC0015I: Service de Contr\u00f4le d''Acc\u00e8s Externe : {0} version : {1},{2} initialisation r\u00e9ussie." },

			{
					// 0 is initializing: 1 version: 2
					"INITIALIZATION_MESSAGE_3",
					"EJPSC0018I: Service de Contr\u00f4le d''Acc\u00e8s Externe : {0} version : {1},{2} en cours d''initialisation." },

			{
					// 0: SiteMinder action. 1: result.
					"SM_RESULT_DUMP_2",
					"EJPSC0014I: Action SiteMinder : {0}.  R\u00e9sultat : {1}." },

			{
					// 0 required ESM object does not exist
					"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
					"EJPSC0013E: L''objet ESM requis n''existe pas : {0}." },

			{
					// 0: created ESM resource.
					"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Ressource ESM cr\u00e9\u00e9e : {0}." },

			{
					// 0: property that must be set to true.
					"ESM_CONFIG_FILE_NOT_READY_1",
					"EJPSC0012E: La valeur de {0} dans ExternalAccessControlService.properties doit \u00eatre true." },

			{
					// 0: required properties.
					"ESM_CONFIG_FILE_MISSING_PARAMS_1",
					"EJPSC0011E: Une propri\u00e9t\u00e9 obligatoire est manquante dans ExternalAccessControlService.properties. "
							+ "Les propri\u00e9t\u00e9s obligatoires sont : {0}." },

			{
					// 0, 1: entries that already exist.
					"ALREADY_EXISTS_2",
					"EJPSC0005W: {0}, {1} existe d\u00e9j\u00e0. Aucune action n''est effectu\u00e9e." },

			{
					// 0 property does not exist.
					"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
					"EJPSC0001E: La propri\u00e9t\u00e9 obligatoire pour le contr\u00f4le d''acc\u00e8s externe n''existe pas. Propri\u00e9t\u00e9 : {0}." },

			{
					// 0: exception while encrypting password.
					"UNABLE_TO_ENCRYPT_PASSWORD_1",
					"EJPSC0003E: Une exception s''est produite lors du chiffrement du mot de passe. Exception : {0}." },

			{
					// 0: exception while decrypting password.
					"UNABLE_TO_DECRYPT_PASSWORD_1",
					"EJPSC0002E: Une exception s''est produite lors du d\u00e9chiffrement du mot de passe. Exception : {0}." },

			{
					// 0: user
					"ESM_CONTEXT_ERROR_1",
					"EJPSC0007E: Erreur dans PDContext. Utilisateur : {0}." },

			{
					// 0: system.
					"ERROR_INITIALIZING_1",
					"EJPSC0006E: Une erreur s''est produite pendant l''initialisation d''ESM. V\u00e9rifiez dans ExternalAccessControlService.properties que les valeurs de connexion ESM sont correctes et v\u00e9rifiez que le syst\u00e8me est disponible {0}." },

			{
					// 0: namespace entry. 1: role.
					"CREATED_NAMESPACE_ENTRY_2",
					"EJPSC0004I: Entr\u00e9e d''espace nom cr\u00e9\u00e9e : {0} pour le r\u00f4le : {1}." },

			{
					// 0: exception.
					"ESM_EXCEPTION_1",
					"EJPSC0008E: Une exception s''est produite dans ESM: {0}." },

			{
					// 0: File does not exist.
					"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Le fichier de propri\u00e9t\u00e9s TAM PDJRTE n''existe pas : {0}." },

			{
					// 0: error.
					"ESM_CONFIG_FILE_1", "EJPSC0010E: Erreur dans ExternalAccessControlService.properties : {0}." }

	};
}
