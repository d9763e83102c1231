/*
 * Supplies Portuguese texts for engine log and error messages as a fixed table of key and text
 * pairs that the standard ResourceBundle machinery reads. The base class calls getContents when
 * the bundle is first used and builds its own lookup map from the returned pairs. Callers never
 * touch the array directly; they ask the bundle for a key and get back the matching string. Each
 * text starts with a message identifier, followed by the translated sentence, and leaves numbered
 * placeholders such as {0} for the caller to fill with runtime values.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix on the class name is what lets ResourceBundle.getBundle choose this class for a
 * Portuguese locale, so renaming it would stop these texts from being found for that locale. A key
 * missing here is resolved through the parent chain that ResourceBundle sets up, such as a bundle
 * with the same base name and no locale suffix, if one exists. The class must stay public with a
 * no-argument constructor, which the implicit default constructor provides, because getBundle
 * creates the instance reflectively.
 */
public class EngineMessages_pt extends ListResourceBundle {

    private static final Object[][] resources = { 
        { "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: N\u00e3o foi poss\u00edvel invocar a seguinte inst\u00e2ncia da portlet: {0} : {1}"},
        { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: N\u00e3o foi poss\u00edvel obter o assunto do invocador."},
        { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: N\u00e3o \u00e9 poss\u00edvel apresentar o descendente."},
        { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Ocorreu uma excep\u00e7\u00e3o de comando."},
        { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: N\u00e3o foi poss\u00edvel executar o comando."},
        { "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: N\u00e3o \u00e9 poss\u00edvel localizar a composi\u00e7\u00e3o: N\u00e3o \u00e9 poss\u00edvel encontrar o componente com o ID de objecto {0}."},
        { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: N\u00e3o foi poss\u00edvel compor a \u00e1rvore da composi\u00e7\u00e3o."},
        { "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Ocorreu um erro durante a opera\u00e7\u00e3o PortletContainer para a inst\u00e2ncia da portlet: {0} : {1}"},
        { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: N\u00e3o foi especificado o par\u00e2metro contextKey."},
        { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: N\u00e3o foi poss\u00edvel executar o comando CreateUrlCommand."},
        { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: N\u00e3o foi poss\u00edvel encontrar o ID de cria\u00e7\u00e3o da p\u00e1gina."},
        { "ERROR_CREATE_URL_0", "EJPEJ0002E: Ocorreu um erro durante a execu\u00e7\u00e3o do comando CreateUrlCommand."},
        { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: N\u00e3o foi poss\u00edvel encontrar a p\u00e1gina actual."},
        { "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Ocorreu uma excep\u00e7\u00e3o DataBackEndException."},
        { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: N\u00e3o foi poss\u00edvel converter o ID de n\u00f3 do esquema."},
        { "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: N\u00e3o foi poss\u00edvel converter o ID do n\u00f3 de conte\u00fado."},
        { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: N\u00e3o foi poss\u00edvel converter o ID do n\u00f3 de navega\u00e7\u00e3o."},
        { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: N\u00e3o foi poss\u00edvel anular a convers\u00e3o paralelo-s\u00e9rie do ID de raiz."},
        { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: N\u00e3o \u00e9 poss\u00edvel accionar o evento da janela {0}."},
        { "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Ocorreu uma excep\u00e7\u00e3o inesperada."},
        { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: N\u00e3o \u00e9 poss\u00edvel localizar a imagem."},
        { "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: N\u00e3o foi especificado um argumento necess\u00e1rio. Argumento = {0}"},
        { "ERROR_INVALID_URL_0", "EJPEJ0018E: O URL indicado possui um formato ou argumento n\u00e3o v\u00e1lido."},
        { "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: O URL indicado cont\u00e9m uma solicita\u00e7\u00e3o de altera\u00e7\u00e3o de estado n\u00e3o v\u00e1lida."},
        { "ERROR_ITEM_3", "EJPEJ0060E: {0} deve ser >= {1} e <= {2}."},
        { "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Ocorreu uma falha no in\u00edcio de sess\u00e3o JAAS para o utilizador {0}."},
        { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: N\u00e3o foi poss\u00edvel encontrar a chave {0} no pacote de recursos {1}." }, 
        { "ERROR_MAXNUMBER_0", "EJPEJ0032E: S\u00e3o ignorados os valores MaxNumber inferiores a 1." },
        { "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Ocorreu uma excep\u00e7\u00e3o MissingResourceException."},
        { "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: N\u00e3o foi poss\u00edvel solucionar o guia do n\u00f3 de navega\u00e7\u00e3o. Cancele a execu\u00e7\u00e3o do comando."},
        { "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: N\u00e3o foi poss\u00edvel aceder \u00e0 classe PumaControllerHTML."},
        { "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: N\u00e3o foi poss\u00edvel autenticar o utilizador {0}."},
        { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: N\u00e3o foram encontrados RunData. N\u00e3o \u00e9 poss\u00edvel criar o URL." },
        { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: N\u00e3o foi poss\u00edvel encontrar a classe PumaControllerHTML." },
        { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: N\u00e3o foi poss\u00edvel criar a inst\u00e2ncia PumaControllerHTML," },
        { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: N\u00e3o \u00e9 poss\u00edvel ler o ficheiro de propriedade" },
        { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: O valor By n\u00e3o corresponde a um n\u00famero v\u00e1lido: {0}" },
        { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: O valor MaxNumber n\u00e3o corresponde a um n\u00famero v\u00e1lido." },
        { "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: O valor StartLevel n\u00e3o corresponde a um n\u00famero v\u00e1lido." },
        { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: O valor StopLevel n\u00e3o corresponde a um n\u00famero v\u00e1lido." },
        { "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Ocorreu uma falha ao carregar o ficheiro das propriedades do cabe\u00e7alho de chamada de retorno. N\u00e3o foi encontrado qualquer ficheiro propfile {0}."},
        { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} deve corresponder a um valor num\u00e9rico."},
        { "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: N\u00e3o foi poss\u00edvel iniciar a supervis\u00e3o UpdateTrigger devido ao facto de o objecto estar inactivo: {0}"},
        { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: N\u00e3o foi poss\u00edvel consultar as permiss\u00f5es de acesso."},
        { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Ocorreu um erro durante a invoca\u00e7\u00e3o do PageLauncher."},
        { "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: N\u00e3o foi poss\u00edvel encontrar o ID da p\u00e1gina actual."},
        { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: P\u00e1gina n\u00e3o encontrada."},
        { "ERROR_PARENT_0", "EJPEJ0062E: O ascendente n\u00e3o corresponde a um PopupMenuItemTag."},
        { "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Foi seleccionado o estilo padr\u00e3o mas n\u00e3o foi especificado o padr\u00e3o."},
        { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor n\u00e3o encontrado."},
        { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Ocorreu um erro durante a invoca\u00e7\u00e3o do PendingTasksInformationAccessor."},
        { "ERROR_PID_1", "EJPEJ0078E: N\u00e3o foi poss\u00edvel obter a portlet concreta com o PID={0}." },
        { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: N\u00e3o foi poss\u00edvel encontrar o Descritor de Portlet com ID {0}."},
        { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: N\u00e3o \u00e9 poss\u00edvel adicionar a portlet ao contentor com o id {0}"},
        { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: N\u00e3o \u00e9 poss\u00edvel mover a portlet para o n\u00f3 do esquema com o ID {0}"},
        { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: A portlet est\u00e1 definida como inactiva."},
        { "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: N\u00e3o foi poss\u00edvel efectuar a altera\u00e7\u00e3o solicitada ao modo da portlet."},
        { "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Ocorreu uma excep\u00e7\u00e3o inesperada ao processar um controlo do modo da portlet."},
        { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: N\u00e3o foi poss\u00edvel compor a portlet."},
        { "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: N\u00e3o foi poss\u00edvel determinar o componente de refer\u00eancia. A prosseguir a execu\u00e7\u00e3o do comando."},
        { "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Ocorreu uma excep\u00e7\u00e3o ao processar o pedido."},
        { "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: N\u00e3o foi poss\u00edvel recuperar o DN do utilizador."},
        { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Ocorreu uma excep\u00e7\u00e3o {0}"},
        { "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: N\u00e3o foi poss\u00edvel armazenar o ID de Portal Virtual (ID de Objecto) {0} numa vari\u00e1vel threadlocal durante o seguinte pedido {1}." },
        { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: N\u00e3o foi poss\u00edvel encontrar o Descritor de servlet com o ID {0}."},
        { "ERROR_STARTLEVEL_0", "EJPEJ0027E: S\u00e3o ignorados os valores StartLevel inferiores a 1." },
        { "ERROR_STOPLEVEL_0", "EJPEJ0029E: S\u00e3o ignorados os valores StopLevel inferiores a 1." },
        { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger a terminar o monitor para {0}"},
        { "ERROR_TEXTTAG_0", "EJPEJ0067E: O ascendente n\u00e3o corresponde a um TextTag."},
        { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Ocorreu uma excep\u00e7\u00e3o inesperada."},
        { "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: O m\u00e9todo devolveu um c\u00f3digo inesperado {0}."},
        { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Par\u00e2metro desconhecido {0} para o atributo {1}."},
        { "ERROR_UPDATE_URL_0", "EJPEJ0003E: Ocorreu um erro durante a adi\u00e7\u00e3o de dados de consulta \u00e0 URL."},
        { "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: A terminar a supervis\u00e3o UpdateTimer:"}, 
        { "ERROR_URL_PARSING_1", "EJPEJ0069E: Problema com a interpreta\u00e7\u00e3o do URL, URL={0}."},
        { "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: O Portal Virtual (ID de objecto: {0}) \u00e9 definido atrav\u00e9s de um nome de sistema central ({1}) e de uma correla\u00e7\u00e3o de URL {2}. O nome de sistema central e a correla\u00e7\u00e3o de URL n\u00e3o pertencem ao mesmo portal virtual." },
        { "ERROR_WRITE_URL_0", "EJPEJ0025E: N\u00e3o foi poss\u00edvel executar o processo de escrita para a sequ\u00eancia de sa\u00edda."},
        { "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: N\u00e3o foi poss\u00edvel encontrar o controlo para o ID do n\u00f3 da composi\u00e7\u00e3o indicado."},
        { "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: N\u00e3o foi poss\u00edvel encontrar o ID do n\u00f3 e o ID de raiz correspondente ao ID do n\u00f3 de conte\u00fado indicado."}, 
        { "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: N\u00e3o foi poss\u00edvel encontrar o ID do n\u00f3 de navega\u00e7\u00e3o indicado ou o ID de raiz."},
        { "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: O NavigationLoopTag dever ser invocado com base no NavigationTag."},
        { "ERROR_WRONG_PARENT_0", "EJPEJ0010E: O controlo UrlParamTag deve ser invocado com base em UrlTag ou UrlGenerationTag."},
        { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Ocorreu uma excep\u00e7\u00e3o."},
        { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: A ac\u00e7\u00e3o de portlet deve ser emitida como pedido POST" },
        { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Acesso n\u00e3o autorizado a {0}."},
        { "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: N\u00e3o foi poss\u00edvel encontrar a defini\u00e7\u00e3o do conjunto de caracteres para {0} no locale {1}." },
        { "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Foi utilizado o controlo wps:CompositionRender obsoleto."}, 
        { "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: N\u00e3o foi poss\u00edvel anular a convers\u00e3o paralelo-s\u00e9rie do ID de n\u00f3 de esquema: {0}"},
        { "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: N\u00e3o foi poss\u00edvel anular a convers\u00e3o paralelo-s\u00e9rie do ID de n\u00f3 de conte\u00fado: {0}"},
        { "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Argumento n\u00e3o v\u00e1lido {0} encontrado."},
        { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Estilo n\u00e3o v\u00e1lido {0} encontrado." },
        { "WARNING_IO_OCCURED_0", "EJPEJ0056W: Ocorreu um erro de E/S." },
        { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Tipo de objecto n\u00e3o v\u00e1lido." },
        { "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Est\u00e1 em falta a entrada da lista da p\u00e1gina/grupo. Este controlo est\u00e1 a ser executado num ciclo de p\u00e1ginas (grupos)?" },
        { "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: A terminar a supervis\u00e3o UpdateTrigger porque o objecto tornou-se inactivo: {0}"},
        { "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: O contentor de p\u00e1ginas {0} n\u00e3o \u00e9 um LayeredContainer."},
        { "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: O contentor de locais {0} n\u00e3o \u00e9 um LayeredContainer."},
        { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity eliminada."}, 
    };

    /**
     * ListResourceBundle calls this the first time a key is requested and copies the pairs into a
     * hash map, so the array is read once per bundle instance rather than on every lookup. Every
     * key must be a non-null String and every value must be non-null, because the base class
     * throws NullPointerException when it meets a null entry while building that map. If two rows
     * share a key, the row further down the table replaces the earlier one in the map.
     */
    public Object[][] getContents() {
        // Returns the static table itself, so every instance of this bundle reads the same rows.
        return resources;
    }
}
