/*
 * Finnish wording of the page launcher's error messages, packaged as a ListResourceBundle for
 * ResourceBundle.getBundle to pick for Finnish locales. Callers never read resources directly: the
 * inherited handleGetObject loads it through getContents and looks texts up by key.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_fi extends ListResourceBundle
{
	/**
	 * The base class builds its lookup map from the returned rows on first use.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * If two rows shared a key, the later row's text would win when the map is built; the EJPTG
	 * codes match the English bundle.
	 */
	private static final Object[][] resources = {
		{ "ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Laajennuspisteen tunnuksen määrittämän dynaamisen solmun määritys " +
			"ei onnistunut." },
		{ "ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: Määritetty laajennuspisteen tunnus ei viittaa " +
			"dynaamiseen solmuun." },
		{ "ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Järjestelmä ei onnistunut noutamaan sisältömallia." },
		{ "ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Palvelun alustus ei onnistunut." },
		{ "ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Väliaikaisen sivun aloitus ei onnistunut." },
		{ "ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Väliaikaisen sivun poisto ei onnistunut." },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Väliaikaisen sivun olemassaolon määritys ei onnistunut." },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Määritetyn sivumäärityssivun aloittamien sivujen määritys " +
			"ei onnistunut." },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Määritetyn laajennuspisteen aloittamien sivujen määritys " +
			"ei onnistunut." },
		{ "ERROR_PARAMETER_NULL",
			"EJPTG6010E: Komennossa on ollut kiellettyjä tyhjiä parametreja." },
		{ "ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Yritit hakea sivua (tavallisesti käyttämällä sen objektitunnusta), jota ei ole." },

	};
}
