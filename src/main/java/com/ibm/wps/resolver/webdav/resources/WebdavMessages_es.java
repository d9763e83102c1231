/*
 * Holds the Spanish patterns for the same WebDAV errors, found by ResourceBundle.getBundle for a
 * Spanish locale through the _es suffix. The keys and message IDs match the English bundle, so the
 * ID at the front of each text names the same error in every language. Protocol words such as
 * COPY, Lock-Token and multipart/form-data are kept untranslated inside the sentences.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Must remain public and instantiable without arguments so that the reflective lookup in
 * ResourceBundle.getBundle can create it.
 */
public class WebdavMessages_es extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // The rows are read once into the bundle's internal map on first lookup; a key missing
        // here is searched in the parent bundles that getBundle chains in.
        return resources;
    }

    /**
     * The accented letters in these literals are read correctly only if the compiler's source
     * encoding matches the file's. Placeholders keep their indices even where Spanish word order
     * moves them: WEBDAV_UNLOCK_FAILED_2 with ("/dav/a", "t1") yields "EJCBG0016E: No se pudo
     * realizar la operación de desbloqueo solicitada en el recurso [/dav/a] por el bloqueo [t1]."
     * Every key ends in the count of placeholders its pattern expects, so callers pass that many
     * arguments.
     */
    private static final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: El elemento [{0}] debe ser una recopilación."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: No se ha podido crear el mandato [{0}] desde la fábrica [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: No se da soporte a la operación COPY para [{0}] y el modelo asociado [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: No se ha podido crear una nueva recopilación del tipo [{0}] para el contexto [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: No se ha podido confirmar la creación del tipo [{0}] para el contexto [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: No se pudo crear una nuevo elemento del tipo [{0}] para el contexto [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: No se ha podido crear un contexto de creación para [{0}] dentro de la recopilación [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: No se ha podido confirmar la supresión del elemento [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: No se pudo suprimir el elemento [{0}] porque no fue posible encontrarlo."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: El destino de la operación ya existe [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Falta el destino de la operación."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Falta la parte form-upload para la solicitud multipart/form-data."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: No se ha podido confirmar la inserción del elemento [{0}] en la recopilación [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: El elemento [{0}] ya existe."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: No se pudo encontrar el elemento [{0}]."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: No se puede otorgar el bloqueo solicitado en el recurso [{0}] porque el recurso ya está bloqueado."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: No se puede forzar el bloqueo solicitado en el recurso [{0}]."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Falta la cabecera Lock-Token en los parámetros [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: No se ha podido crear un objeto modificable para el elemento [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: El cuerpo del mensaje no se pudo analizar en la línea [{0}], columna [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: No se ha podido resolver el elemento [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: No se ha podido realizar la resolución del URI [{0}] y los parámetros [{1}]."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: No se ha podido realizar la operación porque el origen y el destino son iguales [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Se esperaba el símbolo [{2}] en la corriente de datos [{0}] en la posición [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: No se pudo realizar la operación de desbloqueo solicitada en el recurso [{0}] por el bloqueo [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: No se puede forzar la operación de desbloqueo solicitado en el recurso [{0}]."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: No se ha podido actualizar el elemento [{0}]."}
    };
}
