/*
 * Holds the Czech versions of the page launcher error texts, which ResourceBundle.getBundle
 * selects by the _cs suffix for a Czech locale. The keys and EJPTG codes match the base bundle row
 * for row, so a caller looking up a constant name gets the same code whatever the locale. A key
 * missing here would resolve through the parent base bundle instead.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_cs extends ListResourceBundle{

	/**
	 * Returns the shared table, which the bundle reads once into its lookup map on first use.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Non-ASCII letters are written as backslash-u escapes so the source compiles to the same
	 * strings under any file encoding.
	 */
	private static final Object[][] resources = {

		{"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: Zadan\u00e9 ID bodu roz\u0161\u00ed\u0159en\u00ed neodkazuje na dynamick\u00fd uzel."},
		{"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Dynamick\u00fd uzel zadan\u00fd pomoc\u00ed ID bodu roz\u0161\u00ed\u0159en\u00ed nelze stanovit."},
		{"ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Slu\u017ebu nelze inicializovat."},
		{"ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Syst\u00e9m nemohl z\u00edskat model obsahu."},
		{"ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Nelze odstranit p\u0159echodnou str\u00e1nku."},
		{"ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Nelze spustit p\u0159echodnou str\u00e1nku."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Nelze ur\u010dit existenci p\u0159echodn\u00e9 str\u00e1nky."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Nelze ur\u010dit spu\u0161t\u011bn\u00e9 str\u00e1nky pro danou str\u00e1nku definice str\u00e1nky."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Nelze ur\u010dit spu\u0161t\u011bn\u00e9 str\u00e1nky pro dan\u00fd bod roz\u0161\u00ed\u0159en\u00ed."},
		{"ERROR_PARAMETER_NULL",
			"EJPTG6010E: Byl vyvol\u00e1n p\u0159\u00edkaz s nulov\u00fdmi parametry tam, kde to nen\u00ed umo\u017en\u011bno."},
		{"ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Do\u0161lo k pokusu o vyhled\u00e1n\u00ed str\u00e1nky (na ni\u017e obvykle odkazuje jej\u00ed ID objektu), kter\u00e1 neexistuje."},
		};
}
