/*
 * Supplies Turkish-language message texts for the XML configuration request processing, through
 * the standard resource bundle mechanism. One static table pairs each lookup key with its message.
 * The single accessor hands that table to the base ListResourceBundle, which builds its own key
 * map from it on first use and answers every later lookup from that map. Each message starts with
 * a fixed message code, and its text may carry numbered placeholders. The digit at the end of each
 * key gives how many placeholders that text uses.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the locale's language is Turkish, because of the
 * _tr suffix on the base bundle name. A key missing from this table falls through to the parent
 * bundle in the locale chain. A key added only to the base bundle therefore still resolves, but in
 * the base bundle's text rather than in Turkish.
 */
public class XmlCommandMessages_tr extends ListResourceBundle
{
	/**
	 * Application code does not call this method directly; ListResourceBundle calls it when it
	 * first needs its lookup map. The superclass copies the pairs into a hash map a single time.
	 * After that, handleGetObject and getKeys read from that map and do not return here. A null
	 * key or a null value anywhere in the table makes that load fail with a NullPointerException.
	 * If a key appeared twice, the later pair would replace the earlier one.
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every call and every instance
		// share one table. The result is never null, because the field is assigned when the class
		// is initialised.
		return resources;
	}

	/**
	 * Assigned once, when the class is loaded, before any call to getContents. Each row is a
	 * two-element pair: the String key first, then the message text. Row order has no effect on
	 * lookup. Every key's trailing digit equals the number of distinct placeholders in its text.
	 * For example, ATTR_MANDATORY_FOR_ATTR_VALUE_3 ends in 3 and uses {0}, {1} and {2], so a
	 * caller must pass three arguments, which are inserted in that order.
	 * CANNOT_READ_FROM_STREAM_0 ends in 0 and needs none. RB_USAGE_0 contains \n and \t escapes,
	 * so its text prints as several indented lines of option help. The literals contain non-ASCII
	 * Turkish letters, so the source must be compiled with its actual encoding, or those
	 * characters come out wrong. When editing a row, keep the key, the leading message code and
	 * the placeholder numbers as they are, and change only the wording. This keeps callers'
	 * arguments in line with the text.
	 */
	static final private Object[][] resources =
	{
		{ "ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: {1} kaynakları için {0} işlemine izin verilmez." },
		{ "ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: {0} işlemi {1} kipinde yapılamaz." },
		{ "ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: {1} kaynaklarının {0} yapılanış verileri kaynak yaratıldıktan sonra değiştirilemez." },
		{ "ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: {1} özniteliği {2} değerine ayarlıysa {0} yapılanış verisini belirtmeniz gerekir." },
		{ "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: {1} özniteliği {2} değerine ayarlıysa {0} yapılanış verisini belirtemezsiniz." },
		{ "AUTH_DATA_EXCEPTION_1", "EJPXA0139E: {0} için yetki verilerine erişilirken hata oluştu." },
		{ "AUTH_FAILED_1", "EJPXA0005E: Kullanıcı {0} için yetki doğrulaması başarısız oldu." },
		{ "BACKLEVEL_SCHEMA_2", "EJPXA0157E: XML şeması ya da DTD {0} / {1} önceki bir WebSphere Portal yayınına ilişkin. XML komut dosyanızı yeni biçime dönüştürmelisiniz." },
		{ "CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Sayfa (nesne kimliği {0}) kendi alt sayfasının (nesne kimliği {1}) altına taşınamaz." },
		{ "CANNOT_CREATE_ITEM_1", "EJPXA0044E: {0} etiketi işlenirken hata oluştu." },
		{ "CANNOT_DECODE_PARAM_1", "EJPXA0113E: {0} değiştirgesi değerinin kodu çözülemedi. İkili değiştirgelerin değerleri Base64 kodlamasında olmalıdır." },
		{ "CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: Sistem kaynağı silinemez." },
		{ "CANNOT_LOAD_CLASS_2", "EJPXA0034E: {1} XML etiketi için {0} işleme kodu yüklenirken hata oluştu." },
		{ "CANNOT_LOAD_ENGINE_1", "EJPXA0031E: {0} şeması için işleme kodu yüklenemedi." },
		{ "CANNOT_LOAD_URL_1", "EJPXA0107E: {0} URL adresine ilişkin kaynak okunamadı." },
		{ "CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: XML isteği okunamadı." },
		{ "CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: XML yanıtı yazılamadı." },
		{ "CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: {1} işlemi olan kaynaklarda {0} işlemi olan içiçe kaynaklar olamaz." },
		{ "CIRC_REFS_2", "EJPXA0160W: {0} kaynakları arasında çevrimsel göndermeler var: {1}." },
		{ "CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Kaynağın yapılanışı alınırken hata oluştu." },
		{ "DUPLICATE_OID_1", "EJPXA0140E: Nesne kimliği özniteliği {0} yineleniyor." },
		{ "ERROR_DURING_LOCATE_0", "EJPXA0026E: Kaynak aranırken hata oluştu." },
		{ "ERROR_DURING_PROCESSING_0", "EJPXA0001E: XML yapılanış isteği işlenirken hata oluştu." },
		{ "ERROR_LOADING_ALL_1", "EJPXA0017E: Tüm {0} kaynakları alınırken hata oluştu." },
		{ "ERROR_LOADING_OID_1", "EJPXA0129E: {0} nesne kimlikli kaynak alınırken hata oluştu." },
		{ "ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Kaynak yaratılırken ya da güncellenirken hata oluştu." },
		{ "IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Kaynak benzersiz olarak tanımlanamıyor. XML girişinde belirtilen özniteliklerle eşleşen birden çok kaynak var." },
		{ "INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Giriş sözdizimi hatası: XML girişi XML şemasına uygun değil." },
		{ "INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Satır {0} kolon {1} giriş sözdizimi hatası içeriyor: XML girişi XML şemasına uygun değil." },
		{ "INVALID_AUTHHEADER_1", "EJPXA0004E: XML yapılanış isteği için kimlik doğrulama üstbilgisi {0} geçersiz." },
		{ "INVALID_OID_1", "EJPXA0145E: {0} değeri geçerli bir nesne kimliği değil." },
		{ "INVALID_PARENT_2", "EJPXA0064E: XML yapısı geçersiz: {0} kaynakları {1} kaynakları içine yerleştirilmiş olmalı." },
		{ "INVALID_PARENT_REF_0", "EJPXA0071E: shadow-parentref özniteliği üst bileşenden başka bir öğeyi belirtemez." },
		{ "INVALID_PASSWORD_1", "EJPXA0009E: {0} kimlikli kullanıcının parolası geçersiz." },
		{ "INVALID_ROLE_BLOCKS_1", "EJPXA0151W: {0} kaynağı için belirtilen rol öbeği yapılanışı geçersiz, otomatik olarak düzeltildi." },
		{ "INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: {0} değeri {1} özniteliği için geçerli değil." },
		{ "ITEM_DISABLED_1", "EJPXA0165E: {0} geçersiz kılındı." },
		{ "ITEM_NOT_DELETABLE_0", "EJPXA0053W: Silinecek kaynak bulunamadı; büyük olasılıkla daha önce silinmiş." },
		{ "ITEM_NOT_FOUND_0", "EJPXA0025E: Kaynak portalda bulunamadı; bu kaynak yok ya da XML girişinde tanıtıcı bir öznitelik belirtmediniz." },
		{ "LOGGING_REQUEST_1", "EJPXA0003I: XML yapılanış isteği {0} günlüğüne kaydedildi." },
		{ "MALFORMED_URL_1", "EJPXA0106E: {0} URL adresi geçerli değil." },
		{ "MISSING_AUTHHEADER_0", "EJPXA0006E: Kimlik doğrulama üstbilgisi eksik. XML yapılanışı arabirimine erişmek için kimlik doğrulaması gereklidir." },
		{ "NEED_ATTRS_IN_TAG_2", "EJPXA0068E: {0} öğesi yaratmak için şu yapılanış verileri gerekiyor: {1}." },
		{ "NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: {0} kaynağı yaratmak için şu yapılanış verileri gerekiyor: {1}." },
		{ "NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: Portal uygulamacığı eşkopyası yaratmak için servletref özniteliği gereklidir. Eşkopya yaratmadan WAR dosyasını konuşlandırmak istiyorsanız, WAR dosyası tanımlayıcınızda belirtilen adların ve kimliklerin XML isteğinde belirtilenlerle eşleştiğini doğrulayın." },
		{ "NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: {0} özellik dosyası, {1} önekli ülke değerine özgü ayarlar içermiyor." },
		{ "NONEXISTENT_OID_1", "EJPXA0141E: {0} nesne kimliğine ilişkin kaynak bulunamadı." },
		{ "NONEXISTENT_ROLE_1", "EJPXA0163W: {0} rolü yok." },
		{ "NOT_A_DIRECTORY_1", "EJPXA0183E: {0} URL adresi, önceden konuşlandırılan portal uygulamacıkları için gerektiği gibi bir dizini göstermiyor. URL adresini düzeltin." },
		{ "NOT_A_DIRECTORY_EX_1", "EJPXA0185W: {0} URL adresi, önceden konuşlandırılan portal uygulamacıkları için gerektiği gibi bir dizini göstermiyor. URL adresini düzeltmeniz gerekecek." },
		{ "NOT_A_FILE_1", "EJPXA0184E: {0} URL adresi bir dosyayı göstermiyor. URL adresini düzeltin." },
		{ "NOT_A_FILE_EX_1", "EJPXA0186W: {0} URL adresi bir dosyayı göstermiyor. URL adresini düzeltmeniz gerekecek." },
		{ "NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: {0} şeması XML yapılanış isteği için geçerli değil." },
		{ "NO_SCHEMA_1", "EJPXA0029E: XML isteği şema tanımlamıyor. Kök öğenin bir {0} özniteliği içermesi gerekir." },
		{ "NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: {0} işlemi olan kaynaklarda içiçe kaynak tanımlamaları olamaz." },
		{ "OBJ_NOT_FOUND_1", "EJPXA0062E: Bir {0} kaynağı yüklenirken hata oluştu." },
		{ "OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Kaynağın yaratılması başarısız oldu: Kaynak portal veri deposundan alınamadı." },
		{ "OID_WRONG_TYPE_3", "EJPXA0144E: {0} nesne kimliği bir {1} kaynağına göndermede bulunuyor, ancak bir {2} kaynağına göndermede bulunması gerekir." },
		{ "PARAMETER_ALLOWED_2", "EJPXA0112E: {0} değiştirge tipine yalnızca {1} kaynakları için izin verilir." },
		{ "PARSER_CFG_ERROR_0", "EJPXA0048E: XML ayrıştırıcısı yaratılamadı ya da gereken özellikleri desteklemiyor. Doğru Xerces kitaplığını kullanıp kullanmadığınızı denetleyin." },
		{ "PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: {0} kimlikli kullanıcı ya da grup portal veri deposundan alınamadı; büyük olasılıkla yok." },
		{ "PROCESSING_ECHO_0", "EJPXA0002I: XML yapılanış isteği ECHO (yankı) kipinde işlendi." },
		{ "RB_CANNOT_READ_FILE_0", "EJPXA0180E: Dosya okunamadı." },
		{ "RB_INPUTERROR_1", "EJPXA0182E: {0} seçeneğiyle belirtilen yayın yapılanışında yanlış XML girişi." },
		{ "RB_IOERROR_1", "EJPXA0181E: {0} dosyasında G/Ç hatası" },
		{ "RB_OUTPUT_ERR_0", "EJPXA0178E: İşleme sırasında hata oluştu." },
		{ "RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Hizmetler kullanıma hazırlanamadı." },
		{ "RB_USAGE_0", "EJPXA0177I: Komut satırı değiştirgeleri: \n\t-inNew <yeni yayın giriş dosyası>\n\t-inOld <eski yayın giriş dosyası>\n\t[-out <çıkış dosyası>]" },
		{ "RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: Kaynak bulundu, ancak bulunduğu bağlam yanlış. XML girişinde {0} bağlamında, ancak portalda {1} bağlamında bulunuyor." },
		{ "RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: {0} kaynakları değiştirilemez. Varolan ayarlar değiştirilmedi." },
		{ "RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: Yapılanışı güncellemek için gerekli olan {0} kaynağı portalda bulunamadı." },
		{ "ROLE_EXISTS_1", "EJPXA0164W: {0} rolü zaten var." },
		{ "SCHEMA_NOT_FOUND_1", "EJPXA0155E: {0} şeması yüklenemedi." },
		{ "SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: {0} yapılanış ayarı tanımlanmadı. Varsayılan değer olan {1} kullanılıyor." },
		{ "SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: {0} kaynakları {1} kaynaklarında ancak gizli tip kullanıcı kimliği-parola ile yaratılabilir." },
		{ "TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: Erişim denetimi belirtimi geçersiz: {0} tipi kaynaklar özel olamaz." },
		{ "UNDEFINED_OID_1", "EJPXA0143E: {0} simgesel nesne kimliği XML girişinde tanımlanmadı. Nesne kimliği oluşturma kipinde, XML girişinde göndermede bulunulan tüm nesne kimliklerinin aynı XML girişinde tanımlı olması gerekir." },
		{ "UNDELETABLE_ATTR_2", "EJPXA0127E: {1} kaynaklarının {0} yapılanış verileri silinemez." },
		{ "UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: {0} benzersiz adı portalda önceden kullanıldı." },
		{ "UNKNOWN_SCHEMA_2", "EJPXA0156E: XML yapılanış arabirimi için XML şeması ya da dış varlığı {0} / {1} tanımlanmadı. Büyük olasılıkla, XML isteği için geçersiz bir şema belirttiniz. XML isteğinde dış varlıklar kullanamazsınız." },
		{ "UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: {0} portal uygulamacığı WAR dosyası {1} kaynağını içeriyor, ancak kaynak XML girişinde tanımlı değil." },
		{ "USERID_NOT_FOUND_1", "EJPXA0007E: Portalda {0} kimlikli kullanıcı bulunamadı." },
		{ "USERID_NOT_UNIQUE_1", "EJPXA0008E: {0} kullanıcı kimliği belirsiz: Portalda bu kimliğe sahip birden çok kullanıcı var." },
		{ "USER_NOT_AUTHORIZED_1", "EJPXA0010E: {0} kimlikli kullanıcının XML yapılanışı arabirimini kullanma yetkisi yok." },
		{ "USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: {0} kimlikli kullanıcı ya da grup portal veri deposundan alınamadı; büyük olasılıkla yok. İlgili {1} yapılanış verileri güncellenmeyecek." },
		{ "WEBAPP_NOT_STARTED_1", "EJPXA0161W: {0} Web birimi etkinleştirilemedi. Nedenlerini ve yapılması gerekenleri öğrenmek için önceki iletilere bakın." },
		{ "WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: {1} kaynakları için {0} genel arama karakteri belirtimine izin verilmez." },
		{ "WILDCARD_SUPPORT_1", "EJPXA0023E: Genel arama karakteri öğeleri yalnızca şu işlemleri destekler: {0}." },
		{ "XML_BUSY_0", "EJPXA0166E: XML yapılanış arabirimi şu an başka bir isteği işliyor. Lütfen daha sonra yeniden deneyin." },
	};
}
