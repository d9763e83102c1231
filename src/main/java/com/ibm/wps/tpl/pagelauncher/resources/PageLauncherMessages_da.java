/*
 * Provides the Danish texts for the same eleven message keys, chosen by the _da locale suffix.
 * Each value keeps the EJPTG code of the matching base entry, and only the wording after the colon
 * differs.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_da extends ListResourceBundle{

	/**
	 * The array is handed to ListResourceBundle as is, and the bundle builds its lookup map from
	 * it on first access.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * A key must be spelled exactly as in the base bundle. A misspelled key would not replace the
	 * parent entry, so lookups of the intended key would return the default text.
	 */
	private static final Object[][] resources = {

		{"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: Den angivne udvidelsespunkt-id henviser ikke til en dynamisk node."},
		{"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Den dynamiske node, som angives af udvidelsespunkt-id'en, kan ikke bestemmes."},
		{"ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Serviceprogrammet kan ikke initialiseres."},
		{"ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Systemet kan ikke rekvirere en indholdsmodel."},
		{"ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Den midlertidige side kan ikke slettes."},
		{"ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Den midlertidige side kan ikke startes."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Det kan ikke bestemmes, om den midlertidige side findes."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: De startede sider for den givne sidedefinitionsside kan ikke bestemmes."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: De startede sider for det givne udvidelsespunkt kan ikke bestemmes."},
		{"ERROR_PARAMETER_NULL",
			"EJPTG6010E: En kommando er kaldt med NULL-parametre, hvor det ikke er tilladt."},
		{"ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Det er fors\u00f8gt at sl\u00e5 en side op (normalt refereret med dens objekt-id), som ikke findes."},
		};
}
