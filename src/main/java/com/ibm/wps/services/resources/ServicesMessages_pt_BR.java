/*
 * Supplies the Brazilian Portuguese texts of the portal services' log and exception messages as a
 * ListResourceBundle. The static resources table pairs each string key with its message text, and
 * getContents hands that table to ListResourceBundle, which builds its key lookup from it on first
 * use. Lookups then go by key only, so an entry's place in the table does not affect results. A
 * key missing here is left to ResourceBundle's lookup in the parent bundles of the same base name,
 * if any exist.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
* Brazilian Portuguese messages of the portal services.
*/
public class ServicesMessages_pt_BR extends ListResourceBundle {
   /**
    * ListResourceBundle calls this when it first needs its lookup and keeps the map it builds, so
    * the table is read once per bundle instance rather than on every getString call. The same
    * static array is returned on each call, with no copy made here. While the map is built, every
    * key must be a String, a null key or value raises NullPointerException, and a key listed twice
    * keeps the later text.
    */
   public Object[][] getContents() {
	  return resources;
   }

   private static final Object[][] resources =
   {
      /* 0 */	{"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Tentativa de leitura do objeto ap\u00f3s o fim da entrada ({0})."},
      /* 1 */	{"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Um objeto do tipo {0} n\u00e3o pode ser constru\u00eddo de {1}."},
      /* 2 */	{"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Dispatch para {0}."},
      /* 3 */	{"ERROR_DISPATCHER_CALL", "EJPFD0004E: A chamada do dispatcher resultou em um erro."},
      /* 4 */	{"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher n\u00e3o localizado para {0}."},
      /* 5 */	{"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: N\u00e3o \u00e9 poss\u00edvel localizar objeto {0} no contexto JNDI {1}."},
      /* 6 */	{"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Falha ao inicializar contexto JNDI {0}."},
      /* 7 */	{"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Par\u00e2metro de contexto {0} ignorado."},
      /* 8 */	{"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: O NavigatorService n\u00e3o consegue carregar as marca\u00e7\u00f5es suportadas."},
      /* 9 */	{"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Ocorreu uma exce\u00e7\u00e3o inesperada."},
      /* 10 */	{"ERROR_LOADING_FILTER", "EJPFD0011E: Erro ao carregar filtro {0}."},
      /* 11 */	{"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Erro ao carregar lista de filtros. Filtro n\u00e3o localizado {0}."},
      /* 12 */	{"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inicializado sem buckets. A Propriedade registry.buckets n\u00e3o foi definida ou a propriedade est\u00e1 vazia."},
      /* 13 */	{"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: O RegistryService n\u00e3o consegue inicializar o Bucket {0} com a classe {1}. Segue rastreio de pilha ....."},
      /* 14 */	{"INITIALIZATION_FAILED", "EJPFD0016E: Falha de inicializa\u00e7\u00e3o de servi\u00e7o."},
      /* 15 */	{"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: N\u00e3o foi poss\u00edvel inicializar o mecanismo: {0}."},
      /* 16 */	{"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Formato de propriedade inv\u00e1lido: {0}."},
      /* 17 */	{"ERROR_NOT_SEND_EVENT", "EJPFD0019E: N\u00e3o foi poss\u00edvel enviar o Evento PORTLET_SETTINGS_EVENT."},
      /* 18 */	{"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Erro ao chamar uma rotina de tratamento de evento do sistema."},
      /* 19 */	{"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Erro ao chamar uma rotina de tratamento de evento."},
      /* 20 */	{"UNABLE_TO_INIT_CACHE", "EJPFD0022W: Imposs\u00edvel inicializar cache de detec\u00e7\u00e3o de cluster."},
      /* 21 */	{"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Imposs\u00edvel instanciar uma rotina de tratamento de evento."},
      /* 22 */	{"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: O valor da chave de propriedade ''{0}'' n\u00e3o \u00e9 um n\u00famero. Utilizando o valor padr\u00e3o ''{1}'' em seu lugar."},
      /* 23 */	{"INVALID_PARAM_WARNING_3", "EJPFD0025W: O valor ''{0}'' da chave de propriedade ''{1}'' n\u00e3o \u00e9 v\u00e1lido. Utilizando o valor padr\u00e3o ''{2}'' em seu lugar."},
      /* 24 */	{"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: O servi\u00e7o de mapeamento do Portal Virtual n\u00e3o conseguiu recuperar cache ''{0}''."},
      /* 25 */	{"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: O servi\u00e7o de mapeamento do Portal Virtual n\u00e3o p\u00f4de obter as informa\u00e7\u00f5es de mapeamento do Portal Virtual para ''{0}'' do banco de dados."},
      /* 26 */	{"ERROR_GETTING_WORKAREA", "EJPFD0028E: O servi\u00e7o de mapeamento do Portal Virtual n\u00e3o p\u00f4de recuperar uma inst\u00e2ncia UserWorkArea utilizando uma consulta JNDI."},
      /* 27 */	{"UNABLE_TO_SET_VPID", "EJPFD0029E: Imposs\u00edvel definir o ID do Portal Virtual no contexto atual."},
      /* 28 */	{"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: N\u00e3o foi poss\u00edvel concluir a UserWorkArea atual."},
      /* 29 */	{"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Ocorreu um erro na camada AsynchBeans do WebSphere Application Server."},
      /* 30 */	{"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Exce\u00e7\u00e3o emitida da camada AsynchBeans do WebSphere Application Server."},
      /* 31 */	{"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Erro ao executar um objeto de tarefa no WorkManager."},
      /* 32 */	{"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Erro ao criar WorkManager ''{0}''. Ignorando este WorkManager."},
      /* 33 */	{"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Erro ao criar a Parti\u00e7\u00e3o WorkArea com o nome ''{0}''."},
      /* 34 */	{"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: O WorkManager padr\u00e3o n\u00e3o p\u00f4de ser criado. Falha na inicializa\u00e7\u00e3o do servi\u00e7o."},
      /* 35 */	{"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: O WorkManager ''{0}'' foi solicitado, mas n\u00e3o p\u00f4de ser localizado. Utilizando o WorkManager padr\u00e3o no lugar."},
      /* 36 */	{"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: Configura\u00e7\u00e3o inv\u00e1lida de RegistryService: nenhuma classe definida para o bucket {0}."},
      /* 37 */	{"PARAM_MISSING_1", "EJPFD0039E: Falta o par\u00e2metro de configura\u00e7\u00e3o {0} no arquivo de propriedades."},
      /* 38 */	{"FACTORY_NOT_DEFINED_1", "EJPFD0040E: O Factory {0} n\u00e3o est\u00e1 definido no arquivo de propriedades."},
      /* 39 */	{"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Falha de inicializa\u00e7\u00e3o de CacheManagerService."},
      /* 40 */	{"NO_FACTORY_1", "EJPFD0042W: A classe {0} n\u00e3o retornou um CacheFactory v\u00e1lido. A entrada est\u00e1 sendo ignorada."},
      /* 41 */	{"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: O sistema retornou {0} ao tentar instanciar o CacheFactory {1}. A entrada de configura\u00e7\u00e3o est\u00e1 sendo ignorada."},
      /* 42 */	{"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: O nome de objeto {0} j\u00e1 est\u00e1 definido. O sistema est\u00e1 retornando uma implementa\u00e7\u00e3o de Cache padr\u00e3o."},
      /* 43 */	{"DATA_BACKEND_EXCEPTION", "EJPFD0044W: O sistema n\u00e3o pode criar um ID de objeto. Ocorreu um erro durante a conex\u00e3o com o BD. O sistema est\u00e1 retornando a implementa\u00e7\u00e3o de Cache padr\u00e3o."},
      /* 44 */	{"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: O sistema n\u00e3o pode criar um ID de objeto para CachedStateServiceCache. Ocorreu um erro durante a conex\u00e3o com o BD."},
      /* 45 */	{"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: O objeto fornecido n\u00e3o \u00e9 um ID de objeto v\u00e1lido [{0}]."},
      /* 46 */	{"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: IDs de objeto transiente n\u00e3o podem ser serializados para um escopo global."},
      /* 47 */	{"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: O diret\u00f3rio home do portal n\u00e3o foi especificado; nenhuma informa\u00e7\u00e3o sobre corre\u00e7\u00f5es tempor\u00e1rias e fix packs est\u00e1 dispon\u00edvel!"},
      /* 48 */	{"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Ocorreu uma exce\u00e7\u00e3o ao verificar o hist\u00f3rico de instala\u00e7\u00e3o; nenhuma informa\u00e7\u00e3o sobre corre\u00e7\u00f5es tempor\u00e1rias e fix packs est\u00e1 dispon\u00edvel!"},
      /* 49 */	{"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Os fix packs a seguir foram instalados:\n{0}"},
      /* 50 */	{"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Nenhum fix pack foi instalado."},
      /* 51 */	{"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: As corre\u00e7\u00f5es tempor\u00e1rias a seguir foram instaladas:\n{0}"},
      /* 52 */	{"PROD_SVC_NO_FIXES_0", "EJPFD0054I: Nenhuma corre\u00e7\u00e3o tempor\u00e1ria foi instalada."},
      /* 53 */	{"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: N\u00e3o \u00e9 poss\u00edvel acessar traceService MBean."},
      /* 54 */	{"FILE_CREATION_FAILED_1", "EJPFD0056W: O arquivo {0} n\u00e3o p\u00f4de ser criado."},
      /* 55 */	{"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: O nome exclusivo {0} j\u00e1 est\u00e1 definido em um Portal Virtual diferente. O ID desse Portal Virtual \u00e9 {1}."},
      /* 56 */	{"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: O novo tipo de objeto [{1}] que dever\u00e1 ser criado n\u00e3o pode ser registrado, porque um tipo de objeto diferente [{2}] para o mesmo nome ou ordinal [{0}] j\u00e1 existe."},
      /* 57 */	{"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Ocorreu um erro desconhecido ao ler o mapeamento de nome JNDI."},
      /* 58 */	{"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: O cache distribu\u00eddo {0} n\u00e3o p\u00f4de ser invalidado."},
      /* 59 */	{"CACHE_CLEAR_FAILED_1", "EJPFD0061E: O cache distribu\u00eddo {0} n\u00e3o p\u00f4de ser limpo."},
      /* 60 */	{"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: As seguintes corre\u00e7\u00f5es foram instaladas:\n{0}"},
      /* 61 */	{"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: A inicializa\u00e7\u00e3o do cache {0} falhou."},
      /* 62 */	{"INITIALIZATION_FAILED_1", "EJPFD0064E: A inicializa\u00e7\u00e3o de um servi\u00e7o (nome da implementa\u00e7\u00e3o: {0}) falhou."},
      /* 63 */	{"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: O criador de registros do SiteAnalyzer {0} n\u00e3o pode ser inicializado."},
      /* 64 */	{"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: A chamada do dispatcher para o modelo {0} falhou."},
      /* 65 */	{"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Os seguintes feature packs foram instalados:\n{0}"},
      /* 66 */	{"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Nenhum feature pack foi instalado."},
      /* 67 */	{"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: N\u00e3o \u00e9 poss\u00edvel obter a interface de servi\u00e7o ContentMappingHome."},
      /* 68 */	{"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Falha de inicializa\u00e7\u00e3o da interface ContentMappingInfoHome."},
      /* 69 */	{"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Falha na limpeza do mapeamento de conte\u00fado do recurso {0}."},
      /* 70 */	{"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Falha na consulta do servi\u00e7o {0}."},
      /* 71 */	{"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Falha na obten\u00e7\u00e3o de um mapeamento de conte\u00fado para o caminho {0}."},
      /* 72 */	{"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Falha ao resolver uma correspond\u00eancia amb\u00edgua de caminho mais longo para um determinado recurso de conte\u00fado."},
      /* 73 */	{"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: N\u00e3o \u00e9 poss\u00edvel recuperar provedor para topologia de recurso de conte\u00fado."},
      /* 74 */	{"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Ocorreu {0} ao migrar os mapeamentos de conte\u00fado."},
      /* 75 */	{"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Ocorreu {0} ao relatar a cria\u00e7\u00e3o do mapeamento de conte\u00fado durante a migra\u00e7\u00e3o."},
      /* 76 */	{"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: O objeto com o id de recurso {0} j\u00e1 foi confirmado."},
      /* 77 */	{"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Iniciada a atualiza\u00e7\u00e3o ass\u00edncrona do layout de p\u00e1gina para o modelo de layout de p\u00e1gina \"{0}\"."},
      /* 78 */	{"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Atualiza\u00e7\u00e3o ass\u00edncrona do layout de p\u00e1gina conclu\u00edda para o modelo de layout de p\u00e1gina \"{0}\"."},
      /* 79 */	{"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Falha na atualiza\u00e7\u00e3o ass\u00edncrona do layout de p\u00e1gina para o modelo de layout de p\u00e1gina \"{0}\"."},
      /* 80 */	{"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Iniciada a atualiza\u00e7\u00e3o ass\u00edncrona da Defini\u00e7\u00e3o de IWidget."},
      /* 81 */	{"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Atualiza\u00e7\u00e3o ass\u00edncrona da Defini\u00e7\u00e3o de IWidget conclu\u00edda."},
      /* 82 */	{"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Falha na atualiza\u00e7\u00e3o ass\u00edncrona da Defini\u00e7\u00e3o de IWidget."},
      /* 83 */	{"REPORT_STARTED_AT_1", "EJPFD0085I: Relat\u00f3rio iniciado em {0}."},
      /* 84 */	{"REPORT_COMPLETED_AT_1", "EJPFD0086I: Relat\u00f3rio conclu\u00eddo em {0}."},
      /* 85 */	{"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Objeto {0} processado com \u00eaxito."},
      /* 86 */	{"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: A inicializa\u00e7\u00e3o da tarefa de layout da p\u00e1gina de atualiza\u00e7\u00e3o ass\u00edncrona falhou."},
      /* 87 */	{"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Falha na inicializa\u00e7\u00e3o da tarefa de atualiza\u00e7\u00e3o ass\u00edncrona de defini\u00e7\u00f5es de iwidget."},
      /* 88 */	{"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: N\u00famero de itens processados: {0}."},
      /* 89 */	{"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: As seguintes URLs de IWidgets foram registradas: {0}."},
      /* 90 */	{"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: A execu\u00e7\u00e3o de uma opera\u00e7\u00e3o de atualiza\u00e7\u00e3o ass\u00edncrona do modelo de layout da p\u00e1gina {0} falhou devido a: {1}."},
      /* 91 */	{"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: A execu\u00e7\u00e3o de uma opera\u00e7\u00e3o de atualiza\u00e7\u00e3o ass\u00edncrona de iwidget do IWidget {0} falhou devido a: {1}."},
      /* 92 */	{"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: O par\u00e2metro de chamada de tarefa obrigat\u00f3rio {0} est\u00e1 ausente."},
      /* 93 */	{"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} n\u00e3o \u00e9 um valor v\u00e1lido para o par\u00e2metro {1}."}
   };
}
