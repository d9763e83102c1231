package com.ibm.portal.resolver.data.events;

import com.ibm.content.operations.registry.api.Context;

import java.net.URI;
import java.util.Map;

/**
 * Listener for the begin and end of download requests.
 */
public interface DownloadEventListener extends DataSourceEventListener {

	/**
	 * Signals the begin of a request.
	 *
	 * @param uri the URI of the request
	 * @param verb the HTTP verb of the request
	 * @param parameters the request parameters
	 * @param context the context of the request
	 */
	public void beginRequest(URI uri, String verb, Map<String, String[]> parameters, Context context);

	/**
	 * Signals the end of a request.
	 *
	 * @param uri the URI of the request
	 * @param parameters the request parameters
	 * @param context the context of the request
	 */
	public void endRequest(URI uri, Map<String, String[]> parameters, Context context);

}
