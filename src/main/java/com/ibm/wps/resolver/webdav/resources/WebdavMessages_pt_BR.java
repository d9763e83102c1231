/*
 * Supplies the Brazilian Portuguese texts for the WebDAV error messages as a fixed table of key
 * and pattern pairs, which the standard ResourceBundle lookup loads when a bundle is requested for
 * this locale. Each pattern opens with an error ID and fills its bracketed {n} slots from the
 * arguments given by whoever formats the message.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix is what lets ResourceBundle.getBundle pick this class for the pt_BR locale; a
 * key absent here falls back to the parent bundle, if one is set.
 */
public class WebdavMessages_pt_BR extends ListResourceBundle {

    /**
     * ListResourceBundle reads this once per instance and copies the pairs into its own lookup
     * map, so the static array is returned directly rather than rebuilt, and editing it after the
     * first lookup would not show.
     */
    @Override
	public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys are unique and listed alphabetically, though order has no effect on lookup. The
     * trailing digit of each key equals the number of placeholders its text uses:
     * WEBDAV_DESTINATION_MISSING_0 takes none, while WEBDAV_TOKEN_EXPECTED_3 uses {0}, {1} and {2}
     * and places {2} first. Keep key, ID and slot count in step with the Romanian table.
     */
    private static final Object[][] resources = {
		{ "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: O item [{0}] deve ser uma coleção." },
		{ "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Não é possível criar o comando [{0}] do factory [{1}]." },
		{ "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: A operação COPY não é suportada para [{0}] e o modelo associado [{1}]." },
		{ "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Não é possível criar uma nova coleção do tipo [{0}] para o contexto [{1}]." },
		{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Não é possível confirmar a criação do tipo [{0}] para o contexto [{1}]." },
		{ "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Não é possível criar um novo item do tipo [{0}] para o contexto [{1}]." },
		{ "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Não é possível criar um contexto de criação para [{0}] na coleção [{1}]." },
		{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Não é possível confirmar a exclusão do item [{0}]." },
		{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: O item [{0}] não pôde ser excluído porque não foi localizado." },
		{ "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: O destino da operação já existe [{0}]." },
		{ "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Está faltando o destino da operação." },
		{ "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: A parte de upload de formulário está ausente na solicitação de várias partes/dados do formulário." },
		{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Não é possível confirmar a inserção do item [{0}] na coleção [{1}]." },
		{ "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: O item [{0}] já existe." },
		{ "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: O item [{0}] não pôde ser localizado." },
		{ "WEBDAV_LOCKED_1",  "EJCBG0013E: O bloqueio solicitado no recurso [{0}] não pode ser concedido, porque o recurso já está bloqueado." },
		{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: O bloqueio solicitado no recurso [{0}] não pode ser imposto." },
		{ "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Está faltando o cabeçalho de Símbolo do Bloqueio nos parâmetros [{0}]." },
		{ "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Não é possível criar um objeto modificável para o item [{0}]." },
		{ "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: O corpo da mensagem não pôde ser analisado na linha [{0}] e na coluna [{1}]." },
		{ "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Não é possível resolver o item [{0}]." },
		{ "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: A resolução de URI [{0}] e parâmetros [{1}] falhou." },
		{ "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Não é possível executar a operação porque a origem e o destino são iguais [{0}]." },
		{ "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Símbolo esperado [{2}] no fluxo de dados [{0}] na posição [{1}]." },
		{ "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: A operação de desbloqueio solicitada no recurso [{0}] falhou para o bloqueio [{1}]." },
		{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: A operação de desbloqueio solicitada no recurso [{0}] não pode ser imposta." },
		{ "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Não é possível atualizar o item [{0}]." } };
}
