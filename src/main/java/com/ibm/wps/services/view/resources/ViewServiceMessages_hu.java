/*
 * Provides the Hungarian (hu) message table for the five keys; like the other locale bundles here,
 * its only behavior is returning a fixed array to ListResourceBundle.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means handleGetObject and getKeys come from the superclass and are
 * driven entirely by getContents.
 */
public class ViewServiceMessages_hu extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: Hiba t\u00f6rt\u00e9nt a JSP alap\u00fa kin\u00e9zetek n\u00e9zeteinek regisztr\u00e1l\u00e1sa k\u00f6zben." },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: Hiba t\u00f6rt\u00e9nt, mik\u00f6zben a(z) {0} n\u00e9zet szolg\u00e1ltat\u00f3 regisztr\u00e1lta a n\u00e9zeteket." },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE",
                    "EJPEH0001E: ModelException \u00e9szlel\u00e9se a Megjelen\u00edt\u00e9si szolg\u00e1ltat\u00e1sban." },
            { "NO_RENDERER_EXECUTED",
                    "EJPEH0004E: Egy el\u0151\u00e1ll\u00edt\u00f3 sem v\u00e1lasztotta az \u00f6sszetev\u0151t el\u0151\u00e1ll\u00edt\u00e1shoz." },
            { "REGISTRY_CANNOT_PARSE_PATH",
                    "EJPEH0003E: A komponensn\u00e9zet szolg\u00e1ltat\u00f3 \u00e1ltal megadott {0} el\u00e9r\u00e9si \u00fat nem elemezhet\u0151." }, };

}
