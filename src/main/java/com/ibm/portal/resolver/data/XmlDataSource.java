package com.ibm.portal.resolver.data;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * A XML {@link DataSource data source} is a data source for a
 * JAXP XML {@link Source source}.
 */
public interface XmlDataSource extends DataSource {

	/**
	 * The implied content type for XML instances.
	 */
	String CONTENT_TYPE_XML = "application/xml";

	/**
	 * Returns the content type of this XML document.
	 */
	@Override
	String getContentType();

	/**
	 * Extracts a JAXP XML {@link Source source} for the underlying
	 * content data source.
	 *
	 * @return the XML source for the given data source
	 * @throws TransformerException if an unrecoverable error occurs during the
	 * course of the operation
	 * @throws SAXException in case of XML parsing problems
	 * @throws IOException any I/O exception that may be thrown during the
	 * extraction of the source
	 */
	public Source getSource()
	throws TransformerException, SAXException, IOException;

}
