/*
 * Supplies Japanese texts for the engine's message keys through the standard ResourceBundle
 * mechanism. A static two-column table maps each key string to a message string, and getContents
 * hands that table to ListResourceBundle, which builds its lookup map from it on first use. Each
 * message begins with an EJPEJ code followed by escaped Japanese text. Entries whose key ends in a
 * digit greater than zero carry that many numbered placeholders, counted from {0}, in
 * MessageFormat style. The static table is the only state, and lookups need no call order beyond
 * obtaining the bundle.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Japanese message bundle for the portal engine.
 *
 */
public class EngineMessages_ja extends ListResourceBundle {

    /** Japanese messages  */
    private static final Object[][] resources = {

        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: \u4e88\u671f\u3057\u306a\u3044\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_CREATE_URL_0", "EJPEJ0002E: CreateUrlCommand \u306e\u5b9f\u884c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_UPDATE_URL_0", "EJPEJ0003E: URL \u3078\u7167\u4f1a\u30c7\u30fc\u30bf\u3092\u8ffd\u52a0\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: \u30b3\u30de\u30f3\u30c9\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: \u30a2\u30af\u30bb\u30b9\u6a29\u306e\u691c\u7d22\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: \u73fe\u884c\u30da\u30fc\u30b8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: \u73fe\u884c\u30da\u30fc\u30b8 ID \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: \u30da\u30fc\u30b8\u4f5c\u6210 ID \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: \u30da\u30fc\u30b8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
        /*** Full sentence ***/
        {"ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag \u306f\u3001UrlTag \u307e\u305f\u306f UrlGenerationTag \u306e\u5185\u90e8\u3067\u547c\u3073\u51fa\u3055\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
        /*** Full sentence ***/
        {"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: \u4e0e\u3048\u3089\u308c\u305f\u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u30fb\u30ce\u30fc\u30c9 ID \u307e\u305f\u306f\u30eb\u30fc\u30c8 ID \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: \u4e0e\u3048\u3089\u308c\u305f\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ce\u30fc\u30c9 ID \u306b\u5bfe\u5fdc\u3059\u308b\u30ce\u30fc\u30c9 ID \u304a\u3088\u3073\u30eb\u30fc\u30c8 ID \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: CreateUrlCommand \u306e\u5b9f\u884c\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
        /*** Full sentence ***/
        {"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: \u30eb\u30fc\u30c8 ID \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        {"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: \u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u30fb\u30ce\u30fc\u30c9 ID \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: \u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ce\u30fc\u30c9 ID \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		/*** Full sentence ***/
        {"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: \u30ec\u30a4\u30a2\u30a6\u30c8\u30fb\u30ce\u30fc\u30c9 ID \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_INVALID_URL_0", "EJPEJ0018E: \u4e0e\u3048\u3089\u308c\u305f URL \u306b\u7121\u52b9\u306a\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u307e\u305f\u306f\u5f15\u6570\u304c\u3042\u308a\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: \u4e0e\u3048\u3089\u308c\u305f URL \u3067\u3001\u7121\u52b9\u306a\u72b6\u614b\u5909\u66f4\u304c\u8981\u6c42\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: \u4e88\u60f3\u3055\u308c\u305f\u5f15\u6570\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u5f15\u6570 = {0}"},
		/*** Full sentence ***/
        {"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: \u8981\u6c42\u3055\u308c\u305f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30e2\u30fc\u30c9\u5909\u66f4\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: \u6b21\u306e\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306b\u5bfe\u3057\u3066 PortletContainer \u64cd\u4f5c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} : {1}" },
		/*** Full sentence ***/
        {"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: \u6b21\u306e\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u547c\u3073\u51fa\u305b\u307e\u305b\u3093\u3067\u3057\u305f: {0} : {1}" },
        /*** Full sentence ***/
        {"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: \u4e88\u671f\u3057\u306a\u3044\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_WRITE_URL_0", "EJPEJ0025E: \u51fa\u529b\u30b9\u30c8\u30ea\u30fc\u30e0\u3078\u306e\u66f8\u304d\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel \u306e\u6570\u5024\u304c\u7121\u52b9\u3067\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_STARTLEVEL_0", "EJPEJ0027E: 1 \u3088\u308a\u5c0f\u3055\u3044 StartLevel \u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel \u306e\u6570\u5024\u304c\u7121\u52b9\u3067\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_STOPLEVEL_0", "EJPEJ0029E: 1 \u3088\u308a\u5c0f\u3055\u3044 StopLevel \u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag \u306f\u3001NavigationTag \u306e\u5185\u90e8\u3067\u547c\u3073\u51fa\u3055\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber \u306e\u6570\u5024\u304c\u7121\u52b9\u3067\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_MAXNUMBER_0", "EJPEJ0032E: 1 \u3088\u308a\u5c0f\u3055\u3044 MaxNumber \u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By \u306e\u6570\u5024\u304c\u7121\u52b9\u3067\u3059: {0}"},
        /*** Full sentence ***/
        {"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u304c\u975e\u30a2\u30af\u30c6\u30a3\u30d6\u306b\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: \u30d1\u30bf\u30fc\u30f3\u30fb\u30b9\u30bf\u30a4\u30eb\u304c\u9078\u629e\u3055\u308c\u307e\u3057\u305f\u304c\u3001\u30d1\u30bf\u30fc\u30f3\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer \u306f\u3001\u30e2\u30cb\u30bf\u30fc\u3092\u505c\u6b62\u3057\u307e\u3059:"},
        /*** Full sentence ***/
        {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger \u306f\u3001{0} \u306b\u5bfe\u3059\u308b\u30e2\u30cb\u30bf\u30fc\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u975e\u30a2\u30af\u30c6\u30a3\u30d6\u3067\u3042\u308b\u305f\u3081\u3001UpdateTrigger \u304c\u30e2\u30cb\u30bf\u30fc\u3092\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f: {0}"},
        /*** Full sentence ***/
        {"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: \u30ca\u30d3\u30b2\u30fc\u30b7\u30e7\u30f3\u30fb\u30ce\u30fc\u30c9\u30fb\u30ac\u30a4\u30c9\u3092\u89e3\u6c7a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30b3\u30de\u30f3\u30c9\u5b9f\u884c\u3092\u30ad\u30e3\u30f3\u30bb\u30eb\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        /*** Full sentence ***/
        {"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: \u53c2\u7167\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3002 \u30b3\u30de\u30f3\u30c9\u5b9f\u884c\u3092\u7d9a\u884c\u3057\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: \u30b3\u30de\u30f3\u30c9\u3092\u5b8c\u4e86\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_RUNLEVEL_1", "EJPEJ0042E: \u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}"},
        /*** Full sentence ***/
        {"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: \u69cb\u6210\u3092\u7279\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID {0} \u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: \u30a6\u30a3\u30f3\u30c9\u30a6\u30fb\u30a4\u30d9\u30f3\u30c8 {0} \u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: \u30a4\u30e1\u30fc\u30b8\u306e\u5834\u6240\u3092\u7279\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_CONTEXTKEY_0", "EJPEJ0051E: contextKey \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_CHILD_RENDER_0", "EJPEJ0052E: \u5b50\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: \u69cb\u6210\u30c4\u30ea\u30fc\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} \u306f\u6570\u5024\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_PARENT_0", "EJPEJ0062E: \u89aa\u304c PopupMenuItemTag \u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_ITEM_3", "EJPEJ0060E: {0} \u306f {1} \u4ee5\u4e0a {2} \u4ee5\u4e0b\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: DataBackendException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30e2\u30fc\u30c9\u30fb\u30bf\u30b0\u306e\u51e6\u7406\u3067\u4e88\u671f\u3057\u306a\u3044\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u3092\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_TEXTTAG_0", "EJPEJ0067E: \u89aa\u304c TextTag \u306b\u306a\u3063\u3066\u3044\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: \u30e1\u30bd\u30c3\u30c9\u304b\u3089\u4e88\u671f\u3057\u306a\u3044\u623b\u308a\u30b3\u30fc\u30c9 {0} \u304c\u8fd4\u3055\u308c\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_URL_PARSING_1", "EJPEJ0069E: URL \u89e3\u6790\u3067\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002URL= {0}"},
        /*** Full sentence ***/
        {"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: \u8981\u6c42\u306e\u51e6\u7406\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: \u30ed\u30b1\u30fc\u30eb {1} \u306e {0} \u306b\u5bfe\u3059\u308b\u6587\u5b57\u30bb\u30c3\u30c8\u5b9a\u7fa9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: \u30af\u30e9\u30b9 PumaControllerHTML \u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: PumaControllerHTML \u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: \u30af\u30e9\u30b9 PumaControllerHTML \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: \u30ad\u30fc {0} \u304c\u30d0\u30f3\u30c9\u30eb {1} \u5185\u306b\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: RunData \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002 URL \u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_PID_1", "EJPEJ0078E: PID= {0} \u306e\u30b3\u30f3\u30af\u30ea\u30fc\u30c8\u30fb\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: \u30b3\u30fc\u30eb\u30d0\u30c3\u30af\u30fb\u30d8\u30c3\u30c0\u30fc\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002 \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb {0} \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: MissingResourceException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: \u547c\u3073\u51fa\u3057\u5143\u306e\u30b5\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: \u30e6\u30fc\u30b6\u30fc DN \u3092\u691c\u7d22\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: \u30e6\u30fc\u30b6\u30fc {0} \u306b\u5bfe\u3059\u308b JAAS \u30ed\u30b0\u30a4\u30f3\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: \u30e6\u30fc\u30b6\u30fc {0} \u3092\u8a8d\u8a3c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: ID {0} \u306e PortletDescriptor \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: ID {0} \u306e ServletDescriptor \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: PageLauncher \u306e\u8d77\u52d5\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: PendingTasksInformationAccessor \u306e\u8d77\u52d5\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: \u4f7f\u7528\u3059\u3079\u304d\u3067\u306a\u3044 wps:CompositionRender \u30bf\u30b0\u304c\u4f7f\u7528\u3055\u308c\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: \u4f8b\u5916\u306e\u767a\u751f"},
        /*** Full sentence ***/
        {"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: \u4e0e\u3048\u3089\u308c\u305f\u69cb\u6210\u30ce\u30fc\u30c9 ID \u306b\u5bfe\u3059\u308b\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: \u4eee\u60f3\u30dd\u30fc\u30bf\u30eb ID (\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID) {0} \u3092\u3001\u6b21\u306e\u8981\u6c42 {1} \u6642\u306b threadlocal \u5909\u6570\u306b\u4fdd\u7ba1\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: \u4eee\u60f3\u30dd\u30fc\u30bf\u30eb (\u30aa\u30d6\u30b8\u30a7\u30af\u30c8 ID: {0}) \u304c\u30db\u30b9\u30c8\u540d ({1}) \u304a\u3088\u3073 URL \u30de\u30c3\u30d4\u30f3\u30b0 {2} \u3092\u4f7f\u7528\u3057\u3066\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u3059\u3002 \u30db\u30b9\u30c8\u540d\u3068 URL \u30de\u30c3\u30d4\u30f3\u30b0\u304c\u540c\u3058\u4eee\u60f3\u30dd\u30fc\u30bf\u30eb\u306b\u5c5e\u3057\u3066\u3044\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: \u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30ce\u30fc\u30c9 ID {0} \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: \u30ec\u30a4\u30a2\u30a6\u30c8\u30fb\u30ce\u30fc\u30c9 ID {0} \u3092\u975e\u76f4\u5217\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u3092 ID {0} \u306e\u30b3\u30f3\u30c6\u30ca\u30fc\u306b\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093"},
        /*** Full sentence ***/
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u3092 ID {0} \u306e\u30ec\u30a4\u30a2\u30a6\u30c8\u30fb\u30ce\u30fc\u30c9\u306b\u79fb\u52d5\u3067\u304d\u307e\u305b\u3093"},
	 	/*** Full sentence ***/
        {"WARNING_INVALID_STYLE_1", "EJPEJ0057W: \u7121\u52b9\u306a\u30b9\u30bf\u30a4\u30eb {0} \u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002"},
		/*** Full sentence ***/
       	{"WARNING_IO_OCCURED_0", "EJPEJ0056W: \u5165\u51fa\u529b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: \u5c5e\u6027 {1} \u306b\u5bfe\u3057\u3066\u4e0d\u660e\u306a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002"},
        /*** Full sentence ***/
        {"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: \u7121\u52b9\u306a\u5f15\u6570 {0} \u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002"},
		/*** Full sentence ***/
        {"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: \u7121\u52b9\u306a ObjectType \u3067\u3059\u3002"},
		/*** Full sentence ***/
        {"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: \u30da\u30fc\u30b8/\u30b0\u30eb\u30fc\u30d7\u30fb\u30ea\u30b9\u30c8\u9805\u76ee\u304c\u3042\u308a\u307e\u305b\u3093\u3002 \u3053\u306e\u30bf\u30b0\u306f\u3001\u30da\u30fc\u30b8 (\u30b0\u30eb\u30fc\u30d7) \u30eb\u30fc\u30d7\u3067\u5b9f\u884c\u3055\u308c\u3066\u3044\u307e\u3059\u304b?"},
        /*** Full sentence ***/
        {"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u975e\u30a2\u30af\u30c6\u30a3\u30d6\u306b\u306a\u3063\u305f\u305f\u3081\u3001UpdateTrigger \u306f\u30e2\u30cb\u30bf\u30fc\u3092\u7d42\u4e86\u3057\u307e\u3059: {0}"},
       /*** Full sentence ***/
        {"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: \u30da\u30fc\u30b8\u30fb\u30b3\u30f3\u30c6\u30ca\u30fc {0} \u304c LayeredContainer \u3067\u3042\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
       {"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: \u30d7\u30ec\u30fc\u30b9\u30fb\u30b3\u30f3\u30c6\u30ca\u30fc {0} \u304c LayeredContainer \u3067\u3042\u308a\u307e\u305b\u3093\u3002"},
        /*** Full sentence ***/
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: {0} \u306b\u5bfe\u3057\u3066\u7121\u8a31\u53ef\u30a2\u30af\u30bb\u30b9\u304c\u884c\u306a\u308f\u308c\u307e\u3057\u305f\u3002"},
        /*** Full sentence ***/
        {"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: \u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb\u30a2\u30af\u30b7\u30e7\u30f3\u306f POST \u8981\u6c42\u3068\u3057\u3066\u767a\u884c\u3055\u308c\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059"},
        /*** Full sentence ***/
        {"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity \u304c\u524a\u9664\u3055\u308c\u307e\u3057\u305f\u3002"}
    };

    /**
     * This default constructor for ResourceBudle subclass.
     * <p>
     * @see ListResourceBundle#ListResourceBundle
     */
    public EngineMessages_ja() {
        // ResourceBundle.getBundle creates locale variants such as this one by reflection, which
        // needs a public constructor taking no arguments. Nothing is read from the table here;
        // ListResourceBundle loads it only when a key is first looked up.
        super();
    }

    /**
     * This method instantiates an array containing the list of resources for this message class.
     * @return An array containing the resources.
     * @see ListResourceBundle#getContents
     **/
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this lazily, on the first key lookup, and builds its own map
        // from the rows, so returning the same static array each time is enough. Each row is a key
        // and message pair, and the trailing digit in a key gives its placeholder count:
        // ERROR_ITEM_3 takes {0}, {1} and {2}. WARNING_CMN_NOT_FOUND_2 places {1} before {0}, so
        // arguments bind by index, not by position in the text. A key absent here falls back to a
        // parent bundle if one exists; otherwise getString throws MissingResourceException.
        return resources;
    }


}
