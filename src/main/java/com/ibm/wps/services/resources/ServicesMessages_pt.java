/*
 * Supplies the Portuguese text for the services log messages as a Java ListResourceBundle, so that
 * ResourceBundle.getBundle can choose it by the "_pt" suffix of its class name when a Portuguese
 * locale is requested. The class keeps no state beyond one static table of key/text pairs, which
 * getContents hands to ListResourceBundle. That superclass calls getContents once, on the first
 * lookup, and copies the pairs into its own map. From then on getString or getObject answers each
 * key from that map. A key missing here is searched for in the parent bundle that getBundle
 * attaches, if one exists.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Provides translations needed for the services logs bundle in portuguese.
 *
 */
public class ServicesMessages_pt extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to fill its lookup table and caches the result, so changes
     * made to the array after the first lookup do not reach callers that already have a loaded
     * instance. A null key or a null value anywhere in the table makes that load fail with a
     * NullPointerException. If a key appeared twice, the later pair would replace the earlier one
     * in the map without any error.
     */
    public Object[][] getContents()
    {
        // The method returns the same static array on every call, without copying it. Because the
        // field is static, it is filled when the class loads, before any instance exists. That is
        // why declaring the field below this method has no effect on what the method returns.
        return resources;
    }

    private static final Object[][] resources = {
        {"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: A excepção foi lançada do nível AsynchBeans do WebSphere Application Server."},
        {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: Falha na inicialização da tarefa de actualização assíncrona das definições de iwidget."},
        {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: Falha na execução de uma operação de actualização assíncrona de iwidget para o IWidget {0} devido a: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: Falha na execução de uma operação de actualização assíncrona do modelo de esquema de página para a página {0} devido a: {1}."},
        {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: Falha na inicialização da tarefa de actualização assíncrona do esquema de página."},
        {"CACHE_CLEAR_FAILED_1", "EJPFD0061E: Não foi possível limpar a cache {0} distribuída."},
        {"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Falha na inicialização do CacheManagerService."},
        {"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Falha na inicialização da cache {0}."},
        {"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: Não foi possível invalidar a cache {0} distribuída."},
        {"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: O novo tipo de objecto [{1}] que é deve ser criado não pode ser registado porque já existe um tipo de objecto diferente [{2}] para o mesmo nome ou ordinal [{0}]."},
        {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Não é possível obter a interface ContentMappingHome do serviço."},
        {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Falha ao eliminar o mapeamento de conteúdo do recurso {0}."},
        {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Falha na procura do serviço {0}."},
        {"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: Ocorreu {0} ao reportar a criação de mapeamento de conteúdo durante a migração."},
        {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Falha ao obter um mapeamento de conteúdo para o caminho {0}."},
        {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Não é possível obter o fornecedor para a topologia do recurso de conteúdo."},
        {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Falha na inicialização da interface ContentMappingInfoHome."},
        {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: Ocorreu {0} ao migrar mapeamentos de conteúdo."},
        {"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: O objecto com o ID de recurso {0} já foi consolidado."},
        {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Falha ao processar uma correspondência ambígua de caminho mais longo para um recurso de conteúdo especificado."},
        {"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: O sistema não consegue criar um ID de objecto para CachedStateServiceCache. Ocorreu um erro na ligação à base de dados."},
        {"DATA_BACKEND_EXCEPTION", "EJPFD0044W: Não é possível ao sistema criar um ID de objecto. Ocorreu um erro na ligação à base de dados. O sistema está a devolver uma implementação predefinida da memória cache."},
        {"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Tentativa de leitura do objecto após o fim da entrada de dados ({0})."},
        {"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: Um objecto do tipo {0} não pode ser criado a partir de {1}."},
        {"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: O nome do objecto {0} já se encontra definido. O sistema está a devolver uma implementação predefinida da Memória cache."},
        {"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: O nome exclusivo {0} já está definido num Portal virtual diferente. O ID desse Portal Virtual é {1}."},
        {"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: Não foi possível criar o WorkManager predefinido. Falha na inicialização do serviço."},
        {"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Erro ao criar o WorkManager ''{0}''. A ignorar este WorkManager."},
        {"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Erro ao criar a partição da WorkArea com o nome ''{0}''."},
        {"ERROR_DISPATCHER_CALL", "EJPFD0004E: A invocação do distribuidor resultou num erro."},
        {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: A chamada do distribuidor para o modelo {0} falhou."},
        {"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: A distribuir para {0}."},
        {"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Erro ao carregar a lista de filtros. Filtro não encontrado: {0}."},
        {"ERROR_GETTING_WORKAREA", "EJPFD0028E: O serviço de mapeamento do Portal Virtual não conseguiu obter a ocorrência da UserWorkArea utilizando a procura JNDI."},
        {"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Não foi possível inicializar o motor: {0}."},
        {"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Formato de propriedade não válido: {0}."},
        {"ERROR_LOADING_FILTER", "EJPFD0011E: Erro ao carregar o filtro {0}."},
        {"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: O serviço de mapeamento do Portal Virtual não conseguiu obter as informações de mapeamento do Portal Virtual referentes a ''{0}'' a partir da base de dados."},
        {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: Não é possível ao NavigatorService carregar as marcações suportadas."},
        {"ERROR_NOT_SEND_EVENT", "EJPFD0019E: Não foi possível enviar o Evento PORTLET_SETTINGS_EVENT."},
        {"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: A configuração do RegistryService não é válida: Não foi definida qualquer classe para o conjunto {0}."},
        {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Não foi possível encontrar o objecto {0} no contexto JNDI {1}."},
        {"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: Ocorreu um erro desconhecido ao ler o mapeamento de nome JNDI."},
        {"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: Não foi encontrado o RequestDispatcher para {0}."},
        {"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: Não foi possível ao RegistryService inicializar o Conjunto {0} com a classe {1} A prosseguir com colocação em pilha de memória ..."},
        {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: Ocorreu uma excepção inesperada."},
        {"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: O serviço de mapeamento do Portal Virtual não conseguiu obter a memória cache ''{0}''."},
        {"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Erro ao invocar um processador de eventos."},
        {"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Erro ao invocar um processador de eventos de sistema."},
        {"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: O sistema devolveu {0} ao tentar instanciar CacheFactory {1}. A entrada de configuração será ignorada."},
        {"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: Ocorreu um erro no nível AsynchBeans do WebSphere Application Server."},
        {"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Erro ao executar um objecto de trabalho no WorkManager."},
        {"FACTORY_NOT_DEFINED_1", "EJPFD0040E: O fornecedor {0} não está definido no ficheiro de propriedades."},
        {"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Falha ao inicializar o contexto JNDI {0}."},
        {"FILE_CREATION_FAILED_1", "EJPFD0056W: Não foi possível criar o ficheiro {0}."},
        {"INITIALIZATION_FAILED", "EJPFD0016E: Ocorreu uma falha na inicialização do serviço."},
        {"INITIALIZATION_FAILED_1", "EJPFD0064E: Falha na inicialização de um serviço (nome de implementação: {0})."},
        {"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: O valor para a chave de propriedade ''{0}'' não é um número. Será utilizado o valor predefinido ''{1}''."},
        {"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: O objecto disponibilizado não é um ID de objecto válido [{0}]."},
        {"INVALID_PARAM_WARNING_3", "EJPFD0025W: O valor ''{0}'' da chave de propriedade ''{1}'' não é válido. A utilizar o valor predefinido ''{2}''."},
        {"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} não é um valor válido para o parâmetro {1}."},
        {"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Não é possível aceder ao traceService MBean."},
        {"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: O parâmetro de invocação de tarefas obrigatório {0} está em falta."},
        {"NO_FACTORY_1", "EJPFD0042W: A classe {0} não devolveu um CacheFactory válido. A entrada será ignorada."},
        {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Os IDs de objectos transientes não podem ser convertidos em paralelo-série para um âmbito global."},
        {"PARAM_MISSING_1", "EJPFD0039E: O parâmetro de configuração {0} está em falta no ficheiro de propriedades."},
        {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: Ocorreu uma excepção ao verificar o histórico de instalação, não estão disponíveis informações sobre correcções provisórias ou fix packs!"},
        {"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: Foram instalados os seguintes pacotes de componentes:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: Foram instaladas as seguintes correcções provisórias:\n {0}"},
        {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: Foram instaladas as seguintes correcções:\n{0}"},
        {"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: Foram instalados os seguintes fix packs:\n {0}"},
        {"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: Não foi instalado nenhum pacote de componentes."},
        {"PROD_SVC_NO_FIXES_0", "EJPFD0054I: Não foi instalada nenhuma correcção provisória."},
        {"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: Não foi instalado nenhum fix pack."},
        {"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: O directório inicial do portal não foi especificado, não estão disponíveis informações sobre correcções provisórias ou fix packs!"},
        {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Actualização assíncrona da definição de IWidget concluída."},
        {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Falha na actualização assíncrona da definição de IWidget."},
        {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Actualização assíncrona da definição de IWidget iniciada."},
        {"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Actualização assíncrona do esquema de página concluída para o modelo de esquema de página \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Falha na actualização assíncrona do esquema de página para o modelo de esquema de página \"{0}\"."},
        {"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Actualização assíncrona do esquema de página iniciada para o modelo de esquema de página \"{0}\"."},
        {"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: Os seguintes URLs de IWidgets foram registados: {0}."},
        {"REPORT_COMPLETED_AT_1", "EJPFD0086I: Relatório concluído às {0}."},
        {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Número de itens processados: {0}."},
        {"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Objecto {0} processado com êxito."},
        {"REPORT_STARTED_AT_1", "EJPFD0085I: Relatório iniciado às {0}."},
        {"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: Não é possível inicializar o registador SiteAnalyzer {0}."},
        {"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Não foi possível concluir a UserWorkArea actual."},
        {"UNABLE_TO_INIT_CACHE", "EJPFD0022W: Não é possível inicializar cache de reconhecimento de conjunto de unidades."},
        {"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Não é possível criar ocorrência de um processador de eventos."},
        {"UNABLE_TO_SET_VPID", "EJPFD0029E: Não foi possível definir o ID do Portal Virtual no contexto actual."},
        {"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: O WorkManager ''{0}'' foi pedido, mas não foi encontrado. A utilizar o WorkManager predefinido como alternativa."},
        {"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Parâmetro de contexto {0} ignorado."},
        {"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Inicializado sem conjuntos. A Propriedade registry.buckets não foi definida ou a propriedade está vazia."},
    };
}
