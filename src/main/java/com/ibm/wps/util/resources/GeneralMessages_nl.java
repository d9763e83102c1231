/*
 * Dutch message table. Its pairs are read through getContents when the bundle first resolves a
 * key.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_nl extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Lookup is by key only, so the order of rows does not matter. Each key must stay spelled
     * exactly as in the other locale files, or getString throws MissingResourceException for it
     * here.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Codering {0} wordt niet ondersteund."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Object-ID {0} kan niet worden geserialiseerd."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Een onvoorziene uitzondering is opgetreden."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Uitzondering opgetreden."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Uitzondering opgetreden in {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Er is een fout opgetreden."},
    };

}
