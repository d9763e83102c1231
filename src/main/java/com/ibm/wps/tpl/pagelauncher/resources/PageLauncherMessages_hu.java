/*
 * Hungarian texts of the page launcher's error messages in ListResourceBundle form, selected by
 * ResourceBundle.getBundle for Hungarian locales. The inherited lookup fetches the pairs once via
 * getContents and then maps each key to its text.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_hu extends ListResourceBundle
{
	/**
	 * Returns the shared static table that the base class reads when its lookup map is first
	 * needed.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys stay untranslated and shared with the other bundles; only texts differ, each still led
	 * by its EJPTG code, such as EJPTG6006E for ERROR_COULD_NOT_DELETE_PAGE.
	 */
	private static final Object[][] resources = {
		{ "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: A kiterjesztési pont azonosító által megadott " +
			"dinamikus csomópont nem határozható meg." },
		{ "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: A megadott kiterjesztési pont azonosító nem dinamikus " +
			"csomópontra hivatkozik." },
		{ "ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: A rendszer nem tudott megszerezni egy tartalommodellt." },
		{ "ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: A szolgáltatás nem inicializálható." },
		{ "ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Az ideiglenes oldal nem indítható el." },
		{ "ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Az ideiglenes oldal nem törölhető." },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Az ideiglenes oldal létezése nem határozható meg." },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Az adott oldalmeghatározási oldal elindított oldalai nem " +
			"határozhatók meg." },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Az adott kiterjesztési pont elindított oldalai nem " +
			"határozhatók meg." },
		{ "ERROR_PARAMETER_NULL",
			"EJPTG6010E: Egy parancs null paraméterekkel került meghívásra, " +
			"ahol ez nem megengedett." },
		{ "ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Egy nem létező oldalt próbáltak megnézni (általában az " +
			"objektumazonosítóval hivatkozva)." },

	};
}
