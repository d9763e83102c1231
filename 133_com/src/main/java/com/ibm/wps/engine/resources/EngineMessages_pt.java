/*
 * Supplies the Portuguese-language error, warning and information messages for the engine as a
 * Java resource bundle, keyed by the same symbolic names callers pass to ResourceBundle lookups.
 * ResourceBundle.getBundle picks this class for a "pt" locale because of the _pt suffix on the
 * base name, then calls getContents to fill its key-to-text map. Keys not found here fall through
 * to any parent bundle that getBundle chained in, and a MissingResourceException results only when
 * no bundle in the chain has the key. The message texts keep their numbered placeholders such as
 * {0} and {1} unformatted, so callers must substitute arguments themselves.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * resources for the engine
 */
public class EngineMessages_pt extends ListResourceBundle {

/**
 * @return the resources.
 */
public Object[][] getContents() {
	// ListResourceBundle calls this once, on the first lookup, and copies every key/value pair
	// into its own map, so later lookups do not walk this array again. A null key or value in the
	// array would make that load throw a NullPointerException, and a key listed twice would leave
	// only one of its texts reachable.
	return resources;
}

static private final Object[][] resources= {
	{"ERROR_ACTION_DISPATCHER",   "EJPEJ0022E: N\u00e3o foi poss\u00edvel invocar a seguinte ocorr\u00eancia de portlet: {0} : {1}"},
	{"ERROR_CALLERS_SUBJECT",	  "EJPEJ0082E: N\u00e3o foi poss\u00edvel obter o subject do invocador."},
	{"ERROR_CHILD_RENDER", 		  "EJPEJ0052E: N\u00e3o \u00e9 poss\u00edvel apresentar o subordinado."},
	{"ERROR_COMMAND_EXCEPTION",	  "EJPEJ0001E: Ocorreu uma excep\u00e7\u00e3o de comando."},
	{"ERROR_COMPLETE_COMMAND",	  "EJPEJ0041E: N\u00e3o foi poss\u00edvel executar o comando."},
	{"ERROR_COMPOSITION_ID",	  "EJPEJ0043E: N\u00e3o \u00e9 poss\u00edvel localizar a composi\u00e7\u00e3o: N\u00e3o foi poss\u00edvel localizar o componente com o ID de objecto {0}."},
	{"ERROR_COMPOSITION_TREE",	  "EJPEJ0053E: N\u00e3o foi poss\u00edvel apresentar a \u00e1rvore de composi\u00e7\u00f5es."},
	{"ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Ocorreu um erro durante a opera\u00e7\u00e3o PortletContainer para a ocorr\u00eancia de portlet: {0} : {1}"},
	{"ERROR_CONTEXTKEY",		  "EJPEJ0051E: Nenhum par\u00e2metro contextKey especificado."},
	{"ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Falha ao executar o comando CreateUrlCommand."},
	{"ERROR_CREATE_PAGE_ID_NOT_FOUND", 	"EJPEJ0008E: N\u00e3o foi poss\u00edvel localizar o ID da p\u00e1gina de cria\u00e7\u00e3o."},
	{"ERROR_CREATE_URL",		  "EJPEJ0002E: Ocorreu um erro durante a execu\u00e7\u00e3o do comando CreateUrlCommand."},
	{"ERROR_CURRENT_PAGE_NOT_FOUND", 	"EJPEJ0006E: N\u00e3o foi poss\u00edvel localizar a p\u00e1gina actual."},
	{"ERROR_DATA_BACKEND_EXCEPTION",  "EJPEJ0063E: Ocorreu uma excep\u00e7\u00e3o DataBackendException."},
	{"ERROR_DESERIALIZE_COMPNODE",	  "EJPEJ0017E: N\u00e3o foi poss\u00edvel desserializar o ID do n\u00f3 de composi\u00e7\u00e3o."},
	{"ERROR_DESERIALIZE_CONTNODE",	  "EJPEJ0016E: N\u00e3o foi poss\u00edvel desserializar o ID do n\u00f3 de conte\u00fado."},
	{"ERROR_DESERIALIZE_NAVNODE",	  "EJPEJ0015E: N\u00e3o foi poss\u00edvel desserializar o ID do n\u00f3 de navega\u00e7\u00e3o."},
	{"ERROR_DESERIALIZE_ROOT",		  "EJPEJ0014E: N\u00e3o foi poss\u00edvel desserializar o ID de raiz."},
	{"ERROR_FIRE_WINDOW_EVENT",	  	  "EJPEJ0045E: N\u00e3o \u00e9 poss\u00edvel accionar o evento de janela {0}."},
	{"ERROR_IF_TAG", 				  "EJPEJ0024E: IfTag/UnlessTag: Ocorreu uma excep\u00e7\u00e3o inesperada."},
	{"ERROR_IMAGE_LOCATED", 		  "EJPEJ0059E: N\u00e3o \u00e9 poss\u00edvel localizar a imagem."},
	{"ERROR_INVALID_ARGUMENT",		  "EJPEJ0020E: N\u00e3o foi especificado um argumento que era esperado. Argumento = {0}"},
	{"ERROR_INVALID_URL", 			  "EJPEJ0018E: O URL especificado possui um formato ou argumento n\u00e3o v\u00e1lido."},
	{"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: O URL especificado cont\u00e9m uma solicita\u00e7\u00e3o de altera\u00e7\u00e3o de estado n\u00e3o v\u00e1lida."},
	{"ERROR_ITEM",					  "EJPEJ0060E: {0} deve ser >= {1} e <= {2}."},
	{"ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: Ocorreu uma falha no in\u00edcio de sess\u00e3o JAAS para o utilizador {0}."},
	{"ERROR_KEY_NOT_FOUND",	"EJPEJ0076E: N\u00e3o foi poss\u00edvel localizar a chave {0} no conjunto {1}."},
	{"ERROR_MAXNUMBER",				  "EJPEJ0032E: S\u00e3o ignorados os valores de MaxNumber inferiores a 1."},
	{"ERROR_MRE_EXCEPTION",			  "EJPEJ0080E: Ocorreu uma excep\u00e7\u00e3o MissingResourceException."},
	{"ERROR_NAVIGATION_NODE",		  "EJPEJ0039E: N\u00e3o foi poss\u00edvel processar o guia do n\u00f3 de navega\u00e7\u00e3o. Cancele a execu\u00e7\u00e3o do comando."},
	{"ERROR_NOT_ACCESS_CLASS_PCH",	  "EJPEJ0073E: N\u00e3o \u00e9 poss\u00edvel aceder \u00e0 classe PumaControllerHTML."},
	{"ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: N\u00e3o foi poss\u00edvel autenticar o utilizador {0}."},
	{"ERROR_NOT_CREATE_URL",		  "EJPEJ0077E: N\u00e3o foram encontrados quaisquer RunData. N\u00e3o \u00e9 poss\u00edvel criar o URL."},
	{"ERROR_NOT_FOUND_PCH",			  "EJPEJ0075E: N\u00e3o \u00e9 poss\u00edvel localizar CLASS PumaControllerHTML."},
	{"ERROR_NOT_INSTANTIATE_PCH", 	  "EJPEJ0074E: N\u00e3o \u00e9 poss\u00edvel criar a ocorr\u00eancia PumaControllerHTML,"},
	{"ERROR_NOT_READ_PROPARTIES", 	  "EJPEJ0072E: N\u00e3o \u00e9 poss\u00edvel ler o ficheiro puma.properties."},
	{"ERROR_NOT_VALID_BY_1",		  "EJPEJ0033E: O valor de By n\u00e3o corresponde a um n\u00famero v\u00e1lido: {0}"},
	{"ERROR_NOT_VALID_MAXNUMBER",	  "EJPEJ0031E: O valor de MaxNumber n\u00e3o corresponde a um n\u00famero v\u00e1lido."},
	{"ERROR_NOT_VALID_STARTLEVEL",	  "EJPEJ0026E: O valor de StartLevel n\u00e3o corresponde a um n\u00famero v\u00e1lido."},
	{"ERROR_NOT_VALID_STOPLEVEL",	  "EJPEJ0028E: O valor de StopLevel n\u00e3o corresponde a um n\u00famero v\u00e1lido."},
	{"ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Ocorreu uma falha ao carregar o ficheiro de propriedades callback header. N\u00e3o foi encontrado qualquer ficheiro propfile {0}."},
	{"ERROR_NUMERIC_PARAM",	"EJPEJ0061E: {0} deve corresponder a um valor num\u00e9rico."},
	{"ERROR_OBJECT_INACTIVE",         "EJPEJ0035E: N\u00e3o foi poss\u00edvel iniciar a supervis\u00e3o UpdateTrigger porque o objecto encontra-se inactivo: {0}"},
	{"ERROR_PAC_LOOKUP",		  	  "EJPEJ0005E: N\u00e3o foi poss\u00edvel consultar as autoriza\u00e7\u00f5es de acesso."},
    {"ERROR_PAGELAUNCHERSERVICE_0",   "EJPEJ0087E: Ocorreu um erro durante a invoca\u00e7\u00e3o do PageLauncher."},
	{"ERROR_PAGE_ID_NOT_FOUND", 	  "EJPEJ0007E: N\u00e3o foi poss\u00edvel localizar o ID da p\u00e1gina actual."},
	{"ERROR_PAGE_NOT_FOUND", 		  "EJPEJ0009E: P\u00e1gina n\u00e3o encontrada."},
	{"ERROR_PARENT",				  "EJPEJ0062E: O ascendente n\u00e3o corresponde a um PopupMenuItemTag."},
	{"ERROR_PATTERN_STYLE",			  "EJPEJ0055E: O estilo de padr\u00e3o foi seleccionado, mas n\u00e3o foi especificado qualquer padr\u00e3o."},
	{"ERROR_PD_NOT_FOUND",			  "EJPEJ0049E: PortletDescriptor n\u00e3o encontrado."},
    {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Ocorreu um erro durante a invoca\u00e7\u00e3o de PendingTasksInformationAccessor."},
	{"ERROR_PID",	"EJPEJ0078E: N\u00e3o foi poss\u00edvel obter a portlet concreta com o PID= {0}."},
	{"ERROR_PID_NOT_FOUND_1",	"EJPEJ0085E: N\u00e3o foi poss\u00edvel localizar o PortletDescriptor com o ID {0}."},
	{"ERROR_PORTLET_INACTIVE",		  "EJPEJ0065E: A portlet est\u00e1 definida como inactiva."},
	{"ERROR_PORTLET_MODE_CHANGE",	  "EJPEJ0021E: N\u00e3o foi poss\u00edvel efectuar a altera\u00e7\u00e3o de modo de portlet solicitada."},	
	{"ERROR_PORTLET_MODE_TAG", 		  "EJPEJ0064E: Ocorreu uma excep\u00e7\u00e3o inesperada ao processar um controlo de modo de portlet."},
	{"ERROR_PORTLET_RENDER", 		  "EJPEJ0066E: N\u00e3o foi poss\u00edvel apresentar a portlet."},	
	{"ERROR_REFERENCE_COMPONENT",	  "EJPEJ0040E: N\u00e3o foi poss\u00edvel determinar o componente de refer\u00eancia. A prosseguir a execu\u00e7\u00e3o do comando."},
	{"ERROR_REQUEST_PROCESSING", 	  "EJPEJ0070E: Ocorreu uma excep\u00e7\u00e3o ao processar o pedido."},
	{"ERROR_RETRIEVE_USER", "EJPEJ0083E: N\u00e3o foi poss\u00edvel obter o DN do utilizador."},
	{"ERROR_RUNLEVEL",	"EJPEJ0042E: Ocorreu uma excep\u00e7\u00e3o {0}"},
	{"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: N\u00e3o foi poss\u00edvel localizar o ServletDescriptor com o ID {0}."},
	{"ERROR_STARTLEVEL",			  "EJPEJ0027E: S\u00e3o ignorados os valores de StartLevel inferiores a 1."},
	{"ERROR_STOPLEVEL",				  "EJPEJ0029E: S\u00e3o ignorados os valores de StopLevel inferiores a 1."},
	{"ERROR_TERMINATING_MONITOR_FOR_1",	"EJPEJ0037E: A terminar a supervis\u00e3o UpdateTrigger para: {0}"},
	{"ERROR_TEXTTAG",				  "EJPEJ0067E: O ascendente n\u00e3o corresponde a um TextTag."},
	{"ERROR_UNEXPECTED_EXCEPTION", 	  "EJPEJ0004E: Ocorreu uma excep\u00e7\u00e3o inesperada."},
	{"ERROR_UNEXPECTED_RETURN_CODE",  "EJPEJ0068E: O m\u00e9todo devolveu um c\u00f3digo de retorno inesperado {0}."},
	{"ERROR_UNKNOWN_PARAMETER",		  "EJPEJ0058E: Par\u00e2metro desconhecido {0} para o atributo {1}."},
	{"ERROR_UPDATE_URL", 			  "EJPEJ0003E: Ocorreu um erro ao adicionar dados de consulta ao URL."},
	{"ERROR_UPT_STOPPING_MONITOR",	  "EJPEJ0038E: A terminar a supervis\u00e3o UpdateTimer:"},
	{"ERROR_URL_PARSING",            "EJPEJ0069E: Problema de an\u00e1lise do URL, URL= {0}."},
	{"ERROR_WRITE_URL", 			  "EJPEJ0025E: N\u00e3o foi poss\u00edvel gravar a sequ\u00eancia de sa\u00edda."},
	{"ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: N\u00e3o foi poss\u00edvel localizar o controlo correspondente ao ID do n\u00f3 de composi\u00e7\u00e3o indicado."},
	{"ERROR_WRONG_CONT_ID", 		  "EJPEJ0012E: N\u00e3o foi poss\u00edvel localizar o ID do n\u00f3 e o ID de raiz correspondentes ao ID do n\u00f3 de conte\u00fado indicado."},
	{"ERROR_WRONG_NAV_ID", 			  "EJPEJ0011E: N\u00e3o foi poss\u00edvel localizar o ID de raiz ou ID do n\u00f3 de navega\u00e7\u00e3o indicado."},
	{"ERROR_WRONG_NAV_PARENT", 		  "EJPEJ0030E: O controlo NavigationLoopTag tem que ser invocado dentro de um NavigationTag."},
	{"ERROR_WRONG_PARENT",			  "EJPEJ0010E: O controlo UrlParamTag tem que ser invocado dentro de um UrlTag ou UrlGenerationTag."},
    {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Ocorreu uma excep\u00e7\u00e3o."},	
	{"INFO_UNAUTHORIZED_ACCESS_TO_URI",		  "EJPEJ0044I: Acesso n\u00e3o autorizado a {0}."},
	{"WARNING_CMN_NOT_FOUND",        "EJPEJ0071W: N\u00e3o foi poss\u00edvel localizar a defini\u00e7\u00e3o do charset para {0} no locale {1}."},
    {"WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Foi utilizado um controlo wps:CompositionRender obsoleto."},
	{"WARNING_INVALID_ARGUMENT",	  "EJPEJ0054E: Encontrado argumento n\u00e3o v\u00e1lido {0}."},
	{"WARNING_INVALID_STYLE", 		  "EJPEJ0057W: Foi encontrado um estilo n\u00e3o v\u00e1lido {0}."},
	{"WARNING_IO_OCCURED",			  "EJPEJ0056W: Ocorreu um erro de E/S."},
	{"WARNING_IVALID_OBJECT_TYPE", 	  "EJPEJ0048W: ObjectType n\u00e3o v\u00e1lido."},
	{"WARNING_MISSING_PAGE_GROUP", 	  "EJPEJ0050W: Entrada de lista de p\u00e1ginas/grupos n\u00e3o especificada. Este controlo est\u00e1 a ser executado num ciclo de p\u00e1ginas (grupos)?"},	
	{"WARNING_OBJECT_INACTIVE",       "EJPEJ0036W: A terminar a supervis\u00e3o UpdateTrigger porque o objecto tornou-se inactivo: {0}"},
	{"WARNING_PAGE_CONTAINER", 		  "EJPEJ0046W: O contentor de p\u00e1ginas {0} n\u00e3o \u00e9 um LayeredContainer."},
	{"WARNING_PLACE_CONTAINER", 	  "EJPEJ0047W: O contentor de locais {0} n\u00e3o \u00e9 um LayeredContainer."}
};
}
