/*
 * Supplies Catalan texts for command error messages, looked up by key through Java's
 * ResourceBundle machinery. Each text starts with its message code, and keys ending in a digit
 * carry that many numbered placeholders, so a key ending in 2 expects arguments for {0} and {1}.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for a Catalan locale and falls back to a parent
 * bundle for any key missing here.
 */
public class CommandMessages_ca extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first loads its lookup table, so the returned pairs
	 * become the bundle's key set.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key then its text, and neither may be null when the bundle loads. Doubled
	 * apostrophes, as in L''ID, follow MessageFormat quoting, so formatting with an argument such
	 * as "cmd" turns "{0}: L''ID..." into "cmd: L'ID...".
	 */
	private static final Object[][] resources = {
		{
			"CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: No es pot accedir al servidor d'aplicacions."
		},
		{
			"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: No es pot localitzar el grup o usuari {1} que cal suprimir."
		},
		{
			"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: No es pot localitzar el grup {1}. L\'\'ID no és exclusiu."
		},
		{
			"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: No es pot localitzar el grup o usuari {1} per actualitzar-lo."
		},
		{
			"ERROR_USER_ACCESS", "EJPEB0802E: S'ha produït un error en comprovar els drets d'accés de l'usuari."
		},
		{
			"EXCEPTION_0", "EJPEB0002E: S'ha produït una excepció."
		},
		{
			"EXCEPTION_1", "EJPEB0003E: {0}: S'\'ha produït una excepció."
		},
		{
			"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: L\'\'ordre ha donat un error en cridar al PAC."
		},
		{
			"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: L\'\'ordre ha donat un error en classificar l\'\'usuari."
		},
		{
			"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: El grup \'\'cn\'\' que cal crear no és vàlid. Comproveu els caràcters enviats."
		},
		{
			"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Falten drets d\'\'accés."
		},
		{
			"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Falta un paràmetre d\'\'entrada."
		},
		{
			"MISSING_PARAMETER_1", "EJPEB0612E: {0}: Falta un paràmetre."
		},
		{
			"MISSING_PARAM_1", "EJPEB0360E: {0}: Falta un paràmetre; l\'\'ordre no es pot executar."
		},
		{
			"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Falta un paràmetre d\'\'entrada per a l\'\'usuari."
		},
		{
			"NOT_AUTHORIZED_USER", "EJPEB0801E: L'usuari no té autorització."
		},
		{
			"NOT_USER_SET", "EJPEB0800E: No s'ha definit cap usuari a l'ordre."
		},
		{
			"NO_RESULT_1", "EJPEB0361E: {0}: Error d\'\'execució: no hi ha cap col·lecció de resultats disponible."
		},
		{
			"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: La recuperació dels regnes definits per al WMM ha donat un error."
		},
		{
			"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: No es poden recuperar atributs."
		},
		{
			"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: El nom {1} especificat ja existeix."
		},
		{
			"UNKNOWN_EXCEPTION_1", "EJPEB0004E: S'\'ha produït una excepció: {0}"
		},
		{
			"USER_PWD_INVALID_1", "EJPEB0710E: {0}: La contrasenya d\'\'usuari que cal crear no és vàlida. Comproveu els caràcters enviats."
		},
		{
			"USER_UID_INVALID_1", "EJPEB0709E: {0}: L\'\'ID d\'\'usuari que cal crear no és vàlid. Comproveu els caràcters enviats."
		},
		{
			"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: L\'\'ID i la contrasenya de l\'\'usuari que cal crear no són vàlids. Comproveu els caràcters enviats."
		}
	};
}
