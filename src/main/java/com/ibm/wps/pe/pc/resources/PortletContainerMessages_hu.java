/*
 * Supplies the Hungarian text of the portlet container's log and error messages as a Java resource
 * bundle. When code asks ResourceBundle.getBundle for this base name with a Hungarian locale, the
 * standard lookup finds this class by its _hu suffix and creates it through the public no-argument
 * constructor. On the first key lookup, the ListResourceBundle superclass calls getContents and
 * builds its own key table from the rows of the static array. Every row pairs a constant key with
 * a message pattern whose {n} placeholders follow java.text.MessageFormat syntax. The class keeps
 * no instance state, so every instance hands out the same static data.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Adds only the data; key lookup comes from ListResourceBundle through handleGetObject and
 * getKeys. A lookup such as getString("PPR_DISABLED_0") returns the pattern stored in that row
 * unchanged, with its EJPPG message identifier at the front. A key missing here is looked for in
 * any parent bundle that getBundle has chained to this one. If no bundle in the chain has it,
 * getString throws MissingResourceException rather than returning null. Callers therefore depend
 * on the key spellings staying exactly as written, including the trailing digit.
 */
public class PortletContainerMessages_hu extends ListResourceBundle
{
   private static final Object[][] resources = 
   {
		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: A befejezett sz\u00E1l nem volt bejegyezve. Nem lehet v\u00E1rakozni a fut\u00F3 sz\u00E1lak le\u00E1ll\u00E1s\u00E1ra."},
		{"CANCEL_PIPE_READ_1","EJPPG1113E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s ablak kimeneti adatcsatorn\u00E1ja t\u00F6rl\u00E9sre ker\u00FClt egy port\u00E1l kisalkalmaz\u00E1s kimenet\u00E9nek olvas\u00E1sa k\u00F6zben, amely p\u00E1rhuzamos sz\u00E1lban ker\u00FClt feldolgoz\u00E1sra."},
		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s ablak kimenete, amely p\u00E1rhuzamos sz\u00E1lban ker\u00FCl feldolgoz\u00E1sra, nem adhat\u00F3 meg a port\u00E1loldalon, val\u00F3sz\u00EDn\u0171leg az\u00E9rt, mert id\u0151t\u00FAll\u00E9p\u00E9s t\u00F6rt\u00E9nt, miel\u0151tt a port\u00E1l kisalkalmaz\u00E1s el\u0151\u00E1ll\u00EDtotta a kimenetet."},
		{"CANNOT_CLONE_PPR_REQUEST_0","EJPPG1132W: A k\u00E9r\u00E9s kl\u00F3noz\u00E1sa nem siker\u00FClt. A k\u00E9r\u00E9shez le lesz tiltva a p\u00E1rhuzamos feldolgoz\u00E1s."},
		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Hiba a(z) {0} port\u00E1l kisalkalmaz\u00E1s sz\u0171r\u0151 inicializ\u00E1l\u00E1sakor."},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: A sz\u0171r\u0151 \u00E9s az oszt\u00E1ly nev\u00E9t meg kell adni a port\u00E1l kisalkalmaz\u00E1s sz\u0171r\u0151 konfigur\u00E1ci\u00F3s f\u00E1jlj\u00E1ban."},
		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s sz\u0171r\u0151 nincs meghat\u00E1rozva."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Mindegyik sz\u0171r\u0151param\u00E9ternek a sz\u0171r\u0151n\u00E9vvel kell kezd\u0151dnie, amit ''{0}'' k\u00F6vet."},
		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: A port\u00E1l kisalkalmaz\u00E1s sz\u0171r\u0151 konfigur\u00E1ci\u00F3s f\u00E1jlj\u00E1ban meghat\u00E1rozott {0} met\u00F3dus nem t\u00E1mogatott, \u00E9s figyelmen k\u00EDv\u00FCl fog maradni."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: Egy sz\u0171r\u0151t nem k\u00F6vet sz\u0171r\u0151oszt\u00E1ly meghat\u00E1roz\u00E1s a port\u00E1l kisalkalmaz\u00E1s sz\u0171r\u0151 konfigur\u00E1ci\u00F3s f\u00E1jlj\u00E1ban."},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: A(z) {0} er\u0151forr\u00E1s nem tal\u00E1lhat\u00F3."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: Nem tal\u00E1lhat\u00F3 port\u00E1l kisalkalmaz\u00E1s m\u0171veleti objektum a munkamenetben."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: A(z) {0} er\u0151forr\u00E1sk\u00F6teg nem tal\u00E1lhat\u00F3 a(z) {1} port\u00E1lalkalmaz\u00E1sban."},
		{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: Nem siker\u00FClt olvasni a port\u00E1l kisalkalmaz\u00E1s adatobjektumokat a(z) {0} n\u00E9vhez."},
		{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: Nem siker\u00FClt ki\u00EDrni a port\u00E1l kisalkalmaz\u00E1s adatobjektumokat a(z) {0} n\u00E9vhez."},
		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: I/O hiba t\u00F6rt\u00E9nt egy bels\u0151 adatcsatorna lez\u00E1r\u00E1sakor egy aszinkron feldolgoz\u00E1s\u00FA port\u00E1l kisalkalmaz\u00E1sn\u00E1l."},
		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Hiba t\u00F6rt\u00E9nt a port\u00E1l kisalkalmaz\u00E1s esem\u00E9nyfeldolgoz\u00E1sa sor\u00E1n."},
		{"ERROR_DURING_LAZY_APP_START_1","EJPPG1134E: A(z) {0} alkalmaz\u00E1s nem ind\u00EDthat\u00F3 el."},
		{"ERROR_DURING_OID_SERIALIZATION_1","EJPPG1135E: A(z) {0} objektumazonos\u00EDt\u00F3 nem soros\u00EDthat\u00F3."},
		{"ERROR_DURING_PORTLET_METHOD_2","EJPPG1126E: Hiba t\u00F6rt\u00E9nt, mik\u00F6zben a(z) {0} port\u00E1l kisalkalmaz\u00E1s feldolgozta a(z) {1} met\u00F3dust."},
		{"ERROR_READING_PUBLIC_RENDER_PARAMETER_1","EJPPG1133E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s nyilv\u00E1nos feldolgoz\u00E1si param\u00E9terei nem olvashat\u00F3k."},
		{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Alkalmaz\u00E1skiszolg\u00E1l\u00F3 terhel\u00E9skezel\u0151 hiba t\u00F6rt\u00E9nt a(z) {0} munka objektum fut\u00E1sa k\u00F6zben."},
		{"ERROR_TRANSFER_RESPONSE_0","EJPPG1127E: Hiba t\u00F6rt\u00E9nt a port\u00E1l kisalkalmaz\u00E1s fejl\u00E9ceinek vagy tartalm\u00E1nak ki\u00EDr\u00E1sa k\u00F6zben."},
		{"FACTORY_CANNOT_DESTROY_1","EJPPG0159W: FactoryManager le\u00E1ll\u00EDt\u00E1si probl\u00E9ma: A(z) {0} bels\u0151 gy\u00E1r nem semmis\u00EDthet\u0151 meg."},
		{"FACTORY_NOT_FOUND_1","EJPPG0151E: FactoryManager inicializ\u00E1l\u00E1si hiba: A(z) {0} bels\u0151 gy\u00E1r nem hozhat\u00F3 l\u00E9tre."},
		{"INIT_PIPE_0","EJPPG1121E: Az adatcsatorna nem k\u00E9rhet\u0151 le a p\u00E1rhuzamos feldolgoz\u00E1shoz."},
		{"INVALID_CONFIG_2","EJPPG1130E: A(z) {0} kulcs {1} konfigur\u00E1ci\u00F3s be\u00E1ll\u00EDt\u00E1sai \u00E9rv\u00E9nytelenek."},
		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: {0} \u00E9rv\u00E9nytelen p\u00E1rhuzamos feldolgoz\u00E1si be\u00E1ll\u00EDt\u00E1s: Az \u00E9rt\u00E9knek pozit\u00EDvnak kell lennie; {1} az alap\u00E9rtelmezett \u00E9rt\u00E9k."},
		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: {0} \u00E9rv\u00E9nytelen p\u00E1rhuzamos feldolgoz\u00E1si be\u00E1ll\u00EDt\u00E1s: Az \u00E9rt\u00E9k nem lehet negat\u00EDv; {1} az alap\u00E9rtelmezett \u00E9rt\u00E9k."},
		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: A(z) {1} port\u00E1l kisalkalmaz\u00E1s a(z) {0} \u00E9rv\u00E9nytelen \u00E9rt\u00E9ket \u00E1ll\u00EDtotta be az EXPIRATION_CACHE tulajdons\u00E1gnak. Az \u00E9rt\u00E9k csak eg\u00E9sz sz\u00E1m lehet."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: \u00C9rv\u00E9nytelen sz\u0171r\u0151 ({0}) van meghat\u00E1rozva a k\u00F6vetkez\u0151h\u00F6z: {1}."},
		{"INVALID_RESPONSE_PROPERTY_VALUE_2","EJPPG1136E: \u00C9rv\u00E9nytelen {1} \u00E9rt\u00E9k lett be\u00E1ll\u00EDtva a(z) {0} tulajdons\u00E1ghoz."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s ablak p\u00E1rhuzamos feldolgoz\u00E1si sz\u00E1la v\u00E1ratlanul le\u00E1llt."},
		{"NOTFOUND_2","EJPPG1128E: {0} t\u00EDpus\u00FA {1} azonos\u00EDt\u00F3val rendelkez\u0151 objektum nem tal\u00E1lhat\u00F3."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: Hiba t\u00F6rt\u00E9nt a(z) {0} port\u00E1l kisalkalmaz\u00E1s ablak szinkron feldolgoz\u00E1sa sor\u00E1n."},
		{"POM_CANNOT_UPDATE_VALIDATION_1","EJPPG0021W: A(z) {0} port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny \u00E9rv\u00E9nyes\u00EDt\u00E9si adatai nem friss\u00EDthet\u0151k."},
		{"POM_ERROR_LOADING_PARENT_ENTITY_1","EJPPG0020E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s megosztott be\u00E1ll\u00EDt\u00E1sai nem t\u00F6lthet\u0151k be."},
		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Hiba a(z) {0} port\u00E1l kisalkalmaz\u00E1s be\u00E1ll\u00EDt\u00E1s-\u00E9rv\u00E9nyes\u00EDt\u0151j\u00E9nek bet\u00F6lt\u00E9se k\u00F6zben."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: M\u00E1r t\u00F6r\u00F6lt port\u00E1l kisalkalmaz\u00E1s el\u00E9r\u00E9se."},
		{"POM_EXCEPTION_ON_START_NOTFICATION_1","EJPPG0022W: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} alkalmaz\u00E1s ind\u00EDt\u00E1si \u00E9rtes\u00EDt\u00E9s\u00E9nek feldolgoz\u00E1sa sor\u00E1n."},
		{"POM_EXCEPTION_ON_STOP_NOTFICATION_1","EJPPG0023W: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} alkalmaz\u00E1s le\u00E1ll\u00EDt\u00E1si \u00E9rtes\u00EDt\u00E9s\u00E9nek feldolgoz\u00E1sa sor\u00E1n."},
		{"POM_EXCEPTION_READING_CACHE_DATA_1","EJPPG0029W: Kiv\u00E9tel t\u00F6rt\u00E9nt a gyors\u00EDt\u00F3t\u00E1r hat\u00F3k\u00F6r\u00E9nek olvas\u00E1sakor a(z) {0} port\u00E1l kisalkalmaz\u00E1sb\u00F3l."},
		{"POM_UNDEFINED_PARAM_REFERENCE_2","EJPPG0028W: Az {1} port\u00E1l kisalkalmaz\u00E1s MBean komponens \u00E1ltal hivatkozott {0} nyilv\u00E1nos param\u00E9ter nincs meghat\u00E1rozva a tartalmaz\u00F3 port\u00E1lalkalmaz\u00E1sban."},
		{"POM_WAS_APP_NOT_REGISTERED_IN_WP_1","EJPPG0024I: A(z) {0} kontextusgy\u00F6k\u00E9rrel rendelkez\u0151 webalkalmaz\u00E1s telep\u00EDtve van az alkalmaz\u00E1skiszolg\u00E1l\u00F3n, de nincs bejegyezve a port\u00E1lon."},
		{"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2","EJPPG0025I: A(z) {1} kontextusgy\u00F6k\u00E9rrel rendelkez\u0151 {0} port\u00E1l kisalkalmaz\u00E1s telep\u00EDtve van az alkalmaz\u00E1skiszolg\u00E1l\u00F3n, de nincs bejegyezve a port\u00E1lon."},
		{"POM_WEBAPP_UNAVAILABLE_1","EJPPG0017E: A webalkalmaz\u00E1s a(z) {0} kontextusgy\u00F6k\u00E9rhez nem \u00E9rhet\u0151 el."},
		{"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2","EJPPG0027W: A(z) {1} kontextusgy\u00F6k\u00E9rrel rendelkez\u0151 {0} port\u00E1l kisalkalmaz\u00E1s be van jegyezve a port\u00E1lon, de nem el\u00E9rhet\u0151 az alkalmaz\u00E1skiszolg\u00E1l\u00F3n."},
		{"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1","EJPPG1129E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s t\u00E1rol\u00F3 szolg\u00E1ltat\u00E1s nem regisztr\u00E1lhat\u00F3 JNDI-ben."},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s {1} megval\u00F3s\u00EDt\u00E1si oszt\u00E1lya nem val\u00F3s\u00EDthat meg t\u00F6bb szolg\u00E1ltat\u00F3 fel\u00FCletet."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: A(z) {0} PortletServiceFactory nem p\u00E9ld\u00E1nyos\u00EDthat\u00F3 a(z) {1} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1shoz."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s {1} megval\u00F3s\u00EDt\u00E1si oszt\u00E1lya nem tal\u00E1lhat\u00F3."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: A JNDI k\u00F6nyvt\u00E1r nem \u00E9rhet\u0151 el."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s nem regisztr\u00E1lhat\u00F3 JNDI-ben."},
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s regisztr\u00E1l\u00E1s\u00E1t nem lehet megsz\u00FCntetni JNDI-ben."},
		{"PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Hiba t\u00F6rt\u00E9nt a(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s inicializ\u00E1l\u00E1sakor."},
		{"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Nem siker\u00FClt p\u00E9ld\u00E1nyos\u00EDtani a(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1st."},
		{"PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: A k\u00E9rt {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s nincs regisztr\u00E1lva."},
		{"PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s {1} megval\u00F3s\u00EDt\u00E1si oszt\u00E1ly\u00E1nak meg kell val\u00F3s\u00EDtania egy szolg\u00E1ltat\u00F3 fel\u00FCletet."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: A port\u00E1l kisalkalmaz\u00E1st\u00F3l a(z) {0} fel\u00FCletet k\u00E9rt\u00E9k rossz oszt\u00E1lybet\u00F6lt\u0151vel ({1}). A port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1si fel\u00FCleteit \u00E9s megval\u00F3s\u00EDt\u00E1sait nem szabad a port\u00E1l kisalkalmaz\u00E1ssal egy csomagba tenni."},
		{"PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s szolg\u00E1ltat\u00E1s nem a k\u00EDv\u00E1nt t\u00EDpus\u00FA; a k\u00F6vetkez\u0151t kell megval\u00F3s\u00EDtania: {1}."},
		{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: A port\u00E1l kisalkalmaz\u00E1s HTTP hib\u00E1t jelzett: {0} {1}"},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: A(z) {1} er\u0151forr\u00E1skulcsban megadott {0} sz\u0171r\u0151 nem p\u00E9ld\u00E1nyos\u00EDthat\u00F3."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: A(z) {1} er\u0151forr\u00E1skulcsban megadott {0} sz\u0171r\u0151nek a(z) {2} aloszt\u00E1ly\u00E1nak kell lennie."},
		{"PPR_DISABLED_0","EJPPG1043W: A p\u00E1rhuzamos port\u00E1l kisalkalmaz\u00E1s feldolgoz\u00E1si szolg\u00E1ltat\u00E1s ki lett kapcsolva."},
		{"SESSION_ATTR_NOT_SERIALIZABLE_2","EJPPG1123W: Egy port\u00E1l kisalkalmaz\u00E1s programoz\u00E1si hib\u00E1t tartalmaz: A(z) {0} nev\u0171 \u00E9s {1} t\u00EDpus\u00FA munkamenet attrib\u00FAtum nem soros\u00EDthat\u00F3."},
		{"SESSION_ATTR_SERIALIZATION_FAILED_2","EJPPG1124W: Egy port\u00E1l kisalkalmaz\u00E1s programoz\u00E1si hib\u00E1t tartalmaz: A(z) {0} nev\u0171 \u00E9s {1} t\u00EDpus\u00FA munkamenet attrib\u00FAtum soros\u00EDthat\u00F3k\u00E9nt van deklar\u00E1lva, de nem soros\u00EDthat\u00F3."},
		{"SESSION_INVALIDATION_FAILED_1","EJPPG1125W: A(z) {0} kontextus gy\u00F6k\u00E9rrel rendelkez\u0151 port\u00E1l kisalkalmaz\u00E1s webmodulj\u00E1nak munkamenet\u00E9t nem siker\u00FClt kitakar\u00EDtani a port\u00E1l munkamenet \u00E9rv\u00E9nytelen\u00EDt\u00E9se sor\u00E1n."},
		{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: Ideiglenes port\u00E1l kisalkalmaz\u00E1s munkamenet j\u00F6tt l\u00E9tre a(z) {0} port\u00E1l kisalkalmaz\u00E1shoz, mert a v\u00E1lasz m\u00E1r v\u00E9gleges\u00EDtve lett. A szekci\u00F3tartalom a k\u00E9r\u00E9s befejez\u00E9se ut\u00E1n elveszik."},
		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Id\u0151t\u00FAll\u00E9p\u00E9s t\u00F6rt\u00E9nt a fut\u00F3 sz\u00E1lak le\u00E1ll\u00E1s\u00E1ra v\u00E1rakoz\u00E1s k\u00F6zben. Fontolja meg a(z) {0} be\u00E1ll\u00EDt\u00E1sainak m\u00F3dos\u00EDt\u00E1s\u00E1t."},
		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Id\u0151t\u00FAll\u00E9p\u00E9s t\u00F6rt\u00E9nt a(z) {0} port\u00E1l kisalkalmaz\u00E1s ablak kimenet\u00E9nek olvas\u00E1sa k\u00F6zben, amely p\u00E1rhuzamos sz\u00E1lban ker\u00FClt feldolgoz\u00E1sra. A port\u00E1l kisalkalmaz\u00E1s kimenet nem jelenik meg."},
		{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: A rendszer nem tudja a(z) {0} port\u00E1l kisalkalmaz\u00E1st {1} m\u00F3dba rakni."},
		{"UNABLE_FIND_REQUEST_DISPATCHER_1","EJPPG1038E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s nem \u00E9rhet\u0151 el az alkalmaz\u00E1skiszolg\u00E1l\u00F3n."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s statikus c\u00EDme nem mell\u00E9kelhet\u0151 ({1})"},
		{"UNABLE_SET_COOKIE_1","EJPPG1047W: A port\u00E1l kisalkalmaz\u00E1s nem tudja be\u00E1ll\u00EDtani a(z) {0} cookie-t: A v\u00E1lasz m\u00E1r v\u00E9gleges\u00EDtve van."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: A v\u00E1lasz t\u00FAl kor\u00E1n lett v\u00E9gleges\u00EDtve. A port\u00E1l kisalkalmaz\u00E1sok nem tudnak fejr\u00E9szeket \u00E9s cookie-kat be\u00E1ll\u00EDtani."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: A rendszer nem tudja t\u00E1rolni a(z) {0} alkalmaz\u00E1s port\u00E1lalkalmaz\u00E1s be\u00E1ll\u00EDt\u00E1sait"},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s egyed port\u00E1l kisalkalmaz\u00E1s p\u00E9ld\u00E1ny adatai nem t\u00E1rolhat\u00F3k."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: A(z) {0} port\u00E1l kisalkalmaz\u00E1s port\u00E1l kisalkalmaz\u00E1s be\u00E1ll\u00EDt\u00E1sai nem t\u00E1rolhat\u00F3k."},
		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Nem tal\u00E1lhat\u00F3 {0} nev\u0171 terhel\u00E9skezel\u0151."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: A port\u00E1l kisalkalmaz\u00E1s esem\u00E9nyfeldolgoz\u00E1sa v\u00E9gtelen esem\u00E9nyciklus miatt megszakadt."},
		{"WASPC_ERROR_CALLING_PORTLET_1","EJPPG1131E: A WebSphere Application Server hib\u00E1ba \u00FCtk\u00F6z\u00F6tt a(z) {0} port\u00E1l kisalkalmaz\u00E1s feldolgoz\u00E1sa sor\u00E1n."},
		};

	/**
	 * ResourceBundle.getBundle's default loading creates bundle classes by reflection through a
	 * public no-argument constructor, so this constructor must stay public and take no parameters.
	 * It has nothing to set up, because all the data lives in the static array that getContents
	 * returns.
	 */
	public PortletContainerMessages_hu()
	{
	}

	/**
	 * Returns the resources in this resource bundle.
	 * @return java.lang.Object[][] the contents of this resource bundle.
	 */
	public Object[][] getContents()
	{
		// Hands back the same static array on every call, with no copy made here.
		// ListResourceBundle reads it when it builds its lookup table on the first key request and
		// answers later lookups from that table. For example, the row whose key is NOTFOUND_2
		// yields a pattern with {0} and {1}. Formatting it with the arguments Portlet and 42 puts
		// Portlet in place of {0} and 42 in place of {1}, while the rest of the text and its
		// EJPPG1128E prefix stay as stored.
		return resources;
	}

}
