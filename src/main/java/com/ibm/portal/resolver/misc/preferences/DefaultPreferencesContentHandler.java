/*
 * Adds whole-element calls to the resettable Preferences handler: an entry from a key and a value,
 * a named node, and the system or user root.
 */
package com.ibm.portal.resolver.misc.preferences;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import org.xml.sax.SAXException;

/**
 * A Preferences content handler with methods that write whole elements.
 */
public interface DefaultPreferencesContentHandler extends ResettablePreferencesContentHandler, DefaultContentHandler {

	void preferencesEntry(String key, String value) throws SAXException;

	void startNode(String str) throws SAXException;

	void startSystemRoot() throws SAXException;

	void startUserRoot() throws SAXException;

	/**
	 * This redeclares the SAX characters call, which takes a buffer, a start offset and a length.
	 */
	void characters(char[] arch, int st, int len) throws SAXException;
}
