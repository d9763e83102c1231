/*
 * Declares paired start and end callbacks for the in-reply-to and total elements of Atom
 * threading, beside the inherited plain content handler events.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of the Atom threading extension as events.
 */
public interface AtomThreadingContentHandler extends ResettableContentHandler {

	void endInReplyTo() throws SAXException;

	void endTotal() throws SAXException;

	/**
	 * Source comes before type in this order.
	 */
	void startInReplyTo(String ref, String href, String source, String type, Attributes attributes) throws SAXException;

	void startTotal(Attributes attributes) throws SAXException;
}
