package com.ibm.wps.resolver.httpclient.methods;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request whose body the caller writes between {@link #startRequest()} and
 * {@link #endRequest(boolean)}.
 */
public interface HttpEntityMethod extends HttpMethod {

	/**
	 * Writes the start line and headers.
	 *
	 * @return the stream for the body
	 */
	OutputStream startRequest() throws IOException;

	void endRequest(boolean async) throws IOException;
}
