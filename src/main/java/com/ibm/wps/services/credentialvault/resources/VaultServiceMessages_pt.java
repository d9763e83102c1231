/*
 * Supplies European Portuguese text for the credential vault service's error messages, as a table
 * of key and message pairs that the standard resource bundle machinery reads. The table holds no
 * behaviour beyond lookup: a caller asks for a message by key, and the bundle builds its lookup
 * table from getContents the first time any key is requested. Each message starts with an
 * identifier ending in E, followed by text that may hold numbered placeholders filled in by
 * whoever formats the message.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Loaded by ResourceBundle.getBundle for the pt locale through its class name, so the class name's
 * locale suffix decides which locale these messages serve. A key absent here is looked up in the
 * parent bundle for the less specific locale.
 */
public class VaultServiceMessages_pt extends ListResourceBundle {

    /**
     * Returns the shared static table itself, not a copy. ListResourceBundle copies the pairs into
     * its own lookup table on first use, so later changes to the array do not reach lookups that
     * have already loaded. The field below is set during class initialisation, which runs before
     * any instance can call this method, so it is never null here even though it is declared after
     * the method.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a String key and its message, and every key must be a String or the bundle fails
     * while loading. In every row the digit after the key's last underscore equals the number of
     * distinct placeholders in the message: keys ending in _2 use {0} and {1}, _1 keys use {0},
     * and _0 keys use none. For example, INVALID_SYSTEMCRED_DN_1 uses {0} twice but still needs
     * one argument. Keep that match when adding entries. The accented characters are written
     * directly in the source, so the file must be compiled with an encoding that matches how it is
     * saved. Row order does not affect lookup, and the trailing comma is legal Java.
     */
    private static final Object[][] resources = {
        {"ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Acesso não autorizado."},
        {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Tentativa de obtenção de uma credencial passiva a partir de um compartimento de credencial que está sinalizado como 'activo'."},
        {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Não foi possível obter o código de credencial."},
        {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: O segmento ({0}) não existe, não foi possível adicionar a credencial para o VaultSlot ({1})."},
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: Não foi possível ao sistema adicionar a credencial. O recurso não existe."},
        {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: Não foi possível adicionar a credencial, o tipo de cofre ({0}) é só de leitura."},
        {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: O segmento ({0}) não existe, não foi possível eliminar a credencial para VaultSlot ({1})."},
        {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: Não foi possível eliminar a credencial, o tipo de cofre ({0}) é só de leitura."},
        {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Não foi possível ao sistema localizar a credencial (recurso: {0})."},
        {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: Não foi possível modificar a credencial, o tipo de cofre ({0}) é só de leitura."},
        {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: O segmento ({0}) não existe, não foi possível obter a credencial para o VaultSlot ({1})."},
        {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: Não foi possível inicializar o objecto da credencial."},
        {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Tentativa de obtenção de um um tipo de credencial que é incompatível com o compartimento da credencial ({0})."},
        {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: O Nome de Recurso pode não conter o carácter ({0})."},
        {"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: A propriedade \"{0}\" não é válida. Certifique-se de que o valor de \"{0}\" corresponde a um utilizador válido no Ficheiro de Propriedades de Serviço de Cofre."},
        {"INVALID_VAULT_SLOT_1", "EJPSJ0021E: O compartimento de cofre ({0}) não é válido, é gerido pelo utilizador e não tem qualquer utilizador associado ao mesmo."},
        {"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: A chave do compartimento de cofre pode não conter o carácter ({0})."},
        {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0002E: O sistema não adicionou a credencial. Não ocorreu qualquer excepção DBMS."},
        {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: Não foi possível ao sistema localizar a credencial. Não ocorreu qualquer excepção DBMS."},
        {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0008E: O sistema não adicionou o recurso. Não ocorreu qualquer excepção DBMS."},
        {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: Não foi possível ao sistema localizar o recurso. Não ocorreu qualquer excepção DBMS."},
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Tentativa de obtenção uma credencial privada de portlet sem especificar um ID de ocorrência de portlet."},
        {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: O recurso ({0}) já existe."},
        {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: O recurso ({0}) não existe."},
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: O tipo de código \"{0}\" não é suportado."},
        {"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: O segmento especificado com o ID ({0}) não existe."},
        {"SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: O compartimento ({0}) já existe."},
        {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: O recurso ({0}) não existe no cofre. Não foi possível criar o Compartimento de cofre."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Ocorreu uma excepção SQL ao tentar adicionar uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Ocorreu uma excepção SQL ao verificar a existência de um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Ocorreu uma excepção SQL ao tentar criar um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Ocorreu uma excepção SQL ao tentar eliminar uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Ocorreu uma excepção SQL ao tentar eliminar um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Ocorreu uma excepção SQL ao tentar modificar uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Ocorreu uma excepção SQL ao tentar obter uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Ocorreu uma excepção SQL ao obter a lista de recursos."},
        {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Tentativa de obter uma credencial de utilizador sem especificar um ID de utilizador."},
        {"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: O adaptador de cofre do tipo ({0}) não existe."},
    };

}
