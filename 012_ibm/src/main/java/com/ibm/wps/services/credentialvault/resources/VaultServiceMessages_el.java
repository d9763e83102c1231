/*
 * Supplies the Greek-language error texts for the credential vault service as a Java
 * ListResourceBundle, so that ResourceBundle.getBundle can pick it by its "_el" name suffix when
 * the requested locale is Greek. Each entry pairs a constant-style lookup key with a message that
 * begins with an EJPSJ code ending in "E". The code stays the same across languages, so a logged
 * error can be matched whatever the language. All data lives in one static two-column array. The
 * only method hands that array to the ListResourceBundle machinery, which turns it into a
 * key-to-text map the first time a key is asked for. Calling code looks texts up by key and fills
 * any numbered placeholders itself; this class only holds the strings.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * L10N Class for the various properties included in Vault Service. 
 */

public class VaultServiceMessages_el extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this method lazily, on the first getObject, getString or getKeys
	 * call for this bundle. It copies the rows into an internal hash map once and answers every
	 * later lookup from that map, so it does not call the method again for the same bundle
	 * instance. Because rows go into a map, a key that appeared twice would raise no error and
	 * just one of its texts would remain reachable. A key missing here makes a lookup fall through
	 * to any parent bundle that getBundle chained behind this one. If no bundle in the chain has
	 * the key, getString throws MissingResourceException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance of this bundle
		// sees the same rows. Because the superclass reads the rows only once, when it first
		// builds its map, changing an element of this array after that first lookup would not
		// change what an already-loaded bundle returns. Edits therefore belong in the array
		// literal, not in code that changes it at run time.
		return resources;
	}

	/**
	 * Each row is a {String key, message} pair. ListResourceBundle throws NullPointerException if
	 * a key or value is null. The row order does not matter for lookup, which is why the message
	 * codes are not sorted. The numeric suffix on most keys matches how many placeholders the text
	 * uses. For example, the _2 keys use {0} and {1}. INVALID_SYSTEMCRED_DN_1 still takes one
	 * argument even though it shows {0} twice. CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1
	 * shows its one argument as {0}. Keys and the EJPSJ code prefixes must stay identical to the other
	 * locale variants, so lookups and message codes stay the same across languages.
	 */
	private static final Object[][] resources = {
		{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0002E: Δεν προστέθηκαν τα στοιχεία ταυτότητας. Δεν παρουσιάστηκε εξαίρεση DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα τροποποίησης στοιχείων ταυτότητας."},		
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Δεν εντοπίστηκαν τα στοιχεία ταυτότητας. Δεν παρουσιάστηκε εξαίρεση DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα διαγραφής στοιχείων ταυτότητας."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα ανάκτησης στοιχείων ταυτότητας."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα δημιουργίας ενός πόρου."},
		{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0008E: Δεν προστέθηκε ο πόρος. Δεν παρουσιάστηκε εξαίρεση DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα διαγραφής ενός πόρου."},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Δεν εντοπίστηκε ο πόρος. Δεν παρουσιάστηκε εξαίρεση DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Παρουσιάστηκε εξαίρεση SQL κατά τον έλεγχο ενός πόρου."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Παρουσιάστηκε εξαίρεση SQL κατά την ανάκτηση της λίστας πόρων."},
		{"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Ο πόρος ({0}) υπάρχει ήδη."},
		{"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Ο πόρος ({0}) δεν υπάρχει."},
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας. Ο πόρος δεν υπάρχει."},
		{"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Δεν εντοπίστηκαν τα στοιχεία ταυτότητας (πόρος: {0})."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Παρουσιάστηκε εξαίρεση SQL κατά την απόπειρα προσθήκης στοιχείων ταυτότητας."},
		{"SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: Η υποδοχή ({0}) υπάρχει ήδη."},
		{"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: Το τμήμα με ταυτότητα ({0}) που καθορίστηκε δεν υπάρχει."},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: Η κλάση προσαρμογέα χώρου φύλαξης στοιχείων ταυτότητας με είδος ({0}) δεν υπάρχει."},
		{"INVALID_VAULT_SLOT_1", "EJPSJ0021E: Η υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({0}) δεν είναι έγκυρη. Έχει οριστεί ότι η διαχείρισή της γίνεται από χρήστη αλλά δεν έχει οριστεί χρήστης."},
		{"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: Το κλειδί υποδοχής χώρου φύλαξης στοιχείων ταυτότητας δεν πρέπει να περιέχει το χαρακτήρα ({0})."},
		{"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Το όνομα πόρου δεν πρέπει να περιέχει το χαρακτήρα ({0})."},
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: Ο πόρος ({0}) δεν υπάρχει στο χώρο φύλαξης στοιχείων ταυτότητας. Δεν ήταν δυνατή η δημιουργία της υποδοχής χώρου φύλαξης στοιχείων ταυτότητας."},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η ανάκτηση των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: Δεν ήταν δυνατή η προσθήκη των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: Δεν ήταν δυνατή η τροποποίηση των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: Το τμήμα ({0}) δεν υπάρχει. Δεν ήταν δυνατή η διαγραφή των στοιχείων ταυτότητας για την υποδοχή χώρου φύλαξης στοιχείων ταυτότητας ({1})."},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: Δεν ήταν δυνατή η διαγραφή των στοιχείων ταυτότητας. Το είδος του χώρου φύλαξης στοιχείων ταυτότητας ({0}) είναι μόνο για ανάγνωση."},
		{"ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Μη εξουσιοδοτημένη πρόσβαση."},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Έγινε προσπάθεια ανάκτησης στοιχείων ταυτότητας χρήστη χωρίς να καθοριστεί ταυτότητα χρήστη."},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Έγινε προσπάθεια ανάκτησης ιδιωτικών στοιχείων ταυτότητας μικροεφαρμογής πύλης χωρίς να καθοριστεί ταυτότητα χρήσης μικροεφαρμογής πύλης."},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Έγινε προσπάθεια ανάκτησης ενός είδους στοιχείων ταυτότητας που δεν είναι συμβατό με την υποδοχή στοιχείων ταυτότητας ({0})."},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Έγινε προσπάθεια ανάκτησης παθητικών στοιχείων ταυτότητας από υποδοχή που έχει την ένδειξη 'ενεργή'."},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Δεν ήταν δυνατή η ανάκτηση του μυστικού για τα στοιχεία ταυτότητας."},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Δεν ήταν δυνατή η απόδοση αρχικών τιμών στο αντικείμενο στοιχείων ταυτότητας."},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: Το είδος μυστικού \"{0}\" δεν υποστηρίζεται."},
		{"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: Η ιδιότητα \"{0}\" δεν είναι έγκυρη. Βεβαιωθείτε ότι η τιμή \"{0}\" είναι ένας έγκυρος χρήστης στο αρχείο ιδιοτήτων της υπηρεσίας του χώρου φύλαξης στοιχείων ταυτότητας."}
	};
}
