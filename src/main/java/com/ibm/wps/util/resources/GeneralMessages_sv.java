/*
 * Swedish message table, read by ListResourceBundle through getContents and cached after the first
 * lookup.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_sv extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * The message IDs in front of the text match those in every other locale file. Only one {0}
     * appears per _1 value.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Kodningen {0} hanteras inte."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Objekt-IDt {0} kan inte serialiseras."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Ett oväntat undantag inträffade."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Ett undantag inträffade."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Ett undantag inträffade i {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Ett fel inträffade."},
    };

}
