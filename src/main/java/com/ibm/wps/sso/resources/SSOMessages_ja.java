/*
 * Supplies the Japanese texts for the SSO error keys and is chosen by the "_ja" suffix.
 * ListResourceBundle turns the table from getContents into its lookup. The IDs and keys stay in
 * English, and only the sentence after the ID is translated.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Japanese (ja) translations for exceptions codes.

public class SSOMessages_ja extends ListResourceBundle
{
    /**
     * The texts are written as raw non-ASCII literals. The compiler must read this source in the
     * encoding it was saved in, or the strings are built from wrong characters. Keys ending "_1"
     * keep their "{0}" inside the Japanese text.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: SSM 要求情報を共用状態へ追加中にエラーが発生しました。" },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: WebSeal 要求情報を共用状態へ追加中にエラーが発生しました。" },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: コールバック・ハンドラーの実行中にエラーが発生しました。" },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: 共用状態から SSM コールバックを除去中にエラーが発生しました。" },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: 共用状態から WebSeal コールバックを除去中にエラーが発生しました。" },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: コールバック・ハンドラーから SSM 要求情報を検索できません。" },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: コールバック・ハンドラーから WebSeal 要求情報を検索できません。" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: ユーザー \"{0}\" を検出できません" },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: \"{0}\" をプリンシパル・セットに配置できません。" },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: プリンシパル・セットから SiteMinder Session ID、SessionSpec、または Session を除去できません。" },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: SiteMinderSessionIdPrincipal または SiteMinderSessionID クラスを検出できません。" },
    };

    /**
     * The bundle calls this once to fill its lookup, not on every getString call.
     */
    public Object[][] getContents()
    {
        // Every instance shares this one static table.
        return resources;
    }
}
