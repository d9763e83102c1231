/*
 * Supplies Traditional Chinese texts for authentication, login, cookie, step-up and impersonation
 * messages, as a fixed table of key and text pairs that the standard ResourceBundle machinery
 * reads through getContents. Each text starts with its own message ID, ending in E for an error or
 * W for a warning, so the IDs stay the same in every language and a log line can be matched across
 * locales. Each key ends with the number of placeholders its text holds. For example,
 * SECURITY_FILTER_INIT_ERROR_2 carries {0} and {1}, while PASSWORD_INVALID_ERROR_0 carries none. A
 * caller formatting one of these texts must therefore pass that many arguments. The pairs are not
 * in message-ID order (EJPSD0024E comes before EJPSD0023E), which does no harm because lookup goes
 * by key, not by position.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * The zh_TW suffix on the class name is what lets ResourceBundle.getBundle choose this bundle for
 * a Traditional Chinese, Taiwan locale when it is asked for the AuthenticationMessages base name.
 * Any key that is absent here is then searched for in the parent bundles along the locale chain.
 * Adding a message therefore means adding the same key to the base bundle too, so that other
 * locales still find a text for it.
 */
public class AuthenticationMessages_zh_TW extends ListResourceBundle
{
    /**
     * Returns the message keys paired with their Traditional Chinese texts.
     */
    @Override
    public Object[][] getContents()
        {
            // Hands back the shared static array itself. ListResourceBundle calls this method when
            // it first needs a lookup and builds its key table from the result. Every value in the
            // array is a String, so getString on any of these keys returns the text without a cast
            // failure. Changing an entry here changes what every later bundle instance of this
            // class reads.
            return resources;
        }

  /**
    * Message keys and their Traditional Chinese texts.
    */

    private static final Object[][] resources =
    {
        {
                "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: WebSphere Application Server 鑑別使用者 {0} 失敗。"
        },
        {
                "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: 無法擷取呼叫端主題。"
        },
        {
                "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: 無法擷取使用者的 WSCredential。"
        },
        {
                "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: 在主題中找不到 WSCredential。"
        },
        {
                "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: DN 為 {0} 的使用者入口網站 JAAS 登入失敗。"
        },
        {
                "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: 使用者登錄中有多個 ID 為 [{0}] 的使用者。"
        },
        {
                "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: 使用者登錄中找不到使用者 [{0}]。"
        },
        {
                "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: 從使用者登錄擷取使用者 [{0}] 時發生異常狀況。"
        },
        {
                "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: 由於卜使用者 [{0}] 的密碼錯誤，鑑別失敗。"
        },
        {
                "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: 檢查使用者 [{0}] 的密碼時發生異常狀況。"
        },
        {
                "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: 擷取使用者「主題」時發生異常狀況。"
        },
        {
                "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: 在 CCPP 設定檔中找不到「標記」。"
        },
        {
                "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: MarkupName 在 CCPP 設定檔中未指定值。"
        },
        {
                "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: 無法載入現行 VP 的「網域範圍」。"
        },
        {
                "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: 執行 preLogin 時發生異常狀況。"
        },
        {
                "USERID_INVALID_ERROR_1", "EJPSD0016E: 使用者 ID {0} 無效。"
        },
        {
                "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: 密碼無效。"
        },
        {
                "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: 使用者 ID 為 {0} 的使用者的階段作業逾時。"
        },
        {
                "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: 登入 {0} 期間發生不明錯誤。"
        },
        {
                "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: 找不到 WAS 要求 URL Cookie。所使用的瀏覽器中沒有啟用 Cookie，或是已直接存取 Servlet。"
        },
        {
                "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: 未設定 PortalLogin 的主題。"
        },
        {
                "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: 發生執行無效的錯誤。試圖在製作模式中執行開發動作。切換至開發模式。"
        },
        {
                "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: 發生異常狀況。"
        },
        {
                "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: 嘗試結束 AppServer 安全性階段作業時發生錯誤。"
        },
        {
                "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: 給定的動作無法編碼：{0}。"
        },
        {
            "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: 無法起始設定使用者 {0} 的 ActionIDSecurityHandler。"
        },
        {
            "CONCURRENCY_ERROR_1", "EJPSD0027E: 因多重登入，未更新 {0} 使用者的使用者資料。"
        },
        {
            "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: 無法起始設定過濾器 {0}，錯誤：{1}"
        },
        {
            "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: 過濾器 {0} 未實作必要的介面 {1}。"
        },
        {
            "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: 無法設定鑑別層次 {0}，因為配置參數遺漏或錯誤。"
        },
        {
            "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: 使用者 {0} 沒有必要的權限可執行動作 {1}。"
        },
        {
            "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: 鑑別層次 {0} 不存在。"
        },
        {
            "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: 找不到資源 {0}。"
        },
        {
            "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: 逐階段鑑別不支援資源 {0} 的資源類型。"
        },
        {
            "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: 由入口網站接收的 Cookie 已過期。"
        },
        {
            "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: 由於發生錯誤，鑑別層次驗證器 {0} 無法獲得起始設定：{1}。"
        },
        {
            "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: 由於發生錯誤，逐階段鑑別處理常式 {0} 無法獲得起始設定：{1}。"
        },
        {
            "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: 已停用「記得我」Cookie 功能，因為起始設定遇到一項錯誤而失敗：{0}。"
        },
        {
            "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Cookie 內容未遵守一個公認的內容架構。"
        },
        {
            "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: 已停用逐階段鑑別，因為起始設定遇到一項錯誤而失敗：{0}。"
        },
        {
            "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: 判定階段作業逾時，擲出錯誤：{0}"
        },
        {
            "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: 執行入口網站階段作業保護檢查時，發生錯誤。"
        },
        {
            "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: 無法起始設定「記得我」Cookie 處理常式 {0}，因為配置參數 {1} 遺漏或錯誤 。"
        },
        {
            "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: 無法從 J2C 鑑別資料別名 {0} 中擷取伺服器密鑰。"
        },
        {
            "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: 逐階段鑑別配置未定義一個必要的鑑別層次。"
        },
        {
            "ERROR_IMPERSONATION_0", "EJPSD0046E: 假冒使用者期間，發生錯誤。"
        },
          {
            "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: 無法擷取原始使用者的 DN。"
        },
        {
            "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: 您已使用假冒。請先登出，再假冒成另一位使用者。"
        },
        {
            "ERROR_NO_PERMISSION_0", "EJPSD0049E: 您未獲允許假冒這位使用者。"
        }
 };
}
