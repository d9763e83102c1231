package com.ibm.portal.resolver.xml;

import org.xml.sax.XMLFilter;

/**
 * An XML filter that resolves the relative references of a document against its base URL.
 */
public interface ResolverXMLFilter extends XMLFilter, URLResolver {
}
