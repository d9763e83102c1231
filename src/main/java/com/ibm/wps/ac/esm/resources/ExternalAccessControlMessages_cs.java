/*
 * Supplies the Czech message table for external access control, which ResourceBundle selects for
 * Czech locales by the _cs suffix. Keys and message codes match the default table exactly, so only
 * the wording differs. A key missing here would be served from the default bundle instead.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Holds the ExternalAccessControl messages.
 */
public class ExternalAccessControlMessages_cs extends ListResourceBundle {

	/**
	 * ListResourceBundle reads these rows once into its own map. Every key and value must be
	 * non-null, and the shared array is returned without copying.
	 */
	public Object[][] getContents() {
			return resources;
	}
	
	/**
	 * In CREATED_NAMESPACE_ENTRY_2 the role {1} comes before the entry {0}. Arguments are matched
	 * by index, so a caller passing entry then role still sees each value in the right place. A
	 * translation may reorder placeholders but must keep their numbers.
	 */
	private static final Object[][] resources = {
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Nezbytná vlastnost pro Externí řízení přístupu neexistuje. Vlastnost: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Při dešifrování hesla došlo k výjimce. Výjimka: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Při šifrování hesla došlo k výjimce. Výjimka: {0}."},
		{"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Pro roli: {1} byla vytvořena položka oboru názvů: {0}."},
		{"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} již existuje. Nebyla provedena žádná akce."},
		{"ERROR_INITIALIZING_1", "EJPSC0006E: Při inicializaci ESM došlo k chybě. Zkontrolujte ExternalAccessControlService.properties, zda obsahuje správné hodnoty připojení ESM, a ověřte si, že je systém dostupný {0}."},
		{"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Chyba v kontextu PDContext. Uživatel: {0}."},
		{"ESM_EXCEPTION_1", "EJPSC0008E: V ESM došlo k výjimce: {0}."},
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: Soubor vlastností TAM PDJRTE neexistuje: {0}."},
		{"ESM_CONFIG_FILE_1", "EJPSC0010E: Chyba v ExternalAccessControlService.properties: {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: V ExternalAccessControlService.properties neexistuje požadovaná vlastnost. Nezbytné vlastnosti jsou: {0}."},
		{"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} v ExternalAccessControlService.properties musí mít hodnotu true."},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Požadovaný objekt ESM neexistuje: {0}."},
		{"SM_RESULT_DUMP_2", "EJPSC0014I: Akce objektu SiteMinder: {0}. Výsledek: {1}."},
		{"INITIALIZATION_COMPLETE_3", "EJPSC0015I: Služba externího řízení přístupu: {0} verze: {1},{2} byla úspěšně inicializována."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Externí autorizační tabulka: {0} byla úspěšně inicializována."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Prostředek ESM: {0} byl vytvořen."},
		{"INITIALIZATION_MESSAGE_3", "EJPSC0018I: Probíhá inicializace služby externího řízení přístupu: {0} verze: {1},{2}."},
	};
}
