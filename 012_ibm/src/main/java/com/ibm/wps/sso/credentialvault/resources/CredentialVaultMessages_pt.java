/*
 * Supplies the Portuguese texts for the credential vault's messages, each looked up by a symbolic
 * key. Because the class extends ListResourceBundle, ResourceBundle can load it when the
 * Portuguese locale is requested for the base name. It then asks getContents for the key-value
 * table and reads it into a lookup map once. Each text starts with a message identifier and a
 * colon, followed by wording with numbered {n} placeholders that callers fill with arguments. A
 * key not found here is searched for in the parent bundle, and MissingResourceException is thrown
 * only if no bundle in that chain has it.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the implicit public no-argument one is what
 * ResourceBundle.getBundle uses when it creates this class by reflection from its name. The _pt
 * suffix is what ties the class to the Portuguese language during that candidate search, so
 * renaming the class breaks lookup for that locale.
 */
public class CredentialVaultMessages_pt extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and copies the rows into a hash map keyed
     * by each row's first element. Later getString calls are answered from that map, so this
     * method does no work beyond handing over the table. A null key or null value in any row makes
     * that loading throw NullPointerException. When two rows share a key, the later row's text
     * replaces the earlier one without any error.
     */
    public Object[][] getContents()
    {
        // The static array itself is returned, not a copy, so every call and every instance of
        // this bundle share the same table.
        return resources;
    }

    /**
     * Each row holds exactly two elements, the key and then its message text. The digit at the end
     * of each key equals the number of distinct placeholders in its text. Keys ending in _0 have
     * none, CVM_1 is just {0} after its identifier, and the key ending in _3 uses {0}, {1} and
     * {2}. A placeholder may repeat, as {0} does twice in SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1.
     * For example, java.text.MessageFormat fills SEGMENT_ALREADY_EXISTS_1 with seg1 to give:
     * EJPSK0043E: Já existe um segmento com este nome "seg1". Rows are in ascending ASCII key
     * order, but lookup does not rely on that order.
     */
    private static final Object[][] resources = { {
        "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
            "EJPSK0017E: A classe especificada para {0} {1} não é expansão de com.ibm.wps.services.credentialvault.VaultAdapter. Não foi possível ao sistema carregar o Tipo de Adaptador de Cofre {0}."
    }, {
        "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",
        "EJPSK0039E: O CredentialManager: Não conseguiu inicializar a classe de credencial."
    }, {
        "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",
        "EJPSK0040E: O CredentialManager: Não conseguiu criar ocorrência da classe de credencial."
    }, {
        "COMMAND_EXECUTE_ERROR_0",
        "EJPSK0044E: Erro ao executar o comando."
    }, {
        "CONFIGFILE_NOT_FOUND_1",
        "EJPSK0012I: Ficheiro de configuração {0} não encontrado. Sistema predefinido para DefaultEncryptionExit."
    }, {
        "COULD_NOT_CREATE_VIRTUAL_SLOT_0",
        "EJPSK0003E: Não foi possível criar o compartimento virtual cVirtualSlotObject_UserJaasSubject"
    }, {
        "COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
        "EJPSK0014E: Não foi possível ao sistema carregar a saída de codificação."
    }, {
        "CREDENTIAL_SECRET_NOT_SET_0",
        "EJPSK0048E: O Código secreto da credencial não está definido."
    }, {
        "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
            "EJPSK0041E: Não foi possível obter o CredentialSlot para o slotID \"{0}\"."
    }, {
        "CVM_1",
        "EJPSK0501E: {0}"
    }, {
        "ERROR_ADDING_CREDENTIAL_TO_PD_0",
        "EJPSK0005E: Ocorreu um erro ao adicionar a credencial ao PD"
    }, {
        "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
        "EJPSK0006E: Ocorreu um erro ao criar o recurso de cofre AccessManager"
    }, {
        "ERROR_DURING_LOGIN_0",
        "EJPSK0001E: Ocorreu um erro ao iniciar sessão."
    }, {
        "ERROR_DURING_LOGOUT_0",
        "EJPSK0002E: Ocorreu um erro ao terminar a sessão."
    }, {
        "ERROR_IN_PDURL_1",
        "EJPSK0007E: Ocorreu um erro em pdurl: {0}"
    }, {
        "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",
        "EJPSK0004E: Ocorreu uma excepção ao executar o comando credentialvault.getDefaultSegmentId"
    }, {
        "EXCEPTION_REFRESHING_PDCONTEXT_1",
        "EJPSK0011E: Ocorreu um erro ao actualizar PDContext: {0}"
    }, {
        "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
        "EJPSK0031E: Não foi possível ao sistema adicionar a credencial. Não é possível ao utilizador ou ocorrência de portlet aceder ao compartimento de cofre."
    }, {
        "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
        "EJPSK0033E: Não foi possível ao sistema eliminar a credencial. Não é possível ao utilizador aceder ao compartimento de cofre."
    }, {
        "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
            "EJPSK0037E: Não foi possível ao sistema criar ocorrência do tipo de credencial \"{0}\"."
    }, {
        "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0034E: Não foi possível ao sistema modificar a credencial. Não é possível ao utilizador ou ocorrência de portlet aceder ao compartimento de cofre."
    }, {
        "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0032E: Não foi possível ao sistema obter a credencial. Não é possível ao utilizador ou ocorrência de portlet aceder ao compartimento de cofre."
    }, {
        "FAILED_TO_RETRIEVE_VAULT_SLOT_0",
            "EJPSK0036E: Não foi possível ao sistema recuperar a configuração do compartimento da credencial."
    }, {
        "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",
        "EJPSK0013I: O sistema utilizará a classe {0} para a saída de codificação."
    }, {
        "INITIALIZATION_NOT_SUCCESSFUL_1",
        "EJPSK0009E: A inicialização {0} não foi executada."
    }, {
        "INIT_VA_TYPE_COULD_NOT_LOADED_1",
            "EJPSK0022E: Ocorreu uma excepção ao tentar inicializar o adaptador de cofre do tipo {0}. Não foi possível ao sistema carregar o adaptador de cofre."
    }, {
        "MISSING_PARAMETER_EXCEPTION_1",
            "EJPSK0042E: Não foi possível executar o comando. Parâmetro não especificado: {0}."
    }, {
        "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
            "EJPSK0016I: Não foi definido um sinalizador de gestão de recursos para o tipo de adaptador {0}. Sistema predefinido para False."
    }, {
        "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
        "EJPSK0015I: Não foi definido um sinalizador só de leitura para o tipo de adaptador {0}. Sistema predefinido para True."
    }, {
        "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
            "EJPSK0010E: O Policy Director não encerrou correctamente."
    }, {
        "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
            "EJPSK0030E: O recurso \"{0}\" não existe no segmento \"{1}\". O recurso tem de existir para que o sistema possa aceder a um compartimento de cofre."
    }, {
        "SEGMENTS_ARE_IMMUTABLE_0",
            "EJPSK0046E: Não implementado - Os segmentos são imutáveis."
    }, {
        "SEGMENT_ALREADY_EXISTS_1",
            "EJPSK0043E: Já existe um segmento com este nome \"{0}\"."
    }, {
        "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
            "EJPSK0029E: O segmento \"{0}\" não existe. Não é possível ao sistema criar um compartimento de cofre."
    }, {
        "SLOT_CREATION_FAILED_0",
        "EJPSK0045E: Não foi possível criar o compartimento: Falha em Vault.createVaultSlot(slot)."
    }, {
        "SLOT_MODIFICATION_FAILED_0",
        "EJPSK0047E: Não foi possível definir o config: Falha em Vault.modifyVaultSlot."
    }, {
        "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
            "EJPSK0028E: Valor de propriedade {0} não válido. Certifique-se de que o valor de {0} corresponde a um utilizador válido no ficheiro de propriedades de serviço de cofre."
    }, {
        "USERNAME_OR_PASSWORD_NULL_0",
        "EJPSK0008E: O Nome de utilizador ou Palavra-passe do gestor de acessos é nulo(a)."
    }, {
        "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
            "EJPSK0035W: O sistema eliminou o compartimento de cofre \"{0}\". O segmento \"{1}\" não existe."
    }, {
        "VA_COULD_NOT_LOADED_1",
        "EJPSK0024E: Não foi possível carregar o adaptador de cofre do tipo {0}."
    }, {
        "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
            "EJPSK0025E: Não foi possível ao sistema encontrar os tipos de implementação do adaptador de cofre. Introduza uma ou mais implementações de cofre."
    }, {
        "VA_NOT_LOADED_NO_POROPERTY_KEY_2",
            "EJPSK0038E: Não foi possível carregar o Adaptador de cofre tipo \"{0}\". A chave \"{1}\" estava vazia ou não foi encontrada."
    }, {
        "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
            "EJPSK0027E: Não foi possível ao sistema carregar o segmento {0}. O tipo de adaptador {1} não existe."
    }, {
        "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
            "EJPSK0026E: É requerida a directiva \"{0}\" no ficheiro de propriedades {1}. Não é possível ao sistema carregar o tipo de adaptador de cofre {2}."
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
            "EJPSK0018E: Não foi possível ao sistema localizar a classe especificada para {0} {1}. Não é possível ao sistema carregar o tipo de adaptador de cofre {0}. Certifique-se de que o ficheiro Class se encontra no classpath do servidor do portal."
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
            "EJPSK0020E: Não foi possível ao gestor do adaptador de cofre criar uma ocorrência do tipo de adaptador de cofre {0} {1}. Não é possível ao sistema carregar o tipo de adaptador de cofre {0}. Certifique-se de que esta classe não é abstracta."
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",
            "EJPSK0019E: O gestor do adaptador de cofre não possui acesso ao construtor de argumento-zero para a classe especificada para {0} {1}. Não é possível ao sistema carregar o tipo de adaptador de cofre {0}. Certifique-se de que esta classe tem acesso público."
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
            "EJPSK0021E: O gestor do adaptador de cofre não possui acesso ao construtor de zero-argumentos da classe especificada para \"{0}\" \"{1}\". O sistema não conseguiu carregar o adaptador de cofre do tipo {0}\". Certifique-se de que esta classe tem acesso público."
    }, {
        "VA_TYPE_SUCCESSFULLY_LOADED_2",
            "EJPSK0023I: O adaptador de cofre do tipo {0} foi correctamente carregado: {1}"
    }
    };
}
