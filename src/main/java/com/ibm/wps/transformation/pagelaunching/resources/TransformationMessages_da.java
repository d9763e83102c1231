/*
 * Holds the Danish texts for the keys defined in TransformationMessages. For a requested locale
 * such as da_DK, ResourceBundle.getBundle tries a TransformationMessages_da_DK class, then this
 * class, and then the base class, which becomes the parent here. The message codes match the base
 * bundle one for one.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

public class TransformationMessages_da extends ListResourceBundle
{
	/**
	 * Returns the shared static table. ListResourceBundle reads it once into its lookup map on
	 * first use, and all later lookups go through that map.
	 */
	public Object[][] getContents()
	{
		return resources;
	}

	/**
	 * The texts use Unicode escapes in the same way as the other translations, keeping the file
	 * ASCII-only. When a key is added to the base bundle but not here, lookups still succeed by
	 * falling back to the default text rather than throwing MissingResourceException.
	 */
	private static final Object[][] resources =
	{
		{ "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Kan ikke tilf\u00F8je midlertidig side\u002E" },
		{ "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Kan ikke tilf\u00F8je miniportal til den angivne midlertidige side\u002E" },
		{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Kan ikke bestemme, om den angivne midlertidige side findes\u002E" },
		{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Kan ikke bestemme startede sider til den angivne basisside\u002E" },
		{ "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Kan ikke finde de midlertidige sider under det angivne udvidelsespunkt\u002E" },
		{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Kan ikke oprette kontrolnode\u002E" },
		{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Kan ikke afg\u00F8re titler og beskrivelser\u002E" },
		{ "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Kan ikke finde den basisside, der angives af miniportalens definitions-id\u002E" },
		{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Kan ikke udf\u00F8re transformeringen\u002E" },
		{ "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Kan ikke transformere node\u002E" },
		{ "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Kan ikke gennemg\u00E5 model\u002E" },
		{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Den basisside, der angives af sidens definitions-id, har ikke typen indholdsside\u002E" },
		{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Det er ikke tilladt at starte flere midlertidige sider\u002E" },
		{ "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Den v\u00E6rdi, der er angivet for det maksimale antal sider, som kan startes, er ikke et heltal\u002E" },
		{ "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Der er opst\u00E5et en undtagelse af typen DataBackEndException\u002E" },
		{ "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Der er opst\u00E5et en undtagelse af typen FactoryException\u002E" },
		{ "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Der er opst\u00E5et en undtagelse af typen TransformationException\u002E" },
		{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Metoden setName() i klassen TransientPreferenceImpl er kaldt i en ugyldig tilstand\u002E" },
		{ "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Der er opst\u00E5et en undtagelse af typen ModelException\u002E" },
		{ "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Der er opst\u00E5et en undtagelse af typen ModelFactoryException\u002E" },
		{ "ERROR_EXCEPTION", "EJPTQ0020E: Der er opst\u00E5et en fejl\u002E" },		
	};
}
