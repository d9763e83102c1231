/*
 * Supplies the Portuguese texts of the external access control messages as a ListResourceBundle,
 * answering ResourceBundle lookups by message key for a Portuguese locale. Its table uses the same
 * keys, EJPSC codes and {n} placeholders as the other locale bundles, so changing the locale
 * changes only the wording.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix makes ResourceBundle.getBundle pick this class for the language pt. This includes
 * country variants that have no bundle of their own.
 */
public class ExternalAccessControlMessages_pt extends ListResourceBundle {

    /**
     * Returns the table without copying it. ListResourceBundle turns it into a map on first
     * lookup, so the order of keys in the array has no effect.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with its text, and the key suffix gives the placeholder count, so
     * INITIALIZATION_MESSAGE_3 carries {0} and the {1},{2} pair. A null key or text here would
     * make the first lookup throw NullPointerException.
     */
    static final private Object resources[][] = {
        {"ALREADY_EXISTS_2",      "EJPSC0005W: {0}, {1} j\u00e1 existe. N\u00e3o foi executada qualquer ac\u00e7\u00e3o."},
        {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",      "EJPSC0016I: Tabela de autoriza\u00e7\u00e3o externa: {0} correctamente inicializada."},           
        {"CREATED_NAMESPACE_ENTRY_2",      "EJPSC0004I: Foi criada a entrada de namespace: {0} da fun\u00e7\u00e3o: {1}."},
        {"ERROR_INITIALIZING_1",      "EJPSC0006E: Ocorreu um erro durante a inicializa\u00e7\u00e3o do ESM. Verifique o ficheiro ExternalAccessControlService.properties para obter os valores de liga\u00e7\u00e3o ESM correctos e verifique se o sistema est\u00e1 dispon\u00edvel {0}."},             
        {"ESM_CONFIG_FILE_1",      "EJPSC0010E: Erro no ficheiro ExternalAccessControlService.properties: {0}."},
        {"ESM_CONFIG_FILE_MISSING_PARAMS_1",      "EJPSC0011E: N\u00e3o existe uma propriedade obrigat\u00f3ria no ficheiro ExternalAccessControlService.properties. As propriedades obrigat\u00f3rias s\u00e3o: {0}."},
        {"ESM_CONFIG_FILE_NOT_READY_1",      "EJPSC0012E: {0} no ficheiro ExternalAccessControlService.properties dever\u00e1 ser definido como true."},        
		{"ESM_CONTEXT_ERROR_1",      "EJPSC0007E: Erro no PDContext. Utilizador: {0}."},          
        {"ESM_CREATED_TOPOLOGY_ITEM_1",      "EJPSC0017I: Recurso ESM criado: {0}."},
		{"ESM_EXCEPTION_1",      "EJPSC0008E: Ocorreu uma excep\u00e7\u00e3o no ESM: {0}."},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",      "EJPSC0013E: O objecto ESM obrigat\u00f3rio n\u00e3o existe: {0}."},
		{"INITIALIZATION_COMPLETE_3",      "EJPSC0015I: Servi\u00e7o de controlo de acesso externo: {0} vers\u00e3o: {1},{2} correctamente inicializado."},
		{"INITIALIZATION_MESSAGE_3",      "EJPSC0018I: Servi\u00e7o de controlo de acesso externo: {0} vers\u00e3o: {1},{2} a inicializar."},        
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",      "EJPSC0009E: O ficheiro de propriedades TAM PDJRTE n\u00e3o existe: {0}."},
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",      "EJPSC0001E: A propriedade obrigat\u00f3ria para o Controlo de acesso externo n\u00e3o existe. Propriedade: {0}."},
		{"SM_RESULT_DUMP_2",      "EJPSC0014I: Ac\u00e7\u00e3o SiteMinder: {0}. Resultado: {1}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1",      "EJPSC0002E: Ocorreu uma excep\u00e7\u00e3o durante a descodifica\u00e7\u00e3o da palavra-passe. Excep\u00e7\u00e3o: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1",      "EJPSC0003E: Ocorreu uma excep\u00e7\u00e3o durante a codifica\u00e7\u00e3o da palavra-passe. Excep\u00e7\u00e3o: {0}."},        
    };
}
