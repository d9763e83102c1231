/*
 * Ukrainian message table found through the _uk suffix; every message text begins with the same
 * EJPXE ID as in the other locales.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_uk extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * The {0} in MSG_ID_NOT_SUPPORTED_1 is its one placeholder, as the _1 suffix says.
     */
    private final static Object[][] resources =
    {
        {"MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} не є нащадком {1}"}, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: результат пошуку порожній" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: результат пошуку не є унікальним" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: Непідтримуваний інтерфейс пошуку {0}" } 
    };
}
