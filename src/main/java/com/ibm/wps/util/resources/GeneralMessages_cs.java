/*
 * Czech messages keyed like GeneralMessages. A request for EXCEPTION_1, absent here, is answered
 * by the parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_cs extends ListResourceBundle {
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kódování {0} není podporováno."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: ID objektu {0} nelze serializovat."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Došlo k neočekávané výjimce."},
        {"EXCEPTION_0", "EJPFB0002E: Došlo k výjimce."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Došlo k výjimce v {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Došlo k nějaké chybě."}
    };

    /**
     * ListResourceBundle reads this array to build its key lookup, and the same static array is
     * returned on every call.
     */
    public Object[][] getContents() {
        return resources;
    }
}
