/*
 * Supplies the Greek text for the deployment manager's messages as key-to-pattern pairs that
 * Java's ResourceBundle lookup picks up for the Greek locale through the _el suffix on the class
 * name. The keys are fixed identifiers, and each value is a MessageFormat pattern that starts with
 * its own message code and fills numbered placeholders from the caller's arguments. A key's
 * trailing digit matches how many arguments its pattern takes: a key ending in _3 uses {0}, {1}
 * and {2}, and one ending in _0 has no placeholders. The only state is one static table, and
 * getContents is the sole path by which ListResourceBundle reads it.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * Greek resource bundle for the deployment manager messages.
 */
public class DeploymentManagerMessages_el extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this to build its key lookup table, then answers getString and
     * getObject from that table. A key not found here is looked up in the parent bundle in the
     * usual ResourceBundle chain. If the same key appeared twice, the later pair would replace the
     * earlier one, because each pair is put into the table in array order. Every row must
     * therefore be a two-element array holding a String key and then its pattern.
     */
    public Object[][] getContents()
    {
        // Returns the static table itself, so every call sees the same rows. The patterns are not
        // formatted here; callers pass them with their arguments to MessageFormat. For example,
        // the pattern for DPM_CLASS_NOT_FOUND_ERROR_1 with the argument Foo becomes its message
        // code followed by Greek text that names class Foo. In DPM_PB_MALFORMED_URL_ERROR_1 the
        // doubled apostrophes around {0} stand for one literal apostrophe each, so the URL appears
        // in single quotes.
        return resources;
    }

    /*
     * Static data initialization
     */
    private static final Object[][] resources =
        { {
            "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
            "EJPPF0170E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο " +
            "XML portlet-app {0}, το uid={1} υπάρχει ήδη για την αποθηκευμένη " +
            "θεωρητική εφαρμογή πύλης {2}."},
        {
            "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
            "EJPPF0169E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο " +
            "XML portlet-app {0}, το uid={1} υπάρχει ήδη για την αποθηκευμένη " +
            "υπαρκτή εφαρμογή πύλης {2}."},
        {
            "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
            "EJPPF0002E: Παρουσιάστηκε σφάλμα "
                + "στο portlet.xml της εφαρμογής πύλης {0}.  Στο στοιχείο XML "
                + "portlet {1}, το γνώρισμα με ταυτότητα {2} "
                + "είναι διπλότυπο."},
        {
            "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
            "EJPPF0003E: Παρουσιάστηκε σφάλμα "
                + "στο portlet.xml της εφαρμογής πύλης {0}.  Στο στοιχείο XML "
                + "concrete-portlet {1}, το γνώρισμα href={2} "
                + "είναι διπλότυπο."},
        {
            "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
            "EJPPF0004E: Παρουσιάστηκε σφάλμα "
                + "στο portlet.xml της εφαρμογής πύλης {0}.  Στο στοιχείο XML "
                + "concrete-portlet {1}, το γνώρισμα href={2} δεν παραπέμπει σε έγκυρη "
                + "ταυτότητα θεωρητικής μικροεφαρμογής πύλης."},
        {
            "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
            "EJPPF0005E: Απέτυχε " + "η φόρτωση της κλάσης {0} από το αρχείο JAR."},
        {
            "DPM_CLASS_NOT_FOUND_ERROR_1",
            "EJPPF0006E: Δεν εντοπίστηκε " + "η κλάση {0}."},
        {
            "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
            "EJPPF0168E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο XML concrete-portlet-app "
                + "{0}, το γνώρισμα uid={1} υπάρχει ήδη για την αποθηκευμένη θεωρητική εφαρμογή "
                + "πύλης {2}."},
        {
            "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
            "EJPPF0167E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο XML concrete-portlet-app "
                + "{0}, το γνώρισμα uid={1} υπάρχει ήδη για την αποθηκευμένη υπαρκτή εφαρμογή "
                + "πύλης {2}."},
        {
            "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
            "EJPPF0008E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο XML concrete-portlet-app "
                + "{0}, το γνώρισμα uid={1} είναι ίδιο "
                + "με το στοιχείο XML portlet-app {2}."},
        {
            "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
            "EJPPF0166E: Παρουσιάστηκε σφάλμα.  Στο στοιχείο XML concrete-portlet-app "
                + "{0}, το γνώρισμα uid={1} είναι ίδιο "
                + "με το στοιχείο XML concrete-portlet-app {2}."},
        {
            "DPM_DELETE_TEMP_FILE_INFO_1",
            "EJPPF0171I: Δεν είναι δυνατή η διαγραφή του προσωρινού αρχείου {0}."},
        {
            "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
            "EJPPF0009E: Η λειτουργία "
                + "διαχείρισης υλοποίησης με είδος {0} δεν είναι διαθέσιμη."},
        {
            "DPM_INSTANTIATION_ERROR_0",
            "EJPPF0100E: Παρουσιάστηκε σφάλμα "
                + "κατά τη "
                + "δημιουργία χρήσης. Ανατρέξτε στα μηνύματα που ακολουθούν."},
        {
            "DPM_MANIFEST_FILE_MISSING_WARNING_1",
            "EJPPF0102W: Δεν υπάρχει αρχείο MANIFEST.MF στο παρεχόμενο αρχείο WAR," +
            " το οποίο αποσυμπιέστηκε στη θέση {0}). " +
            "Ένα έγκυρο αρχείο WAR θα πρέπει να περιέχει " +
            "αρχείο META-INF/MANIFEST.MF."},
        {
            "DPM_MANIFEST_PARSING_ERROR_0",
            "EJPPF0101E: Παρουσιάστηκε σφάλμα κατά " +
            "τη συντακτική ανάλυση του αρχείου Manifest."},
        {
            "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
            "EJPPF0011E: Δεν εντοπίστηκε ο ορισμός της κλάσης {0} δεν βρέθηκε."},
        {
            "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
            "EJPPF0012E: "
                + "Παρουσιάστηκε σφάλμα.  Εξαίρεση λόγω κενής τιμής δείκτη.  "
                + "Ανατρέξτε στα "
                + "μηνύματα που ακολουθούν."},
        {
            "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
            "EJPPF0013E: Παρουσιάστηκε σφάλμα στο αρχείο περιγραφής.  "
                + "Δεν είναι δυνατή η αντιστοίχιση των παρακάτω μικροεφαρμογών πύλης "
                + "με τις αντίστοιχες μικροεφαρμογές εξυπηρετητή."},
        {
            "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
            "EJPPF0150I: Ταυτότητες μικροεφαρμογών πύλης: {0}."},
        {
            "DPM_PA_INFO_STATUS_INFO_1",
            "EJPPF0151I: Αρχείο περιγραφής - κατάσταση για {0}:"},
        {
            "DPM_PB_GENERAL_DB_ERROR_0",
            "EJPPF0176E: Προέκυψε εξαίρεση κατά τη διαδικασία εγγραφής " +
            "του Property Broker."},
        {
            "DPM_PB_GENERAL_IO_ERROR_0",
            "EJPPF0175E: Προέκυψε εξαίρεση κατά τη διαδικασία εγγραφής " +
            "του Property Broker."},
        {
            "DPM_PB_MALFORMED_URL_ERROR_1",
            "EJPPF0173E: Η θέση του αρχείου WSDL ''{0}'', " +
            "που καθορίστηκε στο αρχείο portlet.xml για το Property " +
            "Broker, δεν είναι έγκυρη."},
        {
            "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
            "EJPPF0179E: Προέκυψε πρόβλημα κατά την επεξεργασία της " +
            "μικροεφαρμογής πύλης με ταυτότητα αντικειμένου " +
            "{0} για τη λειτουργία διαχείρισης ιδιοτήτων " +
            "(Property Broker)."},
        {
            "DPM_PB_WSDL_REGISTRATION_ERROR_0",
            "EJPPF0174E: Απέτυχε η συντακτική ανάλυση και η εγγραφή " +
            "του WSDL στο Property Broker."},
        {
            "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
            "EJPPF0177E: Απέτυχε η αναίρεση εγγραφής του WSDL στο " +
            "Property Broker."},
        {
            "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
            "EJPPF0014E: Παρουσιάστηκε σφάλμα "
                + "κατά την εκχώρηση στο χρήστη {1} "
                + "δικαιωμάτων πρόσβασης επί της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
            "EJPPF0015E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση "
                + "της εφαρμογής πύλης {0}.  Απέτυχε η φόρτωση "
                + "της κλάσης {1}."},
        {
            "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
            "EJPPF0016E: Απέτυχε "
                + "η κλωνοποίηση της εφαρμογής πύλης {0}.  Δεν εκχωρήθηκαν "
                + "δικαιώματα πρόσβασης επί της εφαρμογής πύλης "
                + "στο χρήστη {1}."},
        {
            "DPM_PORTLET_APP_CLONE_ERROR_1",
            "EJPPF0017E: Απέτυχε "
                + "η κλωνοποίηση της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_DELETE_ERROR_1",
            "EJPPF0018E: Απέτυχε "
                + "η διαγραφή της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
            "EJPPF0020E: Παρουσιάστηκε σφάλμα "
                + "κατά την εκχώρηση στο χρήστη {2} "
                + "δικαιωμάτων πρόσβασης επί της μικροεφαρμογής πύλης "
                + "{1} της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
            "EJPPF0021E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση της εφαρμογής πύλης {0}.  "
                + "Στο στοιχείο XML portlet {1}, το γνώρισμα href={2} "
                + "έχει μη έγκυρο όνομα διαδρομής για το web.xml."},
        {
            "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
            "EJPPF0022E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση της εφαρμογής πύλης {0}. Στο στοιχείο "
                + "XML portlet {1}, το γνώρισμα href={2} δεν "
                + "παραπέμπει σε έγκυρη ταυτότητα μικροεφαρμογής εξυπηρετητή."},
        {
            "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
            "EJPPF0023E: Παρουσιάστηκε σφάλμα "
                + "κατά την αφαίρεση των δικαιωμάτων πρόσβασης "
                + "του χρήστη {2} επί της "
                + "μικροεφαρμογής πύλης {1} της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_READ_ERROR_1",
            "EJPPF0024E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση της εφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
            "EJPPF0025E: Παρουσιάστηκε σφάλμα "
                + "κατά την αφαίρεση των δικαιωμάτων πρόσβασης "
                + "του χρήστη {1} επί της εφαρμογής "
                + "πύλης {0}."},
        {
            "DPM_PORTLET_DELETE_ERROR_1",
            "EJPPF0026E: Απέτυχε "
                + "η διαγραφή της μικροεφαρμογής πύλης {0}."},
        {
            "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
            "EJPPF0027E: Απέτυχε "
                + "η διαγραφή της μικροεφαρμογής πύλης {0}.  Δεν ήταν δυνατή "
                + "η αφαίρεση των δικαιωμάτων πρόσβασης "
                + "του χρήστη {1} επί της μικροεφαρμογής πύλης."},
        {
            "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
            "EJPPF0028E: "
                + "Παρουσιάστηκε σφάλμα πριν από τη συντακτική ανάλυση του portlet.xml.  "
                + "Δεν εντοπίστηκε η εξωτερική οντότητα DTD (Δημόσια ταυτότητα: {0}, "
                + "Ταυτότητα συστήματος: {1})."},
        {
            "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
            "EJPPF0029E: "
                + "Παρουσιάστηκε σφάλμα πριν από τη συντακτική ανάλυση του portlet.xml.  "
                + "Δεν επιτρέπεται η εξωτερική οντότητα DTD (Δημόσια ταυτότητα: {0}, "
                + "Ταυτότητα συστήματος: {1})."},
        {
            "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
            "EJPPF0030E: "
                + "Παρουσιάστηκε σφάλμα στο portlet.xml.  Δεν βρέθηκε το αρχείο "
                + "DTD {0} "
                + "(Δημόσια ταυτότητα: {1})."},
        {
            "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
            "EJPPF0031E: "
                + "Παρουσιάστηκε σφάλμα πριν από τη συντακτική ανάλυση του portlet.xml.  "
                + "Δεν βρέθηκε ο εξωτερικός πόρος DTD {0} "
                + "(Δημόσια ταυτότητα: {1})."},
        {
            "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
            "EJPPF0032E: "
                + "Παρουσιάστηκε σφάλμα στο portlet.xml.  "
                + "Το στοιχείο {0}={1} είναι διπλότυπο."},
        {
            "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
            "EJPPF0152I: portlet.xml - κατάσταση στοιχείου {0}:"},
        {
            "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
            "EJPPF0033E: "
                + "Παρουσιάστηκε σφάλμα στο portlet.xml.  "
                + "Το στοιχείο {0}={1} δεν είναι "
                + "έγκυρο."},
        {
            "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
            "EJPPF0034E: "
                + "Παρουσιάστηκε σφάλμα στο portlet.xml.  "
                + "Η τιμή {0} για το στοιχείο {1} δεν είναι "
                + "έγκυρη."},
        {
            "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
            "EJPPF0035E: Παρουσιάστηκε σφάλμα "
            + "στο portlet.xml.  Η μορφή του στοιχείου {0}={1} "
            + "είναι λανθασμένη. Δεν υπάρχει ο χαρακτήρας #."},
        {
            "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
            "EJPPF0036E: Παρουσιάστηκε σφάλμα "
            + "στο portlet.xml.  Δεν υπάρχει το στοιχείο {0}."},
        {
            "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
            "EJPPF0178E: Δεν ήταν δυνατή η φόρτωση της "
            + "δέσμης πόρων {0} για τη γλώσσα {1}."},
        {
            "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
            "EJPPF0037E: Παρουσιάστηκε σφάλμα "
            + "στο portlet.xml.  Το γνώρισμα {0} για το στοιχείο {1} "
            + "δεν υπάρχει ή είναι εσφαλμένο."},
        {
            "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
            "EJPPF0038E: Παρουσιάστηκε σφάλμα "
            + "στο portlet.xml.  Το στοιχείο {0} δεν υπάρχει ή "
            + "είναι εσφαλμένο."},
        {
            "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
            "EJPPF0039E: Παρουσιάστηκε σφάλμα "
            + "στο portlet.xml.  Η τιμή που προσδιορίστηκε για το στοιχείο "
            + "{0} λείπει ή είναι εσφαλμένη."},
        {
            "DPM_PORTLET_XML_PARSE_ERROR_0",
            "EJPPF0040E: Παρουσιάστηκε σφάλμα "
                + "στο portlet.xml.  Η συντακτική ανάλυση απέτυχε."},
        {
            "DPM_PORTLET_XML_PARSING_ERROR_0",
            "EJPPF0041E: Παρουσιάστηκε σφάλμα "
                + "κατά τη συντακτική ανάλυση του portlet.xml."},
        {
            "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
            "EJPPF0153I: portlet.xml: {0}: {1}"},
        {
            "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
            "EJPPF0042E: Ο πόρος {0} δεν είναι "
                + "κατάλογος."},
        {
            "DPM_SERVLET_DELETE_ERROR_1",
            "EJPPF0098E: Απέτυχε "
                + "η διαγραφή της μικροεφαρμογής εξυπηρετητή {0}."},
        {
            "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
            "EJPPF0156W: Εντοπίστηκαν περισσότερα από 1 στοιχεία PortletApplicationDescriptor."},
        {
            "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
            "EJPPF0159E: Το webXmlDocument είναι κενό."},
        {
            "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
            "EJPPF0158E: Παρουσιάστηκε σφάλμα κατά την προσπάθεια επεξεργασίας του αρχείου war {0}."},
        {
            "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
            "EJPPF0164E: Η απαραίτητη ρύθμιση {0} για τη μικροεφαρμογή πύλης {1} δεν έχει οριστεί στη δέσμη πόρων."},
        {
            "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
            "EJPPF0163I: Η προαιρετική ρύθμιση {0} για τη μικροεφαρμογή πύλης {1} δεν έχει οριστεί στη δέσμη πόρων."},
        {
            "DPM_STD_SAX_EXCEPTION_0",
            "EJPPF0161E: Εστάλη εξαίρεση από τη ρουτίνα ανάλυσης sax."},
        {
            "DPM_STD_SAX_WARNING_0",
            "EJPPF0162W: Ελήφθη προειδοποίηση από τη ρουτίνα ανάλυσης sax."},
        {
            "DPM_STD_TARGET_WAR_INVALID_1",
            "EJPPF0160E: Το αρχείο war προορισμού {0} δεν είναι έγκυρο."},
        {
            "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
            "EJPPF0157E: Παρουσιάστηκε σφάλμα κατά την ενημέρωση της θυγατρικής εφαρμογής {0}."},
        {
            "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
            "EJPPF0180E: Παρουσιάστηκε σφάλμα κατά την επεξεργασία του αρχείου web.xml "
                + "στο αρχείο WAR."},
        {
            "DPM_STD_ZIP_ERROR_1",
            "EJPPF0165E: Παρουσιάστηκε σφάλμα κατά τη συμπίεση του αρχείου {0}."},
        {
            "DPM_WAR_DIR_READ_ERROR_1",
            "EJPPF0044E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το "
                + "αρχείο WAR στον κατάλογο {0}."},
        {
            "DPM_WAR_EXTRACT_STREAM_ERROR_2",
            "EJPPF0172E: Δεν είναι δυνατή η εξαγωγή του αρχείου WAR {0} στον προσωρινό κατάλογο {1}."},
        {
            "DPM_WAR_FILES_MISSING_ERROR_0",
            "EJPPF0047E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το επιλεγμένο αρχείο WAR."
                + "  "
                + "Το αρχείο δεν μοιάζει "
                + "να είναι έγκυρο αρχείο αποθήκευσης εφαρμογών πύλης."
                + " Τα αρχεία "
                + "portlet.xml, web.xml, *.class ή *.jar δεν υπάρχουν. Ανατρέξτε στα "
                + "προηγούμενα μηνύματα."},
        {
            "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
            "EJPPF0053E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση του portlet.xml από το αρχείο WAR {0} και "
                + "κατά την εγγραφή στη ροή εξόδου."},
        {
            "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
            "EJPPF0055E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το αρχείο WAR.  Τα αρχεία πόρων "
                + "*.war ή *.jar δεν υπάρχουν."},
        {
            "DPM_WAR_XML_FILE_MISSING_ERROR_1",
            "EJPPF0056E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το αρχείο WAR.  Το αρχείο XML "
                + "{0} δεν υπάρχει."},
        {
            "DPM_WAR_ZIP_CLOSE_ERROR_1",
            "EJPPF0057E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το αρχείο WAR {0}.  "
                + "Το αρχείο δεν έκλεισε."},
        {
            "DPM_WAR_ZIP_OPEN_ERROR_1",
            "EJPPF0058E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το αρχείο WAR {0}.  Το αρχείο δεν "
                + "άνοιξε."},
        {
            "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
            "EJPPF0059E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση από το αρχείο WAR {0}.  Η καταχώρηση {1} δεν "
                + "βρέθηκε."},
        {
            "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
            "EJPPF0060E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση του portlet.xml από το αρχείο WAR {0}."},
        {
            "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
            "EJPPF0062E: Παρουσιάστηκε σφάλμα "
                + "κατά την εκχώρηση στο χρήστη {1} "
                + "δικαιωμάτων πρόσβασης επί της διαδικτυακής ενότητας {0}."},
        {
            "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
            "EJPPF0063E: Απέτυχε η δημιουργία της εφαρμογής πύλης {1} "
                + "για τη διαδικτυακή ενότητα {0}.  Δεν εκχωρήθηκαν "
                + "δικαιώματα πρόσβασης επί της εφαρμογής πύλης "
                + "στο χρήστη {2}."},
        {
            "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
            "EJPPF0064E: Απέτυχε η δημιουργία της εφαρμογής πύλης "
                + "για τη διαδικτυακή ενότητα {0}."},
        {
            "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
            "EJPPF0065E: Απέτυχε η απεγκατάσταση της διαδικτυακής ενότητας {0}.  "
                + "Η διαδικτυακή ενότητα περιέχει ακόμα εφαρμογές πύλης."},
        {
            "DPM_WEB_MODULE_DELETE_ERROR_1",
            "EJPPF0066E: Απέτυχε η απεγκατάσταση της διαδικτυακής ενότητας {0}."},
        {
            "DPM_WEB_MODULE_INSTALL_ERROR_1",
            "EJPPF0067E: Απέτυχε η εγκατάσταση της διαδικτυακής ενότητας "
                + "από το αρχείο WAR {0}."},
        {
            "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
            "EJPPF0070E: Παρουσιάστηκε σφάλμα "
                + "κατά την αφαίρεση των δικαιωμάτων πρόσβασης "
                + "του χρήστη {1} επί της διαδικτυακής ενότητας {0}."},
        {
            "DPM_WEB_MODULE_UPDATE_ERROR_2",
            "EJPPF0071E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}."},
        {
            "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
            "EJPPF0072E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}.  "
                + "Δεν βρέθηκαν όλες οι εφαρμογές πύλης."},
        {
            "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
            "EJPPF0073E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}.  "
                + "Το UID {3} της εφαρμογής πύλης δεν συμφωνεί με το UID {2} "
                + "της διαδικτυακής ενότητας."},
        {
            "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
            "EJPPF0074E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}.  "
                + "Η υπαρκτή εφαρμογή πύλης {2} δεν αποθηκεύτηκε."},
        {
            "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
            "EJPPF0075E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}.  "
                + "Οι υπαρκτές μικροεφαρμογές πύλης δεν δημιουργήθηκαν ή δεν ενημερώθηκαν."},
        {
            "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
            "EJPPF0076E: Απέτυχε η ενημέρωση της διαδικτυακής "
                + "ενότητας {0} από το αρχείο WAR {1}.  "
                + "Οι μικροεφαρμογές πύλης δεν δημιουργήθηκαν ή δεν ενημερώθηκαν."},
        {
            "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
            "EJPPF0077E: Παρουσιάστηκε σφάλμα "
                + "πριν από τη συντακτική ανάλυση του web.xml.  "
                + "Δεν εντοπίστηκε η εξωτερική οντότητα DTD "
                + "(Δημόσια ταυτότητα: {0}, Ταυτότητα συστήματος: {1})."},
        {
            "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
            "EJPPF0078E: Παρουσιάστηκε σφάλμα "
                + "πριν από τη συντακτική ανάλυση του web.xml.  "
                + "Δεν επιτρέπεται η εξωτερική οντότητα DTD "
                + "(Δημόσια ταυτότητα: {0}, Ταυτότητα συστήματος: {1})."},
        {
            "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
            "EJPPF0079E: Παρουσιάστηκε σφάλμα στο web.xml.  "
                + "Δεν βρέθηκε το αρχείο DTD {0} (Δημόσια ταυτότητα: {1})."},
        {
            "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
            "EJPPF0080E: Παρουσιάστηκε σφάλμα "
                + "πριν από τη συντακτική ανάλυση του web.xml.  "
                + "Δεν βρέθηκε ο εξωτερικός πόρος DTD {0} "
                + "(Δημόσια ταυτότητα: {1})."},
        {
            "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
            "EJPPF0081E: Παρουσιάστηκε σφάλμα στο web.xml."
                + "  Το στοιχείο {0}={1} είναι διπλότυπο."},
        {
            "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
            "EJPPF0154I: web.xml - κατάσταση στοιχείου {0}:"},
        {
            "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
            "EJPPF0082E: Παρουσιάστηκε σφάλμα στο web.xml.  "
                + "Το γνώρισμα {0} για το στοιχείο {1} "
                + "δεν υπάρχει ή είναι εσφαλμένο."},
        {
            "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
            "EJPPF0083E: Παρουσιάστηκε σφάλμα στο web.xml.  "
                + "Το στοιχείο {0} δεν υπάρχει ή είναι εσφαλμένο."},
        {
            "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
            "EJPPF0084E: Παρουσιάστηκε σφάλμα στο web.xml.  "
                + "Η τιμή για το στοιχείο {0} "
                + "δεν υπάρχει ή είναι εσφαλμένη."},
        {
            "DPM_WEB_XML_PARSE_ERROR_0",
            "EJPPF0085E: Παρουσιάστηκε σφάλμα στο web.xml.  "
                + "Η συντακτική ανάλυση απέτυχε."},
        {
            "DPM_WEB_XML_SERVLET_IDS_INFO_2",
            "EJPPF0155I: web.xml: {0}: {1}"},
        {
            "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
            "EJPPF0086E: Παρουσιάστηκε σφάλμα στο web.xml."
                + "  Δεν βρέθηκε η μικροεφαρμογή εξυπηρετητή {0} για "
                + "την αντιστοιχία {1}."},
        {
            "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
            "EJPPF0519E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση "
                + "της εφαρμογής μετασχηματισμού {0}. Απέτυχε η φόρτωση "
                + "της κλάσης {1}."},
        {
            "DPM_XFORM_APP_DELETE_ERROR_1",
            "EJPPF0511E: Απέτυχε "
                + "η διαγραφή του μετασχηματισμού {0}."},
        {
            "DPM_XFORM_APP_READ_ERROR_1",
            "EJPPF0520E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση της εφαρμογής μετασχηματισμού {0}."},
        {
            "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
            "EJPPF0513E: Παρουσιάστηκε σφάλμα "
                + "κατά την εκχώρηση στο χρήστη {2} "
                + "δικαιωμάτων πρόσβασης επί του μετασχηματισμού {1} "
                + "της εφαρμογής "
                + "μετασχηματισμού {0}."},
        {
            "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
            "EJPPF0501E: Εντοπίστηκαν περισσότερα από ένα στοιχεία TransformationApplicationDescriptor."},
        {
            "DPM_XFORM_DELETE_ERROR_1",
            "EJPPF0512E: Απέτυχε "
                + "η διαγραφή του μετασχηματισμού {0}."},
        {
            "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
            "EJPPF0514E: Απέτυχε "
                + "η διαγραφή του μετασχηματισμού {0}. Δεν ήταν δυνατή "
                + "η αφαίρεση των δικαιωμάτων πρόσβασης "
                + "του χρήστη {1} επί του μετασχηματισμού."},
        {
            "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
            "EJPPF0509E: Η απαραίτητη ρύθμιση {0} για το μετασχηματισμό {1} δεν έχει οριστεί στη δέσμη πόρων."},
        {
            "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
            "EJPPF0508I: Η προαιρετική ρύθμιση {0} για το μετασχηματισμό {1} δεν έχει οριστεί στη δέσμη πόρων."},
        {
            "DPM_XFORM_SAX_EXCEPTION_0",
            "EJPPF0506E: Εστάλη εξαίρεση από τη ρουτίνα ανάλυσης sax."},
        {
            "DPM_XFORM_SAX_WARNING_0",
            "EJPPF0507W: Ελήφθη προειδοποίηση από τη ρουτίνα ανάλυσης sax."},
        {
            "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
            "EJPPF0521E: Παρουσιάστηκε σφάλμα "
            + "στο transformation.xml. "
            + "Το στοιχείο {0} δεν υπάρχει ή είναι εσφαλμένο."},
        {
            "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
            "EJPPF0516E: Παρουσιάστηκε σφάλμα "
            + "στο transformation.xml. "
            + "Η συντακτική ανάλυση απέτυχε."},
        {
            "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
            "EJPPF0502E: Παρουσιάστηκε σφάλμα "
            + "κατά την ενημέρωση της θυγατρικής εφαρμογής {0}."},
        {
            "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
            "EJPPF0215E: Απέτυχε η ενημέρωση της διαδικτυακής "
            + "ενότητας {0} από το αρχείο WAR {1}. Οι μετασχηματισμοί "
            + "δεν δημιουργήθηκαν ή δεν ενημερώθηκαν."},
        {
            "DPM_XFORM_XML_PARSING_ERROR_0",
            "EJPPF0500E: Παρουσιάστηκε σφάλμα "
            + "κατά τη συντακτική ανάλυση του transformation.xml."},
        {
            "DPM_XML_PARSE_XERCES_ERROR_0",
            "EJPPF0094E: Παρουσιάστηκε εσωτερικό "
                + "σφάλμα.  Η έκδοση Xerces της ρουτίνας ανάλυσης είναι "
                + "λανθασμένη."},
        {
            "DPM_XML_READ_ENCODING_ERROR_0",
            "EJPPF0095E: Παρουσιάστηκε σφάλμα "
                + "κατά την ανάγνωση της "
                + "κωδικοποίησης XML."}};
}
