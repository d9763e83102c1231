/*
 * Supplies the Greek-language text for the authentication service's error and warning messages, as
 * a table of key and message pairs that the standard ResourceBundle lookup reads when it resolves
 * the "el" locale. The class holds no logic of its own: ResourceBundle calls getContents, builds
 * its key index from the returned pairs, and answers getString or getObject calls by key. A key
 * missing from this table is looked up further along the bundle's parent chain, so each key here
 * must match the key that the code raising the message uses, exactly and with the same case.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Contains strings, in the language of this class, for
 * exceptions thrown from the authentication service.
 */
public class AuthenticationMessages_el extends ListResourceBundle {

  /**
   * Each row is a key followed by its translated message, and the order of the rows does not
   * matter because lookup goes by key. In every row shown, the digit at the end of the key equals
   * the number of numbered placeholders in the text. For example, SECURITY_FILTER_INIT_ERROR_2
   * uses {0} and {1}, while NO_CALLER_SUBJECT_ERROR_0 uses none, so a new or edited row should
   * keep its placeholders in line with that digit. Each message starts with an EJPSD code ending
   * in E for errors or W for warnings, and the two WARN keys carry the W codes. Keys are used
   * exactly as written, including SESION_TIMED_OUT_ERROR_1. If this text is passed through
   * MessageFormat, any literal single quote in a translation would have to be written twice so
   * that it is not read as quoting.
   */
  static private final Object[][] resources =
    {
	  {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Απέτυχε η σύνδεση στην υπηρεσία JAAS του Portal για το χρήστη με όνομα DN {0}."},
	  {"WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Απέτυχε η εξακρίβωση στοιχείων στο WebSphere Application Server για το χρήστη {0}."},  
	  {"PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Απέτυχε η εξακρίβωση στοιχείων λόγω λανθασμένου κωδικού πρόσβασης για το χρήστη [{0}]."},
	  {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Προέκυψε εξαίρεση κατά τον έλεγχο του κωδικού πρόσβασης για το χρήστη [{0}]."},
	  {"TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Εντοπίστηκαν περισσότεροι από ένας χρήστες με ταυτότητα [{0}] στο μητρώο χρηστών."},
	  {"USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Ο χρήστης [{0}] δεν βρέθηκε στο μητρώο χρηστών."},
	  {"USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Προέκυψε εξαίρεση κατά την ανάκτηση του χρήστη [{0}] από το μητρώο χρηστών."},
	  {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Απέτυχε η ανάκτηση του θέματος της κλήσης."},
	  {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Δεν βρέθηκε WSCredential στο θέμα."},
	  {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Απέτυχε η ανάκτηση του WSCredential του χρήστη."},
	  {"EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Προέκυψε εξαίρεση."},
	  {"ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Η καθορισμένη ενέργεια δεν μπορεί να κωδικοποιηθεί: {0}."},
	  {"CONCURRENCY_ERROR_1", "EJPSD0027E: Τα δεδομένα για το χρήστη {0} δεν ενημερώθηκαν γιατί έχει συνδεθεί περισσότερες από μία φορές."},
	  {"SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στο φίλτρο {0} εξαιτίας του σφάλματος: {1}"},
	  {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Το φίλτρο {0} δεν υλοποιεί την απαιτούμενη διεπαφή {1}."},
	  {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στο ActionIDSecurityHandler για το χρήστη {0}."},
	  {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Δεν ορίστηκε θέμα για το PortalLogin."},
	  {"NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: Δεν βρέθηκε το cookie για τη διεύθυνση URL αίτησης του WAS. Τα cookie δεν έχουν ενεργοποιηθεί στο πρόγραμμα πλοήγησης που χρησιμοποιείτε ή γίνεται άμεση πρόσβαση στη μικροεφαρμογή εξυπηρετητή."},
	  {"IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Δεν έχει οριστεί τιμή για το όνομα γλώσσας μορφοποίησης στο προφίλ CCPP."}, 
	  {"UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Παρουσιάστηκε άγνωστο σφάλμα κατά τη σύνδεση {0}."},
	  {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Η γλώσσα μορφοποίησης δεν βρέθηκε στο προφίλ CCPP."}, 
	  {"REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Δεν ήταν δυνατή η φόρτωση του τομέα εμβέλειας για το τρέχον VP."}, 
	  {"PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Προέκυψε εξαίρεση κατά την εκτέλεση της λειτουργίας preLogin."},
	  {"USERID_INVALID_ERROR_1", "EJPSD0016E: Η ταυτότητα χρήστη {0} δεν είναι έγκυρη."},
	  {"PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Ο κωδικός πρόσβασης δεν είναι έγκυρος."},
	  {"SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Η συνεδρία του χρήστη με ταυτότητα {0} έληξε."},
	  {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Η εξακρίβωση στοιχείων δεν υποστηρίζει το είδος του πόρου {0}."},
	  {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Δεν είναι δυνατή η απόδοση αρχικών τιμών στη διεργασία χειρισμού cookie αποθήκευσης στοιχείων ταυτότητας {0} γιατί δεν υπάρχει ή δεν είναι σωστή η παράμετρος ρύθμισης {1}."},
	  {"COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Το cookie που έλαβε το Portal έχει ήδη λήξει."},
	  {"SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Δεν ήταν δυνατή η ανάκτηση του μυστικού του εξυπηρετητή από το ψευδώνυμο δεδομένων εξακρίβωση στοιχείων J2C {0}."},
	  {"REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Η λειτουργία cookie αποθήκευσης στοιχείων ταυτότητας έχει απενεργοποιηθεί γιατί η απόδοση αρχικών τιμών απέτυχε εξαιτίας ενός σφάλματος: {0}."},
	  {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στη διεργασία χειρισμού εξακρίβωσης στοιχείων {0} εξαιτίας του σφάλματος: {1}"},
	  {"AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Το επίπεδο εξακρίβωσης στοιχείων {0} δεν υπάρχει."},
	  {"RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Δεν εντοπίστηκε ο πόρος {0}."},
	  {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Η εξακρίβωση στοιχείων έχει απενεργοποιηθεί γιατί η απόδοση αρχικών τιμών απέτυχε εξαιτίας ενός σφάλματος: {0}."},
	  {"MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Ο χρήστης {0} δεν έχει τα κατάλληλα δικαιώματα για την εκτέλεση της ενέργειας {1}."},
	  {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Το επίπεδο εξακρίβωσης στοιχείων {0} δεν μπορεί να ρυθμιστεί γιατί δεν υπάρχουν ή δεν είναι σωστές οι παράμετροι ρύθμισης."},
	  {"SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Κατά τον υπολογισμό της προθεσμίας συνεδρίας παρουσιάστηκε ένα σφάλμα: {0}"},
	  {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στη λειτουργία επαλήθευσης επιπέδου εξακρίβωσης στοιχείων {0} εξαιτίας του σφάλματος: {1}"},
	  {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: Δεν είναι δυνατή η ανάκτηση του διακεκριμένου ονόματος του αρχικού χρήστη."},
	  {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0","EJPSD0044E: Οι ρυθμίσεις εξακρίβωσης στοιχείων δεν περιέχουν απαιτούμενο επίπεδο εξακρίβωσης στοιχείων."},
	  {"WAS_LOGOUT_FAILED_ERROR_0","EJPSD0023E: Παρουσιάστηκε σφάλμα κατά την προσπάθεια τερματισμού της συνεδρίας ασφάλειας του AppServer."},
	  {"INVALID_EXECUTION_ERROR_0","EJPSD0022E: Σφάλμα μη έγκυρης εκτέλεσης. Έγινε προσπάθεια εκτέλεσης μιας ενέργειας ανάπτυξης σε κατάσταση λειτουργίας παραγωγής. Μεταβείτε σε κατάσταση λειτουργίας ανάπτυξης."},
	  {"USER_SUBJECT_RETRIEVE_ERROR_0","EJPSD0011E: Προέκυψε εξαίρεση κατά την ανάκτηση του θέματος του χρήστη."},
	  {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0","EJPSD0045E: Παρουσιάστηκε σφάλμα κατά τον έλεγχο προστασίας της συνεδρίας πύλης."},
	  {"ERROR_ALREADY_IMPERSONATED_0","EJPSD0048E: Αντιπροσωπεύεστε ήδη από κάποιον άλλο χρήστη. Πρέπει να αποσυνδεθείτε προκειμένου να αντιπροσωπεύσετε έναν άλλο χρήστη."},
	  {"ERROR_IMPERSONATION_0","EJPSD0046E: Προέκυψε σφάλμα κατά την αντιπροσώπευση του χρήστη."},
	  {"ERROR_NO_PERMISSION_0","EJPSD0049E: Δεν σας επιτρέπεται η αντιπροσώπευση αυτού του χρήστη."},
	  {"INVALID_COOKIE_CONTENT_ERROR_0","EJPSD0040E: Το περιεχόμενο cookie δεν ακολουθεί κάποιο γνωστό πρότυπο περιεχομένου."}
    };

  /**
   * Hands the whole table to ListResourceBundle, which reads it when it builds its lookup index.
   * The same static array is returned on every call, so all callers share one set of rows and
   * nothing is copied.
   */
  @Override
  public Object[][] getContents () { return resources; }
}
