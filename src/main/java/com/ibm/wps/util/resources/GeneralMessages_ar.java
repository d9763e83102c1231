/*
 * Arabic messages under the same keys as GeneralMessages. EXCEPTION_1 is absent here, so lookups
 * for it fall back to the parent bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_ar extends ListResourceBundle {
    private static final Object[][] resources = {
        {"ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: لا يتم دعم تشفير {0}."},
        {"ERROR_SERIALIZING_OID_1", "EJPFB0006E: لا يمكن تسلسل هوية العنصر {0}."},
        {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: حدث خطأ غير متوقع."},
        {"EXCEPTION_0", "EJPFB0002E: \u200fحدث خطأ\u200f"},
        {"EXCEPTION_IN_1", "EJPFB0003E: حدث خطأ في {0}."},
        {"UNKNOWN_ERROR_0", "EJPFB0001E: حدث خطأ."}
    };

    public Object[][] getContents() {
        return resources;
    }
}
