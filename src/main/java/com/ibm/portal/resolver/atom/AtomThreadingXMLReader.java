package com.ibm.portal.resolver.atom;

import org.xml.sax.XMLReader;

/**
 * Parses an Atom threading document and sends its elements to an AtomThreading content handler.
 */
public interface AtomThreadingXMLReader extends XMLReader {

	void setAtomThreadingContentHandler(AtomThreadingContentHandler handler);
}
