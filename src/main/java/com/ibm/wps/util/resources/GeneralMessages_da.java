/*
 * Danish messages with the base bundle's keys except EXCEPTION_1, which the parent chain supplies.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_da extends ListResourceBundle {
    /**
     * Objekt-id''en doubles its apostrophe because the text carries a {0} argument, so
     * MessageFormat-style formatting yields one apostrophe.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kodningen {0} understøttes ikke."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Objekt-id''en {0} kan ikke serialiseres."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Der er opstået en uventet undtagelse."},
        {"EXCEPTION_0", "EJPFB0002E: Der er opstået en undtagelse."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Der er opstået en undtagelse i {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Der er opstået en fejl."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
