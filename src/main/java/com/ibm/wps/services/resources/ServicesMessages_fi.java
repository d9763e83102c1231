/*
 * Supplies the Finnish text for a set of service log and error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _fi suffix when
 * the requested locale is Finnish, calls getContents, and builds a key-to-value table from the
 * returned pairs. Callers then ask for a message by its key, for example
 * getString("PARAM_MISSING_1"), and get back a pattern whose {n} slots they fill with their own
 * arguments. The class holds no state besides the one static table and does no formatting itself.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Each row of the table is a two-element array of a String key and a String value, which is the
 * layout ListResourceBundle expects. Lookup goes by key only, so the order of rows does not
 * matter: the message codes at the start of the values are not in key order
 * (ERROR_DISPATCHER_CALL_1 carries EJPFD0066E next to EJPFD0004E, and PROD_SVC_NO_WPS_HOME_0 comes
 * last with EJPFD0049W). A key that is absent here makes getString look in the parent bundles set
 * up by getBundle, and it throws MissingResourceException if none of them has it.
 */
public class ServicesMessages_fi extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy, so every call hands out the same
	 * array object. ListResourceBundle calls this when it builds its lookup table, so a key added
	 * to the array is found by its own name with no other registration. Each key must appear only
	 * once in the array, because it is stored as a map key and looked up as a single entry.
	 */
	@Override
	public Object[][] getContents()
	{
		// The table is built once, when the class is initialized, and not rebuilt per call.
		return resources;
	}
	
	static private final Object[][] resources =
	{
	{"DESERIALIZATION_END_OF_INPUT_1","EJPFD0001E: Objektia on yritetty lukea sy\u00f6tteen p\u00e4\u00e4tytty\u00e4 ({0})."},
	{"DESERIALIZATION_INVALID_FORMAT_2","EJPFD0002E: Lajin {0} objektia ei voi muodostaa objektista {1}."},
	{"ERROR_DISPATCHING_TO_TEMPLATE","EJPFD0003E: Siirto kohteeseen {0}."},
	{"ERROR_DISPATCHER_CALL","EJPFD0004E: Siirtokutsu on aiheuttanut virheen."},
	{"ERROR_DISPATCHER_CALL_1","EJPFD0066E: Mallipohjan {0} siirtokutsu ei onnistunut."},
	{"ERROR_REQUEST_DISPATCHER_NOT_FOUND","EJPFD0005E: RequestDispatcher-m\u00e4\u00e4rityst\u00e4 ei l\u00f6ytynyt kohteelle {0}."},
	{"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT","EJPFD0006E: Objektia {0} ei l\u00f6ydy JNDI-kontekstista {1}."},
	{"FAILED_INITIALIZE_JNDI_CONTEXT","EJPFD0007E: JNDI-kontekstin {0} alustus ei onnistunut."},
	{"WARNING_CONTEXT_PARAMETER","EJPFD0008W: Kontekstiparametri {0} on ohitettu."},
	{"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS","EJPFD0009E: NavigatorService-palvelu ei onnistunut lataamaan tuettuja merkint\u00e4kieli\u00e4."},
	{"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED","EJPFD0010E: On ilmennyt odottamaton poikkeus."},
	{"ERROR_LOADING_FILTER","EJPFD0011E: Suodatinta {0} ladattaessa on ilmennyt virhe."},
	{"ERROR_FILTER_NOT_FOUND","EJPFD0012E: Suodatinluetteloa ladattaessa on ilmennyt virhe. Suodatinta ei l\u00f6ydy: {0}."},
	{"WARNING_INITIALIZED_WITHOUT_BUCKETS","EJPFD0014W: Alustettu ilman eri\u00e4. Ominaisuutta registry.buckets ei ole m\u00e4\u00e4ritetty tai ominaisuus on tyhj\u00e4."},
	{"ERROR_UNABLE_TO_INITIALIZE_BUCKET","EJPFD0015E: RegistryService-palvelu ei voi alustaa er\u00e4\u00e4 {0}, jonka luokka on {1}. Pinoj\u00e4ljitys on seuraavassa...."},
	{"INITIALIZATION_FAILED","EJPFD0016E: Palvelun alustus ei onnistunut."},
	{"ERROR_INTITALIZE_ENGINE","EJPFD0017E: Ohjelman alustus ei onnistunut: {0}."},
	{"ERROR_INVALID_PROPERTY_FORMAT","EJPFD0018E: Ominaisuuden muoto on virheellinen: {0}."},
	{"ERROR_NOT_SEND_EVENT","EJPFD0019E: Tapahtuman PORTLET_SETTINGS_EVENT l\u00e4hetys ei onnistunut."},
	{"ERROR_WHILE_SYSTEM_HANDLER_CALL","EJPFD0020E: J\u00e4rjestelm\u00e4tapahtumien k\u00e4sittelytoimintoa kutsuttaessa on ilmennyt virhe."},
	{"ERROR_WHILE_HANDLER_CALL","EJPFD0021E: Tapahtumien k\u00e4sittelytoimintoa kutsuttaessa on ilmennyt virhe."},
	{"UNABLE_TO_INIT_CACHE","EJPFD0022W: Ryp\u00e4\u00e4n havainnointiv\u00e4limuistin alustus ei onnistu."},
	{"UNABLE_TO_INSTATIATE_HANDLER","EJPFD0023W: Tapahtumien k\u00e4sittelytoiminnon ilmentym\u00e4n luonti ei onnistu."},
	{"INVALID_NUMERIC_PARAM_WARNING_2","EJPFD0024W: Ominaisuusavaimen {0} arvo ei ole luku. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 oletusarvoa {1}."},
	{"INVALID_PARAM_WARNING_3","EJPFD0025W: Ominaisuusavaimen {1} arvo {0} ei ole kelvollinen. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 sen sijaan oletusarvoa {2}."},
	{"ERROR_LOADING_VP_MAPPING_1","EJPFD0027E: Virtuaaliportaalin vastaavuusm\u00e4\u00e4rityspalvelu ei onnistunut noutamaan tietokannasta virtuaaliportaalin vastaavuusm\u00e4\u00e4ritystietoja kohteelle {0}."},
	{"ERROR_WHILE_GETTING_CACHE_1","EJPFD0026E: Virtuaaliportaalin vastaavuusm\u00e4\u00e4rityspalvelu ei onnistunut noutamaan v\u00e4limuistia {0}."},
	{"ERROR_GETTING_WORKAREA","EJPFD0028E: Virtuaaliportaalin vastaavuusm\u00e4\u00e4rityspalvelu ei onnistunut noutamaan UserWorkArea-ilmentym\u00e4\u00e4 JNDI-haun avulla."},
	{"UNABLE_TO_SET_VPID","EJPFD0029E: Virtuaaliportaalin tunnuksen m\u00e4\u00e4ritys ei onnistu nykyisess\u00e4 kontekstissa."},
	{"UNABLE_TO_COMPLETE_WORKAREA","EJPFD0030E: Nykyisen UserWorkArea-objektin t\u00e4ydennys ei onnistu."},
	{"EXCEPTION_IN_ASYNCHBEANS_0","EJPFD0031E: WebSphere Application Server -palvelimen AsynchBeans-kerroksessa on ilmennyt virhe."},
	{"EXCEPTION_IN_THREADIMPL_0","EJPFD0032E: Ty\u00f6objektia WorkManager-toteutuksessa toteutettaessa on ilmennyt virhe."},
	{"ASYNCHBEANS_WRAPPED_EXCEPTION_0","EJPFD0033I: WebSphere Application Server -palvelimen AsynchBeans-kerros on palauttanut poikkeuksen."},
	{"ERROR_CREATING_DISPATCHER_1","EJPFD0034W: WorkManager-ilmentym\u00e4\u00e4 {0} luotaessa on ilmennyt virhe. T\u00e4m\u00e4 WorkManager-ilmentym\u00e4 ohitetaan."},
	{"ERROR_CREATING_WORKAREA_PARTITION_1","EJPFD0035E: WorkArea-osiota nimelt\u00e4 {0} luotaessa on ilmennyt virhe."},
	{"ERROR_CREATING_DEFAULT_DISPATCHER_0","EJPFD0036E: WorkManager-oletusilmentym\u00e4n luonti ei onnistunut. Palvelun alustus ei onnistunut."},
	{"USING_DEFAULT_AS_FALLBACK_1","EJPFD0037W: WorkManager-ilmentym\u00e4\u00e4 {0} on pyydetty, mutta sit\u00e4 ei l\u00f6ytynyt. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 oletusarvon mukaista WorkManager-ilmentym\u00e4\u00e4."},
	{"ERROR_NO_CLASS_FOR_BUCKET_1","EJPFD0038E: RegistryService-kokoonpano on virheellinen: er\u00e4n {0} luokkaa ei ole m\u00e4\u00e4ritetty."},
	{"PARAM_MISSING_1","EJPFD0039E: Ominaisuustiedostosta puuttuu kokoonpanoparametri {0}."},
	{"INITIALIZATION_FAILED_1","EJPFD0064E: Palvelun (toteutuksen nimi {0}) alustus ei onnistunut."},
	{"CACHE_INITIALIZATION_FAILED","EJPFD0041E: CacheManagerService-palvelun alustus ei onnistunut."},
	{"CACHE_INITIALIZATION_FAILED_1","EJPFD0063E: V\u00e4limuistin {0} alustus ei onnistunut."},
	{"FACTORY_NOT_DEFINED_1","EJPFD0040E: Ominaisuustiedostoon ei ole m\u00e4\u00e4ritetty factory-metodia {0}."},
	{"NO_FACTORY_1","EJPFD0042W: Luokka {0} ei palauttanut kelvollista CacheFactory-arvoa. J\u00e4rjestelm\u00e4 ohittaa merkinn\u00e4n."},
	{"EXCEPTION_CAUGHT_DURING_CFINIT_2","EJPFD0043W: J\u00e4rjestelm\u00e4 palautti arvon {0} yritett\u00e4ess\u00e4 luoda CacheFactory-ilmentym\u00e4\u00e4 {1}. J\u00e4rjestelm\u00e4 ohittaa kyseisen kokoonpanom\u00e4\u00e4rityksen."},
	{"DATA_BACKEND_EXCEPTION","EJPFD0044W: J\u00e4rjestelm\u00e4 ei onnistu luomaan objektitunnusta. Yhteyden luonnissa tietokantaan tapahtui virhe. J\u00e4rjestelm\u00e4 palauttaa k\u00e4ytt\u00f6\u00f6n oletusarvoisen v\u00e4limuistitoteutuksen."},
	{"DUPLICATE_NAME_EXCEPTION_1","EJPFD0045W: Objektin nimi {0} on jo m\u00e4\u00e4ritetty. J\u00e4rjestelm\u00e4 palauttaa k\u00e4ytt\u00f6\u00f6n oletusarvoisen v\u00e4limuistitoteutuksen."},
	{"CSS_DATA_BACKEND_EXCEPTION","EJPFD0046E: J\u00e4rjestelm\u00e4 ei onnistu luomaan CachedStateServiceCache-v\u00e4limuistin objektitunnusta. Yhteyden luonnissa tietokantaan tapahtui virhe."},
	{"INVALID_OBJECTID_SUPPIED_1","EJPFD0047E: Annettu objekti ei ole kelvollinen objektitunnus [{0}]."},
	{"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0","EJPFD0048E: V\u00e4liaikaisten objektien tunnuksia ei voi sarjoittaa yleislaajuudessa."},
	{"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0","EJPFD0050W: Asennuksen tapahtumalokia tarkistettaessa on ilmennyt poikkeus. Tilap\u00e4iskorjausten ja korjauspakettien tiedot eiv\u00e4t ole k\u00e4ytett\u00e4viss\u00e4."},
	{"PROD_SVC_INSTALLED_FIXPACKS_1","EJPFD0051I: Seuraavat korjauspaketit on asennettu:\n{0}"},
	{"PROD_SVC_NO_FIXPACKS_0","EJPFD0052I: Mit\u00e4\u00e4n korjauspaketteja ei ole asennettu."},
	{"PROD_SVC_INSTALLED_FIXES_1","EJPFD0053I: Seuraavat tilap\u00e4iskorjaukset on asennettu:\n{0}"},
	{"PROD_SVC_NO_FIXES_0","EJPFD0054I: Mit\u00e4\u00e4n tilap\u00e4iskorjauksia ei ole asennettu."},
	{"LOG_MGR_MBEAN_ERROR_0","EJPFD0055E: TraceService MBean -komponentin k\u00e4ytt\u00f6 ei onnistu."},
	{"FILE_CREATION_FAILED_1","EJPFD0056W: Tiedoston {0} luonti ei onnistunut."},
	{"DUPLICATE_NAME_IN_DIFFERENT_VP_2","EJPFD0057E: Yksil\u00f6llinen nimi {0} on jo m\u00e4\u00e4ritetty johonkin toiseen virtuaaliseen portaaliin. Kyseisen virtuaalisen portaalin tunnus on {1}."},
	{"CLASHING_OBJECT_TYPE_DEFINITION_3","EJPFD0058E: Luotavan uuden objektilajin [{1}] rekister\u00f6inti ei onnistu, koska j\u00e4rjestelm\u00e4ss\u00e4 on jo toinen objektilaji [{2}], jolla on sama nimi tai j\u00e4rjestysluku [{0}]."},
	{"ERROR_READING_JNDI_MAPPING_0","EJPFD0059E: JNDI-nimivastaavuuksia luettaessa on ilmennyt tuntematon virhe."},
	{"CACHE_INVALIDATION_FAILED_1","EJPFD0060E: Hajautetun v\u00e4limuistin {0} hylk\u00e4ys ei onnistunut."},
	{"CACHE_CLEAR_FAILED_1","EJPFD0061E: Hajautetun v\u00e4limuistin {0} tyhjennys ei onnistunut."},
	{"PROD_SVC_INSTALLED_FIXES_REVIEWED_1","EJPFD0062I: Seuraavat tilap\u00e4iskorjaukset on asennettu:\n{0}"},
	{"SA_LOGGER_INIT_FAILED_1","EJPFD0065E: SiteAnalyzer-kirjaustoiminnon {0} alustus ei onnistu."},
	{"CM_CANNOT_GET_CONTENTMAPPINGHOME_0","EJPFD0069E: Palvelun ContentMappingHome-rajapinnan nouto ei onnistu."},
	{"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0","EJPFD0070E: ContentMappingInfoHome-rajapinnan alustus ei onnistunut."},
	{"CM_CLEAR_CONTENTMAPPINGS_FAILED_1","EJPFD0071E: Resurssin {0} sis\u00e4lt\u00f6vastaavuuksien tyhjennys ei onnistunut."},
	{"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1","EJPFD0072E: Palvelun {0} haku ei onnistunut."},
	{"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1","EJPFD0073W: Polun {0} sis\u00e4lt\u00f6vastaavuusm\u00e4\u00e4rityksen nouto ei onnistunut."},
	{"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0","EJPFD0074E: Annetun sis\u00e4lt\u00f6resurssin pisimm\u00e4n moniselitteisen polkuvastineen selvitys ei onnistunut."},
	{"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0","EJPFD0075W: Sis\u00e4lt\u00f6resurssitopologian toimittajan nouto ei onnistu."},
	{"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1","EJPFD0076E: Sis\u00e4lt\u00f6vastaavuuksia siirrett\u00e4ess\u00e4 on ilmennyt {0}."},
	{"CM_CREATE_CONTENTMAPPING_FAILED_1","EJPFD0077E: Siirron aikaisesta sis\u00e4lt\u00f6vastaavuuksien luonnista raportoitaessa on ilmennyt {0}."},
	{"CM_OBJECT_ALLREADY_COMMITED_1","EJPFD0078E: Resurssitunnuksen {0} mukainen objekti on jo vahvistettu."},
	{"REFRESH_PAGE_LAYOUT_STARTED_1","EJPFD0079I: Sivuasettelumallin {0} asynkroninen sivuasettelun verestys on aloitettu."},
	{"REFRESH_PAGE_LAYOUT_COMPLETED_1","EJPFD0080I: Sivuasettelumallin {0} asynkroninen sivuasettelun verestys on tehty."},
	{"REFRESH_PAGE_LAYOUT_FAILED_1","EJPFD0081E: Sivuasettelumallin {0} asynkroninen sivuasettelun verestys ei onnistunut."},
	{"REFRESH_IWIDGET_DEFINITIONS_STARTED_0","EJPFD0082I: Asynkroninen iWidget-m\u00e4\u00e4ritysten verestys on aloitettu."},
	{"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0","EJPFD0083I: Asynkroninen iWidget-m\u00e4\u00e4ritysten verestys on tehty."},
	{"REFRESH_IWIDGET_DEFINITIONS_FAILED_0","EJPFD0084E: Asynkroninen iWidget-m\u00e4\u00e4ritysten verestys ei onnistunut."},
	{"REPORT_STARTED_AT_1","EJPFD0085I: Raportointi on aloitettu {0}."},
	{"REPORT_COMPLETED_AT_1","EJPFD0086I: Raportointi on valmistunut {0}."},
	{"REPORT_PROCESSED_ITEM_1","EJPFD0087I: Objekti {0} on k\u00e4sitelty."},
	{"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0","EJPFD0088E: Asynkronisen verestyssivun asetteluteht\u00e4v\u00e4n alustus ei onnistunut."},
	{"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0","EJPFD0089E: iWidget-m\u00e4\u00e4ritysten asynkronisen verestysteht\u00e4v\u00e4n alustus ei onnistunut."},
	{"REPORT_NUMBER_OF_PROCESSED_ITEMS_1","EJPFD0090I: K\u00e4siteltyj\u00e4 objekteja: {0}."},
	{"REGISTERED_IWIDGET_URLS_1","EJPFD0091I: Seuraava iWidget-objektien URL-osoitteet on rekister\u00f6ity: {0}."},
	{"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2","EJPFD0092W: Asynkronisen sivuasettelumallin verestystoiminnon toteutus ei onnistunut sivun {0} osalta. Syy: {1}."},
	{"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2","EJPFD0093W: Asynkronisen iWidget-m\u00e4\u00e4ritysten verestystoiminnon toteutus ei onnistunut iWidget-objektin {0} osalta. Syy: {1}."},
	{"MISSING_MANDATORY_TASK_PARAMETER_1","EJPFD0094W: Pakollinen teht\u00e4v\u00e4n kutsuparametri {0} puuttuu."},
	{"INVALID_TASK_PARAMETER_2","EJPFD0095W: {0} ei ole parametrin {1} kelvollinen arvo."},
	{"PROD_SVC_INSTALLED_FEATUREPACKS_1","EJPFD0067I: Asennettuina ovat seuraavat ominaisuuspaketit:\n{0}"},    
	{"PROD_SVC_NO_FEATUREPACKS_0","EJPFD0068I: Mit\u00e4\u00e4n ominaisuuspaketteja ei ole asennettu."},
	{"PROD_SVC_NO_WPS_HOME_0","EJPFD0049W: Portaalin kotihakemistoa ei ole m\u00e4\u00e4ritetty, eik\u00e4 tilap\u00e4iskorjausten ja korjauspakettien tietoja ole k\u00e4ytett\u00e4viss\u00e4."}
	
	};
}
