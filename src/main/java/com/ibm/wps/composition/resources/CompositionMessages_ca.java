/*
 * Supplies the ca-locale texts for the composition error messages as a fixed table of key and
 * pattern pairs, which ResourceBundle.getBundle selects by the _ca suffix of the class name.
 * ListResourceBundle calls getContents to build its key lookup, and getString then returns the
 * pattern stored against a key, with placeholders such as {0} left for the caller to fill.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Keys missing from this table are resolved through the bundle's parent chain, so the class
 * carries only the keys it translates.
 */
public class CompositionMessages_ca extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy; ListResourceBundle reads it once,
     * when the first key is looked up, and keeps its own map from then on.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a String key and its pattern; a null key or value makes the lookup build throw
     * NullPointerException. The digit ending a key equals the number of placeholders, so
     * CANNOT_CHANGE_PORTLET_MODE_3 expects three arguments for {0}, {1} and {2}, while MENU_TREE_0
     * takes none. Under java.text.MessageFormat a doubled apostrophe stands for one literal quote,
     * so s''ha prints as s'ha. Rows are sorted by key, which the lookup does not need.
     */
    private static final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: El mode de portlet del portlet {0} no s''ha pogut canviar a {1}. Motiu: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: No s''ha pogut canviar l''estat de finestra del portlet {0} a {1}. Motiu: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: No s''ha pogut crear l''URL per canviar l''estat d''expansió del node de navegació {0} a {1}. Motiu: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: No s''ha pogut crear l''URL per canviar les pestanyes de pàgina visibles per al nivell de navegació {0} a l''índex {1} i a la mida de pestanyes visibles {2}. Motiu: {3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: No s''ha pogut crear l''URL per canviar el mode de portlet del portlet {0} a {1}. Motiu: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: No s''ha pogut crear l''URL per canviar la selecció a {0}. Motiu: {1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: No s''ha pogut crear l''URL per canviar l''estat de finestra del portlet {0} a {1}. Motiu: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: No es pot determinar si el portlet amb l''ID {0} és compatible amb JSR168."},
        {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: No hi ha cap selecció disponible."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: El posseïdor de portlets no pot incloure el títol del portlet amb l''ID {0}. Motiu: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: No s''han pogut carregar tots els portlets permesos. Motiu: {0}."},
        {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: No es pot carregar la pàgina amb l''ID d''objecte {0}. Motiu: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: No s''ha pogut carregar de la base de dades l''entitat de portlet per a l''ID {0}."},
        {"CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: No s''ha pogut carregar el model de connexió per a la pàgina amb l''ID {0}."},
        {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: S''ha produït un error inesperat al procés de representació del component. Motiu: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: S''ha produït un error inesperat al mapa de composició. Motiu: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: S''ha produït un error inesperat al procés de representació de controls. Motiu: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: No s'han trobat tots els portlets en carregar la pàgina."},
        {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: S''ha produït un error en assemblar la pàgina amb l''ID d''objecte {0}. Motiu: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: S''ha produït un error en inicialitzar el component amb l''ID d''objecte {0}. Motiu: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: S''ha produït un error en determinar el contingut seleccionable en un model de contingut amb l''etiquetatge {0}. Motiu: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: S''ha produït un error inesperat al procés de representació d''imatges. Motiu: {0}."},
        {"MENU_TREE_0", "EJPEF0012E: S'ha produït un error en cridar l'arbre de menús del portlet."},
        {"NODE_FACTORY_0", "EJPEF0013E: S'ha produït un error a la fàbrica de nodes."},
        {"PAC_NO_ACCESS_1", "EJPEF0005E: No s''ha pogut accedir al control d''accés de permisos. Motiu: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: S''ha produït un error inesperat en obtenir els nodes de portlet. Motiu: {0}."}
    };
}
