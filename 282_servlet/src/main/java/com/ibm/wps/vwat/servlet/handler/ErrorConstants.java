package com.ibm.wps.vwat.servlet.handler;

/**
 * This class is used to collect various error type constants
 * used by various error processing related classes.
 */
public interface ErrorConstants {

	/**
	 * Indicates that types of errors that can occur during
	 * virtual web application processing.
	 */
	public enum ErrorTypes {
		/**
		 * The uri scheme was not found in the URI.
		 */
		MISSING_SCHEME,

		/**
		 * The uri scheme provided was not recognized.
		 */
		UNKNOWN_SCHEME,

		/**
		 * The host was not found in the incoming URI.
		 */
		MISSING_HOST,

		/**
		 * The host provided does not represent a configuration of this application.
		 */
		UNKNOWN_HOST,

		/**
		 * The context root was not found in the incoming URI.
		 */
		MISSING_CONTEXT_ROOT,

		/**
		 * The context root provided does not represent a configuration for this application.
		 */
		UNKNOWN_CONTEXT_ROOT,

		/**
		 * A principal object could not be found for a user.
		 */
		NO_PRINCIPAL,

		/**
		 * A user was not allowed by the zone to access the virtual web application.
		 */
		VWA_ACCESS_DENIED,

		/**
		 * An error occurred when checking if a user was allowed to access a virtual web application.
		 */
		VWA_ACCESS_ERROR,

		/**
		 * A user was not allowed to access a resource via a uri that was associated
		 * with a particular virtual web application.
		 */
		URI_ACCESS_DENIED,

		/**
		 * An error occurred when checking is a user was allowed to access a resource
		 * via a uri that was associated with a particular virtual web application.
		 */
		URI_ACCESS_ERROR,

		/**
		 * The method (e.g. GET, POST) was not supported by the zone's UriFilter.
		 */
		VWA_METHOD_NOT_SUPPORTED,

		/**
		 * The ZoneResolver failed to determine the zone that should be used to process a request.
		 */
		ZONE_RESOLVER_FAILED,

		/**
		 * An invalid request URI was provided.
		 */
		INVALID_REQUEST_URI,

		/**
		 * The ProxyRequestProcessor encounted a problem.
		 */
		PROXY_REQUEST_FAILED,

		/**
		 * The ProxyResponseProcessor encounted a problem.
		 */
		PROXY_RESPONSE_FAILED,

		/**
		 * The ZoneResolver returned a null zone name.
		 */
		MISSING_ZONE,

		/**
		 * The ZoneResolver returned a zone name that could not be found in the Zone config.
		 */
		INVALID_ZONE,

		/**
		 * The virtual web application is not active.
		 */
		VWA_INACTIVE,

		/**
		 * A session could not be established with the remote host for the virtual web application.
		 */
		VWA_ESTABLISH_SESSION_FAILED,

		/**
		 * The container was not accessible.
		 */
		CONTAINER_ACCESS_ERROR,

		/**
		 * A service invocation threw some kind of unhandled exception.
		 */
		UNEXPECTED_SERVICE_ERROR,

		/**
		 * A request has been guarded with authentication but credentials are missing.
		 */
		MISSING_CREDENTIALS,

		/**
		 * Authentication has failed.
		 */
		INCORRECT_AUTHENTICATION_CONFIG
	}
}
