/*
 * Supplies Swedish text for a set of data store messages, each looked up by a constant-like key,
 * through the standard ListResourceBundle mechanism. ResourceBundle.getBundle selects this class
 * for a Swedish locale because its name is the base name plus the "_sv" suffix. The inherited
 * lookup then calls getContents to get the key/value pairs and serves getString and getObject from
 * them. The only state is the static resources table, built once when the class initializes and
 * shared by every instance. A key missing here is looked up in the parent bundle, if one exists,
 * before a MissingResourceException is thrown.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The class has no instance fields and overrides only getContents, so all of its locale-specific
 * behavior comes from the table, while getObject, getString and getKeys are inherited unchanged.
 * ListResourceBundle turns the pairs into a lookup map, so the alphabetical order of the entries
 * has no effect on lookups. Keeping that order still makes a missing or repeated key easier to
 * spot when a message is added or renamed.
 */
public class DataStoreMessages_sv extends ListResourceBundle
{

    /**
     * Returns the table in the shape the superclass expects: each row is a two-element array whose
     * element 0 is the String key and element 1 the message. ListResourceBundle calls this lazily,
     * on the first lookup or key listing, and builds its map from the result. A row with a null
     * key or a null value makes that map building fail with a NullPointerException, so every row
     * must carry both entries.
     */
    public Object[][] getContents()
    {
        // The same array object is handed back on every call rather than a fresh copy. The field
        // is declared below this method, but static initialization finishes before any instance
        // can call it, so the reference returned here is never null.
        return resources;
    }

    private static final Object[][] resources = {
        {
            "CACHE_KEY_CLONING_FAILED_0", 
            "EJPDB0145E: Kloning av cachenyckel misslyckades!"
        }, {
            "CANNOT_ACCESS_DOMAIN_TRACKER_1", 
            "EJPDB0107E: \u00c5tkomst nekades till sp\u00e5rningsdemonen f\u00f6r databasdom\u00e4nen {0}."
        }, {
            "CANNOT_INSTANTIATE_CLASS_1", 
            "EJPDB0147E: Klassen {0} kan inte instantieras."
        }, {
            "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", 
            "EJPDB0106E: Sp\u00e5rningsdemonen f\u00f6r databasdom\u00e4nen {0} kan inte instantieras."
        }, {
            "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", 
            "EJPDB0105E: Klassen f\u00f6r databasdom\u00e4nens sp\u00e5rningsdemon hittades inte."
        }, {
            "CANNOT_READ_MAPPING_FILE_1", 
            "EJPDB0122W: Egenskapsfilen [{0}], som inneh\u00e5ller avbildningen mellan lokala portal-ID och globalt unika portal-ID, kan inte l\u00e4sas."
        }, {
            "CANNOT_RETRIEVE_APP_ID_0", 
            "EJPDB0155W: Ett fel intr\u00e4ffade vid h\u00e4mtning av program-ID, hoppar \u00f6ver..."
        }, {
            "CANNOT_START_CLEANUP_SERVICE_0", 
            "EJPDB0148I: Det g\u00e5r inte att starta ResourceCleaner: Portaltj\u00e4nsterna \u00e4r inte startade!"
        }, {
            "CLEANUP_ERROR_0", 
            "EJPDB0003E: Ett fel intr\u00e4ffade vid rensning."
        }, {
            "CLEANUP_OF_RESOURCE_FAILED_1", 
            "EJPDB0168E: Resursen med objekt-IDt [{0}] identifierades som rensningsbar men kunde inte tas bort."
        }, {
            "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", 
            "EJPDB0180I: Resursrensningsdemonen identifierade {0} resurser som kan rensas."
        }, {
            "CLEANUP_RESOURCES_PROCESSED_2", 
            "EJPDB0181I: Resursrensningsdemonen har bearbetat {0} av {1} resurser."
        }, {
            "CLEANUP_RESOURCE_CYCLE_1", 
            "EJPDB0072E: Ett fel intr\u00e4ffade under rensningscykeln {0}."
        }, {
            "COLUMN_DOES_NOT_EXIST_3", 
            "EJPDB0135W: En kontroll av att kolumnen {0} i tabellen {1} finns i databasdom\u00e4nen {2} misslyckades."
        }, {
            "CONCURRENT_MODIFICATION_1", 
            "EJPDB0170E: Uppdateringarna f\u00f6r dataobjektet [ObjectID = {0}] kunde inte beh\u00e5llas p\u00e5 grund av en samtidig \u00e4ndring."
        }, {
            "CONCURRENT_MODIFICATION_2", 
            "EJPDB0178E: Det gick inte att skapa eller \u00e4ndra dataobjektet [{0}] p\u00e5 grund av en samtidig \u00e4ndring. Det har skapats eller "
                + "\u00e4ndrats sedan senast k\u00e4nda l\u00e4ge. Aktuellt l\u00e4ge i databasen \u00e4r [{1}]."
        }, {
            "CONCURRENT_MODIFICATION_EXCEPTION_0", 
            "EJPDB0047E: Ett undantag intr\u00e4ffade p\u00e5 grund av samtidig \u00e4ndring."
        }, {
            "COULD_NOT_CREATE_UNIQUE_NAME_2", 
            "EJPDB0097E: Det gick inte att skapa det unika namnet ''{0}'' f\u00f6r objekt-IDt {1}, eftersom databasdom\u00e4nen inte kunde fastst\u00e4llas."
        }, {
            "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", 
            "EJPDB0144E: Det gick inte att fastst\u00e4lla databasdom\u00e4ner f\u00f6r resurshemsgr\u00e4nssnittet {0}. Anv\u00e4nder i st\u00e4llet alla tillg\u00e4ngliga databasdom\u00e4ner."
        }, {
            "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", 
            "EJPDB0119E: Databasdom\u00e4nen f\u00f6r objekt-IDt [{0}] kunde inte h\u00e4mtas."
        }, {
            "COULD_NOT_READ_ENCODED_OID_1", 
            "EJPDB0049W: Det kodade objekt-IDt ({0}) kunde inte l\u00e4sas."
        }, {
            "COULD_NOT_RESOLVE_UNIQUE_NAME_1", 
            "EJPDB0048W: Det unika namnet {0} hittades inte."
        }, {
            "CREATE_OF_FED_RES_HOME_FAILED_1", 
            "EJPDB0146E: Skapandet av ett f\u00f6renad resurshem f\u00f6r [{0}] misslyckades. Returnerar resurshem f\u00f6r standarddatabasdom\u00e4nen i st\u00e4llet."
        }, {
            "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
            "EJPDB0058E: Kreditivet kunde inte l\u00e4ggas till, resursen finns inte."
        }, {
            "CREDENTIAL_NOT_FOUND_0", 
            "EJPDB0059E: Kreditivet hittades inte."
        }, {
            "DATABASE_ACCESS_ERROR_0", 
            "EJPDB0002E: Ett fel intr\u00e4ffade vid \u00e5tkomst till databas."
        }, {
            "DATABASE_ACCESS_ERROR_1", 
            "EJPDB0001E: Ett fel intr\u00e4ffade vid \u00e5tkomst till databas. Sista SQL-satsen \u00e4r [{0}]."
        }, {
            "DATABASE_ACCESS_ERROR_3", 
            "EJPDB0098E: Ett fel intr\u00e4ffade vid \u00e5tkomst till databas. Transaktionen har status [{0}], global-ID [{1}] och lokal-ID [{2}]."
        }, {
            "DATABASE_ACCESS_ERROR_4", 
            "EJPDB0099E: Ett fel intr\u00e4ffade vid \u00e5tkomst till databas. Sista SQL-satsen \u00e4r [{0}]. Transaktionen har status [{1}], "
                + "global-ID [{2}] och lokal-ID [{3}]."
        }, {
            "DATABASE_TRANSIENT_ERROR_0", 
            "EJPDB0201E: Ett tillf\u00e4lligt fel intr\u00e4ffade under databas\u00e5tkomsten. G\u00f6r ett nytt f\u00f6rs\u00f6k att utf\u00f6ra \u00e5tg\u00e4rden "
                + "s\u00e5 kanske problemet \u00e4r l\u00f6st."
        }, {
            "DATABASE_TRANSIENT_ERROR_1", 
            "EJPDB0200E: Ett tillf\u00e4lligt fel intr\u00e4ffade under databas\u00e5tkomsten. Sista SQL-satsen \u00e4r [{0}]. G\u00f6r ett nytt f\u00f6rs\u00f6k "
                + "att utf\u00f6ra \u00e5tg\u00e4rden s\u00e5 kanske problemet \u00e4r l\u00f6st."
        }, {
            "DATABASE_TRANSIENT_ERROR_3", 
            "EJPDB0202E: Ett tillf\u00e4lligt fel intr\u00e4ffade under databas\u00e5tkomsten. Transaktionen har status [{0}], global-ID [{1}] och "
                + "lokal-ID [{2}]. G\u00f6r ett nytt f\u00f6rs\u00f6k att utf\u00f6ra \u00e5tg\u00e4rden s\u00e5 kanske problemet \u00e4r l\u00f6st."
        }, {
            "DATABASE_TRANSIENT_ERROR_4", 
            "EJPDB0203E: Ett tillf\u00e4lligt fel intr\u00e4ffade under databas\u00e5tkomsten. Sista SQL-satsen \u00e4r [{0}]. Transaktionen har status "
                + "[{1}], global-ID [{2}] och lokal-ID [{3}]. G\u00f6r ett nytt f\u00f6rs\u00f6k att utf\u00f6ra \u00e5tg\u00e4rden s\u00e5 kanske problemet "
                + "\u00e4r l\u00f6st."
        }, {
            "DATASOURCE_NOT_FOUND_1", 
            "EJPDB0061E: Datak\u00e4llan {0} hittas inte."
        }, {
            "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", 
            "EJPDB0070E: DB2-milj\u00f6n \u00e4r inte r\u00e4tt konfigurerad."
        }, {
            "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", 
            "EJPDB0138E: Ett f\u00f6rs\u00f6k gjordes att accessa databasen f\u00f6r resursen {0} trots att resursen inte har tilldelats till n\u00e5gon "
                + "databasdom\u00e4n \u00e4nnu."
        }, {
            "DB_CASE_SENSITIVITY_TEST_FAILED_0", 
            "EJPDB0083W: Databasen \u00e4r skiftoberoende."
        }, {
            "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", 
            "EJPDB0082I: Databasen \u00e4r skiftberoende."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_0", 
            "EJPDB0085W: Databasens teckenkodning \u00e4r inte UTF-8."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_3", 
            "EJPDB0165W: Teckenkodningen f\u00f6r databasdom\u00e4nen [{0}] \u00e4r inte r\u00e4tt och teckentabellen [{1}] anv\u00e4nds i st\u00e4llet "
                + "f\u00f6r [{2}]."
        }, {
            "DB_CHARACTER_ENCODING_TEST_FAILED_5", 
            "EJPDB0166W: Teckenkodningen f\u00f6r databasdom\u00e4nen [{0}] \u00e4r inte r\u00e4tt. V\u00e4rdet [{1}] har angetts f\u00f6r nyckeln [{2}] "
                + "i parameterdelen [{3}] d\u00e4r f\u00f6rv\u00e4ntade v\u00e4rden endast kan inneh\u00e5lla en av [{4}]."
        }, {
            "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", 
            "EJPDB0084I: Teckenkodningen av databasen \u00e4r korrekt."
        }, {
            "DB_CHECKS_FAILED_0", 
            "EJPDB0160E: H\u00e4lsokontrollen av databasskiktet misslyckades."
        }, {
            "DB_LAYOUT_TEST_FAILED_0", 
            "EJPDB0159E: Databaslayouten \u00e4r inte korrekt."
        }, {
            "DB_LAYOUT_TEST_FAILED_1", 
            "EJPDB0167W: Databaslayouten f\u00f6r databasdom\u00e4nen[{0}] \u00e4r inte r\u00e4tt."
        }, {
            "DB_LAYOUT_TEST_SUCCESSFUL_0", 
            "EJPDB0158I: Databaslayouten \u00e4r korrekt."
        }, {
            "DB_PAGE_LOCK_TEST_FAILED_0", 
            "EJPDB0096W: Databasens sidl\u00e5sinst\u00e4llningar \u00e4r felaktiga."
        }, {
            "DB_PAGE_LOCK_TEST_FAILED_3", 
            "EJPDB0164W: Sidl\u00e5sningsinst\u00e4llningarna f\u00f6r indexet [{0}] i tabellen [{1}] i databasdom\u00e4nen [{2}] \u00e4r inte korrekta."
        }, {
            "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", 
            "EJPDB0095I: Databasens sidl\u00e5sinst\u00e4llningar \u00e4r korrekta."
        }, {
            "DELETE_CACHE_NAME_NOT_POSSIBLE_0", 
            "EJPDB0081E: Det unika namnet f\u00f6r cache kan inte tas bort via UniqueNameDescriptorHome.delete(List)."
        }, {
            "DIFFERENT_DOMAIN_ALREADY_SET_3", 
            "EJPDB0126E: Ett f\u00f6rs\u00f6k gjordes att \u00e4ndra informationen f\u00f6r databasdom\u00e4nen med objekt-ID [{0}]. Den var redan angiven "
                + "som [{1}], men ett f\u00f6rs\u00f6k att \u00e4ndra den till [{2}] gjordes."
        }, {
            "DIFFERENT_PERSISTER_ALREADY_SET_3", 
            "EJPDB0137E: Ett f\u00f6rs\u00f6k gjordes att byta implementeringen f\u00f6r funktionen f\u00f6r best\u00e4ndiga uppgifter"
                + "[{0}]. Den var redan angiven som funktion f\u00f6r best\u00e4ndiga uppgifter f\u00f6r databasdom\u00e4nen [{1}], "
                + "men ett f\u00f6rs\u00f6k gjordes att \u00e4ndra den till funktionen f\u00f6r best\u00e4ndiga uppgifter f\u00f6r "
                + "databasdom\u00e4nen [{2}]."
        }, {
            "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", 
            "EJPDB0127E: Ett f\u00f6rs\u00f6k gjordes att \u00e4ndra resurstypen med objekt-IDt [{0}]. Den var redan angiven som [{1}], men ett f\u00f6rs\u00f6k "
                + "att \u00e4ndra den till [{2}] gjordes."
        }, {
            "DOMAINS_NOT_AVAILABLE_0", 
            "EJPDB0130E: Flera databasdom\u00e4ner \u00e4r f\u00f6r n\u00e4rvarande inte tillg\u00e4ngliga."
        }, {
            "DOMAIN_AVAILABLE_AGAIN_1", 
            "EJPDB0118I: Databasdom\u00e4nen {0} \u00e4r tillg\u00e4nglig igen."
        }, {
            "DOMAIN_INFO_MISSING_1", 
            "EJPDB0132E: Databasdom\u00e4ninformation f\u00f6r objekt-IDt {0} kan inte h\u00e4mtas."
        }, {
            "DOMAIN_NOT_AVAILABLE_1", 
            "EJPDB0101E: Databasdom\u00e4nen {0} \u00e4r f\u00f6r n\u00e4rvarande inte tillg\u00e4nglig."
        }, {
            "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", 
            "EJPDB0103E: Dom\u00e4nsp\u00e5rningsdemonen f\u00f6r databasdom\u00e4nen {0} kan inte startas."
        }, {
            "DOMAIN_TRACKER_INIT_FAILED_1", 
            "EJPDB0109E: Initieringen av databasdom\u00e4nens sp\u00e5rningsdemon {0} misslyckades."
        }, {
            "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", 
            "EJPDB0116W: V\u00e4ntetiden mellan tv\u00e5 f\u00f6rs\u00f6k f\u00f6r databasens dom\u00e4nsp\u00e5rningsdemon \u00e4r angiven som standardv\u00e4rdet {0}."
        }, {
            "DUPLICATE_NAME_1", 
            "EJPDB0046E: Det unika namn som du har angett, {0}, \u00e4r en dubblett."
        }, {
            "DUPLICATE_NAME_3", 
            "EJPDB0169E: Det unika namnet [{0}] kan inte tilldelas resursen med objekt-IDt [{1}] eftersom det redan anv\u00e4nds. Det \u00e4r redan "
                + "tilldelat till resursen med objekt-IDt [{2}]."
        }, {
            "ERROR_DURING_DELETION_OF_WEB_MODULE_1", 
            "EJPDB0065E: Ett fel intr\u00e4ffade n\u00e4r webbmodulen [{0}] togs bort."
        }, {
            "ERROR_DURING_PAGE_PUBLISH_1", 
            "EJPDB0186E: Ett fel intr\u00e4ffade n\u00e4r sidan {0} skulle publiceras."
        }, {
            "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", 
            "EJPDB0037E: Ett fel intr\u00e4ffade vid bearbetningen av beroende tabell. \u00c5tg\u00e4rden var: {0}."
        }, {
            "ERROR_IGNORED_1", 
            "EJPDB0009E: Ett fel intr\u00e4ffade men ignorerades: [{0}]."
        }, {
            "ERROR_IN_REGEXP_1", 
            "EJPDB0094E: Uttrycket ''{0}'' \u00e4r inte giltigt."
        }, {
            "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", 
            "EJPDB0108E: Ett fel intr\u00e4ffade n\u00e4r sp\u00e5rningsdemonen f\u00f6r databasdom\u00e4nen {0} skapades."
        }, {
            "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", 
            "EJPDB0187E: Det g\u00e5r inte att publicera sidan {0} eftersom det skulle leda till en oklarhet f\u00f6r det unika namnet {1} p\u00e5 "
                + "utkastresursen {2} och den publicerade resursen {3}."
        }, {
            "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", 
            "EJPDB0156W: Ett undantag intr\u00e4ffade under registrering av den globala transaktionslyssnarens fels\u00f6kningsmodul, hoppar \u00f6ver..."
        }, {
            "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", 
            "EJPDB0157W: Ett undantag intr\u00e4ffade under avregistrering av den globala transaktionslyssnarens fels\u00f6kningsmodul, hoppar \u00f6ver..."
        }, {
            "FETCH_SIZE_SETTING_1", 
            "EJPDB0154I: H\u00e4mtningsstorleken f\u00f6r en resultatupps\u00e4ttning \u00e4r satt till {0}."
        }, {
            "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", 
            "EJPDB0014W: Filen {0} f\u00f6r spr\u00e5ket {1} hittades inte. Eller nyckeln {2} hittades inte."
        }, {
            "FILE_NOT_FOUND_1", 
            "EJPDB0017E: Filen {0} hittades inte."
        }, {
            "FRIENDLY_NAME_AMBIGUITY_2", 
            "EJPDB0184E: Det g\u00e5r inte att publicera sidan {0} d\u00e4rf\u00f6r att det enkla namnet {1} \u00e4r oklart."
        }, {
            "GLOBAL_TRANSACTION_SETTING_1", 
            "EJPDB0150I: Anv\u00e4ndningen av globala transaktioner f\u00f6r ALLA databas\u00e5tg\u00e4rder \u00e4r satt till {0}."
        }, {
            "HOST_NAME_UNKNOWN_2", 
            "EJPDB0086W: V\u00e4rdnamnet kan inte h\u00e4mtas. Undantaget \u00e4r {0}. Meddelandet \u00e4r {1}"
        }, {
            "INCORRECT_DB_ENCODING_SETTING_1", 
            "EJPDB0161I: Inst\u00e4llningen f\u00f6r att ignorera databaskodningar \u00e4r angiven som {0}."
        }, {
            "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", 
            "EJPDB0143E: Initieringen av spr\u00e5kmilj\u00f6n f\u00f6r DB2-samlingsnamnsavbildning orsakade ett fel."
        }, {
            "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", 
            "EJPDB0104E: Initieringen av databasdom\u00e4nfabriken orsakade ett fel."
        }, {
            "INTERNAL_ERROR_0", 
            "EJPDB0013E: Internt fel."
        }, {
            "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", 
            "EJPDB0131E: En datapost inneh\u00f6ll b\u00e5de ett vanligt objekt-ID, {0}, och ett str\u00e4ngbaserat objekt-ID {1}."
        }, {
            "INVALID_ATTRIBUTE_SPECIFIED_1", 
            "EJPDB0091E: Attributet ''{0}'' hanteras inte."
        }, {
            "INVALID_DATABASE_DOMAIN_IDS_1", 
            "EJPDB0113W: Ett fel intr\u00e4ffade n\u00e4r databasdom\u00e4nerna som tilldelats resurstypen [{0}] l\u00e4stes."
        }, {
            "INVALID_OBJECT_TYPE_1", 
            "EJPDB0176E: ObjectType {0} \u00e4r ogiltig f\u00f6r omfattningen."
        }, {
            "INVALID_PREFERENCE_DATA_1", 
            "EJPDB0069E: Referens [nyckel = {0}] inneh\u00e5ller ogiltiga data."
        }, {
            "JDBC_SPEC_LEVEL_TOO_LOW_5", 
            "EJPDB0179W: JDBC-drivrutinen f\u00f6r databasdom\u00e4nen {4} implementerar inte den JDBC-specifikationsniv\u00e5 som kr\u00e4vs."
                + " JDBC {0}.{1} kr\u00e4vs, men JDBC {2}.{3} hittades."
        }, {
            "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", 
            "EJPDB0128E: JNDI-namnet [{0}] \u00e4r redan bundet till ett annat objekt [{1}]."
        }, {
            "JNDI_NAME_NOT_BOUND_1", 
            "EJPDB0093E: JNDI-namnet {0} kunde inte bindas."
        }, {
            "JNDI_NAME_NOT_UNBOUND_1", 
            "EJPDB0129W: JNDI-namnet {0} kunde inte g\u00f6ras obundet."
        }, {
            "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", 
            "EJPDB0016W: Nyckeln {0}inneh\u00e5ller en ogiltig klientdefinition."
        }, {
            "LISTENER_NOTIFICATION_FAILED_1", 
            "EJPDB0182W: Resursrensningsdemonen kunde inte avisera en lyssnare om \u00e4ndringar av resursen med objekt-IDt {0}."
        }, {
            "LOCALE_FALLBACK_SETTING_1", 
            "EJPDB0149I: Spr\u00e5kreservstandard f\u00f6r fr\u00e5gor \u00e4r satt till {0}."
        }, {
            "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", 
            "EJPDB0121E: Det befintliga lokala portal IDt [{0}] kan inte sl\u00e5s upp, eftersom avbildningen saknas mellan lokalt portal-ID och "
                + "globalt unikt portal-ID."
        }, {
            "LPID_TO_GUPID_MAPPING_MISSING_2", 
            "EJPDB0133E: Avbildningen av den lokala portalidentifieraren {0} till den globala portalidentifieraren saknas f\u00f6r objekt-IDt {1}."
        }, {
            "MACHINE_ID_NOT_SET_1", 
            "EJPDB0139E: Servermaskin-IDt ''datasource.machineid'' har inte definierats. Det aktuella v\u00e4rdet \u00e4r [{0}]."
        }, {
            "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", 
            "EJPDB0115W: Det finns flera tilldelningar av databasdom\u00e4ner f\u00f6r resurstypen [{0}]. Den f\u00f6rsta registrerade dom\u00e4navbildningen "
                + "var [{2}] och den nya dom\u00e4navbildningen \u00e4r [{1}]."
        }, {
            "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", 
            "EJPDB0173E: Flera v\u00e4rden returnerades n\u00e4r endast ett v\u00e4rde f\u00f6rv\u00e4ntades."
        }, {
            "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", 
            "EJPDB0183E: Flera v\u00e4rden, {0}, returnerades, n\u00e4r endast ett v\u00e4rde f\u00f6rv\u00e4ntades."
        }, {
            "NEITHER_OID_NOR_UNIQUE_NAME_1", 
            "EJPDB0124E: Den angivna str\u00e4ngen [{0}] kan varken avserialiseras som objekt-ID eller analyseras som unikt namn."
        }, {
            "NO_DOMAINS_ASSIGNED_1", 
            "EJPDB0100E: Det gick inte att fastst\u00e4lla databasdom\u00e4ner f\u00f6r resurstyp [{0}]. Anv\u00e4nder i st\u00e4llet alla tillg\u00e4ngliga "
                + "databasdom\u00e4ner."
        }, {
            "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", 
            "EJPDB0015W: Ingen post f\u00f6r beskrivningen {0} hittades f\u00f6r spr\u00e5ket {1}."
        }, {
            "NO_RESOURCE_HOME_ASSIGNED_2", 
            "EJPDB0110E: Ett fel intr\u00e4ffade n\u00e4r databasdom\u00e4nen med objekt-IDt [{0}] h\u00e4mtades, eftersom det inte finns n\u00e5got "
                + "resurshem tilldelat f\u00f6r resurstypen [{1}]."
        }, {
            "NO_RESOURCE_HOME_RETURNED_2", 
            "EJPDB0111E: Inget resurshemsobjekt returnerades f\u00f6r det beg\u00e4rda resurshemsgr\u00e4nssnittet [{0}] och databasdom\u00e4nen [{1}]."
        }, {
            "NO_VALUE_FOUND_3", 
            "EJPDB0039E: Inget v\u00e4rde hittades f\u00f6r {0}, beroende {1}, v\u00e4ljare {2}."
        }, {
            "OBJECTS_NOT_FOUND_1", 
            "EJPDB0172E: Vissa objekt (identifierade av {0}) hittades inte i databasen."
        }, {
            "OBJECT_EXISTS_BUT_NOT_FOUND_0", 
            "EJPDB0060E: Objektet finns, men hittades inte i databasen."
        }, {
            "OBJECT_EXISTS_BUT_NOT_FOUND_2", 
            "EJPDB0174E: Objektet, identifierat av {0}, finns i databasen men inte med typen {1}."
        }, {
            "OBJECT_NOT_FOUND_0", 
            "EJPDB0031E: Objektet hittades inte i databasen."
        }, {
            "OBJECT_NOT_FOUND_1", 
            "EJPDB0171E: Objektet (identifierat av {0}) hittades inte i databasen."
        }, {
            "PARAM_MARKER_AMOUNT_SETTING_1", 
            "EJPDB0151I: Maximalt antal parametermark\u00f6rer \u00e4r satt till {0}."
        }, {
            "PORTAL_ID_ILLEGAL_FORMAT_0", 
            "EJPDB0090E: Portal-ID har ett ogiltigt format."
        }, {
            "PORTAL_ID_WAS_NULL_0", 
            "EJPDB0089E: Portal-ID var NULL."
        }, {
            "PORT_DEF_LOOKUP_ERROR_1", 
            "EJPDB0175E: Ett fel intr\u00e4ffade i databasskiktet vid s\u00f6kning efter portaldefinitionen {0}."
        }, {
            "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", 
            "EJPDB0087W: JVMs process-ID kunde inte h\u00e4mtas. Undantaget \u00e4r {0}. Meddelandet \u00e4r {1}"
        }, {
            "RELEASE_CAUSED_ERROR_1", 
            "EJPDB0102E: Det gick inte att g\u00f6ra databasanslutningen till databasdom\u00e4nen {0} tillg\u00e4nglig."
        }, {
            "RESOURCE_NOT_EXISTS_1", 
            "EJPDB0057E: Resursen ({0}) finns inte."
        }, {
            "RUNTIME_EXCEPTION_OCCURRED_0", 
            "EJPDB0033E: Ov\u00e4ntat k\u00f6rningsfel."
        }, {
            "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", 
            "EJPDB0125E: Befintligt objekt-ID [{0}] och objekt-ID som l\u00e4sts fr\u00e5n databasen \u00e4r samma, men de har olika databasdom\u00e4ner. "
                + "Det objekt-ID som l\u00e4sts fr\u00e5n databasen \u00e4r samma som hos databasdom\u00e4n [{1}]."
        }, {
            "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", 
            "EJPDB0120E: Befintligt objekt-ID [{0}] och avserialiserat objekt-ID [{1}] \u00e4r samma, men databasdom\u00e4nen \u00e4r en annan."
                + " Avserialiserat objekt-ID h\u00f6r till databasdom\u00e4nen [{2}]."
        }, {
            "SCHEDULER_TASK_NOT_CREATED_1", 
            "EJPDB0140E: Initieringen av rensningsdemonen misslyckades. {0}"
        }, {
            "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", 
            "EJPDB0066E: Ett SQL-fel intr\u00e4ffade n\u00e4r ett kreditiv lades till."
        }, {
            "TABLE_LAYOUT_DETERMINATION_FAILED_2", 
            "EJPDB0136E: Det gick inte att avg\u00f6ra tabellayouten f\u00f6r tabellen {0} i databasdom\u00e4nen {1}."
        }, {
            "TRANSACTIONCONTROL_NOT_FOUND_0", 
            "EJPDB0088E: TransactionControl hittas inte."
        }, {
            "TRANSACTION_TIMEOUT_SETTING_1", 
            "EJPDB0153I: Tidsgr\u00e4nsen f\u00f6r \u00f6ppnade transaktioner kommer att s\u00e4ttas till {0}."
        }, {
            "TXHELPER_START_FAILED_0", 
            "EJPDB0134E: Det g\u00e5r inte att initiera funktionsklassen TransactionHelper."
        }, {
            "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", 
            "EJPDB0063W: Transaktionens isoleringsniv\u00e5 \u00e4r inte READ_COMMITTED. Aktuellt v\u00e4rde \u00e4r {0}."
        }, {
            "UNABLE_TO_INSERT_REASON_UNKNOWN_0", 
            "EJPDB0036E: Det gick inte att INFOGA i databasen."
        }, {
            "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", 
            "EJPDB0068E: Det gick inte att h\u00e4mta det unika namnet."
        }, {
            "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", 
            "EJPDB0162E: Transaktionen backades (rollback) ov\u00e4ntat vid f\u00f6rs\u00f6k till bekr\u00e4ftelse (commit)."
        }, {
            "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", 
            "EJPDB0123E: Ett fel intr\u00e4ffade n\u00e4r resursen [{0}] lagrades. Det skulle ha brutit mot en regel som f\u00f6rbj\u00f6d dubbletter."
        }, {
            "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", 
            "EJPDB0163E: Det unika namnet [{0}] kan inte tilldelas till objekt-IDt [{1}] eftersom unika namn inte kan anv\u00e4ndas f\u00f6r objekttypen [{2}]."
        }, {
            "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", 
            "EJPDB0185E: Det gick inte att omtilldela det unika namnet {0} fr\u00e5n resursen {1} till resursen {2} eftersom en resurs har "
                + "projektomfattning men den andra inte har det."
        }, {
            "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", 
            "EJPDB0188W: N\u00e4r ett utkast f\u00f6r sidan {0} skapades togs det unika namnet {1} f\u00f6r resursen {2} bort, eftersom namnet redan anv\u00e4nds f\u00f6r utkastresursen {3}."
        }, {
            "UNKNOWN_DBMS_1", 
            "EJPDB0141E: Databashanteringssystemet {0} \u00e4r ok\u00e4nt som st\u00f6dsystem."
        }, {
            "UNKNOWN_RESOURCE_TYPE_1", 
            "EJPDB0114W: Ett fel intr\u00e4ffade n\u00e4r tilldelningen av databasdom\u00e4ner f\u00f6r resurstypen med namnet [{0}] l\u00e4stes."
        }, {
            "UNRESOLVABLE_OBJECT_CYCLE_1", 
            "EJPDB0071E: Rensning av databasresursen {0} misslyckades p\u00e5 grund av ett ol\u00f6sligt \u00f6msesidigt beroende \u00f6verordnad <-> underordnad."
        }, {
            "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", 
            "EJPDB0142W: Det \u00e4r inte s\u00e4kert att sl\u00e4ppa det unika namnet {0} (objekttypen {1}) p\u00e5 grund av ett fel, som "
                + "uppstod under kontroll av tillg\u00e4ngligheten."
        }, {
            "USERTRANSACTION_NOT_FOUND_0", 
            "EJPDB0062E: Anv\u00e4ndartransaktionen hittas inte."
        }, {
            "VIRTUAL_PORTAL_MAPPING_ERROR_0", 
            "EJPDB0080E: Ett fel intr\u00e4ffade under avbildning av virtuell portal. Mer information finns i n\u00e4stlat undantag."
        }, {
            "VP_DOES_NOT_EXIST_0", 
            "EJPDB0092E: Den beg\u00e4rda virtuella portalen finns inte l\u00e4ngre i databasen."
        }, {
            "WRONG_DATABASE_DOMAIN_ASSIGNED_2", 
            "EJPDB0112W: Objekt-IDt [{0}] har ogiltig information f\u00f6r databasdom\u00e4nen [{1}]."
        }
    };

}
