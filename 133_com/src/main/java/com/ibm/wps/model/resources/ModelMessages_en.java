/*
 * Supplies the English texts of the model layer's error messages, chosen by
 * ResourceBundle.getBundle for an English locale through the _en ending of the class name. The
 * caller looks up a key and receives a pattern with a message code and numbered placeholders,
 * which it fills with its own arguments. ListResourceBundle loads the rows from getContents into
 * its map at the first lookup.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Only supplies a table. getString, getKeys and parent fallback come from ResourceBundle and
 * ListResourceBundle.
 */
public class ModelMessages_en extends ListResourceBundle {

	/**
	 * An explicit public no-argument constructor, so getBundle can create the class by reflection.
	 * It does no work.
	 */
	public ModelMessages_en() {
	
	}
	
	/**
	 * Returns the same static array on every call, with one key-and-pattern row per message.
	 */
	public Object[][] getContents() { return resources; }
	
	/**
	 * As a worked case, formatting NOTFOUND_2 with java.text.MessageFormat and the arguments "A"
	 * and "B" yields "EJPEG0104E: The object of the type A with the identification B could not be
	 * found." UNTRANSLATED_1 takes one argument into {0}, as its _1 suffix shows, while keys
	 * ending in _0 contain no placeholders.
	 */
	private static final Object[][] resources = {

		{"CANNOT_CREATE_LIST_MODEL_3", 
		 "EJPEG0213E: Could not create a list model for type {0}, mode {1} and context {2}."},

		{"CANNOT_CREATE_TREE_MODEL_3", 
		 "EJPEG0214E: Could not create a tree model for type {0}, mode {1} and context {2}."},

		{"CREATE_USER_MODEL_0", 
		 "EJPEG0314E: The User Model cannot be created. Model to wrap is null."},

		{"CTX_OID_NULL_1", 
		 "EJPEG0215E: The context Object ID must not be null for model type {0}."},

		{"INSTANTIATE_0", 
		 "EJPEG0310E: The Mapping URL Model cannot be instantiated. Root does not exist in DB."},
		 
		{"INVEXC_0", 
		 "EJPEG0302E: Illegal invocation of model invalidator: model type is null."},
		 
		{"LABEL_USED2_1",
		 "EJPEG0308E: The label {0} is already used for this context."},		 

		{"LABEL_USED_1", 
		 "EJPEG0306E: The label {0} is already used for another child of the parent context."},

		{"LANGUAGE_0", 
		 "EJPEG0105E: An exception occurred while retrieving the languages that are supported by the portal."},
		 
		{"LANGUAGE_GET_1", 
		 "EJPEG0106E: Unable to locate the language {0} from the list of portal languages."},

		{"LOGEXCP_0", 
		 "EJPEG0111E: An unexpected exception has been caught."},
		 
		{"MAPPINGURLMODEL_INVALIDATE_0", 
		 "EJPEG0317E: An error occured during invalidation of the Mapping URL model."},

		{"MARKUPXCP_2", 
		 "EJPEG0107E: An error occurred while calling supportsMarkup() of markup {0} for object {1}."},
		 
		{"MODELACCESS_2", 
		 "EJPEG0301E: An exception was thrown while calling the ModelFactory to access the models to invalidate. The Model Type is {0}, the object ID of the element that caused the invalidation is {1}."},

		{"NOTFOUND_2", 
		 "EJPEG0104E: The object of the type {0} with the identification {1} could not be found."}, 

		{"NOTFOUND_NAME_2", 
		 "EJPEG0103E: The object of the type {0} with the name {1} could not be found."},
 
		{"NO_CONTEXT_1", 
		 "EJPEG0309E: The context with label {0} does not exist."},

		{"OBTAIN_MAPPINGURLMODEL_0", 
		 "EJPEG0316E: The Global Mapping URL model cannot be obtained."},
		
		{"RELOAD_0", 
		 "EJPEG0100E: An exception was thrown while reloading a model."},

		{"RELOAD_2", 
		 "EJPEG0101E: An exception was thrown while reloading the model of the type {0} with the isolation mode {1}."},

		{"RELOAD_OBJECT_3", 
		 "EJPEG0102E: An exception was thrown while reloading the object {2} in the model of the type {0} with the isolation mode {1}."},

		{"RETRIEVE_CHILDREN_0", 
		 "EJPEG0305E: Children could not be retrieved."},

		{"RETRIEVE_CONTEXT_0", 
		 "EJPEG0312E: The Mapping URL Context cannot be retrieved. Error during DB access."},

		{"RETRIEVE_OBJECT_0", 
		 "EJPEG0313E: The Object assigned to the context cannot be retrieved."},

		{"SKIN_ALL_0", 
		 "EJPEG0108E: An exception was thrown while getting a list of skins."},

		{"SKIN_ALL_1", 
		 "EJPEG0109E: An exception was thrown while getting a list of skins in the theme {0}."},
		 		
		{"UNTRANSLATED_1", 
		 "EJPEG0000E: Untranslated Message: {0}."},		 		

		{"UTILLIST_3", 
		 "EJPEG0209E: The list model of the type {0} cannot be instantiated. Model isolation mode is {1}, context is {2}."},

		{"UTILLOCD_2", 
		 "EJPEG0212E: Unable to display the descriptive text of an object. It neither provides a descriptive text for the client locale {0}, nor for the portal default locale {1}."},

		{"UTILLOCT_2", 
		 "EJPEG0211E: Unable to display the title text of an object. It neither provides a title for the client locale {0}, nor for the portal default locale {1}."},

		{"UTILTREE_3", 
		 "EJPEG0210E: The tree model of the type {0} cannot be instantiated. Model Isolation mode is {1}, context is {2}."},

	};
	
}
