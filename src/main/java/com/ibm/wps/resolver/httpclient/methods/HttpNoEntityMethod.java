package com.ibm.wps.resolver.httpclient.methods;

import java.io.IOException;

/**
 * A request whose body, if any, the method writes itself.
 */
public interface HttpNoEntityMethod extends HttpMethod {

	/**
	 * Writes the whole request.
	 */
	void doRequest(boolean async) throws IOException;
}
