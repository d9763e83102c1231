/*
 * Provides the Norwegian message texts for the same data store keys as a
 * java.util.ListResourceBundle, found by ResourceBundle.getBundle through the _no suffix on the
 * class name when the requested locale's language is no. One static table of key/text rows is the
 * whole state. getContents passes it to the base class, which indexes it on first use and answers
 * getString from that index. A key this table lacks is sought in the parent bundle getBundle
 * attaches, and MissingResourceException results if no bundle in the chain has it.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Relies on the implicit public no-argument constructor, which getBundle calls reflectively after
 * loading the class by its package-qualified name, so renaming or moving the class hides it from
 * locale lookup.
 */
public class DataStoreMessages_no extends ListResourceBundle {
    
    /**
     * The ListResourceBundle base calls this and copies the rows into its lookup map once, so a
     * later change to the array is not picked up by that cached map. Row order is irrelevant to
     * lookup, and a duplicated key leaves only its later row in the JDK's map. A null key or value
     * makes building the map fail.
     */
    public Object[][] getContents() {
        // Returns the single static table directly, so all instances share its rows.
        return resources;
    }
    
    /**
     * Non-ASCII letters are written as backslash-u escapes with four hex digits, which the Java
     * compiler turns into the real characters before parsing. The source therefore stays plain
     * ASCII and reads the same under any ASCII-compatible build encoding, and new translated text
     * should use that form. The escaped double quotes in the two IDGenerator texts are ordinary
     * characters for MessageFormat, unlike apostrophes, which is why ''{0}'' in
     * INVALID_ATTRIBUTE_SPECIFIED_1 is doubled to print single quotes. A key's trailing digit
     * gives its placeholder count; for example, NO_VALUE_FOUND_3 fills {0}, {1} and {2}.
     */
    private static final Object[][] resources =
        {
            { "ACCESS_TO_DESTROYED_IDGENERATOR_1",
              "EJPDB0079E: \u00D8delagt IDGenerator [ressurstype = {0}] er \u00e5pnet ulovlig."},
            { "CLEANUP_ERROR_0", "EJPDB0003E: Det oppstod en feil under opprydding." },
            { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Feil under oppryddingssyklus {0}." },
            { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Det oppstod et unntak i forbindelse med samtidig endring." },
            { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Enkelte data fra gamle IDGeneratorer er ikke slettet." },
            { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Ikke mulig \u00e5 sette inn ny lokal portal-ID ({0})." },
            { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Den kodede objekt-IDen ({0}) kunne ikke leses." },
            { "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Kunne ikke lese fra ID_TABLE." },
            { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Det unike navnet, {0}, ble ikke funnet." },
            { "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Kunne ikke oppdatere ID_TABLE." },
            { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Legitimasjonen kunne ikke legges til. Ressursen finnes ikke." },
            { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Legitimasjonen ble ikke funnet." },
            { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Det oppstod en feil med tilgangen til databasen." },
            { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Det oppstod en feil med tilgangen til databasen. Siste SQL-setning er [{0}]." },
            { "DATABASE_CHANGED_1", "EJPDB0030E: Databasen er endret etter at dataobjektet [ObjectID = {0}] ble opprettet." },
            { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Datakilden {0} ble ikke funnet." },
            { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2-milj\u00f8et er ikke konfigurert riktig." },
            { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Databasen skiller ikke mellom store og sm\u00e5 bokstaver." },
            { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Databasen skiller mellom store og sm\u00e5 bokstaver." },
            { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Tegnkodingen til databasen er ikke UTF-8." },
            { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Tegnkodingen til databasen er riktig." },
            { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Det er ikke mulig \u00e5 slette unikt navn for hurtigbuffer via UniqueNameDescriptorHome.delete(List)." },
            { "DUPLICATE_NAME_1", "EJPDB0046E: Det unike navnet som skal defineres, {0}, er et duplikat." },
            { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Det oppstod en feil under sletting av en web-modul [{0}]." },
            { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Det oppstod en feil under behandling av avhengig tabell. Handlingen var: {0}." },
            { "ERROR_IGNORED_1", "EJPDB0009E: Det oppstod en feil, men den ble oversett: [{0}]." },
            { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Filen {0} for spr\u00e5kmilj\u00f8et {1} ble ikke funnet, eller n\u00f8kkelen {2} ble ikke funnet." },
            { "FILE_NOT_FOUND_1", "EJPDB0017E: Filen {0} ble ikke funnet." },
            { "GUPID_FORMAT_INVALID_1", "EJPDB0067E: Formatet p\u00e5 GUIDen (globalt unik ID) for portalen [{0}] er ugyldig." },
            { "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Kunne ikke hente h\u00f8yeste lokale portal-ID fra ID_TABLE." },
            { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Vertsnavnet kan ikke hentes. Det oppstod en {0}. Meldingen er {1}" },
            { "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Innsetting av nye IDGenerator-data mislyktes." },
            { "INTERNAL_ERROR_0", "EJPDB0013E: Intern feil." },
            { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributtet ''{0}'' st\u00f8ttes ikke." },
            { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferanse [key = {0}] inneholder ugyldige data." },
            { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI-navnet {0} kunne ikke bindes." },
            { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: N\u00f8kkelen {0} inneholder en ugyldig klientdefinisjon." },
            { "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Verdien <NULL> ble funnet for lokal portal-ID for ressurstypen {0}), som omfattes av Virtual Portal." },
            { "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Flere verdier ble returnert." },
            { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Det ble ikke funnet noen data for Desc {0} for spr\u00e5kmilj\u00f8et {1}." },
            { "NO_VALUE_FOUND_3", "EJPDB0039E: Ingen verdi ble funnet for {0}, avhengig {1}, velger {2}." },
            { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objektet finnes, men ble ikke funnet i databasen." },
            { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Objektet ble ikke funnet i databasen." },
            { "OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID-tildeling mislyktes." },
            { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal-IDens format er ugyldig." },
            { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal-ID var tom." },
            { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Prosess-IDen til denne JVMen kunne ikke hentes. Det oppstod en {0}. Meldingen er {1}" },
            { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Ressursen ({0}) finnes ikke." },
            { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Det oppstod et unntak under kj\u00f8ring." },
            { "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: \"Scoped\" IDGenerator for ressurstypen {0} er ikke definert." },
            { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL-unntak ble oppdaget ved tilf\u00f8ying av en legitimasjon." },
            { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL-unntak ble oppdaget ved klargj\u00f8ring av IDFactory." },
            { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Finner ikke TransactionControl." },
            { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Transaksjonsisolasjonsniv\u00e5et er ikke satt til READ_COMMITTED. Den gjeldende verdien er {0}." },
            { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Kunne ikke utf\u00f8re INSERT i database." },
            { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Ikke mulig \u00e5 hente unikt navn." },
            { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Opprydding i databaseressursen {0} mislyktes fordi det ikke var mulig \u00e5 l\u00f8se avhengighet mellom overordnet <-> underordnet ressurs." },
            { "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: \"Unscoped\" IDGenerator for ressurstypen {0} er ikke definert." },
            { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Brukertransaksjonen ble ikke funnet." },
            { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Det oppstod en feil under Virtual Portal-tilordning. Se nestet unntak for detaljer." },
            { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \u00D8nsket Virtual Portal finnes ikke i databasen lenger." }
        };
}
