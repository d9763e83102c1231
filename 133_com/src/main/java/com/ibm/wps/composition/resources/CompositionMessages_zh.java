/*
 * Supplies the simplified Chinese texts for the composition component's error and warning
 * messages, which are looked up by key through java.util.ResourceBundle. ResourceBundle.getBundle
 * picks this class for a locale whose language is zh and creates it with the public no-argument
 * constructor. On the first key lookup, ListResourceBundle calls getContents once and builds its
 * key map from the returned pairs. Each text starts with its EJPEF message code, and its {n}
 * placeholders are filled in by whichever caller formats the text.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Because the class name carries only the language suffix zh, it is also the parent bundle that a
 * zh_CN or zh_TW lookup falls back to for any key the more specific bundle lacks.
 */
public class CompositionMessages_zh extends ListResourceBundle
{

    /**
     * Each row is a pair of key and text, and the trailing digit of every key equals the number of
     * {n} placeholders in its text. For example, CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} to
     * {3}, and CANNOT_FIND_CURRENT_SELECTION_0 uses none. Neither a key nor a text may be null,
     * since ListResourceBundle rejects a null entry when it builds its map. All 24 message codes
     * end in E except the one for CANNOT_DETERMINE_JSR168_COMPLIANCE_1, which ends in W.
     */
    private static final Object[][] resources = {
        {
            "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: \u65E0\u6CD5\u5C06 portlet {0} \u7684 portlet \u65B9\u5F0F\u66F4\u6539\u4E3A {1}\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: \u65E0\u6CD5\u5C06 portlet {0} \u7684\u7A97\u53E3\u72B6\u6001\u66F4\u6539\u4E3A {1}\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u5BFC\u822A\u8282\u70B9 {0} \u7684\u6269\u5C55\u72B6\u6001\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u5BFC\u822A\u7EA7\u522B {0} \u7684\u53EF\u89C6\u9875\u9762\u9009\u9879\u5361\u66F4\u6539\u4E3A\u7D22\u5F15 {1} \u548C\u53EF\u89C6\u9009\u9879\u5361\u5927\u5C0F {2} \u7684 URL\u3002\u539F\u56E0\uff1A{3}"
        }, {
            "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: \u65E0\u6CD5\u521B\u5EFA\u5C06 portlet {0} \u7684 portlet \u65B9\u5F0F\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u9009\u62E9\u66F4\u6539\u4E3A {0} \u7684 URL\u3002\u539F\u56E0\uff1A{1}"
        }, {
            "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: \u65E0\u6CD5\u521B\u5EFA\u5C06 portlet {0} \u7684\u7A97\u53E3\u72B6\u6001\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: \u65E0\u6CD5\u786E\u5B9A\u5177\u6709\u6807\u8BC6 {0} \u7684 portlet \u662F\u5426\u9075\u4ECE JSR168\u3002"
        }, {
            "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: \u6CA1\u6709\u53EF\u7528\u7684\u5F53\u524D\u9009\u62E9\u3002"
        }, {
            "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: portlet \u4FDD\u6301\u5668\u65E0\u6CD5\u5305\u542B\u5177\u6709\u6807\u8BC6 {0} \u7684 portlet \u7684\u6807\u9898\u3002\u539F\u56E0\uff1A{1}\u3002"
        }, {
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: \u65E0\u6CD5\u88C5\u5165\u6240\u6709\u5141\u8BB8\u7684 portlet\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "CANNOT_LOAD_PAGE_2", "EJPEF0001E: \u65E0\u6CD5\u88C5\u5165\u5177\u6709\u5BF9\u8C61\u6807\u8BC6 {0} \u7684\u9875\u9762\u3002\u539F\u56E0\uff1A{1}\u3002"
        }, {
            "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: \u7EC4\u4EF6\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: \u6392\u7248\u56FE\u4E2D\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: \u63A7\u4EF6\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: \u88C5\u5165\u9875\u9762\u65F6\uff0C\u65E0\u6CD5\u627E\u5230\u6240\u6709 portlet\u3002"
        }, {
            "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: \u6C47\u7F16\u5177\u6709\u5BF9\u8C61\u6807\u8BC6 {0} \u7684\u9875\u9762\u65F6\u53D1\u751F\u9519\u8BEF\u3002\u539F\u56E0\uff1A{1}\u3002"
        }, {
            "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: \u521D\u59CB\u5316\u5177\u6709\u5BF9\u8C61\u6807\u8BC6 {0} \u7684\u7EC4\u4EF6\u65F6\u53D1\u751F\u9519\u8BEF\u3002\u539F\u56E0\uff1A{1}\u3002"
        }, {
            "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: \u786E\u5B9A\u5177\u6709\u6807\u8BB0 {0} \u7684\u5185\u5BB9\u6A21\u578B\u4E2D\u7684\u53EF\u9009\u5185\u5BB9\u65F6\u53D1\u751F\u9519\u8BEF\u3002\u539F\u56E0\uff1A{1}\u3002"
        }, {
            "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: \u56FE\u50CF\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "MENU_TREE_0", "EJPEF0012E: \u8C03\u7528 portlet \u83DC\u5355\u6811\u671F\u95F4\u51FA\u9519\u3002"
        }, {
            "NODE_FACTORY_0", "EJPEF0013E: \u8282\u70B9\u5DE5\u5382\u4E2D\u7684\u9519\u8BEF\u3002"
        }, {
            "PAC_NO_ACCESS_1", "EJPEF0005E: \u65E0\u6CD5\u8BBF\u95EE\u8BB8\u53EF\u6743\u8BBF\u95EE\u63A7\u5236\u3002\u539F\u56E0\uff1A{0}\u3002"
        }, {
            "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: \u83B7\u53D6 portlet \u8282\u70B9\u65F6\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uff1A{0}\u3002"
        }
    };

    /**
     * Kept public and argument-free because ResourceBundle.getBundle creates the bundle
     * reflectively through this constructor. Nothing is initialized here because the table is
     * static.
     */
    public CompositionMessages_zh()
    {
    }

    /**
     * Called by ListResourceBundle rather than by application code. It returns the same static
     * table on every call, so the bundle's contents are fixed once the class is loaded.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
