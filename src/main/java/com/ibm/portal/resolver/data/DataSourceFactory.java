package com.ibm.portal.resolver.data;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.xml.transform.TransformerException;

/**
 * Registered for a URI scheme: makes the data source that a URI addresses.
 */
public interface DataSourceFactory {

	DataSource newSource(URI uri, String verb, Map<String, String[]> parameters, Context context)
			throws TransformerException, IOException;
}
