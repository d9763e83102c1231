/*
 * Supplies the zh locale's texts for the page-launching transformation error keys through
 * ListResourceBundle. ResourceBundle.getBundle selects this class by its suffix for zh requests.
 * It also sits in the fallback chain of zh_TW requests, between that bundle and the base bundle,
 * so any key missing from zh_TW is answered from here first.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * All 21 entries use the same keys as the other locale bundles, and each value opens with the same
 * EJPTQ code as its counterpart, such as 0008E for ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE. None
 * of the texts contains a {n} placeholder, so each message is complete as stored.
 */
public class TransformationMessages_zh extends ListResourceBundle
{

	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so callers must treat it as
		// read-only.
		return resources;
	}
	
	private static final Object[][] resources =
	{
		{"ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE","EJPTQ0008E: \u9875\u5b9a\u4e49\u6807\u8bc6\u6307\u5b9a\u7684\u57fa\u9875\u7684\u7c7b\u578b\u4e0d\u662f\u5185\u5bb9\u9875\u9762\u3002"},
		{"ERROR_COULD_NOT_ADD_PAGE","EJPTQ0000E: \u65e0\u6cd5\u6dfb\u52a0\u77ac\u6001\u9875\u9762\u3002"},
		{"ERROR_COULD_NOT_ADD_PORTLET","EJPTQ0001E: \u65e0\u6cd5\u5c06 portlet \u6dfb\u52a0\u5230\u6307\u5b9a\u7684\u77ac\u6001\u9875\u9762\u3002"},
		{"ERROR_COULD_NOT_CALL_EXISTS_PAGE","EJPTQ0002E: \u65e0\u6cd5\u786e\u5b9a\u6307\u5b9a\u7684\u77ac\u6001\u9875\u9762\u662f\u5426\u5b58\u5728\u3002"},
		{"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES","EJPTQ0003E: \u65e0\u6cd5\u786e\u5b9a\u4e3a\u6307\u5b9a\u7684\u57fa\u9875\u542f\u52a8\u7684\u9875\u9762\u3002"},
		{"ERROR_COULD_NOT_CALL_GET_PAGES","EJPTQ0012E: \u65e0\u6cd5\u786e\u5b9a\u6307\u5b9a\u7684\u6269\u5c55\u70b9\u4e0b\u7684\u77ac\u6001\u9875\u9762\u3002"},
		{"ERROR_COULD_NOT_CREATE_CONTROL_NODE","EJPTQ0010E: \u65e0\u6cd5\u521b\u5efa\u63a7\u5236\u8282\u70b9\u3002"},
		{"ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS","EJPTQ0006E: \u65e0\u6cd5\u786e\u5b9a\u6807\u9898\u548c\u63cf\u8ff0\u3002"},
		{"ERROR_COULD_NOT_FIND_BASEPAGE","EJPTQ0007E: \u65e0\u6cd5\u627e\u5230 portlet \u5b9a\u4e49\u6807\u8bc6\u6307\u5b9a\u7684\u57fa\u9875\u3002"},
		{"ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION","EJPTQ0005E: \u65e0\u6cd5\u6267\u884c\u8f6c\u6362\u64cd\u4f5c\u3002"},
		{"ERROR_COULD_NOT_TRANSFORM_NODE","EJPTQ0009E: \u65e0\u6cd5\u8f6c\u6362\u8282\u70b9\u3002"},
		{"ERROR_COULD_NOT_TRAVERSE_MODEL","EJPTQ0004E: \u65e0\u6cd5\u7a7f\u8fc7\u6a21\u578b\u3002"},
		{"ERROR_DATABACKEND_EXCEPTION","EJPTQ0014E: \u53d1\u751f DataBackEndException\u3002"},
		{"ERROR_EXCEPTION","EJPTQ0020E: \u53d1\u751f\u9519\u8bef\u3002"},
		{"ERROR_FACTORY_EXCEPTION","EJPTQ0015E: \u53d1\u751f FactoryException\u3002"},
		{"ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL","EJPTQ0017E: \u5728\u975e\u6cd5\u72b6\u6001\u671f\u95f4\u8c03\u7528\u4e86 TransientPreferenceImpl \u7c7b\u4e2d\u7684 setName() \u65b9\u6cd5\u3002"},
		{"ERROR_MODELFACTORY_EXCEPTION","EJPTQ0019E: \u53d1\u751f ModelFactoryException\u3002"},
		{"ERROR_MODEL_EXCEPTION","EJPTQ0018E: \u53d1\u751f ModelException\u3002"},
		{"ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED","EJPTQ0011E: \u4e0d\u5141\u8bb8\u542f\u52a8\u66f4\u591a\u77ac\u6001\u9875\u9762\u3002"},
		{"ERROR_TRANSFORMATION_EXCEPTION","EJPTQ0016E: \u53d1\u751f TransformationException\u3002"},
		{"ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE","EJPTQ0013E: \u6307\u5b9a\u7684\u53ef\u542f\u52a8\u9875\u7684\u6700\u5927\u6570\u91cf\u503c\u65e0\u6cd5\u88ab\u89e3\u6790\u4e3a\u6574\u6570\u3002"}
	};
}
