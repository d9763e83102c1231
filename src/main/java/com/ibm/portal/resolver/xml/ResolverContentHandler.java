package com.ibm.portal.resolver.xml;

/**
 * A content handler that resolves the relative references of the document it passes on against
 * the document's base URL.
 */
public interface ResolverContentHandler extends ResettableContentHandler, URLResolver {
}
