package com.ibm.content.operations.registry.api;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;

/**
 * A service registered for a content location type: {@link #getService(URI, Context)} returns the
 * object that implements it.
 */
public interface ServiceHandler {

	String getId();

	/**
	 * @return the location type that the service is registered for
	 */
	String getAssociation();

	Object getService(URI aURI, Context aContext) throws CoreException;

	Object getOperation(URI aURI, Context aContext) throws CoreException;
}
