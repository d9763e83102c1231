package com.ibm.portal.resolver.data.events;

import com.ibm.content.operations.registry.api.Context;

import java.net.URI;
import java.util.EventListener;
import java.util.Map;

/**
 * The invalidation listener is notified about invalidations of particular
 * URIs.
 */
public interface InvalidationEventListener extends EventListener {

	/**
	 * Invalidates the given URI.
	 *
	 * @param uri the URI whose cache entry should be invalidated
	 */
	public void invalidate(URI uri);

	/**
	 * Invalidates the given URI with the given parameters.
	 *
	 * @param uri the URI whose cache entry should be invalidated
	 * @param parameters the parameters with which the URI is accessed
	 */
	public void invalidate(URI uri, Map<String, String[]> parameters);

	/**
	 * Invalidates the given URI with the given verb, parameters and context.
	 *
	 * @param uri the URI whose cache entry should be invalidated
	 * @param verb the HTTP verb
	 * @param parameters the parameters with which the URI is accessed
	 * @param context the context of the invalidation
	 */
	public void invalidate(URI uri, String verb, Map<String, String[]> parameters, Context context);

}
