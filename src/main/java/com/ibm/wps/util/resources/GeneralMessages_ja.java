/*
 * Japanese message table. ResourceBundle.getBundle picks this class when the requested locale's
 * language is Japanese, matching the _ja suffix of the class name.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_ja extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Values that take an argument mark it with {0}, and the rest take none.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: エンコード {0} はサポートされていません。"},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: オブジェクト ID {0} は直列化できません。"},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: 予期しない例外が発生しました。"},
	{ "EXCEPTION_0", 					"EJPFB0002E: 例外の発生"},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: {0} で例外が発生しました。"},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: エラーが発生しました。"},
    };

}
