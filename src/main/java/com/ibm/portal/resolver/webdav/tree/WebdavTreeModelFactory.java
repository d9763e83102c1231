package com.ibm.portal.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.exceptions.ResolutionException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Gives the WebDAV view of the tree that holds the item of a URI. It is registered with the
 * content operations registry for the URI's scheme; the WebDAV commands look it up there.
 */
public interface WebdavTreeModelFactory<T, M extends Modifiable> {

    /**
     * Returns the read-only WebDAV tree model for the URI, or <code>null</code> if there is none.
     */
    WebdavTreeModel<T> getWebdavTreeModel(URI uri, Map properties, Context context)
            throws IOException, ResolutionException;

    /**
     * Returns the modifiable WebDAV tree model for the URI, or <code>null</code> if there is none.
     */
    WebdavTreeModelController<T, M> getWebdavTreeModelController(URI uri, Map properties, Context context)
            throws IOException, ResolutionException;
}
