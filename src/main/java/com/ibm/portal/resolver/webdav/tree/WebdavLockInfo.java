package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;

import javax.xml.transform.Source;

/**
 * What a LOCK request asks for.
 */
public interface WebdavLockInfo {

    DefaultWebdavContentHandler.LockScope getLockScope();

    DefaultWebdavContentHandler.LockType getLockType();

    /** The owner element of the request, <code>null</code> if none. */
    Source getOwner();

    /** The timeouts the client asked for, in seconds, in its order of preference. */
    long[] getTimeouts();

    /** <code>true</code> if the lock covers the item's descendants (Depth: infinity). */
    boolean isInfiniteDepth();
}
