/*
 * Supplies the services that AbstractRedirect reads once in its constructor and keeps in final
 * fields. Resolution, data sources, pooled identity templates and the deprecated services object
 * come from shared singletons. The authentication extension is created once for each instance of
 * this class.
 */
package com.ibm.wps.resolver.redirect;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORDataSourceFactoryEx;
import com.ibm.portal.resolver.helper.CORResolutionService;
import com.ibm.portal.resolver.helper.Services;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.xml.PooledIdentityTemplates;

import java.io.IOException;

/**
 * Encapsulated parameters for class <code>AbstractRedirect</code>.
 */
public class AbstractRedirectParameters implements AbstractRedirect.Parameters {

	@SuppressWarnings("unused")
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, "
			+ "and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Corp.";

	private final ExtendedAuthenticationService extAuthService;

	/**
	 * Constructor.
	 * 
	 * @throws IOException
	 */
	public AbstractRedirectParameters() throws IOException {
		// Any IOException from this call leaves the constructor, since the cast can only throw
		// ClassCastException if the created object is of another type.
		this.extAuthService = (ExtendedAuthenticationService) Platform.createInstance(
				"com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
				"com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl",
				"class");

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.redirect.AbstractRedirect.Parameters#getDataSourceFactoryEx()
	 */

	public DataSourceFactoryEx getDataSourceFactoryEx() {

		// Every instance returns the same shared factory, so redirects built from separate
		// parameter objects share data source creation.
		return CORDataSourceFactoryEx.SINGLETON;

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.redirect.AbstractRedirect.Parameters#getPooledIdentityTemplates()
	 */

	public PooledTemplates getPooledIdentityTemplates() {
		return PooledIdentityTemplates.SINGLETON;

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.redirect.AbstractRedirect.Parameters#getResolutionService()
	 */

	public ResolutionService getResolutionService() {

		return CORResolutionService.SINGLETON;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.redirect.AbstractRedirect.Parameters#getServices()
	 */

	public Services getServices() {
		return Services.SINGLETON;
	}

	public ExtendedAuthenticationService getExtendedAuthenticationService() {
		// Unlike the other four getters, whose results AbstractRedirect asserts non-null, this one
		// may return null; isProtected then yields null.
		return this.extAuthService;
	}
}
