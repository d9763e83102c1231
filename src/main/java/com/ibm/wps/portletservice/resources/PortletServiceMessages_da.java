/*
 * Danish message texts for the portlet service, returned by ResourceBundle.getBundle for Danish
 * locales. The base PortletServiceMessages class acts as parent and answers any key this table
 * lacks.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_da extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // Hands the shared static table to ListResourceBundle, which turns it into its key lookup
        // on first use.
        return resources;
    }

    /**
     * Several Danish values are split with +, and the pieces join at compile time exactly as
     * written, so the spacing at each join is what the reader sees. Each key's trailing digit
     * still matches its placeholder count: CAS_UNABLE_READ_KEYSTORE_1 holds only {0}, whose
     * position moved from the second literal.
     */
    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: Kan ikke oprette en forekomst af miniportalserviceprogram {0}." },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: Log Menu Service har ikke aktiveret metoden {0} med parametrene {1}." },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: XMI Menu Service har ikke oprettet en forekomst af Menu Tree." },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: Fejl i XMI Menu Tree under analyse (parse) af menu-tree.xml: "
                      + "DTD eller ekstern entitet ikke tilladt. (Fælles id: {0}, System-id: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: Legitimationsoplysningen {0}, der kræves til konfiguration af  serviceprogrammet "
                + "til indholdsadgang, kan ikke hentes fra legitimationsboksen." },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: Der er ikke adgang til det nøgle- eller tillidsopbevaringssted "
                + "{0}, som er konfigureret til serviceprogrammet, der skal give adgang til indhold." },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: Der er opstået en fejl i XMI Menu Tree-metoden {0}." }

    };

}
