/*
 * Provides the Brazilian Portuguese texts for the transformation error messages as a
 * ListResourceBundle. getBundle selects it for the pt_BR locale and links
 * TransformationMessages_pt as its parent, so getString checks this table first and asks the
 * parent only when a key is missing here. Since all 21 keys are defined here, each lookup is
 * answered from this class.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * The name must end in _pt_BR and the class must stay public with a callable no-argument
 * constructor so that getBundle can find and instantiate it.
 */
public class TransformationMessages_pt_BR extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads the returned rows once into a map keyed by the first element; each
	 * row must have exactly a String key and a non-null message.
	 */
	public Object[][] getContents ()
	{
		// Gives back the shared static table; no copy is made here.
		return resources;
	}
	
	/**
	 * Every value begins with the same EJPTQ code its key carries in the other locale files, as
	 * ERROR_EXCEPTION does with EJPTQ0020E, so the code stays the same across languages; the
	 * strings contain no braces, so they come back verbatim from getString, and the trailing comma
	 * after the last row is legal Java and adds no row.
	 */
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: A p\u00e1gina base especificada pelo ID de defini\u00e7\u00e3o da p\u00e1gina n\u00e3o \u00e9 do tipo de p\u00e1gina de conte\u00fado." },
		{"ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: N\u00e3o foi poss\u00edvel incluir a p\u00e1gina transit\u00f3ria." },
		{"ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: N\u00e3o foi poss\u00edvel incluir o portlet na p\u00e1gina transit\u00f3ria especificada." },
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: N\u00e3o foi poss\u00edvel determinar se p\u00e1gina transit\u00f3ria especificada existe." },
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: N\u00e3o foi poss\u00edvel determinar p\u00e1ginas ativadas para a p\u00e1gina base especificada." },
		{"ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: N\u00e3o foi poss\u00edvel determinar as p\u00e1ginas transit\u00f3rias sob o ponto de extens\u00e3o especificado." },
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: N\u00e3o foi poss\u00edvel criar o n\u00f3 de controle." },
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: N\u00e3o foi poss\u00edvel determinar t\u00edtulos e descri\u00e7\u00f5es." },
		{"ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: N\u00e3o foi poss\u00edvel localizar a p\u00e1gina base especificada pelo ID de defini\u00e7\u00e3o do portlet." },
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: N\u00e3o foi poss\u00edvel executar a opera\u00e7\u00e3o de transforma\u00e7\u00e3o." },
		{"ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: N\u00e3o foi poss\u00edvel transformar o n\u00f3." },
		{"ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: N\u00e3o foi poss\u00edvel atravessar o modelo." },
		{"ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Ocorreu um DataBackEndException." },
        {"ERROR_EXCEPTION", "EJPTQ0020E: Ocorreu um erro." },
		{"ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Ocorreu um FactoryException." },
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: O m\u00e9todo setName() na classe TransientPreferenceImpl foi chamada durante um estado ilegal." },
		{"ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Ocorreu um ModelFactoryException." },
		{"ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Ocorreu um ModelException." },
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: N\u00e3o \u00e9 permitido ativar mais p\u00e1ginas transit\u00f3rias." },
		{"ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Ocorreu um TransformationException." },
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: O valor especificado para a quantidade m\u00e1xima de p\u00e1ginas que se pode ativar n\u00e3o p\u00f4de ser analisado como um Inteiro." },
	};
}
