/*
 * Gives the German texts for the eleven page launcher message keys, picked by ResourceBundle for a
 * locale with German language through the _de suffix. Umlauts are stored as backslash-u escapes.
 * Every key and EJPTG code mirrors the base bundle, so callers need no locale-specific handling
 * beyond the bundle lookup.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

public class PageLauncherMessages_de extends ListResourceBundle{

	/**
	 * ListResourceBundle reads this table once, on first lookup, and then serves keys from its own
	 * map.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The EJPTG code prefix is identical to the base text, so one message can be matched by its
	 * code across all locales regardless of wording.
	 */
	private static final Object[][] resources = {

		{"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
			"EJPTG6000E: Die angegebene Erweiterungspunkt-ID bezieht sich nicht auf einen dynamischen Knoten."},
		{"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
			"EJPTG6001E: Der dynamische Knoten, der durch die Erweiterungspunkt-ID angegeben ist, konnte nicht ermittelt werden."},
		{"ERROR_SERVICE_INIT_EXCEPTION",
			"EJPTG6004E: Der Service konnte nicht initialisiert werden."},
		{"ERROR_MODEL_EXCEPTION",
			"EJPTG6003E: Das System konnte kein Inhaltsmodell abrufen."},
		{"ERROR_COULD_NOT_DELETE_PAGE",
			"EJPTG6006E: Die tempor\u00e4re Seite konnte nicht gel\u00f6scht werden."},
		{"ERROR_COULD_NOT_LAUNCH_PAGE",
			"EJPTG6005E: Die tempor\u00e4re Seite konnte nicht gestartet werden."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
			"EJPTG6007E: Es konnte nicht ermittelt werden, ob eine tempor\u00e4re Seite vorhanden ist."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
			"EJPTG6008E: Die gestarteten Seiten f\u00fcr die vorgegebene Seitendefinitionsseite konnten nicht ermittelt werden."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES",
			"EJPTG6009E: Die gestarteten Seiten f\u00fcr den vorgegebenen Erweiterungspunkt konnten nicht ermittelt werden."},
		{"ERROR_PARAMETER_NULL",
			"EJPTG6010E: Es wurde ein Befehl ohne Parameter aufgerufen, obwohl die Angabe von Parametern erforderlich war."},
		{"ERROR_PAGE_DOES_NOT_EXIST",
			"EJPTG6011E: Es wurde versucht, eine nicht vorhandene Seite zu suchen (normalerweise \u00fcber die Objekt-ID)."},
		};
}
