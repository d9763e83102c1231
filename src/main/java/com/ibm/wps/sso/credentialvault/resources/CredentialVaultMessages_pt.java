/*
 * ResourceBundle.getBundle finds a locale variant by appending a locale suffix to the base name,
 * so this package and the class name together make this class the Portuguese variant of the base
 * name com.ibm.wps.sso.credentialvault.resources.CredentialVaultMessages; moving or renaming
 * either one stops that lookup from reaching it.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Each row of the table is a two-element array of a String key and a String text. Keys stay the
 * same across locales and only the text is translated. The number after the last underscore in
 * each key matches the count of numbered placeholders in its text: STRING_LENGTH_EXCEEDED_3 uses
 * {0}, {1} and {2}, while COMMAND_EXECUTE_ERROR_0 has none. A key missing from this table is
 * looked up in the parent bundle chain, and a MissingResourceException is thrown if no bundle
 * defines it.
 */
public class CredentialVaultMessages_pt extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle creates locale variants by reflection through a public no-argument
	 * constructor, so the constructor and the class must both stay public. There is no
	 * per-instance state. All data lives in the static table, which is filled when the class is
	 * initialized, before this constructor can run.
	 */
	public CredentialVaultMessages_pt() {
	}

	/**
	 * ListResourceBundle calls this the first time a key or the key set is requested on an
	 * instance. It copies the rows into its own hash lookup and does not call this again for that
	 * instance. If any key or value in the table is null, that first lookup fails with a
	 * NullPointerException. If two rows share a key, the later row wins. Because of this, each
	 * added entry needs a non-null key and text, and a key not already present.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a new one. This is why the row
		// order has no effect on lookups, since ListResourceBundle reads the array only to fill
		// its map.
		return resources;
	}
	
	/**
	 * Rows are kept in alphabetical order by key, which makes duplicates easy to spot when adding
	 * entries. If these texts are formatted with java.text.MessageFormat, the placeholders apply
	 * as follows: {n} is replaced by the n-th argument, and a doubled apostrophe prints one
	 * apostrophe. For example, ''{0}'' with argument vault1 prints 'vault1', while \" is only a
	 * Java escape and prints a plain double quote. The order of arguments follows the placeholder
	 * numbers, not their position in the sentence: INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2
	 * prints {1} before {0}. A translation may therefore reorder placeholders freely but must keep
	 * the same numbers.
	 */
	private static final Object[][] resources = {
		{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: A classe especificada {0} não expande com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. Não é possível ao sistema carregar o tipo de adaptador de cofre {1}."},
		{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", "EJPSK0039E: O CredentialManager: Não conseguiu inicializar a classe de credencial {0} para o tipo de credencial {1}."},
		{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2", "EJPSK0040E: CredentialManager: Não foi possível instanciar a classe de credencial {0} para o tipo de credencial {1}." },
		{"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Erro ao executar o comando."},
		{"CONFIGFILE_NOT_FOUND_2", "EJPSK0012I: O ficheiro de configuração {0} não foi encontrado. As predefinições do sistema para a saída de codificação predefinida do adaptador de cofre {1}."},
		{"COULD_NOT_LOAD_ENCRYPTION_EXIT_1", "EJPSK0014E: Não é possível ao sistema carregar a saída de codificação para adaptador de cofre {0}."},
		{"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: O Código secreto de credencial não foi definido."},
		{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Não foi possível obter o CredentialSlot para o slotID \"{0}\"."},
		{"CVM_1", "EJPSK0501E: Ocorreu o seguinte erro: {0}"},
		{"DESTROYMENT_NOT_SUCCESSFUL_1", "EJPSK0009E: A destruição do Adaptador de cofre ''{0}'' não foi bem sucedida."},
		{"DOMAIN_NOT_RETRIEVABLE_ERROR_1", "EJPSK0052E: Não foi possível obter o domínio de base de dados do ID de objecto {0} devido a um erro de base de dados."},
		{"ENCRYPTION_FAILED_1", "EJPSK0061E: A codificação/descodificação de credenciais falhou com a mensagem: {0}"},
		{"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Ocorreu um erro ao adicionar a credencial ao PD"},
		{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Ocorreu um erro ao criar o recurso de cofre AccessManager"},
		{"ERROR_DURING_LOGIN_0", "EJPSK0001E: Ocorreu um erro durante o início de sessão."},
		{"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Ocorreu um erro ao terminar a sessão."},
		{"ERROR_IN_PDURL_1", "EJPSK0007E: Ocorreu um erro ao obter o pdurl: {0}."},
		{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Não foi possível ao sistema adicionar a credencial. Não é possível ao utilizador ou instância de portlet aceder ao compartimento de cofre."},
		{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Não foi possível ao sistema eliminar a credencial. Não é possível ao utilizador aceder ao compartimento de cofre."},
		{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Não foi possível ao sistema instanciar o tipo de credencial \"{0}\"."},
		{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Não foi possível ao sistema modificar a credencial. Não é possível ao utilizador ou instância de portlet aceder ao compartimento de cofre."},
		{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Não foi possível ao sistema obter a credencial. Não é possível ao utilizador ou instância de portlet aceder ao compartimento de cofre."},
		{"FAILED_TO_RETRIEVE_VAULT_SLOT_1", "EJPSK0036E: Não foi possível ao sistema recuperar a configuração de compartimento da credencial do ID de compartimento {0}."},
		{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2", "EJPSK0013I: O sistema utilizará a classe {0} como saída de codificação para o adaptador de cofre {1}."},
		{"IMPORT_FAILED_1", "EJPSK0063E: A importação falhou com uma excepção de execução ''{0}''."},
		{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0279E: A inicialização do Adaptador de cofre ''{0}'' não foi executada correctamente."},
		{"INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1", "EJPSK0054E: Falha na inicialização do serviço de cofre. Não foi possível registar do nome JNDI ''{0}''."},
		{"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Ocorreu uma excepção ao tentar inicializar o adaptador de cofre do tipo {0}. Não foi possível ao sistema carregar o adaptador de cofre."},
		{"INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2", "EJPSK0051I: O valor de domínio \"{1}\" do tipo de adaptador {0} não está configurado. O sistema assume a predefinição do domínio ''release''."},
		{"INVALID_MIGRATION_USER_1", "EJPSK0057E: Não foi possível atribuir ao utilizador especificado ''{0}'' a permissão para executar a migração de credencial."},
		{"MIGRATION_NOT_ALLOWED_FOR_USER_1", "EJPSK0058E: O utilizador de execução ''{0}'' não  tem permissão para executar uma migração de credencial."},
		{"MIGRATION_REQUIRES_SSL_0", "EJPSK0059E: É requerida a utilização de uma ligação SSL para migração de credenciais"},
		{"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Não foi possível executar a operação correctamente. Parâmetro não especificado: {0}."},
		{"NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1", "EJPSK0050I: Não foi definido um valor de domínio para o tipo de adaptador {0}. O sistema assume a predefinição do domínio ''release''."},
		{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Não foi definido um sinalizador de recursos de gestão para o tipo de adaptador {0}. Sistema predefinido para False."},
		{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Não foi definido um sinalizador só de leitura para o tipo de adaptador {0}. Sistema predefinido para True."},
		{"PASSPHRASE_TOO_SHORT_1", "EJPSK0060E: A frase-passe especificada é demasiado curta para o keyLength especificado de {0} bits."},
		{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: O Policy Director não encerrou correctamente."},
		{"REQUEST_DOES_NOT_CONTAIN_CPIID_0", "EJPSK0004I: O pedido de portlet não contém um ID de objecto de entidade de portlet."},
		{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: O recurso \"{0}\" não existe no segmento \"{1}\". O recurso tem de existir para que o sistema possa aceder a um compartimento de cofre."},
		{"SECRET_TYPE_NOT_SUPPORTED_2", "EJPSK0053E: O tipo de código secreto com o id={0} não é suportado no adaptador de cofre \"{1}\"."},
		{"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Não implementado - Os segmentos são imutáveis."},
		{"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Já existe um segmento com este nome \"{0}\"."},
		{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: O segmento \"{0}\" não existe. Não é possível ao sistema criar um compartimento de cofre."},
		{"SLOT_CREATION_FAILED_0", "EJPSK0045E: Não foi possível criar o Compartimento de credenciais."},
		{"SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1", "EJPSK0056E: Não foi possível criar o compartimento de credenciais dado que o segmento indicado com o nome \"{0}\" não está correlacionado com o utilizador."},
		{"SLOT_USER_NOT_MATCHING_2", "EJPSK0062W: O utilizador de ranhura especificado explicitamente ''{0}'' e o descodificado ''{1}'' não correspondem"},
		{"STRING_LENGTH_EXCEEDED_3", "EJPSK0055W: O comprimento da cadeia {0} excede {1} caracteres. A cadeia foi truncada para \"{2}\"."},
		{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Valor de propriedade ''{0}'' DN não válido para o utilizador de sistema. Certifique-se de que o valor DN é válido no ficheiro de propriedades de serviço de cofre."},
		{"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: O nome de utilizador ou a palavra-passe do Tivoli Access Manager é nula."},
		{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: O sistema eliminou o compartimento de cofre \"{0}\", mas o segmento de credenciais correspondente \"{1}\" não existe."},
		{"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Não foi possível carregar o tipo de adaptador de cofre {0}."},
		{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Não foi possível ao sistema encontrar os tipos de implementação do adaptador de cofre. Introduza uma ou mais implementações de cofre."},
		{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Não foi possível ao sistema carregar o Segmento {0}. O tipo de adaptador {1} não existe."},
		{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: É requerida a directiva \"{0}\" no ficheiro de propriedades {1}. Não é possível ao sistema carregar o tipo de adaptador de cofre {2}."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Não é possível ao sistema localizar a classe especificada {0}. Não é possível ao sistema carregar o tipo de adaptador de cofre {1}. Certifique-se de que o ficheiro de classe configurado se encontra no classpath do servidor do portal."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Não foi possível ao gestor do adaptador de cofre instanciar a classe de adaptador de cofre {0}. Não é possível ao sistema carregar o tipo de adaptador de cofre {1}. Certifique-se de que esta classe não é abstracta."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: O gestor do Adaptador de cofre não tem acesso ao construtor de argumento-zero para a classe especificada {0}. Não é possível ao sistema carregar o tipo de adaptador de cofre {1}. Certifique-se de que a classe e o respectivo construtor de argumento-zero são públicos."},
		{"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: O tipo de adaptador de cofre {0} foi carregado com êxito: {1}"}
	};
}
