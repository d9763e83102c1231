package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_iw extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: \u05d4\u05e7\u05d9\u05d3\u05d5\u05d3"
        + " {0} \u05d0\u05d9\u05e0\u05d5 \u05e0\u05ea\u05de\u05da.\u200f"},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Object ID {0} cannot be serialized.\u200e"},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9"
        + "\u05d0\u05d4 \u05dc\u05d0 \u05e6\u05e4\u05d5\u05d9\u05d4.\u200f"},
	{ "EXCEPTION_0", 					"EJPFB0002E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4. \u200f"},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: \u05d0\u05d9\u05e8\u05e2\u05d4 "
        + "\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1- \u200e{0}\u200e\u200f."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9"
        + "\u05d0\u05d4.\u200f"},
    };

}
