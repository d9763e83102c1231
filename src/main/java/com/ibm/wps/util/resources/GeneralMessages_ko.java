/*
 * Korean message table. ResourceBundle.getBundle finds this class through the _ko suffix on the
 * class name.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_ko extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * In these values the {0} argument leads its sentence, and the keys stay identical across
     * locale files.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: {0} 인코딩이 지원되지 않습니다."},
	{ "ERROR_SERIALIZING_OID_1", "EJPFB0006E: 오브젝트 ID {0}을(를) 일련화할 수 없습니다."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: 예상하지 못한 예외가 발생했습니다."},
	{ "EXCEPTION_0", 					"EJPFB0002E: 예외가 발생했습니다."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: {0}에서 예외가 발생했습니다."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: 오류가 발생했습니다."},
    };

}
