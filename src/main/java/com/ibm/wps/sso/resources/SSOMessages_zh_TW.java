/*
 * Supplies Traditional Chinese text for Taiwan for the eleven SSO error keys. In ResourceBundle's
 * lookup chain for a zh_TW locale, this class comes before SSOMessages_zh, so its entries win. A
 * key missing here would be looked up in the zh class next.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_zh_TW extends ListResourceBundle {

    /**
     * Returns the shared static rows, which the base class copies into its key table on first
     * lookup.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Defines all eleven keys, so none of them falls through to the zh bundle. {0} sits between
     * escaped ASCII quotes, while other terms use corner brackets.
     */
    private static final Object[][] resources = {
             {"CLASS_NOT_FOUND_0", "EJPSE0010E: 找不到類別 SiteMinderSessionIdPrincipal 或 SiteMinderSessionID"},
             {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: 無法將 \"{0}\" 放入主體集。"},
             {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: 無法從「主體」集移除 SiteMinder 階段作業 ID、SessionSpec 或 Session。"},
             {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: 將「SSM 要求資訊」新增至共用狀態時發生錯誤。"},
             {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: 將「WebSeal 要求資訊」新增至共用狀態時發生錯誤。"},
             {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: 執行「回呼處理常式」時發生錯誤。"},
             {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: 從共用狀態中移除「SSM 回呼」時發生錯誤。"},
             {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: 從共用狀態中移除「WebSeal 回呼」時發生錯誤。"},
             {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: 無法從 CallbackHandler 擷取「SSM 要求資訊」。"},
             {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: 無法從 CallbackHandler 擷取「WebSeal 要求資訊」："},

              {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: 找不到使用者 \"{0}\""}

     };

}
