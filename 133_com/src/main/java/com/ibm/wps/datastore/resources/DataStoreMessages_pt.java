/*
 * Supplies Portuguese (pt locale) text for the data store's error, warning and information
 * messages as one static table of key-to-pattern pairs. The ResourceBundle machinery asks
 * getContents for the table and indexes the rows by key. Callers then fetch a pattern by key and
 * fill its numbered placeholders with arguments. Each text starts with a message ID followed by
 * the translated sentence. The class keeps no state beyond the table, so it needs no setup and
 * imposes no call order.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class when the requested locale resolves to Portuguese,
 * matching on the _pt suffix of the class name. A key not present here is looked up next in the
 * parent bundle of that chain. The pt_BR class in this package repeats every key, so Brazilian
 * lookups are answered there and only reach this table for keys that class lacks.
 */
public class DataStoreMessages_pt extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on the first key lookup and copies the rows into a hash map,
     * so later lookups are map gets and do not rescan the array. In that copy a repeated key keeps
     * only its last value, and a null key or value makes the load throw NullPointerException. Each
     * row must stay a two-element {String, Object} pair for the load to succeed.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so all calls and all instances of
        // this bundle class share the same rows.
        return resources;
    }
    
    /**
     * Each row is {key, pattern}, and the trailing digit of the key equals the number of {n}
     * placeholders in its pattern. For example, FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 needs {0} file,
     * {1} locale and {2} key, HOST_NAME_UNKNOWN_2 needs two values, and any _0 key needs none.
     * When formatted with java.text.MessageFormat, the doubled apostrophes around {0} in
     * INVALID_ATTRIBUTE_SPECIFIED_1 print as single quotes around the value. Row order is
     * alphabetical by key and has no effect on lookup.
     */
    private static final Object[][] resources = new Object[][] {
  
    	{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: O IDGenerator destruído [ResourceType = {0}] foi acedido sem autorização." },
    	{ "CLEANUP_ERROR_0", "EJPDB0003E: Ocorreu um erro durante a limpeza." },
    	{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Erro ao limpar o ciclo {0}." },
    	{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Ocorreu uma excepção de modificação simultânea." },
    	{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Alguns dados de IDGenerators obsoletos não foram eliminados." },
    	{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Não foi possível inserir o ID de portal local ({0})." },
    	{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Não foi possível ler o ID de objecto codificado  ({0})." },
    	{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Não foi possível ler a partir da ID_TABLE." },
    	{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: O nome exclusivo {0} não foi encontrado." },
    	{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Não foi possível actualizar a ID_TABLE." },
    	{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Não foi possível adicionar a credencial, o recurso não existe." },
    	{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: A credencial não foi encontrada." },
    	{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Ocorreu um erro durante o acesso à base de dados." },
    	{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Ocorreu um erro durante o acesso à base de dados. A última instrução de SQL é [{0}]." },
    	{ "DATABASE_CHANGED_1", "EJPDB0030E: A base de dados foi alterada desde a criação do objecto de dados [ObjectID = {0}]." },
    	{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Não foi possível encontrar a DataSource {0}." },
    	{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: O ambiente DB2 não está configurado correctamente." },
    	{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: A base de dados não é sensível a maiúsculas e minúsculas." },
    	{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: A base de dados é sensível a maiúsculas e minúsculas." },
    	{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: A codificação dos caracteres da base de dados não é UTF-8." },
    	{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: A codificação dos caracteres da base de dados está correcta." },
    	{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Não foi possível eliminar o UniqueName para a memória cache através do UniqueNameDescriptorHome.delete(List)." },
    	{ "DUPLICATE_NAME_1", "EJPDB0046E: O nome exclusivo a definir {0} existe em duplicado." },
    	{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Ocorreu um erro durante a eliminação de um módulo da Web [{0}]." },
    	{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Ocorreu um erro durante o processamento da tabela dependente. A acção foi: {0}." },
    	{ "ERROR_IGNORED_1", "EJPDB0009E: Ocorreu um erro, mas foi ignorado: [{0}]." },
    	{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Não foi encontrado o ficheiro {0} para o locale {1}. Ou não foi possível encontrar a chave {2}." },
    	{ "FILE_NOT_FOUND_1", "EJPDB0017E: Não foi possível encontrar o ficheiro {0}." },
    	{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: O formato do identificador de porta exclusivo global [{0}] não é válido." },
    	{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Não foi possível obter o ID local mais alto do portal a partir da ID_TABLE." },
    	{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: Não é possível obter o nome do sistema central. Foi lançado um {0}. A mensagem é: {1}" },
    	{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Falha na introdução de novos dados do IDGenerator." },
    	{ "INTERNAL_ERROR_0", "EJPDB0013E: Erro interno." },
    	{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: O atributo ''{0}'' não é suportado." },
    	{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: A preferência [chave = {0}] contém dados não válidos." },
    	{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: O nome JNDI {0} não pode ser associado." },
    	{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: A chave {0} contém uma definição de cliente não válida." },
    	{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: <NULL> encontrado como valor para o ID local do portal de um tipo de recurso ({0}), que é abrangido pelo Portal Virtual." },
    	{ "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Foram devolvidos vários valores." },
    	{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Não foi encontrada uma entrada referente à descrição {0} para o locale {1}." },
    	{ "NO_VALUE_FOUND_3", "EJPDB0039E: Não foi encontrado qualquer valor para {0}, dependente {1}, selector {2}." },
    	{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: O objecto existe, mas não foi possível encontrá-lo na base de dados." },
    	{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: O objecto não foi encontrado na base de dados." },
    	{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: Não foi possível proceder à atribuição do OID." },
    	{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: O formato do ID do Portal não é válido." },
    	{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: O ID do Portal era nulo." },
    	{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Não foi possível recuperar o ID do processo deste JVM. Foi lançado um {0}. A mensagem é: {1}" },
    	{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: O recurso ({0}) não existe." },
    	{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Ocorreu uma excepção de execução." },
    	{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: O IDGenerator abrangido para o tipo de recurso {0} não está definido." },
    	{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Excepção SQL detectada ao adicionar uma credencial." },
    	{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Excepção SQL detectada ao inicializar o IDFactory." },
    	{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Não foi possível encontrar o TransactionControl." },
    	{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: O nível de isolamento da transacção não está definido para READ_COMMITTED. O valor actual é {0}." },
    	{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Não foi possível executar INSERT na base de dados." },
    	{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Não foi possível obter o nome exclusivo." },
    	{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: A limpeza dos recursos da base de dados {0} falhou devido a um ascendente irresolúvel <-> Dependência do ciclo subordinado." },
    	{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: O IDGenerator não abrangido para o tipo de recurso {0} não está definido." },
    	{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Não é possível encontrar a UserTransaction." },
    	{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Ocorreu um erro durante a correlação do Portal Virtual. Para obter mais detalhes, consulte a excepção imbricada." },
    	{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: O Portal Virtual pedido já não existe na base de dados." }

    };
    

}
