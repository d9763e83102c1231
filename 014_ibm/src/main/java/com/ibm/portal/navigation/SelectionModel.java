package com.ibm.portal.navigation;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * Selection model interface.  
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface SelectionModel<T> 
extends SearchableListModel<T>, InvalidatableListModel<T> {

    /**
     * Method to retrieve the status of a given selection object
     * in the model.
     * @param selectionObject
     * @return true if the given selectionObject is the actual selected object
     * false otherwise
     */
    public boolean isNodeSelected(T selectionObject);

    /**
     * Method determines if a given object is on the path of the selected node.
     * @param selectionObject
     * @return true if the given selectionObject is on the selection path, false otherwise
     */
    public boolean isNodeInSelectionPath(T selectionObject);

    /**
     * Method fetches the currently selected node
     * @return the currently selected node
     */
    public T getSelectedNode();

}
