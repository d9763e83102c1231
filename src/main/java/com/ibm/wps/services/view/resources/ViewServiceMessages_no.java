/*
 * Holds the Norwegian (no) texts for the five keys, which getBundle chooses from the _no class
 * suffix.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_no extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * As with every table here, the rows go into a hash map when the bundle loads, and getString
     * returns each text unchanged; substituting {0} is left to whoever formats the result.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Det oppstod et problem ved registrering av utsnitt for JSP-baserte skall." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Feil oppdaget mens utsnittsleverand\u00f8ren {0} registrerte utsnitt." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: ModelException oppdaget i View-tjenesten." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Ingen gjengiver valgte \u00e5 gjengi komponenten." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Banen {0}, som er gitt av en komponentutsnittsleverand\u00f8r, kunne ikke analyseres." }, };

}
