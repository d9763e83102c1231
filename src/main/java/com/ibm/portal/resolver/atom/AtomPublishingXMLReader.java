package com.ibm.portal.resolver.atom;

import org.xml.sax.XMLReader;

/**
 * Parses an Atom publishing document and sends its elements to an AtomPublishing content handler.
 */
public interface AtomPublishingXMLReader extends XMLReader {

	void setAtomPublishingContentHandler(AtomPublishingContentHandler handler);
}
