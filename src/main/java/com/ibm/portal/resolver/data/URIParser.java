package com.ibm.portal.resolver.data;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Parses a URI: the data source that the URI names is located and handed to the
 * {@link DataSourceHandler} set on this parser.
 */
public interface URIParser extends Disposable {

    /**
     * Locates the data source of the URI and passes it to the current data source handler.
     *
     * @param uri the URI to parse, not <code>null</code>
     * @param verb the mode (verb) of the access, may be <code>null</code>
     * @param params the parameters of the access, may be <code>null</code>
     */
    void parse(URI uri, String verb, Map<String, String[]> params) throws IOException, SAXException;

    /**
     * @return the handler that receives the data sources
     */
    DataSourceHandler getDataSourceHandler();

    /**
     * Sets the handler that receives the data sources.
     *
     * @return the handler set before, so that the caller can restore it
     */
    DataSourceHandler setDataSourceHandler(DataSourceHandler handler);
}
