/*
 * Swedish message table, chosen by getBundle through the _sv suffix; getContents returns the four
 * key/message pairs.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_sv extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * Each key's number suffix gives its placeholder count, e.g. _2 for {0} and {1}.
     */
    private final static Object[][] resources =
    {
        { "MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} utöker inte {1}" }, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: sökresultat är tomt" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: sökresultat är inte unikt" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: sökgränssnittet {0} kan inte användas" } 
    };
}
