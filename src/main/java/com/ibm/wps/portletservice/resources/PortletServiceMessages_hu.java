/*
 * Holds the Hungarian texts of the portlet service error messages in a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for locales whose language is
 * "hu". The base class pulls the static pairs through getContents and resolves each key from them.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Keys and EJPGE message IDs match those of the other language bundles here.
 */
public class PortletServiceMessages_hu extends ListResourceBundle {

    /**
     * Returns the static table as is.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * The MENU_LOG_TREE_INVOKE_ERROR_2 text places {1} before {0}; placeholders bind by index, so
     * with arguments ("m", "p") it still names method m and parameters p.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: A tartalomelérési szolgáltatás beállításához szükséges {0} hitelesítési adatokat nem lehet beolvasni a hitelesítési adattárból."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: A tartalom elérési szolgáltatáshoz beállított {0} kulcstároló vagy igazolástároló hely nem érhető el."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: A Napló menüszolgáltatás nem tudta meghívni a(z) {1} paraméterekkel rendelkező {0} metódust."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: Az XMI menüszolgáltatás nem tudta létrehozni a menüfa példányát."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: XMI menüfa hiba történt a menu-tree.xml fájl elemzésekor: A DTD vagy a külső entitás nincs engedélyezve. (Nyilvános azonosító: {0}, Rendszerazonosító: {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: Hiba történt a(z) {0} XMI menüfa metódusban."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Nem sikerült példányosítani a(z) {0} portál kisalkalmazás szolgáltatást."},
    };

}
