/*
 * Adds whole-element calls to the resettable Properties handler: a comment from its text, an entry
 * from a key and a value, and start calls that need no attributes.
 */
package com.ibm.portal.resolver.misc.properties;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import org.xml.sax.SAXException;

/**
 * A Properties content handler with methods that write whole elements.
 */
public interface DefaultPropertiesContentHandler extends ResettablePropertiesContentHandler, DefaultContentHandler {

	void propertiesComment(String value) throws SAXException;

	void propertiesEntry(String key, String value) throws SAXException;

	void startComment() throws SAXException;

	/**
	 * This startEntry takes only the key, while the typed startEntry also takes attributes.
	 */
	void startEntry(String key) throws SAXException;

	void startProperties() throws SAXException;
}
