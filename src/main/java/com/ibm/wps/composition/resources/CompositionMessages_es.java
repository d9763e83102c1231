/*
 * Supplies the Spanish texts for the composition message keys as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for a Spanish locale through the _es suffix. The keys and EJPEF
 * codes match the English table row for row, and only the wording after each code is translated.
 * Placeholders keep the same numbers, so one argument list from a caller fits every locale.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

public class CompositionMessages_es extends ListResourceBundle
{
    /**
     * Hands back the static table. The field is initialised when the class loads, before any
     * instance method can run, so declaring it below this method changes nothing.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Rows mirror the English table key for key. A key added to only one locale class is found in
     * that locale alone; any other locale falls back to its parent chain for it. None of these
     * patterns contain an apostrophe, so no MessageFormat quoting is needed here. As in every
     * table, the number ending each key gives its placeholder count:
     * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 takes four arguments, {0} to {3}.
     */
    private static final Object resources[][] =
    {
        { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: La modalidad del portlet {0} no se ha podido cambiar a {1}. Motivo: {2}" },
        { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: El estado de ventana del portlet {0} no se ha podido cambiar por {1}. Motivo: {2}" },
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: No se ha podido crear el URL para cambiar el estado de expansi\u00f3n del nodo de navegaci\u00f3n {0} a {1}. Motivo: {2}" },
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: No se ha podido crear el URL para cambiar las pesta\u00f1as de p\u00e1ginas visibles para el nivel de navegaci\u00f3n {0} por el \u00edndice {1} y el tama\u00f1o de fichas visibles {2}. Motivo: {3}" },
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: No se ha podido crear el URL para cambiar la modalidad del portlet {0} a {1}. Motivo: {2}" },
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: No se ha podido crear el URL para cambiar la selecci\u00f3n por {0}. Motivo: {1}" },
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: No se ha podido crear el URL para cambiar el estado de ventana del portlet {0} por {1}. Motivo: {2}" },
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: No se puede determinar si el portlet con el ID {0} es compatible con JSR168." },
        { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: No hay ninguna selecci\u00f3n actual disponible." },
        { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: El soporte del portlet no puede incluir el t\u00edtulo de portlet con el ID {0}. Motivo: {1}." },
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: No se han podido cargar todos los portlets permitidos. Motivo {0}." },
        { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: No se puede cargar la p\u00e1gina con el ID de objeto {0}. Motivo: {1}." },
        { "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: La entidad de portlet para el ID {0} no se ha podido cargar desde la base de datos." },
        { "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: El modelo de conexi\u00f3n para la p\u00e1gina con el ID {0} no se ha podido cargar." },
        { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Se ha producido un error inesperado durante el proceso de representaci\u00f3n del componente. Motivo {0}." },
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Se ha producido un error inesperado en la correlaci\u00f3n de composici\u00f3n. Motivo {0}." },
        { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Se ha producido un error inesperado durante el proceso de representaci\u00f3n del control. Motivo {0}." },
        { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: No se han podido encontrar todos los portlets al cargar la p\u00e1gina." },
        { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Se ha producido un error al montar la p\u00e1gina con el ID de objeto {0}. Motivo: {1}." },
        { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Se ha producido un error al inicializar el componente con el ID de objeto {0}. Motivo: {1}." },
        { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Se ha producido un error al determinar el contenido seleccionable en un modelo de contenido con la marcaci\u00f3n {0}. Motivo: {1}." },
        { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Se ha producido un error inesperado durante el proceso de representaci\u00f3n de la imagen. Motivo {0}." },
        { "MENU_TREE_0", "EJPEF0012E: Error durante la llamada al \u00e1rbol de men\u00fas de portlet." },
        { "NODE_FACTORY_0", "EJPEF0013E: Error en la f\u00e1brica de nodos." },
        { "PAC_NO_ACCESS_1", "EJPEF0005E: No se ha podido acceder al control de acceso de permisos. Motivo {0}." },
        { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Se ha producido un error inesperado al obtener los nodos de portlet. Motivo {0}." },
    };
}
