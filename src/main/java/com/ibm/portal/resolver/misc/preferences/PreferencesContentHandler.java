/*
 * Declares the typed events of a Preferences document (preferences, root, map, node and entry) as
 * start and end calls. It builds on the resettable plain content handler, so each implementation
 * is also a SAX ContentHandler.
 */
package com.ibm.portal.resolver.misc.preferences;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of a Preferences document as events.
 */
public interface PreferencesContentHandler extends ResettableContentHandler {

	void endEntry() throws SAXException;

	void endMap() throws SAXException;

	void endNode() throws SAXException;

	void endPreferences() throws SAXException;

	void endRoot() throws SAXException;

	/**
	 * An entry's key and value come with its start event, so endEntry takes no arguments.
	 */
	void startEntry(String key, String value, Attributes attrs) throws SAXException;

	void startMap() throws SAXException;

	void startNode(String name, Attributes attrs) throws SAXException;

	/**
	 * One startPreferences passes the external XML version and attributes, and the other passes
	 * nothing; there is a single endPreferences for both.
	 */
	void startPreferences(String externalXmlVersion, Attributes attrs) throws SAXException;

	void startPreferences() throws SAXException;

	void startRoot(String type, Attributes attrs) throws SAXException;
}
