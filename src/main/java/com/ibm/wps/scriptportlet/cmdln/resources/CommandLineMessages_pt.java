/*
 * Supplies the European Portuguese texts for the command line tool's messages as a
 * ListResourceBundle, so ResourceBundle.getBundle can choose this class through its _pt suffix for
 * a Portuguese locale. All the data sits in one static table of key and text pairs, which
 * getContents hands to the ListResourceBundle base class. The base class builds its lookup map
 * from the table the first time a key is requested. Each text opens with its own message code; the
 * 39 rows use EJPRC0001 to EJPRC0039 once each, in no particular order. A code ending in E goes
 * with an ERROR key and one ending in W with a WARN or WARNING key.
 */
package com.ibm.wps.scriptportlet.cmdln.resources;

import java.util.ListResourceBundle;

public class CommandLineMessages_pt extends ListResourceBundle {
    
    /**
     * The ListResourceBundle base class calls this when it builds its lookup map. If two rows
     * shared a key, the later row's text would replace the earlier one. A null key or null text
     * would make that build throw NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself rather than a copy. The field is filled when the class
        // is initialised, before any instance can exist, so it is never null here even though it
        // is declared further down.
        return resources;
    }
    
    // property file contents
    private static final Object[][] resources = {

            // Command line application error messages
            
            {"ERROR_CMDLN_CMD_FAILED_0", "EJPRC0006E: O comando falhou com uma excepção."},
            {"ERROR_CMDLN_CMD_FAILED_1", "EJPRC0004E: O comando falhou com um ou mais erros.  Consulte o registo para obter detalhes: ({0})."},
            {"WARNING_CMDLN_INVALID_ROOT_FOLDER_0", "EJPRC0008W: A pasta raiz especificada não existe. A tentar continuar."},
            {"ERROR_CMDLN_CMD_FAILED_LOG_0", "EJPRC0007E: O comando falhou com uma excepção.  Consulte o ficheiro sp-cmdln.log para obter informações do erro mais descritivas."},
            
            // Command line options error messages

            {"ERROR_CMDLN_UNRECOGNIZED_OPTIONS_1", "EJPRC0003E: Opções da linha de comandos não reconhecidas: {0}"},
            {"ERROR_CMDLN_MALFORMED_COMMAND_1", "EJPRC0002E: Comando incorrecto: {0}"},
            {"WARN_CMDLN_IGNORING_UNRECOGNIZED_OPTIONS_2", "EJPRC0015W: A ignorar opção da linha de comandos não reconhecida: {0} {1}"},
            {"ERROR_CMDLN_AUTHN_FAILURE_0", "EJPRC0001E: Falha no envio da aplicação devido a falha de autenticação."},
            {"ERROR_CMDLN_AUTHN_HANDLER_1", "EJPRC0017E: Não foi possível criar a rotina de tratamento de autenticação {0} especificada."},
            {"ERROR_CMDLN_CLIENT_PROVIDER_0", "EJPRC0018E: Não foi possível criar o fornecedor de cliente seleccionado."},
            
            // Configuration error messages
            
            {"ERROR_CMDLN_BAD_CONFIG_1", "EJPRC0005E: O comando falhou com um ou mais erros de configuração.  Consulte o registo para obter detalhes: ({0})."},
            {"ERROR_CMDLN_CONFIG_EXISTS_0", "EJPRC0016E: O ficheiro de configuração existe e a substituição não é permitida."},
            {"ERROR_CMDLN_CONFIG_JSON_1", "EJPRC0012E: O valor de configuração {0} tem de ser um objecto JSON."},
            {"ERROR_CMDLN_CONFIG_STRING_1", "EJPRC0013E: O valor de configuração {0} tem de ser uma cadeia."},
            {"ERROR_CMDLN_CONFIG_URL_1", "EJPRC0014E: O valor de configuração {0} tem de ser um URL."},
            {"ERROR_CMDLN_CONFIG_BOOLEAN_1", "EJPRC0010E: O valor de configuração {0} tem de ser um booleano."},
            {"ERROR_CMDLN_CONFIG_INTEGER_1", "EJPRC0011E: O valor de configuração {0} tem de ser um número inteiro."},
            {"ERROR_CMDLN_CONFIG_ARRAY_STRINGS_1", "EJPRC0009E: O valor de configuração {0} tem de ser uma matriz de cadeias."},
            
            // list error messages
            
            {"ERROR_CMDLN_LIST_TYPE_2", "EJPRC0020E: O tipo de objecto da lista tem de ser {0} ou {1}."},
            
            {"ERROR_CMDLN_LIST_FAILED_0", "EJPRC0021E: A lista de objectos falhou com um ou mais erros."},
            {"ERROR_CMDLN_LIST_FAILED_BODY_0", "EJPRC0022E: Falha na lista de objectos.  O conteúdo do corpo esperado não foi recebido."},
            {"ERROR_CMDLN_NO_VPS_0", "EJPRC0023E: Não foram localizadas quaisquer ocorrências do portal virtual."},
            {"ERROR_CMDLN_NO_WCM_PROJECTS_0", "EJPRC0024E: Não foram localizados quaisquer projectos do WCM."},
            {"ERROR_CMDLN_RESPONSE_PARSE_0", "EJPRC0019E: Falha ao analisar corpo da resposta."},

            // logging
            
            {"WARN_CMDLN_LOG_STDERR_0", "EJPRC0027W: O registo foi escrito para a saída de erro padrão."},
            {"ERROR_CMDLN_LOG_INIT_FAILED_0", "EJPRC0026E: Falha na inicialização do ficheiro de registo.  A registar na saída de erro padrão."},
            {"ERROR_CMDLN_ERROR_LOGGING_ARCHIVE_0", "EJPRC0025E: Excepção ao registar o conteúdo do arquivo.  A lista de ficheiros extraídos poderá não ser exacta."},
            
            // push error messages
            {"ERROR_CMDLN_PUSH_FAILED_0", "EJPRC0028E: O envio da aplicação falhou com um ou mais erros."},
            {"ERROR_CMDLN_BODY_INVALID_JSON_0", "EJPRC0029E: O conteúdo do corpo não é um JSON válido."},
            {"ERROR_CMDLN_PUSH_FAIL_RESPONSE_0", "EJPRC0030E: Falha no envio da aplicação.  O conteúdo do corpo esperado não foi recebido."},
            {"ERROR_CMDLN_PUSH_REQUIRES_APP_0", "EJPRC0031E: Um envio de conteúdo requer um ZIP pré-construído ou uma pasta raiz válida."},
            {"ERROR_CMDLN_MISSING_HTML_1", "EJPRC0032E: O ficheiro HTML principal especificado não existe na pasta raiz: {0}"},
            {"ERROR_CMDLN_MISSING_ZIP_1", "EJPRC0033E: O ficheiro ZIP pré-construído especificado não existe: {0}"},
            {"ERROR_CMDLN_NO_HTML_ZIP_1", "EJPRC0034E: O ficheiro ZIP pré-construído não contém o ficheiro HTML principal especificado: {0}"},
            {"ERROR_CMDLN_CONFLICTING_ARGS_3", "EJPRC0036E: Apenas um de {0}, {1} ou {2} pode estar especificado ao enviar conteúdo."},
            {"ERROR_CMDLN_MISSING_ARG_2", "EJPRC0037E: Tem de utilizar {0} em conjunto com {1} ao enviar conteúdo."},
            {"ERROR_CMDLN_MISSING_ARG_3", "EJPRC0035E: Um de {0}, {1} ou {2} tem de estar especificado ao enviar conteúdo."},

            {"ERROR_CMDLN_ERROR_LOADING_CONFIG_1", "EJPRC0039E: Erro ao carregar o ficheiro de configuração {0}"},
            {"ERROR_CMDLN_UNHANDLED_DISPOSAL_0", "EJPRC0038E: Ocorreu um problema durante a limpeza da memória."}
        };

}
