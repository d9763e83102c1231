/*
 * Thai message table with the same four keys as the other locales; ResourceBundle selects it for a
 * Thai locale and ListResourceBundle turns the returned rows into its lookup map.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_th extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when building its lookup, so handing back the one static array
     * is enough.
     */
    public Object[][] getContents()
    {
        return resources;
    }
    
    private final static Object[][] resources =
    {
        { "MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} \u0E44\u0E21\u0E48\u0E44\u0E14\u0E49 extend \u0E08\u0E32\u0E01 {1}" }, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: \u0E1C\u0E25\u0E25\u0E31\u0E1E\u0E18\u0E4C\u0E01\u0E32\u0E23\u0E04\u0E49\u0E19\u0E2B\u0E32\u0E27\u0E48\u0E32\u0E07\u0E40\u0E1B\u0E25\u0E48\u0E32" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: \u0E1C\u0E25\u0E25\u0E31\u0E1E\u0E18\u0E4C\u0E43\u0E19\u0E01\u0E32\u0E23\u0E04\u0E49\u0E19\u0E2B\u0E32\u0E21\u0E35\u0E21\u0E32\u0E01\u0E01\u0E27\u0E48\u0E32\u0E2B\u0E19\u0E36\u0E48\u0E07" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: \u0E44\u0E21\u0E48\u0E2A\u0E19\u0E31\u0E1A\u0E2A\u0E19\u0E38\u0E19\u0E2D\u0E34\u0E19\u0E40\u0E15\u0E2D\u0E23\u0E4C\u0E40\u0E1F\u0E2A\u0E43\u0E19\u0E01\u0E32\u0E23\u0E04\u0E49\u0E19\u0E2B\u0E32 {0}" } 
    };
}
