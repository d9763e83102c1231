/*
 * Supplies the Brazilian Portuguese text for the composition error and warning messages as a fixed
 * table of key and text pairs, which ResourceBundle looks up by key. Each text keeps its EJPEF
 * code and its E or W suffix unchanged and translates only the wording. The {0}, {1} and later
 * markers are positional arguments. In every entry the digit at the end of the key equals the
 * number of markers, so CANNOT_LOAD_PAGE_2 takes the object ID in {0} and the reason in {1}.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _pt_BR suffix of its name, so renaming it or
 * moving it out of the package stops the locale from being found. A key missing here is looked up
 * in the parent bundle, for example pt or the base bundle.
 */
public class CompositionMessages_pt_BR extends ListResourceBundle
{
/** Brazilian Portuguese version of the text of the composition messages. */
    static private final Object[][] resources =
    {
        {"CANNOT_CHANGE_PORTLET_MODE_3"       , "EJPEF0020E: O modo do portlet {0} n\u00E3o p\u00F4de ser alterado para {1}. Motivo: {2}"},
        {"CANNOT_CHANGE_WINDOW_STATE_3"       , "EJPEF0023E: O estado de janela do portlet {0} n\u00E3o p\u00F4de ser alterado para {1}. Motivo: {2}"},
        {"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3"       , "EJPEF0018E: A URL para alterar o estado de expans\u00E3o do n\u00F3 de navega\u00E7\u00E3o {0} para {1} n\u00E3o p\u00F4de ser criada. Motivo: {2}"},
        {"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4"       , "EJPEF0021E: N\u00E3o foi poss\u00EDvel criar a URL para alterar as guias de p\u00E1gina vis\u00EDveis do n\u00EDvel de navega\u00E7\u00E3o {0} para \u00EDndice {1} e tamanho de guias vis\u00EDveis {2}. Motivo: {3}"},
        {"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3"       , "EJPEF0019E: A URL para alterar o modo do portlet {0} para {1} n\u00E3o p\u00F4de ser criada. Motivo: {2}"},
        {"CANNOT_CREATE_CHANGE_SELECTION_URL_2"       , "EJPEF0024E: N\u00E3o foi poss\u00EDvel criar a URL para alterar a sele\u00E7\u00E3o para {0}. Motivo: {1}"},
        {"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3"       , "EJPEF0022E: N\u00E3o foi poss\u00EDvel criar a URL para alterar o estado de janela do portlet {0} para {1}. Motivo: {2}"},
        {"CANNOT_DETERMINE_JSR168_COMPLIANCE_1" , "EJPEF0016W: N\u00E3o \u00E9 poss\u00EDvel determinar se o portlet com o ID {0} est\u00E1 em conformidade com JSR168."},
        {"CANNOT_FIND_CURRENT_SELECTION_0"      , "EJPEF0017E: Nenhuma sele\u00E7\u00E3o atual dispon\u00EDvel."},
        {"CANNOT_INCLUDE_PORTLET_TITLE_2"      , "EJPEF0015E: O portador do portlet n\u00E3o pode incluir o t\u00EDtulo do portlet com o ID {0}. Raz\u00E3o: {1}."},
        {"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1"      , "EJPEF0014E: N\u00E3o foi poss\u00EDvel carregar todos os portlets permitidos. Raz\u00E3o: {0}."},
        {"CANNOT_LOAD_PAGE_2"                   , "EJPEF0001E: N\u00E3o \u00E9 poss\u00EDvel carregar p\u00E1gina com ObjectID {0}. Raz\u00E3o: {1}."},
        {"CANNOT_LOAD_PORTLET_ENTITY_1"                   , "EJPEF0025E: A entidade de portlet para o ID {0} n\u00E3o p\u00F4de ser carregada do banco de dados."},
        {"CANNOT_LOAD_WIRE_MODEL_1"                   , "EJPEF0026E: O modelo de liga\u00E7\u00E3o para a p\u00E1gina com o ID {0} n\u00E3o p\u00F4de ser carregado."},
        {"COMPONENT_UNEXPECTED_ERROR_1"         , "EJPEF0007E: Ocorreu um erro inesperado durante o processo de renderiza\u00E7\u00E3o do componente. Raz\u00E3o: {0}."},
        {"COMPOSITION_MAP_UNEXPECTED_ERROR_1"   , "EJPEF0006E: Ocorreu um erro inesperado no mapa da composi\u00E7\u00E3o. Raz\u00E3o: {0}."},
        {"CONTROL_UNEXPECTED_ERROR_1"           , "EJPEF0008E: Ocorreu um erro inesperado durante o processo de renderiza\u00E7\u00E3o do controle. Raz\u00E3o: {0}."},
        {"COULD_NOT_FIND_ALL_PORTLETS_0"        , "EJPEF0002E: N\u00E3o foi poss\u00EDvel localizar todos os portlets ao carregar a p\u00E1gina."},
        {"ERROR_WHILE_ASSEMBLING_2"             , "EJPEF0003E: Ocorreu um erro ao montar a p\u00E1gina com o ObjectID {0}. Raz\u00E3o: {1}."},
        {"ERROR_WHILE_COMPONENT_INIT_2"         , "EJPEF0004E: Ocorreu um erro ao inicializar o componente com o ObjectID {0}. Raz\u00E3o: {1}."},
        {"HASSELECTABLE_CONTENT_ERROR_2"         , "EJPEF0010E: Ocorreu um erro ao determinar conte\u00FAdo selecion\u00E1vel em um modelo de conte\u00FAdo com marca\u00E7\u00E3o {0}. Raz\u00E3o: {1}."},
        {"IMAGE_UNEXPECTED_ERROR_1"          , "EJPEF0009E: Ocorreu um erro inesperado durante o processo de renderiza\u00E7\u00E3o da imagem. Raz\u00E3o: {0}."},
        {"MENU_TREE_0"                          , "EJPEF0012E: Erro durante chamada para a \u00E1rvore de menus do portlet."},
        {"NODE_FACTORY_0"                       , "EJPEF0013E: Erro no Dep\u00F3sito de Informa\u00E7\u00F5es do Provedor de N\u00F3s."},
        {"PAC_NO_ACCESS_1"                      , "EJPEF0005E: N\u00E3o foi poss\u00EDvel acessar o Controle de Acesso de Permiss\u00E3o. Raz\u00E3o: {0}."},
        {"PORTLET_NODES_UNEXPECTED_ERROR_1"     , "EJPEF0011E: Ocorreu um erro inesperado ao obter n\u00F3s de portlet. Raz\u00E3o: {0}."}
    };

    /**
     * ListResourceBundle reads these pairs into its own lookup map the first time a key is
     * requested. A null key or null value makes that load fail with a NullPointerException, and if
     * a key appears twice, the later pair wins.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
