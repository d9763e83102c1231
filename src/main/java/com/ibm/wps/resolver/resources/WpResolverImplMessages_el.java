/*
 * Supplies Greek message texts as a fixed table of key and text pairs for a resource bundle. By
 * Java's bundle naming, ResourceBundle.getBundle picks this class for the Greek locale and calls
 * getContents to fill its key lookup. Each text starts with a message code and may hold numbered
 * placeholders in MessageFormat style that the caller fills in.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

public class WpResolverImplMessages_el
    extends ListResourceBundle
{
    
    /**
     * Returns the static table itself; ListResourceBundle builds its key map from it on the first
     * lookup.
     */
    @Override
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * Each row is {key, text}, and lookup goes by key, so row order does not matter (EJCBD0002E
     * sits after EJCBD0009E). In every key the trailing number equals the count of placeholders in
     * its text: WP_RESOLVER_IMPL_USR_3 uses {0}, {1} and {2}, while a _0 key such as
     * WP_RESOLVER_IMPL_CL_0 has none. So a new entry should follow the same suffix pattern, and
     * its placeholders should be numbered from {0} upward.
     */
    private static final Object[][] resources = {
        { "WP_RESOLVER_IMPL_GENERAL_1",
          "EJCBD0000E: {0}" },
        { "WP_RESOLVER_IMPL_USB_1",
          "EJCBD0001E: Η σύνδεση \"{0}\" δεν υποστηρίζεται." },
        { "WP_RESOLVER_IMPL_UNT_2",
          "EJCBD0003E: Το αντικείμενο \"{1}\" δεν ανήκει στο αναμενόμενο είδος \"{0}\"." },
        { "WP_RESOLVER_IMPL_USR_3",
          "EJCBD0004E: Η σύνταξη της αλφαριθμητικής σειράς \"{0}\" δεν είναι έγκυρη για URI. Η συντακτική ανάλυση απέτυχε στη θέση \"{1}\" εξαιτίας του σφάλματος: {2}" },
        { "WP_RESOLVER_IMPL_MP_1",
          "EJCBD0005E: Η παράμετρος \"{0}\" δεν είναι διαθέσιμη." },
        { "WP_RESOLVER_IMPL_PP_0",
          "EJCBD0006E: Απέτυχε ο εντοπισμός ενός URI. Ανατρέξτε στην ιχνηλασία στοίβας για περισσότερες πληροφορίες." },
        { "WP_RESOLVER_IMPL_IR_3",
          "EJCBD0007E: Η αίτηση [{1}] και η απόκριση [{2}] δεν περιέχουν επαρκείς πληροφορίες για την ανάλυση του περιεχομένου. Αποκωδικοποιήθηκε ένα μέρος μόνο των πληροφοριών: {0}." },
        { "WP_RESOLVER_IMPL_FRIENDLY_E_0",
          "EJCBD0008E: Προέκυψε σφάλμα κατά τον προσδιορισμό της μοναδικότητας του ονόματος της φιλικής διεύθυνσης URL." },
        { "WP_RESOLVER_IMPL_FRIENDLY_IU_0", 
          "EJCBD0009E: Το φιλικό όνομα που επιλέξατε χρησιμοποιείται ήδη." },  
        { "WP_RESOLVER_IMPL_CL_0",
          "EJCBD0002E: Προέκυψε σφάλμα κατά την πρόσβαση στο COR." },
        { "WP_RESOLVER_IMPL_DSNF_E_2",
          "EJCBD0010E: Δεν εντοπίστηκε factory προέλευσης δεδομένων για καμία από αυτές τις διεργασίες χειρισμού υπηρεσιών [{0}] για το URI [{1}] με χρήση των API COR." },
        { "WP_RESOLVER_IMPL_CTP_1",
          "EJCBD0011E: Δεν είναι δυνατή η συντακτική ανάλυση της αλφαριθμητικής σειράς content-type [{0}] σύμφωνα με το RFC822 ή τα πρότυπα MIME." }, 
        { "WP_RESOLVER_IMPL_CTM_0",
          "EJCBD0012E: Δεν υπάρχει αλφαριθμητική σειρά content-type στην προέλευση δεδομένων." },
        { "WP_RESOLVER_IMPL_CTNB_3",
          "EJCBD0013E: Η αλφαριθμητική σειρά content-type [{0}] δεν περιέχει την απαιτούμενη παράμετρο [{1}]. Θα πρέπει να έχει την εξής μορφή: [{2}]." },
        { "WP_RESOLVER_IMPL_SSLCLOSE_0",
        	  "EJCBD0014E: Προέκυψε ένα σφάλμα κατά το κλείσιμο της σύνδεσης SSL." },
        { "WP_RESOLVER_IMPL_CPTI_2",
        	  "EJCBD0015E: Η κύρια αλφαριθμητική σειρά content-type [{0}] δεν συμφωνεί με το αναμενόμενο είδος [{1}]." },
        { "WP_RESOLVER_IMPL_CSTI_2",
        	  "EJCBD0016E: Η δευτερεύουσα αλφαριθμητική σειρά content-type [{0}] δεν συμφωνεί με το αναμενόμενο είδος [{1}]." },
        { "WP_RESOLVER_IMPL_CTI_2",
        	  "EJCBD0017E: Η αλφαριθμητική σειρά content-type [{0}] δεν συμφωνεί με το αναμενόμενο είδος [{1}]." },
        { "WP_RESOLVER_IMPL_CTBM_0",
        	  "EJCBD0018E: Το διακριτικό boundary λείπει από την αλφαριθμητική σειρά content-type." }     
    };
}
