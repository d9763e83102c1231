/*
 * Supplies Portuguese texts for the portlet container's log and error messages, as a Java resource
 * bundle keyed by symbolic message names. The class holds one static table of key and text pairs.
 * getContents hands that table to the ListResourceBundle base class, which builds its own lookup
 * map from it the first time any key is requested and answers later lookups from that map. Each
 * text begins with a message code and may contain numbered placeholders that the caller fills in;
 * the bundle only stores the text and does no formatting.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the language suffix "_pt" to the base name
 * PortletContainerMessages when the requested locale's language is Portuguese. getBundle creates
 * it through reflection, so the class must stay public and keep its implicit public no-argument
 * constructor. A key that is not in this table is then looked up in whatever parent bundle
 * getBundle has linked for the less specific locale. If there is no such parent, the lookup throws
 * MissingResourceException.
 */
public class PortletContainerMessages_pt extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method itself, once, while it builds its lookup map; code that
   * wants a message calls getString or getObject instead. Each row must be a two-element array: a
   * String key followed by a non-null value. The JDK base class casts the first element to String
   * and rejects a null key or a null value with a NullPointerException, so one bad row makes the
   * whole bundle fail to load.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy. Because the base class reads the
    // entries only once and then answers from its own map, editing this array after the first
    // lookup would not change the text that callers get.
    return resources;
  }
  
  private static final Object[][] resources = {
      
    {"CANCEL_AWAITING_THREAD_0", "EJPPG1120W: O m\u00f3dulo conclu\u00eddo n\u00e3o estava registado. N\u00e3o foi poss\u00edvel esperar pela execu\u00e7\u00e3o dos m\u00f3dulos para finalizar."},
    {"CANCEL_PIPE_READ_1", "EJPPG1113E: O direccionamento de sa\u00edda para a janela da portlet {0} foi cancelado durante a leitura dos dados de sa\u00edda de uma portlet composta num m\u00f3dulo paralelo."},
    {"CANCEL_PIPE_WRITE_1", "EJPPG1111E: Os dados de sa\u00edda para a janela da portlet {0}, apresentada num m\u00f3dulo paralelo, n\u00e3o podem ser inclu\u00eddos na p\u00e1gina do portal, provavelmente porque o tempo de espera foi antes que a portlet produzisse quaisquer dados de sa\u00edda."},
    {"CANNOT_CLONE_PPR_REQUEST_0", "EJPPG1132W: N\u00e3o \u00e9 poss\u00edvel duplicar o pedido. A composi\u00e7\u00e3o paralela ser\u00e1 desactivada para este pedido."},
    {"CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Erro durante a inicializa\u00e7\u00e3o do filtro de portlet {0}"},
    {"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0", "EJPPG0102E: O nome do filtro e o nome da classe devem ser definidos no ficheiro de configura\u00e7\u00e3o do filtro da portlet."},
    {"CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: O filtro de portlet {0} n\u00e3o foi definido."},
    {"CMPF_KEY_OF_PARAMETER_WRONG_1", "EJPPG0103E: Cada par\u00e2metro de filtro deve come\u00e7ar pelo nome do filtro seguido de ''{0}''"},
    {"CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: O m\u00e9todo {0} definido no ficheiro de configura\u00e7\u00e3o do filtro da portlet n\u00e3o \u00e9 suportado e ser\u00e1 ignorado"},
    {"CMPF_NO_CLASSNAME_DEFINIED_0", "EJPPG0101E: Um filtro n\u00e3o \u00e9 seguido por uma defini\u00e7\u00e3o de classe de filtro no ficheiro de configura\u00e7\u00e3o do filtro da porlet."},
    {"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: N\u00e3o foi poss\u00edvel localizar o recurso {0}."},
    {"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: N\u00e3o foi encontrado qualquer objecto de ac\u00e7\u00e3o na sess\u00e3o."},
    {"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: N\u00e3o foi poss\u00edvel localizar o conjunto de recursos {0} na aplica\u00e7\u00e3o de portlet {1}."},
    {"COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: N\u00e3o foi poss\u00edvel ler o objecto de dados da portlet para o nome {0}."},
    {"COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: N\u00e3o foi poss\u00edvel gravar o objecto de dados da portlet para o nome {0}."},
    {"ERROR_CLOSE_WRITER_0", "EJPPG1108E: Ocorreu um erro de E/S ao fechar um sinal de direccionamento interno de uma portlet composta de forma ass\u00edncrona."},
    {"ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: Ocorreu um erro durante o processamento do evento de portlet."},
    {"ERROR_DURING_LAZY_APP_START_1", "EJPPG1134E: N\u00e3o foi poss\u00edvel iniciar a aplica\u00e7\u00e3o {0}."},
    {"ERROR_DURING_OID_SERIALIZATION_1", "EJPPG1135E: N\u00e3o foi poss\u00edvel executar a convers\u00e3o paralelo-s\u00e9rie do ID de objecto {0}."},
    {"ERROR_DURING_PORTLET_METHOD_2", "EJPPG1126E: Ocorreu um erro durante o processamento do m\u00e9todo {1} pela portlet {0}."},
    {"ERROR_READING_PUBLIC_RENDER_PARAMETER_1", "EJPPG1133E: N\u00e3o foi poss\u00edvel ler os par\u00e2metros de composi\u00e7\u00e3o p\u00fablica da portlet {0}."},
    {"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Erro de gest\u00e3o de trabalho do servidor de aplica\u00e7\u00f5es ao executar o objecto de trabalho {0}."},
    {"ERROR_TRANSFER_RESPONSE_0", "EJPPG1127E: Ocorreu um erro ao gravar os cabe\u00e7alhos ou o conte\u00fado das portlets."},
    {"FACTORY_CANNOT_DESTROY_1", "EJPPG0159W: Problema de encerramento do FactoryManager: O fornecedor interno {0} n\u00e3o pode ser destru\u00eddo."},
    {"FACTORY_NOT_FOUND_1", "EJPPG0151E: Erro de inicializa\u00e7\u00e3o do FactoryManager: N\u00e3o \u00e9 poss\u00edvel criar o fornecedor interno {0}."},
    {"INIT_PIPE_0", "EJPPG1121E: N\u00e3o foi poss\u00edvel obter um sinal de direccionamento para apresenta\u00e7\u00e3o paralela."},
    {"INVALID_CONFIG_2", "EJPPG1130E: A defini\u00e7\u00e3o de configura\u00e7\u00e3o {1} para a chave {0} n\u00e3o \u00e9 v\u00e1lida."},
    {"INVALID_CONFIG_NEGATIVE_2", "EJPPG1118W: Defini\u00e7\u00e3o de configura\u00e7\u00e3o de apresenta\u00e7\u00e3o paralela n\u00e3o v\u00e1lida {0}: O valor deve ser positivo; a utilizar o valor predefinido {1}."},
    {"INVALID_CONFIG_NOT_POSITIVE_2", "EJPPG1117W: Defini\u00e7\u00e3o de configura\u00e7\u00e3o de apresenta\u00e7\u00e3o paralela n\u00e3o v\u00e1lida {0}: O valor deve ser negativo; a utilizar o valor predefinido {1}."},
    {"INVALID_EXPIRY_VALUE_2", "EJPPG1048E: A portlet {1} definiu um valor n\u00e3o v\u00e1lido {0} para a propriedade EXPIRATION_CACHE. O valor tem de representar um n\u00famero inteiro."},
    {"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Filtro n\u00e3o v\u00e1lido {0} definido para {1}."},
    {"INVALID_RESPONSE_PROPERTY_VALUE_2", "EJPPG1136E: Foi definido um valor n\u00e3o v\u00e1lido {1} para a propriedade {0}."},
    {"JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: O m\u00f3dulo paralelo para apresenta\u00e7\u00e3o da janela de portlet {0} foi terminado de forma inesperada."},
    {"NOTFOUND_2", "EJPPG1128E: N\u00e3o foi poss\u00edvel encontrar o objecto do tipo {0} com a identifica\u00e7\u00e3o {1}."},
    {"PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: Ocorreu um erro enquanto a janela de portlet {0} foi composta de forma ass\u00edncrona."},
    {"POM_CANNOT_UPDATE_VALIDATION_1", "EJPPG0021W: N\u00e3o \u00e9 poss\u00edvel actualizar os dados de valida\u00e7\u00e3o da entidade de portlet {0}"},
    {"POM_ERROR_LOADING_PARENT_ENTITY_1", "EJPPG0020E: N\u00e3o \u00e9 poss\u00edvel carregar as prefer\u00eancias partilhadas para a entidade de portlet {0}."},
    {"POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Erro ao carregar o validador de prefer\u00eancias para a portlet {0}."},
    {"POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Aceder a uma portlet que j\u00e1 tenha sido eliminada."},
    {"POM_EXCEPTION_ON_START_NOTFICATION_1", "EJPPG0022W: Ocorreu uma excep\u00e7\u00e3o ao processar a notifica\u00e7\u00e3o de arranque para a aplica\u00e7\u00e3o {0}"},
    {"POM_EXCEPTION_ON_STOP_NOTFICATION_1", "EJPPG0023W: Ocorreu uma excep\u00e7\u00e3o ao processar a notifica\u00e7\u00e3o de encerramento da aplica\u00e7\u00e3o {0}"},
    {"POM_EXCEPTION_READING_CACHE_DATA_1", "EJPPG0029W: Ocorreu uma excep\u00e7\u00e3o ao ler o \u00e2mbito de cache a partir da portlet {0}."},
    {"POM_UNDEFINED_PARAM_REFERENCE_2", "EJPPG0028W: O par\u00e2metro p\u00fablico {0} referenciado pela portlet MBean {1} n\u00e3o est\u00e1 definido pela aplica\u00e7\u00e3o de portlet que o cont\u00e9m."},
    {"POM_WAS_APP_NOT_REGISTERED_IN_WP_1", "EJPPG0024I: A aplica\u00e7\u00e3o da Web com a raiz de contexto {0} est\u00e1 implementada no servidor da aplica\u00e7\u00e3o mas n\u00e3o est\u00e1 registada no portal."},
    {"POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2", "EJPPG0025I: A portlet {0} com a raiz de contexto {1} est\u00e1 implementada no servidor da aplica\u00e7\u00e3o mas n\u00e3o est\u00e1 registada no portal."},
    {"POM_WEBAPP_UNAVAILABLE_1", "EJPPG0017E: A aplica\u00e7\u00e3o da Web para a raiz de contexto {0} n\u00e3o est\u00e1 dispon\u00edvel."},
    {"POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2", "EJPPG0027W: A portlet {0} com a raiz de contexto {1} est\u00e1 registada no portal mas n\u00e3o est\u00e1 dispon\u00edvel no servidor da aplica\u00e7\u00e3o."},
    {"PORTLETCONTAINERSERVICE_JNDI_BIND_FAILED_1", "EJPPG1129E: N\u00e3o \u00e9 poss\u00edvel registar o servi\u00e7o de contentor de portlets {0} em JNDI."},
    {"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: A classe de implementa\u00e7\u00e3o {1} do servi\u00e7o de portlet {0} n\u00e3o pode implementar interfaces de fornecedor m\u00faltiplo."},
    {"PORTLETSERVICE_FACTORY_NOT_INST_2", "EJPPG0253E: N\u00e3o foi poss\u00edvel instanciar o PortletServiceFactory {0} para o servi\u00e7o de portlet {1}."},
    {"PORTLETSERVICE_IMPL_NOT_FOUND_2", "EJPPG0259E: A classe de implementa\u00e7\u00e3o {1} do servi\u00e7o de portlet {0} n\u00e3o foi encontrada."},
    {"PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: N\u00e3o \u00e9 poss\u00edvel aceder ao direct\u00f3rio JNDI."},
    {"PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: N\u00e3o \u00e9 poss\u00edvel registar o servi\u00e7o de portlets {0} em JNDI."},
    {"PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: N\u00e3o \u00e9 poss\u00edvel anular o registo do servi\u00e7o de portlet {0} de JNDI."},
    {"PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Ocorreu um erro ao inicializar o servi\u00e7o de portlet {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: N\u00e3o foi poss\u00edvel instanciar o servi\u00e7o de portlet {0}."},
    {"PORTLETSERVICE_NOT_REGISTERED_1", "EJPPG0250E: O servi\u00e7o de portlet pedido {0} n\u00e3o est\u00e1 registado."},
    {"PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: A classe de implementa\u00e7\u00e3o {1} do servi\u00e7o de portlet {0} deve implementar uma interface de fornecedor."},
    {"PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: O servi\u00e7o de portlet foi pedido para a interface {0} atrav\u00e9s do classloader errado {1}. As interfaces e implementa\u00e7\u00f5es de servi\u00e7o de portlets n\u00e3o podem ser integradas nas portlets."},
    {"PORTLETSERVICE_WRONG_TYPE_2", "EJPPG0258E: O servi\u00e7o de portlet {0} n\u00e3o corresponde ao tipo requerido; \u00e9 necess\u00e1rio implementar {1}."},
    {"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Erro HTTP reportado pela Portlet: {0} {1}"},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: N\u00e3o foi poss\u00edvel instanciar o filtro {0} definido na chave de recursos {1}."},
    {"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: O filtro {0} definido na chave de recursos {1} deve ser uma subclasse de {2}."},
    {"PPR_DISABLED_0", "EJPPG1043W: A fun\u00e7\u00e3o de composi\u00e7\u00e3o paralela de portlets foi desligada."},
    {"SESSION_ATTR_NOT_SERIALIZABLE_2", "EJPPG1123W: Foi detectado um erro de programa\u00e7\u00e3o numa portlet: O atributo de sess\u00e3o com o nome {0} e o tipo {1} n\u00e3o \u00e9 pass\u00edvel de convers\u00e3o paralelo-s\u00e9rie."},
    {"SESSION_ATTR_SERIALIZATION_FAILED_2", "EJPPG1124W: Foi detectado um erro de programa\u00e7\u00e3o numa portlet: O atributo de sess\u00e3o com o nome {0} e o tipo {1} declara ser pass\u00edvel de convers\u00e3o paralelo-s\u00e9rie mas n\u00e3o \u00e9 poss\u00edvel executar a respectiva convers\u00e3o paralelo-s\u00e9rie."},
    {"SESSION_INVALIDATION_FAILED_1", "EJPPG1125W: N\u00e3o foi poss\u00edvel limpar a sess\u00e3o do m\u00f3dulo da Web da portlet com a raiz de contexto {0} quando a sess\u00e3o do portal foi invalidada."},
    {"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Foi criada uma sess\u00e3o tempor\u00e1ria de portlet para a portlet {0} porque a resposta j\u00e1 foi consolidada. Perder-se-\u00e1 o conte\u00fado das sess\u00f5es ser\u00e1 ap\u00f3s a conclus\u00e3o do pedido."},
    {"TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: O tempo limite foi excedido durante a espera pela execu\u00e7\u00e3o dos m\u00f3dulos. Considere a possibilidade de alterar as defini\u00e7\u00f5es para {0}."},
    {"TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: O tempo de espera foi excedido ao ler os dados de sa\u00edda para a janela da portlet {0} que \u00e9 apresentada num m\u00f3dulo paralelo. N\u00e3o ser\u00e3o apresentados os dados de sa\u00edda da portlet."},
    {"UNABLE_CHANGE_PORTLET_MODE_2", "EJPPG1021E: N\u00e3o foi poss\u00edvel alterar a portlet {0} para o modo {1}."},
    {"UNABLE_FIND_REQUEST_DISPATCHER_1", "EJPPG1038E: N\u00e3o \u00e9 poss\u00edvel aceder \u00e0 portlet {0} no servidor de aplica\u00e7\u00f5es."},
    {"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", "EJPPG1029E: N\u00e3o \u00e9 poss\u00edvel incluir o t\u00edtulo est\u00e1tico da portlet {0} ({1})"},
    {"UNABLE_SET_COOKIE_1", "EJPPG1047W: A portlet n\u00e3o consegue definir o cookie {0}: A resposta j\u00e1 foi consolidada."},
    {"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: A resposta foi consolidada de forma prematura. As portlets n\u00e3o podem definir cabe\u00e7alhos ou cookies."},
    {"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", "EJPPG1004E: N\u00e3o foi poss\u00edvel armazenar as defini\u00e7\u00f5es da aplica\u00e7\u00e3o de portlet relativas \u00e0 aplica\u00e7\u00e3o {0}."},
    {"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", "EJPPG1016E: N\u00e3o foi poss\u00edvel armazenar dados da inst\u00e2ncia de portlet para a entidade da portlet {0}."},
    {"UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: N\u00e3o foi poss\u00edvel armazenar as defini\u00e7\u00f5es de portlet relativas \u00e0 portlet {0}."},
    {"UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: N\u00e3o foi poss\u00edvel localizar o gestor de volume de trabalho para o nome {0}."},
    {"UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: O processamento de evento da portlet foi cancelado porque foi detectado um ciclo infinito de eventos."},
    {"WASPC_ERROR_CALLING_PORTLET_1", "EJPPG1131E: O WebSphere Application Server encontrou um erro ocorrido ao processar a portlet {0}."}
    };  
}
