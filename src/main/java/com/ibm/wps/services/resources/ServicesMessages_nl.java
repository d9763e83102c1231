/*
 * Supplies the Dutch texts for the services layer's informational, warning and error messages as a
 * ResourceBundle, found by ResourceBundle.getBundle through the _nl suffix on the class name. The
 * loader calls getContents, which returns a single static table of key and text pairs.
 * ListResourceBundle turns that table into a lookup map on first use, and getString or getObject
 * then return the Dutch text for a key. A key missing here is looked up in the parent bundle, if
 * the loader set one. Each text is a message pattern whose {n} placeholders stay unfilled until a
 * caller formats it.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * By the standard getBundle candidate order, a request for a locale such as nl_NL reaches this
 * class when no more specific ServicesMessages_nl_NL bundle exists. The class keeps no
 * per-instance state, so every instance serves the same texts. Adding a message means adding a
 * pair to the table below. Any key that exists only here, and not in a parent bundle, cannot be
 * found under other locales.
 */
public class ServicesMessages_nl extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this method when it builds its lookup map, and every call returns
	 * the same array object. Each inner array must hold exactly two elements: a String key first,
	 * then the value. A null key or value makes that map construction throw NullPointerException.
	 * The map is keyed by hash, so the order of pairs in the array does not affect lookup.
	 */
	public Object[][] getContents()
	{
		// The field is assigned when the class is initialized, before any instance exists, so this
		// never returns null.
		return resources;
	}

	private static final Object[][] resources =
	{		
		{ "ASYNCHBEANS_WRAPPED_EXCEPTION_0",						"EJPFD0033I: Er is een uitzondering opgetreden in de AsynchBeans-laag van WebSphere Application Server." },
		{ "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0",	"EJPFD0089E: Het initialiseren van de taak voor het asynchroon vernieuwen van de IWidget-definitie is mislukt."},
		{ "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", 				"EJPFD0093W: Het asynchroon vernieuwen van een IWidget-definitie voor IWidget {0} is mislukt als gevolg van: {1}."},
		{ "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", 			"EJPFD0092W: Het asynchroon vernieuwen van een paginalayoutsjabloon voor pagina {0} is mislukt als gevolg van: {1}."},
		{ "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", 			"EJPFD0088E: Het initialiseren van de taak voor het asynchroon vernieuwen van de paginalayout is mislukt."},
		{ "CACHE_CLEAR_FAILED_1",									"EJPFD0061E: De gedistribueerde cache {0} kan niet worden gewist." },
		{ "CACHE_INITIALIZATION_FAILED",							"EJPFD0041E: Initialisatie van CacheManagerService is mislukt." },
		{ "CACHE_INITIALIZATION_FAILED_1",							"EJPFD0063E: Initialisatie van cache {0} is mislukt." },
		{ "CACHE_INVALIDATION_FAILED_1",							"EJPFD0060E: De gedistribueerde cache {0} kan niet ongeldig worden gemaakt." },
		{ "CLASHING_OBJECT_TYPE_DEFINITION_3",						"EJPFD0058E: Het nieuwe objecttype [{1}] dat moet worden gemaakt, kan niet worden geregistreerd want er bestaat al een ander objecttype [{2}] voor dezelfde naam of hetzelfde telwoord [{0}]." },
		{ "CM_CANNOT_GET_CONTENTMAPPINGHOME_0",						"EJPFD0069E: De ContentMappingHome-interface van de service kan niet worden opgehaald." },
		{ "CM_CLEAR_CONTENTMAPPINGS_FAILED_1",						"EJPFD0071E: Het wissen van de contenttoewijzing van de resource {0} is mislukt." },
		{ "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",			"EJPFD0072E: Opzoeken van service {0} is mislukt." },
		{ "CM_CREATE_CONTENTMAPPING_FAILED_1",						"EJPFD0077E: {0} opgetreden bij het melden dat er tijdens de migratie een contenttoewijzing is gemaakt." },
		{ "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",				"EJPFD0073W: Ophalen van contenttoewijzing voor pad {0} is mislukt." },
		{ "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",	"EJPFD0075W: Provider voor contentresourcetopologie kan niet worden opgehaald." },
		{ "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",				"EJPFD0070E: Initialiseren van de ContentMappingInfoHome-interface is mislukt." },
		{ "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",					"EJPFD0076E: {0} opgetreden bij het migreren van contenttoewijzingen." },
		{ "CM_OBJECT_ALLREADY_COMMITED_1",							"EJPFD0078E: Object met resource-id {0} was al vastgelegd." },
		{ "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",					"EJPFD0074E: Oplossen van een dubbelzinnige overeenkomst met het langste pad voor een bepaalde contentresource is mislukt." },
		{ "CSS_DATA_BACKEND_EXCEPTION", 							"EJPFD0046E: Het systeem is niet in staat een object-ID te maken voor CachedStateServiceCache. Er is een fout opgetreden bij het maken van verbinding met de database." },
		{ "DATA_BACKEND_EXCEPTION", 								"EJPFD0044W: Het systeem is niet in staat een object-ID te maken. Er is een fout opgetreden bij het maken van verbinding met de database. Het systeem retourneert de standaard-cache-implementatie."},					
		{ "DESERIALIZATION_END_OF_INPUT_1",							"EJPFD0001E: Poging object te lezen na einde invoer ({0})." },
		{ "DESERIALIZATION_INVALID_FORMAT_2",						"EJPFD0002E: Objecten van het type {0} kunnen niet worden geconstrueerd uit {1}." },
		{ "DUPLICATE_NAME_EXCEPTION_1",								"EJPFD0045W: Objectnaam {0} is al gedefinieerd. Het systeem retourneert een standaard-cache-implementatie."},
		{ "DUPLICATE_NAME_IN_DIFFERENT_VP_2",						"EJPFD0057E: Unieke naam {0} is al gedefinieerd in een andere virtuele portal. Het ID van die virtuele portal is {1}." },
		{ "ERROR_CREATING_DEFAULT_DISPATCHER_0",					"EJPFD0036E: De standaard-WorkManager kon niet worden gemaakt. Initialisatie van de service is mislukt." },
		{ "ERROR_CREATING_DISPATCHER_1",							"EJPFD0034W: Fout bij het maken van WorkManager ''{0}''. Deze WorkManager wordt overgeslagen." },
		{ "ERROR_CREATING_WORKAREA_PARTITION_1", 					"EJPFD0035E: Fout bij het maken van werkgebiedpartitie met de naam ''{0}''." },		
		{ "ERROR_DISPATCHER_CALL",									"EJPFD0004E: Aanroep van de dispatcher heeft tot een fout geleid." },
		{ "ERROR_DISPATCHER_CALL_1",								"EJPFD0066E: De aanroep van de dispatcher voor de sjabloon {0} is mislukt." },
		{ "ERROR_DISPATCHING_TO_TEMPLATE",							"EJPFD0003E: Verzenden naar {0}." },
		{ "ERROR_FILTER_NOT_FOUND",									"EJPFD0012E: Fout bij laden van filterlijst. Filter niet gevonden: {0}." },
		{ "ERROR_GETTING_WORKAREA",				 					"EJPFD0028E: De toewijzingsservice voor de virtuele portal kan een bepaalde UserWorkArea-instance niet ophalen met behulp van een JNDI-lookup." },
		{ "ERROR_INTITALIZE_ENGINE",								"EJPFD0017E: Engine: {0} kon niet worden geïnitialiseerd." },
		{ "ERROR_INVALID_PROPERTY_FORMAT",							"EJPFD0018E: Ongeldige indeling van eigenschap: {0}." },
		{ "ERROR_LOADING_FILTER",									"EJPFD0011E: Fout bij laden van filter {0}." },
		{ "ERROR_LOADING_VP_MAPPING_1",				 				"EJPFD0027E: De toewijzingsservice (mapping) voor de virtuele portal kan de toewijzingsinformatie voor ''{0}'' niet ophalen uit de database." },
		{ "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",					"EJPFD0009E: NavigatorService kan de ondersteunde markups niet laden." },
		{ "ERROR_NOT_SEND_EVENT",									"EJPFD0019E: Event PORTLET_SETTINGS_EVENT kan niet worden verzonden." },
		{ "ERROR_NO_CLASS_FOR_BUCKET_1",							"EJPFD0038E: RegistryService-configuratie ongeldig: er is geen klasse gedefinieerd voor pakket {0}." },
		{ "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",						"EJPFD0006E: Object {0} niet gevonden in JNDI-context {1}." },
		{ "ERROR_READING_JNDI_MAPPING_0",							"EJPFD0059E: Er is een onbekende fout opgetreden bij het lezen van de JNDI-naamstoewijzing."},
		{ "ERROR_REQUEST_DISPATCHER_NOT_FOUND",						"EJPFD0005E: RequestDispatcher niet gevonden voor {0}." },
		{ "ERROR_UNABLE_TO_INITIALIZE_BUCKET", 						"EJPFD0015E: RegistryService kan pakket (bucket) {0} met klasse {1} niet initialiseren. Stacktracering volgt..." },
		{ "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",					"EJPFD0010E: Een onvoorziene uitzondering is opgetreden." },
		{ "ERROR_WHILE_GETTING_CACHE_1",				 			"EJPFD0026E: De toewijzingsservice voor de virtuele portal kan cache ''{0}'' niet ophalen." },
		{ "ERROR_WHILE_HANDLER_CALL",								"EJPFD0021E: Fout bij het aanroepen van een eventhandler." },
		{ "ERROR_WHILE_SYSTEM_HANDLER_CALL",						"EJPFD0020E: Fout bij het aanroepen van een systeemeventhandler." },
		{ "EXCEPTION_CAUGHT_DURING_CFINIT_2",						"EJPFD0043W: Systeem heeft {0} teruggezonden bij een poging CacheFactory {1} te instantiëren. De configuratievermelding wordt genegeerd."},			
		{ "EXCEPTION_IN_ASYNCHBEANS_0", 							"EJPFD0031E: Er is een fout opgetreden in de AsynchBeans-laag van WebSphere Application Server." },
		{ "EXCEPTION_IN_THREADIMPL_0",								"EJPFD0032E: Fout bij het uitvoeren van een jobobject in de WorkManager."},			
		{ "FACTORY_NOT_DEFINED_1",			 						"EJPFD0040E: Factory {0} is niet gedefinieerd in eigenschappenbestand." },	
		{ "FAILED_INITIALIZE_JNDI_CONTEXT",							"EJPFD0007E: Initialiseren van JNDI-context {0} is mislukt." },			
		{ "FILE_CREATION_FAILED_1",			 						"EJPFD0056W: Het bestand {0} kan niet worden gemaakt." },		
		{ "INITIALIZATION_FAILED",									"EJPFD0016E: Initialisatie van service is mislukt." },	
		{ "INITIALIZATION_FAILED_1",								"EJPFD0064E: De initialisatie van een service (implementatienaam: {0}) is mislukt." },
		{ "INVALID_NUMERIC_PARAM_WARNING_2",	 					"EJPFD0024W: De waarde voor eigenschapssleutel ''{0}'' is geen getal. In plaats daarvan wordt de standaardwaarde ''{1}'' gebruikt." },	
		{ "INVALID_OBJECTID_SUPPIED_1", 							"EJPFD0047E: Het opgegeven object is geen geldig object-ID [{0}]." },		
		{ "INVALID_PARAM_WARNING_3",			 					"EJPFD0025W: De waarde ''{0}'' voor eigenschapssleutel ''{1}'' is niet geldig. In plaats daarvan wordt de standaardwaarde ''{2}'' gebruikt." },		
		{ "INVALID_TASK_PARAMETER_2",			 					"EJPFD0095W: {0} is geen geldige waarde voor de parameter {1}."},
		{ "LOG_MGR_MBEAN_ERROR_0",				 					"EJPFD0055E: Traceerservice MBean kon niet worden geopend." },		
		{ "MISSING_MANDATORY_TASK_PARAMETER_1",			 			"EJPFD0094W: De verplichte parameter {0} voor het aanroepen van een taak ontbreekt."},
		{ "NO_FACTORY_1",												"EJPFD0042W: Klasse {0} heeft geen geldige CacheFactory teruggezonden. Gegeven wordt genegeerd."},
		{ "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", 			"EJPFD0048E: Tijdelijke object-ID's kunnen niet worden geserialiseerd voor een algemeen bereik." },
		{ "PARAM_MISSING_1",		 								"EJPFD0039E: Configuratieparameter {0} ontbreekt in eigenschappenbestand." },			
		{ "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", 					"EJPFD0050W: Een uitzondering is opgetreden bij het controleren van de installatiehistorie, de informatie over tijdelijke fixes en fixpacks is niet beschikbaar!" },
		{ "PROD_SVC_INSTALLED_FEATUREPACKS_1", 						"EJPFD0067I: De volgende functiepakketten zijn geïnstalleerd:\n {0}" },
		{ "PROD_SVC_INSTALLED_FIXES_1",								"EJPFD0053I: De volgende tijdelijke fixes zijn geïnstalleerd:\n{0}" },
		{ "PROD_SVC_INSTALLED_FIXES_REVIEWED_1",					"EJPFD0062I: De volgende fixes zijn geïnstalleerd:\n{0}" },
		{ "PROD_SVC_INSTALLED_FIXPACKS_1",							"EJPFD0051I: De volgende fixpacks zijn geïnstalleerd:\n{0}" },
		{ "PROD_SVC_NO_FEATUREPACKS_0",								"EJPFD0068I: Er zijn geen functiepakketten geïnstalleerd." },
		{ "PROD_SVC_NO_FIXES_0",									"EJPFD0054I: Er zijn geen tijdelijke fixes geïnstalleerd." },
		{ "PROD_SVC_NO_FIXPACKS_0",									"EJPFD0052I: Er zijn geen fixpacks geïnstalleerd." },
		{ "PROD_SVC_NO_WPS_HOME_0",									"EJPFD0049W: De hoofddirectory van de portal is niet opgegeven, de informatie over tijdelijke fixes en fixpacks is niet beschikbaar!" },
		{ "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",				"EJPFD0083I: Asynchrone vernieuwing van IWidget-definitie is voltooid."},
		{ "REFRESH_IWIDGET_DEFINITIONS_FAILED_0",					"EJPFD0084E: Asynchroon vernieuwen van IWidget-definitie is mislukt."},
		{ "REFRESH_IWIDGET_DEFINITIONS_STARTED_0",					"EJPFD0082I: Asynchroon vernieuwen van IWidget-definitie is gestart." },
		{ "REFRESH_PAGE_LAYOUT_COMPLETED_1",						"EJPFD0080I: Asynchrone vernieuwing van paginalayout is voltooid voor paginalayoutsjabloon \"{0}\".", },
		{ "REFRESH_PAGE_LAYOUT_FAILED_1",							"EJPFD0081E: Asynchrone vernieuwing van paginalayout is mislukt voor paginalayoutsjabloon \"{0}\".", },
		{ "REFRESH_PAGE_LAYOUT_STARTED_1",							"EJPFD0079I: Asynchrone vernieuwing van paginalayout is gestart voor paginalayoutsjabloon \"{0}\"." },		
		{ "REGISTERED_IWIDGET_URLS_1",								"EJPFD0091I: De volgende URL''s van IWidgets zijn geregistreerd: {0}." },			
		{ "REPORT_COMPLETED_AT_1",									"EJPFD0086I: Rapport voltooid om {0}." },		
		{ "REPORT_NUMBER_OF_PROCESSED_ITEMS_1",						"EJPFD0090I: Aantal verwerkte items: {0}." },		
		{ "REPORT_PROCESSED_ITEM_1",								"EJPFD0087I: Object {0} is verwerkt." },
		{ "REPORT_STARTED_AT_1",									"EJPFD0085I: Rapport gestart om {0}." },			
		{ "SA_LOGGER_INIT_FAILED_1",								"EJPFD0065E: SiteAnalyzer-logger {0} kan niet worden geïnitialiseerd." },
		{ "UNABLE_TO_COMPLETE_WORKAREA",							"EJPFD0030E: Het huidige gebruikerswerkgebied (UserWorkArea) kan niet worden voltooid." },
		{ "UNABLE_TO_INIT_CACHE",									"EJPFD0022W: Cluster aware cache kan niet worden geïnitialiseerd." },
		{ "UNABLE_TO_INSTATIATE_HANDLER",							"EJPFD0023W: Er kan geen instance van een eventhandler worden gemaakt." },	
		{ "UNABLE_TO_SET_VPID", 									"EJPFD0029E: Het virtuele portal-ID kan in de huidige context niet worden ingesteld." },
		{ "USING_DEFAULT_AS_FALLBACK_1",							"EJPFD0037W: WorkManager ''{0}'' is aangevraagd, maar is niet gevonden. De standaard WorkManager wordt gebruikt." },
		{ "WARNING_CONTEXT_PARAMETER",								"EJPFD0008W: Contextparameter {0} wordt genegeerd." },
		{ "WARNING_INITIALIZED_WITHOUT_BUCKETS",					"EJPFD0014W: Geïnitialiseerd zonder pakketten (buckets). De eigenschap registry.buckets is niet gedefinieerd of de eigenschap is leeg." },	
	};
}
