/*
 * Supplies the Brazilian Portuguese texts for the credential vault messages as a fixed table of
 * key and pattern pairs. ResourceBundle.getBundle can pick this class for the pt_BR locale by its
 * name suffix. ListResourceBundle then calls getContents, builds its own lookup map from the
 * returned pairs and answers getString and getObject calls from that map. The table is built once,
 * when the class is initialised, and every lookup shares it. Each value is a message pattern whose
 * placeholders are filled in by whoever formats the text. The bundle holds no other state.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Portuguese (Brazilian) resource bundle for the CredentialVault
 */
public class CredentialVaultMessages_pt_BR extends ListResourceBundle 
{

    /**
     * Hands ListResourceBundle the whole table. The superclass reads it the first time it needs a
     * key and keeps its own map afterwards, so later writes into the array are not seen by
     * lookups. The same array object is returned on every call, not a copy, so a caller that
     * writes into it changes the table shared by all users of the class. A key missing from the
     * table is not an error here. ResourceBundle moves on to the parent bundle, if one has been
     * set, and throws MissingResourceException only when no bundle in the chain has that key.
     */
    public Object[][] getContents()
    {
        // The field is static final and is set during class initialisation, which finishes before
        // any instance of this class can exist. This method therefore never sees it as null, even
        // though the field is declared after the method. Lookups do not depend on the order of
        // rows, so keys can be added anywhere in the table.
        return resources;
    }


    private static final Object[][] resources = {

        {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: A classe especificada {0} n\u00E3o estende com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {1}."},

        {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: CredentialManager: n\u00E3o foi poss\u00EDvel inicializar a classe de credencial {0} para o tipo de credencial {1}."},

        {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: n\u00E3o foi poss\u00EDvel instanciar a classe de credencial {0} para o tipo de credencial {1}."},

        {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Erro durante a execu\u00E7\u00E3o do comando."},

        {"CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: Arquivo de configura\u00E7\u00E3o {0} n\u00E3o localizado. O sistema assume como padr\u00E3o a sa\u00EDda de criptografia padr\u00E3o para o adaptador de seguran\u00E7a {1}."},

        {"COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: O sistema n\u00E3o p\u00F4de carregar a sa\u00EDda de criptografia para o adaptador de seguran\u00E7a {0}."},

        {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: O Segredo de Credencial n\u00E3o est\u00E1 definido."},

        {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: N\u00E3o \u00E9 poss\u00EDvel recuperar o CredentialSlot para o slotID \"{0}\" ."},

        {"CVM_1",  "EJPSK0501E: Ocorreu o seguinte erro: {0}"},

        {"DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: A inutiliza\u00E7\u00E3o do Adaptador de Seguran\u00E7a ''{0}'' n\u00E3o foi bem-sucedida."},

        {"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: O dom\u00EDnio do banco de dados para o ID de objeto {0} n\u00E3o p\u00F4de ser recuperado devido a um erro do banco de dados."},

        {"ENCRYPTION_FAILED_1", "EJPSK0061E: A criptografia/decriptografia de credenciais falhou com a mensagem: {0}"},

        {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Ocorreu erro ao incluir a credencial no PD"},

        {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Ocorreu erro ao criar o recurso de seguran\u00E7a AccessManager"},

        {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Ocorreu erro durante o login."},

        {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Ocorreu erro durante o logout."},

        {"ERROR_IN_PDURL_1", "EJPSK0007E: Ocorreu erro ao recuperar pdurl: {0}"},

        {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Falha do sistema ao incluir credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."},

        {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Falha do sistema ao excluir credencial. O usu\u00E1rio n\u00E3o pode acessar slot de seguran\u00E7a."},

        {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Falha do sistema ao instanciar o tipo de credencial \"{0}\"."},

        {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Falha do sistema ao modificar credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."},

        {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Falha do sistema ao recuperar credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."},

        {"FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: Falha do sistema ao recuperar a configura\u00E7\u00E3o de slot de credencial para o ID de slot \"{0}\"."},

        {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: O sistema utilizar\u00E1 a classe {0} como sa\u00EDda de criptografia para o adaptador de seguran\u00E7a {1}."},

        {"IMPORT_FAILED_1", "EJPSK0063E: A importa\u00E7\u00E3o falhou com uma exce\u00E7\u00E3o de tempo de execu\u00E7\u00E3o ''{0}''."},

        {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: A inicializa\u00E7\u00E3o do Adaptador de Seguran\u00E7a ''{0}'' n\u00E3o foi bem-sucedida."},

        {"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Falha na inicializa\u00E7\u00E3o do Servi\u00E7o de Seguran\u00E7a. O nome JNDI ''{0}'' n\u00E3o p\u00F4de ser registrado."},

        {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Ocorreu exce\u00E7\u00E3o ao tentar inicializar o tipo de adaptador de seguran\u00E7a {0}. O sistema n\u00E3o p\u00F4de carregar o adaptador de seguran\u00E7a."},

        {"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: O valor de dom\u00EDnio \"{1}\" para o tipo de adaptador {0} n\u00E3o est\u00E1 configurado. O sistema utilizar\u00E1 o dom\u00EDnio ''release'' padr\u00E3o."},

        {"INVALID_MIGRATION_USER_1", "EJPSK0057E: N\u00E3o foi poss\u00EDvel designar ao usu\u00E1rio especificado ''{0}'' permiss\u00E3o para desempenhar a migra\u00E7\u00E3o de credencial."},

        {"MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: N\u00E3o \u00E9 permitido que o usu\u00E1rio em execu\u00E7\u00E3o ''{0}'' desempenhe uma migra\u00E7\u00E3o de credencial."},

        {"MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: \u00C9 necess\u00E1rio utilizar uma conex\u00E3o SSL para migra\u00E7\u00E3o de credencial"},

        {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: A opera\u00E7\u00E3o n\u00E3o p\u00F4de ser executada com \u00EAxito. Par\u00E2metro ausente: {0}."},

        {"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: Nenhum valor de dom\u00EDnio foi definido para o tipo de adaptador {0}. O sistema utilizar\u00E1 o dom\u00EDnio ''release'' padr\u00E3o."},

        {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Nenhum sinalizador de recursos de gerenciamento foi definido para o tipo de adaptador {0}. O sistema assume False como padr\u00E3o."},

        {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Nenhum sinalizador de leitura foi definido para o tipo de adaptador {0}. O sistema assume True como padr\u00E3o."},

        {"PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: A passphrase especificada \u00E9 muito curta para o keyLength especificado de {0} bits."},

        {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: O Policy Director n\u00E3o foi encerrado com \u00EAxito."},

        {"REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: O Pedido de Portlet n\u00E3o cont\u00E9m um ObjectID de Entidade de Portlet v\u00E1lido."},

        {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: O recurso \"{0}\" n\u00E3o existe no segmento \"{1}\".  \u00C9 preciso que o recurso exista para que o sistema possa acessar um slot de seguran\u00E7a."},

        {"SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: O tipo de segredo com o id={0} n\u00E3o \u00E9 suportado no adaptador de seguran\u00E7a \"{1}\"."},

        {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: N\u00E3o implementado - os segmentos s\u00E3o imut\u00E1veis."},

        {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Um segmento com esse nome \"{0}\" j\u00E1 existe."},

        {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: O segmento \"{0}\" n\u00E3o existe. O sistema n\u00E3o pode criar o slot de seguran\u00E7a."},

        {"SLOT_CREATION_FAILED_0", "EJPSK0045E: N\u00E3o foi poss\u00EDvel criar o Slot de Credencial."},

        {"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: N\u00E3o foi poss\u00EDvel criar o Slot de Credencial, visto que o segmento especificado com o nome \"{0}\" n\u00E3o \u00E9 mapeado pelo usu\u00E1rio."},

        {"SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: O usu\u00E1rio de slot explicitamente especificado ''{0}'' e o decriptografado ''{1}'' n\u00E3o correspondem"},

        {"STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: O comprimento da cadeia {0} ultrapassa {1} caracteres. A cadeia ser\u00E1 truncada para \"{2}\"."},

        {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: O valor de propriedade ''{0}'' de DN do usu\u00E1rio do sistema \u00E9 inv\u00E1lido. Assegure-se de que o valor de DN seja v\u00E1lido no arquivo de propriedades do servi\u00E7o de seguran\u00E7a."},

        {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: O nome do usu\u00E1rio ou a senha do Tivoli Access Manager \u00E9 nulo."},

        {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: O sistema excluiu o slot de seguran\u00E7a \"{0}\", mas o segmento de credencial correspondente \"{1}\" n\u00E3o existe."},

        {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: O tipo de adaptador de seguran\u00E7a {0} n\u00E3o p\u00F4de ser carregado."},

        {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: O sistema n\u00E3o p\u00F4de localizar tipos de implementa\u00E7\u00E3o do adaptador de seguran\u00E7a. Insira uma ou mais implementa\u00E7\u00F5es de seguran\u00E7a."},

        {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: O sistema n\u00E3o p\u00F4de carregar o Segmento {0}. O tipo de placa {1} n\u00E3o existe."},

        {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: A diretiva \"{0}\" \u00E9 necess\u00E1ria no arquivo de propriedades {1}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {2}."},

        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: O sistema n\u00E3o p\u00F4de localizar a classe especificada {0}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {1}. Assegure-se de que o arquivo de classe configurado esteja no caminho de classe do servidor de portal."},

        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: O gerenciador do adaptador de seguran\u00E7a n\u00E3o p\u00F4de instanciar a classe do adaptador de seguran\u00E7a {0}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {1}. Assegure-se de que a classe n\u00E3o seja abstrata."},

        {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: O gerenciador de Adaptador de Seguran\u00E7a n\u00E3o tem acesso ao construtor de argumento zero para a classe especificada {0}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {1}. Assegure-se de que a classe e seu construtor de argumento zero sejam p\u00FAblicos."},

        {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: O tipo de adaptador de seguran\u00E7a {0} foi carregado com \u00EAxito: {1}"},
    };
    
}
