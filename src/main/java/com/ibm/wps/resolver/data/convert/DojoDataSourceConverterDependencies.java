/*
 * Supplies what the Dojo converter needs: an authentication service, a time service, a GMT
 * calendar pool and the shared data source converter. The two services come either from a
 * ContentOperationsRegistryDependencies lookup or from the extension registry together with
 * ServiceManager. The calendar pool and the converter are the same singletons in every case.
 */
package com.ibm.wps.resolver.data.convert;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.wps.resolver.atom.GMTCalendarPool;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.DataSourceConverterImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import java.io.IOException;
import java.util.Calendar;

import org.eclipse.core.runtime.IExtensionRegistry;

public class DojoDataSourceConverterDependencies implements DojoDataSourceConverterImpl.Dependencies {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, "
					+ "2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * May be null when looked up from the registry dependencies; DojoDataSourceConverterImpl then
	 * treats the user as not logged in.
	 */
	private final ExtendedAuthenticationService authService;
	private final TimeService timeService;

	public DojoDataSourceConverterDependencies() throws IOException {
		// With no arguments, the platform's extension registry is used.
		this(Platform.getExtensionRegistry());
	}

	public DojoDataSourceConverterDependencies(ContentOperationsRegistryDependencies dependencies) {
		// Both services are looked up by class, with null passed as the second argument.
		this.authService = dependencies.getDependency(ExtendedAuthenticationService.class, null);
		this.timeService = dependencies.getDependency(TimeService.class, null);
	}

	public DojoDataSourceConverterDependencies(IExtensionRegistry registry) throws IOException {
		// Creates the authentication extension through the registry, naming the extension point, a
		// default implementation class and the "class" attribute.
		this.authService = (ExtendedAuthenticationService) Platform.createInstance(
				"com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
				"com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", "class", registry);
		this.timeService = (TimeService) ServiceManager.getService(TimeService.class, true);
	}

	public ObjectPool<Calendar> getCalendarPool() {
		return GMTCalendarPool.SINGLETON;
	}

	public DataSourceConverter getDataSourceConverter() {
		return DataSourceConverterImpl.SINGLETON;
	}

	public ExtendedAuthenticationService getExtendedAuthenticationService() {
		return authService;
	}

	public TimeService getTimeService() {
		return timeService;
	}

}
