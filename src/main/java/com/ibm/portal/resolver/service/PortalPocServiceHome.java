package com.ibm.portal.resolver.service;

import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.state.exceptions.StateManagerException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Home for servlet (portal) requests. The extension point, default extension ID and class
 * attribute select which implementation is active.
 */
public interface PortalPocServiceHome extends PocServiceHome {
	/**
	 * Reference to the extension attribute holding the class name of the implementation. Note
	 * about the extensions: these pieces of code should be regarded as alternative versions of
	 * the same functionality. If you declare more than one implementation (e.g., as JAR files in
	 * WEB-INF/lib) ensure to uninstall (.e.g, bundles in OSGi) or change their weights
	 * accordingly (to ensure the code get activated in appropriate order).
	 */
	final static String ATTR_CLASS = "class";

	/** Extension id of the middleware default */
	static final String DEFAULT_EXTENSION_ID = "com.ibm.wps.resolver.PortalPocServiceHome";

	/** Defines the extension point. */
	final static String EXTENSION_POINT_ID = "com.ibm.portal.resolver.PortalPocServiceHome";

	/**
	 * Unlike the CoR home, this name ends in "PocService" rather than the interface name. Look it
	 * up with this exact string.
	 */
	final static String JNDI_NAME = "portal:service/resolver/PocService";

	/**
	 * Create a context to be used for resolution within a servlet request.
	 * <p>
	 * The returned context should not be employed in the runtime for
	 * <code>resolve</code> methods. They are no supposed to be employed in the runtime due to
	 * their creation cost.
	 * <p>
	 * Apart from the service, the only way to create a context it to use Poc Service Home which
	 * provides then <code>newURI</code> methods for all types of supported context URIs.
	 * <p>
	 * The method is intended primarily for testing of the service.
	 * 
	 * @return Context object.
	 */
	ServletContext createContext(HttpServletRequest request, HttpServletResponse response);

	/**
	 * Gives a service bound to one HTTP request and response pair. The returned service is
	 * Disposable and should be disposed under its life cycle contract.
	 */
	PortalPocService getPortalPocService(HttpServletRequest request, HttpServletResponse response) throws StateManagerException;
}
