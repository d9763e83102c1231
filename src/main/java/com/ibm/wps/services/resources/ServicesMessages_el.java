/*
 * Supplies Greek message texts for the services package as a fixed table of key and pattern pairs
 * that the standard ResourceBundle lookup reads through getContents. The base ListResourceBundle
 * calls getContents when it first needs a key and builds its lookup map from the rows, so no other
 * setup or call order is needed. Each row pairs a String key with a pattern for
 * java.text.MessageFormat, where {n} is replaced by the n-th argument and a doubled quote, as in
 * ''{0}'', prints one literal quote around the substituted value. A "\n" in some patterns puts the
 * substituted list on the line below the heading text.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Greek resources file class for services
 */
public class ServicesMessages_el extends ListResourceBundle
{
    /**
     * Returns greek resources
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one; the static
        // field is filled during class initialisation, so it is ready before any call even though
        // it is declared below. When ListResourceBundle turns these rows into its map, a repeated
        // key keeps the later row's text, and a null key or value makes loading fail with a
        // NullPointerException. A key absent from this table is looked up in any parent bundle
        // that the ResourceBundle lookup chain supplies.
        return resources;
    }

    /** The resources */
    private static final Object[][] resources = {
            
            { "ERROR_CREATING_DISPATCHER_1"      , "EJPFD0034W: Σφάλμα κατά τη δημιουργία του WorkManager ''{0}''. Αυτό το WorkManager θα παραλειφθεί." },
            { "ERROR_DISPATCHER_CALL_1"          , "EJPFD0066E: Απέτυχε η κλήση της λειτουργίας αποστολής προς το πρότυπο {0}." },
            { "ERROR_CREATING_DEFAULT_DISPATCHER_0" , "EJPFD0036E: Δεν ήταν δυνατή η δημιουργία του προεπιλεγμένου WorkManager. Απέτυχε η απόδοση αρχικών τιμών στην υπηρεσία." },
            { "ERROR_CREATING_WORKAREA_PARTITION_1" , "EJPFD0035E: Σφάλμα κατά τη δημιουργία του διαμερίσματος WorkArea με όνομα ''{0}''." },
            { "USING_DEFAULT_AS_FALLBACK_1"      , "EJPFD0037W: Ζητήθηκε το WorkManager ''{0}'', αλλά δεν εντοπίστηκε. Θα χρησιμοποιηθεί το προεπιλεγμένο Workmanager." },
            { "ERROR_NO_CLASS_FOR_BUCKET_1"      , "EJPFD0038E: Η ρύθμιση του RegistryService δεν είναι έγκυρη: Δεν έχει οριστεί κλάση για το bucket {0}." },
            { "PARAM_MISSING_1"                  , "EJPFD0039E: Δεν υπάρχει η παράμετρος ρύθμισης {0} στο αρχείο ιδιοτήτων." },
            { "NO_FACTORY_1"                     , "EJPFD0042W: Η κλάση {0} δεν επέστρεψε έγκυρο CacheFactory. Η καταχώρηση θα αγνοηθεί." },
            { "FACTORY_NOT_DEFINED_1"            , "EJPFD0040E: H μέθοδος κατασκευής {0} δεν έχει οριστεί στο αρχείο ιδιοτήτων." },
            { "EXCEPTION_CAUGHT_DURING_CFINIT_2" , "EJPFD0043W: Το σύστημα επέστρεψε {0} κατά την προσπάθεια δημιουργίας χρήσης του CacheFactory {1}. Η καταχώρηση ρύθμισης θα αγνοηθεί." },
            { "FILE_CREATION_FAILED_1"           , "EJPFD0056W: Δεν ήταν δυνατή η δημιουργία του αρχείου {0}." },
            { "CSS_DATA_BACKEND_EXCEPTION"     , "EJPFD0046E: Δεν είναι δυνατή η δημιουργία ταυτότητας αντικειμένου για το CachedStateServiceCache. Παρουσιάστηκε σφάλμα κατά τη σύνδεση στη βάση δεδομένων." },
            
            
            { "DATA_BACKEND_EXCEPTION"           , "EJPFD0044W: Δεν είναι δυνατή η δημιουργία ταυτότητας αντικειμένου. Παρουσιάστηκε σφάλμα κατά τη σύνδεση στη βάση δεδομένων. Θα επιστραφεί η προεπιλεγμένη υλοποίηση Cache." },
            { "DUPLICATE_NAME_EXCEPTION_1"       , "EJPFD0045W: Το όνομα αντικειμένου {0} έχει ήδη οριστεί. Θα επιστραφεί μια προεπιλεγμένη υλοποίηση της λανθάνουσας μνήμης." },
            { "INVALID_OBJECTID_SUPPIED_1"       , "EJPFD0047E: Το αντικείμενο που ορίστηκε δεν έχει έγκυρη ταυτότητα αντικειμένου [{0}]." },
            { "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0" , "EJPFD0048E: Δεν είναι δυνατή η σειριοποίηση προσωρινών ταυτοτήτων αντικειμένων για καθολική εμβέλεια." },
            { "PROD_SVC_NO_WPS_HOME_0"           , "EJPFD0049W: Δεν ορίστηκε ο αρχικός κατάλογος του Portal. Δεν υπάρχουν διαθέσιμες πληροφορίες σχετικά με προσωρινές επιδιορθώσεις και πακέτα επιδιορθώσεων." },
            { "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0" , "EJPFD0050W: Προέκυψε εξαίρεση κατά τον έλεγχο του ιστορικού εγκατάστασης. Δεν υπάρχουν διαθέσιμες πληροφορίες σχετικά με προσωρινές επιδιορθώσεις και πακέτα επιδιορθώσεων." },
            { "PROD_SVC_INSTALLED_FIXPACKS_1"    , "EJPFD0051I: Έχουν εγκατασταθεί τα ακόλουθα πακέτα επιδιορθώσεων:\n{0}" },
            { "PROD_SVC_INSTALLED_FIXES_1"       , "EJPFD0053I: Έχουν εγκατασταθεί οι ακόλουθες προσωρινές επιδιορθώσεις:\n{0}" },
            { "PROD_SVC_INSTALLED_FIXES_REVIEWED_1"   , "EJPFD0062I: Έχουν εγκατασταθεί οι ακόλουθες επιδιορθώσεις:\n{0}" },
          
            { "PROD_SVC_INSTALLED_FEATUREPACKS_1"       , "EJPFD0067I: Έχουν εγκατασταθεί τα ακόλουθα πακέτα λειτουργιών:\n{0}" },
            
            { "PROD_SVC_NO_FEATUREPACKS_0"      , "EJPFD0068I: Δεν έχουν εγκατασταθεί πακέτα λειτουργιών." },
            { "PROD_SVC_NO_FIXES_0"              , "EJPFD0054I: Δεν έχουν εγκατασταθεί προσωρινές επιδιορθώσεις." },
            { "PROD_SVC_NO_FIXPACKS_0"           , "EJPFD0052I: Δεν έχουν εγκατασταθεί πακέτα επιδιορθώσεων." },
            { "DUPLICATE_NAME_IN_DIFFERENT_VP_2"        , "EJPFD0057E: Το μοναδικό όνομα {0} έχει ήδη οριστεί σε διαφορετική εικονική πύλη. Η ταυτότητα της εικονικής πύλης είναι {1}." },
            { "ERROR_LOADING_VP_MAPPING_1"       , "EJPFD0027E: Η υπηρεσία αντιστοίχισης της εικονικής πύλης δεν μπορεί να ανακτήσει πληροφορίες αντιστοίχισης για το ''{0}'' από τη βάση δεδομένων." },
            { "CLASHING_OBJECT_TYPE_DEFINITION_3" , "EJPFD0058E: Το νέο είδος αντικειμένου [{1}] που πρέπει να δημιουργηθεί δεν μπορεί να εγγραφεί στο μητρώο, γιατί υπάρχει ήδη ένα διαφορετικό είδος αντικειμένου [{2}] για το ίδιο όνομα ή την ίδια σειρά κατάταξης [{0}]." },
            { "ERROR_READING_JNDI_MAPPING_0"         , "EJPFD0059E: Προέκυψε άγνωστο σφάλμα κατά την ανάγνωση της αντιστοιχίας ονομάτων JNDI." },
            { "REFRESH_PAGE_LAYOUT_STARTED_1"         , "EJPFD0079I: Η ασύγχρονη ανανέωση της διάταξης σελίδας έχει αρχίσει για το πρότυπο διάταξης σελίδας \"{0}\"." },
            { "REFRESH_PAGE_LAYOUT_COMPLETED_1"         , "EJPFD0080I: Η ασύγχρονη ανανέωση της διάταξης σελίδας ολοκληρώθηκε για το πρότυπο διάταξης σελίδας \"{0}\"." },
            { "REFRESH_PAGE_LAYOUT_FAILED_1"         , "EJPFD0081E: Η ασύγχρονη ανανέωση της διάταξης σελίδας απέτυχε για το πρότυπο διάταξης σελίδας \"{0}\"." },
            { "REFRESH_IWIDGET_DEFINITIONS_STARTED_0"         , "EJPFD0082I: Η ασύγχρονη ανανέωση ορισμού IWidget ξεκίνησε." },
            { "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0"         , "EJPFD0083I: Η ασύγχρονη ανανέωση ορισμού IWidget ολοκληρώθηκε." },
            { "REFRESH_IWIDGET_DEFINITIONS_FAILED_0"         , "EJPFD0084E: Η ασύγχρονη ανανέωση ορισμού IWidget απέτυχε." },
            { "REPORT_STARTED_AT_1"         , "EJPFD0085I: Η αναφορά ξεκίνησε στις {0}." },
            { "REPORT_COMPLETED_AT_1"         , "EJPFD0086I: Η αναφορά ολοκληρώθηκε στις {0}." },
            { "REPORT_PROCESSED_ITEM_1"         , "EJPFD0087I: Η επεξεργασία του αντικειμένου {0} ήταν επιτυχημένη." },
            { "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0" , "EJPFD0088E: Απέτυχε η απόδοση αρχικών τιμών στην ασύγχρονη εργασία ανανέωσης διάταξης σελίδων." },
            { "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0" , "EJPFD0089E: Απέτυχε η απόδοση αρχικών τιμών στην ασύγχρονη εργασία ανανέωσης ορισμών iwidget." },
            { "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2" , "EJPFD0092W: Η εκτέλεση της ασύγχρονης ενέργειας ανανέωσης προτύπου διάταξης σελίδας για τη σελίδα {0} απέτυχε. Αιτία: {1}." },
            { "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2" , "EJPFD0093W: Η εκτέλεση μιας ασύγχρονης ενέργειας ανανέωσης του iwidget {0} απέτυχε. Αιτία: {1}." },
            { "MISSING_MANDATORY_TASK_PARAMETER_1"       , "EJPFD0094W: Η απαιτούμενη παράμετρος κλήσης εργασίας {0} λείπει." },
            { "INVALID_TASK_PARAMETER_2"                 , "EJPFD0095W: Η τιμή {0} δεν είναι έγκυρη για την παράμετρο {1}." },
            { "REPORT_NUMBER_OF_PROCESSED_ITEMS_1"       , "EJPFD0090I: Αριθμός επεξεργασμένων στοιχείων: {0}." },
            { "REGISTERED_IWIDGET_URLS_1"                , "EJPFD0091I: Οι ακόλουθες διευθύνσεις URL των IWidget έχουν εγγραφεί: {0}." },
            { "EXCEPTION_IN_THREADIMPL_0"                , "EJPFD0032E: Σφάλμα κατά την εκτέλεση ενός αντικειμένου εργασίας στο WorkManager." },
            { "EXCEPTION_IN_ASYNCHBEANS_0"               , "EJPFD0031E: Προέκυψε σφάλμα στο επίπεδο AsynchBeans του WebSphere Application Server." },
            { "ASYNCHBEANS_WRAPPED_EXCEPTION_0"          , "EJPFD0033I: Εστάλη εξαίρεση από το επίπεδο AsynchBeans του WebSphere Application Server." },
            { "UNABLE_TO_COMPLETE_WORKAREA"              , "EJPFD0030E: Δεν είναι δυνατή η ολοκλήρωση του τρέχοντος UserWorkArea." },
            { "UNABLE_TO_SET_VPID"                       , "EJPFD0029E: Δεν είναι δυνατός ο ορισμός της ταυτότητας εικονικής πύλης στο τρέχον περιβάλλον." },
            { "ERROR_GETTING_WORKAREA"                   , "EJPFD0028E: Η υπηρεσία αντιστοίχισης της εικονικής πύλης δεν μπορεί να ανακτήσει χρήση UserWorkArea χρησιμοποιώντας αναζήτηση JNDI." },
            { "ERROR_WHILE_GETTING_CACHE_1"              , "EJPFD0026E: Δεν ήταν δυνατή η ανάκτηση της λανθάνουσας μνήμης ''{0}'' από την υπηρεσία αντιστοίχισης της εικονικής πύλης." },
            { "INVALID_PARAM_WARNING_3"                  , "EJPFD0025W: Η τιμή ''{0}'' για το κλειδί ιδιότητας ''{1}'' δεν είναι έγκυρη. Θα χρησιμοποιηθεί η προεπιλεγμένη τιμή ''{2}''." },
            { "INVALID_NUMERIC_PARAM_WARNING_2"          , "EJPFD0024W: Η τιμή για το κλειδί ιδιότητας ''{0}'' δεν είναι αριθμητική. Θα χρησιμοποιηθεί η προεπιλεγμένη τιμή ''{1}''." },
            { "UNABLE_TO_INIT_CACHE"                    , "EJPFD0022W: Δεν είναι δυνατή η απόδοση αρχικών τιμών σε λανθάνουσα μνήμη για σύμπλεγμα συστημάτων." },
            { "UNABLE_TO_INSTATIATE_HANDLER"             , "EJPFD0023W: Δεν είναι δυνατή η δημιουργία χρήσης για μια διεργασία χειρισμού συμβάντων." },
            { "ERROR_WHILE_SYSTEM_HANDLER_CALL"          , "EJPFD0020E: Σφάλμα κατά την κλήση μιας διεργασίας χειρισμού συμβάντων συστήματος." },
            { "ERROR_WHILE_HANDLER_CALL"                 , "EJPFD0021E: Σφάλμα κατά την κλήση μιας διεργασίας χειρισμού συμβάντων." },
            { "INITIALIZATION_FAILED"                    , "EJPFD0016E: Απέτυχε η απόδοση αρχικών τιμών στην υπηρεσία." },
            { "INITIALIZATION_FAILED_1"                  , "EJPFD0064E: Απέτυχε η απόδοση αρχικών τιμών σε μια υπηρεσία (όνομα υλοποίησης: {0})." },
            { "ERROR_UNABLE_TO_INITIALIZE_BUCKET"        , "EJPFD0015E: Το RegistryService δεν μπορεί να αποδώσει αρχικές τιμές στο Bucket {0} με κλάση {1}, ακολουθεί η ιχνηλασία στοίβας ....." },
            { "WARNING_INITIALIZED_WITHOUT_BUCKETS"        , "EJPFD0014W: Έγινε απόδοση αρχικών τιμών χωρίς buckets. Η ιδιότητα registry.buckets δεν έχει οριστεί ή είναι κενή." },
            { "ERROR_NOT_SEND_EVENT"           , "EJPFD0019E: Δεν ήταν δυνατή η αποστολή του συμβάντος PORTLET_SETTINGS_EVENT." },
            { "ERROR_DISPATCHER_CALL"                    , "EJPFD0004E: Η κλήση της λειτουργίας αποστολής προκάλεσε σφάλμα." },
            { "ERROR_DISPATCHING_TO_TEMPLATE"            , "EJPFD0003E: Αποστολή σε {0}." },
            { "ERROR_REQUEST_DISPATCHER_NOT_FOUND"       , "EJPFD0005E: Δεν βρέθηκε RequestDispatcher για το {0}." },
            { "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT"        , "EJPFD0006E: Δεν βρέθηκε το αντικείμενο {0} στο περιβάλλον JNDI {1}." },
            { "FAILED_INITIALIZE_JNDI_CONTEXT"           , "EJPFD0007E: Απέτυχε η απόδοση αρχικών τιμών στο περιβάλλον JNDI {0}." },
            { "WARNING_CONTEXT_PARAMETER"                , "EJPFD0008W: Η παράμετρος περιβάλλοντος {0} αγνοήθηκε." },
            { "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS"      , "EJPFD0009E: Το NavigatorService δεν μπορεί να φορτώσει τις υποστηριζόμενες γλώσσες μορφοποίησης." },
            { "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED"      , "EJPFD0010E: Παρουσιάστηκε μη αναμενόμενη εξαίρεση." },
            { "ERROR_LOADING_FILTER"                     , "EJPFD0011E: Παρουσιάστηκε σφάλμα κατά τη φόρτωση του φίλτρου {0}." },
            { "ERROR_FILTER_NOT_FOUND"                   , "EJPFD0012E: Παρουσιάστηκε σφάλμα κατά τη φόρτωση της λίστας φίλτρων. Δεν βρέθηκε το φίλτρο: {0}." },
            { "ERROR_INTITALIZE_ENGINE"                  , "EJPFD0017E: Δεν είναι δυνατή η απόδοση αρχικών τιμών στο μηχανισμό: {0}." },
            { "ERROR_INVALID_PROPERTY_FORMAT"            , "EJPFD0018E: Μη έγκυρη μορφή ιδιότητας: {0}." },
            
            { "CACHE_INITIALIZATION_FAILED"           , "EJPFD0041E: Απέτυχε η απόδοση αρχικών τιμών στο CacheManagerService." },
            { "DESERIALIZATION_INVALID_FORMAT_2"         , "EJPFD0002E: Δεν είναι δυνατή η δημιουργία αντικειμένου είδους {0} από το {1}." },
            { "DESERIALIZATION_END_OF_INPUT_1"           , "EJPFD0001E: Απόπειρα ανάγνωσης αντικειμένου μετά το τέλος των δεδομένων εισόδου ({0})." },
            { "LOG_MGR_MBEAN_ERROR_0"                    , "EJPFD0055E: Δεν είναι δυνατή η πρόσβαση στο MBean traceService." },
            { "CM_CANNOT_GET_CONTENTMAPPINGHOME_0"       , "EJPFD0069E: Δεν είναι δυνατή η ανάκτηση του περιβάλλοντος ContentMappingHome της υπηρεσίας." },
            { "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0"  , "EJPFD0070E: Η απόδοση αρχικών τιμών του περιβάλλοντος ContentMappingInfoHome απέτυχε." },
            { "CM_CLEAR_CONTENTMAPPINGS_FAILED_1"        , "EJPFD0071E: Η εκκαθάριση της αντιστοιχίας περιεχομένου του πόρου {0} απέτυχε." },
            { "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1" , "EJPFD0072E: Η αναζήτηση της υπηρεσίας {0} απέτυχε." },
            { "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1" , "EJPFD0073W: Η ανάκτηση αντιστοιχιών περιεχομένου για τη διαδρομή {0} απέτυχε." },
            { "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0"   , "EJPFD0074E: Η ανάλυση ενός ασαφούς αποτελέσματος μεγαλύτερης διαδρομής για ένα καθορισμένο πόρο περιεχομένου απέτυχε." },
            { "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0" , "EJPFD0075W: Δεν είναι δυνατή η ανάκτηση του παροχέα για την τοπολογία πόρων περιεχομένου." },
            { "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1"      , "EJPFD0076E: Παρουσιάστηκε {0} κατά τη μετάβαση των αντιστοιχιών περιεχομένου." },
            { "CM_CREATE_CONTENTMAPPING_FAILED_1"        , "EJPFD0077E: Παρουσιάστηκε {0} κατά την αναφορά της δημιουργίας αντιστοιχιών περιεχομένου κατά τη μετάβαση." },
            { "CM_OBJECT_ALLREADY_COMMITED_1"            , "EJPFD0078E: Το αντικείμενο με ταυτότητα πόρου {0} έχει ήδη δεσμευτεί." },
            
            
            { "CACHE_INVALIDATION_FAILED_1"              , "EJPFD0060E: Δεν ήταν δυνατή η ακύρωση της διανεμημένης λανθάνουσας μνήμης {0}." },
            { "CACHE_CLEAR_FAILED_1"                     , "EJPFD0061E: Δεν ήταν δυνατή η εκκαθάριση της διανεμημένης λανθάνουσας μνήμης {0}." },
            { "CACHE_INITIALIZATION_FAILED_1"            , "EJPFD0063E: Απέτυχε η απόδοση αρχικών τιμών στη λανθάνουσα μνήμη {0}." },
            { "SA_LOGGER_INIT_FAILED_1"                  , "EJPFD0065E: Δεν είναι δυνατή η απόδοση αρχικών τιμών στη λειτουργία καταγραφής συμβάντων SiteAnalyzer {0}." }

    };

}
