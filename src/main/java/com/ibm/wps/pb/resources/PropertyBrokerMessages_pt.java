/*
 * Supplies the Portuguese text for the property broker's error, warning and informational messages
 * as a standard Java list resource bundle, for lookup by symbolic key. The static two-column table
 * below pairs each key with a message, and getContents hands that table to ListResourceBundle,
 * which turns it into a lookup map the first time a key is asked for. The trailing digit of a key
 * matches the number of {n} placeholders in its text: FAILED_TO_CREATE_WIRE_0 has none, while
 * CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3 uses {0}, {1} and {2}. Each message text starts with its
 * own code, so the same code appears in every language.
 */
package com.ibm.wps.pb.resources;

import java.util.ListResourceBundle;

/**
 * Holds the "pt" locale variant of the PropertyBrokerMessages bundle family, which
 * ResourceBundle.getBundle chooses for a Portuguese locale by the "_pt" suffix of the class name.
 * A key missing from this table is looked up in the parent bundle that getBundle links in, so a
 * message added elsewhere but not here still resolves. The placeholders follow
 * java.text.MessageFormat syntax, so argument order need not match text order. In
 * INVALID_ATTRIBUTE_VALUE_2 the text shows {1} before {0}, so with arguments ("mode", "x") it
 * reads "O valor x não é válido para o atributo: mode.".
 */
public class PropertyBrokerMessages_pt
    extends ListResourceBundle
{
    /**
     * Returns the contents of the ResourceBundle as an array of Objects.
     *
     * @return Object[][] the contents of the ResourceBundle
     */
    public Object[][] getContents ()
    {
        // Returns the shared static table itself rather than a copy, and ListResourceBundle reads
        // it once to build its key map. Each row must hold a String key and then its value, in
        // that order. If a key appeared twice, the later row would overwrite the earlier one in
        // that map. Rows are sorted by key for readability, but lookup does not depend on their
        // order.
        return resources;
    }

    /**
     * Contents of this resource bundle.
     */
    private static final Object[][] resources =
        {
            {"ACCESS_DENIED_EXCEPTION_0", "EJPKB0033E: Ocorreu uma excepção de acesso negado."},
            {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0", "EJPKB0820E: A lista de suplementos (plugins) do despachador de acções está vazia."},
            {"ACTION_TYPE_ATTR_VALUE_INVALID_2", "EJPKB0560E: O tipo de atributo para o elemento de acção {0} tem um valor não válido: {1}."},
            {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1", "EJPKB0120E: A classe de portlet de aplicação deve ser especificada utilizando o parâmetro init: {0}."},
            {"AVOID_COMMUNICATION_TARGET_INVOCATION_FOR_LOOP_PREVENTION_2", "EJPKB0999E: O Propertybroker evitou invocar o destino de comunicação {0} para a janela de portlet {1} para impedimento de circuito em anel."},
            {"BOUNDTO_ATTR_VALUE_INVALID_2", "EJPKB0480E: O parâmetro {0} especifica um valor não válido para o atributo boundTo: {1}."},
            {"CANNOT_HANDLE_COMMUNICATION_TARGET_1", "EJPKB1000E: O despachador do Propertybroker não pode processar o destino de comunicação {0}."},
            {"CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2", "EJPKB1004E: A carga útil não passível de conversão paralelo-série {0} não pode ser despachada para o destino de evento {1}."},
            {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2", "EJPKB0470E: Não é possível correlacionar parâmetro: {0} para elemento de parte {1}. Não foi encontrado o elemento de parte."},
            {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1", "EJPKB0460E: Não é possível correlacionar parâmetro: {0} para elemento de parte. A correlação não é exclusiva."},
            {"CANNOT_OBTAIN_USER_FROM_OBJECT_1", "EJPKB0942E: A classe do objecto não corresponde ao conjunto de classes a partir do qual pode ser obtido o objecto do utilizador: {0}."},
            {"CLASSNAME_ATTR_INVALID_WITH_BOUNDTO_3", "EJPKB0993E: O parâmetro {0} especifica um nome de classe não válido {1} para a associação {2}."},
            {"COMMAND_EXECUTION_EXCEPTION_0", "EJPKB0031E: O agente de propriedades detectou uma excepção ao executar um comando."},
            {"COMMAND_NOT_READY_0", "EJPKB0032E: O agente de propriedades não conseguiu executar o comando uma vez que o mesmo não estava pronto."},
            {"CONVERSION_TO_LEGACY_ACTION_FAILED_1", "EJPKB0966E: Falha ao converter para o formato de acção anterior: {0}."},
            {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1", "EJPKB0970E: Falha ao converter para o formato de parâmetro anterior: {0}."},
            {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1", "EJPKB0962E: Falha ao converter para o formato de propriedade anterior: {0}."},
            {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1", "EJPKB0974E: Falha ao converter para o formato de valor de propriedade anterior: {0}."},
            {"CONVERSION_TO_STANDARD_ACTION_FAILED_1", "EJPKB0964E: Falha ao converter para o formato de acção padrão: {0}."},
            {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1", "EJPKB0968E: Falha ao converter para o formato de parâmetro padrão: {0}."},
            {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1", "EJPKB0960E: Falha ao converter para o formato de propriedade padrão: {0}."},
            {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1", "EJPKB0972E: Falha ao converter para o formato de valor de propriedade padrão: {0}."},
            {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0", "EJPKB0885E: Ocorreu uma falha ao obter uma referência ao agente de propriedades interno."},
            {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0", "EJPKB0810E: Não foi possível analisar a lista de suplementos (plugins) do despachador de acções."},
            {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1", "EJPKB1020W: A mensagem para a portlet foi eliminada porque poderia causar um ciclo: {0}."},
            {"EMPTY_OR_NULL_METHOD_PARAMETER_0", "EJPKB0077E: Um parâmetro necessário no método é nulo ou está vazio."},
            {"ERROR_ACCESSING_ACTION_ACTIVATION_STATUS_0", "EJPKB0987E: O propertybroker encontrou um problema ao aceder ao estado de activação da acção."},
            {"ERROR_ACCESSING_PORTLET_AND_PAGE_CONTEXT_DATA_0", "EJPKB0992E: O propertybroker encontrou um problema ao aceder à portlet ou aos dados de contexto da portlet."},
            {"ERROR_CREATING_INVOKE_COMMUNICATION_TARGET_URL_0", "EJPKB0995E: O propertybroker encontrou um problema ao obter um URL para o comando de chamada de destino."},
            {"ERROR_DISPATCHING_ACTION_0", "EJPKB0985E: O propertybroker encontrou um erro ao despachar uma acção."},
            {"ERROR_DISPATCHING_COMMUNICATION_TARGET_2", "EJPKB1001E: Ocorreu um erro ao despachar para o destino de comunicação {0} para a janela {1}."},
            {"ERROR_DISPATCHING_PROPERTY_0", "EJPKB0986E: O propertybroker encontrou um erro ao despachar uma propriedade."},
            {"ERROR_DISPATCHING_SOURCE_EVENT_3", "EJPKB1002E: O propertybroker encontrou um erro ao despachar o evento de origem {0} da janela de portlet {1} com o valor {2}."},
            {"ERROR_DISPATCHING_TARGET_EVENT_3", "EJPKB1003E: O propertybroker encontrou um erro ao despachar o evento de destino {0} para a janela de portlet {1} com o valor {2}."},
            {"ERROR_DISPATCHING_WIRE_0", "EJPKB0984E: O propertybroker encontrou um erro ao despachar um encadeamento."},
            {"ERROR_EXECUTING_INVOKE_COMMUNICATION_TARGET_0", "EJPKB0996E: O propertybroker encontrou um problema ao executar o comando de chamada de destino."},
            {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1", "EJPKB0830E: Não foi possível instanciar o suplemento (plugin) do despachador de acções: {0}."},
            {"ERROR_REGISTERING_EVENTS_1", "EJPKB0998E: Ocorreu um problema durante o registo de eventos para a portlet {0}."},
            {"ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1", "EJPKB0997E: A parte local do evento {0} que tentou ser registada para a portlet não pode terminar com um ponto. "},
            {"ERROR_RENDERING_C2A_TARGET_0", "EJPKB0994E: O propertybroker encontrou um problema ao compor destinos de clique-acção."},
            {"ERROR_SETUP_CROSSPAGE_DELIVERY_0", "EJPKB0983E: O propertybroker encontrou um erro ao definir a entrega de acção de múltiplas páginas."},
            {"ERROR_SETUP_PAGECONTEXT_DELIVERY_0", "EJPKB0982E: O propertybroker encontrou um erro ao definir a entrega de contexto de página."},
            {"EVENT_PHASE_ONLY_0", "EJPKB0100E: Esta operação é permitida somente na fase de evento."},
            {"EXACTLY_ONE_PARAMETER_EXPECTED_1", "EJPKB0540E: Era esperado exactamente um parâmetro para a operação: {0}."},
            {"EXCEPTION_0", "EJPKB0010E: Ocorreu uma excepção."},
            {"EXCEPTION_1", "EJPKB0020E: Ocorreu uma excepção: {0}."},
            {"EXCEPTION_ACCESSING_DATASTORE_0", "EJPKB0022E: O agente de propriedades detectou uma excepção ao aceder ao arquivo de dados."},
            {"EXCEPTION_CHECKING_PERMISSIONS_0", "EJPKB0024E: O agente de propriedades detectou uma excepção ao verificar as permissões."},
            {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0", "EJPKB0036E: Ocorreu uma excepção ao analisar a sequência de entradas WSDL."},
            {"EXCEPTION_INVOKING_CONTAINER_0", "EJPKB0981E: O propertybroker encontrou uma excepção ao chamar o Contentor."},
            {"EXCEPTION_PARSING_PARAMETER_VALUE_2", "EJPKB0040E: Ocorreu uma excepção ao analisar o valor do parâmetro: {0}: {1}."},
            {"EXCEPTION_PARSING_WSDL_1", "EJPKB0035E: Ocorreu uma excepção ao analisar ou ao localizar o ficheiro WSDL: {0}."},
            {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1", "EJPKB0155E: Foi encontrada uma excepção ao processar acções ou propriedades da portlet: {0}."},
            {"EXCEPTION_REGISTERING_ACTIONS_0", "EJPKB0153E: Foi encontrada uma excepção ao registar acções."},
            {"EXCEPTION_REGISTERING_FROM_WSDL_0", "EJPKB0037E: Ocorreu uma excepção ao registar as propriedades e acções analisadas pela sequência de entradas WSDL."},
            {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1", "EJPKB0150E: Foi encontrada uma excepção ao anular o registo de acções ou propriedades da portlet: {0}."},
            {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1", "EJPKB0038E: Ocorreu uma excepção ao anular o registo das propriedades e acções do ID da portlet: {0}."},
            {"EXCEPTION_UTILIZING_MODEL_0", "EJPKB0978E: O propertybroker encontrou uma excepção ao aceder à API Modelo."},
            {"EXCEPTION_UTILIZING_PORTLETMODEL_0", "EJPKB0980E: O propertybroker encontrou uma excepção ao aceder ao PortletModel."},
            {"EXCEPTION_UTILIZING_WIREMODEL_0", "EJPKB0979E: O propertybroker encontrou uma excepção ao aceder ao WireModel."},
            {"FAILED_TO_ACTIVATE_ACTIONS_0", "EJPKB0642E: Ocorreu uma falha ao activar as acções."},
            {"FAILED_TO_CREATE_ACTION_0", "EJPKB0872E: Ocorreu uma falha ao criar a acção."},
            {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1", "EJPKB0870E: Ocorreu uma falha ao criar a acção para o ID de portlet {0}."},
            {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0", "EJPKB0880E: Ocorreu uma falha ao criar o parâmetro."},
            {"FAILED_TO_CREATE_PROPERTY_0", "EJPKB0862E: Ocorreu uma falha ao criar a propriedade."},
            {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1", "EJPKB0860E: Ocorreu uma falha ao criar a propriedade para o ID de portlet {0}."},
            {"FAILED_TO_CREATE_WIRE_0", "EJPKB0650E: Ocorreu uma falha ao criar o encadeamento."},
            {"FAILED_TO_DEACTIVATE_ACTIONS_0", "EJPKB0644E: Ocorreu uma falha ao desactivar as acções."},
            {"FAILED_TO_DELETE_ACTIONS_0", "EJPKB0640E: Ocorreu uma falha ao eliminar as acções."},
            {"FAILED_TO_DELETE_PROPERTIES_0", "EJPKB0615E: Ocorreu uma falha ao eliminar as propriedades."},
            {"FAILED_TO_DELETE_WIRE_0", "EJPKB0660E: Ocorreu uma falha ao eliminar o encadeamento."},
            {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1", "EJPKB0140E: Não foi possível inicializar a portlet de aplicação: {0}."},
            {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1", "EJPKB0130E: Não foi possível instanciar a classe de portlet de aplicação: {0}."},
            {"FAILED_TO_LOAD_ACTIONS_0", "EJPKB0630E: Ocorreu uma falha ao carregar as acções."},
            {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0", "EJPKB0685E: Ocorreu uma falha ao carregar os encadeamentos aplicáveis a todos os utilizadores autenticados."},
            {"FAILED_TO_LOAD_ALL_USER_WIRES_0", "EJPKB0680E: Ocorreu uma falha ao carregar os encadeamentos aplicáveis a todos os utilizadores (encadeamentos globais)."},
            {"FAILED_TO_LOAD_PROPERTIES_0", "EJPKB0610E: Ocorreu uma falha ao carregar as propriedades."},
            {"FAILED_TO_LOAD_USER_WIRES_1", "EJPKB0675E: Ocorreu uma falha ao carregar os encadeamentos para o utilizador: {0}."},
            {"FAILED_TO_LOAD_WIRES_0", "EJPKB0670E: Ocorreu uma falha ao carregar o(s) encadeamento(s)."},
            {"FAILED_TO_STORE_ACTIONS_0", "EJPKB0620E: Ocorreu uma falha ao armazenar as acções."},
            {"FAILED_TO_STORE_PROPERTIES_0", "EJPKB0600E: Ocorreu uma falha ao armazenar as propriedades."},
            {"ILLEGAL_STATE_0", "EJPKB0090E: A execução encontrou um estado ilegal."},
            {"INITIALIZATION_EXCEPTION_0", "EJPKB0034E: Ocorreu uma excepção durante a inicialização."},
            {"INVALID_ACTION_TYPE_1", "EJPKB0714E: O tipo de acção não é válido: {0}."},
            {"INVALID_ATTRIBUTE_VALUE_2", "EJPKB0975E: O valor {1} não é válido para o atributo: {0}."},
            {"INVALID_BINDING_OPTION_FOR_PARAMETER_2", "EJPKB1060W: A opção de associação {1} não é válida para o parâmetro: {0}."},
            {"INVALID_BINDING_STYLE_USING_DEFAULT_1", "EJPKB1030W: O estilo de associação especificado não é válido: {0}. Será utilizado estilo de enlace predefinido."},
            {"INVALID_DIRECTION_TYPE_1", "EJPKB0712E: A direcção não é válida: {0}."},
            {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1", "EJPKB0900E: O tipo de filtro de contexto da página não é válido: {0}."},
            {"INVALID_PARAMETER_BINDING_TYPE_1", "EJPKB0710E: O tipo de encadeamento do parâmetro não é válido: {0}."},
            {"INVALID_PORTLET_MODE_1", "EJPKB0080E: O modo da portlet não é válido para esta operação: {0}."},
            {"INVALID_PROPERTY_CHANGE_TYPE_1", "EJPKB0716E: O tipo de alteração da propriedade não é válido: {0}."},
            {"INVALID_PROPERTY_OR_ACTION_1", "EJPKB0750E: Uma propriedade, parâmetro ou acção não é válida: {0}."},
            {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1", "EJPKB0950E: O tipo de alteração da propriedade não é válido: {0}."},
            {"INVALID_WIRE_TYPE_1", "EJPKB0700E: O tipo de encadeamento não é válido: {0}."},
            {"LOCALE_LIST_IS_EMPTY_0", "EJPKB0805E: A lista de locales está vazia."},
            {"MISSING_ACCESS_RIGHTS_1", "EJPKB0060E: Falta permissão de acesso: {0}."},
            {"MISSING_BINDING_EXTENSION_1", "EJPKB0400E: Não foi fornecida qualquer extensão de associação para a operação: {0}."},
            {"MISSING_BINDING_FOR_INPUT_2", "EJPKB0430E: Falta elemento de associação na entrada de dados {0} para a operação {1}."},
            {"MISSING_BINDING_FOR_OUTPUT_2", "EJPKB0490E: Falta elemento de associação na saída de dados {0} para a operação {1}."},
            {"MISSING_EXTENSION_FOR_INPUT_BINDING_1", "EJPKB0440E: Falta extensão para associação de entrada de dados: {0}."},
            {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1", "EJPKB0500E: Falta extensão para associação de saída de dados: {0}."},
            {"MISSING_INPUT_PARAMETER_1", "EJPKB0070E: Parâmetro de entrada de dados não especificado: {0}."},
            {"MISSING_PROPERTY_VALUE_0", "EJPKB0075E: O valor de propriedade não foi especificado."},
            {"MISSING_RESOURCE_EXCEPTION_1", "EJPKB0050E: Ocorreu uma excepção ao carregar conjunto de recursos: {0}."},
            {"MORE_THAN_ONE_BINDING_EXTENSION_1", "EJPKB0410E: Mais do que uma extensão de associação fornecida para a operação: {0}."},
            {"MORE_THAN_ONE_EXTENSION_1", "EJPKB0550E: Mais do que uma extensão encontrada para a operação: {0}."},
            {"MORE_THAN_ONE_PART_MATCHING_PARAM_1", "EJPKB0520E: Mais do que um elemento de parte corresponde ao parâmetro: {0}."},
            {"MULTIPLE_INPUT_PARAMETERs_FOR_ACTION_1", "EJPKB0990E: Múltiplos parâmetros de entrada de dados definidos para a operação {0}."},
            {"MULTIPLE_PROPERTY_BROKER_ACTIONS_SET_3", "EJPKB1080W: Foram definidas múltiplas acções do PropertyBroker pela portlet de origem com o ID PortletDefinition {0}. O actionNameParameter {1} com o valor {2} não será tido em consideração para o processamento do PropertyBroker."},
            {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1", "EJPKB1050W: Tipos em formato diferente de cadeia não podem ser definidos como valor do parâmetro: {0}."},
            {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0", "EJPKB0840E: Não existe nenhum suplemento (plugin) do despachador de acções utilizável."},
            {"NO_COMMUNICATION_SOURCE_FOUND_ERROR_2", "EJPKB0991E: O propertybroker encontrou um problema ao localizar uma origem de comunicação com o nome {0} para a definição de portlet {1}."},
            {"NO_COMMUNICATION_TARGET_FOUND_ERROR_2", "EJPKB0988E: O propertybroker encontrou um problema ao localizar um destino de comunicação com o nome {0} para a definição de portlet {1}."},
            {"NO_EXTENSION_INFO_FOUND_1", "EJPKB0976E: Não foi encontrada qualquer informação válida de extensão do corretor de propriedades no WSDL {0}. Verifique o WSDL."},
            {"NO_INPUT_PARAMETER_FOUND_FOR_ACTION_3", "EJPKB0989E: O propertybroker não encontrou o parâmetro {0} para a acção {1} registada para a definição de portlet {2}."},
            {"NO_PARTS_FOUND_1", "EJPKB0977E: Não foram encontradas partes de mensagens para a operação {0}. O ficheiro WSDL não é válido."},
            {"OBJECT_IS_NOT_AN_OBJECT_ID_1", "EJPKB0944E: A classe do objecto não corresponde à classe do ObjectID: {0}."},
            {"OPERATION_TYPE_NOT_ONEWAY_1", "EJPKB0530E: A operação {0} não é uma operação unidireccional."},
            {"ORPHAN_WIRE_DATA_DETECTED_1", "EJPKB1070W: O encadeamento com o ID de objecto {0} faz referência a uma propriedade de origem ou a uma acção de destino não existente."},
            {"PAGE_CONTEXT_ALREADY_SET_0", "EJPKB0905E: O contexto da página já está definido."},
            {"PARAMETER_ALREADY_SET_0", "EJPKB0078E: O parâmetro já está definido."},
            {"PORTLET_NOT_ENABLED_0", "EJPKB2001I: A portlet não está activada para utilizar o corretor de propriedades."},
            {"PROPERTY_BROKER_ALREADY_EXISTS_0", "EJPKB0800E: Já existe uma instância do agente de propriedades."},
            {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1", "EJPKB0930E: O tipo de evento da alteração da propriedade não é válido: {0}."},
            {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1", "EJPKB0210E: Erro de protocolo: Portlet {0}: A referência aos dados de acção é nula."},
            {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1", "EJPKB0190E: Erro de protocolo: A acção da portlets não foi encontrada: {0}."},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1", "EJPKB0170E: Erro de protocolo: A portlet não implementa a interface ActionListener: {0}."},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1", "EJPKB0175E: Erro de protocolo: A portlet não implementa a interface MessageListener: {0}."},
            {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1", "EJPKB0160E: Erro de protocolo: A portlet não implementa a interface PropertyListener: {0}."},
            {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1", "EJPKB0220E: Erro de protocolo: Portlet {0}: A propriedade destino não foi encontrada."},
            {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2", "EJPKB0180E: Erro de protocolo: Portlet {0}: O tipo de acção não é reconhecido: {1}."},
            {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2", "EJPKB0200E: Erro de protocolo: Portlet {0}: O tipo de mensagem não foi reconhecido: {1}."},
            {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1", "EJPKB0940E: A classe do objecto não corresponde ao pedido de portlet legacy ou padrão: {0}."},
            {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1", "EJPKB0055E: Ocorreu uma excepção ao localizar o recurso no tema: {0}."},
            {"SERVICE_NOT_FOUND_1", "EJPKB0110E: Não foi encontrado o serviço: {0}."},
            {"SESSION_DOES_NOT_EXIST_0", "EJPKB1010W: A sessão não existe."},
            {"UNKNOWN_BINDING_EXTENSION_2", "EJPKB0420E: Elemento de extensão de associação desconhecido: {0} para a operação: {1}."},
            {"UNKNOWN_EXCEPTION_1", "EJPKB0030E: Ocorreu uma excepção desconhecida: {0}."},
            {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0450E: Classe de extensão desconhecida: {0} para associação de entrada de dados: {1}."},
            {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2", "EJPKB0510E: Classe de extensão desconhecida: {0} para associação de saída de dados: {1}."},
            {"UNSUPPORTED_ACTION_CLASS_1", "EJPKB0250E: A classe de acção não é suportada: {0}."},
            {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0", "EJPKB0920E: A página de origem e a página de destino do encadeamento não correspondem à página base."},
            {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0", "EJPKB0910E: Nem a portlet de origem nem a portlet de destino do encadeamento existem na página base."},
            {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0", "EJPKB0689E: Os atributos do encadeamento não estão definidos correctamente para o tipo de encadeamento."}
        };
}
