package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;

import java.io.IOException;

/**
 * A WebDAV tree model controller that copies its items.
 */
public interface WebdavCopyableTreeModelController<T, M extends Modifiable>
        extends WebdavTreeModelController<T, M> {

    /**
     * Returns how to create a copy of the node, named <code>name</code>, below the new parent.
     */
    WebdavCopyContext<T> createCopyContext(String name, T node, T newParent) throws ModelException, IOException;
}
