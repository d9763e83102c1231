/*
 * Carries the Portuguese WebDAV error texts as a ListResourceBundle, keyed by the same message
 * names and identifier prefixes as the other language bundles. ResourceBundle.getBundle chooses it
 * by the _pt suffix for a Portuguese locale. The bundle then calls getContents, stores the
 * returned pairs in its lookup map and answers later key requests from there, and callers supply
 * the arguments that replace the numbered placeholders in each text.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Unlike the Unicode-escaped texts of the Norwegian and Polish bundles, the accented letters here
 * are written directly, so this source must be compiled with the encoding it was saved in. A
 * mismatch would turn them into wrong characters in the affected messages. A text such as
 * WEBDAV_TOKEN_EXPECTED_3 takes three arguments, with {0} the data stream, {1} the position and
 * {2} the expected token.
 */
public class WebdavMessages_pt extends ListResourceBundle
{

    /* ----- BEGIN static data area ----- */

    private static final Object[][] resources = 
    {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: O item [{0}] tem de ser um conjunto."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Não é possível criar o comando [{0}] a partir do fornecedor [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: A operação COPY não é suportada para [{0}] e o modelo [{1}] associado."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Não é possível criar um novo conjunto do tipo [{0}] para o contexto [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Não é possível confirmar a criação do tipo [{0}] para o contexto [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Não é possível criar um novo item do tipo [{0}] para o contexto [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Não é possível criar um contexto de criação para [{0}] no conjunto [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Não é possível confirmar a eliminação do item [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Não foi possível eliminar o item [{0}], uma vez que não foi localizado."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: O destino da operação já existe [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: O destino da operação está em falta."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: A parte de transferência de formulários está em falta no pedido com várias partes/dados do formulário."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Não é possível confirmar a inserção do item [{0}] no conjunto [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: O item [{0}] já existe."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Não foi possível localizar o item [{0}]."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: Não é possível conceder o bloqueio solicitado no recurso [{0}], uma vez que o recurso já está bloqueado."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Não é possível forçar o bloqueio solicitado no recurso [{0}]."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: O cabeçalho Lock-Token está em falta nos parâmetros [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Não é possível criar um objecto passível de modificação para o item [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Não foi possível analisar o corpo da mensagem na linha [{0}] e na coluna [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Não é possível processar o item [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Falha no processamento do URI [{0}] e dos parâmetros [{1}]."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Não é possível efectuar a operação, uma vez que a origem e o destino são os mesmos [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Símbolo [{2}] esperado na sequência de dados [{0}] na posição [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: A operação de desbloqueio solicitada no recurso [{0}] falhou para o bloqueio [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Não é possível forçar a operação de desbloqueio solicitada no recurso [{0}]."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Não é possível actualizar o item [{0}]."}
    };

    /* ----- END static data area ----- */

    /**
     * Returns the messages defined in WebDAV. Implements abstract 
     * method getContents().
     *
     */
    public Object[][] getContents()
    {

        // Returns the same static array on every call, and ListResourceBundle reads the rows when
        // it first needs a value. Because the rows end up in a map, the alphabetical row order is
        // only for readers and does not affect which text a key finds.
        return resources;

    }

}
