package com.ibm.portal.resolver.xml;

import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.XMLFilter;

/**
 * An XML filter that resolves the relative references of a document against its base URL.
 */
public interface ResolverXMLFilter extends XMLFilter {

	URL getBaseURL();

	void setBaseURL(URL aURL);

	/**
	 * @param anHref
	 *            a reference, relative or absolute
	 * @return the reference resolved against the base URL
	 */
	URL resolve(String anHref) throws MalformedURLException;
}
