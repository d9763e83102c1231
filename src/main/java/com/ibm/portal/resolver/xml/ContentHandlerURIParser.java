package com.ibm.portal.resolver.xml;

import com.ibm.portal.resolver.data.URIParser;

import org.xml.sax.XMLReader;

/**
 * An XML reader that parses the XML content of a URI: {@link #parse(java.net.URI, String, java.util.Map)}
 * sends the SAX events of the data source that the URI names to the reader's content handler.
 */
public interface ContentHandlerURIParser extends URIParser, XMLReader {
}
