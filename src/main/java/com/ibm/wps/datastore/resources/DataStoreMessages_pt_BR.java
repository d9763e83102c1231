/*
 * Supplies the Brazilian Portuguese texts for the data store's error, warning and status messages
 * as a ListResourceBundle. The standard ResourceBundle lookup picks this class when it is asked
 * for the pt_BR locale. It calls getContents, which hands over one static table of key/text pairs.
 * The base class turns those pairs into its own key map the first time a key is looked up. Callers
 * then fetch a text by its key and fill the numbered placeholders, such as {0}, with their own
 * arguments.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

public class DataStoreMessages_pt_BR extends ListResourceBundle {

    /**
     * The array of resources.
     */
    private static final Object[][] resources = {
           { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Falha na clonagem da chave de chace!" }, //$NON-NLS-1$
           { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", //$NON-NLS-1$
             "EJPDB0064E: Exce\u00E7\u00E3o SQL capturada durante inicializa\u00E7\u00E3o de IDFactory." }, //$NON-NLS-1$
           { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", //$NON-NLS-1$
             "EJPDB0066E: Exce\u00E7\u00E3o SQL capturada ao incluir uma credencial." }, //$NON-NLS-1$
           { "CREDENTIAL_NOT_FOUND_0", //$NON-NLS-1$
             "EJPDB0059E: A credencial n\u00E3o foi localizada." }, //$NON-NLS-1$
           { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", //$NON-NLS-1$
             "EJPDB0058E: N\u00E3o foi poss\u00EDvel incluir a credencial; o recurso n\u00E3o existe." }, //$NON-NLS-1$
           { "COULD_NOT_READ_ID_TABLE_0", //$NON-NLS-1$
             "EJPDB0035E: N\u00E3o foi poss\u00EDvel ler em ID_TABLE." }, //$NON-NLS-1$
           { "COULD_NOT_UPDATE_ID_TABLE_0", //$NON-NLS-1$
             "EJPDB0034E: N\u00E3o foi poss\u00EDvel atualizar ID_TABLE." }, //$NON-NLS-1$
           { "INSERT_OF_IDGENERATOR_FAILED_0", //$NON-NLS-1$
             "EJPDB0077E: Falha na inser\u00E7\u00E3o de novos dados do IDGenerator." }, //$NON-NLS-1$
           { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", //$NON-NLS-1$
             "EJPDB0036E: N\u00E3o foi poss\u00EDvel INSERIR no banco de dados." }, //$NON-NLS-1$
           { "DATABASE_ACCESS_ERROR_0", //$NON-NLS-1$
             "EJPDB0002E: Ocorreu erro durante o acesso ao banco de dados." }, //$NON-NLS-1$
           { "DATABASE_ACCESS_ERROR_1", //$NON-NLS-1$
             "EJPDB0001E: Ocorreu erro durante o acesso ao banco de dados. A \u00FAltima instru\u00E7\u00E3o SQL \u00E9 [{0}]." }, //$NON-NLS-1$
           { "DATABASE_ACCESS_ERROR_3", //$NON-NLS-1$
             "EJPDB0098E: Ocorreu erro durante o acesso ao banco de dados. A transa\u00E7\u00E3o tem " + //$NON-NLS-1$
                                                      "o status [{0}], ID global [{1}] e ID local [{2}]." }, //$NON-NLS-1$
           { "DATABASE_ACCESS_ERROR_4", //$NON-NLS-1$
             "EJPDB0099E: Ocorreu erro durante o acesso ao banco de dados. A \u00FAltima instru\u00E7\u00E3o " + //$NON-NLS-1$
                                                      "SQL \u00E9 [{0}]. A transa\u00E7\u00E3o tem o status [{1}], ID global [{2}] e ID local [{3}]." }, //$NON-NLS-1$
           { "MULTIPLE_VALUES_RETURNED_0", //$NON-NLS-1$
             "EJPDB0038E: Diversos valores foram retornados." }, //$NON-NLS-1$
           { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", //$NON-NLS-1$
             "EJPDB0068E: O nome exclusivo n\u00E3o p\u00F4de ser recuperado." }, //$NON-NLS-1$
           { "JNDI_NAME_NOT_BOUND_1", //$NON-NLS-1$
             "EJPDB0093E: O nome JNDI {0} n\u00E3o p\u00F4de ser ligado." }, //$NON-NLS-1$
           { "JNDI_NAME_NOT_UNBOUND_1", //$NON-NLS-1$
             "EJPDB0129W: N\u00E3o foi poss\u00EDvel n\u00E3o ligar o nome JNDI {0}." }, //$NON-NLS-1$
           { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", //$NON-NLS-1$
             "EJPDB0128E: O nome JNDI [{0}] j\u00E1 est\u00E1 ligado a um objeto diferente [{1}]." }, //$NON-NLS-1$
           { "NO_VALUE_FOUND_3", //$NON-NLS-1$
             "EJPDB0039E: Nenhum valor localizado para {0}, dependente {1}, seletor {2}." }, //$NON-NLS-1$
           { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", //$NON-NLS-1$
             "EJPDB0037E: Ocorreu erro durante o processamento da tabela dependente. A a\u00E7\u00E3o foi: {0}." }, //$NON-NLS-1$
           { "INTERNAL_ERROR_0", "EJPDB0013E: Erro Interno." }, //$NON-NLS-1$ //$NON-NLS-2$
           { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", //$NON-NLS-1$
             "EJPDB0125E: O ID de objeto existente [{0}] e o ID de objeto lido no banco de dados " + //$NON-NLS-1$
                                                      "s\u00E3o os mesmos, mas seu dom\u00ED" + //$NON-NLS-1$
                                                      "nio de banco de dados \u00E9 diferente. O ID de objeto lido no banco de dados \u00E9 do dom\u00ED" + //$NON-NLS-1$
		                                      "nio de banco de dados [{1}]." }, //$NON-NLS-1$
           { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", //$NON-NLS-1$
             "EJPDB0120E: O ID de objeto existente [{0}] e o ID de objeto desserializado [{1}] " + //$NON-NLS-1$
                                                      "s\u00E3o os mesmos, mas seu dom\u00ED" + //$NON-NLS-1$
                                                      "nio de banco de dados \u00E9 diferente. O ID de objeto desserializado \u00E9 do dom\u00ED" + //$NON-NLS-1$
		                                      "nio de banco de dados [{2}]." }, //$NON-NLS-1$
           { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", //$NON-NLS-1$
		     "EJPDB0156W: Ocorreu uma exce\u00E7\u00E3o ao registrar o m\u00F3dulo de depura\u00E7\u00E3o " + //$NON-NLS-1$
		                                      "de listener de transa\u00E7\u00E3o global, ignorando..." }, //$NON-NLS-1$
           { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", //$NON-NLS-1$
		     "EJPDB0157W: Ocorreu uma exce\u00E7\u00E3o ao cancelar o registro " + //$NON-NLS-1$
		                                      "do m\u00F3dulo de depura\u00E7\u00E3o de listener de transa\u00E7\u00E3o global, ignorando..." }, //$NON-NLS-1$
           { "TXHELPER_START_FAILED_0", //$NON-NLS-1$
		     "EJPDB0134E: N\u00E3o foi poss\u00EDvel inicializar a classe do utilit\u00E1rio TransactionHelper." }, //$NON-NLS-1$
           { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", //$NON-NLS-1$
		     "EJPDB0138E: Foi feita uma tentativa de acessar o banco de dados de um recurso {0}, " + //$NON-NLS-1$
		                                      "embora esse recurso ainda n\u00E3o tenha sido designado a nenhum dom\u00ED" + //$NON-NLS-1$
                                                      "nio de banco de dados." }, //$NON-NLS-1$
           { "DIFFERENT_DOMAIN_ALREADY_SET_3", //$NON-NLS-1$
		     "EJPDB0126E: Foi feita uma tentativa de alterar as informa\u00E7\u00F5es de dom\u00ED" + //$NON-NLS-1$
                                                      "nio de banco de dados do ID de objeto [{0}]. Elas j\u00E1 tinham sido definidas " + //$NON-NLS-1$
                                                      "como [{1}] e tentou-se defini-las como [{2}]." }, //$NON-NLS-1$
           { "DIFFERENT_PERSISTER_ALREADY_SET_3", //$NON-NLS-1$
		     "EJPDB0137E: Foi feita uma tentativa de alternar a implementa\u00E7\u00E3o da persist\u00EA" + //$NON-NLS-1$
                                                      "ncia para [{0}]. Ela j\u00E1 tinha sido configurada para a " + //$NON-NLS-1$
                                                      "persist\u00EAncia do dom\u00EDnio de banco de dados [{1}] e tentou-se configur\u00E1" + //$NON-NLS-1$
                                                      "-la para a persist\u00EAncia do dom\u00EDnio de banco de dados [{2}]." }, //$NON-NLS-1$
           { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", //$NON-NLS-1$
		     "EJPDB0127E: Foi feita uma tentativa de alterar o tipo de recurso do ID de objeto [{0}]." + //$NON-NLS-1$
                                                      " Ele j\u00E1 tinha sido definido como [{1}] e tentou-se defini-lo como [{2}]." }, //$NON-NLS-1$
           { "DOMAINS_NOT_AVAILABLE_0", //$NON-NLS-1$
		     "EJPDB0130E: V\u00E1rios dom\u00EDnios de banco de dados est\u00E3o indispon\u00EDveis no momento." }, //$NON-NLS-1$
           { "DOMAIN_INFO_MISSING_1", //$NON-NLS-1$
		     "EJPDB0132E: As informa\u00E7\u00F5es de dom\u00EDnio do banco de dados do ID do objeto {0} n\u00E3o podem ser recuperadas." }, //$NON-NLS-1$
           { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", //$NON-NLS-1$
		     "EJPDB0119E: N\u00E3o foi poss\u00EDvel obter o dom\u00EDnio de banco de dados do " + //$NON-NLS-1$
                                                      "ID de objeto [{0}]." }, //$NON-NLS-1$
          { "OBJECT_NOT_FOUND_0", //$NON-NLS-1$
             "EJPDB0031E: N\u00E3o foi poss\u00EDvel localizar o objeto no banco de dados." }, //$NON-NLS-1$
          { "DATABASE_CHANGED_1", //$NON-NLS-1$
             "EJPDB0030E: O banco de dados foi alterado desde a cria\u00E7\u00E3o do objeto de dados [ObjectID = {0}]." }, //$NON-NLS-1$
          { "CONCURRENT_MODIFICATION_EXCEPTION_0", //$NON-NLS-1$
             "EJPDB0047E: Ocorreu uma exce\u00E7\u00E3o de modifica\u00E7\u00E3o simult\u00E2nea." }, //$NON-NLS-1$
          { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", //$NON-NLS-1$
		     "EJPDB0123E: Ocorreu um erro ao armazenar o recurso [{0}] porque ele teria violado " + //$NON-NLS-1$
                                                      "uma restri\u00E7\u00E3o exclusiva." }, //$NON-NLS-1$
          { "NEITHER_OID_NOR_UNIQUE_NAME_1", //$NON-NLS-1$
             "EJPDB0124E: A cadeia especificada [{0}] n\u00E3o pode ser desserializada como um ID de objeto nem resolvida como um nome exclusivo." }, //$NON-NLS-1$
          { "CANNOT_READ_MAPPING_FILE_1", //$NON-NLS-1$
             "EJPDB0122W: N\u00E3o \u00E9 poss\u00EDvel ler o arquivo de propriedades [{0}], que cont\u00E9m o mapeamento entre " + //$NON-NLS-1$
                                                      "os IDs de Portal local e globalmente exclusivo." }, //$NON-NLS-1$
          { "LPID_TO_GUPID_MAPPING_MISSING_2", //$NON-NLS-1$
             "EJPDB0133E: O mapeamento do identificador do portal local {0} para o identificador do portal exclusivo globalmente" + //$NON-NLS-1$
                                                      " est\u00E1 ausente para o ID do objeto {1}." }, //$NON-NLS-1$
          { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", //$NON-NLS-1$
             "EJPDB0121E: O ID de Portal local legado [{0}] n\u00E3o pode ser consultado, porque est\u00E1 faltando o mapeamento entre " + //$NON-NLS-1$
                                                      "o ID de Portal local e o ID de Portal globalmente exclusivo." }, //$NON-NLS-1$
          { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", //$NON-NLS-1$
             "EJPDB0142W: N\u00E3o \u00E9 seguro liberar o nome exclusivo {0} (tipo de objeto {1}) " + //$NON-NLS-1$
                                                      "devido a um erro que ocorreu durante a verifica\u00E7\u00E3o de disponibilidade." }, //$NON-NLS-1$
          { "UNRESOLVABLE_OBJECT_CYCLE_1", //$NON-NLS-1$
             "EJPDB0071E: Falha na limpeza do recurso de banco de dados {0} devido \u00E0 depend\u00EAncia do ciclo pai <-> filho n\u00E3o resolv\u00EDvel." }, //$NON-NLS-1$
          { "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", //$NON-NLS-1$
             "EJPDB0117E: O ID de objeto serializado {0} n\u00E3o pode ser lido devido a um formato inv\u00E1lido." }, //$NON-NLS-1$
          { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", //$NON-NLS-1$
             "EJPDB0131E: Uma entrada de dados com um ID de objeto normal {0} e um ID de objeto baseado em Cadeia {1}." }, //$NON-NLS-1$
          { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", //$NON-NLS-1$
             "EJPDB0105E: N\u00E3o \u00E9 poss\u00EDvel localizar a classe do daemon de rastreamento de dom\u00ED" + //$NON-NLS-1$
                                                      "nio de banco de dados." }, //$NON-NLS-1$
          { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", //$NON-NLS-1$
             "EJPDB0116W: O tempo de espera entre duas tentativas para obter o daemon de rastreamento de " + //$NON-NLS-1$
                                                      "dom\u00EDnio de banco de dados est\u00E1 definido como o valor padr\u00E3o {0}." }, //$NON-NLS-1$
          { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", //$NON-NLS-1$
             "EJPDB0106E: O daemon de rastreamento para o dom\u00EDnio de banco de dados {0} n\u00E3o pode ser " + //$NON-NLS-1$
                                                      "instanciado." }, //$NON-NLS-1$
          { "CLEANUP_RESOURCE_CYCLE_1", //$NON-NLS-1$
             "EJPDB0072E: Erro durante o ciclo de limpeza {0}." }, //$NON-NLS-1$
          { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", //$NON-NLS-1$
             "EJPDB0104E: A inicializa\u00E7\u00E3o do factory de dom\u00EDnio de banco de dados causou um erro." }, //$NON-NLS-1$
          { "CANNOT_INSTANTIATE_CLASS_1", //$NON-NLS-1$
             "EJPDB0147E: A classe {0} n\u00E3o pode ser instanciada." }, //$NON-NLS-1$
          { "ERROR_IGNORED_1", "EJPDB0009E: Ocorreu erro mas foi ignorado: [{0}]." }, //$NON-NLS-1$ //$NON-NLS-2$
          { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", //$NON-NLS-1$
             "EJPDB0108E: Ocorreu um erro ao criar o daemon de rastreamento do dom\u00EDnio de banco de dados {0}." }, //$NON-NLS-1$
          { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", //$NON-NLS-1$
             "EJPDB0103E: O daemon DomainTracker para o dom\u00EDnio de banco de dados {0} n\u00E3o pode ser " + //$NON-NLS-1$
                                                       "iniciado." }, //$NON-NLS-1$
          { "DOMAIN_TRACKER_INIT_FAILED_1", //$NON-NLS-1$
             "EJPDB0109E: A inicializa\u00E7\u00E3o do daemon de rastreamento do dom\u00EDnio de banco de dados {0} falhou." }, //$NON-NLS-1$
          { "DOMAIN_NOT_AVAILABLE_1", //$NON-NLS-1$
             "EJPDB0101E: O dom\u00EDnio de banco de dados {0} est\u00E1 indispon\u00EDvel no momento." }, //$NON-NLS-1$
          { "RELEASE_CAUSED_ERROR_1", //$NON-NLS-1$
             "EJPDB0102E: A libera\u00E7\u00E3o da conex\u00E3o com o dom\u00EDnio de banco de dados {0} falhou." }, //$NON-NLS-1$
          { "CANNOT_ACCESS_DOMAIN_TRACKER_1", //$NON-NLS-1$
             "EJPDB0107E: O acesso ao daemon de rastreamento do dom\u00EDnio de banco de dados {0} foi negado." }, //$NON-NLS-1$
          { "NO_DOMAINS_ASSIGNED_1", //$NON-NLS-1$
             "EJPDB0100E: N\u00E3o foi poss\u00EDvel determinar os dom\u00EDnios de banco de dados " + //$NON-NLS-1$
                                                       "para o tipo de recurso [{0}]. Utilizando todos os dom\u00EDnios de banco de" + //$NON-NLS-1$
                                                       " dados dispon\u00EDveis em seu lugar." }, //$NON-NLS-1$
          { "NO_RESOURCE_HOME_ASSIGNED_2", //$NON-NLS-1$
             "EJPDB0110E: Ocorreu um erro ao obter o dom\u00EDnio de banco de dados " + //$NON-NLS-1$
                                                      "do ID de objeto [{0}], porque n\u00E3o h\u00E1 home de recurso " + //$NON-NLS-1$
                                                      "designado para o tipo de recurso [{1}]." }, //$NON-NLS-1$
          { "NO_RESOURCE_HOME_RETURNED_2", //$NON-NLS-1$
             "EJPDB0111E: N\u00E3o houve objeto home de recurso retornado para a interface home de " + //$NON-NLS-1$
                                                      "recurso [{0}] e o dom\u00EDnio de banco de dados [{1}] solicitados." }, //$NON-NLS-1$
          { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", //$NON-NLS-1$
	         "EJPDB0144E: N\u00E3o foi poss\u00EDvel determinar os dom\u00EDnios do banco de dados para " + //$NON-NLS-1$
                                                      "a interface inicial de recurso {0}. Utilizando todos os dom\u00EDnios de banco de dados " + //$NON-NLS-1$
                                                      "dispon\u00EDveis em seu lugar." }, //$NON-NLS-1$
          { "CREATE_OF_FED_RES_HOME_FAILED_1", //$NON-NLS-1$
	         "EJPDB0146E: Falha na cria\u00E7\u00E3o do recurso inicial federado " + //$NON-NLS-1$
                                                      "para [{0}], retornando o recurso inicial do dom\u00EDnio do banco de dados padr\u00E3o." }, //$NON-NLS-1$
          { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", //$NON-NLS-1$
	         "EJPDB0112W: O ID de objeto [{0}] tem informa\u00E7\u00F5es de um " + //$NON-NLS-1$
                                                      "dom\u00EDnio de banco de dados inv\u00E1lido [{1}]." }, //$NON-NLS-1$
          { "INVALID_DATABASE_DOMAIN_IDS_1", //$NON-NLS-1$
	         "EJPDB0113W: Ocorreu um erro ao ler os dom\u00EDnios de banco de " + //$NON-NLS-1$
                                                      "dados designados para o tipo de recurso [{0}]." }, //$NON-NLS-1$
          { "UNKNOWN_RESOURCE_TYPE_1", //$NON-NLS-1$
	         "EJPDB0114W: Ocorreu um erro ao ler as designa\u00E7\u00F5es de dom\u00EDnios de banco de " + //$NON-NLS-1$
                                                      "dados para o tipo de recurso com o nome [{0}]." }, //$NON-NLS-1$
          { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", //$NON-NLS-1$
	         "EJPDB0115W: H\u00E1 v\u00E1rias designa\u00E7\u00F5es de dom\u00EDnios de banco de " + //$NON-NLS-1$
                                                      "dados para o tipo de recurso [{0}]. O primeiro mapeamento de dom\u00EDnio registrado foi [{2}], " + //$NON-NLS-1$
                                                      "e o novo mapeamento de dom\u00EDnio \u00E9 [{1}]." }, //$NON-NLS-1$
          { "DOMAIN_AVAILABLE_AGAIN_1", //$NON-NLS-1$
	         "EJPDB0118I: O dom\u00EDnio de banco de dados {0} est\u00E1 dispon\u00EDvel novamente." }, //$NON-NLS-1$
          { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", //$NON-NLS-1$
	         "EJPDB0051E: N\u00E3o foi poss\u00EDvel inserir novo ID do portal local ({0})." }, //$NON-NLS-1$
          { "HIGHEST_LPID_NOT_RETRIEVED_0", //$NON-NLS-1$
	         "EJPDB0074E: N\u00E3o foi poss\u00EDvel recuperar o ID superior do portal local" + //$NON-NLS-1$
                                                      " em ID_TABLE." }, //$NON-NLS-1$
          { "GUPID_FORMAT_INVALID_1", //$NON-NLS-1$
	         "EJPDB0067E: O formato do identificador globalmente exclusivo do portal " + //$NON-NLS-1$
                                                      "[{0}] \u00E9 inv\u00E1lido." }, //$NON-NLS-1$
          { "LPID_NULL_FOR_SCOPED_RESOURCE_1", //$NON-NLS-1$
	         "EJPDB0073E: Encontrado <NULL> como valor do ID do portal local de um tipo de recurso" + //$NON-NLS-1$
                                                      " ({0}), com escopo definido pelo Portal Virtual." }, //$NON-NLS-1$
          { "CLEANUP_ERROR_0", //$NON-NLS-1$
	         "EJPDB0003E: Ocorreu erro durante a limpeza." }, //$NON-NLS-1$
          { "USERTRANSACTION_NOT_FOUND_0", //$NON-NLS-1$
	         "EJPDB0062E: O UserTransaction n\u00E3o pode ser localizado." }, //$NON-NLS-1$
          { "DATASOURCE_NOT_FOUND_1", //$NON-NLS-1$
	         "EJPDB0061E: O DataSource {0} n\u00E3o pode ser localizado." }, //$NON-NLS-1$
          { "TRANSACTIONCONTROL_NOT_FOUND_0", //$NON-NLS-1$
	         "EJPDB0088E: O TransactionControl n\u00E3o pode ser localizado." }, //$NON-NLS-1$
          { "VIRTUAL_PORTAL_MAPPING_ERROR_0", //$NON-NLS-1$
	         "EJPDB0080E: Ocorreu um erro durante o mapeamento do Portal Virtual. " + //$NON-NLS-1$
                                                      "Consulte a exce\u00E7\u00E3o aninhada para obter detalhes." }, //$NON-NLS-1$
          { "OBJECT_EXISTS_BUT_NOT_FOUND_0", //$NON-NLS-1$
	         "EJPDB0060E: O objeto existe, mas n\u00E3o foi poss\u00EDvel localiz\u00E1-lo no banco de dados." }, //$NON-NLS-1$
          { "RESOURCE_NOT_EXISTS_1", //$NON-NLS-1$
	         "EJPDB0057E: O recurso ({0}) n\u00E3o existe." }, //$NON-NLS-1$
          { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", //$NON-NLS-1$ 
             "EJPDB0014W: Arquivo {0} para c\u00F3digo de idioma {1} n\u00E3o p\u00F4de ser localizado. Ou a" + //$NON-NLS-1$ 
                                                      " chave {2} n\u00E3o foi localizada." }, //$NON-NLS-1$ 
          { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", //$NON-NLS-1$
             "EJPDB0015W: Nenhuma entrada com a descri\u00E7\u00E3o {0} p\u00F4de ser" + //$NON-NLS-1$ 
                                                      " localizada para o c\u00F3digo de idioma {1}." }, //$NON-NLS-1$ 
          { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", //$NON-NLS-1$
             "EJPDB0016W: A chave {0} cont\u00E9m uma defini\u00E7\u00E3o de cliente inv\u00E1lida." }, //$NON-NLS-1$
          { "FILE_NOT_FOUND_1", //$NON-NLS-1$
             "EJPDB0017E: N\u00E3o foi poss\u00EDvel localizar o arquivo {0}." }, //$NON-NLS-1$
          { "UNKNOWN_DBMS_1", //$NON-NLS-1$
             "EJPDB0141E: O sistema de gerenciamento de banco de dados {0} n\u00E3o pode ser reconhecido como um sistema suportado." }, //$NON-NLS-1$
          { "COLUMN_DOES_NOT_EXIST_3", //$NON-NLS-1$
	         "EJPDB0135W: Uma verifica\u00E7\u00E3o para ver se a coluna {0} na tabela {1} " + //$NON-NLS-1$
	                                      "existe no dom\u00EDnio do banco de dados {2} falhou." }, //$NON-NLS-1$
          { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", //$NON-NLS-1$
             "EJPDB0143E: A inicializa\u00E7\u00E3o do c\u00F3digo do idioma para mapeamento de nome de " + //$NON-NLS-1$
                                                      "intercala\u00E7\u00E3o do DB2 provocou um erro." }, //$NON-NLS-1$
          { "UNSCOPED_IDGENERATOR_IS_NULL_1", //$NON-NLS-1$
             "EJPDB0075W: O IDGenerator sem escopo definido para o tipo de recurso {0} n\u00E3o est\u00E1 definido." }, //$NON-NLS-1$
          { "SCOPED_IDGENERATOR_IS_NULL_1", //$NON-NLS-1$
             "EJPDB0076W: O IDGenerator com escopo definido para o tipo de recurso {0} n\u00E3o est\u00E1 definido." }, //$NON-NLS-1$
          { "SCHEDULER_TASK_NOT_CREATED_1", //$NON-NLS-1$
             "EJPDB0140E: A inicializa\u00E7\u00E3o do daemon de limpeza falhou. {0}" }, //$NON-NLS-1$
          { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", //$NON-NLS-1$
	         "EJPDB0070E: O ambiente DB2 n\u00E3o est\u00E1 configurado corretamente." }, //$NON-NLS-1$
          { "INVALID_PREFERENCE_DATA_1", //$NON-NLS-1$
	         "EJPDB0069E: A prefer\u00EAncia [chave = {0}] cont\u00E9m dados inv\u00E1lidos." }, //$NON-NLS-1$
          { "INVALID_ATTRIBUTE_SPECIFIED_1", //$NON-NLS-1$
	         "EJPDB0091E: O atributo ''{0}'' n\u00E3o \u00E9 suportado." }, //$NON-NLS-1$
          { "VP_DOES_NOT_EXIST_0", //$NON-NLS-1$
	         "EJPDB0092E: O Portal Virtual solicitado n\u00E3o existe mais no banco de dados." }, //$NON-NLS-1$
          { "PORTAL_ID_WAS_NULL_0", //$NON-NLS-1$
	         "EJPDB0089E: O ID do Portal ID era nulo." }, //$NON-NLS-1$
          { "PORTAL_ID_ILLEGAL_FORMAT_0", //$NON-NLS-1$
	         "EJPDB0090E: O formato de ID do Portal \u00E9 inv\u00E1lido." }, //$NON-NLS-1$
          { "ERROR_IN_REGEXP_1", //$NON-NLS-1$
	         "EJPDB0094E: A express\u00E3o comum ''{0}'' n\u00E3o \u00E9 v\u00E1lida." }, //$NON-NLS-1$
          { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", //$NON-NLS-1$
             "EJPDB0048W: O nome exclusivo, {0}, n\u00E3o p\u00F4de ser localizado." }, //$NON-NLS-1$
          { "COULD_NOT_READ_ENCODED_OID_1", //$NON-NLS-1$
             "EJPDB0049W: N\u00E3o foi poss\u00EDvel ler ID de objeto codificado ({0})." }, //$NON-NLS-1$
          { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", //$NON-NLS-1$
	         "EJPDB0065E: Ocorreu erro durante a exclus\u00E3o de um m\u00F3dulo da Web [{0}]." }, //$NON-NLS-1$
          { "COULD_NOT_CREATE_UNIQUE_NAME_2", //$NON-NLS-1$
             "EJPDB0097E: N\u00E3o foi poss\u00EDvel criar o nome exclusivo ''{0}'' para o ID de objeto {1}" + //$NON-NLS-1$
                                                      " porque o dom\u00EDnio de banco de " + //$NON-NLS-1$
                                                      "dados n\u00E3o p\u00F4de ser determinado." }, //$NON-NLS-1$
          { "DB_LAYOUT_TEST_SUCCESSFUL_0", //$NON-NLS-1$
             "EJPDB0158I: O layout do banco de dados est\u00E1 correto." }, //$NON-NLS-1$
          { "DB_LAYOUT_TEST_FAILED_0", //$NON-NLS-1$
             "EJPDB0159E: O layout do banco de dados n\u00E3o est\u00E1 correto." }, //$NON-NLS-1$
          { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", //$NON-NLS-1$
  	         "EJPDB0095I: As configura\u00E7\u00F5es de bloqueio de p\u00E1gina est\u00E3o corretas." }, //$NON-NLS-1$
          { "DB_PAGE_LOCK_TEST_FAILED_0", //$NON-NLS-1$
	         "EJPDB0096W: As configura\u00E7\u00F5es de bloqueio de p\u00E1gina do banco de " + //$NON-NLS-1$
                                                      "dados est\u00E3o corretas." }, //$NON-NLS-1$
          { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", //$NON-NLS-1$
	         "EJPDB0082I: O banco de dados faz distin\u00E7\u00E3o entre mai\u00FAsculas e min\u00FAsculas." }, //$NON-NLS-1$
          { "DB_CASE_SENSITIVITY_TEST_FAILED_0", //$NON-NLS-1$
	         "EJPDB0083W: O banco de dados faz distin\u00E7\u00E3o entre mai\u00FAsculas e min\u00FAsculas." }, //$NON-NLS-1$
          { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", //$NON-NLS-1$
	         "EJPDB0084I: A codifica\u00E7\u00E3o de caracteres do banco de dados est\u00E1 correta." }, //$NON-NLS-1$
          { "DB_CHARACTER_ENCODING_TEST_FAILED_0", //$NON-NLS-1$
	         "EJPDB0085W: A codifica\u00E7\u00E3o de caracteres do banco de dados n\u00E3o \u00E9 UTF-8." }, //$NON-NLS-1$
          { "HOST_NAME_UNKNOWN_2", //$NON-NLS-1$
	         "EJPDB0086W: O nome do host n\u00E3o pode ser recuperado. Um {0} " + //$NON-NLS-1$
                                                      "foi emitido. A mensagem \u00E9: {1}" }, //$NON-NLS-1$
          { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", //$NON-NLS-1$
	         "EJPDB0087W: O ID do processo dessa JVM n\u00E3o p\u00F4de ser recuperado. Um" + //$NON-NLS-1$
                                                      " {0} foi emitido. A mensagem \u00E9: {1}" }, //$NON-NLS-1$
          { "INCORRECT_DB_ENCODING_SETTING_1", //$NON-NLS-1$
             "EJPDB0161I: A configura\u00E7\u00E3o para ignorar as codifica\u00E7\u00F5es incorretas do banco de dados \u00E9 estabelecida como {0}." }, //$NON-NLS-1$
          { "DB_CHECKS_FAILED_0", //$NON-NLS-1$
	         "EJPDB0160E: As verifica\u00E7\u00F5es de equil\u00EDbrio da camada do banco de dados falharam." }, //$NON-NLS-1$
          { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", //$NON-NLS-1$
	         "EJPDB0081E: UniqueName para Cache n\u00E3o pode ser exclu\u00EDdo por meio de UniqueNameDescriptorHome.delete(List)." }, //$NON-NLS-1$
          { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", //$NON-NLS-1$
	         "EJPDB0078W: Alguns dados de IDGenerators obsoletos n\u00E3o foram exclu\u00EDdos." }, //$NON-NLS-1$
          { "ACCESS_TO_DESTROYED_IDGENERATOR_1", //$NON-NLS-1$
	         "EJPDB0079E: IDGenerator eliminado [ResourceType = {0}] foi acessado ilegalmente." }, //$NON-NLS-1$
          { "PARAM_MARKER_AMOUNT_SETTING_1", //$NON-NLS-1$
	         "EJPDB0151I: A quantidade m\u00E1xima de marcadores de par\u00E2metros est\u00E1 configurada como {0}." }, //$NON-NLS-1$
          { "GLOBAL_TRANSACTION_SETTING_1", //$NON-NLS-1$
	         "EJPDB0150I: O uso das transa\u00E7\u00F5es globais para TODAS as opera\u00E7\u00F5es do banco " + //$NON-NLS-1$
                                                      "de dados est\u00E1 configurado como {0}." }, //$NON-NLS-1$
          { "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", //$NON-NLS-1$
	         "EJPDB0152I: A quantidade m\u00E1xima de marcadores de par\u00E2metros nas" + //$NON-NLS-1$
                                                      " instru\u00E7\u00F5es do banco de dados para tabelas-filho est\u00E1 configurada como {0}." }, //$NON-NLS-1$
          { "TRANSACTION_TIMEOUT_SETTING_1", //$NON-NLS-1$
	         "EJPDB0153I: O tempo limite de transa\u00E7\u00F5es abertas ser\u00E1 configurado como {0}." }, //$NON-NLS-1$
          { "FETCH_SIZE_SETTING_1", //$NON-NLS-1$
	         "EJPDB0154I: O tamanho da busca de um conjunto de resultados est\u00E1 configurado como {0}." }, //$NON-NLS-1$
          { "CANNOT_RETRIEVE_APP_ID_0", //$NON-NLS-1$
	         "EJPDB0155W: Ocorreu um erro ao recuperar o ID de aplicativo, ignorando..." }, //$NON-NLS-1$
          { "LOCALE_FALLBACK_SETTING_1", //$NON-NLS-1$
	         "EJPDB0149I: A retirada de c\u00F3digo do idioma para consultas est\u00E1 configurada como {0}." }, //$NON-NLS-1$
          { "CANNOT_START_CLEANUP_SERVICE_0", //$NON-NLS-1$
	         "EJPDB0148I: N\u00E3o \u00E9 poss\u00EDvel iniciar o ResourceCleaner: Os servi\u00E7os do portal n\u00E3o foram iniciados!" }, //$NON-NLS-1$
          { "DUPLICATE_NAME_1", //$NON-NLS-1$
	         "EJPDB0046E: O nome exclusivo a ser definido, {0}, \u00E9 uma duplicata." }, //$NON-NLS-1$
          { "MACHINE_ID_NOT_SET_1", //$NON-NLS-1$
             "EJPDB0139E: O ID da m\u00E1quina servidor ''datasource.machineid'' n\u00E3o foi configurado." + //$NON-NLS-1$
                                                      " Seu valor atual \u00E9 [{0}]." }, //$NON-NLS-1$
          { "OID_ALLOCATION_FAILED_0", //$NON-NLS-1$
             "EJPDB0032E: Falha de aloca\u00E7\u00E3o de OID." }, //$NON-NLS-1$
          { "RUNTIME_EXCEPTION_OCCURRED_0", //$NON-NLS-1$
             "EJPDB0033E: Ocorreu exce\u00E7\u00E3o de tempo de execu\u00E7\u00E3o." }, //$NON-NLS-1$
          { "TABLE_LAYOUT_DETERMINATION_FAILED_2", //$NON-NLS-1$
             "EJPDB0136E: Falha na determina\u00E7\u00E3o do layout da tabela para a tabela {0} no " + //$NON-NLS-1$
                                                      "dom\u00EDnio do banco de dados {1}." }, //$NON-NLS-1$
          { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", //$NON-NLS-1$
             "EJPDB0063W: O n\u00EDvel de isolamento da transa\u00E7\u00E3o n\u00E3o est\u00E1 definido como READ_COMMITTED." + //$NON-NLS-1$
                                                      " O valor atual \u00E9 {0}." }, //$NON-NLS-1$
    };


    /**
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself rather than a copy, so every call shares the same array.
        // ListResourceBundle reads it when it builds its key map. If a key appears twice, the row
        // read later replaces the earlier one in that map. A null key or null value makes that
        // build fail with a NullPointerException. Keys not in this table are looked up in the
        // parent bundle, if getBundle linked one for a more general locale.
        return resources;
    }

}
