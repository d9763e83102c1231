/*
 * Supplies Turkish message texts for the portlet and portlet application commands as a list
 * resource bundle, keyed by symbolic message names. The bundle suffix makes standard
 * ResourceBundle lookup choose this class for a Turkish locale. Lookup goes through getContents,
 * which hands the static key/value table to ListResourceBundle. The static table is initialized
 * when the class loads, so it is filled before any call to getContents. Callers fetch a text by
 * key and fill its numbered placeholders, for example with MessageFormat.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Localization for PAC commands.
 */

public class PortletAndPortletApplicationCommandMessages_tr extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs a lookup and builds its key map from the
     * pairs. Each later key lookup uses that map, so the pairs here are read only through that
     * call. It returns the same static array on every call rather than building a new one.
     */
    public Object[][] getContents() {
        // Every element must be a two-item row whose first item is a String key, because the
        // bundle casts it to String while building its map. A row with a non-String key fails at
        // that point with a ClassCastException.
        return resources;
    }
    
    private static final Object[][] resources = {
        // 1
        {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: {0} komutunun y\u00fcr\u00fct\u00fclmesi ba\u015far\u0131s\u0131z oldu. Bir ya da birka\u00e7 de\u011fi\u015ftirge eksik."},
        
        // 2
        {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: {0} kimlikli kullan\u0131c\u0131n\u0131n {1} komutunu y\u00fcr\u00fctme yetkisi yok."},
        
        // 3
        {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde portal uygulamac\u0131\u011f\u0131 grubu tan\u0131mlay\u0131c\u0131s\u0131 al\u0131namad\u0131."},
        
        // 4
        {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde portal uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131s\u0131 al\u0131namad\u0131."},
        
        // 5
        {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde sunucu uygulamac\u0131\u011f\u0131 tan\u0131mlay\u0131c\u0131s\u0131 al\u0131namad\u0131."},
        
        // 6
        {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde tan\u0131mlay\u0131c\u0131 al\u0131namad\u0131."},
        
        // 7
        {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: {0} komutu bu nesneye uygulanamaz."},
        
        // 8
        {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: {0} portal uygulamac\u0131\u011f\u0131 portal uygulamac\u0131\u011f\u0131 grubunda zaten var."},
        
        // 9
        {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: {0} komutunu y\u00fcr\u00fctmek i\u00e7in {1} uygulama tan\u0131mlay\u0131c\u0131s\u0131 etkin olmal\u0131d\u0131r."},
        
        // 10
        {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: {0} komutunu y\u00fcr\u00fctmek i\u00e7in {1} Web birimi tan\u0131mlay\u0131c\u0131s\u0131 etkin olmal\u0131d\u0131r."},
                     
        // 12
        {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde veritaban\u0131 eri\u015fimi ba\u015far\u0131s\u0131z oldu."},

        // 13
        {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: {0} kimlikli kullan\u0131c\u0131 {1} komutunu y\u00fcr\u00fct\u00fcrken veritaban\u0131 eri\u015fimi ba\u015far\u0131s\u0131z oldu."},
            
        // 14
        {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: {0} kimlikli kullan\u0131c\u0131 {1} komutunu y\u00fcr\u00fct\u00fcrken ko\u015futzamanl\u0131 de\u011fi\u015ftirme hatas\u0131 olu\u015ftu."},
            
        // 15
        {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: {0} kimlikli kullan\u0131c\u0131 {1} komutunu y\u00fcr\u00fct\u00fcrken portal uygulamac\u0131\u011f\u0131 grubu y\u00f6neticisi ba\u015far\u0131s\u0131z oldu."},
        
        
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Bu y\u00f6ntem yaln\u0131zca somut portal uygulamac\u0131\u011f\u0131 gruplar\u0131 i\u00e7in kullan\u0131labilir."},
            
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Bu y\u00f6ntem yaln\u0131zca somut olmayan portal uygulamac\u0131\u011f\u0131 gruplar\u0131 i\u00e7in kullan\u0131labilir."},
            
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Bu y\u00f6ntem yaln\u0131zca somut portal uygulamac\u0131klar\u0131 i\u00e7in kullan\u0131labilir."},
            
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: {0} y\u00f6ntemi yaln\u0131zca sunucu uygulamac\u0131klar\u0131 i\u00e7in kullan\u0131labilir."},
        
        {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: {0} y\u00f6ntemi yaln\u0131zca portal uygulamac\u0131klar\u0131 i\u00e7in kullan\u0131labilir."},
                
        {"PPAC_MODEL_ERROR_2", "EJPPD0021E: {0} kimlikli kullan\u0131c\u0131 {1} komutunu y\u00fcr\u00fct\u00fcrken model hatas\u0131 olu\u015ftu."},
        
        {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: {0} portal uygulamac\u0131\u011f\u0131 AC''den kald\u0131r\u0131ld\u0131\u011f\u0131nda hata olu\u015ftu."},
                
        {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Veritaban\u0131 eri\u015fimi ba\u015far\u0131s\u0131z oldu."},
            
        {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: {0} \u00fclke de\u011feri {1} uygulamas\u0131 taraf\u0131ndan desteklenmedi\u011fi i\u00e7in varsay\u0131lan \u00fclke de\u011feri olarak belirlenemez."},
                
        {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: {0} komutu art\u0131k somut portal uygulamac\u0131\u011f\u0131 gruplar\u0131 i\u00e7in desteklenmiyor."},
        
        {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: {0} portal uygulamac\u0131\u011f\u0131 standart tipte olup olmad\u0131\u011f\u0131 bilgisini almay\u0131 denerken hata olu\u015ftu."},
            
        {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: {0} komutu y\u00fcr\u00fct\u00fcld\u00fc\u011f\u00fcnde d\u00f6n\u00fc\u015f\u00fcm uygulamas\u0131 tan\u0131mlay\u0131c\u0131s\u0131 al\u0131namad\u0131."},
        
        {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: {0} komutunu y\u00fcr\u00fctmek i\u00e7in sa\u011flanan tan\u0131mlay\u0131c\u0131 tipi ge\u00e7ersiz."},
            
        {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: \u00d6nceden konu\u015fland\u0131r\u0131lan {0} EAR dosyas\u0131n\u0131 {1} WAR dosyas\u0131yla g\u00fcncellemeye izin verilmiyor. {2} komutunda hata olu\u015ftu."},
        
        {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Konu\u015fland\u0131r\u0131lan {0} WAR dosyas\u0131n\u0131 \u00f6nceden konu\u015fland\u0131r\u0131lan {1} EAR dosyas\u0131yla g\u00fcncellemeye izin verilmiyor. {2} komutunda hata olu\u015ftu."},
            
        {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Tercih ge\u00e7erlilik denetleyicisi \u015fu tercihlere ili\u015fkin de\u011ferleri reddetti: {0}"},
            
        {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Tercih ge\u00e7erlilik denetleyicisi \u00e7a\u011fr\u0131lamad\u0131."},
    };
}
