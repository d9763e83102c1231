/*
 * Supplies the message texts for the "iw" locale variant of the ModelMessages bundle as a fixed
 * table of key/text pairs. ResourceBundle.getBundle picks this class by its base name plus locale
 * suffix. The library then answers getString lookups from the table that getContents returns. Keys
 * absent here are looked up in the parent bundle chain by the standard ResourceBundle fallback.
 * The class keeps no state besides the one static table, which is built once at class
 * initialization and shared by every instance.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written. The superclass turns the
 * returned pairs into its key lookup on first use and answers getKeys and handleGetObject from it.
 * getBundle creates the class reflectively, so it needs a public no-argument constructor, which
 * the implicit default constructor of this public class provides.
 */
public class ModelMessages_iw extends ListResourceBundle {
    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     *
     * <p>
     * @return the contents of this <code>ResourceBundle</code>.
     */
    public Object[][] getContents() {
        // Hands out the static table itself rather than building a new one, so each call costs
        // nothing and every instance sees the same pairs. Each inner array must hold exactly two
        // elements, a String key first and its message second, because ListResourceBundle reads
        // them in that order. Example: a lookup of "CTX_OID_NULL_1" finds the pair whose second
        // element begins "EJPEG0215E:". It returns that text with its {0} placeholder still
        // unformatted, leaving argument substitution to the caller.
        return resources;
    }

    /**
     * The number after the last underscore in each key equals the count of {n} placeholders in its
     * text, which uses java.text.MessageFormat pattern syntax, so a caller must supply that many
     * arguments. For example, CANNOT_CREATE_LIST_MODEL_3 carries {0}, {1} and {2}, while RELOAD_0
     * carries none. Placeholder order in the text may differ from argument order: RELOAD_OBJECT_3
     * places {2} before {0} and {1}. Each text starts with a message ID and a colon. The English
     * texts end their sentences with the Unicode left-to-right mark U+200E, and several other
     * entries end with the right-to-left mark U+200F. These marks place trailing punctuation on
     * the correct side in bidirectional display.
     */
    private static final Object[][] resources =
    { 
      { "ASK_AC_FIRST_0", "EJPEG0113I: \u05e1\u05d3\u05e8 \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d4\u05e9\u05ea\u05e0\u05d4. \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d9\u05ea\u05d1\u05e6\u05e2 \u05db\u05e2\u05ea \u05d1\u05d1\u05e7\u05e8\u05ea \u05d4\u05d2\u05d9\u05e9\u05d4 \u05ea\u05d7\u05d9\u05dc\u05d4." },
      { "ASK_DB_FIRST_0", "EJPEG0112I: \u05e1\u05d3\u05e8 \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d4\u05e9\u05ea\u05e0\u05d4. \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d9\u05ea\u05d1\u05e6\u05e2 \u05db\u05e2\u05ea \u05d1\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd \u05ea\u05d7\u05d9\u05dc\u05d4." },
      { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Could not create a list model for type {0}, mode {1} and context {2}.\u200e" },
      { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Could not create a tree model for type {0}, mode {1} and context {2}.\u200e" },
      { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: The content model cannot provide the global action model for user {0}.\u200e" },
      { "CREATE_USER_MODEL_0", "EJPEG0314E: The User Model cannot be created.\u200e Model to wrap is null.\u200e" },
      { "CTX_OID_NULL_1", "EJPEG0215E: The context Object ID must not be null for model type {0}.\u200e" },
      { "INSTANTIATE_0", "EJPEG0310E: The Mapping URL Model cannot be instantiated.\u200e Root does not exist in DB.\u200e" },
      { "INVEXC_0", "EJPEG0302E: Illegal invocation of model invalidator: model type is null.\u200e" },
      { "LABEL_USED2_1", "EJPEG0308E: \u05d4\u05ea\u05d5\u05d5\u05d9\u05ea {0} \u05db\u05d1\u05e8 \u05e0\u05de\u05e6\u05d0\u05ea \u05d1\u05e9\u05d9\u05de\u05d5\u05e9 \u05e2\u05d1\u05d5\u05e8 \u05d4\u05e7\u05e9\u05e8 \u05d6\u05d4." },
      { "LABEL_USED_1", "EJPEG0306E: \u05d4\u05ea\u05d5\u05d5\u05d9\u05ea {0} \u05db\u05d1\u05e8 \u05e0\u05de\u05e6\u05d0\u05ea \u05d1\u05e9\u05d9\u05de\u05d5\u05e9 \u05e9\u05dc \u05d1\u05df \u05d0\u05d7\u05e8 \u05d1\u05d4\u05e7\u05e9\u05e8 \u05d4\u05d0\u05d1." },
      { "LANGUAGE_0", "EJPEG0105E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d0\u05d7\u05d6\u05d5\u05e8 \u05d4\u05e9\u05e4\u05d5\u05ea \u05e9\u05d1\u05d4\u05df \u05ea\u05d5\u05de\u05da \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc." },
      { "LANGUAGE_GET_1", "EJPEG0106E: \u05d4\u05e9\u05e4\u05d4 {0} \u05de\u05e8\u05e9\u05d9\u05de\u05ea \u05d4\u05e9\u05e4\u05d5\u05ea \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d4." },
      { "LOGEXCP_0", "EJPEG0111E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4.\u200f" },
      { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: An error occurred during invalidation of the Mapping URL model.\u200e" },
      { "MARKUPXCP_2", "EJPEG0107E: An error occurred while calling supportsMarkup() of markup {0} for object {1}.\u200e" },
      { "META_DATA_NAMES_1", "EJPEG0322E: An exception occurred while collecting names of aggregated meta data objects for the layers {0}.\u200e An empty list will be returned.\u200e" },
      { "MODELACCESS_2", "EJPEG0301E: An exception was thrown while calling the ModelFactory to access the models to invalidate.\u200e The Model Type is {0}, the object ID of the element that caused the invalidation is {1}.\u200e" },
      { "MODEL_NOTFOUND_1", "EJPEG0323E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05de\u05d5\u05d3\u05dc \u05e2\u05d1\u05d5\u05e8 \u05d4\u05e1\u05d5\u05d2 {0}.\u200f" },
      { "MODEL_NOT_FOUND_2", "EJPEG0320E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05de\u05d5\u05d3\u05dc \u05e2\u05d1\u05d5\u05e8 \u05d4\u05d3\u05e3 {0}. \u05d4\u05d3\u05e3 \u05d4\u05de\u05e7\u05d5\u05e8\u05d9 \u05d4\u05d5\u05d0 {1}.\u200f" },
      { "NOTFOUND_1", "EJPEG0110E: \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {0} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0.\u200f" },
      { "NOTFOUND_2", "EJPEG0104E: \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05de\u05e1\u05d5\u05d2 {0} \u05e2\u05dd \u05d4\u05d6\u05d9\u05d4\u05d5\u05d9 {1} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0." },
      { "NOTFOUND_NAME_2", "EJPEG0103E: \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05de\u05e1\u05d5\u05d2 {0} \u05e2\u05dd \u05d4\u05e9\u05dd {1} \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0." },
      { "NO_CONTEXT_1", "EJPEG0309E: \u05d4\u05d4\u05e7\u05e9\u05e8 \u05e2\u05dd \u05d4\u05ea\u05d5\u05d5\u05d9\u05ea {0} \u05d0\u05d9\u05e0\u05d5 \u05e7\u05d9\u05d9\u05dd.\u200f" },
      { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: The Global Mapping URL model cannot be obtained.\u200e" },
      { "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: The model provider cannot return the request model because the input parameters are not of type HttpServletRequest and HttpServletResponse, respectively.\u200e" },
      { "RELOAD_0", "EJPEG0100E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d8\u05e2\u05d9\u05e0\u05d4 \u05d7\u05d5\u05d6\u05e8\u05ea \u05e9\u05dc \u05de\u05d5\u05d3\u05dc." },
      { "RELOAD_2", "EJPEG0101E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d8\u05e2\u05d9\u05e0\u05d4 \u05d7\u05d5\u05d6\u05e8\u05ea \u05e9\u05dc \u05d4\u05de\u05d5\u05d3\u05dc \u05de\u05e1\u05d5\u05d2 {0} \u05e2\u05dd \u05de\u05e6\u05d1 \u05d4\u05d1\u05d9\u05d3\u05d5\u05d3 {1}." },
      { "RELOAD_OBJECT_3", "EJPEG0102E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d8\u05e2\u05d9\u05e0\u05d4 \u05d7\u05d5\u05d6\u05e8\u05ea \u05e9\u05dc \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 {2} \u05d1\u05de\u05d5\u05d3\u05dc \u05de\u05e1\u05d5\u05d2 {0} \u05e2\u05dd \u05de\u05e6\u05d1 \u05d4\u05d1\u05d9\u05d3\u05d5\u05d3 {1}." },
      { "REQUEST_NOT_FOUND_0", "EJPEG0321E: No request was found in runtime context.\u200e" },
      { "RETRIEVE_CHILDREN_0", "EJPEG0305E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05d1\u05e0\u05d9\u05dd.\u200f" },
      { "RETRIEVE_CONTEXT_0", "EJPEG0312E: The Mapping URL Context cannot be retrieved.\u200e Error during DB access.\u200e" },
      { "RETRIEVE_OBJECT_0", "EJPEG0313E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05d7\u05d6\u05e8 \u05d0\u05ea \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05e9\u05d4\u05d5\u05e7\u05e6\u05d4 \u05dc\u05d4\u05e7\u05e9\u05e8.\u200f" },
      { "SKIN_ALL_0", "EJPEG0108E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d0\u05d7\u05d6\u05d5\u05e8 \u05e8\u05e9\u05d9\u05de\u05ea \u05de\u05e2\u05d8\u05e4\u05d5\u05ea." },
      { "SKIN_ALL_1", "EJPEG0109E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d0\u05d7\u05d6\u05d5\u05e8 \u05e8\u05e9\u05d9\u05de\u05ea \u05d4\u05de\u05e2\u05d8\u05e4\u05d5\u05ea \u05d1\u05e2\u05e8\u05db\u05d4 {0}." },
      { "UNTRANSLATED_1", "EJPEG0000E: \u05d4\u05d5\u05d3\u05e2\u05d4 \u05dc\u05d0 \u05de\u05ea\u05d5\u05e8\u05d2\u05de\u05ea: {0}." },
      { "UTILLIST_3", "EJPEG0209E: The list model of the type {0} cannot be instantiated.\u200e Model isolation mode is {1}, context is {2}.\u200e" },
      { "UTILLOCD_2", "EJPEG0212E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e6\u05d9\u05d2 \u05d0\u05ea \u05ea\u05de\u05dc\u05d9\u05dc \u05d4\u05ea\u05d9\u05d0\u05d5\u05e8 \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8. \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e7 \u05ea\u05de\u05dc\u05d9\u05dc \u05ea\u05d9\u05d0\u05d5\u05e8 \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d6\u05d5\u05e8 \u05d4\u05dc\u05e7\u05d5\u05d7 {0}, \u05d5\u05d2\u05dd \u05dc\u05d0 \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d6\u05d5\u05e8 \u05d1\u05e8\u05d9\u05e8\u05ea \u05d4\u05de\u05d7\u05d3\u05dc \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc, {1}." },
      { "UTILLOCT_2", "EJPEG0211E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d4\u05e6\u05d9\u05d2 \u05d0\u05ea \u05ea\u05de\u05dc\u05d9\u05dc \u05d4\u05db\u05d5\u05ea\u05e8\u05ea \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8. \u05d4\u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05d0\u05d9\u05e0\u05d5 \u05de\u05e1\u05e4\u05e7 \u05db\u05d5\u05ea\u05e8\u05ea \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d6\u05d5\u05e8 \u05d4\u05dc\u05e7\u05d5\u05d7 {0}, \u05d5\u05d2\u05dd \u05dc\u05d0 \u05e2\u05d1\u05d5\u05e8 \u05d0\u05d6\u05d5\u05e8 \u05d1\u05e8\u05d9\u05e8\u05ea \u05d4\u05de\u05d7\u05d3\u05dc \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc, {1}." },
      { "UTILTREE_3", "EJPEG0210E: The tree model of the type {0} cannot be instantiated.\u200e Model Isolation mode is {1}, context is {2}.\u200e" },
    };
}
