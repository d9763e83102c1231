/*
 * Holds the Slovak message texts for the view service, keyed by the same names as the other locale
 * bundles, so getBundle can pick this class for a Slovak locale.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_sk extends ListResourceBundle {

public Object[][] getContents() {
return resources;
}
/**
 * Each row pairs a lookup key with its text. A key spelled differently from the other locales is
 * not found here, and the lookup goes on to the parent bundle chain, ending in
 * MissingResourceException if no bundle has it.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: Bol zaznamenaný problém pri registrácii zobrazení pre vzhľady založené na JSP."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Bola zaznamenaná chyba počas registrácie zobrazení poskytovateľom zobrazení {0}."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: ModelException zaznamenaná v zobrazovacej službe."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Žiadny interpretátor si nevybral interpretovať komponent."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Cestu {0} poskytnutú poskytovateľom zobrazenia komponentu nebolo možné analyzovať."
        }
    };
}
