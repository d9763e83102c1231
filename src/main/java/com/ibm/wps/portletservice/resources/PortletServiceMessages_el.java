/*
 * Greek message texts for the portlet service, selected by ResourceBundle.getBundle for Greek
 * locales. Any key missing here is looked up in the parent base bundle instead.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_el extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // The same array object is returned each time; ListResourceBundle reads it once and serves
        // later lookups from its own map.
        return resources;
    }

    /**
     * Values translate the prose but keep each EJPGE id and every placeholder index, so a caller
     * passing one argument for a _1 key, or two for a _2 key, gets the same substitution in every
     * language. The longer Greek values are split with +, and the compiler joins the pieces into
     * single constant strings.
     */
    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: Δεν είναι δυνατή η δημιουργία χρήσης για την υπηρεσία μικροεφαρμογής πύλης {0}." },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: Η υπηρεσία μενού ημερολογίου απέτυχε στην κλήση της μεθόδου {0} με παραμέτρους {1}." },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: Απέτυχε η δημιουργία χρήσης της διακλάδωσης μενού από την υπηρεσία μενού XMI." },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: Παρουσιάστηκε σφάλμα XMI Menu Tree κατά τη συντακτική ανάλυση του menu-tree.xml: "
                  + "Δεν επιτρέπεται DTD ή εξωτερική οντότητα. (Δημόσια ταυτότητα: {0}, Ταυτότητα συστήματος: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: Δεν ήταν δυνατή η ανάκτηση των στοιχείων ταυτότητας {0}, "
                + "που απαιτούνται για τη ρύθμιση της υπηρεσίας πρόσβασης περιεχομένου, από το χώρο φύλαξης στοιχείων ταυτότητας." },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: Δεν ήταν δυνατή η πρόσβαση στη θέση {0} του αρχείου αποθήκευσης κλειδιών "
                + "ή του αρχείου αποθήκευσης δημόσιων κλειδιών (trust store) που καθορίστηκε για την υπηρεσία πρόσβασης περιεχομένου." },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: Προέκυψε σφάλμα στη μέθοδο XMI Menu Tree {0}." }

    };

}
