package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.Modifiable;

import java.io.IOException;
import java.net.URI;

/**
 * A WebDAV tree model controller that locks and unlocks its items.
 */
public interface WebdavLockableTreeModelController<T, M extends Modifiable>
        extends WebdavTreeModelController<T, M>, WebdavLockableTreeModel<T> {

    /**
     * Locks the item as the lock request describes.
     *
     * @return the token of the new lock, or <code>null</code> if the item was not locked
     */
    URI lock(T item, WebdavLockInfo info) throws IOException;

    /**
     * Removes the lock of the token from the item.
     *
     * @return <code>true</code> if the lock was removed
     */
    boolean unlock(URI lockToken, T item) throws IOException;
}
