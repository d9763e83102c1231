/*
 * Maps the transformation's error keys to Japanese message texts through
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for a Japanese locale by
 * the _ja suffix on the base name TransformationMessages. The bundle then calls getContents to
 * read the resources table into its own key lookup. Each row pairs a key string with its message,
 * and every message opens with the EJPTQ identifier that the Korean, Dutch and Norwegian bundles
 * use for the same key. The Japanese words are written as Unicode escape sequences, which Java
 * reads as the characters they stand for, so the source itself holds only ASCII.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * This class is the Japanese resource bundle for the
 * page launching transformation.
 */
public class TransformationMessages_ja extends ListResourceBundle {
/**
 * Gets the list of keys and messages.
 *
 * @return java.lang.Object[][] list of messages
 */
public Object[][] getContents() {
// Hands back the static resources table itself rather than a copy, so every call returns the same
// array object. ListResourceBundle reads the rows the first time a message is requested and stores
// them in a map, so row order has no effect on lookup. A later row with the same key as an earlier
// one would replace it, and a null key or value makes loading fail with NullPointerException. A
// key missing here is searched for in the parent bundle chain, and getString throws
// MissingResourceException when no bundle in that chain has it.
return resources;
}
//---------------------------------------
//  Array of messages, indexed by the keys
//---------------------------------------
static private final Object[][] resources = {
        { "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: \u4e00\u6642\u30da\u30fc\u30b8\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: \u6307\u5b9a\u3055\u308c\u305f\u4e00\u6642\u30da\u30fc\u30b8\u306b\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: \u6307\u5b9a\u3055\u308c\u305f\u4e00\u6642\u30da\u30fc\u30b8\u304c\u5b58\u5728\u3059\u308b\u304b\u3069\u3046\u304b\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: \u6307\u5b9a\u3055\u308c\u305f\u57fa\u672c\u30da\u30fc\u30b8\u3067\u8d77\u52d5\u3059\u308b\u30da\u30fc\u30b8\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: \u6307\u5b9a\u3055\u308c\u305f\u62e1\u5f35\u30dd\u30a4\u30f3\u30c8\u306e\u4e0b\u306b\u3042\u308b\u4e00\u6642\u30da\u30fc\u30b8\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: \u5236\u5fa1\u30ce\u30fc\u30c9\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: \u30bf\u30a4\u30c8\u30eb\u3068\u8aac\u660e\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u5b9a\u7fa9 ID \u3067\u6307\u5b9a\u3055\u308c\u305f\u57fa\u672c\u30da\u30fc\u30b8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: \u5909\u63db\u64cd\u4f5c\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: \u30ce\u30fc\u30c9\u3092\u5909\u63db\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: \u30e2\u30c7\u30eb\u3092\u5168\u63a2\u7d22\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_EXCEPTION", "EJPTQ0020E: \u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: \u8d77\u52d5\u53ef\u80fd\u306a\u30da\u30fc\u30b8\u306e\u6700\u5927\u6570\u3068\u3057\u3066\u6307\u5b9a\u3055\u308c\u305f\u5024\u304c\u3001\u6574\u6570\u3068\u3057\u3066\u89e3\u6790\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: \u3053\u308c\u4ee5\u4e0a\u4e00\u6642\u30da\u30fc\u30b8\u3092\u8d77\u52d5\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002" },
        { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: \u30da\u30fc\u30b8\u5b9a\u7fa9 ID \u3067\u6307\u5b9a\u3055\u308c\u305f\u57fa\u672c\u30da\u30fc\u30b8\u306f\u30bf\u30a4\u30d7\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30da\u30fc\u30b8\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
        { "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: DataBackEndException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: FactoryException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: TransformationException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: TransientPreferenceImpl \u30af\u30e9\u30b9\u306e setName() \u30e1\u30bd\u30c3\u30c9\u304c\u3001\u6b63\u3057\u304f\u306a\u3044\u72b6\u614b\u306e\u3068\u304d\u306b\u547c\u3073\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },
        { "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: ModelException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        { "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: ModelFactoryException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" }
};
}
