/*
 * Supplies the Turkish text for the command-line tool's error and warning messages as a
 * ListResourceBundle. ResourceBundle.getBundle selects this class for a Turkish locale through the
 * _tr suffix of its name. It calls getContents to build its key lookup table and falls back to the
 * parent bundle for any key not found here. Callers look messages up by key and substitute their
 * own values into the numbered placeholders.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep the bundle's base name plus the _tr suffix, with its
 * implicit no-argument constructor, because ResourceBundle finds it by name and instantiates it
 * through reflection.
 */
public class CommandLineMessages_tr extends ListResourceBundle {
	/**
	 * Returns the shared static table itself rather than a copy. ListResourceBundle reads it
	 * lazily on the first lookup and keeps the pairs in its own map, so changing the array
	 * afterwards does not alter a bundle that is already loaded.
	 */
	public Object[][] getContents() {
		return resources;
	};

	/**
	 * Each row is a key/value pair, and a null key or value makes the bundle throw
	 * NullPointerException when it loads. The number at the end of each key equals the count of
	 * placeholders in its text: ERROR_CMDLN_MISSING_ARG_3 uses {0}, {1} and {2}, and keys ending
	 * in _0 take none, so a translation must keep every placeholder. Each text begins with its
	 * message identifier, whose final E or W matches the ERROR or WARN/WARNING prefix of its key.
	 */
	private static final Object[][] resources = {	
		{ "ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: Komut bir kural dışı durumla başarısız oldu.  Daha açıklayıcı hata bilgileri için sp-cmdln.log dosyasına bakın." },
	    { "ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: Komut bir kural dışı durumla başarısız oldu." },
	    { "ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: Komut bir ya da daha fazla hatayla başarısız oldu.  Ayrıntılar için günlüğe bakın: ({0})." },
	    { "ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Biçimi hatalı komut: {0}" },
	    { "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Tanınmayan komut satırı seçenekleri: {0}" },
	    { "WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: Günlük standart hata akımına yazıldı." },
	    { "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Tanınmayan komut satırı seçeneği yoksayılıyor: {0} {1}" },
	    { "WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Belirtilen kök klasör yok; devam etme girişiminde bulunuluyor." },
	    { "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Arşiv içeriği kaydedilirken kural dışı durum oluştu.  Açılan dosyaların listesi doğru olmayabilir." },
	    { "ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Günlük dosyasının kullanıma hazırlanması başarısız oldu.  Standart hata akımına kaydedilecek." },
	    { "ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: Komut bir ya da daha fazla yapılanış hatasıyla başarısız oldu.  Ayrıntılar için günlüğe bakın: ({0})." },
	    { "ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Uygulama gönderme, kimlik doğrulamasının başarısızlıkla sonuçlanması nedeniyle başarısız oldu." },
	    { "ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Belirtilen kimlik doğrulama işleyicisi {0} yaratılamadı." },
	    { "ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Seçilen istemci sağlayıcısı yaratılamadı." },
	    { "ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Yanıt gövdesi ayrıştırılamadı." },
	    { "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: {0} yapılanış değeri bir dizgi dizisi olmalıdır." },
	    { "ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: {0} yapılanış değeri bir Boole değeri olmalıdır." },
	    { "ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: Yapılanış dosyası var ve üzerine yazmaya izin verilmiyor." },
	    { "ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: {0} yapılanış değeri bir tamsayı olmalıdır." },
	    { "ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: {0} yapılanış değeri bir JSON nesnesi olmalıdır." },
	    { "ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: {0} yapılanış değeri bir dizgi olmalıdır." },
	    { "ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: {0} yapılanış değeri bir URL olmalıdır." },
	    { "ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: Nesne listesi bir ya da daha fazla hatayla başarısız oldu." },
	    { "ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Nesne listesi başarısız oldu.  Beklenen gövde içeriği alınmadı." },
	    { "ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: Liste nesnesi tipi {0} ya da {1} olmalıdır." },
	    { "ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Herhangi bir sanal portal yönetim ortamı bulunamadı." },
	    { "ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Herhangi bir WCM projesi bulunamadı." },
	    { "ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: Gövde içeriği geçerli JSON değil." },
	    { "ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: Uygulama gönderme bir ya da daha fazla hatayla başarısız oldu." },
	    { "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Uygulamaya gönderme başarısız oldu.  Beklenen gövde içeriği alınmadı." },
	    { "ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: İçerik göndermek için önceden oluşturulmuş bir ZIP dosyası ya da geçerli bir kök klasör gereklidir." },
	    { "ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: Önceden oluşturulmuş ZIP dosyası belirtilen ana HTML dosyasını içermiyor: {0}" },
	    { "ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: İçerik gönderilirken şunlardan biri belirtilmelidir: {0}, {1} ya da {2}." },
	    { "ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: İçerik gönderilirken {0}, {1} ile birlikte kullanılmalıdır." },
	    { "ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: İçerik gönderilirken şunlardan yalnızca biri belirtilebilir: {0}, {1} ya da {2}." },
	    { "ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Bellek temizleme işlemi sırasında bir sorun oluştu." },
	    { "ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: {0} yapılanış dosyası yüklenirken hata oluştu" },
	    { "ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: Belirtilen önceden oluşturulmuş ZIP dosyası yok: {0}" },
	    { "ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: Belirtilen ana HTML dosyası kök klasörde yok: {0}" }
	};
}
