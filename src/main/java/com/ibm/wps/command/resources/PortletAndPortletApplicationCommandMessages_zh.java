/*
 * Supplies Chinese-locale text for portlet and portlet-application command messages as a
 * ListResourceBundle keyed by constant names. java.util.ResourceBundle calls getContents, which
 * hands back the static key/value table below, and the base class builds its lookup map from that
 * table on first use, so nothing is computed per lookup. Each value starts with a message ID whose
 * last letter, E or W, agrees with the ERROR or WARNING in its key. Braced numbers in the text
 * mark positional arguments supplied when the message is formatted.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a zh locale through the _zh name suffix. For zh_TW
 * it serves as the parent bundle, so a key absent from the zh_TW table is looked up here next. A
 * key absent here falls back to a less specific bundle only if one is present, and otherwise
 * getString throws MissingResourceException.
 */
public class PortletAndPortletApplicationCommandMessages_zh extends ListResourceBundle {
    /**
     * Returns the same shared array on every call rather than a copy. The base class reads it once
     * into its lookup table. A null key or value there raises NullPointerException, and a key
     * listed twice leaves only one of its texts reachable.
     */
    public Object[][] getContents() {
        // Each inner array must keep the two-element {key, text} shape, because the base class
        // reads element 0 as the key and element 1 as the value.
        return resources;
    }

    /**
     * The digit ending each key gives the count of placeholders its text uses: _ERROR_0 and
     * _WARNING_0 entries use none, _1 uses {0}, _2 uses {0} and {1}, and _3 uses {0} to {2}.
     * Placeholders bind by number, not by where they appear. In
     * PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 the text shows {1} before {0}, so the second argument
     * is printed first. Rows are sorted by key rather than by message ID, and that order has no
     * effect on lookup.
     */
    private static final Object[][] resources = {
        {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: \u65e0\u6cd5\u8c03\u7528\u9996\u9009\u9879\u9a8c\u8bc1\u5668\u3002"},
        {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: \u5e94\u7528\u7a0b\u5e8f\u63cf\u8ff0\u7b26 {1} \u5fc5\u987b\u662f\u6d3b\u52a8\u7684\u4ee5\u6267\u884c\u547d\u4ee4 {0}\u3002"},
        {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: \u672a\u6388\u6743\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1}\u3002"},
        {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: \u5f53\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1} \u65f6\uff0c\u53d1\u751f\u5e76\u53d1\u4fee\u6539\u9519\u8bef\u3002"},
        {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: \u4e0d\u5141\u8bb8\u7528 WAR \u6587\u4ef6 {1} \u66f4\u65b0\u9884\u90e8\u7f72\u7684 EAR \u6587\u4ef6 {0}\u3002\u8be5\u9519\u8bef\u5728\u547d\u4ee4 {2} \u4e2d\u53d1\u751f\u3002"},
        {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: \u4e0d\u5141\u8bb8\u7528\u9884\u90e8\u7f72\u7684 EAR \u6587\u4ef6 {1} \u66f4\u65b0\u5df2\u90e8\u7f72\u7684 WAR \u6587\u4ef6 {0}\u3002\u8be5\u9519\u8bef\u5728\u547d\u4ee4 {2} \u4e2d\u53d1\u751f\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: \u6570\u636e\u5e93\u8bbf\u95ee\u5931\u8d25\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u6570\u636e\u5e93\u8bbf\u95ee\u5931\u8d25\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: \u5f53\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1} \u65f6\uff0c\u6570\u636e\u5e93\u8bbf\u95ee\u5931\u8d25\u3002"},
        {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: \u5e94\u7528\u7a0b\u5e8f {1} \u4e0d\u652f\u6301\u8bed\u8a00\u73af\u5883 {0}\uff0c\u56e0\u6b64\u4e0d\u80fd\u5c06\u8be5\u8bed\u8a00\u73af\u5883\u8bbe\u7f6e\u4e3a\u7f3a\u7701\u8bed\u8a00\u73af\u5883\u3002"},
        {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: \u65e0\u6cd5\u5e94\u7528\u547d\u4ee4 {0} \u5230\u6b64\u5bf9\u8c61\u3002"},
        {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: \u63d0\u4f9b\u4e86\u65e0\u6548\u63cf\u8ff0\u7b26\u7c7b\u578b\u6765\u6267\u884c\u547d\u4ee4 {0}\u3002"},
        {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: \u5f53 portlet {0} \u5c1d\u8bd5\u68c0\u7d22\u5b83\u662f\u5426\u662f\u6807\u51c6\u7c7b\u578b\u7684\u4fe1\u606f\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: \u6b64\u65b9\u6cd5\u4ec5\u5141\u8bb8\u7528\u4e8e\u975e\u5177\u4f53 portlet \u5e94\u7528\u7a0b\u5e8f\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: \u6b64\u65b9\u6cd5\u4ec5\u5141\u8bb8\u7528\u4e8e\u5177\u4f53 portlet \u5e94\u7528\u7a0b\u5e8f\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: \u6b64\u65b9\u6cd5\u4ec5\u5141\u8bb8\u7528\u4e8e\u5177\u4f53 portlet\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: \u65b9\u6cd5 {0} \u4ec5\u5141\u8bb8\u7528\u4e8e portlet\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: \u65b9\u6cd5 {0} \u4ec5\u5141\u8bb8\u7528\u4e8e servlet\u3002"},
        {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: \u6267\u884c\u547d\u4ee4 {0} \u5931\u8d25\u3002\u7f3a\u5c11\u4e00\u4e2a\u6216\u591a\u4e2a\u53c2\u6570\u3002"},
        {"PPAC_MODEL_ERROR_2", "EJPPD0021E: \u5f53\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1} \u65f6\uff0c\u53d1\u751f\u6a21\u578b\u9519\u8bef\u3002"},
        {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u65e0\u6cd5\u83b7\u53d6 portlet \u5e94\u7528\u7a0b\u5e8f\u63cf\u8ff0\u7b26\u3002"},
        {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u65e0\u6cd5\u83b7\u53d6\u63cf\u8ff0\u7b26\u3002"},
        {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u65e0\u6cd5\u83b7\u53d6 portlet \u63cf\u8ff0\u7b26\u3002"},
        {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u65e0\u6cd5\u83b7\u53d6 servlet \u63cf\u8ff0\u7b26\u3002"},
        {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: \u5f53\u6267\u884c\u547d\u4ee4 {0} \u65f6\uff0c\u65e0\u6cd5\u83b7\u53d6\u8f6c\u6362\u5e94\u7528\u7a0b\u5e8f\u63cf\u8ff0\u7b26\u3002"},
        {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: portlet \u5e94\u7528\u7a0b\u5e8f\u4e2d\u5df2\u5b58\u5728 portlet {0}\u3002"},
        {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: \u5177\u4f53 portlet \u5e94\u7528\u7a0b\u5e8f\u4e0d\u518d\u652f\u6301\u547d\u4ee4 {0}\u3002"},
        {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: \u5f53\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1} \u65f6\uff0cportlet \u5e94\u7528\u7a0b\u5e8f\u7ba1\u7406\u5668\u5931\u8d25\u3002"},
        {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: \u9996\u9009\u9879\u9a8c\u8bc1\u5668\u62d2\u7edd\u4e86\u4ee5\u4e0b\u9996\u9009\u9879 {0} \u7684\u503c"},
        {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: \u5f53\u4ece AC \u9664\u53bb portlet {0} \u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Web \u6a21\u5757\u63cf\u8ff0\u7b26 {1} \u5fc5\u987b\u662f\u6d3b\u52a8\u7684\u4ee5\u6267\u884c\u547d\u4ee4 {0}\u3002"},
    };
}
