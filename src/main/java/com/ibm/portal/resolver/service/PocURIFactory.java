/*
 * Declares three createURI overloads; only the path-only one throws IOException, when the path
 * cannot be resolved.
 */
package com.ibm.portal.resolver.service;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public interface PocURIFactory {
	URI createURI(String path) throws URISyntaxException, IOException;

	URI createURI(String base, String path) throws URISyntaxException;

	URI createURI(URI uri);

}
