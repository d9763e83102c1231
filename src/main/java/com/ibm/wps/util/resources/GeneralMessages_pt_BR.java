/*
 * Brazilian Portuguese message table. getBundle picks it for the pt language with the BR country,
 * ahead of the plain pt bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_pt_BR extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Keys and message IDs stay the same as in the other locales, and only the wording after each
     * ID changes.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: A codificação de {0} não é suportada."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: O ID de objeto {0} não pode ser serializado."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Ocorreu uma exceção inesperada."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Ocorreu uma exceção."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Ocorreu exceção em {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Ocorreu um erro."},
    };

}
