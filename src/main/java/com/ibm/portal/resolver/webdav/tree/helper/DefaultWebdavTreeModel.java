package com.ibm.portal.resolver.webdav.tree.helper;

import com.ibm.portal.Localized;
import com.ibm.portal.TreeModel;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;

import java.io.IOException;
import java.net.URI;

/**
 * The default WebDAV tree model.
 *
 * WebdavTreeModel instances provide a hierarchical or flat view of Model objects
 * which is used by the WebDAV handler to access the objects, for example, to create a
 * collection listing or get an object's hierarchical position in the model.
 * The WebdavTreeModel provides access to the data source as well.
 *
 * This class provides a stubbed implementation of the <code>WebdavTreeModel.createDataSource(T)</code>.
 */
public class DefaultWebdavTreeModel<T>
        implements WebdavTreeModel<T> {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** @see WebdavTreeModel#createDataSource(Object) . */
    public DataSource createDataSource(T t) throws IOException {
        // Stub: every item has no data source, so callers must handle null.
        return null;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    public void dispose() {
    }

    /** @see WebdavTreeModel#getItem(URI) . */
    public T getItem(URI uri) throws IOException {
        // Every URI resolves to null, so this model on its own finds no items.
        return null;
    }

    /** @see WebdavTreeModel#getLocalized(Object) . */
    public Localized getLocalized(T t) {
        return null;
    }

    /** @see WebdavTreeModel#getName(Object) . */
    public String getName(T t) {
        return null;
    }

    /** @see WebdavTreeModel#getTreeModel() . */
    public TreeModel<T> getTreeModel() {
        // No backing tree model; callers get null.
        return null;
    }

    /** @see WebdavTreeModel#isCollection(Object) . */
    public boolean isCollection(T t) {
        // Every item is reported as a file, never a collection.
        return false;
    }
}
