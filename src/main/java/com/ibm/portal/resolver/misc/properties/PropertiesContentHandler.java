/*
 * Declares the typed events of a Properties document (properties, comment and entry) as start and
 * end calls, on top of the resettable plain content handler.
 */
package com.ibm.portal.resolver.misc.properties;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of a Properties document as events.
 */
public interface PropertiesContentHandler extends ResettableContentHandler {

	void endComment() throws SAXException;

	void endEntry() throws SAXException;

	void endProperties() throws SAXException;

	void startComment(Attributes atts) throws SAXException;

	/**
	 * An entry's key arrives with its start event, so endEntry takes no arguments.
	 */
	void startEntry(String key, Attributes atts) throws SAXException;

	void startProperties(String version, Attributes atts) throws SAXException;
}
