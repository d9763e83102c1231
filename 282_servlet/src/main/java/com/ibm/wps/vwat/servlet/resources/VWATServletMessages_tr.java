/*
 * Provides the Turkish wording of the servlet's error messages to java.util.ResourceBundle as a
 * fixed list of key and message pairs. ResourceBundle.getBundle picks this class for a Turkish
 * locale from the _tr ending of its name and reads getContents to fill its own table. Later
 * getString calls by key return the matching Turkish sentence, each prefixed with its EJQIF code.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * The VWATServletMessages base name, the _tr suffix and this package must stay as they are,
 * because ResourceBundle locates locale variants purely by that naming pattern.
 */
public class VWATServletMessages_tr extends ListResourceBundle {
	/**
	 * Returns the shared static array. The library calls this while building its lookup and then
	 * answers from what it built. A key absent here is looked up in the parent bundle instead,
	 * ending in MissingResourceException if none has it.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys must exactly match the keys callers pass to getString and the keys in the other
	 * language classes. A misspelt key is not an error here, but it goes unfound at lookup time.
	 * The EJQIF code inside each text is the same across languages for the same key:
	 * SERVLET_INIT_0 is EJQIF0001E in each shown class, so a reworded translation keeps its
	 * prefix. No text contains a {n} placeholder, so each value is returned as a complete
	 * sentence.
	 */
	private static final Object[][] resources = {
		{"APPL_CONTAINER_ACCESS_ERROR_A_0", 
		 "EJQIF0016E: Uygulama taşıyıcısına erişilirken hata oluştu."},
		{"CONTAINER_SETTINGS_NOT_FOUND_0", 
		 "EJQIF0005E: Taşıyıcı ayarları bulunamıyor."},
		{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", 
		 "EJQIF0006E: Taşıyıcı ayarlarını okumak için izin verilmedi."},
		{"CREATE_REQUEST_URI_FAILED_0", 
		 "EJQIF0019E: URI ayrıştırılırken kural dışı durum oluştu."},
		{"EMPTY_CONTEXT_ROOT_0", 
		 "EJQIF0013E: URI değerinde bağlam kökü yok."},
		{"ERROR_HANDLER_FAILED_0", 
		 "EJQIF0038E: Hata işleyici çağrılırken kural dışı durum oluştu."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0033E: Hata işleyici sınıfı somutlaştırılamadı."},
		{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0032E: " +
		 " Hata işleyici sınıfı somutlaştırılamadı."},
		{"ERROR_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0031E: Hata işleyici sınıfı bulunamadı."},
		{"ERROR_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0030E: Hata işleyici sınıfı, ErrorHandler arabiriminin geçerli bir somutlaması değil."},
		{"ESTABLISH_SESSION_FAILED_0", 
		 "EJQIF0020E: Sanal Web Uygulaması için oturum oluşturulamadı."},
		{"GET_CURRENT_USER_FAILED_0", 
		 "EJQIF0011E: Yürürlükteki kullanıcı alınamadı."},
		{"GET_VWA_FAILED_0", 
		 "EJQIF0010E: Sanal Web Uygulaması alınamadı."},
		{"INVALID_ZONE_B_0", 
		 "EJQIF0017E: Bölge çözücü bölgeyi bulamadı."},
		{"PROXY_REQUEST_FAILED_A_0", 
		 "EJQIF0021E: Yetkili sunucu isteği çağrılırken kural dışı durum oluştu."},
		{"PROXY_REQUEST_FAILED_B_0", 
		 "EJQIF0022E: Yanlış yapılandırma nedeniyle, yetkili sunucu isteği çağrılırken kural dışı durum oluştu."},
		{"PROXY_RESPONSE_FAILED_A_0", 
		 "EJQIF0023E: Yanıt işlenirken kural dışı durum oluştu."},
		{"PROXY_RESPONSE_FAILED_B_0", 
		 "EJQIF0024E: Yanlış yapılandırma nedeniyle, yanıt işlenirken kural dışı durum oluştu."},
		{"PUMA_ADMIN_HOME_NAME_INVALID_0", 
		 "EJQIF0003E: Belirtilen Puma Admin Home adı geçersiz."},
		{"PUMA_ADMIN_HOME_NOT_FOUND_0", 
		 "EJQIF0004E: Puma Admin Home bulunamıyor."},
		{"SEND_ERROR_FAILED_0", 
		 "EJQIF0039E: Yanıtta hata gönderilirken kural dışı durum oluştu."},
		{"SERVLET_INIT_0", 
		 "EJQIF0001E: Ters yönlü yetkili sunucu uygulamacığı kullanıma hazırlanamadı."},
		{"SESSION_HANDLER_FAILED_0", 
		 "EJQIF0029E: Oturum işleyici başarısız oldu."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0027E: Oturum işleyici sınıfı somutlaştırılamadı."},
		{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0028E: Oturum işleyici sınıfı somutlaştırılamadı."},
		{"SESSION_HANDLER_IMPL_NOT_FOUND_0", 
		 "EJQIF0025E: Oturum işleyici sınıfı bulunamadı."},
		{"SESSION_HANDLER_INVALID_IMPL_0", 
		 "EJQIF0026E: Oturum işleyici sınıfı, SessionHandler arabiriminin geçerli bir somutlaması değil."},
		{"SPNEGO_AUTHENTICATION_FAILED_A_0", 
		 "EJQIF0040E: SPNEGO kimlik doğrulaması gerçekleştirilirken kural dışı durum oluştu."},
		{"UNKNOWN_CONTEXT_ROOT_0", 
		 "EJQIF0008E: Sanal Web Uygulaması bulunamadı."},
		{"URI_ACCESS_DENIED_0", 
		 "EJQIF0015E: URI adresine erişilirken hata oluştu."},
		{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0012E: VirtualWebApplicationManager hizmeti somutlaştırılamadı. "},
		{"VWA_ACCESS_DENIED_0", 
		 "EJQIF0009E: Sanal Web Uygulaması alınamadı."},
		{"VWA_INACTIVE_0", 
		 "EJQIF0007E: Sanal Web Uygulaması etkin değil."},
		{"VWA_MANAGER_SERVICE_INIT_FAILED_0", 
		 "EJQIF0002E: Sanal Web Uygulaması Yöneticisi hizmeti kullanıma hazırlanamadı."},
		{"VWA_METHOD_NOT_SUPPORTED_0", 
		 "EJQIF0014E: URL adresini çağırmak için kullanılan HTTP yöntemine izin verilmiyor."},
		{"ZONE_RESOLVER_FAILED_0", 
		 "EJQIF0018E: Bölge çözülürken kural dışı durum oluştu."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", 
		 "EJQIF0037E: Bölge çözücü sınıfı somutlaştırılamadı."},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", 
		 "EJQIF0036E: Bölge çözücü sınıfı somutlaştırılamadı."},
		{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", 
		 "EJQIF0035E: Bölge çözücü sınıfı bulunamadı."},
		{"ZONE_RESOLVER_INVALID_IMPL_0", 
		 "EJQIF0034E: Bölge çözücü, ZoneResolver arabiriminin geçerli bir somutlaması değil."}
	};
}
