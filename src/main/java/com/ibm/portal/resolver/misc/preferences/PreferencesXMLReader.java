package com.ibm.portal.resolver.misc.preferences;

import org.xml.sax.XMLReader;

/**
 * Parses a Preferences document and sends its elements to a Preferences content handler.
 */
public interface PreferencesXMLReader extends XMLReader {

	void setPreferencesContentHandler(PreferencesContentHandler handler);
}
