/*
 * Supplies the Polish text for the page-launching transformation's error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _pl suffix when
 * the requested locale is Polish. The base class then calls getContents, copies the 21 key/value
 * pairs into its own lookup map and answers getString from that map.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep a public no-argument constructor (here the implicit default), because
 * getBundle creates it by reflection from the base name plus the locale suffix; renaming or moving
 * the class breaks that lookup.
 */
public class TransformationMessages_pl extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle itself, not by code that reads messages; each row must be a
	 * two-element array with a non-null String key and a non-null value, or building the lookup
	 * map throws.
	 */
	public Object[][] getContents ()
	{
		// Returns the same static array on every call; because the rows are put into a map in
		// order, a key listed twice would keep the later row's value.
		return resources;
	}
	
	/**
	 * Each message starts with its EJPTQ code, for example ERROR_COULD_NOT_ADD_PAGE maps to
	 * EJPTQ0000E, and that code matches the one used for the same key in the other locale files;
	 * no text holds a {0}-style placeholder, so getString returns it exactly as written.
	 */
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Strona podstawowa okre\u015blona przez identyfikator definicji strony nie ma typu strony tre\u015bci." },
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Nie mo\u017cna doda\u0107 strony przej\u015bciowej." },
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Nie mo\u017cna doda\u0107 portletu do podanej strony przej\u015bciowej." },
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Nie mo\u017cna okre\u015bli\u0107, czy podana strona przej\u015bciowa istnieje." },
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Nie mo\u017cna okre\u015bli\u0107 uruchomionych stron dla podanej strony podstawowej." },
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Nie mo\u017cna okre\u015bli\u0107 stron przej\u015bciowych w podanym punkcie rozszerzenia." },
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Nie mo\u017cna utworzy\u0107 w\u0119z\u0142a steruj\u0105cego." },
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Nie mo\u017cna okre\u015bli\u0107 tytu\u0142\u00f3w i opis\u00f3w." },
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Nie mo\u017cna znale\u017a\u0107 strony podstawowej okre\u015blonej przez identyfikator definicji portletu." },
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Nie mo\u017cna przeprowadzi\u0107 operacji transformacji." },
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Nie mo\u017cna dokona\u0107 transformacji w\u0119z\u0142a." },
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Nie mo\u017cna przegl\u0105da\u0107 modelu." },
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Wyst\u0105pi\u0142 wyj\u0105tek DataBackEndException." },
        {"ERROR_EXCEPTION", "EJPTQ0020E: Wyst\u0105pi\u0142 b\u0142\u0105d." },
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Wyst\u0105pi\u0142 wyj\u0105tek FactoryException." },
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Metoda setName() klasy TransientPreferenceImpl zosta\u0142a wywo\u0142ana w niedozwolonym stanie." },
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Wyst\u0105pi\u0142 wyj\u0105tek ModelFactoryException." },
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Wyst\u0105pi\u0142 wyj\u0105tek ModelException." },
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Uruchomienie kolejnych stron przej\u015bciowych nie jest dozwolone." },
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Wyst\u0105pi\u0142 wyj\u0105tek TransformationException." },
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Nie mo\u017cna dokona\u0107 analizy warto\u015bci okre\u015blonej dla maksymalnej liczby uruchamianych stron jako liczby ca\u0142kowitej." },
	};
}
