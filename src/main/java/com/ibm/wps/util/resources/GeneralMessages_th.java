/*
 * Thai message table. Its values are plain strings that ListResourceBundle returns as given, with
 * {0} left for any caller that formats them.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_th extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * These values have no closing punctuation, and the _1 keys still carry their single {0}
     * argument.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: ไม่สนับสนุนการเข้ารหัส {0}"},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: ไม่สามารถ serialize Object ID {0}"},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: มี exception ที่ไม่คาดคิดเกิดขึ้น"},
	{ "EXCEPTION_0", 					"EJPFB0002E: มี Exception เกิดขึ้น"},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: มี Exception เกิดขึ้นใน {0}"},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: มีข้อผิดพลาดเกิดขึ้น"},
    };

}
