/*
 * Default message bundle. ResourceBundle falls back to it when no localized bundle matches, and
 * for any key a localized bundle lacks, such as EXCEPTION_1.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages extends ListResourceBundle {
    /**
     * The digit ending each key counts the {0} arguments its text expects.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Encoding {0} is not supported."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Object ID {0} cannot be serialized."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: An unexpected exception occurred."},
        {"EXCEPTION_0", "EJPFB0002E: Exception occurred."},
        {"EXCEPTION_1", "EJPFB0007E: Exception occurred: {0}"},
        {"EXCEPTION_IN_1", "EJPFB0003E: Exception occurred in {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: An error has occurred."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
