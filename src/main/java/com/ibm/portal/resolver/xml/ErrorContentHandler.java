package com.ibm.portal.resolver.xml;

import org.xml.sax.ContentHandler;

/**
 * An ErrorContentHandler is both a XMLErrorHandlerProvider and ContentHandler
 */
public interface ErrorContentHandler extends XMLErrorHandlerProvider, ContentHandler {}
