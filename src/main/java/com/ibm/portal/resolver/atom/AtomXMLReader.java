package com.ibm.portal.resolver.atom;

import org.xml.sax.XMLReader;

/**
 * Parses an Atom document and sends its elements to an Atom content handler.
 */
public interface AtomXMLReader extends XMLReader {

	void setAtomContentHandler(AtomContentHandler handler);
}
