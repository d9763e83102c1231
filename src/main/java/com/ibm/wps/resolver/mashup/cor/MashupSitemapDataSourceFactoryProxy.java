/*
 * Registry factory whose createObject ignores the requested type and builds a
 * MashupSitemapDataSourceFactory from the supplied dependencies.
 */
package com.ibm.wps.resolver.mashup.cor;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import org.eclipse.core.runtime.CoreException;

public class MashupSitemapDataSourceFactoryProxy
extends DefaultContentOperationsRegistryFactory
{
	public MashupSitemapDataSourceFactoryProxy()
	{
		super();
	}

	@Override
	protected Object createObject(
			final Class<?> aType,
			final ContentOperationsRegistryDependencies aDeps)
					throws CoreException
	{
		// A new instance is created on every call; nothing is cached here.
		return new MashupSitemapDataSourceFactory(aDeps);
	}
}
