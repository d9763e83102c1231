/*
 * Holds the Portuguese wording of the same 21 transformation error messages as a
 * ListResourceBundle chosen by getBundle for the _pt locale suffix. getBundle also makes this
 * bundle the parent of TransformationMessages_pt_BR, so a Brazilian lookup would fall back here
 * for any key that bundle lacks. With the current tables both files define every key, so nothing
 * falls through.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * getBundle builds this class by reflection, so it has to remain public with the implicit
 * no-argument constructor and keep its name ending in _pt.
 */
public class TransformationMessages_pt extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first needs a key and caches the rows in a map, so
	 * later getString calls do not come back here.
	 */
	public Object[][] getContents ()
	{
		// The static table is returned directly; the base class only reads it while filling its
		// map.
		return resources;
	}
	
	/**
	 * Keys follow alphabetical order while the EJPTQ codes do not, for example
	 * ERROR_COULD_NOT_CALL_GET_PAGES carries EJPTQ0012E between entries with 0003E and 0010E; keep
	 * each code tied to its key rather than to its row position, since the same pairing is used in
	 * every locale file, and keep keys and values non-null because a null in any row makes loading
	 * throw NullPointerException.
	 */
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: A p\u00e1gina de base especificada pelo ID de defini\u00e7\u00e3o da p\u00e1gina n\u00e3o \u00e9 do tipo p\u00e1gina de conte\u00fado." },
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: N\u00e3o foi poss\u00edvel adicionar a p\u00e1gina transit\u00f3ria." },
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: N\u00e3o foi poss\u00edvel adicionar a portlet \u00e0 p\u00e1gina transit\u00f3ria especificada." },
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: N\u00e3o foi poss\u00edvel determinar se a p\u00e1gina transit\u00f3ria especificada existe." },
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: N\u00e3o foi poss\u00edvel determinar as p\u00e1ginas iniciadas para a base de p\u00e1gina especificada." },
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: N\u00e3o foi poss\u00edvel determinar as p\u00e1ginas transit\u00f3rias no ponto de extens\u00e3o especificado." },
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: N\u00e3o foi poss\u00edvel criar o n\u00f3 de controlo." },
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: N\u00e3o foi poss\u00edvel determinar os t\u00edtulos e as descri\u00e7\u00f5es." },
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: N\u00e3o foi poss\u00edvel localizar a p\u00e1gina de base especificada pelo ID de defini\u00e7\u00e3o da portlet." },
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: N\u00e3o foi poss\u00edvel executar a opera\u00e7\u00e3o de transforma\u00e7\u00e3o." },
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: N\u00e3o foi poss\u00edvel transformar o n\u00f3." },
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: N\u00e3o foi poss\u00edvel transferir o modelo." },
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Ocorreu uma excep\u00e7\u00e3o DataBackEndException." },
        {"ERROR_EXCEPTION", "EJPTQ0020E: Ocorreu um erro." },
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Ocorreu uma excep\u00e7\u00e3o FactoryException." },
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: O m\u00e9todo setName() da classe TransientPreferenceImpl foi invocado durante um estado ilegal." },
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Ocorreu uma excep\u00e7\u00e3o ModelFactoryException." },
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Ocorreu uma excep\u00e7\u00e3o ModelException." },
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: N\u00e3o \u00e9 permitido iniciar mais p\u00e1ginas transit\u00f3rias." },
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Ocorreu uma excep\u00e7\u00e3o TransformationException." },
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: N\u00e3o foi poss\u00edvel processar como n\u00famero inteiro o valor especificado para a quantidade m\u00e1xima de p\u00e1ginas que podem ser iniciadas." },
	};
}
