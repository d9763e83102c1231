/*
 * Supplies the Portuguese text for the same process-integration error messages, using the same key
 * set as the other language variants. ResourceBundle.getBundle loads this class by its _pt suffix
 * when Portuguese is requested. getContents exposes a static two-column table, and
 * ListResourceBundle turns it into key lookups. Each value begins with an EJPTI message code that
 * is the same in every language, so logged errors can be matched no matter which translation was
 * shown. Argument values fill the numbered placeholders when a pattern is formatted.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * The class holds no instance state, so every instance serves the same table. Keys that are absent
 * here fall through to any parent bundle in the same family. Adding a key to one language variant
 * without adding it here leaves Portuguese users with the parent's text.
 */
public class ProcessIntegrationMessages_pt extends ListResourceBundle
{
   /**
    * Returns the shared static array itself rather than a copy. ListResourceBundle only reads it
    * to fill its own map, but any other caller that changed an element would change the message
    * for every later lookup.
    */
   @Override
   public Object[][] getContents()
   {
      // The static table is built once, at class initialization, so this method never runs before
      // the array exists and cannot return null.
      return resources;
   }

   /**
    * The rows are {key, pattern} pairs, and the trailing number on a key is the placeholder count.
    * CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3 expects three arguments; formatting it with "A", "B",
    * "C" gives the class ''{0}'' text with 'A' in single quotes. The doubled apostrophes are
    * MessageFormat escapes that print as one apostrophe, while a lone one would start a quoted
    * section and leave {0} unreplaced. Lookup uses the whole key, so QUERY_FAILED_ERROR_2 and a
    * key with the same stem but a different suffix would be separate entries.
    */
   private static final Object[][] resources =
   {
      
      {"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Ocorreu uma excep\u00e7\u00e3o de comunica\u00e7\u00e3o ao estabelecer liga\u00e7\u00e3o ao recurso subjacente."},
      {"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: A cria\u00e7\u00e3o da entidade subjacente EJB falhou."},
      {"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Ocorreu um erro durante a resolu\u00e7\u00e3o de um nome JNDI."},
      {"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: N\u00e3o foi poss\u00edvel eliminar a p\u00e1gina transiente."},
      {"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: N\u00e3o foi poss\u00edvel redireccionar a selec\u00e7\u00e3o."},
      {"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Ocorreu uma IOException."},
      {"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Ocorreu uma excep\u00e7\u00e3o ModelException."},
      {"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: N\u00e3o \u00e9 poss\u00edvel aceder ao EJB remoto {0}."},
      {"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: N\u00e3o \u00e9 poss\u00edvel aceder ao EJB local {0}."},
      {"QUERY_FAILED_ERROR_2", "EJPTI0010E: N\u00e3o \u00e9 poss\u00edvel processar a consulta {0} no servi\u00e7o {1}."},
      {"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: A API do {0} n\u00e3o foi encontrada na localiza\u00e7\u00e3o {1}"},
      {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: N\u00e3o \u00e9 poss\u00edvel localizar a configura\u00e7\u00e3o de motor de processos com o nome {0}."},
      {"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: A refer\u00eancia de p\u00e1gina de tarefas indicada {0} n\u00e3o \u00e9 processada para um ID de objecto ou para um nome do portal."},
      {"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: N\u00e3o foi poss\u00edvel criar a correla\u00e7\u00e3o de p\u00e1gina de tarefas da p\u00e1gina de tarefas {0}, nome de aplica\u00e7\u00e3o {1}, espa\u00e7o de nomes {2} e nome de modelo de tarefas {3}."},
      {"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: N\u00e3o foi poss\u00edvel criar a correla\u00e7\u00e3o de p\u00e1gina de tarefas para a p\u00e1gina de tarefas {0} e ID de modelo de tarefas {1}."},
      {"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: N\u00e3o foi poss\u00edvel eliminar a correla\u00e7\u00e3o de p\u00e1gina de tarefas {0}."},
      {"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: N\u00e3o foi poss\u00edvel actualizar a correla\u00e7\u00e3o de p\u00e1gina de tarefas {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: N\u00e3o foi poss\u00edvel obter da base de dados a correla\u00e7\u00e3o de p\u00e1gina de tarefas identificada pelo nome de aplica\u00e7\u00e3o {0}, espa\u00e7o de nomes {1} e nome de modelo de tarefas {2}."},
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: N\u00e3o foi poss\u00edvel obter da base de dados a correla\u00e7\u00e3o de p\u00e1gina de tarefas identificada pelo ID de modelo de tarefas {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: N\u00e3o foi poss\u00edvel obter da base de dados as correla\u00e7\u00f5es de p\u00e1gina de tarefas para a aplica\u00e7\u00e3o {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: N\u00e3o foi poss\u00edvel obter da base de dados as correla\u00e7\u00f5es de p\u00e1gina de tarefas para a p\u00e1gina de tarefas {0}."},
      {"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: N\u00e3o foi poss\u00edvel obter da base de dados a correla\u00e7\u00e3o de p\u00e1gina de tarefas identificada pelo ID de objecto {0}."},
      {"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: N\u00e3o foi poss\u00edvel encontrar na base de dados a correla\u00e7\u00e3o de p\u00e1gina de tarefas identificada pelo ID de objecto {0}."},
      {"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Erro ao ler a configura\u00e7\u00e3o de correla\u00e7\u00e3o de p\u00e1gina de tarefas {0} do WP Config Service. Esta entrada ser\u00e1 ignorada."},
      {"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: A API {0} n\u00e3o foi localizada."},
      {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Foi devolvido um erro quando ''{0}'' foi chamado."},
      {"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Ocorreu um erro ao executar a consulta ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: O utilizador tem de possuir permiss\u00e3o para iniciar uma inst\u00e2ncia de processo para o modelo ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: N\u00e3o foi poss\u00edvel encontrar o modelo de processo ''{0}'' com a data de in\u00edcio de validade de ''{1}''."},
      {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: N\u00e3o est\u00e1 dispon\u00edvel qualquer representa\u00e7\u00e3o SVG para o modelo de processo ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: O modelo de tarefa ''{0}'' n\u00e3o \u00e9 um modelo de tarefa ad hoc."},
      {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Ocorreu um erro ao chamar ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Ocorreu um erro ao executar a consulta ''{0}''."},
      {"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Ocorreu um erro de comunica\u00e7\u00e3o quando a fun\u00e7\u00e3o ''{0}'' foi chamada."},
      {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: A classe ''{0}'' n\u00e3o cont\u00e9m um contexto."},
      {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: O contexto da classe ''{0}'' n\u00e3o corresponde ao tipo ''{1}'' esperado pela classe ''{2}''."},
      {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: A implementa\u00e7\u00e3o do comando espera no m\u00e1ximo ''{0}'' itens mas o n\u00famero real \u00e9 ''{1}''."},
      {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: N\u00e3o foi seleccionado qualquer item."},
      {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: \u00c9 requerida permiss\u00e3o para a ac\u00e7\u00e3o pedida."},
      {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: A propriedade ''{0}'' do objecto da classe ''{1}'' n\u00e3o foi definida."},
      {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: O objecto no qual o comando ''{0}'' dever\u00e1 operar \u00e9 do tipo ''{1}'' mas \u00e9 esperado o tipo ''{2}''."},
   };
}
