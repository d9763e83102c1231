/*
 * Supplies Greek-language text for framework command error messages through the standard Java
 * resource bundle mechanism. Each entry pairs a lookup key with a message that begins with a fixed
 * message identifier, such as EJPEC0301E, followed by a colon and the translated text. The only
 * data is one static two-column table. The inherited ListResourceBundle logic reads it through
 * getContents and answers getString and getObject lookups from it. No code here formats the
 * messages or decides when they are raised. Callers choose a key and fill in its numbered
 * placeholders.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The el suffix follows the ResourceBundle naming rule of base name plus underscore plus locale
 * code. ResourceBundle.getBundle can therefore pick this class when the requested locale's
 * language is Greek. Any key missing from this table is looked up in the parent bundle, if
 * getBundle found and linked one, such as the unsuffixed base class. If no bundle in that chain
 * has the key, getString throws MissingResourceException. The class keeps no per-instance state,
 * so every instance serves the same text.
 */
public class FrameworkCommandMessages_el extends ListResourceBundle
{

   /**
    * ListResourceBundle calls this method when it first needs a key. It copies each row into an
    * internal map keyed by the first column, then answers later lookups from that map. A row whose
    * key or value is null makes that loading step throw NullPointerException. If a key appears
    * twice, the later row replaces the earlier one in the map. The shown table has no nulls and no
    * repeated keys.
    */
   public Object[][] getContents()
   {
      // The same static array is returned on every call. Changes made to it after the bundle has
      // built its lookup map would not show up in lookups already answered from that map.
      return resources;
   }

   /**
    * Each row is {key, message}, and the number at the end of every key equals the count of
    * distinct placeholders its message uses. For example, ABSCPRP_2 uses {0} and {1},
    * NO_PERMISSION_4 uses {0} through {3}, and CANNOT_DELETE_ROOT_0 uses none. The placeholders
    * use java.text.MessageFormat index syntax, so text order need not match argument order.
    * TRANSACTION_ROLLEDBACK_2 prints {1} before {0}, and INVALID_INPUT_PARAMETER_3 prints {2}
    * before {1}. Formatting ABSCPRP_2 with arguments "Cmd" and "K1" gives "EJPEC0301E: Cmd: Δεν
    * ήταν δυνατή η προετοιμασία της σύνθεσης που ζητήθηκε με το κλειδί K1." Any new row should
    * keep its key suffix, identifier and placeholder count in step with matching bundles for other
    * locales.
    */
   private static final Object[][] resources =
   {
      {"ABSCPRP_2", "EJPEC0301E: {0}: Δεν ήταν δυνατή η προετοιμασία της σύνθεσης που ζητήθηκε με το κλειδί {1}."},
      {"ADMCROI_2", "EJPEC0363E: {0}: Αλλαγές στη μορφοποίηση επιτρέπονται μόνο για την κεντρική σύνθεση. Η σύνθεση με ταυτότητα {1} δεν είναι κεντρική!"},
      {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: Η υπηρεσία AdminUniqueNamesMappingService δεν είναι διαθέσιμη."},
      {"BACKEND_1", "EJPEC0203E: {0}: Παρουσιάστηκε εξαίρεση στο σύστημα υποστήριξης δεδομένων."},
      {"BACKEND_THEME_3", "EJPEC0209E: {0}: Παρουσιάστηκε εξαίρεση στο σύστημα υποστήριξης δεδομένων. Το μοτίβο {1} δεν περιλαμβάνεται στο θέμα {2}."},
      {"CANNOT_DELETE_ROOT_0", "EJPEC0615E: Δεν είναι δυνατή η διαγραφή του περιβάλλοντος του κεντρικού φακέλου."},
      {"CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: Δεν είναι δυνατή η διαγραφή της ετικέτας. Το περιεχόμενο πρέπει να έχει τουλάχιστον μία ετικέτα."},
      {"CCMNOURL_1", "EJPEC0326E: {0}:  Διευθύνσεις URL μπορούν να οριστούν μόνο σε συνθέσεις του είδους EXTERNAL_URL ή INTERNAL_URL"},
      {"CPFULL_1", "EJPEC0309E: {0}: Δεν ήταν δυνατή η προσθήκη νέου θυγατρικού στοιχείου στο γονικό. Το γονικό στοιχείο είναι πλήρες."},
      {"CPNOADD_2", "EJPEC0312E: {0}: Απέτυχε η προσθήκη: Δεν ήταν δυνατή η προσθήκη θυγατρικού στοιχείου στο γονικό με κλειδί: {1} Έγινε αναίρεση μεταβολών."},
      {"CPNOMX_2", "EJPEC0318E: {0}: Ο συνδυασμός στοιχείων ελέγχου και θέσεων υποδοχής δεν επιτρέπεται στο γονικό στοιχείο με κλειδί {1}."},
      {"CPSNOCTL_3", "EJPEC0330E: {0}: Δεν βρέθηκε στοιχείο ελέγχου στη σύνθεση {1} για τη μικροεφαρμογή πύλης {2}."},
      {"CPSNORT_2", "EJPEC0329E: {0}: Δεν βρέθηκε κεντρικός φάκελος συγκρότησης για τη σύνθεση {1}."},
      {"CPSNPA_1", "EJPEC0332E: {0}: Δεν υπάρχει αντικείμενο ApplicationInstance."},
      {"CPSNPI_1", "EJPEC0331E: {0}: Δεν υπάρχει αντικείμενο PortletInstance."},
      {"CREMK6_1", "EJPEC0515E: {0}: Υπάρχει ήδη γλώσσα μορφοποίησης με αυτό το όνομα!"},
      {"CXNOAC_1", "EJPEC0323E: {0}: Δεν είναι δυνατή η προσθήκη της μικροεφαρμογής πύλης στο λειτουργικό τμήμα. Η μικροεφαρμογή πύλης δεν επιτρέπεται σε αυτή τη σύνθεση."},
      {"CXNOPRY_2", "EJPEC0322E: {0}: Δεν βρέθηκε καταχώρηση στο μητρώο μικροεφαρμογών πύλης για τη μικροεφαρμογή πύλης {1}."},
      {"CXSHAPP_2", "EJPEC0324E: {0}: Η μικροεφαρμογή πύλης {1} χρησιμοποιεί την ίδια χρήση εφαρμογής με μια άλλη μικροεφαρμογή πύλης και βρίσκεται ήδη σε αυτή τη σύνθεση. Οι μικροεφαρμογές πύλης που χρησιμοποιούν κοινές χρήσεις εφαρμογών επιτρέπονται μία μόνο φορά σε κάθε σύνθεση."},
      {"CYCLIC_2", "EJPEC0377E: Δεν είναι δυνατή η μεταφορά της σύνθεσης με το κλειδί {0} κάτω από τη σύνθεση με το κλειδί {1}: Η σύνθεση αυτή είναι θυγατρική της σύνθεσης που μεταφέρεται."},
      {"DB_PROBLEM1_0", "EJPEC0610E: Δεν είναι δυνατή η πρόσβαση στο περιβάλλον. Πρόβλημα στη βάση δεδομένων."},
      {"DB_PROBLEM2_0", "EJPEC0611E: Πρόβλημα στη βάση δεδομένων."},
      {"DCANA_2", "EJPEC0333E: {0}: Η σύνθεση με ταυτότητα {1} δεν είναι κεντρική σύνθεση! (Ο ορισμός και η διαγραφή γνωρισμάτων επιτρέπεται μόνο στην κεντρική σύνθεση)."},
      {"INRNCPD_2", "EJPEC0338E: {0}: Δεν εντοπίστηκε αρχείο περιγραφής λειτουργικού τμήματος για την κλάση λειτουργικού τμήματος {1}."},
      {"INVALID_INPUT_KEY_1", "EJPEC0618E: Μη έγκυρο κλειδί εισόδου: [{0}]"},
      {"INVALID_INPUT_PARAMETER_3", "EJPEC0380E: Δεν είναι δυνατή η εκτέλεση της εντολής {0}: Η τιμή {2} της απαιτούμενης παραμέτρου {1} δεν είναι έγκυρη."},
      {"INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: Δεν είναι δυνατή η εκτέλεση της εντολής {0}: Η παράμετρος εισόδου {1} δεν ανήκει στο αναμενόμενο είδος {2}."},
      {"INVALID_LABEL_0", "EJPEC0613E: Η ετικέτα περιέχει μη έγκυρους χαρακτήρες."},
      {"INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: Μη έγκυρη ρύθμιση για αφαίρεση. [{0}]"},
      {"JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: Δεν είναι δυνατή η δημιουργία διόδων επικοινωνίας μεταξύ τυπικών και παλαιότερων μικροεφαρμογών πύλης."},
      {"LABEL_LIST_EMPTY_0", "EJPEC0616E: Η λίστα ετικετών δεν μπορεί να είναι κενή."},
      {"MISSING_INPUT_PARAMETER_2", "EJPEC0379E: Δεν είναι δυνατή η εκτέλεση της εντολής {0}: Δεν καθορίστηκε μια απαιτούμενη παράμετρος εισόδου. Πρέπει να καθοριστεί τουλάχιστον μία από τις ακόλουθες παραμέτρους εισόδου: {1}."},
      {"MISSING_PARAMETER_0", "EJPEC0612E: Η παράμετρος δεν υπάρχει."},
      {"MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: Δεν υπάρχει η παράμετρος: {0}."},
      {"NOCOMP_3", "EJPEC0339E: {0}: Δεν εντοπίστηκε λειτουργικό τμήμα με ταυτότητα αντικειμένου {1} στη σύνθεση {2}."},
      {"NOLCE_1", "EJPEC0307E: {0}: Δεν επιτρέπεται LayeredContainer σε συνθέσεις που δεν ανήκουν στο σύστημα."},
      {"NOTMOD_1", "EJPEC0304E: {0}: Δεν ήταν δυνατή η ανάκτηση του μοντέλου διακλάδωσης από το factory."},
      {"NOT_ALLOWED1_0", "EJPEC0603E: Ο χρήστης δεν επιτρέπεται να αλλάξει την ετικέτα."},
      {"NOT_ALLOWED2_0", "EJPEC0604E: Ο χρήστης δεν επιτρέπεται να προσθέσει την ετικέτα."},
      {"NOT_ALLOWED3_0", "EJPEC0605E: Ο χρήστης δεν επιτρέπεται να αφαιρέσει την ετικέτα. "},
      {"NOT_ALLOWED4_0", "EJPEC0606E: Ο χρήστης δεν επιτρέπεται να αντιστοιχίσει τη διεύθυνση URL της πύλης."},
      {"NOT_ALLOWED5_0", "EJPEC0607E: Ο χρήστης δεν επιτρέπεται να αναιρέσει την αντιστοίχιση της διεύθυνσης URL της πύλης."},
      {"NOT_ALLOWED6_0", "EJPEC0608E: Ο χρήστης δεν επιτρέπεται να αλλάξει την αντιστοίχιση της διεύθυνσης URL της πύλης."},
      {"NOT_ALLOWED7_0", "EJPEC0609E: Ο χρήστης δεν επιτρέπεται να δημιουργήσει το περιβάλλον."},
      {"NOT_ALLOWED8_0", "EJPEC0619E: Ο χρήστης δεν επιτρέπεται να διαγράψει το περιβάλλον."},
      {"NO_PERMISSION_4", "EJPEC0378E: Δεν είναι δυνατή η εκτέλεση της εντολής {0}: Ο χρήστης δεν διαθέτει επαρκή δικαιώματα επί όλων των αντικειμένων που επηρεάζονται από την εντολή. Λεπτομέρειες: Η ταυτότητα χρήστη είναι: {1}. Το αντικείμενο στο οποίο παρουσιάστηκε το σφάλμα είναι: {2}. Ειδικά γνωρίσματα αντικειμένου: {3}"},
      {"NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}: Δεν είναι δυνατή η δημιουργία ρητής προέλευσης από τη μη κοινόχρηστη σύνθεση με ταυτότητα = {1}"},
      {"NO_UNIQUE_NAME_SET_0", "EJPEC0906E: Δεν έχει οριστεί μοναδικό όνομα για τη μικροεφαρμογή πύλης σύνδεσης στην υπηρεσία AdminUniqueNamesMappingService."},
      {"OBJECT_NOT_FOUND_3", "EJPEC0382E: Δεν είναι δυνατή η εκτέλεση της εντολής {0}: Δεν βρέθηκε το αντικείμενο με ταυτότητα {1}. Είναι πιθανό το αντικείμενο να έχει αφαιρεθεί ή να έχουν ανακληθεί τα δικαιώματα πρόσβασης σε αυτό. Είδος αντικειμένου: {2}"},
      {"PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: Δεν βρέθηκε η ενέργεια μικροεφαρμογής πύλης με ταυτότητα {1}."},
      {"PP_INVALID_ACCESS_2", "EJPEC0809E: {0}: Ο χρήστης {1} δεν έχει το δικαίωμα εκτέλεσης της εντολής."},
      {"PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}: Ο χρήστης {1} δεν έχει δικαιώματα εξατομίκευσης για το σύνολο ενεργειών {2}."},
      {"PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}: Ο χρήστης δεν έχει δυνατότητα διαχείρισης της καθορισμένης αντιστοιχίας ενεργειών της σελίδας. Ο χρήστης {1} δεν διαθέτει επαρκή δικαιώματα επί της καθορισμένης σελίδας {2} ή του ορισμού μικροεφαρμογής πύλης {3}."},
      {"PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}: Ο χρήστης {1} δεν έχει δικαιώματα εξατομίκευσης για το σύνολο ιδιοτήτων {2} της μικροεφαρμογής πύλης."},
      {"PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}: Ο χρήστης {1} δεν έχει δικαιώματα εξατομίκευσης για τη δίοδο επικοινωνίας {2}."},
      {"PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}: Δεν βρέθηκαν ταυτότητες για την ενέργεια {1}."},
      {"PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}: Δεν βρέθηκαν ιδιότητες μικροεφαρμογής πύλης για την ιδιότητα {1} με το όνομα {2}."},
      {"PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}: Δεν βρέθηκαν παράμετροι μικροεφαρμογής πύλης για την ενέργεια {1}."},
      {"PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}: Δεν βρέθηκαν ιδιότητες μικροεφαρμογής πύλης για την ιδιότητα {1}."},
      {"PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}: Δεν βρέθηκε καμία δίοδος επικοινωνίας που να ταιριάζει με την καθορισμένη ταυτότητα σύνθεσης {1}."},
      {"QDLCNRL_1", "EJPEC0700E: {0}: Δεν ήταν δυνατή η ανάκτηση του LanguageDescriptor."},
      {"RCCNORM_1", "EJPEC0341E: {0}: Δεν επιτρέπεται η αφαίρεση των έμμεσων κόμβων πλοήγησης!"},
      {"SWCNOSH_3", "EJPEC0347E: {0}: Τα λειτουργικά τμήματα με κλειδί {1} και κλειδί {2} δεν έχουν την ίδια γονική θέση υποδοχής (ή δεν έχουν γονικό στοιχείο). Εναλλαγή επιτρέπεται μόνο στο εσωτερικό της ίδιας θέσης υποδοχής."},
      {"SWCSWPF_4", "EJPEC0351E: {0}: Η εναλλαγή απέτυχε στο γονικό στοιχείο {1} για τα λειτουργικά τμήματα με κλειδί {2} ή κλειδί {3}!"},
      {"SWPINPAR_3", "EJPEC0352E: {0}: Οι δύο συνθέσεις με ID1={1} και ID2={2} δεν έχουν το ίδιο γονικό στοιχείο στην ιεραρχία περιεχομένου."},
      {"SWPNONN_3", "EJPEC0353E: {0}: Δεν βρέθηκε ο έμμεσος κόμβος πλοήγησης για τη σύνθεση με ταυτότητα {1} ή ο χρήστης {2} δεν έχει τα κατάλληλα δικαιώματα."},
      {"TCCNOTX_1", "EJPEC0354E: {0}: Δεν είναι δυνατή η μεταφορά του κεντρικού φακέλου της σύνθεσης σε άλλη θέση."},
      {"TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: Η συναλλαγή πέρασε σε κατάσταση αναίρεσης μεταβολών. Η ταυτότητα του τρέχοντος νήματος είναι {1}, Περιβάλλον συναλλαγής = {0}."},
      {"TXXNADD_1", "EJPEC0359E: {0}: Δεν είναι δυνατή η προσθήκη του λειτουργικού τμήματος από το παλιό γονικό στοιχείο. Η εκτέλεση τερματίστηκε."},
      {"TXXNOLN_3", "EJPEC0357E: {0}: Δεν είναι δυνατή η διασύνδεση του λειτουργικού τμήματος με κλειδί {1} με ένα από τα θυγατρικά του. ChildKey = {2}."},
      {"TXXNREM_1", "EJPEC0358E: {0}: Δεν είναι δυνατή η αφαίρεση του λειτουργικού τμήματος από το παλιό γονικό στοιχείο. Η εκτέλεση τερματίστηκε."},
      {"VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: Απέτυχε η ανάκτηση του VP OID."},
      {"VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: Απέτυχε ο υπολογισμός της διεύθυνσης URL ανακατεύθυνσης για τη σύνδεση VP."},
      {"VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: Προέκυψε εξαίρεση κατάστασης {0} κατά τον υπολογισμό της διεύθυνσης URL ανακατεύθυνσης."}
   };

}
