/*
 * Maps the five message keys to Catalan texts as a ListResourceBundle, which getBundle selects for
 * locales whose language is ca.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_ca extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Texts containing {0} double their apostrophes (S''ha) because MessageFormat treats a lone
     * quote as the start of a quoted section; the two texts without a placeholder keep a single
     * one. Each + split joins compile-time constants into one string, so the leading space of a
     * continuation is part of the message.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER", "EJPEH0101E: S'ha detectat un problema en registrar visualitzacions per a les aparences"
                                                                         + " basades en JSP." },
            { "EXCEPTION_DURING_VIEW_REGISTER", "EJPEH0002E: S''ha detectat un error mentre el prove\u00efdor de visualitzacions {0}"
                                                                           + " registrava visualitzacions." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: S'ha detectat una excepci\u00f3 de model al servei Visualitzaci\u00f3." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Cap representador no ha seleccionat representar el component." },
            { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: No s''ha pogut analitzar el cam\u00ed {0} donat per"
                                                                       + " un prove\u00efdor de visualitzacions de component." }, };

}
