/*
 * Supplies Brazilian Portuguese text for the same credential vault error messages, as a table of
 * key and message pairs read by the standard resource bundle machinery. The keys and message
 * identifiers match the pt bundle row for row. Only the wording differs, for example "incluir" and
 * "excluir" where pt uses "adicionar" and "eliminar". A lookup reads the table built from
 * getContents on first use, and any key this table lacks is looked up in the pt bundle, which
 * getBundle chains in as the parent.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Selected by ResourceBundle.getBundle for the pt_BR locale through the suffix of its class name.
 * It is tried before the pt bundle, so every key defined here hides the pt wording for Brazilian
 * users. A key removed from here silently falls back to the European Portuguese text instead of
 * failing.
 */
public class VaultServiceMessages_pt_BR extends ListResourceBundle {

    /**
     * Hands the static array straight to ListResourceBundle, which copies its pairs into a lookup
     * table the first time a key is requested. Later lookups do not call this method again, so
     * editing the array after that point has no effect on loaded bundles. The static initialiser
     * has already run when any instance exists, so the returned value is never null.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
        {"ACCESS_NOT_ALLOWED_ERROR_0", "EJPSJ0001E: Acesso n\u00e3o autorizado."},
        {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0", "EJPSJ0038E: Tentativa de recuperar uma credencial passiva de um slot de credencial sinalizado como 'ativo'."},
        {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: O Segredo de Credencial n\u00e3o p\u00f4de ser recuperado."},
        {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2", "EJPSJ0026E: O segmento ({0}) n\u00e3o existe, a credencial n\u00e3o p\u00f4de ser inclu\u00edda para VaultSlot ({1})."},
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPSJ0015E: O sistema n\u00e3o p\u00f4de incluir a credencial. O recurso n\u00e3o existe."},
        {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0027E: A credencial n\u00e3o p\u00f4de ser inclu\u00edda, o tipo de seguran\u00e7a ({0}) \u00e9 de leitura."},
        {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2", "EJPSJ0030E: O segmento ({0}) n\u00e3o existe, a credencial n\u00e3o p\u00f4de ser exclu\u00edda para VaultSlot ({1})."},
        {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0032E: N\u00e3o foi poss\u00edvel excluir a credencial, o tipo de seguran\u00e7a ({0}) \u00e9 de leitura."},
        {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: O sistema n\u00e3o localizou a credencial(recurso: {0})."},
        {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", "EJPSJ0034E: N\u00e3o foi poss\u00edvel modificar a credencial, o tipo de seguran\u00e7a ({0}) \u00e9 de leitura."},
        {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2", "EJPSJ0028E: O segmento ({0}) n\u00e3o existe, a credencial n\u00e3o p\u00f4de ser recuperada para o VaultSlot ({1})."},
        {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0", "EJPSJ0040E: N\u00e3o foi poss\u00edvel inicializar o objeto de credencial."},
        {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1", "EJPSJ0037E: Tentativa de recuperar o Tipo de credencial que \u00e9 incompat\u00edvel com o slot de credencial ({0})."},
        {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: O Nome de Recurso pode n\u00e3o conter o caractere ({0})."},
        {"INVALID_SYSTEMCRED_DN_1", "EJPSJ0042E: A propriedade \"{0}\" \u00e9 inv\u00e1lida. Certifique-se de que o valor de \"{0}\" \u00e9 um usu\u00e1rio v\u00e1lido no Arquivo de Propriedades do Servi\u00e7o de Seguran\u00e7a."},
        {"INVALID_VAULT_SLOT_1", "EJPSJ0021E: O Slot de Seguran\u00e7a ({0}) n\u00e3o \u00e9 v\u00e1lido, ele \u00e9 gerenciado pelo usu\u00e1rio e n\u00e3o possui um usu\u00e1rio associado."},
        {"INVALID_VAULT_SLOT_KEY_NAME_1", "EJPSJ0023E: A Chave do Slot de Seguran\u00e7a pode n\u00e3o conter o caractere ({0})."},
        {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0002E: O sistema n\u00e3o incluiu a credencial. N\u00e3o ocorreu nenhuma exce\u00e7\u00e3o DBMS."},
        {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0004E: O sistema n\u00e3o pode localizar a credencial. N\u00e3o ocorreu nenhuma exce\u00e7\u00e3o DBMS."},
        {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0", "EJPSJ0008E: O sistema n\u00e3o incluiu o recurso. N\u00e3o ocorreu nenhuma exce\u00e7\u00e3o DBMS."},
        {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0", "EJPSJ0010E: O sistema n\u00e3o pode localizar o recurso. N\u00e3o ocorreu nenhuma exce\u00e7\u00e3o DBMS."},
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0", "EJPSJ0036E: Tentativa de recuperar uma credencial privativa do portlet sem especificar um ID da inst\u00e2ncia do portlet."},
        {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: O recurso ({0}) j\u00e1 existe."},
        {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: O recurso ({0}) n\u00e3o existe."},
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1", "EJPSJ0041E: O Tipo de Segredo \"{0}\" n\u00e3o \u00e9 suportado."},
        {"SEGMENT_DOES_NOT_EXIST_1", "EJPSJ0020E: O segmento especificado com o ID ({0}) n\u00e3o existe."},
        {"SLOT_ALREADY_EXISTS_1", "EJPSJ0018E: O slot ({0}) j\u00e1 existe."},
        {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", "EJPSJ0025E: O recurso ({0}) n\u00e3o existe na seguran\u00e7a. N\u00e3o foi poss\u00edvel criar o Slot de Seguran\u00e7a."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPSJ0017E: Ocorreu uma Exce\u00e7\u00e3o SQL ao tentar incluir uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0", "EJPSJ0011E: Ocorreu uma Exce\u00e7\u00e3o SQL ao verificar se h\u00e1 um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0", "EJPSJ0007E: Ocorreu uma Exce\u00e7\u00e3o SQL ao tentar criar um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0", "EJPSJ0005E: Ocorreu Exce\u00e7\u00e3o SQL ao tentar excluir uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0", "EJPSJ0009E: Ocorreu uma Exce\u00e7\u00e3o SQL ao tentar excluir um recurso."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0", "EJPSJ0003E: Ocorreu uma Exce\u00e7\u00e3o SQL ao tentar modificar uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0", "EJPSJ0006E: Ocorreu uma Exce\u00e7\u00e3o SQL ao tentar recuperar uma credencial."},
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0", "EJPSJ0012E: Ocorreu uma Exce\u00e7\u00e3o SQL ao recuperar a lista de recursos."},
        {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0", "EJPSJ0035E: Tentativa de recuperar uma credencial do usu\u00e1rio sem especificar um ID do usu\u00e1rio."},
        {"VAULT_ADAPTER_DOES_NOT_EXIST_1", "EJPSJ0019E: O Adaptador de seguran\u00e7a do tipo ({0}) n\u00e3o existe."},
    };

}
