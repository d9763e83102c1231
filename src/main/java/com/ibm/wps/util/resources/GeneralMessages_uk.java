/*
 * Ukrainian message table. Here, too, a doubled apostrophe follows MessageFormat quoting and
 * prints as one quote mark when the text is formatted.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_uk extends ListResourceBundle 
{

    public java.lang.Object[][] getContents() {
        return resources;
    }

    /**
     * Only the _1 keys contain {0}. The rows pair the keys shared across all locale files with
     * their Ukrainian text.
     */
    private static final Object[][] resources = {
	{ "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: Кодування {0} не підтримується."},
	{ "ERROR_SERIALIZING_OID_1", 		"EJPFB0006E: Неможливо перетворити ідентифікатор об''єкта {0} на послідовність байт."},
	{ "ERROR_UNEXPECTED_EXCEPTION_0", 	"EJPFB0005E: Виникла непередбачена виняткова ситуація."},
	{ "EXCEPTION_0", 					"EJPFB0002E: Виникла виняткова ситуація."},
	{ "EXCEPTION_IN_1", 				"EJPFB0003E: Виняткова ситуація в {0}."},
	{ "UNKNOWN_ERROR_0", 				"EJPFB0001E: Сталася помилка."},
    };

}
