/*
 * Turkish message table picked by its _tr suffix; its message IDs and placeholders match the other
 * locale tables, so callers can format any locale the same way.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_tr extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * Row order does not matter, since lookup is by key.
     */
    private final static Object[][] resources =
    {
        { "MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0}, {1} öğesini kapsamıyor" }, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: arama sonucu boş" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: arama sonucu benzersiz değil" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: {0} arama arabirimi desteklenmiyor" } 
    };
}
