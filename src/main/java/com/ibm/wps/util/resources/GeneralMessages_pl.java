/*
 * Polish message table. ListResourceBundle turns the two-column array into its lookup map when the
 * first request arrives.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_pl extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * The static array is set up when the class initializes, so it already exists before any
     * getContents call on an instance.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kodowanie {0} nie jest obsługiwane."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: Identyfikator obiektu {0} nie może zostać przekształcony do postaci szeregowej."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Wystąpił nieoczekiwany wyjątek."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Wystąpił wyjątek."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Wystąpił wyjątek w {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Wystąpił błąd."},
    };

}
