/*
 * Adds methods that write the in-reply-to and total elements whole, and start methods without an
 * attribute set.
 */
package com.ibm.portal.resolver.atom;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URL;

import org.xml.sax.SAXException;

/**
 * An Atom threading content handler with methods that write whole elements.
 */
public interface DefaultAtomThreadingContentHandler extends ResettableAtomThreadingContentHandler, DefaultContentHandler {

	void atomInReplyTo(String ref, String href, String type, String source) throws SAXException;

	void atomInReplyTo(URL ref, URL href, URL type, String source) throws SAXException;

	void atomTotal(int total) throws SAXException;

	/**
	 * These take type before source, the reverse of the inherited startInReplyTo(ref, href,
	 * source, type, attributes); in the String form all four are strings, so a swap still
	 * compiles.
	 */
	void startInReplyTo(String ref, String href, String type, String source) throws SAXException;

	void startInReplyTo(URL ref, URL href, URL type, String source) throws SAXException;

	void startTotal() throws SAXException;
}
