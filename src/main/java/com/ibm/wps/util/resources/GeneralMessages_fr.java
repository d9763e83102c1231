/*
 * French messages keyed like GeneralMessages. EXCEPTION_1, missing here, falls back to the base
 * bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_fr extends ListResourceBundle {
    /**
     * Apostrophes are doubled only in texts with a {0} argument, as MessageFormat-style formatting
     * requires, while argument-free texts such as EXCEPTION_0 keep a single one.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Le codage {0} n''est pas pris en charge."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Impossible de sérialiser l''ID objet {0}."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Une exception imprévue s'est produite."},
        {"EXCEPTION_0", "EJPFB0002E: Une exception s'est produite."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Une exception s''est produite dans {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Une erreur s'est produite."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
