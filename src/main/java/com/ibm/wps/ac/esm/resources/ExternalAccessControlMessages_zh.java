/*
 * Supplies the Simplified Chinese texts of the external access control service's messages as a
 * ListResourceBundle: ResourceBundle lookup picks this class for the zh locale by its name suffix,
 * and ListResourceBundle calls getContents to map each key to its text. Each text starts with its
 * own message ID and marks its arguments with placeholders such as {0}, in java.text.MessageFormat
 * syntax.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

public class ExternalAccessControlMessages_zh extends ListResourceBundle
{
    public Object[][] getContents() {
	// Returns the shared static table itself; ListResourceBundle builds its key lookup from these
	// key and text pairs.
	return resources;
    }

	/**
	 * Each row is a key and its text, and the digit at the end of a key equals the number of
	 * placeholders in its text: ALREADY_EXISTS_2 uses {0} and {1}, and INITIALIZATION_COMPLETE_3
	 * uses {0} through {2}.
	 */
	private static final Object[][] resources = {

	{"ALREADY_EXISTS_2",			"EJPSC0005W: {0}、{1} 已经存在。未进行操作。"},
	{"AUTH_TABLE_INITIALIZATION_COMPLETE_1",
									"EJPSC0016I: 外部授权表 {0} 成功初始化。"},
	{"CREATED_NAMESPACE_ENTRY_2",	"EJPSC0004I: 为角色 {1} 创建了名称空间条目 {0}。"},
	{"ERROR_INITIALIZING_1",		"EJPSC0006E: 初始化 ESM 期间发生错误。检查 ExternalAccessControlService.properties 以获取正确的 ESM 连接值，并验证系统是否可用 {0}。"},
	{"ESM_CONFIG_FILE_1",			"EJPSC0010E: ExternalAccessControlService.properties 中出错：{0}。"},
	{"ESM_CONFIG_FILE_MISSING_PARAMS_1",
									"EJPSC0011E: ExternalAccessControlService.properties 中不存在必需属性。必需的属性是：{0}。"},
	{"ESM_CONFIG_FILE_NOT_READY_1",	"EJPSC0012E: ExternalAccessControlService.properties 中的 {0} 必须设置为 true。"},
	{"ESM_CONTEXT_ERROR_1",			"EJPSC0007E: PDContext 中有错误。用户：{0}。"},
	{"ESM_CREATED_TOPOLOGY_ITEM_1",	"EJPSC0017I: 已创建 ESM 资源：{0}。"},
	{"ESM_EXCEPTION_1",				"EJPSC0008E: ESM 中发生异常：{0}。"},
	{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
									"EJPSC0013E: 必需的 ESM 对象不存在：{0}。"},
	{"INITIALIZATION_COMPLETE_3",	"EJPSC0015I: 外部访问控制服务 {0} 版本 {1}，{2} 成功初始化。"},
	{"INITIALIZATION_MESSAGE_3",	"EJPSC0018I: 外部访问控制服务 {0} 版本 {1}，{2} 正在初始化。"},
	{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",
									"EJPSC0009E: TAM PDJRTE 属性文件不存在：{0}。"},
	{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
									"EJPSC0001E: 外部访问控制必需的属性不存在。属性：{0}。"},
	{"SM_RESULT_DUMP_2",			"EJPSC0014I: SiteMinder 操作：{0}。结果：{1}。"},
	{"UNABLE_TO_DECRYPT_PASSWORD_1","EJPSC0002E: 解密密码时发生异常。异常：{0}。"},
	{"UNABLE_TO_ENCRYPT_PASSWORD_1","EJPSC0003E: 加密密码时发生异常。异常：{0}。"},
        };
}
