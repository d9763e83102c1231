/*
 * Russian message table for the discovery code: ResourceBundle.getBundle picks this class for a
 * Russian locale by its _ru suffix and reads the key/message pairs that getContents returns.
 */
package com.ibm.wps.scripting.discovery.resources;

import java.util.ListResourceBundle;

public class DiscoveryMessages_ru extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }
    
    /**
     * Each row is a key and its text; a key missing here is sought in less specific bundles, and
     * getString throws MissingResourceException if none has it.
     */
    private final static Object[][] resources = 
    {
        { "MSG_ID_BAD_INTERFACE_2", "EJPXE0001E: {0} \u043d\u0435 \u0440\u0430\u0441\u0448\u0438\u0440\u044f\u0435\u0442 {1}" }, 
        { "MSG_ID_FOUND_NOTHING_0", "EJPXE0003I: \u041d\u0430\u0431\u043e\u0440 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u043e\u0432 \u043f\u043e\u0438\u0441\u043a\u0430 \u043f\u0443\u0441\u0442" }, 
        { "MSG_ID_FOUND_SEVERAL_0", "EJPXE0004I: \u0420\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u043f\u043e\u0438\u0441\u043a\u0430 \u043d\u0435 \u0443\u043d\u0438\u043a\u0430\u043b\u0435\u043d" }, 
        { "MSG_ID_NOT_SUPPORTED_1", "EJPXE0002E: \u0418\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043f\u043e\u0438\u0441\u043a\u0430 {0} \u043d\u0435 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0435\u0442\u0441\u044f" } 
    };
}
