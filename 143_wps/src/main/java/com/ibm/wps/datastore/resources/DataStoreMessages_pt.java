/*
 * Supplies Portuguese text for the data store's log and exception messages as a
 * ListResourceBundle, pairing each message key with a template string that may hold {n}
 * placeholders. When a Portuguese locale is requested, ResourceBundle.getBundle creates the class
 * through its public no-argument constructor. On the first lookup, ListResourceBundle calls
 * getContents and builds its key table from the static resources array. The class keeps no other
 * state, and filling in the placeholders is left to whatever code reads the templates.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only through its public name, which is the bundle base name plus the
 * _pt suffix for the Portuguese language, so renaming it or narrowing its access would stop it
 * from being picked for that locale. A key not defined here is looked up in the parent bundle that
 * getBundle links, if there is one. In the entries shown, a key's trailing number matches its
 * placeholders: DATABASE_ACCESS_ERROR_4 uses {0} to {3}, and CACHE_KEY_CLONING_FAILED_0 uses none.
 */
public class DataStoreMessages_pt extends ListResourceBundle {
	/**
	 * getBundle creates bundle classes by reflection and needs a public constructor without
	 * parameters. Making this constructor private or giving it parameters means this locale's
	 * bundle cannot be created, even though the class itself is still found.
	 */
	public DataStoreMessages_pt() {
		// ListResourceBundle's constructor does no lookup work, and the key table is built lazily
		// on first use. So creating the bundle stays cheap, and getContents is not called from
		// here.
		super();
	}
    /**
     * Returns an array of arrays containing the keys and values.
     */
    public Object [][] getContents() {
        // Returns the static array itself, not a copy, and returns that same array on every call.
        // ListResourceBundle reads it once, on the first getObject or getKeys, and copies each
        // pair into a hash table that answers all later lookups. Each inner array must hold
        // exactly a String key followed by a value. A null key or value makes that first load
        // throw NullPointerException, and a non-String key makes it throw ClassCastException.
        return resources;
    }
    private static final Object [][] resources = {
			
{"CACHE_KEY_CLONING_FAILED_0","EJPDB0145E: Falha na duplica\u00E7\u00E3o da chave de cache!" },
{"CANNOT_ACCESS_DOMAIN_TRACKER_1","EJPDB0107E: O acesso ao daemon de rastreio do dom\u00ednio de base de dados {0} foi negado." },			
{"CANNOT_INSTANTIATE_CLASS_1","EJPDB0147E: N\u00E3o \u00E9 poss\u00EDvel criar uma ocorr\u00EAncia da classe {0}." },
{"CANNOT_INSTANTIATE_DOMAIN_TRACKER_1","EJPDB0106E: N\u00E3o \u00E9 poss\u00EDvel criar uma ocorr\u00EAncia do daemon de rastreio do dom\u00ednio de base de dados {0}." },
{"CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0","EJPDB0105E: N\u00E3o foi poss\u00EDvel encontrar a classe do daemon de rastreio do dom\u00ednio de base de dados." },
{"CANNOT_READ_MAPPING_FILE_1","EJPDB0122W: N\u00E3o \u00E9 poss\u00EDvel ler o ficheiro de propriedade [{0}], que cont\u00E9m o mapeamento entre os IDs de portal local e os IDs de portal globalmente exclusivos." },
{"CANNOT_RETRIEVE_APP_ID_0","EJPDB0155W: Ocorreu um erro ao obter o ID da aplica\u00E7\u00E3o, a ignorar..." },
{"CANNOT_START_CLEANUP_SERVICE_0","EJPDB0148I: N\u00E3o \u00E9 poss\u00EDvel iniciar ResourceCleaner: Os servi\u00E7os do Portal n\u00E3o s\u00E3o iniciados!" },
{"CLEANUP_ERROR_0","EJPDB0003E: Ocorreu um erro durante a limpeza." },
{"CLEANUP_OF_RESOURCE_FAILED_1","EJPDB0168E: O recurso com o ID de objecto [{0}] foi identificado como sendo v\u00E1lido para limpeza, mas n\u00E3o foi poss\u00EDvel elimin\u00E1-lo." },
{"CLEANUP_RESOURCES_FOUND_FOR_DELETION_1","EJPDB0180I: O daemon de limpeza de recursos identificou {0} recursos como sendo v\u00E1lidos para limpeza." },
{"CLEANUP_RESOURCES_PROCESSED_2","EJPDB0181I: O daemon de limpeza de recursos processou {0} de {1} recursos." },
{"CLEANUP_RESOURCE_CYCLE_1","EJPDB0072E: Erro ao limpar o ciclo {0}." },
{"COLUMN_DOES_NOT_EXIST_3","EJPDB0135W: Falha ao verificar se a coluna {0} da tabela {1} existe no dom\u00ednio da base de dados {2}." },
{"CONCURRENT_MODIFICATION_1","EJPDB0170E: N\u00E3o foi poss\u00EDvel manter as actualiza\u00E7\u00F5es do objecto de dados [ObjectID = {0}] devido a uma modifica\u00E7\u00E3o simult\u00E2nea." },
{"CONCURRENT_MODIFICATION_2","EJPDB0178E: N\u00E3o foi poss\u00EDvel criar ou modificar o objecto de dados [{0}] devido a uma modifica\u00E7\u00E3o simult\u00E2nea. O objecto de dados foi criado ou modificado desde o seu \u00FAltimo estado conhecido. O estado actual na base de dados \u00E9 [{1}]." },
{"CONCURRENT_MODIFICATION_EXCEPTION_0","EJPDB0047E: Ocorreu uma excep\u00E7\u00E3o de modifica\u00E7\u00E3o concorrente." },
{"COULD_NOT_CREATE_UNIQUE_NAME_2","EJPDB0097E: N\u00E3o foi poss\u00EDvel criar o nome exclusivo ''{0}'' para o ID de objecto {1} porque n\u00E3o foi poss\u00EDvel determinar o dom\u00ednio da base de dados." },
{"COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1","EJPDB0144E: N\u00E3o foi poss\u00EDvel determinar os dom\u00ednios de base de dados para a interface inicial de recursos {0}. Ser\u00E3o utilizados todos os dom\u00ednios de base de dados." },
{"COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1","EJPDB0119E: N\u00E3o foi poss\u00EDvel obter o dom\u00ednio de base de dados do ID de objecto [{0}]." },		
{"COULD_NOT_READ_ENCODED_OID_1","EJPDB0049W: N\u00E3o foi poss\u00EDvel ler o ID de objecto codificado ({0})." },
{"COULD_NOT_RESOLVE_UNIQUE_NAME_1","EJPDB0048W: N\u00E3o foi poss\u00EDvel localizar o nome exclusivo {0}." },
{"CREATE_OF_FED_RES_HOME_FAILED_1","EJPDB0146E: A cria\u00E7\u00E3o do in\u00EDcio de recursos federados para [{0}] falhou, devolvendo antes o in\u00EDcio de recursos do dom\u00ednio de base de dados." },
{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPDB0058E: N\u00E3o foi poss\u00EDvel adicionar a credencial, o recurso n\u00E3o existe." },
{"CREDENTIAL_NOT_FOUND_0","EJPDB0059E: A credencial n\u00E3o foi encontrada." },
{"DATABASE_ACCESS_ERROR_0","EJPDB0002E: Ocorreu um erro durante o acesso \u00E0 base de dados." },	
{"DATABASE_ACCESS_ERROR_1","EJPDB0001E: Ocorreu um erro durante o acesso \u00E0 base de dados. A \u00FAltima instru\u00E7\u00E3o de SQL \u00E9 [{0}]." },	
{"DATABASE_ACCESS_ERROR_3","EJPDB0098E: Ocorreu um erro durante o acesso \u00E0 base de dados. A transac\u00E7\u00E3o apresenta o estado [{0}], ID global [{1}] e ID local [{2}]." },	
{"DATABASE_ACCESS_ERROR_4","EJPDB0099E: Ocorreu um erro durante o acesso \u00E0 base de dados. A \u00FAltima instru\u00E7\u00E3o de SQL \u00E9 [{0}]. A transac\u00E7\u00E3o apresenta o estado [{1}], ID global [{2}] e ID local [{3}]." },
{"DATABASE_TRANSIENT_ERROR_0","EJPDB0201E: Ocorreu um erro tempor\u00E1rio durante o acesso \u00E0 base de dados. Repetir a ac\u00E7\u00E3o que falhou poder\u00E1 resolver o problema." },	
{"DATABASE_TRANSIENT_ERROR_1","EJPDB0200E: Ocorreu um erro tempor\u00E1rio durante o acesso \u00E0 base de dados. A \u00FAltima instru\u00E7\u00E3o de SQL \u00E9 [{0}]. Repetir a ac\u00E7\u00E3o que falhou poder\u00E1 resolver o problema." },	
{"DATABASE_TRANSIENT_ERROR_3","EJPDB0202E: Ocorreu um erro tempor\u00E1rio durante o acesso \u00E0 base de dados. A transac\u00E7\u00E3o apresenta o estado [{0}], ID global [{1}] e ID local [{2}]. Repetir a ac\u00E7\u00E3o que falhou poder\u00E1 resolver o problema." },	
{"DATABASE_TRANSIENT_ERROR_4","EJPDB0203E: Ocorreu um erro tempor\u00E1rio durante o acesso \u00E0 base de dados. A \u00FAltima instru\u00E7\u00E3o de SQL \u00E9 [{0}]. A transac\u00E7\u00E3o apresenta o estado [{1}], ID global [{2}] e ID local [{3}]. Repetir a ac\u00E7\u00E3o que falhou poder\u00E1 resolver o problema." },
{"DATASOURCE_NOT_FOUND_1","EJPDB0061E: N\u00E3o foi poss\u00EDvel localizar a origem de dados requerida {0}." },
{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0","EJPDB0070E: O ambiente DB2 n\u00E3o est\u00E1 configurado correctamente." },
{"DB_ACCESS_FOR_UNBOUND_RESOURCE_1","EJPDB0138E: Foi efectuada uma tentativa de aceder \u00E0 base de dados para um recurso {0}, apesar de este recurso n\u00E3o ter sido atribu\u00EDdo ainda a nenhum dom\u00ednio de base de dados." },
{"DB_CASE_SENSITIVITY_TEST_FAILED_0","EJPDB0083W: A base de dados n\u00E3o \u00E9 sens\u00EDvel \u00E0 utiliza\u00E7\u00E3o de mai\u00FAsculas e min\u00FAsculas." },
{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0","EJPDB0082I: A base de dados \u00E9 sens\u00EDvel \u00E0 utiliza\u00E7\u00E3o de mai\u00FAsculas e min\u00FAsculas." },
{"DB_CHARACTER_ENCODING_TEST_FAILED_0","EJPDB0085W: A codifica\u00E7\u00E3o de caracteres da base de dados n\u00E3o \u00E9 UTF-8." },
{"DB_CHARACTER_ENCODING_TEST_FAILED_3","EJPDB0165W: A codifica\u00E7\u00E3o de caracteres do dom\u00ednio de base de dados [{0}] n\u00E3o est\u00E1 correcta e utiliza a p\u00E1gina de c\u00F3digos [{1}] em vez de utilizar a codifica\u00E7\u00E3o [{2}] esperada." },
{"DB_CHARACTER_ENCODING_TEST_FAILED_5","EJPDB0166W: A codifica\u00E7\u00E3o de caracteres do dom\u00ednio de base de dados [{0}] n\u00E3o est\u00E1 correcta. O valor [{1}] est\u00E1 definido para a chave [{2}] na sec\u00E7\u00E3o de par\u00E2metros [{3}], na qual os valores esperados s\u00F3 podem conter um de [{4}]." },
{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0","EJPDB0084I: A codifica\u00E7\u00E3o de caracteres da base de dados est\u00E1 correcta." },
{"DB_CHECKS_FAILED_0","EJPDB0160E: Falha nas verifica\u00E7\u00F5es de qualidade do esquema de bases de dados." },
{"DB_LAYOUT_TEST_FAILED_0","EJPDB0159E: O esquema da base de dados n\u00E3o est\u00E1 correcta." },
{"DB_LAYOUT_TEST_FAILED_1","EJPDB0167W: O esquema da base de dados do dom\u00ednio de base de dados [{0}] n\u00E3o est\u00E1 correcto." },
{"DB_LAYOUT_TEST_SUCCESSFUL_0","EJPDB0158I: O esquema da base de dados est\u00E1 correcta." },
{"DB_PAGE_LOCK_TEST_FAILED_0","EJPDB0096W: As defini\u00E7\u00F5es de bloqueio da p\u00E1gina da base de dados n\u00E3o est\u00E3o correctas." },
{"DB_PAGE_LOCK_TEST_FAILED_3","EJPDB0164W: As defini\u00E7\u00F5es de bloqueio de p\u00E1gina do \u00EDndice [{0}] da tabela [{1}] no dom\u00ednio de base de dados [{2}] est\u00E3o incorrectas." },
{"DB_PAGE_LOCK_TEST_SUCCESSFUL_0","EJPDB0095I: As defini\u00E7\u00F5es de bloqueio da p\u00E1gina da base de dados est\u00E3o correctas." },
{"DELETE_CACHE_NAME_NOT_POSSIBLE_0","EJPDB0081E: N\u00E3o foi poss\u00EDvel eliminar o UniqueName para a cache atrav\u00E9s do UniqueNameDescriptorHome.delete(List)." },
{"DIFFERENT_DOMAIN_ALREADY_SET_3","EJPDB0126E: Foi efectuada uma tentativa de alterar as informa\u00E7\u00F5es de dom\u00ednio de base de dados do ID de objecto [{0}]. J\u00E1 tinha sido definido como [{1}] e foi efectuada uma tentativa de definir como [{2}]." },
{"DIFFERENT_PERSISTER_ALREADY_SET_3","EJPDB0137E: Foi efectuada uma tentativa de comutar a implementa\u00E7\u00E3o persister para [{0}]. J\u00E1 tinha sido definido para o persister do dom\u00ednio de base de dados [{1}] e foi efectuada uma tentativa de definir para o persister do dom\u00ednio de base de dados [{2}]." },
{"DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3","EJPDB0127E: Foi efectuada uma tentativa de alterar o tipo de recurso do ID de objecto [{0}]. J\u00E1 tinha sido definido como [{1}] e foi efectuada uma tentativa de definir como [{2}]." },
{"DOMAINS_NOT_AVAILABLE_0","EJPDB0130E: N\u00E3o est\u00E3o dispon\u00EDveis m\u00FAltiplos dom\u00ednios de bases de dados." },	
{"DOMAIN_AVAILABLE_AGAIN_1","EJPDB0118I: O dom\u00ednio de base de dados {0} est\u00E1 novamente dispon\u00EDvel." },		
{"DOMAIN_INFO_MISSING_1","EJPDB0132E: N\u00E3o foi poss\u00EDvel obter as informa\u00E7\u00F5es do dom\u00ednio de base de dados do ID de objecto {0}." },		
{"DOMAIN_NOT_AVAILABLE_1","EJPDB0101E: O dom\u00ednio de base de dados {0} n\u00E3o est\u00E1 dispon\u00EDvel actualmente." },
{"DOMAIN_TRACKER_CANNOT_BE_STARTED_1","EJPDB0103E: N\u00E3o \u00E9 poss\u00EDvel iniciar o daemon DomainTracker do dom\u00ednio de base de dados {0}." },	
{"DOMAIN_TRACKER_INIT_FAILED_1","EJPDB0109E: Ocorreu uma falha na inicializa\u00E7\u00E3o do daemon de rastreio do dom\u00ednio de base de dados {0}." },	
{"DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1","EJPDB0116W: O tempo de espera entre as duas tentativas do daemon de rastreio do dom\u00ednio de base de dados \u00E9 definido para o valor predefinido {0}." },
{"DUPLICATE_NAME_1","EJPDB0046E: O nome exclusivo tem de ser definido, {0} \u00E9 um duplicado." },
{"DUPLICATE_NAME_3","EJPDB0169E: N\u00E3o \u00E9 poss\u00EDvel atribuir o nome exclusivo [{0}] ao recurso com o ID de objecto [{1}], uma vez que se trata de uma c\u00F3pia. J\u00E1 est\u00E1 atribu\u00EDdo ao recurso com o ID de objecto [{2}]." },
{"ERROR_DURING_DELETION_OF_WEB_MODULE_1","EJPDB0065E: Ocorreu um erro durante a elimina\u00E7\u00E3o do m\u00F3dulo da Web [{0}]." },
{"ERROR_DURING_PAGE_PUBLISH_1","EJPDB0186E: Ocorreu um erro durante a publica\u00E7\u00E3o da p\u00E1gina {0}." },
{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1","EJPDB0037E: Ocorreu um erro durante o processamento da tabela dependente. A ac\u00E7\u00E3o foi: {0}." },	
{"ERROR_IGNORED_1","EJPDB0009E: Ocorreu um erro mas foi ignorado: [{0}]." },	
{"ERROR_IN_REGEXP_1","EJPDB0094E: A express\u00E3o global ''{0}'' n\u00E3o \u00E9 v\u00E1lida." },	
{"ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1","EJPDB0108E: Ocorreu um erro ao criar o daemon de rastreio do dom\u00ednio de base de dados {0}." },		
{"ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4","EJPDB0187E: N\u00E3o \u00E9 poss\u00EDvel publicar a p\u00E1gina {0}, uma vez que iria introduzir uma ambiguidade do nome exclusivo {1} no recurso de rascunho {2} e no recurso publicado {3}." },
{"ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0156W: Ocorreu uma excep\u00E7\u00E3o ao registar o m\u00F3dulo de depura\u00E7\u00E3o de escuta da transac\u00E7\u00E3o global, a ignorar..." },		
{"ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0","EJPDB0157W: Ocorreu uma excep\u00E7\u00E3o ao anular o registo do m\u00F3dulo de depura\u00E7\u00E3o de escuta da transac\u00E7\u00E3o global, a ignorar..." },		
{"FETCH_SIZE_SETTING_1","EJPDB0154I: O tamanho de busca de um conjunto de resultados est\u00E1 definido para {0}." },
{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3","EJPDB0014W: N\u00E3o foi poss\u00EDvel localizar o ficheiro {0} da configura\u00E7\u00E3o regional {1}. Ou n\u00E3o foi poss\u00EDvel encontrar a chave {2}." },
{"FILE_NOT_FOUND_1","EJPDB0017E: N\u00E3o foi poss\u00EDvel localizar o ficheiro {0}." },	
{"FRIENDLY_NAME_AMBIGUITY_2","EJPDB0184E: Falha na publica\u00E7\u00E3o da p\u00E1gina {0}, devido a uma ambiguidade do nome de leitura f\u00E1cil {1}." },
{"GLOBAL_TRANSACTION_SETTING_1","EJPDB0150I: A utiliza\u00E7\u00E3o de transac\u00E7\u00F5es globais para TODAS as opera\u00E7\u00F5es de base de dados est\u00E1 definida para {0}." },		
{"HOST_NAME_UNKNOWN_2","EJPDB0086W: N\u00E3o \u00E9 poss\u00EDvel obter o nome do sistema central. Foi lan\u00E7ado um {0}. A mensagem \u00E9: {1}" },
{"INCORRECT_DB_ENCODING_SETTING_1","EJPDB0161I: A defini\u00E7\u00E3o para ignorar codifica\u00E7\u00F5es de bases de dados incorrectas est\u00E1 configurada como {0}." },		
{"INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0","EJPDB0143E: A inicializa\u00E7\u00E3o da configura\u00E7\u00E3o regional para o mapeamento do nome de ordena\u00E7\u00E3o DB2 provocou um erro." },		
{"INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0","EJPDB0104E: A inicializa\u00E7\u00E3o do fornecedor do dom\u00ednio de base de dados provocou um erro." },	
{"INTERNAL_ERROR_0","EJPDB0013E: Erro interno." },	
{"INTERNAL_ERROR_OID_AND_EXTID_FOUND_2","EJPDB0131E: Uma entrada de dados cont\u00E9m um ID de objecto regular {0} e um ID de objecto baseado em Cadeia {1}." },		
{"INVALID_ATTRIBUTE_SPECIFIED_1","EJPDB0091E: O atributo {0} n\u00E3o \u00E9 suportado." },		
{"INVALID_DATABASE_DOMAIN_IDS_1","EJPDB0113W: Ocorreu um erro ao ler os dom\u00ednios de base de dados atribu\u00EDdos ao tipo de recurso [{0}]." },	
{"INVALID_OBJECT_TYPE_1","EJPDB0176E: O ObjectType {0} n\u00E3o \u00E9 v\u00E1lido no \u00E2mbito especificado." },	
{"INVALID_PREFERENCE_DATA_1","EJPDB0069E: A prefer\u00EAncia [chave = {0}] cont\u00E9m dados n\u00E3o v\u00E1lidos." },	
{"JDBC_SPEC_LEVEL_TOO_LOW_5","EJPDB0179W: O controlador JDBC do dom\u00ednio de base de dados {4} n\u00E3o implementa o n\u00EDvel de especifica\u00E7\u00E3o de JDBC requerido. \u00C9 requerido o JDBC {0}.{1}, mas foi encontrado o JDBC {2}.{3}." },
{"JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2","EJPDB0128E: O nome JNDI [{0}] j\u00E1 est\u00E1 associado a um objecto diferente [{1}]." },		
{"JNDI_NAME_NOT_BOUND_1","EJPDB0093E: O nome JNDI {0} n\u00E3o pode ser associado." },	
{"JNDI_NAME_NOT_UNBOUND_1","EJPDB0129W: N\u00E3o foi poss\u00EDvel desassociar o nome JNDI {0}." },	
{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1","EJPDB0016W: A chave {0} cont\u00E9m uma defini\u00E7\u00E3o de cliente n\u00E3o v\u00E1lida." },	
{"LISTENER_NOTIFICATION_FAILED_1","EJPDB0182W: Falha do daemon de limpeza de recursos ao notificar uma escuta sobre as altera\u00E7\u00F5es efectuadas ao recurso com o ID de objecto {0}." },
{"LOCALE_FALLBACK_SETTING_1","EJPDB0149I: O recurso de configura\u00E7\u00E3o regional para consultas est\u00E1 definido para {0}." },	
{"LOOKUP_OF_LPID_WITHOUT_MAPPING_1","EJPDB0121E: N\u00E3o \u00E9 poss\u00EDvel procurar o ID do portal local anterior [{0}], porque o mapeamento entre o ID do portal local e o ID do portal globalmente exclusivo est\u00E1 em falta." },		
{"LPID_TO_GUPID_MAPPING_MISSING_2","EJPDB0133E: O mapeamento do identificador local do portal {0} com o identificador do portal globalmente exclusivo est\u00E1 em falta para o ID de objecto {1}." },		
{"MACHINE_ID_NOT_SET_1","EJPDB0139E: O ID da m\u00E1quina servidor ''datasource.machineid'' n\u00E3o foi definido. O seu valor actual \u00E9 [{0}]." },	
{"MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3","EJPDB0115W: Existem m\u00FAltiplas aloca\u00E7\u00F5es de dom\u00ednios de base de dados para o tipo de recurso [{0}]. O primeiro mapeamento de dom\u00ednio registado foi [{2}] e o novo mapeamento de dom\u00ednio \u00E9 [{1}]." },	
{"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0","EJPDB0173E: Foram devolvidos v\u00E1rios valores, quando era esperado apenas um valor." },	
{"MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1","EJPDB0183E: Foram devolvidos v\u00E1rios valores {0}, quando era esperado apenas um valor." },	
{"NEITHER_OID_NOR_UNIQUE_NAME_1","EJPDB0124E: N\u00E3o \u00E9 poss\u00EDvel impedir a convers\u00E3o paralelo-s\u00E9rie da cadeia especificada [{0}] como ID de objecto nem resolv\u00EA-la como nome exclusivo." },	
{"NO_DOMAINS_ASSIGNED_1","EJPDB0100E: N\u00E3o foi poss\u00EDvel determinar os dom\u00ednios de base de dados para o tipo de recurso [{0}]. Ser\u00E3o utilizados todos os dom\u00ednios de base de dados." },		
{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2","EJPDB0015W: N\u00E3o foi poss\u00EDvel localizar nenhuma entrada da descri\u00E7\u00E3o {0} para a configura\u00E7\u00E3o regional {1}." },		
{"NO_RESOURCE_HOME_ASSIGNED_2","EJPDB0110E: Ocorreu um erro ao tentar obter o dom\u00ednio de base de dados do ID de objecto [{0}] porque n\u00E3o existe nenhuma origem de recursos atribu\u00EDda ao tipo de recurso [{1}]." },		
{"NO_RESOURCE_HOME_RETURNED_2","EJPDB0111E: N\u00E3o foi devolvido nenhum objecto de origem de recursos para a interface de origem de recursos pedida [{0}] e para o dom\u00ednio de base de dados [{1}]." },		
{"NO_VALUE_FOUND_3","EJPDB0039E: N\u00E3o foi encontrado nenhum valor para {0}, dependente {1}, selector {2}." },	
{"OBJECTS_NOT_FOUND_1","EJPDB0172E: Alguns dos objectos (identificados por {0}) n\u00E3o foram encontrados na base de dados." },	
{"OBJECT_EXISTS_BUT_NOT_FOUND_0","EJPDB0060E: O objecto existe, mas n\u00E3o foi poss\u00EDvel localiz\u00E1-lo na base de dados." },	
{"OBJECT_EXISTS_BUT_NOT_FOUND_2","EJPDB0174E: O objecto, identificado por {0}, existe na base de dados, mas n\u00E3o com o tipo {1}." },		
{"OBJECT_NOT_FOUND_0","EJPDB0031E: O objecto n\u00E3o foi encontrado na base de dados." },
{"OBJECT_NOT_FOUND_1","EJPDB0171E: O objecto (identificado por {0}) n\u00E3o foi encontrado na base de dados." },	
{"PARAM_MARKER_AMOUNT_SETTING_1","EJPDB0151I: A quantidade m\u00E1xima de marcadores de par\u00E2metros est\u00E1 definida para {0}." },
{"PORTAL_ID_ILLEGAL_FORMAT_0","EJPDB0090E: O formato do ID do Portal n\u00E3o \u00E9 v\u00E1lido." },	
{"PORTAL_ID_WAS_NULL_0","EJPDB0089E: O ID do portal \u00E9 nulo." },	
{"PORT_DEF_LOOKUP_ERROR_1","EJPDB0175E: Ocorreu um erro no n\u00EDvel da base de dados ao procurar a defini\u00E7\u00E3o de portlet {0}." },
{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2","EJPDB0087W: N\u00E3o foi poss\u00EDvel recuperar o ID do processo deste JVM. Foi lan\u00E7ado um {0}. A mensagem \u00E9: {1}" },	
{"RELEASE_CAUSED_ERROR_1","EJPDB0102E: Ocorreu uma falha ao libertar a liga\u00E7\u00E3o da base de dados ao dom\u00ednio de base de dados {0}." },	
{"RESOURCE_NOT_EXISTS_1","EJPDB0057E: O recurso ({0}) n\u00E3o existe." },	
{"RUNTIME_EXCEPTION_OCCURRED_0","EJPDB0033E: Ocorreu uma excep\u00E7\u00E3o de execu\u00E7\u00E3o." },
{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2","EJPDB0125E: O ID de objecto existente [{0}] e o ID de objecto lido a partir da base de dados s\u00E3o os mesmos, mas o respectivo dom\u00ednio de base de dados \u00E9 diferente. O ID de objecto lido a partir da base de dados pertence ao dom\u00ednio de base de dados [{1}]." },		
{"SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3","EJPDB0120E: O ID de objecto existente [{0}] e o ID de objecto convertido em paralelo-s\u00E9rie [{1}] s\u00E3o id\u00EAnticos, mas o respectivo dom\u00ednio de base de dados \u00E9 diferente. O ID de objecto convertido em paralelo-s\u00E9rie \u00E9 do dom\u00ednio de base de dados [{2}]." },		
{"SCHEDULER_TASK_NOT_CREATED_1","EJPDB0140E: A inicializa\u00E7\u00E3o do daemon de limpeza falhou. {0}" },
{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPDB0066E: Foi encontrada uma excep\u00E7\u00E3o SQL ao adicionar uma credencial." },
{"TABLE_LAYOUT_DETERMINATION_FAILED_2","EJPDB0136E: Falha ao determinar o esquema da tabela para a tabela {0} no dom\u00ednio da base de dados {1}." },		
{"TRANSACTIONCONTROL_NOT_FOUND_0","EJPDB0088E: N\u00E3o foi poss\u00EDvel localizar o TransactionControl." },
{"TRANSACTION_TIMEOUT_SETTING_1","EJPDB0153I: O tempo limite das transac\u00E7\u00F5es abertas ser\u00E1 definido para {0}." },
{"TXHELPER_START_FAILED_0","EJPDB0134E: N\u00E3o \u00E9 poss\u00EDvel inicializar a classe de utilit\u00E1rio TransactionHelper." },		
{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1","EJPDB0063W: O n\u00EDvel de isolamento da transac\u00E7\u00E3o n\u00E3o est\u00E1 definido como READ_COMMITTED. O valor actual \u00E9 {0}." },	
{"UNABLE_TO_INSERT_REASON_UNKNOWN_0","EJPDB0036E: N\u00E3o foi poss\u00EDvel executar INSERT na base de dados." },
{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0","EJPDB0068E: N\u00E3o foi poss\u00EDvel obter o nome exclusivo." },	
{"UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0","EJPDB0162E: A transac\u00E7\u00E3o foi anulada de forma inesperada ao tentar a consolida\u00E7\u00E3o." },	
{"UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1","EJPDB0123E: Ocorreu um erro ao armazenar o recurso [{0}] porque teria violado uma restri\u00E7\u00E3o exclusiva." },
{"UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3","EJPDB0163E: N\u00E3o \u00E9 poss\u00EDvel atribuir o nome exclusivo [{0}] ao ID de objecto [{1}], uma vez que os nomes exclusivos n\u00E3o s\u00E3o suportados para o tipo de objecto [{2}]." },		
{"UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3","EJPDB0185E: Falha ao atribuir de novo o nome exclusivo {0} do recurso {1} ao recurso {2}, uma vez que um recurso \u00E9 abrangido pelo projecto e o outro n\u00E3o." },
{"UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4","EJPDB0188W: Quando um rascunho para a p\u00E1gina {0} foi criado, o nome exclusivo {1} do recurso {2} foi removido, uma vez que j\u00E1 estava a ser utilizado no recurso de rascunho {3}." },
{"UNKNOWN_DBMS_1","EJPDB0141E: N\u00E3o \u00E9 poss\u00EDvel reconhecer o sistema de gest\u00E3o de bases de dados {0} como sistema de suporte." },	
{"UNKNOWN_RESOURCE_TYPE_1","EJPDB0114W: Ocorreu um erro ao ler as aloca\u00E7\u00F5es de dom\u00ednios de base de dados para o tipo de recurso com o nome [{0}]." },	
{"UNRESOLVABLE_OBJECT_CYCLE_1","EJPDB0071E: A limpeza do recurso de base de dados {0} falhou devido a uma depend\u00EAncia de ciclo ascendente <-> descendente sem resolu\u00E7\u00E3o poss\u00EDvel." },
{"UNSAFE_TO_RELEASE_UNIQUE_NAME_2","EJPDB0142W: N\u00E3o \u00E9 seguro libertar o nome exclusivo {0} (tipo de objecto {1}) devido a um erro que ocorreu durante a verifica\u00E7\u00E3o de disponibilidade." },
{"USERTRANSACTION_NOT_FOUND_0","EJPDB0062E: N\u00E3o foi poss\u00EDvel localizar a UserTransaction." },
{"VIRTUAL_PORTAL_MAPPING_ERROR_0","EJPDB0080E: Ocorreu um erro durante o mapeamento do Portal Virtual. Para obter mais detalhes, consulte a excep\u00E7\u00E3o imbricada." },
{"VP_DOES_NOT_EXIST_0","EJPDB0092E: O Portal Virtual pedido j\u00E1 n\u00E3o existe na base de dados." },	
{"WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: O ID de objecto [{0}] inclui informa\u00E7\u00F5es de dom\u00ednio de base de dados n\u00E3o v\u00E1lidas [{1}]." },
		};
}
