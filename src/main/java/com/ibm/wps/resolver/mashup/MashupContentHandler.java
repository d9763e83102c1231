package com.ibm.wps.resolver.mashup;

import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Receives addresses together with their verbs and parameters from a
 * SAX event stream.
 */
public interface MashupContentHandler {

	/**
	 * Processes for the start of the SAX event stream.
	 * 
	 * @throws SAXException if an error occurs in the SAX event stream.
	 */
	void startDocument() throws SAXException;

	/**
	 * Processes for the end of the SAX event stream.
	 * 
	 * @throws SAXException if an error occurs in the SAX event stream.
	 */
	void endDocument() throws SAXException;

	/**
	 * Handles a single address with its verb and parameters.
	 * 
	 * @param uri the uri represented by a 'uri' attribute.
	 * @param verb the verb represented by a 'verb' attribute.
	 * @param params the parameters represented by 'parameter' elements.
	 * @throws SAXException if an error occurs in the SAX event stream.
	 */
	void handle(URI uri, String verb, Map<String, String[]> params)
		throws SAXException;
	
}
