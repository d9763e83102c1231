/*
 * Italian message table for ListResourceBundle lookup. A doubled apostrophe is MessageFormat's
 * escape for one literal quote when the text is formatted with arguments.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_it extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: La codifica {0} non è supportata."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Impossibile serializzare l''ID oggetto "
                + "{0}."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Si è verificata un'eccezione non prevista."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Si è verificata un'eccezione."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Si è verificata un''eccezione in "
                + "{0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Si è verificato un errore."},
    };

}
