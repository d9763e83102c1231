/*
 * Supplies Brazilian Portuguese texts for a fixed set of error keys through the standard
 * ResourceBundle mechanism, so that ResourceBundle.getBundle can choose this class when the
 * requested locale is pt_BR. The JDK calls getContents once, copies each key/value pair from the
 * static table into its own lookup map, and answers later getString or getObject calls from that
 * map. A key absent here is looked up in whatever parent bundle the locale chain supplies, and a
 * key found in none of them ends in MissingResourceException. Each message begins with an EJPTI
 * code ending in E, and each key maps to the same code in the Romanian bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only by its exact name, the base name plus the _pt_BR suffix, inside
 * this package, so renaming or moving it would stop it from being picked for that locale. Because
 * it extends ListResourceBundle, only getContents has to be written here. handleGetObject and
 * getKeys come from the superclass and read the map built from the table.
 */
public class ProcessIntegrationMessages_pt_BR extends ListResourceBundle {

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy. ListResourceBundle reads it
        // on its first lookup and keeps its own map, so later lookups never come back here. Each
        // inner array must hold a non-null String key at index 0 and its value at index 1. A null
        // key makes loading fail with NullPointerException, and a repeated key leaves only one of
        // its values reachable.
        return resources;
    }

    /**
     * The field is declared after getContents but is filled during static initialization, which
     * finishes before any instance method can run, so getContents never returns null. The numeric
     * suffix on each key equals the number of placeholders in its text:
     * TASK_PAGE_MAPPING_CREATION_FAILED_4 uses {0} to {3}, and the _0 keys take none. Doubled
     * single quotes such as ''{0}'' follow MessageFormat syntax, so formatting with the argument
     * query prints 'query' in quotes, whereas a lone quote would start a quoted literal and hide
     * the placeholder. Fragments joined with + are constant expressions and become one string at
     * compile time.
     */
    private static final Object[][] resources =

    {
        {
            "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Ocorreu alguma exceção de comunicação durante a conexão ao " +
                    "recurso subjacente."
        },
        {
            "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Falha na criação do EJB de entidade subjacente."
        },
        {
            "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Ocorreu algum erro durante a resolução de um nome JNDI."
        },
        {
            "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Não foi possível excluir a página temporária."
        },
        {
            "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Não foi possível configurar a seleção de redirecionamento."
        },
        {
            "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Ocorreu alguma IOException."
        },
        {
            "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Ocorreu uma ModelException."
        },
        {
            "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Não é possível acessar o EJB remoto {0}."
        },
        {
            "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Não é possível acessar o EJB local {0}."
        },
        {
            "QUERY_FAILED_ERROR_2", "EJPTI0010E: Não é possível processar a consulta {0} no serviço {1}."
        },
        {
            "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: A API {0} não pode ser encontrada no local {1}"
        },
        {
            "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: A configuração de mecanismo de processo denominada " +
                    "{0} não pode ser localizada."
        },
        {
            "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: A referência de página de tarefa fornecida {0} não foi " +
                    "determinada para um ObjectID do portal ou nome exclusivo."
        },
        {
            "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: O mapeamento de página de tarefa para a página de " +
                    "tarefa {0}, nome do aplicativo {1}, espaço de nomes {2} e nome de modelo de tarefa {3} não puderam " +
                    "ser criados."
        },
        {
            "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: O mapeamento de página de tarefa para a página de " +
                    "tarefa {0} e ID de modelo de tarefa {1} não puderam ser criados."
        },
        {
            "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: O mapeamento de página de tarefa {0} não pôde ser excluído."
        },

        {
            "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: O mapeamento de página de tarefa {0} não pôde ser atualizado."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: O mapeamento de página de tarefa identificado " +
                    "pelo nome do aplicativo {0}, espaço de nomes {1} e nome de modelo de tarefa {2} não puderam ser " +
                    "recuperados do banco de dados."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: O mapeamento de página de tarefa identificado " +
                    "pelo ID de modelo de tarefa {0} não pôde ser recuperado do banco de dados."
        },

        {
            "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Os mapeamentos de páginas de tarefas " +
                    "para o aplicativo {0} não puderam ser recuperados do banco de dados."
        },
        {
            "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Os mapeamentos de páginas de tarefas para a " +
                    "página de tarefa {0} não puderam ser recuperados do banco de dados."
        },
        {
            "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: O mapeamento de página de tarefa identificado " +
                    "pelo ID de objeto {0} não pôde ser recuperado do banco de dados."
        },
        {
            "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: O mapeamento de página de tarefa identificado " +
                    "pelo ID de objeto {0} não pôde ser localizado no banco de dados."
        },
        {
            "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Erro ao ler a configuração de mapeamento de página " +
                    "de tarefa {0} a partir do Serviço de Configuração do WP. Ignorando essa entrada."
        },

        {
            "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: A API {0} não foi localizada."
        },

        {
            "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Um erro foi retornado ao chamar ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Ocorreu um erro quando a consulta ''{0}'' foi executada."
        },

        {
            "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: O usuário deve ter autorização para iniciar " +
                    "uma instância do processo para o modelo ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: O modelo do processo ''{0}'' " +
                    "com uma data inicial válida do ''{1}'' não pôde ser localizado."
        },

        {
            "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Nenhuma representação " +
                    "de SVG está disponível para o modelo do processo ''{0}''."
        },

        {
            "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: O modelo de tarefa ''{0}'' não é " +
                    "um modelo de tarefa ad hoc."
        },

        {
            "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Ocorreu um erro quando ''{0}'' foi chamado."
        },

        {
            "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Ocorreu um erro quando a consulta ''{0}'' foi executada."
        },

        {
            "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: ocorreu um erro de comunicação quando a função " +
                    "''{0}'' foi chamada."
        },

        {
            "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: A classe ''{0}'' não contém um contexto."
        },

        {
            "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: O contexto de classe ''{0}'' não corresponde " +
                    "ao tipo ''{1}'' esperado pela classe ''{2}''."
        },

        {
            "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: A implementação do comando " +
                    "espera mais de ''{0}'' itens, mas o número real é ''{1}''."
        },

        {
            "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Nenhum item foi selecionado."
        },

        {
            "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: A autorização é necessária para a ação solicitada."
        },

        {
            "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: A propriedade ''{0}'' no objeto " +
                    "da classe ''{1}'' não está configurado."
        },

        {
            "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: O objeto que o comando " +
                    "''{0}'' deve operar é do tipo ''{1}'', mas o tipo ''{2}'' é esperado."
        }

    };

}
