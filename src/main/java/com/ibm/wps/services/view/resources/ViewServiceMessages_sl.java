/*
 * Provides the Slovenian wording of the view service's error messages; ResourceBundle.getBundle
 * matches the sl suffix to a Slovenian locale and loads this class.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_sl extends ListResourceBundle {

/**
 * ListResourceBundle turns this array into its lookup table, and the same static array is handed
 * out on each call.
 */
public Object[][] getContents() {
return resources;
}
/**
 * Every text begins with an EJPEH code ending in E, and {0} marks where one argument is inserted
 * by MessageFormat-style formatting.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: Med registriranjem pogledov za preobleke na osnovi JSP je prišlo do težav."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Medtem ko je ponudnik prikaza {0} registriral poglede, je prišlo do napake."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: V storitvi za prikaz sem naletel na ModelException."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Za pripravo komponente na prikaz niste izbrali nobenega pripravljalnika prikaza."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Poti {0}, ki jo podaja ponudnik pogleda komponente, ni mogoče razčleniti."
        }
    };
}
