/*
 * Holds the Italian texts of the portlet service error messages in a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for locales whose language is "it". getContents returns the
 * static key/text pairs, and the base class uses them to answer lookups.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Key names end in the count of placeholders the text expects, from _0 to _2.
 */
public class PortletServiceMessages_it extends ListResourceBundle {

    /**
     * Hands the static table to the base class.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * As in java.text.MessageFormat patterns, doubled apostrophes such as dell''archivio stand for
     * a single apostrophe once the text is formatted.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: Impossibile richiamare la credenziale {0} dalla protezione credenziali richiesta per la configurazione del servizio di accesso al contenuto."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: Impossibile accedere all''ubicazione dell''archivio di chiavi o dell''archivio trust {0} configurato per il servizio di accesso al contenuto."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: Il Servizio menu di log non è riuscito a richiamare il metodo {0} con i parametri {1}."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: Il Servizio menu XMI non è riuscito a creare un'istanza dell'Albero menu."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: Errore dell''Albero menu XMI durante l''analisi di menu-tree.xml: DTD o entità esterna non consentite. (Identificativo pubblico: {0}, Identificativo di sistema: {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: Si è verificato un errore nel metodo  Albero menu XMI {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Impossibile creare l''istanza del servizio portlet {0}."},
    };

}
