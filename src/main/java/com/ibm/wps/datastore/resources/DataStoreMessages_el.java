/*
 * Supplies the Greek text for the datastore layer's error, warning and status messages as a Java
 * resource bundle. When a caller asks ResourceBundle.getBundle for the DataStoreMessages base name
 * with a Greek locale, the _el suffix makes Java pick this class. ListResourceBundle then calls
 * getContents once, turns the key/value pairs into a lookup table, and answers getString calls
 * from it. Callers fill the numbered placeholders in each message, typically with MessageFormat,
 * using the arguments the key's suffix implies.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Keys missing from this bundle are looked up in its parent bundle, normally the base
 * DataStoreMessages for the default locale. So any new key added to the base bundle still resolves
 * here, just in the base text, until a Greek entry is added. The class must stay public with a
 * public no-argument constructor, here the implicit one, because ResourceBundle.getBundle creates
 * it by reflection.
 */
public class DataStoreMessages_el extends ListResourceBundle {
    /**
     * ListResourceBundle calls this method lazily, on the first key lookup, and keeps the
     * resulting map. Later changes to the array would therefore not be seen by a bundle that has
     * already been used.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a fresh copy, so every instance of
        // this bundle reads the same table.
        return rc;
    }
    
    /**
     * Each row is a {key, message} pair, and a null key or value makes ListResourceBundle throw
     * NullPointerException when it builds its map. The number at the end of a key matches the
     * count of placeholders: DATABASE_ACCESS_ERROR_1 uses {0}, HOST_NAME_UNKNOWN_2 uses {0} and
     * {1}, and NO_VALUE_FOUND_3 uses {0} through {2}. In INVALID_ATTRIBUTE_SPECIFIED_1 the doubled
     * quotes ''{0}'' are how MessageFormat writes one literal apostrophe, so the output shows the
     * attribute in single quotes. Each text starts with an EJPDB code ending in E, W or I, and row
     * order does not matter because lookup is by key.
     */
    private static final Object[][] rc = {
            {"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Παρουσιάστηκε σφάλμα κατά την πρόσβαση στη βάση δεδομένων."},
            {"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Παρουσιάστηκε σφάλμα κατά την πρόσβαση στη βάση δεδομένων. Η τελευταία πρόταση SQL είναι [{0}]."},
            {"CLEANUP_ERROR_0", "EJPDB0003E: Παρουσιάστηκε σφάλμα κατά την εκκαθάριση."},
            {"ERROR_IGNORED_1", "EJPDB0009E: Παρουσιάστηκε σφάλμα αλλά αγνοήθηκε: [{0}]."},
            {"INTERNAL_ERROR_0", "EJPDB0013E: Εσωτερικό σφάλμα."},
            {"FILE_NOT_FOUND_1", "EJPDB0017E: Το αρχείο {0} δεν βρέθηκε."},
            {"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Το TransactionControl δεν βρέθηκε."},
            {"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Δεν βρέθηκε η συναλλαγή χρήστη."},
            {"OBJECT_NOT_FOUND_0", "EJPDB0031E: Το αντικείμενο δεν βρέθηκε στη βάση δεδομένων."},
            {"DATABASE_CHANGED_1", "EJPDB0030E: Η βάση δεδομένων έχει αλλάξει μετά τη δημιουργία του αντικειμένου δεδομένων [Ταυτότητα αντικειμένου = {0}]."},
            {"OID_ALLOCATION_FAILED_0", "EJPDB0032E: Απέτυχε η κατανομή OID."},
            {"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Το μοναδικό όνομα για τη λανθάνουσα μνήμη δεν μπορεί να διαγραφεί με την εντολή UniqueNameDescriptorHome.delete(List)."},
            {"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Προέκυψε σφάλμα κατά την αντιστοίχιση της εικονικής πύλης. Εξετάστε την ενσωματωμένη εξαίρεση για λεπτομέρειες."},
            {"COULD_NOT_DELETE_ALL_IDGENERATORS_0","EJPDB0078W: Ορισμένα δεδομένα αντικειμένων IDGenerator που δεν χρησιμοποιούνται πλέον δεν έχουν διαγραφεί."},
            {"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Απέτυχε η εισαγωγή νέων δεδομένων IDGenerator."},
            {"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Δεν έχει οριστεί IDGenerator με εμβέλεια για το είδος πόρου {0}."},
            {"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Δεν έχει οριστεί IDGenerator χωρίς εμβέλεια για το είδος πόρου {0}."},
            {"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Εντοπίστηκε η τιμή <NULL> για την τοπική ταυτότητα πύλης ενός είδους πόρου ({0}), το οποίο ανήκει στην εμβέλεια της εικονικής πύλης."},
            {"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Η εκκαθάριση του πόρου βάσης δεδομένων {0} απέτυχε γιατί δεν μπορεί να προσδιοριστεί μια εξάρτηση γονικού <-> θυγατρικού στοιχείου."},
            {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: Το περιβάλλον DB2 δεν έχει ρυθμιστεί σωστά."},
            {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Δεν ήταν δυνατή η ανάκτηση της ταυτότητας διαδικασίας αυτού του JVM. Προέκυψε {0}. Το μήνυμα είναι: {1}"},
            {"HOST_NAME_UNKNOWN_2", "EJPDB0086W: Δεν είναι δυνατή η ανάκτηση του ονόματος υπολογιστή. Προέκυψε {0}. Το μήνυμα είναι: {1}"},
            {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Η κωδικοποίηση χαρακτήρων στη βάση δεδομένων είναι σωστή."},
            {"DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Η κωδικοποίηση χαρακτήρων στη βάση δεδομένων δεν είναι UTF-8."},
            {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Στη βάση δεδομένων γίνεται διάκριση κεφαλαίων/πεζών."},
            {"DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Στη βάση δεδομένων δεν γίνεται διάκριση κεφαλαίων/πεζών."},
            {"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Η μορφή της ταυτότητας της πύλης δεν είναι έγκυρη."},
            {"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Η ταυτότητα πύλης είναι κενή."},
            {"VP_DOES_NOT_EXIST_0", "EJPDB0092E: Η ζητούμενη εικονική πύλη δεν υπάρχει πλέον στη βάση δεδομένων."},
            {"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Το γνώρισμα ''{0}'' δεν υποστηρίζεται."},
            {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Το κλειδί {0} περιέχει ένα μη έγκυρο ορισμό πελάτη."},
            {"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Το αρχείο {0} για τη γλώσσα {1} δεν βρέθηκε. Διαφορετικά, δεν βρέθηκε το κλειδί {2}."},
            {"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Δεν βρέθηκε καταχώρηση για την περιγραφή {0} για τη γλώσσα {1}."},
            {"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Δεν είναι δυνατή η εισαγωγή νέας ταυτότητας τοπικής πύλης ({0})."},
            {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Το μοναδικό όνομα, {0}, δεν βρέθηκε."},
            {"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Δεν ήταν δυνατή η ανάγνωση της κωδικοποιημένης ταυτότητας αντικειμένου ({0})."},
            {"DUPLICATE_NAME_1", "EJPDB0046E: Το μοναδικό όνομα που θα οριστεί, {0}, είναι διπλότυπο."},
            {"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Παρουσιάστηκε εξαίρεση λόγω ταυτόχρονης τροποποίησης."},
            {"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Σφάλμα κατά τον κύκλο εκκαθάρισης {0}."},
            {"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Επιστράφηκαν περισσότερες από μία τιμές."},
            {"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Δεν ήταν δυνατή η ανάκτηση της υψηλότερης ταυτότητας τοπικής πύλης από το ID_TABLE."},
            {"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Δεν είναι δυνατή η ανάγνωση από το ID_TABLE."},
            {"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Δεν είναι δυνατή η λειτουργία INSERT στη βάση δεδομένων."},
            {"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Παρουσιάστηκε σφάλμα κατά την επεξεργασία του πίνακα εξαρτώμενων δεδομένων. Η ενέργεια ήταν: {0}."},
            {"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Δεν είναι δυνατή η ενημέρωση του ID_TABLE."},
            {"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Παρουσιάστηκε εξαίρεση σε λειτουργία run-time."},
            {"NO_VALUE_FOUND_3", "EJPDB0039E: Δεν βρέθηκε τιμή για το {0}, εξαρτώμενη τιμή {1}, επιλογέας {2}."},
            {"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Ο πόρος ({0}) δεν υπάρχει."},
            {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας. Ο πόρος δεν υπάρχει."},
            {"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Τα στοιχεία ταυτότητας δεν βρέθηκαν."},
            {"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Το αντικείμενο υπάρχει, αλλά δεν βρέθηκε στη βάση δεδομένων."},
            {"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Δεν βρέθηκε η πηγή δεδομένων {0}."},
            {"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Το επίπεδο απομόνωσης συναλλαγών δεν έχει οριστεί σε READ_COMMITTED. Η τρέχουσα τιμή είναι {0}."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Εντοπίστηκε εξαίρεση SQL κατά την απόδοση αρχικών τιμών στο IDFactory."},
            {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Εντοπίστηκε εξαίρεση SQL κατά την προσθήκη στοιχείων ταυτότητας."},
            {"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Παρουσιάστηκε σφάλμα κατά τη διαγραφή μιας διαδικτυακής ενότητας [{0}]."},
            {"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Δεν ήταν δυνατή η ανάκτηση του μοναδικού ονόματος."},
            {"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Η τιμή της προτίμησης [κλειδί = {0}] περιέχει μη έγκυρα δεδομένα."},
            {"GUPID_FORMAT_INVALID_1", "EJPDB0067E: Η μορφή της μοναδικής ταυτότητας [{0}] της πύλης δεν είναι έγκυρη."},
            {"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Μη έγκυρη πρόσβαση σε αντικείμενο IDGenerator που έχει καταστραφεί [Είδος πόρου = {0}]."},
    };

}
