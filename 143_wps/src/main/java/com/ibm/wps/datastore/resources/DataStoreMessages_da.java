/*
 * Supplies the Danish wording for the datastore layer's messages as a fixed table of key and text
 * pairs. When java.util.ResourceBundle.getBundle is asked for this bundle family with a Danish
 * locale, it can load this class because of the _da suffix. ListResourceBundle then calls
 * getContents and turns the pairs into its own lookup table before the first key is answered. A
 * caller asks for a text by its constant key, such as DUPLICATE_NAME_1, and fills in any {n}
 * placeholders itself. The only state is the static table, which is built once when the class
 * initializes and never changed by this code.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The _da suffix follows the ResourceBundle naming rule for the Danish language with no country or
 * variant. getBundle finds the class only under this exact fully qualified name, so renaming it or
 * moving its package would hide these texts. A key missing here is looked up in the parent bundle,
 * if getBundle set one, instead of failing at once.
 */
public class DataStoreMessages_da extends ListResourceBundle {

    /**
     * getContents is the one abstract method ListResourceBundle requires. The superclass calls it
     * when it builds its lookup table and copies each pair into its own map. A null key or null
     * value therefore fails with a NullPointerException at that point. A key that is not a String
     * fails with a ClassCastException, so every row must stay a two-element String pair.
     */
    @Override
    public Object[][] getContents() {

        // Returns the static array directly rather than building a new one on each call.
        // ListResourceBundle reads it when it builds its lookup table, and handleGetObject answers
        // from that table afterwards. For the same key, a text changed here later would not show
        // up through lookups that had already used this bundle instance.
        return resources;

    }
    
    /**
     * Each row is {key, text}. The text begins with an identifier made of EJPDB, digits and a
     * letter, and the Danish wording follows. The number that ends a key matches the count of
     * placeholders its text uses. For example, DUPLICATE_NAME_3 takes {0}, {1} and {2}: the name,
     * the object-id it should go to, and the object-id that already holds it.
     * CANNOT_START_CLEANUP_SERVICE_0 takes none. Keys must be unique because the lookup map keeps
     * only the last text put for a key. In java.text.MessageFormat pattern syntax, a doubled
     * apostrophe, as in id''en, stands for one apostrophe in the formatted text.
     */
    private static final Object[][] resources = { 
{ "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Kloning af cachelager er ikke udført." },
{ "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Adgang nægtet til sporingsdæmonen til databasedomænet {0}." },
{ "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Der kan ikke oprettes en forekomst af klasse {0}." },
{ "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Der kan ikke oprettes en forekomst af sporingsdæmonen til databasedomænet {0}." },
{ "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Klassen for sporingsdæmonen til databasedomænet findes ikke." },
{ "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Egenskabsfilen [{0}], som indeholder mapping mellem lokale portal-id''er og globalt entydige portal-id''er, kan ikke læses." },
{"CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Der er opstået en fejl under hentning af program-id'en, springer over..."},
{ "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: ResourceCleaner kan ikke startes: Portalserviceprogram er ikke startet endnu." },
{ "CLEANUP_ERROR_0", "EJPDB0003E: Fejl under oprydning." },
{ "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: Ressourcen med objekt-id [{0}] er registreret som gyldig i forbindelse med oprydning, man kan ikke slettes." },
{ "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: Ressoucerenserdæmonen har identificeret {0} ressourcer til at være gyldige til rensningen." },
{ "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: Ressourcerenserdæmonen har behandlet {0} af {1} ressourcer." },
{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Fejl under oprydningscyklus {0}." },
{ "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: Fejl under kontrol af, at kolonnen {0} i tabellen {1} findes i databasedomænet {2}." },
{ "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Opdateringer af dataobjekt [objekt-id = {0}] kan ikke fastholdes på grund af en samtidig ændring." },
{ "CONCURRENT_MODIFICATION_2", "EJPDB0178E: Dataobjektet [{0}] kan ikke oprettes eller ændres på grund af en samtidig ændring. Det er oprettet eller ændret siden dets sidste kendte tilstand. Den aktuelle tilstand i databasen er [{1}]." },
{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Der er opstået en samtidig rettelsesundtagelse." },
{ "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Kan ikke oprette det entydige navn ''{0}'' for objekt-id''en {1}, fordi databasedomænet ikke kan bestemmes." },
{ "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Databasedomæner for ressourcehjemmegrænseflade {0} kan ikke bestemmes. I stedet for bruges alle tilgængelige databasedomæner." },
{ "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Databasedomænet for objekt-id''en [{0}] kan ikke hentes." },
{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Den kodede objekt-id ({0}) kan ikke læses." },
{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Det entydige navn {0} findes ikke." },
{ "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Oprettelse af fødereret ressourcehjem for [{0}] er ikke udført. I stedet returneres ressourcehjem for standarddatabasedomæne." },
{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Legitimationsoplysningerne kan ikke tilføjes. Ressourcen findes ikke." },
{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Legitimationsoplysningerne findes ikke." },
{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Fejl under forsøg på at oprette adgang til databasen." },
{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Fejl under forsøg på at oprette adgang til databasen. Sidste SQL-sætning er [{0}]." },
{ "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Fejl under forsøg på at oprette adgang til databasen. Transaktionen har status [{0}], global id [{1}] og lokal id [{2}]." },
{ "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Fejl under forsøg på at oprette adgang til databasen. Sidste SQL-sætning er [{0}]. Transaktionen har status [{1}], global id [{2}] og lokal id [{3}]." },
{ "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: Der er opstået en midlertidig fejl under forsøg på at oprette adgang til databasen. Problemet kan muligvis løses ved at forsøge den mislykkede handling igen." },
{ "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: Der er opstået en midlertidig fejl under forsøg på at oprette adgang til databasen. Sidste SQL-sætning er [{0}]. Problemet kan muligvis løses ved at forsøge den mislykkede handling igen." },
{ "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: Der er opstået en midlertidig fejl under forsøg på at oprette adgang til databasen. Transaktionen har status [{0}], global id [{1}] og lokal id [{2}]. Problemet kan muligvis løses ved at forsøge den mislykkede handling igen." },
{ "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: Der er opstået en midlertidig fejl under forsøg på at oprette adgang til databasen. Sidste SQL-sætning er [{0}]. Transaktionen har status [{1}], global id [{2}] og lokal id [{3}]. Problemet kan muligvis løses ved at forsøge den mislykkede handling igen." },
{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Den påkrævede datakilde {0} findes ikke." },
{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2-miljøet er ikke konfigureret rigtigt." },
{ "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Du har forsøgt at få adgang til databasen for ressourcen {0}, selv om denne ressource ikke er tildelt til et databasedomæne endnu." },
{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Databasen skelner ikke mellem store og små bogstaver." },
{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Databasen skelner mellem store og små bogstaver." },
{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Tegnkodningen af databasen er ikke UTF-8." },
{ "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: Tegnkodningen for databasedomænet [{0}] er ikke korrekt. Tegntabel [{1}] bruges i stedet for [{2}], som forventes." },
{ "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: Tegnkodningen for databasedomænet [{0}] er ikke korrekt. Værdien [{1}] er angivet for nøglen [{2}] i parameterafsnit [{3}], hvor de forventede værdier er [{4}]." },
{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Tegnkodningen af databasen er rigtig." },
{ "DB_CHECKS_FAILED_0", "EJPDB0160E: Sundhedstjek af databaselaget er ikke udført." },
{ "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Databaselayoutet er ikke korrekt." },
{ "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: Databaselayoutet for databasedomænet [{0}] er ikke korrekt." },
{ "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Databaselayoutet er korrekt." },
{ "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Databaseindstillingerne for sidelås er forkerte." },
{ "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: Sidelåsindstillingerne med indeks [{0}] i tabellen [{1}] i databasedomænet [{2}] er forkerte." },
{ "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Databaseindstillingerne for sidelås er rigtige." },
{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName for cache kan ikke slettes via UniqueNameDescriptorHome.delete(List)." },
{ "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Du har forsøgt at ændre databasedomæneoplysningerne om objekt-id''en [{0}]. De er allerede angivet til [{1}] og er forsøgt angivet til [{2}]." },
{ "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Du har forsøgt at ændre implementeringen af persistensfunktionen for [{0}]. Den er allerede angivet til persistensfunktionen for databasedomænet [{1}], og den er forsøgt angivet til persistensfunktionen for databasedomænet {2}]." },
{ "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Du har forsøgt at ændre ressourcetypen for objekt-id''en [{0}]. Den er allerede angivet til [{1}] og er forsøgt ændret til [{2}]." },
{ "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Mange databasedomæner er ikke tilgængelige for øjeblikket." },
{ "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Databasedomænet {0} er tilgængeligt igen." },
{ "DOMAIN_INFO_MISSING_1", "EJPDB0132E: Oplysningerne i objekt-id''en {0} om databasedomænet kan ikke hentes." },
{ "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Databasedomænet {0} er ikke tilgængeligt i øjeblikket." },
{ "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: DomainTracker-dæmonen for databasedomænet {0} kan ikke startes." },
{ "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Initialisering af sporingsdæmon til databasedomænet {0} er ikke udført." },
{ "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: Ventetiden mellem to forsøg for sporingsdæmonen til databasedomænet er fastsat til standardværdien {0}." },
{ "DUPLICATE_NAME_1", "EJPDB0046E: Det entydige navn {0} findes allerede." },
{ "DUPLICATE_NAME_3", "EJPDB0169E: Det entydige navn [{0}] kan ikke tildeles til ressourcen med objekt-id [{1}], fordi det findes i forvejen. Det er allerede tildelt til ressourcen med objekt-id [{2}]." },
{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Der er opstået en fejl under sletning af et webmodul [{0}]." },
{ "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Der er opstået en fejl under publicering af siden {0}." },
{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Der er opstået en fejl under behandling af afhængig tabel. Funktion: {0}." },
{ "ERROR_IGNORED_1", "EJPDB0009E: Der er opstået en fejl, men den er ignoreret: [{0}]." },
{ "ERROR_IN_REGEXP_1", "EJPDB0094E: Det almindelige udtryk ''{0}'' er ikke gyldigt." },
{ "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Fejl under oprettelse af sporingsdæmon til databasedomænet {0}." },
{ "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Siden {0} kan ikke publiceres, da dette ville medføre en tvetydighed for det entydige navn {1} i kladderessourcen {2} og den publicerede ressource {3}." },
{ "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Der er opstået en undtagelse under registrering af det globale fejlfindingsmoduls transaktionslytteprogram, springer over..."},
{ "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Der er opstået en undtagelse ved afregistrering af det globale fejlfindingsmoduls transaktionslytteprogram, springer over..."},
{"FETCH_SIZE_SETTING_1", "EJPDB0154I: Størrelsen på det hentede resultatsæt er angivet til {0}."},
{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Filen {0} til sprogkonventionen {1} findes ikke. Eller nøglen {2} findes ikke." },
{ "FILE_NOT_FOUND_1", "EJPDB0017E: Filen {0} findes ikke." },
{ "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Siden {0} kan ikke publiceres, fordi det venlige navn {1} er tvetydigt." },
{"GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Brugen af globale transaktioner for alle databasefunktioner er angivet til {0}."},
{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Værtsnavnet kan ikke hentes. Der er opstået en {0}. Meddelelsen er: {1}" },
{"INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Indstillingen til ignorering af forkerte databasekoder er angivet til {0}."},
{ "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Der er opstået en fejl under initialisering af sprogkonventionen til mapping af DB2-sammenligningsnavn." },
{ "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Initialisering af databasefabrikken har resulteret i en fejl." },
{ "INTERNAL_ERROR_0", "EJPDB0013E: Intern fejl." },
{ "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: En dataindgang indeholder både den almindelig objekt-id {0} og den strengbaserede objekt-id {1}." },
{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributten ''{0}'' understøttes ikke." },
{ "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Der er opstået en fejl under læsning af de databasedomæner, der er tildelt til ressourcetypen [{0}]." },
{ "INVALID_OBJECT_TYPE_1", "EJPDB0176E: Objekttypen {0} er ugyldig i det angivne omfang." },
{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Indstilling [nøgle = {0}] indeholder ugyldige data." },
{ "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: JDBC-styreprogrammet for databasedomænet {4} implementerer ikke det krævede JDBC-specifikationsniveau. JDBC {0}.{1} kræves, men JDBC {2}.{3} er fundet." },
{ "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI-navnet [{0}] er allerede bundet til et andet objekt [{1}]." },
{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI-navnet {0} kan ikke bindes." },
{ "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: Bindingen af JNDI-navnet {0} kan ikke ophæves." },
{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Nøglen {0} indeholder en ugyldig klientdefinition." },
{ "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: RessourceCleaner-dæmonen kan ikke give en lytter besked om ændringer af ressourcen med objekt-id {0}." },
{"LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Den lokale tilbageførsel for forespørgsler er angivet til {0}."},
{ "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Den gamle lokale portal-id [{0}] kan ikke slås op, fordi tilknytningen vha. mapping mellem den lokale portal-id og den globalt entydige portal-id mangler." },
{ "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Mapping af den lokale portal-id {0} til den globalt entydige portal-id mangler for objekt-id''en {1}." },
{ "MACHINE_ID_NOT_SET_1", "EJPDB0139E: Servermaskine-id''en ''datasource.machineid'' er endnu ikke angivet. Dens aktuelle værdi er [{0}]." },
{ "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Der er flere tildelinger af databasedomæner for ressourcetypen [{0}]. Den første registrerede domæne-mapping er [{2}], og den nye domænetilknytning er [{1}]." },
{ "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Der er returneret flere værdier, men kun én værdi forventes." },
{ "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Der er returneret flere værdier {0}, men kun én værdi forventes." },
{ "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Der kan ikke foretages afserialisering af den angivne streng [{0}], og den kan heller ikke fortolkes som et entydigt navn." },
{ "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Databasedomænerne for ressourcetypen [{0}] kan ikke bestemmes. I stedet for bruges alle tilgængelige databasedomæner." },
{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Der findes ingen indgang til beskrivelsen {0} for sprogkonventionen {1}." },
{ "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Fejl under forsøg på at hente databasedomænet for objekt-id [{0}], fordi der ikke er tildelt et ressourcehjemsted til ressourcetypen [{1}]." },
{ "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Der er ikke returneret et ressourcehjemstedsobjekt for den angivne ressourcehjemmegrænseflade [{0}] og databasedomænet [{1}]." },
{ "NO_VALUE_FOUND_3", "EJPDB0039E: Ingen værdi fundet til {0}, afhængig værdi {1}, selektor {2}." },
{ "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Nogle af objekterne (identificeret af {0}) er ikke fundet i databasen." },
{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objektet findes, men det findes ikke i databasen." },
{ "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: Objektet, som identificeres af {0}, findes i databasen, men ikke med typen {1}." },
{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: Objektet findes ikke i databasen." },
{ "OBJECT_NOT_FOUND_1", "EJPDB0171E: Objektet (identificeret af {0}) er ikke fundet i databasen." },
{"PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Det maksimale antal parametermarkeringer er angivet til {0}."},
{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal-id'ens format er ugyldigt." },
{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal-id'en er NULL." },
{ "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: Der er opstået en fejl i databaselaget under opslag af definitionen af miniportal {0}." },
{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Proces-id for denne JVM kan ikke hentes. Der er opstået en {0}. Meddelelsen er: {1}" },
{ "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Databaseforbindelsen til databasedomænet {0} er ikke udført." },
{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Ressource ({0}) findes ikke." },
{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Der er opstået en runtime-undtagelse." },
{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Den eksisterende objekt-id [{0}] og den objekt-id, der læses fra databasen, er ens, men deres databasedomæner er forskellige. Den objekt-id, der læses fra databasen, har databasedomænet [{1}]." },
{ "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Den eksisterende objekt-id [{0}] og den afserialiserede objekt-id [{1}] er ens, men deres databasedomæner er forskellige. Den afserialiserede objekt-id tilhører databasedomænet [{2}]." },
{ "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Initialisering af oprydningsdæmonen er ikke udført. {0}" },
{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Der er opfanget en SQL-undtagelse under tilføjelse af legitimationsoplysninger." },
{ "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Tabellayoutet kan ikke bestemmes til tabellen {0} i databasedomænet {1}." },
{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl findes ikke." },
{"TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Tidsfristen for åbne transaktioner vil være angivet til {0}."},
{ "TXHELPER_START_FAILED_0", "EJPDB0134E: TransactionHelper-funktionsklassen kan ikke initialiseres." },
{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Transaktionens isolationsniveau er ikke angivet til READ_COMMITTED. Den aktuelle værdi er {0}." },
{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Der kan ikke foretages INSERT i databasen." },
{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Det entydige navn kan ikke hentes." },
{ "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: Der er uventet udført rollback af transaktionen under forsøg på at udføre commit." },
{ "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Der er opstået en fejl under forsøg på at gemme ressourcen [{0}], fordi det ville medføre overtrædelse af en entydig betingelse." },
{ "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: Det entydige navn [{0}] kan ikke tildeles til objekt-id [{1}], da entydige navne ikke understøttes for objekttypen [{2}]." },
{ "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Der er ikke udført en ny tildeling af det entydige navn {0} fra ressourcen {1} til ressourcen {2}, fordi den ene ressource har projektomfang, mens den anden ikke har." },
{ "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: Da der blev oprettet en kladde for siden {0}, er det entydige navn {1} på ressourcen {2} fjernet, eftersom det allerede er i brug i kladderessourcen {3}." },
{ "UNKNOWN_DBMS_1", "EJPDB0141E: Databasesystemet {0} genkendes ikke som et understøttet system." },
{ "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Der er opstået en fejl under læsning af databasedomænetildelingerne for ressourcetypen med navnet [{0}]." },
{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Oprydning af databaseressource {0} er ikke udført pga. uløselig cyklisk afhængighed mellem overordnede og underordnede ressourcer." },
{ "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Det er ikke sikkert at frigive entydigt navn {0} (objekttype {1}) pga. en fejl, som er opstået under tilgængelighedstjek." },
{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction findes ikke." },
{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Der er opstået en fejl under mapping af virtuel portal. Der er flere oplysninger i den indlejrede undtagelse." },
{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: Den virtuelle portal findes ikke længere i databasen." },
{ "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Objekt-id''en [{0}] har ugyldige databasedomæneoplysninger [{1}]." }

};

}
