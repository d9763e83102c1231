/*
 * Holds the Norwegian texts of the portlet service error messages in a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for locales whose language is
 * "no". getContents gives the base class the static key/text pairs for lookup.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Keys and EJPGE message IDs match those of the other language bundles here.
 */
public class PortletServiceMessages_no extends ListResourceBundle {

    /**
     * Returns the shared static table.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * Each text starts with its EJPGE ID, and its {0} and {1} placeholders are filled by argument
     * index when the message is formatted.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: Legitimasjonen {0} som kreves for å konfigurere tjenesten for innholdstilgang kunne ikke hentes fra legitimasjonshvelvet."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: Keystore- eller Truststore-plasseringen {0} som er konfigurert for innholdstilgangstjenesten, kunne ikke åpnes."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: Loggmenytjenesten kunne ikke starte metoden {0} med parameterne {1}."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI Menu Service kunne ikke opprette en forekomst av menyoversikten."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: XMI Menu Tree-feil ved analyse av menu-tree.xml: DTD eller ekstern enhet er ikke tillatt. (Felles-ID: {0}, System-ID: {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: Det oppstod en feil i XMI Menu Tree-metoden {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Kunne ikke opprette forekomst av portlettjenesten {0}."},
    };

}
