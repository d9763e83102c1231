/*
 * Declares the typed events of a MashupSitemap document (sitemap, entry, parameter and value),
 * each as a start and an end call. It builds on the resettable plain content handler, so every
 * such handler is also a SAX ContentHandler with a downstream handler of its own.
 */
package com.ibm.portal.resolver.mashup;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements of a MashupSitemap document as events.
 */
public interface MashupSitemapContentHandler extends ResettableContentHandler {

	void endEntry() throws SAXException;

	void endParameter() throws SAXException;

	void endSiteMap() throws SAXException;

	void endValue() throws SAXException;

	/**
	 * The start events take the element's attributes; startEntry also takes the URI path and the
	 * mode as separate arguments.
	 */
	void startEntry(String anURIPath, String aMode, Attributes someAtts) throws SAXException;

	void startParameter(String aName, Attributes someAtts) throws SAXException;

	void startSiteMap(Attributes someAtts) throws SAXException;

	void startValue(Attributes someAtts) throws SAXException;
}
