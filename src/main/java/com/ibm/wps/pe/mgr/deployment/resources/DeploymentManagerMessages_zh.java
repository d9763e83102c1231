package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _zh suffix on the base name
 * DeploymentManagerMessages. It serves requests for Chinese locales unless a more specific bundle
 * for the country matches first, and keys missing here fall back to the parent bundle in the
 * lookup chain. getBundle creates the instance by reflection, so the class has to stay public with
 * a public no-argument constructor, which here is the implicit default one.
 */
public class DeploymentManagerMessages_zh extends ListResourceBundle {

  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle calls this once per
   * instance, on the first lookup, and keeps the pairs in its own table. The array is only read,
   * and a change made to it after that first lookup would not be seen.
   */
  public Object[][] getContents() {
    // Although resources is declared below this method, static initialisation finishes before any
    // instance exists, so it is never null here.
    return resources;
  }

  /**
   * Each row is a {key, text} pair. ListResourceBundle rejects a null key or a null text with a
   * NullPointerException when the table is loaded. When a key occurs twice, the later row silently
   * replaces the earlier one, so a duplicated key loses a translation without any error.
   */
  private static final Object[][] resources =
    {
        // DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3=EJPPF0170E:
        // 发生错误。在 XML 元素 portlet-app {0} 中，uid={1} 已为了存储的 abstract portlet 应用程序 {2} 存在。
        {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
         "EJPPF0170E: 发生错误。在 XML 元素 portlet-app {0} 中，uid={1} 已为了存储的 abstract portlet 应用程序 {2} 存在。"},

        // DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3=EJPPF0169E:
        // 发生错误。在 XML 元素 portlet-app {0} 中，uid={1} 已为了存储的 concrete portlet 应用程序 {2} 存在。
        {"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
         "EJPPF0169E: 发生错误。在 XML 元素 portlet-app {0} 中，uid={1} 已为了存储的 concrete portlet 应用程序 {2} 存在。"},

        // DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3=EJPPF0002E:
        // portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 portlet {1} 中，属性 id={2} 重复。
        {"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
         "EJPPF0002E: portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 portlet {1} 中，属性 id={2} 重复。"},

        // DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3=EJPPF0003E:
        // portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 concrete-portlet {1} 中，属性 href={2} 重复。
        {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
         "EJPPF0003E: portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 concrete-portlet {1} 中，属性 href={2} 重复。"},

        // DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3=EJPPF0004E:
        // portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 concrete-portlet {1} 中，属性 href={2} 没有引用有效的
        // abstract portlet 标识。
        {"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
         "EJPPF0004E: portlet 应用程序 {0} 的 portlet.xml 中发生错误。在 XML 元素 concrete-portlet {1} 中，属性 href={2} 没有引用有效的 abstract portlet 标识。"},

        // DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1=EJPPF0005E: 从 JAR 文件装入类 {0} 失败。
        {"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
         "EJPPF0005E: 从 JAR 文件装入类 {0} 失败。"},

        // DPM_CLASS_NOT_FOUND_ERROR_1=EJPPF0006E: 未找到类 {0}。
        {"DPM_CLASS_NOT_FOUND_ERROR_1",
         "EJPPF0006E: 未找到类 {0}。"},

        // DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3=EJPPF0168E:
        // 发生错误。在 XML 元素 concrete-portlet-app {0} 中，属性 uid={1} 已为了存储的 abstract portlet 应用程序 {2} 存在。
        {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
         "EJPPF0168E: 发生错误。在 XML 元素 concrete-portlet-app {0} 中，属性 uid={1} 已为了存储的 abstract portlet 应用程序 {2} 存在。"},

        // DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3=EJPPF0167E:
        // 发生错误。在 XML 元素 concrete-portlet-app {0} 中，属性 uid={1} 已为了存储的 concrete portlet 应用程序 {2} 存在。
        {"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
         "EJPPF0167E: 发生错误。在 XML 元素 concrete-portlet-app {0} 中，属性 uid={1} 已为了存储的 concrete portlet 应用程序 {2} 存在。"},

        // DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3=EJPPF0008E:
        // 发生错误。XML 元素 concrete-portlet-app {0} 有与  XML 元素 portlet-app {2} 一样的属性 uid={1}。
        {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
         "EJPPF0008E: 发生错误。XML 元素 concrete-portlet-app {0} 有与  XML 元素 portlet-app {2} 一样的属性 uid={1}。"},

        // DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3=EJPPF0166E: 发生错误。XML
        // 元素 concrete-portlet-app {0} 有与 concrete-portlet-app XML 元素 {2} 一样的属性 uid={1}。
        {"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
         "EJPPF0166E: 发生错误。XML 元素 concrete-portlet-app {0} 有与 concrete-portlet-app XML 元素 {2} 一样的属性 uid={1}。"},

        // DPM_DELETE_TEMP_FILE_INFO_1=EJPPF0171I: 无法删除临时文件 {0}。
        {"DPM_DELETE_TEMP_FILE_INFO_1",
         "EJPPF0171I: 无法删除临时文件 {0}。"},

        // DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1=EJPPF0009E: 类型 {0}
        // 的 Deployment Manager 不可用。
        {"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
         "EJPPF0009E: 类型 {0} 的 Deployment Manager 不可用。"},

        // DPM_INSTANTIATION_ERROR_0=EJPPF0100E: 发生实例化错误。请参阅下列消息。
        {"DPM_INSTANTIATION_ERROR_0",
         "EJPPF0100E: 发生实例化错误。请参阅下列消息。"},

        // DPM_MANIFEST_FILE_MISSING_WARNING_1=EJPPF0102W: 提供的 WAR 文件中没有存储
        // MANIFEST.MF 文件，它被抽出到位置（{0}）。有效的 WAR 文件应该包含 META-INF/MANIFEST.MF 文件。
        {"DPM_MANIFEST_FILE_MISSING_WARNING_1",
         "EJPPF0102W: 提供的 WAR 文件中没有存储 MANIFEST.MF 文件，它被抽出到位置（{0}）。有效的 WAR 文件应该包含 META-INF/MANIFEST.MF 文件。"},

        // DPM_MANIFEST_PARSING_ERROR_0=EJPPF0101E: 解析清单文件时发生错误。
        {"DPM_MANIFEST_PARSING_ERROR_0",
         "EJPPF0101E: 解析清单文件时发生错误。"},

        // DPM_NO_CLASS_DEF_FOUND_ERROR_1=EJPPF0011E: 未找到类 {0} 的定义。
        {"DPM_NO_CLASS_DEF_FOUND_ERROR_1",
         "EJPPF0011E: 未找到类 {0} 的定义。"},

        // DPM_NULL_POINTER_EXCEPTION_ERROR_0=EJPPF0012E: 发生错误。空指针异常。请参阅下列消息。
        {"DPM_NULL_POINTER_EXCEPTION_ERROR_0",
         "EJPPF0012E: 发生错误。空指针异常。请参阅下列消息。"},

        // DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0=EJPPF0013E: 发生描述符错误。无法匹配下列
        // portlet 到相应的 servlet。
        {"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
         "EJPPF0013E: 发生描述符错误。无法匹配下列 portlet 到相应的 servlet。"},

        // DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1=EJPPF0150I: Portlet 标识：{0}。
        {"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
         "EJPPF0150I: Portlet 标识：{0}。"},

        // DPM_PA_INFO_STATUS_INFO_1=EJPPF0151I: 描述符 － {0} 的状态：
        {"DPM_PA_INFO_STATUS_INFO_1",
         "EJPPF0151I: 描述符 － {0} 的状态："},

        // DPM_PB_GENERAL_DB_ERROR_0=EJPPF0176E: 属性代理程序注册过程中发生异常。
        {"DPM_PB_GENERAL_DB_ERROR_0",
         "EJPPF0176E: 属性代理程序注册过程中发生异常。"},

        // DPM_PB_GENERAL_IO_ERROR_0=EJPPF0175E: 属性代理程序注册过程中发生异常。
        {"DPM_PB_GENERAL_IO_ERROR_0",
         "EJPPF0175E: 属性代理程序注册过程中发生异常。"},

        // DPM_PB_MALFORMED_URL_ERROR_1=EJPPF0173E: portlet.xml 文件中为属性代理指定的 WSDL
        // 文件位置“{0}”无效。
        {"DPM_PB_MALFORMED_URL_ERROR_1",
         "EJPPF0173E: portlet.xml 文件中为属性代理指定的 WSDL 文件位置“{0}”无效。"},

        // DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1=EJPPF0179E: 为属性代理处理对象标识为 {0} 的
        // portlet 时发生问题。
        {"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
         "EJPPF0179E: 为属性代理处理对象标识为 {0} 的 portlet 时发生问题。"},

        // DPM_PB_WSDL_REGISTRATION_ERROR_0=EJPPF0174E: 在属性代理程序解析和注册 WSDL 失败。
        {"DPM_PB_WSDL_REGISTRATION_ERROR_0",
         "EJPPF0174E: 在属性代理程序解析和注册 WSDL 失败。"},

        // DPM_PB_WSDL_UNREGISTRATION_ERROR_0=EJPPF0177E: 在属性代理程序注销 WSDL 失败。
        {"DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
         "EJPPF0177E: 在属性代理程序注销 WSDL 失败。"},

        // DPM_PORTLET_APP_ADD_ACL_ERROR_2=EJPPF0014E: 赋予用户 {1} portlet 应用程序 {0}
        // 上的访问权时发生错误。
        {"DPM_PORTLET_APP_ADD_ACL_ERROR_2",
         "EJPPF0014E: 赋予用户 {1} portlet 应用程序 {0} 上的访问权时发生错误。"},

        // DPM_PORTLET_APP_CLASS_LOAD_ERROR_2=EJPPF0015E: 读取 portlet 应用程序 {0} 时发生错误。装入类
        // {1} 失败。
        {"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
         "EJPPF0015E: 读取 portlet 应用程序 {0} 时发生错误。装入类 {1} 失败。"},

        // DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2=EJPPF0016E: 克隆 portlet 应用程序 {0} 失败。未赋予用户
        // {1} portlet 应用程序上的访问权。
        {"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
         "EJPPF0016E: 克隆 portlet 应用程序 {0} 失败。未赋予用户 {1} portlet 应用程序上的访问权。"},

        // DPM_PORTLET_APP_CLONE_ERROR_1=EJPPF0017E: 克隆 portlet 应用程序 {0} 失败。
        {"DPM_PORTLET_APP_CLONE_ERROR_1",
         "EJPPF0017E: 克隆 portlet 应用程序 {0} 失败。"},

        // DPM_PORTLET_APP_DELETE_ERROR_1=EJPPF0018E: 删除 portlet 应用程序 {0} 失败。
        {"DPM_PORTLET_APP_DELETE_ERROR_1",
         "EJPPF0018E: 删除 portlet 应用程序 {0} 失败。"},

        // DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3=EJPPF0020E: 赋予用户 {2} portlet 应用程序
        // {0} 的 portlet {1} 的访问权时发生错误。
        {"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
         "EJPPF0020E: 赋予用户 {2} portlet 应用程序 {0} 的 portlet {1} 的访问权时发生错误。"},

        // DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3=EJPPF0021E: 读取 portlet 应用程序
        // {0} 时发生错误。在 XML 元素 portlet {1} 中，属性 href={2} 有 web.xml 的无效路径名。
        {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
         "EJPPF0021E: 读取 portlet 应用程序 {0} 时发生错误。在 XML 元素 portlet {1} 中，属性 href={2} 有 web.xml 的无效路径名。"},

        // DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3=EJPPF0022E: 读取 portlet 应用程序
        // {0} 时发生错误。在 XML 元素 portlet {1} 中，属性 href={2} 没有引用有效的 servlet 标识。
        {"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
         "EJPPF0022E: 读取 portlet 应用程序 {0} 时发生错误。在 XML 元素 portlet {1} 中，属性 href={2} 没有引用有效的 servlet 标识。"},

        // DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3=EJPPF0023E: 从 portlet 应用程序 {0} 的
        // portlet {1} 上的用户 {2} 除去访问权时发生错误。
        {"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
         "EJPPF0023E: 从 portlet 应用程序 {0} 的 portlet {1} 上的用户 {2} 除去访问权时发生错误。"},

        // DPM_PORTLET_APP_READ_ERROR_1=EJPPF0024E: 读取 portlet 应用程序 {0} 时发生错误。
        {"DPM_PORTLET_APP_READ_ERROR_1",
         "EJPPF0024E: 读取 portlet 应用程序 {0} 时发生错误。"},

        // DPM_PORTLET_APP_REMOVE_ACL_ERROR_2=EJPPF0025E: 从 portlet 应用程序 {0} 上的用户
        // {1} 除去访问权时发生错误。
        {"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
         "EJPPF0025E: 从 portlet 应用程序 {0} 上的用户 {1} 除去访问权时发生错误。"},

        // DPM_PORTLET_DELETE_ERROR_1=EJPPF0026E: 删除 portlet {0} 失败。
        {"DPM_PORTLET_DELETE_ERROR_1",
         "EJPPF0026E: 删除 portlet {0} 失败。"},

        // DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2=EJPPF0027E: 删除 portlet {0}
        // 失败。无法从 portlet 上的用户 {1} 上除去访问权。
        {"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
         "EJPPF0027E: 删除 portlet {0} 失败。无法从 portlet 上的用户 {1} 上除去访问权。"},

        // DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2=EJPPF0028E: 解析 portlet.xml
        // 之前发生错误。未找到外部 DTD 实体（公用标识：{0}，系统标识：{1}）。
        {"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
         "EJPPF0028E: 解析 portlet.xml 之前发生错误。未找到外部 DTD 实体（公用标识：{0}，系统标识：{1}）。"},

        // DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2=EJPPF0029E: 解析 portlet.xml
        // 之前发生错误。不允许外部 DTD 实体（公用标识：{0}，系统标识：{1}）。
        {"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
         "EJPPF0029E: 解析 portlet.xml 之前发生错误。不允许外部 DTD 实体（公用标识：{0}，系统标识：{1}）。"},

        // DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2=EJPPF0030E: portlet.xml
        // 中发生错误。未找到 DTD 文件 {0}（公用标识：{1}）。
        {"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
         "EJPPF0030E: portlet.xml 中发生错误。未找到 DTD 文件 {0}（公用标识：{1}）。"},

        // DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2=EJPPF0031E: 解析 portlet.xml
        // 之前发生错误。未找到外部 DTD 资源 {0}（公用标识：{1}）。
        {"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
         "EJPPF0031E: 解析 portlet.xml 之前发生错误。未找到外部 DTD 资源 {0}（公用标识：{1}）。"},

        // DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2=EJPPF0032E: portlet.xml
        // 中发生错误。元素 {0}={1} 重复。
        {"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
         "EJPPF0032E: portlet.xml 中发生错误。元素 {0}={1} 重复。"},

        // DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1=EJPPF0152I: portlet.xml － 元素 {0} 的状态：
        {"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
         "EJPPF0152I: portlet.xml － 元素 {0} 的状态："},

        // DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2=EJPPF0033E: portlet.xml
        // 中发生错误。元素 {0}={1} 无效。
        {"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
         "EJPPF0033E: portlet.xml 中发生错误。元素 {0}={1} 无效。"},

        // DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2=EJPPF0034E: portlet.xml
        // 中发生错误。元素 {1} 的值 {0} 无效。
        {"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
         "EJPPF0034E: portlet.xml 中发生错误。元素 {1} 的值 {0} 无效。"},

        // DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2=EJPPF0035E: portlet.xml
        // 中发生错误。元素 {0}={1} 格式错误。缺少 # 字符。
        {"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
         "EJPPF0035E: portlet.xml 中发生错误。元素 {0}={1} 格式错误。缺少 # 字符。"},

        // DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1=EJPPF0036E: portlet.xml
        // 中发生错误。缺少元素 {0}。
        {"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
         "EJPPF0036E: portlet.xml 中发生错误。缺少元素 {0}。"},

        // DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2=EJPPF0178E: 无法为语言环境
        // {1} 装入资源束 {0}。
        {"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
         "EJPPF0178E: 无法为语言环境 {1} 装入资源束 {0}。"},

        // DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2=EJPPF0037E:
        // portlet.xml 中发生错误。元素 {1} 的属性 {0} 缺少或不正确。
        {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
         "EJPPF0037E: portlet.xml 中发生错误。元素 {1} 的属性 {0} 缺少或不正确。"},

        // DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1=EJPPF0038E: portlet.xml
        // 中发生错误。元素 {0} 缺少或不正确。
        {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
         "EJPPF0038E: portlet.xml 中发生错误。元素 {0} 缺少或不正确。"},

        // DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1=EJPPF0039E:
        // portlet.xml 中发生错误。为元素 {0} 指定的值缺少或不正确。
        {"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
         "EJPPF0039E: portlet.xml 中发生错误。为元素 {0} 指定的值缺少或不正确。"},

        // DPM_PORTLET_XML_PARSE_ERROR_0=EJPPF0040E: portlet.xml 中发生错误。解析失败。
        {"DPM_PORTLET_XML_PARSE_ERROR_0",
         "EJPPF0040E: portlet.xml 中发生错误。解析失败。"},

        // DPM_PORTLET_XML_PARSING_ERROR_0=EJPPF0041E: 解析 portlet.xml 时发生错误。
        {"DPM_PORTLET_XML_PARSING_ERROR_0",
         "EJPPF0041E: 解析 portlet.xml 时发生错误。"},

        // DPM_PORTLET_XML_SERVLET_REFS_INFO_2=EJPPF0153I: portlet.xml：{0}：{1}
        {"DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
         "EJPPF0153I: portlet.xml：{0}：{1}"},

        // DPM_RESOURCE_NO_DIRECTORY_ERROR_1=EJPPF0042E: 资源 {0} 不是目录。
        {"DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
         "EJPPF0042E: 资源 {0} 不是目录。"},

        // DPM_SERVLET_DELETE_ERROR_1=EJPPF0098E: 删除 servlet {0} 失败。
        {"DPM_SERVLET_DELETE_ERROR_1",
         "EJPPF0098E: 删除 servlet {0} 失败。"},

        // DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0=EJPPF0156W: 检测到多个
        // PortletApplicationDescriptor。
        {"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
         "EJPPF0156W: 检测到多个 PortletApplicationDescriptor。"},

        // DPM_STD_INVALID_WEB_XML_DOCUMENT_0=EJPPF0159E: webXmlDocument 为 NULL。
        {"DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
         "EJPPF0159E: webXmlDocument 为 NULL。"},

        // DPM_STD_PROCESS_WAR_FILE_ERROR_1=EJPPF0158E: 尝试处理 WAR 文件 {0} 时发生错误。
        {"DPM_STD_PROCESS_WAR_FILE_ERROR_1",
         "EJPPF0158E: 尝试处理 WAR 文件 {0} 时发生错误。"},

        // DPM_STD_RESOURCE_BOUNDLE_ERROR_2=EJPPF0164E: 未在资源束内指定 portlet {1}
        // 的必需设置 {0}。
        {"DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
         "EJPPF0164E: 未在资源束内指定 portlet {1} 的必需设置 {0}。"},

        // DPM_STD_RESOURCE_BOUNDLE_INFO_2=EJPPF0163I: 未在资源束内指定 portlet {1}
        // 的可选设置 {0}。
        {"DPM_STD_RESOURCE_BOUNDLE_INFO_2",
         "EJPPF0163I: 未在资源束内指定 portlet {1} 的可选设置 {0}。"},

        // DPM_STD_SAX_EXCEPTION_0=EJPPF0161E: sax 解析器抛出异常。
        {"DPM_STD_SAX_EXCEPTION_0",
         "EJPPF0161E: sax 解析器抛出异常。"},

        // DPM_STD_SAX_WARNING_0=EJPPF0162W: 从 sax 解析器接收到警告。
        {"DPM_STD_SAX_WARNING_0",
         "EJPPF0162W: 从 sax 解析器接收到警告。"},

        // DPM_STD_TARGET_WAR_INVALID_1=EJPPF0160E: 目标 WAR 文件 {0} 无效。
        {"DPM_STD_TARGET_WAR_INVALID_1",
         "EJPPF0160E: 目标 WAR 文件 {0} 无效。"},

        // DPM_STD_UPDATE_CHILD_APP_ERROR_1=EJPPF0157E: 更新子应用程序 {0} 时发生错误。
        {"DPM_STD_UPDATE_CHILD_APP_ERROR_1",
         "EJPPF0157E: 更新子应用程序 {0} 时发生错误。"},

        // DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0=EJPPF0180E: 处理 WAR 文件中的
        // web.xml 时发生错误。
        {"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
         "EJPPF0180E: 处理 WAR 文件中的 web.xml 时发生错误。"},

        // DPM_STD_ZIP_ERROR_1=EJPPF0165E: 压缩文件 {0} 时发生错误。
        {"DPM_STD_ZIP_ERROR_1",
         "EJPPF0165E: 压缩文件 {0} 时发生错误。"},

        // DPM_WAR_DIR_READ_ERROR_1=EJPPF0044E: 读取目录 {0} 中的 WAR 文件时发生错误。
        {"DPM_WAR_DIR_READ_ERROR_1",
         "EJPPF0044E: 读取目录 {0} 中的 WAR 文件时发生错误。"},

        // DPM_WAR_EXTRACT_STREAM_ERROR_2=EJPPF0172E: 无法将 WAR 文件 {0} 解压缩到临时目录 {1}。
        {"DPM_WAR_EXTRACT_STREAM_ERROR_2",
         "EJPPF0172E: 无法将 WAR 文件 {0} 解压缩到临时目录 {1}。"},

        // DPM_WAR_FILES_MISSING_ERROR_0=EJPPF0047E: 从所选的 WAR 文件读取时发生错误。该文件似乎不是一个有效的 portlet
        // 应用程序归档。缺少文件 portlet.xml、web.xml、*.class 或 *.jar。请参阅前面的日志消息。
        {"DPM_WAR_FILES_MISSING_ERROR_0",
         "EJPPF0047E: 从所选的 WAR 文件读取时发生错误。该文件似乎不是一个有效的 portlet 应用程序归档。缺少文件 portlet.xml、web.xml、*.class 或 *.jar。请参阅前面的日志消息。"},

        // DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1=EJPPF0053E: 从 WAR 文件 {0}
        // 读取 portlet.xml 和写入输出流时发生错误。
        {"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
         "EJPPF0053E: 从 WAR 文件 {0} 读取 portlet.xml 和写入输出流时发生错误。"},

        // DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0=EJPPF0055E: 从 WAR 文件读取时发生错误。缺少资源文件 *.war
        // 或 *.jar。
        {"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
         "EJPPF0055E: 从 WAR 文件读取时发生错误。缺少资源文件 *.war 或 *.jar。"},

        // DPM_WAR_XML_FILE_MISSING_ERROR_1=EJPPF0056E: 从 WAR 文件读取时发生错误。缺少 XML 文件
        // {0}。
        {"DPM_WAR_XML_FILE_MISSING_ERROR_1",
         "EJPPF0056E: 从 WAR 文件读取时发生错误。缺少 XML 文件 {0}。"},

        // DPM_WAR_ZIP_CLOSE_ERROR_1=EJPPF0057E: 从 WAR 文件 {0} 读取时发生错误。文件未关闭。
        {"DPM_WAR_ZIP_CLOSE_ERROR_1",
         "EJPPF0057E: 从 WAR 文件 {0} 读取时发生错误。文件未关闭。"},

        // DPM_WAR_ZIP_OPEN_ERROR_1=EJPPF0058E: 从 WAR 文件 {0} 读取时发生错误。文件未打开。
        {"DPM_WAR_ZIP_OPEN_ERROR_1",
         "EJPPF0058E: 从 WAR 文件 {0} 读取时发生错误。文件未打开。"},

        // DPM_WAR_ZIP_READ_ENTRY_ERROR_2=EJPPF0059E: 从 WAR 文件 {0} 读取时发生错误。未找到条目
        // {1}。
        {"DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
         "EJPPF0059E: 从 WAR 文件 {0} 读取时发生错误。未找到条目 {1}。"},

        // DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1=EJPPF0060E: 从 WAR 文件 {0} 读取 portlet.xml
        // 时发生错误。
        {"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
         "EJPPF0060E: 从 WAR 文件 {0} 读取 portlet.xml 时发生错误。"},

        // DPM_WEB_MODULE_ADD_ACL_ERROR_2=EJPPF0062E: 赋予用户 {1} Web 模块 {0}
        // 上的访问权时发生错误。
        {"DPM_WEB_MODULE_ADD_ACL_ERROR_2",
         "EJPPF0062E: 赋予用户 {1} Web 模块 {0} 上的访问权时发生错误。"},

        // DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3=EJPPF0063E: 创建 Web 模块 {0} 的 portlet
        // 应用程序 {1} 失败。未赋予用户 {2} portlet 应用程序上的访问权。
        {"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
         "EJPPF0063E: 创建 Web 模块 {0} 的 portlet 应用程序 {1} 失败。未赋予用户 {2} portlet 应用程序上的访问权。"},

        // DPM_WEB_MODULE_CREATE_APP_ERROR_1=EJPPF0064E: 创建 Web 模块 {0} 的 portlet
        // 应用程序失败。
        {"DPM_WEB_MODULE_CREATE_APP_ERROR_1",
         "EJPPF0064E: 创建 Web 模块 {0} 的 portlet 应用程序失败。"},

        // DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1=EJPPF0065E: 卸载 Web 模块 {0} 失败。Web
        // 模块仍包含 portlet 应用程序。
        {"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
         "EJPPF0065E: 卸载 Web 模块 {0} 失败。Web 模块仍包含 portlet 应用程序。"},

        // DPM_WEB_MODULE_DELETE_ERROR_1=EJPPF0066E: 卸载 Web 模块 {0} 失败。
        {"DPM_WEB_MODULE_DELETE_ERROR_1",
         "EJPPF0066E: 卸载 Web 模块 {0} 失败。"},

        // DPM_WEB_MODULE_INSTALL_ERROR_1=EJPPF0067E: 从 WAR 文件 {0} 安装 Web
        // 模块失败。
        {"DPM_WEB_MODULE_INSTALL_ERROR_1",
         "EJPPF0067E: 从 WAR 文件 {0} 安装 Web 模块失败。"},

        // DPM_WEB_MODULE_REMOVE_ACL_ERROR_2=EJPPF0070E: 从 Web 模块 {0} 上的用户 {1}
        // 除去访问权时发生错误。
        {"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
         "EJPPF0070E: 从 Web 模块 {0} 上的用户 {1} 除去访问权时发生错误。"},

        // DPM_WEB_MODULE_UPDATE_ERROR_2=EJPPF0071E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。
        {"DPM_WEB_MODULE_UPDATE_ERROR_2",
         "EJPPF0071E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。"},

        // DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2=EJPPF0072E: 从 WAR 文件 {1} 更新 Web
        // 模块 {0} 失败。无法找到所有 portlet 应用程序。
        {"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
         "EJPPF0072E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。无法找到所有 portlet 应用程序。"},

        // DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4=EJPPF0073E: 从 WAR 文件 {1} 更新
        // Web 模块 {0} 失败。portlet 应用程序的 UID {3} 不匹配 Web 模块的 UID {2}。
        {"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
         "EJPPF0073E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。portlet 应用程序的 UID {3} 不匹配 Web 模块的 UID {2}。"},

        // DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3=EJPPF0074E: 从 WAR 文件 {1}
        // 更新 Web 模块 {0} 失败。concrete portlet 应用程序 {2} 未存储。
        {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
         "EJPPF0074E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。concrete portlet 应用程序 {2} 未存储。"},

        // DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2=EJPPF0075E: 从 WAR 文件
        // {1} 更新 Web 模块 {0} 失败。concrete portlet 未创建或未更新。
        {"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
         "EJPPF0075E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。concrete portlet 未创建或未更新。"},

        // DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2=EJPPF0076E: 从 WAR 文件 {1}
        // 更新 Web 模块 {0} 失败。portlet 未创建或未更新。
        {"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
         "EJPPF0076E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。portlet 未创建或未更新。"},

        // DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2=EJPPF0077E: 解析 web.xml
        // 之前发生错误。未找到外部 DTD 实体（公用标识：{0}，系统标识：{1}）。
        {"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
         "EJPPF0077E: 解析 web.xml 之前发生错误。未找到外部 DTD 实体（公用标识：{0}，系统标识：{1}）。"},

        // DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2=EJPPF0078E: 解析 web.xml
        // 之前发生错误。不允许外部 DTD 实体（公用标识：{0}，系统标识：{1}）。
        {"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
         "EJPPF0078E: 解析 web.xml 之前发生错误。不允许外部 DTD 实体（公用标识：{0}，系统标识：{1}）。"},

        // DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2=EJPPF0079E: web.xml
        // 中发生错误。未找到 DTD 文件 {0}（公用标识：{1}）。
        {"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
         "EJPPF0079E: web.xml 中发生错误。未找到 DTD 文件 {0}（公用标识：{1}）。"},

        // DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2=EJPPF0080E: 解析 web.xml
        // 之前发生错误。未找到外部 DTD 资源 {0}（公用标识：{1}）。
        {"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
         "EJPPF0080E: 解析 web.xml 之前发生错误。未找到外部 DTD 资源 {0}（公用标识：{1}）。"},

        // DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2=EJPPF0081E: web.xml
        // 中发生错误。元素 {0}={1} 重复。
        {"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
         "EJPPF0081E: web.xml 中发生错误。元素 {0}={1} 重复。"},

        // DPM_WEB_XML_ELEMENT_STATUS_INFO_1=EJPPF0154I: web.xml － 元素 {0} 的状态：
        {"DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
         "EJPPF0154I: web.xml － 元素 {0} 的状态："},

        // DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2=EJPPF0082E: web.xml
        // 中发生错误。元素 {1} 的属性 {0} 缺少或不正确。
        {"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
         "EJPPF0082E: web.xml 中发生错误。元素 {1} 的属性 {0} 缺少或不正确。"},

        // DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1=EJPPF0083E: web.xml
        // 中发生错误。元素 {0} 缺少或不正确。
        {"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
         "EJPPF0083E: web.xml 中发生错误。元素 {0} 缺少或不正确。"},

        // DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1=EJPPF0084E: web.xml
        // 中发生错误。元素 {0} 的值缺少或不正确。
        {"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
         "EJPPF0084E: web.xml 中发生错误。元素 {0} 的值缺少或不正确。"},

        // DPM_WEB_XML_PARSE_ERROR_0=EJPPF0085E: web.xml 中发生错误。解析失败。
        {"DPM_WEB_XML_PARSE_ERROR_0",
         "EJPPF0085E: web.xml 中发生错误。解析失败。"},

        // DPM_WEB_XML_SERVLET_IDS_INFO_2=EJPPF0155I: web.xml：{0}：{1}
        {"DPM_WEB_XML_SERVLET_IDS_INFO_2",
         "EJPPF0155I: web.xml：{0}：{1}"},

        // DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2=EJPPF0086E: web.xml
        // 中发生错误。未找到映射 {1} 的 servlet {0}。
        {"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
         "EJPPF0086E: web.xml 中发生错误。未找到映射 {1} 的 servlet {0}。"},

        // DPM_XFORM_APP_CLASS_LOAD_ERROR_2=EJPPF0519E: 读取转换应用程序 {0} 时发生错误。装入类
        // {1} 失败。
        {"DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
         "EJPPF0519E: 读取转换应用程序 {0} 时发生错误。装入类 {1} 失败。"},

        // DPM_XFORM_APP_DELETE_ERROR_1=EJPPF0511E: 删除转换 {0} 失败。
        {"DPM_XFORM_APP_DELETE_ERROR_1",
         "EJPPF0511E: 删除转换 {0} 失败。"},

        // DPM_XFORM_APP_READ_ERROR_1=EJPPF0520E: 读取转换应用程序 {0} 时发生错误。
        {"DPM_XFORM_APP_READ_ERROR_1",
         "EJPPF0520E: 读取转换应用程序 {0} 时发生错误。"},

        // DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3=EJPPF0513E: 赋予用户 {2}
        // 转换应用程序 {0} 的转换 {1} 的访问权时发生错误。
        {"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
         "EJPPF0513E: 赋予用户 {2} 转换应用程序 {0} 的转换 {1} 的访问权时发生错误。"},

        // DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0=EJPPF0501E: 检测到多个
        // TransformationApplicationDescriptor。
        {"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
         "EJPPF0501E: 检测到多个 TransformationApplicationDescriptor。"},

        // DPM_XFORM_DELETE_ERROR_1=EJPPF0512E: 删除转换 {0} 失败。
        {"DPM_XFORM_DELETE_ERROR_1",
         "EJPPF0512E: 删除转换 {0} 失败。"},

        // DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2=EJPPF0514E: 删除转换 {0} 失败。无法从用户
        // {1} 除去转换上的访问权。
        {"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
         "EJPPF0514E: 删除转换 {0} 失败。无法从用户 {1} 除去转换上的访问权。"},

        // DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2=EJPPF0509E: 未在资源束中指定转换 {1}
        // 的必需设置 {0}。
        {"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
         "EJPPF0509E: 未在资源束中指定转换 {1} 的必需设置 {0}。"},

        // DPM_XFORM_RESOURCE_BOUNDLE_INFO_2=EJPPF0508I: 未在资源束中指定转换 {1}
        // 的可选设置 {0}。
        {"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
         "EJPPF0508I: 未在资源束中指定转换 {1} 的可选设置 {0}。"},

        // DPM_XFORM_SAX_EXCEPTION_0=EJPPF0506E: sax 解析器抛出异常。
        {"DPM_XFORM_SAX_EXCEPTION_0",
         "EJPPF0506E: sax 解析器抛出异常。"},

        // DPM_XFORM_SAX_WARNING_0=EJPPF0507W: 从 sax 解析器接收到警告。
        {"DPM_XFORM_SAX_WARNING_0",
         "EJPPF0507W: 从 sax 解析器接收到警告。"},

        // DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1=EJPPF0521E:
        // transformation.xml 中发生错误。元素 {0} 缺少或不正确。
        {"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
         "EJPPF0521E: transformation.xml 中发生错误。元素 {0} 缺少或不正确。"},

        // DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0=EJPPF0516E:
        // transformation.xml 中发生错误。解析失败。
        {"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
         "EJPPF0516E: transformation.xml 中发生错误。解析失败。"},

        // DPM_XFORM_UPDATE_CHILD_APP_ERROR_1=EJPPF0502E: 更新子应用程序 {0} 时发生错误。
        {"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
         "EJPPF0502E: 更新子应用程序 {0} 时发生错误。"},

        // DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2=EJPPF0215E:
        // 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。转换未创建或未更新。
        {"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
         "EJPPF0215E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败。转换未创建或未更新。"},

        // DPM_XFORM_XML_PARSING_ERROR_0=EJPPF0500E: 解析 transformation.xml 时发生错误。
        {"DPM_XFORM_XML_PARSING_ERROR_0",
         "EJPPF0500E: 解析 transformation.xml 时发生错误。"},

        // DPM_XML_PARSE_XERCES_ERROR_0=EJPPF0094E: 发生内部错误。解析器有错误的 Xerces 版本。
        {"DPM_XML_PARSE_XERCES_ERROR_0",
         "EJPPF0094E: 发生内部错误。解析器有错误的 Xerces 版本。"},

        // DPM_XML_READ_ENCODING_ERROR_0=EJPPF0095E: 读取 XML 编码时发生错误。
        {"DPM_XML_READ_ENCODING_ERROR_0",
         "EJPPF0095E: 读取 XML 编码时发生错误。"},

    };
}
