package com.ibm.portal.resolver.data;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Registered for a URI scheme: makes the data sink that takes content for a URI.
 */
public interface DataSinkFactory {

	DataSink newSink(URI uri, String mimeType, Map<String, String[]> parameters, Context context) throws IOException;
}
