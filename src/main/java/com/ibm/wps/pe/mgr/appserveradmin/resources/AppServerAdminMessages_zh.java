/*
 * Supplies Chinese text for the application server administration messages, as a
 * java.util.ListResourceBundle that ResourceBundle.getBundle selects for Chinese locales by the
 * "_zh" suffix on the class name. The bundle machinery calls getContents, which hands back the
 * single static key/value table, and builds its lookup map from those pairs. Keys not found here
 * are resolved through the standard parent-bundle fallback. Each value begins with its message
 * code and carries numbered placeholders that callers fill in at format time.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Chinese messages of the application server administration.
 */
public class AppServerAdminMessages_zh extends ListResourceBundle
{
  /*
   * (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Returns the shared static table itself rather than a copy, so every instance sees the same
    // pairs. ListResourceBundle reads these contents once, when the first key is looked up, and
    // builds its map from them. A null key or value in the table would throw NullPointerException
    // at that point. If a key appears twice, the later pair overwrites the earlier one in the map.
    return resources;
  }

  /**
   * Each row is a {key, text} pair. The trailing number in a key equals the count of {n}
   * placeholders in its text, numbered from zero. For example,
   * ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3 uses {0}, {1} and {2}, and the _0 keys use none. A key
   * ending in ERROR, WARNING or INFO has a code ending in E, W or I; ASADMIN_NODE_SYNC_MODE_INFO_2
   * maps to EJPPH0054I. The placeholders follow java.text.MessageFormat syntax, so a literal
   * apostrophe or brace added to a text would need MessageFormat quoting. Adding or renaming a key
   * here only affects Chinese output, so the caller's arguments must still match the placeholder
   * count.
   */
  private static final Object[][] resources = {
    {"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2"
    , "EJPPH0047W: 已对节点 {0} 禁用自动节点同步。直到同步节点后，才会在应用程序服务器中启动 portlet 应用程序 {1}。所有节点都同步后，手工启动应用程序。"
    } // "EJPPH0047W"
    ,
    {"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1"
    , "EJPPH0048W: 没有一致地设置门户网站集群中所有节点的同步方式。portlet 应用程序 {0} 将不会在应用程序服务器中启动。假定对所有节点使用手工同步。所有节点都同步后，手工启动应用程序。"
    } // "EJPPH0048W"
    ,
    {"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2"
    , "EJPPH0049W: 已对节点 {0} 启用自动节点同步。但是，portlet 应用程序 {1} 将不会在应用程序服务器中启动。所有节点都同步后，手工启动应用程序。"
    } // "EJPPH0049W"
    ,
    {"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1"
    , "EJPPH0003E: 为 MBean 应用程序添加通知侦听器失败。（已安装应用程序的列表：{0}）。"
    } // "EJPPH0003E"
    ,
    {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0"
    , "EJPPH0039E: 添加通知侦听器失败。未找到 MBean 应用程序。"
    } // "EJPPH0039E"
    ,
    {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1"
    , "EJPPH0001E: 为 MBean AppManagement 添加通知侦听器失败。（应用程序名称：{0}）。"
    } // "EJPPH0001E"
    ,
    {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1"
    , "EJPPH0002E: 添加通知侦听器失败。未找到 MBean AppManagement。（应用程序名称：{0}）。"
    } // "EJPPH0002E"
    ,
    {"ASADMIN_APP_NOTIFY_ERROR_1"
    , "EJPPH0024E: 来自应用程序 {0} 的通知出错。"
    } // "EJPPH0024E"
    ,
    {"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1"
    , "EJPPH0025I: 通知处理：安装应用程序 {0} 已完成。"
    } // "EJPPH0025I"
    ,
    {"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1"
    , "EJPPH0026I: 通知处理：安装应用程序 {0} 失败。"
    } // "EJPPH0026I"
    ,
    {"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3"
    , "EJPPH0027I: 来自应用程序 {0} 的事件任务（名称：{1}，状态：{2}）的通知。"
    } // "EJPPH0027I"
    ,
    {"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2"
    , "EJPPH0028I: 来自应用程序 {0} 的类型 {1} 的通知。"
    } // "EJPPH0028I"
    ,
    {"ASADMIN_APP_NOTIFY_RUNNING_INFO_1"
    , "EJPPH0029I: 通知处理：应用程序 {0} 正在运行。"
    } // "EJPPH0029I"
    ,
    {"ASADMIN_APP_NOTIFY_STARTING_INFO_1"
    , "EJPPH0030I: 通知处理：应用程序 {0} 正在启动。"
    } // "EJPPH0030I"
    ,
    {"ASADMIN_APP_NOTIFY_STOPPED_INFO_1"
    , "EJPPH0031I:  通知处理：应用程序 {0} 已停止。"
    } // "EJPPH0031I"
    ,
    {"ASADMIN_APP_NOTIFY_STOPPING_INFO_1"
    , "EJPPH0032I:  通知处理：应用程序 {0} 正在停止。"
    } // "EJPPH0032I"
    ,
    {"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1"
    , "EJPPH0033I: 通知处理：卸载应用程序 {0} 已完成。"
    } // "EJPPH0033I"
    ,
    {"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1"
    , "EJPPH0034I: 通知处理：卸载应用程序 {0} 失败。"
    } // "EJPPH0034I"
    ,
    {"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0"
    , "EJPPH0004E: 缺少应用程序服务器的管理权限。"
    } // "EJPPH0004E"
    ,
    {"ASADMIN_CHECK_APP_EXISTS_ERROR_1"
    , "EJPPH0005E: 无法检查是否安装了应用程序 {0}。"
    } // "EJPPH0005E"
    ,
    {"ASADMIN_CLUSTER_DEFINITION_WARNING_2"
    , "EJPPH0066W: 搜索应用程序服务器配置中名为 {0} 的 Portal Server 未成功。定义了以下集群：{1}"
    } // EJPPH0066W
    ,
    {"ASADMIN_COPY_EAR_FILE_ERROR_1"
    , "EJPPH0058E: 无法制作 EAR 文件 {0} 的副本。"
    } // "EJPPH0058E"
    ,
    {"ASADMIN_DISCARD_CONFIG_ERROR_0"
    , "EJPPH0041E: 无法废弃应用程序服务器中的配置更改。"
    } // "EJPPH0041E"
    ,
    {"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2"
    , "EJPPH0042E: 无法将文件 {0} 上载到 DeploymentManager {1}。"
    } // "EJPPH0042E"
    ,
    {"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0"
    , "EJPPH0043E: 无法请求 WAS 管理员凭证。"
    } // "EJPPH0043E"
    ,
    {"ASADMIN_GENERAL_PURPOSE_ERROR_1"
    , "EJPPH0000E: {0}"
    } // EJPPH0000E
    ,
    {"ASADMIN_GET_INSTANCE_ERROR_1"
    , "EJPPH0007E: 为 Portal 上下文 {0} 实例化管理模块失败。"
    } // "EJPPH0007E"
    ,
    {"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1"
    , "EJPPH0061E: 无法从应用程序服务器为应用程序 {0} 检索应用程序信息。CMM 库可能不兼容或缺少 CMM 库。"
    } // "EJPPH0061E"
    ,
    {"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1"
    , "EJPPH0062E: 无法从应用程序服务器为应用程序 {0} 检索应用程序信息。文件名超出目标平台上的最大长度。"
    } // "EJPPH0062E"
    ,
    {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1"
    , "EJPPH0060E: 无法从应用程序服务器为应用程序 {0} 检索应用程序信息。"
    } // "EJPPH0060E"
    ,
    {"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1"
    , "EJPPH0068E: 无法从应用程序服务器获取已部署应用程序 {0} 的配置的对象名。"
    } // "EJPPH0068E"
    ,
    {"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2"
    , "EJPPH0008E: 无法从应用程序服务器为 Portal Server（节点 {1} 上的 {0}）获取 SOAP 端口。应用程序服务器配置服务不可用。"
    } // "EJPPH0008E"
    ,
    {"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2"
    , "EJPPH0009E: 无法从应用程序服务器为 Portal Server（节点 {1} 上的 {0}）获取 SOAP 端口。"
    } // "EJPPH0009E"
    ,
    {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2"
    , "EJPPH0064E: 无法从应用程序服务器为 Portal Server（节点 {1} 上的 {0}）获取 SOAP 端口的对象名。"
    } // "EJPPH0064E"
    ,
    {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3"
    , "EJPPH0069E: 无法从应用程序服务器为 Portal Server（模式为 {2} 的节点 {1} 上的 {0}）获取 SOAP 端口的对象名。"
    } // "EJPPH0069E"
    ,
    {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3"
    , "EJPPH0065E: 应用程序服务器配置中的 Portal Server 名称 {0} 既无法在定义的集群“{1}”中找到，也无法在服务器“{2}”中找到。"
    } // "EJPPH0065E"
    ,
    {"ASADMIN_INIT_VARS_ERROR_0"
    , "EJPPH0010E: 无法从应用程序服务器检索运行时变量且无法对它们进行初始化。"
    } // "EJPPH0010E"
    ,
    {"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0"
    , "EJPPH0011E: 无法从应用程序服务器获取管理客户机。"
    } // "EJPPH0011E"
    ,
    {"ASADMIN_INSTALL_FAILED_ERROR_1"
    , "EJPPH0056E: 安装 portlet 应用程序 {0} 未成功完成。请检查 WAS 日志文件，获取可能的说明。"
    } // "EJPPH0056E"
    ,
    {"ASADMIN_NODE_SYNC_INTERVAL_INFO_2"
    , "EJPPH0055I: 节点 {0} 的自动同步时间间隔被设置为 {1}。"
    } // "EJPPH0055I"
    ,
    {"ASADMIN_NODE_SYNC_MODE_INFO_2"
    , "EJPPH0054I: 节点 {0} 的同步方式被设置为 {1}。"
    } // "EJPPH0054I"
    ,
    {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0"
    , "EJPPH0038I: 任务已及时完成。"
    } // "EJPPH0038I"
    ,
    {"ASADMIN_NOTIFY_TYPE_INFO_1"
    , "EJPPH0012I: 通知的类型为 {0}。"
    } // "EJPPH0012I"
    ,
    {"ASADMIN_PRIVILEGED_ACTION_ERROR_0"
    , "EJPPH0063E: 调用特许操作期间出错。"
    } // "EJPPH0063E"
    ,
    {"ASADMIN_REPLACE_POLICY_FILE_ERROR_2"
    , "EJPPH0059E: 无法替换 EAR 文件 {0} 中的策略文件 {1}。"
    } // "EJPPH0059E"
    ,
    {"ASADMIN_SAVE_CONFIG_ERROR_0"
    , "EJPPH0040E: 无法将配置更改保存到应用程序服务器中。"
    } // "EJPPH0040E"
    ,
    {"ASADMIN_SERVER_DEFINITION_WARNING_2"
    , "EJPPH0067W: 搜索应用程序服务器配置中名为 {0} 的 Portal Server 未成功。定义了以下服务器：{1}"
    } // EJPPH0067W
    ,
    {"ASADMIN_SET_ATTRIBUTES_ERROR_1"
    , "EJPPH0045E: 无法为已部署的应用程序 {0} 设置应用程序服务器属性。"
    } // "EJPPH0045E"
    ,
    {"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0"
    , "EJPPH0035I: 操作完成。没有必要等待超时。"
    } // "EJPPH0035I"
    ,
    {"ASADMIN_TIMEOUT_REACHED_INFO_1"
    , "EJPPH0036I: {0} 秒后达到超时。"
    } // "EJPPH0036I"
    ,
    {"ASADMIN_UNINSTALL_FAILED_ERROR_1"
    , "EJPPH0057E: 卸载 portlet 应用程序 {0} 未成功完成。"
    } // "EJPPH0057E"
    ,
    {"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4"
    , "EJPPH0018E: 从 WAR 文件 {1} 安装 Web 模块 {0} 失败（显示名称：{2}、选项：{3}）。应用程序已存在。"
    } // "EJPPH0018E"
    ,
    {"ASADMIN_WEB_MODULE_INSTALL_ERROR_4"
    , "EJPPH0019E: 从 WAR 文件 {1} 安装 Web 模块 {0} 失败（显示名称：{2}、选项：{3}）。"
    } // "EJPPH0019E"
    ,
    {"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3"
    , "EJPPH0044E: 从 WAR 文件 {1} 重新部署 Web 模块 {0} 失败（显示名称：{2}）。"
    } // "EJPPH0044E"
    ,
    {"ASADMIN_WEB_MODULE_REMOVE_ERROR_1"
    , "EJPPH0020E: 卸载 Web 模块 {0} 失败。"
    } // "EJPPH0020E"
    ,
    {"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1"
    , "EJPPH0021W: Web 模块 {0} 未卸载。应用程序未安装。"
    } // "EJPPH0021W"
    ,
    {"ASADMIN_WEB_MODULE_START_ERROR_1"
    , "EJPPH0014E: 启动 Web 模块 {0} 失败。"
    } // "EJPPH0014E"
    ,
    {"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1"
    , "EJPPH0015W: Web 模块 {0} 未启动。应用程序未安装。"
    } // "EJPPH0015W"
    ,
    {"ASADMIN_WEB_MODULE_STOP_ERROR_1"
    , "EJPPH0016E: 停止 Web 模块 {0} 失败。"
    } // "EJPPH0016E"
    ,
    {"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1"
    , "EJPPH0017W: 无法停止 Web 模块 {0}。应用程序未安装。"
    } // "EJPPH0017W"
    ,
    {"ASADMIN_WEB_MODULE_UPDATE_ERROR_3"
    , "EJPPH0022E: 从 WAR 文件 {1} 更新 Web 模块 {0} 失败（指定的显示名称：{2}）。"
    } // "EJPPH0022E"
    ,
    {"ASADMIN_WRAP_WAR_FILE_ERROR_2"
    , "EJPPH0023E: 无法将 WAR 文件 {0} 和上下文根 {1} 打包到 EAR 文件中。"
    } // "EJPPH0023E"
  };
}
