package com.ibm.portal.resolver.webdav.tree;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * A WebDAV tree model whose items can carry locks.
 */
public interface WebdavLockableTreeModel<T> extends WebdavTreeModel<T> {

    /** The lock scopes an item supports (each for write locks). */
    enum SupportedLockType {
        NONE, EXCLUSIVE, SHARED, EXCLUSIVE_SHARED
    }

    /**
     * Returns the lock scopes the item supports, or <code>null</code> if the model does not tell.
     */
    SupportedLockType getSupportedLock(T item);

    /**
     * Hands each active lock of the item to the handler.
     */
    void visitLocks(WebdavLockHandler handler, T item) throws IOException, SAXException;
}
