/*
 * Maps message keys to Traditional Chinese (Taiwan) message texts for the WSRP command messages.
 * Through the standard ResourceBundle suffix convention, ResourceBundle.getBundle can pick this
 * class for the zh_TW locale; its inherited lookup then calls getContents and indexes the returned
 * key/value pairs. Each value begins with a message code made of "EJPWB", four digits and a letter
 * E or I, followed by the localized text. Placeholders such as {0} are filled by the caller. A
 * doubled apostrophe, as in ''{0}'', yields one literal apostrophe when the text is formatted with
 * java.text.MessageFormat.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * This class is a ListResourceBundle for resolving localized messages
 */
public class WsrpCommandMessages_zh_TW extends ListResourceBundle {


    /**
     * ListResourceBundle calls this to build its key lookup. It returns the shared static array
     * itself rather than a copy. A key that is absent here makes getString fall back to the parent
     * bundle, and it throws MissingResourceException if no bundle in the chain has the key.
     */
    public Object[][] getContents(){
        return resources;
    }

    /**
     * Each row is a {key, message} pair, and the rows may appear in any order. In every key, the
     * trailing number equals the count of placeholders in its text. For example,
     * PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0}, {1} and {2}, while keys ending in _0 have none.
     * PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 shows that only the final number counts. A new entry
     * should keep this suffix rule, and a caller must supply that many arguments.
     */
    static private final Object [][] resources = {
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' 並非有效的 URL。" },
        { "PARAM_ERORR_0", "EJPWB1000E: 發生參數錯誤。" },
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: 區域化資訊無效。" },
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: 參數 {0} 中發生錯誤：{1} 並非有效的 URL。" },
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: 參數 {0} 不允許使用空字串。" },
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: 資料庫中找不到物件：{0}。" },
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: 缺少必要參數：{0}。" },
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: 無效物件傳遞為參數 {0}。" },
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: 參數 {0} 不允許使用空集。" },
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: {0} 集合中有不合法的物件。原預期為：{1}。找到：{2}。" },
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: 不合法值傳遞為參數 {0}。" },
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: 找不到 WSDL 定義。" },
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: WSRP 登錄介面 URL 的 URL 無效：{0}。" },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: 在 WSDL 定義中找不到通訊埠資訊。" },
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: 找不到 Portlet。" },
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: 找不到 WSRP 標記介面 URL。" },
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: WSRP 服務說明介面 URL 的 URL 無效：{0}。" },
        { "ERROR_READING_WSDL_2", "EJPWB2007E: 從下面 URL 讀取 WSDL 定義時發生錯誤：{0}：{1}。" },
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: 資源的唯一名稱 ''{0}'' 已存在。" },
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: WSRP 標記介面的 URL 無效：{0}。" },
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: 登錄控點 ''{0}'' 無效。" },
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: 找不到名稱為 ''{0}'' 的資源。" },
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: 找不到 WSRP 登錄介面 URL。" },
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: 將產生器 ''{0}'' 儲存到資料庫時發生錯誤。" },
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: 找不到 WSRP 服務說明介面 URL。" },
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: 找不到語言環境特定資訊。" },
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: 修改產生器時發生錯誤。錯誤訊息是：{0}。" },
        { "ERROR_DELETING_APP_1", "EJPWB2013E: 從資料庫刪除應用程式 ''{0}'' 時發生錯誤。" },
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: 重新整理產生器 ''{0}'' 的 Portlet ''{1}'' 時發生 WSRP 異常。" },
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: 產生器之 WSDL 的 URL 是空的。" },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: 產生器之 WSDL 的 URL 是空的。" },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: 產生器之 WSDL 的 URL 不是有效的 URL：{0}" },
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: 從資料庫刪除產生器 ''{0}'' 時發生錯誤。" },
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: 發生錯誤：{0}。如需詳細資料，請參閱日誌檔。" },
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: 產生器的 WSDL 有效。" },
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: 發生錯誤。如需詳細資料，請參閱日誌檔。" },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: 產生器的 WSDL 無效。" },
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: 在入口網站存取控制登錄資源時發生錯誤。錯誤訊息是：{0}。" },
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: 從資料庫：{0} 讀取時發生錯誤。" },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: 存取後端資料時發生異常。" },
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: 更新後端資料時發生異常。" },
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: 找不到 WSRP 產生器。" },
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: 含有控點 ''{0}'' 的 Portlet 已存在。" },
        { "AUTH_FAILED_1", "EJPWB0100E: 使用者 {0} 的授權作業失敗。" },
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: 產生器的 WSDL 不存在。" },
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: 嘗試取消登錄產生器時發生錯誤。" },
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: 建立新的產生器時發生錯誤。錯誤訊息是：{0}。" },
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: 寫入資料庫：{0} 時發生錯誤。" },
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: 產生器不存在。" },
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: 使用者 {0} 未獲授權，無法執行指令 {1}。" },
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: 復原變更時發生錯誤。錯誤訊息是：{0}。" },
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: 無法判斷 MIME 類型 ''{0}'' 的標記。" },
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: 找不到 WSRP Portlet 管理介面 URL。" },
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: 在遠端清除期間發生錯誤。" },
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: WSRP Portlet 管理介面 URL 的 URL 無效：{0}。" },
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: 連接至產生器時發生錯誤。錯誤訊息是：{0}。" },
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: 產生器的 WSDL 包含 4 個有效的 URL。" },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: 整合 Portlet 時發生異常。" },
        { "TRACE_1", "EJPWB9999I: {0}。" },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: 產生器的 WSDL 已存在。" },
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: 找不到 portletdescription。" }
    };
}
