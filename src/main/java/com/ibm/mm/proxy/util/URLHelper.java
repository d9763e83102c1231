package com.ibm.mm.proxy.util;

public abstract class URLHelper
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Holdings, " +
        ", (C) 5724-U69 Copyright Example Holdings 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    /**
     * Converts the scheme in a URL to a path by replacing "://" with a
     * single forward slash and prefixing a forward slash.  This will convert
     * a string of the form http://www.example.com/url to
     * /http/www.example.com/url.
     * 
     * @param url URL to convert
     * @return string converted for use by regular expression matching
     */
    public static String URLAsPath(String url)
    {    
        return "/" + url.replaceAll(":\\/\\/", "/");
    }
}
