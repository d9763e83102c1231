/*
 * Supplies the Swedish text for a set of service messages as a ListResourceBundle, mapping each
 * symbolic key to a localized message. Callers do not use the class directly:
 * ResourceBundle.getBundle picks it for a Swedish locale by the _sv suffix on the base name, then
 * calls getContents once and answers getString or getObject lookups from the map it builds. Every
 * text starts with an EJPFD message number ending in I, W or E, followed by the Swedish message.
 * Placeholders such as {0} and {1} are filled in by whoever formats the looked-up text with
 * arguments, in java.text.MessageFormat syntax.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates it by reflection from its name. The suffix _sv is what ties it
 * to Swedish, so renaming the class breaks locale resolution. When a key is not found here,
 * ResourceBundle lookup moves on to the parent bundle it chose for the base name, so a key left
 * out of this table is not an error at this level.
 */
public class ServicesMessages_sv extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this on first lookup and caches the pairs in its own hash map, so
	 * later calls to getString do not scan the array. Each inner array must hold exactly a String
	 * key at index 0 and its value at index 1; a null key or value makes that first load throw
	 * NullPointerException. The method hands back the static table itself rather than building a
	 * new one, so every instance of this bundle shares the same array.
	 */
	public Object[][] getContents()
	{
		// The returned array is the one filled in by the static initializer below. Java runs that
		// initializer when the class is initialized, which happens before any instance exists, so
		// this method never sees the field unset even though the field is declared after it.
		return resources;
	}

	private static final Object[][] resources = 
	{
		{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Ett undantag togs emot fr\u00E5n AsynchBeans-skiktet i WebSphere-programservern."},
		{ "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Initieringen av den asynkrona uppdateringen av iwidget-definitionen misslyckades." },
		{ "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: K\u00F6rningen av en asynkron iWidget-uppdatering f\u00F6r iWidget {0} misslyckades p\u00E5 grund av {1}."},
		{ "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: K\u00F6rningen av en asynkron sidlayoutmallsuppdatering f\u00F6r sidan {0} misslyckades p\u00E5 grund av: {1}."},
		{ "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Initieringen av den asynkrona uppdateringen av sidlayouten misslyckades." },
		{ "CACHE_CLEAR_FAILED_1", "EJPFD0061E: Distribuerad cache, {0}, kunde inte t\u00F6mmas."},
		{ "CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Initieringen av CacheManagerService misslyckades." },
		{ "CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Initieringen av cache {0} misslyckades."},
		{ "CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Distribuerad cache, {0}, kunde inte ogiltigf\u00F6rklaras."},
		{ "CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: Den nya objekttypen [{1}] som ska skapas kan inte registreras eftersom det finns en annan objekttyp [{2}] med samma namn eller ordningstal [{0}]."},
		{ "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Det g\u00E5r inte att h\u00E4mta ContentMappingHome-gr\u00E4nssnittet f\u00F6r tj\u00E4nsten."},
		{ "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Det gick inte att ta rensa inneh\u00E5llsavbildningen f\u00F6r resursen {0}."},
		{ "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Tj\u00E4nstes\u00F6kningen efter tj\u00E4nsten {0} misslyckades."},
		{ "CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: {0} intr\u00E4ffade vid rapportering om skapad inneh\u00E5llsavbildning under migrering."},
		{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Det gick inte att h\u00E4mta inneh\u00E5llsavbildning f\u00F6r s\u00F6kv\u00E4gen {0}."},
		{ "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: det g\u00E5r inte att h\u00E4mta leverant\u00F6ren f\u00F6r inneh\u00E5llsresurstopologi."},
		{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Det gick inte att initiera ContentMappingInfoHome-gr\u00E4nssnittet."},
		{ "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: {0} intr\u00E4ffade vid migrering av inneh\u00E5llsavbildningar."},
		{ "CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Objektet med resurs-IDt {0} har redan bekr\u00E4ftats."},
		{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Det gick inte att l\u00F6sa en tvetydig l\u00E5ng s\u00F6kv\u00E4g f\u00F6r inneh\u00E5llsresursen."},
		{ "CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: Inget objekt-ID f\u00F6r CachedStateServiceCache kan skapas i systemet. Ett fel intr\u00E4ffade vid anslutning till databasen." },
		{ "DATA_BACKEND_EXCEPTION", "EJPFD0044W: Inget objekt-ID kan skapas i systemet. Ett fel intr\u00E4ffade vid anslutning till databasen. Systemet returnerar standardimplementeringen av cache." },
		{ "DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Ett f\u00F6rs\u00F6k gjordes att l\u00E4sa objektet efter slutet av indata ({0})."},
		{ "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Ett objekt av typen {0} kan inte konstrueras fr\u00E5n {1}."},
		{ "DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Objektnamnet {0} har redan definierats. Systemet returnerar en standardimplementering av cache." },
		{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Det unika namnet {0} \u00E4r redan definierat i en annan virtuell portal. Den virtuella portalens ID \u00E4r {1}."},
		{ "ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Standardjobbhanteraren kunde inte skapas. Initieringen av tj\u00E4nsten misslyckades."},
		{ "ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Ett fel intr\u00E4ffade n\u00E4r jobbhanteraren {0} skapades. Hoppar \u00F6ver jobbhanteraren."},
		{ "ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Ett fel intr\u00E4ffade n\u00E4r WorkArea-partitionen {0} skapades."},
		{ "ERROR_DISPATCHER_CALL", "EJPFD0004E: Avs\u00E4ndningsanropet resulterade i ett fel."},
		{ "ERROR_DISPATCHER_CALL_1", "EJPFD0066E: S\u00E4ndningsanropet till mallen {0} misslyckades."},
		{ "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: S\u00E4nder till {0}."},
		{ "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Det gick inte att l\u00E4sa in filterlistan. Filtret saknas: {0}."},
		{ "ERROR_GETTING_WORKAREA", "EJPFD0028E: Tj\u00E4nsten f\u00F6r avbildning av virtuella portaler kunde inte h\u00E4mta en UserWorkArea-f\u00F6rekomst med hj\u00E4lp av en JNDI-s\u00F6kning."},
		{ "ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Kunde inte initiera motor: {0}."},
		{ "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Ogiltigt egenskapsformat: {0}."},
		{ "ERROR_LOADING_FILTER", "EJPFD0011E: Det gick inte att l\u00E4sa in filtret {0}."},
		{ "ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Den virtuella portalens avbildningstj\u00E4nst kunde inte h\u00E4mta den virtuella portalens avbildningsinformation f\u00F6r {0} fr\u00E5n databasen."},
		{ "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService kan inte l\u00E4sa in de m\u00E4rkkoder som hanteras."},
		{ "ERROR_NOT_SEND_EVENT", "EJPFD0019E: Det gick inte att skicka h\u00E4ndelsen PORTLET_SETTINGS_EVENT."},
		{ "ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Ogiltig RegistryService-konfiguration: Ingen klass definierad f\u00F6r hinken {0}."},
		{ "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Hittade inte objektet {0} i JNDI-kontexten {1}."},
		{ "ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Ett ok\u00E4nt fel intr\u00E4ffade vid l\u00E4sning av JNDI-namnavbildningen."},
		{ "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher hittades inte f\u00F6r {0}."},
		{ "ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService kan inte initiera hinken {0} med klassen {1}. Stacksp\u00E5rning f\u00F6ljer ....."},
		{ "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Ett ov\u00E4ntat undantag intr\u00E4ffade."},
		{ "ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Den virtuella portalens avbildningstj\u00E4nst kunde inte h\u00E4mta cachen {0}."},
		{ "ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Ett fel intr\u00E4ffade n\u00E4r en h\u00E4ndelsehanterare anropades."},
		{ "ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Ett fel intr\u00E4ffade n\u00E4r systemh\u00E4ndelsehanteringen anropades."},
		{ "EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: Systemet returnerade {0} n\u00E4r cachefabriken {1} skulle instantieras. Konfigurationsposten ignoreras." },
		{ "EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Ett undantag intr\u00E4ffade i AsynchBeans-skiktet i WebSphere-programservern."},
		{ "EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Ett intr\u00E4ffade n\u00E4r ett jobbobjekt i jobbhanteraren skulle utf\u00F6ras."},
		{ "FACTORY_NOT_DEFINED_1", "EJPFD0040E: Fabriken {0} \u00E4r inte definierad i egenskapsfilen."},
		{ "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Det gick inte att initiera JNDI-kontexten {0}."},
		{ "FILE_CREATION_FAILED_1", "EJPFD0056W: Filen {0} kunde inte skapas."},
		{ "INITIALIZATION_FAILED", "EJPFD0016E: Tj\u00E4nsten kunde inte initieras."},
		{ "INITIALIZATION_FAILED_1", "EJPFD0064E: Initieringen av en tj\u00E4nst (implementationsnamn: {0}) misslyckades."},
		{ "INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: V\u00E4rdet f\u00F6r egenskapsnyckeln {0} \u00E4r inte en siffra. Anv\u00E4nd i st\u00E4llet standardv\u00E4rdet {1}."},
		{ "INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: Det angivna objektet \u00E4r inte n\u00E5got giltigt objekt-ID [{0}]." },
		{ "INVALID_PARAM_WARNING_3", "EJPFD0025W: V\u00E4rdet {0} f\u00F6r egenskapsnyckeln {1} \u00E4r inte giltigt. Anv\u00E4nd i st\u00E4llet standardv\u00E4rdet {2}."},
		{ "INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} \u00E4r inte ett giltigt v\u00E4rde f\u00F6r parametern {1}."},
		{ "LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Kan inte accessa traceService MBean."},
		{ "MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: Den obligatoriska uppgiftsanropsparametern {0} saknas."},
		{ "NO_FACTORY_1", "EJPFD0042W: Klassen {0} returnerade inte n\u00E5gon giltig cachefabrik. Posten ignoreras." },
		{ "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Tillf\u00E4lliga objekt-IDn kan inte serialiseras f\u00F6r global omfattning." },
		{ "PARAM_MISSING_1", "EJPFD0039E: Konfigurationsparametern {0} saknas i egenskapsfilen."},
		{ "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Ett undantag intr\u00E4ffade n\u00E4r installationshistoriken kontrollerades, det finns ingen information om tempor\u00E4ra korrigeringar och fixpaket."},
		{ "PROD_SVC_INSTALLED_FEATUREPACKS_1","EJPFD0067I: F\u00F6ljande funktionspaket har installerats:\n{0}"},
		{ "PROD_SVC_INSTALLED_FIXES_1","EJPFD0053I: F\u00F6ljande tempor\u00E4ra korrigeringar har installerats:\n{0}"},
		{ "PROD_SVC_INSTALLED_FIXES_REVIEWED_1","EJPFD0062I: F\u00F6ljande korrigeringar har installerats:\n {0}"},
		{ "PROD_SVC_INSTALLED_FIXPACKS_1","EJPFD0051I: F\u00F6ljande fixpaket har installerats:\n{0}"},
		{ "PROD_SVC_NO_FEATUREPACKS_0","EJPFD0068I: Inga funktionspaket har installerats."},
		{ "PROD_SVC_NO_FIXES_0", "EJPFD0054I: Inga tempor\u00E4ra korrigeringar har installerats."},
		{ "PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Inga fixpaket har installerats."},
		{ "PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Portalens hemkatalog har inte angetts, det finns ingen information om tempor\u00E4r korrigering och fixpack."},
		{ "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Asynkron iWidget-definitionsuppdatering slutf\u00F6rdes." },
		{ "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Asynkron iWidget-definitionsuppdatering misslyckades." },
		{ "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Asynkron iWidget-definitionsuppdatering startades." },
		{ "REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Asynkron sidlayoutsuppdatering har slutf\u00F6rts f\u00F6r sidlayoutmallen {0}." },
		{ "REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Asynkron sidlayoutsuppdatering misslyckades f\u00F6r sidlayoutmallen {0}." },
		{ "REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Asynkron sidlayoutsuppdatering startades f\u00F6r sidlayoutmallen {0}." },
		{ "REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: F\u00F6ljande iWidget-URLer har registrerats: {0}." },
		{ "REPORT_COMPLETED_AT_1", "EJPFD0086I: Rapporten avslutades {0}." },
		{ "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Antal objekt som bearbetades: {0}." },
		{ "REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Objektet {0} bearbetades." },
		{ "REPORT_STARTED_AT_1", "EJPFD0085I: Rapporten startades {0}." },
		{ "SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: SiteAnalyzer-loggfunktionen {0} kan inte initieras."},
		{ "UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Kunde inte utf\u00F6ra UserWorkArea."},
		{ "UNABLE_TO_INIT_CACHE", "EJPFD0022W: Det gick inte att starta klusterk\u00E4nsligt cacheminne."},
		{ "UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Det gick inte att starta en f\u00F6rekomst av h\u00E4ndelsehanteringen."},
		{ "UNABLE_TO_SET_VPID", "EJPFD0029E: Det gick inte att ange ID f\u00F6r virtuell portal i aktuell kontext."},
		{ "USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: Den beg\u00E4rda jobbhanteraren {0} hittades inte. Anv\u00E4nder standardjobbhanteraren i st\u00E4llet."},
		{ "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Kontextparametern {0} ignorerades."},
		{ "WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Initierades utan hink. Egenskapen registry.hinks har inte definierats eller s\u00E5 \u00E4r egenskapen tom."},
	};
}
