/*
 * Supplies Greek text for the scripting shell's client messages as a list resource bundle, which
 * maps each message key to a format string. ResourceBundle lookup picks this class for the Greek
 * locale from its class-name suffix, creates it through the public no-argument constructor, and
 * then calls getContents to build its key-to-string table. Each key ends in a digit equal to the
 * number of distinct placeholders in its text: MSG_ID_BAD_RESOURCE_TYPE_2 uses {0} and {1}, and
 * MSG_ID_FIND_NONE_0 uses none. The only state is the static array, which every instance shares.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Contains localized messages for the client.
 */
public class ClientMessages_el extends ListResourceBundle
{

    /**
     * Default constructor.
     */
    public ClientMessages_el()
    {
        // ResourceBundle.getBundle creates bundles reflectively, so this constructor must stay
        // public and take no arguments. The explicit super call only runs the ListResourceBundle
        // constructor, which loads nothing. The message rows are read later, on the first key
        // lookup, not at construction time.
        super();
    }
    
    /*
     * (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() 
    {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it on the
        // first lookup and copies each key/value row into its own table, so each bundle instance
        // reads it once. Every row must be a two-element pair with the String key first.
        // Placeholders written as {n,number,integer} use MessageFormat syntax and expect a numeric
        // argument. In MSG_ID_INVALID_INDEX_PATH_2, for example, argument 0 fills the path-segment
        // position and argument 1 fills the index, even though {1} comes first in the text. The
        // UNKNOWN_*_2 messages put {1}, the list of accepted values, after a line break.
        return resources;
    } 

    /**
     * Holds localized resource bundle messages.
     */
    private static final Object[][] resources = {

        {"MSG_ID_ALREADY_LOGGED_IN_0", "EJPXD0002E: Έχετε ήδη συνδεθεί στην πύλη"},

        {"MSG_ID_BAD_ATTR_2", "EJPXD0028W: Το γνώρισμα {0} δεν είναι διαθέσιμο για στοιχεία είδους {1}."},

        {"MSG_ID_BAD_COMP_NODE_TYPE_1", "EJPXD0009E: Το είδος κόμβου σύνθεσης {0,number,integer} είναι άγνωστο."},

        {"MSG_ID_BAD_CONT_NODE_TYPE_1", "EJPXD0008E: Το είδος κόμβου περιεχομένου {0,number,integer} είναι άγνωστο."},

        {"MSG_ID_BAD_INDEX_PATH_1", "EJPXD0024W: Η τιμή {0} έχει λανθασμένη μορφή."},

        {"MSG_ID_BAD_INT_1", "EJPXD0057W: Η τιμή {0} δεν είναι έγκυρη έκφραση αριθμητικής τιμής. Επιτρέπονται μόνο ακέραιες τιμές."},

        {"MSG_ID_BAD_LOCALE_1", "EJPXD0031W: Οι πληροφορίες τοπικών ρυθμίσεων {0} που καθορίστηκαν δεν είναι έγκυρες."},

        {"MSG_ID_BAD_MODEL_TYPE_1", "EJPXD0006E: Το είδος μοντέλου {0,number,integer} είναι άγνωστο."},

        {"MSG_ID_BAD_NLS_SET_1", "EJPXD0029W: Το γνώρισμα {0} των τοπικών ρυθμίσεων δεν μπορεί να τροποποιηθεί."},

        {"MSG_ID_BAD_REPO_NODE_TYPE_1", "EJPXD0010E: Το είδος κόμβου χώρου αποθήκευσης {0,number,integer} είναι άγνωστο."},

        {"MSG_ID_BAD_RESOURCE_TYPE_2", "EJPXD0007E: Το είδος πόρου {0}, αριθμός {1,number,integer} είναι άγνωστο."},

        {"MSG_ID_BEAN_EXISTS_1", "EJPXD0017E: Το bean {0} υπάρχει ήδη."},

        {"MSG_ID_BEAN_NOT_ENABLED_1", "EJPXD0018E: Το bean {0} δεν έχει ενεργοποιηθεί"},

        {"MSG_ID_CONNECT_FAILED_0", "EJPXD0015W: Δεν ήταν δυνατή η σύνδεση του συστήματος πελάτη με την πύλη."},

        {"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: Η λειτουργία δεν υποστηρίζεται για αυτό το είδος κόμβου. Μόνο σελίδες μπορούν να οριστούν ως παράγωγες."},
        
        {"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: Ο επιλεγμένος κόμβος δεν υποστηρίζει τη γλώσσα μορφοποίησης {0}."},

        {"MSG_ID_CONTENT_NEED_MARKUP_0", "EJPXD0064W: Δεν καθορίστηκε γλώσσα μορφοποίησης."},

        {"MSG_ID_CONTENT_NEED_PARAM_0", "EJPXD0091W: Η μέθοδος empty δεν μπορεί να κληθεί για παραμέτρους."},

        {"MSG_ID_CONTENT_NEW_LOCALE_0", "EJPXD0063W: Η λειτουργία αυτή δεν υποστηρίζεται. Χρησιμοποιήστε την εντολή \"set <id> title\" για να προσθέσετε γλώσσες στο περιεχόμενο ή στη μικροεφαρμογή πύλης."},

        {"MSG_ID_CONTENT_NEW_PARAM_0", "EJPXD0068W: Η λειτουργία δεν υποστηρίζεται για αυτό το είδος κόμβου. Χρησιμοποιήστε την εντολή 'setparam' για εκκαθάριση των παραμέτρων περιεχομένου."},

        {"MSG_ID_CONTENT_NOT_A_THEME_1", "EJPXD0062W: Το αντικείμενο {0} δεν είναι έγκυρο αντικείμενο θέματος."},

        {"MSG_ID_CONTENT_URL_ONLY_0", "EJPXD0065W: Η λειτουργία δεν υποστηρίζεται για αυτό το είδος κόμβου. Ο επιλεγμένος κόμβος δεν είναι κόμβος URL."},

        {"MSG_ID_DELETE_NON_LEAF_0", "EJPXD0061W: Ο επιλεγμένος κόμβος δεν μπορεί να διαγραφεί γιατί περιέχει θυγατρικούς κόμβους."},

        {"MSG_ID_FIND_MANY_0", "EJPXD0052W: Εντοπίστηκαν περισσότερα από ένα αντικείμενα. Το αποτέλεσμα είναι ασαφές."},

        {"MSG_ID_FIND_NONE_0", "EJPXD0051W: Δεν εντοπίστηκαν αποτελέσματα."},

        {"MSG_ID_INVALID_INDEX_PATH_2", "EJPXD0025W: Ο δείκτης {1,number,integer} στο τμήμα διαδρομής {0,number,integer} δεν είναι έγκυρος."},

        {"MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: Δεν έχει οριστεί τιμή orientation."},

        {"MSG_ID_LAYOUT_NEED_PORTLET_1", "EJPXD0075W: Ο κόμβος {0} δεν είναι κόμβος μικροεφαρμογής πύλης."},

        {"MSG_ID_LAYOUT_NOT_A_SKIN_1", "EJPXD0072W: Το αντικείμενο {0} δεν είναι έγκυρο αντικείμενο μοτίβου."},

        {"MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: Δεν έχει επιλεγεί θέση υποδοχής."},

        {"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: Ο κόμβος διάταξης δεν μπορεί να δημιουργηθεί κάτω από τον επιλεγμένο κόμβο, ο οποίος είναι κόμβος ελέγχου."},

        {"MSG_ID_LAYOUT_TO_CONTROL_0", "EJPXD0069W: Η λειτουργία αυτή δεν επιτρέπεται. Το αντικείμενο που ορίστηκε ως νέο γονικό αντικείμενο δεν είναι θέση υποδοχής."},

        {"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: Η τιμή orientation {0} είναι άγνωστη. Οι γνωστές τιμές είναι:\n {1}"},

        {"MSG_ID_LAYOUT_UNSET_WIDTH_0", "EJPXD0095W: Δεν έχει οριστεί τιμή για την παράμετρο Width."},

        {"MSG_ID_LOGIN_FAILED_1", "EJPXD0016W: Η σύνδεση απέτυχε: {0}"},

        {"MSG_ID_MISSING_ACTIONSET_0", "EJPXD0045W: Δεν καθορίστηκε σύνολο ενεργειών."},

        {"MSG_ID_MISSING_ATTR_0", "EJPXD0026W: Δεν έχει οριστεί ένα όνομα γνωρίσματος."},

        {"MSG_ID_MISSING_BOOL_0", "EJPXD0054W: Δεν έχει οριστεί δυαδικός ενδείκτης."},

        {"MSG_ID_MISSING_CACHE_SCOPE_0", "EJPXD0043W: Δεν καθορίστηκε τιμή για την εμβέλεια λανθάνουσας μνήμης."},

        {"MSG_ID_MISSING_CRITERIA_0", "EJPXD0037W: Δεν καθορίστηκε όνομα κριτηρίων αναζήτησης."},

        {"MSG_ID_MISSING_FLAG_0", "EJPXD0041W: Δεν καθορίστηκε όνομα ενδείκτη."},

        {"MSG_ID_MISSING_INDEX_0", "EJPXD0039W: Δεν καθορίστηκε λέξη-κλειδί index."},

        {"MSG_ID_MISSING_INT_0", "EJPXD0056W: Δεν καθορίστηκε αριθμητική τιμή."},

        {"MSG_ID_MISSING_LIST_0", "EJPXD0033W: Δεν καθορίστηκε όνομα λίστας."},

        {"MSG_ID_MISSING_LOCALE_0", "EJPXD0030W: Δεν καθορίστηκαν τοπικές ρυθμίσεις."},

        {"MSG_ID_MISSING_LOCALE_LIST_2", "EJPXD0032W: Η ιδιότητα {0} στο αρχείο NLS {1} που καθορίστηκε δεν περιέχει ρύθμιση 'locale'."},

        {"MSG_ID_MISSING_MOVE_0", "EJPXD0058W: Δεν καθορίστηκε παράμετρος στυλ μεταφοράς."},

        {"MSG_ID_MISSING_OID_0", "EJPXD0019W: Δεν έχει καθοριστεί όρισμα είδους Ταυτότητα αντικειμένου."},

        {"MSG_ID_MISSING_PRINCIPAL_0", "EJPXD0049W: Δεν καθορίστηκε όνομα principal."},

        {"MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: Δεν καθορίστηκε στυλ principal."},

        {"MSG_ID_MISSING_SELECT_0", "EJPXD0022W: Δεν έχει οριστεί μια λέξη-κλειδί στην πρόταση select με δύο ορίσματα."},

        {"MSG_ID_MISSING_TYPE_0", "EJPXD0035W: Δεν έχει οριστεί είδος."},

        {"MSG_ID_NOT_IN_CLIENT_0", "EJPXD0005E: Μη διαθέσιμο στον πελάτη"},

        {"MSG_ID_NOT_LOGGED_IN_0", "EJPXD0001E: Δεν έχετε συνδεθεί στην πύλη"},

        {"MSG_ID_NO_PARENT_0", "EJPXD0021I: Δεν υπάρχει γονικό αντικείμενο."},

        {"MSG_ID_NO_SELECTION_0", "EJPXD0020W: Δεν έχει επιλεγεί αντικείμενο."},

        {"MSG_ID_PACLIST_MISSING_0", "EJPXD0087W: Δεν καθορίστηκε όρισμα PacList."},

        {"MSG_ID_PACLIST_MODIFIED_0", "EJPXD0089W: Δεν είναι δυνατή η εκτέλεση της εντολής γιατί εκκρεμούν τροποποιήσεις. Κλείστε πρώτα την υπάρχουσα λίστα PacList."},

        {"MSG_ID_PACLIST_READ_ONLY_0", "EJPXD0090W: Δεν είναι δυνατή η τροποποίηση της λίστας PacList."},

        {"MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: Το MBean σεναρίων της πύλης δεν μπορεί να συνδεθεί."},

        {"MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: Δεν είναι δυνατή η σύνδεση με τον εξυπηρετητή πύλης: Το bean portal έχει απενεργοποιηθεί."},

        {"MSG_ID_PORTLET_MISMATCH_0", "EJPXD0094W: Ο στοιχείο ελέγχου που καθορίστηκε δεν περιέχει χρήση της μικροεφαρμογής πύλης."},

        {"MSG_ID_REPO_NO_MODULE_0", "EJPXD0078W: Δεν εντοπίστηκε αντίστοιχη διαδικτυακή ενότητα."},

        {"MSG_ID_REPO_NO_SERVLET_0", "EJPXD0079W: Δεν εντοπίστηκε αντίστοιχη μικροεφαρμογή εξυπηρετητή."},

        {"MSG_ID_REPO_OBJECT_NO_ACL_1", "EJPXD0081W: Το επιλεγμένο αντικείμενο {0} δεν υποστηρίζει τη χρήση λίστας ACL."},

        {"MSG_ID_REPO_TYPE_NO_ACL_1", "EJPXD0080E: Τα αντικείμενα του είδους {0} δεν υποστηρίζουν τη χρήση λίστας ACL."},

        {"MSG_ID_TRANSFER_OFFSPRING_0", "EJPXD0060W: Ο επιλεγμένος κόμβος δεν μπορεί να μεταφερθεί σε θυγατρικό του κόμβο."},

        {"MSG_ID_UNKNOWN_ACTIONSET_2", "EJPXD0046W: Το σύνολο ενεργειών {0} που καθορίστηκε είναι άγνωστο. Τα γνωστά σύνολα ενεργειών είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_ATTR_2", "EJPXD0027W: Το όνομα γνωρίσματος {0} είναι άγνωστο. Τα γνωστά ονόματα γνωρισμάτων είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_BOOL_2", "EJPXD0055W: Η τιμή {0} δεν είναι έγκυρη έκφραση δυαδικής τιμής. Οι επιτρεπτές τιμές είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_CACHE_SCOPE_2", "EJPXD0044W: Η εμβέλεια λανθάνουσας μνήμης {0} είναι άγνωστη. Οι γνωστές τιμές εμβέλειας είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_CRITERIA_2", "EJPXD0038W: Το κριτήριο αναζήτησης {0} είναι άγνωστο. Τα γνωστά ονόματα κριτηρίων είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_FLAG_2", "EJPXD0042W: Ο ενδείκτης {0} που καθορίστηκε είναι άγνωστος. Τα γνωστά ονόματα ενδεικτών είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_INDEX_2", "EJPXD0040W: Άγνωστη λέξη-κλειδί index {0}, οι γνωστές λέξεις-κλειδιά είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_KEYWORD_2", "EJPXD0053W: Η λέξη-κλειδί {0} είναι άγνωστοι. Οι αναμενόμενες λέξεις-κλειδιά είναι {1}."},

        {"MSG_ID_UNKNOWN_LIST_2", "EJPXD0034W: Το όνομα λίστας {0} που καθορίστηκε είναι άγνωστο. Τα γνωστά ονόματα λίστας είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_MOVE_2", "EJPXD0059W: Το στυλ μεταφοράς {0} είναι άγνωστο. Οι γνωστές τιμές είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_PRINCIPAL_2", "EJPXD0050W: Το principal {0} είναι άγνωστο. Οι γνωστές τιμές είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: Το στυλ principal {0} είναι άγνωστο. Τα γνωστά στυλ principal είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_SELECT_2", "EJPXD0023W: Η λέξη-κλειδί select {0} είναι άγνωστη. Οι γνωστές λέξεις κλειδιά είναι:\n {1}"},

        {"MSG_ID_UNKNOWN_TYPE_2", "EJPXD0036W: Το είδος λίστας {0} είναι άγνωστο. Τα έγκυρα είδη είναι:\n {1}"},

        {"MSG_ID_VP_NEW_LOCALE_0", "EJPXD0096W: Η λειτουργία αυτή δεν υποστηρίζεται. Χρησιμοποιήστε την εντολή \"set <id> title\" για να προσθέσετε γλώσσες στο αντικείμενο εικονικής πύλης."},

    
    };
    
}
