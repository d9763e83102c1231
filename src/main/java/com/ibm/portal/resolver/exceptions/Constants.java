package com.ibm.portal.resolver.exceptions;

/**
 * This interface defines constant values used frequently by different
 * resolver exception implementations, mirroring the HTTP status codes.
 * 
 * This interface should not be implemented.
 */
public interface Constants {
	/**
	 * Status code (408) indicating a request timeout.
	 */
	int SC_REQUEST_TIMEOUT = 408;

	/**
	 * Status code (410) indicating that the resource is no longer available at the
	 * server and no forwarding address is known.
	 */
	int SC_GONE = 410;

	/**
	 * Status code (500) indicating an error inside the HTTP server which
	 * prevented it from fulfilling the request.
	 */
	int SC_INTERNAL_SERVER_ERROR = 500;

	/**
	 * Status code (503) indicating that the HTTP server is temporarily overloaded,
	 * and unable to handle the request.
	 */
	int SC_SERVICE_UNAVAILABLE = 503;

	/**
	 * Status code (404) indicating that the requested resource is not available.
	 */
	int SC_NOT_FOUND = 404;

	/**
	 * Status code (401) indicating that the request requires user authentication.
	 */
	int SC_UNAUTHORIZED = 401;

	/**
	 * Status code (400) indicating the request sent by the client was
	 * syntactically incorrect.
	 */
	int SC_BAD_REQUEST = 400;

}
