/*
 * Holds the Czech texts for the same keys as TransformationMessages. ResourceBundle.getBundle
 * returns it for a locale whose language is cs and sets the base class as its parent. The message
 * codes are identical to those in the base bundle, so a logged code identifies the same error
 * whatever the language. Looking up any key not listed here falls through to the parent bundle.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

public class TransformationMessages_cs extends ListResourceBundle
{
	/**
	 * Hands the static table to ListResourceBundle, which builds its lookup map from the table
	 * once, when it is first needed. After that, the table is not read again.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * Non-ASCII letters and some punctuation are written as Unicode escapes, which Java translates
	 * into characters before parsing, so the source stays plain ASCII whatever file encoding the
	 * build assumes. Each key must match the base bundle exactly. A misspelt key adds an unused
	 * entry, and lookups of the intended key then get the default text from the parent.
	 */
	private static final Object[][] resources =
	{
		{ "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Nelze p\u0159idat p\u0159echodnou str\u00E1nku\u002E" },
		{ "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Nelze p\u0159idat portlet na zadanou p\u0159echodnou str\u00E1nku\u002E" },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Nelze ur\u010Dit, zda zadan\u00E1 p\u0159echodn\u00E1 str\u00E1nka existuje\u002E" },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Nelze ur\u010Dit spu\u0161t\u011Bn\u00E9 str\u00E1nky pro zadanou z\u00E1kladn\u00ED str\u00E1nku\u002E" },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Nelze ur\u010Dit p\u0159echodn\u00E9 str\u00E1nky pod zadan\u00FDm bodem roz\u0161\u00ED\u0159en\u00ED\u002E" },
		{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Nelze vytvo\u0159it \u0159\u00EDdic\u00ED uzel\u002E" },
		{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Nelze ur\u010Dit titulky a popisy\u002E" },
		{ "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Nelze nal\u00E9zt z\u00E1kladn\u00ED str\u00E1nku ur\u010Denou pomoc\u00ED ID definice portletu\u002E" },
		{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Nelze prov\u00E9st transforma\u010Dn\u00ED operaci\u002E" },
		{ "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Nelze transformovat uzel\u002E" },
		{ "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Nelze proch\u00E1zet model\u002E" },
		{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Z\u00E1kladn\u00ED str\u00E1nka zadan\u00E1 pomoc\u00ED ID definice str\u00E1nky nem\u00E1 typ Str\u00E1nka s obsahem\u002E" },
		{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Nen\u00ED povoleno spustit v\u00EDce p\u0159echodn\u00FDch str\u00E1nek\u002E" },
		{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Hodnotu zadanou jako maxim\u00E1ln\u00ED po\u010Det spustiteln\u00FDch str\u00E1nek nelze analyzovat jako cel\u00E9 \u010D\u00EDslo\u002E" },
		{ "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Do\u0161lo k v\u00FDjimce datov\u00E9ho syst\u00E9mu backend\u002E" },
		{ "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Do\u0161lo k v\u00FDjimce tov\u00E1rny\u002E" },
		{ "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Do\u0161lo k v\u00FDjimce transformace\u002E" },
		{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Metoda setName() ve t\u0159\u00EDd\u011B TransientPreferenceImpl byla vol\u00E1na v nepovolen\u00E9m stavu\u002E" },
		{ "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Do\u0161lo k v\u00FDjimce modelu\u002E" },
		{ "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Do\u0161lo k v\u00FDjimce tov\u00E1rny modelu\u002E" },
		{ "ERROR_EXCEPTION", "EJPTQ0020E: Do\u0161lo k chyb\u011B\u002E" },		
	};
}
