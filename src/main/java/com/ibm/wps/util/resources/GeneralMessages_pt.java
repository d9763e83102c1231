/*
 * Portuguese message table. A separate pt_BR class covers Brazil, and getBundle prefers the more
 * specific country match when one exists.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_pt extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Each key ending in _1 expects a single {0} argument, and keys ending in _0 expect none.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: A codificação {0} não é suportada."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: Não é possível converter paralelo-série o ID de objecto {0}."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Ocorreu uma excepção inesperada."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Ocorreu uma excepção."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Ocorreu uma excepção em {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Ocorreu um erro."},
    };

}
