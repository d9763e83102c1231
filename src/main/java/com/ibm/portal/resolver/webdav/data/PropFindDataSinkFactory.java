package com.ibm.portal.resolver.webdav.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the body of a WebDAV PROPFIND request.
 */
public interface PropFindDataSinkFactory extends WebdavDataSinkFactory {
}
