/*
 * Gives the Polish (pl) wording of the five message keys; ListResourceBundle turns the returned
 * table into its key lookup.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_pl extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Napotkano problem podczas rejestrowania widok\u00f3w dla sk\u00f3r opartych na kodzie JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Napotkano b\u0142\u0105d podczas rejestrowania widok\u00f3w przez dostawc\u0119 widok\u00f3w {0}." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE",
                    "EJPEH0001E: W us\u0142udze widoku wyst\u0105pi\u0142 wyj\u0105tek ModelException." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Nie wybrano programu renderuj\u0105cego do renderowania komponentu." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Nie mo\u017cna przeanalizowa\u0107 \u015bcie\u017cki {0} podanej przez dostawc\u0119 widok\u00f3w komponentu." }, };

}
