/*
 * Holds the Slovenian text for the same command message keys, loaded as a ListResourceBundle. For
 * a Slovenian locale, ResourceBundle.getBundle resolves the _sl class, takes its pairs from
 * getContents, and returns the message for a key. Placeholders such as {0} use MessageFormat
 * syntax, so arguments are substituted after the lookup and each '' becomes one quote.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The bundle chain falls back to a parent bundle for any key this table does not define.
 */
public class CommandMessages_sl extends ListResourceBundle
{
	/**
	 * The lookup table is built from this result when it is first used, not on each getString
	 * call.
	 */
	public Object[][] getContents()
	{
		// No copy is made here; the shared static array itself is returned.
		return resources;
	}

	/**
	 * Rows pair a key with its message. In UNKNOWN_EXCEPTION_1 the single argument comes at the
	 * end of the text rather than as the leading prefix. In every suffixed key, the trailing digit
	 * equals the count of placeholders, as in UNIQUENAME_ALREADY_EXISTS_2 with {0} and {1}.
	 */
	private static final Object[][] resources =
	{
		{ "CANNOT_CONNECT_TO_APPSERVER_0",  "EJPEB0007E: Do strežnika aplikacij ni mogoče dostopiti." },
		{ "CANNOT_DELETE_GROUP_USER_2",     "EJPEB0703E: {0}: Ne najdem skupine ali uporabnika {1} za brisanje." },
		{ "CANNOT_LOCATE_GROUP_2",          "EJPEB0705E: {0}: Ne najdem skupine {1}. ID je sedaj unikaten." },
		{ "CANNOT_LOCATE_GROUP_USER_2",     "EJPEB0706E: {0}: Ne najdem skupine ali uporabnika {1} za posodobitev." },
		{ "ERROR_USER_ACCESS",	            "EJPEB0802E: Med preverjanjem uporabnikovih pravic za dostop je prišlo do napake." },
		{ "EXCEPTION_0",	                "EJPEB0002E: Prišlo je do izjemnega stanja." },
		{ "EXCEPTION_1",	                "EJPEB0003E: {0}: Prišlo je do izjemnega stanja." },
		{ "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: Ukaz ni uspel med klicanjem PAC." },
		{ "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: Ukaz ni uspel med shranjevanjem uporabnika." },
		{ "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: Skupinski ''cn'', ki ga želite izdelati, ni veljaven. Preverite predložene znake." },
		{ "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: Manjkajo pravice za dostop." },
		{ "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: Manjka vhodni parameter." },
		{ "MISSING_PARAMETER_1",            "EJPEB0612E: {0} Manjka parameter." },
		{ "MISSING_PARAM_1",                "EJPEB0360E: {0}: Parameter manjka; ukaza ni mogoče izvajati." },
		{ "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: Manjka vhodni parameter za uporabnika." },
		{ "NOT_AUTHORIZED_USER",            "EJPEB0801E: Uporabnik nima pooblastil" },
		{ "NOT_USER_SET",                   "EJPEB0800E: V ukazu niste nastavili uporabnika." },
		{ "NO_RESULT_1",                    "EJPEB0361E: {0}: Izvajanje ni uspelo: na voljo ni nobene nastale zbirke." },
		{ "RETRIEVAL_OF_REALMS_FAILED_0",   "EJPEB0711E: Iskanje definiranih področij iz WMM-ja ni uspelo." },
		{ "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: Atributov ni mogoče priklicati." },
		{ "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: Podano ime {1} že obstaja." },
		{ "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: Prišlo je do neznanega izjemnega stanja: {0}" },
		{ "USER_PWD_INVALID_1",             "EJPEB0710E: {0}: Uporabniški ''Pwd'', ki ga želite izdelati, ni veljaven. Preverite predložene znake." },
		{ "USER_UID_INVALID_1",             "EJPEB0709E: {0}: Uporabniški ''Uid'', ki ga želite izdelati, ni veljaven. Preverite predložene znake." },
		{ "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: Uporabniški ''Uid'' in ''Password'', ki ju želite izdelati, nista veljavna. Preverite predložene znake." },
	};
}
