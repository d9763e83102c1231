/*
 * Supplies the ja message texts for the five keys as a ListResourceBundle. getBundle uses it for
 * Japanese locales, and any key missing here would be looked up in the parent bundle.
 */
package com.ibm.wps.services.view.resources;

import java.util.ListResourceBundle;

public class ViewServiceMessages_ja extends ListResourceBundle
{
    /**
     * Returns the static table; ListResourceBundle reads it once per instance to build its map.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    private static final Object[][] resources = {
            { "EXCEPTION_DURING_JSP_REGISTER",
                    "EJPEH0101E: JSP \u30d9\u30fc\u30b9\u306e\u30b9\u30ad\u30f3\u306e\u30d3\u30e5\u30fc\u3092\u767b\u9332\u4e2d\u306b\u554f\u984c\u304c\u3042\u308a\u307e\u3057\u305f\u3002" },
            { "EXCEPTION_DURING_VIEW_REGISTER",
                    "EJPEH0002E: \u30d3\u30e5\u30fc\u30fb\u30d7\u30ed\u30d0\u30a4\u30c0\u30fc {0}"
                            + " \u304c\u30d3\u30e5\u30fc\u3092\u767b\u9332\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "MODEL_EXCEPTION_IN_VIEW_SERVICE", "EJPEH0001E: \u30d3\u30e5\u30fc\u30fb\u30b5\u30fc\u30d3\u30b9\u3067 ModelException \u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "NO_RENDERER_EXECUTED", "EJPEH0004E: \u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3092\u30ec\u30f3\u30c0\u30ea\u30f3\u30b0\u3059\u308b\u3053\u3068\u3092\u9078\u629e\u3057\u305f\u30ec\u30f3\u30c0\u30e9\u30fc\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
            { "REGISTRY_CANNOT_PARSE_PATH", "EJPEH0003E: \u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u30fb\u30d3\u30e5\u30fc\u30fb\u30d7\u30ed\u30d0\u30a4\u30c0\u30fc\u306b\u3088\u3063\u3066\u4e0e\u3048\u3089\u308c\u305f\u30d1\u30b9 {0}"
                                                                       + " \u3092\u69cb\u6587\u89e3\u6790\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" }, };

}
