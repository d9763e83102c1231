/*
 * Supplies the sink factory's dependencies by inheriting everything from the data source factory's
 * dependency set, built on the same registry dependencies, and adding only the object pool
 * factory.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;

/**
 * Implements {@link ResourceDataSinkFactory.Dependencies}
 */
public class ResourceDataSinkFactoryDependencies extends ResourceDataSourceFactoryDependencies implements ResourceDataSinkFactory.Dependencies
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, " +
		"5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, " +
		"2010 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	public ResourceDataSinkFactoryDependencies( ContentOperationsRegistryDependencies aDependencies )
	{
		super( aDependencies );
	}

	@Override
	public ObjectPoolFactory getObjectPoolFactory()
	{
		// Read from the service home on each call rather than stored, so it follows whatever that
		// home returns.
		return getCorPocServiceHome().getObjectPoolFactory();
	}

}
