package com.ibm.portal.resolver.webdav.data;

import com.ibm.portal.resolver.service.PocURIFactory;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI of the WebDAV scheme, <code>dav:SCHEME/PATH</code>, the WebDAV view of the point of
 * contact URI <code>SCHEME:PATH</code> (as the content handler's path
 * <code>.../dav/SCHEME/PATH</code> names it). <code>dav:/</code>, with no scheme, is the root
 * collection of all WebDAV trees.
 */
public class WebdavURI {

    /** The scheme of WebDAV URIs. */
    public static final String SCHEME_DAV = "dav";

    private static final char SLASH = '/';

    /**
     * @return the WebDAV URI of the point of contact URI
     */
    public static URI newInstance(final URI aPocURI) throws URISyntaxException {
        return new URI(toString(aPocURI));
    }

    /**
     * @return the WebDAV URI of the point of contact URI, made by the given URI factory
     */
    public static URI newInstance(final URI aPocURI, final PocURIFactory aFactory)
            throws URISyntaxException, IOException {
        return aFactory.createURI(toString(aPocURI));
    }

    private static String toString(final URI aPocURI) {
        return SCHEME_DAV + ':' + aPocURI.getScheme() + SLASH + aPocURI.getRawSchemeSpecificPart();
    }

    private final PocURIFactory factory;

    /** The scheme of the point of contact URI, null for the root. */
    private final String scheme;

    /** The scheme specific part of the point of contact URI, raw. */
    private final String path;

    /**
     * Reads a WebDAV URI.
     */
    public WebdavURI(final URI aWebdavURI) throws URISyntaxException {
        this(aWebdavURI, null);
    }

    /**
     * Reads a WebDAV URI whose point of contact URI is made by the given URI factory.
     */
    public WebdavURI(final URI aWebdavURI, final PocURIFactory aFactory) throws URISyntaxException {
        if (!SCHEME_DAV.equals(aWebdavURI.getScheme())) {
            throw new URISyntaxException(aWebdavURI.toString(), "Not a " + SCHEME_DAV + " URI");
        }
        String ssp = aWebdavURI.getRawSchemeSpecificPart();
        int begin = 0;
        while (begin < ssp.length() && ssp.charAt(begin) == SLASH) {
            begin++;
        }
        final int slash = ssp.indexOf(SLASH, begin);
        final String name = slash >= 0 ? ssp.substring(begin, slash) : ssp.substring(begin);
        scheme = name.length() > 0 ? name : null;
        path = slash >= 0 ? ssp.substring(slash + 1) : "";
        factory = aFactory;
    }

    /**
     * @return <code>true</code> for the root collection, a WebDAV URI that names no scheme
     */
    public boolean isRoot() {
        return scheme == null;
    }

    /**
     * @return the point of contact URI, <code>null</code> for the root
     */
    public URI getPocURI() throws URISyntaxException, IOException {
        if (scheme == null) {
            return null;
        }
        final String uri = scheme + ':' + path;
        return factory != null ? factory.createURI(uri) : new URI(uri);
    }
}
