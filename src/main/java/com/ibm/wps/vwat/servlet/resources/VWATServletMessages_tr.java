/*
 * Supplies the Turkish texts for the servlet's error messages through Java's standard
 * resource-bundle lookup. The class holds one fixed table of key and message pairs and hands it
 * back whenever ListResourceBundle asks for its contents. ListResourceBundle turns that table into
 * its own key map the first time a key is requested. Callers never touch the table directly; they
 * ask the bundle for a string by its English key.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The _tr suffix is what lets ResourceBundle.getBundle pick this class for a Turkish locale under
 * the same base name. If a key is not in this table, lookup goes to the parent bundle when the
 * family has one. Otherwise lookup fails with MissingResourceException.
 */
public class VWATServletMessages_tr extends ListResourceBundle {

    private static final Object resources[][] =
    {
        // LOCALIZE THE VALUE OF THE ASSOCIATED KEYS (Strings on left).
        // KEEP THE KEYS IN ENGLISH, AND TRANSLATE ONLY THE ASSOCIATED VALUES!
        // Looks like {"<key in English>", "<value in your language>"},


        //L10N
        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Uygulama ta\u015f\u0131y\u0131c\u0131s\u0131na eri\u015filirken hata olu\u015ftu."},


        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Ta\u015f\u0131y\u0131c\u0131 ayarlar\u0131 bulunam\u0131yor."},


        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Ta\u015f\u0131y\u0131c\u0131 ayarlar\u0131n\u0131 okumak i\u00e7in izin verilmedi."},


        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: URI ayr\u0131\u015ft\u0131r\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI de\u011ferinde ba\u011flam k\u00f6k\u00fc yok."},


        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Hata i\u015fleyici \u00e7a\u011fr\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Hata i\u015fleyici s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Hata i\u015fleyici s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Hata i\u015fleyici s\u0131n\u0131f\u0131 bulunamad\u0131."},


        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Hata i\u015fleyici s\u0131n\u0131f\u0131, ErrorHandler arabiriminin ge\u00e7erli bir somutlamas\u0131 de\u011fil."},


        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Sanal Web Uygulamas\u0131 i\u00e7in oturum olu\u015fturulamad\u0131."},


        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Y\u00fcr\u00fcrl\u00fckteki kullan\u0131c\u0131 al\u0131namad\u0131."},


        {"GET_VWA_FAILED_0", "EJQIF0010E: Sanal Web Uygulamas\u0131 al\u0131namad\u0131."},


        {"HOST_NOT_FOUND_0", "EJQIF0041E: URI {0} i\u00e7in anasistem bilgisi bulunamad\u0131."},


        {"INVALID_ZONE_B_0", "EJQIF0017E: B\u00f6lge \u00e7\u00f6z\u00fcc\u00fc b\u00f6lgeyi bulamad\u0131."},


        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Yetkili sunucu iste\u011fi \u00e7a\u011fr\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Yanl\u0131\u015f yap\u0131land\u0131rma nedeniyle, yetkili sunucu iste\u011fi \u00e7a\u011fr\u0131l\u0131rken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Yan\u0131t i\u015flenirken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Yanl\u0131\u015f yap\u0131land\u0131rma nedeniyle, yan\u0131t i\u015flenirken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Belirtilen Puma Admin Home ad\u0131 ge\u00e7ersiz."},


        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Puma Admin Home bulunam\u0131yor."},


        {"SEND_ERROR_FAILED_0", "EJQIF0039E: Yan\u0131tta hata g\u00f6nderilirken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"SERVLET_INIT_0", "EJQIF0001E: Ters y\u00f6nl\u00fc yetkili sunucu uygulamac\u0131\u011f\u0131 kullan\u0131ma haz\u0131rlanamad\u0131."},


        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Oturum i\u015fleyici ba\u015far\u0131s\u0131z oldu."},


        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Oturum i\u015fleyici s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Oturum i\u015fleyici s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Oturum i\u015fleyici s\u0131n\u0131f\u0131 bulunamad\u0131."},


        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Oturum i\u015fleyici s\u0131n\u0131f\u0131, SessionHandler arabiriminin ge\u00e7erli bir somutlamas\u0131 de\u011fil."},


        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: SPNEGO kimlik do\u011frulamas\u0131 ger\u00e7ekle\u015ftirilirken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Sanal Web Uygulamas\u0131 bulunamad\u0131."},


        {"URI_ACCESS_DENIED_0", "EJQIF0015E: URI adresine eri\u015filirken hata olu\u015ftu."},


        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager hizmeti somutla\u015ft\u0131r\u0131lamad\u0131. "},


        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Sanal Web Uygulamas\u0131 al\u0131namad\u0131."},


        {"VWA_INACTIVE_0", "EJQIF0007E: Sanal Web Uygulamas\u0131 etkin de\u011fil."},


        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Sanal Web Uygulamas\u0131 Y\u00f6neticisi hizmeti kullan\u0131ma haz\u0131rlanamad\u0131."},


        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: URL adresini \u00e7a\u011f\u0131rmak i\u00e7in kullan\u0131lan HTTP y\u00f6ntemine izin verilmiyor."},


        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: B\u00f6lge \u00e7\u00f6z\u00fcl\u00fcrken kural d\u0131\u015f\u0131 durum olu\u015ftu."},


        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: B\u00f6lge \u00e7\u00f6z\u00fcc\u00fc s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: B\u00f6lge \u00e7\u00f6z\u00fcc\u00fc s\u0131n\u0131f\u0131 somutla\u015ft\u0131r\u0131lamad\u0131."},


        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: B\u00f6lge \u00e7\u00f6z\u00fcc\u00fc s\u0131n\u0131f\u0131 bulunamad\u0131."},


        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: B\u00f6lge \u00e7\u00f6z\u00fcc\u00fc, ZoneResolver arabiriminin ge\u00e7erli bir somutlamas\u0131 de\u011fil."},

    };


    /**
     * Returns an array of objects to be localized.
     */
    @Override
    public Object[][] getContents() {
      // This returns the static table itself, so every call gives back the same array.
      // ListResourceBundle reads it once to fill its lookup map. Keys must not repeat, because a
      // later row with the same key would replace the earlier one in that map.
      return resources;
    }

}
