package com.ibm.portal.resolver.mashup;

import org.xml.sax.XMLReader;

/**
 * Parses a MashupSitemap document and sends its elements to a MashupSitemap content handler.
 */
public interface MashupSitemapXMLReader extends XMLReader {

	void setMashupSitemapContentHandler(MashupSitemapContentHandler handler);
}
