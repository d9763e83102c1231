/*
 * German messages. Each key matches GeneralMessages, and EXCEPTION_1, not listed here, is taken
 * from that parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_de extends ListResourceBundle {
    /**
     * Keys must match the base bundle exactly, since lookup is by key and a misspelled key would
     * silently fall back to the default text.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Codierung {0} wird nicht unterstützt."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Objekt-ID {0} kann nicht serialisiert werden."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Eine unerwartete Ausnahmebedingung ist aufgetreten."},
        {"EXCEPTION_0", "EJPFB0002E: Es ist eine Ausnahmebedingung aufgetreten."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Ausnahmebedingung in {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Ein Fehler ist aufgetreten."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
