package com.ibm.wps.resolver.webdav.data.proxy;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;
import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;
import com.ibm.wps.resolver.webdav.data.CreateDataSourceFactoryImpl;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

/**
 * COR proxy from which a {@link CreateDataSourceFactoryImpl} factory
 * can be obtained.
 * 
 */
public class CreateDataSourceFactoryProxy extends DefaultContentOperationsRegistryFactory {

	/**
	 * The copyright information.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2009 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Creates the factory; I/O failures are wrapped in a {@link CoreExceptionWrapper}.
	 */
	@Override
	protected Object createObject(Class c, final ContentOperationsRegistryDependencies dependencies)
			throws CoreException {
		try {
			// c is not consulted; every call builds a new factory from the given dependencies.
			return new CreateDataSourceFactoryImpl(dependencies);
		} catch (final IOException e) {
			// createObject may only throw CoreException, so the IOException travels inside the
			// wrapper. Runtime exceptions pass through unwrapped.
			throw new CoreExceptionWrapper(e);
		}
	}
}
