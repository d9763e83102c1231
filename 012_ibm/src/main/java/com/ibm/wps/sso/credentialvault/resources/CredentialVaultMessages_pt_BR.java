package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through the _pt_BR suffix appended to the base bundle
 * name, so the class name and package must match the base bundle's. A key missing here is looked
 * up in the parent bundles, pt and then the base bundle, instead of failing at once.
 */
public class CredentialVaultMessages_pt_BR extends ListResourceBundle {

	/**
	 * The public no-argument constructor is required because the bundle loader instantiates this
	 * class by reflection rather than through a caller's new expression.
	 */
	public CredentialVaultMessages_pt_BR() {
		// Only the implicit superclass call happens here; no per-instance state is set up, since
		// every message lives in the static table.
		super();
	}

	/**
	 * ListResourceBundle calls this when it first needs its lookup table and turns each row into
	 * one entry, with column 0 as the key and column 1 as the value. A null key or value in any
	 * row makes that load throw a NullPointerException. If a key appears twice, only the later
	 * row's value is kept.
	 */
	public Object[][] getContents() {
		// Returns the single static array itself, not a copy, so every instance of this bundle
		// hands back the same rows.
		return resources;
	}
	private static final Object[][] resources =
		{

			{ "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: A classe especificada para {0} {1} n\u00E3o estende com.ibm.wps.services.credentialvault.VaultAdapter. O sistema n\u00E3o p\u00F4de carregar o Tipo de Adaptador de Seguran\u00E7a {0}." },
            { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: N\u00E3o foi poss\u00EDvel inicializar a classe de credencial." },
            { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: N\u00E3o foi poss\u00EDvel inicializar a classe de credencial." },
			{ "COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Erro durante a execu\u00E7\u00E3o do comando."  },
			{ "CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Arquivo de configura\u00E7\u00E3o {0} n\u00E3o encontrado. O sistema assume como padr\u00E3o DefaultEncryptionExit."  },
			{ "COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: N\u00E3o foi poss\u00EDvel criar o slot virtual cVirtualSlotObject_UserJaasSubject"  },
			{ "COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: O sistema n\u00E3o p\u00F4de carregar a sa\u00EDda de criptografia."  },
            { "CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: O Segredo da Credencial n\u00E3o est\u00E1 definido." },
			{ "CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Imposs\u00EDvel recuperar o CredentialSlot para slotID \"{0}\" ." },
            { "CVM_1", "EJPSK0501E: {0}" },
			{ "ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Ocorreu um erro ao incluir a credencial ao PD"  },
			{ "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Ocorreu um erro ao criar o recurso de seguran\u00E7a do AccessManager"  },
			{ "ERROR_DURING_LOGIN_0", "EJPSK0001E: Ocorreu um erro durante o login."  },
			{ "ERROR_DURING_LOGOUT_0", "EJPSK0002E: Ocorreu um erro durante o logout."  },
			{ "ERROR_IN_PDURL_1", "EJPSK0007E: Ocorreu um erro em pdurl: {0}"  },
			{ "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Ocorreu uma exce\u00E7\u00E3o durante a execu\u00E7\u00E3o do comando credentialvault.getDefaultSegmentId"  },
			{ "EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Ocorreu uma exce\u00E7\u00E3o ao atualizar o PDContext: {0}"  },
			{ "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Falha do sistema ao incluir a credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."  },
			{ "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Falha do sistema ao excluir credencial. O usu\u00E1rio n\u00E3o pode acessar slot de seguran\u00E7a."  },
			{ "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Falha do sistema ao instanciar o tipo de credencial \"{0}\"."},
			{ "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Falha do sistema ao modificar credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."  },
			{ "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Falha do sistema ao recuperar credencial. O usu\u00E1rio ou a inst\u00E2ncia do portlet n\u00E3o pode acessar slot de seguran\u00E7a."  },
			{ "FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Falha do sistema ao recuperar a configura\u00E7\u00E3o do slot da credencial."  },
			{ "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: O sistema utilizar\u00E1 a classe {0} para sa\u00EDda de criptografia."  },
			{ "INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: A inicializa\u00E7\u00E3o {0} n\u00E3o foi bem-sucedida."  },
			{ "INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Ocorreu uma exce\u00E7\u00E3o ao tentar inicializar o tipo de placa de seguran\u00E7a {0}. O sistema n\u00E3o p\u00F4de carregar o adaptador de seguran\u00E7a."  },
			{ "MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: O comando n\u00E3o p\u00F4de ser executado. Par\u00E2metro ausente: {0}."},
			{ "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Nenhum sinalizador de recursos de gerenciamento foi definido para o tipo de adaptador {0}. O sistema assume False como padr\u00E3o."  },
			{ "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Nenhum sinalizador de leitura foi definido para o tipo de adaptador {0}. O sistema assume True como padr\u00E3o."  },
			{ "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: O encerramento do Policy Director n\u00E3o foi bem-sucedido."  },
			{ "RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: O recurso \"{0}\" n\u00E3o existe no segmento \"{1}\".  \u00C9 preciso que o recurso exista para que o sistema possa acessar um slot de seguran\u00E7a."  },
            { "SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: N\u00E3o implementado - Os segmentos s\u00E3o imut\u00E1veis." },
            { "SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Um segmento com esse nome \"{0}\" j\u00E1 existe."},
			{ "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: O segmento \"{0}\" n\u00E3o existe. O sistema n\u00E3o pode criar o slot de seguran\u00E7a."  },
            { "SLOT_CREATION_FAILED_0", "EJPSK0045E: O slot n\u00E3o p\u00f4de ser criado: Vault.createVaultSlot(slot) falhou."},
            { "SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: A configura\u00e7\u00e3o n\u00e3o p\u00f4de ser definida: Vault.modifyVaultSlot falhou."},
			{ "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Valor da propriedade {0} inv\u00E1lido. Assegure-se de que o valor de {0} \u00E9 um usu\u00E1rio v\u00E1lido no arquivo de propriedades do servi\u00E7o de seguran\u00E7a."  },
			{ "USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Nome do usu\u00E1rio ou senha para o acess manager \u00E9 nulo."  },
			{ "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Slot de seguran\u00E7a exclu\u00EDdo pelo sistema \"{0}\". O segmento \"{1}\" n\u00E3o existe."  },
			{ "VA_COULD_NOT_LOADED_1", "EJPSK0024E: O tipo de placa de seguran\u00E7a {0} n\u00E3o p\u00F4de ser carregado."  },
			{ "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: O sistema n\u00E3o p\u00F4de localizar tipos de implementa\u00E7\u00E3o do adaptador de seguran\u00E7a. Insira uma ou mais implementa\u00E7\u00F5es de seguran\u00E7a."  },
			{ "VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: O Tipo de Adaptador de Seguran\u00E7a \"{0}\" n\u00E3o p\u00F4de ser carregado. A chave \"{1}\" estava vazia ou n\u00E3o foi localizada."  },
			{ "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: O sistema n\u00E3o p\u00F4de carregar o Segmento {0}. O tipo de placa {1} n\u00E3o existe."  },
			{ "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: A diretiva \"{0}\" \u00E9 necess\u00E1ria no arquivo de propriedades {1}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {2}."  },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: O sistema n\u00E3o p\u00F4de localizar a classe especificada para {0} {1}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {0}.  Assegure-se de que o arquivo da Classe est\u00E1 no classpath do servidor do portal."  },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: O gerenciador de placa de seguran\u00E7a n\u00E3o p\u00F4de instanciar o tipo de placa de seguran\u00E7a {0} {1}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {0}.  Assegure-se de que a classe n\u00E3o seja abstrata."  },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: O gerenciador do adaptador de seguran\u00E7a n\u00E3o tem acesso ao construtor de argumento zero para a classe especificada para {0} {1}. O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a {0}.  Assegure-se de que a classe seja p\u00FAblica."  },
			{ "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: O gerenciador do adaptador de seguran\u00E7a n\u00E3o pode acessar o construtor de argumento zero para a classe especificada para \"{0}\" \"{1}\". O sistema n\u00E3o p\u00F4de carregar o tipo de placa de seguran\u00E7a \" {0}\". Assegure-se de que a classe seja p\u00FAblica."  },
			{ "VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: O tipo de placa de seguran\u00E7a {0} foi carregado com \u00EAxito: {1}"  }

		};


}
