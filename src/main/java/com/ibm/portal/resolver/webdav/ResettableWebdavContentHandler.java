package com.ibm.portal.resolver.webdav;

/**
 * A WebDAV content handler that passes its WebDAV events on to another one, which can be
 * exchanged so that the handler can be used again.
 */
public interface ResettableWebdavContentHandler extends WebdavContentHandler {

	/**
	 * @return the handler that receives the WebDAV events
	 */
	WebdavContentHandler getWebdavContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the WebDAV events
	 */
	void setWebdavContentHandler(WebdavContentHandler handler);
}
