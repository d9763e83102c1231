/*
 * Stores a context path, a base URL that starts out null, and documentation URLs looked up by
 * locale; a null locale is routed to its own field instead of the map in both the getter and the
 * setter.
 */
package com.ibm.wps.engine;

import com.ibm.wps.util.SafeHashMap;

import java.util.Locale;

/**
 * <p/>
 * A container for the context path, the base URL and the per-locale
 * documentation URLs.
 * </p>
 *
 */
class TrackerUrlInformation
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Set only by the constructor; no setter exists.
     */
    protected String contextPath;
    protected String baseURL;
    protected SafeHashMap docURLs;
    protected String nullLocaleDocURL;

    public TrackerUrlInformation( String cp )
    {
        contextPath = cp;
        baseURL = null;
        // Created with an initial capacity of 11.
        docURLs = new SafeHashMap( 11 );
    }

    public String getBaseURL()
    {
        return baseURL;
    }

    public void setBaseURL( String url )
    {
        baseURL = url;
    }

    public String getDocURL( Locale locale )
    {
        // Returns null if no URL has been stored for this locale.
        if( null == locale )
            return nullLocaleDocURL;
        else
            return (String)docURLs.get( locale );
    }

    public void setDocURL( Locale locale, String url )
    {
        // A null locale replaces the single fallback URL; other locales overwrite their own map
        // entry.
        if( null == locale )
            nullLocaleDocURL = url;
        else
            docURLs.put( locale, url );
    }
}
