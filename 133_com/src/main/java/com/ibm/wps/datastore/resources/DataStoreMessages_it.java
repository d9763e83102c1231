/*
 * Supplies the Italian texts of the datastore messages as a fixed key-to-text table that
 * java.util.ResourceBundle serves for the it locale. ResourceBundle.getBundle picks this class by
 * the _it suffix of its name. ListResourceBundle then calls getContents to fill its lookup table
 * the first time a key is requested, and any key absent here is sought in the parent bundle chain.
 * Each text starts with a message code and carries {n} placeholders for arguments the caller
 * supplies. The class holds no logic and no mutable state of its own beyond this one table.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a public no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates it by reflection from a name made of the base name plus the
 * locale suffix. Renaming the class or moving its package does not raise an error. Instead
 * getBundle quietly falls back to a less specific bundle, so Italian users would see the fallback
 * texts.
 */
public class DataStoreMessages_it extends ListResourceBundle 
{
    /**
     * Called by ListResourceBundle when it first needs a key or the key set, not by application
     * code in normal use. ListResourceBundle copies the pairs into a hash table once per bundle
     * instance, so later lookups never reach this method. Each inner array must be a pair whose
     * first element is a non-null String key and whose second is a non-null value, otherwise that
     * first lookup throws. If a key were listed twice, the later pair would replace the earlier
     * one in the table.
     */
    public Object[][] getContents() 
    {
        // Returns the same static array on every call rather than building a copy, so all
        // instances share one table. The array is created once when the class is initialized,
        // before any call can reach this line, even though the field is declared below the method.
        return resources;
    }
    
    /**
     * Keys end in _0, _1, _2 or _3, and in each entry here that digit equals the number of
     * placeholders the text uses. For example, DATABASE_ACCESS_ERROR_0 has none,
     * DATABASE_ACCESS_ERROR_1 adds the last SQL statement as {0}, and
     * FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 fills {0}, {1} and {2} with file name, locale and key.
     * The block comment above each pair names what each argument index holds. Each text begins
     * with an EJPDB code ending in E, W or I. Each code appears once in the table and matches the
     * code used for the same key in the iw bundle.
     */
    private static final Object[][] resources = {
        /* 0 - resource type */
        {"ACCESS_TO_DESTROYED_IDGENERATOR_1",
            "EJPDB0079E: L\'\'accesso al programma per la generazione di ID eliminato [ResourceType = {0}] è stato eseguito secondo una procedura non consentita."},
        /* no parms */
        {"CLEANUP_ERROR_0", "EJPDB0003E: Errore durante la fase di ripulitura."},
        /* 0 - DBOID of cycle. */
        {"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Errore durante il ciclo di pulitura {0}."},
        /* none */
        {"CONCURRENT_MODIFICATION_EXCEPTION_0",
            "EJPDB0047E: Si è verificata un\'eccezione per modifica simultanea."},
        /* No parms. */
        {"COULD_NOT_DELETE_ALL_IDGENERATORS_0",
            "EJPDB0078W: Non sono stati eliminati alcuni dati obsoleti dei programmi per la generazione di ID."},
        /* 0 - requested local portal ID. */
        {"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1",
            "EJPDB0051E: Impossibile inserire il nuovo ID del portale locale ({0})."},
        /* 0 - DBOID of encoded oid. */
        {"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Impossibile leggere l\'\'ID oggetto codificato ({0})."},
        /* none */
        {"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Impossibile leggere da ID_TABLE."},
        /* 0 - unique name */
        {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Impossibile trovare il nome univoco {0}."},
        /* none */
        {"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Impossibile aggiornare ID_TABLE."},
        /* no parms */
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
            "EJPDB0058E: Non è stato possibile aggiungere la credenziale, la risorsa non esiste."},
        /* no parms */
        {"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: La credenziale non è stata trovata."},
        /* no parms */
        {"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Errore durante l\'accesso al database."},
        /* 0 - last sql statement */
        {"DATABASE_ACCESS_ERROR_1",
            "EJPDB0001E: Errore durante l\'accesso al database. L\'ultima istruzione SQL è [{0}]."},
        /* 0 - object ID */
        {"DATABASE_CHANGED_1", "EJPDB0030E: Il database è stato modificato dalla creazione dell\'\'oggetto dati [ID oggetto = {0}]."},
        /* 0 - data source name */
        {"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Impossibile trovare DataSource {0}."},
        /* no parms */
        {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: L\'ambiente DB2 non è configurato correttamente."},
        /* no parms */
        {"DB_CASE_SENSITIVITY_TEST_FAILED_0",
            "EJPDB0083W: Il database non è sensibile al maiuscolo/minuscolo."},
        /* no parms */
        {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0",
            "EJPDB0082I: Il database è sensibile al maiuscolo/minuscolo."},
        /* no parms */
        {"DB_CHARACTER_ENCODING_TEST_FAILED_0",
            "EJPDB0085W: La codifica dei caratteri del database non è di tipo UTF-8."},
        /* no parms */
        {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
            "EJPDB0084I: La codifica dei caratteri del database è corretta."},
        /* no parms */
        {"DELETE_CACHE_NAME_NOT_POSSIBLE_0",
            "EJPDB0081E: Impossibile eliminare il Nome univoco per la cache mediante UniqueNameDescriptorHome.delete(List)."},
        /* 0 - the duplicate unique name. */
        {"DUPLICATE_NAME_1", "EJPDB0046E: Il nome univoco da impostare, {0}, è un duplicato."},
        /* 0 - the full name of the web module. */
        {"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Errore durante la cancellazione di un modulo web [{0}]."},
        /* 0 - Action. */
        {"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
            "EJPDB0037E: Errore durante l\'elaborazione della tabella dipendente. L\'azione era: {0}."},
        /* 0 - message */
        {"ERROR_IGNORED_1", "EJPDB0009E: Si è verificato un errore ma è stato ignorato: [{0}]."},
        /* 0 - filename
            1 - locale
            2 - key */
        {"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
            "EJPDB0014W: Non è stato possibile trovare il file {0} per la locale {1}. Oppure non è stato possibile trovare la chiave {2}."},
        /* 0 - filename */
        {"FILE_NOT_FOUND_1", "EJPDB0017E: Impossibile trovare il file {0}."},
        /* 0 - the gupid. */
        {"GUPID_FORMAT_INVALID_1", "EJPDB0067E: Il formato dell\'\'identificativo del portale univoco globale [{0}] non è valido."},
        /* No parms. */
        {"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Impossibile richiamare l\'ID Portal locale di livello più elevato da ID_TABLE."},
        /* 0 - exception class
            1 - exception message */
        {"HOST_NAME_UNKNOWN_2",
            "EJPDB0086W: Impossibile richiamare il nome host. È stato generato {0}. Il messaggio è: {1}"},
        /* no parms */
        {"INSERT_OF_IDGENERATOR_FAILED_0",
            "EJPDB0077E: Inserimento dati del nuovo programma per la generazione di ID non riuscita."},
        /* no parms */
        {"INTERNAL_ERROR_0", "EJPDB0013E: Errore interno."},
        /* 0 - the name of the invalid attribute */
        {"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributo \'\'{0}\'\' non supportato."},
        /* 0 - preference key. */
        {"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preference [key = {0}] contiene dati non validi."},
        /* 0 - the JNDI name */
        {"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Impossibile associare il nome JNDI {0}."},
        /* 0 - key */
        {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
            "EJPDB0016W: La chiave {0} contiene una definizione client non valida."},
        /* 0 - Resource type description. */
        {"LPID_NULL_FOR_SCOPED_RESOURCE_1",
            "EJPDB0073E: È stato rilevato <NULL> come valore per l\'\'ID Portal locale di un tipo di risorsa ({0}), inserita in un ambito da Virtual Portal."},
        /* no parms. */
        {"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Sono stati restituiti valori multipli."},
        /* 0 - desc. 1 - locale . */
        {"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
            "EJPDB0015W: Non è stato possibile trovare alcuna voce per Desc {0} per la locale {1}."},
        {"NO_VALUE_FOUND_3", "EJPDB0039E: Non trovato alcun valore per {0}, dipendente {1}, selettore {2}."},
        /* no parms */
        {"OBJECT_EXISTS_BUT_NOT_FOUND_0",
            "EJPDB0060E: L\'oggetto esiste ma non è stato possibile trovarlo nel database."},
        /* no parms */
        {"OBJECT_NOT_FOUND_0", "EJPDB0031E: Oggetto non trovato nel database."},
        /* no parms */
        {"OID_ALLOCATION_FAILED_0", "EJPDB0032E: Localizzazione ID oggetto non riuscita."},
        /* No parms. */
        {"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Formato ID Portal non valido."},
        /* No parms. */
        {"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: ID Portal non valido."},
        /* 0 - exception class
            1 - exception message */
        {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
            "EJPDB0087W: Impossibile richiamare l\'\'ID processo di questo JVM. È stato generato {0}. Il messaggio è: {1}"},
        /* 0 - resource */
        {"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: La risorsa ({0}) non esiste."},
        /* no parms */
        {"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Si è verificata un\'eccezione di runtime."},
        /* 0 - Resource type description. */
        {"SCOPED_IDGENERATOR_IS_NULL_1",
            "EJPDB0076W: Il programma per la generazione di ID inserito in un ambito per il tipo di risorsa {0} non è definito."},
        /* No parms. */
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
            "EJPDB0066E: Rilevata eccezione SQL nell\'aggiunta di una credenziale."},
        /* No parms. */
        {"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
            "EJPDB0064E: Rilevata eccezione SQL durante l\'inizializzazione di IDFactory."},
        /* No parms. */
        {"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Impossibile individuare TransactionControl."},
        /* 0 - current isolation level */
        {"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
            "EJPDB0063W: Il livello di isolamento delle transazioni non è impostato su READ_COMMITTED. Il valore corrente è {0}."},
        /* no parms */
        {"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Impossibile eseguire INSERT nel database."},
        /* none */
        {"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Impossibile reperire il nome univoco."},
        /* 0 - DBOID of cycle */
        {"UNRESOLVABLE_OBJECT_CYCLE_1",
            "EJPDB0071E: Pulitura della risorsa di database {0} non riuscita a causa di un parent non  risolvibile <-> dipendenza ciclo child."},
        /* 0 - Resource type description. */
        {"UNSCOPED_IDGENERATOR_IS_NULL_1",
            "EJPDB0075W: Il programma per la generazione di ID non inserito in un ambito per il tipo di risorsa {0} non è definito."},
        /* no parms. */
        {"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Impossibile trovare UserTransaction."},
        /* No parms. */
        {"VIRTUAL_PORTAL_MAPPING_ERROR_0",
            "EJPDB0080E: Si è verificato un errore durante l\'esecuzione della corrispondenza di Virtual Portal. Per ulteriori dettagli consultare l\'eccezione nidificata."},
        /* No parms. */
        {"VP_DOES_NOT_EXIST_0",
            "EJPDB0092E: Il Virtual Portal richiesto non è più presente nel database."},

    };
    
}
