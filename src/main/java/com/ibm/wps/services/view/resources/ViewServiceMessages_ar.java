/*
 * Supplies five keyed error message texts for the ar locale through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle chooses this class from its _ar suffix
 * when the requested locale's language is ar. On the first lookup, ListResourceBundle calls
 * getContents, loads the key/value rows into its own hash map, and answers getString from that map
 * afterwards. A key not found here would be looked up in the parent bundle, but all five keys used
 * by these bundles are present.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_ar extends ListResourceBundle
{
    /**
     * Hands back the static table itself rather than a copy; ListResourceBundle reads it while
     * filling its lookup map.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = {
            {
                    "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: \u062a\u0645 \u0627\u064a\u062c\u0627\u062f \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0627\u062a \u0627\u0644\u0649 JSP-based skins."
            },
            {
                    "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: \u062a\u0645 \u0627\u064a\u062c\u0627\u062f \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0642\u064a\u0627\u0645 view provider {0} \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0627\u062a."
            },
            {
                    "MODEL_EXCEPTION_IN_VIEW_SERVICE",
                    "EJPEH0001E: \u062a\u0645 \u0627\u064a\u062c\u0627\u062f ModelException \u0641\u064a \u062e\u062f\u0645\u0629 \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629 View."
            },
            {
                    "NO_RENDERER_EXECUTED",
                    "EJPEH0004E: \u0644\u0645 \u064a\u0642\u0645 \u0623\u064a renderer \u0628\u062a\u062d\u062f\u064a\u062f \u062a\u0633\u0644\u064a\u0645 render \u0627\u0644\u0645\u0643\u0648\u0646."
            },
            {
                    "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u0644\u064a\u0644 \u0627\u0644\u0645\u0633\u0627\u0631 {0} \u0627\u0644\u0645\u062d\u062f\u062f \u0628\u0648\u0627\u0633\u0637\u0629 view provider \u0644\u0644\u0645\u0643\u0648\u0646."
            },
    };

}
