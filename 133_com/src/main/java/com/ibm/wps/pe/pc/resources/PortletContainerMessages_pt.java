/*
 * Supplies Portuguese texts for the portlet container's error, warning and informational messages
 * through the standard Java resource bundle lookup. ResourceBundle.getBundle picks this class by
 * its _pt suffix when asked for the PortletContainerMessages base name with a Portuguese locale,
 * and falls back to parent bundles for keys missing here. The single field holds every key and
 * text pair, and getContents hands it to ListResourceBundle. That class builds its lookup table
 * from it on first use. Nothing here formats the placeholders; that is left to whoever fetches a
 * message.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 *  PortletContainerMessages
 *
 *  The resource bundle containing the portlet container messages, both error
 *  messages and informational.
 */
public class PortletContainerMessages_pt extends ListResourceBundle {
   /**
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // Returns the shared static array itself, not a copy, so every call and every instance sees
      // the same rows. ListResourceBundle calls this when it first needs a key and copies the
      // pairs into its own map. After that, lookups do not read the array again, so changing it
      // later would not reach a bundle that has already loaded. A null key or value in any row
      // makes that load throw NullPointerException. If a key were listed twice, the later row
      // would silently replace the earlier one.
      return resources;
   }
   private static final Object[][] resources = {
	  		
		  		{ "COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: N\u00e3o foi encontrada qualquer PortletAction na Sess\u00e3o" },
				{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Filtro n\u00e3o v\u00e1lido {0} definido para {1}."},
		        {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: N\u00e3o foi poss\u00edvel armazenar as defini\u00e7\u00f5es da aplica\u00e7\u00e3o de portlet relativas \u00e0 aplica\u00e7\u00e3o {0}."},
				{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia do filtro {0} definido na chave de recursos {1}."},
				{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: Filtro {0} definido na chave de recursos {1} dever\u00e1 ser uma subclasse de {2}."},
		        {"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: N\u00e3o foi poss\u00edvel encontrar o recurso {0}."},
		        {"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: N\u00e3o foi poss\u00edvel escrever a entrada PortletData para o nome {0}."},
		  		{ "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Ocorreu um erro na Portlet: {0} {1}" },
				{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: A resposta foi consolidada prematuramente. As portlets n\u00e3o podem definir cabe\u00e7alhos ou cookies."},
				{"PORTLET_COULD_NOT_LOGGED_OUT_1","EJPPG1019E: N\u00e3o foi poss\u00edvel terminar sess\u00e3o na portlet {0}."},
				{"COULD_NOT_GET_CONTEXT_1","EJPPG1044E: N\u00e3o foi poss\u00edvel obter o contexto da servlet pertencente ao m\u00f3dulo da Web {0}."},
				{"PPR_DISABLED_0", "EJPPG1043W: O processo de apresenta\u00e7\u00e3o paralela foi desligado porque ocorreram erros durante a sua inicializa\u00e7\u00e3o."},
		        {"PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Falha na portlet {0} ao processar evento de atributo de defini\u00e7\u00f5es."},
		        {"UNABLE_FIND_REQUEST_DISPATCHER_0","EJPPG1038E: N\u00e3o foi poss\u00edvel encontrar o RequestDispatcher."},
		        {"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: N\u00e3o foi poss\u00edvel ler a entrada PortletData para o nome {0}."},
		        {"UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: N\u00e3o foi poss\u00edvel encontrar o evento"},
		        {"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: A portlet {1} definiu um valor n\u00e3o v\u00e1lido {0} para a propriedade EXPIRATION_CACHE. O valor tem de representar um n\u00famero inteiro."},
		        {"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: N\u00e3o foi poss\u00edvel alterar a portlet {0} para o modo {1}."},
		        {"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: O processamento de evento da portlet foi cancelado porque foi detectado um ciclo infinito de eventos."},
		        {"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Nenhuma portlet foi capaz de executar a beginPage do m\u00e9todo."},
				{"PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Falha da portlet {0} na endPage do m\u00e9todo."},
		        {"COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Erro ao enviar a portlet {0}"},
		        {"PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Falha da portlet {0} na beginPage do m\u00e9todo."},
		        {"UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Evento de janela desconhecido: {0}"},
		  		{ "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: N\u00e3o foi poss\u00edvel encontrar o gestor de volume de trabalho para o nome {0}." },
				{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Erro de trabalho de gest\u00e3o do servidor de aplica\u00e7\u00f5es ao executar o objecto de trabalho {0}."},
		        {"CANCEL_PIPE_WRITE_1", "EJPPG1111E: Os dados de sa\u00edda para a janela da portlet {0}, apresentada num m\u00f3dulo paralelo, n\u00e3o podem ser inclu\u00eddos na p\u00e1gina do portal, provavelmente porque o tempo de espera foi antes que a portlet produzisse quaisquer dados de sa\u00edda."},
				{"PORTLET_COULD_NOT_LOGGED_IN_1","EJPPG1023E: N\u00e3o foi poss\u00edvel iniciar sess\u00e3o na portlet {0}."},
		  		{ "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Ocorreu um erro durante o processamento do evento da portlet." },
				{"COULD_NOT_FIND_ADMINSERVLET_1","EJPPG1045E: N\u00e3o foi poss\u00edvel encontrar AdminServlet para utiliza\u00e7\u00e3o interna no m\u00f3dulo da Web {0}."},
		        {"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Ocorreu um erro enquanto a janela da portlet {0} foi apresentada num m\u00f3dulo paralelo."},
		        {"UNABLE_TO_CALL_PORTLET_METHOD_3", "EJPPG1031E: A portlet {0} ({1}) n\u00e3o implementa o receptor necess\u00e1rio para {2}"},
		        {"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: O m\u00f3dulo de apresenta\u00e7\u00e3o paralela para a apresenta\u00e7\u00e3o da janela da portlet {0} foi encerrada de modo inesperado."},
		        {"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: O m\u00f3dulo conclu\u00eddo n\u00e3o estava registado. N\u00e3o foi poss\u00edvel esperar pela execu\u00e7\u00e3o dos m\u00f3dulos para finalizar."},
		        {"PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Falha da portlet {0} ao incluir t\u00edtulo."},
		        {"CANCEL_PIPE_READ_1", "EJPPG1113E: O direccionamento de sa\u00edda para a janela da portlet {0} foi cancelado durante a leitura dos dados de sa\u00edda que s\u00e3o apresentados num m\u00f3dulo paralelo."},
		        {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: N\u00e3o foi poss\u00edvel incluir o t\u00edtulo est\u00e1tico da portlet {0} ({1})"},
		        {"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Ocorreu um erro ao fechar um autor de direccionamento interno."},
		        {"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: O tempo de espera foi excedido ao ler os dados de sa\u00edda para a janela da portlet {0} que \u00e9 apresentada num m\u00f3dulo paralelo. N\u00e3o ser\u00e3o apresentados os dados de sa\u00edda da portlet."},
		        {"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", "EJPPG1030E: Falha da portlet {0} ({1}) em getMenuEntries do m\u00e9todo."},
		        {"INIT_PIPE_0", "EJPPG1121E: N\u00e3o foi poss\u00edvel obter um direccionamento para a apresenta\u00e7\u00e3o paralela."},
		        {"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: N\u00e3o foi poss\u00edvel armazenar as defini\u00e7\u00f5es da portlet para a portlet {0}."},
		        {"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: N\u00e3o foi poss\u00edvel encontrar o conjunto de recursos {0} na aplica\u00e7\u00e3o de portlet {1}."},
		        {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: N\u00e3o foi poss\u00edvel armazenar dados da ocorr\u00eancia de portlet para a entidade da portlet {0}."},
		        {"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Defini\u00e7\u00e3o de configura\u00e7\u00e3o de apresenta\u00e7\u00e3o paralela n\u00e3o v\u00e1lida {0}: O valor tem de ser positivo; utilizar o valor predefinido {1}."},
		        {"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Defini\u00e7\u00e3o de configura\u00e7\u00e3o de apresenta\u00e7\u00e3o paralela n\u00e3o v\u00e1lida {0}: O valor n\u00e3o pode ser negativo; utilizar o valor predefinido {1}."},
		        {"UNABLE_SET_COOKIE_1","EJPPG1047W: N\u00e3o foi poss\u00edvel definir o cookie {0}: A resposta j\u00e1 tinha sido consolidada."},
		        {"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Foi criada uma sess\u00e3o tempor\u00e1ria de portlet para a portlet {0} porque a resposta j\u00e1 foi consolidada. Perder-se-\u00e1 o conte\u00fado das sess\u00f5es ser\u00e1 ap\u00f3s a conclus\u00e3o do pedido."},
		        {"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: O tempo limite foi excedido enquanto esperava para executar m\u00f3dulos para finalizar. Considere a possibilidade de alterar as defini\u00e7\u00f5es para {0}."},
				{"ERROR_IN_ACTION_0", "EJPPG1046E: Ocorreu um erro durante o processamento da ac\u00e7\u00e3o da portlet."},

				
   				{ "POM_WEBAPP_NOT_FOUND_1","EJPPG0002E: N\u00e3o foi poss\u00edvel encontrar a WebApplicationDefinition pertencente \u00e0 servlet {0}."},
				{ "POM_CONTEXT_NOT_FOUND_1","EJPPG0001E: N\u00e3o foi poss\u00edvel encontrar o ServletContext pertencente \u00e0 servlet {0}."},
				{ "POM_SAME_CONTEXT_AS_WPS_1","EJPPG0003E: A pesquisa do ServletContext de {0} devolveu o contexto do portal. Tem que ser diferente."},
				{ "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1","EJPPG0004E: Erro ao obter o m\u00f3dulo da Web com ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_STORE_APPLICATION_1","EJPPG0005E: Erro ao armazenar a aplica\u00e7\u00e3o de portlet com ID {0}."},
				{ "POM_ERROR_GET_APP_FROM_CACHE_1","EJPPG0006E: Erro ao obter a aplica\u00e7\u00e3o de portlet com ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Erro ao carregar a fun\u00e7\u00e3o de valida\u00e7\u00e3o de prefer\u00eancias da portlet {0}."},
				{ "POM_ERROR_STORE_PORTLET_1","EJPPG0008E: Erro ao armazenar a portlet com ID {0}."},
				{ "POM_ERROR_GET_PORTLET_FROM_CACHE_1","EJPPG0011E: Erro ao obter a portlet com o ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1","EJPPG0009E: Erro ao obter todas as portlets de aplica\u00e7\u00e3o com ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_STORE_PORTLET_ENTITY_1","EJPPG0012E: Erro ao armazenar a entidade de portlet com ID {0}."},
				{ "POM_ERROR_GET_SERVLET_FROM_CACHE_1","EJPPG0007E: Erro ao obter a servlet com ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1","EJPPG0010E: Erro ao obter todas as servlets do m\u00f3dulo da Web com ID {0} a partir da mem\u00f3ria cache."},
				{ "POM_ERROR_INITIALIZING_WEBMOD_1","EJPPG0014E: Erro durante a inicializa\u00e7\u00e3o do m\u00f3dulo da Web {0}."},
				{ "POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Aceder a uma portlet que j\u00e1 tenha sido eliminada."},
				{ "POM_ERROR_NOT_YET_SUPPORTED_1","EJPPG0015E: O m\u00e9todo {0} ainda n\u00e3o \u00e9 suportado para portlets compat\u00edveis com jsr168."},
   				{ "CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: O m\u00e9todo {0} definido no ficheiro de propriedades n\u00e3o \u00e9 suportado."},
				{ "CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: O nome da classe tem que ser definido depois do nome do filtro no ficheiro de propriedades."},
				{ "CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: O nome do filtro e o nome da classe devem ser definidos no ficheiro de propriedades."},
				{ "CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: A chave do nome do par\u00e2metro deve come\u00e7ar com filtername e, em seguida, {0} no ficheiro de propriedades."},
				{ "CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Erro durante a inicializa\u00e7\u00e3o do filtro {0}"},
				{ "CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filtro n\u00e3o encontrado: {0}"},
				
   				//-----------------------------
				//		FactoryManager messages
	  			//-----------------------------
   				{ "FACTORY_NOT_FOUND_1","EJPPG0151E: FactoryManager: N\u00e3o foi poss\u00edvel encontrar um fornecedor com o nome {0}."},
				{ "FACTORY_INITIALIZING_1","EJPPG0152I: FactoryManager: A inicializar {0}..."},
				{ "FACTORY_LOAD_0","EJPPG0150I: FactoryManager: A carregar fornecedores..."},
				{ "FACTORY_DONE_1","EJPPG0153I: FactoryManager: {0} conclu\u00eddo."},
				{ "FACTORY_NOT_FOUND_IMPL_1","EJPPG0154E: FactoryManager: N\u00e3o foi poss\u00edvel encontrar uma implementa\u00e7\u00e3o de fornecedor com o nome {0}."},
				{ "FACTORY_NOT_FOUND_TYPE_1","EJPPG0155E: FactoryManager: A implementa\u00e7\u00e3o do fornecedor {0} n\u00e3o \u00e9 um fornecedor do tipo requerido."},
				{ "FACTORY_UNIDENTIFIED_ERROR_0","EJPPG0156E: FactoryManager: Ocorreu um erro n\u00e3o identificado"},
				{ "FACTORY_ALL_INITIALIZED_1","EJPPG0157I: FactoryManager: Fornecedores inicializados ({0} com \u00eaxito)."},
				{ "FACTORY_CANNOT_DESTROY_0","EJPPG0158E: FactoryManager: N\u00e3o foi poss\u00edvel destruir o fornecedor."},
				{ "FACTORY_NOT_FOUND_INST_1","EJPPG0159E: FactoryManager: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia da implementa\u00e7\u00e3o de fornecedor {0}."},
				
				
				//-----------------------------
				// Portlet Service Errors
				//-----------------------------
					{ "PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: O Servi\u00e7o de Portlet {0} n\u00e3o \u00e9 do tipo requerido; {1} tem de ser implementado."},
					{ "PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: O servi\u00e7o de portlet requisitado {0} n\u00e3o est\u00e1 registado."},		
					{ "PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia da PortletServiceFactory {0} para o servi\u00e7o de portlet {1}."},
					{ "PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: O servi\u00e7o de portlet foi pedido para a interface {0} utilizando o carregador de classes errado {1}. As interfaces e implementa\u00e7\u00f5es de servi\u00e7o de portlets n\u00e3o podem ser integradas nas portlets."},
					{ "PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: N\u00e3o foi poss\u00edvel encontrar a classe de implementa\u00e7\u00e3o {1} para o servi\u00e7o de portlet {0}."},
					{ "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: A classe de implementa\u00e7\u00e3o {1} para o servi\u00e7o de portlet {0} n\u00e3o deve implementar interfaces m\u00faltiplas de fornecedor."},
					{ "PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: A classe de implementa\u00e7\u00e3o {1} para o servi\u00e7o de portlet {0} deve implementar uma interface de fornecedor."},
					{ "PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: N\u00e3o foi poss\u00edvel aceder ao direct\u00f3rio JNDI."},
					{ "PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: N\u00e3o foi poss\u00edvel registar servi\u00e7os de portlet {0} em JNDI."},
					{ "PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: N\u00e3o foi poss\u00edvel anular o registo do servi\u00e7o de portlet {0} no JNDI."},
					{ "PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia para o servi\u00e7o de portlet {0}."},
					{ "PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Ocorreu um erro ao inicializar o servi\u00e7o de portlet {0}."},

	};
}
