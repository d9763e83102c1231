package com.ibm.utilities.net.uri;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Creates the URIs that the URI utilities parse and resolve, so that a caller can hand in its own
 * kind of URI (for example one resolved through a POC URI factory).
 */
public interface URIFactory {

    /** A URI parsed from its string form. */
    public URI createURI(String aURI) throws URISyntaxException, IOException;

    /** A URI of the scheme with the scheme-specific part. */
    public URI createURI(String aScheme, String aSchemeSpecificPart) throws URISyntaxException;

    /** The URI of this factory's kind for the given URI. */
    public URI createURI(URI aURI);
}
