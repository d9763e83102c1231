/*
 * Supplies the Dutch texts for the data store's message keys as a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks by the _nl suffix of the class name when the requested
 * locale's language is nl. The only state is one static two-column table in which each row pairs a
 * String key with its message text. getContents hands that table to the ListResourceBundle base,
 * which turns it into a key lookup the first time any key is asked for. A key this table lacks is
 * looked up in whatever less specific bundle getBundle links in as parent, and a key absent from
 * the whole chain ends in MissingResourceException from getString.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Has no constructor of its own, so getBundle instantiates it through the implicit public
 * no-argument one after loading the class by its package-qualified name. The class must stay
 * public, concrete and under this exact name and package for that lookup to find it.
 */
public class DataStoreMessages_nl extends ListResourceBundle {
    
    /**
     * Called by the ListResourceBundle base rather than by code that wants messages; the base
     * reads these rows once, on the first key lookup, into its own hash map. Row order therefore
     * has no effect, and in the JDK's implementation a key listed twice keeps only its later row.
     * Every row needs a non-null String key in slot 0 and a non-null value in slot 1, or building
     * that map throws.
     */
    public Object[][] getContents() {
        // Hands back the shared static table itself, not a copy, so every instance of this bundle
        // serves the same rows.
        return resources;
    }
    
    /**
     * The trailing digit in each key matches the number of {n} placeholders in its text:
     * HOST_NAME_UNKNOWN_2 uses {0} and {1}, FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 uses {0} to {2},
     * and _0 keys use none, so a caller formatting with java.text.MessageFormat should pass that
     * many arguments. Under MessageFormat the doubled apostrophes around {0} in
     * INVALID_ATTRIBUTE_SPECIFIED_1 print as single quotes, while a lone apostrophe would quote
     * the rest of the text and leave its placeholders unfilled. Each text opens with a message
     * code and a colon, and the Norwegian bundle uses the same code for the same key.
     */
    private static final Object[][] resources =
        {
            { "ACCESS_TO_DESTROYED_IDGENERATOR_1",
              "EJPDB0079E: Illegale toegang tot beschadigde IDGenerator [ResourceType = {0}]." },
            { "CLEANUP_ERROR_0", "EJPDB0003E: Fout tijdens het opschonen." },
            { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Fout tijdens opschooncyclus {0}." },
            { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Er is een uitzondering van het type Gelijktijdige Wijzigingen opgetreden." },
            { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Sommige gegevens van verouderde IDGenerators zijn niet gewist." },
            { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nieuw lokaal portal-ID ({0}) kan niet worden toegevoegd." },
            { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Gecodeerd object-ID ({0}) kan niet worden gelezen." },
            { "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: ID_TABLE kan niet worden gelezen." },
            { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: De unieke naam {0} is niet gevonden." },
            { "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ID_TABLE kan niet worden bijgewerkt." },
            { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: De verificatiegegevens kunnen niet worden toegevoegd; de resource bestaat niet." },
            { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: De legitimatiegegevens zijn niet gevonden." },
            { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Er is een fout opgetreden bij toegang tot de database." },
            { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Er is een fout opgetreden bij toegang tot de database. Laatste SQL-instructie is [{0}]." },
            { "DATABASE_CHANGED_1", "EJPDB0030E: Database is gewijzigd sinds het gegevensobject [ObjectID = {0}] is gemaakt." },
            { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: De DataSource {0} is niet gevonden." },
            { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: De DB2-omgeving is niet correct geconfigureerd." },
            { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: De database is niet hoofdlettergevoelig." },
            { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: De database is hoofdlettergevoelig." },
            { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: De tekencodering van de database is niet UTF-8." },
            { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: De tekencodering van de database is correct." },
            { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Unieke naam voor cache kan niet worden gewist via UniqueNameDescriptorHome.delete(List)." },
            { "DUPLICATE_NAME_1", "EJPDB0046E: De in te stellen unieke naam, {0}, bestaat al." },
            { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Fout bij het wissen van een webmodule [{0}]." },
            { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Fout bij verwerking van afhankelijke tabel. Actie was: {0}." },
            { "ERROR_IGNORED_1", "EJPDB0009E: Er is een fout opgetreden, maar deze is genegeerd: [{0}]." },
            { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Bestand {0} voor locale {1} is niet gevonden. Het kan ook zijn dat de sleutel {2} niet is gevonden." },
            { "FILE_NOT_FOUND_1", "EJPDB0017E: Bestand {0} is niet gevonden." },
            { "GUPID_FORMAT_INVALID_1", "EJPDB0067E: De indeling van het algemeen unieke portal-ID [{0}] is ongeldig." },
            { "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Het hoogste lokale portal-ID kan niet worden opgehaald uit ID_TABLE." },
            { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: De hostnaam kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}" },
            { "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Invoegen van gegevens van nieuwe IDGenerator mislukt." },
            { "INTERNAL_ERROR_0", "EJPDB0013E: Interne fout." },
            { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attribuut ''{0}'' wordt niet ondersteund." },
            { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Voorkeur [sleutel = {0}] bevat ongeldige gegevens." },
            { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: De JNDI-naam {0} is niet gevonden." },
            { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Sleutel {0} bevat een ongeldige clientdefinitie." },
            { "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: <NULL> gevonden als waarde voor lokaal portal-ID van resourcetype ({0}), in de scope van de virtuele portal." },
            { "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Er zijn meerdere waarden teruggezonden." },
            { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Geen gegeven voor Desc {0} gevonden voor locale {1}." },
            { "NO_VALUE_FOUND_3", "EJPDB0039E: Geen waarde gevonden voor {0}, dependant {1}, selector {2}." },
            { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Het object bestaat wel, maar is niet gevonden in de database." },
            { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Object is niet gevonden in de database." },
            { "OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID-toewijzing is mislukt." },
            { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: De indeling van het Portal-ID is ongeldig." },
            { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Het Portal-ID is null." },
            { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Het proces-ID van deze JVM kan niet worden opgehaald. Er is een {0} opgetreden. Het bericht is: {1}" },
            { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: De resource ({0}) bestaat niet." },
            { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Runtime-uitzondering opgetreden." },
            { "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: IDGenerator in scope voor resourcetype {0} is niet gedefinieerd." },
            { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL-uitzondering bij het toevoegen van legitimatiegegevens." },
            { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL-uitzondering bij het initialiseren van de IDFactory." },
            { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: De TransactionControl is niet gevonden." },
            { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Het transactievergrendelingsniveau (transaction isolation level) is niet ingesteld op READ_COMMITTED. De huidige waarde is {0}." },
            { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: INVOEGEN in database niet mogelijk." },
            { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Unieke naam kan niet worden opgehaald." },
            { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Opschonen van databaseresource {0} is mislukt door onoplosbare relatie tussen bovenliggend en onderliggend item." },
            { "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: IDGenerator buiten scope voor resourcetype {0} is niet gedefinieerd." },
            { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: De UserTransaction is niet gevonden." },
            { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Er is een fout opgetreden bij toewijzing van de virtuele portal. Zie geneste uitzondering voor informatie." },
            { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: De gevraagde virtuele portal bestaat niet meer in de database." }

        };
}
