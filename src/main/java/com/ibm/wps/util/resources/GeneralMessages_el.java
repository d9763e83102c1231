/*
 * Greek messages for the same keys as GeneralMessages, without EXCEPTION_1, which falls back to
 * the base bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_el extends ListResourceBundle {
    /**
     * Only entries ending in _1 hold a slot for one argument, here the encoding name, the object
     * ID or the place of the exception.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Η κωδικοποίηση {0} δεν υποστηρίζεται."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Δεν είναι δυνατή η σειριοποίηση της ταυτότητας αντικειμένου {0}."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Παρουσιάστηκε μη αναμενόμενη εξαίρεση."},
        {"EXCEPTION_0", "EJPFB0002E: Προέκυψε εξαίρεση."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Παρουσιάστηκε εξαίρεση στο {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Προέκυψε σφάλμα."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
