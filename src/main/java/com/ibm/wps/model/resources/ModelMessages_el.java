/*
 * Supplies the Greek-language text for the model layer's log and error messages through the
 * standard ResourceBundle lookup, keyed by symbolic names. ResourceBundle.getBundle selects this
 * class for a Greek locale by its "_el" suffix. It then calls getContents to fill its lookup
 * table. Callers receive a message pattern whose {n} placeholders they still have to fill, for
 * example with java.text.MessageFormat, because the bundle itself does no formatting.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, it only has to supply key/value pairs;
 * ListResourceBundle handles caching, handleGetObject and key enumeration. Keys not found here are
 * looked up in whatever parent bundle ResourceBundle links to this one.
 */
public class ModelMessages_el extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when the first lookup needs its table, not on every getString.
     * It copies each row into its own map at that point, so the array must be complete by then.
     */
    @Override
    public Object[][] getContents() {

        // Returns the shared static array itself, not a copy. Each call therefore sees the same
        // rows.
        return resources;

    }

    /**
     * Each row is {key, pattern}, and both entries must be non-null, since ListResourceBundle
     * fails on a null key or value while loading. In every row here, the number after the key's
     * last underscore equals the count of placeholders in its pattern. For example,
     * CANNOT_CREATE_LIST_MODEL_3 uses {0}, {1} and {2}, while ASK_DB_FIRST_0 uses none, so callers
     * can tell from the key how many arguments to pass. Each pattern starts with a fixed message
     * identifier, and only the text after it is translated. Placeholders may appear in any order
     * the Greek wording needs: RELOAD_OBJECT_3 places {2} before {0} and {1}. If these patterns
     * are formatted with MessageFormat, a single quote added to a translation would start a quoted
     * section, so it would have to be written as two quotes.
     */
    private static final Object[][] resources = {

        { "ASK_AC_FIRST_0", "EJPEG0113I: Αλλαγή σειράς αναζήτησης. Θα γίνεται αναζήτηση πρώτα στη λειτουργία ελέγχου πρόσβασης.", },

        { "ASK_DB_FIRST_0", "EJPEG0112I: Αλλαγή σειράς αναζήτησης. Θα γίνεται αναζήτηση πρώτα στη βάση δεδομένων.", },

        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Δεν είναι δυνατή η δημιουργία μοντέλου λίστας με είδος {0}, κατάσταση λειτουργίας {1} και περιβάλλον {2}.", },

        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Δεν είναι δυνατή η δημιουργία μοντέλου διακλάδωσης με είδος {0}, κατάσταση λειτουργίας {1} και περιβάλλον {2}.", },

        { "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: Το μοντέλο περιεχομένου δεν μπορεί να ορίσει το καθολικό μοντέλο ενέργειας για το χρήστη {0}.", },

        { "CREATE_USER_MODEL_0", "EJPEG0314E: Δεν είναι δυνατή η δημιουργία του μοντέλου χρήστη. Το μοντέλο για ενσωμάτωση (wrap) είναι κενό.", },

        { "CTX_OID_NULL_1", "EJPEG0215E: Η ταυτότητα αντικειμένου του περιβάλλοντος δεν πρέπει να είναι κενή για το μοντέλο με είδος {0}.", },

        { "INSTANTIATE_0", "EJPEG0310E: Δεν είναι δυνατή η δημιουργία χρήσης του μοντέλου αντιστοίχισης διευθύνσεων URL. Ο κεντρικός φάκελος δεν υπάρχει στη βάση δεδομένων.", },

        { "INVEXC_0", "EJPEG0302E: Μη έγκυρη κλήση της λειτουργίας ακύρωσης μοντέλων: το είδος του μοντέλου είναι κενό.", },

        { "LABEL_USED2_1", "EJPEG0308E: Η ετικέτα {0} χρησιμοποιείται ήδη για αυτό το περιβάλλον.", },

        { "LABEL_USED_1", "EJPEG0306E: Η ετικέτα {0} χρησιμοποιείται ήδη για ένα άλλο θυγατρικό στοιχείο του γονικού περιβάλλοντος.", },

        { "LANGUAGE_0", "EJPEG0105E: Παρουσιάστηκε εξαίρεση κατά την ανάκτηση των γλωσσών που υποστηρίζονται από την πύλη.", },

        { "LANGUAGE_GET_1", "EJPEG0106E: Δεν εντοπίστηκε η γλώσσα {0} στη λίστα με τις γλώσσες της πύλης.", },

        { "LOGEXCP_0", "EJPEG0111E: Παρουσιάστηκε μη αναμενόμενη εξαίρεση.", },

        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Παρουσιάστηκε σφάλμα κατά την ακύρωση του μοντέλου αντιστοίχισης διευθύνσεων URL.", },

        { "MARKUPXCP_2", "EJPEG0107E: Παρουσιάστηκε σφάλμα κατά την κλήση της μεθόδου supportsMarkup() για τη μορφοποίηση {0} και το αντικείμενο {1}.", },

        { "META_DATA_NAMES_1", "EJPEG0322E: Προέκυψε εξαίρεση κατά τη συλλογή των ονομάτων των συγκροτημένων αντικειμένων μετα-δεδομένων για τα επίπεδα {0}. Θα επιστραφεί κενή λίστα.", },

        { "MODELACCESS_2", "EJPEG0301E: Παρουσιάστηκε εξαίρεση κατά την κλήση ModelFactory για πρόσβαση στα μοντέλα που θα ακυρωθούν. Το είδος μοντέλου είναι {0}, η ταυτότητα αντικειμένου του στοιχείου που προκάλεσε την ακύρωση είναι {1}.", },

        { "MODEL_NOTFOUND_1", "EJPEG0323E: Δεν βρέθηκε το μοντέλο με είδος {0}.", },

        { "MODEL_NOT_FOUND_2", "EJPEG0320E: Δεν εντοπίστηκε μοντέλο για τη σελίδα {0}. Η αρχική σελίδα είναι {1}.", },

        { "NOTFOUND_1", "EJPEG0110E: Δεν βρέθηκε το αντικείμενο με ταυτότητα {0}.", },

        { "NOTFOUND_2", "EJPEG0104E: Δεν βρέθηκε το αντικείμενο με είδος {0} και ταυτότητα {1}.", },

        { "NOTFOUND_NAME_2", "EJPEG0103E: Δεν βρέθηκε το αντικείμενο με είδος {0} και όνομα {1}.", },

        { "NO_CONTEXT_1", "EJPEG0309E: Το περιβάλλον με ετικέτα {0} δεν υπάρχει.", },

        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Δεν είναι δυνατή η ανάκτηση του γενικού μοντέλου αντιστοίχισης διευθύνσεων URL.", },

        { "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: Ο παροχέας μοντέλου δεν μπορεί να επιστρέψει το μοντέλο γιατί οι παράμετροι εισόδου δεν ανήκουν στο είδος HttpServletRequest και HttpServletResponse, αντίστοιχα.", },

        { "RELOAD_0", "EJPEG0100E: Παρουσιάστηκε εξαίρεση κατά την επαναφόρτωση ενός μοντέλου.", },

        { "RELOAD_2", "EJPEG0101E: Παρουσιάστηκε εξαίρεση κατά την επαναφόρτωση του μοντέλου με είδος {0} σε κατάσταση απομόνωσης {1}.", },

        { "RELOAD_OBJECT_3", "EJPEG0102E: Παρουσιάστηκε εξαίρεση κατά την επαναφόρτωση του αντικειμένου {2} στο μοντέλο με είδος {0} σε κατάσταση απομόνωσης {1}.", },

        { "REQUEST_NOT_FOUND_0", "EJPEG0321E: Δεν εντοπίστηκε αίτηση σττο περιβάλλον runtime.", },

        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Δεν ήταν δυνατή η ανάκτηση των θυγατρικών στοιχείων.", },

        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Δεν είναι δυνατή η ανάκτηση του περιβάλλοντος αντιστοίχισης διευθύνσεων URL. Παρουσιάστηκε σφάλμα κατά την πρόσβαση στη βάση δεδομένων.", },

        { "RETRIEVE_OBJECT_0", "EJPEG0313E: Δεν είναι δυνατή η ανάκτηση του αντικειμένου που έχει αντιστοιχιστεί στο περιβάλλον.", },

        { "SKIN_ALL_0", "EJPEG0108E: Παρουσιάστηκε εξαίρεση κατά την ανάκτηση λίστας μοτίβων.", },

        { "SKIN_ALL_1", "EJPEG0109E: Παρουσιάστηκε εξαίρεση κατά την ανάκτηση λίστας μοτίβων στο θέμα {0}.", },

        { "UNTRANSLATED_1", "EJPEG0000E: Αμετάφραστο μήνυμα: {0}.", },

        { "UTILLIST_3", "EJPEG0209E: Δεν είναι δυνατή η δημιουργία χρήσης για το μοντέλο λίστας με είδος {0}. Η κατάσταση απομόνωσης μοντέλου είναι {1}, το περιβάλλον είναι {2}.", },

        { "UTILLOCD_2", "EJPEG0212E: Δεν είναι δυνατή η εμφάνιση του περιγραφικού κειμένου ενός αντικειμένου. Δεν υπάρχει κείμενο περιγραφής στη γλώσσα {0} του πελάτη, ούτε στην προεπιλεγμένη γλώσσα {1} της πύλης.", },

        { "UTILLOCT_2", "EJPEG0211E: Δεν είναι δυνατή η εμφάνιση του κειμένου τίτλου ενός αντικειμένου. Δεν υπάρχει τίτλος στη γλώσσα {0} του πελάτη, ούτε στην προεπιλεγμένη γλώσσα {1} της πύλης.", },

        { "UTILTREE_3", "EJPEG0210E: Δεν είναι δυνατή η δημιουργία χρήσης για το μοντέλο διακλάδωσης με είδος {0}. Η κατάσταση απομόνωσης μοντέλου είναι {1}, το περιβάλλον είναι {2}.", },

    };

}
