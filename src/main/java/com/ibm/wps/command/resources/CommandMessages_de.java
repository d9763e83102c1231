/*
 * Provides the German text of the command error messages as key/value rows that Java's
 * ResourceBundle mechanism loads for a German locale. Every value begins with its message code,
 * such as EJPEB0705E, and is a MessageFormat pattern that callers complete with arguments for {0}
 * and {1}. The key set is the same as in the Czech and Danish bundles, so a caller names one key
 * and receives the text for whichever locale is active.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by the _de suffix. When a key is missing here,
 * lookup continues in the parent bundle for the same base name.
 */
public class CommandMessages_de extends ListResourceBundle
{

	/**
	 * Called by ListResourceBundle on the first key lookup to fill its table. Element 0 of each
	 * row becomes the key and element 1 the value, and a null in either position makes the load
	 * fail.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Key suffixes count the pattern arguments: CANNOT_LOCATE_GROUP_2 takes {0} and {1},
	 * EXCEPTION_1 takes only {0}, and NOT_AUTHORIZED_USER takes none. The doubled quotes around
	 * ''cn'' and ''Kennwort'' are MessageFormat escapes, so each pair prints as a single quote,
	 * while unpaired quotes would start quoted text instead.
	 */
	private static final Object[][] resources = {

		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Der angegebene Name {1} ist bereits vorhanden."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Fehlende Zugriffsberechtigungen."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Fehlender Eingabeparameter."},
		{"EXCEPTION_1","EJPEB0003E: {0}: Es ist eine Ausnahmebedingung aufgetreten."},
		{"EXCEPTION_0","EJPEB0002E: Es ist eine Ausnahmebedingung aufgetreten."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: Es ist eine unbekannte Ausnahmebedingung aufgetreten: {0}"},

		{"MISSING_PARAMETER_1","EJPEB0612E: {0} Fehlender Parameter."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: Da ein Parameter fehlt, kann der Befehl nicht ausgef\u00fchrt werden."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Ausf\u00fchrung fehlgeschlagen: Keine Ergebnisdatensammlung verf\u00fcgbar."},

		//EJPEB07xxE

		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: Der Befehl ist beim Aufrufen von PAC fehlgeschlagen."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: Der Befehl ist beim Speichern des Benutzers fehlgeschlagen."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Fehlender Eingabeparameter f\u00fcr Benutzer."},
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Gruppe oder Benutzer {1} kann nicht zum L\u00f6schen gefunden werden."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Die Attribute k\u00f6nnen nicht abgerufen werden."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Gruppe {1} kann nicht gefunden werden. Die ID ist nicht eindeutig."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Gruppe oder Benutzer {1} kann nicht zum Aktualisieren gefunden werden."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Die zu erstellende Gruppe ''cn'' ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie die eingegebenen Zeichen."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Der zu erstellende Benutzer ''Benutzer-ID'' mit dem zugeh\u00f6rigen Kennwort ''Kennwort'' ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie die eingegebenen Zeichen."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: Der zu erstellende Benutzer ''Benutzer-ID'' ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie die eingegebenen Zeichen."},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: Das zu erstellende Benutzerkennwort ''Kennwort'' ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie die eingegebenen Zeichen."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Die definierten Realms konnten nicht aus WMM abgerufen werden."},

		//EJPEB08xxE

		{"NOT_USER_SET","EJPEB0800E: Im Befehl wurde kein Benutzer festgelegt."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: Der Benutzer ist nicht berechtigt."},
		{"ERROR_USER_ACCESS","EJPEB0802E: Fehler beim \u00dcberpr\u00fcfen der Zugriffsberechtigungen f\u00fcr den Benutzer."}

	};

}
