/*
 * Supplies the Chinese-locale texts for the model layer's messages as a fixed table of key and
 * pattern pairs. ResourceBundle.getBundle picks this class when a lookup in the ModelMessages
 * family resolves to a zh locale. It creates the class through its public no-argument constructor
 * and calls getContents to build its key lookup. Callers then fetch a pattern by key; a key that
 * is absent here is searched in the parent bundle before MissingResourceException is thrown. The
 * numbered {n} markers are in java.text.MessageFormat form, so the arguments supplied when
 * formatting must line up with those indices.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle finds this class only by its fully qualified name, with the _zh suffix standing
 * for the locale, and builds it by reflection. Renaming the class or package, or removing the
 * public no-argument constructor, makes lookups for Chinese locales silently fall back to the
 * parent bundle instead.
 */
public class ModelMessages_zh extends ListResourceBundle
{

    /**
     * Constructs a new ModelMessages_zh.
     */
    public ModelMessages_zh()
    {
    }

    /**
     * Returns the contents of this ListResourceBundle.
     * @return the contents of this ListResourceBundle.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static table itself. ListResourceBundle builds its own key map
        // from it on the first lookup, so later getString calls do not come back through this
        // method.
        return resources;
    }

    private static final Object[][] resources = { 
            {
                    "RELOAD_0", "EJPEG0100E: \u91cd\u65b0\u88c5\u5165\u6a21\u578b\u65f6\u629b\u51fa\u5f02\u5e38\u3002"
            }, {
                    "RELOAD_2", "EJPEG0101E: \u91cd\u65b0\u88c5\u5165\u5177\u6709\u9694\u79bb\u65b9\u5f0f {1} \u7684\u7c7b\u578b {0} \u7684\u6a21\u578b\u65f6\u629b\u51fa\u5f02\u5e38\u3002"
            }, {
                    "RELOAD_OBJECT_3", "EJPEG0102E: \u5728\u5177\u6709\u9694\u79bb\u65b9\u5f0f {1}\u3001\u7c7b\u578b {0} \u7684\u6a21\u578b\u4e2d\u91cd\u65b0\u88c5\u5165\u5bf9\u8c61 {2} \u65f6\u629b\u51fa\u5f02\u5e38\u3002"
            }, {
                    "NOTFOUND_1", "EJPEG0110E: \u627e\u4e0d\u5230\u6807\u8bc6\u4e3a {0} \u7684\u5bf9\u8c61\u3002"
            }, {
                    "NOTFOUND_2", "EJPEG0104E: \u627e\u4e0d\u5230\u7c7b\u578b\u4e3a {0}\u3001\u6807\u8bc6\u4e3a {1} \u7684\u5bf9\u8c61\u3002"
            }, {
                    "NOTFOUND_NAME_2", "EJPEG0103E: \u627e\u4e0d\u5230\u540d\u4e3a {1} \u4e14\u7c7b\u578b\u4e3a {0} \u7684\u5bf9\u8c61\u3002"
            }, {
                    "LANGUAGE_0", "EJPEG0105E: \u68c0\u7d22\u95e8\u6237\u7f51\u7ad9\u652f\u6301\u7684\u8bed\u8a00\u65f6\u53d1\u751f\u5f02\u5e38\u3002"
            }, {
                    "LANGUAGE_GET_1", "EJPEG0106E: \u5728\u95e8\u6237\u7f51\u7ad9\u8bed\u8a00\u5217\u8868\u4e2d\u627e\u4e0d\u5230\u8bed\u8a00 {0}\u3002"
            }, {
                    "SKIN_ALL_0", "EJPEG0108E: \u83b7\u53d6\u5916\u8868\u5217\u8868\u65f6\u629b\u51fa\u5f02\u5e38\u3002"
            }, {
                    "SKIN_ALL_1", "EJPEG0109E: \u83b7\u53d6\u4e3b\u9898 {0} \u4e2d\u7684\u5916\u8868\u5217\u8868\u65f6\u629b\u51fa\u5f02\u5e38\u3002"
            }, {
                    "UNTRANSLATED_1", "EJPEG0000E: \u672a\u7ffb\u8bd1\u7684\u6d88\u606f\uff1a{0}\u3002"
            }, {
                    "MARKUPXCP_2", "EJPEG0107E: \u4e3a\u5bf9\u8c61 {1} \u8c03\u7528\u6807\u8bb0  {0} \u7684 supportsMarkup() \u65f6\u51fa\u9519\u3002"
            }, {
                    "LOGEXCP_0", "EJPEG0111E: \u6355\u83b7\u5230\u610f\u5916\u5f02\u5e38\u3002"
            }, {
                    "ASK_DB_FIRST_0", "EJPEG0112I: \u5df2\u66f4\u6539\u641c\u7d22\u987a\u5e8f\u3002\u73b0\u5728\u5c06\u9996\u5148\u5728\u6570\u636e\u5e93\u4e2d\u641c\u7d22\u3002"
            }, {
                    "ASK_AC_FIRST_0", "EJPEG0113I: \u5df2\u66f4\u6539\u641c\u7d22\u987a\u5e8f\u3002\u73b0\u5728\u5c06\u9996\u5148\u5728\u8bbf\u95ee\u63a7\u5236\u4e2d\u641c\u7d22\u3002"
            }, {
                    "MODELACCESS_2", "EJPEG0301E: \u8c03\u7528 ModelFactory \u4ee5\u8bbf\u95ee\u8981\u5931\u6548\u7684\u6a21\u578b\u65f6\u629b\u51fa\u5f02\u5e38\u3002\u6a21\u578b\u7c7b\u578b\u4e3a {0}\uff0c\u5bfc\u81f4\u5931\u6548\u7684\u5143\u7d20\u7684\u5bf9\u8c61\u6807\u8bc6\u4e3a {1}\u3002"
            }, {
                    "INVEXC_0", "EJPEG0302E: \u975e\u6cd5\u8c03\u7528\u6a21\u578b\u5931\u6548\u7a0b\u5e8f\uff1a\u6a21\u578b\u7c7b\u578b\u4e3a\u7a7a\u3002"
            }, {
                    "CTX_OID_NULL_1", "EJPEG0215E: \u5bf9\u4e8e\u6a21\u578b\u7c7b\u578b {0}\uff0c\u4e0a\u4e0b\u6587\u5bf9\u8c61\u6807\u8bc6\u4e0d\u5f97\u4e3a null\u3002"
            }, {
                    "INSTANTIATE_0", "EJPEG0310E: \u65e0\u6cd5\u5b9e\u4f8b\u5316\u6620\u5c04 URL \u6a21\u578b\u3002DB \u4e2d\u4e0d\u5b58\u5728\u6839\u3002"
            }, {
                    "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: \u65e0\u6cd5\u521b\u5efa\u7c7b\u578b {0}\u3001\u65b9\u5f0f {1} \u548c\u4e0a\u4e0b\u6587 {2} \u7684\u5217\u8868\u6a21\u578b\u3002"
            }, {
                    "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: \u65e0\u6cd5\u521b\u5efa\u7c7b\u578b {0}\u3001\u65b9\u5f0f {1} \u548c\u4e0a\u4e0b\u6587 {2} \u7684\u6811\u6a21\u578b\u3002"
            }, {
                    "RETRIEVE_CHILDREN_0", "EJPEG0305E: \u65e0\u6cd5\u68c0\u7d22\u5230\u5b50\u4ee3\u3002"
            }, {
                    "LABEL_USED_1", "EJPEG0306E: \u7236\u4e0a\u4e0b\u6587\u7684\u53e6\u4e00\u4e2a\u5b50\u4e0a\u4e0b\u6587\u5df2\u5728\u4f7f\u7528\u6807\u7b7e {0}\u3002"
            }, {
                    "LABEL_USED2_1", "EJPEG0308E: \u6b64\u4e0a\u4e0b\u6587\u5df2\u5728\u4f7f\u7528\u6807\u7b7e {0}\u3002"
            }, {
                    "NO_CONTEXT_1", "EJPEG0309E: \u6807\u7b7e\u4e3a {0} \u7684\u4e0a\u4e0b\u6587\u4e0d\u5b58\u5728\u3002"
            }, {
                    "MODEL_NOT_FOUND_2", "EJPEG0320E: \u627e\u4e0d\u5230\u7528\u4e8e\u9875\u9762 {0} \u7684\u6a21\u578b\u3002\u521d\u59cb\u9875\u9762\u662f {1}\u3002"
            }, {
                    "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: \u65e0\u6cd5\u83b7\u53d6\u5168\u5c40\u6620\u5c04 URL \u6a21\u578b\u3002"
            }, {
                    "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: \u6620\u5c04 URL \u6a21\u578b\u5931\u6548\u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002"
            }, {
                    "REQUEST_NOT_FOUND_0", "EJPEG0321E: \u5728\u8fd0\u884c\u65f6\u4e0a\u4e0b\u6587\u4e2d\u627e\u4e0d\u5230\u8bf7\u6c42\u3002"
            }, {
                    "META_DATA_NAMES_1", "EJPEG0322E: \u6536\u96c6\u4e3a\u5c42 {0} \u805a\u96c6\u7684\u5143\u6570\u636e\u5bf9\u8c61\u7684\u540d\u79f0\u65f6\u53d1\u751f\u5f02\u5e38\u3002\u5c06\u8fd4\u56de\u4e00\u4e2a\u7a7a\u5217\u8868\u3002"
            }, {
                    "MODEL_NOTFOUND_1", "EJPEG0323E: \u627e\u4e0d\u5230\u7c7b\u578b {0} \u7684\u6a21\u578b\u3002"
            }, {
                    "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: \u5185\u5bb9\u6a21\u578b\u65e0\u6cd5\u4e3a\u7528\u6237 {0} \u63d0\u4f9b\u5168\u5c40\u64cd\u4f5c\u6a21\u578b\u3002"
            }, {
                    "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: \u7531\u4e8e\u8f93\u5165\u53c2\u6570\u5e76\u975e\u7c7b\u578b HttpServletRequest \u548c/\u6216 HttpServletResponse\uff0c\u56e0\u6b64\u6a21\u578b\u63d0\u4f9b\u7a0b\u5e8f\u65e0\u6cd5\u8fd4\u56de\u8bf7\u6c42\u6a21\u578b\u3002"
            }, {
                    "RETRIEVE_CONTEXT_0", "EJPEG0312E: \u65e0\u6cd5\u68c0\u7d22\u5230\u6620\u5c04 URL \u4e0a\u4e0b\u6587\u3002\u8bbf\u95ee DB \u671f\u95f4\u51fa\u9519\u3002"
            }, {
                    "RETRIEVE_OBJECT_0", "EJPEG0313E: \u65e0\u6cd5\u68c0\u7d22\u5230\u6307\u5b9a\u7ed9\u4e0a\u4e0b\u6587\u7684\u5bf9\u8c61\u3002"
            }, {
                    "CREATE_USER_MODEL_0", "EJPEG0314E: \u65e0\u6cd5\u521b\u5efa\u7528\u6237\u6a21\u578b\u3002\u8981\u5305\u542b\u7684\u6a21\u578b\u4e3a null\u3002"
            }, {
                    "UTILTREE_3", "EJPEG0210E: \u65e0\u6cd5\u5b9e\u4f8b\u5316\u7c7b\u578b {0} \u7684\u6811\u6a21\u578b\u3002\u6a21\u578b\u9694\u79bb\u65b9\u5f0f\u4e3a {1}\uff0c\u4e0a\u4e0b\u6587\u4e3a {2}\u3002"
            }, {
                    "UTILLIST_3", "EJPEG0209E: \u65e0\u6cd5\u5b9e\u4f8b\u5316\u7c7b\u578b {0} \u7684\u5217\u8868\u6a21\u578b\u3002\u6a21\u578b\u9694\u79bb\u65b9\u5f0f\u4e3a {1}\uff0c\u4e0a\u4e0b\u6587\u4e3a {2}\u3002"
            }, {
                    "UTILLOCT_2", "EJPEG0211E: \u65e0\u6cd5\u663e\u793a\u5bf9\u8c61\u7684\u6807\u9898\u6587\u672c\u3002\u5b83\u65e2\u4e0d\u63d0\u4f9b\u5ba2\u6237\u673a\u8bed\u8a00\u73af\u5883 {0} \u7684\u6807\u9898\uff0c\u4e5f\u4e0d\u63d0\u4f9b\u95e8\u6237\u7f51\u7ad9\u7f3a\u7701\u8bed\u8a00\u73af\u5883 {1} \u7684\u6807\u9898\u3002"
            }, {
                    "UTILLOCD_2", "EJPEG0212E: \u65e0\u6cd5\u663e\u793a\u5bf9\u8c61\u7684\u63cf\u8ff0\u6587\u672c\u3002\u5b83\u65e2\u4e0d\u63d0\u4f9b\u5ba2\u6237\u673a\u8bed\u8a00\u73af\u5883 {0} \u7684\u63cf\u8ff0\u6027\u6587\u672c\uff0c\u4e5f\u4e0d\u63d0\u4f9b\u95e8\u6237\u7f51\u7ad9\u7f3a\u7701\u8bed\u8a00\u73af\u5883 {1} \u7684\u63cf\u8ff0\u6027\u6587\u672c\u3002"
            }
    };
}
