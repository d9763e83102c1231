/*
 * Supplies the Chinese-locale texts for the engine's error, warning and information messages as a
 * fixed table of key and text pairs. ResourceBundle.getBundle finds the class through the _zh
 * suffix on its base name and builds it with the public no-argument constructor. The
 * ListResourceBundle base class then reads the table from getContents when a key is first
 * requested and answers later lookups from its own map. Keys not present here are looked up in the
 * parent bundle chain. Each text begins with an EJPEJ message identifier and may carry numbered
 * slots that callers fill in.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, and lookup, caching and parent fallback all
 * come from ListResourceBundle. To add a message, add one key and text pair to the table and use
 * the same key in the other locale bundles of this base name. A key missing here falls back to the
 * parent bundle, and a key missing from the whole chain makes getString throw
 * MissingResourceException. Because the table is static and final, every instance of this class
 * shares the same rows.
 */
public class EngineMessages_zh extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates locale bundles by reflection, so this constructor must stay
     * public and take no arguments. If it were removed in favour of one with parameters, or made
     * non-public, the lookup could not instantiate this class. It does no work because the static
     * table is already built when the class is initialised, before any instance exists.
     */
    public EngineMessages_zh()
    {
    }

    /**
     * ListResourceBundle calls this when it first loads its lookup map and copies every pair into
     * that map, so later getString or getObject calls read the map rather than this array. A null
     * key or null value in any row makes that loading throw NullPointerException. Each row must be
     * a two-element array, with the key at index 0 and the value at index 1. If a key appeared in
     * two rows, the map would keep only one of the two texts, so keys must stay distinct.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, so every call returns the same object and the base
        // class sees exactly the rows declared below. The text in each row is the value, returned
        // unformatted; slot substitution happens only when a caller formats it.
        return resources;
    }

    /**
     * Each row pairs a key with a Chinese message text written as Unicode escapes. In every row of
     * this table the digit at the end of the key equals the number of distinct slots in its text:
     * ERROR_ITEM_3 uses {0}, {1} and {2}, while ERROR_CALLERS_SUBJECT_0 has none. Slot order
     * inside a text may differ from argument order: ERROR_KEY_NOT_FOUND_2 places {1} before {0},
     * so the argument index decides where each value lands. The slots use java.text.MessageFormat
     * style, where a literal apostrophe or brace in a new text needs quoting. The rows are sorted
     * by key, which does not affect lookup.
     */
    private static final Object resources[][] = {
        {"ERROR_ACTION_DISPATCHER_2",
            "EJPEJ0022E: \u65e0\u6cd5\u8c03\u7528\u4ee5\u4e0b portlet \u5b9e\u4f8b\uff1a{0} : {1}"},
        {"ERROR_CALLERS_SUBJECT_0",
            "EJPEJ0082E: \u65e0\u6cd5\u83b7\u53d6\u8c03\u7528\u8005\u7684\u4e3b\u9898\u3002"},
        {"ERROR_CHILD_RENDER_0",
            "EJPEJ0052E: \u65e0\u6cd5\u5448\u73b0\u5b50\u4ee3\u3002"},
        {"ERROR_COMMAND_EXCEPTION_0",
            "EJPEJ0001E: \u53d1\u751f\u547d\u4ee4\u5f02\u5e38\u3002"},
        {"ERROR_COMPLETE_COMMAND_0",
            "EJPEJ0041E: \u65e0\u6cd5\u5b8c\u6210\u8be5\u547d\u4ee4\u3002"},
        {"ERROR_COMPOSITION_ID_1",
            "EJPEJ0043E: \u627e\u4e0d\u5230\u6392\u7248\uff1a\u627e\u4e0d\u5230\u5bf9\u8c61\u6807\u8bc6\u4e3a {0} \u7684\u7ec4\u4ef6\u3002"},
        {"ERROR_COMPOSITION_TREE_0",
            "EJPEJ0053E: \u65e0\u6cd5\u5448\u73b0\u6392\u7248\u6811\u3002"},
        {"ERROR_CONTAINER_OPERATION_2",
            "EJPEJ0023E: portlet \u5b9e\u4f8b {0} \u7684 PortletContainer \u64cd\u4f5c\u671f\u95f4\u51fa\u9519\uff1a{1}"},
        {"ERROR_CONTEXTKEY_0",
            "EJPEJ0051E: \u672a\u6307\u5b9a contextKey \u53c2\u6570\u3002"},
        {"ERROR_CREATEURL_EXECUTION_0",
            "EJPEJ0013E: \u6267\u884c CreateUrlCommand \u5931\u8d25\u3002"},
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0",
            "EJPEJ0008E: \u627e\u4e0d\u5230\u521b\u5efa\u9875\u9762\u6807\u8bc6\u3002"},
        {"ERROR_CREATE_URL_0",
            "EJPEJ0002E: \u6267\u884c CreateUrlCommand \u65f6\u51fa\u9519\u3002"},
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0",
            "EJPEJ0006E: \u627e\u4e0d\u5230\u5f53\u524d\u9875\u9762\u3002"},
        {"ERROR_DATA_BACKEND_EXCEPTION_0",
            "EJPEJ0063E: \u53d1\u751f DataBackendException\u3002"},
        {
            "ERROR_DESERIALIZE_COMPNODE_0",
            "EJPEJ0017E: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u5e03\u5c40\u8282\u70b9\u6807\u8bc6\u3002"},
        {
            "ERROR_DESERIALIZE_CONTNODE_0",
            "EJPEJ0016E: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u5185\u5bb9\u8282\u70b9\u6807\u8bc6\u3002"},
        {
            "ERROR_DESERIALIZE_NAVNODE_0",
            "EJPEJ0015E: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u5bfc\u822a\u8282\u70b9\u6807\u8bc6\u3002"},
        {"ERROR_DESERIALIZE_ROOT_0",
            "EJPEJ0014E: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u6839\u6807\u8bc6\u3002"},
        {"ERROR_FIRE_WINDOW_EVENT_1",
            "EJPEJ0045E: \u65e0\u6cd5\u5f15\u53d1\u7a97\u53e3\u4e8b\u4ef6 {0}\u3002"},
        {"ERROR_IF_TAG_0",
            "EJPEJ0024E: IfTag/UnlessTag\uff1a\u53d1\u751f\u4e86\u610f\u5916\u5f02\u5e38\u3002"},
        {"ERROR_IMAGE_LOCATED_0",
            "EJPEJ0059E: \u627e\u4e0d\u5230\u56fe\u50cf\u3002"},
        {"ERROR_INVALID_ARGUMENT_1",
            "EJPEJ0020E: \u672a\u6307\u5b9a\u9700\u8981\u7684\u53c2\u6570\u3002\u53c2\u6570 = {0}"},
        {
            "ERROR_INVALID_URL_0",
            "EJPEJ0018E: \u7ed9\u5b9a\u7684 URL \u5177\u6709\u65e0\u6548\u683c\u5f0f\u6216\u53c2\u6570\u3002"},
        {
            "ERROR_INVALID_URL_STATE_CHANGE_0",
            "EJPEJ0019E: \u7ed9\u5b9a\u7684 URL \u5305\u542b\u65e0\u6548\u7684\u5df2\u8bf7\u6c42\u7684\u72b6\u6001\u66f4\u6539\u3002"},
        {"ERROR_ITEM_3",
            "EJPEJ0060E: {0} \u5fc5\u987b\u5927\u4e8e\u7b49\u4e8e {1} \u5e76\u4e14\u5c0f\u4e8e\u7b49\u4e8e {2}\u3002"},
        {
            "ERROR_JAAS_LOGIN_FAILED_1",
            "EJPEJ0084E: \u7528\u6237 {0} \u767b\u5f55 JAAS \u5931\u8d25\u3002"},
        {
            "ERROR_KEY_NOT_FOUND_2",
            "EJPEJ0076E: \u65e0\u6cd5\u5728\u675f {1} \u4e2d\u627e\u5230\u952e {0}\u3002"},
        {"ERROR_MAXNUMBER_0",
            "EJPEJ0032E: \u5ffd\u7565\u4e86\u5c0f\u4e8e 1 \u7684 MaxNumber\u3002"},
        {"ERROR_MRE_EXCEPTION_0",
            "EJPEJ0080E: \u53d1\u751f MissingResourceException\u3002"},
        {"ERROR_NAVIGATION_NODE_0",
            "EJPEJ0039E: \u65e0\u6cd5\u89e3\u6790\u5bfc\u822a\u8282\u70b9\u6307\u5357\u3002\u53d6\u6d88\u547d\u4ee4\u6267\u884c\u3002"},
        {"ERROR_NOT_ACCESS_CLASS_PCH_0",
            "EJPEJ0073E: \u65e0\u6cd5\u8bbf\u95ee\u7c7b PumaControllerHTML\u3002"},
        {
            "ERROR_NOT_AUTHENTICATE_USER_1",
            "EJPEJ0081E: \u65e0\u6cd5\u8ba4\u8bc1\u7528\u6237 {0}\u3002"},
        {"ERROR_NOT_CREATE_URL_0",
            "EJPEJ0077E: \u627e\u4e0d\u5230 RunData\u3002\u65e0\u6cd5\u521b\u5efa URL\u3002"},
        {"ERROR_NOT_FOUND_PCH_0",
            "EJPEJ0075E: \u627e\u4e0d\u5230 CLASS PumaControllerHTML\u3002"},
        {"ERROR_NOT_INSTANTIATE_PCH_0",
            "EJPEJ0074E: \u65e0\u6cd5\u5b9e\u4f8b\u5316 PumaControllerHTML \u5b9e\u4f8b\u3002"},
        {"ERROR_NOT_READ_PROPARTIES_0",
            "EJPEJ0072E: \u65e0\u6cd5\u8bfb\u53d6\u5c5e\u6027\u6587\u4ef6\u3002"},
        {"ERROR_NOT_VALID_BY_1",
            "EJPEJ0033E: By \u662f\u4e2a\u65e0\u6548\u6570\u5b57\uff1a{0}"},
        {
            "ERROR_NOT_VALID_MAXNUMBER_0",
            "EJPEJ0031E: MaxNumber \u662f\u4e2a\u65e0\u6548\u6570\u5b57\u3002"},
        {
            "ERROR_NOT_VALID_STARTLEVEL_0",
            "EJPEJ0026E: StartLevel \u662f\u4e2a\u65e0\u6548\u6570\u5b57\u3002"},
        {"ERROR_NOT_VALID_STOPLEVEL_0",
            "EJPEJ0028E: StopLevel \u662f\u4e2a\u65e0\u6548\u6570\u5b57\u3002"},
        {
            "ERROR_NO_PROP_FILE_FOUND_1",
            "EJPEJ0079E: \u65e0\u6cd5\u88c5\u5165\u56de\u8c03\u5934\u5c5e\u6027\u6587\u4ef6\u3002\u627e\u4e0d\u5230 propfile {0}\u3002"},
        {
            "ERROR_NUMERIC_PARAM_1",
            "EJPEJ0061E: {0} \u5fc5\u987b\u662f\u6570\u5b57\u3002"},
        {
            "ERROR_OBJECT_INACTIVE_1",
            "EJPEJ0035E: UpdateTrigger \u65e0\u6cd5\u542f\u52a8\u76d1\u89c6\u5668\uff0c\u8fd9\u662f\u56e0\u4e3a\u5bf9\u8c61\u4e0d\u6d3b\u52a8\uff1a{0}"},
        {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: \u65e0\u6cd5\u67e5\u770b\u8bbf\u95ee\u6743\u3002"},
        {"ERROR_PAGELAUNCHERSERVICE_0",
            "EJPEJ0087E: \u8c03\u7528 PageLauncher \u671f\u95f4\u51fa\u9519\u3002"},
        {
            "ERROR_PAGE_ID_NOT_FOUND_0",
            "EJPEJ0007E: \u627e\u4e0d\u5230\u5f53\u524d\u9875\u9762\u6807\u8bc6\u3002"},
        {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: \u627e\u4e0d\u5230\u9875\u9762\u3002"},
        {"ERROR_PARENT_0",
            "EJPEJ0062E: \u7236\u4ee3\u4e0d\u662f PopupMenuItemTag\u3002"},
        {"ERROR_PATTERN_STYLE_0",
            "EJPEJ0055E: \u5df2\u9009\u62e9\u6a21\u5f0f\u6837\u5f0f\uff0c\u4f46\u662f\u672a\u6307\u5b9a\u6a21\u5f0f\u3002"},
        {"ERROR_PD_NOT_FOUND_0",
            "EJPEJ0049E: \u627e\u4e0d\u5230 PortletDescriptor\u3002"},
        {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",
            "EJPEJ0088E: \u8c03\u7528 PendingTasksInformationAccessor \u671f\u95f4\u51fa\u9519\u3002"},
        {"ERROR_PID_1",
            "EJPEJ0078E: \u65e0\u6cd5\u83b7\u53d6 PID= {0} \u7684\u5177\u4f53 portlet\u3002"},
        {
            "ERROR_PID_NOT_FOUND_1",
            "EJPEJ0085E: \u627e\u4e0d\u5230\u6807\u8bc6\u4e3a {0} \u7684 PortletDescriptor\u3002"},
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",
            "EJPEJ0094E: portlet \u65e0\u6cd5\u6dfb\u52a0\u5230\u6807\u8bc6\u4e3a {0} \u7684\u5bb9\u5668"},
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",
            "EJPEJ0095E: portlet \u65e0\u6cd5\u79fb\u52a8\u5230\u6807\u8bc6\u4e3a {0} \u5e03\u5c40\u8282\u70b9"},
        {"ERROR_PORTLET_INACTIVE_0",
            "EJPEJ0065E: portlet \u8bbe\u7f6e\u6210\u4e0d\u6d3b\u52a8\u3002"},
        {"ERROR_PORTLET_MODE_CHANGE_0",
            "EJPEJ0021E: \u66f4\u6539\u8bf7\u6c42\u7684 portlet \u65b9\u5f0f\u5931\u8d25\u3002"},
        {"ERROR_PORTLET_MODE_TAG_0",
            "EJPEJ0064E: \u5904\u7406 portlet \u65b9\u5f0f\u6807\u8bb0\u65f6\u53d1\u751f\u4e86\u610f\u5916\u5f02\u5e38\u3002"},
        {"ERROR_PORTLET_RENDER_0",
            "EJPEJ0066E: \u65e0\u6cd5\u5448\u73b0 portlet\u3002"},
        {"ERROR_REFERENCE_COMPONENT_0",
            "EJPEJ0040E: \u65e0\u6cd5\u786e\u5b9a\u5f15\u7528\u7ec4\u4ef6\u3002\u7ee7\u7eed\u547d\u4ee4\u6267\u884c\u3002"},
        {"ERROR_REQUEST_PROCESSING_0",
            "EJPEJ0070E: \u5904\u7406\u8bf7\u6c42\u65f6\u53d1\u751f\u5f02\u5e38\u3002"},
        {"ERROR_RETRIEVE_USER_0",
            "EJPEJ0083E: \u65e0\u6cd5\u68c0\u7d22\u7528\u6237 DN\u3002"},
        {"ERROR_RUNLEVEL_1",
            "EJPEJ0042E: \u53d1\u751f\u5f02\u5e38 {0}\u3002"},
        {"ERROR_SET_VIRTUAL_PORTAL_2",
            "EJPEJ0097E: \u5728\u8bf7\u6c42 {1} \u671f\u95f4\uff0c\u865a\u62df\u95e8\u6237\u7f51\u7ad9\u6807\u8bc6\uff08\u5bf9\u8c61\u6807\u8bc6\uff09{0} \u4e0d\u80fd\u5b58\u50a8\u5728 threadlocal \u53d8\u91cf\u4e2d\u3002"},
        {
            "ERROR_SID_NOT_FOUND_1",
            "EJPEJ0086E: \u627e\u4e0d\u5230\u6807\u8bc6\u4e3a {0} \u7684 ServletDescriptor\u3002"},
        {
            "ERROR_STARTLEVEL_0",
            "EJPEJ0027E: \u5ffd\u7565\u4e86\u5c0f\u4e8e 1 \u7684 StartLevel\u3002"},
        {"ERROR_STOPLEVEL_0",
            "EJPEJ0029E: \u5ffd\u7565\u4e86\u5c0f\u4e8e 1 \u7684 StopLevel\u3002"},
        {
            "ERROR_TERMINATING_MONITOR_FOR_1",
            "EJPEJ0037E: {0} \u7684 UpdateTrigger \u7ec8\u6b62\u76d1\u63a7\u5668"},
        {"ERROR_TEXTTAG_0",
            "EJPEJ0067E: \u7236\u4ee3\u4e0d\u662f TextTag\u3002"},
        {"ERROR_UNEXPECTED_EXCEPTION_0",
            "EJPEJ0004E: \u53d1\u751f\u4e86\u610f\u5916\u5f02\u5e38\u3002"},
        {"ERROR_UNEXPECTED_RETURN_CODE_1",
            "EJPEJ0068E: \u6765\u81ea\u65b9\u6cd5\u7684\u610f\u5916\u8fd4\u56de\u7801 {0}\u3002"},
        {
            "ERROR_UNKNOWN_PARAMETER_2",
            "EJPEJ0058E: \u5c5e\u6027 {1}\u7684\u53c2\u6570 {0} \u672a\u77e5\u3002"},
        {"ERROR_UPDATE_URL_0",
            "EJPEJ0003E: \u5c06\u67e5\u8be2\u6570\u636e\u6dfb\u52a0\u5230 URL \u65f6\u51fa\u9519\u3002"},
        {
            "ERROR_UPT_STOPPING_MONITOR_0",
            "EJPEJ0038E: UpdateTimer \u6b63\u5728\u505c\u6b62\u76d1\u89c6\u5668\uff1a"},
        {
            "ERROR_URL_PARSING_1",
            "EJPEJ0069E: URL \u6b63\u5728\u89e3\u6790\u95ee\u9898\uff0cURL= {0}\u3002"},
        {"ERROR_VIRTUAL_PORTAL_URL_3",
            "EJPEJ0098E: \u5df2\u901a\u8fc7\u4e3b\u673a\u540d\uff08{1}\uff09\u548c URL \u6620\u5c04 {2} \u5b9a\u4e49\u4e86\u865a\u62df\u95e8\u6237\u7f51\u7ad9\uff08\u5bf9\u8c61\u6807\u8bc6 {0}\uff09\u3002\u8be5\u4e3b\u673a\u540d\u548c URL \u6620\u5c04\u4e0d\u5c5e\u4e8e\u540c\u4e00\u4e2a\u865a\u62df\u95e8\u6237\u7f51\u7ad9\u3002"},
        {"ERROR_WRITE_URL_0",
            "EJPEJ0025E: \u65e0\u6cd5\u5199\u5230\u8f93\u51fa\u6d41\u3002"},
        {
            "ERROR_WRONG_CONTROL_ID_0",
            "EJPEJ0090E: \u627e\u4e0d\u5230\u7ed9\u5b9a\u7684\u6392\u7248\u8282\u70b9\u6807\u8bc6\u7684\u63a7\u4ef6\u3002"},
        {"ERROR_WRONG_CONT_ID_0",
            "EJPEJ0012E: \u627e\u4e0d\u5230\u4e0e\u7ed9\u5b9a\u5185\u5bb9\u8282\u70b9\u6807\u8bc6\u76f8\u5bf9\u5e94\u7684\u8282\u70b9\u6807\u8bc6\u548c\u6839\u6807\u8bc6\u3002"},
        {
            "ERROR_WRONG_NAV_ID_0",
            "EJPEJ0011E: \u627e\u4e0d\u5230\u7ed9\u5b9a\u7684\u5bfc\u822a\u8282\u70b9\u6807\u8bc6\u6216\u6839\u6807\u8bc6\u3002"},
        {"ERROR_WRONG_NAV_PARENT_0",
            "EJPEJ0030E: \u5fc5\u987b\u5728 NavigationTag \u4e2d\u8c03\u7528 NavigationLoopTag\u3002"},
        {
            "ERROR_WRONG_PARENT_0",
            "EJPEJ0010E: \u5fc5\u987b\u5728 UrlTag \u6216 UrlGenerationTag \u4e2d\u8c03\u7528 UrlParamTag\u3002"},
        {"EXCEPTION_OCCURRED_ERROR_0",
            "EJPEJ0091E: \u53d1\u751f\u5f02\u5e38\u3002"},
        {"INFO_PORTLETACTION_GET_0",
            "EJPEJ0092I: Portlet \u64cd\u4f5c\u5e94\u8be5\u4f5c\u4e3a POST \u8bf7\u6c42\u53d1\u51fa\u3002"},
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1",
            "EJPEJ0044I: \u672a\u6388\u6743\u8bbf\u95ee {0}\u3002"},
        {"WARNING_CMN_NOT_FOUND_2",
            "EJPEJ0071W: \u65e0\u6cd5\u5728\u8bed\u8a00\u73af\u5883 {1} \u4e2d\u627e\u5230 {0} \u7684\u5b57\u7b26\u96c6\u5b9a\u4e49\u3002"},
        {"WARNING_COMPOSITIONRENDERTAG_0",
            "EJPEJ0089W: \u4f7f\u7528\u4e86\u4e0d\u63a8\u8350\u4f7f\u7528\u7684 wps:CompositionRender \u6807\u8bb0\u3002"},
        {"WARNING_DESERIALIZE_COMPNODE_1",
            "EJPEJ0100W: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u5e03\u5c40\u8282\u70b9\u6807\u8bc6\uff1a{0}"},
        {"WARNING_DESERIALIZE_CONTNODE_1",
            "EJPEJ0099W: \u65e0\u6cd5\u53cd\u5e8f\u5217\u5316\u5185\u5bb9\u8282\u70b9\u6807\u8bc6\uff1a{0}"},
        {
            "WARNING_INVALID_ARGUMENT_1",
            "EJPEJ0054E: \u9047\u5230\u4e86\u65e0\u6548\u53c2\u6570 {0}\u3002"},
        {
            "WARNING_INVALID_STYLE_1",
            "EJPEJ0057W: \u9047\u5230\u65e0\u6548\u6837\u5f0f {0}\u3002"},
        {
            "WARNING_IO_OCCURED_0",
            "EJPEJ0056W: \u53d1\u751f I/O \u9519\u8bef\u3002"},
        {
            "WARNING_IVALID_OBJECT_TYPE_0",
            "EJPEJ0048W: ObjectType \u65e0\u6548\u3002"},
        {"WARNING_MISSING_PAGE_GROUP_0",
            "EJPEJ0050W: \u7f3a\u5c11\u9875/\u7ec4\u5217\u8868\u6761\u76ee\u3002\u6b64\u6807\u8bb0\u662f\u5426\u6b63\u5728\u9875\u9762\uff08\u7ec4\uff09\u5faa\u73af\u4e2d\u8fd0\u884c\uff1f"},
        {
            "WARNING_OBJECT_INACTIVE_1",
            "EJPEJ0036W: UpdateTrigger \u6b63\u5728\u7ec8\u6b62\u76d1\u89c6\u5668\uff0c\u56e0\u4e3a\u5bf9\u8c61\u53d8\u4e3a\u4e0d\u6d3b\u52a8\u4e86\uff1a{0}"},
        {"WARNING_PAGE_CONTAINER_1",
            "EJPEJ0046W: \u9875\u9762\u5bb9\u5668 {0} \u4e0d\u662f LayeredContainer\u3002"},
        {"WARNING_PLACE_CONTAINER_1",
            "EJPEJ0047W: \u4f4d\u7f6e\u5bb9\u5668 {0} \u4e0d\u662f LayeredContainer\u3002"},
        {"WARNING_PORTLETENTITY_DELETED_0",
            "EJPEJ0093W: \u5df2\u5220\u9664 PortletEntity\u3002"}};

}
