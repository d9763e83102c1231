/*
 * Holds the Turkish texts for the same WSRP command messages, as a ListResourceBundle keyed by
 * constant names such as PARAM_REQUIRED_NOT_SET_1. When ResourceBundle.getBundle resolves a
 * Turkish locale for this class's base name, it loads this class. The first key lookup then pulls
 * all pairs from getContents into a map. Callers read a pattern by key and fill its {n}
 * placeholders with their arguments. The message id at the start of each text matches the id the
 * Swedish bundle uses for the same key, so logged ids do not depend on the language.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle selects this class by its _tr suffix on the shared base name and instantiates it
 * through the implicit public no-argument constructor. A constructor that takes parameters,
 * without a no-argument one beside it, would stop the bundle from loading. Keys missing here are
 * resolved through the parent bundle, if the chain has one.
 */
public class WsrpCommandMessages_tr extends ListResourceBundle {

    /**
     * Entry order does not matter because lookup is by key. ERROR_LOCALES_NOT_AVAILABLE_0 follows
     * ERROR_CONNECTING_TO_PRODUCER_1 here but comes earlier in the Swedish bundle, and this
     * changes nothing. Argument positions are fixed by the key, but a text may place them in any
     * order. In ERROR_REFRESH_PORTLET_2, this text reads ''{0}'' then ''{1}'', while the Swedish
     * one shows {1} before {0}; both receive the producer as {0} and the portlet as {1}. The 4
     * inside PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 is fixed text, and its trailing 0 means the key
     * takes no arguments.
     */
    private static final Object[][] resources = {
  { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Bir hata olu\u015ftu. Ayr\u0131nt\u0131lar i\u00e7in g\u00fcnl\u00fck dosyas\u0131na bak\u0131n." },
  { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Bir hata olu\u015ftu: {0}. Ayr\u0131nt\u0131lar i\u00e7in g\u00fcnl\u00fck dosyas\u0131na bak\u0131n." },
//  parameter / input validation
  { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: {0} de\u011fi\u015ftirgesi i\u00e7in bo\u015f k\u00fcmeye izin verilmez." },
  { "PARAM_ERORR_0", "EJPWB1000E: De\u011fi\u015ftirge hatas\u0131 olu\u015ftu." },
  { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: {0} de\u011fi\u015ftirgesi olarak aktar\u0131lan nesne ge\u00e7ersiz." },
  { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: {0} k\u00fcmesinde ge\u00e7ersiz nesne. Beklenen: {1}. Bulunan: {2}." },
  { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: {0} de\u011fi\u015ftirgesi olarak aktar\u0131lan de\u011fer ge\u00e7ersiz." },
  { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Yerelle\u015ftirilen bilgi ge\u00e7ersiz." },
  { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: {0} de\u011fi\u015ftirgesinde hata olu\u015ftu: {1} ge\u00e7erli bir URL de\u011fil." },
  { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: {0} de\u011fi\u015ftirgesi i\u00e7in bo\u015f dizgiye izin verilmez." },
  { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Nesne veritaban\u0131nda bulunamad\u0131: {0}." },
  { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Gerekli de\u011fi\u015ftirge eksik: {0}." },
//  authorization
  { "AUTH_FAILED_1", "EJPWB0100E: Kullan\u0131c\u0131 {0} i\u00e7in yetki do\u011frulamas\u0131 ba\u015far\u0131s\u0131z oldu." },
  { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: {0} kimlikli kullan\u0131c\u0131n\u0131n {1} komutunu y\u00fcr\u00fctme yetkisi yok." },

  { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' ge\u00e7erli bir URL adresi de\u011fil." },
  { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: WSRP hizmet tan\u0131m\u0131 arabirimi URL adresi bulunamad\u0131." },
  { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: WSRP hizmet tan\u0131m\u0131 arabirimi URL adresi ge\u00e7ersiz: {0}." },
  { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: WSRP kay\u0131t arabirimi URL adresi bulunamad\u0131." },
  { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: WSRP kay\u0131t arabirimi URL adresi ge\u00e7ersiz: {0}." },
  { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: WSRP portal uygulamac\u0131\u011f\u0131 y\u00f6netim arabirimi URL adresi bulunamad\u0131." },
  { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: WSRP portal uygulamac\u0131\u011f\u0131 y\u00f6netim arabirimi URL adresi ge\u00e7ersiz: {0}." },
  { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: WSRP bi\u00e7imleme dili arabirimi URL adresi bulunamad\u0131." },
  { "MARKUP_URL_INVALID_1", "EJPWB2004E: WSRP bi\u00e7imleme dili arabirimi URL adresi ge\u00e7ersiz: {0}." },
  { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL tan\u0131mlamas\u0131 bulunamad\u0131." },
  { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: WSDL tan\u0131mlamas\u0131nda kap\u0131 bilgisi bulunamad\u0131." },

  { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Veritaban\u0131ndan okunurken hata olu\u015ftu: {0}." },
  { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Veritaban\u0131na yaz\u0131l\u0131rken hata olu\u015ftu: {0}." },
  { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: \u00dcretici ''{0}'' veritaban\u0131ndan silinirken hata olu\u015ftu." },
  { "ERROR_DELETING_APP_1", "EJPWB2013E: ''{0}'' uygulamas\u0131 veritaban\u0131ndan silinirken hata olu\u015ftu." },

  { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Kaynak i\u00e7in ''{0}'' benzersiz ad\u0131 zaten var." },

  { "ERROR_READING_WSDL_2", "EJPWB2007E: URL adresinden WSDL tan\u0131mlamas\u0131 okunurken hata olu\u015ftu: {0} : {1}." },
  { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Portal uygulamac\u0131\u011f\u0131 tan\u0131m\u0131 bulunamad\u0131.\t" },
  { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Hi\u00e7bir portal uygulamac\u0131\u011f\u0131 bulunamad\u0131." },
  { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Hi\u00e7bir WSRP \u00fcreticisi bulunamad\u0131." },

  { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Tan\u0131t\u0131c\u0131s\u0131 ''{0}'' olan bir portal uygulamac\u0131\u011f\u0131 zaten var." },


  { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: \u00dcretici de\u011fi\u015ftirilirken hata olu\u015ftu. Hata iletisi: {0}." },
  { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Portal eri\u015fim denetiminde kaynak kaydedilirken hata olu\u015ftu. Hata iletisi: {0}." },
  { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Yeni \u00fcretici yarat\u0131l\u0131rken hata olu\u015ftu. Hata iletisi: {0}." },
  { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: De\u011fi\u015fiklikler geri al\u0131n\u0131rken hata olu\u015ftu. Hata iletisi: {0}." },
  { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Kay\u0131t tan\u0131t\u0131c\u0131s\u0131 ''{0}'' ge\u00e7ersiz." },
  { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: \u00dcreticiye ba\u011flan\u0131rken hata olu\u015ftu. Hata iletisi: {0}." },
  { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: \u00dclke de\u011ferine \u00f6zg\u00fc bilgilerin yeri belirlenemiyor." },
  { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Bir portal uygulamac\u0131\u011f\u0131 t\u00fcmle\u015ftirilirken kural d\u0131\u015f\u0131 durum olu\u015ftu." },
  { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: ''{0}'' adl\u0131 \u00fcreticinin ''{1}'' portal uygulamac\u0131\u011f\u0131 yenilenirken WSRP kural d\u0131\u015f\u0131 durumu olu\u015ftu." },
  { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: \u00dcretici ''{0}'' veritaban\u0131nda saklan\u0131rken hata olu\u015ftu." },
  { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: ''{0}'' MIME tipine ili\u015fkin bi\u00e7imleme dili saptanam\u0131yor." },
  { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: ''{0}'' adl\u0131 kaynak bulunam\u0131yor." },
  { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Veri arka ucuna eri\u015filirken kural d\u0131\u015f\u0131 durum olu\u015ftu." },
  { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Veri arka ucu g\u00fcncellenirken kural d\u0131\u015f\u0131 durum olu\u015ftu." },
  { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: \u00dcreticide kay\u0131t kald\u0131rma giri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu." },
  { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Uzaktan temizlik s\u0131ras\u0131nda hata olu\u015ftu." },


//   producer health check
  { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: \u00dcreticiye ili\u015fkin WSDL yok." },
  { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: \u00dcreticiye ili\u015fkin WSDL var." },
  { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: \u00dcreticiye ili\u015fkin WSDL'nin URL adresi bo\u015f de\u011ferli." },
  { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: \u00dcreticiye ili\u015fkin WSDL'nin URL adresi bo\u015f." },
  { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: \u00dcreticiye ili\u015fkin WSDL''nin URL adresi ge\u00e7erli de\u011fil: {0}" },
  { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: \u00dcreticiye ili\u015fkin WSDL ge\u00e7ersiz." },
  { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: \u00dcreticiye ili\u015fkin WSDL ge\u00e7erli." },
  { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: \u00dcreticiye ili\u015fkin WSDL ge\u00e7erli 4 URL adresi i\u00e7eriyor." },
  { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: \u00dcretici yok." },

  { "TRACE_1", "EJPWB9999I: {0}." },

  };

    /**
     * ListResourceBundle invokes this once per instance, when the first key is requested, and
     * builds from the result the map that getObject, getKeys and handleKeySet use. A null key or
     * value in the array makes that load throw, so every entry needs both.
     */
    public Object[][] getContents() {
        // Hands back the single static array rather than a copy, so all instances of this Turkish
        // bundle build their maps from the same pairs.
        return resources;
    }
}
