/*
 * Supplies the Italian text for the data store's messages as a ListResourceBundle, so a
 * ResourceBundle lookup for this family of bundles with an Italian locale can resolve here by the
 * _it class-name suffix. The only method, getContents, hands back one static array of key/text
 * pairs, and the ResourceBundle machinery builds its key lookup from that array. Each text is a
 * MessageFormat pattern whose {n} placeholders are filled by the caller's arguments. Apart from
 * class initialization filling that static array, the class keeps no state and needs no particular
 * order of calls.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Resource bundle containing message catalog.
 * </p>
 */
public class DataStoreMessages_it extends ListResourceBundle {
   

    /**
     * ListResourceBundle reads this array to build its key-to-value lookup, so the first element
     * of each inner pair must be the String key and the second the message text. In the entries
     * here, the digit at the end of a key matches how many placeholders its text uses. For
     * example, DATABASE_ACCESS_ERROR_4 uses {0} to {3}, while DATABASE_ACCESS_ERROR_0 uses none.
     * Texts that take arguments write each apostrophe as two single quotes, because MessageFormat
     * treats a lone quote as the start of quoted literal text. For instance, ''{0}'' in
     * INVALID_ATTRIBUTE_SPECIFIED_1 prints the argument wrapped in single quotes, such as 'x'. If
     * a placeholder is added to a text that has none, its lone apostrophes must be doubled the
     * same way, or they will drop out of the output.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

      /**
     * Resources containing strings.
     */
    private static final Object[][] resources = {

    {
        "DATABASE_ACCESS_ERROR_1",
        "EJPDB0001E: Si \u00e8 verificato un errore durante l''accesso al database. L''ultima istruzione SQL \u00e8 [{0}]."
    },

    {
        "DATABASE_ACCESS_ERROR_0",
        "EJPDB0002E: Si \u00e8 verificato un errore durante l'accesso al database."
    },

    {
        "CLEANUP_ERROR_0",
        "EJPDB0003E: Si \u00e8 verificato un errore durante la ripulitura."
    },

    {
        "ERROR_IGNORED_1",
        "EJPDB0009E: Si \u00e8 verificato un errore ma \u00e8 stato ignorato: [{0}]."
    },

    {
        "INTERNAL_ERROR_0",
        "EJPDB0013E: Errore interno."
    },

    {
        "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
        "EJPDB0014W: File {0} per la locale {1} non trovato. Oppure non \u00e8 stato possibile trovare la chiave {2}."
    },

    {
        "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
        "EJPDB0015W: Non \u00e8 stato possibile trovare alcuna voce per la descrizione {0} per la locale {1}."
    },

    {
        "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
        "EJPDB0016W: La chiave {0} contiene una definizione client non valida."
    },

    {
        "FILE_NOT_FOUND_1",
        "EJPDB0017E: File {0} non trovato."
    },

    {
        "OBJECT_NOT_FOUND_0",
        "EJPDB0031E: L'oggetto non \u00e8 stato trovato nel database."
    },

    {
        "RUNTIME_EXCEPTION_OCCURRED_0",
        "EJPDB0033E: Si \u00e8 verificata un'eccezione runtime."
    },

    {
        "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
        "EJPDB0036E: Impossibile eseguire INSERT nel database."
    },

    {
        "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
        "EJPDB0037E: Si \u00e8 verificato un errore durante l''elaborazione della tabella dipendente. L''azione era: {0}."
    },

    {
        "NO_VALUE_FOUND_3",
        "EJPDB0039E: Nessun valore trovato per {0}, dipendente {1}, selettore {2}."
    },

    {
        "DUPLICATE_NAME_1",
        "EJPDB0046E: Il nome univoco da impostare, {0}, \u00e8 un duplicato."
    },

    {
        "CONCURRENT_MODIFICATION_EXCEPTION_0",
        "EJPDB0047E: Si \u00e8 verificata un'eccezione di modifica simultanea."
    },

    {
        "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
        "EJPDB0048W: Nome univoco {0} non trovato."
    },

    {
        "COULD_NOT_READ_ENCODED_OID_1",
        "EJPDB0049W: Non \u00e8 stato possibile leggere l''ID oggetto codificato ({0})."
    },

    {
        "RESOURCE_NOT_EXISTS_1",
        "EJPDB0057E: La risorsa ({0}) non esiste."
    },

    {
        "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
        "EJPDB0058E: Non \u00e8 stato possibile aggiungere la credenziale, la risorsa non esiste."
    },

    {
        "CREDENTIAL_NOT_FOUND_0",
        "EJPDB0059E: La credenziale non \u00e8 stata trovata."
    },

    {
        "OBJECT_EXISTS_BUT_NOT_FOUND_0",
        "EJPDB0060E: L'oggetto esiste ma non \u00e8 stato possibile trovarlo nel database."
    },

    {
        "DATASOURCE_NOT_FOUND_1",
        "EJPDB0061E: Impossibile trovare l''origine dati richiesta {0}."
    },

    {
        "USERTRANSACTION_NOT_FOUND_0",
        "EJPDB0062E: Impossibile trovare la transazione utente."
    },

    {
        "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
        "EJPDB0063W: Il livello di isolamento delle transazioni non \u00e8 impostato su READ_COMMITTED. Il valore corrente \u00e8 {0}."
    },

    {
        "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
        "EJPDB0065E: Si \u00e8 verificato un errore durante l''eliminazione di un modulo web [{0}]."
    },

    {
        "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
        "EJPDB0066E: Rilevata eccezione SQL durante l'aggiunta di una credenziale."
    },

    {
        "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
        "EJPDB0068E: Non \u00e8 stato possibile richiamare il nome univoco."
    },

    {
        "INVALID_PREFERENCE_DATA_1",
        "EJPDB0069E: La preferenza [chiave = {0}] contiene dei dati non validi."
    },

    {
        "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
        "EJPDB0070E: L'ambiente DB2 non \u00e8 configurato correttamente."
    },

    {
        "UNRESOLVABLE_OBJECT_CYCLE_1",
        "EJPDB0071E: La ripulitura della risorsa di database {0} non \u00e8 riuscita a causa di una dipendenza di ciclo elemento parent <-> child non risolvibile."
    },

    {
        "CLEANUP_RESOURCE_CYCLE_1",
        "EJPDB0072E: Errore durante il ciclo di ripulitura {0}."
    },

    {
        "VIRTUAL_PORTAL_MAPPING_ERROR_0",
        "EJPDB0080E: Si \u00e8 verificato un errore durante l'esecuzione dell'associazione del portale virtuale. Per ulteriori dettagli consultare l'eccezione nidificata."
    },

    {
        "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
        "EJPDB0081E: Impossibile eliminare il nome univoco per la cache tramite UniqueNameDescriptorHome.delete(List)."
    },

    {
        "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
        "EJPDB0082I: Il database \u00e8 sensibile al maiuscolo/minuscolo."
    },

    {
        "DB_CASE_SENSITIVITY_TEST_FAILED_0",
        "EJPDB0083W: Il database non \u00e8 sensibile al maiuscolo/minuscolo."
    },

    {
        "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
        "EJPDB0084I: La codifica dei caratteri del database \u00e8 corretta."
    },

    {
        "DB_CHARACTER_ENCODING_TEST_FAILED_0",
        "EJPDB0085W: La codifica dei caratteri del database non \u00e8 di tipo UTF-8."
    },

    {
        "HOST_NAME_UNKNOWN_2",
        "EJPDB0086W: Impossibile richiamare il nome host. \u00c8 stato generato {0}. Il messaggio \u00e8: {1}"
    },

    {
        "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
        "EJPDB0087W: Non \u00e8 stato possibile richiamare l''ID processo di questo JVM. \u00c8 stato generato {0}. Il messaggio \u00e8: {1}"
    },

    {
        "TRANSACTIONCONTROL_NOT_FOUND_0",
        "EJPDB0088E: Impossibile trovare TransactionControl."
    },

    {
        "PORTAL_ID_WAS_NULL_0",
        "EJPDB0089E: L'ID Portal \u00e8 nullo."
    },

    {
        "PORTAL_ID_ILLEGAL_FORMAT_0",
        "EJPDB0090E: Il formato ID Portal non \u00e8 valido."
    },

    {
        "INVALID_ATTRIBUTE_SPECIFIED_1",
        "EJPDB0091E: L''attributo ''{0}'' non \u00e8 supportato."
    },

    {
        "VP_DOES_NOT_EXIST_0",
        "EJPDB0092E: Il portale virtuale richiesto non esiste pi\u00f9 nel database."
    },

    {
        "JNDI_NAME_NOT_BOUND_1",
        "EJPDB0093E: Non \u00e8 stato possibile collegare il nome JNDI {0}."
    },

    {
        "ERROR_IN_REGEXP_1",
        "EJPDB0094E: La normale espressione ''{0}'' non \u00e8 valida."
    },

    {
        "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
        "EJPDB0095I: Le impostazioni di blocco pagina del database sono corrette."
    },

    {
        "DB_PAGE_LOCK_TEST_FAILED_0",
        "EJPDB0096W: Le impostazioni di blocco pagina del database non sono corrette."
    },

    {
        "COULD_NOT_CREATE_UNIQUE_NAME_2",
        "EJPDB0097E: Non \u00e8 stato possibile creare il nome univoco ''{0}'' per l''ID oggetto {1} perch\u00e9 non \u00e8 stato possibile determinare il dominio del database."
    },

    {
        "DATABASE_ACCESS_ERROR_3",
        "EJPDB0098E: Si \u00e8 verificato un errore durante l''accesso al database. La transazione ha come stato [{0}], ID globale [{1}] e ID locale [{2}]."
    },

    {
        "DATABASE_ACCESS_ERROR_4",
        "EJPDB0099E: Si \u00e8 verificato un errore durante l''accesso al database. L''ultima istruzione SQL \u00e8 [{0}]. La transazione ha come stato [{1}], ID globale [{2}] e ID locale [{3}]."
    },

    {
        "NO_DOMAINS_ASSIGNED_1",
        "EJPDB0100E: Non \u00e8 stato possibile determinare i domini del database per il tipo di risorsa [{0}]. Vengono utilizzati tutti i domini di database disponibili."
    },

    {
        "DOMAIN_NOT_AVAILABLE_1",
        "EJPDB0101E: Il dominio database {0} al momento non \u00e8 disponibile."
    },

    {
        "RELEASE_CAUSED_ERROR_1",
        "EJPDB0102E: Il rilascio della connessione database al dominio di database {0} non \u00e8 riuscito."
    },

    {
        "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
        "EJPDB0103E: Impossibile avviare il daemon DomainTracker per il dominio database {0}."
    },

    {
        "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
        "EJPDB0104E: L'inizializzazione del factory del dominio di database ha causato un errore."
    },

    {
        "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
        "EJPDB0105E: Impossibile trovare la classe del daemon di traccia del dominio del database."
    },

    {
        "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
        "EJPDB0106E: Impossibile creare un''istanza del daemon di traccia per il dominio database {0}."
    },

    {
        "CANNOT_ACCESS_DOMAIN_TRACKER_1",
        "EJPDB0107E: L''accesso al daemon di traccia per il dominio database {0} \u00e8 stato negato."
    },

    {
        "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
        "EJPDB0108E: Si \u00e8 verificato un errore durante la creazione del daemon di traccia per il dominio database {0}."
    },

    {
        "DOMAIN_TRACKER_INIT_FAILED_1",
        "EJPDB0109E: L''inizializzazione del daemon di traccia del dominio database {0} non \u00e8 riuscita."
    },

    {
        "NO_RESOURCE_HOME_ASSIGNED_2",
        "EJPDB0110E: Si \u00e8 verificato un errore durante l''ottenimento del dominio database dell''id oggetto [{0}] perch\u00e9 non \u00e8 stata assegnata una home della risorsa per il tipo di risorsa [{1}]."
    },

    {
        "NO_RESOURCE_HOME_RETURNED_2",
        "EJPDB0111E: Non \u00e8 stato restituito alcun oggetto home della risorsa per l''interfaccia dell''home di risorsa [{0}] e il dominio database [{1}] richiesti."
    },

    {
        "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
        "EJPDB0112W: L''ID oggetto [{0}] contiene delle informazioni sul dominio del database non valide [{1}]."
    },

    {
        "INVALID_DATABASE_DOMAIN_IDS_1",
        "EJPDB0113W: Si \u00e8 verificato un errore durante la lettura dei domini database assegnati al tipo di risorsa [{0}]."
    },

    {
        "UNKNOWN_RESOURCE_TYPE_1",
        "EJPDB0114W: Si \u00e8 verificato un errore durante la lettura delle assegnazioni dei domini database per il tipo di risorsa con nome [{0}]."
    },

    {
        "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
        "EJPDB0115W: Sono presenti pi\u00f9 assegnazioni di domini database per il tipo di risorsa [{0}]. La prima associazione di dominio registrata \u00e8 stata [{2}] e quella nuova \u00e8 [{1}]."
    },

    {
        "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
        "EJPDB0116W: Il tempo di attesa fra due tentativi per il daemon di traccia del dominio database \u00e8 impostato sul valore predefinito {0}."
    },

    {
        "DOMAIN_AVAILABLE_AGAIN_1",
        "EJPDB0118I: Il dominio database {0} \u00e8 di nuovo disponibile."
    },

    {
        "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
        "EJPDB0119E: Non \u00e8 stato possibile ottenere il domino database dell''ID oggetto [{0}]."
    },

    {
        "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
        "EJPDB0120E: L''ID oggetto esistente [{0}] e l''ID oggetto deserializzato [{1}] sono uguali  ma hanno un dominio database diverso. L''ID oggetto deserializzato \u00e8 del dominio database [{2}]."
    },

    {
        "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
        "EJPDB0121E: Impossibile cercare l''ID Portal locale precedente [{0}] perch\u00e9 manca l''associazione fra l''ID Portal locale e l''ID Portal univoco globale."
    },

    {
        "CANNOT_READ_MAPPING_FILE_1",
        "EJPDB0122W: Impossibile leggere il file di propriet\u00e0 [{0}], che contiene l''associazione fra gli ID Portal locali e gli ID Portal univoci globali."
    },

    {
        "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
        "EJPDB0123E: Si \u00e8 verificato un errore durante la memorizzazione della risorsa [{0}] perch\u00e9 avrebbe violato un vincolo di univocit\u00e0."
    },

    {
        "NEITHER_OID_NOR_UNIQUE_NAME_1",
        "EJPDB0124E: La stringa specificata [{0}] non pu\u00f2 essere deserializzata come ID oggetto n\u00e9 risolta in un nome univoco."
    },

    {
        "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
        "EJPDB0125E: L''ID oggetto esistente [{0}] e la lettura dell''ID oggetto dal database sono uguali ma i rispettivi domini di database sono diversi. La lettura dell''ID oggetto dal database ha come dominio database [{1}]."
    },

    {
        "DIFFERENT_DOMAIN_ALREADY_SET_3",
        "EJPDB0126E: Si \u00e8 tentato di cambiare le informazioni sul dominio del database dell''ID oggetto [{0}]. Era gi\u00e0 impostato su [{1}] e si \u00e8 tentato di impostarlo su [{2}]."
    },

    {
        "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
        "EJPDB0127E: Si \u00e8 tentato di cambiare il tipo di risorsa dell''ID oggetto [{0}]. Era gi\u00e0 impostato su [{1}] e si \u00e8 tentato di impostarlo su [{2}]."
    },

    {
        "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
        "EJPDB0128E: Il nome JNDI [{0}] \u00e8 gi\u00e0 collegato ad un altro oggetto [{1}]."
    },

    {
        "JNDI_NAME_NOT_UNBOUND_1",
        "EJPDB0129W: Non \u00e8 stato possibile annullare il bind del nome JNDI {0}."
    },

    {
        "DOMAINS_NOT_AVAILABLE_0",
        "EJPDB0130E: Pi\u00f9 domini database al momento non sono disponibili."
    },

    {
        "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
        "EJPDB0131E: Una voce di dati contiene sia il normale ID oggetto {0} che l''ID oggetto basato su stringa {1}."
    },

    {
        "DOMAIN_INFO_MISSING_1",
        "EJPDB0132E: Impossibile richiamare le informazioni dominio database dell''ID oggetto {0}."
    },

    {
        "LPID_TO_GUPID_MAPPING_MISSING_2",
        "EJPDB0133E: L''associazione dell''identificativo Portal locale {0} all''identificativo Portal globalmente univoco manca per l''ID oggetto {1}."
    },

    {
        "TXHELPER_START_FAILED_0",
        "EJPDB0134E: Impossibile inizializzare la classe di utility TransactionHelper."
    },

    {
        "COLUMN_DOES_NOT_EXIST_3",
        "EJPDB0135W: Controllo per la verifica dell''esistenza della colonna {0} sulla tabella {1} nel dominio del database {2} non riuscito."
    },

    {
        "TABLE_LAYOUT_DETERMINATION_FAILED_2",
        "EJPDB0136E: Determinazione del layout della tabella non \u00e8 riuscito per la tabella {0} nel dominio del database {1}."
    },

    {
        "DIFFERENT_PERSISTER_ALREADY_SET_3",
        "EJPDB0137E: Si \u00e8 tentato di cambiare l''implementazione del persister per [{0}]. Era gi\u00e0 impostato sul persister del dominio database [{1}] e si \u00e8 tentato di impostarlo sul persister dal dominio database [{2}]."
    },

    {
        "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
        "EJPDB0138E: Si \u00e8 tentato di accedere al database di una risorsa {0} sebbene questa risorsa non sia ancora stata assegnata a nessun dominio database."
    },

    {
        "MACHINE_ID_NOT_SET_1",
        "EJPDB0139E: L''ID della macchina del server ''datasource.machineid'' non \u00e8 stata impostata. Il suo valore corrente \u00e8 [{0}]."
    },

    {
        "SCHEDULER_TASK_NOT_CREATED_1",
        "EJPDB0140E: Impossibile identificazione il daemon di pulizia. {0}"
    },

    {
        "UNKNOWN_DBMS_1",
        "EJPDB0141E: Impossibile riconoscere il sistema di gestione database {0} come sistema supportato."
    },

    {
        "UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
        "EJPDB0142W: Non \u00e8 consigliabile rilasciare il nome univoco {0} (tipo di oggetto {1}) a causa di un errore durante la verifica della disponibilit\u00e0."
    },

    {
        "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
        "EJPDB0143E: L'inizializzazione della locale per l'associazione nomi di collazione DB2 ha causato un errore."
    },

    {
        "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
        "EJPDB0144E: Non \u00e8 stato possibile determinare i domini database per l''interfaccia home della risorsa {0}. Vengono utilizzati tutti i domini di database disponibili."
    },

    {
        "CACHE_KEY_CLONING_FAILED_0",
        "EJPDB0145E: Clonazione della chiave di cache non riuscita."
    },

    {
        "CREATE_OF_FED_RES_HOME_FAILED_1",
        "EJPDB0146E: La creazione della home di risorse federate per [{0}] non \u00e8 riuscita restituendo la home di risorse per il dominio database predefinito."
    },

    {
        "CANNOT_INSTANTIATE_CLASS_1",
        "EJPDB0147E: Non \u00e8 stato possibile creare l''istanza della classe {0}."
    },

    {
        "CANNOT_START_CLEANUP_SERVICE_0",
        "EJPDB0148I: Impossibile avviare ResourceCleaner: i servizi Portal non sono stati avviati."
    },

    {
        "LOCALE_FALLBACK_SETTING_1",
        "EJPDB0149I: Il fallback della locale per le query \u00e8 impostato su {0}."
    },

    {
        "GLOBAL_TRANSACTION_SETTING_1",
        "EJPDB0150I: L''utilizzo di transazioni globali per TUTTE le operazioni di database \u00e8 impostato su {0}."
    },

    {
        "PARAM_MARKER_AMOUNT_SETTING_1",
        "EJPDB0151I: La quantit\u00e0 massima di marker di parametro \u00e8 impostata su {0}."
    },

    {
        "TRANSACTION_TIMEOUT_SETTING_1",
        "EJPDB0153I: Il timeout delle transazioni aperte sar\u00e0 impostato su {0}."
    },

    {
        "FETCH_SIZE_SETTING_1",
        "EJPDB0154I: La dimensione di richiamo di una serie di risultati \u00e8 impostata su {0}."
    },

    {
        "CANNOT_RETRIEVE_APP_ID_0",
        "EJPDB0155W: Si \u00e8 verificato un errore durante il richiamo di un ID applicazione, verr\u00e0 ignorato..."
    },

    {
        "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0156W: Si \u00e8 verificata un'eccezione durante la registrazione del modulo di debug del listener di transazione globale, verr\u00e0 ignorato..."
    },

    {
        "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0157W: Si \u00e8 verificata un'eccezione durante l'annullamento della registrazione del modulo di debug del listener di transazione globale, verr\u00e0 ignorato..."
    },

    {
        "DB_LAYOUT_TEST_SUCCESSFUL_0",
        "EJPDB0158I: Il layout del database \u00e8 corretto."
    },

    {
        "DB_LAYOUT_TEST_FAILED_0",
        "EJPDB0159E: Il layout del database non \u00e8 corretto."
    },

    {
        "DB_CHECKS_FAILED_0",
        "EJPDB0160E: La verifica di integrit\u00e0 del livello di database non \u00e8 riuscita."
    },

    {
        "INCORRECT_DB_ENCODING_SETTING_1",
        "EJPDB0161I: L''impostazione per ignorare codifiche di database errate \u00e8 impostata su {0}."
    },

    {
        "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0",
        "EJPDB0162E: Inaspettatamente \u00e8 stato eseguito il roll back della transazione durante il tentativo di eseguire il commit."
    },

    {
        "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3",
        "EJPDB0163E: Impossibile assegnare il nome univoco [{0}] all''ID oggetto [{1}], poich\u00e9 i nomi univoci non sono supportati per il tipo di oggetto [{2}]."
    },

    {
        "DB_PAGE_LOCK_TEST_FAILED_3",
        "EJPDB0164W: Le impostazioni del blocco pagina dell''indice [{0}] della tabella [{1}] nel dominio database [{2}] non sono corretti."
    },

    {
        "DB_CHARACTER_ENCODING_TEST_FAILED_3",
        "EJPDB0165W: La codifica caratteri del dominio database [{0}] non \u00e8 corretta ed utilizza la codepage [{1}] invece di una delle previste [{2}]."
    },

    {
        "DB_CHARACTER_ENCODING_TEST_FAILED_5",
        "EJPDB0166W: La codifica caratteri del dominio database [{0}] non \u00e8 corretta. Il valore [{1}] \u00e8 impostato per la chiave [{2}] nella sezione del parametro [{3}] in cui solo i valori previsti possono contenere uno di [{4}]."
    },

    {
        "DB_LAYOUT_TEST_FAILED_1",
        "EJPDB0167W: Il layout database del dominio database [{0}] non \u00e8 corretto."
    },

    {
        "CLEANUP_OF_RESOURCE_FAILED_1",
        "EJPDB0168E: La risorsa con ID oggetto [{0}] \u00e8 stata identificata come valida per la ripulitura, ma non \u00e8 stato possibile eliminarla."
    },

    {
        "DUPLICATE_NAME_3",
        "EJPDB0169E: Impossibile assegnare il nome univoco [{0}] alla risorsa con ID oggetto [{1}], poich\u00e9 \u00e8 un duplicato. \u00c8 gi\u00e0 assegnato alla risorsa con ID oggetto [{2}]."
    },

    {
        "CONCURRENT_MODIFICATION_1",
        "EJPDB0170E: Non \u00e8 stato possibile rendere permanenti gli aggiornamenti all''oggetto dati [ObjectID = {0}] a causa di una modifica simultanea."
    },

    {
        "OBJECT_NOT_FOUND_1",
        "EJPDB0171E: L''oggetto (identificato da {0}) non \u00e8 stato trovato nel database."
    },

    {
        "OBJECTS_NOT_FOUND_1",
        "EJPDB0172E: Alcuni degli oggetti (identificati da {0}) non sono stati trovati nel database."
    },

    {
        "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0",
        "EJPDB0173E: Sono stati restituiti pi\u00f9 valori, quando era previsto un unico valore."
    },

    {
        "OBJECT_EXISTS_BUT_NOT_FOUND_2",
        "EJPDB0174E: L''oggetto, identificato da {0}, esiste nel database, ma non con tipo {1}."
    },

    {
        "PORT_DEF_LOOKUP_ERROR_1",
        "EJPDB0175E: Si \u00e8 verificato un errore nel livello database durante la ricerca della definizione di portlet {0}."
    },

    {
        "INVALID_OBJECT_TYPE_1",
        "EJPDB0176E: L''ObjectType {0} non \u00e8 valido nell''ambito fornito."
    },

    {
        "CONCURRENT_MODIFICATION_2",
        "EJPDB0178E: Non \u00e8 stato possibile creare o modificare l''oggetto dati [{0}] a causa di una modifica simultanea. \u00c8 stato creato o modificato dal suo ultimo stato noto. Lo stato corrente nel database \u00e8 [{1}]."
    },

    {
        "JDBC_SPEC_LEVEL_TOO_LOW_5",
        "EJPDB0179W: Il driver JDBC del dominio database {4} non implementa il livello di specifica JDBC richiesto. \u00c8 richiesto JDBC {0}.{1} ma \u00e8 stato individuato JDBC {2}.{3}."
    },

    {
        "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1",
        "EJPDB0180I: Il daemon di ripulitura delle risorse ha identificato {0} risorse valide per la ripulitura."
    },

    {
        "CLEANUP_RESOURCES_PROCESSED_2",
        "EJPDB0181I: Il daemon di ripulitura delle risorse ha elaborato {0} di {1} risorse."
    },

    {
        "LISTENER_NOTIFICATION_FAILED_1",
        "EJPDB0182W: Il daemon di pulitura delle risorse non \u00e8 riuscito a notificare ad un listener le modifiche alla risorsa con ID oggetto {0}."
    },

    {
        "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1",
        "EJPDB0183E: Sono stati restituiti pi\u00f9 valori {0}, quando era previsto un solo valore."
    },

    {
        "FRIENDLY_NAME_AMBIGUITY_2",
        "EJPDB0184E: La pubblicazione della pagina {0} non riesce a causa di un''ambiguit\u00e0 del nome descrittivo {1}."
    },

    {
        "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3",
        "EJPDB0185E: La riassegnazione del nome univoco {0} dalla risorsa {1} alla risorsa {2} non \u00e8 riuscita poich\u00e9 una risorsa ha come ambito il progetto e l''altra no."
    },

    {
        "ERROR_DURING_PAGE_PUBLISH_1",
        "EJPDB0186E: Si \u00e8 verificato un errore durante la pubblicazione della pagina {0}."
    },

    {
        "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4",
        "EJPDB0187E: Impossibile pubblicare la pagina {0} poich\u00e9 questa operazione introdurrebbe un''ambiguit\u00e0 per il nome univoco {1} sulla risorsa bozza {2} e la risorsa pubblicata {3}."
    },

    {
        "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4",
        "EJPDB0188W: Quando \u00e8 stata creata la bozza per la pagina {0}, il nome univoco {1} della risorsa {2} \u00e8 stato rimosso poich\u00e9 \u00e8 gi\u00e0 utilizzato sulla risorsa con bozza {3}."
    },

    {
        "DATABASE_TRANSIENT_ERROR_1",
        "EJPDB0200E: Si \u00e8 verificato un errore temporaneo durante l''accesso al database. L''ultima istruzione SQL \u00e8 [{0}]. Ritentare l''azione in errore potrebbe risolvere il problema."
    },

    {
        "DATABASE_TRANSIENT_ERROR_0",
        "EJPDB0201E: Si \u00e8 verificato un errore temporaneo durante l'accesso al database. Ritentare l'azione in errore potrebbe risolvere il problema."
    },

    {
        "DATABASE_TRANSIENT_ERROR_3",
        "EJPDB0202E: Si \u00e8 verificato un errore temporaneo durante l''accesso al database. La transazione ha come stato [{0}], ID globale [{1}] e ID locale [{2}]. Ritentare l''azione in errore potrebbe risolvere il problema."
    },

    {
        "DATABASE_TRANSIENT_ERROR_4",
        "EJPDB0203E: Si \u00e8 verificato un errore temporaneo durante l''accesso al database. L''ultima istruzione SQL \u00e8 [{0}]. La transazione ha come stato [{1}], ID globale [{2}] e ID locale [{3}]. Ritentare l''azione in errore potrebbe risolvere il problema."
    }

};
}
