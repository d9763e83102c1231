package com.ibm.portal.resolver.data;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.xml.transform.TransformerException;

/**
 * A XML {@link DataSourceFactory data source factory} is a data source factory
 * for XML data sources.
 */
public interface XmlDataSourceFactory extends DataSourceFactory {

	/**
	 * Acquires a XML data source for the given URI, HTTP verb and HTTP request
	 * parameters.
	 *
	 * @param location the location to access
	 * @param verb the HTTP verb used to access
	 * @param parameters the HTTP request parameters
	 * @param context the context of the data source acquisition
	 * @return a {@link XmlDataSource data source}
	 * @throws TransformerException in case of a transformer error while
	 * servicing this request
	 * @throws IOException in case of an IO error while servicing this
	 * request
	 */
	public XmlDataSource newSource(URI location, String verb, Map<String, String[]> parameters, Context context)
	throws TransformerException, IOException;

}
