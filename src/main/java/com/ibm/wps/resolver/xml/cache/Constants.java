package com.ibm.wps.resolver.xml.cache;

import java.net.URI;

public interface Constants
{
    /** Scheme distmap:  **/
    public static final String SCHEME_DISTMAP = "distmap";
    /** Define cache list URI  **/
    public static final URI CACHE_LIST_URI = URI.create(SCHEME_DISTMAP + ":list"); 
    /** Define CACHE_HASH_URI URI **/
    public static final URI CACHE_HASH_URI = URI.create(SCHEME_DISTMAP + ":hash-distribution");
    /** Separator between one or more entries **/
    public static final String ENTRY_SEPARATOR = "@";
}
