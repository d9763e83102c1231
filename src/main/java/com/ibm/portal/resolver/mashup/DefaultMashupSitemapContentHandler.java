/*
 * Adds convenience calls to the resettable MashupSitemap handler that take plain Java values: an
 * entry from master URI, id and parameter map, a parameter from a name and its values, and values
 * alone. It also extends the default plain content handler, so one object offers the typed events,
 * the delegate exchange and these whole-element calls.
 */
package com.ibm.portal.resolver.mashup;

import com.ibm.portal.resolver.xml.DefaultContentHandler;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * A MashupSitemap content handler with methods that write whole elements.
 */
public interface DefaultMashupSitemapContentHandler extends ResettableMashupSitemapContentHandler, DefaultContentHandler {

	/**
	 * The parameter map gives each parameter name an array of values, the same shape the
	 * sitemapParameters overload takes.
	 */
	void sitemapEntry(URI masterURI, String id, Map<String, String[]> parameters) throws SAXException;

	void sitemapParameter(String name, Collection<String> values) throws SAXException;

	void sitemapParameter(String name, List<String> values) throws SAXException;

	void sitemapParameter(String name, String[] values) throws SAXException;

	void sitemapParameters(Map<String, String[]> parameters) throws SAXException;

	void sitemapValue(String value) throws SAXException;

	void sitemapValues(Collection<String> values) throws SAXException;

	void sitemapValues(List<String> values) throws SAXException;

	void sitemapValues(String[] values) throws SAXException;

	/**
	 * The master URI may be given as text or as a URI; both overloads take the entry id as well.
	 */
	void startEntry(String masterURI, String id) throws SAXException;

	void startEntry(URI masterURI, String id) throws SAXException;

	void startParameter(String name) throws SAXException;

	void startSiteMap() throws SAXException;

	void startValue() throws SAXException;
}
