/*
 * Declares a factory for the properties and preferences documents: readers that parse them,
 * default handlers with whole-element calls, plain-content handlers for existing typed handlers,
 * and two multipart helpers. Each document kind gets a matching set of overloads, so a caller
 * takes the reader, the default handler and the plain handler of the same kind. Creation can fail
 * with SAXException, or with IOException for the HTTP and multipart helpers.
 */
package com.ibm.portal.resolver.misc;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.misc.preferences.DefaultPreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.PreferencesXMLReader;
import com.ibm.portal.resolver.misc.preferences.ResettablePreferencesContentHandler;
import com.ibm.portal.resolver.misc.properties.DefaultPropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.PropertiesXMLReader;
import com.ibm.portal.resolver.misc.properties.ResettablePropertiesContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;

import java.io.IOException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes the readers and handlers of properties and preferences documents, and the adapters that
 * take a multipart apart.
 */
public interface MiscXMLReaderFactory {

	/**
	 * This gives a resettable plain content handler for a typed Properties handler; the next
	 * overload does the same for a Preferences handler.
	 */
	ResettableContentHandler createContentHandler(PropertiesContentHandler handler) throws SAXException;

	ResettableContentHandler createContentHandler(PreferencesContentHandler handler) throws SAXException;

	/** Makes a handler of one HTTP message that passes it on as one entry of the multipart handler. */
	HttpContentHandler createHttpContentHandler(MultipartContentHandler handler) throws IOException;

	/**
	 * The result asks the given entry demultiplexer, for each entry, which handler classes to
	 * offer and for the handler of the chosen class.
	 */
	MultipartContentHandlerDemultiplexer createMultipartContentHandlerDemultiplexer(EntryDemultiplexer demultiplexer) throws IOException;

	/**
	 * The four overloads differ only in what the new handler starts with: nothing, a plain
	 * handler, a resettable plain handler, or a resettable Properties handler.
	 */
	DefaultPropertiesContentHandler createPropertiesContentHandler() throws SAXException;

	DefaultPropertiesContentHandler createPropertiesContentHandler(ContentHandler handler) throws SAXException;

	DefaultPropertiesContentHandler createPropertiesContentHandler(ResettableContentHandler handler) throws SAXException;

	DefaultPropertiesContentHandler createPropertiesContentHandler(ResettablePropertiesContentHandler handler) throws SAXException;

	PropertiesXMLReader createPropertiesXMLReader() throws SAXException;

	/**
	 * As with the Preferences pair below, one overload takes no argument and the other takes a
	 * parent XMLReader.
	 */
	PropertiesXMLReader createPropertiesXMLReader(XMLReader parent) throws SAXException;

	DefaultPreferencesContentHandler createPreferencesContentHandler() throws SAXException;

	DefaultPreferencesContentHandler createPreferencesContentHandler(ContentHandler handler) throws SAXException;

	DefaultPreferencesContentHandler createPreferencesContentHandler(ResettableContentHandler handler) throws SAXException;

	DefaultPreferencesContentHandler createPreferencesContentHandler(ResettablePreferencesContentHandler handler) throws SAXException;

	PreferencesXMLReader createPreferencesXMLReader() throws SAXException;

	PreferencesXMLReader createPreferencesXMLReader(XMLReader parent) throws SAXException;
}
