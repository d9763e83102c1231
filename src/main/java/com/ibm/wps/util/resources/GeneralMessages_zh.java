/*
 * Supplies Simplified Chinese texts for the resource bundle base name GeneralMessages under the zh
 * locale.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for localized messages.
 *
 * @see java.util.ListResourceBundle
 */
public class GeneralMessages_zh extends ListResourceBundle
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the shared static array itself, not a copy.
        return resources;
    }

    /**
     * Keys ending in _1 hold one {0} MessageFormat placeholder; keys ending in _0 take none.
     */
    private static final Object[][] resources = {

        { "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: 不支持编码 {0}。" },

        { "ERROR_SERIALIZING_OID_1", "EJPFB0006E: 无法序列化对象标识 {0}。" },

        { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: 发生了意外异常。" },

        { "EXCEPTION_0", "EJPFB0002E: 发生了异常。" },

        { "EXCEPTION_IN_1", "EJPFB0003E: {0} 中发生了异常。" },

        { "UNKNOWN_ERROR_0", "EJPFB0001E: 发生了错误。" },

    };

}
