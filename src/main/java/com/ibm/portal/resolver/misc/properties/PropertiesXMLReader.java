package com.ibm.portal.resolver.misc.properties;

import org.xml.sax.XMLReader;

/**
 * Parses a Properties document and sends its elements to a Properties content handler.
 */
public interface PropertiesXMLReader extends XMLReader {

	void setPropertiesContentHandler(PropertiesContentHandler handler);
}
