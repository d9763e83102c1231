/*
 * Supplies the Brazilian Portuguese text for these error and status messages as a list bundle that
 * the standard ResourceBundle lookup loads for the pt_BR locale. The only method returns a static
 * table of key/message pairs, and ResourceBundle copies it once into its own lookup and then
 * answers getString calls from there. The messages hold MessageFormat placeholders such as {0}, so
 * callers must format each one with as many arguments as it expects.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * The class name's locale suffix is what lets ResourceBundle.getBundle pick this table for pt_BR.
 * A key missing here is searched for in the parent bundle of the chain, if there is one, before
 * MissingResourceException is thrown.
 */
public class Messages_pt_BR extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first builds its lookup, not on each getString. Every
     * row must be a two-element pair of a String key and a non-null value, or building the lookup
     * throws an exception.
     */
    public Object[][] getContents()
    {
        // Returns the same array on every call rather than a copy, so the table is built once,
        // when the class is initialized.
        return resources;
    };

    private static final Object[][] resources = { 
        
        { "ADD_FAILED_1",  "EJPSG0010E: Falha ao incluir o Propriet\u00e1rio {0}" },        
        { "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: O atributo {0} j\u00e1 est\u00e1 definido no usu\u00e1rio {1}" },       
         
        { "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: Um dos atributos especificado n\u00e3o est\u00e1 definido para esse tipo de membro.{0}" },        
        
        { "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Um ou mais caracteres do atributo {0} em {1} n\u00e3o correspondem aos caracteres permitidos. O conjunto de caracteres \u00e9 definido como {2}, a extens\u00e3o \u00e9 {3}." },        
        { "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: O atributo {0} em {1} n\u00e3o foi configurado. Esse \u00e9 um atributo obrigat\u00f3rio." },        
        { "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: O tamanho do atributo {0} em {1} \u00e9 muito grande. {2} caracteres foram definidos, mas {3} s\u00e3o definidos como m\u00e1ximos." },        
        { "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: O tamanho do atributo {0} em {1} \u00e9 muito pequeno. {2} caracteres foram definidos, mas {3} s\u00e3o definidos como m\u00ednimos." },        
        { "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Os Dados de Configura\u00e7\u00e3o n\u00e3o puderam ser recuperado a partir do WMM durante a inicializa\u00e7\u00e3o." },
        { "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problema no Backend de Dados {0}" },
        { "DEFAULT_VAULES_USED_1", "EJPSG0016I: Ocorreu um erro durante o recebimento das regras de valida\u00e7\u00e3o. O sistema utilizou valores Padr\u00e3o.{0}" },
        { "DELETE_FAILED_1", "EJPSG0011E: Falha ao excluir o Propriet\u00e1rio {0}" },
        { "ERROR_RETRIEVING_REALM", "EJPSG0024E: Ocorreu uma exce\u00e7\u00e3o durante a recupera\u00e7\u00e3o da regi\u00e3o." },
        { "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Ocorreu uma exce\u00e7\u00e3o ao verificar se o usu\u00e1rio j\u00e1 existe." },
        { "FETCH_FAILED_1",  "EJPSG0014E: Falha ao capturar o Propriet\u00e1rio {0}" },
        { "FIND_FAILED_1",  "EJPSG0013E: Falha ao localizar o Propriet\u00e1rio {0}" },
        { "ID_CHANGE_ERROR_0", "EJPSG0028E: O ID n\u00e3o deve ser alterado" },
        { "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: O crit\u00e9rio de procura \u00e9 inv\u00e1lido. {0}" },
        { "MEMBERID_NOT_FOUND_1", "EJPSG0003E: O MemberID solicitado \u00e9 inv\u00e1lido.{0}" },
        { "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: J\u00e1 existe um Membro com o mesmo nome distinto.{0}" },
        { "MEMBER_NOT_FOUND_1", "EJPSG0002E: O Membro solicitado n\u00e3o existe.{0}" },
        { "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: O usu\u00e1rio {0} n\u00e3o possui os direitos necess\u00e1rios para executar a a\u00e7\u00e3o {1}" },
        { "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: Um ou mais dos atributos obrigat\u00f3rios configurados para esse tipo de membro n\u00e3o est\u00e1 especificado. {0}" },        
        { "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Imposs\u00edvel inicializar o validationservice. UserValidator ({0}) ou GroupValidator({1}) n\u00e3o est\u00e3o definidos." },
        { "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Nenhum N\u00f3 do WMM est\u00e1 definido para a regi\u00e3o {0}." },
        { "REALM_NOT_DEFINED_1", "EJPSG0021E: A regi\u00e3o especificada {0} n\u00e3o est\u00e1 definida." },
        { "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: O sistema removeu um ou mais dos atributos obrigat\u00f3rios configurados para esse tipo de membro. {0}" },
        { "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Ocorreu uma exce\u00e7\u00e3o de tempo de execu\u00e7\u00e3o. {0}" },
        { "SCHEMA_VIOLATION_1", "EJPSG0005E: Um dos atributos solicitados \u00e9 um componente de um atributo composto.{0}" },
        { "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Nome do usu\u00e1rio e/ou senha armazenados no slot de seguran\u00e7a da credencial s\u00e3o nulos."  },
        { "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Imposs\u00edvel criar o Assunto do WAS com o nome do usu\u00e1rio e a senha fornecidos.{0}" },
        { "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Ocorreu um erro durante o recebimento da credencial do sistema {0} de seguran\u00e7a da credencial.{1}" },
        { "UPDATE_FAILED_1",  "EJPSG0012E: Falha ao atualizar o Propriet\u00e1rio {0}" },
        { "USER_ALREADY_EXISTS_1", "EJPSG0025E: O usu\u00e1rio com o ID de usu\u00e1rio {0} n\u00e3o pode ser criado, pois ele j\u00e1 existe." },
        { "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Falha na recupera\u00e7\u00e3o do validador." },
    };
}
