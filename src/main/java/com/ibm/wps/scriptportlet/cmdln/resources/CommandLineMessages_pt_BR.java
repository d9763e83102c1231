/*
 * Holds the Brazilian Portuguese texts for the command line tool's messages in one static table of
 * key and text pairs, served through ListResourceBundle. For a pt_BR locale,
 * ResourceBundle.getBundle looks for this class before CommandLineMessages_pt and makes the _pt
 * bundle its parent. A key missing here would therefore be answered in European Portuguese rather
 * than failing. The base class reads the table through getContents once, on the first lookup, and
 * keeps the pairs in its own map from then on. Message codes EJPRC0001 to EJPRC0039 each lead
 * exactly one text, and the E or W after the code matches the key's ERROR or WARN prefix.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

/**
 * Keys must match the other locale tables character for character, since callers look texts up by
 * key. The trailing number of a key is the count of placeholders in its text:
 * ERROR_CMDLN_LIST_TYPE_2 carries {0} and {1}, and every key ending in _0 carries none. A reworded
 * translation must keep each placeholder. The texts contain literal accented letters, so the
 * source encoding and the compiler's encoding have to agree.
 */
public class CommandLineMessages_pt_BR extends ListResourceBundle {
    
    /**
     * Used by the ListResourceBundle base class to fill its lookup map. A duplicate key would
     * silently keep only the last row's text. A null key or null value would make the map build
     * throw NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Gives back the shared static array as it is. Static initialisation has already filled it
        // before any instance can call this, although the field is declared below the method.
        return resources;
    }
    
    // property file contents
    private static final Object[][] resources = {

            // Command line application error messages
            
            {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: O comando falhou com uma exceção."},
            {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: O comando falhou com um ou mais erros.  Consulte o log para obter detalhes: ({0})."},
            {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: A pasta raiz especificada não existe; tentar continuação."},
            {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: O comando falhou com uma exceção.  Consulte o arquivo sp-cmdln.log para obter mais informações de erro descritivo."},
            
            // Command line options error messages

            {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Opções da linha de comandos não reconhecidas: {0}"},
            {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Comando malformado: {0}"},
            {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: Ignorando a opção de linha de comandos não reconhecida: {0} {1}"},
            {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Falha no envio por puch do aplicativo devido a falha de autenticação."},
            {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: O manipulador de autenticação especificado {0} não pôde ser criado."},
            {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: O provedor de cliente escolhido não pôde ser criado."},
            
            // Configuration error messages
            
            {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: O comando falhou com um ou mais erros de configuração.  Consulte o log para obter detalhes: ({0})."},
            {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: O arquivo de configuração existe e a sobrescrição não foi permitida."},
            {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: O valor de configuração {0} deve ser um objeto JSON."},
            {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: O valor de configuração {0} deve ser uma sequência."},
            {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: O valor de configuração {0} deve ser uma URL."},
            {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: O valor de configuração {0} deve ser um booleano."},
            {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: O valor de configuração {0} deve ser um número inteiro."},
            {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: O valor de configuração {0} deve ser uma matriz de sequências."},
            
            // list error messages
            
            {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: O tipo de objeto da lista deve ser {0} ou {1}."},
            
            {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: A lista de objetos falhou com um ou mais erros."},
            {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Lista de objetos com falha.  Não recebeu o conteúdo de corpo esperado."},
            {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Nenhuma instância de portal virtual foi localizada."},
            {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Nenhum projeto WCM foi localizado."},
            {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Análise sintática do corpo de resposta com falha."},

            // logging
            
            {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: O log foi gravado para erro padrão."},
            {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: A inicialização do arquivo de log falhou.  Criação de log para erro padrão."},
            {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Exceção ao criar log no conteúdo de archive.  A lista de arquivos extraídos pode não ser precisa."},
            
            // push error messages
            {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: O aplicativo push falhou com um ou mais erros."},
            {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: O conteúdo do corpo não é JSON válido."},
            {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Falha no envio do aplicativo por push.  Não recebeu o conteúdo de corpo esperado."},
            {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Um envio de conteúdo por push requer um ZIP pré-construído ou uma pasta raiz válida."},
            {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: O arquivo HTML principal especificado não existe na pasta raiz: {0}"},
            {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: O arquivo ZIP pré-construído especificado não existe: {0}"},
            {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: O arquivo ZIP pré-construído não contém o arquivo HTML principal especificado: {0}"},
            {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Apenas um de {0}, {1} ou {2} pode ser especificado ao enviar o conteúdo por push."},
            {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: {0} deve ser usado na combinação com {1} ao enviar o conteúdo por push."},
            {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Um de {0}, {1} ou {2} deve ser especificado ao enviar o conteúdo por push."},
            
            {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Erro ao carregar o arquivo de configuração {0}"},
            {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Ocorreu um problema durante a limpeza da memória."}
        };

}
