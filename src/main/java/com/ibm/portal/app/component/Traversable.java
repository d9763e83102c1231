package com.ibm.portal.app.component;

import com.ibm.portal.TreeModel;
import com.ibm.portal.app.exceptions.ComponentException;

/**
 * This interface needs to be implemented if node in TreeModel can return subtree.
 */
public interface Traversable {
    /**
     * Returns subtree of the component specified.
     */
    TreeModel getComponentStructure(String treePath) throws ComponentException;
}
