/*
 * Supplies Thai text for eleven SSO error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle picks by the _th class-name suffix when a Thai locale is requested.
 * Each entry pairs a lookup key with a message that starts with an EJPSE identifier. Callers fetch
 * a message by key, and for keys ending in _1 they fill one argument into {0}.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it needs the public no-argument
 * constructor, which here is the implicit one.
 */
public class SSOMessages_th extends ListResourceBundle {
    
    /**
     * ListResourceBundle calls this to build its key table; a null key or value in the array
     * raises NullPointerException there.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Keys must match the callers' spelling exactly, odd forms such as WEBSPEAL included. No key
     * ending in _0 has a placeholder, and each key ending in _1 has one {0}.
     */
    private static final Object[][] resources = {
            {"CLASS_NOT_FOUND_0", "EJPSE0010E: ไม่พบ Class SiteMinderSessionIdPrincipal หรือ SiteMinderSessionID"},            
            {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: ไม่สามารถใส่ \"{0}\" ในชุด principal"},            
            {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: ไม่สามารถย้าย SiteMinder Session ID, SessionSpec, หรือ Session ออกจากชุดของ Principal"},            
            {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: เกิดข้อผิดพลาดในการเพิ่มข้อมูล SSM Request ให้กับสถานะที่มีการแบ่งใช้"},            
            {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: เกิดข้อผิดพลาดในการเพิ่มข้อมูล WebSeal Request ให้กับสถานะที่มีการแบ่งใช้"},            
            {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: เกิดข้อผิดพลาดในการทำ Callback Handler"},            
            {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: เกิดข้อผิดพลาดในการลบ SSM Callback ออกจากสถานะที่มีการแบ่งใช้"},            
            {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: เกิดข้อผิดพลาดในการลบ WebSeal Callback ออกจากสถานะที่มีการแบ่งใช้"},            
            {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: ไม่สามารถเรียกข้อมูล SSM Request จาก CallbackHandler ได้"},            
            {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: ไม่สามารถเรียกข้อมูล WebSeal Request จาก CallbackHandler ได้:"},            
            {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: ไม่พบผู้ใช้ \"{0}\""}
     };
        
}
