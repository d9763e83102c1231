/*
 * Supplies the Slovak wording of command error messages through java.util.ResourceBundle, which
 * picks this class when the requested locale is Slovak. Its only state is one static table of key
 * and text pairs. getContents hands that table to ListResourceBundle, which builds its lookup map
 * from it on first use. Each text starts with an EJPEB message code that is the same for the same
 * key in the Slovenian and Swedish tables, so only the wording after the code changes by language.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written here: getString, getObject and key enumeration come from
 * ListResourceBundle, and any key not found here is looked up in the parent bundle that
 * ResourceBundle links in.
 */
public class CommandMessages_sk extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads each row as key then value and throws NullPointerException if
	 * either one is null.
	 */
	public Object[][] getContents()
	{
		// The shared static array is returned as it is, so every lookup on this bundle rests on
		// the one table.
		return resources;
	}

	/**
	 * The number at the end of a key matches how many {n} arguments its text uses:
	 * UNIQUENAME_ALREADY_EXISTS_2 takes {0} and {1}, and EXCEPTION_0 takes none. When formatted
	 * with java.text.MessageFormat, a doubled quote as in ''Uid'' prints as one apostrophe.
	 */
	private static final Object[][] resources = 
	{
		// command exceptions
		{"MISSING_PARAMETER_1", "EJPEB0612E: {0} Ch\u00fdba parameter."},
		{"EXCEPTION_0", "EJPEB0002E: Nastala v\u00fdnimka."},
		{"EXCEPTION_1", "EJPEB0003E: {0}: Nastala v\u00fdnimka."},
		{"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Ch\u00fdba vstupn\u00fd parameter."},
		{"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Nedostato\u010dn\u00e9 pr\u00edstupov\u00e9 pr\u00e1va."},
		{"CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: Nie je mo\u017En\u00e9 pripoji\u0165 sa k aplika\u010dn\u00e9mu serveru."},
		{"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: N\u00e1zov {1} u\u017e existuje."},
		{"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Ch\u00fdba vstupn\u00fd parameter pre u\u017e\u00edvate\u013ea."},
		{"MISSING_PARAM_1", "EJPEB0360E: {0}: Pr\u00edkaz nie je mo\u017En\u00e9 vykona\u0165, preto\u017ee ch\u00fdba parameter."},
		{"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Pr\u00edkaz zlyhal po\u010das volania PAC."},
		{"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Pr\u00edkaz zlyhal po\u010das ukladania u\u017e\u00edvate\u013ea."},
		{"NO_RESULT_1", "EJPEB0361E: {0}: Vykon\u00e1vanie zlyhalo: Neexistuje \u017eiadna kolekcia v\u00fdsledkov."},
		{"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Nie je mo\u017En\u00e9 n\u00e1js\u0165 skupinu alebo u\u017e\u00edvate\u013ea {1} na vymazanie."},
		{"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Nie je mo\u017En\u00e9 z\u00edska\u0165 atrib\u00faty."},
		{"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Nie je mo\u017En\u00e9 n\u00e1js\u0165 skupinu {1}. ID nie je jedine\u010dn\u00e9."},
		{"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Nie je mo\u017En\u00e9 n\u00e1js\u0165 skupinu alebo u\u017e\u00edvate\u013ea {1} na aktualiz\u00e1ciu."},
		{"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Skupina ''cn'', ktor\u00fa chcete vytvori\u0165, nie je platn\u00e1. Skontrolujte zadanie."},
		{"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: U\u017e\u00edvate\u013eov ''Uid'' a ''Pwd'' nie je mo\u017En\u00e9 vytvori\u0165. Skontrolujte zadanie."},
		{"USER_UID_INVALID_1", "EJPEB0709E: {0}: U\u017e\u00edvate\u013ea ''Uid'' nie je mo\u017en\u00e9 vytvori\u0165. Skontrolujte zadanie."},
		{"USER_PWD_INVALID_1", "EJPEB0710E: {0}: U\u017e\u00edvate\u013ea ''Pwd'' nie je mo\u017en\u00e9 vytvori\u0165. Skontrolujte zadanie."},
		{"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Z\u00edskavanie zadan\u00fdch sf\u00e9r z WMM zlyhalo."},
		{"ERROR_USER_ACCESS", "EJPEB0802E: Po\u010das zis\u0165ovania pr\u00edstupov\u00fdch pr\u00e1v u\u017e\u00edvate\u013ea nastala chyba."},
		{"BACKEND_1", "EJPEB0804E: {0}: V data backend nastala v\u00fdnimka."},
		{"NOT_AUTHORIZED_USER", "EJPEB0801E: U\u017e\u00edvate\u013e nie je autorizovan\u00fd"},
		{"NOT_USER_SET", "EJPEB0800E: V zadan\u00ed pr\u00edkazu nebol ur\u010den\u00fd \u017eiadny u\u017e\u00edvate\u013e."},
		{"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Nastala nezn\u00e1ma v\u00fdnimka: {0}"},
		{"INVALID_INPUT_PARAMETER_3", "EJPEB0805E: Pr\u00edkaz {0} nie je mo\u017en\u00e9 vykona\u0165: Hodnota {2} nie je platn\u00e1 pre vstupn\u00fd parameter {1}."},
		{"MISSING_INPUT_PARAMETER_2", "EJPEB0803E: Pr\u00edkaz {0} nie je mo\u017en\u00e9 vykona\u0165: Nebol zadan\u00fd povinn\u00fd parameter. Mus\u00edte zada\u0165 minim\u00e1lne jeden z t\u00fdchto vstupn\u00fdch parametrov: {1}."},
	};
}
