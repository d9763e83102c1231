/*
 * Registry factory hook that builds ResourceDataSinkFactory objects. The registry calls
 * createObject with a class and its dependencies, and each call wraps those dependencies in a new
 * ResourceDataSinkFactoryDependencies and returns a new factory built on them.
 */
package com.ibm.wps.resolver.resource;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

/**
 * A proxy class for {@link ResourceDataSinkFactory} instances.
 */
public class ResourceDataSinkFactoryProxy extends DefaultContentOperationsRegistryFactory
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, " +
		"5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, " +
		"2010 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = ResourceDataSinkFactoryProxy.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

	/*
	 * @see
	 * com.ibm.portal.resolver.cor.helper.DefaultContentOperationsRegistryFactory
	 * #createObject(java.lang.Class,
	 * com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies)
	 */
	@Override
	protected ResourceDataSinkFactory createObject( Class<?> aClass, ContentOperationsRegistryDependencies ctx )
			throws CoreException
	{
		// Tracing at FINER logs the requested class and only the class of the dependencies object,
		// not its contents.
		final boolean logFine = LOGGER.isLoggable( LOG_LEVEL );
		if( logFine )
		{
			LOGGER.entering( LOG_CLASS, "createObject(cls, ctx)", new Object[] { aClass, ctx.getClass() } );
		}
		// Each call builds a new factory and dependency wrapper, so no instance is shared between
		// calls; the constructor's assertions require the wrapped dependencies to yield a non-null
		// service home.
		final ResourceDataSinkFactory result = new ResourceDataSinkFactory( new ResourceDataSinkFactoryDependencies( ctx ) );
		if( logFine )
		{
			LOGGER.exiting( LOG_CLASS, "createObject(cls, ctx)", result );
		}
		return result;
	}

}
