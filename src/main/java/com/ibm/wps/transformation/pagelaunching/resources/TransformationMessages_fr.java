/*
 * Supplies French text for the transformation and page-launching error messages through the
 * standard Java resource bundle mechanism. Callers look up a message by its symbolic key, and each
 * value starts with its own message code, ending in E, before the French sentence.
 * ResourceBundle.getBundle selects this class for French locales because of its _fr name suffix.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its key lookup from the pairs returned by getContents. A key not
 * defined here is searched for in the parent bundle that getBundle links in.
 */
public class TransformationMessages_fr extends ListResourceBundle
{
    /**
     * Provides the contents of the resource bundle. This is where all of
     * the individual messages are directly implemented in code.
     *
     * @return the contents of the resource bundle (in this case, all of the
     * localized messages)
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, with no copy made. ListResourceBundle loads
        // it into its lookup on first use.
        return resources;
    }
    
    private static final Object[][] resources =
    {
	{
	    "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
	    "EJPTQ0008E: La page de base indiqu\u00e9e par l'ID d\u00e9finition de page n'est pas du type de la page de contenu."
	},
	{
	    "ERROR_COULD_NOT_ADD_PAGE",
	    "EJPTQ0000E: Impossible d'ajouter une page transitoire."
	},
	{
	    "ERROR_COULD_NOT_ADD_PORTLET",
	    "EJPTQ0001E: Impossible d'ajouter un portlet \u00e0 la page transitoire indiqu\u00e9e."
	},
	{
	    "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
	    "EJPTQ0002E: Impossible de d\u00e9terminer si la page transitoire indiqu\u00e9e existe."
	},
	{
	    "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
	    "EJPTQ0003E: Impossible de d\u00e9terminer les pages lanc\u00e9es pour la page de base indiqu\u00e9e."
	},
	{
	    "ERROR_COULD_NOT_CALL_GET_PAGES",
	    "EJPTQ0012E:  Impossible de d\u00e9terminer les pages transitoires sous le point d'extension indiqu\u00e9."
	},
	{
	    "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
	    "EJPTQ0010E: Impossible de cr\u00e9er un noeud de contr\u00f4le."
	},
	{
	    "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",
	    "EJPTQ0006E: Impossible de d\u00e9terminer les titres et les descriptions."
	},
	{
	    "ERROR_COULD_NOT_FIND_BASEPAGE",
	    "EJPTQ0007E: Impossible de trouver la page de base indiqu\u00e9e par l'ID d\u00e9finition du portlet."
	},
	{
	    "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
	    "EJPTQ0005E: Impossible d'ex\u00e9cuter l'op\u00e9ration de transformation."
	},
	{
	    "ERROR_COULD_NOT_TRANSFORM_NODE",
	    "EJPTQ0009E: Impossible de transformer le noeud."
	},
	{
	    "ERROR_COULD_NOT_TRAVERSE_MODEL",
	    "EJPTQ0004E: Impossible d'explorer le mod\u00e8le."
	},
	{
	    "ERROR_DATABACKEND_EXCEPTION",
	    "EJPTQ0014E: Une exception DataBackEndException s'est produite."
	},
	{
	    "ERROR_EXCEPTION",
	    "EJPTQ0020E: une erreur s'est produite."
	},
	{
	    "ERROR_FACTORY_EXCEPTION",
	    "EJPTQ0015E: une exception FactoryException est survenue."
	},
	{
	    "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
	    "EJPTQ0017E: La m\u00e9thode setName() de la classe TransientPreferenceImpl a \u00e9t\u00e9 appel\u00e9e lors d'un \u00e9tat non conforme."
	},
	{
	    "ERROR_MODELFACTORY_EXCEPTION",
	    "EJPTQ0019E: une exception ModelFactoryException est survenue."
	},
	{
	    "ERROR_MODEL_EXCEPTION",
	    "EJPTQ0018E: une exception ModelException est survenue."
	},
	{
	    "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
	    "EJPTQ0011E: Le lancement de pages transitoires suppl\u00e9mentaires n'est plus autoris\u00e9."
	},
	{
	    "ERROR_TRANSFORMATION_EXCEPTION",
	    "EJPTQ0016E: une exception TransformationException est survenue."
	},
	{
	    "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
	    "EJPTQ0013E: La valeur indiquant la quantit\u00e9 maximum de pages pouvant \u00eatre lanc\u00e9es n'a pas pu \u00eatre analys\u00e9e comme nombre entier."
	},
    };
    
}
