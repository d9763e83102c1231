/*
 * Supplies the Brazilian Portuguese texts of the WSRP command messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its name suffix when
 * the requested locale is pt_BR. It then answers getString and getObject from the key/value pairs
 * returned by getContents. Any key missing here is looked up in the parent bundles instead, first
 * the pt one and then the base one. Each entry pairs a constant key with a text that starts with
 * the message id. The id and the key match the entries of the other locale bundles, so translators
 * change only the words after the id.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * The fully qualified class name is what the bundle loader looks for, formed from the base name
 * plus "_pt_BR". Renaming the class or moving its package means getBundle no longer finds it and
 * quietly falls back to a less specific bundle. The class needs to stay public with its implicit
 * no-argument constructor, because the loader creates it by reflection.
 */
public class WsrpCommandMessages_pt_BR extends ListResourceBundle {

    /**
     * ListResourceBundle calls this once, at the first lookup. It copies the pairs into an
     * internal hash map, so the order of the rows does not change lookup. A later row with the
     * same key would replace an earlier one. A null key or null value would make that first lookup
     * throw NullPointerException. The method returns the shared static array itself, without
     * building a new one.
     */
    public Object[][] getContents() {
        return resources;
    }


    /**
     * Each row is {key, text}. In every key here, the trailing digit equals the number of {n}
     * placeholders in its text. For example, PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0}, {1} and {2},
     * while PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 uses none, since its 4 is part of the wording.
     * Under java.text.MessageFormat rules, ''{0}'' prints the argument between literal
     * apostrophes. A single apostrophe would instead start quoted text and print {0} verbatim.
     * Texts split with + are joined into one constant at compile time. The trailing $NON-NLS-1$
     * markers only tell string-externalization tooling to skip these literals.
     */
    private static final Object[][] resources = {

        // LOCALIZE THE FOLLOWING TEXT
        { "AUTH_FAILED_1", "EJPWB0100E: A autorização falhou para o usuário {0}." }, //$NON-NLS-1$
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Ocorreu um erro. " //$NON-NLS-1$
            + "Consulte o arquivo de log para obter detalhes." }, //$NON-NLS-1$
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Ocorreu um erro: {0}. " //$NON-NLS-1$ 
            + "Consulte o arquivo de log para obter detalhes." }, //$NON-NLS-1$
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Ocorreu um erro ao conectar-se ao produtor. " //$NON-NLS-1$
            + "A mensagem de erro é: {0}." }, //$NON-NLS-1$
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Ocorreu um erro ao criar um novo produtor. " //$NON-NLS-1$
            + "A mensagem de erro é: {0}." }, //$NON-NLS-1$
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Ocorreu uma exceção ao acessar o backend de dados." }, //$NON-NLS-1$
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Ocorreu uma exceção ao atualizar o backend de dados." }, //$NON-NLS-1$
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Erro ao excluir o aplicativo ''{0}'' do banco de dados." }, //$NON-NLS-1$
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Erro ao excluir o produtor ''{0}'' do banco de dados." }, //$NON-NLS-1$
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Ocorreu um erro ao ao tentar cancelar o registro no produtor." }, //$NON-NLS-1$
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Ocorreu um erro durante a limpeza remota." }, //$NON-NLS-1$
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Ocorreu um erro ao desfazer as alterações. " //$NON-NLS-1$
            + "A mensagem de erro é: {0}." }, //$NON-NLS-1$
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Ocorreu uma exceção ao integrar um portlet." }, //$NON-NLS-1$
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: O identificador de registro ''{0}'' é inválido." }, //$NON-NLS-1$
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Impossível localizar informações específicas do código do idioma." }, //$NON-NLS-1$
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Ocorreu um erro ao modificar o produtor. " //$NON-NLS-1$
            + "A mensagem de erro é: {0}." }, //$NON-NLS-1$
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Ocorreu um erro ao registrar o recurso no controle de acesso do portal. " //$NON-NLS-1$
            + "A mensagem de erro é: {0}." }, //$NON-NLS-1$
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Erro ao ler a partir do banco de dados: {0}." }, //$NON-NLS-1$
        { "ERROR_READING_WSDL_2", "EJPWB2007E: Ocorreu um erro ao ler a definição do WSDL do URL: {0} : {1}." }, //$NON-NLS-1$
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Ocorreu uma exceção do WSRP ao atualizar o portlet ''{1}'' do produtor ''{0}''." }, //$NON-NLS-1$
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Não foi possível localizar um recurso com o nome ''{0}''." }, //$NON-NLS-1$
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Erro ao armazenar o produtor ''{0}'' no banco de dados." }, //$NON-NLS-1$
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Não foi possível determinar uma marcação para o tipo mime ''{0}''." }, //$NON-NLS-1$
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Erro ao gravar no banco de dados: {0}." }, //$NON-NLS-1$
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: O URL para a interface de marcação do WSRP é inválido: {0}." }, //$NON-NLS-1$
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: O URL da interface de marcação do WSRP não foi localizado." }, //$NON-NLS-1$
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' não é um URL válido." }, //$NON-NLS-1$
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: O usuário {0} não está autorizado a executar o comando {1}." }, //$NON-NLS-1$ 
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nenhum portletdescription localizado." }, //$NON-NLS-1$
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nenhum portlet localizado." }, //$NON-NLS-1$
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nenhum produtor WSRP foi localizado." }, //$NON-NLS-1$
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: O Conjunto vazio não é permitido para o parâmetro {0}." }, //$NON-NLS-1$ 
        { "PARAM_ERORR_0", "EJPWB1000E: Ocorreu um erro de parâmetro." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Objeto inválido transmitido como parâmetro {0}." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Objeto inválido no Conjunto {0}. Esperado: {1}. Encontrado: {2}." }, //$NON-NLS-1$
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Valor inválido transmitido como parâmetro {0}." }, //$NON-NLS-1$
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: As informações localizadas são inválidas." }, //$NON-NLS-1$
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Ocorreu um erro no parâmetro {0}: {1} não é um URL válido." }, //$NON-NLS-1$ 
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: A cadeia vazia não é permitida para o parâmetro " //$NON-NLS-1$
            + "{0}." }, //$NON-NLS-1$
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objeto não localizado no banco de dados: {0}." }, //$NON-NLS-1$ 
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Parâmetro obrigatório ausente: {0}." }, //$NON-NLS-1$
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Um portlet com o identificador ''{0}'' já existe." }, //$NON-NLS-1$
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: O URL para o URL de interface de gerenciamento de portlet do WSRP é inválido: {0}." }, //$NON-NLS-1$
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: O URL da interface de gerenciamento de portlet do WSRP não foi localizado." }, //$NON-NLS-1$
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: O produtor não existe." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: O WSDL do produtor contém 4 URLs válidos." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: O WSDL do produtor não existe." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: O WSDL do produtor existe." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: O WSDL do produtor não é válido." }, //$NON-NLS-1$
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: O WSDL do produtor é válido." }, //$NON-NLS-1$
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: O URL para o URL da interface de registro do WSRP é inválido: {0}." }, //$NON-NLS-1$
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: O URL da interface de registro do WSRP não foi localizado." }, //$NON-NLS-1$
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: O URL para o URL da interface de descrição do serviço WSRP é inválido: {0}." }, //$NON-NLS-1$
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: O URL da interface de descrição do serviço WSRP não foi localizado." }, //$NON-NLS-1$
        { "TRACE_1", "EJPWB9999I: {0}." }, //$NON-NLS-1$
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: O nome exclusivo ''{0}'' para o recurso já existe." }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: O URL do WSDL do produtor está vazio." }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: O URL do WSDL do produtor não é um URL válido: {0}" }, //$NON-NLS-1$
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: O URL do WSDL do produtor é nulo." }, //$NON-NLS-1$
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Nenhuma informação sobre porta foi localizada na definição do WSDL." }, //$NON-NLS-1$
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Definição do WSDL não localizada." }, //$NON-NLS-1$

    };

};
