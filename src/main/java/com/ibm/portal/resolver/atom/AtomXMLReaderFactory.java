/*
 * Builds the three Atom readers, each on its own or on top of a parent reader, the three default
 * handlers that write whole elements, a date parser, and adapters that turn an Atom, publishing or
 * threading handler into a plain resettable content handler. Each default handler has four
 * overloads: no target, a plain content handler, a resettable handler of the same Atom kind, or a
 * resettable plain handler.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes the readers and handlers of Atom documents.
 */
public interface AtomXMLReaderFactory {

	/**
	 * Created handlers are typed as DefaultAtomContentHandler, so the caller gets both the Atom
	 * callbacks and the element-writing methods.
	 */
	DefaultAtomContentHandler createAtomContentHandler() throws SAXException;

	DefaultAtomContentHandler createAtomContentHandler(ContentHandler handler) throws SAXException;

	DefaultAtomContentHandler createAtomContentHandler(ResettableAtomContentHandler handler) throws SAXException;

	DefaultAtomContentHandler createAtomContentHandler(ResettableContentHandler handler) throws SAXException;

	/**
	 * The only factory method that declares no SAXException; the returned parser gathers
	 * characters, gives the date from finish and can be reset for the next element.
	 */
	AtomDateParser createAtomDateParser();

	DefaultAtomPublishingContentHandler createAtomPublishingContentHandler() throws SAXException;

	DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ContentHandler handler) throws SAXException;

	DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ResettableAtomPublishingContentHandler handler) throws SAXException;

	DefaultAtomPublishingContentHandler createAtomPublishingContentHandler(ResettableContentHandler handler) throws SAXException;

	AtomPublishingXMLReader createAtomPublishingXMLReader() throws SAXException;

	AtomPublishingXMLReader createAtomPublishingXMLReader(XMLReader parent) throws SAXException;

	DefaultAtomThreadingContentHandler createAtomThreadingContentHandler() throws SAXException;

	DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ContentHandler handler) throws SAXException;

	DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ResettableAtomThreadingContentHandler handler) throws SAXException;

	DefaultAtomThreadingContentHandler createAtomThreadingContentHandler(ResettableContentHandler handler) throws SAXException;

	AtomThreadingXMLReader createAtomThreadingXMLReader() throws SAXException;

	AtomThreadingXMLReader createAtomThreadingXMLReader(XMLReader parent) throws SAXException;

	AtomXMLReader createAtomXMLReader() throws SAXException;

	AtomXMLReader createAtomXMLReader(XMLReader parent) throws SAXException;

	ResettableContentHandler createContentHandler(AtomContentHandler handler) throws SAXException;

	ResettableContentHandler createContentHandler(AtomPublishingContentHandler handler) throws SAXException;

	ResettableContentHandler createContentHandler(AtomThreadingContentHandler handler) throws SAXException;
}
