/*
 * Supplies the Romanian wording of the transformation error messages as a ListResourceBundle.
 * getBundle loads it when the requested locale is Romanian. The base class pulls the 21 rows from
 * getContents into a map and returns a value by key from there, falling back to a parent bundle
 * for a key that is absent.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * Kept public with the implicit no-argument constructor because getBundle creates it by reflection
 * from the _ro suffix.
 */
public class TransformationMessages_ro extends ListResourceBundle
{
	/**
	 * Only the ListResourceBundle machinery calls this, when it first needs the table.
	 */
	public Object[][] getContents ()
	{
		// Returns the one static array; its rows are read into the base class map, and a repeated
		// key would leave the later value in place.
		return resources;
	}
	
	/**
	 * Each key maps to a message prefixed with the EJPTQ code it has in every other locale file,
	 * for example ERROR_COULD_NOT_TRAVERSE_MODEL with EJPTQ0004E; keys and values must be
	 * non-null, and the messages carry no placeholders for arguments.
	 */
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Pagina de baz\u0103 precizat\u0103 de ID-ul defini\u0163iei de pagin\u0103 nu este de tip pagin\u0103 con\u0163inut."},
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Nu se poate ad\u0103uga pagina tranzitorie."},
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Nu se poate ad\u0103uga portletul la pagina tranzitorie precizat\u0103."},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Nu se poate determina dac\u0103 exist\u0103 pagina tranzitorie."},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Nu se pot determina paginile de lansare pentru pagina de baz\u0103 precizat\u0103."},
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Nu se pot determina paginile tranzitorii sub punctul de extensie precizat."},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Nu se poate crea nodul de control."},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Nu se pot determina titlurile \u015fi descrierile."},
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Nu se poate g\u0103si pagina de baz\u0103 precizat\u0103 \u00een ID-ul defini\u0163ie portlet."},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Nu se poate realiza opera\u0163ia de transformare."},
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Nu se poate transforma nodul."},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Nu se poate traversa modelul."},
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: A ap\u0103rut o DataBackEndException."},
        {"ERROR_EXCEPTION", "EJPTQ0020E: A ap\u0103rut o eroare."},
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: A ap\u0103rut o FactoryException."},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Metoda setName() din clasa TransientPreferenceImpl a fost apelat\u0103 \u00een timpul unei st\u0103ri ilegale."},
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: A ap\u0103rut o ModelFactoryException."},
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: A ap\u0103rut o ModelException."},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Nu este permis\u0103 lansarea mai multor pagini tranzitorii."},
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: A ap\u0103rut o TransformationException."},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Valoarea precizat\u0103 pentru cantitatea maxim\u0103 de pagini lansabile nu se poate analiza ca un \u00eentreg."},
	};
}
