/*
 * Chinese message table chosen for the zh language; for a zh_TW locale the more specific
 * DiscoveryMessages_zh_TW is tried first and this one serves as its parent.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_zh extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    private final static Object[][] resources =
    {
        { "MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} 不扩展 {1}" }, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: 搜索结果为空" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: 搜索结果不是唯一的" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: 不支持的搜索界面 {0}" } 
    };
}
