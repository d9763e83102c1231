/*
 * Supplies the Dutch texts for the data store's log and exception messages as a Java resource
 * bundle, keyed by symbolic names that the rest of the data store looks up.
 * ResourceBundle.getBundle picks this class for the base name
 * com.ibm.wps.datastore.resources.DataStoreMessages when the requested locale is Dutch.
 * ListResourceBundle calls getContents and copies the key/value pairs into its own lookup table.
 * Each text begins with an EJPDB message code followed by E, W or I. Placeholders such as {0} are
 * filled with the caller's arguments when the text is formatted.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance serves the same messages. Lookups work only by key: a
 * key missing here resolves through the parent bundle that ResourceBundle.getBundle attaches, if
 * one exists. Otherwise it resolves to a MissingResourceException. Adding a message means adding a
 * key/value pair to the table below, ideally with the same key in the other language bundles so
 * every locale can find it.
 */
public class DataStoreMessages_nl extends ListResourceBundle {

	/**
	 * ListResourceBundle invokes this once, on the first lookup, and builds its key map from the
	 * result. Each inner array must hold exactly a String key at index 0 and its value at index 1.
	 * A null key or value makes that load fail with a NullPointerException. If two rows share a
	 * key, the row that comes later in the array replaces the earlier one in the map.
	 */
	public Object[][] getContents() {
		// Returns the static table itself rather than building a new one. The declaration order of
		// the field below does not matter, because static initializers run when the class is
		// initialized, before any instance method can be called.
		return resources;
	}

	private static final Object[][] resources = {
		{
			"CACHE_KEY_CLONING_FAILED_0",
			"EJPDB0145E: Klonen van cachesleutel is mislukt!"
		},
		{
			"CANNOT_ACCESS_DOMAIN_TRACKER_1",
			"EJPDB0107E: De toegang tot de traceringsdaemon voor databasedomein {0} wordt geweigerd."
		},
		{
			"CANNOT_INSTANTIATE_CLASS_1",
			"EJPDB0147E: Er kan geen instance worden gemaakt van klasse {0}."
		},
		{
			"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
			"EJPDB0106E: Er kan geen instance van de traceringsdaemon van databasedomein {0} worden gemaakt."
		},
		{
			"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
			"EJPDB0105E: De klasse van de daemon van de databasedomeintracering is niet gevonden."
		},
		{
			"CANNOT_READ_MAPPING_FILE_1",
			"EJPDB0122W: Het eigenschappenbestand [{0}] dat de toewijzing tussen de lokale portal-ID''s en de algemene unieke portal-ID''s bevat, kan niet worden gelezen."
		},
		{
			"CANNOT_RETRIEVE_APP_ID_0",
			"EJPDB0155W: Er is een fout opgetreden bij het ophalen van het toepassings-ID. Wordt overgeslagen..."
		},
		{
			"CANNOT_START_CLEANUP_SERVICE_0",
			"EJPDB0148I: ResourceCleaner kan niet worden gestart: Portalservices zijn niet opgestart."
		},
		{
			"CLEANUP_ERROR_0",
			"EJPDB0003E: Fout opgetreden bij opschonen."
		},
		{
			"CLEANUP_OF_RESOURCE_FAILED_1",
			"EJPDB0168E: Van de resource met object-ID [{0}] wordt aangegeven dat deze geldig is voor opschoning, maar deze resource kan niet worden gewist."
		},
		{
			"CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
			"EJPDB0180I: De resourceopschoningsdaemon heeft {0} resources opgespoord die geschikt zijn voor opschoning."
		},
		{
			"CLEANUP_RESOURCES_PROCESSED_2",
			"EJPDB0181I: De resourceopschoningsdaemon heeft {0} van de {1} resources verwerkt."
		},
		{
			"CLEANUP_RESOURCE_CYCLE_1",
			"EJPDB0072E: Fout opgetreden bij opschoningscyclus {0}."
		},
		{
			"COLUMN_DOES_NOT_EXIST_3",
			"EJPDB0135W: Een controle of kolom {0} op tabel {1} aanwezig is in databasedomein {2} is mislukt."
		},
		{
			"CONCURRENT_MODIFICATION_1",
			"EJPDB0170E: De updates van het gegevensobject [Object-ID = {0}] kunnen niet worden opgeslagen omdat er gelijktijdig een andere wijziging heeft plaatsgevonden."
		},
		{
			"CONCURRENT_MODIFICATION_2",
			"EJPDB0178E: Het gegevensobject [{0}] kan niet worden gemaakt of gewijzigd, omdat er gelijktijdig een andere wijziging heeft plaatsgevonden. Sinds de laatst bekende status is het gemaakt of gewijzigd. De huidige status in de database is [{1}]."
		},
		{
			"CONCURRENT_MODIFICATION_EXCEPTION_0",
			"EJPDB0047E: Er is een uitzondering van het type Gelijktijdige Wijzigingen opgetreden."
		},
		{
			"COULD_NOT_CREATE_UNIQUE_NAME_2",
			"EJPDB0097E: De unieke naam ''{0}'' voor object-ID {1} kon niet worden gemaakt, omdat het databasedomein niet kon worden vastgesteld."
		},
		{
			"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
			"EJPDB0144E: De databasedomeinen van home-interface [{0}] van resource konden niet worden vastgesteld. In plaats hiervan worden alle beschikbare databasedomeinen gebruikt."
		},
		{
			"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
			"EJPDB0119E: Het databasedomein van object-ID [{0}] kon niet worden verkregen."
		},
		{
			"COULD_NOT_READ_ENCODED_OID_1",
			"EJPDB0049W: Versleuteld object-ID ({0}) kan niet worden gelezen."
		},
		{
			"COULD_NOT_RESOLVE_UNIQUE_NAME_1",
			"EJPDB0048W: De unieke naam {0} is niet gevonden."
		},
		{
			"CREATE_OF_FED_RES_HOME_FAILED_1",
			"EJPDB0146E: Maken van federatief resource-home voor [{0}] is mislukt. In plaats daarvan wordt resource-home voor standaarddatabase geretourneerd."
		},
		{
			"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
			"EJPDB0058E: De verificatiegegevens kunnen niet worden toegevoegd; de resource bestaat niet."
		},
		{
			"CREDENTIAL_NOT_FOUND_0",
			"EJPDB0059E: Het legitimatiegegeven is niet gevonden."
		},
		{
			"DATABASE_ACCESS_ERROR_0",
			"EJPDB0002E: Fout bij het verkrijgen van toegang tot de database."
		},
		{
			"DATABASE_ACCESS_ERROR_1",
			"EJPDB0001E: Fout bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]."
		},
		{
			"DATABASE_ACCESS_ERROR_3",
			"EJPDB0098E: Fout bij het verkrijgen van toegang tot de database. De status van de transactie is [{0}], het algemene ID is [{1}] en het lokale ID is [{2}]."
		},
		{
			"DATABASE_ACCESS_ERROR_4",
			"EJPDB0099E: Fout bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]. De status van de transactie is [{1}], het algemene ID is [{2}] en het lokale ID is [{3}]."
		},
		{
			"DATABASE_TRANSIENT_ERROR_0",
			"EJPDB0201E: Tijdelijke fout opgetreden bij het verkrijgen van toegang tot de database. Mogelijk is het probleem al opgelost als u het opnieuw probeert."
		},
		{
			"DATABASE_TRANSIENT_ERROR_1",
			"EJPDB0200E: Tijdelijke fout opgetreden bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]. Mogelijk is het probleem al opgelost als u het opnieuw probeert."
		},
		{
			"DATABASE_TRANSIENT_ERROR_3",
			"EJPDB0202E: Tijdelijke fout opgetreden bij het verkrijgen van toegang tot de database. Transactie heeft status [{0}], algemeen ID [{1}] en lokaal ID [{2}]. Mogelijk is het probleem al opgelost als u het opnieuw probeert."
		},
		{
			"DATABASE_TRANSIENT_ERROR_4",
			"EJPDB0203E: Tijdelijke fout opgetreden bij het verkrijgen van toegang tot de database. Laatste SQL-instructie is [{0}]. De status van de transactie is [{1}], het algemene ID is [{2}] en het lokale ID is [{3}]. Mogelijk is het probleem al opgelost als u het opnieuw probeert."
		},
		{
			"DATASOURCE_NOT_FOUND_1",
			"EJPDB0061E: De vereiste gegevensbron {0} is niet gevonden."
		},
		{
			"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
			"EJPDB0070E: De DB2-omgeving is niet correct geconfigureerd."
		},
		{
			"DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
			"EJPDB0138E: Er is geprobeerd toegang te krijgen tot de database voor een resource {0}, maar die resource is nog niet toegewezen aan een databasedomein."
		},
		{
			"DB_CASE_SENSITIVITY_TEST_FAILED_0",
			"EJPDB0083W: De database is niet hoofdlettergevoelig."
		},
		{
			"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
			"EJPDB0082I: De database is hoofdlettergevoelig."
		},
		{
			"DB_CHARACTER_ENCODING_TEST_FAILED_0",
			"EJPDB0085W: De tekencodering van de database is niet UTF-8."
		},
		{
			"DB_CHARACTER_ENCODING_TEST_FAILED_3",
			"EJPDB0165W: De tekencodering van databasedomein [{0}] is onjuist. Codetabel [{1}] wordt gebruikt in plaats van een van de verwachte [{2}]."
		},
		{
			"DB_CHARACTER_ENCODING_TEST_FAILED_5",
			"EJPDB0166W: De tekencodering van databasedomein [{0}] is onjuist. De voor de sleutel [{2}] in parametersectie [{3}] is de waarde [{1}] ingesteld, terwijl de verwachte waarden alleen [{4}] kunnen zijn."
		},
		{
			"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
			"EJPDB0084I: De tekencodering van de database is correct."
		},
		{
			"DB_CHECKS_FAILED_0",
			"EJPDB0160E: De databaselaag heeft minimaal \u00e9\u00e9n statuscontrole (sanity) niet doorstaan."
		},
		{
			"DB_LAYOUT_TEST_FAILED_0",
			"EJPDB0159E: De databaselayout is niet juist."
		},
		{
			"DB_LAYOUT_TEST_FAILED_1",
			"EJPDB0167W: De databaselayout van databasedomein [{0}] is onjuist."
		},
		{
			"DB_LAYOUT_TEST_SUCCESSFUL_0",
			"EJPDB0158I: De databaselayout is juist."
		},
		{
			"DB_PAGE_LOCK_TEST_FAILED_0",
			"EJPDB0096W: De paginavergrendelingsinstellingen van de database zijn niet correct."
		},
		{
			"DB_PAGE_LOCK_TEST_FAILED_3",
			"EJPDB0164W: De instellingen voor paginavergrendeling van de index [{0}] van tabel [{1}] in databasedomein [{2}] zijn onjuist."
		},
		{
			"DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
			"EJPDB0095I: De instellingen van de paginavergrendeling van de database zijn correct."
		},
		{
			"DELETE_CACHE_NAME_NOT_POSSIBLE_0",
			"EJPDB0081E: Unieke naam voor cache kan niet worden gewist via UniqueNameDescriptorHome.delete(List)."
		},
		{
			"DIFFERENT_DOMAIN_ALREADY_SET_3",
			"EJPDB0126E: Er is een poging gedaan de databasedomeingegevens van object-ID [{0}] te wijzigen. Dit is al ingesteld op [{1}] en geprobeerd is dit te wijzigen in [{2}]."
		},
		{
			"DIFFERENT_PERSISTER_ALREADY_SET_3",
			"EJPDB0137E: Er is een poging gedaan de implementatie van de persister voor [{0}] te veranderen. Deze was al ingesteld op de persister voor databasedomein [{1}] en geprobeerd is dit te wijzigen in de persister voor databasedomein [{2}]."
		},
		{
			"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
			"EJPDB0127E: Er is een poging gedaan het resourcetype van object-ID [{0}] te wijzigen. Dit is al ingesteld op [{1}] en geprobeerd is dit te wijzigen in [{2}]."
		},
		{
			"DOMAINS_NOT_AVAILABLE_0",
			"EJPDB0130E: Meerdere databasedomeinen zijn op dit moment niet bereikbaar."
		},
		{
			"DOMAIN_AVAILABLE_AGAIN_1",
			"EJPDB0118I: Databasedomein {0} is weer beschikbaar."
		},
		{
			"DOMAIN_INFO_MISSING_1",
			"EJPDB0132E: De databasedomeingegevens van object-ID {0} kunnen niet worden opgehaald."
		},
		{
			"DOMAIN_NOT_AVAILABLE_1",
			"EJPDB0101E: Databasedomein {0} is op dit moment niet beschikbaar."
		},
		{
			"DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
			"EJPDB0103E: De DomainTracker-daemon voor databasedomein {0} kan niet worden gestart."
		},
		{
			"DOMAIN_TRACKER_INIT_FAILED_1",
			"EJPDB0109E: Het initialiseren van de traceringsdaemon van databasedomein {0} is mislukt."
		},
		{
			"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
			"EJPDB0116W: De wachttijd tussen twee pogingen van de databasedomeintraceringsdaemon is ingesteld op de standaardwaarde {0}."
		},
		{
			"DUPLICATE_NAME_1",
			"EJPDB0046E: De in te stellen unieke naam, {0}, bestaat al."
		},
		{
			"DUPLICATE_NAME_3",
			"EJPDB0169E: De unieke naam [{0}] kan niet worden toegewezen aan de resource met object-ID [{1}], want die unieke naam is een duplicaat. Deze is al toegewezen aan de resource met object-ID [{2}]."
		},
		{
			"ERROR_DURING_DELETION_OF_WEB_MODULE_1",
			"EJPDB0065E: Fout bij het wissen van een webmodule [{0}]."
		},
		{
			"ERROR_DURING_PAGE_PUBLISH_1",
			"EJPDB0186E: Er is een fout opgetreden bij het publiceren van pagina {0}."
		},
		{
			"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
			"EJPDB0037E: Fout bij verwerking van afhankelijke tabel. Actie was: {0}."
		},
		{
			"ERROR_IGNORED_1",
			"EJPDB0009E: Er is een fout opgetreden, maar deze is genegeerd: [{0}]."
		},
		{
			"ERROR_IN_REGEXP_1",
			"EJPDB0094E: De expressie ''{0}'' is ongeldig."
		},
		{
			"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
			"EJPDB0108E: Er is een fout opgetreden bij het maken van de traceringsdaemon van databasedomein {0}."
		},
		{
			"ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4",
			"EJPDB0187E: Pagina {0} kan niet worden gepubliceerd, want dit zou leiden tot ambigu\u00efteit voor de unieke naam {1} van conceptresource {2} en gepubliceerde resource {3}."
		},
		{
			"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
			"EJPDB0156W: Er is een uitzondering opgetreden bij het registreren van de algemene foutopsporingsmodule van de algemene transactielistener. Wordt overgeslagen..."
		},
		{
			"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
			"EJPDB0157W: Er is een uitzondering opgetreden bij het opheffen van de registratie van de algemene foutopsporingsmodule van de algemene transactielistener. Wordt overgeslagen..."
		},
		{
			"FETCH_SIZE_SETTING_1",
			"EJPDB0154I: De fetchgrootte van een resultaatset is ingesteld op {0}."
		},
		{
			"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
			"EJPDB0014W: Bestand {0} voor locale {1} is niet aangetroffen. Het kan ook zijn dat de sleutel {2} niet is gevonden."
		},
		{
			"FILE_NOT_FOUND_1",
			"EJPDB0017E: Bestand {0} is niet gevonden."
		},
		{
			"FRIENDLY_NAME_AMBIGUITY_2",
			"EJPDB0184E: Publiceren van pagina {0} is mislukt omdat de beschrijvende naam {1} ambigu is."
		},
		{
			"GLOBAL_TRANSACTION_SETTING_1",
			"EJPDB0150I: Het gebruik van algemene transacties voor ALLE databasebewerkingen is ingesteld op {0}."
		},
		{
			"HOST_NAME_UNKNOWN_2",
			"EJPDB0086W: De hostnaam kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}"
		},
		{
			"INCORRECT_DB_ENCODING_SETTING_1",
			"EJPDB0161I: De instelling om onjuiste databasecoderingen te negeren, is ingesteld op {0}."
		},
		{
			"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
			"EJPDB0143E: De initialisatie van de toewijzing van locale aan DB2-sortering (collation) heeft een fout veroorzaakt."
		},
		{
			"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
			"EJPDB0104E: Er is een fout opgetreden bij het initialiseren van de factory van het databasedomein."
		},
		{
			"INTERNAL_ERROR_0",
			"EJPDB0013E: Interne fout."
		},
		{
			"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
			"EJPDB0131E: Gegevensinvoer bevat zowel een standaardobject-ID {0} als een tekenreeksobject-ID {1}."
		},
		{
			"INVALID_ATTRIBUTE_SPECIFIED_1",
			"EJPDB0091E: Kenmerk ''{0}'' wordt niet ondersteund."
		},
		{
			"INVALID_DATABASE_DOMAIN_IDS_1",
			"EJPDB0113W: Een fout is opgetreden bij het lezen van de databasedomeinen die zijn toegewezen aan resourcetype [{0}]."
		},
		{
			"INVALID_OBJECT_TYPE_1",
			"EJPDB0176E: Het ObjectType {0} is ongeldig voor het opgegeven bereik."
		},
		{
			"INVALID_PREFERENCE_DATA_1",
			"EJPDB0069E: Voorkeur [sleutel = {0}] bevat ongeldige gegevens."
		},
		{
			"JDBC_SPEC_LEVEL_TOO_LOW_5",
			"EJPDB0179W: Het JDB-stuurprogramma van databasedomein {4} vormt geen implementatie van het vereiste niveau van de JDBC-specificatie. JDBC {0}.{1} is vereist, maar JDBC {2}.{3} is aangetroffen."
		},
		{
			"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
			"EJPDB0128E: De JNDI-naam [{0}] is al gekoppeld aan een ander object [{1}]."
		},
		{
			"JNDI_NAME_NOT_BOUND_1",
			"EJPDB0093E: De JNDI-naam {0} is niet gekoppeld."
		},
		{
			"JNDI_NAME_NOT_UNBOUND_1",
			"EJPDB0129W: De JNDI-naam {0} kan niet worden ontkoppeld."
		},
		{
			"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
			"EJPDB0016W: Sleutel {0} bevat een ongeldige clientdefinitie."
		},
		{
			"LISTENER_NOTIFICATION_FAILED_1",
			"EJPDB0182W: Het is de resourceopschoningsdaemon niet gelukt om een listener in te lichten omtrent wijzigingen in de resource met object-ID {0}."
		},
		{
			"LOCALE_FALLBACK_SETTING_1",
			"EJPDB0149I: De uitwijkmogelijkheid (fallback) voor de locale voor query''s is ingesteld op {0}."
		},
		{
			"LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
			"EJPDB0121E: Het oude lokale Portal-ID [{0}] kan niet worden gevonden, omdat de toewijzing tussen het lokale Portal-ID en het algemene unieke Portal-ID ontbreekt."
		},
		{
			"LPID_TO_GUPID_MAPPING_MISSING_2",
			"EJPDB0133E: De toewijzing van het lokale-portal-ID {0} aan het algemene unieke portal-ID ontbreekt voor object-ID {1}."
		},
		{
			"MACHINE_ID_NOT_SET_1",
			"EJPDB0139E: Het servermachine-ID ''datasource.machineid'' is niet ingesteld. De huidige waarde daarvan is [{0}]."
		},
		{
			"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
			"EJPDB0115W: Er zijn verschillende databasedomein-toewijzingen voor resourcetype [{0}]. De eerste domeintoewijzing die is geregistreerd, is [{2}] en de nieuwe domeintoewijzing is [{1}]."
		},
		{
			"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
			"EJPDB0173E: Er zijn meerdere waarden teruggezonden, terwijl er slechts \u00e9\u00e9n waarde werd verwacht."
		},
		{
			"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1",
			"EJPDB0183E: Er zijn meerdere waarden {0} teruggezonden, terwijl er slechts \u00e9\u00e9n waarde werd verwacht."
		},
		{
			"NEITHER_OID_NOR_UNIQUE_NAME_1",
			"EJPDB0124E: De opgegeven tekenreeks [{0}] kan niet als object-ID worden gedeserialiseerd en ook niet worden omgezet in een unieke naam."
		},
		{
			"NO_DOMAINS_ASSIGNED_1",
			"EJPDB0100E: De databasedomeinen van resourcetype [{0}] konden niet worden vastgesteld. In plaats hiervan worden alle beschikbare databasedomeinen gebruikt."
		},
		{
			"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
			"EJPDB0015W: Geen gegeven voor beschrijving {0} gevonden voor locale {1}."
		},
		{
			"NO_RESOURCE_HOME_ASSIGNED_2",
			"EJPDB0110E: Er is een fout opgetreden bij het ophalen van het databasedomein van object-ID [{0}], omdat er geen resourcehome is toegewezen voor resourcetype [{1}]."
		},
		{
			"NO_RESOURCE_HOME_RETURNED_2",
			"EJPDB0111E: Er is geen resourcehome-object teruggezonden voor de aangevraagde resourcehome-interface [{0}] en databasedomein [{1}]."
		},
		{
			"NO_VALUE_FOUND_3",
			"EJPDB0039E: Er is geen waarde gevonden voor {0}, dependent {1}, selector {2}."
		},
		{
			"OBJECTS_NOT_FOUND_1",
			"EJPDB0172E: Sommige objecten (aangegeven door {0}) zijn niet gevonden in de database."
		},
		{
			"OBJECT_EXISTS_BUT_NOT_FOUND_0",
			"EJPDB0060E: Het object bestaat wel, maar is niet gevonden in de database."
		},
		{
			"OBJECT_EXISTS_BUT_NOT_FOUND_2",
			"EJPDB0174E: Het object, aangegeven door {0}, is wel aanwezig in de database, maar heeft niet het type {1}."
		},
		{
			"OBJECT_NOT_FOUND_0",
			"EJPDB0031E: Object is niet gevonden in de database."
		},
		{
			"OBJECT_NOT_FOUND_1",
			"EJPDB0171E: Object (aangegeven door {0}) is niet gevonden in de database."
		},
		{
			"PARAM_MARKER_AMOUNT_SETTING_1",
			"EJPDB0151I: Het maximum aantal merktekens voor parameters is ingesteld op {0}."
		},
		{
			"PORTAL_ID_ILLEGAL_FORMAT_0",
			"EJPDB0090E: De indeling van het Portal-ID is ongeldig."
		},
		{
			"PORTAL_ID_WAS_NULL_0",
			"EJPDB0089E: Het Portal-ID is null."
		},
		{
			"PORT_DEF_LOOKUP_ERROR_1",
			"EJPDB0175E: Bij het opzoeken van de portletdefinitie {0} is er een fout opgetreden in de databaselaag."
		},
		{
			"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
			"EJPDB0087W: Het proces-ID van deze JVM kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}"
		},
		{
			"RELEASE_CAUSED_ERROR_1",
			"EJPDB0102E: Het vrijgeven van de databaseverbinding met databasedomein {0} is mislukt."
		},
		{
			"RESOURCE_NOT_EXISTS_1",
			"EJPDB0057E: De resource ({0}) bestaat niet."
		},
		{
			"RUNTIME_EXCEPTION_OCCURRED_0",
			"EJPDB0033E: Runtime-uitzondering opgetreden."
		},
		{
			"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
			"EJPDB0125E: Het bestaande object-ID [{0}] en het object-ID dat wordt gelezen in de database zijn hetzelfde, maar hun databasedomeinen zijn verschillend. Het object-ID dat wordt gelezen in de database is van databasedomein [{1}]."
		},
		{
			"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
			"EJPDB0120E: Het bestaande object-ID [{0}] en het gedeserialiseerde object-ID [{1}] zijn hetzelfde, maar hun databasedomeinen zijn verschillend. Het gedeserialiseerde object-ID is van databasedomein [{2}]."
		},
		{
			"SCHEDULER_TASK_NOT_CREATED_1",
			"EJPDB0140E: De initialisatie van de opschoningsdaemon is mislukt. {0}"
		},
		{
			"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
			"EJPDB0066E: SQL-uitzondering bij het toevoegen van legitimatiegegevens."
		},
		{
			"TABLE_LAYOUT_DETERMINATION_FAILED_2",
			"EJPDB0136E: De bepaling van de tabellayout is mislukt voor tabel {0} in databasedomein {1}."
		},
		{
			"TRANSACTIONCONTROL_NOT_FOUND_0",
			"EJPDB0088E: De TransactionControl is niet gevonden."
		},
		{
			"TRANSACTION_TIMEOUT_SETTING_1",
			"EJPDB0153I: De timeout van geopende transacties wordt ingesteld op {0}."
		},
		{
			"TXHELPER_START_FAILED_0",
			"EJPDB0134E: De functieklasse TransactionHelper kan niet worden ge\u00efnitialiseerd."
		},
		{
			"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
			"EJPDB0063W: Het transactievergrendelingsniveau (transaction isolation level) is niet ingesteld op READ_COMMITTED. De huidige waarde is {0}."
		},
		{
			"UNABLE_TO_INSERT_REASON_UNKNOWN_0",
			"EJPDB0036E: INSERT in database is niet mogelijk."
		},
		{
			"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
			"EJPDB0068E: Unieke naam kan niet worden opgehaald."
		},
		{
			"UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
			"EJPDB0162E: Bij een poging de wijzigingen vast te leggen, is de transactie plotseling teruggedraaid."
		},
		{
			"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
			"EJPDB0123E: Er is een uitzondering opgetreden bij het opslaan van de resource [{0}] omdat deze niet voldoet aan een unieke beperkende voorwaarde."
		},
		{
			"UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
			"EJPDB0163E: De unieke naam [{0}] kan niet worden toegewezen aan object-ID [{1}], want voor objecten van het type [{2}] worden unieke namen niet ondersteund."
		},
		{
			"UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3",
			"EJPDB0185E: Opnieuw toewijzen van unieke naam {0} van resource {1} aan resource {2} is mislukt, de ene resource bevindt zich in een projectbereik (scope) en de andere niet."
		},
		{
			"UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4",
			"EJPDB0188W: Toen er een conceptversie voor pagina {0} werd gemaakt, is de unieke naam {1} van resource {2} verwijderd, want deze is al in gebruik voor conceptresource {3}."
		},
		{
			"UNKNOWN_DBMS_1",
			"EJPDB0141E: Het databasebeheersysteem {0} is niet herkend als een ondersteund systeem."
		},
		{
			"UNKNOWN_RESOURCE_TYPE_1",
			"EJPDB0114W: Een fout is opgetreden bij het lezen van de databasedomeinen die zijn toegewezen aan het resourcetype met naam [{0}]."
		},
		{
			"UNRESOLVABLE_OBJECT_CYCLE_1",
			"EJPDB0071E: Opschonen van databaseresource {0} is mislukt door onoplosbare cyclische afhankelijkheid tussen bovenliggend en onderliggend item."
		},
		{
			"UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
			"EJPDB0142W: Als gevolg van een fout tijdens de beschikbaarheidscontrole is het niet veilig om de unieke naam {0} (objecttype {1}) vrij te geven."
		},
		{
			"USERTRANSACTION_NOT_FOUND_0",
			"EJPDB0062E: De UserTransaction is niet gevonden."
		},
		{
			"VIRTUAL_PORTAL_MAPPING_ERROR_0",
			"EJPDB0080E: Er is een fout opgetreden bij toewijzing van de virtuele portal. Zie geneste uitzondering voor informatie."
		},
		{
			"VP_DOES_NOT_EXIST_0",
			"EJPDB0092E: De gevraagde virtuele portal bestaat niet meer in de database."
		},
		{
			"WRONG_DATABASE_DOMAIN_ASSIGNED_2",
			"EJPDB0112W: Object-ID [{0}] bevat ongeldige databasedomeininformatie [{1}]."
		},
	};
}
