package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Bundle selected for the da locale by its class-name suffix. Keys absent here fall back to the
 * parent bundle. Message ids such as EJPEB0001E stay the same in every locale bundle.
 */
public class CommandMessages_da extends ListResourceBundle
{

	/**
	 * Hands the static array straight to ListResourceBundle, which turns it into its key lookup on
	 * first use. The rows should therefore stay unchanged once loaded.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must match exactly the ones callers pass and the ones in the other locale bundles. A
	 * key ending in _1 expects one argument, for {0}. A key ending in _2 expects two, for {0} and
	 * {1}. A key without a digit, such as NOT_USER_SET, takes none.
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
