/*
 * Supplies Simplified Chinese text for the eleven SSO error keys, found by ResourceBundle through
 * the _zh suffix. It also acts as the next fallback for the zh_TW bundle of the same base name.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_zh extends ListResourceBundle {

    /**
     * Gives the base class the key and message rows from which it builds its lookup table.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Full-width quotation marks surround {0}, so no backslash escapes are needed. The blank line
     * before the last entry leaves the table at eleven rows.
     */
    private static final Object[][] resources = {
        {"CLASS_NOT_FOUND_0", "EJPSE0010E: 无法找到类 SiteMinderSessionIdPrincipal 或 SiteMinderSessionID"},
        {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: 无法将“{0}”放在主体集中。"},
        {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: 无法从主体集中除去 SiteMinder 会话标识、会话规范或会话。"},
        {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: 将 SSM 请求信息添加到共享状态时发生错误。"},
        {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: 将 WebSeal 请求信息添加到共享状态时发生错误。"},
        {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: 执行回调处理程序时发生错误。"},
        {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: 从共享状态除去 SSM 回调时发生错误。"},
        {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: 从共享状态除去 WebSeal 回调时发生错误。"},
        {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: 无法从回调处理程序检索 SSM 请求信息。"},
        {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: 无法从回调处理程序检索到 WebSeal 请求信息："},

        {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: 无法找到用户“{0}”"}
     };

}
