/*
 * Supplies the Greek-language texts for the credential vault messages as a standard Java resource
 * bundle. The resources table pairs each lookup key with a translated message pattern, and
 * getContents hands that table to the ListResourceBundle machinery, which answers key lookups from
 * it. Nothing else holds state or logic: adding, renaming or removing a message means editing only
 * that table. Every key ends in a number equal to the count of distinct placeholders its text
 * uses. For example, STRING_LENGTH_EXCEEDED_3 uses {0}, {1} and {2}, and COMMAND_EXECUTE_ERROR_0
 * uses none.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _el suffix is the locale part of the bundle name. ResourceBundle.getBundle picks this class
 * for Greek locales when asked for the base name without the suffix. A key not found here goes to
 * the parent bundle, if one is set, and getString throws MissingResourceException when no bundle
 * in the chain has it. Callers therefore look up the same keys in every language, and a key must
 * not be renamed here alone.
 */
public class CredentialVaultMessages_el extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to get the key/value pairs it looks up from, so each inner
     * array must hold exactly a String key followed by its value. A null key or value, or a key
     * that is not a String, makes loading fail. This method returns the same static array instance
     * on every call rather than building a new one.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared table as is. Its contents are only read when the bundle builds its
        // lookup, so correctness depends on no caller writing into the returned array.
        return resources;
    }

    /**
     * Each entry is {key, pattern}. Placeholders such as {0} and {1} are filled by position from
     * the arguments the caller passes. In INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2, {1} appears
     * before {0} because the Greek word order differs, and the caller's argument order is
     * unchanged. When a pattern goes through java.text.MessageFormat, a doubled apostrophe ('')
     * prints as one apostrophe. A single apostrophe would start quoted text and stop later
     * placeholders from being replaced, so new texts that need an apostrophe must double it, as in
     * ''{0}'' and ''release''. The \" sequences are only Java string escapes for double quotes and
     * are not special to MessageFormat. Each text starts with an EJPSK code followed by a letter,
     * kept untranslated so that the same code appears in every language's output. Entry order does
     * not affect lookup, which goes by key.
     */
    private static final Object[][] resources = {
            {
                    "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
                    "EJPSK0017E: Η καθορισμένη κλάση {0} δεν επεκτείνει το com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Δεν ήταν δυνατή η φόρτωση του είδους {1} του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας." },           
            {
                    "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",
                    "EJPSK0039E: CredentialManager: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στην κλάση στοιχείων ταυτότητας {0} για το είδος στοιχείων ταυτότητας {1}." },
            {
                    "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
                    "EJPSK0040E: CredentialManager: Δεν ήταν δυνατή η δημιουργία χρήσης για την κλάση στοιχείων ταυτότητας {0} για το είδος στοιχείων ταυτότητας {1}." },
            {
                    "COMMAND_EXECUTE_ERROR_0",
                    "EJPSK0044E: Παρουσιάστηκε σφάλμα κατά την εκτέλεση της εντολής." },
            {
                    "CONFIGFILE_NOT_FOUND_2",
                    "EJPSK0012I: Το αρχείο ρυθμίσεων {0} δεν βρέθηκε. Θα χρησιμοποιηθεί η προεπιλεγμένη έξοδος κρυπτογράφησης για τον προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας {1}." },
            {
                    "COULD_NOT_LOAD_ENCRYPTION_EXIT_1",
                    "EJPSK0014E: Δεν ήταν δυνατή η φόρτωση της εξόδου κρυπτογράφησης για τον προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας {0}." },
            {
                    "CREDENTIAL_SECRET_NOT_SET_0",
                    "EJPSK0048E: Δεν έχει οριστεί το μυστικό για τα στοιχεία ταυτότητας." },
            {
                    "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
                    "EJPSK0041E: Δεν είναι δυνατή η ανάκτηση της υποδοχής στοιχείων ταυτότητας \"{0}\"." },
            {
                    "CVM_1",
                    "EJPSK0501E: Παρουσιάστηκε το ακόλουθο σφάλμα: {0}" },
            {                   
                    "DESTROYMENT_NOT_SUCCESSFUL_1",
                    "EJPSK0009E: Η καταστροφή του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας ''{0}'' δεν ήταν επιτυχής." },
            {
                    "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
                    "EJPSK0052E: Ο τομέας βάσης δεδομένων για την ταυτότητα αντικειμένου {0} δεν μπορεί να ανακτηθεί λόγω σφάλματος στη βάση δεδομένων." },
            {
                    "ENCRYPTION_FAILED_1",
                    "EJPSK0061E: Η κρυπτογράφηση/αποκρυπτογράφηση στοιχείων ταυτότητας απέτυχε με το ακόλουθο μήνυμα: {0}" },
            {
                    "ERROR_ADDING_CREDENTIAL_TO_PD_0",
                    "EJPSK0005E: Παρουσιάστηκε εξαίρεση κατά την προσθήκη των στοιχείων ταυτότητας στο PD" },
            {
                    "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
                    "EJPSK0006E: Παρουσιάστηκε σφάλμα κατά τη δημιουργία του πόρου χώρου φύλαξης στοιχείων ταυτότητας AccessManager" },
            {
                    "ERROR_DURING_LOGIN_0",
                    "EJPSK0001E: Παρουσιάστηκε σφάλμα κατά τη σύνδεση." },
            {
                    "ERROR_DURING_LOGOUT_0",
                    "EJPSK0002E: Παρουσιάστηκε σφάλμα κατά την αποσύνδεση." },
            {
                    "ERROR_IN_PDURL_1",
                    "EJPSK0007E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση του pdurl: {0}" },
            {
                    "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0031E: Απέτυχε η προσθήκη των στοιχείων ταυτότητας. Ο χρήστης ή η χρήση της μικροεφαρμογής πύλης δεν έχουν πρόσβαση στην υποδοχή του χώρου φύλαξης." },
            {
                    "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0033E: Απέτυχε η διαγραφή των στοιχείων ταυτότητας. Ο χρήστης δεν έχει πρόσβαση στην υποδοχή του χώρου φύλαξης." },
            {
                    "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
                    "EJPSK0037E: Απέτυχε η δημιουργία χρήσης για το είδος στοιχείων ταυτότητας \"{0}\"." },
           {               
                    "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0034E: Απέτυχε η τροποποίηση των στοιχείων ταυτότητας. Ο χρήστης ή η χρήση της μικροεφαρμογής πύλης δεν έχουν πρόσβαση στην υποδοχή του χώρου φύλαξης." },
           {
                    "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                    "EJPSK0032E: Απέτυχε η ανάκτηση των στοιχείων ταυτότητας. Ο χρήστης ή η χρήση της μικροεφαρμογής πύλης δεν έχουν πρόσβαση στην υποδοχή του χώρου φύλαξης." },
           {                  
                    "FAILED_TO_RETRIEVE_VAULT_SLOT_1",
                    "EJPSK0036E: Απέτυχε η ανάκτηση των ρυθμίσεων της υποδοχής στοιχείων ταυτότητας \"{0}\"." },
                    {
                            "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
                            "EJPSK0013I: Θα χρησιμοποιηθεί η κλάση {0} ως έξοδος κρυπτογράφησης για τον προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας {1}." },
            {
                    "IMPORT_FAILED_1",
                    "EJPSK0063E: Η εισαγωγή απέτυχε με εξαίρεση runtime ''{0}''." },
          {             
                    "INITIALIZATION_NOT_SUCCESSFUL_1",
                    "EJPSK0279E: Η απόδοση αρχικών τιμών στον προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας ''{0}'' δεν ήταν επιτυχής." },
           {
                    "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
                    "EJPSK0054E: Απέτυχε η απόδοση αρχικών τιμών στην υπηρεσία χώρου φύλαξης στοιχείων ταυτότητας. Δεν ήταν δυνατή η εγγραφή του ονόματος JNDI ''{0}''." },
            {
                    "INIT_VA_TYPE_COULD_NOT_LOADED_1",
                    "EJPSK0022E: Παρουσιάστηκε εξαίρεση κατά την προσπάθεια απόδοσης αρχικών τιμών για το είδος προσαρμογέα χώρου φύλαξης {0}. Δεν ήταν δυνατή η φόρτωση του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας." },
   {                
                    "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
                    "EJPSK0051I: Δεν έχει οριστεί η τιμή τομέα \"{1}\" για το είδος προσαρμογέα {0}. Θα χρησιμοποιηθεί ο προεπιλεγμένος τομέας ''release''." },
   {                  
                    "INVALID_MIGRATION_USER_1",
                    "EJPSK0057E: Δεν ήταν δυνατή η εκχώρηση δικαιωμάτων για μετάβαση στοιχείων ταυτότητας στο χρήστη ''{0}''." },
   {                  
                    "MIGRATION_NOT_ALLOWED_FOR_USER_1",
                    "EJPSK0058E: Ο χρήστης ''{0}'' δεν έχει τη δυνατότητα να εκτελέσει μετάβαση στοιχείων ταυτότητας." },
   {               
                    "MIGRATION_REQUIRES_SSL_0",
                    "EJPSK0059E: Πρέπει να χρησιμοποιήσετε σύνδεση SSL για τη μετάβαση στοιχείων ταυτότητας" },
   {
                    "MISSING_PARAMETER_EXCEPTION_1",
                    "EJPSK0042E: Η λειτουργία δεν μπορεί να ολοκληρωθεί. Δεν υπάρχει η παράμετρος: {0}." },
   {
                    "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
                    "EJPSK0050I: Δεν ορίστηκε τιμή τομέα για το είδος προσαρμογέα {0}. Θα χρησιμοποιηθεί ο προεπιλεγμένος τομέας ''release''." },
 {                 
                    "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
                    "EJPSK0016I: Δεν ορίστηκε ενδείκτης διαχείρισης πόρων για το είδος προσαρμογέα {0}. Θα χρησιμοποιηθεί η προεπιλεγμένη τιμή False." },
  {                
                    "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
                    "EJPSK0015I: Δεν ορίστηκε ενδείκτης \"Μόνο για ανάγνωση\" για το είδος προσαρμογέα {0}. Θα χρησιμοποιηθεί η προεπιλεγμένη τιμή True." },
  {
                    "PASSPHRASE_TOO_SHORT_1",
                    "EJPSK0060E: Η φράση πρόσβασης που ορίστηκε είναι πολύ μικρή για την τιμή της ιδιότητας keyLength ({0} bits)." },
 {
                    "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
                    "EJPSK0010E: Ο τερματισμός της λειτουργίας Policy Director δεν ήταν επιτυχής." },
{
                    "REQUEST_DOES_NOT_CONTAIN_CPIID_0",
                    "EJPSK0004I: Η αίτηση της μικροεφαρμογής πύλης δεν περιέχει έγκυρη ταυτότητα αντικειμένου οντότητας μικροεφαρμογής πύλης." },
{
                    "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
                    "EJPSK0030E: Ο πόρος \"{0}\" δεν υπάρχει στο τμήμα \"{1}\".  Για να έχει το σύστημα πρόσβαση σε μια υποδοχή χώρου φύλαξης, ο πόρος πρέπει να υπάρχει." },
 {
                    "SECRET_TYPE_NOT_SUPPORTED_2",
                    "EJPSK0053E: Το είδος μυστικού με ταυτότητα {0} δεν υποστηρίζεται στον προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας \"{1}\"." },
 {
                   "SEGMENTS_ARE_IMMUTABLE_0",
                    "EJPSK0046E: Δεν έχει υλοποιηθεί - Τα τμήματα δεν μπορούν να τροποποιηθούν." },
{
                    "SEGMENT_ALREADY_EXISTS_1",
                    "EJPSK0043E: Υπάρχει ήδη τμήμα με όνομα \"{0}\"." },
 {
                   "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
                    "EJPSK0029E: Το τμήμα \"{0}\" δεν υπάρχει. Δεν είναι δυνατή η δημιουργία της υποδοχής χώρου φύλαξης στοιχείων ταυτότητας." },
  {
                 "SLOT_CREATION_FAILED_0",
                    "EJPSK0045E: Δεν ήταν δυνατή η δημιουργία της υποδοχής στοιχείων ταυτότητας." },
   {                
                    "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
                    "EJPSK0056E: Δεν ήταν δυνατή η δημιουργία της υποδοχής στοιχείων ταυτότητας γιατί το τμήμα με όνομα \"{0}\" δεν αντιστοιχεί σε χρήστη." },
 {
                  "SLOT_USER_NOT_MATCHING_2",
                    "EJPSK0062W: Το όνομα χρήστη υποδοχής ''{0}'' που ορίστηκε ρητά και το κρυπτογραφημένο όνομα ''{1}'' δεν συμφωνούν." },
 {                  
                   "STRING_LENGTH_EXCEEDED_3",
                    "EJPSK0055W: Το μήκος της συμβολοσειράς {0} υπερβαίνει τους {1} χαρακτήρες. Η συμβολοσειρά θα αποκοπεί σε \"{2}\"." },
 {               
                  "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
                    "EJPSK0028E: Μη έγκυρη τιμή ιδιότητας ''{0}'' για το διακεκριμένο όνομα χρήστη συστήματος. Βεβαιωθείτε ότι η τιμή του διακεκριμένου ονόματος είναι έγκυρη στο αρχείο ιδιοτήτων της υπηρεσίας χώρου φύλαξης στοιχείων ταυτότητας." },
  {
                   "USERNAME_OR_PASSWORD_NULL_0",
                    "EJPSK0008E: Η τιμή για το όνομα χρήστη ή τον κωδικό πρόσβασης του Tivoli Access Manager είναι κενή." },
 {
                  "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
                    "EJPSK0035W: Η υποδοχή χώρου φύλαξης \"{0}\" διαγράφηκε, αλλά το αντίστοιχο τμήμα στοιχείων ταυτότητας \"{1}\" δεν υπάρχει." },
  {
                 "VA_COULD_NOT_LOADED_1",
                    "EJPSK0024E: Δεν ήταν δυνατή η φόρτωση του είδους {0} του προσαρμογέα χώρου φύλαξης." },
  {
                    "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
                    "EJPSK0025E: Δεν εντοπίστηκαν είδη υλοποίησης του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας. Καταχωρήστε μία ή περισσότερες υλοποιήσεις του χώρου φύλαξης στοιχείων ταυτότητας." },
   {
                    "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
                    "EJPSK0027E: EJPSK0027E: Δεν ήταν δυνατή η φόρτωση του τμήματος {0}. Το είδος προσαρμογέα {1} δεν υπάρχει." },
   {                 
                  "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
                    "EJPSK0026E: Απαιτείται η οδηγία \"{0}\" στο αρχείο ιδιοτήτων {1}. Δεν ήταν δυνατή η φόρτωση του είδους {2} του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας." },
   {
                    "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
                    "EJPSK0018E: Δεν εντοπίστηκε η καθορισμένη κλάση {0}. Δεν ήταν δυνατή η φόρτωση του είδους {1} του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας. Βεβαιωθείτε ότι το καθορισμένο αρχείο κλάσης βρίσκεται στη διαδρομή κλάσεων του εξυπηρετητή πύλης." },
   {
                    "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
                    "EJPSK0020E: Η λειτουργία διαχείρισης του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας δεν μπορεί να δημιουργήσει χρήση για την κλάση {0} του προσαρμογέα χώρου φύλαξης. Δεν ήταν δυνατή η φόρτωση του είδους {1} του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας. Βεβαιωθείτε ότι η κλάση δεν είναι θεωρητική." },
  {                  
                    "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
                    "EJPSK0021E: Η λειτουργία διαχείρισης του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας δεν έχει πρόσβαση στην κλάση δημιουργίας μηδενικού ορίσματος (zero-argument constructor) για την καθορισμένη κλάση {0}. Δεν ήταν δυνατή η φόρτωση του είδους {1} του προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας. Βεβαιωθείτε ότι η κλάση και η αντίστοιχη κλάση δημιουργίας μηδενικού ορίσματος είναι δημόσιες." },
  {                  
                    "VA_TYPE_SUCCESSFULLY_LOADED_2",
                    "EJPSK0023I: Η φόρτωση του είδους {0} του προσαρμογέα χώρου φύλαξης ήταν επιτυχής: {1}" }

    };
}
