/*
 * Catalan messages under GeneralMessages' keys. EXCEPTION_1 is missing here and resolves through
 * the parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_ca extends ListResourceBundle {
    /**
     * Texts with a {0} argument double the apostrophe, as java.text.MessageFormat needs for a
     * literal quote, while argument-free texts keep a single one.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: No es pot codificar {0}."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: L''ID d''objecte {0} no es pot serialitzar."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: S'ha produït una excepció inesperada."},
        {"EXCEPTION_0", "EJPFB0002E: S'ha produït una excepció."},
        {"EXCEPTION_IN_1", "EJPFB0003E: S''ha produït una excepció a {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: S'ha produït un error."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
