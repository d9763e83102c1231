package com.ibm.portal.resolver.webdav;

/**
 * Receives the WebDAV events of a request body and hands them on, changed, to a
 * {@link DefaultWebdavContentHandler}.
 */
public interface WebdavContentHandlerFilter extends WebdavContentHandler {

    DefaultWebdavContentHandler getDefaultWebdavContentHandler();

    void setDefaultWebdavContentHandler(DefaultWebdavContentHandler handler);
}
