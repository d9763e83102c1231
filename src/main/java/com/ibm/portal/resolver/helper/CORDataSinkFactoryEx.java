/*
 * Looks up, through CORLookup, the DataSinkFactoryEx registered for a URI and hands the newSink
 * call on to it with the same arguments. The constructor is private, so the stateless SINGLETON is
 * the only instance.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ServiceHandlerNotFoundException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Creates a data sink through the data sink factory that the content operations registry holds
 * for the URI's scheme.
 */
public final class CORDataSinkFactoryEx implements DataSinkFactoryEx {

	public static final DataSinkFactoryEx SINGLETON = new CORDataSinkFactoryEx();

	private CORDataSinkFactoryEx() {
	}

	public DataSink newSink(final URI uri, final String verb, final Map<String, String[]> parameters,
			final String mimeType, final Context context) throws IOException {
		final DataSinkFactoryEx factory;
		try {
			factory = (DataSinkFactoryEx) CORLookup.lookupService(uri, DataSinkFactoryEx.class, context, null);
		} catch (CoreException e) {
			// A CoreException from the lookup is wrapped so that callers only have to handle the
			// declared IOException.
			throw new LocalizedIOException(e);
		}
		if (factory == null) {
			// When the lookup finds no factory, the result is an error that names the wanted
			// factory type and the URI, wrapped in the same way as a lookup failure.
			throw new LocalizedIOException(new ServiceHandlerNotFoundException(DataSinkFactoryEx.class, uri));
		}
		return factory.newSink(uri, verb, parameters, mimeType, context);
	}
}
