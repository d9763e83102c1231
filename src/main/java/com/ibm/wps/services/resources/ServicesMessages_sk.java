/*
 * Supplies a table of Slovak-language message patterns that the Java ResourceBundle mechanism can
 * return for the Slovak locale under the base name
 * com.ibm.wps.services.resources.ServicesMessages. The class extends ListResourceBundle, whose
 * lookup code calls getContents, reads the key and value pairs from the returned array, and serves
 * getString and getObject requests from them. Callers ask for a message by its string key and get
 * back a pattern that still holds numbered placeholders such as {0}, which a formatter fills in
 * with runtime values. No state exists apart from the single static array, and nothing here needs
 * any particular order of calls.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The "_sk" suffix is what ties this class to the Slovak locale. ResourceBundle.getBundle appends
 * the language code to the base name when it searches for a class to load, so the class name must
 * keep exactly this form. A key that is not found here is looked up in the parent bundle, if the
 * loader has set one. Because ListResourceBundle builds its lookup table from getContents, this
 * class has no other behaviour to keep in step with the table.
 */
public class ServicesMessages_sk extends ListResourceBundle
{
	private final static Object resources[][] =
	{
		{ "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Pokus pre\u010D\u00EDta\u0165 objekt po ukon\u010Den\u00ED vstupu ({0})." },
		{ "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Objekt typu {0} nie je mo\u017En\u00E9 skon\u0161truova\u0165 z {1}." },
		{ "INITIALIZATION_FAILED", "EJPFD0016E: Inicializ\u00E1cia slu\u017Eby bola ne\u00FAspe\u0161n\u00E1." },
		{ "INITIALIZATION_FAILED_1", "EJPFD0064E: Zlyhala inicializ\u00E1cia slu\u017Eby (n\u00E1zov implement\u00E1cie: {0})." },
		{ "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Nebolo mo\u017En\u00E9 inicializova\u0165 mechanizmus: {0}." },
		{ "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Nastala neo\u010Dak\u00E1van\u00E1 v\u00FDnimka." },
		{ "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parameter kontextu {0} bol ignorovan\u00FD." },
		{ "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inicializovan\u00E9 bez sektorov. Vlastnos\u0165 registry.buckets nebola zadefinovan\u00E1 alebo je pr\u00E1zdna." },
		{ "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Chyba pri zav\u00E1dzan\u00ED zoznamu filtrov. Filter nebol n\u00E1jden\u00FD: {0}." },
		{ "ERROR_LOADING_FILTER", "EJPFD0011E: Chyba pri zav\u00E1dzan\u00ED filtra {0}." },
		{ "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService nie je schopn\u00FD zavies\u0165 podporovan\u00E9 ozna\u010Denia." },
		{ "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService nem\u00F4\u017Ee inicializova\u0165 sektor {0} s triedou {1}. Nasleduje sledovanie z\u00E1sobn\u00EDka ...." },
		{ "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Konfigur\u00E1cia RegistryService je neplatn\u00E1: Pre sektor {0} nebola zadefinovan\u00E1 \u017Eiadna trieda." },
		{ "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Nie je mo\u017En\u00E9 n\u00E1js\u0165 objekt {0} v kontexte JNDI {1}." },
		{ "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher nebol n\u00E1jden\u00FD pre {0}." },
		{ "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Rozde\u013Eovanie do {0}." },
		{ "ERROR_DISPATCHER_CALL", "EJPFD0004E: Volanie dispe\u010Dera viedlo k chybe." },
		{ "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Zlyhalo volanie rozvrhova\u010Da \u0161abl\u00F3ny {0}." },
		{ "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Inicializ\u00E1cia kontextu JNDI {0} zlyhala." },
		{ "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Neplatn\u00FD form\u00E1t vlastnosti: {0}." },
		{ "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Vyskytla sa nezn\u00E1ma chyba po\u010das \u010D\u00EDtania mapovania n\u00E1zvu JNDI." },
		{ "ERROR_NOT_SEND_EVENT", "EJPFD0019E: Nebolo mo\u017En\u00E9 zasla\u0165 udalos\u0165 PORTLET_SETTINGS_EVENT." },
		{ "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Chyba pri vyvol\u00E1van\u00ED identifik\u00E1tora syst\u00E9movej udalosti." },
		{ "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Chyba pri vyvol\u00E1van\u00ED identifik\u00E1tora udalosti." },
		{ "UNABLE_TO_INIT_CACHE", "EJPFD0022W: Nie je mo\u017En\u00E9 inicializova\u0165 pam\u00E4\u0165 cache Cluster-Aware." },
		{ "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Nie je mo\u017En\u00E9 uvies\u0165 ako pr\u00EDklad identifik\u00E1tor udalosti." },
		{ "INVALID_PARAM_WARNING_3", "EJPFD0025W: Hodnota ''{0}'' pre k\u013E\u00FA\u010D vlastnosti ''{1}'' je neplatn\u00E1. Namiesto nej sa pou\u017Eije predvolen\u00E1 hodnota ''{2}''." },
		{ "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Hodnotou pre k\u013E\u00FA\u010D vlastnosti ''{0}'' nie je \u010D\u00EDslo. Namiesto nej sa pou\u017Eije predvolen\u00E1 hodnota ''{1}''." },
		{ "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Slu\u017Eba mapovania virtu\u00E1lneho port\u00E1lu nena\u010D\u00EDtala pam\u00E4\u0165 cache ''{0}''." },
		{ "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Slu\u017Eba mapovania virtu\u00E1lneho port\u00E1lu nebola schopn\u00E1 z\u00EDska\u0165 z datab\u00E1zy inform\u00E1cie o mapovan\u00ED virtu\u00E1lneho port\u00E1lu pre ''{0}''." },
		{ "ERROR_GETTING_WORKAREA", "EJPFD0028E: Slu\u017Eba mapovania virtu\u00E1lneho port\u00E1lu nebola schopn\u00E1 z\u00EDska\u0165 in\u0161tanciu UserWorkArea pomocou vyh\u013Ead\u00E1vania JNDI." },
		{ "UNABLE_TO_SET_VPID", "EJPFD0029E: Nie je mo\u017En\u00E9 nastavi\u0165 ID virtu\u00E1lneho port\u00E1lu v aktu\u00E1lnom kontexte." },
		{ "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Nie je mo\u017En\u00E9 dokon\u010Di\u0165 aktu\u00E1lnu UserWorkArea." },
		{ "EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Nastala chyba vo vrstve AsynchBeans WebSphere Application Server." },
		{ "EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Chyba pri sp\u00FA\u0161\u0165an\u00ED objektu \u00FAlohy vo WorkManager." },
		{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: V\u00FDnimka bola vygenerovan\u00E1 z vrstvy AsynchBeans servera WebSphere Application Server." },
		{ "ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Chyba pri vytv\u00E1ran\u00ED WorkManager ''{0}''. Vynechanie WorkManager." },
		{ "ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Chyba pri vytv\u00E1ran\u00ED oddielu WorkArea s n\u00E1zvom ''{0}''." },
		{ "ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Predvolen\u00FD WorkManager nie je mo\u017En\u00E9 vytvori\u0165. Inicializ\u00E1cia slu\u017Eby bola ne\u00FAspe\u0161n\u00E1." },
		{ "USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Vy\u017Eaduje sa WorkManager ''{0}'', av\u0161ak nie je mo\u017En\u00E9 n\u00E1js\u0165 ho. Namiesto toho sa pou\u017Eije predvolen\u00FD WorkManager." },
		{ "FACTORY_NOT_DEFINED_1", "EJPFD0040E: V\u00FDrobca {0} nie je v s\u00FAbore vlastnost\u00ED zadefinovan\u00FD." },
		{ "PARAM_MISSING_1", "EJPFD0039E: Konfigura\u010Dn\u00FD parameter {0} v s\u00FAbore vlastnost\u00ED ch\u00FDba." },
		{ "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Inicializ\u00E1cia CacheManagerService bola ne\u00FAspe\u0161n\u00E1." },
		{ "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Nov\u00FD typ objektu [{1}], ktor\u00FD m\u00E1 by\u0165 vytvoren\u00FD, nie je mo\u017En\u00E9 zaregistrova\u0165, preto\u017Ee in\u00FD typ objektu [{2}] pre ten ist\u00FD n\u00E1zov alebo radov\u00FA \u010D\u00EDslovku [{0}] u\u017E existuje." },
		{ "NO_FACTORY_1", "EJPFD0042W: Trieda {0} nevr\u00E1tila platn\u00FD CacheFactory. Zadan\u00E1 hodnota bola ignorovan\u00E1." },
		{ "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: Syst\u00E9m vr\u00E1til {0} po\u010das pokusu o in\u0161tancializ\u00E1ciu CacheFactory {1}. Zadan\u00E1 hodnota bola ignorovan\u00E1." },
		{ "DATA_BACKEND_EXCEPTION", "EJPFD0044W: Syst\u00E9m nem\u00F4\u017Ee vytvori\u0165 id objektu. Chyba vznikla pri prip\u00E1jan\u00ED k DB. Syst\u00E9m vracia implement\u00E1ciu predvolenej pam\u00E4ti cache." },
		{ "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: N\u00E1zov objektu {0} je u\u017E zadefinovan\u00FD. Syst\u00E9m vracia implement\u00E1ciu predvolenej pam\u00E4ti cache." },
		{ "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Syst\u00E9m nem\u00F4\u017Ee vytvori\u0165 id objektu pre CachedStateServiceCache. Chyba vznikla pri prip\u00E1jan\u00ED k DB." },
		{ "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Dodan\u00FD objekt je neplatn\u00FDm id objektu [{0}]." },
		{ "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Id prechodn\u00FDch objektov nemo\u017Eno serializova\u0165 pre glob\u00E1lny rozsah." },
		{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Jedine\u010Dn\u00FD n\u00E1zov {0} je u\u017E definovan\u00FD na inom virtu\u00E1lnom port\u00E1li. ID tohto virtu\u00E1lneho port\u00E1lu je {1}." },
		{ "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Po\u010das kontroly hist\u00F3rie in\u0161tal\u00E1cie nastala v\u00FDnimka, nie s\u00FA dostupn\u00E9 \u017Eiadne inform\u00E1cie o predbe\u017En\u00FDch oprav\u00E1ch a bal\u00EDkoch opr\u00E1v!" },
		{ "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Nebol zadan\u00FD domovsk\u00FD adres\u00E1r port\u00E1lu, nie s\u00FA dostupn\u00E9 \u017Eiadne inform\u00E1cie o predbe\u017En\u00FDch oprav\u00E1ch a bal\u00EDkoch opr\u00E1v!" },
		{ "PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Nie s\u00FA nain\u0161talovan\u00E9 \u017Eiadne bal\u00EDky opr\u00E1v." },
		{ "PROD_SVC_NO_FIXES_0", "EJPFD0054I: Neboli nain\u0161talovan\u00E9 \u017Eiadne do\u010Dasn\u00E9 opravy." },
		{ "PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Nain\u0161talovan\u00E9 s\u00FA nasleduj\u00FAce do\u010Dasn\u00E9 opravy:\n {0}" },
		{ "PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Nain\u0161talovan\u00E9 s\u00FA nasleduj\u00FAce bal\u00EDky opr\u00E1v:\n {0}" },
		{ "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Nie je mo\u017En\u00FD pr\u00EDstup do traceService MBean." },
		{ "FILE_CREATION_FAILED_1", "EJPFD0056W: Nebolo mo\u017En\u00E9 vytvori\u0165 s\u00FAbor {0}." },
		{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Zlyhalo z\u00EDskavanie mapovania obsahu pre cestu {0}." },
		{ "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Nemo\u017Eno z\u00EDska\u0165 poskytovate\u013Ea pre topol\u00F3giu prostriedku obsahu." },
		{ "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Nain\u0161talovali sa tieto opravy: \n{0}" },
		{ "CACHE_CLEAR_FAILED_1", "EJPFD0061E: Distribuovan\u00FA pam\u00E4\u0165 cache {0} nebolo mo\u017En\u00E9 vy\u010Disti\u0165." },
		{ "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Obsah distribuovanej pam\u00E4te cache {0} nebolo mo\u017En\u00E9 nastavi\u0165 ako neplatn\u00FD." },
		{ "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Zlyhala inicializ\u00E1cia pam\u00E4te cache {0}." },
		{ "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Nemo\u017Eno inicializova\u0165 zapisova\u010D SiteAnalyzer {0}." },
		{ "PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Nie s\u00FA nain\u0161talovan\u00E9 \u017Eiadne bal\u00EDky funkci\u00ED." },
		{ "PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Nain\u0161talovan\u00E9 s\u00FA nasleduj\u00FAce bal\u00EDky funkci\u00ED:\n {0}" },
		{ "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Nemo\u017Eno z\u00EDska\u0165 rozhranie ContentMappingHome slu\u017Eby." },
		{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Zlyhalo vytv\u00E1ranie in\u0161tancie rozhrania ContentMappingInfoHome." },
		{ "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Zlyhalo vymaz\u00E1vanie mapovania obsahu prostriedku {0}." },
		{ "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Zlyhalo vyh\u013Ead\u00E1vanie slu\u017Eby {0}." },
		{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Zlyhala anal\u00FDza nejednozna\u010Dnej zhody najdlh\u0161ej cesty pre dan\u00FD prostriedok obsahu." },
		{ "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Do\u0161lo k {0} pri migr\u00E1cii mapovan\u00ED obsahu." },
		{ "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Do\u0161lo k {0} pri hl\u00E1sen\u00ED vytvorenia mapovania obsahu po\u010das migr\u00E1cie." },
		{ "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Objekt s ID prostriedku {0} u\u017E bol potvrden\u00FD." },
		{ "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Spustilo sa asynchr\u00F3nne obnovenie rozlo\u017Eenie str\u00E1nky pre \u0161abl\u00F3nu rozlo\u017Eenia str\u00E1nky {0}." },
		{ "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Zlyhala inicializ\u00E1cia \u00FAlohy asynchr\u00F3nnej obnovy rozlo\u017Eenia str\u00E1nky." },
		{ "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Skon\u010Dila sa asynchr\u00F3nna obnova rozlo\u017Eenia str\u00E1nky pre \u0161abl\u00F3nu rozlo\u017Eenia str\u00E1nky {0}." },
		{ "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Zlyhala asynchr\u00F3nna obnova rozlo\u017Eenia str\u00E1nky pre \u0161abl\u00F3nu rozlo\u017Eenia str\u00E1nky {0}." },
		{ "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Spustila sa asynchr\u00F3nna obnova defin\u00EDcie IWidgetu." },
		{ "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Skon\u010Dila sa asynchr\u00F3nna obnova defin\u00EDcie IWidgetu." },
		{ "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Zlyhala asynchr\u00F3nna obnova defin\u00EDcie IWidgetu." },
		{ "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Zlyhala inicializ\u00E1cia \u00FAlohy asynchr\u00F3nnej obnovy defin\u00EDcie iwidgetu." },
		{ "REPORT_STARTED_AT_1", "EJPFD0085I: Hl\u00E1senie sa spustilo o {0}." },
		{ "REPORT_COMPLETED_AT_1", "EJPFD0086I: Hl\u00E1senie sa dokon\u010Dilo o {0}." },
		{ "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Objekt {0} bol \u00FAspe\u0161ne spracovan\u00FD." },
		{ "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Po\u010Det spracovan\u00FDch polo\u017Eiek: {0}." },
		{ "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Zaregistrovali sa nasleduj\u00FAce adresy URL IWidgetov: {0}." },
		{ "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Zlyhalo vykon\u00E1vanie oper\u00E1cie asynchr\u00F3nnej obnovy \u0161abl\u00F3ny rozlo\u017Eenia str\u00E1nky pre str\u00E1nku {0}. Pr\u00ED\u010Dina: {1}." },
		{ "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Zlyhalo vykon\u00E1vanie oper\u00E1cie asynchr\u00F3nnej obnovy iwidgetu pre IWidget {0}. Pr\u00ED\u010Dina: {1}." },
		{ "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Ch\u00FDba povinn\u00FD parameter {0} pre vyvolanie \u00FAlohy." },
		{ "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} nie je platn\u00E1 hodnota pre parameter {1}." }
	};
	
	/**
	 * Overrides the one abstract method of ListResourceBundle, which every concrete subclass must
	 * provide. The base class calls it when it builds its key-to-value lookup table, which happens
	 * the first time the bundle is asked for a key or for its list of keys. It then answers later
	 * lookups from that table rather than calling this method again.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static table itself and not a copy. The base class reads every row from it
		// when it builds its lookup table, so any entry added to the array is available under its
		// key as soon as the class is loaded.
		return resources;
	}
}
