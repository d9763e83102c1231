/*
 * Gives each controller operation a do-nothing default so subclasses override only what they
 * support: creation contexts and the place controller come back null, update reports false, and
 * commit does nothing.
 */
package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.model.controller.exceptions.CannotCommitException;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides stub methods to reduce the implementation complexity
 * for users of the WebdavTreeModelController.
 */
public class DefaultWebdavTreeModelController<T, M extends Modifiable>
        extends DefaultWebdavTreeModel<T>
        implements WebdavTreeModelController<T, M> {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Ignores the name, collection flag, stream and parent, so callers get null rather than a
     * context.
     */
    public WebdavCreationContext<T> createCreationContext(String s, boolean b, InputStream inputStream, T t) {
        return null;
    }

    public TreeModelController<T, M> getTreeModelController() {
        return null;
    }

    /**
     * The stream is neither read nor closed here.
     */
    public boolean update(M modifiable, InputStream inputStream) throws IOException {
        return false;
    }

    /**
     * Commits nothing and never throws CannotCommitException.
     */
    public void commit() throws CannotCommitException {
    }
}
