/*
 * Norwegian message table, loaded by ResourceBundle.getBundle for locales whose language is no.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_no extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a {key, text} pair. The text begins with a message ID, and the _1 keys take one
     * {0} argument.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kodingen {0} støttes ikke."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Objekt-IDen {0} kan ikke serialiseres."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Det oppstod et uventet unntak."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Det oppstod et unntak."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Det oppstod et unntak i {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Det har oppstått en feil."},
    };

}
