package com.ibm.wps.vwat.servlet.handler;

import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class encapsulates the functionality responsible for establishing a session with a remote host.
 */
public interface SessionHandler {

	/**
	 * This method will establish a session by the remote host represented by this configuration.
	 * This is useful for remote host's that are session based with the user of the same site.
	 *
	 * @param req ServletRequest
	 * @param resp ServletResponse
	 * @param httpPool A BytePool to use when reading the session URL.
	 * @param httpCookieManager A HttpCookieManager to use when reading the session URL.
	 * @param virtualWebApplicationConfig The configuration of the virtual web application requiring a session.
	 * @param contextRoot The context root for which the session is to be established.
	 * @param uri The URI that will be changed to create the new session URI request.
	 * @return True if the session was successfully established; otherwise false.
	 */
	boolean establishSession(
		final HttpServletRequest req,
		final HttpServletResponse resp,
		final ThreadLocal httpPool,
		final HttpCookieManager httpCookieManager,
		final VirtualWebApplicationConfig virtualWebApplicationConfig,
		final String contextRoot,
		final String uri) throws IOException;

}
