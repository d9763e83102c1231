/*
 * Supplies Italian text for the data store's messages as a java.util.ListResourceBundle, so that
 * ResourceBundle.getBundle can pick it for an Italian locale and look up a message by its symbolic
 * key. The only behaviour is getContents, which hands the static key/value table to the
 * ListResourceBundle base class. The base class turns that table into its lookup map, and the map
 * then answers getString and getObject. Each value is a java.text.MessageFormat pattern. Callers
 * fill its {n} placeholders with arguments such as an SQL statement, an object ID or a database
 * domain name.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The _it suffix on the class name is the ResourceBundle naming convention for the Italian locale.
 * A key that is not in this table is looked up in the parent bundle of the same base name,
 * following the standard ResourceBundle fallback chain. The class holds no state besides the
 * static table, so a single instance can be shared.
 */
public class DataStoreMessages_it extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
     * map. The order of rows in the table therefore has no effect on lookups. Each key must appear
     * only once.
     */
    @Override
    public Object[][] getContents()
    {
        // The same static array is returned on every call, and no copy is made here.
        return contents;
    }

    /**
     * Each row is a pair of a String key and its String pattern. A key's trailing digit matches
     * the number of placeholders in its text. For example, DATABASE_ACCESS_ERROR_4 uses {0} to
     * {3}, HOST_NAME_UNKNOWN_2 uses {0} and {1}, and keys ending in _0 have none. Every pattern
     * starts with a code made of EJPDB, four digits and a letter, as in EJPDB0001E, before the
     * Italian sentence. Patterns with placeholders write an apostrophe as two, as in l''accesso,
     * because MessageFormat treats one apostrophe as the start of quoted text. The _0 patterns
     * that contain an apostrophe write it once. In ERROR_IN_REGEXP_1, the pattern ''{0}'' prints
     * the argument between literal apostrophes. For example, formatting it with "a[b" gives La
     * normale espressione 'a[b' non è valida.
     */
    private static final Object[][] contents =
    {
    { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Si è verificato un errore durante l'accesso al database." },

    {
        "DATABASE_ACCESS_ERROR_1",
        "EJPDB0001E: Si è verificato un errore durante l''accesso al database. L''ultima istruzione SQL è [{0}]." },

    {
        "DATABASE_ACCESS_ERROR_3",
        "EJPDB0098E: Si è verificato un errore durante l''accesso al database. La transazione ha come stato [{0}], ID globale [{1}] e ID locale [{2}]." },

    {
        "DATABASE_ACCESS_ERROR_4",
        "EJPDB0099E: Si è verificato un errore durante l''accesso al database. L''ultima istruzione SQL è [{0}]. La transazione ha come stato [{1}], ID globale [{2}] e ID locale [{3}]." },

    { "CLEANUP_ERROR_0", "EJPDB0003E: Si è verificato un errore durante la ripulitura." },

    {
        "DATABASE_CHANGED_1",
        "EJPDB0030E: Il database è stato modificato dall''ultima da quando è stato creato l''oggetto dati [ID oggetto = {0}]." },

    { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1",
        "EJPDB0123E: Si è verificato un errore durante la memorizzazione della risorsa [{0}] perché avrebbe violato un vincolo di univocità." },

    { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2",
        "EJPDB0125E: L''ID oggetto esistente [{0}] e la lettura dell''ID oggetto dal database sono uguali ma i rispettivi domini di database sono diversi. La lettura dell''ID oggetto dal database ha come dominio database [{1}]." },

    { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Non è stato possibile collegare il nome JNDI {0}." },

    { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2",
        "EJPDB0128E: Il nome JNDI [{0}] è già collegato ad un altro oggetto [{1}]." },

    { "NEITHER_OID_NOR_UNIQUE_NAME_1",
        "EJPDB0124E: La stringa specificata [{0}] non può essere deserializzata come ID oggetto né risolta in un nome univoco." },

    { "JNDI_NAME_NOT_UNBOUND_1",
        "EJPDB0129W: Non è stato possibile annullare il bind del nome JNDI {0}." },

    {
        "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3",
        "EJPDB0127E: Si è tentato di cambiare il tipo di risorsa dell''ID oggetto [{0}]. Era già impostato su [{1}] e si è tentato di impostarlo su [{2}]." },

    {
        "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0",
        "EJPDB0070E: L'ambiente DB2 non è configurato correttamente." },

    {
        "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
        "EJPDB0014W: File {0} per la locale {1} non trovato. Oppure non è stato possibile trovare la chiave {2}." },

    { "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
        "EJPDB0036E: Impossibile eseguire INSERT nel database." },

    { "INTERNAL_ERROR_0", "EJPDB0013E: Errore interno." },

    { "FILE_NOT_FOUND_1", "EJPDB0017E: File {0} non trovato." },

    { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
        "EJPDB0015W: Non è stato possibile trovare alcuna voce per la descrizione {0} per la locale {1}." },

    { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
        "EJPDB0016W: La chiave {0} contiene una definizione client non valida." },

    {
        "OBJECT_NOT_FOUND_0",
        "EJPDB0031E: L'oggetto non è stato trovato nel database." },

    { "FETCH_SIZE_SETTING_1",
        "EJPDB0154I: La dimensione di richiamo di una serie di risultati è impostata su {0}." },

    {
        "COULD_NOT_READ_ID_TABLE_0",
        "EJPDB0035E: Non è stato possibile leggere da ID_TABLE." },

    {
        "COULD_NOT_UPDATE_ID_TABLE_0",
        "EJPDB0034E: Non è stato possibile aggiornare ID_TABLE." },

    {
        "OID_ALLOCATION_FAILED_0",
        "EJPDB0032E: Assegnazione OID non riuscita." },

    { "RUNTIME_EXCEPTION_OCCURRED_0",
        "EJPDB0033E: Si è verificata un'eccezione runtime." },

    { "CONCURRENT_MODIFICATION_EXCEPTION_0",
        "EJPDB0047E: Si è verificata un'eccezione di modifica simultanea." },

    { "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
        "EJPDB0048W: Nome univoco {0} non trovato." },

    { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1",
        "EJPDB0051E: Impossibile inserire il nuovo ID Portal locale ({0})." },

    {
        "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
        "EJPDB0037E: Si è verificato un errore durante l''elaborazione della tabella dipendente. L''azione era: {0}." },

    {
        "NO_VALUE_FOUND_3",
        "EJPDB0039E: Nessun valore trovato per {0}, dipendente {1}, selettore {2}." },

    { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
        "EJPDB0063W: Il livello di isolamento delle transazioni non è impostato su READ_COMMITTED. Il valore corrente è {0}." },

    { "RESOURCE_NOT_EXISTS_1",
        "EJPDB0057E: La risorsa ({0}) non esiste." },

    {
        "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
        "EJPDB0068E: Non è stato possibile richiamare il nome univoco." },

    {
        "UNRESOLVABLE_OBJECT_CYCLE_1",
        "EJPDB0071E: La ripulitura della risorsa di database {0} non è riuscita a causa di una dipendenza di ciclo elemento padre <-> figlio non risolvibile." },

    {
        "CLEANUP_RESOURCE_CYCLE_1",
        "EJPDB0072E: Errore durante il ciclo di ripulitura {0}." },

    {
        "SCOPED_IDGENERATOR_IS_NULL_1",
        "EJPDB0076W: Il programma per la generazione di ID inserito in un ambito per il tipo di risorsa {0} non è definito." },

    {
        "UNSCOPED_IDGENERATOR_IS_NULL_1",
        "EJPDB0075W: Il programma per la generazione di ID non inserito in un ambito per il tipo di risorsa {0} non è definito." },

    {
        "COULD_NOT_DELETE_ALL_IDGENERATORS_0",
        "EJPDB0078W: Alcuni dati di programmi obsoleti per la generazione di ID non sono stati eliminati." },

    {
        "DUPLICATE_NAME_1",
        "EJPDB0046E: Il nome univoco da impostare, {0}, è un duplicato." },

    {
        "COULD_NOT_CREATE_UNIQUE_NAME_2",
        "EJPDB0097E: Non è stato possibile creare il nome univoco ''{0}'' per l''ID oggetto {1} perché non è stato possibile determinare il dominio del database." },

    { "OBJECT_EXISTS_BUT_NOT_FOUND_0",
        "EJPDB0060E: L'oggetto esiste ma non è stato possibile trovarlo nel database." },

    {
        "USERTRANSACTION_NOT_FOUND_0",
        "EJPDB0062E: Impossibile trovare la transazione utente." },

    { "DATASOURCE_NOT_FOUND_1",
        "EJPDB0061E: Impossibile trovare l''origine dati {0}." },

    { "TRANSACTIONCONTROL_NOT_FOUND_0",
        "EJPDB0088E: Impossibile trovare TransactionControl." },

    {
        "VP_DOES_NOT_EXIST_0",
        "EJPDB0092E: Il Virtual Portal richiesto non esiste più nel database." },

    {
        "PORTAL_ID_ILLEGAL_FORMAT_0",
        "EJPDB0090E: Il formato ID Portal non è valido." },

    {
        "PORTAL_ID_WAS_NULL_0",
        "EJPDB0089E: L'ID Portal è nullo." },

    { "CANNOT_READ_MAPPING_FILE_1",
        "EJPDB0122W: Impossibile leggere il file di proprietà [{0}], che contiene l''associazione fra gli ID Portal locali e gli ID Portal univoci globali." },

    {
        "GUPID_FORMAT_INVALID_1",
        "EJPDB0067E: Il formato dell''identificativo Portal univoco globale [{0}] non è valido." },

    {
        "ERROR_IN_REGEXP_1",
        "EJPDB0094E: La normale espressione ''{0}'' non è valida." },

    {
        "INVALID_ATTRIBUTE_SPECIFIED_1",
        "EJPDB0091E: L''attributo ''{0}'' non è supportato." },

    { "ERROR_IGNORED_1",
        "EJPDB0009E: Si è verificato un errore ma è stato ignorato: [{0}]." },

    { "CACHE_KEY_CLONING_FAILED_0",
        "EJPDB0145E: Clonazione della chiave di cache non riuscita." },

    { "MULTIPLE_VALUES_RETURNED_0",
        "EJPDB0038E: Sono stati restituiti più valori." },

    {
        "CREDENTIAL_NOT_FOUND_0",
        "EJPDB0059E: La credenziale non è stata trovata." },

    {
        "COULD_NOT_READ_ENCODED_OID_1",
        "EJPDB0049W: Non è stato possibile leggere l''ID oggetto codificato ({0})." },

    {
        "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
        "EJPDB0058E: Non è stato possibile aggiungere la credenziale, la risorsa non esiste." },

    {
        "SCHEDULER_TASK_NOT_CREATED_1",
        "EJPDB0140E: Impossibile identificazione il daemon di pulizia. {0}" },

    {
        "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
        "EJPDB0066E: Rilevata eccezione SQL durante l'aggiunta di una credenziale." },

    {
        "INVALID_PREFERENCE_DATA_1",
        "EJPDB0069E: La preferenza [chiave = {0}] contiene dei dati non validi." },

    { "VIRTUAL_PORTAL_MAPPING_ERROR_0",
        "EJPDB0080E: Si è verificato un errore durante l'esecuzione dell'associazione del portale virtuale. Per ulteriori dettagli consultare l'eccezione nidificata." },

    { "DELETE_CACHE_NAME_NOT_POSSIBLE_0",
        "EJPDB0081E: Impossibile eliminare il nome univoco per la cache tramite UniqueNameDescriptorHome.delete(List)." },

    {
        "HIGHEST_LPID_NOT_RETRIEVED_0",
        "EJPDB0074E: Non è stato possibile richiamare l'ID del portale locale di livello più elevato da ID_TABLE." },

    { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
        "EJPDB0064E: Rilevata eccezione SQL durante l'inizializzazione di IDFactory." },

    {
        "DB_PAGE_LOCK_TEST_FAILED_0",
        "EJPDB0096W: Le impostazioni di blocco pagina del database non sono corrette." },

    {
        "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
        "EJPDB0087W: Non è stato possibile richiamare l''ID processo di questo JVM. È stato generato {0}. Il messaggio è: {1}" },

    {
        "DB_CHARACTER_ENCODING_TEST_FAILED_0",
        "EJPDB0085W: La codifica dei caratteri del database non è di tipo UTF-8." },

    {
        "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
        "EJPDB0082I: Il database è sensibile al maiuscolo/minuscolo." },

    {
        "DB_CASE_SENSITIVITY_TEST_FAILED_0",
        "EJPDB0083W: Il database non è sensibile al maiuscolo/minuscolo." },

    {
        "TXHELPER_START_FAILED_0",
        "EJPDB0134E: Impossibile inizializzare la classe di utilità TransactionHelper." },

    {
        "HOST_NAME_UNKNOWN_2",
        "EJPDB0086W: Impossibile richiamare il nome host. È stato generato {0}. Il messaggio è: {1}" },

    {
        "DB_PAGE_LOCK_TEST_SUCCESSFUL_0",
        "EJPDB0095I: Le impostazioni di blocco pagina del database sono corrette." },

    {
        "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
        "EJPDB0084I: La codifica dei caratteri del database è corretta." },

    {
        "COLUMN_DOES_NOT_EXIST_3",
        "EJPDB0135W: Controllo per la verifica dell''esistenza della colonna {0} sulla tabella {1} nel dominio del database {2} non riuscito." },

    {
        "TABLE_LAYOUT_DETERMINATION_FAILED_2",
        "EJPDB0136E: Determinazione del layout della tabella non è riuscito per la tabella {0} nel dominio del database {1}." },

    {
        "INSERT_OF_IDGENERATOR_FAILED_0",
        "EJPDB0077E: L'inserimento dei dati del nuovo programma per la generazione di ID non è riuscito." },

    {
        "DB_LAYOUT_TEST_FAILED_0",
        "EJPDB0159E: Il layout del database non è corretto." },

    {
        "DB_CHECKS_FAILED_0",
        "EJPDB0160E: La verifica di integrità del livello di database non è riuscita." },

    { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2",
        "EJPDB0142W: Non è consigliabile rilasciare il nome univoco {0} (tipo di oggetto {1}) a causa di un errore durante la verifica della disponibilità." },

    { "INVALID_DATABASE_DOMAIN_IDS_1",
        "EJPDB0113W: Si è verificato un errore durante la lettura dei domini database assegnati al tipo di risorsa [{0}]." },

    { "DOMAIN_NOT_AVAILABLE_1",
        "EJPDB0101E: Il dominio database {0} al momento non è disponibile." },

    { "RELEASE_CAUSED_ERROR_1",
        "EJPDB0102E: Il rilascio della connessione database al dominio di database {0} non è riuscito." },

    { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0",
        "EJPDB0143E: L'inizializzazione della locale per l'associazione nomi di collazione DB2 ha causato un errore." },

    { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
        "EJPDB0108E: Si è verificato un errore durante la creazione del daemon di traccia per il dominio database {0}." },

    { "DOMAINS_NOT_AVAILABLE_0",
        "EJPDB0130E: Più domini database al momento non sono disponibili." },

    { "DOMAIN_TRACKER_INIT_FAILED_1",
        "EJPDB0109E: L''inizializzazione del daemon di traccia del dominio database {0} non è riuscita." },

    { "GLOBAL_TRANSACTION_SETTING_1",
        "EJPDB0150I: L''utilizzo di transazioni globali per TUTTE le operazioni di database è impostato su {0}." },

    { "NO_RESOURCE_HOME_RETURNED_2",
        "EJPDB0111E: Non è stato restituito alcun oggetto home della risorsa per l''interfaccia dell''home di risorsa [{0}] e il dominio database [{1}] richiesti." },

    {
        "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
        "EJPDB0106E: Impossibile creare un''istanza del daemon di traccia per il dominio database {0}." },

    { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
        "EJPDB0115W: Sono presenti più assegnazioni di domini database per il tipo di risorsa [{0}]. La prima associazione di dominio registrata è stata [{2}] e quella nuova è [{1}]." },

    { "DB_LAYOUT_TEST_SUCCESSFUL_0",
        "EJPDB0158I: Il layout del database è corretto." },

    { "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1",
        "EJPDB0117E: Impossibile leggere l''ID oggetto serializzato {0} a causa di un formato non valido." },

    { "NO_DOMAINS_ASSIGNED_1",
        "EJPDB0100E: Non è stato possibile determinare i domini del database per il tipo di risorsa [{0}]. Vengono utilizzati tutti i domini di database disponibili." },

    { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
        "EJPDB0105E: Impossibile trovare la classe del daemon di traccia del dominio del database." },

    { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
        "EJPDB0104E: L'inizializzazione del factory del dominio di database ha causato un errore." },

    { "UNKNOWN_RESOURCE_TYPE_1",
        "EJPDB0114W: Si è verificato un errore durante la lettura delle assegnazioni dei domini database per il tipo di risorsa con nome [{0}]." },

    { "DOMAIN_AVAILABLE_AGAIN_1",
        "EJPDB0118I: Il dominio database {0} è di nuovo disponibile." },

    {
        "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1",
        "EJPDB0152I: La quantità massima di marker di parametro nelle istruzioni di database per le tabelle figlio è impostata su {0}." },

    { "NO_RESOURCE_HOME_ASSIGNED_2",
        "EJPDB0110E: Si è verificato un errore durante l''ottenimento del dominio database dell''id oggetto [{0}] perché non è stata assegnata una home della risorsa per il tipo di risorsa [{1}]." },

    { "CANNOT_INSTANTIATE_CLASS_1",
        "EJPDB0147E: Non è stato possibile creare l''istanza della classe {0}." },

    {
        "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
        "EJPDB0065E: Si è verificato un errore durante l''eliminazione di un modulo web [{0}]." },

    { "LPID_TO_GUPID_MAPPING_MISSING_2",
        "EJPDB0133E: L''associazione dell''identificativo Portal locale {0} all''identificativo Portal globalmente univoco manca per l''ID oggetto {1}." },

    { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
        "EJPDB0116W: Il tempo di attesa fra due tentativi per il daemon di traccia del dominio database è impostato sul valore predefinito {0}." },

    { "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
        "EJPDB0112W: L''ID oggetto [{0}] contiene delle informazioni sul dominio del database non valide [{1}]." },

    { "LPID_NULL_FOR_SCOPED_RESOURCE_1",
        "EJPDB0073E: È stato rilevato <NULL> come valore per l''ID Portal locale di un tipo di risorsa ({0}), inserita nell''ambito dal portale virtuale." },

    { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
        "EJPDB0103E: Impossibile avviare il daemon DomainTracker per il dominio database {0}." },

    {
        "CANNOT_START_CLEANUP_SERVICE_0",
        "EJPDB0148I: Impossibile avviare ResourceCleaner: i servizi Portal non sono stati avviati." },

    {
        "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0156W: Si è verificata un'eccezione durante la registrazione del modulo di debug del listener di transazione globale, verrà ignorato..." },

    { "LOCALE_FALLBACK_SETTING_1",
        "EJPDB0149I: Il fallback della locale per le query è impostato su {0}." },

    { "DIFFERENT_PERSISTER_ALREADY_SET_3",
        "EJPDB0137E: Si è tentato di cambiare l''implementazione del persister per [{0}]. Era già impostato sul persister del dominio database [{1}] e si è tentato di impostarlo sul persister dal dominio database [{2}]." },

    { "CANNOT_ACCESS_DOMAIN_TRACKER_1",
        "EJPDB0107E: L''accesso al daemon di traccia per il dominio database {0} è stato negato." },

    {
        "LOOKUP_OF_LPID_WITHOUT_MAPPING_1",
        "EJPDB0121E: Impossibile cercare l''ID Portal locale precedente [{0}] perché manca l''associazione fra l''ID Portal locale e l''ID Portal univoco globale." },

    {
        "ACCESS_TO_DESTROYED_IDGENERATOR_1",
        "EJPDB0079E: Il programma per la generazione di ID eliminato [tipo risorsa = {0}] è stato acceduto secondo una procedura non consentita." },

    { "DIFFERENT_DOMAIN_ALREADY_SET_3",
        "EJPDB0126E: Si è tentato di cambiare le informazioni sul dominio del database dell''ID oggetto [{0}]. Era già impostato su [{1}] e si è tentato di impostarlo su [{2}]." },

    { "TRANSACTION_TIMEOUT_SETTING_1",
        "EJPDB0153I: Il timeout delle transazioni aperte sarà impostato su {0}." },

    { "CANNOT_RETRIEVE_APP_ID_0",
        "EJPDB0155W: Si è verificato un errore durante il richiamo di un ID applicazione, verrà ignorato..." },

    {
        "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2",
        "EJPDB0131E: Una voce di dati contiene sia il normale ID oggetto {0} che l''ID oggetto basato su stringa {1}." },

    {
        "DOMAIN_INFO_MISSING_1",
        "EJPDB0132E: Impossibile richiamare le informazioni dominio database dell''ID oggetto {0}." },

    { "UNKNOWN_DBMS_1",
        "EJPDB0141E: Impossibile riconoscere il sistema di gestione database {0} come sistema supportato." },

    { "PARAM_MARKER_AMOUNT_SETTING_1",
        "EJPDB0151I: La quantità massima di marker di parametro è impostata su {0}." },

    { "MACHINE_ID_NOT_SET_1", 
        "EJPDB0139E: L''ID della macchina del server ''datasource.machineid'' non è stata impostata. Il suo valore corrente è [{0}]." },

    { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1",
        "EJPDB0138E: Si è tentato di accedere al database di una risorsa {0} sebbene questa risorsa non sia ancora stata assegnata a nessun dominio database." },

    { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3",
        "EJPDB0120E: L''ID oggetto esistente [{0}] e l''ID oggetto deserializzato [{1}] sono uguali  ma hanno un dominio database diverso. L''ID oggetto deserializzato è del dominio database [{2}]." },

    { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1",
        "EJPDB0119E: Non è stato possibile ottenere il domino database dell''ID oggetto [{0}]." },

    { "INCORRECT_DB_ENCODING_SETTING_1",
        "EJPDB0161I: L''impostazione per ignorare codifiche di database errate è impostata su {0}." },

    {
        "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0",
        "EJPDB0157W: Si è verificata un'eccezione durante l'annullamento della registrazione del modulo di debug del listener di transazione globale, verrà ignorato..." },

    { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1",
        "EJPDB0144E: Non è stato possibile determinare i domini di database per l''interfaccia home della risorsa {0}. Vengono utilizzati tutti i domini di database disponibili." },

    { "CREATE_OF_FED_RES_HOME_FAILED_1",
        "EJPDB0146E: La creazione della home di risorse federate per [{0}] non è riuscita restituendo la home di risorse per il dominio database predefinito." }};
}
