package com.ibm.wps.proxy.servlet;

/**
 *	<p>
 * <b>Class Constants</b> describes various constants for setting
 * 
 */
public interface Constants {

	/**
	 * Path to XML configuration file.
	 */
	public static final String CONFIG_PATH = "/WEB-INF/proxy-config.xml";

	/**
	 * HTTP method: GET
	 */
	public static final String METHOD_GET = "GET";

	/**
	 * HTTP method: POST
	 */
	public static final String METHOD_POST = "POST";

	/**
	 * HTTP method: HEAD
	 */
	public static final String METHOD_HEAD = "HEAD";

	/**
	 * HTTP method: DELETE
	 */
	public static final String METHOD_DELETE = "DELETE";

	/**
	 * HTTP method: PUT
	 */
	public static final String METHOD_PUT = "PUT";

	/**
	 * HTTP method: OPTIONS
	 */
	public static final String METHOD_OPTIONS = "OPTIONS";

	/**
	 * HTTP header: Content-Type
	 */
	public static final String HDR_CONTENT_TYPE = "Content-Type";

	/**
	 * HTTP header: Content-Encoding
	 */
	public static final String HDR_CONTENT_ENCODING = "Content-Encoding";

	/**
	 * HTTP header: Set-Cookie
	 */
	public static final String HDR_SET_COOKIE = "Set-Cookie";

	/**
	 * HTTP header: Cookie
	 */
	public static final String HDR_COOKIE = "Cookie";

	/**
	 * Parameter for setting the slot ID property.
	 */
	public static final String PARAM_SLOT = "hpaa.slotid";

	/**
	 * Parameter for setting the PIID property.
	 */
	public static final String PARAM_PIID = "hpaa.piid";

	/**
	 * Size of the buffer used when copying a stream (bytes)
	 */
	public static final int BUFFER_SIZE = 4096;

	/**
	 * Role name for all authenticated users
	 */
	public static final String ROLE_ALL_AUTHENTICATED_USERS = "AllAuthenticatedUsers";

	/**
	 * The JNDI lookup key of the ExtensionRegistry service.
	 */
	public static final String EXT_REGISTRY_JNDI = "services/extensionregistry/global";

	/**
	 * The namespace for the extension point.
	 */
	public static final String EXT_POINT_NAMESPACE = "com.ibm.portal.proxy";

	/**
	 * The extension ID for the default proxy configuration.
	 */
	public static final String DEFAULT_EXTENSION_ID = "com.ibm.wps.proxy.ProxyConfig";

	/**
	 * The name of the resource bundle to use for displaying messages on the
	 * proxy administration UI.
	 */
	public static final String UI_RESOURCE_BUNDLE = "com.ibm.wps.proxy.servlet.UIMessages";
	/**
	 * An environment entry, that will switch the proxy to only use those settings
	 * in the global proxy config extension.
	 * 
	 */
	public static final String ENFORCE_GLOBAL_CONFIG = "proxy.enforce.global.config";

}
