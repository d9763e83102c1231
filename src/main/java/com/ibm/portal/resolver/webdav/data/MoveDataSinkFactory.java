package com.ibm.portal.resolver.webdav.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the body of a WebDAV MOVE request.
 */
public interface MoveDataSinkFactory extends WebdavDataSinkFactory {
}
