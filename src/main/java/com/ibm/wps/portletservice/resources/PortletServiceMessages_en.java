/*
 * English message texts for the portlet service, with wording identical to the base
 * PortletServiceMessages class. ResourceBundle.getBundle tries the requested locale, then the
 * default locale, and only then the base name, so this class keeps English requests in English
 * even when the default locale is another language.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_en extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // Returns the shared table; ListResourceBundle builds its lookup from it once, on first
        // use.
        return resources;
    }

    /**
     * The wording must stay in step with the base class, because English locales read these rows
     * while any other locale without its own bundle can reach the base rows. Each key's trailing
     * digit equals its placeholder count, for example
     * MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2 with {0} and {1}.
     */
    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: Could not instantiate portlet service {0}." },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: Log Menu Service failed to invoke method {0} with parameters {1}." },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: XMI Menu Service failed to create instance of Menu Tree." },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: XMI Menu Tree error parsing menu-tree.xml: "
                      + "DTD or external entity not permited. (Public identifier: {0}, System identifier: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: The credential {0} that is required for the configuration of the content access "
                + "service could not be retrieved from the credential vault." },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: The keystore or truststore location {0} that is configured for the content "
                + "access service could not be accessed." },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: An error occurred in XMI Menu Tree method {0}." }

    };

}
