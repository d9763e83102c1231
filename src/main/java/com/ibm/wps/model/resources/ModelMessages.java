/*
 * Supplies the default-language message table for the model modules as a ListResourceBundle, which
 * ResourceBundle.getBundle uses when no closer locale class exists and as the parent of locale
 * variants such as ModelMessages_ca. Each entry pairs a lookup key with a text that begins with a
 * fixed message identifier. A key's trailing number matches the count of placeholders in its text,
 * e.g. UTILTREE_3 fills {0} type, {1} isolation mode and {2} context, while INVEXC_0 takes none.
 * Keys must stay unique and non-null, and every locale variant should reuse the same keys and
 * placeholder indices.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * This class contains english messages for the model modules.
 */
public class ModelMessages extends ListResourceBundle
{
	/**
	 * Message resources.
	 */
	private static final Object[][] resources = {
		{ "UTILTREE_3", 
			"EJPEG0210E: The tree model of the type {0} cannot be instantiated. " +
			"Model Isolation mode is {1}, context is {2}." },
		{ "UTILLIST_3", 
			"EJPEG0209E: The list model of the type {0} cannot be instantiated. " +
			"Model isolation mode is {1}, context is {2}." },
		{ "UTILLOCT_2",
			"EJPEG0211E: Unable to display the title text of an object. " +              
			"It neither provides a title for the client locale {0}, nor for the portal default locale {1}." },

		  { "UTILLOCD_2",
			"EJPEG0212E: Unable to display the descriptive text of an object. " +  
			"It neither provides a descriptive text for the client locale {0}, nor for the portal default locale {1}." },
          
          { "INVEXC_0", 
            "EJPEG0302E: Illegal invocation of model invalidator: model type is null." },
          {"LABEL_USED_1",
            "EJPEG0306E: The label {0} is already used for another child " +
            "of the parent context."},
          {"MODELACCESS_2",
            "EJPEG0301E: An exception was thrown while calling the ModelFactory " +
            "to access the models to invalidate. The Model Type is {0}, the object " +
            "ID of the element that caused the invalidation is {1}."},
          {"LABEL_USED2_1", 
            "EJPEG0308E: The label {0} is already used for this context."},             
          {"RETRIEVE_CONTEXT_0", 
            "EJPEG0312E: The Mapping URL Context cannot be retrieved. Error during DB access."},
          {"RETRIEVE_OBJECT_0", 
            "EJPEG0313E: The Object assigned to the context cannot be retrieved."},
          {"INSTANTIATE_0", 
            "EJPEG0310E: The Mapping URL Model cannot be instantiated. Root does not exist in DB."},
          {"CREATE_USER_MODEL_0", 
            "EJPEG0314E: The User Model cannot be created. Model to wrap is null."},
          {"RETRIEVE_CHILDREN_0", 
            "EJPEG0305E: Children could not be retrieved."},
          {"NOTFOUND_NAME_2",
           "EJPEG0103E: The object of the type {0} with the name {1} could not be found."},
          {"NO_CONTEXT_1", 
            "EJPEG0309E: The context with label {0} does not exist."},
          {"LANGUAGE_0",
            "EJPEG0105E: An exception occurred while retrieving the languages that are supported by the portal."},
          {"LANGUAGE_GET_1",
            "EJPEG0106E: Unable to locate the language {0} from the list of portal languages."},
          {"OBTAIN_MAPPINGURLMODEL_0", 
            "EJPEG0316E: The Global Mapping URL model cannot be obtained."},
          {"MAPPINGURLMODEL_INVALIDATE_0", 
            "EJPEG0317E: An error occurred during invalidation of the Mapping URL model."},
          {"NOTFOUND_1", 
            "EJPEG0110E: The object with the identification {0} could not be found."},
          {"NOTFOUND_2", 
            "EJPEG0104E: The object of the type {0} with the identification {1} could not be found."},
          {"ASK_DB_FIRST_0", 
            "EJPEG0112I: Changed search order. Will now search in database first."},
          {"ASK_AC_FIRST_0", 
            "EJPEG0113I: Changed search order. Will now search in access control first."},
          {"MARKUPXCP_2", 
            "EJPEG0107E: An error occurred while calling supportsMarkup() of markup {0} for object {1}."},
            {"SKIN_ALL_0", 
                "EJPEG0108E: An exception was thrown while getting a list of skins."},
          {"SKIN_ALL_1", 
                "EJPEG0109E: An exception was thrown while getting a list of skins in the theme {0}."},
         {"LOGEXCP_0", "EJPEG0111E: An unexpected exception has been caught."},
        
        /*
         * Error messages concerning the Model Service.
         */
        { "CANNOT_CREATE_LIST_MODEL_3", 
                "EJPEG0213E: Could not create a list model for type {0}, mode {1} and context {2}." },
        { "CANNOT_CREATE_TREE_MODEL_3", 
                "EJPEG0214E: Could not create a tree model for type {0}, mode {1} and context {2}." },
        { "CTX_OID_NULL_1", 
                "EJPEG0215E: The context Object ID must not be null for model type {0}." },
        { "UNTRANSLATED_1", 
            "EJPEG0000E: Untranslated Message: {0}." },
        /* Error messages concerning the Model Service: Messages 03xx*/
       { "META_DATA_NAMES_1", 
            "EJPEG0322E: An exception occurred while collecting names of aggregated meta data objects for the layers {0}. An empty list will be returned."},
       { "PROVIDER_CANNOT_RETURN_MODEL_0", 
            "EJPEG0324E: The model provider cannot return the request model because the input parameters are not of type HttpServletRequest and HttpServletResponse, respectively."},
       { "MODEL_NOTFOUND_1", 
            "EJPEG0323E: The model of the type {0} could not be found."},  
       { "REQUEST_NOT_FOUND_0", 
                "EJPEG0321E: No request was found in runtime context."},
       { "MODEL_NOT_FOUND_2", 
            "EJPEG0320E: No model found for page {0}. Original page is {1}."},  
       { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", 
            "EJPEG0325E: The content model cannot provide the global action model for user {0}."},
           
    };

    /**
     * Hands ListResourceBundle the key/value pairs; on first lookup it loads them into its own key
     * table and answers later lookups from there, so an unknown key ends in
     * MissingResourceException from getString rather than null, and a null key or value in the
     * array makes that load fail with NullPointerException. Texts with placeholders are meant for
     * MessageFormat-style substitution, where an apostrophe begins quoted text; the English texts
     * contain none, but any apostrophe added to a text that takes arguments must be written twice.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // shares one table; the order of entries does not affect lookup, because entries are found
        // by key.
        return resources;
    }
}
