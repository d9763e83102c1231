package com.ibm.portal.resolver.webdav.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the body of a WebDAV SEARCH request.
 */
public interface SearchDataSinkFactory extends WebdavDataSinkFactory {
}
