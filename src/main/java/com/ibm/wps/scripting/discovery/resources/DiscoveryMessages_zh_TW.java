/*
 * Message table for the zh_TW locale; getBundle prefers it over DiscoveryMessages_zh, and any key
 * missing here falls back to that zh bundle.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_zh_TW extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    private final static Object[][] resources =
    {
        {"MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} 無法延伸 {1}"}, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: 搜尋結果是空的" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: 搜尋結果不是唯一的" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: 不受支援的搜尋介面 {0}" } 
    };
}
