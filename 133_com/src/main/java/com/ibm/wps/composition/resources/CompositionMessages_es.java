/*
 * Provides the Spanish texts for the portal's page, portlet and navigation error messages as a
 * ListResourceBundle. ResourceBundle.getBundle selects it for a Spanish locale, constructs it with
 * the no-argument constructor and reads its key-to-message table through getContents. Each message
 * starts with its identifier and carries numbered {n} placeholders. Callers supply those values in
 * order, for example an object ID first and the reason second.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Has no instance state. The lookup map that ListResourceBundle builds from getContents answers
 * requests, and keys missing here go to the parent bundle.
 */
public class CompositionMessages_es extends ListResourceBundle
{
    /**
     * Kept public and without parameters, because ResourceBundle.getBundle instantiates the bundle
     * through reflection. There is nothing to initialize, since the messages live in a static
     * field.
     */
    public CompositionMessages_es()
    {
    }

    /**
     * ListResourceBundle calls this on the first key request and copies the rows into its own map.
     * Every key and every value must be non-null, or that load throws a NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, with no copy made.
        return resources;
    }

    private static final Object resources[][] = {
        {
            "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: No se han podido encontrar todos los portlets al cargar la p\u00E1gina."
        }, {
            "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Se ha producido un error al montar la p\u00E1gina con el ID de objeto {0}. Motivo: {1}."
        }, {
            "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Se ha producido un error inesperado durante el proceso de representaci\u00F3n del componente. Motivo {0}."
        }, {
            "NODE_FACTORY_0", "EJPEF0013E: Error en la f\u00E1brica de nodos."
        }, {
            "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Se ha producido un error inesperado durante el proceso de representaci\u00F3n de la imagen. Motivo {0}."
        }, {
            "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Se ha producido un error inesperado durante el proceso de representaci\u00F3n del control. Motivo {0}."
        }, {
            "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Se ha producido un error inesperado al obtener los nodos de portlet. Motivo {0}."
        }, {
            "MENU_TREE_0", "EJPEF0012E: Error durante la llamada al \u00E1rbol de men\u00FAs de portlet."
        }, {
            "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: El soporte del portlet no puede incluir el t\u00EDtulo de portlet con el ID {0}. Motivo: {1}."
        }, {
            "CANNOT_LOAD_PAGE_2", "EJPEF0001E: No se puede cargar la p\u00E1gina con el ID de objeto {0}. Motivo: {1}."
        }, {
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: No se han podido cargar todos los portlets permitidos. Motivo {0}."
        }, {
            "PAC_NO_ACCESS_1", "EJPEF0005E: No se ha podido acceder al control de acceso de permisos. Motivo {0}."
        }, {
            "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Se ha producido un error al inicializar el componente con el ID de objeto {0}. Motivo: {1}."
        }, {
            "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Se ha producido un error al determinar el contenido seleccionable en un modelo de contenido con la marcaci\u00F3n {0}. Motivo: {1}."
        }, {
            "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: No hay ninguna selecci\u00F3n actual disponible."
        }, {
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: No se puede determinar si el portlet con el ID {0} es compatible con JSR168."
        }, {
            "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: No se ha podido crear el URL para cambiar el estado de expansi\u00F3n del nodo de navegaci\u00F3n {0} a {1}. Motivo: {2}"
        }, {
            "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: La modalidad del portlet {0} no se ha podido cambiar a {1}. Motivo: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: No se puede cambiar el URL para cambiar el estado de ventana del portlet {0} por {1}. Motivo: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: No se ha podido crear el URL para cambiar la modalidad del portlet {0} a {1}. Motivo: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: No se ha podido crear el URL para cambiar la selecci\u00F3n por {0}. Motivo: {1}"
        }, {
            "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: El estado de ventana del portlet {0} no se ha podido cambiar por {1}. Motivo: {2}"
        }, {
            "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: No se ha podido crear el URL para cambiar las pesta\u00F1as de p\u00E1ginas visibles para el nivel de navegaci\u00F3n {0} por el \u00EDndice {1} y el tama\u00F1o de fichas visibles {2}. Motivo: {3}"
        }
    };

}
