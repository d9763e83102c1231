/*
 * Holds the Danish wording of the command error messages as rows of key and localized
 * MessageFormat pattern, each prefixed with its message code. ResourceBundle lookup returns a
 * pattern by key, and the caller formats it with arguments for {0} and {1}. The keys match the
 * Czech and German bundles, so only the text differs between locales.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle through the _da suffix for a Danish locale. Keys not found
 * here fall back to the parent bundle of the same base name.
 */
public class CommandMessages_da extends ListResourceBundle
{

	/**
	 * ListResourceBundle reads these rows once, on the first lookup, taking element 0 of each row
	 * as the key and element 1 as the value. A null key or value makes that load fail.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The number ending a key tells how many arguments its pattern uses:
	 * CANNOT_DELETE_GROUP_USER_2 uses {0} and {1}, and RETRIEVAL_OF_REALMS_FAILED_0 uses none. In
	 * texts such as ''Bruger-id'', each doubled quote is a MessageFormat escape that prints as a
	 * single quote.
	 */
	private static final Object[][] resources = {

		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Det angivne navn {1} findes allerede."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Manglende adgangsrettigheder."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Manglende inputparameter."},
		{"EXCEPTION_1","EJPEB0003E: {0}: Der er opst\u00e5et en undtagelse."},
		{"EXCEPTION_0","EJPEB0002E: Der er opst\u00e5et en undtagelse."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: Der er opst\u00e5et en ukendt undtagelse: {0}"},

		{"MISSING_PARAMETER_1","EJPEB0612E: {0} Manglende parameter."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: Der mangler en parameter. Kommandoen kan ikke udf\u00f8res."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Udf\u00f8relsen mislykkedes: Der er ingen resultatsamling tilg\u00e6ngelig."},

		//EJPEB07xxE

		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: Kommandoen mislykkedes under kald af PAC."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: Kommandoen mislykkedes under lagring af brugeren."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Manglende inputparameter for bruger."},
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Kan ikke finde gruppen eller brugeren {1}, der skal slettes."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Kan ikke hente attributterne."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Kan ikke finde gruppen {1}. Identifikatoren er ikke entydig."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Kan ikke finde gruppen eller brugeren {1}, der skal opdateres."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Gruppens ''cn'', der skal oprettes, er ugyldigt. Kontroll\u00e9r de angivne tegn."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Brugerens ''Bruger-id'' og ''Kodeord'', der skal oprettes, er ugyldige. Kontroll\u00e9r de angivne tegn."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: Brugerens ''Bruger-id'', der skal oprettes, er ugyldigt. Kontroll\u00e9r de angivne tegn."},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: Brugerens ''Kodeord'', der skal oprettes, er ugyldigt. Kontroll\u00e9r de angivne tegn."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: De definerede realms kunne ikke hentes fra WMM."},

		//EJPEB08xxE

		{"NOT_USER_SET","EJPEB0800E: Der er ikke angivet nogen bruger i kommandoen."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: Brugeren har ikke autorisation."},
		{"ERROR_USER_ACCESS","EJPEB0802E: Der opstod en fejl under kontrol af brugerens adgangsrettigheder."}

	};

}
