/*
 * Turkish message table. ResourceBundle.getBundle loads this class when the requested locale's
 * language is tr.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_tr extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * The placeholder position varies between entries, so a formatter puts the argument wherever
     * {0} appears in the text.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: {0} kodlaması desteklenmiyor."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: Nesne tanıtıcısı {0} diziselleştirilemedi."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Beklenmeyen bir kural dışı durum oluştu."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Kural dışı durum oluştu."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: {0} içinde kural dışı durum oluştu."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Bir hata oluştu."},
    };

}
