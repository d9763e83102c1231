/*
 * Supplies Traditional Chinese text for the zh_TW locale under the same keys and message IDs as
 * the zh bundle, so a message keeps its ID whichever of the two locales is chosen. ResourceBundle
 * reads the table below through getContents and makes the zh bundle this one's parent. Each text
 * begins with its ID, ending in E for ERROR keys and W for WARNING keys, and uses braced
 * positional arguments.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * getBundle chooses this class ahead of the zh class for a zh_TW locale because its suffix matches
 * more of the locale. Both tables list the same keys, so a lookup here is answered from this
 * table. A key removed from this table would quietly resolve to the zh text through the parent
 * chain instead of failing.
 */
public class PortletAndPortletApplicationCommandMessages_zh_TW extends ListResourceBundle {
    /**
     * Hands back the static table itself, and the base class copies its rows into a lookup map the
     * first time any key is requested. A null key or value there raises NullPointerException. A
     * duplicated key keeps only one text.
     */
    public Object[][] getContents() {
        // The returned array must hold two-element rows whose first element is the key and whose
        // second is the message text.
        return resources;
    }

    /**
     * The placeholders match the key suffix, as in the zh table.
     * PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 places {1} before {0} and puts {2} last, so with
     * arguments a, b, c it reads b before a and ends with c.
     * PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1 ends with {0}, so whatever is passed as the first
     * argument closes the sentence. Keep IDs and placeholder numbers identical to the zh table
     * when editing text, because only the wording differs between the two tables.
     */
    private static final Object[][] resources = {
        {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: \u7121\u6cd5\u547c\u53eb\u559c\u597d\u8a2d\u5b9a\u9a57\u8b49\u5668\u3002"},
        {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: \u300c\u61c9\u7528\u7a0b\u5f0f\u63cf\u8ff0\u5b50\u300d{1} \u5fc5\u9808\u5728\u4f5c\u7528\u4e2d\uff0c\u624d\u80fd\u57f7\u884c\u6307\u4ee4 {0}\u3002"},
        {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: \u4f7f\u7528\u8005 {0} \u672a\u7372\u6388\u6b0a\uff0c\u7121\u6cd5\u57f7\u884c\u6307\u4ee4 {1}\u3002"},
        {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: \u7576\u4f7f\u7528\u8005 {0} \u57f7\u884c\u6307\u4ee4 {1} \u6642\uff0c\u767c\u751f\u4e26\u884c\u4fee\u6539\u932f\u8aa4\u3002"},
        {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: \u4e0d\u5bb9\u8a31\u4f7f\u7528 WAR \u6a94\u6848 {1} \u66f4\u65b0\u9810\u5148\u4f48\u7f72\u7684 EAR \u6a94\u6848 {0}\u3002\u6307\u4ee4 {2} \u767c\u751f\u932f\u8aa4\u3002"},
        {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: \u4e0d\u5bb9\u8a31\u4f7f\u7528\u9810\u5148\u4f48\u7f72\u7684 EAR \u6a94\u6848 {1} \u66f4\u65b0\u5df2\u90e8\u7f72\u7684 WAR \u6a94\u6848 {0}\u3002\u6307\u4ee4 {2} \u767c\u751f\u932f\u8aa4\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: \u8cc7\u6599\u5eab\u5b58\u53d6\u5931\u6557\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u8cc7\u6599\u5eab\u5b58\u53d6\u5931\u6557\u3002"},
        {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: \u7576\u4f7f\u7528\u8005 {0} \u57f7\u884c\u6307\u4ee4 {1} \u6642\uff0c\u8cc7\u6599\u5eab\u5b58\u53d6\u5931\u6557\u3002"},
        {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: \u8a9e\u8a00\u74b0\u5883 {0} \u672a\u53d7\u61c9\u7528\u7a0b\u5f0f {1} \u652f\u63f4\uff0c\u56e0\u6b64\u7121\u6cd5\u8a2d\u5b9a\u70ba\u9810\u8a2d\u7684\u8a9e\u8a00\u74b0\u5883\u3002"},
        {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: \u6307\u4ee4 {0} \u7121\u6cd5\u5957\u7528\u65bc\u9019\u500b\u7269\u4ef6\u3002"},
        {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: \u5c0d\u57f7\u884c\u6307\u4ee4 {0} \u63d0\u4f9b\u7684\u63cf\u8ff0\u5b50\u985e\u578b\u7121\u6548\u3002"},
        {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Portlet {0} \u5617\u8a66\u64f7\u53d6\u5176\u70ba\u6a19\u6e96\u985e\u578b\u8207\u5426\u7684\u8cc7\u8a0a\u6642\u767c\u751f\u932f\u8aa4\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: \u9019\u500b\u65b9\u6cd5\u53ea\u9069\u7528\u65bc\u975e\u5177\u9ad4 Portlet \u61c9\u7528\u7a0b\u5f0f\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: \u9019\u500b\u65b9\u6cd5\u53ea\u9069\u7528\u65bc\u5177\u9ad4 Portlet \u61c9\u7528\u7a0b\u5f0f\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: \u9019\u500b\u65b9\u6cd5\u53ea\u9069\u7528\u65bc\u5177\u9ad4 Portlet\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: \u65b9\u6cd5 {0} \u53ea\u9069\u7528\u65bc Portlet\u3002"},
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: \u65b9\u6cd5 {0} \u53ea\u9069\u7528\u65bc Servlet\u3002"},
        {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: \u6307\u4ee4 {0} \u7684\u57f7\u884c\u5931\u6557\u3002\u907a\u6f0f\u4e86\u4e00\u6216\u6578\u500b\u53c3\u6578\u3002"},
        {"PPAC_MODEL_ERROR_2", "EJPPD0021E: \u7576\u4f7f\u7528\u8005 {0} \u57f7\u884c\u6307\u4ee4 {1} \u6642\uff0c\u767c\u751f\u300c\u6a21\u578b\u300d\u932f\u8aa4\u3002"},
        {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u7121\u6cd5\u53d6\u5f97 Portlet \u61c9\u7528\u7a0b\u5f0f\u63cf\u8ff0\u5b50\u3002"},
        {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u7121\u6cd5\u53d6\u5f97\u63cf\u8ff0\u5b50\u3002"},
        {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u7121\u6cd5\u53d6\u5f97 Portlet \u63cf\u8ff0\u5b50\u3002"},
        {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u7121\u6cd5\u53d6\u5f97 Servlet \u63cf\u8ff0\u5b50\u3002"},
        {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: \u57f7\u884c\u6307\u4ee4 {0} \u6642\uff0c\u7121\u6cd5\u53d6\u5f97\u8f49\u63db\u61c9\u7528\u7a0b\u5f0f\u63cf\u8ff0\u5b50\u3002"},
        {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portlet {0} \u5df2\u5b58\u5728\u65bc Portlet \u61c9\u7528\u7a0b\u5f0f\u3002"},
        {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: \u6307\u4ee4 {0} \u5df2\u4e0d\u518d\u652f\u63f4\u4f7f\u7528\u65bc\u5177\u9ad4 Portlet \u61c9\u7528\u7a0b\u5f0f\u3002"},
        {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: \u7576\u4f7f\u7528\u8005 {0} \u57f7\u884c\u6307\u4ee4 {1} \u6642\uff0cPortlet \u61c9\u7528\u7ba1\u7406\u7a0b\u5f0f\u5931\u6557\u3002"},
        {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: \u559c\u597d\u8a2d\u5b9a\u9a57\u8b49\u5668\u62d2\u7d55\u4e0b\u5217\u559c\u597d\u8a2d\u5b9a\u7684\u503c\uff1a{0}"},
        {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: \u5f9e AC \u4e2d\u79fb\u9664 Portlet {0} \u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002"},
        {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: \u300cWeb \u6a21\u7d44\u63cf\u8ff0\u5b50\u300d{1} \u5fc5\u9808\u5728\u4f5c\u7528\u4e2d\uff0c\u624d\u80fd\u57f7\u884c\u6307\u4ee4 {0}\u3002"},
    };
}
