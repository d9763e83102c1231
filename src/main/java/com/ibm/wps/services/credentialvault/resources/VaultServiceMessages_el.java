/*
 * Supplies Greek text for the Credential Vault Service's error messages through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle picks this class for a Greek locale by
 * its "_el" name suffix, then calls getContents to read a static table of key/text pairs. Each
 * text begins with an EJPSJ message id and may hold MessageFormat-style placeholders such as {0}
 * and {1}, which callers fill with the slot, user, resource or segment named in the message.
 * Lookups by key that are missing here fall back to the parent bundle, as ResourceBundle normally
 * does.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * A Greek language resource bundle for use by the 
 * Credential Vault Service.
 */
public class VaultServiceMessages_el extends ListResourceBundle 
{

    /**
     * Constructor.
     */
    public VaultServiceMessages_el()
    {
        // ResourceBundle.getBundle creates bundle classes through a public no-argument
        // constructor, so this constructor must stay public and take no parameters. The explicit
        // super() call adds no behaviour beyond the implicit one.
        super();
    }

   
    /**
     * Get the contents of the resource bundle
     * 
     * @return the contents of the resource bundle
     */
    public Object[][] getContents() { return resources; }
    
    /**
     * Each row is a pair: the lookup key first, then the Greek text. Keys must be unique, because
     * a second row with the same key would leave one of the two texts unreachable. In every row
     * shown, the digit that ends the key equals the number of distinct placeholders in its text.
     * For example, ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2 uses {0} for the slot and {1} for the
     * user, while keys ending in _0 have no placeholders at all. INVALID_SYSTEMCRED_DN_1 repeats
     * {0} twice but still needs only one argument. Row order does not matter for lookup, since
     * ListResourceBundle builds its own key index from this array. The array is static and final,
     * so every instance returns the same table from getContents. The comma after the last row is
     * legal in a Java array initializer.
     */
    private final static Object[][] resources = 
    {
    {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
        "EJPSJ0001E: Μη εξουσιοδοτημένη πρόσβαση στην υποδοχή χώρου φύλαξης στοιχείων ταυτότητας \"{0}\". Δεν ορίστηκε χρήστης."},
    {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
       "EJPSJ0002E: Μη εξουσιοδοτημένη πρόσβαση στην υποδοχή χώρου φύλαξης στοιχείων ταυτότητας \"{0}\". Ο χρήστης \"{1}\" δεν είναι κάτοχος αυτής της υποδοχής."},
    {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
    	"EJPSJ0044E: Μη εξουσιοδοτημένη πρόσβαση στην υποδοχή χώρου φύλαξης στοιχείων ταυτότητας \"{0}\". Ο χρήστης \"{1}\" με τη μικροεφαρμογή πύλης \"{2}\" δεν έχει πρόσβαση σε αυτή την υποδοχή."},
    {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
    	"EJPSJ0038E: Έγινε προσπάθεια ανάκτησης παθητικών στοιχείων ταυτότητας από υποδοχή που έχει την ένδειξη 'ενεργή'."},
    {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
    	"EJPSJ0039E: Δεν ήταν δυνατή η ανάκτηση του μυστικού για τα στοιχεία ταυτότητας."},
    {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0026E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
    {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
        "EJPSJ0015E: Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας. Ο πόρος δεν υπάρχει."},
    {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0027E: Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
    {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0030E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η διαγραφή των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
    {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
        "EJPSJ0032E: Δεν ήταν δυνατή η διαγραφή των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
    {"CREDENTIAL_NOT_FOUND_1",
    	"EJPSJ0016E: Το σύστημα δεν μπορεί να εντοπίσει τα στοιχεία ταυτότητας (πόρος: {0})."},
    {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
    	"EJPSJ0034E: Δεν ήταν δυνατή η τροποποίηση των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
    {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
        "EJPSJ0028E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η ανάκτηση των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
    {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
    	"EJPSJ0040E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στο αντικείμενο στοιχείων ταυτότητας."},
    {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
    	"EJPSJ0037E: Έγινε προσπάθεια ανάκτησης ενός είδους στοιχείων ταυτότητας που δεν είναι σύμβατο με την υποδοχή στοιχείων ταυτότητας. Η ταυτότητα του είδους του αποθηκευμένου μυστικού είναι \"{0}\"."},
    {"INVALID_RESOURCE_NAME_1",
        "EJPSJ0022E: Το όνομα πόρου δεν πρέπει να περιέχει το χαρακτήρα ({0})."},
    {"INVALID_SYSTEMCRED_DN_1",
    	"EJPSJ0042E: Η ιδιότητα \"{0}\" δεν είναι έγκυρη.  Βεβαιωθείτε ότι η τιμή \"{0}\" είναι ένας έγκυρος χρήστης στο αρχείο ιδιοτήτων της υπηρεσίας του χώρου φύλαξης στοιχείων ταυτότητας."},
    {"INVALID_VAULT_SLOT_1",
        "EJPSJ0021E: Η υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({0}) δεν είναι έγκυρη. Έχει οριστεί ότι η διαχείρισή της γίνεται από χρήστη αλλά δεν έχει οριστεί χρήστης."},
    {"INVALID_VAULT_SLOT_KEY_NAME_1",
        "EJPSJ0023E: Το κλειδί υποδοχής χώρου φύλαξης στοιχείων ταυτότητας δεν πρέπει να περιέχει το χαρακτήρα ({0})."},
    {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0004E: Δεν εντοπίστηκαν τα στοιχεία ταυτότητας. Δεν παρουσιάστηκε εξαίρεση DBMS."},
    {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
        "EJPSJ0010E: Δεν εντοπίστηκε ο πόρος. Δεν παρουσιάστηκε εξαίρεση DBMS."},
    {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
    	"EJPSJ0036E: Έγινε προσπάθεια ανάκτησης ιδιωτικών στοιχείων ταυτότητας μικροεφαρμογής πύλης χωρίς να οριστεί ταυτότητα χρήσης μικροεφαρμογής πύλης."},
    {"RESOURCE_ALREADY_EXISTS_1",
        "EJPSJ0013E: Ο πόρος ({0}) υπάρχει ήδη."},
    {"RESOURCE_NOT_EXISTS_1",
        "EJPSJ0014E: Ο πόρος ({0}) δεν υπάρχει."},
    {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
    	"EJPSJ0043E: Έγινε προσπάθεια ορισμού ενός μυστικού με είδος {0}, το οποίο δεν είναι σύμβατο με την υποδοχή στοιχείων ταυτότητας. Η ταυτότητα του είδους μυστικού της υποδοχής είναι \"{1}\"."},
    {"SECRET_TYPE_IS_NOT_SUPPORTED_1",
	"EJPSJ0041E: Το είδος μυστικού \"{0}\" δεν υποστηρίζεται."},
    {"SEGMENT_DOES_NOT_EXIST_1",
    	"EJPSJ0020E: Το τμήμα με ταυτότητα ({0}) που ορίστηκε δεν υπάρχει."},
    {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
    	"EJPSJ0025E: Ο πόρος ({0}) δεν υπάρχει στο χώρο φύλαξης στοιχείων ταυτότητας.  Δεν ήταν δυνατή η δημιουργία της υποδοχής χώρου φύλαξης στοιχείων ταυτότητας."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
        "EJPSJ0017E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα προσθήκης στοιχείων ταυτότητας."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
        "EJPSJ0011E: Παρουσιάστηκε εξαίρεση SQL κατά την αναζήτηση ενός πόρου."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
        "EJPSJ0007E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα δημιουργίας ενός πόρου."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
        "EJPSJ0005E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα διαγραφής στοιχείων ταυτότητας."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
        "EJPSJ0009E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα διαγραφής ενός πόρου."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
        "EJPSJ0003E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα τροποποίησης στοιχείων ταυτότητας."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
        "EJPSJ0006E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα ανάκτησης στοιχείων ταυτότητας."},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
        "EJPSJ0012E: Παρουσιάστηκε εξαίρεση SQL κατά την ανάκτηση της λίστας πόρων."},
    {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
    	"EJPSJ0035E: Έγινε προσπάθεια ανάκτησης στοιχείων ταυτότητας χρήστη χωρίς να οριστεί ταυτότητα χρήστη."},
    {"VAULT_ADAPTER_DOES_NOT_EXIST_1",
        "EJPSJ0019E: Ο προσαρμογέας χώρου φύλαξης στοιχείων ταυτότητας με είδος ({0}) δεν υπάρχει."},
    };

   
}
