/*
 * Holds the Brazilian Portuguese texts for the same command error keys, chosen by
 * ResourceBundle.getBundle through the _pt_BR suffix for that language and country. A lookup for a
 * locale such as pt_BR first tries this class, then falls back through the less specific bundles
 * in the chain. The single static table is returned by getContents and read by the
 * ListResourceBundle machinery.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class CommandMessages_pt_BR extends ListResourceBundle
{
    /**
     * The texts use the java.text.MessageFormat pattern syntax, where {0} and {1} are filled by
     * arguments. Under that syntax a doubled apostrophe, as in ''cn'' or ''Pwd'', prints as one
     * apostrophe each. A lone apostrophe would open a quoted section and stop any placeholder
     * after it from being replaced. Keys must match those in the other locale bundles exactly,
     * since a spelling difference makes the lookup fall back to a parent bundle.
     */
    static private final Object[][] resources =
    {              
        {"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Não é possível localizar o grupo ou o usuário {1} a ser excluído."},
        {"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Não é possível localizar o grupo {1}. O ID não é exclusivo."},
        {"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Não é possível localizar o grupo ou o usuário {1} para atualização."},
        {"ERROR_USER_ACCESS","EJPEB0802E: Ocorreu um erro ao verificar os Direitos de Acesso do usuário."},
        {"EXCEPTION_0","EJPEB0002E: Ocorreu uma exceção."},                
        {"EXCEPTION_1","EJPEB0003E: {0}: Ocorreu uma exceção."},
        {"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: O comando falhou ao chamar o PAC."},  
        {"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: O comando falhou ao armazenar o usuário."},
        {"GROUP_CN_INVALID_1","EJPEB0707E: {0}: O ''cn'' do grupo a ser criado é inválido. Verifique os caracteres submetidos."},     
        {"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Direitos de acesso ausentes."},            
        {"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Parâmetro de entrada ausente."},   
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Parâmetro Ausente."},
        {"MISSING_PARAM_1","EJPEB0360E: {0}: Um parâmetro está ausente; o comando não pode ser executado."},    
        {"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Parâmetro de entrada ausente para o usuário."},   
        {"NOT_AUTHORIZED_USER","EJPEB0801E: O usuário não tem autorização"},
        {"NOT_USER_SET","EJPEB0800E: Nenhum Usuário foi definido no Comando."},  
        {"NO_RESULT_1","EJPEB0361E: {0}: Falha de execução: Não há coleta de resultado disponível."}, 
        {"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Falha na recuperação das regiões definidas do WMM."}, 
        {"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Impossível recuperar os atributos."},
        {"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: O nome especificado {1} já existe."},
        {"UNKNOWN_EXCEPTION_1","EJPEB0004E: Ocorreu uma exceção desconhecida: {0}"},    
        {"USER_PWD_INVALID_1","EJPEB0710E: {0}: A ''Pwd'' do usuário a ser criada é inválida. Verifique os caracteres submetidos."},
        {"USER_UID_INVALID_1","EJPEB0709E: {0}: O ''Uid'' do usuário a ser criado é inválido. Verifique os caracteres submetidos."},
        {"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: O ''Uid'' e ''Password'' do usuário a serem criados são inválidos. Verifique os caracteres submetidos."},
    };

    /**
     * Hands back the static array itself rather than building a new one. This way every instance
     * of this bundle serves the same table, and ListResourceBundle reads it only once per
     * instance.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
