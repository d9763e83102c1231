/*
 * Supplies the Danish message table for external access control, which ResourceBundle picks for
 * Danish locales by the _da suffix. Keys, key order and message codes follow the default table, so
 * the same key and arguments produce the Danish wording. A key missing here would be taken from
 * the default bundle.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Holds the ExternalAccessControl messages.
 */
public class ExternalAccessControlMessages_da extends ListResourceBundle {

	/**
	 * Hands the static array, not a copy, to ListResourceBundle for its key map. Null keys or
	 * values in any row would make that load fail.
	 */
	public Object[][] getContents() {
			return resources;
	}
	
	/**
	 * ESM_CONFIG_FILE_NOT_READY_1 says "sand" where the default text says true. The Danish message
	 * therefore names the value in Danish rather than quoting the literal property value. The
	 * other placeholders match the default table by number.
	 */
	private static final Object[][] resources = {
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Påkrævet egenskab for ekstern adgangskontrol findes ikke. Egenskab: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Der er opstået en undtagelse under dekryptering af kodeord. Undtagelse: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Der er opstået en undtagelse under kryptering af kodeord. Undtagelse: {0}."},
		{"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Der er oprettet et navneområde: {0} for rollen: {1}."},
		{"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} findes allerede. Der udføres ingen funktion."},
		{"ERROR_INITIALIZING_1", "EJPSC0006E: Der er opstået en fejl under initialisering af ESM. Kontrollér, at ExternalAccessControlService.properties indeholder korrekte ESM-forbindelsesværdier, og kontrollér, at systemet er tilgængeligt {0}."},
		{"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Der er opstået en fejl i PDContext. Bruger: {0}."},
		{"ESM_EXCEPTION_1", "EJPSC0008E: Der er opstået en undtagelse i ESM: {0}."},
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: TAM PDJRTE-egenskabsfilen findes ikke: {0}."},
		{"ESM_CONFIG_FILE_1", "EJPSC0010E: Der er fejl i ExternalAccessControlService.properties: {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: Der mangler en påkrævet egenskab i ExternalAccessControlService.properties. Obligatoriske egenskaber er: {0}."},
		{"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} i ExternalAccessControlService.properties skal være angivet til sand."},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Påkrævet ESM-objekt findes ikke: {0}."},
		{"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder-funktion: {0}. Resultat: {1}."},
		{"INITIALIZATION_COMPLETE_3", "EJPSC0015I: Ekstern adgangskontrol: {0} version: {1},{2} er initialiseret."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Ekstern autorisationstabel: {0} er initialiseret."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: ESM-ressource: {0} er oprettet."},
		{"INITIALIZATION_MESSAGE_3", "EJPSC0018I: Ekstern adgangskontrol: {0} version: {1},{2} initialiserer."},
	};
}
