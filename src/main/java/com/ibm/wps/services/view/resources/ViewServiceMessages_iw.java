/*
 * Maps the five message keys to texts for the iw locale code; ResourceBundle.getBundle loads it
 * when the requested locale's language resolves to iw.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_iw extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Row order does not matter to lookups, since ListResourceBundle stores the pairs in a hash
     * map; a key listed twice would keep only its later text.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: A problem was encountered registering views for JSP-based skins." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Error encountered while view provider {0} was registering views." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException encountered in View service." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: No renderer chose to render the component." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Path {0} given by a component view provider could not be parsed." }, };

}
