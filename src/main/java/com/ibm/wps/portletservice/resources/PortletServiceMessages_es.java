/*
 * Supplies the Spanish texts of the portlet service error messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for locales whose language is
 * "es". getContents hands the static key/text table to the base class, and the base class answers
 * getString lookups from that table.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * The numeric suffix of each key counts its placeholders: CAS_UNABLE_READ_CREDENTIAL_1 uses only
 * {0}, MENU_LOG_TREE_INVOKE_ERROR_2 uses {0} and {1}, and MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0
 * uses none.
 */
public class PortletServiceMessages_es extends ListResourceBundle {

    /**
     * Returns the same static array on every call, without building a new one.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * Each row is a {String key, String text} pair, and each text starts with the same EJPGE
     * message ID that the same key carries in the other language bundles here.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: La credencial {0} que es obligatoria para la configuración del servicio de acceso a contenido no se ha podido recuperar del almacenamiento de credenciales."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: No se ha podido acceder a la ubicación de almacén de claves o de almacén de confianza {0} que se ha configurado para el servicio de acceso a contenido."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: El servicio de menú de registro no ha podido invocar el método {0} con los parámetros {1}."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI Menu Service no ha podido crear una instancia del árbol de menús."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: Error de XMI Menu Tree antes de analizar menu-tree.xml: entidad de DTD externa no permitida. Identificador público: {0}, identificador de sistema: {1}."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: Se ha producido un error en el método XMI Menu Tree {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: No se ha podido instanciar el servicio de portlet {0}."},
    };

}
