package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _sv suffix when the requested locale is
 * Swedish. Callers must use the same keys as the other language variants of the bundle, or the
 * lookup falls back to another bundle or throws MissingResourceException. The trailing number in a
 * key matches how many placeholders its text uses. For example, COLUMN_DOES_NOT_EXIST_3 uses {0},
 * {1} and {2}, CLEANUP_ERROR_0 takes none, and MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3 uses its
 * three arguments in the order {0}, {2}, {1}. Texts start with a code such as EJPDB0079E, made of
 * EJPDB, four digits and an ending letter E, W or I.
 */
public class DataStoreMessages_sv extends ListResourceBundle
{

    //////////////////////////////
    // ListResourceBundle methods
    //////////////////////////////

    public Object[][] getContents ()
    {
        // Hands back the shared static array itself, which ListResourceBundle reads into its own
        // lookup table on the first lookup. A null key or value in any row would make that first
        // lookup fail with NullPointerException. The rows are sorted alphabetically by key, but
        // lookup does not depend on that order. If the texts go through java.text.MessageFormat, a
        // doubled single quote becomes one literal quote. For example, ''{0}'' in
        // ERROR_IN_REGEXP_1 would show the argument inside single quotes, and a lone quote would
        // stop the placeholder after it from being replaced.
        return resources;
    }

    //////////////////////////////
    // Resource array
    //////////////////////////////

    private static final Object[][] resources = {
                                                {"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Ogiltig access av f\u00F6rst\u00F6rd IDGenerator [resurstyp = {0}]."},
                                                {"CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Kloning av cachenyckel misslyckades!"},
                                                {"CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: Access nekades till sp\u00E5rningsdemonen f\u00F6r databasdom\u00E4nen {0}."},
                                                {"CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Klassen {0} kan inte instantieras."},
                                                {"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: Sp\u00E5rningsdemonen f\u00F6r databasdom\u00E4nen {0} kan inte instantieras."},
                                                {"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: Klassen f\u00F6r databasdom\u00E4nens sp\u00E5rningsdemon hittades inte."},

                                                {"CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: Egenskapsfilen [{0}], som inneh\u00e5ller avbildningen mellan lokala portal-ID och globalt unika portal-ID, kan inte l\u00E4sas."},
                                                {"CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: Ett fel intr\u00E4ffade vid h\u00E4mtning av program-ID, hoppar \u00F6ver..."},
                                                {"CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Det g\u00E5r inte att starta ResourceCleaner: Portaltj\u00E4nsterna \u00E4r inte startade!"},
                                                {"CLEANUP_ERROR_0", "EJPDB0003E: Ett fel intr\u00E4ffade vid rensning."},

                                                {"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Ett fel intr\u00E4ffade under rensningscykeln {0}."},
                                                {"COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: En kontroll av att kolumnen {0} i tabellen {1} finns i databasdom\u00E4nen {2} misslyckades."},
                                                {"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Ett undantag intr\u00E4ffade p\u00E5 grund av samtidig \u00E4ndring."},
                                                {"COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: Kunde inte skapa det unika namnet ''{0}'' f\u00F6r objekt-IDt {1}, eftersom databasdom\u00E4nen inte kunde fastst\u00E4llas."},

                                                {"COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Vissa data hos inaktuella IDGenerators har inte tagits bort."},
                                                {"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Det gick inte att fastst\u00E4lla databasdom\u00E4ner f\u00F6r resurshemgr\u00E4nssnittet {0}. Anv\u00E4nder i st\u00E4llet alla tillg\u00E4ngliga databasdom\u00E4ner."},
                                                {"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nytt ID ({0}) f\u00F6r lokal portal kunde inte infogas."},
                                                {"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: Databasdom\u00E4nen f\u00F6r objekt-IDt [{0}] kunde inte h\u00E4mtas."},

                                                {"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Det kodade objekt-IDt ({0}) kunde inte l\u00E4sas."},
                                                {"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Kunde inte l\u00E4sa fr\u00E5n ID_TABLE."},
                                                {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Det unika namnet {0} hittades inte."},
                                                {"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Kunde inte uppdatera ID_TABLE."},
                                                {"CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Skapandet av ett f\u00F6renad resurshem f\u00F6r [{0}] misslyckades. Returnerar resurshem f\u00F6r standarddatabasdom\u00E4nen i st\u00E4llet."},
                                                {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Kreditivet kunde inte l\u00E4ggas till, resursen finns inte."},
                                                {"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Kreditivet hittades inte."},
                                                {"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Ett fel intr\u00E4ffade vid \u00E5tkomst till databas."},
                                                {"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Ett fel intr\u00E4ffade vid \u00E5tkomst till databas. Sista SQL-satsen \u00E4r [{0}]."},

                                                {"DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Ett fel intr\u00E4ffade vid \u00E5tkomst till databas. Transaktionen har status [{0}], global-ID [{1}] och lokal-ID [{2}]."},
                                                {"DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Ett fel intr\u00E4ffade vid \u00E5tkomst till databas. Sista SQL-satsen \u00E4r [{0}]. Transaktionen har status [{1}], global-ID [{2}] och lokal-ID [{3}]."},
                                                {"DATABASE_CHANGED_1", "EJPDB0030E: Databasen har \u00E4ndrats sedan dataobjekt [objekt-ID = {0}] skapades."},
                                                {"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Datak\u00E4llan {0} hittas inte."},

                                                {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2-milj\u00F6n \u00E4r inte r\u00E4tt konfigurerad."},
                                                {"DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: Ett f\u00F6rs\u00F6k gjordes att accessa databasen f\u00F6r resursen {0} trots att resursen inte har tilldelats till n\u00E5gon databasdom\u00E4n \u00E4nnu."},
                                                {"DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Databasen \u00E4r skiftl\u00E4gesoberoende."},
                                                {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Databasen \u00E4r skiftl\u00E4gesberoende."},

                                                {"DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Databasens teckenkodning \u00E4r inte UTF-8."},
                                                {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Teckenkodningen av databasen \u00E4r korrekt."},
                                                {"DB_CHECKS_FAILED_0", "EJPDB0160E: H\u00E4lsokontrollen av databasskiktet misslyckades."},
                                                {"DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: Databaslayouten \u00E4r inte korrekt."},

                                                {"DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: Databaslayouten \u00E4r korrekt."},
                                                {"DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Databasens sidl\u00E5sinst\u00E4llningar \u00E4r felaktiga."},
                                                {"DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Databasens sidl\u00E5sinst\u00E4llningar \u00E4r korrekta."},
                                                {"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Det unika namnet f\u00F6r cache kan inte tas bort via UniqueNameDescriptorHome.delete(List)."},

                                                {"DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0152I: Maximalt antal parametermark\u00F6rer i databasuttryck f\u00F6r underordnade tabeller \u00E4r satt till {0}."},
                                                {"DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: Ett f\u00F6rs\u00F6k gjordes att \u00E4ndra informationen f\u00F6r databasdom\u00E4nen med objekt-ID [{0}]. Den var redan angiven som [{1}], men ett f\u00F6rs\u00F6k att \u00E4ndra den till [{2}] gjordes."},
                                                {"DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: Ett f\u00F6rs\u00F6k gjordes att byta implementeringen f\u00F6r funktionen f\u00F6r best\u00E4ndiga uppgifter[{0}]. Den var redan angiven som funktion f\u00F6r best\u00E4ndiga uppgifter f\u00F6r databasdom\u00E4nen [{1}], men ett f\u00F6rs\u00F6k gjordes att \u00E4ndra den till funktionen f\u00F6r best\u00E4ndiga uppgifter f\u00F6r databasdom\u00E4nen [{2}]."},

                                                {"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: Ett f\u00F6rs\u00F6k gjordes att \u00E4ndra resurstypen med objekt-IDt [{0}]. Den var redan angiven som [{1}], men ett f\u00F6rs\u00F6k att \u00E4ndra den till [{2}] gjordes."},
                                                {"DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Flera databasdom\u00E4ner \u00E4r f\u00F6r n\u00E4rvarande inte tillg\u00E4ngliga."},
                                                {"DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Databasdom\u00E4nen {0} \u00E4r tillg\u00E4nglig igen."},

                                                {"DOMAIN_INFO_MISSING_1", "EJPDB0132E: Databasdom\u00E4ninformation f\u00F6r objekt-IDt {0} kan inte h\u00E4mtas."},
                                                {"DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Databasdom\u00E4nen {0} \u00E4r f\u00F6r n\u00E4rvarande inte tillg\u00E4nglig."},
                                                {"DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: Dom\u00E4nsp\u00E5rningsdemonen f\u00F6r databasdom\u00E4nen {0} kan inte startas."},
                                                {"DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: Initieringen av databasdom\u00E4nens sp\u00E5rningsdemon {0} misslyckades."},

                                                {"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: V\u00E4ntetiden mellan tv\u00E5 f\u00F6rs\u00F6k f\u00F6r databasens dom\u00E4nsp\u00E5rningsdemon \u00E4r angiven som standardv\u00E4rdet {0}."},
                                                {"DUPLICATE_NAME_1", "EJPDB0046E: Det unika namn som du har angett, {0}, \u00E4r en dubblett."},
                                                {"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Ett fel intr\u00E4ffade n\u00E4r webbmodulen [{0}] togs bort."},
                                                {"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Ett fel intr\u00E4ffade vid bearbetningen av beroende tabell. \u00C5tg\u00E4rden var: {0}."},

                                                {"ERROR_IGNORED_1", "EJPDB0009E: Ett fel intr\u00E4ffade men ignorerades: [{0}]."},
                                                {"ERROR_IN_REGEXP_1", "EJPDB0094E: Uttrycket ''{0}'' \u00E4r inte giltigt."},
                                                {"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: Ett fel intr\u00E4ffade n\u00E4r sp\u00E5rningsdemonen f\u00F6r databasdom\u00E4nen {0} skapades."},

                                                {"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: Ett undantag intr\u00E4ffade under registrering av den globala transaktionslyssnarens fels\u00F6kningsmodul, hoppar \u00F6ver..."},
                                                {"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: Ett undantag intr\u00E4ffade under avregistrering av den globala transaktionslyssnarens fels\u00F6kningsmodul, hoppar \u00F6ver..."},
                                                {"FETCH_SIZE_SETTING_1", "EJPDB0154I: H\u00E4mtningsstorleken f\u00F6r en resultatupps\u00E4ttning \u00E4r satt till {0}."},

                                                {"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Filen {0} f\u00F6r spr\u00E5ket {1} hittades inte. Eller nyckeln {2} hittades inte."},
                                                {"FILE_NOT_FOUND_1", "EJPDB0017E: Filen {0} hittades inte."},
                                                {"GLOBAL_TRANSACTION_SETTING_1", "EJPDB0150I: Anv\u00E4ndningen av globala transaktioner f\u00F6r ALLA databas\u00E5tg\u00E4rder \u00E4r satt till {0}."},
                                                {"GUPID_FORMAT_INVALID_1", "EJPDB0067E: Ogiltigt format f\u00F6r globalt unikt portal-ID [{0}]."},

                                                {"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Kunde inte h\u00E4mta det h\u00F6gsta lokala portal-IDt fr\u00E5n ID_TABLE."},
                                                {"HOST_NAME_UNKNOWN_2", "EJPDB0086W: V\u00E4rdnamnet kan inte h\u00E4mtas. Undantaget \u00E4r {0}. Meddelandet \u00E4r {1}"},
                                                {"INCORRECT_DB_ENCODING_SETTING_1", "EJPDB0161I: Inst\u00E4llningen f\u00F6r att ignorera databaskodningar \u00E4r angiven som {0}."},
                                                {"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: Initieringen av spr\u00E5kmilj\u00F6n f\u00F6r DB2-samlingsnamnsavbildning orsakade ett fel."},
                                                {"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: Initieringen av databasdom\u00E4nfabriken orsakade ett fel."},
                                                {"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Nya IDGenerator-data kunde inte infogas."},
                                                {"INTERNAL_ERROR_0", "EJPDB0013E: Internt fel."},
                                                {"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: En datapost inneh\u00F6ll b\u00E5de ett vanligt objekt-ID, {0}, och ett str\u00E4ngbaserat objekt-ID {1}."},
                                                {"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributet ''{0}'' hanteras inte."},

                                                {"INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: Ett fel intr\u00E4ffade n\u00E4r databasdom\u00E4nerna som tilldelats resurstypen [{0}] l\u00E4stes."},
                                                {"INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: Serialiserat objekt-IDt {0} kan inte l\u00E4sas p\u00E5 grund av ogiltigt format."},
                                                {"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Referens [nyckel = {0}] inneh\u00E5ller ogiltiga data."},
                                                {"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI-namnet [{0}] \u00E4r redan bundet till ett annat objekt [{1}]."},

                                                {"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI-namnet {0} kunde inte bindas."},
                                                {"JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: JNDI-namnet {0} kunde inte g\u00F6ras obundet."},
                                                {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Nyckeln {0}inneh\u00E5ller en ogiltig klientdefinition."},
                                                {"LOCALE_FALLBACK_SETTING_1", "EJPDB0149I: Spr\u00E5kreservstandard f\u00F6r fr\u00E5gor \u00E4r satt till {0}."},
                                                {"LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: Det befintliga lokala portal IDt [{0}] kan inte sl\u00E5s upp, eftersom avbildningen saknas mellan lokalt portal-ID och globalt unikt portal-ID."},

                                                {"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Hittade <NULL> som v\u00E4rde f\u00F6r lokalt portal-ID f\u00F6r resurstyp ({0}), som omfattas av den virtuella portalen."},
                                                {"LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: Avbildningen av den lokala portalidentifieraren {0} till den globala portalidentifieraren saknas f\u00F6r objekt-IDt {1}."},
                                                {"MACHINE_ID_NOT_SET_1", "EJPDB0139E: Servermaskin-IDt ''datasource.machineid'' har inte definierats. Det aktuella v\u00E4rdet \u00E4r [{0}]."},
                                                {"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: Det finns flera tilldelningar av databasdom\u00E4ner f\u00F6r resurstypen [{0}]. Den f\u00F6rsta registrerade dom\u00E4navbildningen var [{2}] och den nya dom\u00E4navbildningen \u00E4r [{1}]."},

                                                {"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Flera v\u00E4rden returnerades."},
                                                {"NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: Den angivna str\u00E4ngen [{0}] kan varken avserialiseras som objekt-ID eller analyseras som unikt namn."},
                                                {"NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Kunde inte fastst\u00E4lla databasdom\u00E4ner f\u00F6r resurstyp [{0}]. Anv\u00E4nder i st\u00E4llet alla tillg\u00E4ngliga databasdom\u00E4ner."},
                                                {"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Ingen post f\u00F6r beskrivningen {0} hittades f\u00F6r spr\u00E5ket {1}."},

                                                {"NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: Ett fel intr\u00E4ffade n\u00E4r databasdom\u00E4nen med objekt-IDt [{0}] h\u00E4mtades, eftersom det inte finns n\u00E5got resurshem tilldelat f\u00F6r resurstypen [{1}]."},
                                                {"NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: Inget resurshemsobjekt returnerades f\u00F6r det beg\u00E4rda resurshemsgr\u00E4nssnittet [{0}] och databasdom\u00E4nen [{1}]."},
                                                {"NO_VALUE_FOUND_3", "EJPDB0039E: Inget v\u00E4rde hittades f\u00F6r {0}, beroende {1}, v\u00E4ljare {2}."},

                                                {"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objektet finns, men hittades inte i databasen."},
                                                {"OBJECT_NOT_FOUND_0", "EJPDB0031E: Objektet hittades inte i databasen."},
                                                {"OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID-tilldelning misslyckades."},
                                                {"PARAM_MARKER_AMOUNT_SETTING_1", "EJPDB0151I: Maximalt antal parametermark\u00F6rer \u00E4r satt till {0}."},

                                                {"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal-ID har ett ogiltigt format."},
                                                {"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal-ID var NULL."},
                                                {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: JVMs process-ID kunde inte h\u00E4mtas. Undantaget \u00E4r {0}. Meddelandet \u00E4r {1}"},
                                                {"RELEASE_CAUSED_ERROR_1", "EJPDB0102E: Det gick inte att g\u00F6ra databasanslutningen till databasdom\u00E4nen {0} tillg\u00E4nglig."},

                                                {"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Resursen ({0}) finns inte."},
                                                {"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Ov\u00E4ntat k\u00F6rningsfel."},
                                                {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: Befintligt objekt-ID [{0}] och objekt-ID som l\u00E4sts fr\u00E5n databasen \u00E4r samma, men de har olika databasdom\u00E4ner. Det objekt-ID som l\u00E4sts fr\u00E5n databasen \u00E4r samma som hos databasdom\u00E4n [{1}]."},

                                                {"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: Befintligt objekt-ID [{0}] och avserialiserat objekt-ID [{1}] \u00E4r samma, men databasdom\u00E4nen \u00E4r en annan. Avserialiserat objekt-ID h\u00F6r till databasdom\u00E4nen [{2}]."},
                                                {"SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: Initieringen av rensningsdemonen misslyckades. {0}"},
                                                {"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Begr\u00E4nsad IDGenerator f\u00F6r resurstypen {0} har inte definierats."},
                                                {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Ett SQL-fel intr\u00E4ffade n\u00E4r ett kreditiv lades till."},

                                                {"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL-fel intr\u00E4ffade vid initiering av IDFactory."},
                                                {"TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: Det gick inte att avg\u00F6ra tabellayouten f\u00F6r tabellen {0} i databasdom\u00E4nen {1}."},
                                                {"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl hittas inte."},
                                                {"TRANSACTION_TIMEOUT_SETTING_1", "EJPDB0153I: Tidsgr\u00E4nsen f\u00F6r \u00F6ppnade transaktioner kommer att s\u00E4ttas till {0}."},

                                                {"TXHELPER_START_FAILED_0", "EJPDB0134E: Det g\u00E5r inte att initiera funktionsklassen TransactionHelper."},
                                                {"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Transaktionens isoleringsniv\u00E5 \u00E4r inte READ_COMMITTED. Aktuellt v\u00E4rde \u00E4r {0}."},
                                                {"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Det gick inte att INFOGA i databasen."},
                                                {"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Det gick inte att h\u00E4mta det unika namnet."},

                                                {"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: Ett fel intr\u00E4ffade n\u00E4r resursen [{0}] lagrades. Det skulle ha brutit mot en regel som f\u00F6rbj\u00F6d dubbletter."},
                                                {"UNKNOWN_DBMS_1", "EJPDB0141E: Databashanteringssystemet {0} \u00E4r ok\u00E4nt som st\u00F6dsystem."},
                                                {"UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: Ett fel intr\u00E4ffade n\u00E4r tilldelningen av databasdom\u00E4ner f\u00F6r resurstypen med namnet [{0}] l\u00E4stes."},
                                                {"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Rensning av databasresursen {0} misslyckades p\u00E5 grund av ett ol\u00F6sligt \u00F6msesidigt beroende \u00F6verordnad <-> underordnad."},

                                                {"UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: Det \u00E4r inte s\u00E4kert att sl\u00E4ppa det unika namnet {0} (objekttypen {1}) p\u00E5 grund av ett fel, som uppstod under kontroll av tillg\u00E4ngligheten."},
                                                {"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Obegr\u00E4nsad IDGenerator f\u00F6r resurstypen {0} har inte definierats."},
                                                {"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Anv\u00E4ndartransaktionen hittas inte."},
                                                {"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Ett fel intr\u00E4ffade under avbildning av virtuell portal. Mer information finns i n\u00E4stlat undantag."},

                                                {"VP_DOES_NOT_EXIST_0", "EJPDB0092E: Den beg\u00E4rda virtuella portalen finns inte l\u00E4ngre i databasen."},
                                                {"WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: Objekt-IDt [{0}] har ogiltig information f\u00F6r databasdom\u00E4nen [{1}]."},
    };

}
