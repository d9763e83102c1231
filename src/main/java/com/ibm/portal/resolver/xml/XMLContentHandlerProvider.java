package com.ibm.portal.resolver.xml;

import org.xml.sax.ContentHandler;

/**
 * An object that events can be sent to through a content handler.
 */
public interface XMLContentHandlerProvider {

	ContentHandler getContentHandler();
}
