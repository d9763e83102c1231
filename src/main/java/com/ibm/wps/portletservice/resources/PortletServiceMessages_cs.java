/*
 * Czech message texts for the portlet service, loaded by ResourceBundle.getBundle for Czech
 * locales, with the base PortletServiceMessages class as parent for any key not found here.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_cs extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // Returns the static table; ListResourceBundle reads it once to fill its lookup map and
        // does not call it again for later keys.
        return resources;
    }

    /**
     * The rows use the same seven keys and EJPGE ids as the base bundle, and only the prose
     * differs. The DTD message is split with + into two literals that the compiler joins into one
     * constant string, so {0} and {1} keep their indices across the join.
     */
    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: Nelze vytvořit instanci portletové služby {0}." },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: Služba nabídky protokolu selhala při vyvolání metody {0} s parametry {1}." },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: Služba nabídky XMI selhala při vytvoření instance stromu nabídky." },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: Chyba stromu nabídky XMI při analýze souboru menu-tree.xml: "
                      + "DTD nebo externí entita nejsou povoleny. (Veřejný identifikátor: {0}, Systémový identifikátor: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: Pověření {0}, které je nezbytné pro konfiguraci služby přístupu k obsahu, nebylo možné načíst z bezpečného úložiště pověření." },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: Přístup k umístění úložiště klíčů nebo důvěry {0}, které je konfigurované pro službu přístupu k obsahu, nebyl možný." },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: Došlo k chybě v metodě {0} stromu nabídky XMI." }

    };

}
