/*
 * Supplies Kazakh-language texts for general error messages, each one prefixed with its message
 * code, as a resource bundle looked up by key.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

public class GeneralMessages_kk extends ListResourceBundle
{
    /**
     * Returns the shared static array itself; ListResourceBundle reads it to build its key lookup.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Each row pairs a key with its text. The key's numeric suffix equals the number of {0}-style
     * placeholders, so EXCEPTION_1 takes one argument.
     */
    static final private Object[][] resources =
    {
        { "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: {0} кодтауды қолдамайды." },
        { "ERROR_SERIALIZING_OID_1", "EJPFB0006E: {0} нысаны идентификаторын түрлендіру мүмкін емес." },
        { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: Күтпеген қиыс жағдай орын алды." },
        { "EXCEPTION_0", "EJPFB0002E: Қиыс жағдай орын алды." },
        { "EXCEPTION_1", "EJPFB0007E: Қиыс жағдай орын алды : {0}" },
        { "EXCEPTION_IN_1", "EJPFB0003E: {0} қиыс жағдайы орын алды." },
        { "EXTENSION_POINT_NOT_IMPLEMENTED_1", "EJPFB0008E: {0} идентиифкаторы бар кеңейтім нүктесінің кеңейтімін қотару мүмкін болмады." },
        { "UNKNOWN_ERROR_0", "EJPFB0001E: Қате орын алды." }
    };
}
