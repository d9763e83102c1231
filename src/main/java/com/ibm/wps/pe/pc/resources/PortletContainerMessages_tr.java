/*
 * Supplies the Turkish texts for the portlet container's message keys as a ListResourceBundle, so
 * ResourceBundle lookups made for a Turkish locale resolve against this table. The static
 * two-column table holds key and text pairs, and getContents hands it to the base class, which
 * reads it to answer getString and getObject calls. Each text starts with a message identifier
 * followed by the localized sentence. Many texts contain numbered placeholders such as {0} and
 * {1}, which the caller fills in when it formats the string. No instance holds state of its own,
 * so every instance shares the one table.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _tr suffix when the requested locale's
 * language is Turkish. It creates the class through reflection, so it relies on the implicit
 * public no-argument constructor. Declaring any constructor with parameters would remove that
 * constructor and make the bundle fail to load. When a key is missing from this table, the base
 * class asks whatever parent bundle getBundle attached. If no bundle in that chain has the key,
 * the lookup throws MissingResourceException.
 */
public class PortletContainerMessages_tr extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this lazily, on the first key lookup, and copies every pair into
	 * its own lookup map once. Under the ListResourceBundle contract, each first column must be a
	 * non-null String and each second column a non-null object. A null in either column makes that
	 * first load fail with a NullPointerException instead of returning a message.
	 */
	public Object[][] getContents(){
		// Returns the same static array object on every call rather than a copy. The base class
		// builds its lookup map from it only once, so later changes to the array would not show in
		// lookups.
		return resources;
	}

	/**
	 * Each row is one key and text pair, and lookups go by the exact key string, so a caller must
	 * use the key verbatim, including its numeric suffix. The texts use java.text.MessageFormat
	 * placeholder syntax. If formatted that way, PORTLETSERVICE_WRONG_TYPE_2 with arguments "A"
	 * and "B" yields "EJPPG0258E: Portal uygulamacığı hizmeti A gereken tipte değil; B
	 * gerçekleştirilmelidir." In that syntax a doubled apostrophe prints as one quote mark, so in
	 * CMPF_KEY_OF_PARAMETER_WRONG_1 the {0} between the quote marks is still replaced. A single
	 * apostrophe there would instead quote the placeholder and print {0} literally. The blank line
	 * inside the initializer has no effect on the array. The table is initialized once, when the
	 * class is initialized, before any call to getContents can run.
	 */
	private static final Object [][] resources = {
		{ "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: {0} portal uygulamacığı hizmeti için {1} somutlama sınıfı bulunamadı." },
		{ "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: İstenen portal uygulamacığı hizmeti {0} kayıtlı değil." },
		{ "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: PortletServiceFactory {0}, {1} portal uygulamacığı hizmeti için somutlaştırılamadı." },
		{ "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: {0} portal uygulamacığı hizmeti JNDI dizinine kaydedilemiyor." },
		{ "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: {0} portal uygulamacığı hizmetine ilişkin {1} somutlama sınıfı birden çok sağlayıcı arabirimini gerçekleştirmemelidir." },
		{ "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: {0} portal uygulamacığı hizmetinin somut örneği yaratılamadı." },
		{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: JNDI dizinine erişilemiyor." },
		{ "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: {0} portal uygulamacığı hizmetine ilişkin {1} somutlama sınıfı bir sağlayıcı arabirimini gerçekleştirmelidir." },
		{ "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: {0} arabirimi için portal uygulamacığı hizmeti istenirken yanlış sınıf yükleyici ({1}) kullanıldı. Portal uygulamacığı hizmeti arabirimleri ve uygulamalarının portal uygulamacıklarıyla birlikte paketlenmemesi gerekir." },
		{ "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: Portal uygulamacığı hizmeti {0} gereken tipte değil; {1} gerçekleştirilmelidir." },
		{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: JNDI dizininden {0} portal uygulamacığı hizmetinin kaydı kaldırılamıyor." },
		{ "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: {0} portal uygulamacığı kullanıma hazırlanırken hata oluştu." },
		{ "PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: {0} portal uygulamacığı taşıyıcı hizmeti JNDI dizinine kaydedilemiyor." },

		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: {0} Portal uygulamacığı süzgeci kullanıma hazırlanırken hata oluştu."},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: Portal uygulamacığı süzgeç yapılanışı dosyasında süzgeç adı ve sınıf adı tanımlanmalıdır."},
		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Portal uygulamacığı süzgeci {0} tanımlanmadı."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Her süzgeç değiştirgesi süzgeç adı ve onu izleyen ''{0}'' ile başlamalıdır."},
		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: Portal uygulamacığı süzgeç yapılanışı dosyasında tanımlı olan {0} yöntemi desteklenmiyor, yoksayılacak."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: Portal uygulamacığı süzgeç yapılanışı dosyasında, bir süzgeci süzgeç sınıfı tanımlaması izlemiyor."},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: {0} kaynağı bulunamadı."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: Oturumda hiçbir portal uygulamacığı işlemi nesnesi bulunamadı."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: {1} portal uygulamacığı grubunda {0} kaynak paketi bulunamadı."},
		{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: {0} adı için portal uygulamacığı verileri nesnesi okunamadı."},
		{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: {0} adı için portal uygulamacığı verileri nesnesi yazılamadı."},
		{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: {0} iş nesnesi çalıştırılırken uygulama sunucusu iş yönetimi hatası oluştu."},
		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: Zamanuyumsuz olarak görüntülenen bir portal uygulamacığına ilişkin bir iç iletişim tüneli kapatılırken G/Ç hatası oluştu."},
		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Portal uygulamacığı olayları işlenirken hata oluştu."},
		{"ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: {0} uygulaması başlatılamadı."},
		{"ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: {0} nesne tanıtıcısı diziselleştirilemedi."},
		{"ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: {1} yöntemi {0} portal uygulamacığı tarafından işlenirken bir hata oluştu."},
		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: {0} portal uygulamacığının genel görsel gerçekleştirme değiştirgeleri okunamadı."},
		{"ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: Portal uygulamacığı üstbilgileri ya da içerikleri yazılırken hata oluştu."},
		{"FACTORY_CANNOT_DESTROY_1","EJPPG0159W: FactoryManager sona erdirme sorunu: İç üretici {0} yok edilemiyor."},
		{"FACTORY_NOT_FOUND_1","EJPPG0151E: FactoryManager kullanıma hazırlama hatası: İç üretici {0} yaratılamıyor."},
		{"INIT_PIPE_0","EJPPG1121E: Koşut görsel gerçekleştirme için iletişim tüneli alınamadı."},
		{"INVALID_CONFIG_2","EJPPG1130E: {0} anahtarına ilişkin {1} yapılanış ayarı geçersiz."},
		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Koşut görsel gerçekleştirme yapılanış ayarı {0} geçersiz: Değer artı olmalıdır; {1} varsayılan değeri kullanılıyor."},
		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Koşut görsel gerçekleştirme yapılanış ayarı {0} geçersiz: Değer eksi olmamalıdır; {1} varsayılan değeri kullanılıyor."},
		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: {1} portal uygulamacığı EXPIRATION_CACHE özelliği için geçersiz bir değer ({0}) tanımladı. Değer bir tamsayıyı göstermelidir."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: {1} için tanımlanan süzgeç ({0}) geçersiz."},
		{"INVALID_RESPONSE_PROPERTY_VALUE_2","EJPPG1136E: {0} özelliği için ayarlanan {1} değeri geçersiz."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: {0} portal uygulamacığı penceresini görsel olarak gerçekleştirmekte kullanılan koşut iş parçacığı beklenmeyen bir biçimde sonlandırıldı."},
		{"NOTFOUND_2","EJPPG1128E: {1} tanıtıcılı {0} tipli nesne bulunamadı."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: {0} portal uygulamacığı penceresi zamanuyumsuz olarak görüntülenirken bir hata oluştu."},
		{"PLM_DISABLE_REQUEST_4","EJPPG3001W: Portal uygulamacığı istek sayısı üst sınırını aştığı için Portal Uygulamacığı Yükleme İzlemesi şu değerlere sahip portal uygulamacığını geçersiz kıldı: Nesne tanıtıcısı: {0}, portal uygulamacığı adı: {1}, WAR dosyası adı: {2}, EAR dosyasının görüntü adı: {3}."},
		{"PLM_DISABLE_TIME_4","EJPPG3002W: Portal uygulamacığı ortalama yanıt süresini aştığı için Portal Uygulamacığı Yükleme İzlemesi şu değerlere sahip portal uygulamacığını geçersiz kıldı: Nesne tanıtıcısı: {0}, portal uygulamacığı adı: {1}, WAR dosyası adı: {2}, EAR dosyasının görüntü adı: {3}. "},
		{"PLM_ENABLE_SELFHEALING_4","EJPPG3003I: Portal uygulamacığı istekleri sayısı yeniden etkinleştirme sınırının altına düştüğü için Portal Uygulamacığı Yükleme İzlemesi şu değerlere sahip portal uygulamacığını yeniden etkinleştirdi: Nesne tanıtıcısı: {0}, portal uygulamacığı adı: {1}, WAR dosyası adı: {2}, EAR dosyasının görüntü adı: {3}. "},
		{"POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: {0} portal uygulamacığı varlığına ilişkin geçerlilik denetimi verileri güncellenemiyor."},
		{"POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: {0} portal uygulamacığı varlığına ilişkin paylaşılan tercihler yüklenemiyor."},
		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: {0} portal uygulamacığı için tercih geçerlilik denetleyicisi yüklenirken hata oluştu."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Silinmiş bir portal uygulamacığına erişiliyor."},
		{"POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: {0} uygulamasına ilişkin başlatma bildirimi işlenirken kural dışı durum oluştu."},
		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: {0} uygulamasına ilişkin sona erdirme bildirimi işlenirken kural dışı durum oluştu."},
		{"POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: {0} portal uygulamacığından önbellek kapsamı okunurken kural dışı durum oluştu."},
		{"POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: Portal uygulamacığı MBean {1} tarafından gönderme yapılan {0} adlı genel değiştirge, içeren portal uygulamacığı grubu tarafından tanımlanmadı."},
		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: Bağlam kökü {0} olan Web uygulaması uygulama sunucusunda konuşlandırıldı, ancak portala kaydettirilmedi."},
		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: Bağlam kökü {1} olan {0} portal uygulamacığı uygulama sunucusunda konuşlandırıldı, ancak portala kaydettirilmedi."},
		{"POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: {0} bağlam köküne ilişkin Web uygulaması kullanılamıyor."},
		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: Bağlam kökü {1} olan {0} portal uygulamacığı portala kayıtlı, ancak uygulama sunucusunda kullanılamıyor."},
		{"PORTLET_MODEL_PROVIDER_EXCEPTION_0","EJPPG2001E: PortletModelProvider{0} içinde yürürlükteki kullanıcı nesnesini alma girişimi sırasında kural dışı durum oluştu."},
		{"PPR_DISABLED_0","EJPPG1043W: Koşut portal uygulamacığı görsel gerçekleştirme özelliği kapatılmış."},
		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Çalışan iş parçacıklarının sona ermesi beklenirken zamanaşımı oluştu. {0} ile ilgili ayarı değiştirmeyi düşünün."},
		{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: {0} portal uygulamacığı {1} kipine çevrilemiyor."},
		{"UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: Uygulama sunucusunda {0} portal uygulamacığına erişilemiyor."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Bu portal uygulamacığının durağan başlığı içerilemiyor: {0} ({1})"},
		{"UNABLE_SET_COOKIE_1","EJPPG1047W: Portal uygulamacığı {0} adlı tanımlama bilgisini tanımlayamıyor: Yanıt zaten kesinleştirildi."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: Yanıt erken kesinleştirildi. Portal uygulamacığı üstbilgileri ya da tanımlama bilgileri tanımlayamıyor."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: {0} uygulaması için portal uygulamacığı grubu ayarları saklanamıyor."},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: {0} portal uygulamacığı varlığı için, portal uygulamacığı yönetim ortamı verileri saklanamıyor."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: {0} portal uygulamacığı için portal uygulamacığı ayarları saklanamıyor."},
		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: {0} adlı iş yükü yöneticisi bulunamıyor."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: Sonsuz olay döngüsü saptandığı için portal uygulamacığı olaylarının işlenmesi durduruldu."},
		{"WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: WebSphere Application Server {0} portal uygulamacığını işlerken bir hata saptadı."},
        {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: {1} kaynak anahtarında tanımlanan {0} süzgeci {2} sınıfının alt sınıfı olmalıdır."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: {1} kaynak anahtarında tanımlanan {0} süzgeci somutlaştırılamadı."},

		{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: Portal uygulamacığı tarafından bildirilen HTTP hatası: {0} {1}"},
		
		{"SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: Bir portal uygulamacığında programlama hatası saptandı: Adı {0} ve tipi {1} olan oturum özniteliği diziselleşebilir bir öznitelik değil." },
		{"SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: Bir portal uygulamacığında programlama hatası saptandı: Adı {0} ve tipi {1} olan oturum özniteliği diziselleşebilir olarak bildiriliyor, ancak değil." },
		{"SESSION_INVALIDATION_FAILED_1","EJPPG1125W: Portal oturumu geçersiz kılındığında, bağlam kökü {0} olan portal uygulamacığı Web birimine ilişkin oturum temizlenemedi." },
		{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: Yanıt kesinleştirilmiş olduğundan, {0} portal uygulamacığı için geçici bir portal uygulamacığı oturumu yaratıldı. İstek tamamlandıktan sonra oturum içeriği kaybedilir." },
		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Koşut bir iş parçacığında görsel olarak gerçekleştirilen {0} portal uygulamacığı penceresine ilişkin çıkış okunurken zamanaşımı oluştu. Portal uygulamacığı çıkışı görüntülenmeyecek." },
		{"CANCEL_PIPE_READ_1","EJPPG1113E: Koşut bir iş parçacığında görsel olarak gerçekleştirilen bir portal uygulamacığının çıkışı okunurken {0} portal uygulamacığı penceresine ilişkin çıkış iletişim kanalı iptal edildi."},
		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: Koşut bir iş parçacığında görsel olarak gerçekleştirilen {0} portal uygulamacığı penceresine ilişkin çıkış portal sayfasına eklenemiyor; bunun nedeni büyük olasılıkla, portal uygulamacığı çıkış üretmeden önce zamanaşımı oluşmasıdır."},
		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: Tamamlanan iş parçacığı kayıtlı değildi. Çalışan iş parçacıklarının sona ermesi beklenemiyor."},
		{"CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: İstek eşkopyalanamıyor. Bu istek için koşut görsel gerçekleştirme geçersiz kılınacak."},
		{"EXCEPTION_ON_DO_HEADERS_1","EJPPG1137E: {0} portal uygulamacığı penceresine ilişkin RENDER_HEADERS çağrısı sırasında kural dışı durum oluştu."}
	};

}
