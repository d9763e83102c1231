/*
 * Supplies text for the zh_TW locale under the same 34 keys, in the same order and with the same
 * EJPSG codes as Messages_zh. getBundle tries the zh_TW candidate before zh, so a zh_TW request
 * reaches this class first. The zh bundle, when found, becomes its parent for keys missing here,
 * but every key is present, so none fall through.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

public class Messages_zh_TW extends ListResourceBundle{


    /**
     * Follows the same contract as Messages_zh.getContents: the static array is returned directly
     * and read once into the bundle's map.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    private static final Object[][] resources = {
      {"ADD_FAILED_1", "EJPSG0010E: 新增「主體」失敗 {0}"},
      {"ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: 使用者 {1} 已設定屬性 {0}。"},
      {"ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: 指定的屬性之一未針對此成員類型定義。{0}"},
      {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: 在 {1} 的屬性 {0}，有一或多個字元不符合允許的字元。字集已設為 {2}，但延伸規格為 {3}。"},
      {"ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: 尚未設定在 {1} 的屬性 {0}。這是強制性屬性。"},
      {"ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: 在 {1} 的屬性 {0} 太大。已經設定 {2} 個字元，但最大值定義為 {3}。"},
      {"ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: 在 {1} 的屬性 {0} 太短。已經設定 {2} 個字元，但最小值定義為 {3}。"},
      {"CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: 開機期間，無法從 WMM 擷取配置資料。"},
      {"DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: 資料後端問題 {0}"},
      {"DEFAULT_VAULES_USED_1", "EJPSG0016I: 接收驗證規則期間發生錯誤。系統已使用「預設值」。{0}"},
      {"DELETE_FAILED_1", "EJPSG0011E: 刪除「主體」失敗 {0}"},
      {"ERROR_RETRIEVING_REALM", "EJPSG0024E: 擷取網域範圍時發生異常。"},
      {"FAILURE_WHILE_USER_CHECK", "EJPSG0026E: 檢查使用者是否已經存在時發生異常。"},
      {"FETCH_FAILED_1", "EJPSG0014E: 提取「主體」失敗 {0}"},
      {"FIND_FAILED_1", "EJPSG0013E: 尋找「主體」失敗 {0}"},
      {"ID_CHANGE_ERROR_0", "EJPSG0028E: 不得變更 ID"},
      {"INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: 搜尋準則無效。{0}"},
      {"MEMBERID_NOT_FOUND_1", "EJPSG0003E: 所要求的 MemberID 無效。{0}"},
      {"MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: 已有具相同識別名稱的「成員」。{0}"},
      {"MEMBER_NOT_FOUND_1", "EJPSG0002E: 所要求的成員不存在。{0}"},
      {"MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: 使用者 {0} 沒有執行動作 {1} 所需的權限"},
      {"MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: 未指定針對此成員類型配置的一或數個強制性屬性。{0}"},
      {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: 無法起始設定 validationservice。未定義 UserValidator ({0}) 或 GroupValidator({1})。"},
      {"NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: 未針對網域範圍 {0} 定義「WMM 節點」。"},
      {"REALM_NOT_DEFINED_1", "EJPSG0021E: 未定義指定的網域範圍 {0}。"},
      {"REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: 系統已移除針對這種成員類型配置的一或數個強制性屬性。{0}"},
      {"RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: 發生了執行時期異常。{0}"},
      {"SCHEMA_VIOLATION_1", "EJPSG0005E: 所要求的屬性之一為複合屬性的元件。{0}"},
      {"UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: 認證資料儲存庫位置中儲存的使用者名稱及/或密碼是空值。"},
      {"UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: 無法使用給定的使用者名稱和密碼來建立「WAS 主題」。{0}"},
      {"UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: 從認證資料儲存庫接收系統認證 {0} 時發生錯誤。{1}"},
      {"UPDATE_FAILED_1", "EJPSG0012E: 更新「主體」失敗 {0}"},
      {"USER_ALREADY_EXISTS_1", "EJPSG0025E: 無法建立使用者 ID 為 {0} 的使用者，因為它已經存在。"},
      {"VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: 擷取驗證器失敗。"}
   };
}
