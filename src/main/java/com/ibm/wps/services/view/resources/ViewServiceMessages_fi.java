/*
 * Gives the Finnish (fi) wording of the five message keys through ListResourceBundle, chosen by
 * the _fi suffix of the class name.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_fi extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, once per bundle instance, the first time any key is
     * requested.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Keys are matched exactly and case-sensitively. Asking for a key that is neither in this
     * table nor in any parent bundle ends in MissingResourceException. Each text keeps the same
     * leading code as the matching key in the other locale bundles here.
     */
    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: JSP-pohjaisten hahmojen n\u00e4kymi\u00e4 rekister\u00f6it\u00e4ess\u00e4 on ilmennyt ongelma." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: N\u00e4kym\u00e4n toimittajan {0} n\u00e4kymien rekister\u00f6inniss\u00e4 on havaittu virhe." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: N\u00e4kym\u00e4palvelussa on havaittu ModelException-poikkeus." },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: Mik\u00e4\u00e4n hahmonnustoiminto ei valinnut komponenttia hahmonnettavaksi." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: Komponentin n\u00e4kym\u00e4n toimittajan m\u00e4\u00e4ritt\u00e4m\u00e4n polun {0} j\u00e4sennys ei onnistunut." }, };

}
