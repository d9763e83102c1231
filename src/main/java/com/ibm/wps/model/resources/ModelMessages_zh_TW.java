/*
 * Supplies the Traditional Chinese (Taiwan) texts for the same model message keys, and
 * ResourceBundle.getBundle chooses it for the zh_TW locale. When a key is missing here, lookup
 * falls back through the candidate chain (zh, then the base name) before throwing
 * MissingResourceException.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Like the Swedish bundle, it keeps no state but the shared table, and it needs public access and
 * a no-argument constructor so it can be loaded reflectively.
 */
public class ModelMessages_zh_TW extends ListResourceBundle {

   /**
    * Keys and message IDs match the Swedish table row for row, and each key's trailing number
    * again gives its placeholder count. In NOTFOUND_2, for instance, {1} appears before {0} in the
    * text, which MessageFormat allows because it picks arguments by index, not by position.
    */
   private static final Object[][] resources = {
        {"ASK_AC_FIRST_0", "EJPEG0113I: 已變更搜尋順序。現在將會先搜尋存取控制。"},
        {"ASK_DB_FIRST_0", "EJPEG0112I: 已變更搜尋順序。現在將會先搜尋資料庫。"},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: 無法建立類型 {0}、模式 {1} 及環境定義 {2} 的清單模型。"},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: 無法建立類型 {0}、模式 {1} 及環境定義 {2} 的樹狀結構模型。"},
        {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: 內容模型無法提供 {0} 使用者的廣域動作模型。"},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: 無法建立使用者模型。要包裝的模型為空值。"},
        {"CTX_OID_NULL_1", "EJPEG0215E: 模型類型 {0} 的環境定義物件 ID 不可為空值。"},
        {"INSTANTIATE_0", "EJPEG0310E: 無法建立對映 URL 模型的實例。資料庫中沒有 root。"},
        {"INVEXC_0", "EJPEG0302E: 非法呼叫模型停用者：模型類型是空值。"},
        {"LABEL_USED2_1", "EJPEG0308E: 標籤 {0} 已用於這個環境定義。"},
        {"LABEL_USED_1", "EJPEG0306E: 標籤 {0} 已用於母項環境定義的另一個子項。"},
        {"LANGUAGE_0", "EJPEG0105E: 擷取入口網站支援的語言時發生異常。"},
        {"LANGUAGE_GET_1", "EJPEG0106E: 在入口網站語言清單中找不到語言 {0}。"},
        {"LOGEXCP_0", "EJPEG0111E: 發生非預期的異常。"},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: 對映 URL 模型停用期間，發生錯誤。"},
        {"MARKUPXCP_2", "EJPEG0107E: 物件 {1} 呼叫標記 {0} 的 supportsMarkup() 時發生錯誤。"},
        {"META_DATA_NAMES_1", "EJPEG0322E: 收集 {0} 層的聚集 meta 資料物件的名稱時，發生異常狀況。將傳回空白清單。"},
        {"MODELACCESS_2", "EJPEG0301E: 呼叫 ModelFactory 來存取要停用的模型時擲出異常。「模型類型」為 {0}，造成失效的元素之物件 ID 為 {1}。"},
        {"MODEL_NOTFOUND_1", "EJPEG0323E: 找不到 {0} 類型的模型。"},
        {"MODEL_NOT_FOUND_2", "EJPEG0320E: 找不到頁面 {0} 的模型。原始頁面是 {1}。"},
        {"NOTFOUND_1", "EJPEG0110E: 找不到識別 {0} 的物件。"},
        {"NOTFOUND_2", "EJPEG0104E: 找不到名稱 {1} 的 {0} 識別的物件。"},
        {"NOTFOUND_NAME_2", "EJPEG0103E: 找不到名稱 {1} 的 {0} 類型的物件。"},
        {"NO_CONTEXT_1", "EJPEG0309E: 標籤 {0} 的環境定義不存在。"},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: 無法取得廣域對映 URL 模型。"},
        {"PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: 模型提供者無法傳回要求模型，因為輸入參數的類型分別不是 HttpServletRequest 和 HttpServletResponse。"},
        {"RELOAD_0", "EJPEG0100E: 重新載入模型時擲出異常。"},
        {"RELOAD_2", "EJPEG0101E: 以隔離模式 {1} 重新載入 {0} 類型的模型時擲出異常。"},
        {"RELOAD_OBJECT_3", "EJPEG0102E: 在 {0} 類型的模型中以隔離模式 {1} 重新載入物件 {2} 時擲出異常。"},
        {"REQUEST_NOT_FOUND_0", "EJPEG0321E: 在執行時期環境定義中找不到要求。"},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: 無法擷取子項。"},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: 無法擷取對映 URL 環境定義。存取資料庫時發生錯誤。"},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: 無法擷取指定給環境定義的物件。"},
        {"SKIN_ALL_0", "EJPEG0108E: 取得面板清單時擲出異常。"},
        {"SKIN_ALL_1", "EJPEG0109E: 在佈景主題 {0} 中取得面板清單時擲出異常。"},
        {"UNTRANSLATED_1", "EJPEG0000E: 英文訊息：{0}。"},
        {"UTILLIST_3", "EJPEG0209E: 無法實例化 {0} 類型的清單模型。模型隔離模式為 {1}，環境定義為 {2}。"},
        {"UTILLOCD_2", "EJPEG0212E: 無法顯示物件的說明文字。系統既不提供用戶端語言環境 {0} 的說明文字，也不提供 入口網站預設語言環境 {1} 的說明文字。"},
        {"UTILLOCT_2", "EJPEG0211E: 無法顯示物件的標題文字。系統既不提供用戶端語言環境 {0} 的標題，也不提供入口網站預設語言環境 {1} 的標題。"},
        {"UTILTREE_3", "EJPEG0210E: 無法實例化 {0} 類型的樹狀結構模型。模型「隔離」模式為 {1}，環境定義為 {2}。"}
    };

    /**
     * The superclass invokes this on the first key lookup to load the table.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array without a copy.
        return resources;
    }
}
