/*
 * Holds the Dutch texts of the portlet service error messages in a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for locales whose language is "nl". The base class loads
 * the static key/text pairs through getContents and resolves messages by key.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Keys end in the number of placeholders their text uses, from _0 to _2.
 */
public class PortletServiceMessages_nl extends ListResourceBundle {

    /**
     * Gives the static table to the base class without changing it.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * Each row pairs a key with its text; with arguments ("m", "p"), MENU_LOG_TREE_INVOKE_ERROR_2
     * gives a message that names method m and parameters p.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: De legitimatiegegevens {0} die vereist zijn voor de configuratie van de contenttoegang kunnen niet worden opgehaald uit de kluis voor legitimatiegegevens."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: Geen toegang tot de locatie van het sleutelbestand en het betrouwbaarheidsbestand {0} die is geconfigureerd voor contenttoegang."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: Aanroepen van methode {0} met parameters {1} door Log Menu Service is mislukt."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: Maken van instance van Menu Tree door XMI Menu Service is mislukt."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: Fout in XMI Menu Tree bij ontleden van menu-tree.xml: DTD of externe entiteit niet toegestaan. (Public Identifier: {0}, System Identifier: {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: ER is een fout opgetreden in de XMI Menu Tree-methode {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Portletservice {0} kan niet worden geïnstantieerd."},
    };

}
