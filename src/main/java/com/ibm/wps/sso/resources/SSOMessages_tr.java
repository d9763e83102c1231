/*
 * Supplies Turkish text for the same eleven SSO error keys, chosen by ResourceBundle through the
 * _tr suffix when a Turkish locale is requested. For each key, the EJPSE identifier at the start
 * of the message is the same as in the other locales. This lets a message be traced to its key
 * whatever the language.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_tr extends ListResourceBundle {
    
    /**
     * Returns the static array itself, not a copy, so every instance of this bundle serves the
     * same table.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Two entries share one source line, which has no effect: the table still holds eleven key and
     * message pairs. Only the two _1 messages carry a {0} placeholder, which takes the caller's
     * single argument.
     */
    private static final Object[][] resources = {
            {"CLASS_NOT_FOUND_0", "EJPSE0010E: SiteMinderSessionIdPrincipal ya da SiteMinderSessionID sınıfı bulunamıyor"},            
            {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: \"{0}\" birincil kullanıcı kümesine yerleştirilemiyor."},            
            {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: Birincil kullanıcılar kümesinden SiteMinder Session, SessionSpec ya da Session kaldırılamıyor."},            
            {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: SSM istek bilgileri paylaşılan duruma eklenirken hata oluştu."},           
            {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: WebSeal istek bilgileri paylaşılan duruma eklenirken hata oluştu."},           
            {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Callback Handler yürütülürken hata oluştu."},            
            {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: SSM Callback paylaşılan durumdan kaldırılırken hata oluştu."},            
            {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: WebSeal Callback paylaşılan durumdan kaldırılırken hata oluştu."},
            {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: CallbackHandler'dan SSM istek bilgileri alınamıyor."},           {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: CallbackHandler'dan WebSeal istek bilgileri alınamıyor:"},            
            {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: Kullanıcı \"{0}\" bulunamıyor"}
     };
        
}
