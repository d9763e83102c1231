/*
 * Supplies the Traditional Chinese (zh_TW) message templates for the engine as a
 * ListResourceBundle, so ResourceBundle.getBundle picks this class by its locale suffix when asked
 * for the zh_TW locale. The table's only state is one static key/value array, which getContents
 * hands to the ListResourceBundle machinery. That machinery reads the array once to build its
 * lookup map. Later getString or getObject calls are answered from that map. A key absent here is
 * looked up in the parent bundle chain, and a MissingResourceException is thrown only when no
 * bundle in the chain has it.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * This class stores traditional chinese message templates for the Engine Messaging component.
 */

public class EngineMessages_zh_TW extends ListResourceBundle
{ 
  
  /**
   * @return list with message templates.
   */
      
    public Object[][] getContents() 
    { 
        // ListResourceBundle calls this method itself, lazily on the first lookup, and copies each
        // pair into a hash map; entry order therefore has no effect on lookup. If two rows shared
        // a key, the later row would overwrite the earlier one. The static field is initialized
        // when the class is initialized, before any instance exists, so the array is already
        // filled here even though it is declared below. The templates are returned exactly as
        // stored. Markers such as {0} or {1} are not filled in by the bundle; whoever formats the
        // text must supply the arguments.
        return resources;
    }
    
    private static final Object[][] resources = {
        { "ERROR_CHILD_RENDER", "EJPEJ0052E: \u7121\u6cd5\u5448\u73fe\u5b50\u9805\u3002"}, //$NON-NLS-1$
        { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: \u767c\u751f\u6307\u4ee4\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: \u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "ERROR_PAC_LOOKUP", "EJPEJ0005E: \u7121\u6cd5\u67e5\u95b1\u5b58\u53d6\u8a31\u53ef\u6b0a\u3002"}, //$NON-NLS-1$
        { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: \u627e\u4e0d\u5230\u73fe\u884c\u9801\u3002"}, //$NON-NLS-1$
        { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: \u627e\u4e0d\u5230\u73fe\u884c\u9801 ID\u3002"}, //$NON-NLS-1$
        { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: \u627e\u4e0d\u5230\u5efa\u7acb\u9801\u9762 ID\u3002"}, //$NON-NLS-1$
        { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: \u627e\u4e0d\u5230\u9801\u9762\u3002"}, //$NON-NLS-1$
        { "ERROR_WRONG_PARENT", "EJPEJ0010E: \u5fc5\u9808\u5728 UrlTag \u6216 UrlGenerationTag \u5167\u547c\u53eb UrlParamTag\u3002"}, //$NON-NLS-1$
        { "ERROR_WRONG_NAV_ID", "EJPEJ0011E: \u627e\u4e0d\u5230\u7d66\u5b9a\u7684\u5c0e\u89bd\u7bc0\u9ede ID \u6216 root ID\u3002"}, //$NON-NLS-1$
        { "ERROR_WRONG_CONT_ID", "EJPEJ0012E: \u627e\u4e0d\u5230\u5c0d\u61c9\u65bc\u7d66\u5b9a\u5167\u5bb9\u7bc0\u9ede ID \u7684\u7bc0\u9ede ID \u53ca root ID\u3002"}, //$NON-NLS-1$
        { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: \u57f7\u884c CreateUrlCommand \u5931\u6557\u3002"}, //$NON-NLS-1$
        { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: \u7121\u6cd5\u89e3\u9664\u5e8f\u5217\u5316 root ID\u3002"}, //$NON-NLS-1$
        { "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: \u7121\u6cd5\u89e3\u9664\u5e8f\u5217\u5316\u5c0e\u89bd\u7bc0\u9ede ID\u3002"}, //$NON-NLS-1$
        { "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: \u7121\u6cd5\u89e3\u9664\u5e8f\u5217\u5316\u5167\u5bb9\u7bc0\u9ede ID\u3002"}, //$NON-NLS-1$
        { "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: \u7121\u6cd5\u89e3\u9664\u5e8f\u5217\u5316\u7d44\u5408\u7bc0\u9ede ID\u3002"}, //$NON-NLS-1$
        { "ERROR_INVALID_URL", "EJPEJ0018E: \u7d66\u5b9a URL \u7684\u683c\u5f0f\u6216\u5f15\u6578\u7121\u6548\u3002"}, //$NON-NLS-1$
        { "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: \u7d66\u5b9a URL \u5305\u542b\u7121\u6548\u7684\u72c0\u614b\u8b8a\u66f4\u8981\u6c42\u3002"}, //$NON-NLS-1$
        { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: \u672a\u6307\u5b9a\u9810\u671f\u7684\u5f15\u6578\u3002\u5f15\u6578 = {0}"}, //$NON-NLS-1$
        { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: \u6240\u8981\u6c42\u7684 Portlet \u6a21\u5f0f\u8b8a\u66f4\u5931\u6557\u3002"}, //$NON-NLS-1$
        { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: \u7121\u6cd5\u547c\u53eb\u4e0b\u5217 Portlet \u5be6\u4f8b\uff1a{0}\uff1a{1}"}, //$NON-NLS-1$
        { "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: \u57f7\u884c Portlet \u5be6\u4f8b\u7684 PortletContainer \u4f5c\u696d\u6642\u767c\u751f\u932f\u8aa4\uff1a{0} : {1}"}, //$NON-NLS-1$
        { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: \u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "ERROR_WRITE_URL", "EJPEJ0025E: \u7121\u6cd5\u5beb\u5165\u8f38\u51fa\u4e32\u6d41\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel \u4e0d\u662f\u6709\u6548\u7684\u6578\u5b57\u3002"}, //$NON-NLS-1$
        { "ERROR_STARTLEVEL", "EJPEJ0027E: StartLevel \u5c0f\u65bc 1 \u4e0d\u4e88\u8655\u7406\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel \u4e0d\u662f\u6709\u6548\u7684\u6578\u5b57\u3002"}, //$NON-NLS-1$
        { "ERROR_STOPLEVEL", "EJPEJ0029E: StopLevel \u5c0f\u65bc 1 \u4e0d\u4e88\u8655\u7406\u3002"}, //$NON-NLS-1$
        { "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: \u5fc5\u9808\u5728 NavigationTag \u5167\u547c\u53eb NavigationLoopTag\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber \u4e0d\u662f\u6709\u6548\u7684\u6578\u5b57\u3002"}, //$NON-NLS-1$
        { "ERROR_MAXNUMBER", "EJPEJ0032E: \u7cfb\u7d71\u4e0d\u8655\u7406\u5c0f\u65bc 1 \u7684 MaxNumber\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By \u4e0d\u662f\u6709\u6548\u7684\u6578\u5b57\uff1a{0}"}, //$NON-NLS-1$
        { "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: \u56e0\u70ba\u7269\u4ef6\u975e\u4f5c\u7528\u4e2d\uff0c\u6240\u4ee5 UpdateTrigger \u7121\u6cd5\u555f\u52d5\u76e3\u7763\uff1a{0}"}, //$NON-NLS-1$
        { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger \u7d42\u6b62\u4e0b\u5217\u9805\u76ee\u7684\u76e3\u7763\uff1a{0}"}, //$NON-NLS-1$
        { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer \u505c\u6b62\u76e3\u7763\uff1a"}, //$NON-NLS-1$
        { "ERROR_NAVIGATION_NODE", "EJPEJ0039E: \u7121\u6cd5\u89e3\u6790\u5c0e\u89bd\u7bc0\u9ede\u6307\u5f15\u3002\u53d6\u6d88\u57f7\u884c\u6307\u4ee4\u3002"}, //$NON-NLS-1$
        { "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: \u7121\u6cd5\u5224\u65b7\u53c3\u7167\u5143\u4ef6\u3002\u7e7c\u7e8c\u57f7\u884c\u6307\u4ee4\u3002"}, //$NON-NLS-1$
        { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: \u7121\u6cd5\u5b8c\u6210\u6307\u4ee4\u3002"}, //$NON-NLS-1$
        { "ERROR_COMPOSITION_ID", "EJPEJ0043E: \u627e\u4e0d\u5230\u7d44\u5408\uff1a\u627e\u4e0d\u5230\u7269\u4ef6 ID \u70ba {0} \u7684\u5143\u4ef6\u3002"}, //$NON-NLS-1$
        { "ERROR_RUNLEVEL", "EJPEJ0042E: {0} \u767c\u751f\u7570\u5e38"}, //$NON-NLS-1$
        { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: \u7121\u6cd5\u767c\u52d5\u8996\u7a97\u4e8b\u4ef6 {0}\u3002"}, //$NON-NLS-1$
        { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: {0} \u7684\u5b58\u53d6\u672a\u7372\u6388\u6b0a\u3002"}, //$NON-NLS-1$
        { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: \u9801\u9762\u5132\u5b58\u5340 {0} \u4e0d\u662f LayeredContainer\u3002"}, //$NON-NLS-1$
        { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: \u5de5\u4f5c\u5340\u5132\u5b58\u5340 {0} \u4e0d\u662f LayeredContainer\u3002"}, //$NON-NLS-1$
        { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: \u7121\u6548\u7684 ObjectType\u3002"}, //$NON-NLS-1$
        { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: \u627e\u4e0d\u5230 PortletDescriptor\u3002"}, //$NON-NLS-1$
        { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: \u7f3a\u5c11\u9801\u9762/\u7fa4\u7d44\u6e05\u55ae\u9805\u76ee\u3002\u6b64\u6a19\u7c64\u6b63\u5728\u9801\u9762 (\u7fa4\u7d44) \u8ff4\u5708\u4e2d\u57f7\u884c\u55ce\uff1f"}, //$NON-NLS-1$
        { "ERROR_CONTEXTKEY", "EJPEJ0051E: \u672a\u6307\u5b9a contextKey \u53c3\u6578\u3002"}, //$NON-NLS-1$
        { "ERROR_COMPOSITION_TREE", "EJPEJ0053E: \u7121\u6cd5\u5448\u73fe\u7d44\u5408\u6a39\u72c0\u7d50\u69cb\u3002"}, //$NON-NLS-1$
        { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: \u767c\u73fe\u7121\u6548\u7684\u5f15\u6578 {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_PATTERN_STYLE", "EJPEJ0055E: \u5df2\u9078\u53d6\u578b\u6a23\u6a23\u5f0f\uff0c\u4f46\u672a\u6307\u5b9a\u578b\u6a23\u3002"}, //$NON-NLS-1$
        { "WARNING_IO_OCCURED", "EJPEJ0056W: \u767c\u751f I/O \u932f\u8aa4\u3002"}, //$NON-NLS-1$
        { "WARNING_INVALID_STYLE", "EJPEJ0057W: \u767c\u73fe\u7121\u6548\u7684\u6a23\u5f0f {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: \u5c6c\u6027 {1} \u7684\u4e0d\u660e\u53c3\u6578 {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: \u627e\u4e0d\u5230\u5f71\u50cf\u3002"}, //$NON-NLS-1$
        { "ERROR_ITEM", "EJPEJ0060E: {0} \u5fc5\u9808 >= {1} \u800c\u4e14 <= {2}\u3002"}, //$NON-NLS-1$
        { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} \u5fc5\u9808\u662f\u6578\u503c\u3002"}, //$NON-NLS-1$
        { "ERROR_PARENT", "EJPEJ0062E: \u6bcd\u9805\u4e0d\u662f PopupMenuItemTag\u3002"}, //$NON-NLS-1$
        { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: \u767c\u751f DataBackendException\u3002"}, //$NON-NLS-1$
        { "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: \u8655\u7406 Portlet \u6a21\u5f0f\u6a19\u7c64\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Portlet \u8a2d\u5b9a\u70ba\u975e\u4f5c\u7528\u4e2d\u3002"}, //$NON-NLS-1$
        { "ERROR_PORTLET_RENDER", "EJPEJ0066E: \u7121\u6cd5\u5448\u73fe Portlet\u3002"}, //$NON-NLS-1$
        { "ERROR_TEXTTAG", "EJPEJ0067E: \u6bcd\u9805\u4e0d\u662f TextTag\u3002"}, //$NON-NLS-1$
        { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: \u5f9e\u65b9\u6cd5\u50b3\u4f86\u7684\u975e\u9810\u671f\u56de\u8986\u78bc {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_URL_PARSING", "EJPEJ0069E: URL \u5256\u6790\u554f\u984c\uff0cURL= {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: \u8655\u7406\u8981\u6c42\u6642\u767c\u751f\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: \u5728\u8a9e\u8a00\u74b0\u5883 {1} \u4e2d\u627e\u4e0d\u5230 {0} \u7684\u5b57\u96c6\u5b9a\u7fa9\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: \u7121\u6cd5\u8b80\u53d6 puma.properties\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: \u7121\u6cd5\u5b58\u53d6\u985e\u5225 PumaControllerHTML\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: \u7121\u6cd5\u5efa\u7acb PumaControllerHTML \u7684\u5be6\u4f8b\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: \u627e\u4e0d\u5230 CLASS PumaControllerHTML\u3002"}, //$NON-NLS-1$
        { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: \u5728\u8edf\u9ad4\u7d44 {1} \u4e2d\u627e\u4e0d\u5230\u91d1\u9470 {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: \u627e\u4e0d\u5230 RunData\u3002\u7121\u6cd5\u5efa\u7acb URL\u3002"}, //$NON-NLS-1$
        { "ERROR_PID", "EJPEJ0078E: \u7121\u6cd5\u53d6\u5f97 PID= {0} \u7684\u5177\u9ad4 Portlet\u3002"}, //$NON-NLS-1$
        { "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: \u7121\u6cd5\u8f09\u5165\u56de\u547c\u6a19\u982d\u5c6c\u6027\u6a94\u3002\u627e\u4e0d\u5230 propfile {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: \u767c\u751f MissingResourceException\u3002"}, //$NON-NLS-1$
        { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: \u7121\u6cd5\u9451\u5225\u4f7f\u7528\u8005 {0}\u3002"}, //$NON-NLS-1$
        { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: \u7121\u6cd5\u53d6\u5f97\u547c\u53eb\u7a0b\u5f0f\u7684\u6a19\u984c\u3002"}, //$NON-NLS-1$
        { "ERROR_RETRIEVE_USER", "EJPEJ0083E: \u53ef\u4ee5\u64f7\u53d6\u4f7f\u7528\u8005 DN\u3002"}, //$NON-NLS-1$
        { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: \u4f7f\u7528\u8005 {0} \u7684 JAAS \u767b\u5165\u5931\u6557\u3002"}, //$NON-NLS-1$
        { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: \u627e\u4e0d\u5230 ID \u70ba {0} \u7684 PortletDescriptor\u3002"}, //$NON-NLS-1$
        { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: \u627e\u4e0d\u5230 ID \u70ba {0} \u7684 ServletDescriptor\u3002"}, //$NON-NLS-1$
        { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: \u547c\u53eb PageLauncher \u671f\u9593\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
        { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: \u547c\u53eb PendingTasksInformationAccessor \u671f\u9593\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
        { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: \u4f7f\u7528\u5373\u5c07\u68c4\u7528\u7684 wps:CompositionRender \u6a19\u7c64\u3002"}, //$NON-NLS-1$
        { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: \u627e\u4e0d\u5230\u7d66\u5b9a\u7d44\u5408\u7bc0\u9ede ID \u7684\u63a7\u5236\u9805\u3002"}, //$NON-NLS-1$
        { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: \u767c\u751f\u7570\u5e38\u3002"}, //$NON-NLS-1$
        { "ERROR_CREATE_URL", "EJPEJ0002E: \u57f7\u884c CreateUrlCommand \u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
        { "ERROR_UPDATE_URL", "EJPEJ0003E: \u5c07\u67e5\u8a62\u8cc7\u6599\u65b0\u589e\u5230 URL \u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$

        { "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: \u56e0\u70ba\u7269\u4ef6\u8b8a\u6210\u975e\u4f5c\u7528\u4e2d\uff0c\u6240\u4ee5 UpdateTrigger \u7d42\u6b62\u76e3\u7763\uff1a{0}"}, //$NON-NLS-1$
     
    }; 

}
