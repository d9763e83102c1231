/*
 * Swedish message bundle for the view service, mapping five keys to EJPEH-prefixed error texts
 * that ListResourceBundle serves through getString.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_sv extends ListResourceBundle {

public Object[][] getContents() {
return resources;
}
/**
 * Two entries carry a {0} placeholder, so whoever formats them must pass one argument, while the
 * other three texts are complete as they stand.
 */
private static final Object[][] resources = {
        {
            "EXCEPTION_DURING_JSP_REGISTER",
            "EJPEH0101E: Ett problem uppstod vid registrering av vyer för JSP-baserade skal."
        },
        {
            "EXCEPTION_DURING_VIEW_REGISTER",
            "EJPEH0002E: Ett fel inträffade när vyleverantör {0} registrerade vyer."
        },
        {
            "MODEL_EXCEPTION_IN_VIEW_SERVICE",
            "EJPEH0001E: ModelException påträffades i vytjänsten."
        },
        {
            "NO_RENDERER_EXECUTED",
            "EJPEH0004E: Ingen renderare valde att rendera komponenten."
        },
        {
            "REGISTRY_CANNOT_PARSE_PATH",
            "EJPEH0003E: Sökvägen {0}, som uppgavs av en komponentvyleverantör, kunde inte tolkas."
        }
    };
}
