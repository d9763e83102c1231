/*
 * Supplies Brazilian Portuguese (pt_BR locale) text for the data store's error, warning and
 * information messages as one static table of key-to-pattern pairs. The ResourceBundle machinery
 * reads the table through getContents and indexes it by key. Callers then fetch a pattern by key
 * and fill its numbered placeholders with arguments. The rows hold the same keys and the same
 * leading message IDs as the pt table, so a log entry has the same ID whichever of the two
 * languages produced it. Nothing here changes after class loading, so no setup or call order is
 * needed.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _pt_BR name suffix and puts it ahead of the pt
 * bundle in its fallback chain. A key missing here would then be looked up in pt. Every key in the
 * pt table also appears here, so lookups for those keys are answered by this table and never reach
 * pt.
 */
public class DataStoreMessages_pt_BR extends ListResourceBundle {
    /**
     * ListResourceBundle calls this lazily on the first key lookup and copies the rows into a hash
     * map, so it normally runs once per loaded bundle. In that copy a repeated key keeps only its
     * last value, and a null key or value makes the load throw NullPointerException. Subclasses
     * that override this must keep returning two-element {String, Object} rows, or the load will
     * fail on the cast.
     */
    public Object[][] getContents() {
        // Hands back the static array itself, not a copy, so every call and every bundle instance
        // built from this class shares the same rows.
        return resources;
    }
    
    /**
     * Each row pairs a lookup key with a pattern, and the digit at the end of each key equals the
     * number of {n} placeholders its pattern expects. For example, NO_VALUE_FOUND_3 fills {0}, {1}
     * and {2}, while OBJECT_NOT_FOUND_0 takes no arguments. When a pattern is formatted with
     * java.text.MessageFormat, the doubled apostrophes in INVALID_ATTRIBUTE_SPECIFIED_1 print as
     * single quotes around {0}. A lone apostrophe there would instead open a quoted section and
     * print {0} literally. Keys are listed alphabetically for readability only, since lookup goes
     * through the key map and not row position.
     */
    private static final Object[][] resources = new Object[][] {
    		{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: O IDGenerator destruído [ResourceType = {0}] foi acessado ilegalmente." },
    		{ "CLEANUP_ERROR_0", "EJPDB0003E: Ocorreu um erro durante a limpeza." },
    		{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Erro durante o ciclo de limpeza {0}." },
    		{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Ocorreu uma exceção de modificação simultânea." },
    		{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Alguns dados dos IDGenerators obsoletos não foram excluídos." },
    		{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Impossível inserir novo ID do portal local ({0})." },
    		{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: O ID do objeto codificado ({0}) não pôde ser lido." },
    		{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Não foi possível ler a partir de ID_TABLE." },
    		{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: O nome exclusivo, {0}, não pôde ser localizado." },
    		{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Não foi possível atualizar ID_TABLE." },
    		{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Não foi possível incluir a credencial, o recurso não existe." },
    		{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: A credencial não foi localizada." },
    		{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Ocorreu um erro durante o acesso ao banco de dados." },
    		{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Ocorreu um erro durante o acesso ao banco de dados. A última instrução SQL é [{0}]." },
    		{ "DATABASE_CHANGED_1", "EJPDB0030E: O banco de dados foi alterado desde a criação do objeto de dados [ObjectID = {0}]." },
    		{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: O DataSource {0} não foi localizado." },
    		{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: O ambiente DB2 não está configurado apropriadamente." },
    		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: O banco de dados não faz distinção entre maiúsculas e minúsculas." },
    		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: O banco de dados faz distinção entre maiúsculas e minúsculas." },
    		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: A codificação de caracteres do banco de dados não é UTF-8." },
    		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: A codificação de caracteres do banco de dados está correta." },
    		{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName para Cache não pode ser excluído através de UniqueNameDescriptorHome.delete(List)." },
    		{ "DUPLICATE_NAME_1", "EJPDB0046E: O nome exclusivo a ser definido, {0}, é uma duplicata." },
    		{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Ocorreu um erro durante a exclusão de um módulo da web [{0}]." },
    		{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Ocorreu um erro durante o processamento da tabela dependente. A ação foi: {0}." },
    		{ "ERROR_IGNORED_1", "EJPDB0009E: Ocorreu um erro, mas foi ignorado: [{0}]." },
    		{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: O arquivo {0} para o código do idioma {1} não pôde ser localizado. Ou a chave {2} não foi localizada." },
    		{ "FILE_NOT_FOUND_1", "EJPDB0017E: O arquivo {0} não pôde ser localizado." },
    		{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: O formato do identificador globalmente exclusivo do portal [{0}] é inválido." },
    		{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Não foi possível recuperar o maior ID do portal local de ID_TABLE." },
    		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: O nome do host não pode ser recuperado. Um {0} foi emitido. A mensagem é: {1}" },
    		{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Falha na inserção dos novos dados do IDGenerator." },
    		{ "INTERNAL_ERROR_0", "EJPDB0013E: Erro Interno." },
    		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: O atributo ''{0}'' não é suportado." },
    		{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferência [chave = {0}] contém dados inválidos." },
    		{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: O nome JNDI {0} não pôde ser ligado." },
    		{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: A chave {0} contém uma definição de cliente inválida." },
    		{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Localizado <NULL> como o valor para o ID do portal local de um tipo de recurso {0}), que está no escopo do Portal Virtual." },
    		{ "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Vários valores foram retornados." },
    		{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Não foi possível localizar nenhuma entrada para Desc {0} para o código do idioma {1}." },
    		{ "NO_VALUE_FOUND_3", "EJPDB0039E: Nenhum valor localizado para {0}, dependente {1}, seletor {2}." },
    		{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: O objeto existe, mas não foi possível encontrá-lo no banco de dados." },
    		{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: O objeto não foi localizado no banco de dados." },
    		{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: Falha na alocação do OID." },
    		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: O formato do ID do Portal é inválido." },
    		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: O ID do Portal era nulo." },
    		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: O ID do processo desta JVM não pôde ser recuperado. Um {0} foi emitido. A mensagem é: {1}" },
    		{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: O recurso ({0}) não existe." },
    		{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Ocorreu uma exceção de tempo de execução." },
    		{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: O IDGenerator com escopo para o tipo de recurso {0} não está definido." },
    		{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: Exceção SQL capturada ao incluir uma credencial." },
    		{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: Exceção SQL capturada durante inicialização de IDFactory." },
    		{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: O TransactionControl não pode ser localizado." },
    		{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: O nível de isolamento da transação não está definido como READ_COMMITTED. O valor atual é {0}." },
    		{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Impossível INSERIR no banco de dados." },
    		{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Um nome exclusivo não pôde ser recuperado." },
    		{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Falha na limpeza do recurso do banco de dados {0} devido à dependência do ciclo pai <-> filho não resolvível." },
    		{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: O IDGenerator sem escopo para o tipo de recurso {0} não está definido." },
    		{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: O UserTransaction não pôde ser localizado." },
    		{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Ocorreu um erro durante o mapeamento do Portal Virtual. Consulte a exceção aninhada para obter detalhes." },
    		{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: O Portal Virtual solicitado não existe mais no banco de dados." }

    };
}
