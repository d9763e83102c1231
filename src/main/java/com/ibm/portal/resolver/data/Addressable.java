package com.ibm.portal.resolver.data;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;

/**
 * An object that a URI and its parameters address.
 */
public interface Addressable {

	/** The parameters of an object that was addressed without any. */
	Map<String, String[]> EMPTY_PARAMETERS = Collections.emptyMap();

	/**
	 * @return the URI that addresses this object
	 */
	URI getURI() throws URISyntaxException;

	/**
	 * @return the parameters of the address, each name mapped to all its values
	 */
	Map<String, String[]> getParameters();
}
