/*
 * Holds the Portuguese (pt) translations of the provider's messages as a
 * java.util.ListResourceBundle, found through the _pt suffix when ResourceBundle resolves a
 * Portuguese locale. Its keys match those of the Polish bundle, so a caller gets the same message
 * in either language by passing one key. Every text begins with an EJPWF code. The E or W before
 * the colon marks an error or a warning, and the code stays the same in every translation of that
 * key. A key's final digit gives the number of {n} arguments the text expects. For example,
 * MISSING_PARAMETER_EXCEPTION_2 puts the parameter name in {0} and the function name in {1}.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * @see ListResourceBundle
 */
public class ProviderMessages_pt extends ListResourceBundle
{

    /**
     * @see ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array, which ListResourceBundle reads to fill its lookup
        // table. Lookups therefore use that table, and new texts belong in the array, not here.
        // Keys and values must be non-null Strings, or loading the bundle fails. A translated text
        // must keep every placeholder of its key. Dropping {1} from PORTLET_WINDOW_FAILURE_2, for
        // example, would silently leave out the instance key. Texts without placeholders, such as
        // EXCEPTION_NOT_INITIALIZED_0, take no arguments.
        return resources;
    }

    /**
     * The contents of this ResourceBundle.
     *
     */
    private static final Object[][] resources = {
        { "ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Ocorreu uma falha na operação de controlo de acesso do utilizador={0}." },
        { "CONTAINER_INIT_FAILED_1", "EJPWF0050E: Ocorreu uma falha ao inicializar o contentor da portlet {0}." },
        { "CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: Ocorreu uma excepção no contentor de portlet {0} durante a invocação da portlet." },
        { "CREATE_URL_FAILED_1", "EJPWF0017E: Falha ao criar o URL da portlet {0}." },
        { "DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Erro de acesso à base de dados. Não foi possível aceder aos dados da Portlet {0}." },
        { "DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: Não foi possível localizar a ocorrência da aplicação relativa à ocorrência da portlet {0} devido a uma excepção da base de dados." },
        { "DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: Não foi possível localizar a ocorrência da portlet {0} devido a uma excepção da base de dados." },
        { "EXCEPTION_APPLICATION_NOT_FOUND_2", "EJPWF0033E: Não foi possível clonar/destruir a portlet {0}: A portlet faz referência à aplicação de portlet {1} que não pode ser localizada na memória cache de aplicações." },
        { "EXCEPTION_BACKEND_0", "EJPWF0035E: Ocorreu uma excepção nos dados backend." },
        { "EXCEPTION_NOT_CLONED_1", "EJPWF0031E: Ocorreu uma excepção ao tentar clonar a partir de uma portlet com o ID de objecto {0}." },
		{ "EXCEPTION_NOT_DELETED_1", "EJPWF0030E: Ocorreu uma excepção ao tentar remover a(s) portlet(s) com o(s) ID(s) de objecto [ {0} ]." },
        { "EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Não foi possível inicializar a memória cache do conjunto de portlets. A excepção imbricada contém detalhes." },
        { "EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Não foi possível localizar uma portlet com o ID de objecto {0}." },
        { "HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: Não foi possível converter PortletHandle {0} num ObjectID do portal." },
        { "HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: Não foi possível converter o ObjectID num parâmetro identificador de portlet de WSRP. {0}" },
        { "INFORMATIONPROVIDER_INIT_FAILED_1", "EJPWF0022E: Ocorreu uma falha no construtor {0}. Não foi inicializado correctamente. Para obter informações detalhadas, consulte os ficheiros de registo." },
        { "INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: Ocorreu uma falha ao inicializar o fornecedor de informações para o contentor de portlet {0}." },
        { "INITIALIZATION_FAILED_1", "EJPWF0024E: Ocorreu uma falha ao inicializar {0}." },
        { "INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Direitos de acesso insuficientes para a portlet remota com o parâmetro identificador: {0}, código da ocorrência: {1}." },
        { "LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Não foi possível obter a descrição da portlet para a portlet={0} de {1}." },
        { "LOAD_PORTLET_DESCRIPTION_FAILED_1", "EJPWF0012E: Não foi possível criar PortletDescription a partir de PortletDefinition para PortletHandle {0}." },
        { "LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: Ocorreu uma falha ao carregar ServiceDescription a partir do armazenamento de persistente." },
        { "MALFORMED_UPLOAD_CONTEXT_1", "EJPWF0021E: Falha ao abrir a sequência de entrada do campo de dados da servlet, devido a dados de contexto de transferência mal construídos em índice={0}. O registo foi ignorado." },
        { "MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Ocorreu uma falha durante a desserialização {0}." },
        { "MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Ocorreu uma falha durante a serialização {0}." },
        { "MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: A portlet com o ID={0} não indica um idioma predefinido." },
        { "MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: A portlet com o ID={0} não indica um locale predefinido." },
        { "MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Parâmetro inexistente [{0}] na chamada de função [{1}]." },
        { "MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Não foi possível localizar a definição da portlet para a portlet com o ID={0}." },
        { "PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: Não foi possível localizar o descritor de portlet com o ID {0} no registo da portlet." },
        { "PORTLET_REGISTRY_PORTLET_DEFINITION_1", "EJPWF0011E: Ocorreu uma falha ao carregar PortletDefinition a partir de PortletRegistry para PortleHandle {0}." },
        { "PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: Não foi possível criar uma janela de portlet para a portlet remota com o parâmetro identificador: {0}, código da ocorrência: {1}." },
        { "PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: Não foi possível localizar o produtor no armazenamento de dados ou armazenamento de dados não está disponível. {0}" },
        { "SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: Não existe nenhum ServiceDescription disponível para este fornecedor. {0}" },
        { "SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: Não foi possível localizar o parâmetro da servlet {0} no pedido." },
        { "SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Ocorreu um erro de sintaxe no modelo {0} durante o processamento de modelos." },
        { "UNKNOWN_TOKEN_IN_TEMPLATE_2", "EJPWF0002E: Foi localizado um token desconhecido {0} no modelo {1} durante o processamento de modelos." },
        { "UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Foi recebido um tipo de tabela de conversão não suportado {0} da definição de portlet. O tipo de tabela de conversão foi ignorado." },
        { "UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: Foi especificado um ID de registo não suportado {0} para WSPProducer." },
        { "UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: O pedido {0} não é suportado." }
    };
}
