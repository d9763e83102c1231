/*
 * Provides the Danish (da) texts for the five message keys; ListResourceBundle builds its lookup
 * map from the table returned by getContents the first time a key is requested.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_da extends ListResourceBundle
{
    /**
     * Returns the static table directly, so every lookup in this bundle reads the same five rows.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Keys must be non-null strings, and ListResourceBundle throws NullPointerException on a null
     * key or value when it loads the table. The {0} in two texts is replaced by a caller's
     * argument when formatted.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Der er opst\u00e5et et problem under registrering af oversigter for JSP-baserede udseender." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Der er opst\u00e5et en fejl under registrering af oversigter i oversigtsfunktionen {0}." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE",
                    "EJPEH0001E: Der er opst\u00e5et en ModelException i oversigtsservicefunktionen." },
            { "NO_RENDERER_EXECUTED",
                    "EJPEH0004E: Der er ikke valgt en gengivelsesfunktion til gengivelse af komponenten." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Stien {0}, som er oplyst af en udbyder af komponentoversigt, kan ikke analyseres." }, };

}
