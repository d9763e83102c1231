package com.ibm.portal.resolver.webdav.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the body of a WebDAV LOCK request.
 */
public interface LockDataSinkFactory extends WebdavDataSinkFactory {
}
