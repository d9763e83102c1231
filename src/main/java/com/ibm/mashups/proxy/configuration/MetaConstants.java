/*
 * Defines the string keys for connection metadata entries, the kind of String-to-String map that
 * Policy.getMetaData returns: timeouts, retries, connection limits, pass-through settings and
 * several behavior switches.
 */
package com.ibm.mashups.proxy.configuration;

public interface MetaConstants {

	public static final String META_SOCKET_TIMEOUT = "socket-timeout";
	public static final String META_CONNECTION_TIMEOUT = "connection-timeout";
	public static final String META_RETRIES = "retries";	
	public static final String META_MAX_CONNECTIONS_PER_HOST = "max-connections-per-host";
	public static final String META_MAX_TOTAL_CONNECTIONS = "max-total-connections";
	/**
	 * The pass-through keys use underscores while most others use hyphens, and a few mix in camel
	 * case, so each key must be matched exactly as written.
	 */
	public static final String META_PASSTHRU_HOST = "passthru_host";
	public static final String META_PASSTHRU_PORT = "passthru_port";
	public static final String META_PASSTHRU_REALM = "passthru_realm";
	public static final String META_PASSTHRU_USERNAME = "passthru_username";
	public static final String META_PASSTHRU_PASSWORD = "passthru_password";
	public static final String META_PASSTHRU_NTLM_DOMAIN = "passthru_ntlm_domain";
	public static final String META_UNSIGNED_SSL_CERT_SUPPORT = "unsigned_ssl_certificate_support";
	/**
	 * The key text is forward-http-errors, not the constant's name, and configuration has to use
	 * the key text.
	 */
	public static final String META_FORWARD_HTTP_STATUS_CODES = "forward-http-errors";
	public static final String META_REWRITE_STATUS_ON_UNAUTH = "rewriteStatusOnUnauth";
	public static final String META_PASSTHRU_NONPROXYHOSTS = "passthru_nonProxyHosts";
	public static final String META_XHR_AUTHENTICATION_SUPPORT = "xhr-authentication-support";
	public static final String META_NO_STREAM_UPPER_LIMIT = "no-stream-upper-limit";
	public static final String META_USE_CONTEXT_PATH_FOR_COOKIES = "use-context-path-for-cookies";
	public static final String META_CLIENT_SSL_PROT = "com.ibm.ssl.protocol";
}
