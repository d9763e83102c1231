/*
 * Supplies Traditional Chinese texts for the bundle base name GeneralMessages; lookup for zh_TW
 * finds this class before the zh bundle.
 */
package com.ibm.wps.util.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for localized messages.
 *
 * @see java.util.ListResourceBundle
 */
public class GeneralMessages_zh_TW extends ListResourceBundle
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the one static array on each call, so nothing is allocated per call.
        return resources;
    }

    /**
     * Uses the same six keys as the zh bundle, and each text keeps its EJPFB code prefix.
     */
    private static final Object[][] resources = {

        { "ERROR_ENCODING_NOT_SUPPORTED_1", "EJPFB0004E: 不支援將 {0} 編碼。" },

        { "ERROR_SERIALIZING_OID_1", "EJPFB0006E: 無法序列化物件 ID {0}。" },

        { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPFB0005E: 發生非預期的異常。" },

        { "EXCEPTION_0", "EJPFB0002E: 發生異常。" },

        { "EXCEPTION_IN_1", "EJPFB0003E: {0} 發生異常。" },

        { "UNKNOWN_ERROR_0", "EJPFB0001E: 已發生錯誤。" },

    };

}
