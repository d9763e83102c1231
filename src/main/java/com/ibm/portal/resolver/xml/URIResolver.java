package com.ibm.portal.resolver.xml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * The URIResolver interface resolves URIs against a base URI.
 * 
 */
public interface URIResolver {

    /**
     * Return the base URI for this transformation or resolver.
     */
    URI getBaseURI();

    /**
     * Resolves a URI, using this resolver's base URI.
     * 
     * @param href a URI, possibly an absolute URI, which is to be resolved using this resolver's base URI.
     * @return the resolved URI.
     */
    URI resolve(String href) throws URISyntaxException, IOException;

    /**
     * Set the base URI for this transformation or resolver.
     */
    void setBaseURI(URI baseURI);
}
