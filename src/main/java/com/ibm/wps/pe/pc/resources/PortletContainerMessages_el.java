/*
 * Supplies the Greek ("el" locale) text for the portlet container's messages as a fixed table of
 * key and message pairs, served through the standard ListResourceBundle lookup.
 * ResourceBundle.getBundle builds this class when it asks for the el locale and calls getContents.
 * The map built from that table answers getString or getObject by key. Each message keeps a
 * leading code such as EJPPG1025E inside the text itself, so the code shows with the Greek
 * wording. Numbered placeholders such as {0} stay unfilled here and are left to whoever formats
 * the returned string.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Subclass found by name: getBundle adds the _el suffix to the base bundle name, so renaming this
 * class or moving its package would stop the Greek table from being found. A key missing here is
 * not an error at this level, because ResourceBundle then tries the parent bundle that getBundle
 * chained in, if one was loaded. All state is the one static table below, so every instance
 * returns the same entries.
 */
public class PortletContainerMessages_el extends ListResourceBundle{
  
  /**
   * A public no-argument constructor is what the default ResourceBundle.Control needs to create
   * the bundle by reflection. Adding parameters or narrowing its access would make lookup of this
   * locale fail even though the class still compiles.
   */
  public PortletContainerMessages_el(){
    super();
  }
  
  /**
   * Called by ListResourceBundle the first time a key is looked up on an instance, not on every
   * getString call. The rows are then copied into an internal hash map, so later edits to these
   * rows would not show in an instance that has already been queried. Each row must hold exactly a
   * key at index 0 and a value at index 1. A null key or value makes ListResourceBundle throw
   * NullPointerException while loading. If a key appeared twice, the later row would replace the
   * earlier one in the map with no error.
   */
  public Object[][] getContents(){
    // Returns the shared static array itself on each call, not a new one. All instances and all
    // calls therefore see the same rows.
    return resources;
  }
  
  /**
   * Built once when the class is first loaded. Each row pairs a lookup key with its Greek text,
   * and the + joins are compile-time constant concatenation, so each value is one string. A space
   * dropped at a join would merge two words. In the rows here, the number at the end of each key
   * equals the count of numbered placeholders in its text. For example, CANCEL_PIPE_READ_1 uses
   * only {0}, COULD_NOT_FIND_RESOURCE_BUNDLE_2 uses {0} and {1}, and
   * UNABLE_TO_CALL_PORTLET_METHOD_3 uses {0}, {1} and {2}. If the text goes through
   * java.text.MessageFormat, format(text, "a", "b", "c") on that last key puts a, b and c into
   * those three slots in order. Placeholder order can differ from argument order, as in
   * INVALID_EXPIRY_VALUE_2, which names {1} before {0}. Any new apostrophe in such text would need
   * doubling for MessageFormat to print it. Keys are compared exactly, so their case and suffix
   * must match what callers pass. The rows are sorted by key here, but the hash-map lookup does
   * not rely on that order.
   */
  private static final Object[][] resources = {
    { "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",
    "EJPPG1025E: Καμία μικροεφαρμογή πύλης δεν μπορεί να εκτελέσει τη μέθοδο beginPage."},
    { "CANCEL_AWAITING_THREAD_0",
    "EJPPG1120W: Δεν έγινε εγγραφή του ολοκληρωμένου νήματος. Δεν είναι δυνατή "+
    "η αναμονή για ολοκλήρωση των εκτελούμενων νημάτων."}, 
    { "CANCEL_PIPE_READ_1",
    "EJPPG1113E: Το κανάλι δεδομένων (pipe) εξόδου για το παράθυρο "+
    "μικροεφαρμογής πύλης {0} ακυρώθηκε κατά την ανάγνωση των δεδομένων "+
    "εξόδου που εμφανίζονται σε παράλληλο νήμα."},
    { "CANCEL_PIPE_WRITE_1",
    "EJPPG1111E: Τα δεδομένα εξόδου για το παράθυρο μικροεφαρμογής πύλης {0}, "+
    "το οποίο εμφανίζεται σε παράλληλο νήμα, δεν μπορούν να "+
    "συμπεριληφθούν στη σελίδα της πύλης, πιθανόν γιατί έληξε "+
    "μια προθεσμία αναμονής πριν δημιουργηθούν τα δεδομένα εξόδου."},
    { "CMPF_ERROR_INITIALIZING_FILTER_1",
    "EJPPG0104E: Παρουσιάστηκε σφάλμα κατά την απόδοση αρχικών "+
    "τιμών στο φίλτρο {0}"},
    { "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
    "EJPPG0102E: Το όνομα του φίλτρου και το όνομα της κλάσης "+
    "πρέπει να ορίζονται στο αρχείο ιδιοτήτων."},
    { "CMPF_FILTER_NOT_FOUND_1",
    "EJPPG0105E: Δεν εντοπίστηκε το φίλτρο: {0}"},
    { "CMPF_KEY_OF_PARAMETER_WRONG_1",
    "EJPPG0103E: Το κλειδί του ονόματος της παραμέτρου "+
    "πρέπει να αρχίζει με το όνομα του φίλτρου "+
    "και στη συνέχεια {0} στο αρχείο ιδιοτήτων."},
    { "CMPF_METHOD_NOT_SUPPORTED_1",
    "EJPPG0100W: Η μέθοδος {0} που έχει οριστεί στο αρχείο ιδιοτήτων "+
    "δεν υποστηρίζεται."},
    { "CMPF_NO_CLASSNAME_DEFINIED_0",
    "EJPPG0101E: Το όνομα της κλάσης πρέπει να ορίζεται "+
    "μετά το όνομα του φίλτρου στο αρχείο ιδιοτήτων."}, 
    { "COULD_NOT_DISPATCH_PORTLET_1",
    "EJPPG1037E: Παρουσιάστηκε σφάλμα κατά την αποστολή"+
    " της μικροεφαρμογής πύλης {0}"},
    { "COULD_NOT_FIND_ADMINSERVLET_1",
    "EJPPG1045E: Δεν βρέθηκε το AdminServlet για εσωτερική χρήση στη διαδικτυακή ενότητα {0}."},
    {"COULD_NOT_FIND_INCLUDE_RESOURCE_1",
    "EJPPG1009E: Δεν εντοπίστηκε ο πόρος {0}."},
    {"COULD_NOT_FIND_PORTLET_ACTION_0",
    "EJPPG1032E: Δεν βρέθηκε PortletAction στη συνεδρία"},
    {"COULD_NOT_FIND_RESOURCE_BUNDLE_2",
    "EJPPG1013E: Δεν εντοπίστηκε η δέσμη πόρων {0} στην εφαρμογή "+
    "πύλης {1}."},
    { "COULD_NOT_GET_CONTEXT_1",
    "EJPPG1044E: Δεν ήταν δυνατή η ανάκτηση του περιβάλλοντος της μικροεφαρμογής"+
    " εξυπηρετητή που ανήκει στη διαδικτυακή ενότητα {0}."},
    {"COULD_NOT_READ_DATA_OBJECT_1",
    "EJPPG1015E: Δεν ήταν δυνατή η ανάγνωση της καταχώρησης PortletData για το όνομα {0}."},
    {"COULD_NOT_WRITE_DATA_OBJECT_1",
    "EJPPG1014E: Δεν ήταν δυνατή η εγγραφή της καταχώρησης PortletData για το όνομα {0}."},
    { "ERROR_CLOSE_WRITER_0",
    "EJPPG1108E: Παρουσιάστηκε σφάλμα κατά το κλείσιμο μιας εσωτερικής "+
    "λειτουργίας εγγραφής σε κανάλι δεδομένων (pipe)."},
    { "ERROR_DURING_EVENT_PROCESSING_0",
    "EJPPG1122E: Προέκυψε σφάλμα κατά την επεξεργασία συμβάντων στη μικροεφαρμογή πύλης."},
    { "ERROR_IN_ACTION_0",
    "EJPPG1046E: Προέκυψε σφάλμα κατά την επεξεργασία μιας ενέργειας μικροεφαρμογής πύλης."},
    { "ERROR_RUNNING_WORK_OBJECT_1",
    "EJPPG1103E: Παρουσιάστηκε σφάλμα στη λειτουργία διαχείρισης εργασιών"+
    " του εξυπηρετητή εφαρμογών κατά την εκτέλεση του αντικειμένου εργασίας {0}."},
    {"FACTORY_ALL_INITIALIZED_1",
    "EJPPG0157I: FactoryManager: Έγινε απόδοση αρχικών τιμών στα factory ({0} επιτυχία)."},
    {"FACTORY_CANNOT_DESTROY_0",
    "EJPPG0158E: FactoryManager: Δεν είναι δυνατή η διαγραφή του factory."},
    {"FACTORY_DONE_1",
    "EJPPG0153I: FactoryManager: Το {0} ολοκληρώθηκε."},
    {"FACTORY_INITIALIZING_1",
    "EJPPG0152I: FactoryManager: Γίνεται απόδοση αρχικών τιμών στο {0}..."},
    {"FACTORY_LOAD_0",
    "EJPPG0150I: FactoryManager: Γίνεται φόρτωση κλάσεων factory..."},
    {"FACTORY_NOT_FOUND_1",
    "EJPPG0151E: FactoryManager: Δεν βρέθηκε factory με το όνομα {0}."},
    {"FACTORY_NOT_FOUND_IMPL_1",
    "EJPPG0154E: FactoryManager: Δεν βρέθηκε υλοποίηση factory με το όνομα {0}."},
    {"FACTORY_NOT_FOUND_INST_1",
    "EJPPG0159E: FactoryManager: Δεν είναι δυνατή η δημιουργία χρήσης για την υλοποίηση {0} του factory."},
    {"FACTORY_NOT_FOUND_TYPE_1",
    "EJPPG0155E: FactoryManager: Η υλοποίηση {0} του factory δεν είναι factory με το απαιτούμενο είδος."},
    {"FACTORY_UNIDENTIFIED_ERROR_0",
    "EJPPG0156E: FactoryManager: Παρουσιάστηκε άγνωστο σφάλμα"},
    { "INIT_PIPE_0",
    "EJPPG1121E: Δεν ήταν δυνατή η ανάκτηση καναλιού δεδομένων (pipe) για παράλληλη εμφάνιση."},
    { "INVALID_CONFIG_NEGATIVE_2",
    "EJPPG1118W: Μη έγκυρη ρύθμιση παράλληλης εμφάνισης {0}: Η τιμή πρέπει να είναι θετική. "+
    "Θα χρησιμοποιηθεί η προεπιλεγμένη τιμή {1}."},
    {"INVALID_CONFIG_NOT_POSITIVE_2",
    "EJPPG1117W: Μη έγκυρη ρύθμιση παράλληλης εμφάνισης {0}: Η τιμή δεν "+
    "πρέπει να είναι αρνητική. Θα χρησιμοποιηθεί η "+
    "προεπιλεγμένη τιμή {1}."},
    {"INVALID_EXPIRY_VALUE_2",
    "EJPPG1048E: Η μικροεφαρμογή πύλης {1} όρισε μη έγκυρη τιμή {0} για την ιδιότητα EXPIRATION_CACHE. Η τιμή "+
    "πρέπει να είναι ακέραιος αριθμός."},
    {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
    "EJPPG1005E: Καθορίστηκε μη έγκυρο φίλτρο {0} για το {1}."},
    { "JOB_STOPPED_BY_ANOTHER_PROCESS_1",
    "EJPPG1115E: Το παράλληλο νήμα που χρησιμοποιείται για την εμφάνιση του παραθύρου "+
    "μικροεφαρμογής πύλης {0} τερματίστηκε απρόσμενα."},
    { "PARALLEL_RENDERING_PORTLET_ERROR_1",
    "EJPPG1106E: Προέκυψε σφάλμα κατά την εμφάνιση του παραθύρου μικροεφαρμογής πύλης {0} σε παράλληλο νήμα."},
    {"POM_CONTEXT_NOT_FOUND_1",
    "EJPPG0001E: Δεν βρέθηκε το ServletContext που ανήκει στη μικροεφαρμογή"+
    " εξυπηρετητή {0}."},
    {"POM_ERROR_GET_APP_FROM_CACHE_1",
    "EJPPG0006E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση της εφαρμογής"+
    " πύλης με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
    "EJPPG0009E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση όλων των μικροεφαρμογών πύλης της "+
    "εφαρμογής με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_GET_PORTLET_FROM_CACHE_1",
    "EJPPG0011E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση της μικροεφαρμογής πύλης "+
    "με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
    "EJPPG0010E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση όλων των μικροεφαρμογών εξυπηρετητή της "+
    "διαδικτυακής ενότητας με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_GET_SERVLET_FROM_CACHE_1",
    "EJPPG0007E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση της μικροεφαρμογής εξυπηρετητή"+
    " με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
    "EJPPG0004E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση της διαδικτυακής ενότητας"+
    " με ταυτότητα {0} από τη λανθάνουσα μνήμη."},
    {"POM_ERROR_INITIALIZING_WEBMOD_1",
    "EJPPG0014E: Παρουσιάστηκε σφάλμα κατά την απόδοση αρχικών τιμών"+
    " στη διαδικτυακή ενότητα {0}."},
    {"POM_ERROR_LOAD_VALIDATOR_1",
    "EJPPG0013E: Παρουσιάστηκε σφάλμα κατά τη φόρτωση της λειτουργίας "+
    "επικύρωσης προτιμήσεων για τη μικροεφαρμογή πύλης {0}."},
    {"POM_ERROR_NOT_YET_SUPPORTED_1",
    "EJPPG0015E: Η μέθοδος {0} δεν υποστηρίζεται ακόμη για μικροεφαρμογές πύλης συμβατές με jsr168."},
    {"POM_ERROR_PORTLET_ALREADY_DELETED_0",
    "EJPPG0016E: Επιχειρήθηκε πρόσβαση σε μια μικροεφαρμογή πύλης που έχει διαγραφεί."},
    {"POM_ERROR_STORE_APPLICATION_1",
    "EJPPG0005E: Παρουσιάστηκε σφάλμα κατά την αποθήκευση της εφαρμογής"+
    " πύλης με ταυτότητα {0}."},
    {"POM_ERROR_STORE_PORTLET_1",
    "EJPPG0008E: Παρουσιάστηκε σφάλμα κατά την αποθήκευση της μικροεφαρμογής"+
    " πύλης με ταυτότητα {0}."},
    {"POM_ERROR_STORE_PORTLET_ENTITY_1",
    "EJPPG0012E: Παρουσιάστηκε σφάλμα κατά την αποθήκευση της οντότητας μικροεφαρμογής"+
    " πύλης με ταυτότητα {0}."},
    {"POM_SAME_CONTEXT_AS_WPS_1", 
    "EJPPG0003E: Η αναζήτηση του ServletContext για {0} επέστρεψε το περιβάλλον της πύλης. "+
    "Πρέπει να είναι διαφορετικό."},
    {"POM_WEBAPP_NOT_FOUND_1",
    "EJPPG0002E: Δεν βρέθηκε το WebApplicationDefinition που ανήκει στη μικροεφαρμογή εξυπηρετητή"+
    " {0}."},
    {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", 
    "EJPPG0260E: Η κλάση υλοποίησης {1} για την υπηρεσία μικροεφαρμογής πύλης {0} δεν πρέπει να υλοποιεί "+
    "περισσότερες από μία διεπαφές παροχέων."},
    {"PORTLETSERVICE_FACTORY_NOT_INST_2", 
    "EJPPG0253E: Δεν είναι δυνατή η δημιουργία χρήσης του PortletServiceFactory {0} για την υπηρεσία "+
    "μικροεφαρμογής πύλης {1}."},
    {"PORTLETSERVICE_IMPL_NOT_FOUND_2", 
    "EJPPG0259E: Δεν εντοπίστηκε η κλάση υλοποίησης {1} για την υπηρεσία μικροεφαρμογής πύλης {0}."},
    {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
    "EJPPG0262E: Δεν είναι δυνατή η πρόσβαση στον κατάλογο JNDI."},
    {"PORTLETSERVICE_JNDI_BIND_FAILED_1",
    "EJPPG0263E: Δεν είναι δυνατή η εγγραφή της υπηρεσίας μικροεφαρμογής πύλης {0} στο JNDI."},
    {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
    "EJPPG0264E: Δεν είναι δυνατή η αφαίρεση της εγγραφής της υπηρεσίας μικροεφαρμογής πύλης {0} από το JNDI."},
    {"PORTLETSERVICE_NOT_INITIALIZED_1",
    "EJPPG0266E: Προέκυψε σφάλμα κατά την απόδοση αρχικών τιμών στην υπηρεσία μικροεφαρμογής πύλης {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1",
    "EJPPG0265E: Δεν είναι δυνατή η δημιουργία χρήσης για την υπηρεσία μικροεφαρμογής πύλης {0}."},
    {"PORTLETSERVICE_NOT_REGISTERED_1",
    "EJPPG0250E: Η υπηρεσία {0} που ζητήθηκε δεν είναι εγγεγραμμένη."},
    {"PORTLETSERVICE_NO_PROVIDER_2",
    "EJPPG0261E: Η κλάση υλοποίησης {1} για την υπηρεσία μικροεφαρμογής πύλης {0} πρέπει να υλοποιεί "+
    "μια διεπαφή παροχέα."},
    {"PORTLETSERVICE_WRONG_CLASSLOADER_2",
    "EJPPG0267W: Ζητήθηκε υπηρεσία μικροεφαρμογής πύλης για τη διεπαφή {0} με χρήση λανθασμένης λειτουργίας "+
    "φόρτωσης κλάσεων {1}. Οι διεπαφές και οι υλοποιήσεις υπηρεσιών μικροεφαρμογών πύλης δεν πρέπει "+
    "να βρίσκονται στο ίδιο πακέτο με τις μικροεφαρμογές πύλης."},
    {"PORTLETSERVICE_WRONG_TYPE_2", 	
    "EJPPG0258E: Η υπηρεσία μικροεφαρμογής πύλης {0} δεν ανήκει στο απαιτούμενο είδος."+
    " Πρέπει να υλοποιεί το {1}."},
    {"PORTLET_COULD_NOT_BEGIN_PAGE_1",
    "EJPPG1024E: Η μικροεφαρμογή πύλης {0} απέτυχε στη μέθοδο beginPage."},
    {"PORTLET_COULD_NOT_END_PAGE_1",
    "EJPPG1027E: Η μικροεφαρμογή πύλης {0} απέτυχε στη μέθοδο endPage."},
    {"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",
    "EJPPG1030E: Η μικροεφαρμογή πύλης {0} ({1}) απέτυχε στη μέθοδο getMenuEntries."},
    {"PORTLET_COULD_NOT_INCLUDE_TITLE_1",
    "EJPPG1028E: Η μικροεφαρμογή πύλης {0} απέτυχε κατά τη συμπερίληψη του τίτλου."},
    {"PORTLET_COULD_NOT_LOGGED_IN_1",
    "EJPPG1023E: Δεν είναι δυνατή η σύνδεση της μικροεφαρμογής πύλης {0}."},
    {"PORTLET_COULD_NOT_LOGGED_OUT_1",
    "EJPPG1019E: Δεν είναι δυνατή η αποσύνδεση της μικροεφαρμογής πύλης {0}."},
    {"PORTLET_COULD_NOT_SET_ATTRIBUTES_1",
    "EJPPG1034E: Η μικροεφαρμογή πύλης {0} απέτυχε κατά την επεξεργασία συμβάντος σε γνώρισμα ρυθμίσεων."},
    { "PORTLET_ERROR_OCCURED_2",
    "EJPPG1039E: Παρουσιάστηκε σφάλμα στη μικροεφαρμογή πύλης: {0} {1}"},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
    "EJPPG1007E: Δεν είναι δυνατή η δημιουργία χρήσης για το φίλτρο {0} που ορίστηκε στο κλειδί πόρων {1}."},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
    "EJPPG1006E: Το φίλτρο {0} που ορίζεται στο κλειδί πόρων {1} πρέπει να είναι θυγατρική κλάση της {2}."},
    { "PPR_DISABLED_0",
    "EJPPG1043W: Η διαδικασία παράλληλης εμφάνισης απενεργοποιήθηκε λόγω σφαλμάτων που παρουσιάστηκαν κατά την απόπειρα απόδοσης αρχικών τιμών."},
    { "TEMPORARY_PORTLETSESSION_CREATED_1",
    "EJPPG1017W: Δημιουργήθηκε μια προσωρινή συνεδρία για τη μικροεφαρμογή πύλης {0} γιατί η απόκριση έχει ήδη δεσμευτεί. Τα περιεχόμενα της συνεδρίας θα "+
    "χαθούν όταν ολοκληρωθεί η αίτηση."},
    {"TIMEOUT_AWAITING_THREAD_1",
    "EJPPG1119W: Έληξε η προθεσμία αναμονής για την ολοκλήρωση της εκτέλεσης των νημάτων. "+
	"Ίσως πρέπει να αλλάξετε τις ρυθμίσεις για το {0}." },
    { "TIMEOUT_READING_FROM_PIPE_1",
    "EJPPG1110E: Έληξε η προθεσμία αναμονής κατά την ανάγνωση των δεδομένων εξόδου για το παράθυρο "+
    "μικροεφαρμογής πύλης {0} που εμφανίζεται σε παράλληλο νήμα. Τα δεδομένα εξόδου της μικροεφαρμογής "+
    "πύλης δεν θα εμφανιστούν."},
    { "UNABLE_CHANGE_PORTLET_MODE_2",
    "EJPPG1021E: Δεν είναι δυνατή η αλλαγή της μικροεφαρμογής πύλης {0} σε κατάσταση λειτουργίας {1}."},
    {"UNABLE_FIND_REQUEST_DISPATCHER_0",
    "EJPPG1038E: Δεν βρέθηκε το RequestDispatcher."},
    {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
    "EJPPG1029E: Δεν είναι δυνατή η συμπερίληψη του στατικού τίτλου της "+
    "μικροεφαρμογής πύλης {0} ({1})"},
    {"UNABLE_SET_COOKIE_1",
    "EJPPG1047W: Δεν είναι δυνατός ο ορισμός του cookie {0}: Η απόκριση έχει ήδη δεσμευτεί."},
    {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
    "EJPPG1026E: Η απάντηση έχει ήδη δεσμευτεί πρόωρα. Οι μικροεφαρμογές πύλης δεν μπορούν να ορίσουν κεφαλίδες ή cookies."},
    { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
    "EJPPG1004E: Δεν είναι δυνατή η αποθήκευση ρυθμίσεων της εφαρμογής πύλης για την εφαρμογή {0}"},
    {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
    "EJPPG1016E: Δεν είναι δυνατή η αποθήκευση των δεδομένων χρήσεων της μικροεφαρμογής πύλης για την οντότητα μικροεφαρμογής πύλης {0}."},
    {"UNABLE_STORE_PORTLET_SETTINGS_1",
    "EJPPG1020E: Δεν είναι δυνατή η αποθήκευση των ρυθμίσεων για τη μικροεφαρμογή πύλης {0}."},
    { "UNABLE_TO_CALL_PORTLET_METHOD_3",
    "EJPPG1031E: Η μικροεφαρμογή πύλης {0} ({1}) δεν υλοποιεί την απαραίτητη λειτουργία "+
    "ακρόασης για το {2}"},
    {"UNABLE_TO_FIND_EVENT_0",
    "EJPPG1036E: Δεν εντοπίστηκε το συμβάν"},
    {"UNABLE_TO_FIND_WORKMANAGER_1",
    "EJPPG1100E: Δεν βρέθηκε λειτουργία διαχείρισης ροής εργασιών για το όνομα {0}."},
    {"UNABLE_TO_FINISH_EVENT_EXECUTION_0",
    "EJPPG1035E: Η επεξεργασία συμβάντων στη μικροεφαρμογή πύλης τερματίστηκε γιατί εντοπίστηκε ατέρμων βρόχος."},
    {"UNABLE_TO_HANDLE_WINDOW_EVENT_1",
    "EJPPG1033E: Άγνωστο συμβάν παραθύρου: {0}"}


  };
}
