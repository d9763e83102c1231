/*
 * Supplies the Brazilian Portuguese texts for the twenty-four composition error and warning
 * messages, found by ResourceBundle through the pt_BR suffix. For that locale getBundle builds a
 * chain of this class, then the pt class, then the base bundle, and getString walks that chain
 * until a bundle holds the key. Because all twenty-four keys are defined here, lookups for them
 * stop at this class and the pt texts are not reached. Texts hold numbered placeholders whose
 * count the key suffix gives.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Keys must stay identical to those of the pt and other locale classes; renaming one here alone
 * would make pt_BR lookups for it fall through to the pt text, or fail if no bundle in the chain
 * has it.
 */
public class CompositionMessages_pt_BR extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to fill its key map when the bundle is first queried, and the
     * static table it returns is shared by every instance of the class.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
                                                    new Object[] { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: N\u00e3o \u00e9 poss\u00edvel carregar a p\u00e1gina com o ObjectID {0}. Raz\u00e3o: {1}." },
                                                    new Object[] { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: N\u00e3o foi poss\u00edvel localizar todos os portlets ao carregar a p\u00e1gina." },
                                                    new Object[] { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Ocorreu um erro durante a montagem da p\u00e1gina com o ObjectID {0}. Raz\u00e3o: {1}." },
                                                    new Object[] { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Ocorreu um erro durante inicializa\u00e7\u00e3o do componente com o ObjectID {0}. Raz\u00e3o: {1}." },
                                                    new Object[] { "PAC_NO_ACCESS_1", "EJPEF0005E: N\u00e3o foi poss\u00edvel acessar o Controle de Acesso de Permiss\u00e3o. Raz\u00e3o: {0}." },
                                                    new Object[] { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Ocorreu um erro inesperado no mapa da composi\u00e7\u00e3o. Raz\u00e3o: {0}." },
                                                    new Object[] { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Ocorreu um erro inesperado durante o processo de restitui\u00e7\u00e3o do componente. Raz\u00e3o: {0}." },
                                                    new Object[] { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Ocorreu um erro inesperado durante o processo de restitui\u00e7\u00e3o do controle. Raz\u00e3o: {0}." },
                                                    new Object[] { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Ocorreu um erro inesperado durante o processo de restitui\u00e7\u00e3o da imagem. Raz\u00e3o: {0}." },
                                                    new Object[] { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Ocorreu um erro durante a determina\u00e7\u00e3o do conte\u00fado selecion\u00e1vel em um modelo de conte\u00fado com a marca\u00e7\u00e3o {0}. Raz\u00e3o: {1}." },
                                                    new Object[] { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Ocorreu um erro inesperado durante a obten\u00e7\u00e3o de n\u00f3s do portlet. Raz\u00e3o: {0}." },
                                                    new Object[] { "MENU_TREE_0", "EJPEF0012E: Erro durante chamada \u00e0 \u00e1rvore de menus do portlet." },
                                                    new Object[] { "NODE_FACTORY_0", "EJPEF0013E: Erro no Dep\u00f3sito de Informa\u00e7\u00f5es do Provedor de N\u00f3s." },
                                                    new Object[] { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: N\u00e3o foi poss\u00edvel carregar todos os portlets permitidos. Raz\u00e3o: {0}." },
                                                    new Object[] { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: O portador do portlet n\u00e3o pode incluir o t\u00edtulo do portlet com o id {0}. Raz\u00e3o: {1}." },
                                                    new Object[] { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: N\u00e3o \u00e9 poss\u00edvel determinar se o portlet com o ID {0} \u00e9 compat\u00edvel com JSR168." },
                                                    new Object[] { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Nenhuma sele\u00e7\u00e3o atual dispon\u00edvel." },
                                                    new Object[] { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: O URL para alterar o estado de expans\u00e3o do n\u00f3 de navega\u00e7\u00e3o {0} para {1} n\u00e3o p\u00f4de ser criado. Motivo: {2}" },
                                                    new Object[] { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: O URL para alterar o modo de portlet do portlet {0} para {1} n\u00e3o p\u00f4de ser criado. Motivo: {2}" },
                                                    new Object[] { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: O modo de portlet do portlet {0} n\u00e3o p\u00f4de ser alterado para {1}. Motivo: {2}" },
                                                    new Object[] { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: O URL para alterar as guias da p\u00e1gina vis\u00edveis para o n\u00edvel de navega\u00e7\u00e3o {0} para o \u00edndice {1} e o tamanho das guias vis\u00edveis {2} n\u00e3o p\u00f4de ser criado. Motivo: {3}" },
                                                    new Object[] { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: O URL para alterar o estado da janela do portlet {0} para {1} n\u00e3o p\u00f4de ser criado. Motivo: {2}" },
                                                    new Object[] { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: O estado da janela do portlet {0} n\u00e3o p\u00f4de ser alterado para {1}. Motivo: {2}" },
                                                    new Object[] { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: O URL para alterar a sele\u00e7\u00e3o para {0} n\u00e3o p\u00f4de ser criado. Motivo: {1}" }
                                                };
}
