/*
 * Spanish messages under the keys of GeneralMessages, with EXCEPTION_1 left to that parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_es extends ListResourceBundle {
    /**
     * Each row is a key and its text. The code prefix is the same in every language, so only the
     * text after it is translated.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: No se da soporte a la codificación {0}."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: El ID de objeto {0} no se puede serializar."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Se ha producido una excepción inesperada."},
        {"EXCEPTION_0", "EJPFB0002E: Se ha producido una excepción."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Se ha producido una excepción en {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Se ha producido un error."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
