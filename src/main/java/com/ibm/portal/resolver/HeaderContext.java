package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.IterableListModel;

/**
 * A {@link HeaderContext} is an extension of {@link Context} that provides
 * access to request headers.
 */
public interface HeaderContext extends Context {

	/**
	 * Retrieve a header value by header name.
	 *
	 * @param key the key to be used while looking up the header
	 * @return the value of the given header
	 */
	public String getHeader(String key);

	/**
	 * Return a model of header names.
	 *
	 * @return a model of the header names currently associated with the
	 * context
	 */
	public IterableListModel<String> getHeaderNames();

	/**
	 * Return a model holding the list of values assigned for the given header.
	 *
	 * @param key  the key to be used while looking up the header
	 * @return a model holding all values for the given header
	 */
	public IterableListModel<String> getHeaders(String key);

}
