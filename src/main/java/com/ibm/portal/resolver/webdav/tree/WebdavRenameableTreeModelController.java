package com.ibm.portal.resolver.webdav.tree;

import com.ibm.portal.Modifiable;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;

/**
 * A WebDAV tree model controller that renames its items.
 */
public interface WebdavRenameableTreeModelController<T, M extends Modifiable>
        extends WebdavTreeModelController<T, M> {

    /**
     * Gives the modifiable item the new name.
     */
    void rename(String name, M modifiable) throws CannotModifyPropertyException;
}
