package com.ibm.utilities.net.uri;

import com.ibm.portal.resolver.service.PocURIFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Resource URIs: <code>res:/context/path</code> names a resource of a web application by its
 * server-relative path, <code>res://authority/path</code> one reached another way (the authority
 * <code>classloader</code> or <code>requestdispatcher</code>).
 */
public class ResourceURI {

    /** The scheme of resource URIs. */
    public static final String SCHEME = "res";

    /**
     * The resource URI of a raw (percent-encoded) server-relative path.
     */
    public static URI newInstance(final String aRawPath) throws URISyntaxException {
        return new URI(SCHEME + ":" + aRawPath);
    }

    /**
     * The resource URI of a raw server-relative path, made by the given URI factory.
     */
    public static URI newInstance(final String aRawPath, final PocURIFactory aFactory) throws URISyntaxException, IOException {
        return aFactory.createURI(SCHEME + ":" + aRawPath);
    }

    /**
     * The resource URI of a path reached through the given authority.
     */
    public static URI newInstance(final String anAuthority, final String aPath) throws URISyntaxException {
        return new URI(SCHEME, anAuthority, aPath, null);
    }
}
