/*
 * Supplies Greek text for the administration portlet messages as a fixed table of key and message
 * pairs. The standard ResourceBundle lookup finds the class by its "_el" locale suffix, and the
 * ListResourceBundle base class builds its key lookup from the table that getContents returns.
 * Each key starts with the area that reports the message, such as search, loadClass or
 * localizedsettings. In every entry here the key's trailing digit equals the number of numbered
 * placeholders in its text: "_0" texts have none, and "_2" texts have {0} and {1}. Each text opens
 * with a message code, and all of these codes end in E except one that ends in I.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * The table is a two-column array: column zero holds a String key and column one holds the message
 * text, and every key must be unique. If a key is not in this table, the lookup moves on to a
 * parent bundle, when the lookup chain supplies one. getString throws MissingResourceException
 * when no bundle in the chain has the key. The caller fills the placeholders in a text. For
 * example, formatting localizedsettings_TITLE_TOOLONG_1 with the single argument 128 puts 128 in
 * place of {0}, so the text ends with the stated maximum length of 128.
 */
public class AdminMessages_el extends ListResourceBundle {

    /**
     * Gets the contents of this ResourceBundle. Implements method
     * ListResourceBundle.getContents().
     * 
     * @return the contents.
     */
    public Object[][] getContents() {

        // Returns the static array itself, not a copy, so a write into it would change the
        // messages for every user of this class. The base class calls this method when it first
        // builds its lookup map, so the key and value pairs must already be complete at that
        // point.
        return resources;

    }

    /**
     * The contents of the ResourceBundle.
     */
    private final static Object[][] resources = { 
    			
			{ "adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: Δεν εντοπίστηκε το AdminNavHelper στην αίτηση. Για να εμφανιστεί αυτή η μικροεφαρμογή πύλης πρέπει να υπάρχει το προσδιοριστικό AdminNavHelper στο θέμα."},
			{ "customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E: Προέκυψε σφάλμα, πατήστε το κουμπί \"Ολοκλήρωση\" για έξοδο από τη σελίδα."},           
			{ "customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: Δεν έχετε τα κατάλληλα δικαιώματα για την εκτέλεση αυτής της ενέργειας. Επικοινωνήστε με το διαχειριστή."},
			{ "loadClass_ACCESS_ERROR_0", "EJPAB0019E: Μη έγκυρη εξαίρεση πρόσβασης. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Δεν βρέθηκε η κλάση ISCHelp. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Προέκυψε εξαίρεση runtime στην κλάση δημιουργίας. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Δεν βρέθηκε μια κλάση από την οποία εξαρτάται η κλάση προορισμού. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Προέκυψε εξαίρεση runtime στη στατική λειτουργία απόδοσης αρχικών τιμών. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Σφάλμα δημιουργίας χρήσης. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Σφάλμα κλήσης μεθόδου. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: Δεν βρέθηκε η μέθοδος προορισμού AdminPortlethelp(). Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Προέκυψε άγνωστο σφάλμα. Δεν είναι δυνατή η εμφάνιση βοήθειας για μια μικροεφαρμογή πύλης διαχείρισης στο Integrated Solutions Console."},
			{ "localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Η ενέργεια απέτυχε λόγω εσωτερικού σφάλματος."},
			{ "localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Η κλάση {0} δεν βρέθηκε."},
			{ "localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Απέτυχε η δημιουργία της κλάσης ResourceLocalizedInfo."},
			{ "localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: Η περιγραφή είναι πολύ μεγάλη, το μέγιστο μήκος είναι {0}."},
			{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: Η περιγραφή είναι κενή."},
			{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Ο τίτλος είναι κενός."},		
			{ "localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Απέτυχε η ανάκτηση των προεπιλεγμένων τοπικών ρυθμίσεων για αυτό τον πόρο."},
			{ "localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Δεν εντοπίστηκε η κλάση ResourceLocalizedInfo με εμβέλεια {0}, ταυτότητα εμβέλειας {1}."},
			{ "localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Δεν βρέθηκε η ταυτότητα αντικειμένου πόρου."},
			{ "localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Δεν καθορίστηκε ταυτότητα αντικειμένου πόρου."},
			{ "localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Ο τίτλος είναι πολύ μεγάλος, το μέγιστο μήκος είναι {0}."},
			{ "search_CCNOTBESET_0", "EJPAB0005E: Η συνθήκη δεν μπορεί να επιλεγεί"},
			{ "search_CNOTVALID_0", "EJPAB0004E: Η επιλογή της συνθήκης αναζήτησης δεν είναι έγκυρη"},
			{ "search_EMPTYVALUE_0", "EJPAB0006E: Η καταχώρηση εισόδου δεν μπορεί να είναι κενή"},
			{ "search_INVALIDDATA_0", "EJPAB0007E: Τα δεδομένα που καταχωρήθηκαν δεν είναι έγκυρα"},
			{ "search_NOCC_0", "EJPAB0003E: Δεν βρέθηκε συνθήκη"},
			{ "search_NORESULTS_ERROR_0", "EJPAB0010E: Δεν εντοπίστηκαν αποτελέσματα εξαιτίας ενός εσωτερικού σφάλματος στο SearchableManager."},
			{ "search_NORESULTS_QUERY_0", "EJPAB0009I: Δεν εντοπίστηκαν αποτελέσματα από τη συνθήκη του ερωτήματος αναζήτησης."},
			{ "search_NORTSC_0", "EJPAB0001E: Δεν καθορίστηκε είδος πόρου ή κλάση με δυνατότητα αναζήτησης. Ενδέχεται να λείπουν κάποια απαιτούμενα γνωρίσματα από το προσδιοριστικό"},
			{ "search_NOSI_0", "EJPAB0002E: Δεν βρέθηκε κλάση με δυνατότητα αναζήτησης ή δεν μπορεί να δημιουργηθεί"},
			{ "search_TOOMUCHDATA_0", "EJPAB0008E: Ο αριθμός των αποτελεσμάτων της αναζήτησης υπερβαίνει το μέγιστο επιτρεπόμενο όριο της μηχανής αναζήτησης."},
			{ "versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Αυτή η μικροεφαρμογή πύλης απαιτεί εξυπηρετητή πύλης έκδοσης {0} ή μεταγενέστερης. Ο εξυπηρετητής πύλης ανήκει στην έκδοση {1}."}
	};
}
