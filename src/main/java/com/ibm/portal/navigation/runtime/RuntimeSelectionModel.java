package com.ibm.portal.navigation.runtime;

import com.ibm.portal.runtime.InvalidatableRuntimeListModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeListModel;

/**
 * Runtime selection model interface.  
 * <br>
 * 
 * @see RuntimeContext
 * @see com.ibm.portal.navigation.SelectionModel
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface RuntimeSelectionModel<T> 
extends InvalidatableRuntimeListModel<T>, SearchableRuntimeListModel<T> {

    /**
     * Method to retrieve the status of a given selection object
     * in the model.
     * @param runtimeContext
     * @param selectionObject
     * @return true if the given selectionObject is the actual selected object
     * false otherwise
     */
    public boolean isNodeSelected(RuntimeContext runtimeContext, Object selectionObject);

    /**
     * Method determines if a given object is on the path of the selected node.
     * @param runtimeContext
     * @param selectionObject
     * @return true if the given selectionObject is on the selection path, false otherwise
     */
    public boolean isNodeInSelectionPath(RuntimeContext runtimeContext, Object selectionObject);
    
    /**
     * Method fetches the currently selected node in the context of the 
     * given runtimeContext.
     * @param runtimeContext
     * @return the currently selected node
     */
    public T getSelectedNode(RuntimeContext runtimeContext);

}
