/*
 * Finnish messages keyed as in GeneralMessages. EXCEPTION_1 comes from the parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_fi extends ListResourceBundle {
    /**
     * In EXCEPTION_IN_1 the {0} argument sits at the start of the sentence, so placeholders may
     * move with each language's word order.
     */
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Koodaus {0} ei ole tuettu."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: Objektitunnuksen {0} sarjoitus ei onnistu."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: On ilmennyt odottamaton poikkeus."},
        {"EXCEPTION_0", "EJPFB0002E: Virhe."},
        {"EXCEPTION_IN_1", "EJPFB0003E: Kohteessa {0} on ilmennyt poikkeus."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: Järjestelmässä on ilmennyt virhe."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
