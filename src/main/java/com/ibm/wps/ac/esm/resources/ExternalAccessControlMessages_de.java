/*
 * Supplies the German message table for external access control, which ResourceBundle selects for
 * German locales by the _de suffix. It has the same 18 keys and message codes as the default
 * table, and the placeholders keep their numbers, so callers need no change per language. A key
 * missing here would fall back to the default bundle.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Holds the ExternalAccessControl messages.
 */
public class ExternalAccessControlMessages_de extends ListResourceBundle {

	/**
	 * ListResourceBundle reads these rows into its own map. Every key and value must be non-null,
	 * and the static array is returned as is.
	 */
	public Object[][] getContents() {
			return resources;
	}
	
	/**
	 * Single quotes mark names such as 'PDContext' and 'ExternalAccessControlService.properties'.
	 * If a pattern goes through java.text.MessageFormat, quoted text is taken literally and the
	 * quotes are dropped. A placeholder inside quotes would then stay unfilled, and a literal
	 * apostrophe would have to be doubled. No placeholder here sits inside quotes, so {0} in
	 * EJPSC0012E is still replaced.
	 */
	private static final Object[][] resources = {
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Ein erforderliches Merkmal für die externe Zugriffssteuerung ist nicht vorhanden. Merkmal: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Ausnahmebedingung beim Entschlüsseln des Kennworts. Ausnahmebedingung: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Ausnahmebedingung beim Verschlüsseln des Kennworts. Ausnahmebedingung: {0}."},
		{"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Der Namensbereichseintrag {0} für die Berechtigungsklasse {1} wurde erstellt."},
		{"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} ist bereits vorhanden. Keine Aktion."},
		{"ERROR_INITIALIZING_1", "EJPSC0006E: Fehler beim Initialisieren von ESM. Überprüfen Sie, ob in der Datei 'ExternalAccessControlService.properties' korrekte ESM-Verbindungswerte angegeben sind und das System verfügbar ist {0}."},
		{"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Fehler in 'PDContext'. Benutzer: {0}."},
		{"ESM_EXCEPTION_1", "EJPSC0008E: Ausnahmebedingung in ESM: {0}."},
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Die Properties-Datei für 'TAM PDJRTE' ist nicht vorhanden: {0}."},
		{"ESM_CONFIG_FILE_1", "EJPSC0010E: Fehler in der Datei 'ExternalAccessControlService.properties': {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: In der Datei 'ExternalAccessControlService.properties' ist ein erforderliches Merkmal nicht vorhanden. Folgende Merkmale sind erforderlich: {0}."},
		{"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} in der Datei 'ExternalAccessControlService.properties' muss auf 'true' (Wahr) gesetzt werden."},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Erforderliches ESM-Objekt ist nicht vorhanden: {0}."},
		{"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder-Aktion: {0}. Ergebnis: {1}."},
		{"INITIALIZATION_COMPLETE_3", "EJPSC0015I: Service für externe Zugriffssteuerung: {0} Version: {1},{2} wurde erfolgreich initialisiert."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Externe Berechtigungstabelle: {0} wurde erfolgreich initialisiert."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Erstellte ESM-Ressource: {0}."},
		{"INITIALIZATION_MESSAGE_3", "EJPSC0018I: Service für externe Zugriffssteuerung: {0} Version: {1},{2} wird initialisiert."},
	};
}
