/*
 * Slovenian message table. ResourceBundle.getBundle selects it through the _sl suffix of the class
 * name.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_sl extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Each two-element row pairs a lookup key with its translated text. A key missing here makes
     * getString throw MissingResourceException.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kodiranje {0} ni podprto."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: ID-ja objekta {0} ni mogoče serializirati."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Prišlo je do nepričakovanega izjemnega stanja."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Prišlo je do izjemnega stanja."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Izjemno stanje v {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Prišlo je do napake."},
    };

}
