/*
 * Supplies the Dutch text for the data store's log and exception messages as a
 * java.util.ListResourceBundle. By the standard ResourceBundle naming rule, the _nl suffix makes
 * ResourceBundle.getBundle pick this class for Dutch locales under the base name
 * com.ibm.wps.datastore.resources.DataStoreMessages. Any key not found here is looked up in the
 * parent bundle for that base name. The class holds no state besides one static key/text table,
 * which getContents hands to ListResourceBundle so that handleGetObject and getKeys can serve the
 * entries.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents lazily, on the first lookup, and copies the pairs into its
 * own map. Changes made to the returned array after that first lookup are therefore not seen.
 * Within that map, a later pair with the same key replaces an earlier one, and a null key or value
 * makes the load throw NullPointerException.
 */
public class DataStoreMessages_nl extends ListResourceBundle {

	/**
	 * @see ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so a caller that writes into
		// it changes the table for every instance of this bundle.
		return resources;
	}

	private static final Object[][] resources = {

		{ "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Klonen van cachesleutel is mislukt!"},


		{ "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Uitzondering bij de registratie van de debugmodule van de algemene transactielistener, overslaan..."},
		{ "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Uitzondering bij ongedaan maken van de registratie van de debugmodule van de algemene transactielistener, overslaan..."},

        { "GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Het gebruik van algemene transacties voor ALLE databasebewerkingen is ingesteld op {0}." },
        { "PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Het maximumaantal merktekens voor parameters is ingesteld op {0}." },
        { "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: Het maximumaantal merktekens voor parameters in database-instructies voor onderliggende tabellen is ingesteld op {0}." },
        { "TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: De timeout voor geopende transacties wordt ingesteld op {0}." },
        { "FETCH_SIZE_SETTING_1", "EJPDB0154I: De ophaalgrootte van een resultaatset is ingesteld op {0}." },
        { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Fout bij het ophalen van het toepassings-ID, overslaan..." },
    	{ "LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: De uitwijk voor locale voor query''s is ingesteld op  {0}."},
	   		
        { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Het is onveilig om de unieke naam {0} (objecttype {1}) vrij te geven vanwege een fout die is opgetreden tijdens controle op beschikbaarheid." },

        { "UNKNOWN_DBMS_1", "EJPDB0141E: Het databasebeheersysteem {0} is niet herkend als een ondersteund systeem." },

        { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: De initialisatie van de opschoningsdaemon is mislukt. {0}" },

        { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Het servermachine-ID ''datasource.machineid'' is niet ingesteld. De huidige waarde daarvan is [{0}]." },       
        
        { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Er is een poging gedaan de implementatie van de persister voor [{0}] te veranderen. Deze was al ingesteld op de persister voor databasedomein [{1}] en geprobeerd is dit te wijzigen in de persister voor databasedomein [{2}]." },

        { "TABLE_LAYOUT_DETERMINATION_FAILED_2" , "EJPDB0136E: De bepaling van de tabellayout is mislukt voor tabel {0} in databasedomein {1}." },

        { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: Een controle of kolom {0} op tabel {1} aanwezig is in databasedomein {2} is mislukt." },

		{ "TXHELPER_START_FAILED_0", "EJPDB0134E: De functieklasse TransactionHelper kan niet worden ge\u00efnitialiseerd." },

		{ "LPID_TO_GUPID_MAPPING_MISSING_2" , "EJPDB0133E: De toewijzing van het lokale-portal-ID {0} aan het algemene unieke portal-ID ontbreekt voor object-ID {1}." },

 		{ "DOMAIN_INFO_MISSING_1", "EJPDB0132E: De databasedomeingegevens van object-ID {0} kunnen niet worden opgehaald." },

        { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: Gegevensinvoer bevat zowel een standaardobject-ID {0} als een tekenreeksobject-ID {1}." },

		{ "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Meerdere databasedomeinen zijn op dit moment niet bereikbaar." },

		{ "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: De JNDI-naam {0} kan niet worden ontkoppeld." },

		{ "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: De JNDI-naam [{0}] is al gekoppeld aan een ander object [{1}]." },

		{ "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Er is een poging gedaan het resourcetype van object-ID [{0}] te wijzigen. Dit is al ingesteld op [{1}] en geprobeerd is dit te wijzigen in [{2}]." },

		{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Het bestaande object-ID [{0}] en het object-ID dat wordt gelezen in de database zijn hetzelfde, maar hun databasedomeinen zijn verschillend. Het object-ID dat wordt gelezen in de database is van databasedomein [{1}]." },

		{ "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Er is een poging gedaan de databasedomeingegevens van object-ID [{0}] te wijzigen. Dit is al ingesteld op [{1}] en geprobeerd is dit te wijzigen in [{2}]." },

		{ "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: De opgegeven tekenreeks [{0}] kan niet als object-ID worden gedeserialiseerd en ook niet worden omgezet in een unieke naam." },

		{ "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Er is een uitzondering opgetreden bij het opslaan van de resource [{0}] omdat deze niet voldoet aan een unieke beperkende voorwaarde." },

		{ "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Het eigenschappenbestand [{0}] dat de toewijzing tussen de lokale portal-ID''s en de algemene unieke portal-ID''s bevat, kan niet worden gelezen." },

		{ "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Het oude lokale Portal-ID [{0}] kan niet worden gevonden, omdat de toewijzing tussen het lokale Portal-ID en de algemene unieke Portal-ID ontbreekt." },

		{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Het bestaande object-ID [{0}] en het gedeserialiseerde object-ID [{1}] zijn hetzelfde, maar hun databasedomeinen zijn verschillend. Het gedeserialiseerde object-ID is van databasedomein [{2}]." },

		{ "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Het databasedomein van object-ID [{0}] kon niet worden verkregen." },

		{ "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: Het geserialiseerde object-ID {0} kan niet worden gelezen vanwege een ongeldige indeling." },

		{ "DOMAIN_AVAILABLE_AGAIN_1","EJPDB0118I: Databasedomein {0} is weer beschikbaar." },

		{ "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: De wachttijd tussen twee pogingen van de databasedomeintraceringsdaemon is ingesteld op de standaardwaarde {0}." },

		{ "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Er zijn verschillende databasedomein-toewijzingen voor resourcetype [{0}]. De eerste domeintoewijzing die is geregistreerd, is [{2}] en de nieuwe domeintoewijzing is [{1}]." },

		{ "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Een fout is opgetreden bij het lezen van de databasedomeinen die zijn toegewezen aan het resourcetype met naam [{0}]." },

		{ "INVALID_DATABASE_DOMAIN_IDS_1","EJPDB0113W: Een fout is opgetreden bij het lezen van de databasedomeinen die zijn toegewezen aan resourcetype [{0}]." },

		{ "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Object-ID [{0}] bevat ongeldige databasedomeininformatie [{1}]." },

		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Kenmerk ''{0}'' wordt niet ondersteund." },

		{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Runtime uitzondering opgetreden." },

		{ "NO_VALUE_FOUND_3", "EJPDB0039E: Er is geen waarde gevonden voor {0}, dependent {1}, selector {2}." },

		{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: Object is niet gevonden in de database." },

		{ "DATABASE_CHANGED_1", "EJPDB0030E: Database is gewijzigd sinds het gegevensobject [ObjectID = {0}] is gemaakt." },

		{ "FILE_NOT_FOUND_1", "EJPDB0017E: Bestand {0} is niet gevonden." },

		{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Opschonen van databaseresource {0} is mislukt door onoplosbare cyclusdependency tussen bovenliggend en onderliggend item." },

		{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: De DB2-omgeving is niet correct geconfigureerd." },

		{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Voorkeur [sleutel = {0}] bevat ongeldige gegevens." },

		{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL-uitzondering bij het toevoegen van legitimatiegegevens." },

		{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Unieke naam kan niet worden opgehaald." },

		{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: De indeling van het algemeen unieke portal-ID [{0}] is ongeldig." },

		{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Fout bij het wissen van een webmodule [{0}]." },

		{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL-uitzondering bij het initialiseren van de IDFactory." },

		{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Het transactievergrendelingsniveau (transaction isolation level) is niet ingesteld op READ_COMMITTED. De huidige waarde is {0}." },

		{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: De UserTransaction is niet gevonden." },

		{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: De DataSource {0} is niet gevonden." },

		{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Het object bestaat wel, maar is niet gevonden in de database." },

		{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Het legitimatiegegeven is niet gevonden." },

		{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: De verificatiegegevens kunnen niet worden toegevoegd; de resource bestaat niet." },

		{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: De resource ({0}) bestaat niet." },

		{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nieuw lokaal portal-ID ({0}) kan niet worden toegevoegd." },

		{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Gecodeerd object-ID ({0}) kan niet worden gelezen." },

		{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: De unieke naam {0} is niet gevonden." },

		{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Er is een uitzondering van het type Gelijktijdige Wijzigingen opgetreden." },

		{ "DUPLICATE_NAME_1", "EJPDB0046E: De in te stellen unieke naam, {0}, bestaat al." },

		{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: IDGenerator in scope voor resourcetype {0} is niet gedefinieerd." },

		{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: IDGenerator buiten scope voor resourcetype {0} is niet gedefinieerd." },

		{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: <NULL> gevonden als waarde voor lokaal portal-ID van resourcetype ({0}), in de scope van de virtuele portal." },

		{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Het hoogste lokale portal-ID kan niet worden opgehaald uit ID_TABLE." },

		{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Sommige gegevens van verouderde IDGenerators zijn niet gewist." },

		{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Invoegen van gegevens van nieuwe IDGenerator mislukt." },

		{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Illegale toegang tot beschadigde IDGenerator [ResourceType = {0}]." },

		{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Bestand {0} voor locale {1} is niet aangetroffen. Het kan ook zijn dat de sleutel {2} niet is gevonden." },

		{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Sleutel {0} bevat een ongeldige clientdefinitie." },

		{ "INTERNAL_ERROR_0", "EJPDB0013E: Interne fout." },

		{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Geen gegeven voor beschrijving {0} gevonden voor locale {1}." },

		{ "ERROR_IGNORED_1", "EJPDB0009E: Er is een fout opgetreden, maar deze is genegeerd: [{0}]." },

		{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Fout bij verwerking van afhankelijke tabel. Actie was: {0}." },

		{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID-toewijzing is mislukt." },

		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: De hostnaam kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}" },

		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Het proces-ID van deze JVM kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}" },

		{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: De TransactionControl is niet gevonden." },

		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Het Portal-ID is null." },

		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: De indeling van het Portal-ID is ongeldig." },

		{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: De gevraagde virtuele portal bestaat niet meer in de database." },

		{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: De JNDI-naam {0} is niet gekoppeld." },

		{ "ERROR_IN_REGEXP_1", "EJPDB0094E: De expressie ''{0}'' is ongeldig." },

		{ "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: De paginavergrendelingsinstellingen van de database zijn niet correct." },

		{ "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: De instellingen van de paginavergrendeling van de database zijn correct." },

		{ "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: De unieke naam ''{0}'' voor object-ID {1} kon niet worden gemaakt, omdat het databasedomein niet kon worden vastgesteld." },

		{ "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Fout bij het verkrijgen van toegang tot de database. De status van de transactie is [{0}], het algemene ID is [{1}] en het lokale ID is [{2}]." },

		{ "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Fout bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]. De status van de transactie is [{1}], het algemene ID is [{2}] en het lokale ID is [{3}]." },

		{ "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: De toegang tot de traceringsdaemon voor databasedomein {0} wordt geweigerd." },

		{ "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Er is een fout opgetreden bij het maken van de traceringsdaemon van databasedomein {0}." },

		{ "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Het initialiseren van de traceringsdaemon van databasedomein {0} is mislukt." },

		{ "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Er is een fout opgetreden bij het ophalen van het databasedomein van object-ID [{0}], omdat er geen resourcehome is toegewezen voor resourcetype [{1}]." },

		{ "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Er is geen resourcehome-object teruggezonden voor de aangevraagde resourcehome-interface [{0}] en databasedomein [{1}]." },

		{ "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: De databasedomeinen van resourcetype [{0}] konden niet worden vastgesteld. In plaats hiervan worden alle beschikbare databasedomeinen gebruikt." },

		{ "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Databasedomein {0} is op dit moment niet beschikbaar." },

		{ "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Het vrijgeven van de databaseverbinding met databasedomein {0} is mislukt." },

		{ "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: De DomainTracker-daemon voor databasedomein {0} kan niet worden gestart." },

		{ "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Er is een fout opgetreden bij het initialiseren van de factory van het databasedomein." },

		{ "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: De klasse van de daemon van de databasedomeintracering is niet gevonden." },

		{ "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Er kan geen instance van de traceringsdaemon van databasedomein {0} worden gemaakt." },

		{ "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Instantie van klasse {0} kan niet worden gemaakt."},
		{ "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: ResourceCleaner kan niet worden gestart: Portalservices worden niet opgestart!"},

		{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Fout bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]." },

		{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Fout bij het verkrijgen van toegang tot de database." },

		{ "CLEANUP_ERROR_0", "EJPDB0003E: Fout opgetreden bij opschonen." },

		{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ID_TABLE kan niet worden bijgewerkt." },

		{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: ID_TABLE kan niet worden gelezen." },

		{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: INSERT in database is niet mogelijk." },

		{ "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Er zijn meerdere waarden teruggezonden." },

		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: De database is niet hoofdlettergevoelig." },

		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: De database is hoofdlettergevoelig." },

		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: De tekencodering van de database is niet UTF-8." },

		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: De tekencodering van de database is correct." },

		{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Unieke naam voor cache kan niet worden gewist via UniqueNameDescriptorHome.delete(List)." },

		{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Fout opgetreden bij opschoningscyclus {0}." },

		{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Er is een fout opgetreden bij toewijzing van de virtuele portal. Zie geneste uitzondering voor informatie." },

		{ "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Het maken van een federatieve  resourcehome  voor [{0}] is mislukt; in plaats hiervan wordt de resourcehome voor het standaard databasedomein geretourneerd."},

		{ "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Er is geprobeerd toegang te krijgen tot de database voor een resource {0}, maar die resource is nog niet toegewezen aan een databasedomein."},

		{ "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: De initialisatie van de toewijzing van locale naar DB2-sortering heeft een fout veroorzaakt."},
		{ "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Er kunnen geen databasedomeinen worden bepaald voor de home-interface van resource {0}. In plaats hiervan worden alle beschikbare databasedomeinen gebruikt." },

        { "INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: De instelling voor het negeren van incorrecte databaseversleutelingen is ingesteld op {0}." },
        { "DB_CHECKS_FAILED_0", "EJPDB0160E: De redelijkheidscontroles voor de databaselaag zijn mislukt." },
        { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: De indeling van de database is niet correct." },
        { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: De indeling van de database is correct." }

		};
}
