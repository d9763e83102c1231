package com.ibm.content.operations.registry.spi;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;

/**
 * Registered for a content location type: finds the location that serves a URI.
 */
public interface ContentLocationFactory {

	/**
	 * @param uri
	 *            the URI to look up
	 * @return the URI itself if this factory serves it, another URI to look up instead, or null
	 */
	URI findByURI(URI uri) throws CoreException;

	ContentLocation getContentLocation(URI uri) throws CoreException;

	ContentLocation getContentLocation(String locationTypeID) throws CoreException;
}
