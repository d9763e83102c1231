package com.ibm.portal.resolver.webdav;

import org.xml.sax.XMLReader;

/**
 * Parses a WebDAV request or answer body and sends its elements to a WebDAV content handler.
 */
public interface WebdavXMLReader extends XMLReader {

	void setWebdavContentHandler(WebdavContentHandler handler);
}
