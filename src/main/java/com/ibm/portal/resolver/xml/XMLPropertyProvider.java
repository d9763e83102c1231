package com.ibm.portal.resolver.xml;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * An object that is configured with the features and properties of an XML reader.
 */
public interface XMLPropertyProvider {

	boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException;

	void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException;

	Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException;

	void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException;
}
