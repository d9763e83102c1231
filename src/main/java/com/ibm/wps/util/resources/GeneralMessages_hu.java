/*
 * Hungarian message table. ListResourceBundle calls getContents when the first lookup is made and
 * copies the pairs into its own key table.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_hu extends ListResourceBundle 
{

    /**
     * Returns the static array itself rather than a copy, so all instances share it and it must
     * stay unmodified.
     */
    public java.lang.Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: A(z) {0} kódolás nem támogatott."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: A(z) {0} objektumazonosító nem sorosítható."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Váratlan kivétel történt."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Kivétel történt."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Kivétel történt: {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Hiba történt."},
    };

}
