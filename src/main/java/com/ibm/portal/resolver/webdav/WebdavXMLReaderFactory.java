/*
 * Creates both sides of the WebDAV XML pipeline: readers that turn a body into
 * WebdavContentHandler events, and DefaultWebdavContentHandler writers whose output goes to a SAX
 * ContentHandler, a ResettableContentHandler or another WebDAV handler.
 */
package com.ibm.portal.resolver.webdav;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import java.net.URI;
import java.net.URISyntaxException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes the readers and handlers of WebDAV documents.
 */
public interface WebdavXMLReaderFactory {

	ResettableContentHandler createContentHandler(WebdavContentHandler delegate) throws SAXException;

	/**
	 * The returned URI is the type webdavLockToken(URI) takes, and URISyntaxException reports a
	 * token that could not be formed as a URI.
	 */
	URI createLockToken() throws URISyntaxException;

	DefaultWebdavContentHandler createWebdavContentHandler() throws SAXException;

	DefaultWebdavContentHandler createWebdavContentHandler(ContentHandler handler) throws SAXException;

	DefaultWebdavContentHandler createWebdavContentHandler(ResettableContentHandler handler) throws SAXException;

	DefaultWebdavContentHandler createWebdavContentHandler(ResettableWebdavContentHandler delegate) throws SAXException;

	WebdavXMLReader createWebdavXMLReader() throws SAXException;

	/**
	 * The new reader is built on the given parent XMLReader.
	 */
	WebdavXMLReader createWebdavXMLReader(XMLReader parent) throws SAXException;
}
