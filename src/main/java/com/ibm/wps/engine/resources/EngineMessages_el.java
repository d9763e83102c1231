/*
 * Supplies Greek-language text for the engine's error, warning and information messages as a Java
 * ResourceBundle that the standard loader selects for the "el" locale by its class-name suffix.
 * The whole content is one static table of key/text pairs, which getContents hands to
 * ListResourceBundle. On the first lookup, ListResourceBundle reads that table into its own map,
 * and later calls to getString or getObject are answered from that map. Keys not listed here are
 * looked up in the bundle's parent chain. If none of those bundles holds the key, a
 * MissingResourceException results.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Holds only data and adds no lookup logic of its own. Key matching, locale fallback and caching
 * all come from ListResourceBundle and ResourceBundle. The class needs the public no-argument
 * constructor that it gets by default, because ResourceBundle.getBundle creates it by reflection.
 * To add a message, append a row to the table below rather than overriding handleGetObject.
 */
public class EngineMessages_el extends ListResourceBundle
{

    static private final Object[][] resources = {
/*1*/
        {"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Δεν ήταν δυνατή η κλήση της ακόλουθης χρήσης μικροεφαρμογής πύλης: {0} : {1}"},
        {"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Δεν ήταν δυνατή η λήψη του θέματος της κλήσης."},
        {"ERROR_CHILD_RENDER_0", "EJPEJ0052E: Δεν είναι δυνατή η εμφάνιση του θυγατρικού στοιχείου."},
        {"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Παρουσιάστηκε εξαίρεση εντολής."},
        {"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Η εντολή δεν ολοκληρώθηκε."},
/*6*/
        {"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Δεν βρέθηκε η σύνθεση: Δεν εντοπίστηκε το λειτουργικό τμήμα με ταυτότητα αντικειμένου {0}."},
        {"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Δεν ήταν δυνατή η εμφάνιση της διακλάδωσης συνθέσεων."},
        {"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Παρουσιάστηκε σφάλμα κατά τη διεργασία PortletContainer για τη χρήση της μικροεφαρμογής πύλης: {0} : {1}"},
        {"ERROR_CONTEXTKEY_0", "EJPEJ0051E: Δεν ορίστηκε παράμετρος contextKey."},
        {"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Απέτυχε η εκτέλεση της εντολής CreateUrlCommand."},
/*11*/
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Δεν εντοπίστηκε η ταυτότητα δημιουργίας σελίδας."},
        {"ERROR_CREATE_URL_0", "EJPEJ0002E: Παρουσιάστηκε σφάλμα κατά την εκτέλεση της εντολής CreateUrlCommand."},
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Δεν εντοπίστηκε η τρέχουσα σελίδα."},
        {"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Προέκυψε εξαίρεση DataBackendException."},
        {"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κόμβου διάταξης."},
/*16*/
        {"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κόμβου περιεχομένου."},
        {"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κόμβου πλοήγησης."},
        {"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κεντρικού κόμβου."},
        {"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Δεν είναι δυνατή η ενεργοποίηση του συμβάντος παραθύρου {0}."},
        {"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Παρουσιάστηκε μη αναμενόμενη εξαίρεση."},
/*21*/
        {"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Δεν εντοπίστηκε η εικόνα."},
        {"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Δεν ορίστηκε ένα αναμενόμενο όρισμα. Όρισμα = {0}"},
        {"ERROR_INVALID_URL_0", "EJPEJ0018E: Η διεύθυνση URL που ορίστηκε έχει μη έγκυρη μορφή ή όρισμα."},
        {"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Η διεύθυνση URL που ορίστηκε περιέχει μια μη έγκυρη αίτηση για αλλαγή κατάστασης."},
        {"ERROR_ITEM_3", "EJPEJ0060E: Η τιμή {0} πρέπει να είναι >= {1} και <= {2}."},
/*26*/
        {"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Απέτυχε η σύνδεση JAAS για το χρήστη {0}."},
        {"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Το κλειδί {0} δεν εντοπίστηκε στη δέσμη {1}."},
        {"ERROR_MAXNUMBER_0", "EJPEJ0032E: Τιμές MaxNumber μικρότερες από 1 αγνοούνται."},
        {"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Προέκυψε εξαίρεση MissingResourceException."},
        {"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Δεν ήταν δυνατή η ανάλυση του guid του κόμβου πλοήγησης. Ακύρωση της εκτέλεσης της εντολής."},
/*31*/
        {"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Δεν είναι δυνατή η πρόσβαση στην κλάση PumaControllerHTML."},
        {"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Δεν ήταν δυνατή η εξακρίβωση στοιχείων για το χρήστη {0}."},
        {"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Δεν εντοπίστηκαν δεδομένα RunData. Δεν είναι δυνατή η δημιουργία της διεύθυνσης URL."},
        {"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Δεν εντοπίστηκε η κλάση PumaControllerHTML."},
        {"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Δεν είναι δυνατή η δημιουργία χρήσης PumaControllerHTML,"},
/*36*/
        {"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Δεν είναι δυνατή η ανάγνωση του αρχείου ιδιοτήτων."},
        {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: Η τιμή By δεν είναι έγκυρος αριθμός: {0}"},
        {"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: Η τιμή MaxNumber δεν είναι έγκυρος αριθμός."},
        {"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: Η τιμή StartLevel δεν είναι έγκυρος αριθμός."},
        {"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: Η τιμή StopLevel δεν είναι έγκυρος αριθμός."},
/*41*/
        {"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Απέτυχε η φόρτωση του αρχείου ιδιοτήτων κεφαλίδας επιστροφής κλήσης. Δεν βρέθηκε αρχείο ιδιοτήτων {0}."},
        {"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: Η τιμή {0} πρέπει να είναι αριθμητική."},
        {"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: Το UpdateTrigger δεν μπορεί να ενεργοποιήσει την παρακολούθηση γιατί το αντικείμενο είναι ανενεργό: {0}"},
        {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Απέτυχε η αναζήτηση των δικαιωμάτων πρόσβασης."},
        {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Προέκυψε σφάλμα κατά την κλήση του PageLauncher."},
/*46*/
        {"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Δεν εντοπίστηκε η ταυτότητα της τρέχουσας σελίδας."},
        {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Δεν εντοπίστηκε η σελίδα."},
        {"ERROR_PARENT_0", "EJPEJ0062E: Το γονικό στοιχείο δεν είναι PopupMenuItemTag."},
        {"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Έχει επιλεγεί στυλ μοτίβου, αλλά δεν έχει οριστεί μοτίβο."},
        {"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: Δεν εντοπίστηκε το PortletDescriptor."},
/*51*/
        {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Προέκυψε σφάλμα κατά την κλήση του PendingTasksInformationAccessor."},
        {"ERROR_PID_1", "EJPEJ0078E: Δεν ήταν δυνατή η ανάκτηση της υπαρκτής μικροεφαρμογής πύλης με PID= {0}."},
        {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Δεν εντοπίστηκε το PortletDescriptor με ταυτότητα {0}."},
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Η μικροεφαρμογή πύλης δεν μπορεί να προστεθεί στη θέση υποδοχής με ταυτότητα {0}"},
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Η μικροεφαρμογή πύλης δεν μπορεί να μεταφερθεί στον κόμβο διάταξης με ταυτότητα {0}"},
/*56*/
        {"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Η μικροεφαρμογή πύλης έχει ρυθμιστεί ως ανενεργή."},
        {"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Απέτυχε η αλλαγή που ζητήθηκε για την κατάσταση λειτουργίας της μικροεφαρμογής πύλης."},
        {"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Προέκυψε μη αναμενόμενη εξαίρεση κατά την επεξεργασία του προσδιοριστικού κατάστασης λειτουργίας μιας μικροεφαρμογής πύλης."},
        {"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Δεν είναι δυνατή η εμφάνιση της μικροεφαρμογής πύλης."},
        {"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Δεν είναι δυνατός ο προσδιορισμός του λειτουργικού τμήματος αναφοράς. Η εκτέλεση της εντολής θα συνεχιστεί."},
/*61*/
        {"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Προέκυψε εξαίρεση κατά την επεξεργασία της αίτησης."},
        {"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Δεν ήταν δυνατή η ανάκτηση του ονόματος DN του χρήστη."},
        {"ERROR_RUNLEVEL_1", "EJPEJ0042E: Παρουσιάστηκε εξαίρεση {0}"},
        {"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: Η ταυτότητα εικονικής πύλης (ObjectID) {0} δεν μπορεί να αποθηκευτεί σε μεταβλητή threadlocal κατά την ακόλουθη αίτηση {1}."},
        {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Δεν εντοπίστηκε το ServletDescriptor με ταυτότητα {0}."},
/*66*/
        {"ERROR_STARTLEVEL_0", "EJPEJ0027E: Τιμές StartLevel μικρότερες από 1 αγνοούνται."},
        {"ERROR_STOPLEVEL_0", "EJPEJ0029E: Τιμές StopLevel μικρότερες από 1 αγνοούνται."},
        {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: Το UpdateTrigger τερματίζει την παρακολούθηση για: {0}"},
        {"ERROR_TEXTTAG_0", "EJPEJ0067E: Το γονικό στοιχείο δεν είναι TextTag."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Παρουσιάστηκε μη αναμενόμενη εξαίρεση."},
/*71*/
        {"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Μη αναμενόμενος κωδικός επιστροφής {0} από τη μέθοδο."},
        {"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Άγνωστη παράμετρος {0} για το γνώρισμα {1}."},
        {"ERROR_UPDATE_URL_0", "EJPEJ0003E: Παρουσιάστηκε σφάλμα κατά την προσθήκη δεδομένων ερωτήματος στη διεύθυνση URL."},
        {"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: Το UpdateTimer τερματίζει την παρακολούθηση:"},
        {"ERROR_URL_PARSING_1", "EJPEJ0069E: Πρόβλημα κατά τη συντακτική ανάλυση της διεύθυνσης URL, διεύθυνση URL= {0}."},
/*76*/
        {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Η εικονική πύλη (ObjectID: {0}) έχει οριστεί μέσω ενός ονόματος υπολογιστή ({1}) και μιας αντιστοιχίας διευθύνσεων URL {2}. Το όνομα υπολογιστή και η αντιστοιχία διευθύνσεων URL δεν ανήκουν στην ίδια εικονική πύλη."},
        {"ERROR_WRITE_URL_0", "EJPEJ0025E: Απέτυχε η εγγραφή στη ροή εξόδου."},
        {"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Δεν εντοπίστηκε το στοιχείο ελέγχου για την καθορισμένη ταυτότητα κόμβου σύνθεσης."},
        {"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Δεν εντοπίστηκε η ταυτότητα κόμβου και η ταυτότητα κεντρικού κόμβου που αντιστοιχούν στην καθορισμένη ταυτότητα κόμβου περιεχομένου."},
        {"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Δεν εντοπίστηκε η καθορισμένη ταυτότητα κόμβου πλοήγησης ή ταυτότητα κεντρικού κόμβου."},
/*81*/
        {"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: Η κλήση του NavigationLoopTag πρέπει να γίνεται μέσα από ένα NavigationTag."},
        {"ERROR_WRONG_PARENT_0", "EJPEJ0010E: Η κλήση του UrlParamTag πρέπει να γίνεται μέσα από ένα UrlTag ή ένα UrlGenerationTag."},
        {"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Προέκυψε εξαίρεση."},
        {"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Η ενέργεια μικροεφαρμογής πύλης πρέπει να υποβάλλεται ως αίτηση POST"},
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1","EJPEJ0044I: Μη εξουσιοδοτημένη πρόσβαση στο {0}."},
/*86*/
        {"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Δεν εντοπίστηκε ορισμός συνόλου χαρακτήρων για το {0} στις τοπικές ρυθμίσεις {1}."},
        {"WARNING_COMPOSITIONRENDERTAG_0","EJPEJ0089W: Χρησιμοποιήθηκε το προσδιοριστικό wps:CompositionRender, το οποίο έχει καταργηθεί."},
        {"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κόμβου διάταξης: {0}"},
        {"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Δεν ήταν δυνατή η απο-σειριοποίηση της ταυτότητας κόμβου περιεχομένου: {0}"},
        {"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Εντοπίστηκε μη έγκυρο όρισμα {0}."},
/*91*/
        {"WARNING_INVALID_STYLE_1", "EJPEJ0057W: Εντοπίστηκε μη έγκυρο στυλ {0}."},
        {"WARNING_IO_OCCURED_0", "EJPEJ0056W: Προέκυψε σφάλμα εισόδου/εξόδου."},
        {"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Μη έγκυρο ObjectType."},
        {"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Δεν υπάρχει η καταχώρηση σελίδας/ομάδας στη λίστα. Αυτό το προσδιοριστικό βρίσκεται σε βρόχο σελίδας (ομάδας);"},
        {"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: Το UpdateTrigger τερματίζει την παρακολούθηση γιατί το αντικείμενο απενεργοποιήθηκε: {0}"},
/*96*/
        {"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Η θέση υποδοχής σελίδων {0} δεν είναι LayeredContainer."},
        {"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Η θέση υποδοχής χώρων {0} δεν είναι LayeredContainer."},
        {"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: Το PortletEntity διαγράφηκε."}};


    /**
     * ListResourceBundle declares getContents as abstract, and this override is the only channel
     * through which the table reaches the bundle machinery.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the one static array shared by every instance of this bundle rather than
        // building a new array. ListResourceBundle reads it once, lazily, into a lookup map on the
        // first key request. After that load, changes to the array's rows would not be seen by
        // lookups on that instance.
        return resources;
    }
}
