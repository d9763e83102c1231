/*
 * Supplies the Slovak text for the command messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _sk suffix when a Slovak locale is asked for,
 * then reads the key and message pairs from getContents. The {0} and {1} markers and the doubled
 * quotes follow MessageFormat syntax, where '' prints as a single quote, so a caller fills the
 * markers after the lookup.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * A key that is not in this table is looked up in the parent bundle, if one exists for the same
 * base name.
 */
public class CommandMessages_sk extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key and builds its lookup table from the
	 * pairs. Each row holds the key first and the message second.
	 */
	public Object[][] getContents()
	{
		// Every call returns the same static array.
		return resources;
	}

	/**
	 * Where a key ends in a digit, that digit equals the number of placeholders in its message:
	 * CANNOT_DELETE_GROUP_USER_2 uses {0} and {1}, and EXCEPTION_0 uses none. Each message ID
	 * prefix matches the one for the same key in the Slovenian bundle. The comma after the last
	 * row is legal Java.
	 */
	private static final Object[][] resources =
	{
		{ "CANNOT_CONNECT_TO_APPSERVER_0",  "EJPEB0007E: Nie je možný prístup na aplikačný server." },
		{ "CANNOT_DELETE_GROUP_USER_2",     "EJPEB0703E: {0}: Nemožno lokalizovať skupinu alebo užívateľa {1} určeného na vymazanie." },
		{ "CANNOT_LOCATE_GROUP_2",          "EJPEB0705E: {0}: Nemožno lokalizovať skupinu {1}. Tento id je teraz jedinečný." },
		{ "CANNOT_LOCATE_GROUP_USER_2",     "EJPEB0706E: {0}: Nemožno lokalizovať skupinu alebo užívateľa {1} určeného na aktualizáciu." },
		{ "ERROR_USER_ACCESS",	            "EJPEB0802E: Nastala chyba počas kontroly prístupových práv pre užívateľa." },
		{ "EXCEPTION_0",	                "EJPEB0002E: Nastala výnimka." },
		{ "EXCEPTION_1",	                "EJPEB0003E: {0}: Nastala výnimka." },
		{ "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: Príkaz zlyhal počas volania PAC." },
		{ "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: Príkaz zlyhal počas ukladania užívateľa." },
		{ "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: ''cn'' skupiny, ktorý sa má vytvoriť, je neplatný. Skontrolujte odovzdané znaky." },
		{ "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: Chýbajú prístupové práva." },
		{ "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: Chýbajúci vstupný parameter." },
		{ "MISSING_PARAMETER_1",            "EJPEB0612E: {0} Chýba parameter." },
		{ "MISSING_PARAM_1",                "EJPEB0360E: {0}: Chýba parameter; príkaz nie je možné spustiť." },
		{ "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Chýba vstupný parameter pre užívateľa." },
		{ "NOT_AUTHORIZED_USER",            "EJPEB0801E: Užívateľ nie je autorizovaný" },
		{ "NOT_USER_SET",                   "EJPEB0800E: V príkaze nebol nastavený žiadny užívateľ." },
		{ "NO_RESULT_1",                    "EJPEB0361E: {0}: Spustenie bolo neúspešné: K dispozícii nie je žiadna kolekcia výsledkov." },
		{ "RETRIEVAL_OF_REALMS_FAILED_0",   "EJPEB0711E: Získanie zadefinovaných realmov z WMM bolo neúspešné." },
		{ "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: Nie je možné získať atribúty." },
		{ "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: Zadaný názov {1} už existuje." },
		{ "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: Nastala neznáma výnimka: {0}" },
		{ "USER_PWD_INVALID_1",             "EJPEB0710E: {0} ''Pwd'' užívateľa, ktorý sa má vytvoriť, je neplatný. Skontrolujte odovzdané znaky." },
		{ "USER_UID_INVALID_1",             "EJPEB0709E: {0}: ''Uid'' užívateľa, ktorý sa má vytvoriť, je neplatný. Skontrolujte odovzdané znaky." },
		{ "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: ''Uid'' a ''Password'', ktoré sa majú vytvoriť, sú neplatné. Skontrolujte odovzdané znaky." },
	};
}
