/*
 * Finds the data source factory that the content operations registry holds for a URI's scheme and
 * passes the request on to it unchanged. Both a registry failure and a missing factory become a
 * LocalizedIOException, so callers only handle IOException.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceHandlerNotFoundException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Creates a data source through the data source factory that the content operations registry
 * holds for the URI's scheme.
 */
public final class CORDataSourceFactoryEx implements DataSourceFactoryEx {

	public static final DataSourceFactoryEx SINGLETON = new CORDataSourceFactoryEx();

	private CORDataSourceFactoryEx() {
	}

	public DataSource newSource(final URI uri, final String verb, final Map<String, String[]> parameters,
			final Context context) throws IOException {
		final DataSourceFactoryEx factory;
		try {
			factory = (DataSourceFactoryEx) CORLookup.lookupService(uri, DataSourceFactoryEx.class, context, null);
		} catch (CoreException e) {
			throw new LocalizedIOException(e);
		}
		// The lookup is given no default, so a null URI or a scheme without a registered factory
		// yields null here.
		if (factory == null) {
			throw new LocalizedIOException(new ServiceHandlerNotFoundException(DataSourceFactoryEx.class, uri));
		}
		return factory.newSource(uri, verb, parameters, context);
	}
}
