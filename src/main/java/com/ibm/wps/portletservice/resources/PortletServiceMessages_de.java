/*
 * German message texts for the portlet service, chosen by ResourceBundle.getBundle for German
 * locales. Keys absent here resolve through the parent base bundle, so the key strings must stay
 * identical to the base class.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

public class PortletServiceMessages_de extends ListResourceBundle
{
    /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
    public Object[][] getContents()
    {
        // Returns the static array; ListResourceBundle copies its rows into a map on the first
        // lookup.
        return resources;
    }

    /**
     * German word order moves placeholders. In MENU_LOG_TREE_INVOKE_ERROR_2, {0} and {1} sit
     * mid-sentence before the verb, and this still formats correctly because arguments bind to the
     * index in braces, not to their order in the text. The EJPGE ids stay unchanged, so log
     * entries match across languages.
     */
    private final static Object[][] resources = 
    {
            { "PORTLETSERVICE_NOT_INSTANTIATED_1",
              "EJPGE0001E: Portletservice {0} konnte keine Instanz erstellen." },

            { "MENU_LOG_TREE_INVOKE_ERROR_2",
              "EJPGE0002E: 'Log Menu Service' konnte die Methode {0} mit den Parametern {1} nicht aufrufen." },

            { "MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0",
              "EJPGE0003E: 'XMI Menu Service' konnte keine Instanz des Menübaums erstellen." },

            { "MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
              "EJPGE0004E: Fehler in 'XMI Menu Tree' bei der Syntaxanalyse von 'menu-tree.xml': "
                      + "DTD oder externe Einheit nicht zulässig. (Allgemein zugängliche Kennung: {0}, Systemkennung: {1})." },

            { "CAS_UNABLE_READ_CREDENTIAL_1",
                "EJPGE0005E: Der Berechtigungsnachweis {0}, der für die Konfiguration des Inhaltszugriffsservice erforderlich ist, konnte nicht aus der Berechtigungsnachweisvault abgerufen werden." },
            
            { "CAS_UNABLE_READ_KEYSTORE_1",
                "EJPGE0006E: Auf die Adresse {0} des Schlüsselspeichers oder des "
                + "Trust-Speichers, der für den Inhaltszugriffsservice konfiguriert wurde, kann nicht zugegriffen werden." },

            { "MENU_XMI_TREE_ERROR_IN_METHOD_1",
                "EJPGE0007E: In der Methode 'XMI Menu Tree' {0} trat ein Fehler auf." }

    };

}
