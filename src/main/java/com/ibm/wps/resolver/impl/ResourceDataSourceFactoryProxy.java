/*
 * Registry factory that answers every createObject call with a new ResourceDataSourceFactoryImpl,
 * wiring the registry's dependencies into it through a DependenciesImpl wrapper.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import org.eclipse.core.runtime.CoreException;

/**
 * Content operations registry factory that creates
 * {@link ResourceDataSourceFactoryImpl} instances.
 * 
 */
public class ResourceDataSourceFactoryProxy extends DefaultContentOperationsRegistryFactory {

	/**
	 * Copyright.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	@Override
	protected Object createObject(final Class<?> cls, final ContentOperationsRegistryDependencies dependencies)
			throws CoreException {
		// The requested class is ignored: the result is a new ResourceDataSourceFactoryImpl on
		// each call, whatever cls is.
		return new ResourceDataSourceFactoryImpl(new DependenciesImpl(dependencies));
	}
}
