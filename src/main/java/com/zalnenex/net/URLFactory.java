package com.zalnenex.net;

/**
 * Builds the external form of the blox' URLs: a base (a context root or path) and a path
 * below it, joined by exactly one slash.
 */
public class URLFactory
{
    public static String toExternalForm(String base, String path)
    {
        if (base == null) base = "";
        if (path == null || path.length() == 0) return base;
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) return base + path.substring(1);
        if (!baseSlash && !pathSlash && base.length() > 0) return base + "/" + path;
        return base + path;
    }
}
