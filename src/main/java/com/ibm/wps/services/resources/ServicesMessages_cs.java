/*
 * Supplies Czech texts for the services message catalog as a ListResourceBundle, so that a
 * ResourceBundle lookup for the "cs" locale under this package's ServicesMessages base name
 * resolves to this class. The class keeps one static table of key and text pairs and hands it to
 * the ResourceBundle machinery through getContents. The platform reads the table when a key is
 * first looked up, builds its own key-to-text map from it and keeps that map for later lookups.
 * Keys not found here fall through to the parent bundles in the usual ResourceBundle chain.
 * Callers then fill any numbered placeholders in the returned text themselves.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by name: the base name plus the "_cs" suffix. Renaming
 * the class or moving it to another package breaks that match, and the lookup silently falls back
 * to a parent bundle instead. The class adds no lookup logic of its own. handleGetObject and
 * getKeys come from ListResourceBundle, which serves every key from the map it builds out of
 * getContents. Because of that, a key typed differently here than in the code that asks for it
 * just misses. The lookup then falls through to the parent bundle, or throws
 * MissingResourceException if no bundle in the chain has it.
 */
public class ServicesMessages_cs extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this while it builds its lookup map, once per bundle instance, and
	 * keeps the result. Changes made to the array after that first load are not seen by that
	 * instance. The method must never return null, and no row may hold a null key or value. Either
	 * case makes ListResourceBundle throw a NullPointerException while loading. That exception
	 * surfaces from the first getString call rather than at class load.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself rather than building a new one. Every call, and
		// every bundle instance of this class, therefore sees the same rows. Each row must have
		// exactly two elements, the String key first and the text second, because
		// ListResourceBundle reads index 0 as the key and index 1 as the value. When the map is
		// built, a later row with a repeated key replaces the earlier one. In this table each key
		// appears only once.
		return resources;
	}

	private static final Object[][] resources = {
			
		{ "EXCEPTION_IN_ASYNCHBEANS_0",
				"EJPFD0031E: Do\u0161lo k chyb\u011b ve vrstv\u011b AsynchBeans aplika\u010dn\u00edho serveru WebSphere Application Server." },
		
		{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
				"EJPFD0033I: Do\u0161lo k v\u00fdjimce ve vrstv\u011b AsynchBeans aplika\u010dn\u00edho serveru WebSphere Application Server." },
		{ "USING_DEFAULT_AS_FALLBACK_1",
				"EJPFD0037W: Byl po\u017eadov\u00e1n spr\u00e1vce WorkManager ''{0}'', ale nebyl nalezen. N\u00e1hradou je pou\u017eit v\u00fdchoz\u00ed spr\u00e1vce WorkManager." },		
		
		{ "ERROR_CREATING_DISPATCHER_1",
                "EJPFD0034W: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed spr\u00e1vce Work Manager ''{0}''. Tento spr\u00e1vce WorkManager je p\u0159esko\u010den."},
		{ "ERROR_CREATING_DEFAULT_DISPATCHER_0",
                "EJPFD0036E: Nebylo mo\u017en\u00e9 vytvo\u0159it v\u00fdchoz\u00edho spr\u00e1vce Work Manager. Inicializace slu\u017eby se nezda\u0159ila."},
		{ "ERROR_CREATING_WORKAREA_PARTITION_1",
                "EJPFD0035E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed pracovn\u00ed oblasti WorkArea s n\u00e1zvem ''{0}''."},		
		{ "EXCEPTION_IN_THREADIMPL_0",
				"EJPFD0032E: Vyskytla se chyba p\u0159i prov\u00e1d\u011bn\u00ed objektu \u00fakolu ve spr\u00e1vci WorkManager." },
		
        { "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: P\u0159i vyvol\u00e1n\u00ed obslu\u017en\u00e9 rutiny syst\u00e9mov\u00fdch ud\u00e1lost\u00ed do\u0161lo k chyb\u011b." },
        { "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: P\u0159i vyvol\u00e1n\u00ed obslu\u017en\u00e9 rutiny ud\u00e1lost\u00ed do\u0161lo k chyb\u011b." },
        { "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Nelze vytvo\u0159it instanci obslu\u017en\u00e9 rutiny ud\u00e1lost\u00ed." },		
		
	    { "UNABLE_TO_SET_VPID", "EJPFD0029E: Nelze nastavit ID virtu\u00e1ln\u00edho port\u00e1lu v aktu\u00e1ln\u00edm kontextu." },
	    { "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Nelze dokon\u010dit aktu\u00e1ln\u00ed UserWorkArea." },
        { "ERROR_GETTING_WORKAREA", "EJPFD0028E: Slu\u017eba mapov\u00e1n\u00ed virtu\u00e1ln\u00edho port\u00e1lu nemohla na\u010d\u00edst instanci UserWorkArea pomoc\u00ed vyhled\u00e1n\u00ed v rozhran\u00ed JNDI." },
		{ "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Slu\u017eba mapov\u00e1n\u00ed virtu\u00e1ln\u00edho port\u00e1lu nemohla z\u00edskat informace o mapov\u00e1n\u00ed virtu\u00e1ln\u00edho port\u00e1lu pro ''{0}'' z datab\u00e1ze." },
		{ "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Slu\u017eba mapov\u00e1n\u00ed virtu\u00e1ln\u00edho port\u00e1lu nemohla na\u010d\u00edst mezipam\u011b\u0165 ''{0}''." },
		{ "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Hodnota kl\u00ed\u010de vlastnost\u00ed ''{0}'' nen\u00ed \u010d\u00edslo. M\u00edsto n\u00ed se pou\u017eije v\u00fdchoz\u00ed hodnota ''{1}''." },
		{ "INVALID_PARAM_WARNING_3", "EJPFD0025W: Hodnota ''{0}'' kl\u00ed\u010de vlastnost\u00ed ''{1}'' je neplatn\u00e1. M\u00edsto n\u00ed se pou\u017eije v\u00fdchoz\u00ed hodnota ''{2}''." },

		{"UNABLE_TO_INIT_CACHE",  "EJPFD0022W: Mezipam\u011b\u0165 s mo\u017enost\u00ed klastr\u016f nelze inicializovat."}, 
        { "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: Slu\u017eba RegistryService nemohla inicializovat Bucket {0} pomoc\u00ed t\u0159\u00eddy {1} V\u00fdpis z\u00e1sobn\u00edku n\u00e1sleduje ....." },
        { "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Konfigurace RegistryService je neplatn\u00e1: Nen\u00ed definov\u00e1na \u017e\u00e1dn\u00e1 t\u0159\u00edda pro sektor {0}." },
        { "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inicializace prob\u011bhla bez sektor\u016f. Vlastnost registry.buckets nebyla definov\u00e1na nebo je pr\u00e1zdn\u00e1." },
        { "INITIALIZATION_FAILED", "EJPFD0016E: Inicializace slu\u017eby se nezda\u0159ila." },
        { "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Nelze inicializovat stroj: {0}." },
        { "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Neplatn\u00fd form\u00e1t vlastnosti: {0}." },
        { "ERROR_NOT_SEND_EVENT", "EJPFD0019E: Nelze odeslat ud\u00e1lost PORTLET_SETTINGS_EVENT." },	
        { "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed seznamu filtr\u016f. Filtr nebyl nalezen: {0}." },
        { "ERROR_LOADING_FILTER", "EJPFD0011E: Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed filtru {0}." },
        { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Do\u0161lo k neo\u010dek\u00e1van\u00e9 v\u00fdjimce." },
        { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: Slu\u017eba NavigatorService nem\u016f\u017ee na\u010d\u00edst podporovan\u00e9 markupy." },
        { "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Kontextov\u00fd parametr {0} byl ignorov\u00e1n." },
        
        { "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Inicializace kontextu JND {0} se nezda\u0159ila." },
        { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Nelze nal\u00e9zt objekt {0} v kontextu JNDI {1}." },		
        { "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: Nebyl nalezen dispe\u010der po\u017eadavk\u016f RequestDispatcher pro {0}." },	
        { "ERROR_DISPATCHER_CALL", "EJPFD0004E: Po vol\u00e1n\u00ed dispe\u010dera do\u0161lo k chyb\u011b." },
        { "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Vol\u00e1n\u00ed \u0161ablony dispe\u010derem {0} se nezda\u0159ilo." },
        { "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Odbaven\u00ed do {0}." },
        { "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Objekt typu {0} nelze sestavit z {1}." },
        { "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Pokus o \u010dten\u00ed objektu po ukon\u010den\u00ed zad\u00e1v\u00e1n\u00ed ({0})." },
        { "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Inicializace slu\u017eby CacheManagerService se nezda\u0159ila." },
        { "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Inicializace mezipam\u011bti {0} se nezda\u0159ila." },
        { "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Distribuovanou mezipam\u011b\u0165 {0} nelze zneplatnit." },
        { "CACHE_CLEAR_FAILED_1", "EJPFD0061E: Distribuovanou mezipam\u011b\u0165 {0} nelze vymazat." },
        { "FACTORY_NOT_DEFINED_1", "EJPFD0040E: V souboru vlastnost\u00ed nen\u00ed definov\u00e1na tov\u00e1rna {0}." },
        { "PARAM_MISSING_1", "EJPFD0039E: V souboru vlastnost\u00ed chyb\u00ed konfigura\u010dn\u00ed parametr {0}." },
		{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Jedine\u010dn\u00fd n\u00e1zev {0} je ji\u017e definov\u00e1n v jin\u00e9m virtu\u00e1ln\u00edm port\u00e1lu. ID virtu\u00e1ln\u00edho port\u00e1lu je {1}." },
        { "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: P\u0159i pokusu o vytvo\u0159en\u00ed instance tov\u00e1rny CacheFactory {1} vr\u00e1til syst\u00e9m {0}. Konfigura\u010dn\u00ed polo\u017eka je ignorov\u00e1na." },
        { "NO_FACTORY_1", "EJPFD0042W: T\u0159\u00edda {0} nevr\u00e1tila platnou tov\u00e1rnu CacheFactory. Tato polo\u017eka je nyn\u00ed ignorov\u00e1na." },
        { "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: N\u00e1zev objektu {0} je ji\u017e definov\u00e1n. Syst\u00e9m vrac\u00ed v\u00fdchoz\u00ed implementaci mezipam\u011bti Cache." },
        { "DATA_BACKEND_EXCEPTION", "EJPFD0044W: Syst\u00e9m nem\u016f\u017ee vytvo\u0159it ID objektu. B\u011bhem p\u0159ipojov\u00e1n\u00ed k DB se vyskytla chyba. Syst\u00e9m vrac\u00ed v\u00fdchoz\u00ed implementaci mezipam\u011bti Cache." },
        { "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Syst\u00e9m nem\u016f\u017ee vytvo\u0159it ID objektu pro CachedStateServiceCache. B\u011bhem p\u0159ipojov\u00e1n\u00ed k DB se vyskytla chyba." },
        { "INITIALIZATION_FAILED_1", "EJPFD0064E: Inicializace slu\u017eby (n\u00e1zev implementace: {0}) se nezda\u0159ila." },
        { "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Modul protokolov\u00e1n\u00ed analyz\u00e1toru str\u00e1nek {0} nelze inicializovat." },
        { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: P\u0159echodn\u00e9 ID objekt\u016f nelze serializovat pro glob\u00e1ln\u00ed rozsah." },
        { "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Poskytnut\u00fd objekt nem\u00e1 platn\u00fd ID objektu [{0}]." },
        { "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Nov\u00fd typ objektu [{1}], kter\u00fd m\u00e1 b\u00fdt vytvo\u0159en, nelze zaregistrovat, proto\u017ee pro stejn\u00fd n\u00e1zev nebo po\u0159adov\u00e9 \u010d\u00edslo [{0}] ji\u017e existuje jin\u00fd typ objektu [{2}]." },
        { "PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Byly nainstalov\u00e1ny n\u00e1sleduj\u00edc\u00ed opravn\u00e9 sady:\n {0}" },
        { "PROD_SVC_NO_FIXPACKS_0" , "EJPFD0052I: Nebyly nainstalov\u00e1ny \u017e\u00e1dn\u00e9 opravn\u00e9 sady." }, 
        { "PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Byly nainstalov\u00e1ny n\u00e1sleduj\u00edc\u00ed prozat\u00edmn\u00ed opravy:\n {0}" },
        { "PROD_SVC_NO_FIXES_0", "EJPFD0054I: Nebyly nainstalov\u00e1ny \u017e\u00e1dn\u00e9 prozat\u00edmn\u00ed opravy." },
        { "PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Nebyly nainstalov\u00e1ny \u017e\u00e1dn\u00e9 bal\u00edky funkc\u00ed." },
        { "PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Byly nainstalov\u00e1ny n\u00e1sleduj\u00edc\u00ed bal\u00edky funkc\u00ed:\n{0}." },
        { "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Domovsk\u00fd adres\u00e1\u0159 port\u00e1lu nen\u00ed zad\u00e1n, nejsou dostupn\u00e9 \u017e\u00e1dn\u00e9 informace o prozat\u00edmn\u00edch oprav\u00e1ch a opravn\u00fdch sad\u00e1ch!" },
        { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Do\u0161lo k v\u00fdjimce p\u0159i kontrole historie instalace, nejsou dostupn\u00e9 \u017e\u00e1dn\u00e9 informace o prozat\u00edmn\u00edch oprav\u00e1ch a opravn\u00fdch sad\u00e1ch!" },
        { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Byly nainstalov\u00e1ny n\u00e1sleduj\u00edc\u00ed opravy:\n{0}" },
        { "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: P\u0159i \u010dten\u00ed mapov\u00e1n\u00ed n\u00e1zvu JNDI do\u0161lo k nezn\u00e1m\u00e9 chyb\u011b." },
        { "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Nelze z\u00edskat p\u0159\u00edstup k traceService MBean." },
        { "FILE_CREATION_FAILED_1", "EJPFD0056W: Soubor {0} nebylo mo\u017en\u00e9 vytvo\u0159it." },
        { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0","EJPFD0069E: Nelze z\u00edskat rozhran\u00ed ContentMappingHome slu\u017eby." },
		{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Nezda\u0159ila se inicializace rozhran\u00ed ContentMappingInfoHome."},
        { "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Nezda\u0159ilo se vymaz\u00e1n\u00ed mapov\u00e1n\u00ed obsahu prost\u0159edku {0}."},
        { "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Nezda\u0159ilo se vyhled\u00e1n\u00ed slu\u017eby u slu\u017eby {0}."},
		{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Nezda\u0159ilo se z\u00edsk\u00e1n\u00ed mapov\u00e1n\u00ed obsahu pro cestu {0}."},
		{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Nezda\u0159ila se interpretace nejednozna\u010dn\u00e9 shody nejdel\u0161\u00ed cesty pro dan\u00fd prost\u0159edek obsahu."},
        { "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Nelze na\u010d\u00edst poskytovatele pro topologii prost\u0159edku obsahu." },
        { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Do\u0161lo k v\u00fdjimce {0} p\u0159i migraci mapov\u00e1n\u00ed obsahu."},
        { "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Do\u0161lo k v\u00fdjimce {0} p\u0159i tvorb\u011b zpr\u00e1vy o vytvo\u0159en\u00ed mapov\u00e1n\u00ed obsahu b\u011bhem migrace."},
        { "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Objekt s ID prost\u0159edku {0} byl ji\u017e potvrzen."},
        { "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Bylo zah\u00e1jeno asynchronn\u00ed obnoven\u00ed rozvr\u017een\u00ed str\u00e1nky pro \u0161ablonu rozvr\u017een\u00ed str\u00e1nky \"{0}\"."},
        { "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Bylo dokon\u010deno asynchronn\u00ed obnoven\u00ed rozvr\u017een\u00ed str\u00e1nky pro \u0161ablonu rozvr\u017een\u00ed str\u00e1nky \"{0}\"."},
        { "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Nezda\u0159ilo se asynchronn\u00ed obnoven\u00ed rozvr\u017een\u00ed str\u00e1nky pro \u0161ablonu rozvr\u017een\u00ed str\u00e1nky \"{0}\"."},
        { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Asynchronn\u00ed obnoven\u00ed definice IWidget bylo zah\u00e1jeno."},
        { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Asynchronn\u00ed obnoven\u00ed definice IWidget bylo dokon\u010deno."},
        { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Nezda\u0159ilo se asynchronn\u00ed obnoven\u00ed definice IWidget."},
        { "REPORT_STARTED_AT_1", "EJPFD0085I: Zpr\u00e1va byla zah\u00e1jena v {0}."},
        { "REPORT_COMPLETED_AT_1", "EJPFD0086I: Zpr\u00e1va byla dokon\u010dena v {0}."},
        { "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Objekt {0} byl \u00fasp\u011b\u0161n\u011b zpracov\u00e1n."},
        { "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Nezda\u0159ila se inicializace \u00falohy asynchronnn\u00edho obnoven\u00ed rozvr\u017een\u00ed str\u00e1nky."},
        { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Nezda\u0159ila se inicializace \u00falohy asynchronnn\u00edho obnoven\u00ed definice iwidget."},
        { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Po\u010det zpracovan\u00fdch polo\u017eek: {0}."},
        { "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Byly zaregistrov\u00e1ny n\u00e1sleduj\u00edc\u00ed adresy URL IWidget: {0}."},
        { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Nezda\u0159ilo se proveden\u00ed asynchronn\u00ed operace obnoven\u00ed \u0161ablony rozvr\u017een\u00ed str\u00e1nky pro str\u00e1nku {0} kv\u016fli: {1}."},
        { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Nezda\u0159ilo se proveden\u00ed asynchronn\u00ed operace obnoven\u00ed iwidget pro IWidget {0} kv\u016fli: {1}."},
        { "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Chyb\u00ed povinn\u00fd parametr vyvol\u00e1n\u00ed \u00falohy {0}."},
        { "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} nen\u00ed platn\u00e1 hodnota parametru {1}."}

	};
}
