/*
 * SAX filter that moves every element of a namespace-free stream into the namespace nsuri.
 * startDocument opens nsuri as the default prefix mapping, and endDocument closes it before ending
 * the document, so the mapping spans the whole document. Each start and end element is forwarded
 * with nsuri in place of the empty URI. The first element of each document also gets an xmlns
 * attribute. Any prefix mapping that the source reports ends the parse.
 */
package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.SaxAttributes;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AddNamespaceFilter extends XMLReaderBase implements com.ibm.wps.state.xml.utils.Constants {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(AddNamespaceFilter.class);

	private final String nsuri;
	/**
	 * Set by the first startElement so that only the root element receives the xmlns attribute;
	 * startDocument clears it again for the next document.
	 */
	private boolean hasNamespace;
	/**
	 * One holder is reused for each document's root attributes, so a downstream handler must not
	 * keep a reference to it.
	 */
	private final SaxAttributes attributes = new SaxAttributes();

	public AddNamespaceFilter(final String nsuri, final XMLReader source) {
		super(source);
		boolean _logging = LOGGER.isLogging(LOG_LEVEL);
		if (_logging) {
			LOGGER.entry(LOG_LEVEL, "AddNamespaceFilter\n", new Object[] { nsuri, source });
		}
		this.nsuri = nsuri;
		if (_logging) {
			LOGGER.exit(LOG_LEVEL, "AddNamespaceFilter\n");
		}
	}
	

	@Override
	public void endDocument() throws SAXException {
		// Closes the default mapping opened in startDocument so that start and end prefix mappings
		// stay paired.
		super.endPrefixMapping("");
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The input must be namespace-free, because the empty URI is always replaced with nsuri.
		assert uri.length() == 0;
		// Append the filter namespace.
		super.endElement(nsuri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		hasNamespace = false;
		super.startDocument();
		// This calls super directly and so bypasses the override below, which rejects every
		// mapping that arrives from the source.
		super.startPrefixMapping("", nsuri);
	}

   
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		assert uri.length() == 0;
		// Add the XML namespace as needed.
		if (!hasNamespace) {
			hasNamespace = true;
			this.attributes.setAttributes(attributes);
			// The root's attributes are copied and xmlns="nsuri" is appended with an empty URI and
			// an empty local name. A root with one attribute id="7" goes out with two.
			this.attributes.addAttribute("", "", "xmlns", "CDATA", nsuri);
			attributes = this.attributes;
		}
		// Append the filter namespace.
		super.startElement(nsuri, localName, qName, attributes);
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		// Only mappings reported by the source reach this method, so any namespace declaration in
		// the input aborts the parse.
		throw new SAXException("Illegal NS declaration.");
	}
}
