/*
 * Declares a ResettableContentHandler that, beside the plain SAX events it passes on, takes whole
 * values in one call: dates, numbers, text and URIs.
 */
package com.ibm.portal.resolver.xml;

import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.Date;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * A content handler with methods that write whole pieces of a document: text, numbers and dates.
 */
public interface DefaultContentHandler extends ResettableContentHandler {

	void dateTime(Date object) throws SAXException;

	void dateTime(long time) throws SAXException;

	ContentHandler getInnerContentHandler();

	Writer getWriter();

	void number(int number) throws SAXException;

	void number(long number) throws SAXException;

	void text(String value) throws SAXException;

	void text(StringBuffer value) throws SAXException;

	/**
	 * The first three uri overloads take the same kind of value as a String, a java.net.URI or a
	 * java.net.URL.
	 */
	void uri(String value) throws SAXException;

	void uri(URI uri) throws SAXException;

	void uri(URL url) throws SAXException;

	/**
	 * The only uri overload that also takes a requesting URL and a Boolean, which, being a wrapper
	 * type, can be null.
	 */
	void uri(URL url, URL requestor, Boolean disallowJavaScript) throws SAXException;
}
