/*
 * Carries the Portuguese texts for the composition messages as a ListResourceBundle that
 * ResourceBundle.getBundle loads for the pt locale through the _pt suffix in the class name. The
 * static key/pattern table is its only state; getContents returns that table to the base class,
 * which indexes it into a map on the first key lookup.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Missing keys are resolved through the parent bundle, if one has been set. Each key here must
 * therefore match the parent's key exactly, or the parent's text is shown for it instead.
 */
public class CompositionMessages_pt extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Gives back the one static array rather than a copy. ListResourceBundle reads it once
        // into its map, raises NullPointerException for a null key or value, and lets a duplicated
        // key keep only its last row.
        return resources;
    }

    /**
     * Every row is a key and its pattern, sorted by key. The digit suffix states how many numbered
     * placeholders the text holds; CANNOT_CHANGE_PORTLET_MODE_3, for example, puts the portlet in
     * {0}, the target mode in {1} and the cause in {2}, so translations may reorder placeholders
     * but must keep all of them. The EJPEF identifier that opens each text is the same for the key
     * in each of these locale bundles.
     */
    private static final Object[][] resources = {
{ "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Não foi possível alterar o modo de portlet da portlet {0} para {1}. Motivo: {2}" },
{ "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Não foi possível alterar o modo de janela da portlet {0} para {1}. Motivo: {2}" },
{ "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Não foi possível criar o URL para alterar o estado de expansão do nó de navegação {0} para {1}. Motivo: {2}" },
{ "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Não foi possível criar o URL para alterar os separadores visíveis das páginas para o nível de navegação {0} para o índice {1} e o tamanho dos separadores visíveis {2}. Motivo: {3}" },
{ "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Não foi possível criar o URL para alterar o modo de portlet da portlet {0} para {1}. Motivo: {2}" },
{ "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Não foi possível criar o URL para alterar a selecção para {0}. Motivo: {1}" },
{ "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Não foi possível criar o URL para alterar o estado da janela da portlet {0} para {1}. Motivo: {2}" },
{ "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Não é possível determinar se a portlet com o ID {0} é compatível com JSR168." },
{ "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Não está disponível qualquer selecção actual." },
{ "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: O suporte da portlet não pode incluir o título de portlet com ID {0}. Motivo: {1}." },
{ "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Não foi possível carregar todas as portlets permitidas. Motivo: {0}." },
{ "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Não é possível carregar a página com o ID de objecto {0}. Motivo: {1}." },
{ "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Não foi possível carregar a entidade de portlet para o ID {0} a partir da base de dados." },
{ "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Não foi possível carregar o modelo de encadeamento para a página com o ID {0}." },
{ "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Ocorreu um erro inesperado durante o processo de apresentação do componente. Motivo: {0}." },
{ "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Ocorreu um erro inesperado na correlação de composição. Motivo: {0}." },
{ "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Ocorreu um erro inesperado durante o processo de apresentação do controlo. Motivo: {0}." },
{ "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Não foi possível encontrar todas as portlets durante o carregamento da página." },
{ "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Ocorreu um erro durante a montagem da página com o ID de objecto {0}. Motivo: {1}." },
{ "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Ocorreu um erro ao inicializar o componente com o ID de objecto {0}. Motivo: {1}." },
{ "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Ocorreu um erro durante a determinação do conteúdo seleccionável no modelo de conteúdo com a marcação {0}. Motivo: {1}." },
{ "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Ocorreu um erro inesperado durante o processo de apresentação da imagem. Motivo: {0}." },
{ "MENU_TREE_0", "EJPEF0012E: Erro durante a chamada da árvore de menus da portlet." },
{ "NODE_FACTORY_0", "EJPEF0013E: Erro em Node Factory." },
{ "PAC_NO_ACCESS_1", "EJPEF0005E: Não foi possível aceder ao controlo de permissões de acesso. Motivo: {0}." },
{ "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Ocorreu um erro inesperado ao obter os nós da portlet. Motivo: {0}." },

    };// resources
}
