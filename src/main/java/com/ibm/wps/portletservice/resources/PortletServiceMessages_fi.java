/*
 * Holds the Finnish texts of the portlet service error messages in a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for locales whose language is "fi". The base class reads
 * the key/text pairs through getContents and answers lookups by key.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Keys match those of the other language bundles here, so one key resolves to the same message in
 * any of them.
 */
public class PortletServiceMessages_fi extends ListResourceBundle {

    /**
     * Gives the base class the static table; no rows are added or filtered here.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * Placeholders {0} and {1} are filled by argument index, so the Finnish wording can put them
     * wherever the sentence needs them.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: Valtuustieto {0} on pakollinen sisällön käyttöpalvelun kokoonpanon määrittämisessä, eikä sen nouto valtuustietojen varastosta onnistunut."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: Sisällön käyttöpalvelulle määritetyn avainvaraston tai truststore-varaston sijainnin {0} käyttö ei onnistunut."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: Log Menu Service ei onnistunut kutsumaan metodia {0} parametreilla {1}."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI Menu Service ei onnistunut luomaan Menu Tree -ilmentymää."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: XMI Menu Tree -virhe tiedoston menu-tree.xml jäsennyksessä: DTD tai ulkoinen kokonaisuus ei ole sallittu. (Julkinen tunnus {0}, järjestelmän tunnus {1}.)"},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: XMI Menu Tree -metodissa {0} on ilmennyt virhe."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Portaalisovelmapalvelusta {0} ei voitu luoda ilmentymää."},
    };

}
