/*
 * Supplies the Swedish wording of the command error messages, using the same keys and EJPEB codes
 * as the Slovak and Slovenian tables. ResourceBundle loads this class when a Swedish locale is
 * asked for. Its one static table of key and text pairs is exposed through getContents, and
 * ListResourceBundle builds its lookup from that table.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Every member apart from getContents is inherited, including the fallback to the parent bundle
 * for any key missing here.
 */
public class CommandMessages_sv extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads each row of the returned array as key then value.
	 */
	public Object[][] getContents()
	{
		// The static field itself is returned, so all lookups share this single table.
		return resources;
	}

	private static final Object[][] resources = 
	{
		// command exceptions
		{"MISSING_PARAMETER_1", "EJPEB0612E: {0} Parameter saknas."},
		{"EXCEPTION_0", "EJPEB0002E: Ett undantag intr\u00e4ffade."},
		{"EXCEPTION_1", "EJPEB0003E: {0}: Ett undantag intr\u00e4ffade."},
		{"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Inparameter saknas."},
		{"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Beh\u00f6righet saknas."},
		{"CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: Det g\u00e5r inte att accessa programservern."},
		{"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: Det angivna namnet {1} finns redan."},
		{"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Inparameter saknas f\u00f6r anv\u00e4ndare."},
		{"MISSING_PARAM_1", "EJPEB0360E: {0}: En parameter saknas. Kommandot kan inte utf\u00f6ras."},
		{"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Kommandot misslyckades n\u00e4r PAC anropades."},
		{"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Kommandot misslyckades n\u00e4r anv\u00e4ndaren lagrades."},
		{"NO_RESULT_1", "EJPEB0361E: {0}: K\u00f6rningen misslyckades: Inga resultat \u00e4r tillg\u00e4ngliga."},
		{"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Hittade inte grupp eller anv\u00e4ndaren {1} som ska tas bort."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Kunde inte h\u00e4mta attribut."},
		{"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Hittade inte gruppen {1}. IDt \u00e4r inte unikt."},
		{"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Hittade inte grupp eller anv\u00e4ndaren {1} f\u00f6r uppdatering."},
		{"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Gruppen ''cn'' \u00e4r ogiltig. Kontrollera de skickade tecknen."},
		{"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: Anv\u00e4ndarens ''Uid'' och ''Password'' \u00e4r ogiltiga. Kontrollera de skickade tecknen."},
		{"USER_UID_INVALID_1", "EJPEB0709E: {0}: Anv\u00e4ndarens ''Uid'' \u00e4r ogiltig. Kontrollera de skickade tecknen."},
		{"USER_PWD_INVALID_1", "EJPEB0710E: {0}: Anv\u00e4ndarens ''Pwd'' \u00e4r ogiltig. Kontrollera de skickade tecknen."},
		{"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: De definierade sf\u00e4rerna kunde inte h\u00e4mtas fr\u00e5n WMM."},
		{"ERROR_USER_ACCESS", "EJPEB0802E: Ett fel intr\u00e4ffade vid kontroll av anv\u00e4ndarens accessr\u00e4ttigheter."},
		{"BACKEND_1", "EJPEB0804E: {0}: Ett undantag intr\u00e4ffade i data-backend."},
		{"NOT_AUTHORIZED_USER", "EJPEB0801E: Anv\u00e4ndaren \u00e4r inte beh\u00f6rig"},
		{"NOT_USER_SET", "EJPEB0800E: Ingen anv\u00e4ndare angiven i kommandot."},
		{"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Ett ok\u00e4nt undantag intr\u00e4ffade: {0}"},
		{"INVALID_INPUT_PARAMETER_3", "EJPEB0805E: Kan inte utf\u00f6ra kommandot {0}: V\u00e4rdet {2} p\u00e5 inparametern {1} \u00e4r inte giltigt."},
		{"MISSING_INPUT_PARAMETER_2", "EJPEB0803E: Kunde inte utf\u00f6ra kommandot {0}: En obligatorisk inparameter angavs inte. Minst en av f\u00f6ljande inparametrar m\u00e5ste anges: {1}."},
	};
}
