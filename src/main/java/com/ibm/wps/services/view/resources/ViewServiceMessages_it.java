/*
 * Holds the Italian (it) texts for the five message keys, served by ListResourceBundle when
 * getBundle resolves an Italian locale.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_it extends ListResourceBundle
{
    /**
     * The table is static, so every instance of this bundle class returns the same array.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Only EXCEPTION_DURING_VIEW_REGISTER and REGISTRY_CANNOT_PARSE_PATH contain {0}, the same as
     * in the other locale tables, so these two are the only texts that take an argument.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Si \u00e8 verificato un problema durante la registrazione delle viste per gli skin basati su JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Rilevato un errore mentre il provider di viste {0} stava registrando le viste." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: Rilevata ModelException nel servizio Vista." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Non \u00e8 stato scelto un renderer per eseguire il rendering del componente." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Non \u00e8 stato possibile analizzare il percorso {0} fornito da un provider di viste componente." }, };

}
