package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/** 
 * Services messages resource bundle.
 */
public class ServicesMessages_sl extends ListResourceBundle {
	/**
	 * Each row is a key and its Slovenian message text. ListResourceBundle turns the rows into a
	 * lookup table by key, so the order of the rows does not matter. That is why the message codes
	 * inside the texts are not in numeric order.
	 */
	private static final Object[][] resources =

		{
		// Signal an attempt to read an object past the end of the input.
		// 0                                              1
			{ "DESERIALIZATION_END_OF_INPUT_1",
			"EJPFD0001E: Poskus branja objekta po zaklju\u010dku vhodnih podatkov ({0})." },

		// Signal that an object of a given type could not be built from the input.
		// 0                                              1
			{ "DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Objekta tipa {0} ni mogo\u010de zgraditi iz {1}." },

		// 0                                              1
			{ "ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Odprema v {0}." },

		// Signal an exception that occured when the dispatcher call raised an exception.
		// 0
			{ "ERROR_DISPATCHER_CALL", "EJPFD0004E: Klic odpremnika je povzro\u010dil napako." },

		// Signal an exception occured when the client cannot found the requested RequestDispatcher.
		// 0
			{ "ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher ni bil najden za {0}." },

		// Signal an exception that occured during the call of a JNDI context to find an object.
		// 0                                                 1
			{ "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Ne najdem objekta {0} v kontekstu JNDI {1}." },

		// Signal an exception that occured when something went wrong during an initialize operation.
		// 0                                     1
			{ "FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Ni uspelo inicializirati konteksta JNDI {0}." },

		// Signal a warning that a context parameter was ignored.
		// 0                                     1
			{ "WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parameter konteksta {0} je bil zanemarjen." },

		// Signal that the NavigatorService could not load the supported markups.
		// 0                                     1
			{ "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
			"EJPFD0009E: NavigatorService ne more nalo\u017eiti podprtih ozna\u010db." },

		// Signal that an unexpected exception occurred.
		{ "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
			"EJPFD0010E: Pri\u0161lo je do nepri\u010dakovanega izjemnega stanja." },

		// Signal an exception that occured during loading a filter definition.
		// 0                                     1
			{ "ERROR_LOADING_FILTER", "EJPFD0011E: Napaka pri nalaganju filtra {0}." },

		// Signal an exception that occured when the predefined list of filters to process can not
		// found at lookup.
		// 0                                     1
			{ "ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Napaka pri nalaganju seznama filtrov. Ni filtra: {0}." },

		// Signal a warning that the registry service was initialized without buckets
		{ "WARNING_INITIALIZED_WITHOUT_BUCKETS",
			"EJPFD0014W: Inicializirano z vsebniki. Lastnost registry.buckets ni bila definirana ali pa je prazna." },

		// Signal an error that the RegistryService couldn't initialize a bucket
		// 0											   1
			{ "ERROR_UNABLE_TO_INITIALIZE_BUCKET",
			"EJPFD0015E: RegistryService ne more inicializirati vsebnika {0} z razredom {1}, sledi sledenje sklada ....." },

		// Signal an error that the service initialization failed
			{ "INITIALIZATION_FAILED", "EJPFD0016E: Inicializacija storitve ni uspela." },

		// Signal an error that the engine couldn't be initialized
			{ "ERROR_INTITALIZE_ENGINE",
			"EJPFD0017E: Inicializacija motorja ni uspela: {0}." },

		// Signal an error that a property has an wrong format (parse error...)
		// 0											   1
			{ "ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Neveljavni format lastnosti: {0}." },

		// Signal an error that the PORTLET_SETTINGS_EVENT could not be sent
			{ "ERROR_NOT_SEND_EVENT",
			"EJPFD0019E: Po\u0161iljanje dogodka PORTLET_SETTINGS_EVENT ni uspelo." },

		// Signal an error that the a general exception occured while calling the system event
		// handler.
			{ "ERROR_WHILE_SYSTEM_HANDLER_CALL",
			"EJPFD0020E: Napaka med klicanjem nadzornika sistemskih dogodkov." },

		// Signal an error that a general exception occured while calling the event handler
			{ "ERROR_WHILE_HANDLER_CALL",
			"EJPFD0021E: Napaka med klicanjem nadzornika dogodkov." },

		// Signal an warning that the cache for the cluster presence couldn't be initialized
			{ "UNABLE_TO_INIT_CACHE",
			"EJPFD0022W: Ni mogo\u010de inicializirati predpomnilnika za prisotnost gru\u010de." },

		// Signal an warning that an event handler couln't be instantiated
			{ "UNABLE_TO_INSTATIATE_HANDLER",
			"EJPFD0023W: Nadzornika dogodkov ni mogo\u010de instancirati." },

		// Signal an warning that a numeric value was not specified a a numerical value.
		// 0					1
			{ "INVALID_NUMERIC_PARAM_WARNING_2",
			"EJPFD0024W: Vrednost klju\u010da lastnosti ''{0}'' ni \u0161tevilo. Namesto tega bom uporabil privzeto vrednost ''{1}''." },

		// Signal an warning that a property value is not valid and the default value is used.
		// 0			1    2
			{ "INVALID_PARAM_WARNING_3",
			"EJPFD0025W: Vrednost ''{0}'' za klju\u010d lastnosti ''{1}'' ni veljavna. Namesto tega bom uporabil privzeto vrednost ''{2}''." },

		// Signal an error that the virtual portal mapping service couldn't get the mapping
		// information from the database. 0
			{ "ERROR_LOADING_VP_MAPPING_1",
			"EJPFD0027E: Storitev za preslikavo v navideznem portalu iz baze podatkov ni uspela pridobiti informacij za preslikavo v navideznem portalu za ''{0}''." },

		// Signal that the virtual portal mapping service couldn't get its cache
		// 0			1
			{ "ERROR_WHILE_GETTING_CACHE_1",
			"EJPFD0026E: Storitev za preslikavo v navideznem portalu ni uspela pridobiti predpomnilnika ''{0}''." },

		// Signal that we couldn't get the UserWorkArea for the current thread.
			{ "ERROR_GETTING_WORKAREA",
			"EJPFD0028E: Storitev za preslikavo v navideznem portalu z uporabo iskanja NJDI ni uspela priklicati primerka UserWorkArea." },

		// Signal that we couldn't set the vpID in the current context
			{ "UNABLE_TO_SET_VPID",
			"EJPFD0029E: V trenutnem kontekstu ni mogo\u010de nastaviti ID-ja navideznega portala." },

		// Signal that we couldn't complete the current UserWorkArea
			{ "UNABLE_TO_COMPLETE_WORKAREA",
			"EJPFD0030E: Trenutnega podro\u010dja UserWorkArea ni mogo\u010de dokon\u010dati." },

		// Signal that an error occurred in the AsynchBeans layer
			{ "EXCEPTION_IN_ASYNCHBEANS_0",
			"EJPFD0031E: V plasti AsynchBeans aplikacijskega stre\u017enika WebSphere Application Server je pri\u0161lo do napake." },

		// Signal that an exception was detected for the AsynchBeans layer
			{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0",
			"EJPFD0033I: Za plast AsynchBeans aplikacijskega stre\u017enika WebSphere Application Server je bilo odkrito izjemno stanje." },

		// Signal that running a work object in the WorkManager failed
			{ "EXCEPTION_IN_THREADIMPL_0",
			"EJPFD0032E: Napaka pri izvajanju objekta opravila v WorkManager." },

		// Signal that a WorkManager couldn't be created and is skipped
			{ "ERROR_CREATING_DISPATCHER_1",
			"EJPFD0034W: Napaka med izdelavo WorkManager ''{0}''. Ta WorkManager bom presko\u010dil." },

		// Signal that a WorkArea partition couldn't be created
			{ "ERROR_CREATING_WORKAREA_PARTITION_1",
			"EJPFD0035E: Napaka med izdelavo particije WorkArea z imenom ''{0}''." },

		// Signal an error that we couldn't get or create the default dispatcher
			{ "ERROR_CREATING_DEFAULT_DISPATCHER_0",
			"EJPFD0036E: Privzetega WorkManager ni mogo\u010de izdelati. Inicializacija storitve ni uspela." },

		// Signal an warning that we couldn't get a configured dispatcher and use the default one
		// 0                                                 1
			{ "USING_DEFAULT_AS_FALLBACK_1",
			"EJPFD0037W: WorkManager ''{0}'' je bil zahtevan, vendar ga ni mogo\u010de najti. Namesto tega bom uporabil privzeti WorkManager." },

		// Signal an error that there was no class type configured for the requested bucket type
		// 0                                                 1
			{ "ERROR_NO_CLASS_FOR_BUCKET_1",
			"EJPFD0038E: Konfiguracija RegistryService ni veljavna: Za vsebnik {0} ni definiranega razreda." },

		// Signal an error message that appears in the message log if a property for a given
		// property key is missing.
		// 0
			{ "PARAM_MISSING_1",
			"EJPFD0039E: V datoteki lastnosti manjka konfiguracijski parameter {0}." },

		// Signal an error message that appears in the message log if a required parameter for a
		// cache plugin (factory) is missing
		// 0
			{ "FACTORY_NOT_DEFINED_1",
			"EJPFD0040E: Tovarna {0} ni definirana v datoteki lastnosti." },

		// Signal that the CacheManagerService initialization failed.
			{ "CACHE_INITIALIZATION_FAILED",
			"EJPFD0041E: Inicializacija CacheManagerService ni uspela." },

		// Signal that a configured class did not return a valid CacheFactory
		// 0
			{ "NO_FACTORY_1",
			"EJPFD0042W: Razred {0} ni vrnil veljavnega CacheFactory. Vnos bo zanemarjen." },

		// Signal that the CacheFactory intialize failed for any reason.
		// 0			1
			{ "EXCEPTION_CAUGHT_DURING_CFINIT_2",
			"EJPFD0043W: Sistem je vrnil {0}, medtem ko je posku\u0161al instancirati CacheFactory {1}. Konfiguracijski vnos bo zanemarjen." },

		// Signal that a duplicate object name was found.
		// 0     
			{ "DUPLICATE_NAME_EXCEPTION_1",
			"EJPFD0045W: Ime objekta {0} je \u017ee definirano. Sistem je vrnil privzeto izvedbo predpomnilnika." },

		// Signal that the supplied object is not a valid object ID
		// 0     
			{ "INVALID_OBJECTID_SUPPIED_1",
			"EJPFD0047E: Podani objekt ni veljavni ID objekta [{0}]." },

		// Signal that we have a data layer problem
		// 0     
			{ "CSS_DATA_BACKEND_EXCEPTION",
			"EJPFD0046E: Sistem ne more izdelati ID-ja objekta za CachedStateServiceCache. Med vzpostavljanjem povezave z DB je pri\u0161lo do napake." },

		// Signal that we have a data layer problem
		// 0     
			{ "DATA_BACKEND_EXCEPTION",
			"EJPFD0044W: Sistem ne more izdelati ID-ja objekta. Med vzpostavljanjem povezave z DB je pri\u0161lo do napake. Sistem je vrnil privzeto izvedbo predpomnilnika." },

		// Signal that transient object IDs cannot be serialized for the global scope
			{ "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
			"EJPFD0048E: ID-jev prehodnih objektov ni mogo\u010de serializirati za globalno obmo\u010dje." },

		// Signal that a unique name is already defined in another virtual portal
			{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2",
			"EJPFD0057E: Unikatno ime {0} je \u017ee definirano na drugem navideznem portalu. ID tega navideznega portala je {1}." },

		// Signal that reading the JNDI name mapping failed
			{ "ERROR_READING_JNDI_MAPPING_0",
			"EJPFD0059E: Med branjem preslikave imena JNDI je pri\u0161lo do neznane napake." },

		// Signal that a new object type clashes with an existing one
		// 0
			{ "CLASHING_OBJECT_TYPE_DEFINITION_3",
			"EJPFD0058E: Novega tipa objekta [{1}], ki ga \u017eelite izdelati, ni mogo\u010de registrirati, ker \u017ee obstaja drug tip objekta [{2}] za isto ime ali zaporedje [{0}]." },

		// Signal that a SiteAnalyzer logger could not be initialized.
			{ "SA_LOGGER_INIT_FAILED_1",
			"EJPFD0065E: Bele\u017enika SiteAnalyzer {0} ni mogo\u010de inicializirati." },

		// Signal that the initialization of a service implementation failed.
		// 0            1
			{ "INITIALIZATION_FAILED_1",
			"EJPFD0064E: Inicializacija storitve (ime izvedbe: {0}) ni uspela." },

		// Signal that a distributed cache could not be cleared.
		// 0            1
			{ "CACHE_CLEAR_FAILED_1",
			"EJPFD0061E: Distribuiranega predpomnilnika {0} ni bilo mogo\u010de po\u010distiti." },

		// Signal that the initialization of a cache failed
			{ "CACHE_INITIALIZATION_FAILED_1",
			"EJPFD0063E: Inicializacija predpomnilnika {0} ni uspela." },

		// Signal that a distributed cache was not invalidated.
		// 0              1
			{ "CACHE_INVALIDATION_FAILED_1",
			"EJPFD0060E: Distribuiranega predpomnilnika {0} ni bilo mogo\u010de razveljaviti." },

		// Communicate that a file creation could not be completed.
		// 0
			{ "FILE_CREATION_FAILED_1",
			"EJPFD0056W: Datoteke {0} ni bilo mogo\u010de izdelati." },

		// Signal that the traceService MBean could not be accessed.
			{ "LOG_MGR_MBEAN_ERROR_0",
			"EJPFD0055E: Dostop do traceService MBean ni mogo\u010d." },
			
		// Signal that checking the installation history raised an exception.
			{ "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
			"EJPFD0050W: Med preverjanjem zgodovine name\u0161\u010danja je pri\u0161lo do izjemnega stanja, zato informacije o vmesnih popravkih in paketih popravkov ne bodo na voljo!" },
		// Signal a positive result from the Product History call
		// 0            1
			{ "PROD_SVC_INSTALLED_FIXES_1",
			"EJPFD0053I: Name\u0161\u010deni so bili naslednji vmesni popravki:\n{0}" },
		// Signal a positive result from the Product History call with installed fixes already reviewed
		// 0            1
			{ "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
			"EJPFD0062I: Name\u0161\u010deni so bili naslednji popravki:\n{0}" },
		// Signal that no interim fix is installed
			{ "PROD_SVC_NO_FIXES_0",
			"EJPFD0054I: Name\u0161\u010den ni bil noben vmesni popravek." },
			
		// Signal that the portal home directory was not defined
			{ "PROD_SVC_NO_WPS_HOME_0",
			"EJPFD0049W: Doma\u010di imenik portala ni bil definiran, zato informacije o vmesnih popravkih in paketih popravkov niso na voljo!" },
		// Signal a positive result from the Product History call
		// 0            1
			{ "PROD_SVC_INSTALLED_FEATUREPACKS_1",
			"EJPFD0067I: Name\u0161\u010deni so bili naslednji paketi funkcij:\n {0}" },
		// Signal that the dispatcher call of a template failed
		// 0            
			{ "ERROR_DISPATCHER_CALL_1",
			"EJPFD0066E: Odpremnikov klic predloge {0} ni uspel." },
		// Signal that no fix pack is installed
		// 0            
			{ "PROD_SVC_NO_FIXPACKS_0",
			"EJPFD0052I: Name\u0161\u010den ni bil noben paket popravkov." },
		// Signal that no feature pack is installed
		// 0            
			{ "PROD_SVC_NO_FEATUREPACKS_0",
			"EJPFD0068I: Name\u0161\u010den ni bil noben paket funkcij." },
		// Signal a positive result from the Product History call
		// 0            1
			{ "PROD_SVC_INSTALLED_FIXPACKS_1",
			"EJPFD0051I: Name\u0161\u010deni so bili naslednji paketi popravkov:\n{0}" },
		// ContentMappingService

		// Signal that the content mapping home interface cannot be intialized/retrieved
			{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
			"EJPFD0070E: Inicializacija vmesnika ContentMappingInfoHome ni uspela." },
		// Signal that the content mapping home interface cannot be retrieved
			{ "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
			"EJPFD0069E: Vmesnika ContentMappingHome storitve ni mogo\u010de pridobiti." },
		// Signal that a content mapping service home interface lookup failed
		// 0
			{ "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
			"EJPFD0072E: Iskanje storitve {0} ni uspelo." },
		// Signal that a content mapping service failed to retrieve a mapping for a path
		// 0
			{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
			"EJPFD0073W: Pridobivanje preslikave vsebine za pot {0} ni uspelo." },
		// Signal that a content mapping remove for a resource failed
		// 0
			{ "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
			"EJPFD0071E: \u010ci\u0161\u010denje preslikav vsebine vira {0} ni uspelo." },
		// Signal that a content mapping service did not manage to aquire a contentResourcTopolyProvider
		{ "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
			"EJPFD0075W: Ponudnika za topologijo vira vsebine ni mogo\u010de priklicati." },
		// Signal that an ambiguous longest path match could not be resolved
		// 0
			{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
			"EJPFD0074E: Razre\u0161itev dvoumnega ujemanja najdalj\u0161e poti za podan vir vsebine ni uspela." },
		// Signal that a content mapping service did not manage to migrate content mappings
		// 0
			{ "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
			"EJPFD0076E: Med selitvijo preslikav vsebine je pri\u0161lo do {0}." },
		// Signal that creating a content mapping during migration failed
		// 0            1
			{ "CM_CREATE_CONTENTMAPPING_FAILED_1",
			"EJPFD0077E: Med sporo\u010danjem izdelave preslikave vsebine med selitvijo je pri\u0161lo do {0}." },
		// Signal that an object was already committed
		// 0            1
			{ "CM_OBJECT_ALLREADY_COMMITED_1",
			"EJPFD0078E: Objekt z ID-jem vira {0} je bil \u017ee odobren." },
		// async page layout and iWidget refresh notification 
		{ "REFRESH_PAGE_LAYOUT_STARTED_1",
			"EJPFD0079I: Za predlogo postavitve strani \"{0}\" je bila zagnana asinhrona osve\u017eitev postavitve strani." },
		{ "REFRESH_PAGE_LAYOUT_COMPLETED_1",
			"EJPFD0080I: Asinhrona osve\u017eitev postavitve strani za predlogo postavitve strani \"{0}\" je kon\u010dana." },
		{ "REFRESH_PAGE_LAYOUT_FAILED_1",
			"EJPFD0081E: Asinhrona osve\u017eitev postavitve strani za predlogo postavitve strani \"{0}\" ni uspela." },
		{ "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
			"EJPFD0082I: Zagnana je bila asinhrona osve\u017eitev definicije igradnika." },
		{ "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
			"EJPFD0083I: Asinhrona osve\u017eitev definicije igradnika je kon\u010dana." },
		{ "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
			"EJPFD0084E: Asinhrona osve\u017eitev definicije igradnika ni uspela." },
		{ "REPORT_STARTED_AT_1",
			"EJPFD0085I: Poro\u010dilo je bilo zagnano ob {0}." },
		{ "REPORT_COMPLETED_AT_1",
			"EJPFD0086I: Poro\u010dilo se je kon\u010dalo ob {0}." },
		{ "REPORT_PROCESSED_ITEM_1",
			"EJPFD0087I: Objekt {0} je bil uspe\u0161no obdelan." },
		{ "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0",
			"EJPFD0088E: Inicializacija asinhrone naloge osve\u017eitve postavitve strani ni uspela." },
		{ "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",
			"EJPFD0089E: Inicializacija asinhrone naloge osve\u017eitve definicij igradnikov ni uspela." },
		{ "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
			"EJPFD0092W: Izvedba asinhrone operacije osve\u017eitve predloge postavitve za stran {0} ni uspela zaradi: {1}." },
		{ "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
			"EJPFD0093W: Izvedba asinhrone operacije osve\u017eitve igradnika za igradnik {0} ni uspela zaradi: {1}." },
		{ "MISSING_MANDATORY_TASK_PARAMETER_1",
			"EJPFD0094W: Klicni parameter {0} obvezne naloge manjka." },
		{ "INVALID_TASK_PARAMETER_2",
			"EJPFD0095W: {0} ni veljavna vrednost za parameter {1}." },
		{ "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
			"EJPFD0090I: \u0160tevilo obdelanih postavk: {0}." },
		{ "REGISTERED_IWIDGET_URLS_1",
			"EJPFD0091I: Naslednji URL-ji igradnikov so bili registrirani: {0}." }
		};

	/**
	* Get the contents of this resource bundle.
	*/
	@Override
	public Object[][] getContents() {

		// ListResourceBundle calls this method when its lookup table is first needed and keeps the
		// resulting table. The same shared array is handed out every time, without being copied.
		return resources;
	}
}
