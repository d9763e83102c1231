package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.Disposable;
import com.ibm.portal.Localized;
import com.ibm.portal.TreeModel;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;
import java.net.URI;

/**
 * A tree of items that the WebDAV servlet serves: collections and the documents in them.
 * 
 * @param <T> the type of the items
 */
public interface WebdavTreeModel<T> extends Disposable {

    /**
     * Returns the item that the URI addresses.
     * 
     * @param uri the URI of the item
     * @return the item, or <code>null</code> if there is none
     * @throws IOException if the item could not be read
     */
    T getItem(URI uri) throws IOException;

    TreeModel<T> getTreeModel();

    String getName(T item);

    Localized getLocalized(T item);

    boolean isCollection(T item);

    /**
     * Returns the content of an item.
     * 
     * @param item the item
     * @return the content, or <code>null</code> if the item has none
     * @throws IOException if the content could not be read
     */
    DataSource createDataSource(T item) throws IOException;
}
