/*
 * Supplies Hungarian texts for the services message keys as a Java resource bundle, so that code
 * looking up these keys under a Hungarian locale gets them instead of the base texts.
 * ResourceBundle.getBundle finds the class through the _hu suffix on the bundle base name, creates
 * it with the public no-argument constructor, and calls getContents when the first key is looked
 * up. The single static two-column table holds every key and text; the class has no other state or
 * behaviour. A key that is not listed here is looked up in whatever parent bundle getBundle has
 * chained behind this one. Texts carry MessageFormat placeholders such as {0}, which the calling
 * code fills in when it formats the message.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Keys here must be spelled exactly as the code that requests them spells them, including odd
 * spellings such as ERROR_UNEXCEPTED_EXCEPTION_OCCURRED, ERROR_INTITALIZE_ENGINE,
 * UNABLE_TO_INSTATIATE_HANDLER, CM_OBJECT_ALLREADY_COMMITED_1 and INVALID_OBJECTID_SUPPIED_1.
 * Correcting a spelling only in this table leaves the lookup unmatched, and the lookup then falls
 * through to a parent bundle or throws MissingResourceException. Adding a message means adding one
 * key and text pair to the table. No other member of the class has to change.
 */
public class ServicesMessages_hu extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this method once, the first time it needs its lookup table, and
	 * then answers getString and getObject from that table rather than calling the method again.
	 * Each row must be a two-element array holding a String key and then its value.
	 * ListResourceBundle rejects a null key or a null value with a NullPointerException while it
	 * builds the table. If the same key appeared twice, the later row would silently replace the
	 * earlier one.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the one static array itself, not a copy. Because ListResourceBundle reads it
		// only while building its table, the texts in use are those the array held at that moment.
		return resources;
	}
	private static final Object[][] resources = {
			{
					"ERROR_LOADING_FILTER",
					"EJPFD0011E: Hiba a(z) {0} sz\u0171r\u0151 bet\u00f6lt\u00e9sekor." },
			{
					"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
					"EJPFD0010E: V\u00e1ratlan kiv\u00e9tel t\u00f6rt\u00e9nt." },
			{
					"WARNING_INITIALIZED_WITHOUT_BUCKETS",
					"EJPFD0014W: T\u00e1rol\u00f3egys\u00e9gek n\u00e9lk\u00fcl ker\u00fclt inicializ\u00e1l\u00e1sra. A Property registry.buckets nem lett megadva vagy a tulajdons\u00e1g \u00fcres." },
			{
					"ERROR_INTITALIZE_ENGINE",
					"EJPFD0017E: Az alrendszer nem inicializ\u00e1lhat\u00f3: {0}." },
			{
					"ERROR_REQUEST_DISPATCHER_NOT_FOUND",
					"EJPFD0005E: A RequestDispatcher nem tal\u00e1lhat\u00f3 a(z) {0} t\u00e9telhez." },
			{ "ERROR_DISPATCHER_CALL",
					"EJPFD0004E: Az \u00e1tir\u00e1ny\u00edt\u00e1si h\u00edv\u00e1s hib\u00e1t eredm\u00e9nyezett." },
			{
					"ERROR_NOT_SEND_EVENT",
					"EJPFD0019E: A PORTLET_SETTINGS_EVENT esem\u00e9ny nem k\u00fcldhet\u0151 el." },
			{
					"ERROR_WHILE_SYSTEM_HANDLER_CALL",
					"EJPFD0020E: Hiba t\u00f6rt\u00e9nt a rendszeresem\u00e9ny-kezel\u0151 megh\u00edv\u00e1sa k\u00f6zben." },
			{
					"ERROR_WHILE_HANDLER_CALL",
					"EJPFD0021E: Hiba t\u00f6rt\u00e9nt az esem\u00e9nykezel\u0151 megh\u00edv\u00e1sa k\u00f6zben." },
			{
					"UNABLE_TO_INIT_CACHE",
					"EJPFD0022W: Nem inicializ\u00e1lhat\u00f3 a f\u00fcrtben is m\u0171k\u00f6d\u0151 gyors\u00edt\u00f3t\u00e1r." },
			{
					"UNABLE_TO_INSTATIATE_HANDLER",
					"EJPFD0023W: Nem p\u00e9ld\u00e1nyos\u00edthat\u00f3 az esem\u00e9nykezel\u0151." },
			{
					"UNABLE_TO_SET_VPID",
					"EJPFD0029E: A virtu\u00e1lis port\u00e1l azonos\u00edt\u00f3 nem \u00e1ll\u00edthat\u00f3 be a jelenlegi k\u00f6rnyezetben." },
			{
					"INVALID_NUMERIC_PARAM_WARNING_2",
					"EJPFD0024W: A(z) ''{0}'' tulajdons\u00e1g \u00e9rt\u00e9ke nem sz\u00e1m. Alap\u00e9rtelmezett \u00e9rt\u00e9k haszn\u00e1lata a(z) ''{1}'' helyett." },
			{
					"INVALID_PARAM_WARNING_3",
					"EJPFD0025W: A(z) ''{1}'' tulajdons\u00e1gkulcs ''{0}'' \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen. A rendszer az alap\u00e9rtelmezett ''{2}'' \u00e9rt\u00e9ket haszn\u00e1lja helyette." },
			{
					"ERROR_WHILE_GETTING_CACHE_1",
					"EJPFD0026E: A virtu\u00e1lis port\u00e1l lek\u00e9pez\u00e9si szolg\u00e1ltat\u00e1s nem tudta lek\u00e9rni a(z) ''{0}'' gyors\u00edt\u00f3t\u00e1rat." },
			{
					"ERROR_LOADING_VP_MAPPING_1",
					"EJPFD0027E: A virtu\u00e1lis port\u00e1l lek\u00e9pez\u00e9si szolg\u00e1ltat\u00e1s nem tudta beolvasni a(z) ''{0}'' virtu\u00e1lis port\u00e1l lek\u00e9pez\u00e9si inform\u00e1ci\u00f3it az adatb\u00e1zisb\u00f3l." },
			{
					"ERROR_GETTING_WORKAREA",
					"EJPFD0028E: A virtu\u00e1lis port\u00e1l lek\u00e9pez\u00e9si szolg\u00e1ltat\u00e1s nem tudott lek\u00e9rni egy UserWorkArea p\u00e9ld\u00e1nyt JNDI kikeres\u00e9s haszn\u00e1lat\u00e1val." },
			{
					"UNABLE_TO_COMPLETE_WORKAREA",
					"EJPFD0030E: A jelenlegi UserWorkArea nem fejezhet\u0151 be." },
			{
					"EXCEPTION_IN_ASYNCHBEANS_0",
					"EJPFD0031E: Hiba t\u00f6rt\u00e9nt a WebSphere Application Server AsynchBeans r\u00e9teg\u00e9ben." },
			{
					"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
					"EJPFD0006E: A(z) {0} objektum nem tal\u00e1lhat\u00f3 a(z) {1} JNDI k\u00f6rnyezetben." },
			{
					"EXCEPTION_CAUGHT_DURING_CFINIT_2",
					"EJPFD0043W: A rendszer {0} \u00e9rt\u00e9ket adott vissza a(z) {1} CacheFactory p\u00e9ld\u00e1nyos\u00edt\u00e1s\u00e1nak k\u00eds\u00e9rlete k\u00f6zben. A konfigur\u00e1ci\u00f3s bejegyz\u00e9s figyelmen k\u00edv\u00fcl marad." },
			{
					"NO_FACTORY_1",
					"EJPFD0042W: A(z) {0} oszt\u00e1ly nem adott vissza \u00e9rv\u00e9nyes CacheFactory \u00e9rt\u00e9ket. A bejegyz\u00e9s figyelmen k\u00edv\u00fcl lesz hagyva." },
			{
					"CACHE_INITIALIZATION_FAILED",
					"EJPFD0041E: A CacheManagerService inicializ\u00e1l\u00e1sa sikertelen volt." },
			{
					"PARAM_MISSING_1",
					"EJPFD0039E: A(z) {0} konfigur\u00e1ci\u00f3s param\u00e9ter hi\u00e1nyzik a tulajdons\u00e1gf\u00e1jlb\u00f3l." },
			{
					"FACTORY_NOT_DEFINED_1",
					"EJPFD0040E: A(z) {0} gy\u00e1r hi\u00e1nyzik a tulajdons\u00e1gf\u00e1jlb\u00f3l." },
			{
					"ERROR_NO_CLASS_FOR_BUCKET_1",
					"EJPFD0038E: A RegistryService konfigur\u00e1ci\u00f3 \u00e9rv\u00e9nytelen: Nincs oszt\u00e1ly meghat\u00e1rozva a(z) {0} t\u00e1rol\u00f3egys\u00e9ghez." },
			{
					"ASYNCHBEANS_WRAPPED_EXCEPTION_0",
					"EJPFD0033I: Kiv\u00e9tel t\u00f6rt\u00e9nt a WebSphere alkalmaz\u00e1skiszolg\u00e1l\u00f3 AsynchBeans r\u00e9teg\u00e9ben." },
			{
					"EXCEPTION_IN_THREADIMPL_0",
					"EJPFD0032E: Hiba t\u00f6rt\u00e9nt egy feladat objektum v\u00e9grehajt\u00e1sakor a WorkManager-ben." },
			{
					"ERROR_CREATING_DISPATCHER_1",
					"EJPFD0034W: Hiba a(z) ''{0}'' WorkManager l\u00e9trehoz\u00e1sakor. A WorkManager kihagy\u00e1sa." },
			{
					"ERROR_CREATING_WORKAREA_PARTITION_1",
					"EJPFD0035E: Hiba t\u00f6rt\u00e9nt a(z) ''{0}'' nev\u0171 WorkArea part\u00edci\u00f3 l\u00e9trehoz\u00e1sakor." },
			{
					"ERROR_CREATING_DEFAULT_DISPATCHER_0",
					"EJPFD0036E: Az alap\u00e9rtelmezett WorkManager nem hozhat\u00f3 l\u00e9tre. A szolg\u00e1ltat\u00e1s inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"USING_DEFAULT_AS_FALLBACK_1",
					"EJPFD0037W: K\u00e9r\u00e9s \u00e9rkezett a(z) ''{0}'' WorkManager fel\u00e9, de az nem tal\u00e1lhat\u00f3. A rendszer az alap\u00e9rtelmezett WorkManagert haszn\u00e1lja." },
			{
					"CSS_DATA_BACKEND_EXCEPTION",
					"EJPFD0046E: A rendszer nem tud objektumazonos\u00edt\u00f3t l\u00e9trehozni a CachedStateServiceCache-hez. Hiba t\u00f6rt\u00e9nt az adatb\u00e1zishoz csatlakoz\u00e1s sor\u00e1n." },
			{
					"DATA_BACKEND_EXCEPTION",
					"EJPFD0044W: A rendszer nem k\u00e9pes az objektumazonos\u00edt\u00f3 l\u00e9trehoz\u00e1s\u00e1ra. Hiba t\u00f6rt\u00e9nt az adatb\u00e1zishoz csatlakoz\u00e1s sor\u00e1n. A rendszer alap\u00e9rtelmezett Cache implement\u00e1ci\u00f3t ad vissza." },
			{
					"DUPLICATE_NAME_EXCEPTION_1",
					"EJPFD0045W: A k\u00f6vetkez\u0151 objektumn\u00e9v m\u00e1r megad\u00e1sra ker\u00fclt: {0}. A rendszer alap\u00e9rtelmezett Cache implement\u00e1ci\u00f3t ad vissza." },
			{
					"DESERIALIZATION_END_OF_INPUT_1",
					"EJPFD0001E: Megpr\u00f3b\u00e1lja olvasni az objektumot a bevitel befejez\u00e9se ut\u00e1n ({0})." },
			{
					"DESERIALIZATION_INVALID_FORMAT_2",
					"EJPFD0002E: A(z) {0} t\u00edpus\u00fa objektum nem hozhat\u00f3 l\u00e9tre a(z) {1} elemb\u0151l." },
			{
					"ERROR_DISPATCHING_TO_TEMPLATE",
					"EJPFD0003E: K\u00fcld\u00e9s a k\u00f6vetkez\u0151re: {0}." },
			{
					"FAILED_INITIALIZE_JNDI_CONTEXT",
					"EJPFD0007E: A(z) {0} JNDI k\u00f6rnyezet inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"INITIALIZATION_FAILED",
					"EJPFD0016E: A szolg\u00e1ltat\u00e1s inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"WARNING_CONTEXT_PARAMETER",
					"EJPFD0008W: A(z) {0} k\u00f6rnyezeti param\u00e9ter figyelmen k\u00edv\u00fcl lett hagyva." },
			{
					"ERROR_UNABLE_TO_INITIALIZE_BUCKET",
					"EJPFD0015E: A RegistryService nem tudja inicializ\u00e1lni a(z) {0} t\u00e1rol\u00f3egys\u00e9get a(z) {1} oszt\u00e1llyal. A verem tartalma ....." },
			{
					"ERROR_FILTER_NOT_FOUND",
					"EJPFD0012E: Hiba a sz\u0171r\u0151lista bet\u00f6lt\u00e9sekor. Sz\u0171r\u0151 nem tal\u00e1lhat\u00f3: {0}." },
			{
					"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
					"EJPFD0009E: A NavigatorService nem tudja bet\u00f6lteni a t\u00e1mogatott jel\u00f6l\u0151nyelveket." },
			{
					"PROD_SVC_INSTALLED_FIXES_1",
					"EJPFD0053I: A k\u00f6vetkez\u0151 k\u00f6ztes jav\u00edt\u00e1sok vannak telep\u00edtve:\n{0}" },
			{
					"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
					"EJPFD0050W: Kiv\u00e9tel t\u00f6rt\u00e9nt a telep\u00edt\u00e9si el\u0151zm\u00e9nyek ellen\u0151rz\u00e9sekor, nem \u00e1llnak rendelkez\u00e9sre inform\u00e1ci\u00f3k a k\u00f6ztes jav\u00edt\u00e1sokr\u00f3l \u00e9s a jav\u00edt\u00f3csomagokr\u00f3l." },
			{
					"PROD_SVC_NO_WPS_HOME_0",
					"EJPFD0049W: A port\u00e1l alapk\u00f6nyvt\u00e1ra nem volt megadva, nem \u00e1llnak rendelkez\u00e9sre inform\u00e1ci\u00f3k a k\u00f6ztes jav\u00edt\u00e1sokr\u00f3l \u00e9s a jav\u00edt\u00f3csomagokr\u00f3l." },
			{
					"PROD_SVC_INSTALLED_FIXPACKS_1",
					"EJPFD0051I: A k\u00f6vetkez\u0151 jav\u00edt\u00f3csomagok vannak telep\u00edtve:\n{0}" },
			{
					"PROD_SVC_NO_FIXES_0",
					"EJPFD0054I: Nincs telep\u00edtve k\u00f6ztes jav\u00edt\u00e1s." },
			{
					"PROD_SVC_NO_FIXPACKS_0",
					"EJPFD0052I: Nincs telep\u00edtve jav\u00edt\u00f3csomag." },
			{
					"LOG_MGR_MBEAN_ERROR_0",
					"EJPFD0055E: A traceService MBean nem \u00e9rhet\u0151 el." },
			{
					"FILE_CREATION_FAILED_1",
					"EJPFD0056W: A(z) {0} f\u00e1jlt nem siker\u00fclt l\u00e9trehozni." },
			{
					"DUPLICATE_NAME_IN_DIFFERENT_VP_2",
					"EJPFD0057E: A(z) {0} egyedi n\u00e9v m\u00e1r meg van hat\u00e1rozva egy m\u00e1sik virtu\u00e1lis port\u00e1lban. A virtu\u00e1lis port\u00e1l azonos\u00edt\u00f3ja: {1}." },
			{
					"CLASHING_OBJECT_TYPE_DEFINITION_3",
					"EJPFD0058E: A l\u00e9trehozni k\u00edv\u00e1nt \u00faj objektumt\u00edpust [{1}] nem lehet regisztr\u00e1lni, mivel egy m\u00e1sik objektumt\u00edpus [{2}] ugyanahhoz a n\u00e9vhez vagy sorsz\u00e1mhoz [{0}] m\u00e1r l\u00e9tezik." },
			{
					"ERROR_READING_JNDI_MAPPING_0",
					"EJPFD0059E: Ismeretlen hiba t\u00f6rt\u00e9nt a JNDI n\u00e9v lek\u00e9pez\u00e9s olvas\u00e1sakor." },
			{
					"CACHE_INVALIDATION_FAILED_1",
					"EJPFD0060E: A(z) {0} osztott gyors\u00edt\u00f3t\u00e1r \u00e9rv\u00e9nytelen\u00edt\u00e9se meghi\u00fasult." },
			{
					"CACHE_CLEAR_FAILED_1",
					"EJPFD0061E: A(z) {0} osztott gyors\u00edt\u00f3t\u00e1r ki\u00fcr\u00edt\u00e9se meghi\u00fasult." },
			{
					"PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
					"EJPFD0062I: A k\u00f6vetkez\u0151 jav\u00edt\u00e1sok vannak telep\u00edtve:\n{0}" },
			{
					"CACHE_INITIALIZATION_FAILED_1",
					"EJPFD0063E: A(z) {0} gyors\u00edt\u00f3t\u00e1r inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"INITIALIZATION_FAILED_1",
					"EJPFD0064E: A szolg\u00e1ltat\u00e1s (megval\u00f3s\u00edt\u00e1s neve: {0}) inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"SA_LOGGER_INIT_FAILED_1",
					"EJPFD0065E: A(z) {0} SiteAnalyzer napl\u00f3z\u00f3 nem inicializ\u00e1lhat\u00f3." },
			{
					"ERROR_DISPATCHER_CALL_1",
					"EJPFD0066E: A(z) {0} sablon m\u0171veletir\u00e1ny\u00edt\u00f3 h\u00edv\u00e1sa meghi\u00fasult." },
			{
					"PROD_SVC_INSTALLED_FEATUREPACKS_1",
					"EJPFD0067I: A k\u00f6vetkez\u0151 szolg\u00e1ltat\u00e1scsomagok vannak telep\u00edtve:\n{0}" },
			{
					"PROD_SVC_NO_FEATUREPACKS_0",
					"EJPFD0068I: Nincs telep\u00edtve szolg\u00e1ltat\u00e1scsomag." },
			{
					"CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
					"EJPFD0069E: Nem siker\u00fclt lek\u00e9rdezni a szolg\u00e1ltat\u00e1s ContentMappingHome fel\u00fclet\u00e9t." },
			{
					"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
					"EJPFD0070E: A ContentMappingInfoHome fel\u00fclet inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
					"EJPFD0071E: A(z) {0} er\u0151forr\u00e1s tartalomlek\u00e9pez\u00e9s\u00e9nek t\u00f6rl\u00e9se meghi\u00fasult." },
			{
					"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
					"EJPFD0072E: A(z) {0} szolg\u00e1ltat\u00e1s kikeres\u00e9se meghi\u00fasult." },
			{
					"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
					"EJPFD0073W: A(z) {0} \u00fatvonal tartalomlek\u00e9pez\u00e9s\u00e9nek lek\u00e9rdez\u00e9se meghi\u00fasult." },
			{
					"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
					"EJPFD0074E: A megadott tartalom er\u0151forr\u00e1s egy k\u00e9t\u00e9rtelm\u0171 leghosszabb \u00fatvonal\u00e1nak felold\u00e1sa meghi\u00fasult." },
			{
					"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
					"EJPFD0075W: A tartalom er\u0151forr\u00e1s topol\u00f3gia szolg\u00e1ltat\u00f3ja nem k\u00e9rhet\u0151 le." },
			{
					"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
					"EJPFD0076E: {0} t\u00f6rt\u00e9nt a tartalomlek\u00e9pez\u00e9sek \u00e1t\u00e1ll\u00edt\u00e1sakor." },
			{
					"CM_CREATE_CONTENTMAPPING_FAILED_1",
					"EJPFD0077E: Az \u00e1t\u00e1ll\u00edt\u00e1s sor\u00e1n {0} t\u00f6rt\u00e9nt a tartalomlek\u00e9pez\u00e9s l\u00e9trehoz\u00e1s\u00e1nak jelen\u00edt\u00e9sekor." },
			{
					"CM_OBJECT_ALLREADY_COMMITED_1",
					"EJPFD0078E: A(z) {0} er\u0151forr\u00e1s-azonos\u00edt\u00f3j\u00fa objektum m\u00e1r v\u00e9gleges\u00edtve van." },
			{
					"REFRESH_PAGE_LAYOUT_STARTED_1",
					"EJPFD0079I: Az aszinkron oldalelrendez\u00e9s friss\u00edt\u00e9s megkezd\u0151d\u00f6tt a(z) \"{0}\" oldal elrendez\u00e9si sablonhoz." },
			{
					"REFRESH_PAGE_LAYOUT_COMPLETED_1",
					"EJPFD0080I: Az aszinkron oldalelrendez\u00e9s friss\u00edt\u00e9s befejez\u0151d\u00f6tt a(z) \"{0}\" oldal elrendez\u00e9si sablonhoz." },
			{
					"REFRESH_PAGE_LAYOUT_FAILED_1",
					"EJPFD0081E: Az aszinkron oldalelrendez\u00e9s friss\u00edt\u00e9s meghi\u00fasult a(z) \"{0}\" oldal elrendez\u00e9si sablonhoz." },
			{
					"REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
					"EJPFD0082I: Az aszinkron IWidget meghat\u00e1roz\u00e1s friss\u00edt\u00e9se megkezd\u0151d\u00f6tt." },
			{
					"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
					"EJPFD0083I: Az aszinkron IWidget meghat\u00e1roz\u00e1s friss\u00edt\u00e9se befejez\u0151d\u00f6tt." },
			{
					"REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
					"EJPFD0084E: Az aszinkron IWidget meghat\u00e1roz\u00e1s friss\u00edt\u00e9se meghi\u00fasult." },
			{
					"REPORT_STARTED_AT_1",
					"EJPFD0085I: Jelent\u00e9s elkezd\u0151d\u00f6tt: {0}." },
			{
					"REPORT_COMPLETED_AT_1",
					"EJPFD0086I: A jelent\u00e9s befejez\u0151d\u00f6tt: {0}." },
			{
					"REPORT_PROCESSED_ITEM_1",
					"EJPFD0087I: A(z) {0} objektum feldolgoz\u00e1sa siker\u00fclt." },
			{
					"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
					"EJPFD0088E: Az aszinkron oldalelrendez\u00e9s friss\u00edt\u00e9si feladat inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
					"EJPFD0089E: Az aszinkron iwidget meghat\u00e1roz\u00e1s friss\u00edt\u00e9si feladat inicializ\u00e1l\u00e1sa meghi\u00fasult." },
			{
					"REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
					"EJPFD0090I: Feldolgozott elemek sz\u00e1ma: {0}." },
			{
					"REGISTERED_IWIDGET_URLS_1",
					"EJPFD0091I: A k\u00f6vetkez\u0151 IWidget URL c\u00edmek regisztr\u00e1l\u00e1sa megt\u00f6rt\u00e9nt: {0}." },
			{
					"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
					"EJPFD0092W: Egy aszinkron oldalelrendez\u00e9s friss\u00edt\u00e9si m\u0171velet v\u00e9grehajt\u00e1sa a(z) {0} oldalhoz a k\u00f6vetkez\u0151 okb\u00f3l meghi\u00fasult: {1}." },
			{
					"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
					"EJPFD0093W: Egy aszinkron iwidget meghat\u00e1roz\u00e1s friss\u00edt\u00e9si m\u0171velet v\u00e9grehajt\u00e1sa a(z) {0} IWidget-hez a k\u00f6vetkez\u0151 okb\u00f3l meghi\u00fasult: {1}." },
			{
					"MISSING_MANDATORY_TASK_PARAMETER_1",
					"EJPFD0094W: A(z) {0} k\u00f6telez\u0151 feladath\u00edv\u00e1si param\u00e9ter hi\u00e1nyzik." },
			{
					"INVALID_TASK_PARAMETER_2",
					"EJPFD0095W: A(z) {0} nem \u00e9rv\u00e9nyes \u00e9rt\u00e9k a(z) {1} param\u00e9ternek." },
			{
					"INVALID_OBJECTID_SUPPIED_1",
					"EJPFD0047E: Az objektumhoz nincs \u00e9rv\u00e9nyes objektumazonos\u00edt\u00f3 megadva [{0}]." },
			{
					"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
					"EJPFD0048E: Az \u00e1tmeneti objektum azonos\u00edt\u00f3k nem fejthet\u0151k sorba glob\u00e1lis hat\u00f3k\u00f6rh\u00f6z." } };
}
