/*
 * Supplies Danish wording for the data store's log and exception messages as a ListResourceBundle.
 * The static resources table pairs each message key with its translated text, and getContents
 * hands that table to the ListResourceBundle machinery, which builds its key lookup from it the
 * first time a message is requested. Each text starts with an EJPDB message identifier ending in
 * E, W or I, followed by Danish wording whose numbered {n} slots the caller fills with values such
 * as a resource type, an object ID or a database domain name.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for a Danish locale because of the _da suffix on the
 * base name DataStoreMessages in this package, and creates it through the implicit public
 * no-argument constructor, so the class must stay public and keep that constructor. A key absent
 * from this table is next searched in the parent bundles that getBundle links in; only when none
 * of them has it does getString or getObject throw MissingResourceException.
 */
public class DataStoreMessages_da extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when a lookup first needs the table, copies every pair into
     * its own map and answers later lookups and getKeys from that map, so this method is not
     * consulted again for the same bundle instance. A null key or null text in any row makes that
     * loading throw NullPointerException. If a key appeared twice, the later row would silently
     * replace the earlier one.
     */
    public Object[][] getContents()
    {
    	// Returns the shared static array itself on every call, not a copy. Since every value is a
    	// String, getString works for each key and returns the pattern unformatted, with its
    	// placeholders still in it. Slot numbers, not their position in the text, tie each slot to
    	// a caller's argument: MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3 prints {2} before {1},
    	// so arguments {type, newMapping, firstMapping} yield the first registered mapping before
    	// the new one.
    	return resources;
    }

	private static final Object[][] resources = {
				{"ACCESS_TO_DESTROYED_IDGENERATOR_1","EJPDB0079E: Der er oprettet ugyldig adgang til \u00f8delagt IDGenerator [ResourceType = {0}]."},
				{"CACHE_KEY_CLONING_FAILED_0","EJPDB0145E: Kloning af cachelager er ikke udf\u00f8rt."},
				{"CANNOT_ACCESS_DOMAIN_TRACKER_1","EJPDB0107E: Adgang n\u00e6gtet til sporingsd\u00e6monen til databasedom\u00e6net {0}."},
				{"CANNOT_INSTANTIATE_CLASS_1","EJPDB0147E: Der kan ikke oprettes en forekomst af klasse {0}."},
				{"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1","EJPDB0106E: Der kan ikke oprettes en forekomst af sporingsd\u00e6monen til databasedom\u00e6net {0}."},
				{"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0","EJPDB0105E: Klassen for sporingsd\u00e6monen til databasedom\u00e6net findes ikke."},
				{"CANNOT_READ_MAPPING_FILE_1","EJPDB0122W: Egenskabsfilen [{0}], som indeholder mapping mellem lokale portal-id''er og globalt entydige portal-id''er, kan ikke l\u00e6ses."},
				{"CANNOT_RETRIEVE_APP_ID_0","EJPDB0155W: Der er opst\u00e5et en fejl under hentning af program-id'en, springer over..."},
				{"CANNOT_START_CLEANUP_SERVICE_0","EJPDB0148I: ResourceCleaner kan ikke startes: Portalserviceprogram er ikke startet endnu."},
				{"CLEANUP_ERROR_0","EJPDB0003E: Fejl under oprydning."},
				{"CLEANUP_RESOURCE_CYCLE_1","EJPDB0072E: Fejl under oprydningscyklus {0}."},
				{"COLUMN_DOES_NOT_EXIST_3","EJPDB0135W: Fejl under kontrol af, at kolonnen {0} i tabellen {1} findes i databasedom\u00e6net {2}."},
				{"CONCURRENT_MODIFICATION_EXCEPTION_0","EJPDB0047E: Der er opst\u00e5et en samtidig rettelsesundtagelse."},
				{"COULD_NOT_CREATE_UNIQUE_NAME_2","EJPDB0097E: Kan ikke oprette det entydige navn ''{0}'' for objekt-id''en {1}, fordi databasedom\u00e6net ikke kan bestemmes."},
				{"COULD_NOT_DELETE_ALL_IDGENERATORS_0","EJPDB0078W: Nogle data fra for\u00e6ldede IDGenerators er ikke slettet."},
				{"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1","EJPDB0144E: Databasedom\u00e6ner for ressourcehjemmegr\u00e6nseflade {0} kan ikke bestemmes. I stedet for bruges alle tilg\u00e6ngelige databasedom\u00e6ner."},
				{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1","EJPDB0051E: Kan ikke inds\u00e6tte ny lokal portal-id ({0})."},
				{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1","EJPDB0119E: Databasedom\u00e6net for objekt-id''en [{0}] kan ikke hentes."},
				{"COULD_NOT_READ_ENCODED_OID_1","EJPDB0049W: Den kodede objekt-id ({0}) kan ikke l\u00e6ses."},
				{"COULD_NOT_READ_ID_TABLE_0","EJPDB0035E: Kan ikke l\u00e6se fra ID_TABLE."},
				{"COULD_NOT_RESOLVE_UNIQUE_NAME_1","EJPDB0048W: Det entydige navn {0} findes ikke."},
				{"COULD_NOT_UPDATE_ID_TABLE_0","EJPDB0034E: Kan ikke opdatere ID_TABLE."},
				{"CREATE_OF_FED_RES_HOME_FAILED_1","EJPDB0146E: Oprettelse af f\u00f8dereret ressourcehjem for [{0}] er ikke udf\u00f8rt. I stedet returneres ressourcehjem for standarddatabasedom\u00e6ne."},
				{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPDB0058E: Legitimationsoplysningerne kan ikke tilf\u00f8jes. Ressourcen findes ikke."},
				{"CREDENTIAL_NOT_FOUND_0","EJPDB0059E: Legitimationsoplysningerne findes ikke."},
				{"DATABASE_ACCESS_ERROR_0","EJPDB0002E: Fejl under fors\u00f8g p\u00e5 at oprette adgang til databasen."},
				{"DATABASE_ACCESS_ERROR_1","EJPDB0001E: Fejl under fors\u00f8g p\u00e5 at oprette adgang til databasen. Sidste SQL-s\u00e6tning er [{0}]."},
				{"DATABASE_ACCESS_ERROR_3","EJPDB0098E: Fejl under fors\u00f8g p\u00e5 at oprette adgang til databasen. Transaktionen har status [{0}], global id [{1}] og lokal id [{2}]."},
				{"DATABASE_ACCESS_ERROR_4","EJPDB0099E: Fejl under fors\u00f8g p\u00e5 at oprette adgang til databasen. Sidste SQL-s\u00e6tning er [{0}]. Transaktionen har status [{1}], global id [{2}] og lokal id [{3}]."},
				{"DATABASE_CHANGED_1","EJPDB0030E: Databasen er \u00e6ndret siden oprettelsen af dataobjektet [ObjectID = {0}]."},
				{"DATASOURCE_NOT_FOUND_1","EJPDB0061E: DataSource {0} findes ikke."},
				{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0","EJPDB0070E: DB2-milj\u00f8et er ikke konfigureret rigtigt."},
				{"DB_ACCESS_FOR_UNBOUND_RESOURCE_1","EJPDB0138E: Du har fors\u00f8gt at f\u00e5 adgang til databasen for ressourcen {0}, selv om denne ressource ikke er tildelt til et databasedom\u00e6ne endnu."},
				{"DB_CASE_SENSITIVITY_TEST_FAILED_0","EJPDB0083W: Databasen skelner ikke mellem store og sm\u00e5 bogstaver."},
				{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0","EJPDB0082I: Databasen skelner mellem store og sm\u00e5 bogstaver."},
				{"DB_CHARACTER_ENCODING_TEST_FAILED_0","EJPDB0085W: Tegnkodningen af databasen er ikke UTF-8."},
				{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0","EJPDB0084I: Tegnkodningen af databasen er rigtig."},
				{"DB_CHECKS_FAILED_0","EJPDB0160E: Sundhedstjek af databaselaget er ikke udf\u00f8rt."},
				{"DB_LAYOUT_TEST_FAILED_0","EJPDB0159E: Databaselayoutet er ikke korrekt."},
				{"DB_LAYOUT_TEST_SUCCESSFUL_0","EJPDB0158I: Databaselayoutet er korrekt."},
				{"DB_PAGE_LOCK_TEST_FAILED_0","EJPDB0096W: Databaseindstillingerne for sidel\u00e5s er forkerte."},
				{"DB_PAGE_LOCK_TEST_SUCCESSFUL_0","EJPDB0095I: Databaseindstillingerne for sidel\u00e5s er rigtige."},
				{"DELETE_CACHE_NAME_NOT_POSSIBLE_0","EJPDB0081E: UniqueName for cache kan ikke slettes via UniqueNameDescriptorHome.delete(List)."},
				{"DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1","EJPDB0152I: Det maksimale antal parametermarkeringer i databaseudtryk for underordnede tabeller er angivet til {0}."},
				{"DIFFERENT_DOMAIN_ALREADY_SET_3","EJPDB0126E: Du har fors\u00f8gt at \u00e6ndre databasedom\u00e6neoplysningerne om objekt-id''en [{0}]. De er allerede angivet til [{1}] og er fors\u00f8gt angivet til [{2}]."},
				{"DIFFERENT_PERSISTER_ALREADY_SET_3","EJPDB0137E: Du har fors\u00f8gt at \u00e6ndre implementeringen af persistensfunktionen for [{0}]. Den er allerede angivet til persistensfunktionen for databasedom\u00e6net [{1}], og den er fors\u00f8gt angivet til persistensfunktionen for databasedom\u00e6net {2}]."},
				{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3","EJPDB0127E: Du har fors\u00f8gt at \u00e6ndre ressourcetypen for objekt-id''en [{0}]. Den er allerede angivet til [{1}] og er fors\u00f8gt \u00e6ndret til [{2}]."},
				{"DOMAINS_NOT_AVAILABLE_0","EJPDB0130E: Mange databasedom\u00e6ner er ikke tilg\u00e6ngelige for \u00f8jeblikket."},
				{"DOMAIN_AVAILABLE_AGAIN_1","EJPDB0118I: Databasedom\u00e6net {0} er tilg\u00e6ngeligt igen."},
				{"DOMAIN_INFO_MISSING_1","EJPDB0132E: Oplysningerne i objekt-id''en {0} om databasedom\u00e6net kan ikke hentes."},
				{"DOMAIN_NOT_AVAILABLE_1","EJPDB0101E: Databasedom\u00e6net {0} er ikke tilg\u00e6ngeligt i \u00f8jeblikket."},
				{"DOMAIN_TRACKER_CANNOT_BE_STARTED_1","EJPDB0103E: DomainTracker-d\u00e6monen for databasedom\u00e6net {0} kan ikke startes."},
				{"DOMAIN_TRACKER_INIT_FAILED_1","EJPDB0109E: Initialisering af sporingsd\u00e6mon til databasedom\u00e6net {0} er ikke udf\u00f8rt."},
				{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1","EJPDB0116W: Ventetiden mellem to fors\u00f8g for sporingsd\u00e6monen til databasedom\u00e6net er fastsat til standardv\u00e6rdien {0}."},
				{"DUPLICATE_NAME_1","EJPDB0046E: Det entydige navn {0} findes allerede."},
				{"ERROR_DURING_DELETION_OF_WEB_MODULE_1","EJPDB0065E: Der er opst\u00e5et en fejl under sletning af et webmodul [{0}]."},
				{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1","EJPDB0037E: Der er opst\u00e5et en fejl under behandling af afh\u00e6ngig tabel. Funktion: {0}."},
				{"ERROR_IGNORED_1","EJPDB0009E: Der er opst\u00e5et en fejl, men den er ignoreret: [{0}]."},
				{"ERROR_IN_REGEXP_1","EJPDB0094E: Det almindelige udtryk ''{0}'' er ikke gyldigt."},
				{"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1","EJPDB0108E: Fejl under oprettelse af sporingsd\u00e6mon til databasedom\u00e6net {0}."},
				{"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0156W: Der er opst\u00e5et en undtagelse under registrering af det globale fejlfindingsmoduls transaktionslytteprogram, springer over..."},
				{"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0157W: Der er opst\u00e5et en undtagelse ved afregistrering af det globale fejlfindingsmoduls transaktionslytteprogram, springer over..."},
				{"FETCH_SIZE_SETTING_1","EJPDB0154I: St\u00f8rrelsen p\u00e5 det hentede resultats\u00e6t er angivet til {0}."},
				{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3","EJPDB0014W: Filen {0} til sprogkonventionen {1} findes ikke. Eller n\u00f8glen {2} findes ikke."},
				{"FILE_NOT_FOUND_1","EJPDB0017E: Filen {0} findes ikke."},
				{"GLOBAL_TRANSACTION_SETTING_1","EJPDB0150I: Brugen af globale transaktioner for alle databasefunktioner er angivet til {0}."},
				{"GUPID_FORMAT_INVALID_1","EJPDB0067E: Formatet for den globalt entydige portal-id [{0}] er ugyldig."},
				{"HIGHEST_LPID_NOT_RETRIEVED_0","EJPDB0074E: Kan ikke hente den h\u00f8jeste lokale portal-id fra ID_TABLE."},
				{"HOST_NAME_UNKNOWN_2","EJPDB0086W: V\u00e6rtsnavnet kan ikke hentes. Der er opst\u00e5et en {0}. Meddelelsen er: {1}"},
				{"INCORRECT_DB_ENCODING_SETTING_1","EJPDB0161I: Indstillingen til ignorering af forkerte databasekoder er angivet til {0}."},
				{"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0","EJPDB0143E: Der er opst\u00e5et en fejl under initialisering af sprogkonventionen til mapping af DB2-sammenligningsnavn."},
				{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0","EJPDB0104E: Initialisering af databasefabrikken har resulteret i en fejl."},
				{"INSERT_OF_IDGENERATOR_FAILED_0","EJPDB0077E: Inds\u00e6ttelse af nye IDGenerator-data er ikke udf\u00f8rt."},
				{"INTERNAL_ERROR_0","EJPDB0013E: Intern fejl."},
				{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2","EJPDB0131E: En dataindgang indeholder b\u00e5de den almindelig objekt-id {0} og den strengbaserede objekt-id {1}."},
				{"INVALID_ATTRIBUTE_SPECIFIED_1","EJPDB0091E: Attributten ''{0}'' underst\u00f8ttes ikke."},
				{"INVALID_DATABASE_DOMAIN_IDS_1","EJPDB0113W: Der er opst\u00e5et en fejl under l\u00e6sning af de databasedom\u00e6ner, der er tildelt til ressourcetypen [{0}]."},
				{"INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1","EJPDB0117E: Den serialiserede objekt-id {0} kan ikke l\u00e6ses pga. et ugyldigt format."},
				{"INVALID_PREFERENCE_DATA_1","EJPDB0069E: Indstilling [n\u00f8gle = {0}] indeholder ugyldige data."},
				{"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2","EJPDB0128E: JNDI-navnet [{0}] er allerede bundet til et andet objekt [{1}]."},
				{"JNDI_NAME_NOT_BOUND_1","EJPDB0093E: JNDI-navnet {0} kan ikke bindes."},
				{"JNDI_NAME_NOT_UNBOUND_1","EJPDB0129W: Bindingen af JNDI-navnet {0} kan ikke oph\u00e6ves."},
				{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1","EJPDB0016W: N\u00f8glen {0} indeholder en ugyldig klientdefinition."},
				{"LOCALE_FALLBACK_SETTING_1","EJPDB0149I: Den lokale tilbagef\u00f8rsel for foresp\u00f8rgsler er angivet til {0}."},
				{"LOOKUP_OF_LPID_WITHOUT_MAPPING_1","EJPDB0121E: Den gamle lokale portal-id [{0}] kan ikke sl\u00e5s op, fordi tilknytningen vha. mapping mellem den lokale portal-id og den globalt entydige portal-id mangler."},
				{"LPID_NULL_FOR_SCOPED_RESOURCE_1","EJPDB0073E: <NULL> er fundet som v\u00e6rdi for lokal portal-id til en ressourcetype ({0}), som er omfattet af den virtuelle portal."},
				{"LPID_TO_GUPID_MAPPING_MISSING_2","EJPDB0133E: Mapping af den lokale portal-id {0} til den globalt entydige protal-id mangler for objekt-id''en {1}."},
				{"MACHINE_ID_NOT_SET_1","EJPDB0139E: Servermaskine-id''en ''datasource.machineid'' er endnu ikke angivet. Dens aktuelle v\u00e6rdi er [{0}]."},
				{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3","EJPDB0115W: Der er flere tildelinger af databasedom\u00e6ner for ressourcetypen [{0}]. Den f\u00f8rste registrerede dom\u00e6ne-mapping er [{2}], og den nye dom\u00e6netilknytning er [{1}]."},
				{"MULTIPLE_VALUES_RETURNED_0","EJPDB0038E: Der er returneret flere v\u00e6rdier."},
				{"NEITHER_OID_NOR_UNIQUE_NAME_1","EJPDB0124E: Der kan ikke foretages afserialisering af den angivne streng [{0}], og den kan heller ikke fortolkes som et entydigt navn."},
				{"NO_DOMAINS_ASSIGNED_1","EJPDB0100E: Databasedom\u00e6nerne for ressourcetypen [{0}] kan ikke bestemmes. Alle tilg\u00e6ngelige databasedom\u00e6ner bruges i stedet."},
				{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2","EJPDB0015W: Der findes ingen indgang til beskrivelsen {0} for sprogkonventionen {1}."},
				{"NO_RESOURCE_HOME_ASSIGNED_2","EJPDB0110E: Fejl under fors\u00f8g p\u00e5 at hente databasedom\u00e6net for objekt-id [{0}], fordi der ikke er tildelt et ressourcehjemsted til ressourcetypen [{1}]."},
				{"NO_RESOURCE_HOME_RETURNED_2","EJPDB0111E: Der er ikke returneret et ressourcehjemstedsobjekt for den angivne ressourcehjemmegr\u00e6nseflade [{0}] og databasedom\u00e6net [{1}]."},
				{"NO_VALUE_FOUND_3","EJPDB0039E: Ingen v\u00e6rdi fundet til {0}, afh\u00e6ngig v\u00e6rdi {1}, selektor {2}."},
				{"OBJECT_EXISTS_BUT_NOT_FOUND_0","EJPDB0060E: Objektet findes, men det findes ikke i databasen."},
				{"OBJECT_NOT_FOUND_0","EJPDB0031E: Objektet findes ikke i databasen."},
				{"OID_ALLOCATION_FAILED_0","EJPDB0032E: OID-allokering ikke udf\u00f8rt."},
				{"PARAM_MARKER_AMOUNT_SETTING_1","EJPDB0151I: Det maksimale antal parametermarkeringer er angivet til {0}."},
				{"PORTAL_ID_ILLEGAL_FORMAT_0","EJPDB0090E: Portal-id'ens format er ugyldigt."},
				{"PORTAL_ID_WAS_NULL_0","EJPDB0089E: Portal-id'en er NULL."},
				{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2","EJPDB0087W: Proces-id for denne JVM kan ikke hentes. Der er opst\u00e5et en {0}. Meddelelsen er: {1}"},
				{"RELEASE_CAUSED_ERROR_1","EJPDB0102E: Databaseforbindelsen til databasedom\u00e6net {0} er ikke udf\u00f8rt."},
				{"RESOURCE_NOT_EXISTS_1","EJPDB0057E: Ressourcen ({0}) findes ikke."},
				{"RUNTIME_EXCEPTION_OCCURRED_0","EJPDB0033E: Der er opst\u00e5et en runtime-undtagelse."},
				{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2","EJPDB0125E: Den eksisterende objekt-id [{0}] og den objekt-id, der l\u00e6ses fra databasen, er ens, men deres databasedom\u00e6ner er forskellige. Den objekt-id, der l\u00e6ses fra databasen, har databasedom\u00e6net [{1}]."},
				{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3","EJPDB0120E: Den eksisterende objekt-id [{0}] og den afserialiserede objekt-id [{1}] er ens, men deres databasedom\u00e6ner er forskellige. Den afserialiserede objekt-id tilh\u00f8rer databasedom\u00e6net [{2}]."},
				{"SCHEDULER_TASK_NOT_CREATED_1","EJPDB0140E: Initialisering af oprydningsd\u00e6monen er ikke udf\u00f8rt. {0}"},
				{"SCOPED_IDGENERATOR_IS_NULL_1","EJPDB0076W: Omfattet IDGenerator for ressourcetype {0} er ikke defineret."},
				{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPDB0066E: Der er opfanget en SQL-undtagelse under tilf\u00f8jelse af legitimationsoplysninger."},
				{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0","EJPDB0064E: SQL-undtagelse opfanget under initialisering af IDFactory."},
				{"TABLE_LAYOUT_DETERMINATION_FAILED_2","EJPDB0136E: Tabellayoutet kan ikke bestemmes til tabellen {0} i databasedom\u00e6net {1}."},
				{"TRANSACTIONCONTROL_NOT_FOUND_0","EJPDB0088E: TransactionControl findes ikke."},
				{"TRANSACTION_TIMEOUT_SETTING_1","EJPDB0153I: Tidsfristen for \u00e5bne transaktioner vil v\u00e6re angivet til {0}."},
				{"TXHELPER_START_FAILED_0","EJPDB0134E: TransactionHelper-funktionsklassen kan ikke initialiseres."},
				{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1","EJPDB0063W: Transaktionens isolationsniveau er ikke angivet til READ_COMMITTED. Den aktuelle v\u00e6rdi er {0}."},
				{"UNABLE_TO_INSERT_REASON_UNKNOWN_0","EJPDB0036E: Der kan ikke foretages INSERT i databasen."},
				{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0","EJPDB0068E: Det entydige navn kan ikke hentes."},
				{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1","EJPDB0123E: Der er opst\u00e5et en fejl under fors\u00f8g p\u00e5 at gemme ressourcen [{0}], fordi det ville medf\u00f8re overtr\u00e6delse af en entydig betingelse."},
				{"UNKNOWN_DBMS_1","EJPDB0141E: Databasesystemet {0} genkendes ikke som et underst\u00f8ttet system."},
				{"UNKNOWN_RESOURCE_TYPE_1","EJPDB0114W: Der er opst\u00e5et en fejl under l\u00e6sning af databasedom\u00e6netildelingerne for ressourcetypen med navnet [{0}]."},
				{"UNRESOLVABLE_OBJECT_CYCLE_1","EJPDB0071E: Oprydning af databaseressource {0} er ikke udf\u00f8rt pga. ul\u00f8selig cyklisk afh\u00e6ngighed mellem overordnede og underordnede ressourcer."},
				{"UNSAFE_TO_RELEASE_UNIQUE_NAME_2","EJPDB0142W: Det er ikke sikkert at frigive entydigt navn {0} (objekttype {1}) pga. en fejl, som er opst\u00e5et under tilg\u00e6ngelighedstjek."},
				{"UNSCOPED_IDGENERATOR_IS_NULL_1","EJPDB0075W: Ikke-omfattet IDGenerator for ressourcetype {0} er ikke defineret."},
				{"USERTRANSACTION_NOT_FOUND_0","EJPDB0062E: UserTransaction findes ikke."},
				{"VIRTUAL_PORTAL_MAPPING_ERROR_0","EJPDB0080E: Der er opst\u00e5et en fejl under mapping af virtuel portal. Der er flere oplysninger i den indlejrede undtagelse."},
				{"VP_DOES_NOT_EXIST_0","EJPDB0092E: Den virtuelle portal findes ikke l\u00e6ngere i databasen."},
				{"WRONG_DATABASE_DOMAIN_ASSIGNED_2","EJPDB0112W: Objekt-id''en [{0}] har ugyldige databasedom\u00e6neoplysninger [{1}]."}
			};
}
