/*
 * Supplies the Traditional Chinese texts of the external access control service's messages as a
 * ListResourceBundle. ResourceBundle lookup picks this class for the zh_TW locale by its name
 * suffix, before the plain zh bundle. ListResourceBundle calls getContents to map each key to its
 * text, and each text starts with its message ID.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

public class ExternalAccessControlMessages_zh_TW extends ListResourceBundle
{
    public Object[][] getContents() {
	// Hands back the shared static table rather than building a new one; the bundle reads its key
	// and text pairs from it.
	return resources;
    }

	/**
	 * The keys, their order and the message IDs match the zh bundle row for row, and so do the
	 * placeholder counts given by each key's final digit; only the wording differs.
	 */
	private static final Object[][] resources = {

	{"ALREADY_EXISTS_2",			"EJPSC0005W: {0}，{1} 已存在。不需任何動作。"},
	{"AUTH_TABLE_INITIALIZATION_COMPLETE_1",
									"EJPSC0016I: 已順利起始設定「外部授權表」：{0}。"},
	{"CREATED_NAMESPACE_ENTRY_2",	"EJPSC0004I: 已建立角色 {1} 的名稱空間項目 {0}。"},
	{"ERROR_INITIALIZING_1",		"EJPSC0006E: ESM 的起始設定期間發生錯誤。檢查 ExternalAccessControlService.properties 取得正確的 ESM 連線值，並驗證系統是可用的 {0}。"},
	{"ESM_CONFIG_FILE_1",			"EJPSC0010E: ExternalAccessControlService.properties 中發生錯誤：{0}。"},
	{"ESM_CONFIG_FILE_MISSING_PARAMS_1",
									"EJPSC0011E: ExternalAccessControlService.properties 中沒有必要的屬性。必要的屬性是：{0}。"},
	{"ESM_CONFIG_FILE_NOT_READY_1",	"EJPSC0012E: ExternalAccessControlService.properties 中的 {0} 必須設定為 true。"},
	{"ESM_CONTEXT_ERROR_1",			"EJPSC0007E: PDContext 發生錯誤。使用者：{0}。"},
	{"ESM_CREATED_TOPOLOGY_ITEM_1",	"EJPSC0017I: 已建立 ESM 資源：{0}。"},
	{"ESM_EXCEPTION_1",				"EJPSC0008E: ESM 發生異常：{0}。"},
	{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
									"EJPSC0013E: 必要的 ESM 物件不存在：{0}。"},
	{"INITIALIZATION_COMPLETE_3",	"EJPSC0015I: 已順利起始設定「外部存取控制服務」：{0} 版本：{1}，{2}。"},
	{"INITIALIZATION_MESSAGE_3",	"EJPSC0018I: 「外部存取控制服務」：{0} 版本：{1}，{2} 起始設定中。"},
	{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",
									"EJPSC0009E: TAM PDJRTE 屬性檔不存在：{0}。"},
	{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
									"EJPSC0001E: 「外部存取控制」的必要屬性不存在。屬性：{0}。"},
	{"SM_RESULT_DUMP_2",			"EJPSC0014I: SiteMinder 動作：{0}。結果：{1}。"},
	{"UNABLE_TO_DECRYPT_PASSWORD_1","EJPSC0002E: 解密密碼時發生異常。異常：{0}。"},
	{"UNABLE_TO_ENCRYPT_PASSWORD_1","EJPSC0003E: 加密密碼時發生異常。異常：{0}。"},
        };
}
