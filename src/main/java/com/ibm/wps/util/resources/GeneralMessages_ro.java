package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_ro extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Values with the _1 suffix take one {0} argument, while the others are complete sentences
     * with no placeholders.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Codificarea {0} nu este suportat\u0103."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: ID-ul de obiect {0} nu poate fi serializat."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: A ap\u0103rut o excep\u0163ie nea\u015fteptat\u0103."},
	{ "EXCEPTION_0", 					"EJPFB0002E: A ap\u0103rut o excep\u0163ie."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: A ap\u0103rut o excep\u0163ie \u00een {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: A survenit o eroare."},
    };

}
