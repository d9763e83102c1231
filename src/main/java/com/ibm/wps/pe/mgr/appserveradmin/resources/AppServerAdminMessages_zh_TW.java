/*
 * Supplies the Traditional Chinese (Taiwan) text for the application-server administration
 * messages, as a ListResourceBundle backed by one static table of key and message pairs.
 * ResourceBundle.getBundle selects this class when the base name is
 * com.ibm.wps.pe.mgr.appserveradmin.resources.AppServerAdminMessages and the locale is zh_TW,
 * because the class name carries the _zh_TW suffix. The JDK then calls getContents to read the
 * table, answers lookups by key from it, and sends keys missing here on to the parent bundle in
 * the locale chain. Each message opens with an EJPPH code whose final letter (E, W or I) matches
 * the ERROR, WARNING or INFO part of its key. The {n} placeholders in the text are filled from the
 * caller's arguments.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Lookup, keySet and parent-bundle fallback all come from ListResourceBundle, so this class only
 * has to provide the contents. ResourceBundle.getBundle creates the bundle by reflection through a
 * no-argument constructor. The implicit public default constructor meets that need, so adding a
 * constructor that takes arguments without also keeping a no-argument one would stop the bundle
 * from loading.
 */
public class AppServerAdminMessages_zh_TW extends ListResourceBundle
{

    private static final Object[][] resources =
    {

        {
            "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2",
                "EJPPH0047W: \u7bc0\u9ede {0} \u7684\u81ea\u52d5\u7bc0\u9ede\u540c\u6b65\u5316\u5df2\u505c\u7528\u3002\u5728\u7bc0\u9ede\u540c\u6b65\u5316\u4e4b\u524d\uff0cPortlet \u61c9\u7528\u7a0b\u5f0f {1} \u4e0d\u6703\u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u4e0a\u555f\u52d5\u3002\u8acb\u5728\u540c\u6b65\u5316\u6240\u6709\u7bc0\u9ede\u5f8c\uff0c\u624b\u52d5\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1",
        "EJPPH0048W: \u6240\u6709\u5728\u5165\u53e3\u7db2\u7ad9\u53e2\u96c6\u88e1\u7684\u7bc0\u9ede\u7684\u540c\u6b65\u5316\u6a21\u5f0f\u672a\u8a2d\u5b9a\u4e00\u81f4\u3002Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u4e0d\u6703\u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u4e0a\u555f\u52d5\u3002\u6240\u6709\u7684\u7bc0\u9ede\u90fd\u5c07\u63a1\u7528\u624b\u52d5\u540c\u6b65\u5316\u3002\u8acb\u5728\u540c\u6b65\u5316\u6240\u6709\u7bc0\u9ede\u5f8c\uff0c\u624b\u52d5\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2",
        "EJPPH0049W: \u7bc0\u9ede {0} \u7684\u81ea\u52d5\u7bc0\u9ede\u540c\u6b65\u5316\u5df2\u555f\u7528\u3002\u4e0d\u904e Portlet \u61c9\u7528\u7a0b\u5f0f {1} \u4e0d\u6703\u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u4e0a\u555f\u52d5\u3002\u8acb\u5728\u540c\u6b65\u5316\u6240\u6709\u7bc0\u9ede\u5f8c\uff0c\u624b\u52d5\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1",
        "EJPPH0003E: \u65b0\u589e MBean \u61c9\u7528\u7a0b\u5f0f\u7684\u300c\u901a\u77e5\u63a5\u807d\u7a0b\u5f0f\u300d\u5931\u6557\u3002(\u5df2\u5b89\u88dd\u7684\u61c9\u7528\u7a0b\u5f0f\u6e05\u55ae\uff1a{0})\u3002"
        },
        {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0",
        "EJPPH0039E: \u65b0\u589e\u300c\u901a\u77e5\u63a5\u807d\u7a0b\u5f0f\u300d\u5931\u6557\u3002\u627e\u4e0d\u5230 MBean \u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1",
        "EJPPH0001E: \u65b0\u589e MBean AppManagement \u7684\u300c\u901a\u77e5\u63a5\u807d\u7a0b\u5f0f\u300d\u5931\u6557\u3002(\u61c9\u7528\u7a0b\u5f0f\u540d\u7a31\uff1a{0})\u3002"
        },
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1",
        "EJPPH0002E: \u65b0\u589e\u300c\u901a\u77e5\u63a5\u807d\u7a0b\u5f0f\u300d\u5931\u6557\u3002\u627e\u4e0d\u5230 MBean AppManagement\u3002(\u61c9\u7528\u7a0b\u5f0f\u540d\u7a31\uff1a{0})\u3002"
        },
        {"ASADMIN_APP_NOTIFY_ERROR_1",
            "EJPPH0024E: \u61c9\u7528\u7a0b\u5f0f {0} \u7684\u901a\u77e5\u932f\u8aa4\u3002"
        },
        {"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1",
            "EJPPH0025I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u5b89\u88dd\u5b8c\u6210\u3002"
        },
        {"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1",
            "EJPPH0026I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u5b89\u88dd\u5931\u6557\u3002"
        },
        {"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3",
            "EJPPH0027I: \u61c9\u7528\u7a0b\u5f0f {0} \u767c\u51fa\u4e8b\u4ef6\u4f5c\u696d\u7684\u901a\u77e5 (\u540d\u7a31\uff1a{1}\uff0c\u72c0\u614b\uff1a{2})\u3002"
        },
        {"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2",
            "EJPPH0028I: \u61c9\u7528\u7a0b\u5f0f {0} \u767c\u51fa\u985e\u578b {1} \u7684\u901a\u77e5\u3002"
        },
        {"ASADMIN_APP_NOTIFY_RUNNING_INFO_1",
            "EJPPH0029I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u57f7\u884c\u4e2d\u3002"
        },
        {"ASADMIN_APP_NOTIFY_STARTING_INFO_1",
            "EJPPH0030I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u555f\u52d5\u4e2d\u3002"
        },
        {"ASADMIN_APP_NOTIFY_STOPPED_INFO_1",
            "EJPPH0031I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u5df2\u505c\u6b62\u3002"
        },
        {"ASADMIN_APP_NOTIFY_STOPPING_INFO_1",
            "EJPPH0032I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u505c\u6b62\u4e2d\u3002"
        },
        {"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1",
            "EJPPH0033I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u89e3\u9664\u5b89\u88dd\u5b8c\u6210\u3002"
        },
        {"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1",
            "EJPPH0034I: \u901a\u77e5\u8655\u7406\uff1a\u61c9\u7528\u7a0b\u5f0f {0} \u89e3\u9664\u5b89\u88dd\u5931\u6557\u3002"
        },
        {"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0",
            "EJPPH0004E: \u7f3a\u5c11\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u7684\u7ba1\u7406\u6b0a\u9650\u3002"
        },
        {"ASADMIN_CHECK_APP_EXISTS_ERROR_1",
            "EJPPH0005E: \u7121\u6cd5\u6aa2\u67e5\u662f\u5426\u5df2\u5b89\u88dd\u61c9\u7528\u7a0b\u5f0f {0}\u3002"
        },
        {"ASADMIN_CLUSTER_DEFINITION_WARNING_2",
            "EJPPH0066W: \u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u914d\u7f6e\u5167\u641c\u5c0b\u540d\u70ba {0} \u7684 Portal Server \u672a\u6210\u529f\u3002\u5df2\u5b9a\u7fa9\u4e0b\u5217\u53e2\u96c6\uff1a{1}"
        },
        {"ASADMIN_COPY_EAR_FILE_ERROR_1",
            "EJPPH0058E: \u7121\u6cd5\u8907\u88fd EAR \u6a94 {0}\u3002"
        },
        {"ASADMIN_DISCARD_CONFIG_ERROR_0",
            "EJPPH0041E: \u7121\u6cd5\u6368\u68c4\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u7684\u914d\u7f6e\u8b8a\u66f4\u3002"
        },
        {"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2",
            "EJPPH0042E: \u7121\u6cd5\u5c07\u6a94\u6848 {0} \u4e0a\u8f09\u5230 DeploymentManager {1}\u3002"
        },
        {"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0",
            "EJPPH0043E: \u7121\u6cd5\u8981\u6c42 WAS \u7ba1\u7406\u8005\u8a8d\u8b49\u3002"
        },
        {"ASADMIN_GENERAL_PURPOSE_ERROR_1",
            "EJPPH0000E: {0}"
        },
        {"ASADMIN_GET_INSTANCE_ERROR_1",
            "EJPPH0007E: \u5efa\u7acb Portal \u74b0\u5883\u5b9a\u7fa9 {0} \u7684\u7ba1\u7406\u6a21\u7d44\u5be6\u4f8b\u6642\u5931\u6557\u3002"
        },
        {"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1",
            "EJPPH0061E: \u7121\u6cd5\u5f9e\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u64f7\u53d6\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u61c9\u7528\u7a0b\u5f0f\u8cc7\u8a0a\u3002CMM \u7a0b\u5f0f\u5eab\u53ef\u80fd\u4e0d\u76f8\u5bb9\uff0c\u6216\u662f\u7f3a\u5c11 CMM \u7a0b\u5f0f\u5eab\u3002"
        },
        {"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1",
            "EJPPH0062E: \u7121\u6cd5\u5f9e\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u64f7\u53d6\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u61c9\u7528\u7a0b\u5f0f\u8cc7\u8a0a\u3002\u6a94\u6848\u540d\u7a31\u8d85\u904e\u76ee\u6a19\u5e73\u53f0\u4e0a\u7684\u9577\u5ea6\u4e0a\u9650\u3002"
        },
        {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1",
            "EJPPH0060E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u64f7\u53d6\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u61c9\u7528\u7a0b\u5f0f\u8cc7\u8a0a\u3002"
        },
        {"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1",
            "EJPPH0068E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97\u5df2\u90e8\u7f72\u4e4b\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u914d\u7f6e\u7269\u4ef6\u540d\u7a31\u3002"
        },
        {"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2",
            "EJPPH0008E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97 Portal Server (\u7bc0\u9ede {1} \u4e0a\u7684 {0}) \u7684 SOAP \u57e0\u3002\u7121\u6cd5\u4f7f\u7528\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u7684\u300c\u914d\u7f6e\u670d\u52d9\u300d\u3002"
        },
        {"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2",
            "EJPPH0009E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97 Portal Server (\u7bc0\u9ede {1} \u4e0a\u7684 {0}) \u7684 SOAP \u57e0\u3002"
        },
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2",
            "EJPPH0064E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97 Portal Server (\u7bc0\u9ede {1} \u4e0a\u7684 {0}) \u7684 SOAP \u57e0\u7269\u4ef6\u540d\u7a31\u3002"
        },
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3",
        "EJPPH0069E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97 Portal Server (\u7bc0\u9ede {1} \u4e0a\u7684 {0}\uff0c\u578b\u6a23\u70ba {2}) \u7684 SOAP \u57e0\u7269\u4ef6\u540d\u7a31\u3002"
        },
        {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3",
            "EJPPH0065E: \u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u914d\u7f6e\u5167\u7684\u5df2\u5b9a\u7fa9\u53e2\u96c6 ''{1}'' \u6216\u4f3a\u670d\u5668 ''{2}'' \u90fd\u627e\u4e0d\u5230\u5165\u53e3\u7db2\u7ad9\u4f3a\u670d\u5668\u540d\u7a31 {0}\u3002"
        },
        {"ASADMIN_INIT_VARS_ERROR_0",
            "EJPPH0010E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u64f7\u53d6\u4e26\u8d77\u59cb\u8a2d\u5b9a\u57f7\u884c\u6642\u671f\u8b8a\u6578\u3002"
        },
        {"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0",
            "EJPPH0011E: \u7121\u6cd5\u5f9e\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u53d6\u5f97\u7ba1\u7406\u7528\u6236\u7aef\u3002"
        },
        {"ASADMIN_INSTALL_FAILED_ERROR_1",
            "EJPPH0056E: Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u7684\u5b89\u88dd\u672a\u9806\u5229\u5b8c\u6210\u3002\u8acb\u6aa2\u67e5 WAS \u65e5\u8a8c\u6a94\u4e2d\u53ef\u80fd\u7684\u8aaa\u660e\u3002"
        },
        {"ASADMIN_NODE_SYNC_INTERVAL_INFO_2",
            "EJPPH0055I: \u7bc0\u9ede {0} \u7684\u81ea\u52d5\u540c\u6b65\u5316\u9593\u9694\u8a2d\u5b9a\u70ba {1}\u3002"
        },
        {"ASADMIN_NODE_SYNC_MODE_INFO_2",
            "EJPPH0054I: \u7bc0\u9ede {0} \u7684\u540c\u6b65\u5316\u6a21\u5f0f\u8a2d\u5b9a\u70ba {1}\u3002"
        },
        {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0",
            "EJPPH0038I: \u4f5c\u696d\u53ca\u6642\u5b8c\u6210\u3002"
        },
        {"ASADMIN_NOTIFY_TYPE_INFO_1",
            "EJPPH0012I: \u901a\u77e5\u985e\u578b\u70ba {0}\u3002"
        },
        {"ASADMIN_PRIVILEGED_ACTION_ERROR_0",
            "EJPPH0063E: \u7279\u8a31\u52d5\u4f5c\u57f7\u884c\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002"
        },
        {"ASADMIN_REPLACE_POLICY_FILE_ERROR_2",
            "EJPPH0059E: \u7121\u6cd5\u53d6\u4ee3 EAR \u6a94 {0} \u4e2d\u7684\u539f\u5247\u6a94 {1}\u3002"
        },
        {"ASADMIN_SAVE_CONFIG_ERROR_0",
            "EJPPH0040E: \u7121\u6cd5\u5132\u5b58\u5c0d\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u7684\u914d\u7f6e\u8b8a\u66f4\u3002"
        },
        {"ASADMIN_SERVER_DEFINITION_WARNING_2",
            "EJPPH0067W: \u5728\u300c\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u300d\u914d\u7f6e\u5167\u641c\u5c0b\u540d\u70ba {0} \u7684 Portal Server \u672a\u6210\u529f\u3002\u5df2\u5b9a\u7fa9\u4e0b\u5217\u4f3a\u670d\u5668\uff1a{1}"
        },
        {"ASADMIN_SET_ATTRIBUTES_ERROR_1",
            "EJPPH0045E: \u7121\u6cd5\u8a2d\u5b9a\u5df2\u90e8\u7f72\u4e4b\u61c9\u7528\u7a0b\u5f0f {0} \u7684\u61c9\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668\u5c6c\u6027\u3002"
        },
        {"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0",
            "EJPPH0035I: \u4f5c\u696d\u5b8c\u6210\u3002\u4e0d\u5fc5\u7b49\u5f85\u903e\u6642\u3002"
        },
        {"ASADMIN_TIMEOUT_REACHED_INFO_1",
            "EJPPH0036I: {0} \u79d2\u4e4b\u5f8c\u903e\u6642\u3002"
        },
        {"ASADMIN_UNINSTALL_FAILED_ERROR_1",
            "EJPPH0057E: Portlet \u61c9\u7528\u7a0b\u5f0f {0} \u7684\u89e3\u9664\u5b89\u88dd\u672a\u9806\u5229\u5b8c\u6210\u3002"
        },
        {"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4",
            /* {0}: Portal Module Webs -- not translated */
            /* {1}: WAR-File -- not translated */
            /* {2}: Application Displayname -- not translated */
            /* {3}: Application Descriptors -- not translated */
            "EJPPH0018E: \u5f9e WAR \u6a94\u6848 {1} \u5b89\u88dd Web \u6a21\u7d44 {0} \u5931\u6557 (\u986f\u793a\u540d\u7a31\uff1a{2}\uff0c\u9078\u9805\uff1a{3})\u3002\u61c9\u7528\u7a0b\u5f0f\u5df2\u5b58\u5728\u3002"
        },
        {"ASADMIN_WEB_MODULE_INSTALL_ERROR_4",
            /* {0}: Portal Module Webs -- not translated */
            /* {1}: WAR-File -- not translated */
            /* {2}: Application Displayname -- not translated */
            /* {3}: Application Descriptors -- not translated */
            "EJPPH0019E: \u5f9e WAR \u6a94\u6848 {1} \u5b89\u88dd Web \u6a21\u7d44 {0} \u5931\u6557 (\u986f\u793a\u540d\u7a31\uff1a{2}\uff0c\u9078\u9805\uff1a{3})\u3002"
        },
        {"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3",
            /* {0}: Portal Module Webs -- not translated */
            /* {1}: WAR-File -- not translated */
            /* {2}: Application Displayname -- not translated */
            "EJPPH0044E: \u5f9e WAR \u6a94\u6848 {1} \u91cd\u65b0\u90e8\u7f72 Web \u6a21\u7d44 {0} \u5931\u6557 (\u986f\u793a\u540d\u7a31\uff1a{2})\u3002"
        },
        {"ASADMIN_WEB_MODULE_REMOVE_ERROR_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0020E: \u89e3\u9664\u5b89\u88dd Web \u6a21\u7d44 {0} \u5931\u6557\u3002"
        },
        {"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0021W: \u6c92\u6709\u89e3\u9664\u5b89\u88dd Web \u6a21\u7d44 {0}\u3002\u672a\u5b89\u88dd\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_WEB_MODULE_START_ERROR_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0014E: \u555f\u52d5 Web \u6a21\u7d44 {0} \u5931\u6557\u3002"
        },
        {"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0015W: Web \u6a21\u7d44 {0} \u6c92\u6709\u555f\u52d5\u3002\u672a\u5b89\u88dd\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_WEB_MODULE_STOP_ERROR_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0016E: Web \u6a21\u7d44 {0} \u505c\u6b62\u5931\u6557\u3002"
        },
        {"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1",
            /* {0}: Portal Module Webs -- not translated */
            "EJPPH0017W: \u7121\u6cd5\u505c\u6b62 Web \u6a21\u7d44 {0}\u3002\u672a\u5b89\u88dd\u61c9\u7528\u7a0b\u5f0f\u3002"
        },
        {"ASADMIN_WEB_MODULE_UPDATE_ERROR_3",
            /* {0}: Portal Module Webs */
            /* {1}: WPS Application Archive */
            /* {2}: Webapplication Displayname */
            "EJPPH0022E: \u4ee5 WPS \u6a94\u6848 {1} \u66f4\u65b0 Web \u6a21\u7d44 {0} \u5931\u6557\u3002(\u6307\u5b9a\u7684\u986f\u793a\u540d\u7a31\uff1a{2})\u3002"
        },
        {"ASADMIN_WRAP_WAR_FILE_ERROR_2",
            "EJPPH0023E: \u7121\u6cd5\u5c07 WAR \u6a94\u6848 {0} \u548c\u74b0\u5883\u5b9a\u7fa9\u6839\u76ee\u9304 {1} \u5305\u88dd\u70ba EAR \u6a94\u6848\u3002"
        }, };

    @Override
    public Object[][] getContents()
    {
        // The static array itself is returned, not a copy. ListResourceBundle copies its pairs
        // into its own map once, on that first lookup, so later lookups read that map and not this
        // array.
        return resources;
    }
}
