/*
 * Supplies the Chinese-language texts for the portlet container's log and error messages through
 * the standard Java resource bundle mechanism. All lookup behaviour comes from ListResourceBundle:
 * its getString and getObject call getContents once, copy the key/value rows into an internal map
 * and then answer each request by key. Each key is a symbolic constant name. Each value is a
 * localized sentence that begins with a message identifier and may hold numbered placeholders such
 * as {0}, which are filled in outside this class. Nothing here formats, logs or changes state; the
 * table is fixed when the class is initialized.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Chinese locale because of the _zh suffix. It
 * builds candidate class names from the base name plus locale parts, so renaming the class or
 * moving the package would stop it being found for that locale. A key that is absent here is
 * looked up in a parent bundle of the same family, if getBundle linked one.
 */
public class PortletContainerMessages_zh extends ListResourceBundle
{
    
    /**
     * ListResourceBundle calls this method itself the first time it needs a key, so callers
     * normally don't. It walks the returned rows, takes element 0 of each row as the String key
     * and element 1 as the value, and stores them in a hash map that serves every later lookup.
     * Because the rows go into a map, a repeated key would keep only the later row's text. A null
     * key or null value makes that loading step throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one, so the table
        // exists once per class loader however many bundle instances are created. Any change made
        // to its rows would show up in whatever reads getContents afterwards. If these texts are
        // passed through java.text.MessageFormat, which their {n} syntax follows, a single quote
        // added to any value would need to be doubled to appear literally.
        return resources;
    }
    
    
    /**
     * In each row, the digit after the key's last underscore equals the number of placeholders its
     * text uses. For example, ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0 has none, FACTORY_NOT_FOUND_1
     * uses {0}, and UNABLE_TO_CALL_PORTLET_METHOD_3 uses {0} to {2}. Placeholders are matched by
     * index, not by where they appear, so a translation may reorder them. In
     * COULD_NOT_FIND_RESOURCE_BUNDLE_2, the application {1} comes before the bundle {0}. Keep the
     * suffix and the indices in step when editing a text. The rows are sorted by key only for
     * reading, since lookup goes through a map.
     */
    private static final Object[][] resources = 
    {
        {
            "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",
            "EJPPG1025E: 没有 portlet 可以执行方法 beginPage。"
        },
        {
            "CANCEL_AWAITING_THREAD_0",
            "EJPPG1120W: 完成的线程未注册。无法等待正在运行的线程结束。"
        },
        {
            "CANCEL_PIPE_READ_1",
            "EJPPG1113E: 读取在并行线程中呈现的 portlet 窗口 {0} 的输出时，取消它的输出分隔符。"
        },
        {
            "CANCEL_PIPE_WRITE_1",
            "EJPPG1111E: 在并行线程中呈现的 portlet 窗口 {0} 的输出无法包括在门户网站页面中，可能因为在 portlet 产生输出前已发生了超时。"
        },
        {
            "CMPF_ERROR_INITIALIZING_FILTER_1",
            "EJPPG0104E: 初始化过滤器 {0} 期间发生错误"
        },
        {
            "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
            "EJPPG0102E: 过滤器名称和类名必须定义在属性文件中。"
        },
        {
            "CMPF_FILTER_NOT_FOUND_1",
            "EJPPG0105E: 未找到过滤器：{0}"
        },
        {
            "CMPF_KEY_OF_PARAMETER_WRONG_1",
            "EJPPG0103E: 在属性文件中，参数名键必须以过滤器名开始然后是 {0}。"
        },
        {
            "CMPF_METHOD_NOT_SUPPORTED_1",
            "EJPPG0100W: 不支持定义在属性文件中的方法 {0}。"
        },
        {
            "CMPF_NO_CLASSNAME_DEFINIED_0",
            "EJPPG0101E: 在属性文件中，类名必须定义在过滤器名称之后。"
        },
        {
            "COULD_NOT_DISPATCH_PORTLET_1",
            "EJPPG1037E: 分派 portlet {0} 时发生错误"
        },
        {
            "COULD_NOT_FIND_ADMINSERVLET_1",
            "EJPPG1045E: 在 Web 模块 {0} 中无法找到用于内部使用的 AdminServlet。"
        },
        {
            "COULD_NOT_FIND_INCLUDE_RESOURCE_1",
            "EJPPG1009E: 无法找到资源 {0}。"
        },
        {
            "COULD_NOT_FIND_PORTLET_ACTION_0",
            "EJPPG1032E: 在会话中未找到 PortletAction"
        },
        {
            "COULD_NOT_FIND_RESOURCE_BUNDLE_2",
            "EJPPG1013E: 无法在 portlet 应用程序 {1} 中找到资源束 {0}。"
        },
        {
            "COULD_NOT_GET_CONTEXT_1",
            "EJPPG1044E: 无法获取属于 Web 模块 {0} 的 servlet 上下文。"
        },
        {
            "COULD_NOT_READ_DATA_OBJECT_1",
            "EJPPG1015E: 无法读取名为 {0} 的 PortletData 条目。"
        },
        {
            "COULD_NOT_WRITE_DATA_OBJECT_1",
            "EJPPG1014E: 无法写入名为 {0} 的 PortletData 条目。"
        },
        {
            "ERROR_CLOSE_WRITER_0",
            "EJPPG1108E: 关闭内部管道写程序时发生错误。"
        },
        {
            "ERROR_DURING_EVENT_PROCESSING_0",
            "EJPPG1122E: portlet 事件处理期间发生错误。"
        },
        {
            "ERROR_IN_ACTION_0",
            "EJPPG1046E: portlet 操作处理期间发生错误。"
        },
        {
            "ERROR_RUNNING_WORK_OBJECT_1",
            "EJPPG1103E: 运行工作对象 {0} 时应用程序服务器工作管理发生错误。"
        },
        {
            "FACTORY_ALL_INITIALIZED_1",
            "EJPPG0157I: FactoryManager：工厂已初始化（{0} 成功的）。"
        },
        {
            "FACTORY_CANNOT_DESTROY_0",
            "EJPPG0158E: FactoryManager：无法破坏工厂。"
        },
        {
            "FACTORY_DONE_1",
            "EJPPG0153I: FactoryManager：{0} 已完成。"
        },
        {
            "FACTORY_INITIALIZING_1",
            "EJPPG0152I: FactoryManager：{0} 正在初始化..."
        },
        {
            "FACTORY_LOAD_0",
            "EJPPG0150I: FactoryManager：正在装入工厂..."
        },
        {
            "FACTORY_NOT_FOUND_1",
            "EJPPG0151E: FactoryManager：无法找到名为 {0} 的工厂。"
        },
        {
            "FACTORY_NOT_FOUND_IMPL_1",
            "EJPPG0154E: FactoryManager：无法找到名为 {0} 的工厂实现。"
        },
        {
            "FACTORY_NOT_FOUND_INST_1",
            "EJPPG0159E: FactoryManager：无法实例化工厂实现 {0}。"
        },
        {
            "FACTORY_NOT_FOUND_TYPE_1",
            "EJPPG0155E: FactoryManager：工厂实现 {0} 不是必需类型的工厂。"
        },
        {
            "FACTORY_UNIDENTIFIED_ERROR_0",
            "EJPPG0156E: FactoryManager：发生未识别的错误"
        },
        {
            "INIT_PIPE_0",
            "EJPPG1121E: 无法检索并行呈现的分隔符。"
        },
        {
            "INVALID_CONFIG_NEGATIVE_2",
            "EJPPG1118W: 无效并行呈现配置设置 {0}：值必须是正的；使用缺省值 {1}。"
        },
        {
            "INVALID_CONFIG_NOT_POSITIVE_2",
            "EJPPG1117W: 无效并行呈现配置设置 {0}：值必须不是负的；使用缺省值 {1}。"
        },
        {
            "INVALID_EXPIRY_VALUE_2",
            "EJPPG1048E: Portlet {1} 为 EXPIRATION_CACHE 属性设置无效值 {0}。该值必须表示一个整数。"
        },
        {
            "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
            "EJPPG1005E: 为 {1} 定义的过滤器 {0} 无效。"
        },
        {
            "JOB_STOPPED_BY_ANOTHER_PROCESS_1",
            "EJPPG1115E: 呈现 portlet 窗口 {0} 的并行呈现线程已被意外终止。"
        },
        {
            "PARALLEL_RENDERING_PORTLET_ERROR_1",
            "EJPPG1106E: 在并行线程中呈现 portlet 窗口 {0} 时发生错误。"
        },
        {
            "POM_CONTEXT_NOT_FOUND_1",
            "EJPPG0001E: 无法找到属于 servlet {0} 的 ServletContext。"
        },
        {
            "POM_ERROR_GET_APP_FROM_CACHE_1",
            "EJPPG0006E: 从高速缓存获取具有标识 {0} 的 portlet 应用程序时发生错误。"
        },
        {
            "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
            "EJPPG0009E: 从高速缓存获取具有标识 {0} 的应用程序的所有 portlet 时发生错误。"
        },
        {
            "POM_ERROR_GET_PORTLET_FROM_CACHE_1",
            "EJPPG0011E: 从高速缓存获取具有标识 {0} 的 portlet 时发生错误。"
        },
        {
            "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
            "EJPPG0010E: 从高速缓存获取具有标识 {0} 的 Web 模块的所有 servlet 时发生错误。"
        },
        {
            "POM_ERROR_GET_SERVLET_FROM_CACHE_1",
            "EJPPG0007E: 从高速缓存获取具有标识 {0} 的 servlet 时发生错误。"
        },
        {
            "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
            "EJPPG0004E: 从高速缓存获取具有标识 {0} 的 Web 模块时发生错误。"
        },
        {
            "POM_ERROR_INITIALIZING_WEBMOD_1",
            "EJPPG0014E: 初始化 Web 模块 {0} 期间发生错误。"
        },
        {
            "POM_ERROR_LOAD_VALIDATOR_1",
            "EJPPG0013E: 装入 portlet {0} 的首选项验证器时发生错误。"
        },
        {
            "POM_ERROR_NOT_YET_SUPPORTED_1",
            "EJPPG0015E: jsr168 兼容的 portlet 还不支持方法 {0}。"
        },
        {
            "POM_ERROR_PORTLET_ALREADY_DELETED_0",
            "EJPPG0016E: 访问已被删除的 portlet。"
        },
        {
            "POM_ERROR_STORE_APPLICATION_1",
            "EJPPG0005E: 存储具有标识 {0} 的 portlet 应用程序时发生错误。"
        },
        {
            "POM_ERROR_STORE_PORTLET_1",
            "EJPPG0008E: 存储具有标识 {0} 的 portlet 时发生错误。"
        },
        {
            "POM_ERROR_STORE_PORTLET_ENTITY_1",
            "EJPPG0012E: 存储具有标识 {0} 的 portlet 实体时发生错误。"
        },
        {
            "POM_SAME_CONTEXT_AS_WPS_1",
            "EJPPG0003E: 对 {0} 的 ServletContext 查找返回了门户网站上下文。它必须是不同的。"
        },
        {
            "POM_WEBAPP_NOT_FOUND_1",
            "EJPPG0002E: 无法找到属于 servlet {0} 的 WebApplicationDefinition。"
        },
        {
            "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
            "EJPPG0260E: portlet 服务 {0} 的实施类 {1} 不必实现多个提供者接口。"
        },
        {
            "PORTLETSERVICE_FACTORY_NOT_INST_2",
            "EJPPG0253E: 无法为 portlet 服务 {1} 实例化 PortletServiceFactory {0}。"
        },
        {
            "PORTLETSERVICE_IMPL_NOT_FOUND_2",
            "EJPPG0259E: 未找到 portlet 服务 {0} 的实施类 {1} 。"
        },
        {
            "PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
            "EJPPG0262E: 无法访问 JNDI 目录。"
        },
        {
            "PORTLETSERVICE_JNDI_BIND_FAILED_1",
            "EJPPG0263E: 无法在 JNDI 中注册 portlet 服务 {0}。"
        },
        {
            "PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
            "EJPPG0264E: 无法从 JNDI 注销 portlet 服务 {0}。"
        },
        {
            "PORTLETSERVICE_NOT_INITIALIZED_1",
            "EJPPG0266E: 初始化 portlet 服务 {0} 时发生错误。"
        },
        {
            "PORTLETSERVICE_NOT_INSTANTIATED_1",
            "EJPPG0265E: 无法实例化 portlet 服务 {0}。"
        },
        {
            "PORTLETSERVICE_NOT_REGISTERED_1",
            "EJPPG0250E: 请求的 portlet 服务 {0} 未注册。"
        },
        {
            "PORTLETSERVICE_NO_PROVIDER_2",
            "EJPPG0261E: portlet 服务 {0} 的实施类 {1} 必须实现提供者接口。"
        },
        {
            "PORTLETSERVICE_WRONG_CLASSLOADER_2",
            "EJPPG0267W: 使用错误的类装入器 {1} 为接口 {0} 请求 portlet 服务。不能用 portlet 打包 portlet 服务接口和实现。"
        },
        {
            "PORTLETSERVICE_WRONG_TYPE_2",
            "EJPPG0258E: Portlet 服务 {0} 不是必需类型；必须实现 {1}。"
        },
        {
            "PORTLET_COULD_NOT_BEGIN_PAGE_1",
            "EJPPG1024E: Portlet {0} 执行方法 beginPage 失败。"
        },
        {
            "PORTLET_COULD_NOT_END_PAGE_1",
            "EJPPG1027E: Portlet {0} 执行方法 endPage 失败。"
        },
        {
            "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",
            "EJPPG1030E: Portlet {0}（{1}）执行方法 getMenuEntries 失败。"
        },
        {
            "PORTLET_COULD_NOT_INCLUDE_TITLE_1",
            "EJPPG1028E: 包括标题时 Portlet {0} 失败。"
        },
        {
            "PORTLET_COULD_NOT_LOGGED_IN_1",
            "EJPPG1023E: 无法登录 Portlet {0}。"
        },
        {
            "PORTLET_COULD_NOT_LOGGED_OUT_1",
            "EJPPG1019E: 无法注销 Portlet {0}。"
        },
        {
            "PORTLET_COULD_NOT_SET_ATTRIBUTES_1",
            "EJPPG1034E: 处理设置属性事件时，Portlet {0} 失败。"
        },
        {
            "PORTLET_ERROR_OCCURED_2",
            "EJPPG1039E: 在 Portlet {0} 中发生错误：{1}"
        },
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
            "EJPPG1007E: 无法实例化在资源键 {1} 中定义的过滤器 {0}。"
        },
        {
            "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
            "EJPPG1006E: 在资源键 {1} 中定义的过滤器 {0} 必须是 {2} 的子类。"
        },
        {
            "PPR_DISABLED_0",
            "EJPPG1043W: 关闭并行呈现进程，因为尝试初始化它时发生错误。"
        },
        {
            "TEMPORARY_PORTLETSESSION_CREATED_1",
            "EJPPG1017W: 因为已提交了响应，所以已为 portlet {0} 创建了临时 portlet 会话。在请求完成后，会话内容将丢失。"
        },
        {
            "TIMEOUT_AWAITING_THREAD_1",
            "EJPPG1119W: 等待正在运行的线程结束时发生超时。考虑更改 {0} 的设置。"
        },
        {
            "TIMEOUT_READING_FROM_PIPE_1",
            "EJPPG1110E: 读取在并行线程中呈现的 portlet 窗口 {0} 的输出时，发生超时。将不显示 portlet 输出。"
        },
        {
            "UNABLE_CHANGE_PORTLET_MODE_2",
            "EJPPG1021E: 无法更改 portlet {0} 为方式 {1}。"
        },
        {
            "UNABLE_FIND_REQUEST_DISPATCHER_0",
            "EJPPG1038E: 无法找到 RequestDispatcher。"
        },
        {
            "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
            "EJPPG1029E: 无法包括 portlet{0}（{1}）的静态标题"
        },
        {
            "UNABLE_SET_COOKIE_1",
            "EJPPG1047W: 无法设置 cookie {0}：响应已提交。"
        },
        {
            "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
            "EJPPG1026E: 响应早已提交。Portlet 无法设置头或设置 cookie。"
        },
        {
            "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
            "EJPPG1004E: 无法为应用程序 {0} 存储 portlet 应用程序设置。"
        },
        {
            "UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
            "EJPPG1016E: 无法为 portlet 实体 {0} 存储 portlet 实例数据。"
        },
        {
            "UNABLE_STORE_PORTLET_SETTINGS_1",
            "EJPPG1020E: 无法为 portlet {0} 存储 portlet 设置。"
        },
        {
            "UNABLE_TO_CALL_PORTLET_METHOD_3",
            "EJPPG1031E: Portlet {0}（{1}）不实现 {2} 需要的侦听器"
        },
        {
            "UNABLE_TO_FIND_EVENT_0",
            "EJPPG1036E: 无法找到事件"
        },
        {
            "UNABLE_TO_FIND_WORKMANAGER_1",
            "EJPPG1100E: 无法找到名为 {0} 的工作负载管理器。"
        },
        {
            "UNABLE_TO_FINISH_EVENT_EXECUTION_0",
            "EJPPG1035E: 因为检测到无限事件循环，所以异常终止 portlet 事件处理。"
        },
        {
            "UNABLE_TO_HANDLE_WINDOW_EVENT_1",
            "EJPPG1033E: 未知窗口事件：{0}"
        }
    };
}
