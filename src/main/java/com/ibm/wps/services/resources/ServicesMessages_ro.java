/*
 * Supplies the Romanian texts of a services message catalog to Java's resource bundle lookup. Each
 * text is keyed by a symbolic name. The static table below holds key/text pairs, and getContents
 * hands that table to ListResourceBundle. ListResourceBundle turns the table into its own lookup
 * map the first time a key is requested. Callers get an instance through ResourceBundle.getBundle
 * for a Romanian locale, then ask for texts by key. The bundle returns each text unformatted, with
 * its {n} placeholders left for the caller to fill in.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The _ro suffix follows the bundle naming scheme, so ResourceBundle.getBundle can select this
 * class for the Romanian language under the base name
 * com.ibm.wps.services.resources.ServicesMessages. getBundle creates the instance by reflection,
 * so the class must stay public and keep a public no-argument constructor; here that is the
 * implicit default one. A key not found here is passed on to the parent bundle that getBundle
 * attached, if any. If no bundle in the chain has the key, getString throws
 * MissingResourceException rather than returning null.
 */
public class ServicesMessages_ro extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this when it first needs the table for this instance, and then
	 * keeps its own map. While loading, each row's first element is cast to String, and a null key
	 * or null value aborts loading with a NullPointerException. When two rows share a key, the
	 * later row's value replaces the earlier one in the map. Adding or renaming a row is therefore
	 * safe as long as every key is a unique non-null String and every value is non-null.
	 */
	public Object[][] getContents() {
		// The shared static array is returned as is, with no copy. Static initialization finishes
		// before any instance exists, so this never returns null. ListResourceBundle reads the
		// array only while building its map. After that, lookups go through the map and do not
		// touch the array again for that instance.
		return resources;
	}

	private static final Object[][] resources = {
		{   "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: S-a \u00eencercat citirea obiectului dup\u0103 terminarea intr\u0103rii ({0})."},
		{   "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Un obiect de tipul {0} nu poate fi construit de la {1}."},
		{   "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Dispecerizare la {0}."},
		{   "ERROR_DISPATCHER_CALL", "EJPFD0004E: Apelarea de expediere a rezultat \u00eentr-o eroare."},
		{   "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher nu se g\u0103se\u015fte pentru {0}."},
		{   "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Nu se poate g\u0103si obiectul {0} \u00een contextul JNDI {1}."},
		{   "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: A e\u015fuat ini\u0163ializarea contextului JNDI {0}."},
		{   "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parametru de context {0} ignorat."},
		{   "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService nu poate \u00eenc\u0103rca marcaje suportate."},
		{   "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: A ap\u0103rut o excep\u0163ie nea\u015fteptat\u0103."},
		{   "ERROR_LOADING_FILTER", "EJPFD0011E: Eroare de \u00eenc\u0103rcare filtru {0}."},
		{   "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Eroare de \u00eenc\u0103rcare list\u0103 de filtre. Filtrul neg\u0103sit: {0}."},
		{   "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Initializat f\u0103r\u0103 g\u0103le\u0163i. G\u0103le\u0163ile de registru propriet\u0103\u0163i nu au fost definite sau proprietatea este goal\u0103."},
		{   "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService nu poate ini\u0163ia g\u0103leata {0} cu clasa {1} Urmeaz\u0103 urm\u0103rirea stivei ....."},
		{   "INITIALIZATION_FAILED", "EJPFD0016E: Ini\u0163ializarea serviciului a e\u015fuat."},
		{   "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Nu se poate ini\u0163ializa motorul: {0}."},
		{   "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Format de proprietate nevalid: {0}."},
		{   "ERROR_NOT_SEND_EVENT", "EJPFD0019E: Nu s-a putut trimite evenimentul PORTLET_SETTINGS_EVENT."},
		{   "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Eroare la invocarea unui manipulator de evenimente sistem."},
		{   "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Eroare la invocarea unui manipulator de evenimente."},
		{   "UNABLE_TO_INIT_CACHE", "EJPFD0022W: Nu se poate ini\u0163ializa cache-ul con\u015ftient de cluster."},
		{   "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Nu se poate instan\u0163ia un manipulator de evenimente."},
		{   "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: Valoarea pentru cheia de proprietate ''{0}'' nu este un num\u0103r. Se folose\u015fte valoarea implicit\u0103 ''{1}'' \u00een schimb."},
		{   "INVALID_PARAM_WARNING_3", "EJPFD0025W: Valoarea ''{0}'' pentru cheia de proprietate ''{1}'' nu este valid\u0103. Se folose\u015fte valoarea implicit\u0103 ''{2}'' \u00een schimb."},
		{   "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Serviciul de mapare Portal virtual nu a putut extrage cache ''{0}''."},
		{   "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Serviciul de mapare Portal virtual nu a putut ob\u0163ine informa\u0163iile de mapare Portal virtual pentru ''{0}'' din baza de date."},
		{   "ERROR_GETTING_WORKAREA", "EJPFD0028E: Serviciul de mapare Portal virtual nu a putut extrage o instan\u0163\u0103 UserWorkArea folosind o c\u0103utare JNDI."},
		{   "UNABLE_TO_SET_VPID", "EJPFD0029E: Nu se poate seta ID portal virtual \u00een contextul curent."},
		{   "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Nu se poate executa UserWorkArea curent\u0103."},
		{   "EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: A ap\u0103rut o eroare \u00een nivelul AsynchBeans al Serverului de aplica\u0163ii WebSphere."},
		{   "ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: A fost aruncat\u0103 o excep\u0163ie din nivelul AsynchBeans layer al Serverului de aplica\u0163ii WebSphere."},
		{   "EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Eroare la executarea unui obiect job \u00een WorkManager."},
		{   "ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Eroare la crearea WorkManager ''{0}''. Se sare peste acest WorkManager."},
		{   "ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Eroare la crearea parti\u0163iei WorkArea cu numele ''{0}''."},
		{   "ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: WorkManager-ul implicit nu a putu fi creat. Ini\u0163ializarea serviciului a e\u015fuat."},
		{   "USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: A fost cerut WorkManager ''{0}'', dar nu a fost g\u0103sit. Se folose\u015fte \u00een schimb WorkManager."},
		{   "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Configura\u0163ie RegistryService nevalid\u0103: Nici o clas\u0103 definit\u0103 pentru g\u0103leata {0}."},
		{   "PARAM_MISSING_1", "EJPFD0039E: Parametrul de configurare {0} lipse\u015fte din fi\u015fierul de propriet\u0103\u0163i."},
		{   "FACTORY_NOT_DEFINED_1", "EJPFD0040E: Fabrica {0} nu este definit\u0103 \u00een fi\u015fierul de propriet\u0103\u0163i."},
		{   "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Ini\u0163ializarea CacheManagerService a e\u015fuat."},
		{   "NO_FACTORY_1", "EJPFD0042W: Clasa {0} nu a \u00eentors o CacheFactory valid\u0103. Intrarea este ignorat\u0103."},
		{   "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: Sistemul a \u00eentors {0} \u00een timp ce \u00eencerca instan\u0163ierea CacheFactory {1}. Intrarea de configurare a fost ignorat\u0103."},
		{   "DATA_BACKEND_EXCEPTION", "EJPFD0044W: Sistemul nu poate s\u0103 creeze un ID obiect. A survenit o eroare \u00een timp ce se conecta la DB. Sistemul \u00eentoarce implicit implementare Cache."},
		{   "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Numele obiect {0} este deja definit. Sistemul \u00eentoarce o implementare Cache implicit\u0103."},
		{   "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Sistemul nu poate crea un ID obiect pentruCachedStateServiceCache. A survenit o eroare \u00een timp ce se conecta la DB."},
		{   "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Obiectul furnizat nu este un ID de obiect valid [{0}]."},
		{   "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: ID-urile de obiecte temporare nu pot fi serializate pentru un domeniu global."},
		{   "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Directorul home al portalului nu a fost specificat, nu sunt disponibile informa\u0163ii despre corec\u0163iiinterim \u015fi despre pachete de corec\u0163ii!"},
		{   "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: A survenit o excep\u0163ie la verificarea istoricului de instalare, nu sunt disponibile informa\u0163ii despre corec\u0163iiinterim \u015fi despre pachete de corec\u0163ii!"},
		{   "PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Urm\u0103toarele pachete de corec\u0163ii au fost instalate:\n{0}"},
		{   "PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Nu au fost instalate pachete de corec\u0163ii."},
		{   "PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Urm\u0103toarele corec\u0163ii interim au fost instalate:\n{0}"},
		{   "PROD_SVC_NO_FIXES_0", "EJPFD0054I: Nu au fost instalate corec\u0163ii interim."},
		{   "FILE_CREATION_FAILED_1", "EJPFD0056W: Nu s-a putut crea fi\u015fierul {0}."},
		{   "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Nu se poate accesa traceService MBean."},
		{   "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Numele unic {0} este deja definit \u00een alt portal virtual. ID-ul acelui portal virtual este {1}."},
		{   "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Noul tip de obiect [{1}] care este suportat s\u0103 fie creat nu poate fi  \u00eenregistrat deoarece un tip diferit de obiect [{2}] exist\u0103 deja pentru acela\u015fi nume sau ordinal [{0}]."},
		{   "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: A avut loc o eroare necunoscut\u0103 la citirea map\u0103rii de nume JNDI."},
		{   "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Cache-ul distribuit {0} nu a putut fi devalidat."},
		{   "CACHE_CLEAR_FAILED_1", "EJPFD0061E: Cache-ul distribuit {0} nu a putut fi cur\u0103\u0163at."},
		{   "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Urm\u0103toarele corec\u0163ii au fost instalate:\n{0}"},
		{   "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Ini\u0163ializarea memoriei cache {0} a e\u015fuat."},
		{   "INITIALIZATION_FAILED_1", "EJPFD0064E: Ini\u0163ializarea unui serviciu (nume implementare: {0}) a e\u015fuat."},
		{   "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Programul de \u00eenregistrare \u00een istoric SiteAnalyzer {0} nu poate fi ini\u0163ializat."},
		{   "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: Apelul dispecer la \u015fablonul {0} a e\u015fuat."},
		{   "PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Au fost instalate urm\u0103toarele pachete de caracteristici:\n{0}"},
		{   "PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Nu au fost instalate pachete de caracteristici."},
		{   "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Nu se poate ob\u0163ine interfa\u0163a ContentMappingHome a serviciului."},
		{   "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Ini\u0163ializarea interfe\u0163ei ContentMappingInfoHome a e\u015fuat."},
		{   "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Cur\u0103\u0163area map\u0103rii con\u0163inutului resursei {0} a e\u015fuat."},
		{   "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: C\u0103urarea serviciului {0} a e\u015fuat."},
		{   "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Ob\u0163inerea unei map\u0103ri de con\u0163inut pentru calea {0} a e\u015fuat."},
		{   "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Rezolvarea unei potriviri de cea mai lung\u0103 cale ambigu\u0103 pentru o resurs\u0103 de con\u0163inut dat\u0103 a e\u015fuat."},
		{   "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Nu se poate extrage furnizorul pentru topologia resursei de con\u0163inut."},
		{   "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: {0} a ap\u0103rut c\u00e2nd se migrau map\u0103rile de con\u0163inut."},
		{   "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: {0} a ap\u0103rut c\u00e2nd se raporta crearea map\u0103rii de con\u0163inut \u00een timpul migr\u0103rii."},
		{   "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Obiectul cu id-ul de resurs\u0103 {0} a fost deja angajat."},
		{   "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: A \u00eenceput re\u00eemprosp\u0103tarea asincron\u0103 a dispunerii paginii pentru \u015fablonul de dispunere a paginii \"{0}\"."},
		{   "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: S-a finalizat re\u00eemprosp\u0103tarea asincron\u0103 a dispunerii paginii pentru \u015fablonul de dispunere a paginii \"{0}\"."},
		{   "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: A e\u015fuat re\u00eemprosp\u0103tarea asincron\u0103 a dispunerii paginii pentru \u015fablonul de dispunere a paginii \"{0}\"."},
		{   "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: A pornit re\u00eemprosp\u0103tarea asincron\u0103 a defini\u0163iei IWidget."},
		{   "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: S-a finalizat re\u00eemprosp\u0103tarea asincron\u0103 a defini\u0163iei IWidget."},
		{   "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: A e\u015fuat re\u00eemprosp\u0103tarea asincron\u0103 a defini\u0163iei IWidget."},
		{   "REPORT_STARTED_AT_1", "EJPFD0085I: Raportul a \u00eenceput la {0}."},
		{   "REPORT_COMPLETED_AT_1", "EJPFD0086I: Raportul s-a finalizat la {0}."},
		{   "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Obiectul {0} s-a procesat cu succes."},
		{   "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: A e\u015fuat ini\u0163ializarea taskului de re\u00eemprosp\u0103tare asincron\u0103 a dispunerii paginii."},
		{   "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: A e\u015fuat ini\u0163ializarea taskului de re\u00eemprosp\u0103tare asincron\u0103 a defini\u0163iilor iwidget."},
		{   "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Num\u0103r de elemente procesate: {0}."},
		{   "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Au fost \u00eenregistrate urm\u0103toarele URL-uri IWidget: {0}."},
		{   "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Execu\u0163ia unei opera\u0163ii de re\u00eemprosp\u0103tare asincron\u0103 a \u015fablonului de dispunere a paginii {0} a e\u015fuat din cauz\u0103 c\u0103: {1}."},
		{   "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Execu\u0163ia unei opera\u0163ii de re\u00eemprosp\u0103tare asincrone iwidget pentru IWidget-ul {0} a e\u015fuat din cauz\u0103 c\u0103: {1}."},
		{   "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Parametrul {0} care invoc\u0103 taskul obligatoriu lipse\u015fte."},
		{   "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} nu este o valoare valid\u0103 pentru parametrul {1}."}};
}
