package com.ibm.wps.resolver.webdav.helper;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Resolve the passed URI against the destination.
 */

public interface WebdavURIResolver
{

    /**
     * Resolve the passed URI.
     * 
     * @param aURI relative to the resource where that URI was found
     * @return user URI or <code>null</code>
     * @throws URISyntaxException if the passed URI was an illegal input.
     */
    String resolve(String aURI) throws URISyntaxException;
    
    /**
     * Resolve the passed URI.
     * 
     * @param aURI relative to the resource where that URI was found
     * @return user URI or <code>null</code>
     * @throws URISyntaxException if the passed URI was not well-formed
     */
    URI resolve(URI aURI) throws URISyntaxException;
}
