/*
 * Supplies Brazilian Portuguese texts for the external access control messages as a
 * ListResourceBundle, which ResourceBundle lookup picks for the pt_BR locale by the class-name
 * suffix. The base class calls getContents to get the key and text pairs from the static table and
 * answers getString calls from them.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Keys absent from this table fall through to the parent bundle chain, as ResourceBundle defines.
 */
public class ExternalAccessControlMessages_pt_BR extends ListResourceBundle {
   /**
    * Hands back the shared static table itself, not a copy; ListResourceBundle builds its key map
    * from it on first lookup.
    */
   public Object[][] getContents() {
      return resources;
   } 

   /**
    * Each row is a non-null key and its text. A key's numeric suffix equals the number of {n}
    * placeholders in the text, e.g. ALREADY_EXISTS_2 fills {0} and {1}. Each text opens with a
    * message id whose final letter marks severity: I, W or E. Lookup is by key, so row order is
    * free, and the trailing comma is legal Java.
    */
   private static final Object[][] resources = {
      {"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} já existe. Nenhuma ação executada."},
      {"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: Tabela Externa de Autorizações: {0} inicializada com êxito."},
      {"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Entrada de espaço de nomes criada: {0} para a função: {1}."},
      {"ERROR_INITIALIZING_1", "EJPSC0006E: Ocorreu um erro durante a inicialização do ESM. Verifique o ExternalAccessControlService.properties para obter os valores corretos de conexão ESM e verificar se o sistema está disponível {0}."},      
      {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Erro em PDContext. Usuário: {0}."},
      {"ESM_EXCEPTION_1", "EJPSC0008E: Ocorreu uma exceção no ESM: {0}."},
      {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: O arquivo de propriedades PDJRTE do TAM não existe: {0}."},
      {"ESM_CONFIG_FILE_1", "EJPSC0010E: Erro em ExternalAccessControlService.properties: {0}."},
      {"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: Uma propriedade requerida não existe no ExternalAccessControlService.properties. As propriedades obrigatórias são: {0}."},
      {"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} no ExternalAccessControlService.properties deve ser definido para true."},
      {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: O objeto ESM requerido não existe: {0}."},
      {"SM_RESULT_DUMP_2", "EJPSC0014I: Ação de SiteMinder: {0}.  Resultado: {1}."},
      {"INITIALIZATION_COMPLETE_3", "EJPSC0015I: External Access Control Service: {0} versão: {1},{2} inicializado com êxito."},

      {"INITIALIZATION_MESSAGE_3", "EJPSC0018I: External Access Control Service: {0} versão: {1},{2} inicializando."},

      {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Uma propriedade obrigatória para o External Access Control não existe. Propriedade: {0}."},
      {"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Ocorreu uma exceção durante a decriptografação da senha. Exceção: {0}."},
      {"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Ocorreu uma exceção durante a criptografia da senha. Exceção: {0}."},
      
      {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Recurso ESM criado: {0}."},

   };
}
