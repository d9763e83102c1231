/*
 * Supplies the Traditional Chinese (zh_TW) text for the composition layer's error and warning
 * messages as a ListResourceBundle, mapping each constant key to a message template. Each template
 * starts with an untranslated identifier of the form EJPEF plus digits and a letter, and no two
 * entries share one. The templates use {n} placeholders in the form that java.text.MessageFormat
 * fills in. In every entry, the number at the end of the key equals the count of placeholders in
 * its template. For example, CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 expects arguments {0} to {3},
 * and MENU_TREE_0 expects none.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _zh_TW suffix on the base name when that locale
 * is requested. Keys missing here are looked up in the parent bundle for the same base name.
 * Adding a key therefore needs no other code change, but its placeholder count must match what
 * callers pass.
 */
public class CompositionMessages_zh_TW extends ListResourceBundle
{
    /**
     * Returns the static array itself, which every instance shares. ListResourceBundle reads these
     * key/value pairs to answer lookups, so the array must not be changed after loading.
     */
    public Object[][] getContents() { return resources; }

    // LOCALIZE THE TEXT IN THIS FILE
    
    static private final Object [][] resources =
    {
		{	"CANNOT_CHANGE_PORTLET_MODE_3",
            "EJPEF0020E: Portlet {0} \u7684 Portlet \u6a21\u5f0f\u7121\u6cd5\u6539\u70ba {1}\u3002\u539f\u56e0\uff1a{2}"
        },

		{	"CANNOT_CHANGE_WINDOW_STATE_3",
            "EJPEF0023E: Portlet {0} \u7684\u8996\u7a97\u72c0\u614b\u7121\u6cd5\u6539\u70ba {1}\u3002\u539f\u56e0\uff1a{2}"
        },

		{	"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
            "EJPEF0018E: \u7121\u6cd5\u5efa\u7acb URL \u5c07\u5c0e\u89bd\u7bc0\u9ede {0} \u7684\u5c55\u958b\u72c0\u614b\u6539\u70ba {1}\u3002\u539f\u56e0\uff1a{2}"
        },

		{	"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
            "EJPEF0021E: \u7121\u6cd5\u5efa\u7acb URL \u5c07\u5c0e\u89bd\u5c64\u6b21 {0} \u7684\u53ef\u898b\u9801\u9762\u6a19\u7c64\u6539\u70ba\u7d22\u5f15 {1} \u548c\u53ef\u898b\u6a19\u7c64\u5927\u5c0f {2}\u3002\u539f\u56e0\uff1a{3}"
        },

		{	"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
            "EJPEF0019E: \u7121\u6cd5\u5efa\u7acb URL \u5c07 Portlet {0} \u7684 Portlet \u6a21\u5f0f\u6539\u70ba {1}\u3002\u539f\u56e0\uff1a{2}"
        },

		{	"CANNOT_CREATE_CHANGE_SELECTION_URL_2",
            "EJPEF0024E: \u7121\u6cd5\u5efa\u7acb URL \u5c07\u9078\u9805\u6539\u70ba {0}\u3002\u539f\u56e0\uff1a{1}"
        },

		{	"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
            "EJPEF0022E: \u7121\u6cd5\u5efa\u7acb URL \u5c07 Portlet {0} \u7684\u8996\u7a97\u72c0\u614b\u6539\u70ba {1}\u3002\u539f\u56e0\uff1a{2}"
        },

		{	"CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
            "EJPEF0016W: \u7121\u6cd5\u5224\u65b7 ID {0} \u7684 Portlet \u662f\u5426\u7b26\u5408 JSR168\u3002"
        },

		{	"CANNOT_FIND_CURRENT_SELECTION_0",
            "EJPEF0017E: \u76ee\u524d\u6c92\u6709\u9078\u64c7\u3002"
        },

		{	"CANNOT_INCLUDE_PORTLET_TITLE_2",
            "EJPEF0015E: Portlet \u4fdd\u7559\u5340\u7121\u6cd5\u5305\u542b ID {0} \u7684 Portlet \u7684\u6a19\u984c\u3002\u539f\u56e0\uff1a{1}\u3002"
        },

		{	"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
            "EJPEF0014E: \u7121\u6cd5\u8f09\u5165\u6240\u6709\u5bb9\u8a31\u7684 Portlet\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"CANNOT_LOAD_PAGE_2",
            "EJPEF0001E: \u7121\u6cd5\u8f09\u5165 ObjectID {0} \u7684\u9801\u9762\u3002\u539f\u56e0\uff1a{1}\u3002"
        },

		{	"CANNOT_LOAD_PORTLET_ENTITY_1",
            "EJPEF0025E: \u7121\u6cd5\u5f9e\u8cc7\u6599\u5eab\u8f09\u5165 ID {0} \u7684 Portlet \u5be6\u9ad4\u3002"
        },

		{	"CANNOT_LOAD_WIRE_MODEL_1",
            "EJPEF0026E: \u7121\u6cd5\u8f09\u5165 ID \u70ba {0} \u4e4b\u9801\u9762\u7684\u4f48\u7dda\u6a21\u578b\u3002"
        },

		{	"COMPONENT_UNEXPECTED_ERROR_1",
            "EJPEF0007E: \u5143\u4ef6\u5448\u73fe\u8655\u7406\u671f\u9593\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"COMPOSITION_MAP_UNEXPECTED_ERROR_1",
            "EJPEF0006E: \u7d44\u5408\u5c0d\u6620\u4e2d\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"CONTROL_UNEXPECTED_ERROR_1",
            "EJPEF0008E: \u63a7\u5236\u9805\u5448\u73fe\u8655\u7406\u671f\u9593\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"COULD_NOT_FIND_ALL_PORTLETS_0",
            "EJPEF0002E: \u8f09\u5165\u9801\u9762\u6642\u627e\u4e0d\u5230\u6240\u6709 Portlet\u3002"
        },

		{	"ERROR_WHILE_ASSEMBLING_2",
            "EJPEF0003E: \u7d44\u8b6f ObjectID {0} \u7684\u9801\u9762\u6642\u767c\u751f\u932f\u8aa4\u3002\u539f\u56e0\uff1a{1}\u3002"
        },

		{	"ERROR_WHILE_COMPONENT_INIT_2",
            "EJPEF0004E: \u8d77\u59cb\u8a2d\u5b9a ObjectID {0} \u7684\u5143\u4ef6\u6642\u767c\u751f\u932f\u8aa4\u3002\u539f\u56e0\uff1a{1}\u3002"
        },

		{	"HASSELECTABLE_CONTENT_ERROR_2",
            "EJPEF0010E: \u5728\u5167\u5bb9\u6a21\u578b\u4e2d\u4ee5\u6a19\u8a18 {0} \u4f86\u5224\u65b7\u53ef\u9078\u53d6\u7684\u5167\u5bb9\u6642\u767c\u751f\u932f\u8aa4\u3002\u539f\u56e0\uff1a{1}\u3002"
        },

		{	"IMAGE_UNEXPECTED_ERROR_1",
            "EJPEF0009E: \u5f71\u50cf\u5448\u73fe\u8655\u7406\u671f\u9593\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"MENU_TREE_0",
            "EJPEF0012E: \u547c\u53eb Portlet \u529f\u80fd\u8868\u6a39\u72c0\u7d50\u69cb\u671f\u9593\uff0c\u767c\u751f\u932f\u8aa4\u3002"
        },

		{	"NODE_FACTORY_0",
            "EJPEF0013E: \u7bc0\u9ede Factory \u767c\u751f\u932f\u8aa4\u3002"
        },

		{	"PAC_NO_ACCESS_1",
            "EJPEF0005E: \u7121\u6cd5\u5b58\u53d6\u300c\u6b0a\u9650\u5b58\u53d6\u63a7\u5236\u300d\u3002\u539f\u56e0\uff1a{0}\u3002"
        },

		{	"PORTLET_NODES_UNEXPECTED_ERROR_1",
            "EJPEF0011E: \u53d6\u5f97 Portlet \u7bc0\u9ede\u6642\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u539f\u56e0\uff1a{0}\u3002"
        }

    };
}
