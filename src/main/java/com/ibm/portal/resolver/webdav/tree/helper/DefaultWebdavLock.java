package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavLock;

import java.net.URI;

import javax.xml.transform.Source;

/**
 * Mutable lock value. A new instance is an exclusive write lock that is not of infinite depth,
 * with no token, no owner and a timeout of 0.
 */
public class DefaultWebdavLock implements WebdavLock {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private boolean bInfiniteDepth;
    /**
     * Default scope and type used until the setters change them.
     */
    private DefaultWebdavContentHandler.LockScope lockScope = DefaultWebdavContentHandler.LockScope.EXCLUSIVE;
    private URI lockToken;
    private DefaultWebdavContentHandler.LockType lockType = DefaultWebdavContentHandler.LockType.WRITE;
    private Source owner;
    /**
     * Timeout in seconds, per setTimeout.
     */
    private long timeout;

    public DefaultWebdavContentHandler.LockScope getLockScope() {
        return lockScope;
    }

    public URI getLockToken() {
        return lockToken;
    }

    public DefaultWebdavContentHandler.LockType getLockType() {
        return lockType;
    }

    public Source getOwner() {
        return owner;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isInfiniteDepth() {
        return bInfiniteDepth;
    }

    /**
     * Set the infinite depth indicator.
     *
     * @param _bInfiniteDepth true to create an infinite depth lock.
     */
    public void setInfiniteDepth(boolean _bInfiniteDepth) {
        bInfiniteDepth = _bInfiniteDepth;
    }

    /**
     * Set the lock scope.
     *
     * @param _LockScope The lock scope, such as LockScope.EXCLUSIVE.
     */
    public void setLockScope(DefaultWebdavContentHandler.LockScope _LockScope) {
        lockScope = _LockScope;
    }

    /**
     * Set the lock token for the lock.
     *
     * @param _lockToken URI for the lock.
     */
    public void setLockToken(URI _lockToken) {
        lockToken = _lockToken;
    }

    /**
     * Set the lock type.
     *
     * @param _LockType The lock type, such as LockType.WRITE.
     */
    public void setLockType(DefaultWebdavContentHandler.LockType _LockType) {
        lockType = _LockType;
    }

    /**
     * Set the information about the owner of the lock.
     *
     * @param _owner The information. Null if unknown.
     */
    public void setOwner(Source _owner) {
        owner = _owner;
    }

    /**
     * Set the timeout.
     *
     * @param _timeout Timeout on seconds.
     */
    public void setTimeout(long _timeout) {
        timeout = _timeout;
    }

    public DefaultWebdavLock() {
    }

    /**
     * Constructs a lock with the depth, scope, token, type and timeout
     * of the existing lock. The owner is not copied.
     *
     * @param webdavLock The existing lock.
     */
    public DefaultWebdavLock(WebdavLock webdavLock) {
        // Checked only when assertions are enabled. Otherwise a null argument fails with a
        // NullPointerException on the next line.
        assert webdavLock != null;
        // The owner is not copied, so the copy's owner stays null until setOwner is called.
        bInfiniteDepth = webdavLock.isInfiniteDepth();
        lockScope = webdavLock.getLockScope();
        // The token is shared as the same URI reference; java.net.URI is immutable.
        lockToken = webdavLock.getLockToken();
        lockType = webdavLock.getLockType();
        timeout = webdavLock.getTimeout();
    }
}
