package com.ibm.portal.resolver.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.state.exceptions.StateManagerException;

import javax.servlet.jsp.PageContext;

/**
 * Interface of a home object of a Context on Request (CoR) resolution service.
 * <p>
 * The CoR Home implementations are registered as extensions to the
 * <em>com.ibm.portal.resolver.CorPocServiceHome</em> extension point.
 * 
 * 
 */
public interface CorPocServiceHome extends PocServiceHome {
	/**
	 * Name under which this home is looked up through JNDI.
	 */
	static final String JNDI_NAME = "portal:service/resolver/CorPocServiceHome";

	/** Extension point id */
	static final String EXTENSION_POINT_ID = "com.ibm.portal.resolver.CorPocServiceHome";

	/** Extension id of the middleware default */
	static final String DEFAULT_EXTENSION_ID = "com.ibm.wps.resolver.CorPocServiceHome";

	/**
	 * Reference to the extension attribute holding the class name of the implementation. Note about the extensions: these pieces of code should be regarded as alternative
	 * versions of the same functionality. If you declare more than one implementation (e.g., as JAR files in WEB-INF/lib) ensure to uninstall (e.g., bundles in OSGi) or 
	 * change their weights accordingly (to ensure the code get activated in appropriate order).
	 */
	static final String ATTR_CLASS = "class";

	/**
	 * Takes a Context even though the parameter is named servletContext. The PageContext overload
	 * serves JSP pages.
	 */
	PocService getCorPocService(Context servletContext) throws StateManagerException;

	PocService getCorPocService(PageContext pageContext) throws StateManagerException;
}
