/*
 * Supplies Traditional Chinese (Taiwan) texts for the portlet container's error, warning and
 * status messages, as a list-based resource bundle. ResourceBundle.getBundle picks this class for
 * a zh_TW locale because of the class-name suffix, then calls getContents to fill its key lookup.
 * A key missing here falls back to the parent bundle in the locale chain, if one exists. Callers
 * look a text up by key and, for keys ending in a digit above zero, fill in its numbered
 * placeholders.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Translatable resources for com.ibm.wps.pe.pc
 */
public class PortletContainerMessages_zh_TW extends ListResourceBundle {
    private static final Object[][] resources = {

            {"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: 沒有 Portlet 可執行方法 beginPage。"},
            {"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: 完成的執行緒未登錄。無法等待執行中的執行緒結束。"},
            {"CANCEL_PIPE_READ_1", "EJPPG1113E: Portlet 視窗 {0} 的輸出管道在讀取並行執行緒中呈現的輸出時被取消了。"},
            {"CANCEL_PIPE_WRITE_1",
                    "EJPPG1111E: 在並行執行緒中呈現的 Portlet 視窗 {0} 的輸出無法"
                            + "併入入口網站網頁中，可能是因為在 Portlet 產生輸出之前發生逾時。"},
            {"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: 起始設定過濾器 {0} 時發生錯誤"},
            {"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: 必須在屬性檔中定義過濾器名稱與類別名稱。"},
            {"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: 找不到過濾器：{0}"},
            {"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: 屬性檔內參數名稱的鍵值必須先以過濾器名稱、再以 {0} 為開頭。"},
            {"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: 不支援屬性檔中定義的方法 {0}。"},
            {"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: 必須在屬性檔中的過濾器名稱後定義類別名稱。"},
            {"COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: 分派 Portlet {0} 時發生錯誤"},
            {"COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: 在 Web 模組 {0} 中找不到內部使用的 AdminServlet。"},
            {"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: 找不到資源 {0}。"},
            {"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: 「階段作業」中找不到 PortletAction"},
            {"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Portlet 應用程式 {1} 中找不到資源軟體組 {0}。"},
            {"COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: 無法取得屬於 Web 模組 {0} 的 Servlet 環境定義。"},
            {"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: 無法讀取名稱為 {0} 的 PortletData 項目。"},
            {"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: 無法寫入名稱為 {0} 的 PortletData 項目。"},
            {"ERROR_CLOSE_WRITER_0", "EJPPG1108E: 關閉內部管道寫出器時，發生錯誤。"},
            {"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: 在 Portlet 事件處理期間發生錯誤。"},
            {"ERROR_IN_ACTION_0", "EJPPG1046E: 在 Portlet 動作處理期間發生錯誤。"},
            {"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: 執行工作物件 {0} 時發生應用程式伺服器工作管理錯誤。"},
            {"FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager：Factory 已起始設定 ({0} 順利完成)。"},
            {"FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager：無法毀損 Factory。"},
            {"FACTORY_DONE_1", "EJPPG0153I: FactoryManager：{0} 完成。"},
            {"FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager：{0} 正在起始設定..."},
            {"FACTORY_LOAD_0", "EJPPG0150I: FactoryManager：正在載入 Factory..."},
            {"FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager：找不到名稱為 {0} 的 Factory。"},
            {"FACTORY_NOT_FOUND_IMPL_1",
                    "EJPPG0154E: FactoryManager：找不到名稱為 {0} 的 Factory 實作。"},
            {"FACTORY_NOT_FOUND_INST_1",
                    "EJPPG0159E: FactoryManager：無法實例化 Factory 實作方式 {0}。"},
            {"FACTORY_NOT_FOUND_TYPE_1",
                    "EJPPG0155E: FactoryManager：Factory 實作 {0} 不是必要的 Factory 類型。"},
            {"FACTORY_UNIDENTIFIED_ERROR_0",
                    "EJPPG0156E: FactoryManager：發生了無法辨識的錯誤"},
            {"INIT_PIPE_0", "EJPPG1121E: 無法擷取並行呈現的管道。"},
            {"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: 無效的並行呈現配置設定 {0}：必須是正數值；使用預設值 {1}。"},
            {"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: 無效的並行呈現配置設定 {0}：不能是負數值；使用預設值 {1}。"},
            {"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portlet {1} 已對 EXPIRATION_CACHE 屬性設定了無效值 {0}。這個值必須代表一個整數。"},
            {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: 對 {1} 定義了無效的過濾器 {0}。"},
            {"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: 呈現 Portlet 視窗 {0} 的並行呈現執行緒被意外地終止。"},
            {"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: 當 Portlet 視窗 {0} 在並行執行緒中呈現時，發生錯誤。"},
            {"POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: 找不到屬於 Servlet {0} 的 ServletContext。"},
            {"POM_ERROR_GET_APP_FROM_CACHE_1",
                    "EJPPG0006E: 從快取取得 ID 為 {0} 的 Portlet 應用程式時發生錯誤。"},
            {"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
                    "EJPPG0009E: 從快取取得 ID 為 {0} 的應用程式之所有 Portlet 時發生錯誤。"},
            {"POM_ERROR_GET_PORTLET_FROM_CACHE_1",
                    "EJPPG0011E: 從快取取得 ID 為 {0} 的 Portlet 時發生錯誤。"},
            {"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
                    "EJPPG0010E: 從快取取得 ID 為 {0} 的 Web 模組之所有 Servlet 時發生錯誤。"},
            {"POM_ERROR_GET_SERVLET_FROM_CACHE_1",
                    "EJPPG0007E: 從快取取得 ID 為 {0} 的 Servlet 時發生錯誤。"},
            {"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
                    "EJPPG0004E: 從快取取得 ID 為 {0} 的 Web 模組時發生錯誤。"},
            {"POM_ERROR_INITIALIZING_WEBMOD_1",
                    "EJPPG0014E: Web 模組 {0} 起始設定期間發生錯誤。"},
            {"POM_ERROR_LOAD_VALIDATOR_1",
                    "EJPPG0013E: 載入 Portlet {0} 的喜好設定驗證器時發生錯誤。"},
            {"POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: 方法 {0} 尚未支援 jsr168 相容的 Portlet。"},
            {"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: 存取一個已被刪除的 Portlet。"},
            {"POM_ERROR_STORE_APPLICATION_1",
                    "EJPPG0005E: 儲存 ID 為 {0} 的 Portlet 應用程式時發生錯誤。"},
            {"POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: 儲存 ID 為 {0} 的 Portlet 時發生錯誤。"},
            {"POM_ERROR_STORE_PORTLET_ENTITY_1",
                    "EJPPG0012E: 儲存 ID 為 {0} 的 Portlet 實體時發生錯誤。"},
            {"POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: 針對 {0} 的 ServletContext 查閱傳回入口網站環境定義。它必須為不同的項目。"},
            {"POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: 找不到屬於 Servlet {0} 的 WebApplicationDefinition。"},
            {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Portlet 服務 {0} 的實作類別 {1} 不得實作多個提供者介面。"},
            {"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: PortletServiceFactory {0} 無法針對 Portlet 服務 {1} 進行實例化。"},
            {"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: 找不到 Portlet 服務 {0} 的實作類別 {1}。"},
            {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: 無法存取 JNDI 目錄。"},
            {"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: 無法登錄 JNDI 中的 Portlet 服務 {0}。"},
            {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: 無法取消登錄 JNDI 中的 Portlet 服務 {0}。"},
            {"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: 起始設定 Portlet 服務 {0} 時，發生錯誤。"},
            {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: 無法建立 Portlet 服務 {0} 的實例。"},
            {"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: 所要求的 Portlet 服務 {0} 未登錄。"},
            {"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Portlet 服務 {0} 的實作類別 {1} 必須實作一個提供者介面。"},
            {"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: 使用了錯誤的類別載入器 {1} 來對介面 {0} 要求 Portlet 服務。Portlet 服務介面及實作方式不能套裝於 Portlet 當中。"},
            {"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portlet 服務 {0} 不是必要的類型；您必須實作 {1}。"},
            {"PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: 以方法 beginPage 執行 Portlet {0} 失敗。"},
            {"PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: 以方法 endPage 執行 Portlet{0} 失敗。"},
            {"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: 以方法 getMenuEntries 執行 Portlet {0} ({1}) 失敗。"},
            {"PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: 併入標題時 Portlet {0} 執行失敗。"},
            {"PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: 無法登入 Portlet {0}。"},
            {"PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Portlet {0} 無法登出。"},
            {"PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: 處理設定屬性事件時，Portlet {0} 執行失敗。"},
            {"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Portlet 中發生錯誤：{0} {1}"},
            {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: 無法實例化資源鍵值 {1} 中定義的過濾器 {0}。"},
            {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: 資源鍵值 {1} 中所定義的過濾器 {0} 必須是 {2} 的子類別。"},
            {"PPR_DISABLED_0", "EJPPG1043W: 已關閉平行呈現程序，因為在嘗試起始設定時發生錯誤。"},
            {"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: 已針對 Portlet {0} 建立了暫時的 Portlet 階段作業，因為已經確定回應。當要求完成之後，階段作業內容將會流失。"},
            {"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: 等待執行中的執行緒結束時，發生逾時。請考慮變更 {0} 的設定。"},
            {"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: 當讀取在並行執行緒中呈現的 Portlet 視窗 {0} 的輸出時，發生逾時錯誤。將無法顯示 Portlet 的輸出。"},
            {"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: 無法將 Portlet {0} 變更為模式 {1}。"},
            {"UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: 找不到 RequestDispatcher。"},
            {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: 無法併入 Portlet {0} ({1}) 的靜態標題"},
            {"UNABLE_SET_COOKIE_1", "EJPPG1047W: 無法設定 Cookie {0}：已確定回應。"},
            {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: 過早確定回應。Portlet 無法設定標頭或設定 Cookie。"},
            {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: 無法儲存應用程式 {0} 的 Portlet 應用程式設定。"},
            {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: 無法儲存 Portlet 實體 {0} 的 Portlet 實例資料。"},
            {"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: 無法儲存 Portlet {0} 的 Portlet 設定。"},
            {"UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: Portlet {0} ({1}) 並未實作 {2} 所需的接聽器"},
            {"UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: 找不到事件"},
            {"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: 找不到名稱為 {0} 的工作量管理程式。"},
            {"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Portlet 事件處理程序中止，因為偵測到無限事件迴圈。"},
            {"UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: 不明的視窗事件：{0}"},

    };

    /**
     * Returns the contents.
     * 
     * @return the contents
     */

    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy, so every bundle instance
        // reads the same rows. A caller that edits the returned array changes the rows that
        // instances use when they build their lookup map. An instance that has already built its
        // map keeps using the map and does not see the edit.
        return resources;
    }

}
