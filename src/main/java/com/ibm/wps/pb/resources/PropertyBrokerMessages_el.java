/*
 * Supplies Greek-language text for the property broker's error, warning and informational messages
 * as a key-to-string table that the standard Java ResourceBundle machinery reads. Through its _el
 * suffix, ResourceBundle.getBundle can pick this class for a locale whose language is el.
 * ListResourceBundle then calls getContents on the first lookup, copies the pairs into its own
 * map, and answers later getString calls from that map. Each value starts with a message code and
 * a colon, then the text, and some values hold numbered placeholders such as {0} and {1} for the
 * caller to fill in. The only state is the single static table, built once when the class
 * initializes.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Keys that are absent from this table are looked up in the parent bundle, if the loader linked
 * one. When no bundle in the chain has the key, getString throws MissingResourceException. Lookup
 * is by exact key string, so a key renamed here but not at its call sites falls through to the
 * parent, or fails. ListResourceBundle keeps the pairs in a hash map, so the alphabetical order of
 * the rows only helps a reader and has no effect on which value a key returns.
 */
public class PropertyBrokerMessages_el extends ListResourceBundle {
    /**
     * Returns the static table itself on each call rather than building a new array.
     * ListResourceBundle reads it once into its own lookup map, so later changes to the returned
     * array do not reach lookups already served by a loaded bundle. Each row must hold a String
     * key at index 0 and its value at index 1. A null key or value makes that loading step throw
     * NullPointerException. If a key appeared twice, the later row would replace the earlier one
     * in the map.
     */
    public Object[][] getContents() {
        return (resources)
    ;
    }

    /**
     * Each row pairs a key with its Greek message. In these rows the trailing digit of the key
     * equals the number of placeholders in the text. For example, ACTION_TYPE_ATTR_VALUE_INVALID_2
     * uses {0} and {1}, while ACCESS_DENIED_EXCEPTION_0 uses none, so a caller formatting a _2 key
     * must pass two arguments. Placeholders are filled by index, not by position in the sentence.
     * In INVALID_BINDING_OPTION_FOR_PARAMETER_2, {1} comes before {0}, so the second argument is
     * printed first. When adding or changing a row, keep the key spelling, the digit suffix and
     * the placeholder count in step with the callers that format it.
     */
    private static final Object[][] resources = {

        {"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Παρουσιάστηκε εξαίρεση μη επιτρεπόμενης πρόσβασης."},
        {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: Η λίστα πρόσθετων λειτουργιών του Action Dispatcher είναι κενή."},
        {"ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: Το είδος γνωρίσματος για το στοιχείο action {0} έχει μη έγκυρη τιμή: {1}."},
        {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: Η κλάση της μικροεφαρμογής πύλης εφαρμογής πρέπει να οριστεί με χρήση της παραμέτρου init: {0}."},
        {"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: Η παράμετρος {0} καθορίζει μη έγκυρη τιμή για το γνώρισμα boundTo: {1}."},
        {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Δεν είναι δυνατή η αντιστοίχιση της παραμέτρου {0} στο στοιχείο part: {1}. Το στοιχείο part δεν βρέθηκε."},
        {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Δεν είναι δυνατή η αντιστοίχιση της παραμέτρου {0} στο στοιχείο part. Η αντιστοιχία δεν είναι μοναδική."},
        {"CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: Η κλάση αντικειμένου δεν συμφωνεί με το σύνολο κλάσεων από το οποίο μπορεί να ανακτηθεί το αντικείμενο χρήστη: {0}."},
        {"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: Η λειτουργία διαχείρισης ιδιοτήτων (property broker) εντόπισε εξαίρεση κατά την εκτέλεση μιας εντολής."},
        {"COMMAND_NOT_READY_0", "EJPKB0032E: Η λειτουργία διαχείρισης ιδιοτήτων (property broker) δεν μπόρεσε να εκτελέσει την εντολή γιατί η εντολή δεν ήταν έτοιμη."},
        {"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Απέτυχε η μετατροπή στην παλαιότερη μορφή ενεργειών: {0}."},
        {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Απέτυχε η μετατροπή στην παλαιότερη μορφή παραμέτρων: {0}."},
        {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Απέτυχε η μετατροπή στην παλαιότερη μορφή ιδιοτήτων: {0}."},
        {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Απέτυχε η μετατροπή στην παλαιότερη μορφή τιμών ιδιοτήτων: {0}."},
        {"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Απέτυχε η μετατροπή στην τυπική μορφή ενεργειών: {0}."},
        {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Απέτυχε η μετατροπή στην τυπική μορφή παραμέτρων: {0}."},
        {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Απέτυχε η μετατροπή στην τυπική μορφή ιδιοτήτων: {0}."},
        {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Απέτυχε η μετατροπή στην τυπική μορφή τιμών ιδιοτήτων: {0}."},
        {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Απέτυχε η ανάκτηση παραπομπής στην εσωτερική λειτουργία διαχείρισης ιδιοτήτων (property broker)."},
        {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Δεν ήταν δυνατή η ανάλυση της λίστας πρόσθετων λειτουργιών του Action Dispatcher."},
        {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: Το μήνυμα προς τη μικροεφαρμογή πύλης απερρίφθη γιατί μπορεί να προκαλέσει βρόχο: {0}."},
        {"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Μια απαιτούμενη παράμετρος για τη μέθοδο δεν υπάρχει ή είναι κενή."},
        {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Δεν ήταν δυνατή η δημιουργία χρήσης για την πρόσθετη λειτουργία του Action Dispatcher: {0}."},
        {"EVENT_PHASE_ONLY_0", "EJPKB0100E: Η λειτουργία αυτή επιτρέπεται μόνο κατά τη φάση συμβάντων."},
        {"EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Αναμένεται μία και μόνο παράμετρος για τη λειτουργία: {0}."},
        {"EXCEPTION_0", "EJPKB0010E: Παρουσιάστηκε εξαίρεση."},
        {"EXCEPTION_1", "EJPKB0020E: Παρουσιάστηκε εξαίρεση: {0}."},
        {"EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: Η λειτουργία διαχείρισης ιδιοτήτων (property broker) εντόπισε εξαίρεση κατά την πρόσβαση στην αποθήκη δεδομένων."},
        {"EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: Η λειτουργία διαχείρισης ιδιοτήτων (property broker) εντόπισε εξαίρεση κατά τον έλεγχο των δικαιωμάτων."},
        {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Προέκυψε εξαίρεση κατά την ανάλυση της ροής εισόδου WSDL."},
        {"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Παρουσιάστηκε εξαίρεση κατά τη συντακτική ανάλυση της τιμής παραμέτρου: {0}: {1}."},
        {"EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Παρουσιάστηκε εξαίρεση κατά την ανάλυση ή τον εντοπισμό του αρχείου WSDL: {0}."},
        {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Παρουσιάστηκε εξαίρεση κατά την επεξεργασία ενεργειών ή ιδιοτήτων για τη μικροεφαρμογή πύλης: {0}."},
        {"EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Παρουσιάστηκε εξαίρεση κατά την εγγραφή ενεργειών."},
        {"EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Παρουσιάστηκε εξαίρεση κατά την εγγραφή στο μητρώο ιδιοτήτων και ενεργειών που εντοπίστηκαν από τη ροή εισόδου WSDL."},
        {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Παρουσιάστηκε εξαίρεση κατά την αφαίρεση της εγγραφής ενεργειών ή ιδιοτήτων για τη μικροεφαρμογή πύλης: {0}."},
        {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Παρουσιάστηκε εξαίρεση κατά την αφαίρεση από το μητρώο ιδιοτήτων και ενεργειών για την ταυτότητα μικροεφαρμογής πύλης: {0}."},
        {"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Απέτυχε η ενεργοποίηση των ενεργειών."},
        {"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Απέτυχε η δημιουργία της ενέργειας."},
        {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Απέτυχε η δημιουργία ενέργειας για την ταυτότητα μικροεφαρμογής πύλης {0}."},
        {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Απέτυχε η δημιουργία της παραμέτρου."},
        {"FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Απέτυχε η δημιουργία της ιδιότητας."},
        {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: Απέτυχε η δημιουργία ιδιότητας για την ταυτότητα μικροεφαρμογής πύλης {0}."},
        {"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Απέτυχε η δημιουργία διόδου επικοινωνίας."},
        {"FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Απέτυχε η απενεργοποίηση των ενεργειών."},
        {"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Απέτυχε η διαγραφή των ενεργειών."},
        {"FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Απέτυχε η διαγραφή των ιδιοτήτων."},
        {"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Απέτυχε η διαγραφή της διόδου επικοινωνίας."},
        {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Δεν είναι δυνατή η απόδοση αρχικών τιμών στη μικροεφαρμογή πύλης εφαρμογής: {0}."},
        {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Δεν ήταν δυνατή η δημιουργία χρήσης για την κλάση μικροεφαρμογής πύλης εφαρμογής: {0}."},
        {"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Απέτυχε η φόρτωση των ενεργειών."},
        {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Απέτυχε η φόρτωση των διόδων επικοινωνίας που ισχύουν για όλους τους ταυτοποιημένους χρήστες."},
        {"FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Απέτυχε η φόρτωση των διόδων επικοινωνίας που ισχύουν για όλους τους χρήστες (γενικών διόδων επικοινωνίας)."},
        {"FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Απέτυχε η φόρτωση των ιδιοτήτων."},
        {"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Απέτυχε η φόρτωση διόδων επικοινωνίας για το χρήστη {0}."},
        {"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Απέτυχε η φόρτωση των διόδων επικοινωνίας."},
        {"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Απέτυχε η αποθήκευση των ενεργειών."},
        {"FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Απέτυχε η αποθήκευση των ιδιοτήτων."},
        {"ILLEGAL_STATE_0", "EJPKB0090E: Η λειτουργία runtime εντόπισε μια μη έγκυρη κατάσταση."},
        {"INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Προέκυψε εξαίρεση κατά την απόδοση αρχικών τιμών."},
        {"INVALID_ACTION_TYPE_1", "EJPKB0714E: Το είδος της ενέργειας δεν είναι έγκυρο: {0}."},
        {"INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: Η επιλογή binding {1} δεν είναι έγκυρη για την παράμετρο: {0}."},
        {"INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: Το στυλ του στοιχείου binding που καθορίστηκε δεν είναι έγκυρο: {0}. Θα χρησιμοποιηθεί το προεπιλεγμένο στυλ."},
        {"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: Η κατεύθυνση δεν είναι έγκυρη: {0}."},
        {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: Το είδος φίλτρου περιβάλλοντος σελίδας δεν είναι έγκυρο: {0}."},
        {"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: Το είδος binding δεν είναι έγκυρο: {0}."},
        {"INVALID_PORTLET_MODE_1", "EJPKB0080E: Η κατάσταση της μικροεφαρμογής πύλης δεν είναι έγκυρη για αυτή τη λειτουργία: {0}."},
        {"INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: Το είδος αλλαγής ιδιότητας δεν είναι έγκυρο: {0}."},
        {"INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Μια ιδιότητα, παράμετρος ή ενέργεια δεν είναι έγκυρη: {0}."},
        {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: Το είδος αλλαγής ιδιότητας δεν είναι έγκυρο: {0}."},
        {"INVALID_WIRE_TYPE_1", "EJPKB0700E: Το είδος της διόδου επικοινωνίας δεν είναι έγκυρο: {0}."},
        {"LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: Η λίστα γλωσσών είναι κενή."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Δεν υπάρχουν δικαιώματα πρόσβασης: {0}."},
        {"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Δεν παρέχεται προέκταση binding για τη λειτουργία: {0}."},
        {"MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: Στα δεδομένα εισόδου {0} για τη λειτουργία {1} δεν υπάρχει στοιχείο binding."},
        {"MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: Στα δεδομένα εξόδου {0} για τη λειτουργία {1} δεν υπάρχει στοιχείο binding."},
        {"MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Δεν έχει οριστεί προέκταση για το στοιχείο input στην ενότητα binding: {0}."},
        {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Δεν έχει οριστεί προέκταση για το στοιχείο output στην ενότητα binding: {0}."},
        {"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Δεν υπάρχει παράμετρος εισόδου: {0}."},
        {"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: Δεν έχει οριστεί μια τιμή παραμέτρου."},
        {"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Παρουσιάστηκε εξαίρεση κατά τη φόρτωση της δέσμης πόρων (resource bundle): {0}."},
        {"MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Παρέχονται περισσότερες από μία προεκτάσεις binding για τη λειτουργία: {0}."},
        {"MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Εντοπίστηκαν περισσότερες από μία προεκτάσεις για τη λειτουργία: {0}."},
        {"MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Υπάρχουν περισσότερα από ένα στοιχεία part που αντιστοιχούν στην παράμετρο: {0}."},
        {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Η τιμή της παραμέτρου: {0} πρέπει να είναι συμβολοσειρά."},
        {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Καμία πρόσθετη λειτουργία του Action Dispatcher δεν μπορεί να χρησιμοποιηθεί."},
        {"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: Η κλάση αντικειμένου δεν συμφωνεί με την κλάση ταυτότητας αντικειμένου: {0}."},
        {"OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: Η λειτουργία {0} δεν είναι μονής κατεύθυνσης."},
        {"PARAMETER_ALREADY_SET_0", "EJPKB0078E: Η παράμετρος έχει ήδη οριστεί."},
        {"PORTLET_NOT_ENABLED_0", "EJPKB2001I: Δεν έχει ενεργοποιηθεί η δυνατότητα χρήσης της λειτουργίας διαχείρισης ιδιοτήτων στη μικροεφαρμογή πύλης."},
        {"PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Υπάρχει ήδη μια χρήση της λειτουργίας διαχείρισης ιδιοτήτων (property broker)."},
        {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: Το είδος συμβάντος αλλαγής ιδιότητας δεν είναι έγκυρο: {0}."},
        {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Σφάλμα πρωτοκόλλου: Μικροεφαρμογή πύλης {0}: Η παραπομπή στα δεδομένα ενέργειας έχει κενή τιμή."},
        {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Σφάλμα πρωτοκόλλου: Δεν βρέθηκε η ενέργεια της μικροεφαρμογής πύλης: {0}."},
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Σφάλμα πρωτοκόλλου: Η μικροεφαρμογή πύλης δεν υλοποιεί τη διεπαφή ActionListener: {0}."},
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Σφάλμα πρωτοκόλλου: Η μικροεφαρμογή πύλης δεν υλοποιεί τη διεπαφή MessageListener: {0}."},
        {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Σφάλμα πρωτοκόλλου: Η μικροεφαρμογή πύλης δεν υλοποιεί τη διεπαφή PropertyListener: {0}."},
        {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Σφάλμα πρωτοκόλλου: Μικροεφαρμογή πύλης {0}: Δεν βρέθηκε η ιδιότητα προορισμού."},
        {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Σφάλμα πρωτοκόλλου: Μικροεφαρμογή πύλης {0}: Το είδος της ενέργειας είναι άγνωστο: {1}."},
        {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Σφάλμα πρωτοκόλλου: Μικροεφαρμογή πύλης {0}: Το είδος του μηνύματος είναι άγνωστο: {1}."},
        {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: Η κλάση αντικειμένου δεν συμφωνεί με την αίτηση της παλαιότερης ή της τυπικής μικροεφαρμογής πύλης: {0}."},
        {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Παρουσιάστηκε εξαίρεση κατά τον εντοπισμό ενός πόρου στο θέμα: {0}."},
        {"SERVICE_NOT_FOUND_1", "EJPKB0110E: Δεν βρέθηκε η υπηρεσία: {0}."},
        {"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: Η συνεδρία δεν υπάρχει."},
        {"UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Άγνωστο στοιχείο προέκτασης binding: {0} για τη λειτουργία: {1}."},
        {"UNKNOWN_EXCEPTION_1", "EJPKB0030E: Παρουσιάστηκε άγνωστη εξαίρεση: {0}"},
        {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Άγνωστη κλάση extension {0} για το στοιχείο input binding: {1}."},
        {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Άγνωστη κλάση extension {0} για το στοιχείο output binding: {1}."},
        {"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: Δεν υποστηρίζεται η κλάση ενέργειας: {0}."},
        {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: Η βασική σελίδα δεν είναι ούτε η σελίδα προέλευσης ούτε η σελίδα προορισμού της διόδου επικοινωνίας."},
        {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Στη βασική σελίδα δεν υπάρχει ούτε η μικροεφαρμογή πύλης προέλευσης ούτε η μικροεφαρμογή πύλης προορισμού για τη δίοδος επικοινωνίας."},
        {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Δεν έχουν οριστεί σωστά τα γνωρίσματα για το συγκεκριμένο είδος διόδου επικοινωνίας."},
    };
}
