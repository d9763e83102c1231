package com.ibm.portal.resolver.webdav.data;

import com.ibm.portal.resolver.data.DataSinkFactoryEx;

/**
 * Registered for a URI scheme: makes the data sink that takes the body of a WebDAV request.
 */
public interface WebdavDataSinkFactory extends DataSinkFactoryEx {
}
