/*
 * Parses a stylesheet with a namespace-aware SAX parser and records the method attribute of its
 * xsl:output element, if it has one.
 */
package com.ibm.xsl.launch;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a stylesheet and keeps the method of its xsl:output element.
 */
public class XSLContentHandler extends DefaultHandler {

	private static final String XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";

	private String outputMethod;

	public void parseContents(InputSource source) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness fills in uri and localName, which the match in startElement depends
		// on.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(source, this);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (XSL_NAMESPACE.equals(uri) && "output".equals(localName)) {
			// If a stylesheet has several xsl:output elements, the last one wins, and a missing
			// method attribute stores null.
			outputMethod = attributes.getValue("method");
		}
	}

	public String getOutputMethod() {
		return outputMethod;
	}
}
