/*
 * Supplies the Hungarian texts of the portlet container's log and error messages as a
 * ListResourceBundle, which the standard ResourceBundle lookup picks for a Hungarian locale
 * through the _hu suffix of the class name. The only state is the static two-column table of key
 * and text pairs, which getContents hands to the ListResourceBundle base class; the base class
 * turns it into its lookup table, from which getString serves a text by key. Each text starts with
 * a message identifier and may carry {n} placeholders for the caller to fill in when formatting.
 * The number that ends a key matches the number of placeholders its text uses. For example,
 * ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0 has none, CANCEL_PIPE_READ_1 has {0}, and
 * PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3 has {0}, {1} and {2}. The order
 * of the two arguments, not the order in which the placeholders appear, decides what ends up
 * where: INVALID_EXPIRY_VALUE_2 names {1} before {0}.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The Portlet Container Messages for the language hu.
 * <p>
 * This class contains the hu messages for the Portlet Container.
 */
public class PortletContainerMessages_hu extends ListResourceBundle {
	
	/**
	 * Constructor
	 */
	public PortletContainerMessages_hu() {
	}

	/**
	 * This method is used by the resource bundle lookup code to 
	 * find the localized messages.
	 * 
	 * @return
	 * 		The localized contents
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself rather than a copy, so every instance of this
		// bundle sees the same rows, and a change made through the returned array would reach them
		// all. ListResourceBundle reads each row as a key at index 0 and a text at index 1 when it
		// builds its lookup. A null key or a null text in a row therefore makes that lookup fail
		// with a NullPointerException. The rows are sorted by key, but the lookup does not depend
		// on that order.
		return resources;
	}

	
	/**
	 * The resource strings
	 */	
	static final private Object[][] resources = {
		{ "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: A beginPage met\u00f3dust nem tudja v\u00e9grehajtani egyik port\u00e1l kisalkalmaz\u00e1s sem." },
		{ "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: A k\u00e9sz sz\u00e1l nem volt regisztr\u00e1lva. Nem lehet v\u00e1rakozni a fut\u00f3 sz\u00e1lak le\u00e1ll\u00e1s\u00e1ra." },
		{ "CANCEL_PIPE_READ_1", "EJPPG1113E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak kimeneti cs\u0151vezet\u00e9ke t\u00f6rl\u00e9sre ker\u00fclt a kimenet olvas\u00e1sa k\u00f6zben, amely p\u00e1rhuzamos sz\u00e1lban ker\u00fclt feldolgoz\u00e1sra." },
		{ "CANCEL_PIPE_WRITE_1", "EJPPG1111E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak kimenete, amely p\u00e1rhuzamos sz\u00e1lban ker\u00fcl feldolgoz\u00e1sra, nem adhat\u00f3 meg a port\u00e1loldalon, val\u00f3sz\u00edn\u0171leg az\u00e9rt, mert id\u0151t\u00fall\u00e9p\u00e9s t\u00f6rt\u00e9nt, miel\u0151tt a port\u00e1l kisalkalmaz\u00e1s el\u0151\u00e1ll\u00edtott a kimenetet." },
		{ "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Hiba t\u00f6rt\u00e9nt a(z) {0} sz\u0171r\u0151 inicializ\u00e1l\u00e1sa sor\u00e1n" },
		{ "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: A sz\u0171r\u0151 \u00e9s az oszt\u00e1ly nev\u00e9t meg kell adni a tulajdons\u00e1gok f\u00e1jlban." },
		{ "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: A sz\u0171r\u0151 nem tal\u00e1lhat\u00f3: {0}" },
		{ "CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: A param\u00e9tern\u00e9v kulcsa a tulajdons\u00e1gf\u00e1jlban a sz\u0171r\u0151n\u00e9vvel kell, hogy kezd\u0151dj\u00f6n, amit {0} k\u00f6vet." },
		{ "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: A tulajdons\u00e1gok f\u00e1jlban megadott {0} met\u00f3dust nem t\u00e1mogatja a rendszer." },
		{ "CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: A tulajdons\u00e1gok f\u00e1jlban a sz\u0171r\u0151 neve ut\u00e1n meg kell adni az oszt\u00e1ly nev\u00e9t." },
		{ "COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Hiba t\u00f6rt\u00e9nt a(z) {0} port\u00e1l kisalkalmaz\u00e1s elk\u00fcld\u00e9se k\u00f6zben" },
		{ "COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: Az AdminServlet nem tal\u00e1lhat\u00f3 a(z) {0} webmodulon bel\u00fcli haszn\u00e1latra." },
		{ "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: A(z) {0} er\u0151forr\u00e1s nem tal\u00e1lhat\u00f3." },
		{ "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Nem tal\u00e1lhat\u00f3 PortletAction a munkamenetben" },
		{ "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: A(z) {0} er\u0151forr\u00e1sk\u00f6teg nem tal\u00e1lhat\u00f3 a(z) {1} port\u00e1lalkalmaz\u00e1sban." },
		{ "COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: A(z) {0} webmodulhoz tartoz\u00f3 kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s k\u00f6rnyezet nem k\u00e9rhet\u0151 le." },
		{ "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: A(z) {0} n\u00e9vhez tartoz\u00f3 PortletData bejegyz\u00e9s nem olvashat\u00f3." },
		{ "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Nem \u00edrhat\u00f3 PortletData bejegyz\u00e9s a(z) {0} n\u00e9vhez." },
		{ "ERROR_CLOSE_WRITER_0", "EJPPG1108E: Hiba t\u00f6rt\u00e9nt a bels\u0151 cs\u0151vezet\u00e9k \u00edr\u00f3 bez\u00e1r\u00e1sa k\u00f6zben." },
		{ "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Hiba t\u00f6rt\u00e9nt a port\u00e1l kisalkalmaz\u00e1s esem\u00e9nyfeldolgoz\u00e1sa sor\u00e1n." },
		{ "ERROR_IN_ACTION_0", "EJPPG1046E: Hiba t\u00f6rt\u00e9nt a port\u00e1l kisalkalmaz\u00e1s m\u0171velet feldolgoz\u00e1sakor." },
		{ "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Alkalmaz\u00e1skiszolg\u00e1l\u00f3 terhel\u00e9skezel\u0151 hiba t\u00f6rt\u00e9nt a(z) {0} munka objektum fut\u00e1sa k\u00f6zben." },
		{ "FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: A gy\u00e1rak inicializ\u00e1l\u00e1sa ({0}) siker\u00fclt." },
		{ "FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: A gy\u00e1r nem semmis\u00edthet\u0151 meg." },
		{ "FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} k\u00e9sz." },
		{ "FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: {0} inicializ\u00e1l\u00e1s..." },
		{ "FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: gy\u00e1rak bet\u00f6lt\u00e9se..." },
		{ "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: A(z) {0} nev\u0171 gy\u00e1r nem tal\u00e1lhat\u00f3." },
		{ "FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E:  FactoryManager: {0} nev\u0171 gy\u00e1r megval\u00f3s\u00edt\u00e1s nem tal\u00e1lhat\u00f3." },
		{ "FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: A(z) {0} gy\u00e1r megval\u00f3s\u00edt\u00e1s nem p\u00e9ld\u00e1nyos\u00edthat\u00f3." },
		{ "FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: A(z) {0} gy\u00e1r megval\u00f3s\u00edt\u00e1s nem a sz\u00fcks\u00e9ges t\u00edpus\u00fa gy\u00e1r." },
		{ "FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: Azonos\u00edtatlan hiba t\u00f6rt\u00e9nt" },
		{ "INIT_PIPE_0", "EJPPG1121E: A cs\u0151vezet\u00e9k nem k\u00e9rhet\u0151 le a p\u00e1rhuzamos feldolgoz\u00e1shoz." },
		{ "INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: {0} \u00e9rv\u00e9nytelen p\u00e1rhuzamos feldolgoz\u00e1si be\u00e1ll\u00edt\u00e1s: Az \u00e9rt\u00e9knek pozit\u00edvnak kell lennie; {1} az alap\u00e9rtelmezett \u00e9rt\u00e9k." },
		{ "INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: {0} \u00e9rv\u00e9nytelen p\u00e1rhuzamos feldolgoz\u00e1si be\u00e1ll\u00edt\u00e1s: Az \u00e9rt\u00e9k nem lehet negat\u00edv; {1} az alap\u00e9rtelmezett \u00e9rt\u00e9k." },
		{ "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: A(z) {1} port\u00e1l kisalkalmaz\u00e1s a(z) {0} \u00e9rv\u00e9nytelen \u00e9rt\u00e9ket \u00e1ll\u00edtotta be az EXPIRATION_CACHE tulajdons\u00e1gnak. Az \u00e9rt\u00e9k csak eg\u00e9sz sz\u00e1m lehet." },
		{ "INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: \u00c9rv\u00e9nytelen {0} sz\u0171r\u0151 van megadva a(z) {1} elemhez." },
		{ "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak p\u00e1rhuzamos feldolgoz\u00e1si sz\u00e1la v\u00e1ratlanul le\u00e1llt." },
		{ "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Hiba t\u00f6rt\u00e9nt, mik\u00f6zben a(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak egy p\u00e1rhuzamos sz\u00e1lban ker\u00fclt el\u0151\u00e1ll\u00edt\u00e1sra." },
		{ "POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: A(z) {0} kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1shoz tartoz\u00f3 ServletContext nem tal\u00e1lhat\u00f3." },
		{ "POM_ERROR_GET_APP_FROM_CACHE_1", "EJPPG0006E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 port\u00e1lalkalmaz\u00e1s gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1", "EJPPG0009E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 alkalmaz\u00e1s port\u00e1l kisalkalmaz\u00e1sainak gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 port\u00e1l kisalkalmaz\u00e1s gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1", "EJPPG0010E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1sok gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 webmodul gyors\u00edt\u00f3t\u00e1rb\u00f3l lek\u00e9r\u00e9se sor\u00e1n." },
		{ "POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: Hiba a(z) {0} webmodul inicializ\u00e1l\u00e1sa k\u00f6zben." },
		{ "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Hiba a(z) {0} port\u00e1l kisalkalmaz\u00e1s be\u00e1ll\u00edt\u00e1s-\u00e9rv\u00e9nyes\u00edt\u0151j\u00e9nek bet\u00f6lt\u00e9se k\u00f6zben." },
		{ "POM_ERROR_NOT_YET_SUPPORTED_1", "EJPPG0015E: A(z) {0} met\u00f3dus m\u00e9g nem t\u00e1mogatott a jsr168-compliant port\u00e1l kisalkalmaz\u00e1sokhoz." },
		{ "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: M\u00e1r t\u00f6r\u00f6lt port\u00e1l kisalkalmaz\u00e1s el\u00e9r\u00e9se." },
		{ "POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 port\u00e1lalkalmaz\u00e1s t\u00e1rol\u00e1sa k\u00f6zben." },
		{ "POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 port\u00e1l kisalkalmaz\u00e1s t\u00e1rol\u00e1sa k\u00f6zben." },
		{ "POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Hiba t\u00f6rt\u00e9nt a(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 port\u00e1l kisalkalmaz\u00e1s entit\u00e1s t\u00e1rol\u00e1sa k\u00f6zben." },
		{ "POM_SAME_CONTEXT_AS_WPS_1", "EJPPG0003E: A(z) {0} ServletContext keres\u00e9se a port\u00e1lk\u00f6rnyezetet adta vissza. M\u00e1sik kell, hogy legyen." },
		{ "POM_WEBAPP_NOT_FOUND_1", "EJPPG0002E: A(z) {0} kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1shoz tartoz\u00f3 kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1s nem tal\u00e1lhat\u00f3." },
		{ "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s {1} megval\u00f3s\u00edt\u00e1si oszt\u00e1lya nem val\u00f3s\u00edthat meg t\u00f6bb szolg\u00e1ltat\u00f3 fel\u00fcletet." },
		{ "PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: A(z) {0} PortletServiceFactory nem p\u00e9ld\u00e1nyos\u00edthat\u00f3 a(z) {1} port\u00e1l kisalkalmaz\u00e1shoz." },
		{ "PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s {1} megval\u00f3s\u00edt\u00e1si oszt\u00e1lya nem tal\u00e1lhat\u00f3." },
		{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: A JNDI k\u00f6nyvt\u00e1r nem \u00e9rhet\u0151 el." },
		{ "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s nem regisztr\u00e1lhat\u00f3 JNDI-ben." },
		{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s regisztr\u00e1l\u00e1s\u00e1t nem lehet megsz\u00fcntetni JNDI-ben." },
		{ "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Hiba t\u00f6rt\u00e9nt a(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s inicializ\u00e1l\u00e1sakor." },
		{ "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Nem siker\u00fclt p\u00e9ld\u00e1nyos\u00edtani a(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1st." },
		{ "PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: A k\u00e9rt {0} szolg\u00e1ltat\u00e1s nincs regisztr\u00e1lva." },
		{ "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s {1} megval\u00f3s\u00edt\u00e1si oszt\u00e1ly\u00e1nak meg kell val\u00f3s\u00edtania egy szolg\u00e1ltat\u00f3 fel\u00fcletet." },
		{ "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: A port\u00e1l kisalkalmaz\u00e1st\u00f3l a(z) {0} fel\u00fcletet k\u00e9rt\u00e9k rossz oszt\u00e1lybet\u00f6lt\u0151vel ({1}). A port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1si fel\u00fcleteit \u00e9s megval\u00f3s\u00edt\u00e1sait nem szabad a port\u00e1l kisalkalmaz\u00e1ssal egy csomagba tenni." },
		{ "PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s szolg\u00e1ltat\u00e1s nem a k\u00edv\u00e1nt t\u00edpus\u00fa; a k\u00f6vetkez\u0151t kell megval\u00f3s\u00edtania: {1}." },
		{ "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s meghi\u00fasult a beginPage met\u00f3dusban." },
		{ "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s fut\u00e1sa meghi\u00fasult az endPage met\u00f3dusban." },
		{ "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s ({1}) fut\u00e1sa meghi\u00fasult a getMenuEntries met\u00f3dusban." },
		{ "PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s fut\u00e1sa meghi\u00fasult a c\u00edm mell\u00e9kel\u00e9se k\u00f6zben." },
		{ "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s nem tud bejelentkezni." },
		{ "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s nem l\u00e9ptethet\u0151 ki." },
		{ "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: A(z) {0} fut\u00e1sa meghi\u00fasult a be\u00e1ll\u00edt\u00e1sok jellemz\u0151 esem\u00e9ny feldolgoz\u00e1sa k\u00f6zben." },
		{ "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Hiba t\u00f6rt\u00e9nt a port\u00e1l kisalkalmaz\u00e1sban: {0} {1}" },
		{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: A(z) {1} er\u0151forr\u00e1skulcsban megadott {0} sz\u0171r\u0151 nem p\u00e9ld\u00e1nyos\u00edthat\u00f3." },
		{ "PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: A(z) {1} er\u0151forr\u00e1skulcsban megadott {0} sz\u0171r\u0151nek a(z) {2} aloszt\u00e1ly\u00e1nak kell lennie." },
		{ "PPR_DISABLED_0", "EJPPG1043W: A p\u00e1rhuzamos el\u0151\u00e1ll\u00edt\u00e1s elj\u00e1r\u00e1s ki lett kapcsolva, mert hiba t\u00f6rt\u00e9nt az inicializ\u00e1l\u00e1s k\u00f6zben." },
		{ "TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Ideiglenes port\u00e1l kisalkalmaz\u00e1s munkamenet j\u00f6tt l\u00e9tre a(z) {0} port\u00e1l kisalkalmaz\u00e1shoz, mert a v\u00e1lasz m\u00e1r v\u00e9gleges\u00edtve lett. A szekci\u00fctartalom a k\u00e9r\u00e9s befejez\u00e9se ut\u00e1n elveszik." },
		{ "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Id\u0151t\u00fall\u00e9p\u00e9s t\u00f6rt\u00e9nt a fut\u00f3 sz\u00e1lak le\u00e1ll\u00e1s\u00e1ra v\u00e1rakoz\u00e1s k\u00f6zben. Fontolja meg a(z) {0} be\u00e1ll\u00edt\u00e1sainak m\u00f3dos\u00edt\u00e1s\u00e1t." },
		{ "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: Id\u0151t\u00fall\u00e9p\u00e9s t\u00f6rt\u00e9nt a(z) {0} port\u00e1l kisalkalmaz\u00e1s ablak kimenet\u00e9nek olvas\u00e1sa k\u00f6zben, amely p\u00e1rhuzamos sz\u00e1lban ker\u00fclt feldolgoz\u00e1sra. A port\u00e1l kisalkalmaz\u00e1s kimenet nem jelenik meg." },
		{ "UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: A rendszer nem tudja a(z) {0} port\u00e1l kisalkalmaz\u00e1st {1} m\u00f3dba rakni." },
		{ "UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: A RequestDispatcher nem tal\u00e1lhat\u00f3." },
		{ "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s statikus c\u00edme nem mell\u00e9kelhet\u0151 ({1})" },
		{ "UNABLE_SET_COOKIE_1", "EJPPG1047W: A(z) {0} cookie-t nem lehet be\u00e1ll\u00edtani: A v\u00e1lasz m\u00e1r v\u00e9gleges\u00edtve van." },
		{ "UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: A v\u00e1lasz m\u00e1r kor\u00e1bban v\u00e9gleges\u00edtve lett. A port\u00e1l kisalkalmaz\u00e1sok nem tudnak fejr\u00e9szeket \u00e9s cookie-kat be\u00e1ll\u00edtani." },
		{ "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: A rendszer nem tudja t\u00e1rolni a(z) {0} alkalmaz\u00e1s port\u00e1lalkalmaz\u00e1s be\u00e1ll\u00edt\u00e1sait" },
		{ "UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s entit\u00e1s port\u00e1l kisalkalmaz\u00e1s p\u00e9ld\u00e1ny adatai nem t\u00e1rolhat\u00f3k." },
		{ "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: A(z) {0} port\u00e1l kisalkalmaz\u00e1s port\u00e1l kisalkalmaz\u00e1s be\u00e1ll\u00edt\u00e1sai nem t\u00e1rolhat\u00f3k." },
		{ "UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: A(z) {0} ({1}) port\u00e1l kisalkalmaz\u00e1s nem val\u00f3s\u00edtja meg a(z) {2} sz\u00e1m\u00e1ra sz\u00fcks\u00e9ges figyel\u0151t" },
		{ "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Az esem\u00e9ny nem tal\u00e1lhat\u00f3" },
		{ "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Nem tal\u00e1lhat\u00f3 {0} nev\u0171 terhel\u00e9skezel\u0151." },
		{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: A port\u00e1l kisalkalmaz\u00e1s esem\u00e9nyfeldolgoz\u00e1sa v\u00e9gtelen esem\u00e9nyciklus miatt megszakadt." },
		{ "UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Ismeretlen ablakesem\u00e9ny: {0}" }
	};
}
