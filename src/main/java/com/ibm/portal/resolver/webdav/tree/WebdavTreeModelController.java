package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.Committable;
import com.ibm.portal.Modifiable;
import com.ibm.portal.TreeModelController;

import java.io.IOException;
import java.io.InputStream;

/**
 * The <code>WebdavTreeModelController</code> extends place-specific Model
 * capabilities with WebDAV-specific modifications.
 *
 * @see WebdavTreeModelFactory
 */
public interface WebdavTreeModelController<T, M extends Modifiable>
        extends WebdavTreeModel<T>, Committable {
    /** The object exists and is a collection. */
    final boolean FLAG_COLLECTION = true;

    /** The object exists and is a file. */
    final boolean FLAG_FILE = false;

    /**
     * Updates the specified <code>Modifiable</code> with the content
     * from the input stream.
     *
     * @param modifiable The object to update.
     * @param inputStream The input stream with the new content for the modifiable.
     * @return <code>true</code> if the update is successful.
     * @throws IOException If the command fails.
     */
    boolean update(M modifiable, InputStream inputStream)
            throws IOException;

    /**
     * Gives access to the place-specific controller.
     *
     * <p>Used to access and change other resources.
     *
     * @return The appropriate tree model controller.
     */
    TreeModelController<T, M> getTreeModelController();

    /**
     * Creates a command context for a create resource command.
     *
     * @param name The name of the new object.
     * @param isCollection A <code>FLAG_COLLECTION</code>
     * or <code>FLAG_FILE</code> value indicating the type of object to create.
     * @param inputStream The request input stream used to supply the new object.
     * @param parent The parent object.
     * @return Context to support creation of the child object.
     * @throws IOException Miscellaneous IO error.
     */
    WebdavCreationContext<T> createCreationContext(String name, boolean isCollection, 
                                                   InputStream inputStream, T parent) throws IOException;

}
