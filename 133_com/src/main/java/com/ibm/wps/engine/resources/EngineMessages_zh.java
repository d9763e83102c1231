/*
 * Supplies Chinese-language text for the engine's error, warning and info messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class by its "_zh" suffix
 * for Chinese locales, then calls getContents once, on the first lookup, to build its key-to-text
 * map. Callers look messages up by the same string keys across locales. Each value holds a message
 * code followed by the localized sentence, with numbered placeholders such as {0} for
 * caller-supplied arguments. Keys missing here fall through to the bundle's parent, if one is set,
 * and a lookup fails with MissingResourceException only when no bundle in the chain has the key.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Adds no state of its own: all lookups are handled by the inherited ResourceBundle methods, which
 * read the table returned below.
 */
public class EngineMessages_zh extends ListResourceBundle
{
    /**
     * Returns the static message table rather than building a new array, so every instance of this
     * bundle shares one set of pairs. The base class reads each row as a key at index 0 and a
     * value at index 1 and stores them in a map, so lookup cost does not depend on row order. A
     * row with a non-String key, or with a null key or value, would make that loading step throw
     * on the first lookup instead of failing quietly.
     */
    public Object[][] getContents()
    {
        return resources;
    }
  /**
   * Pairs each message key with its Chinese text, in the two-element row form that
   * ListResourceBundle expects. Keys must match the ones the engine passes to getString or
   * getObject exactly, including case; a misspelled key here is only noticed when that message is
   * looked up. If two rows shared a key, the later row would replace the earlier one in the loaded
   * map. The {n} markers are argument slots: for ERROR_ITEM, formatting with arguments "size", 1
   * and 10 yields "EJPEJ0060E: size 必须 >= 1 并且 <= 10。" if the caller formats through
   * java.text.MessageFormat. Under that formatter a single quote starts quoted text, so any
   * apostrophe added to a value has to be written twice. When adding a message, keep its key
   * identical to the one used in the other locale bundles and keep the same placeholder numbers,
   * because callers pass arguments by position.
   */
  private static final Object[][] resources =
  {
        {"ERROR_ACTION_DISPATCHER"
        , "EJPEJ0022E: 无法调用以下 portlet 实例：{0}：{1}" },
      {"ERROR_CALLERS_SUBJECT"
        , "EJPEJ0082E: 无法获取调用者的主题。" },
      {"ERROR_CHILD_RENDER"
        , "EJPEJ0052E: 无法呈现子代。" },
      {"ERROR_COMMAND_EXCEPTION"
        , "EJPEJ0001E: 发生命令异常。" },
      {"ERROR_COMPLETE_COMMAND"
        , "EJPEJ0041E: 无法完成命令。" },
      {"ERROR_COMPOSITION_ID"
        , "EJPEJ0043E: 无法找到排版：无法找到具有对象标识 {0} 的组件。" },
      {"ERROR_COMPOSITION_TREE"
        , "EJPEJ0053E: 无法呈现排版树。" },
      {"ERROR_CONTAINER_OPERATION"
        , "EJPEJ0023E: portlet 实例 {0} 的 PortletContainer 操作期间出错：{1}" },
      {"ERROR_CONTEXTKEY"
        , "EJPEJ0051E: 为指定 contextKey 参数。" },
      {"ERROR_CREATEURL_EXECUTION"
        , "EJPEJ0013E: 执行 CreateUrlCommand 失败。" },
      {"ERROR_CREATE_PAGE_ID_NOT_FOUND"
        , "EJPEJ0008E: 无法找到创建页面标识。" },
      {"ERROR_CREATE_URL"
        , "EJPEJ0002E: 执行 CreateUrlCommand 时发生错误。" },
      {"ERROR_CURRENT_PAGE_NOT_FOUND"
        , "EJPEJ0006E: 无法找到当前页面。" },
      {"ERROR_DATA_BACKEND_EXCEPTION"
        , "EJPEJ0063E: 发生 DataBackendException。" },
      {"ERROR_DESERIALIZE_COMPNODE"
        , "EJPEJ0017E: 无法反序列化排版节点标识。" },
      {"ERROR_DESERIALIZE_CONTNODE"
        , "EJPEJ0016E: 无法反序列化内容节点标识。" },
      {"ERROR_DESERIALIZE_NAVNODE"
        , "EJPEJ0015E: 无法反序列化导航节点标识。" },
      {"ERROR_DESERIALIZE_ROOT"
        , "EJPEJ0014E: 无法反序列化 root 用户标识。" },
      {"ERROR_FIRE_WINDOW_EVENT"
        , "EJPEJ0045E: 无法引发窗口事件 {0}。" },
      {"ERROR_IF_TAG"
        , "EJPEJ0024E: IfTag/UnlessTag：发生意外异常。" },
      {"ERROR_IMAGE_LOCATED"
        , "EJPEJ0059E: 无法找到图象。" },
      {"ERROR_INVALID_ARGUMENT"
        , "EJPEJ0020E: 未指定需要的参数。自变量 = {0}" },
      {"ERROR_INVALID_URL"
        , "EJPEJ0018E: 给定的 URL 有无效的格式或自变量。" },
      {"ERROR_INVALID_URL_STATE_CHANGE"
        , "EJPEJ0019E: 给定的 URL 包含请求的无效状态更改。" },
      {"ERROR_ITEM"
        , "EJPEJ0060E: {0} 必须 >= {1} 并且 <= {2}。" },
      {"ERROR_JAAS_LOGIN_FAILED"
        , "EJPEJ0084E: 用户 {0} 的 JAAS 登录失败。" },
      {"ERROR_KEY_NOT_FOUND"
        , "EJPEJ0076E: 无法在束 {1} 中找到密钥 {0}。" },
      {"ERROR_MAXNUMBER"
        , "EJPEJ0032E: 忽略小于 1 的 MaxNumber。" },
      {"ERROR_MRE_EXCEPTION"
        , "EJPEJ0080E: 发生 MissingResourceException。" },
      {"ERROR_NAVIGATION_NODE"
        , "EJPEJ0039E: 无法解析导航节点指南。取消命令执行。" },
      {"ERROR_NOT_ACCESS_CLASS_PCH"
        , "EJPEJ0073E: 无法访问类 PumaControllerHTML。" },
      {"ERROR_NOT_AUTHENTICATE_USER"
        , "EJPEJ0081E: 无法认证用户 {0}。" },
      {"ERROR_NOT_CREATE_URL"
        , "EJPEJ0077E: 未找到 RunData。无法创建 URL。" },
      {"ERROR_NOT_FOUND_PCH"
        , "EJPEJ0075E: 无法查找 CLASS PumaControllerHTML。" },
      {"ERROR_NOT_INSTANTIATE_PCH"
        , "EJPEJ0074E: 无法实例化 PumaControllerHTML 实例。" },
      {"ERROR_NOT_READ_PROPARTIES"
        , "EJPEJ0072E: 无法读 puma.properties。" },
      {"ERROR_NOT_VALID_BY_1"
        , "EJPEJ0033E: By 不是有效数字：{0}" },
      {"ERROR_NOT_VALID_MAXNUMBER"
        , "EJPEJ0031E: MaxNumber 不是有效数字。" },
      {"ERROR_NOT_VALID_STARTLEVEL"
        , "EJPEJ0026E: StartLevel 不是有效的数字。" },
      {"ERROR_NOT_VALID_STOPLEVEL"
        , "EJPEJ0028E: StopLevel 不是有效的数字。" },
      {"ERROR_NO_PROP_FILE_FOUND"
        , "EJPEJ0079E: 无法装入回调头属性文件。未找到 propfile {0}。" },
      {"ERROR_NUMERIC_PARAM"
        , "EJPEJ0061E: {0} 必须是数字。" },
      {"ERROR_OBJECT_INACTIVE"
        , "EJPEJ0035E: UpdateTrigger 无法启动监视器，这是因为对象是不活动的：{0}" },
      {"ERROR_PAC_LOOKUP"
        , "EJPEJ0005E: 无法查找访问许可权。" },
      {"ERROR_PAGELAUNCHERSERVICE_0"
        , "EJPEJ0087E: 调用 PageLauncher 期间发生错误。" },
      {"ERROR_PAGE_ID_NOT_FOUND"
        , "EJPEJ0007E: 无法找到当前页面标识。" },
      {"ERROR_PAGE_NOT_FOUND"
        , "EJPEJ0009E: 未找到页面。" },
      {"ERROR_PARENT"
        , "EJPEJ0062E: 父代不是 PopupMenuItemTag。" },
      {"ERROR_PATTERN_STYLE"
        , "EJPEJ0055E: 已选择了模式样式，但尚未指定模式。" },
      {"ERROR_PD_NOT_FOUND"
        , "EJPEJ0049E: 未找到 PortletDescriptor。" },
      {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0"
        , "EJPEJ0088E: 调用 PendingTasksInformationAccessor 期间发生错误。" },
      {"ERROR_PID"
        , "EJPEJ0078E: 无法获取 PID= {0} 的具体 portlet。" },
      {"ERROR_PID_NOT_FOUND_1"
        , "EJPEJ0085E: 无法找到标识为 {0} 的 PortletDescriptor。" },
      {"ERROR_PORTLET_INACTIVE"
        , "EJPEJ0065E: portlet 设置为不活动的。" },
      {"ERROR_PORTLET_MODE_CHANGE"
        , "EJPEJ0021E: 请求的 portlet 方式更改失败。" },
      {"ERROR_PORTLET_MODE_TAG"
        , "EJPEJ0064E: 处理 portlet 方式标记期间发生意外异常。" },
      {"ERROR_PORTLET_RENDER"
        , "EJPEJ0066E: 无法呈现 portlet。" },
      {"ERROR_REFERENCE_COMPONENT"
        , "EJPEJ0040E: 无法确定引用组件。继续命令执行。" },
      {"ERROR_REQUEST_PROCESSING"
        , "EJPEJ0070E: 处理请求时发生异常。" },
      {"ERROR_RETRIEVE_USER"
        , "EJPEJ0083E: 可以检索用户 DN。" },
      {"ERROR_RUNLEVEL"
        , "EJPEJ0042E: 发生异常 {0}" },
      {"ERROR_SID_NOT_FOUND_1"
        , "EJPEJ0086E: 无法找到标识为 {0} 的 ServletDescriptor。" },
      {"ERROR_STARTLEVEL"
        , "EJPEJ0027E: 忽略小于 1 的 StartLevel。" },
      {"ERROR_STOPLEVEL"
        , "EJPEJ0029E: 忽略小于 1 的 StopLevel。" },
      {"ERROR_TERMINATING_MONITOR_FOR_1"
        , "EJPEJ0037E: UpdateTrigger 正在为 {0} 终止监视器" },
      {"ERROR_TEXTTAG"
        , "EJPEJ0067E: 父代不是 TextTag。" },
      {"ERROR_UNEXPECTED_EXCEPTION"
        , "EJPEJ0004E: 发生意外异常。" },
      {"ERROR_UNEXPECTED_RETURN_CODE"
        , "EJPEJ0068E: 来自方法的意外返回码 {0}。" },
      {"ERROR_UNKNOWN_PARAMETER"
        , "EJPEJ0058E: 属性 {1} 的未知参数 {0}。" },
      {"ERROR_UPDATE_URL"
        , "EJPEJ0003E: 将查询数据添加到 URL 时发生错误。" },
      {"ERROR_UPT_STOPPING_MONITOR"
        , "EJPEJ0038E: UpdateTimer 正在停止监视器：" },
      {"ERROR_URL_PARSING"
        , "EJPEJ0069E: URL 解析问题，URL= {0}。" },
      {"ERROR_WRITE_URL"
        , "EJPEJ0025E: 写入输出流失败。" },
      {"ERROR_WRONG_CONTROL_ID"
        , "EJPEJ0090E: 无法找到给定的排版节点标识的控件。" },
      {"ERROR_WRONG_CONT_ID"
        , "EJPEJ0012E: 无法找到相应于给定内容节点标识的节点标识和根标识。" },
      {"ERROR_WRONG_NAV_ID"
        , "EJPEJ0011E: 无法找到给定的导航节点标识或根标识。" },
      {"ERROR_WRONG_NAV_PARENT"
        , "EJPEJ0030E: 必须在 NavigationTag 内调用 NavigationLoopTag。" },
      {"ERROR_WRONG_PARENT"
        , "EJPEJ0010E: 必须在 UrlTag 或 UrlGenerationTag 内调用 UrlParamTag。" },
      {"EXCEPTION_OCCURRED_ERROR_0"
        , "EJPEJ0091E: 发生异常。" },
      {"INFO_UNAUTHORIZED_ACCESS_TO_URI"
        , "EJPEJ0044I: 对 {0} 进行了未经授权的访问。" },
      {"WARNING_CMN_NOT_FOUND"
        , "EJPEJ0071W: 无法在 {1} 中找到 {0} 的字符集定义。" },
      {"WARNING_COMPOSITIONRENDERTAG"
        , "EJPEJ0089W: 使用了不推荐的 wps:CompositionRender 标记。" },
      {"WARNING_INVALID_ARGUMENT"
        , "EJPEJ0054E: 遇到无效参数 {0}。" },
      {"WARNING_INVALID_STYLE"
        , "EJPEJ0057W: 遇到无效样式 {0}。" },
      {"WARNING_IO_OCCURED"
        , "EJPEJ0056W: 发生 I/O 错误。" },
      {"WARNING_IVALID_OBJECT_TYPE"
        , "EJPEJ0048W: 无效 ObjectType。" },
      {"WARNING_MISSING_PAGE_GROUP"
        , "EJPEJ0050W: 缺少页面／组列表条目。此标记正在页面（组）循环中运行吗？" },
      {"WARNING_OBJECT_INACTIVE"
        , "EJPEJ0036W: UpdateTrigger 正在终止监视器，这是因为对象变为不活动：{0}" },
      {"WARNING_PAGE_CONTAINER"
        , "EJPEJ0046W: 页面容器 {0} 不是 LayeredContainer。" },
      {"WARNING_PLACE_CONTAINER"
        , "EJPEJ0047W: 位置容器 {0} 不是 LayeredContainer。" } };

}
