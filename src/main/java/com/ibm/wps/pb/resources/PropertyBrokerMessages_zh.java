/*
 * Supplies the Chinese-language text for the property broker's messages, served through Java's
 * ListResourceBundle lookup by string key. The message table holds key/value rows. The bundle
 * reads that table only through getContents, so the table alone decides which keys this locale can
 * answer. Each value starts with a message code such as EJPKB0800E and may carry positional
 * placeholders like {0} and {1} for a MessageFormat-style formatter to fill. If a key is absent
 * here, ResourceBundle looks it up in any parent bundle attached to this one, and throws
 * MissingResourceException if no bundle in the chain defines it.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 *
 * This class contains the messages for the property broker component.
 *
 */
public class PropertyBrokerMessages_zh extends ListResourceBundle {

    /**
     * @see ListResourceBundle#getContents()
     */
    public Object[][] getContents() {



        // ListResourceBundle calls this to build its key-to-value lookup map, and it keeps that
        // map for later getString or getObject calls. Every call returns the same static array
        // rather than a new one, so the rows below are the whole content of this bundle. Keys are
        // looked up through that map, so the order of rows has no effect on results, and the rows
        // are not sorted by message code either. Each key should appear once, since a repeated key
        // would leave only one of its messages reachable through the map.
        return resources;

    }



    /**
     * Each row is a two-element array of a String key and its String message. In every row here,
     * the digit at the end of the key equals the number of distinct placeholders in the message.
     * For example, EXCEPTION_0 has none, and EXCEPTION_PARSING_PARAMETER_VALUE_2 uses {0} and {1},
     * so callers pass as many arguments as that digit says. Placeholders are positional, not
     * ordered by appearance. In UNKNOWN_BINDING_EXTENSION_2 the text shows {1} before {0}, so for
     * arguments ("ext", "op") the operation name "op" is printed first and the element "ext"
     * second. INVALID_BINDING_OPTION_FOR_PARAMETER_2 and the two
     * UNKNOWN_*_BINDING_EXTENSION_CLASS_2 rows reorder their arguments in the same way.
     */
    private static final Object[][] resources = {



        { "PROPERTY_BROKER_ALREADY_EXISTS_0",
        "EJPKB0800E: 属性代理程序的实例已存在。" },



        { "LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: 语言环境列表为空。" },



        { "COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0",
        "EJPKB0810E: 无法解析操作分派器插件列表。" },



        { "FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1",
        "EJPKB0860E: 无法为 portlet 标识 {0} 创建属性。" },



        { "FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: 无法创建属性。" },



        { "FAILED_TO_CREATE_ACTION_FOR_PORTLET_1",
        "EJPKB0870E: 无法为 portlet 标识 {0} 创建操作。" },



        { "FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: 无法创建操作。" },



        { "FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0",
        "EJPKB0880E: 无法创建参数。" },



        { "COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0",
        "EJPKB0885E: 无法获取对内部属性代理程序的引用。" },



        { "FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: 无法创建联结。" },



        { "FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: 无法删除联结。" },



        { "FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: 无法装入联结。" },



        { "FAILED_TO_LOAD_USER_WIRES_1",
        "EJPKB0675E: 无法装入用户 {0} 的联结。" },



        { "WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0",
        "EJPKB0689E: 没有为联结类型正确地设置联结属性。" },



        { "FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0",
        "EJPKB0685E: 无法装入适用于所有已认证的用户的联结。" },



        { "FAILED_TO_LOAD_ALL_USER_WIRES_0",
        "EJPKB0680E: 无法装入适用于所有用户的联结（全局联结）。" },



        { "FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: 无法激活操作。" },



        { "FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: 无法停用操作。" },



        { "FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: 无法删除操作。" },



        { "FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: 无法装入操作。" },



        { "FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: 无法存储操作。" },



        { "FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: 无法删除属性。" },



        { "FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: 无法装入属性。" },



        { "FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: 无法存储属性。" },



        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1",
        "EJPKB0160E: 协议错误：portlet 不实现 PropertyListener 接口：{0}。" },



        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1",
        "EJPKB0170E: 协议错误：portlet 不实现 ActionListener 接口：{0}。" },



        { "PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1",
        "EJPKB0175E: 协议错误：portlet 不实现 MessageListener 接口：{0}。" },



        { "PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2",
        "EJPKB0180E: 协议错误：Portlet {0}：操作类型不可识别：{1}。" },



        { "PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2",
        "EJPKB0200E: 协议错误：Portlet {0}：消息类型不可识别：{1}。" },



        { "PROTOCOL_ERROR_ACTION_NOT_FOUND_1",
        "EJPKB0190E: 协议错误：未找到 portlet 的操作：{0}。" },



        { "PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1",
        "EJPKB0210E: 协议错误：Portlet {0}：操作数据引用为 NULL。" },



        { "PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1",
        "EJPKB0220E: 协议错误：Portlet {0}：未找到目标属性。" },



        { "UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: 不支持此操作类：{0}。" },



        { "FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1",
        "EJPKB0130E: 无法实例化应用程序 portlet 类：{0}。" },



        { "FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1",
        "EJPKB0140E: 无法初始化应用程序 portlet：{0}。" },



        { "APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1",
        "EJPKB0120E: 应用程序 portlet 类必须使用 init 参数指定： {0}。" },



        { "PORTLET_NOT_ENABLED_0",
        "EJPKB2001I: 没有为使用属性代理程序启用 portlet。" },



        { "SERVICE_NOT_FOUND_1", "EJPKB0110E: 未找到服务：{0}。" },



        { "ILLEGAL_STATE_0", "EJPKB0090E: 运行时遇到非法状态。" },



        { "INVALID_PORTLET_MODE_1",
        "EJPKB0080E: portlet 方式对于此操作 {0} 无效。" },



        { "PARAMETER_ALREADY_SET_0", "EJPKB0078E: 已设置该参数。" },



        { "MISSING_PROPERTY_VALUE_0", "EJPKB0075E: 缺少属性值。" },



        { "EMPTY_OR_NULL_METHOD_PARAMETER_0",
        "EJPKB0077E: 该方法的必需参数是 NULL 或空。" },



        { "MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: 缺少访问权：{0}。" },



        { "MISSING_INPUT_PARAMETER_1", "EJPKB0070E: 缺少输入参数：{0}。" },



        { "MISSING_RESOURCE_EXCEPTION_1",
        "EJPKB0050E: 装入资源束时发生异常：{0}。" },



        { "RESOURCE_MISSING_FROM_THEME_EXCEPTION_1",
        "EJPKB0055E: 在基调中定位资源时发生异常：{0}。" },



        { "EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0155E: 为 portlet 处理操作或属性时发生异常：{0}。" },



        { "EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: 注册操作时发生异常。" },



        { "EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1",
        "EJPKB0150E: 为 portlet 注销操作或属性时发生异常：{0}。" },



        { "EXCEPTION_REGISTERING_FROM_WSDL_0",
        "EJPKB0037E: 注册从 WSDL 输入流解析的属性和操作时发生异常。" },



        { "EXCEPTION_UNREGISTERING_WSDL_METADATA_1",
        "EJPKB0038E: 为 portlet 标识注销属性和操作时发生异常：{0}。" },



        { "INITIALIZATION_EXCEPTION_0", "EJPKB0034E: 初始化期间发生异常。" },



        { "EXCEPTION_PARSING_WSDL_1",
        "EJPKB0035E: 解析或定位 WSDL 文件时发生异常：{0}。" },



        { "EXCEPTION_ENCOUNTERED_PARSING_WSDL_0",
        "EJPKB0036E: 解析 WSDL 输入流时发生异常。" },



        { "EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: 检查许可权时属性代理程序发生异常。" },



        { "EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: 访问数据存储时属性代理程序发生异常。" },



        { "EXCEPTION_0", "EJPKB0010E: 发生异常。" },



        { "EXCEPTION_1", "EJPKB0020E: 发生异常：{0}。" },



        { "UNKNOWN_EXCEPTION_1", "EJPKB0030E: 发生未知异常：{0}。" },



        { "EXCEPTION_PARSING_PARAMETER_VALUE_2",
        "EJPKB0040E: 解析参数值 {0} 时发生异常：{1}。" },



        { "COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: 执行命令时属性代理程序发生异常。" },



        { "COMMAND_NOT_READY_0", "EJPKB0032E: 遇到的属性代理程序无法执行该命令，因为此命令没有就绪。" },



        { "ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: 发生拒绝访问异常。" },



        { "MISSING_BINDING_EXTENSION_1",
        "EJPKB0400E: 没有为操作提供绑定扩展：{0}。" },



        { "MORE_THAN_ONE_BINDING_EXTENSION_1",
        "EJPKB0410E: 为操作提供了多个绑定扩展：{0}。" },



        { "UNKNOWN_BINDING_EXTENSION_2",
        "EJPKB0420E: 操作 {1} 的未知绑定扩展元素：{0}。" },



        { "MISSING_BINDING_FOR_INPUT_2",
        "EJPKB0430E: 操作 {1} 的输入 {0} 缺少绑定元素。" },



        { "MISSING_EXTENSION_FOR_INPUT_BINDING_1",
        "EJPKB0440E: 输入绑定缺少扩展：{0}。" },



        { "UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0450E: 输入绑定 {1} 的未知扩展类：{0}。" },



        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1",
        "EJPKB0460E: 无法将参数 {0} 映射到部件元素。映射不是唯一的。" },



        { "CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2",
        "EJPKB0470E: 无法将参数 {0} 映射到部件元素：{1}。未找到部件元素。" },



        { "BOUNDTO_ATTR_VALUE_INVALID_2",
        "EJPKB0480E: 参数 {0} 为 boundTo 属性指定了无效值：{1} 。" },



        { "MISSING_BINDING_FOR_OUTPUT_2",
        "EJPKB0490E: 操作 {1} 的输出 {0} 缺少绑定元素。" },



        { "MISSING_EXTENSION_FOR_OUTPUT_BINDING_1",
        "EJPKB0500E: 输出绑定 {0} 缺少扩展。" },



        { "UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2",
        "EJPKB0510E: 输出绑定 {1} 的未知扩展类：{0}。" },



        { "MORE_THAN_ONE_PART_MATCHING_PARAM_1",
        "EJPKB0520E: 多个部件元素匹配参数：{0}。" },



        { "OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: 操作 {0} 不是单向操作。" },



        { "EXACTLY_ONE_PARAMETER_EXPECTED_1",
        "EJPKB0540E: 操作只需要一个参数：{0}。" },



        { "MORE_THAN_ONE_EXTENSION_1",
        "EJPKB0550E: 为操作找到了多个扩展：{0}。" },



        { "ACTION_TYPE_ATTR_VALUE_INVALID_2",
        "EJPKB0560E: 操作元素 {0} 的属性类型有无效值：{1}。" },



        { "PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: 已设置页面环境。" },



        { "WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0",
        "EJPKB0920E: 联结的源和目标页面都不匹配基页。" },



        { "WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0",
        "EJPKB0910E: 联结的源和目标 portlet 都不存在于基页上。" },



        { "INVALID_PAGE_CONTEXT_FILTER_TYPE_1",
        "EJPKB0900E: 页面上下文过滤器类型无效：{0}。" },



        { "OBJECT_IS_NOT_AN_OBJECT_ID_1",
        "EJPKB0944E: 对象类不匹配 ObjectID 类：{0}。" },



        { "REQUEST_IS_NOT_STANDARD_OR_LEGACY_1",
        "EJPKB0940E: 对象类不匹配旧的或标准的 portlet 请求：{0}。" },



        { "PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1",
        "EJPKB0930E: 属性更改事件类型无效：{0}。" },



        { "CONVERSION_TO_LEGACY_PROPERTY_FAILED_1",
        "EJPKB0962E: 无法转换为旧的属性格式：{0}。" },



        { "CONVERSION_TO_STANDARD_PROPERTY_FAILED_1",
        "EJPKB0960E: 无法转换为标准属性格式：{0}。" },



        { "CONVERSION_TO_STANDARD_ACTION_FAILED_1",
        "EJPKB0964E: 无法转换为标准操作格式：{0}。" },



        { "CONVERSION_TO_LEGACY_ACTION_FAILED_1",
        "EJPKB0966E: 无法转换为旧的操作格式：{0}。" },



        { "INVALID_PROPERTY_VALUE_CHANGE_TYPE_1",
        "EJPKB0950E: 属性更改类型无效：{0}。" },



        { "CONVERSION_TO_STANDARD_PARAMETER_FAILED_1",
        "EJPKB0968E: 无法转换为标准参数格式：{0}。" },



        { "CONVERSION_TO_LEGACY_PARAMETER_FAILED_1",
        "EJPKB0970E: 无法转换为旧的参数格式：{0}。" },



        { "CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1",
        "EJPKB0972E: 无法转换为标准属性值格式：{0}。" },



        { "CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1",
        "EJPKB0974E: 无法转换为旧的属性值格式：{0}。" },



        { "EVENT_PHASE_ONLY_0", "EJPKB0100E: 仅在事件阶段允许该操作。" },



        { "NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0",
        "EJPKB0840E: 没有操作分派器插件是可用的。" },



        { "DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1",
        "EJPKB1020W: portlet 的消息被废弃，因为它可能导致循环：{0}。" },



        { "ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0",
        "EJPKB0820E: 分派器插件列表为空。" },



        { "ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1",
        "EJPKB0830E: 无法实例化操作分派器插件：{0}。" },



        { "INVALID_ACTION_TYPE_1", "EJPKB0714E: 操作类型无效：{0}。" },



        { "INVALID_BINDING_OPTION_FOR_PARAMETER_2",
        "EJPKB1060W: 绑定选项 {1} 对于参数 {0} 无效。" },



        { "NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1",
        "EJPKB1050W: 无法设置非字符串类型为参数值：{0}。" },



        { "INVALID_BINDING_STYLE_USING_DEFAULT_1",
        "EJPKB1030W: 指定的绑定样式无效：{0}。使用缺省绑定样式。" },



        { "INVALID_DIRECTION_TYPE_1", "EJPKB0712E: 方向无效：{0}。" },



        { "INVALID_PROPERTY_OR_ACTION_1",
        "EJPKB0750E: 属性、参数或操作无效：{0}。" },



        { "INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: 属性更改类型无效：{0}。" },



        { "INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: 参数绑定类型无效：{0}。" },



        { "INVALID_WIRE_TYPE_1", "EJPKB0700E: 联结类型无效：{0}。" },



        { "SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: 会话不存在。" } };
}
