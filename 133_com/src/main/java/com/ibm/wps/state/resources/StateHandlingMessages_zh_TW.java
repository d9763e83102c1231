/*
 * Supplies localized message patterns for the zh_TW locale through the standard Java resource
 * bundle mechanism. A single static two-column table pairs each lookup key with its pattern. The
 * inherited ListResourceBundle machinery reads that table through getContents the first time any
 * key is requested. Each pattern starts with a fixed message code ending in E or W, followed by
 * localized text. That text may hold numbered placeholders for whoever formats the message.
 * Nothing here formats, logs or throws; the class only hands the table to the library.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale resolves to zh_TW and the
 * base name matches the part of the class name before the locale suffix. A key not found here is
 * searched for along the parent chain of bundles with the same base name, such as a zh or
 * suffix-free bundle. getObject or getString throws MissingResourceException only when no bundle
 * in that chain has the key. Adding a key here therefore overrides a parent's text for this
 * locale, while leaving it out falls back to the parent instead of failing.
 */
public class StateHandlingMessages_zh_TW extends ListResourceBundle {

  /**
   * ListResourceBundle calls this when it builds its key-to-value map, which it does once per
   * bundle instance and then reuses for every lookup. New messages must be added to the table,
   * because anything computed here would be read only that one time. Each row must be a
   * two-element array of key then value. The library rejects a null key or a null value with
   * NullPointerException. If a key appeared in two rows, the later row would replace the earlier
   * one in the map, so edits must keep keys unique.
   */
  public Object[][] getContents() {
    // Every call hands back the same static array instance, so all instances of this bundle class
    // read one shared table. Its rows are walked only to fill the lookup map.
    return resources;
  }

  private static final Object[][] resources = 
  {
    {"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: "+
    "\u5b58\u53d6\u5143 {1} \u7121\u6cd5\u5c07\u5f15\u64ce\u6307\u4ee4 {0} " +
    "\u5be6\u4f8b\u5316\u3002"},
    {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: "+
    "\u5b58\u53d6\u5143 {1} \u5075\u6e2c\u5230\u7684\u65b9\u5411\u5b57\u4e32 {0}" +
    " \u7121\u6cd5\u8f49\u63db\u70ba Direction\u3002"},
    {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: "+
    "\u5b58\u53d6\u5143 {1} \u5075\u6e2c\u5230\u7684\u4f48\u7f6e\u6a21\u578b ID {0} " +
    "\u7121\u6cd5\u8f49\u63db\u70ba ObjectID\u3002"},
    {"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: "+
    "\u5b58\u53d6\u5143 {1} \u5075\u6e2c\u5230\u7684 Portlet ID {0} " +
    "\u7121\u6cd5\u8f49\u63db\u70ba ObjectID\u3002"},
    {"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: "+
    "\u5075\u6e2c\u5230\u4e0d\u5408\u6cd5\u7684\u7bc0\u9ede\u503c\u3002"},
    {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: "+
    "\u96c6\u5408\u5305\u542b\u7121\u6548\u7684\u7269\u4ef6\u3002"},
    {"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: "+
    "\u96c6\u5408\u8f09\u5165\u5668 {2} \u4e2d\u767c\u751f\u932f\u8aa4\uff1a\u6a21\u578b " +
    "{1} \u4e2d\u7684\u7bc0\u9ede {0} \u5305\u542b\u7121\u6548\u503c\u3002"},
    {"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: "+
    "\u96c6\u5408\u8f09\u5165\u5668 {3} \u4e2d\u767c\u751f\u932f\u8aa4\uff1a\u6587\u4ef6\u6a21\u5f0f {2} \u4e2d" +
    "\uff0c\u7f3a\u5c11 {1} \u7bc0\u9ede\u7684\u5c6c\u6027 {0}\u3002"},
    {"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: "+
    "\u5b58\u53d6\u5143 {1} " +
    "\u7121\u6cd5\u5c0d\u6620\u6a19\u7c64 ID {0}\u3002"},
    {"FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: "+
    "\u5b58\u53d6\u5143 {1}" +
    " \u5075\u6e2c\u5230\u7684 Portlet ID {0} \u7121\u6cd5\u8f49\u63db\u70ba " +
    "ObjectID\u3002"},
    {"FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: "+
    "\u5b58\u53d6\u5143 {1} " +
    "\u5075\u6e2c\u5230\u7684 Portlet \u6a21\u5f0f\u540d\u7a31 {0} \u7121\u6cd5\u8f49" +
    "\u63db\u70ba PortletMode\u3002"},
    {"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: "+
    "\u5b58\u53d6\u5143 {1}" +
    " \u5075\u6e2c\u5230\u7684\u9078\u9805 ID {0} \u7121\u6cd5\u8f49\u63db\u70ba " +
    "ObjectID\u3002"},
    {"FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: "+
    "\u5b58\u53d6\u5143 {1}"+
    " \u5075\u6e2c\u5230\u7684\u4f48\u666f\u4e3b\u984c ID {0} \u7121\u6cd5\u8f49\u63db" +
    "\u70ba ObjectID\u3002"},
    {"FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: "+
    "\u5b58\u53d6\u5143 {1} " +
    "\u5075\u6e2c\u5230\u7684\u8996\u7a97\u72c0\u614b\u540d\u7a31 {0} \u7121\u6cd5\u8f49" +
    "\u63db\u70ba WindowState\u3002"},
    {"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: "+
    "\u5b58\u53d6\u5143 {1} "+
      "\u7121\u6cd5\u5c0d\u6620\u6a19\u7c64 ID {0}\u3002"},
    {"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: "+
    "\u5b57\u4e32 {0} \u7121\u6cd5\u8f49\u63db\u70ba\u985e\u578b {1}\u3002"},
    {"FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: "+
    "\u5448\u73fe\u53c3\u6578\u540d\u7a31 {0} \u7121\u6548\u3002"},
    {"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: "+
    "\u5df2\u50b3\u8f38\u7684\u5448\u73fe\u53c3\u6578\u4e2d\uff0c\u81f3\u5c11\u6709\u4e00\u500b\u53c3\u6578\u5177\u6709" +
    "\u7a7a\u503c\u7d22\u5f15\u9375\u3002"},
    {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: "+
    "\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684 Portlet \u6a21\u5f0f\u5207\u63db\uff0c" +
    "\u56e0\u70ba\u76ee\u6a19 Portlet \u6a21\u5f0f\u662f\u7a7a\u503c\u3002"},
    {"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: "+
    "\u7121\u6cd5\u57f7\u884c Portlet \u8981\u6c42 {0} \u7bc4\u570d\u4e2d\u6240" +
    "\u8981\u6c42\u7684\u5207\u63db\u81f3 Portlet \u6a21\u5f0f {1}\u3002"},
    {"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: "+
    "Portlet \u76ee\u6a19\u5b58\u53d6\u5143 {0} \u4e2d\u767c\u751f\u932f\u8aa4\u3002"},
    {"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: "+
    "\u5df2\u50b3\u8f38\u7684\u5448\u73fe\u53c3\u6578 {0} \u662f\u7a7a\u503c\u3002"},
    {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: "+
    "\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684\u8996\u7a97\u72c0\u614b\u5207\u63db\uff0c\u56e0" +
    "\u70ba\u76ee\u6a19\u8996\u7a97\u72c0\u614b\u662f\u7a7a\u503c\u3002"},
    {"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: "+
    "\u7121\u6cd5\u57f7\u884c Portlet \u8981\u6c42 {0} \u7bc4\u570d\u4e2d\u6240" +
    "\u8981\u6c42\u7684\u5207\u63db\u81f3\u8996\u7a97\u72c0\u614b {1}\u3002"},
    {"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: "+
    "\u5728\u8981\u6c42 {1} \u4e2d\uff0c" +
    "\u5075\u6e2c\u4e0d\u5230\u5c6c\u6027 {0}\u3002"},
    {"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: "+
    "\u8981\u6c42 {1} " +
    "\u7684\u7bc4\u570d\u4e2d\u5b58\u53d6\u7684\u72c0\u614b\u4fdd\u7559\u5340 {0} " +
    "\u7121\u6cd5\u5beb\u5165\u3002"},
    {"FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: "+
    "\u7121\u6cd5\u5b58\u53d6 Portlet {0} " +
    "\u7684 Portlet \u6a21\u5f0f\u3002\u6703\u50b3\u56de\u6aa2\u8996\u6a21\u5f0f\u3002" +
    "\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: "+
    "\u7121\u6cd5\u5b58\u53d6 Portlet {0} " +
    "\u7684\u4e0a\u4e00\u500b\u6a21\u5f0f\u3002\u6703\u50b3\u56de\u6aa2\u8996\u6a21\u5f0f" +
    "\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: "+
    "\u7121\u6cd5\u5b58\u53d6 Portlet {0} " +
    "\u7684\u8996\u7a97\u72c0\u614b\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: "+
    "\u7121\u6cd5\u4f9d\u64da\u7d66\u5b9a\u7684\u6a21\u5f0f\u4fee\u98fe\u5143 {1}" +
    "\uff0c\u8b8a\u66f4 Portlet {0} \u7684\u6a21\u5f0f\u3002\u539f\u56e0\uff1a{2}\u3002"},
    {"FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: "+
    "\u7121\u6cd5\u4f9d\u64da\u6240\u8981\u6c42\u7684\u72c0\u614b {1}" +
    "\uff0c\u8b8a\u66f4 Portlet {0} \u7684\u8996\u7a97\u72c0\u614b\u3002\u539f\u56e0\uff1a{2}\u3002"},
    {"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: "+
    "\u7121\u6cd5\u8907\u88fd\u6587\u4ef6\u6a21\u5f0f {0} (\u8907\u88fd\u65b9\u6cd5 {1})\u3002"},
    {"FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: "+
    "\u7121\u6cd5\u5c07 ID {0} \u8f49\u63db\u70ba ObjectID\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: "+
    "\u7121\u6cd5\u5efa\u7acb\u6307\u5411\u73fe\u884c\u9078\u64c7\u7684\u66f8\u7c64 URL\u3002\u539f\u56e0\uff1a" +
    "{0}\u3002"},
    {"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: "+
    "\u7121\u6cd5\u5efa\u7acb\u5728\u7db2\u9801 {1} \u4e0a\u89f8\u767c " +
    "Portlet {0} \u7684\u522a\u9664 Portlet \u6307\u4ee4\u4e4b URL\u3002" +
    "\u539f\u56e0\uff1a{2}\u3002"},
    {"FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: "+
    "\u6587\u4ef6\u6a21\u5f0f Factory \u7121\u6cd5\u5efa\u7acb\u65b0\u7684\u72c0" +
    "\u614b\u6587\u4ef6\u3002"},
    {"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: "+
    "\u7121\u6cd5\u5efa\u7acb\u5728\u7db2\u9801 {1} \u4e0a\u89f8\u767c Portlet " +
    "{0} \u7684\u79fb\u52d5 Portlet \u6307\u4ee4\u4e4b URL\u3002\u539f\u56e0\uff1a" +
    "{2}\u3002"},
    {"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: "+
    "\u7121\u6cd5\u5efa\u7acb Portlet {0} \u7684 Portlet \u4f48\u7f6e\u8996\u7a97" +
    "\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: "+
    "\u7121\u6cd5\u5efa\u7acb Portlet {0} \u7684 Portlet \u91cd\u65b0\u5c0e\u5411 URL" +
    "\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: "+
    "\u7121\u6cd5\u5efa\u7acb Portlet {0} \u7684 Portlet \u52d5\u4f5c URL\u3002" +
    "\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: "+
    "\u7121\u6cd5\u5efa\u7acb\u56de\u5fa9\u4e2d\u4ecb\u7684\u8f49\u63db\u7a0b\u5f0f\u3002\u539f\u56e0\uff1a{0}"},
    {"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: "+
    "\u7121\u6cd5\u5efa\u7acb XSL \u6a94\u6848 {0} \u7684\u8f49\u63db\u5668\u8f38" +
    "\u51fa\u4e2d\u4ecb\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: " +
     "\u7121\u6cd5\u5c07\u52d5\u4f5c {0} \u7684\u52d5\u4f5c\u7d50\u679c {1} \u89e3\u9664\u5e8f" +
     "\u5217\u5316\u3002\u539f\u56e0\uff1a{2}"},
    {"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u7121\u6cd5\u5224\u65b7\u5b58\u53d6\u63a7\u5236" +
    "\u4f7f\u7528\u8005\u74b0\u5883\u5b9a\u7fa9\u3002"},
    {"FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: "+
    "\u7121\u6cd5\u5224\u65b7\u9078\u9805\u3002"},
    {"FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: "+
    "\u5728 Portlet {1} " +
    "\u4e0a\u64cd\u4f5c\u7684 Portlet \u76ee\u6a19\u5b58\u53d6\u5143 {0}" +
    " \u5075\u6e2c\u5230\u7684\u5df2\u7de8\u78bc\u76ee\u6a19\u985e\u578b\u4e0d\u660e" +
    "\u3002\u50b3\u56de false\u3002"},
    {"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u6709\u4e00\u6216\u591a\u500b\u5f15\u64ce" +
    "\u52d5\u4f5c\u7121\u6cd5\u57f7\u884c\u3002"},
    {"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: " +
     "\u7121\u6cd5\u57f7\u884c ID \u70ba {0} \u7684\u5f15\u64ce\u52d5\u4f5c {1}\u3002(" +
     "\u52d5\u4f5c\u7ba1\u7406\u7a0b\u5f0f = {2})"}, 
    {"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u6240\u8981\u6c42\u7684\u767b\u5165\u52d5" +
    "\u4f5c\u7121\u6cd5\u57f7\u884c\u3002"},
    {"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u6240\u8981\u6c42\u7684\u767b\u51fa\u52d5" +
    "\u4f5c\u7121\u6cd5\u57f7\u884c\u3002"},
    {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u6240\u8981\u6c42\u7684 Portlet \u52d5" +
    "\u4f5c\u7121\u6cd5\u57f7\u884c\u3002"},
    {"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: " +
     "\u7121\u6cd5\u57f7\u884c ID \u70ba {0} (\u5206\u6d3e\u81f3 Portlet " +
     "\u5132\u5b58\u5340) \u7684\u5f15\u64ce\u52d5\u4f5c {1}\u3002(\u52d5\u4f5c" +
     "\u7ba1\u7406\u7a0b\u5f0f = {2})"}, 
    {"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u6709\u4e00\u6216\u591a\u500b Portlet " +
    "\u6295\u5f71\u6307\u4ee4\u7121\u6cd5\u57f7\u884c\u3002"},
    {"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: "+
    "\u7121\u6cd5\u5efa\u7acb\u7528\u4f86\u64f7\u53d6\u4f7f\u7528\u8005\u968e\u6bb5" +
    "\u4f5c\u696d\u7684\u7d22\u5f15\u9375\u3002\u8cc7\u6599\u5eab\u4e2d\u5132\u5b58" +
    "\u7684\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c\u696d\u5c07\u6703\u88ab\u5ffd\u7565" +
    "\u3002"},
    {"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: "+
    "\u7121\u6cd5\u5efa\u7acb\u7528\u4f86\u66ab\u505c\u4f7f\u7528\u8005\u968e\u6bb5" +
    "\u4f5c\u696d\u7684\u7d22\u5f15\u9375\u3002\u7121\u6cd5\u66ab\u505c\u4f7f\u7528" +
    "\u8005\u968e\u6bb5\u4f5c\u696d\u3002"},
    {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: "+
    "\u7121\u6cd5\u5f9e Portlet \u8981\u6c42 {0} \u64f7\u53d6 Portlet \u72c0\u614b" +
    "\u7ba1\u7406\u7a0b\u5f0f\u3002"},
    {"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: "+
    "\u7121\u6cd5\u5f9e\u52d5\u4f5c\u8981\u6c42 {0} \u64f7\u53d6 Portlet " +
    "\u72c0\u614b\u7ba1\u7406\u7a0b\u5f0f\u63a7\u5236\u5668\u3002"},
    {"FWST_CANNOT_GET_SINK_2", "EJPEI0084E: "+
    "\u4f7f\u7528\u8005 {0} \u7684\u63a5\u6536\u69fd\u7121\u6cd5\u4f7f\u7528" +
    "\u3002\u539f\u56e0 {1}\u3002"},
    {"FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: "+
    "\u4f7f\u7528\u8005 {0} \u7684\u4f86\u6e90\u7121\u6cd5\u4f7f\u7528" +
    "\u3002\u539f\u56e0 {1}\u3002"},
    {"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: "+
    "\u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a Portlet {0} \u7684 Portlet \u8655" +
    "\u7406\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: "+
    "\u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u52d5\u614b\u8cc7\u8a0a\u63d0\u4f9b\u8005" +
    " (\u820a\u5f0f) {0}\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: "+
    "\u6240\u8981\u6c42\u7684\u5b58\u53d6\u5143 {0} \u7121\u6cd5\u5be6\u4f8b\u5316" +
    "\u3002"},
    {"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: "+
    "\u8f38\u51fa\u4e2d\u4ecb Factory {0} \u7121\u6cd5\u5c0d\u6240\u8981\u6c42" +
    "\u7684\u8f38\u51fa\u4e2d\u4ecb\u9032\u884c\u5be6\u4f8b\u5316/\u8d77\u59cb\u8a2d" +
    "\u5b9a\u3002"},
    {"FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: "+
     "\u8f38\u5165\u4e2d\u4ecb {1} " +
     "\u7121\u6cd5\u89e3\u8b6f\u8981\u6c42 {2} " +
     "\u7684\u8f49\u78bc\u5668 {0}\u3002"},
    {"FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: "+
    "\u7121\u6cd5\u758a\u4ee3\u5728\u7d66\u5b9a\u7684\u6e05\u55ae\u6a21\u578b\u4e0a" +
    "\u3002\u539f\u56e0\uff1a{0}\u3002"},
    {"FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u7121\u6cd5\u8f09\u5165\u5165\u53e3\u7db2" +
    "\u7ad9\u7db2\u9801\u3002"},
    {"FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: "+
    "\u7121\u6cd5\u5c07\u8981\u6c42\u53c3\u6578\u548c Portlet {0} " +
    "\u7684\u5448\u73fe\u53c3\u6578\u5408\u4f75\u3002\u539f\u56e0\uff1a{1}\u3002"},
    {"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: "+
    "\u7121\u6cd5\u53d6\u5f97\u6a19\u7c64\u9078\u9805\u5b58\u53d6\u5143 Factory" +
    "\u3002"},
    {"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: "+
    "\u7121\u6cd5\u53d6\u5f97\u9078\u9805\u5b58\u53d6\u5143 Factory\u3002"},
    {"FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: "+
    "\u5728\u968e\u6bb5 {0} \u9032\u884c\u5448\u73fe\u671f\u9593\u767c\u751f\u932f" +
    "\u8aa4\u3002"},
    {"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u7121\u6cd5\u57f7\u884c\u968e\u6bb5\u4f5c" +
    "\u696d\u9a57\u8b49\u3002"},
    {"FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: "+
    "Portlet \u6a21\u5f0f\u7121\u6cd5\u5f9e Portlet \u6a21\u5f0f\u5806\u758a\u4e2d\u79fb\u9664" +
    "\u3002\u539f\u56e0\uff1a{0}"},
    {"FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: "+
    "\u8996\u7a97\u72c0\u614b\u7121\u6cd5\u5f9e\u8996\u7a97\u72c0\u614b" +
    "\u5806\u758a\u4e2d\u79fb\u9664\u3002\u539f\u56e0\uff1a{0}"},
    {"FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: "+
    "\u7121\u6cd5\u56de\u5fa9\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c\u696d\u3002\u539f\u56e0" +
    "\uff1a{0}\u3002"},
    {"FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: "+
    "\u8f38\u5165\u4e2d\u4ecb {1}" +
    " \u7121\u6cd5\u64f7\u53d6\u8981\u6c42 {0}" +
    " \u7684 URL\u3002"},
    {"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: " +
     "\u7121\u6cd5\u5c07\u4ee3\u8868\u52d5\u4f5c {0} \u7684\u52d5\u4f5c\u7d50\u679c" +
     "\u4e4b\u72c0\u614b\u6587\u4ef6\u6a21\u5f0f {1} \u5e8f\u5217\u5316\u3002\u539f\u56e0" +
     "\uff1a{2}"}, 
    {"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: "+
    "\u7121\u6cd5\u8a2d\u5b9a Portlet \u6a21\u5f0f\u6b77\u7a0b\u3002\u539f\u56e0\uff1a{0}"},
    {"FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: "+
    "\u7121\u6cd5\u8d77\u59cb\u91cd\u65b0\u5c0e\u5411\uff1a{0}\u3002"},
    {"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: "+
    "\u968e\u6bb5 {0} \u671f\u9593\uff0c\u7121\u6cd5\u8a2d\u5b9a\u9060\u7aef\u5feb" +
    "\u53d6\u8cc7\u8a0a\u7269\u4ef6\u3002"},
    {"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: "+
    "\u7121\u6cd5\u8a2d\u5b9a\u8996\u7a97\u72c0\u614b\u6b77\u7a0b\u3002" +
    "\u539f\u56e0\uff1a{0}"},
    {"FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: "+
    "\u72c0\u614b\u7121\u6cd5\u5132\u5b58\u5728\u968e\u6bb5\u4f5c\u696d\u4e2d\u3002" +
    "\u539f\u56e0\uff1a{0}\u3002"},
    {"FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: "+
    "\u7121\u6cd5\u66ab\u505c\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c\u696d\u3002" +
    "\u539f\u56e0\uff1a{0}\u3002"},
    {"FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: " +
     "\u7121\u6cd5\u66ab\u505c\u6a19\u8a18 {1} " +
     "\u7684\u4f7f\u7528\u8005 {0} " +
     "\u4e4b\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c\u696d\u3002" +
     "\u8981\u66ab\u505c\u7684\u503c\u662f\uff1a{2}\u3002\u539f\u56e0\uff1a" +
     "{3}\u3002"},
     {"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: "+
     "\u627e\u4e0d\u5230\u914d\u7f6e\u7684\u985e\u5225\u3002"},
     {"FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: "+
     "\u6240\u8981\u6c42\u7684\u7269\u4ef6\u5be6\u4f8b\u5316\u5931\u6557\u3002"},
     {"FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: "+
     "\u5c0d\u5c6c\u6027\u6a94 {2} " +
     "\u4e2d\u7684\u5c6c\u6027 {0} " +
     "\u6307\u5b9a\u7684\u985e\u5225\u540d\u7a31 {1}\uff0c" +
     "\u7121\u6cd5\u5be6\u4f8b\u5316\u3002"},
     {"FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: "+
     "\u5df2\u914d\u7f6e\u7684\u7269\u4ef6 {0} " +
     "\u4e0d\u652f\u63f4\u6240\u9700\u7684\u985e\u578b {1}\u3002"},
    {"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: "+
    "\u7bc0\u9ede {1} " +
    "\u7684\u5b50\u9805\u6e05\u55ae {2} " +
    "\u4e2d\uff0c\u5b50\u9805\u7d22\u5f15 {0} " +
    "\u4e0d\u5408\u6cd5\u3002\u5dee\u7570" +
    "\u8f38\u5165\u5617\u8a66" +
    "\u8981\u586b\u5165\u7684\u6587\u4ef6\u6a21\u5f0f\u70ba {3}\u3002"},
    {"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: "+
    "int \u8a18\u865f\u4e32\u6d41\u7121\u6cd5\u5f9e\u8cc7" +
    "\u6599\u5b57\u4e32 {0} \u89e3\u78bc\u3002\u5dee\u7570" +
    "\u8f38\u5165\u5617\u8a66\u8981" +
    "\u586b\u5165\u7684\u6587\u4ef6\u6a21\u5f0f\u70ba {1}\u3002"},
    {"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: "+
    "\u5728 int \u8f38\u5165\u4e32\u6d41\u4e2d" +
    "\uff0cID \u70ba {1} \u7684\u7bc0\u9ede" +
    "\u7121\u6cd5\u89e3\u6790\u70ba\u6587\u4ef6" +
    "\u6a21\u5f0f {2} \u5167\u7684\u5be6\u969b" +
    "\u7bc0\u9ede\uff0c\u56e0\u70ba\u5fc5\u8981" +
    "\u7684\u5c0d\u6620\u8cc7\u8a0a\u4e0d\u53ef" +
    "\u7528 (\u53ef\u7528\u7684\u5c0d\u6620\uff1a" +
    "{0})\u3002"},
    {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: "+
    "\u52d5\u8a5e {0} \u7121\u6cd5\u8fa8" +
    "\u8b58\u3002\u5dee\u7570\u8f38\u5165" +
    "\u5617\u8a66\u8981\u586b\u5165\u7684\u6587" +
    "\u4ef6\u6a21\u5f0f\u70ba {1}\u3002"},
    {"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: "+
    "\u52d5\u8a5e\u8a18\u865f\u4e32\u6d41\u7121" +
    "\u6cd5\u5f9e\u8cc7\u6599\u5b57\u4e32 {0}" +
    " \u89e3\u78bc\u3002\u5dee\u7570\u8f38\u5165" +
    "\u5617\u8a66\u8981\u586b\u5165\u7684\u6587" +
    "\u4ef6\u6a21\u5f0f\u70ba {1}\u3002"},
    {"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: "+
    "\u89e3\u78bc\u7684\u7bc0\u9ede\u7d22\u5f15" +
    " {1} \u4e0d\u7b26\u5408\u9810\u671f\u7684" +
    "\u7d22\u5f15 {0}\u3002\u5dee\u7570\u8f38\u5165" +
    "\u5617\u8a66\u8981\u586b\u5165\u7684\u6587" +
    "\u4ef6\u6a21\u5f0f\u70ba {2}\u3002"},
    {"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: "+
    "\u8a18\u865f\u4e32\u6d41\u6c92\u6709\u5305" +
    "\u542b\u8db3\u5920\u7684\u8a18\u865f\u3002" +
    "\u5dee\u7570\u8f38\u5165\u5617\u8a66\u8981" +
    "\u586b\u5165\u7684\u6587\u4ef6\u6a21\u5f0f" +
    "\u70ba {0}\u3002"},
    {"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: "+
    "\u7bc0\u9ede {0} " +
    "\u4e0d\u662f\u5fc5\u8981\u7684\u6bcd\u9805" +
    " {1}" +
    " \u4e4b\u5b50\u9805\u3002\u5dee\u7570" +
    "\u8f38\u5165\u5617\u8a66\u8981\u586b\u5165" +
    "\u7684\u6587\u4ef6\u6a21\u5f0f\u70ba {2}\u3002"},
    {"FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: "+
    "\u5408\u4f75\u57fa\u790e\u8207\u5dee\u7570" +
    "\u72c0\u614b\u671f\u9593\u767c\u751f\u932f" +
    "\u8aa4\u3002"},
    {"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: "+
    "\u5408\u4f75\u539f\u5247 {0}" +
    " \u4e0d\u660e\u3002"},
    {"FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: "+
    "\u5256\u6790\u8def\u5f91\u8868\u793a\u5f0f" +
    "\u6642\u767c\u751f\u932f\u8aa4\u3002"},
    {"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: "+
    "\u8a0a\u606f\u8a18\u865f {0}" +
    " \u4e0d\u660e\u3002"},
    {"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: "+
    "\u8def\u5f91\u8868\u793a\u5f0f {0} " +
    "\u7121\u6cd5\u8655\u7406\uff0c\u56e0\u70ba" +
    "\u5176\u4e2d\u5305\u542b\u672a\u89e3\u6790" +
    "\u7684\u66ff\u4ee3\u53c3\u6578\u3002"},
    {"FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: "+
    "\u8def\u5f91\u8868\u793a\u5f0f {0} " +
    "\u6c92\u6709\u5305\u542b\u53ef\u4ee5\u5256" +
    "\u6790\u7684\u8a18\u865f\u3002"},
    {"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: "+
    "\u8def\u5f91\u8868\u793a\u5f0f {0} " +
    "\u5305\u542b\u592a\u591a\u8a18\u865f " +
    "(\u5075\u6e2c\u5230 {1} \u500b\u8a18\u865f)\u3002"},
    {"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2", "EJPEI0030E: "+
    "\u8a9e\u6cd5\u932f\u8aa4\uff1a\u8def\u5f91\u8868" +
    "\u793a\u5f0f {1} " +
    "\u4e2d\u7684\u8a18\u865f {0} " +
    "\u672a\u53d7\u652f\u63f4\u3002"},
    {"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: "+
    "\u5728 Pluto \u52d5\u614b\u8cc7\u8a0a\u63d0\u4f9b\u8005" +
    " {0} \u4e2d\u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002"},
    {"FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: "+
    "\u5f9e GZIP \u8f38\u5165\u4e32\u6d41 " +
    "({0}) \u8b80\u53d6\u7684 CRC \u503c\uff0c" +
    "\u4e0d\u7b26\u5408\u8a08\u7b97\u51fa\u4f86\u7684 " +
    "CRC \u503c ({1})\u3002"},
    {"FWST_ICON_NOT_FOUND_1", "EJPEI0086E: "+
    "\u627e\u4e0d\u5230\u5716\u793a {0}\u3002"},
    {"FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: "+
    "\u7121\u6cd5\u5132\u5b58\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c\u696d\u3002\u63a5\u4e0b" +
    "\u4f86\u7684\u932f\u8aa4\u6703\u88ab\u5ffd\u7565 {0}\u3002"},
    {"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: "+
    "ID \u70ba {0} \u7684\u8f49\u78bc\u5668\u5df2\u5b58\u5728\u65bc" +
    "\u8f49\u78bc\u5668\u5c0d\u6620\u7a0b\u5f0f {1} \u4e2d\u3002"},
    {"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: "+
    "ID \u70ba {0} \u7684\u8f49\u78bc\u5668\u5df2" +
    "\u767b\u9304\u5230 tokenizer {1}" +
    "\u3002\u65b0\u7684 tokenizer " +
    "{2} \u4e0d\u53ef\u4f7f\u7528\u76f8\u540c\u7684" +
    "\u8f49\u78bc\u5668\u767b\u9304\u3002"},
    {"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: "+
    "\u8f49\u78bc\u5668\u5c0d\u6620\u7a0b\u5f0f {1} " +
    "\u7121\u6cd5\u8fa8\u8b58\u6240\u8981\u6c42" +
    "\u7684\u8f49\u78bc\u5668 (ID \u70ba {0})\u3002"},
    {"FWST_INPUT_MEDIATOR_1", "EJPEI0071E: "+
    "\u8f38\u5165\u4e2d\u4ecb {0} \u4e2d\u767c" +
    "\u751f\u932f\u8aa4\u3002"},
    {"FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: "+
    "\u8f38\u5165\u4e2d\u4ecb {0} \u4e2d\u767c" +
    "\u751f SAXException\u3002"},
    {"FWST_INSTANTIATION_1", "EJPEI0121E: "+
    "\u5c07\u985e\u5225\u7269\u4ef6 {0} \u5be6\u4f8b\u5316\u671f\u9593\u767c\u751f" +
    "\u932f\u8aa4\u3002"},
    {"FWST_INVALID_ACTION_ID_2", "EJPEI0114E: " +
     "\u52d5\u4f5c\u7ba1\u7406\u7a0b\u5f0f {1} \u5075\u6e2c\u5230\u7684\u52d5\u4f5c" +
     " ID {0} \u7121\u6548\u3002"}, 
    {"FWST_INVALID_CONSTANT_1", "EJPEI0069E: "+
    "\u5e38\u6578 {0} \u7121\u6548\u3002"},
    {"FWST_INVALID_PROPERTY_2", "EJPEI0068E: "+
    "\u5c6c\u6027\u96c6 {1} \u4e2d\u6307\u5b9a\u7684\u7d22\u5f15\u9375 " +
    "{0} \u4e4b\u5c6c\u6027\u503c\u7121\u6548\u3002"},
    {"FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: "+
    "\u8cc7\u6e90\u985e\u578b {0} \u7121\u6548\u3002"},
    {"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: "+
    "\u7d22\u5f15\u9375\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5efa\u7acb\u6240\u8981" +
    "\u6c42\u7684\u7d22\u5f15\u9375\u3002"},
    {"FWST_MISSING_PROPERTY_2", "EJPEI0067E: "+
    "\u5c6c\u6027\u96c6 {1} " +
    "\u4e2d\uff0c\u7f3a\u5c11\u7d22\u5f15\u9375" +
    "\u70ba {0} \u7684\u5c6c\u6027\u3002"},
    {"FWST_MISSING_SELECTION_0", "EJPEI0092E: "+
    "\u6c92\u6709\u8a2d\u5b9a\u9078\u9805\u3002"},
    {"FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: "+
    "\u8f38\u5165\u4e2d\u4ecb {1} " +
    "\u7121\u6cd5\u64f7\u53d6\u5c07 URL " +
    "{0} \u89e3\u78bc\u6240\u9700\u8981\u7684" +
    "\u8f49\u78bc\u5668\u8cc7\u8a0a\u3002"},
    {"FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: "+
    "\u8f38\u51fa\u4e2d\u4ecb {0} \u4e2d\u767c" +
    "\u751f SAXException\u3002"},
    {"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: "+
    "\u5728\u8981\u6c42 {0} " +
    "\u4e2d\u627e\u4e0d\u5230\u5b57\u5143\u7de8" +
    "\u78bc\u8cc7\u8a0a\u3002"},
    {"FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: "+
    "\u5728\u8981\u6c42 {0} " +
    "\u4e2d\u627e\u4e0d\u5230\u5167\u5bb9\u985e" +
    "\u578b\u8cc7\u8a0a\u3002"},
    {"FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: "+
    "\u5728\u8981\u6c42 {0} " +
    "\u4e2d\u627e\u4e0d\u5230\u8a9e\u8a00\u74b0" +
    "\u5883\u8cc7\u8a0a\u3002"},
    {"FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: "+
    "\u5728\u8981\u6c42 {0} " +
    "\u4e2d\u627e\u4e0d\u5230\u4f3a\u670d\u5668" +
    "\u8cc7\u6599\u8cc7\u8a0a\u3002"},
    {"FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: "+
    "\u5728\u8981\u6c42 {0} " +
    "\u4e2d\u627e\u4e0d\u5230\u4f7f\u7528\u8005" +
    "\u4e3b\u9ad4\u8cc7\u8a0a\u3002"},
    {"FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: " +
     "\u5167\u90e8\u540d\u7a31\u5c0d\u6620\u7a0b\u5f0f {3} " +
     "\u627e\u4e0d\u5230\u5143\u7d20 (\u5b8c\u6574\u540d\u7a31 = {2}\uff0c" +
     "\u672c\u7aef\u540d\u7a31 = {1}\uff0c\u540d\u7a31\u7a7a\u9593 URI " +
     "= {0}) \u7684\u5fc5\u8981\u540d\u7a31\u5c0d\u6620\u3002"}, 
    {"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: "+
    "\u5075\u6e2c\u5230\u7684\u5143\u7d20 " +
    "{0} \u7684\u5c6c\u6027 {1} \u4e4b\u503c" +
    "\u7121\u6548\u3002"},
    {"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: "+
    "\u5df2\u5256\u6790\u7684\u5143\u7d20 " +
    "{0} \u672a\u5305\u542b\u5fc5\u8981\u7684" +
    "\u5c6c\u6027 {1}\u3002"},
    {"FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: "+
    "\u5728\u5448\u73fe\u7a0b\u5e8f {0} \u4e2d" +
    "\u5075\u6e2c\u5230\u932f\u8aa4\u3002"},
    {"FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: "+
    "\u57f7\u884c\u8655\u7406\u968e\u6bb5 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002"},
    {"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: "+
    "Portlet \u72c0\u614b\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5f9e" +
    "\u4e0b\u5217\u559c\u597d\u8a2d\u5b9a\uff1a{0} \u8d77\u59cb\u8a2d\u5b9a\u3002"},
    {"FWST_PRE_PROCESSOR_1", "EJPEI0064E: "+
    "\u524d\u7f6e\u8655\u7406\u5668 {0} \u4e2d" +
    "\u5075\u6e2c\u5230\u932f\u8aa4\u3002"},
    {"FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: "+
    "\u627e\u4e0d\u5230\u8cc7\u6e90 {0}\u3002"},
    {"FWST_STATE_0", "EJPEI0146E: "+
    "\u767c\u751f\u4e00\u822c\u72c0\u614b\u7570\u5e38\u3002"},
    {"FWST_STATE_MANAGER_0", "EJPEI0063E: "+
    "\u72c0\u614b\u7ba1\u7406\u7a0b\u5f0f\u4e2d\u767c\u751f\u932f\u8aa4\u3002"},
    {"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: "+
    "\u5728\u968e\u6bb5\u4f5c\u696d {1} " +
    "\u4e2d\u627e\u4e0d\u5230\u72c0\u614b\u6587" +
    "\u4ef6\u3002\u8a72\u6587\u4ef6\u9810\u671f" +
    "\u70ba\u5132\u5b58\u5728\u7d22\u5f15\u9375" +
    " {0} \u4e0b\u3002"},
    {"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: "+
    "\u627e\u4e0d\u5230\u6307\u5b9a\u7684 xslt \u6a94\u6848 {0}" +
    "\u3002\u4e0d\u6703\u66ab\u505c\u4f7f\u7528\u8005\u968e\u6bb5\u4f5c" +
    "\u696d\u3002"},
    {"FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: "+
    "\u5728\u73fe\u884c\u8981\u6c42\u4e2d\u627e\u4e0d\u5230\u72c0\u614b\u3002" +
    "\u6539\u70ba\u4f7f\u7528\u65b0\u7684\u72c0\u614b\u3002"},
    {"FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: "+
    "\u5b58\u53d6\u5143\u767b\u9304\u7121\u6cd5\u8fa8\u8b58\u5b58\u53d6\u5143\u985e" +
    "\u578b {0}\u3002"},
    {"FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: "+
    "\u7121\u6cd5\u4f7f\u7528\u300c\u9810\u8a2d\u300d\u7684\u8f38\u5165\u4e2d\u4ecb" +
    "\u3002\u6539\u7528\u300c\u7dca\u6025\u300d\u8f38\u5165\u4e2d\u4ecb\u3002"},
    {"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: "+
    "\u7121\u6cd5\u4f7f\u7528\u4f7f\u7528\u8005\u66ab\u505c\u53ca\u56de\u5fa9" +
    "\u670d\u52d9\u3002\u7121\u6cd5\u5132\u5b58\u4f7f\u7528\u8005\u968e\u6bb5" +
    "\u4f5c\u696d\u3002"},
    {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1", "EJPEI0046E: "+
    "\u7269\u4ef6\u5be6\u4f8b\u5316\u671f\u9593\uff0c\u7269\u4ef6\u5132\u5b58\u5340 " +
    "{0} \u767c\u751f\u7570\u5e38\u3002"},
    {"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1", "EJPEI0047E: "+
    "\u7269\u4ef6\u5be6\u4f8b\u5316\u671f\u9593\uff0c\u7269\u4ef6\u5132\u5b58\u5340 " +
    "{0} \u767c\u751f\u4e0d\u5408\u6cd5\u5b58\u53d6\u7570\u5e38\u3002"},
    {"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: "+
    "\u7269\u4ef6 {0} \u5c1a\u672a\u5f9e\u7269\u4ef6\u5132\u5b58\u5340 {1}" +
    " \u63d0\u53d6\u3002"},
    {"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: "+
    "\u8981\u6c42\u7684\u865b\u64ec\u5165\u53e3\u7db2\u7ad9 ID {0} \u4e0d" +
    "\u53ef\u91cd\u8907\u6307\u6d3e\u3002ID {1} " +
    "\u5df2\u7d93\u4f7f\u7528\u8981\u6c42 {2} \u6307\u6d3e\u3002"},
    {"FWST_XML_S_A_X_I_O_0", "EJPEI0049E: " +
     "\u767c\u751f SAXIOException\u3002"}, {"FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: "+
    "\u6c92\u6709\u6536\u5230\u8a18\u865f\u53ef\u9032\u884c\u5256\u6790\u3002"}
  };;

}
