/*
 * Supplies the zh_TW locale's texts for the page-launching transformation error keys through
 * ListResourceBundle. ResourceBundle.getBundle tries this class first for zh_TW requests, then the
 * zh bundle, then the base bundle. Because every key is listed here, none of them falls through to
 * the zh texts. A key left out in future would show the zh text instead of failing.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * The 21 entries carry the same keys and EJPTQ codes as the uk and zh bundles, from 0000E to 0020E
 * with each code used once. Keeping the keys identical matters because a key missing everywhere in
 * the chain makes getString throw MissingResourceException.
 */
public class TransformationMessages_zh_TW extends ListResourceBundle {

	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so callers must treat it as
		// read-only.
		return resources;
	}

	private static final Object[][] resources = {
			{ "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE",
					"EJPTQ0008E: \u9801\u9762\u5b9a\u7fa9 ID \u6307\u5b9a\u7684\u57fa\u672c\u9801\u9762\u4e0d\u662f\u5167\u5bb9\u9801\u9762\u985e\u578b\u3002" },
			{
					"ERROR_COULD_NOT_ADD_PAGE",
					"EJPTQ0000E: \u7121\u6cd5\u65b0\u589e\u66ab\u6642\u6027\u9801\u9762\u3002" },
			{ "ERROR_COULD_NOT_ADD_PORTLET",
					"EJPTQ0001E: \u7121\u6cd5\u5c07 Portlet \u65b0\u589e\u81f3\u6307\u5b9a\u7684\u66ab\u6642\u6027\u9801\u9762\u3002" },
			{ "ERROR_COULD_NOT_CALL_EXISTS_PAGE",
					"EJPTQ0002E: \u7121\u6cd5\u5224\u65b7\u6307\u5b9a\u7684\u66ab\u6642\u6027\u9801\u9762\u662f\u5426\u5b58\u5728\u3002" },
			{ "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
					"EJPTQ0003E: \u7121\u6cd5\u5224\u65b7\u6307\u5b9a\u7684\u57fa\u672c\u9801\u9762\u6240\u555f\u52d5\u7684\u9801\u9762\u3002" },
			{ "ERROR_COULD_NOT_CALL_GET_PAGES",
					"EJPTQ0012E: \u7121\u6cd5\u5224\u65b7\u6307\u5b9a\u5ef6\u4f38\u9ede\u4e4b\u4e0b\u7684\u66ab\u6642\u6027\u9801\u9762\u3002" },
			{ "ERROR_COULD_NOT_CREATE_CONTROL_NODE",
					"EJPTQ0010E: \u7121\u6cd5\u5efa\u7acb\u63a7\u5236\u7bc0\u9ede\u3002" },
			{ "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS",
					"EJPTQ0006E: \u7121\u6cd5\u5224\u65b7\u6a19\u984c\u548c\u8aaa\u660e\u3002" },
			{ "ERROR_COULD_NOT_FIND_BASEPAGE",
					"EJPTQ0007E: \u627e\u4e0d\u5230 Portlet \u5b9a\u7fa9 ID \u6307\u5b9a\u7684\u57fa\u672c\u9801\u9762\u3002" },
			{ "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION",
					"EJPTQ0005E: \u7121\u6cd5\u57f7\u884c\u8f49\u63db\u4f5c\u696d\u3002" },
			{
					"ERROR_COULD_NOT_TRANSFORM_NODE",
					"EJPTQ0009E: \u7121\u6cd5\u8f49\u63db\u7bc0\u9ede\u3002" },
			{
					"ERROR_COULD_NOT_TRAVERSE_MODEL",
					"EJPTQ0004E: \u7121\u6cd5\u904d\u8a2a\u6a21\u578b\u3002" },
			{
					"ERROR_DATABACKEND_EXCEPTION",
					"EJPTQ0014E: \u767c\u751f DataBackEndException\u3002" },
			{
					"ERROR_EXCEPTION",
					"EJPTQ0020E: \u767c\u751f\u932f\u8aa4\u3002" },
			{
					"ERROR_FACTORY_EXCEPTION",
					"EJPTQ0015E: \u767c\u751f FactoryException\u3002" },
			{ "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL",
					"EJPTQ0017E: \u5728\u4e0d\u5408\u6cd5\u72c0\u614b\u671f\u9593\u547c\u53eb TransientPreferenceImpl \u985e\u5225\u7684 setName() \u65b9\u6cd5\u3002" },
			{
					"ERROR_MODELFACTORY_EXCEPTION",
					"EJPTQ0019E: \u767c\u751f ModelFactoryException\u3002" },
			{
					"ERROR_MODEL_EXCEPTION",
					"EJPTQ0018E: \u767c\u751f ModelException\u3002" },
			{ "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED",
					"EJPTQ0011E: \u4e0d\u5141\u8a31\u555f\u52d5\u66f4\u591a\u66ab\u6642\u6027\u9801\u9762\u3002" },
			{ "ERROR_TRANSFORMATION_EXCEPTION",
					"EJPTQ0016E: \u767c\u751f TransformationException\u3002" },
			{
					"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE",
					"EJPTQ0013E: \u6307\u5b9a\u7d66\u53ef\u555f\u52d5\u9801\u6578\u4e0a\u9650\u7684\u503c\u7121\u6cd5\u5256\u6790\u70ba\u6574\u6578\u3002" } };
}
