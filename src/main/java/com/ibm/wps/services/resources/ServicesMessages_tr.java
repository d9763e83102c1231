/*
 * Supplies the Turkish text for the services layer's log and error messages as a
 * ListResourceBundle, so ResourceBundle.getBundle picks it for a Turkish locale under the base
 * name ending in ServicesMessages. The class holds one static table of key and message pairs and
 * hands it to the JDK through getContents, which ListResourceBundle reads to build its key lookup.
 * Callers ask for a message by its constant key, such as INITIALIZATION_FAILED, and fill its
 * numbered placeholders with java.text.MessageFormat style arguments. No state changes after class
 * loading, so no call order is needed beyond the bundle lookup itself.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Turkish member of the ServicesMessages bundle family, chosen by the standard bundle naming rule
 * from the language suffix tr. Any key asked for that is not in this table is looked up next in
 * the parent bundle of the chain, if one exists, so a message added only to the base bundle still
 * resolves, just untranslated. The keys here must match those the calling code passes, because a
 * key found in no bundle of the chain makes getString throw MissingResourceException.
 */
public class ServicesMessages_tr extends ListResourceBundle

{
	/**
	 * The only hook that ListResourceBundle needs: it builds its internal map of keys to values
	 * from the array this returns, and getString, getObject and getKeys all answer from that map
	 * rather than from the array directly.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static table itself, not a copy, so every call and every bundle instance
		// yields the same array; its contents are fixed once the class has loaded.
		return resources;
	}

	private static final Object[][] resources = {

	{ "DESERIALIZATION_END_OF_INPUT_1",
			"EJPFD0001E: Giri\u015f ({0}) sonundan sonra nesne okuma giri\u015fimi." },

	{ "DESERIALIZATION_INVALID_FORMAT_2",
			"EJPFD0002E: {1} \u00f6\u011fesinden {0} tipi bir nesne olu\u015fturulamaz." },

	{ "ERROR_DISPATCHING_TO_TEMPLATE",
			"EJPFD0003E: {0} \u00f6\u011fesine da\u011f\u0131t\u0131l\u0131yor." },

	{ "ERROR_DISPATCHER_CALL",
			"EJPFD0004E: Da\u011f\u0131t\u0131c\u0131 \u00e7a\u011fr\u0131s\u0131 bir hatayla sonu\u00e7land\u0131." },

	{ "ERROR_REQUEST_DISPATCHER_NOT_FOUND",
			"EJPFD0005E: {0} i\u00e7in istek da\u011f\u0131t\u0131c\u0131s\u0131 (RequestDispatcher) bulunamad\u0131." },

	{ "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
			"EJPFD0006E: {0} JNDI ba\u011flam\u0131nda {1} nesnesi bulunamad\u0131." },

	{ "FAILED_INITIALIZE_JNDI_CONTEXT",
			"EJPFD0007E: JNDI ba\u011flam\u0131 {0} kullan\u0131ma haz\u0131rlanamad\u0131." },

	{ "WARNING_CONTEXT_PARAMETER",
			"EJPFD0008W: Ba\u011flam de\u011fi\u015ftirgesi {0} yoksay\u0131ld\u0131." },

	{ "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
			"EJPFD0009E: Dola\u015fma hizmeti (NavigatorService) desteklenen bi\u00e7imleme dillerini y\u00fckleyemiyor." },

	{ "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
			"EJPFD0010E: Beklenmeyen bir kural d\u0131\u015f\u0131 durum olu\u015ftu." },

	{ "ERROR_LOADING_FILTER",
			"EJPFD0011E: {0} s\u00fczgeci y\u00fcklenirken hata olu\u015ftu." },

	{ "ERROR_FILTER_NOT_FOUND",
			"EJPFD0012E: S\u00fczge\u00e7 listesi y\u00fcklenirken hata olu\u015ftu. S\u00fczge\u00e7 bulunamad\u0131: {0}." },

	{ "WARNING_INITIALIZED_WITHOUT_BUCKETS",
			"EJPFD0014W: Kap olmadan kullan\u0131ma haz\u0131rland\u0131. registry.buckets \u00f6zelli\u011fi tan\u0131mlanmad\u0131 ya da \u00f6zellik bo\u015f." },

	{ "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
			"EJPFD0015E: Kay\u0131t hizmeti (RegistryService) {0} kab\u0131n\u0131 (s\u0131n\u0131f\u0131 {1}) kullan\u0131ma haz\u0131rlayamad\u0131. Bu iletiyi y\u0131\u011f\u0131n izleme bilgileri izliyor ....." },

	{ "INITIALIZATION_FAILED",
			"EJPFD0016E: Hizmetin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "ERROR_INTITALIZE_ENGINE",
			"EJPFD0017E: Altyap\u0131 kullan\u0131ma haz\u0131rlanamad\u0131: {0}." },

	{ "ERROR_INVALID_PROPERTY_FORMAT",
			"EJPFD0018E: \u00d6zellik bi\u00e7imi ge\u00e7ersiz: {0}." },

	{ "ERROR_NOT_SEND_EVENT",
			"EJPFD0019E: PORTLET_SETTINGS_EVENT olay\u0131 g\u00f6nderilemedi." },

	{ "ERROR_WHILE_SYSTEM_HANDLER_CALL",
			"EJPFD0020E: Sistem olay\u0131 i\u015fleyicisi \u00e7a\u011fr\u0131l\u0131rken hata olu\u015ftu." },

	{ "ERROR_WHILE_HANDLER_CALL",
			"EJPFD0021E: Olay i\u015fleyicisi \u00e7a\u011fr\u0131l\u0131rken hata olu\u015ftu." },

	{ "UNABLE_TO_INIT_CACHE",
			"EJPFD0022W: K\u00fcmeyi tan\u0131yan \u00f6nbellek kullan\u0131ma haz\u0131rlanam\u0131yor." },

	{ "UNABLE_TO_INSTATIATE_HANDLER",
			"EJPFD0023W: Olay i\u015fleyici somutla\u015ft\u0131r\u0131lam\u0131yor." },

	{ "INVALID_NUMERIC_PARAM_WARNING_2",
			"EJPFD0024W: ''{0}'' \u00f6zellik anahtar\u0131n\u0131n de\u011feri say\u0131 de\u011fil. Varsay\u0131lan de\u011fer olan ''{1}'' kullan\u0131l\u0131yor." },

	{ "INVALID_PARAM_WARNING_3",
			"EJPFD0025W: ''{1}'' \u00f6zellik anahtar\u0131n\u0131n de\u011feri ''{0}'' ge\u00e7ersiz. Varsay\u0131lan de\u011fer olan ''{2}'' kullan\u0131l\u0131yor." },

	{ "ERROR_WHILE_GETTING_CACHE_1",
			"EJPFD0026E: Sanal Portal e\u015fleme hizmeti ''{0}'' \u00f6nbelle\u011fini alamad\u0131." },

	{ "ERROR_LOADING_VP_MAPPING_1",
			"EJPFD0027E: Sanal Portal e\u015fleme hizmeti ''{0}'' ile ilgili Sanal Portal e\u015fleme bilgilerini veritaban\u0131ndan alamad\u0131." },

	{ "ERROR_GETTING_WORKAREA",
			"EJPFD0028E: Sanal Portal e\u015fleme hizmeti JNDI aramas\u0131n\u0131 kullanarak bir UserWorkArea (kullan\u0131c\u0131 \u00e7al\u0131\u015fma alan\u0131) somut \u00f6rne\u011fini alamad\u0131." },

	{ "UNABLE_TO_SET_VPID",
			"EJPFD0029E: Y\u00fcr\u00fcrl\u00fckteki ba\u011flamda Sanal Portal tan\u0131t\u0131c\u0131s\u0131 tan\u0131mlanam\u0131yor." },

	{ "UNABLE_TO_COMPLETE_WORKAREA",
			"EJPFD0030E: Y\u00fcr\u00fcrl\u00fckteki UserWorkArea (kullan\u0131c\u0131 \u00e7al\u0131\u015fma alan\u0131) tamamlanam\u0131yor." },

	{ "EXCEPTION_IN_ASYNCHBEANS_0",
			"EJPFD0031E: WebSphere Application Server'in AsynchBeans katman\u0131nda bir hata olu\u015ftu." },

	{ "EXCEPTION_IN_THREADIMPL_0",
			"EJPFD0032E: \u0130\u015f y\u00f6neticisindeki (WorkManager) bir i\u015f nesnesi y\u00fcr\u00fct\u00fcl\u00fcrken hata olu\u015ftu." },

	{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
			"EJPFD0033I: WebSphere Application Server'in AsynchBeans katman\u0131ndan kural d\u0131\u015f\u0131 durum yay\u0131nland\u0131." },

	{ "ERROR_CREATING_DISPATCHER_1",
			"EJPFD0034W: ''{0}'' i\u015f y\u00f6neticisi (WorkManager) yarat\u0131l\u0131rken hata olu\u015ftu. Bu i\u015f y\u00f6neticisi atlan\u0131yor." },

	{ "ERROR_CREATING_WORKAREA_PARTITION_1",
			"EJPFD0035E: ''{0}'' adl\u0131 \u00e7al\u0131\u015fma alan\u0131 b\u00f6l\u00fcm\u00fc yarat\u0131l\u0131rken hata olu\u015ftu." },

	{ "ERROR_CREATING_DEFAULT_DISPATCHER_0",
			"EJPFD0036E: Varsay\u0131lan i\u015f y\u00f6neticisi (WorkManager) yarat\u0131lamad\u0131. Hizmetin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "USING_DEFAULT_AS_FALLBACK_1",
			"EJPFD0037W: ''{0}'' i\u015f y\u00f6neticisi (WorkManager) istendi, ancak bulunamad\u0131. Varsay\u0131lan i\u015f y\u00f6neticisi kullan\u0131l\u0131yor." },

	{ "ERROR_NO_CLASS_FOR_BUCKET_1",
			"EJPFD0038E: Kay\u0131t hizmeti (RegistryService) yap\u0131lan\u0131\u015f\u0131 ge\u00e7ersiz: {0} kab\u0131 i\u00e7in s\u0131n\u0131f tan\u0131mlanmad\u0131." },

	{ "PARAM_MISSING_1",
			"EJPFD0039E: \u00d6zellikler dosyas\u0131nda {0} yap\u0131lan\u0131\u015f de\u011fi\u015ftirgesi eksik." },

	{ "FACTORY_NOT_DEFINED_1",
			"EJPFD0040E: \u00d6zellikler dosyas\u0131nda {0} adl\u0131 \u00fcretici tan\u0131m\u0131 de\u011fil." },

	{ "CACHE_INITIALIZATION_FAILED",
			"EJPFD0041E: CacheManagerService'in (\u00f6nbellek y\u00f6neticisi hizmeti) kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "CACHE_INITIALIZATION_FAILED_1",
			"EJPFD0063E: {0} \u00f6nbelle\u011finin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "NO_FACTORY_1",
			"EJPFD0042W: {0} s\u0131n\u0131f\u0131 ge\u00e7erli bir CacheFactory (\u00f6nbelek \u00fcreticisi) d\u00f6nd\u00fcrmedi. Giri\u015f yoksay\u0131l\u0131yor." },

	{ "EXCEPTION_CAUGHT_DURING_CFINIT_2",
			"EJPFD0043W: CacheFactory {1} somut \u00f6rne\u011fi yarat\u0131l\u0131rken sistem {0} d\u00f6nd\u00fcrd\u00fc. Yap\u0131lan\u0131\u015f giri\u015fi yoksay\u0131l\u0131yor." },

	{ "DATA_BACKEND_EXCEPTION",
			"EJPFD0044W: Sistem nesne tan\u0131t\u0131c\u0131s\u0131 yaratam\u0131yor. Veritaban\u0131na ba\u011flan\u0131rken hata olu\u015ftu. Varsay\u0131lan \u00f6nbellek uygulamas\u0131 d\u00f6nd\u00fcr\u00fcl\u00fcyor." },

	{ "DUPLICATE_NAME_EXCEPTION_1",
			"EJPFD0045W: {0} nesne ad\u0131 zaten tan\u0131ml\u0131. Varsay\u0131lan \u00f6nbellek uygulamas\u0131 d\u00f6nd\u00fcr\u00fcl\u00fcyor." },

	{ "CSS_DATA_BACKEND_EXCEPTION",
			"EJPFD0046E: Sistem CachedStateServiceCache i\u00e7in nesne tan\u0131t\u0131c\u0131s\u0131 yaratam\u0131yor. Veritaban\u0131na ba\u011flan\u0131rken hata olu\u015ftu." },

	{ "INVALID_OBJECTID_SUPPIED_1",
			"EJPFD0047E: Sa\u011flanan nesne ge\u00e7erli bir nesne tan\u0131t\u0131c\u0131s\u0131 [{0}] de\u011fil." },

	{ "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
			"EJPFD0048E: Genel bir kapsam i\u00e7in ge\u00e7ici nesne tan\u0131t\u0131c\u0131lar\u0131 diziselle\u015ftirilemez." },

	{ "PROD_SVC_NO_WPS_HOME_0",
			"EJPFD0049W: Portal ana dizini belirtilmedi, i\u00e7 d\u00fczeltmelere ve d\u00fczeltme paketlerine ili\u015fkin bilgi yok!" },

	{ "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
			"EJPFD0050W: Kurulu\u015f ge\u00e7mi\u015fi denetlenirken bir kural d\u0131\u015f\u0131 durum olu\u015ftu, i\u00e7 d\u00fczeltmelere ve d\u00fczeltme paketlerine ili\u015fkin bilgi yok!" },

	{ "PROD_SVC_INSTALLED_FIXPACKS_1",
			"EJPFD0051I: \u015eu d\u00fczeltme paketleri kuruldu:\n{0}" },

	{ "PROD_SVC_NO_FIXPACKS_0",
			"EJPFD0052I: Hi\u00e7bir d\u00fczeltme paketi kurulmad\u0131." },

	{ "PROD_SVC_INSTALLED_FIXES_1",
			"EJPFD0053I: \u015eu i\u00e7 d\u00fczeltmeler kuruldu:\n{0}" },

	{ "PROD_SVC_NO_FIXES_0",
			"EJPFD0054I: Hi\u00e7bir i\u00e7 d\u00fczeltme kurulmad\u0131." },

	{ "FILE_CREATION_FAILED_1",
			"EJPFD0056W: {0} dosyas\u0131 yarat\u0131lamad\u0131." },

	{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
			"EJPFD0057E: {0} benzersiz ad\u0131 farkl\u0131 bir sanal portalda tan\u0131ml\u0131. Sanal portal\u0131n tan\u0131t\u0131c\u0131s\u0131 {1}." },

	{ "CLASHING_OBJECT_TYPE_DEFINITION_3",
			"EJPFD0058E: Yarat\u0131lmas\u0131 beklenen yeni nesne tipi [{1}] kayda ge\u00e7irilemiyor; ayn\u0131 ad ya da s\u0131ra [{0}] i\u00e7in farkl\u0131 bir nesne tipi [{2}] var." },

	{ "ERROR_READING_JNDI_MAPPING_0",
			"EJPFD0059E: JNDI ad\u0131 e\u015flemi yarat\u0131l\u0131rken bilinmeyen bir hata olu\u015ftu." },

	{ "CACHE_INVALIDATION_FAILED_1",
			"EJPFD0060E: {0} adl\u0131 da\u011f\u0131t\u0131ml\u0131 \u00f6nbellek ge\u00e7ersiz k\u0131l\u0131namad\u0131." },

	{ "CACHE_CLEAR_FAILED_1",
			"EJPFD0061E: {0} adl\u0131 da\u011f\u0131t\u0131ml\u0131 \u00f6nbellek temizlenemedi." },

	{ "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
			"EJPFD0062I: \u015eu d\u00fczeltmeler kuruldu:\n{0}" },

	{ "LOG_MGR_MBEAN_ERROR_0",
			"EJPFD0055E: traceService MBean'e eri\u015filemiyor." },

	{ "INITIALIZATION_FAILED_1",
			"EJPFD0064E: Bir hizmetin (somutlama ad\u0131: {0}) kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "SA_LOGGER_INIT_FAILED_1",
			"EJPFD0065E: SiteAnalyzer kaydedicisi {0} kullan\u0131ma haz\u0131rlanamad\u0131." },

	{ "ERROR_DISPATCHER_CALL_1",
			"EJPFD0066E: {0} \u015fablonuna da\u011f\u0131t\u0131c\u0131 \u00e7a\u011fr\u0131s\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "PROD_SVC_INSTALLED_FEATUREPACKS_1",
			"EJPFD0067I: \u015eu \u00f6zellik paketleri kuruldu:\n{0}" },

	{ "PROD_SVC_NO_FEATUREPACKS_0",
			"EJPFD0068I: Hi\u00e7bir \u00f6zellik paketi kurulmad\u0131." },

	{ "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
			"EJPFD0069E: Hizmetin ContentMappingHome arabirimi al\u0131nam\u0131yor." },

	{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
			"EJPFD0070E: ContentMappingInfoHome arabiriminin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
			"EJPFD0071E: {0} kayna\u011f\u0131na ili\u015fkin i\u00e7erik e\u015fleminin temizlenmesi ba\u015far\u0131s\u0131z oldu." },

	{ "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
			"EJPFD0072E: {0} hizmetine ili\u015fkin hizmet aramas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
			"EJPFD0073W: {0} yolu i\u00e7in i\u00e7erik e\u015flemi al\u0131nmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
			"EJPFD0075W: \u0130\u00e7erik kayna\u011f\u0131 topolojisi i\u00e7in sa\u011flay\u0131c\u0131 al\u0131nam\u0131yor." },

	{ "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
			"EJPFD0076E: \u0130\u00e7erik e\u015flemleri yeni d\u00fczeye ge\u00e7irilirken {0} olu\u015ftu." },

	{ "CM_CREATE_CONTENTMAPPING_FAILED_1",
			"EJPFD0077E: Yeni d\u00fczeye ge\u00e7i\u015f s\u0131ras\u0131nda i\u00e7erik e\u015flemi yaratma raporlan\u0131rken {0} olu\u015ftu." },

	{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
			"EJPFD0074E: Verili bir i\u00e7erik kayna\u011f\u0131 i\u00e7in belirsiz bir en uzun yol e\u015fle\u015fmesinin \u00e7\u00f6z\u00fclmesi ba\u015far\u0131s\u0131z oldu." },

	{ "CM_OBJECT_ALLREADY_COMMITED_1",
			"EJPFD0078E: Kaynak tan\u0131t\u0131c\u0131s\u0131 {0} olan nesne \u00f6nceden kesinle\u015ftirildi." },

	{ "REFRESH_PAGE_LAYOUT_STARTED_1",
			"EJPFD0079I: \"{0}\" sayfa d\u00fczeni \u015fablonu i\u00e7in zamanuyumsuz sayfa d\u00fczeni yenilemesi ba\u015flat\u0131ld\u0131." },

	{ "REFRESH_PAGE_LAYOUT_COMPLETED_1",
			"EJPFD0080I: \"{0}\" sayfa d\u00fczeni \u015fablonu i\u00e7in zamanuyumsuz sayfa d\u00fczeni yenilemesi tamamland\u0131." },

	{ "REFRESH_PAGE_LAYOUT_FAILED_1",
			"EJPFD0081E: \"{0}\" sayfa d\u00fczeni \u015fablonu i\u00e7in zamanuyumsuz sayfa d\u00fczeni yenilemesi ba\u015far\u0131s\u0131z oldu." },

	{ "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
			"EJPFD0082I: Zamanuyumsuz IWidget Tan\u0131mlamas\u0131 yenilemesi ba\u015flat\u0131ld\u0131." },

	{ "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
			"EJPFD0083I: Zamanuyumsuz IWidget Tan\u0131mlamas\u0131 yenilemesi tamamland\u0131." },

	{ "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
			"EJPFD0084E: Zamanuyumsuz IWidget Tan\u0131mlamas\u0131 yenilemesi ba\u015far\u0131s\u0131z oldu." },

	{ "REPORT_STARTED_AT_1",
			"EJPFD0085I: Rapor ba\u015flat\u0131ld\u0131: {0}." },

	{ "REPORT_COMPLETED_AT_1",
			"EJPFD0086I: Rapor tamamland\u0131: {0}." },

	{ "REPORT_PROCESSED_ITEM_1",
			"EJPFD0087I: {0} nesnesi ba\u015far\u0131yla i\u015flendi." },

	{ "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
			"EJPFD0088E: Sayfa d\u00fczenini zamanuyumsuz yenileme g\u00f6revinin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
			"EJPFD0089E: IWidget tan\u0131mlamalar\u0131n\u0131 zamanuyumsuz yenileme g\u00f6revinin kullan\u0131ma haz\u0131rlanmas\u0131 ba\u015far\u0131s\u0131z oldu." },

	{ "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
			"EJPFD0090I: \u0130\u015flenen \u00f6\u011felerin say\u0131s\u0131: {0}." },

	{ "REGISTERED_IWIDGET_URLS_1",
			"EJPFD0091I: \u015eu IWidget URL adresleri kaydedildi: {0}." },

	{ "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
			"EJPFD0092W: Zamanuyumsuz sayfa d\u00fczeni \u015fablonu yenileme i\u015fleminin y\u00fcr\u00fct\u00fclmesi {0} sayfas\u0131 i\u00e7in {1} nedeniyle ba\u015far\u0131s\u0131z oldu." },

	{ "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
			"EJPFD0093W: Zamanuyumsuz iWidget yenileme i\u015fleminin y\u00fcr\u00fct\u00fclmesi {0} adl\u0131 iWidget i\u00e7in {1} nedeniyle ba\u015far\u0131s\u0131z oldu." },

	{ "MISSING_MANDATORY_TASK_PARAMETER_1",
			"EJPFD0094W: Zorunlu olan g\u00f6rev \u00e7a\u011f\u0131rma de\u011fi\u015ftirgesi {0} eksik." },

	{ "INVALID_TASK_PARAMETER_2",
			"EJPFD0095W: {0} de\u011feri {1} de\u011fi\u015ftirgesi i\u00e7in ge\u00e7erli de\u011fil." },

	};
}
