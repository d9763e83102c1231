/*
 * Supplies the Portuguese texts for the twenty-four composition error and warning messages,
 * matched to the pt locale by the class name suffix. ResourceBundle loads the key-to-text pairs
 * from getContents into its lookup and serves getString from it. When a pt_BR locale is requested,
 * ResourceBundle.getBundle links this bundle as the parent of the pt_BR one, so it also answers
 * any key that bundle lacks. Key suffixes give the number of placeholders to fill.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Must carry the same key set as the other locale classes, since code picks messages by key and
 * expects the same placeholders whichever language is loaded.
 */
public class CompositionMessages_pt extends ListResourceBundle {

    /**
     * Returns the static table directly; ListResourceBundle reads it into a map when the bundle is
     * first used, so edits to the rows only take effect after recompiling.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources =
        {
            {"CANNOT_LOAD_PAGE_2", "EJPEF0001E: N\u00e3o \u00e9 poss\u00edvel carregar a p\u00e1gina com o ID de objecto {0}. Motivo: {1}."},
            {"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: N\u00e3o foi poss\u00edvel encontrar todas as portlets durante o carregamento da p\u00e1gina"},
            {"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Ocorreu um erro durante a montagem da p\u00e1gina com o ID de objecto {0}. Motivo: {1}."},
            {"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Ocorreu um erro durante a inicializa\u00e7\u00e3o do componente com o ID de objecto {0}. Motivo: {1}."},
            {"PAC_NO_ACCESS_1", "EJPEF0005E: N\u00e3o foi poss\u00edvel aceder ao controlo de autoriza\u00e7\u00f5es de acesso. Motivo: {0}."},
            {"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Ocorreu um erro inesperado na correla\u00e7\u00e3o de composi\u00e7\u00e3o. Motivo: {0}."},
            {"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Ocorreu um erro inesperado durante o processo de apresenta\u00e7\u00e3o do componente. Motivo: {0}."},
            {"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Ocorreu um erro inesperado durante o processo de apresenta\u00e7\u00e3o do controlo. Motivo: {0}."},
            {"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Ocorreu um erro inesperado durante o processo de apresenta\u00e7\u00e3o da imagem. Motivo: {0}."},
            {"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Ocorreu um erro durante a determina\u00e7\u00e3o do conte\u00fado seleccion\u00e1vel no modelo de conte\u00fado com a tabela de convers\u00e3o {0}. Motivo: {1}."},
            {"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Ocorreu um erro inesperado durante o processo de obten\u00e7\u00e3o dos n\u00f3s da portlet. Motivo: {0}."},
            {"MENU_TREE_0", "EJPEF0012E: Erro durante a chamada da \u00e1rvore de menus da portlet."},
            {"NODE_FACTORY_0", "EJPEF0013E: Erro em Node Factory."},
            {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: N\u00e3o foi poss\u00edvel carregar todas as portlets permitidas. Motivo: {0}."},
            {"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: O marcador da portlet n\u00e3o pode incluir o t\u00edtulo de portlet com ID {0}. Motivo: {1}."},
            {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: N\u00e3o \u00e9 poss\u00edvel determinar se a portlet com o ID  {0} \u00e9 compat\u00edvel com JSR168."},
            {"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Nenhuma selec\u00e7\u00e3o actual dispon\u00edvel."},
            {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: N\u00e3o foi poss\u00edvel criar o URL para alterar o estado de expans\u00e3o do n\u00f3 de navega\u00e7\u00e3o {0} para {1}. Motivo: {2}"},
            {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: N\u00e3o foi poss\u00edvel criar o URL para alterar o modo de portlet da portlet {0} para {1}. Motivo: {2}"},
            {"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: N\u00e3o foi poss\u00edvel alterar o modo de portlet da portlet {0} para {1}. Motivo: {2}"},
            {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: N\u00e3o foi poss\u00edvel criar o URL para alterar os separadores vis\u00edveis das p\u00e1ginas para o n\u00edvel de navega\u00e7\u00e3o {0} para o \u00edndice {1} e o tamanho dos separadores vis\u00edveis {2}. Motivo: {3}"},
            {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: N\u00e3o foi poss\u00edvel criar o URL para alterar o estado de janela da portlet {0} para {1}. Motivo: {2}"},
            {"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: N\u00e3o foi poss\u00edvel alterar o estado de janela da portlet {0} para {1}. Motivo: {2}"},
            {"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: N\u00e3o foi poss\u00edvel criar o URL para alterar a selec\u00e7\u00e3o para {0}. Motivo: {1}"}
        };
}
