package com.ibm.portal.resolver.data;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * A XML {@link DataSink data sink} is a data sink for a JAXP XML
 * {@link Source source}.
 */
public interface XmlDataSink extends DataSink {

	/**
	 * Parses the given XML source into a data source.
	 *
	 * @param source the XML source
	 * @param uri the URI of the document source
	 * @return a data source holding the source data
	 * @throws TransformerException in case of JAXP transformer errors
	 * @throws SAXException in case of problems using the sources
	 * @throws IOException in case of I/O errors reading the source
	 */
	public DataSource parse(Source source, String uri)
	throws TransformerException, SAXException, IOException;

}
