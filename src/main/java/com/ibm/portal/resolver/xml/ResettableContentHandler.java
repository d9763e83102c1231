package com.ibm.portal.resolver.xml;

import org.xml.sax.ContentHandler;

/**
 * A content handler that passes its events on to another handler, which can be exchanged so that
 * the handler can be used again.
 */
public interface ResettableContentHandler extends ContentHandler {

	/**
	 * @return the handler that receives the events
	 */
	ContentHandler getContentHandler();

	/**
	 * @param aHandler
	 *            the handler that is to receive the events
	 */
	void setContentHandler(ContentHandler aHandler);
}
