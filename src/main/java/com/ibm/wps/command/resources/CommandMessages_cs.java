/*
 * Supplies the Czech text for command error messages as key/value pairs that Java's ResourceBundle
 * lookup loads when the requested locale is Czech. Each value starts with a message code such as
 * EJPEB0001E and is a MessageFormat pattern. Callers fetch the string by key and then fill {0} and
 * {1} with their arguments. The same keys appear in the Danish and German bundles, so a caller
 * passes one key whatever the locale.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _cs suffix on the base name. A key absent here
 * is looked up in the parent bundle for that base name instead.
 */
public class CommandMessages_cs extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this the first time a key is requested and builds its lookup table
	 * from the returned rows. In each row, element 0 is read as the key and element 1 as the
	 * value, and a null in either makes that load fail.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The trailing digit on a key gives the number of arguments its pattern expects, for example
	 * UNIQUENAME_ALREADY_EXISTS_2 fills {0} and {1}, while EXCEPTION_0 takes none. Keys without a
	 * digit, such as NOT_USER_SET, also take no arguments. The doubled quotes in ''cn'' and
	 * similar texts are MessageFormat escapes and print as one quote each.
	 */
	private static final Object[][] resources = {

		{"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Zadan\u00fd n\u00e1zev {1} ji\u017e existuje."},
		{"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Chyb\u00ed p\u0159\u00edstupov\u00e1 pr\u00e1va."},
		{"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Chyb\u00ed vstupn\u00ed parametr."},
		{"EXCEPTION_1","EJPEB0003E: {0}: Do\u0161lo k v\u00fdjimce."},
		{"EXCEPTION_0","EJPEB0002E: Do\u0161lo k v\u00fdjimce."},
		{"UNKNOWN_EXCEPTION_1","EJPEB0004E: Do\u0161lo k nezn\u00e1m\u00e9 v\u00fdjimce: {0}"},

		{"MISSING_PARAMETER_1","EJPEB0612E: {0} Chyb\u00ed parametr."},
		{"MISSING_PARAM_1","EJPEB0360E: {0}: Chyb\u00ed n\u011bjak\u00fd parametr; p\u0159\u00edkaz nelze prov\u00e9st."},
		{"NO_RESULT_1","EJPEB0361E: {0}: Proveden\u00ed selhalo: Nen\u00ed k dispozici \u017e\u00e1dn\u00e1 kolekce s v\u00fdsledky."},

		//EJPEB07xxE

		{"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: P\u0159\u00edkaz selhal b\u011bhem vol\u00e1n\u00ed PAC."},
		{"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: P\u0159\u00edkaz selhal b\u011bhem ukl\u00e1d\u00e1n\u00ed u\u017eivatele."},
		{"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Chyb\u00ed vstupn\u00ed parametr pro u\u017eivatele."},
		{"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Odstra\u0148ovanou skupinu \u010di u\u017eivatele {1} nelze naj\u00edt."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Atributy nelze z\u00edskat."},
		{"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Skupinu {1} nelze naj\u00edt. Id nen\u00ed jedine\u010dn\u00e9."},
		{"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Skupinu \u010di u\u017eivatele {1} pro aktualizaci nelze naj\u00edt."},
		{"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Skupina ''cn'', kter\u00e1 se m\u00e1 vytvo\u0159it, je neplatn\u00e1. Zkontrolujte odeslan\u00e9 znaky."},
		{"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Vytv\u00e1\u0159en\u00e9 ''Uid'' a ''Password'' u\u017eivatele jsou neplatn\u00e9. Zkontrolujte odeslan\u00e9 znaky."},
		{"USER_UID_INVALID_1","EJPEB0709E: {0}: Vytv\u00e1\u0159en\u00e9 ''Uid'' u\u017eivatele je neplatn\u00e9. Zkontrolujte odeslan\u00e9 znaky."},
		{"USER_PWD_INVALID_1","EJPEB0710E: {0}: Vytv\u00e1\u0159en\u00e9 ''Pwd'' u\u017eivatele je neplatn\u00e9. Zkontrolujte odeslan\u00e9 znaky."},
		{"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Vyhled\u00e1n\u00ed definovan\u00fdch oblast\u00ed z WMM selhalo."},

		//EJPEB08xxE

		{"NOT_USER_SET","EJPEB0800E: V p\u0159\u00edkazu nebyl nastaven u\u017eivatel."},
		{"NOT_AUTHORIZED_USER","EJPEB0801E: U\u017eivatel nem\u00e1 p\u0159\u00edslu\u0161n\u00e9 opr\u00e1vn\u011bn\u00ed."},
		{"ERROR_USER_ACCESS","EJPEB0802E: P\u0159i kontrole p\u0159\u00edstupov\u00fdch pr\u00e1v u\u017eivatele do\u0161lo k chyb\u011b."}

	};

}
