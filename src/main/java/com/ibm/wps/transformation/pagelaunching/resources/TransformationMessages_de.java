/*
 * Supplies the German texts for the page-launching transformation's error messages as a
 * ListResourceBundle. ResourceBundle.getBundle picks it for a German locale because of the _de
 * suffix on the shared base name. Callers read a text through the inherited getString or
 * getObject, which look up the key/value pairs that getContents returns. Each text keeps the same
 * EJPTQ code used for that key in the other languages, so a logged code names one error in any
 * locale.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit no-argument constructor, because ResourceBundle.getBundle
 * creates it by reflection.
 */
public class TransformationMessages_de extends ListResourceBundle
{
	/**
	 * Hands back the static array itself, not a copy; the inherited code turns it into its key
	 * lookup on first use.
	 */
	public Object [][] getContents()
	{
		return resources;
	}


	/**
	 * Rows are key and German text, listed in key order rather than by EJPTQ number, and lookup
	 * goes by key so row order has no effect. No key or text may be null, as loading would throw a
	 * NullPointerException.
	 */
	private static final Object[][] resources = { 
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Die von der Seitendefinitions-ID angegebene Basisseite hat nicht den Typ 'Inhaltsseite'."},
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Temporäre Seite konnte nicht hinzugefügt werden."},
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Portlet konnte der temporären Seite nicht hinzugefügt werden."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Es konnte nicht ermittelt werden, ob die angegebene temporäre Seite bereits vorhanden ist."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Gestartete Seiten für die angegebene Basisseite konnten nicht ermittelt werden."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Unter dem angegebenen Erweiterungspunkt konnte die temporäre Seite nicht ermittelt werden."},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Steuerungsknoten konnte nicht erstellt werden."},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Titel und Beschreibungen konnten nicht ermittelt werden."	},
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Die von der Portletdefinitions-ID angegebene Basisseite konnte nicht gefunden werden."},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Konvertierungsoperation konnte nicht durchgeführt werden."},
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Knoten konnte nicht konvertiert werden."},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Modell konnte nicht durchquert werden."},
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Ausnahmebedingung 'DataBackEndException' aufgetreten."},
		{"ERROR_EXCEPTION", "EJPTQ0020E: Fehler aufgetreten."},
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Ausnahmebedingung 'FactoryException' aufgetreten"},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Während eines unzulässigen Status wurde die Methode 'setName()' in der Klasse 'TransientPreferenceImpl' aufgerufen."},
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Ausnahmebedingung 'ModelFactoryException' aufgetreten."},
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Ausnahmebedingung 'ModelException' aufgetreten."},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Es ist nicht zulässig, mehrere temporäre Seiten zu starten."},
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Ausnahmebedingung 'TransformationException' aufgetreten."},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Für den Maximalwert der Seiten, die gestartet werden können, wurde ein Wert angegeben, der nicht als ganze Zahl ausgewertet werden konnte."}
	};
	
}
