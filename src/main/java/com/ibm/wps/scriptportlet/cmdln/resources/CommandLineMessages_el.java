package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * <p>
 * Command line client resource bundle.
 * </p>
 */
public class CommandLineMessages_el extends ListResourceBundle {

    /**
     * Returns resources.
     * 
     * @return the message keys and their texts
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle reads this array only when a key is first looked up. It then keeps
        // its own key-to-text table, so changes made to the array after that are not seen by the
        // bundle. Every key and every text must be non-null, or building that table throws
        // NullPointerException.
        return resources;
    }

    private static final Object[][] resources = { 
        // ERROR_CMDLN_AUTHN_FAILURE_0     =EJPRC0001E: Η αποστολή εφαρμογής απέτυχε εξαιτίας της αποτυχίας εξακρίβωσης στοιχείων.
        { "ERROR_CMDLN_AUTHN_FAILURE_0",    "EJPRC0001E: Η αποστολή εφαρμογής απέτυχε εξαιτίας της αποτυχίας εξακρίβωσης στοιχείων." },
        // ERROR_CMDLN_AUTHN_HANDLER_1     =EJPRC0017E: Δεν ήταν δυνατή η δημιουργία της καθορισμένης διεργασίας χειρισμού εξακρίβωσης στοιχείων {0}.
        { "ERROR_CMDLN_AUTHN_HANDLER_1",    "EJPRC0017E: Δεν ήταν δυνατή η δημιουργία της καθορισμένης διεργασίας χειρισμού εξακρίβωσης στοιχείων {0}." },
        // ERROR_CMDLN_BAD_CONFIG_1        =EJPRC0005E: Η εντολή απέτυχε με ένα ή περισσότερα από τα ακόλουθα σφάλματα ρύθμισης.  Ανατρέξτε στο αρχείο καταγραφής για λεπτομέρειες: ({0}).
        { "ERROR_CMDLN_BAD_CONFIG_1",       "EJPRC0005E: Η εντολή απέτυχε με ένα ή περισσότερα από τα ακόλουθα σφάλματα ρύθμισης.  Ανατρέξτε στο αρχείο καταγραφής για λεπτομέρειες: ({0})." },
        // ERROR_CMDLN_BODY_INVALID_JSON_0 =EJPRC0029E: Το περιεχόμενο του κύριου σώματος δεν είναι έγκυρος κώδικας JSON.
        { "ERROR_CMDLN_BODY_INVALID_JSON_0","EJPRC0029E: Το περιεχόμενο του κύριου σώματος δεν είναι έγκυρος κώδικας JSON." },
        // ERROR_CMDLN_CLIENT_PROVIDER_0   =EJPRC0018E: Ο επιλεγμένος παροχέας πελάτη δεν δημιουργήθηκε.
        { "ERROR_CMDLN_CLIENT_PROVIDER_0",    "EJPRC0018E: Ο επιλεγμένος παροχέας πελάτη δεν δημιουργήθηκε." },        
        // ERROR_CMDLN_CMD_FAILED_0        =EJPRC0006E: Η εντολή απέτυχε με μια εξαίρεση.
        { "ERROR_CMDLN_CMD_FAILED_0",       "EJPRC0006E: Η εντολή απέτυχε με μια εξαίρεση." },
        // ERROR_CMDLN_CMD_FAILED_1        =EJPRC0004E: Η εντολή απέτυχε με ένα ή περισσότερα σφάλματα.  Ανατρέξτε στο αρχείο καταγραφής για λεπτομέρειες: ({0}).
        { "ERROR_CMDLN_CMD_FAILED_1",       "EJPRC0004E: Η εντολή απέτυχε με ένα ή περισσότερα σφάλματα.  Ανατρέξτε στο αρχείο καταγραφής για λεπτομέρειες: ({0})." },
        // ERROR_CMDLN_CMD_FAILED_LOG_0    =EJPRC0007E: Η εντολή απέτυχε με μια εξαίρεση.  Ανατρέξτε στο αρχείο sp-cmdln.log για πιο περιγραφικές πληροφορίες για τα σφάλματα.
        { "ERROR_CMDLN_CMD_FAILED_LOG_0",   "EJPRC0007E: Η εντολή απέτυχε με μια εξαίρεση.  Ανατρέξτε στο αρχείο sp-cmdln.log για πιο περιγραφικές πληροφορίες για τα σφάλματα." },
        // ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1=EJPRC0009E: Η τιμή ρύθμισης {0} πρέπει να είναι πίνακας σειρών χαρακτήρων.
        { "ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: Η τιμή ρύθμισης {0} πρέπει να είναι πίνακας σειρών χαρακτήρων." },
        // ERROR_CMDLN_CONFIG_BOOLEAN_1    =EJPRC0010E: Η τιμή ρύθμισης {0} πρέπει να είναι λογική τιμή.
        { "ERROR_CMDLN_CONFIG_BOOLEAN_1",   "EJPRC0010E: Η τιμή ρύθμισης {0} πρέπει να είναι λογική τιμή." },
        // ERROR_CMDLN_CONFIG_EXISTS_0     =EJPRC0016E: Το αρχείο ρυθμίσεων υπάρχει και η αντικατάσταση δεν επιτράπηκε.
        { "ERROR_CMDLN_CONFIG_EXISTS_0",    "EJPRC0016E: Το αρχείο ρυθμίσεων υπάρχει και η αντικατάσταση δεν επιτράπηκε." },
        // ERROR_CMDLN_CONFIG_INTEGER_1    =EJPRC0011E: Η τιμή ρύθμισης {0} πρέπει να είναι ακέραιος αριθμός.
        { "ERROR_CMDLN_CONFIG_INTEGER_1",   "EJPRC0011E: Η τιμή ρύθμισης {0} πρέπει να είναι ακέραιος αριθμός." },
        // ERROR_CMDLN_CONFIG_JSON_1       =EJPRC0012E: Η τιμή ρύθμισης {0} πρέπει να είναι αντικείμενο JSON.
        { "ERROR_CMDLN_CONFIG_JSON_1",      "EJPRC0012E: Η τιμή ρύθμισης {0} πρέπει να είναι αντικείμενο JSON." },
        // ERROR_CMDLN_CONFIG_STRING_1     =EJPRC0013E: Η τιμή ρύθμισης {0} πρέπει να είναι σειρά χαρακτήρων.
        { "ERROR_CMDLN_CONFIG_STRING_1",    "EJPRC0013E: Η τιμή ρύθμισης {0} πρέπει να είναι σειρά χαρακτήρων." },
        // ERROR_CMDLN_CONFIG_URL_1        =EJPRC0014E: Η τιμή ρύθμισης {0} πρέπει να είναι διεύθυνση URL.
        { "ERROR_CMDLN_CONFIG_URL_1",       "EJPRC0014E: Η τιμή ρύθμισης {0} πρέπει να είναι διεύθυνση URL." },
        // ERROR_CMDLN_CONFLICTING_ARGS_3  =EJPRC0036E: Κατά την αποστολή περιεχομένου, μπορεί να οριστεί μόνο μία από τις ιδιότητες {0}, {1} ή {2}.
        { "ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Κατά την αποστολή περιεχομένου, μπορεί να οριστεί μόνο μία από τις ιδιότητες {0}, {1} ή {2}." },
        // ERROR_CMDLN_ERROR_LOADING_CONFIG_1
        { "ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Σφάλμα κατά τη φόρτωση του αρχείου ρυθμίσεων {0}"}, 
        // ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0=EJPRC0025E: Εξαίρεση κατά την καταγραφή αρχειοθετημένου περιεχομένου.  Η λίστα εξαγμένων αρχείων ενδέχεται να μην είναι έγκυρη.
        { "ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Εξαίρεση κατά την καταγραφή αρχειοθετημένου περιεχομένου.  Η λίστα εξαγμένων αρχείων ενδέχεται να μην είναι έγκυρη." },
        // ERROR_CMDLN_LIST_FAILED_0       =EJPRC0021E: Η εμφάνιση λίστας αντικειμένων απέτυχε με ένα ή περισσότερα σφάλματα.
        { "ERROR_CMDLN_LIST_FAILED_0",      "EJPRC0021E: Η εμφάνιση λίστας αντικειμένων απέτυχε με ένα ή περισσότερα σφάλματα." },
        // ERROR_CMDLN_LIST_FAILED_BODY_0  =EJPRC0022E: Η προβολή λίστας αντικειμένων απέτυχε.  Δεν παραλήφθηκε το αναμενόμενο περιεχόμενο κύριου σώματος.
        { "ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Η προβολή λίστας αντικειμένων απέτυχε.  Δεν παραλήφθηκε το αναμενόμενο περιεχόμενο κύριου σώματος." },
        // ERROR_CMDLN_LIST_TYPE_2         =EJPRC0020E: Το είδος αντικειμένου λίστας πρέπει να είναι {0} ή {1}.
        { "ERROR_CMDLN_LIST_TYPE_2",        "EJPRC0020E: Το είδος αντικειμένου λίστας πρέπει να είναι {0} ή {1}." },
        // ERROR_CMDLN_LOG_INIT_FAILED_0   =EJPRC0026E: Η απόδοση αρχικών τιμών στο αρχείο καταγραφής απέτυχε.  Καταγράφονται τα τυπικά σφάλματα.
        { "ERROR_CMDLN_LOG_INIT_FAILED_0",  "EJPRC0026E: Η απόδοση αρχικών τιμών στο αρχείο καταγραφής απέτυχε.  Καταγράφονται τα τυπικά σφάλματα." },
        // ERROR_CMDLN_MALFORMED_COMMAND_1 =EJPRC0002E: Εσφαλμένη μορφή εντολής: {0}
        { "ERROR_CMDLN_MALFORMED_COMMAND_1","EJPRC0002E: Εσφαλμένη μορφή εντολής: {0}" },
        // ERROR_CMDLN_MISSING_ARG_2       =EJPRC0037E: Το {0} πρέπει να χρησιμοποιείται σε συνδυασμό με το {1} κατά την αποστολή περιεχομένου.
        { "ERROR_CMDLN_MISSING_ARG_2",      "EJPRC0037E: Το {0} πρέπει να χρησιμοποιείται σε συνδυασμό με το {1} κατά την αποστολή περιεχομένου." },
        // ERROR_CMDLN_MISSING_ARG_3       =EJPRC0035E: Κατά την αποστολή περιεχομένου, πρέπει να έχει οριστεί μία από τις ιδιότητες {0}, {1} ή {2}.
        { "ERROR_CMDLN_MISSING_ARG_3",      "EJPRC0035E: Κατά την αποστολή περιεχομένου, πρέπει να έχει οριστεί μία από τις ιδιότητες {0}, {1} ή {2}." },
        // ERROR_CMDLN_MISSING_HTML_1      =EJPRC0032E: Το καθορισμένο κύριο αρχείο HTML δεν υπάρχει στον κεντρικό φάκελο: {0}
        { "ERROR_CMDLN_MISSING_HTML_1",     "EJPRC0032E: Το καθορισμένο κύριο αρχείο HTML δεν υπάρχει στον κεντρικό φάκελο: {0}"},
        // ERROR_CMDLN_MISSING_ZIP_1       =EJPRC0033E: Το καθορισμένο προδημιουργημένο αρχείο ZIP δεν υπάρχει: {0}
        { "ERROR_CMDLN_MISSING_ZIP_1",      "EJPRC0033E: Το καθορισμένο προδημιουργημένο αρχείο ZIP δεν υπάρχει: {0}"},
        // ERROR_CMDLN_NO_HTML_ZIP_1       =EJPRC0034E: Το προδημιουργημένο αρχείο ZIP δεν περιέχει το καθορισμένο κύριο αρχείο HTML: {0}
        { "ERROR_CMDLN_NO_HTML_ZIP_1",      "EJPRC0034E: Το προδημιουργημένο αρχείο ZIP δεν περιέχει το καθορισμένο κύριο αρχείο HTML: {0}"},
        // ERROR_CMDLN_NO_VPS_0            =EJPRC0023E: Δεν βρέθηκαν χρήσεις εικονικής πύλης.
        { "ERROR_CMDLN_NO_VPS_0",           "EJPRC0023E: Δεν βρέθηκαν χρήσεις εικονικής πύλης." },
        // ERROR_CMDLN_NO_WCM_PROJECTS_0   =EJPRC0024E: Δεν βρέθηκαν έργα WCM.
        { "ERROR_CMDLN_NO_WCM_PROJECTS_0",  "EJPRC0024E: Δεν βρέθηκαν έργα WCM." },
        // ERROR_CMDLN_PUSH_FAILED_0       =EJPRC0028E: Η προώθηση της εφαρμογής απέτυχε με ένα ή περισσότερα σφάλματα.
        { "ERROR_CMDLN_PUSH_FAILED_0",       "EJPRC0028E: Η προώθηση της εφαρμογής απέτυχε με ένα ή περισσότερα σφάλματα." },
        // ERROR_CMDLN_PUSH_FAIL_RESPONSE_0=EJPRC0030E: Η αποστολή εφαρμογής απέτυχε.  Δεν παραλήφθηκε το αναμενόμενο περιεχόμενο κύριου σώματος.
        { "ERROR_CMDLN_PUSH_FAIL_RESPONSE_0","EJPRC0030E: Η αποστολή εφαρμογής απέτυχε.  Δεν παραλήφθηκε το αναμενόμενο περιεχόμενο κύριου σώματος." },
        // ERROR_CMDLN_PUSH_REQUIRES_APP_0 =EJPRC0031E: Για την αποστολή περιεχομένου, απαιτείται ένα προδημιουργημένο αρχείο ZIP ή ένας έγκυρος κεντρικός φάκελος.
        { "ERROR_CMDLN_PUSH_REQUIRES_APP_0","EJPRC0031E: Για την αποστολή περιεχομένου, απαιτείται ένα προδημιουργημένο αρχείο ZIP ή ένας έγκυρος κεντρικός φάκελος." },
        // ERROR_CMDLN_RESPONSE_PARSE_0    =EJPRC0019E: Η ανάλυση του κυρίου σώματος απόκρισης απέτυχε.
        { "ERROR_CMDLN_RESPONSE_PARSE_0",   "EJPRC0019E: Η ανάλυση του κυρίου σώματος απόκρισης απέτυχε." },
        // ERROR_CMDLN_UNHANDLED_DISPOSAL_0=EJPRC0038E: Παρουσιάστηκε πρόβλημα κατά την εκκαθάριση της μνήμης.
        { "ERROR_CMDLN_UNHANDLED_DISPOSAL_0","EJPRC0038E: Παρουσιάστηκε πρόβλημα κατά την εκκαθάριση της μνήμης." },
        // ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1=EJPRC0003E: Άγνωστες επιλογές γραμμής εντολών: {0}
        { "ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Άγνωστες επιλογές γραμμής εντολών: {0}" },
        // WARNING_CMDLN_INVALID_ROOT_FOLDER_0=EJPRC0008W: Ο καθορισμένος κεντρικός φάκελος δεν υπάρχει. Επιχειρείται συνέχιση.
        { "WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: Ο καθορισμένος κεντρικός φάκελος δεν υπάρχει. Επιχειρείται συνέχιση." },
        // WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2=EJPRC0015W: Παράβλεψη άγνωστης επιλογής γραμμής εντολών: {0} {1}
        { "WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Παράβλεψη άγνωστης επιλογής γραμμής εντολών: {0} {1}" },
        // WARN_CMDLN_LOG_STDERR_0         =EJPRC0027W: Το αρχείο καταγραφής ρυθμίστηκε για την καταγραφή τυπικών σφαλμάτων.
        { "WARN_CMDLN_LOG_STDERR_0",        "EJPRC0027W: Το αρχείο καταγραφής ρυθμίστηκε για την καταγραφή τυπικών σφαλμάτων." }
    };
}
