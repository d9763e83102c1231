/*
 * Supplies Portuguese message texts, keyed by symbolic names, for lookup through
 * java.util.ResourceBundle. ResourceBundle.getBundle picks this class by its _pt suffix when a
 * Portuguese locale is requested. The base class calls getContents the first time a key is looked
 * up on a bundle instance and copies the key/value pairs into its own lookup table, which
 * getString and getObject then read. The only state is one static table, built when the class
 * initialises and shared by every instance. Each text starts with a message code, and many hold
 * numbered {n} placeholders for a caller to fill with arguments.
 */
package com.ibm.wps.pb.resources;

/**
 * Because this class extends ListResourceBundle, getContents is the only member it has to supply;
 * handleGetObject, getKeys and the lazy loading of the table all come from the base class. A key
 * that is absent here falls through to any parent bundle that getBundle linked in, such as one for
 * the base name or a default locale. If no bundle in that chain has the key, getString throws
 * MissingResourceException rather than returning null. A key that is present returns its text as
 * it stands, with placeholders still unfilled.
 */
public class PropertyBrokerMessages_pt extends java.util.ListResourceBundle
{

    /**
     * Returns the contents of this ListResourceBundle.
     *
     * @return the contents of this ListResourceBundle.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, not a copy. The base class reads it row by
        // row, taking element 0 as the String key and element 1 as the value. It throws
        // NullPointerException if either is null. If a key appears twice, the later row replaces
        // the earlier one in the lookup table. The static field is assigned during class
        // initialisation, before any instance can exist, so it is already filled when this runs
        // even though it is declared below.
        return resources;
    }

    /**
     * In every row here, the digit that ends the key equals the number of distinct placeholders in
     * its text. For example, EXCEPTION_0 has none, and EXCEPTION_PARSING_PARAMETER_VALUE_2 has {0}
     * and {1}. The placeholder index, not its position in the sentence, picks the argument. In
     * INVALID_BINDING_OPTION_FOR_PARAMETER_2, {1} comes before {0}, so the arguments ("p", "x")
     * give "...A opção de enlace x não é válida para o parâmetro: p.". If these texts go through
     * java.text.MessageFormat, a single quote would start a quoted section, and none of the
     * current texts contains one. The rows are in alphabetical key order for reading only; lookup
     * goes through a hash table, so a new row works wherever it is placed.
     */
    private static final Object[][] resources =
                                         {
                                             {"ACCESS_DENIED_EXCEPTION_0","EJPKB0033E: Ocorreu uma excepção de acesso recusado."},
                                             {"ACTION_DISPATCHER_PLUGIN_LIST_IS_EMPTY_0","EJPKB0820E: A lista de plugins do distribuidor de acções está vazia."},
                                             {"ACTION_TYPE_ATTR_VALUE_INVALID_2","EJPKB0560E: O tipo de atributo do elemento de acção {0} tem um valor não válido: {1}."},
                                             {"APPLICATION_PORTLET_MUST_BE_SPECIFIED_USING_INIT_PARAMETER_1","EJPKB0120E: A classe de portlet da aplicação deve ser especificada utilizando o parâmetro init: {0}."},
                                             {"BOUNDTO_ATTR_VALUE_INVALID_2","EJPKB0480E: O parâmetro {0} especifica um valor não válido para o atributo boundTo: {1}."},
                                             {"CANNOT_MAP_PARAMETER_TO_PART_NOT_FOUND_2","EJPKB0470E: Não é possível correlacionar o parâmetro: {0} para o elemento de parte: {1}. Não foi encontrado o elemento de parte."},
                                             {"CANNOT_MAP_PARAMETER_TO_PART_NOT_UNIQUE_1","EJPKB0460E: Não é possível correlacionar o parâmetro: {0} para o elemento de parte. A correlação não é exclusiva."},
                                             {"CANNOT_OBTAIN_USER_FROM_OBJECT_1","EJPKB0942E: A classe do objecto não corresponde ao conjunto de classes a partir do qual pode ser obtido o objecto do utilizador: {0}."},
                                             {"COMMAND_EXECUTION_EXCEPTION_0","EJPKB0031E: O agente de propriedades detectou uma excepção ao executar um comando."},
                                             {"COMMAND_NOT_READY_0","EJPKB0032E: O agente de propriedades não conseguiu executar o comando uma vez que o mesmo não estava pronto."},
                                             {"CONVERSION_TO_LEGACY_ACTION_FAILED_1","EJPKB0966E: Ocorreu uma falha ao efectuar a conversão da acção para o formato legacy: {0}."},
                                             {"CONVERSION_TO_LEGACY_PARAMETER_FAILED_1","EJPKB0970E: Ocorreu uma falha ao efectuar a conversão do parâmetro para o formato legacy: {0}."},
                                             {"CONVERSION_TO_LEGACY_PROPERTY_FAILED_1","EJPKB0962E: Ocorreu uma falha ao efectuar a conversão da propriedade para o formato legacy: {0}."},
                                             {"CONVERSION_TO_LEGACY_PROPERTY_VALUE_FAILED_1","EJPKB0974E: Ocorreu uma falha ao efectuar a conversão do valor da propriedade para o formato legacy: {0}."},
                                             {"CONVERSION_TO_STANDARD_ACTION_FAILED_1","EJPKB0964E: Ocorreu uma falha ao efectuar a conversão da acção para o formato padrão: {0}."},
                                             {"CONVERSION_TO_STANDARD_PARAMETER_FAILED_1","EJPKB0968E: Ocorreu uma falha ao efectuar a conversão do parâmetro para o formato padrão: {0}."},
                                             {"CONVERSION_TO_STANDARD_PROPERTY_FAILED_1","EJPKB0960E: Ocorreu uma falha ao efectuar a conversão da propriedade para o formato padrão: {0}."},
                                             {"CONVERSION_TO_STANDARD_PROPERTY_VALUE_FAILED_1","EJPKB0972E: Ocorreu uma falha ao efectuar a conversão do valor da propriedade para o formato padrão: {0}."},
                                             {"COULD_NOT_OBTAIN_REFERENCE_TO_INTERNAL_PROPERTY_BROKER_0","EJPKB0885E: Ocorreu uma falha ao obter uma referência ao agente de propriedades interno."},
                                             {"COULD_NOT_PARSE_ACTION_DISPATCHER_PLUGIN_LIST_0","EJPKB0810E: Não foi possível analisar a lista de plugins do distribuidor de acções."},
                                             {"DISCARDED_MESSAGE_TO_PORTLET_TO_AVOID_A_LOOP_1","EJPKB1020W: A mensagem para a portlet foi eliminada porque poderia causar um ciclo: {0}."},
                                             {"EMPTY_OR_NULL_METHOD_PARAMETER_0","EJPKB0077E: Um parâmetro necessário no método é nulo ou está vazio."},
                                             {"ERROR_INSTANTIATING_ACTION_DISPATCHER_PLUGIN_1","EJPKB0830E: Não foi possível criar ocorrência do plugin do distribuidor de acções: {0}."},
                                             {"EVENT_PHASE_ONLY_0","EJPKB0100E: Esta operação só é permitida na fase de evento."},
                                             {"EXACTLY_ONE_PARAMETER_EXPECTED_1","EJPKB0540E: Era esperado exactamente um parâmetro para a operação: {0}."},
                                             {"EXCEPTION_0","EJPKB0010E: Ocorreu uma excepção."},
                                             {"EXCEPTION_1","EJPKB0020E: Ocorreu uma excepção: {0}."},
                                             {"EXCEPTION_ACCESSING_DATASTORE_0","EJPKB0022E: O agente de propriedades detectou uma excepção ao aceder ao armazenamento de dados."},
                                             {"EXCEPTION_CHECKING_PERMISSIONS_0","EJPKB0024E: O agente de propriedades detectou uma excepção ao verificar as autorizações."},
                                             {"EXCEPTION_ENCOUNTERED_PARSING_WSDL_0","EJPKB0036E: Ocorreu uma excepção ao analisar a sequência de entradas WSDL."},
                                             {"EXCEPTION_PARSING_PARAMETER_VALUE_2","EJPKB0040E: Ocorreu uma excepção ao analisar o valor do parâmetro: {0}: {1}."},
                                             {"EXCEPTION_PARSING_WSDL_1","EJPKB0035E: Ocorreu uma excepção ao analisar ou ao localizar o ficheiro WSDL: {0}."},
                                             {"EXCEPTION_PROCESSING_ACTIONS_OR_PROPERTIES_1","EJPKB0155E: Foi detectada uma excepção ao processar acções ou propriedades para a portlet: {0}."},
                                             {"EXCEPTION_REGISTERING_ACTIONS_0","EJPKB0153E: Foi detectada uma excepção ao registar as acções."},
                                             {"EXCEPTION_REGISTERING_FROM_WSDL_0","EJPKB0037E: Ocorreu uma excepção ao registar as propriedades e acções analisadas pela sequência de entradas WSDL."},
                                             {"EXCEPTION_UNREGISTERING_ACTIONS_OR_PROPERTIES_1","EJPKB0150E: Foi detectada uma excepção ao anular o registo das acções ou propriedades da portlet: {0}."},
                                             {"EXCEPTION_UNREGISTERING_WSDL_METADATA_1","EJPKB0038E: Ocorreu uma excepção ao anular o registo das propriedades e acções do ID da portlet: {0}."},
                                             {"FAILED_TO_ACTIVATE_ACTIONS_0","EJPKB0642E: Ocorreu uma falha ao activar as acções."},
                                             {"FAILED_TO_CREATE_ACTION_0","EJPKB0872E: Ocorreu uma falha ao criar a acção."},
                                             {"FAILED_TO_CREATE_ACTION_FOR_PORTLET_1","EJPKB0870E: Ocorreu uma falha ao criar a acção para o ID de portlet {0}."},
                                             {"FAILED_TO_CREATE_PARAMETER_FOR_PORTLET_0","EJPKB0880E: Ocorreu uma falha ao criar o parâmetro."},
                                             {"FAILED_TO_CREATE_PROPERTY_0","EJPKB0862E: Ocorreu uma falha ao criar a propriedade."},
                                             {"FAILED_TO_CREATE_PROPERTY_FOR_PORTLET_1","EJPKB0860E: Ocorreu uma falha ao criar a propriedade para o ID de portlet {0}."},
                                             {"FAILED_TO_CREATE_WIRE_0","EJPKB0650E: Ocorreu uma falha ao criar o encadeamento."},
                                             {"FAILED_TO_DEACTIVATE_ACTIONS_0","EJPKB0644E: Ocorreu uma falha ao desactivar as acções."},
                                             {"FAILED_TO_DELETE_ACTIONS_0","EJPKB0640E: Ocorreu uma falha ao eliminar as acções."},
                                             {"FAILED_TO_DELETE_PROPERTIES_0","EJPKB0615E: Ocorreu uma falha ao eliminar as propriedades."},
                                             {"FAILED_TO_DELETE_WIRE_0","EJPKB0660E: Ocorreu uma falha ao eliminar o encadeamento."},
                                             {"FAILED_TO_INITIALIZE_APPLICATION_PORTLET_1","EJPKB0140E: Não foi possível inicializar a portlet de aplicação: {0}."},
                                             {"FAILED_TO_INSTANTIATE_APPLICATION_PORTLET_CLASS_1","EJPKB0130E: Não foi possível criar ocorrência da classe de portlet da aplicação: {0}."},
                                             {"FAILED_TO_LOAD_ACTIONS_0","EJPKB0630E: Ocorreu uma falha ao carregar as acções."},
                                             {"FAILED_TO_LOAD_ALL_AUTH_USER_WIRES_0","EJPKB0685E: Ocorreu uma falha ao carregar os encadeamentos aplicáveis a todos os utilizadores autenticados."},
                                             {"FAILED_TO_LOAD_ALL_USER_WIRES_0","EJPKB0680E: Ocorreu uma falha ao carregar os encadeamentos aplicáveis a todos os utilizadores (encadeamentos globais)."},
                                             {"FAILED_TO_LOAD_PROPERTIES_0","EJPKB0610E: Ocorreu uma falha ao carregar as propriedades."},
                                             {"FAILED_TO_LOAD_USER_WIRES_1","EJPKB0675E: Ocorreu uma falha ao carregar os encadeamentos para o utilizador: {0}."},
                                             {"FAILED_TO_LOAD_WIRES_0","EJPKB0670E: Ocorreu uma falha ao carregar os encadeamentos."},
                                             {"FAILED_TO_STORE_ACTIONS_0","EJPKB0620E: Ocorreu uma falha ao armazenar as acções."},
                                             {"FAILED_TO_STORE_PROPERTIES_0","EJPKB0600E: Ocorreu uma falha ao armazenar as propriedades."},
                                             {"ILLEGAL_STATE_0","EJPKB0090E: A execução encontrou um estado não válido."},
                                             {"INITIALIZATION_EXCEPTION_0","EJPKB0034E: Ocorreu uma excepção durante a inicialização."},
                                             {"INVALID_ACTION_TYPE_1","EJPKB0714E: O tipo de acção não é válido: {0}."},
                                             {"INVALID_BINDING_OPTION_FOR_PARAMETER_2","EJPKB1060W: A opção de enlace {1} não é válida para o parâmetro: {0}."},
                                             {"INVALID_BINDING_STYLE_USING_DEFAULT_1","EJPKB1030W: O estilo de enlace especificado não é válido: {0}. Será utilizado estilo de enlace predefinido."},
                                             {"INVALID_DIRECTION_TYPE_1","EJPKB0712E: A direcção não é válida: {0}."},
                                             {"INVALID_PAGE_CONTEXT_FILTER_TYPE_1","EJPKB0900E: O tipo de filtro do contexto da página não é válido: {0}."},
                                             {"INVALID_PARAMETER_BINDING_TYPE_1","EJPKB0710E: O tipo de enlace do parâmetro não é válido: {0}."},
                                             {"INVALID_PORTLET_MODE_1","EJPKB0080E: O modo da portlet não é válido para esta operação: {0}."},
                                             {"INVALID_PROPERTY_CHANGE_TYPE_1","EJPKB0716E: O tipo de alteração da propriedade não é válido: {0}."},
                                             {"INVALID_PROPERTY_OR_ACTION_1","EJPKB0750E: Uma propriedade, parâmetro ou acção não é válida: {0}."},
                                             {"INVALID_PROPERTY_VALUE_CHANGE_TYPE_1","EJPKB0950E: O tipo de alteração da propriedade não é válido: {0}."},
                                             {"INVALID_WIRE_TYPE_1","EJPKB0700E: O tipo de encadeamento não é válido: {0}."},
                                             {"LOCALE_LIST_IS_EMPTY_0","EJPKB0805E: A lista de locales está vazia."},
                                             {"MISSING_ACCESS_RIGHTS_1","EJPKB0060E: Faltam direitos de acesso: {0}."},
                                             {"MISSING_BINDING_EXTENSION_1","EJPKB0400E: Não foi indicada qualquer extensão de enlace para a operação: {0}."},
                                             {"MISSING_BINDING_FOR_INPUT_2","EJPKB0430E: Falta o elemento de enlace na entrada de dados {0} para a operação {1}."},
                                             {"MISSING_BINDING_FOR_OUTPUT_2","EJPKB0490E: Falta o elemento de enlace na saída {0} para a operação {1}."},
                                             {"MISSING_EXTENSION_FOR_INPUT_BINDING_1","EJPKB0440E: Falta a extensão para o enlace da entrada de dados: {0}."},
                                             {"MISSING_EXTENSION_FOR_OUTPUT_BINDING_1","EJPKB0500E: Falta a extensão para o enlace de saída de dados: {0}."},
                                             {"MISSING_INPUT_PARAMETER_1","EJPKB0070E: Falta parâmetro de entrada de dados: {0}."},
                                             {"MISSING_PROPERTY_VALUE_0","EJPKB0075E: Falta o valor da propriedade."},
                                             {"MISSING_RESOURCE_EXCEPTION_1","EJPKB0050E: Ocorreu uma excepção ao carregar o conjunto de recursos: {0}."},
                                             {"MORE_THAN_ONE_BINDING_EXTENSION_1","EJPKB0410E: Foi indicada mais de uma extensão de enlace para a operação: {0}."},
                                             {"MORE_THAN_ONE_EXTENSION_1","EJPKB0550E: Foi encontrada mais do que uma extensão para a operação: {0}."},
                                             {"MORE_THAN_ONE_PART_MATCHING_PARAM_1","EJPKB0520E: Mais do que um elemento de parte corresponde ao parâmetro: {0}."},
                                             {"NON_STRING_VALUE_NOT_ALLOWED_FOR_PARAMETER_1","EJPKB1050W: Tipos em formato diferente de cadeia não podem ser definidos como valor do parâmetro: {0}."},
                                             {"NO_ACTION_DISPATCHER_PLUGIN_IS_USABLE_0","EJPKB0840E: Não existe nenhum plugin do distribuidor de acções utilizável."},
                                             {"OBJECT_IS_NOT_AN_OBJECT_ID_1","EJPKB0944E: A classe do objecto não corresponde à classe do ObjectID: {0}."},
                                             {"OPERATION_TYPE_NOT_ONEWAY_1","EJPKB0530E: A operação {0} não é uma operação unidireccional."},
                                             {"PARAMETER_ALREADY_SET_0","EJPKB0078E: O parâmetro já está definido."},
                                             {"PORTLET_NOT_ENABLED_0","EJPKB2001I: A portlet não está activada para utilizar o agente de propriedades."},
                                             {"PROPERTY_BROKER_ALREADY_EXISTS_0","EJPKB0800E: Já existe uma ocorrência do agente de propriedades."},
                                             {"PROPERTY_CHANGE_EVENT_TYPE_NOT_VALID_1","EJPKB0930E: O tipo de evento de alteração das propriedades não é válido: {0}."},
                                             {"PROTOCOL_ERROR_ACTION_DATA_REFERENCE_IS_NULL_1","EJPKB0210E: Erro de protocolo: Portlet {0}: A referência aos dados da acção é nula."},
                                             {"PROTOCOL_ERROR_ACTION_NOT_FOUND_1","EJPKB0190E: Erro de protocolo: A acção de portlet não foi encontrada: {0}."},
                                             {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_ACTIONLISTENER_1","EJPKB0170E: Erro de protocolo: A portlet não implementa a interface ActionListener: {0}."},
                                             {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_MESSAGELISTENER_1","EJPKB0175E: Erro de protocolo: A portlet não implementa a interface MessageListener: {0}."},
                                             {"PROTOCOL_ERROR_PORTLET_DOES_NOT_IMPLEMENT_PROPERTYPROVIDER_1","EJPKB0160E: Erro de protocolo: A portlet não implementa a interface PropertyListener: {0}."},
                                             {"PROTOCOL_ERROR_TARGET_PROPERTY_NOT_FOUND_1","EJPKB0220E: Erro de protocolo: Portlet {0}: A propriedade destino não foi encontrada."},
                                             {"PROTOCOL_ERROR_UNRECOGNIZED_ACTION_TYPE_2","EJPKB0180E: Erro de protocolo: Portlet {0}: O tipo de acção não é reconhecido: {1}."},
                                             {"PROTOCOL_ERROR_UNRECOGNIZED_MESSAGE_TYPE_2","EJPKB0200E: Erro de protocolo: Portlet {0}: O tipo de mensagem não é reconhecido: {1}."},
                                             {"REQUEST_IS_NOT_STANDARD_OR_LEGACY_1","EJPKB0940E: A classe do objecto não corresponde ao pedido de portlet legacy ou padrão: {0}."},
                                             {"RESOURCE_MISSING_FROM_THEME_EXCEPTION_1","EJPKB0055E: Ocorreu uma excepção ao localizar o recurso no tema: {0}."},
                                             {"SERVICE_NOT_FOUND_1","EJPKB0110E: O serviço não foi encontrado: {0}."},
                                             {"SESSION_DOES_NOT_EXIST_0","EJPKB1010W: A sessão não existe."},
                                             {"UNKNOWN_BINDING_EXTENSION_2","EJPKB0420E: Elemento de extensão de enlace desconhecido: {0} para a operação: {1}."},
                                             {"UNKNOWN_EXCEPTION_1","EJPKB0030E: Ocorreu uma excepção desconhecida: {0}."},
                                             {"UNKNOWN_INPUT_BINDING_EXTENSION_CLASS_2","EJPKB0450E: Classe de extensão desconhecida: {0} para o enlace da entrada de dados: {1}."},
                                             {"UNKNOWN_OUTPUT_BINDING_EXTENSION_CLASS_2","EJPKB0510E: Classe de extensão desconhecida: {0} para o enlace de saída de dados: {1}."},
                                             {"UNSUPPORTED_ACTION_CLASS_1","EJPKB0250E: A classe da acção não é suportada: {0}."},
                                             {"WIRE_SOURCE_OR_TARGET_PAGE_DOES_NOT_MATCH_BASE_PAGE_0","EJPKB0920E: Nem a origem do encadeamento nem a página destino correspondem à página base."},
                                             {"WIRE_SOURCE_OR_TARGET_PORTLET_ID_NOT_FOUND_IN_TRANSIENT_PAGE_MAP_0","EJPKB0910E: Nem a origem do encadeamento nem a portlet destino existem na página base."},
                                             {"WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0","EJPKB0689E: Os atributos do encadeamento não estão definidos correctamente para o tipo de encadeamento."}
                                         };

}
