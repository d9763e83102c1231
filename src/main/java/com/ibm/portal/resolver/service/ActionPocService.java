package com.ibm.portal.resolver.service;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.state.exceptions.StateException;

import java.net.URI;
import java.util.Map;

/**
 * Resolution service interface supporting additional, action related, methods.
 * 
 * @see PortletActionPocService
 * 
 * 
 */
public interface ActionPocService extends PocService {
	/**
	 * Resolves content for a request. The request must contain all the data required by the
	 * resolution process.
	 * <p>
	 * <em>Optimization note</em>: if there are no restrictions added, the only build context is
	 * to be resolved. Any references inside the content, links to previously, already loaded
	 * content model files (e.g., XSL-T stylesheets) should be resolved by retrieving a cached
	 * copy.
	 * 
	 * @param uri
	 *            Context URI.
	 * @param actionName
	 *            Name of the action
	 * @param data
	 *            Parameters passed to the action
	 * @return <code>true</code> if the request was handled; <code>false</code> if the request
	 *         could not be handled.
	 * @throws ResolutionException
	 * @throws StateException
	 */
	boolean resolve(URI uri, String actionName, Map<String, String[]> data) throws ResolutionException, StateException;
}
