package com.ibm.wps.resolver.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * Simple factory to digest the information carried by an http servlet request.
 */
public interface HttpServletRequestDigestFactory
    {
    /**
     * The key used to cache the digest in a request.
     */
    public final static String CACHE_KEY = HttpServletRequestDigestFactory.class.getName();

    /**
     * Creates a disposable digest corresponding to the specified pRequest. 
     * 
     * @param pRequest The request this digest is representing.
     * 
     * @return The digest created. <code>null</code> if no digest can be created.
     */
    public DisposableDigest createDisposableDigest(
	    final HttpServletRequest pRequest);

    }
