package com.ibm.content.operations.registry.spi;

import java.net.URI;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;

/**
 * A content location, such as a content management system, that holds the content of some URIs.
 */
public interface ContentLocation {

	/**
	 * @return the attributes that the location was registered with
	 */
	Properties getAttributes();

	/**
	 * @param uri
	 *            a URI of this location
	 * @return the introspector for the URI, or null
	 */
	Introspector getIntrospector(URI uri) throws CoreException;
}
