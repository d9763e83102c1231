/*
 * Supplies the Korean texts for the SSO error keys, found through the "_ko" suffix. getContents
 * hands the table to ListResourceBundle, which then resolves each key to its text. Each text
 * starts with the shared EJPSE message ID.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

// Korean (ko) translations for exceptions codes.

public class SSOMessages_ko extends ListResourceBundle
{
    /**
     * As with the other non-ASCII tables, these Hangul literals depend on the source being
     * compiled in its saved encoding. In the "_1" texts, "{0}" stays where the Korean word order
     * needs it, before the verb.
     */
    private static final Object[][] resources =
    {
        { "ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0006E: 공유 상태에 SSM 요청 정보를 추가하는 중에 오류가 발생했습니다." },
        { "ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0","EJPSE0003E: 공유 상태에 WebSeal 요청 정보를 추가하는 중에 오류가 발생했습니다." },
        { "ERROR_EXECUTING_CALLBACK_HANDLER_0","EJPSE0002E: 콜백 핸들러를 실행하는 중에 오류가 발생했습니다." },
        { "ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0","EJPSE0007E: 공유 상태에서 SSM 콜백을 제거하는 중에 오류가 발생했습니다." },
        { "ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0","EJPSE0004E: 공유 상태에서 WebSeal 콜백을 제거하는 중에 오류가 발생했습니다." },
        { "UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0005E: CallbackHandler에서 SSM 요청 정보를 검색할 수 없습니다." },
        { "UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0","EJPSE0001E: CallbackHandler에서 WebSeal 요청 정보를 검색할 수 없음:" },
        { "USER_COULD_NOT_FOUND_1","EJPSE0008E: \"{0}\" 사용자를 찾을 수 없습니다." },
        { "COULD_NOT_PLACE_IN_PRINCIPAL_SET_1","EJPSE0011E: 프린시펄 세트에 \"{0}\"을(를) 둘 수 없습니다." },
        { "COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0","EJPSE0009E: 프린시펄 세트에서 SiteMinder Session ID, SessionSpec 또는 Session을 제거할 수 없습니다." },
        { "CLASS_NOT_FOUND_0","EJPSE0010E: 클래스 SiteMinderSessionIdPrincipal 또는 SiteMinderSessionID를 찾을 수 없습니다." },
    };

    /**
     * The lookup is built from this result the first time any key is read.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, shared by all instances.
        return resources;
    }
}
