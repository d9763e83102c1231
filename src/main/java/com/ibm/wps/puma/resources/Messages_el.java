/*
 * Supplies the Greek-language text for error and informational messages, keyed by symbolic names,
 * through the standard resource-bundle lookup. ResourceBundle.getBundle can pick this class for a
 * Greek locale because of its "_el" suffix; it calls getContents to obtain the key/value pairs and
 * then serves getString lookups from them. Each message text begins with a message code, and its
 * {n} placeholders are filled in MessageFormat style by whoever formats the retrieved string.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * Key lookups and parent-bundle fallback come from ListResourceBundle, so only the table of pairs
 * is defined here; a key missing from this table is looked up in the parent bundle, if there is
 * one.
 */
public class Messages_el extends ListResourceBundle
{
  /**
   * Returns the same static array object on every call rather than a copy; ListResourceBundle
   * reads it when the first lookup happens and builds its own key map from it.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row is a {key, text} pair: the first element is the key passed to getString and the
   * second is the localized text. A null key or value would make ListResourceBundle throw when it
   * builds its lookup, so every row needs both. A trailing digit on a key matches the number of
   * placeholders in its text, as in UNABLE_RETRIEVE_SYSID_2 with {0} and {1}, or the _0 entries
   * with none. ATTRIBUTE_VALIDATION_TOO_SHORT_4 needs four arguments, for example the attribute,
   * the member, the given length and the minimum length. Keys without a suffix, such as
   * ERROR_RETRIEVING_REALM, have no placeholders.
   */
  private static final Object[][] resources = new Object[][]
  {
   {"RUNTIME_ERROR_OCCURRED_1",              "EJPSG0001E: Παρουσιάστηκε μια εξαίρεση run-time. {0}"},
   {"MEMBER_NOT_FOUND_1",                    "EJPSG0002E: Το μέλος που ζητήθηκε δεν υπάρχει. {0}"},
   {"MEMBERID_NOT_FOUND_1",                  "EJPSG0003E: Η ταυτότητα μέλους που ζητήθηκε δεν είναι έγκυρη. {0}"},
   {"MEMBER_ALREADY_EXISTS_1",               "EJPSG0004E: Υπάρχει ήδη ένα μέλος με το ίδιο διακεκριμένο όνομα. {0}"},
   {"SCHEMA_VIOLATION_1",                    "EJPSG0005E: Ένα από τα γνωρίσματα που ζητήθηκαν αποτελεί μέρος ενός σύνθετου γνωρίσματος. {0}"},
   {"MISSING_MANDATORY_ATTRIBUTE_1",         "EJPSG0006E: Δεν έχει οριστεί ένα ή περισσότερα υποχρεωτικά γνωρίσματα για το συγκεκριμένο είδος μέλους. {0}"},
   {"ATTRIBUTE_NOT_DEFINED_1",               "EJPSG0007E: Ένα από τα γνωρίσματα που καθορίστηκαν δεν έχει οριστεί για το συγκεκριμένο είδος μέλους. {0}"},
   {"INVALID_SEARCH_CRITERIA_1",             "EJPSG0008E: Τα κριτήρια αναζήτησης δεν είναι έγκυρα. {0}"},
   {"REMOVE_MANDATORY_ATTRIBUTE_1",          "EJPSG0009E: Το σύστημα αφαίρεσε ένα ή περισσότερα υποχρεωτικά γνωρίσματα που έχουν ρυθμιστεί για το συγκεκριμένο είδος μέλους. {0}"},
   {"ADD_FAILED_1",                          "EJPSG0010E: Απέτυχε η προσθήκη του principal {0}"},
   {"DELETE_FAILED_1",                       "EJPSG0011E: Απέτυχε η διαγραφή του principal {0}"},
   {"UPDATE_FAILED_1",                       "EJPSG0012E: Απέτυχε η ενημέρωση του principal {0}"},
   {"FIND_FAILED_1",                         "EJPSG0013E: Απέτυχε η εύρεση του principal {0}"},
   {"FETCH_FAILED_1",                        "EJPSG0014E: Απέτυχε η ανάκτηση του principal {0}"},
   {"DATA_BACKEND_EXCEPTION_1",              "EJPSG0015E: Πρόβλημα στο σύστημα υποστήριξης δεδομένων {0}"},
   {"DEFAULT_VAULES_USED_1",                 "EJPSG0016I: Παρουσιάστηκε σφάλμα κατά τη λήψη των κανόνων επαλήθευσης. Χρησιμοποιήθηκαν οι προεπιλεγμένες τιμές. {0}"},
   {"UNABLE_RETRIEVE_SYSID_2",               "EJPSG0017E: Παρουσιάστηκε σφάλμα κατά την ανάκτηση των στοιχείων ταυτότητας συστήματος {0} από το χώρο φύλαξης στοιχείων ταυτότητας. {1}"},
   {"UNABLE_RETRIEVE_SYSID_0",               "EJPSG0018E: Το όνομα χρήστη ή/και ο κωδικός πρόσβασης που έχουν αποθηκευτεί στο χώρο φύλαξης στοιχείων ταυτότητας είναι κενά."},
   {"UNABLE_RETRIEVE_SYSID_1",               "EJPSG0019E: Δεν είναι δυνατή η δημιουργία WAS Subject με το όνομα χρήστη και τον κωδικό πρόσβασης που καθορίστηκε. {0}"},
   {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2",  "EJPSG0020E: Δεν είναι δυνατή η η απόδοση αρχικών τιμών στην υπηρεσία επικύρωσης. Δεν έχει οριστεί UserValidator ({0}) ή GroupValidator({1})."},
   {"REALM_NOT_DEFINED_1",                   "EJPSG0021E: Ο καθορισμένος τομέας εμβέλειας {0} δεν έχει οριστεί."},
   {"CONFIGURATION_DATA_NULL_ERROR_0",       "EJPSG0022E: Δεν ήταν δυνατή η ανάκτηση των δεδομένων ρύθμισης από το WMM κατά την εκκίνηση."},
   {"NO_WMM_NODES_FOR_REALM_1",              "EJPSG0023E: Δεν έχουν οριστεί κόμβοι WMM για τον τομέα εμβέλειας {0}."},
   {"ERROR_RETRIEVING_REALM",                "EJPSG0024E: Προέκυψε εξαίρεση κατά την ανάκτηση του τομέα εμβέλειας."},
   {"FAILURE_WHILE_USER_CHECK",              "EJPSG0026E: Προέκυψε εξαίρεση κατά τον έλεγχο της ύπαρξης του χρήστη."},
   {"USER_ALREADY_EXISTS_1",                 "EJPSG0025E: Δεν είναι δυνατή η δημιουργία του χρήστη με ταυτότητα {0} γιατί υπάρχει ήδη."},
   {"VALIDATOR_RETRIEVAL_FAILED",            "EJPSG0027E: Απέτυχε η ανάκτηση της λειτουργίας επαλήθευσης."},
   {"ID_CHANGE_ERROR_0",                     "EJPSG0028E: Η ταυτότητα δεν πρέπει να τροποποιηθεί"},
   {"MISSING_ACCESS_RIGHTS_2",               "EJPSG0029E: Ο χρήστης {0} δεν διαθέτει τα απαιτούμενα δικαιώματα για την εκτέλεση της ενέργειας {1}"},
   {"ATTRIBUTE_ALREADY_SET_2",               "EJPSG0030E: Το γνώρισμα {0} έχει ήδη οριστεί στο χρήστη {1}"},
   {"ATTRIBUTE_VALIDATION_TOO_SHORT_4",      "EJPSG0031E: Το μέγεθος του γνωρίσματος {0} στο {1} είναι πολύ μικρό. Έχουν οριστεί {2} χαρακτήρες, αλλά απαιτούνται τουλάχιστον {3}."},
   {"ATTRIBUTE_VALIDATION_TOO_LONG_4",       "EJPSG0032E: Το μέγεθος του γνωρίσματος {0} στο {1} είναι πολύ μεγάλο. Έχουν οριστεί {2} χαρακτήρες, αλλά απαιτούνται το πολύ {3}."},
   {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4",  "EJPSG0033E: Το γνώρισμα {0} στο {1} περιέχει έναν ή περισσότερους μη επιτρεπτούς χαρακτήρες. Το σύνολο χαρακτήρων είναι {2}, η προέκταση είναι {3}."},
   {"ATTRIBUTE_VALIDATION_NOT_SET_2",        "EJPSG0034E: Δεν έχει οριστεί το γνώρισμα {0} στο {1}. Το γνώρισμα αυτό είναι υποχρεωτικό."}
  };
}
