/*
 * Slovak message table for ListResourceBundle, which gets its key and text pairs from getContents.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_sk extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * The + inside one value is folded by the compiler into a single constant string, so at run
     * time the bundle sees no split.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kódovanie {0} nie je podporované."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: Id objektu {0}" + " nie je možné serializovať."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Nastala neočakávaná výnimka."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Nastala výnimka."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Nastala výnimka v {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Nastala chyba."},
    };

}
