package com.ibm.portal.state.accessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

import java.net.URI;
import java.util.Map;

/**
 * Defines an accessor class for the selection property.
 * 
 */
public interface SelectionAccessorController extends SelectionAccessor {

    /**
     * Associate the given selection node with the state holder. Note that
     * invoking this method does not create the selection node. The caller must
     * specify a node which was previously created.
     * 
     * @param selection specifies the selection node that, will be assigned
     * to the resource.
     * @throws CannotInsertSelectionNodeException thrown if the selection node
     * cannot be set for this resource
     */
    public void setSelection(ObjectID selection)
            throws CannotInsertSelectionNodeException;

    /**
     * Associate the given selection node with the state holder. Note that
     * invoking this method does not create the selection node. The caller must
     * specify a node which was previously created.
     * 
     * @param uniqueName specifies the unique name of the selection node that
     * will be assigned to the resource.
     * @throws CannotInsertSelectionNodeException thrown if the selection node
     * cannot be set for this resource
     * @throws UnknownUniqueNameException 
     * @throws MissingUniqueNameException 
     */
    public void setSelection(String uniqueName)
            throws CannotInsertSelectionNodeException, MissingUniqueNameException, 
                UnknownUniqueNameException;

    /**
     * Associate the given selection mapping with the state holder. By default
     * (i.e. if no mapping is set) for every selection X, then getSelectionMapping
     * for X will return X. Note that invoking this method does not create the
     * selection nodes. The caller must specify nodes which were previously
     * created.
     * 
     * @param desiredSelection specifies the selection node to be mapped. It
     * cannot be <code>null</code>.
     * @param mappedSelection specifies the result of the mapping. It cannot be
     * <code>null</code>.
     * @see SelectionAccessor#getSelectionMapping(ObjectID)
     *  
     * @throws NullPointerException if either desiredSelection or mappedSelection
     * are <code>null</code>
     */
    public void setSelectionMapping(ObjectID desiredSelection,
            ObjectID mappedSelection);

    /**
     * Associate the given selection mapping with the state holder. By default
     * (i.e. if no mapping is set) for every selection X, then getSelectionMapping
     * for X will return X. Note that invoking this method does not create the
     * selection nodes. The caller must specify nodes which were previously
     * created.
     *  
     * @param desiredSelectionUniqueName specifies the unique name of the
     * selection node to be mapped.
     * @param mappedSelectionUniqueName specifies the unique name of the
     * result of the mapping.
     * @throws UnknownUniqueNameException 
     * @throws MissingUniqueNameException 
     * @see SelectionAccessor#getSelectionMapping(String)
     */
    public void setSelectionMapping(String desiredSelectionUniqueName,
            String mappedSelectionUniqueName)
            throws MissingUniqueNameException, UnknownUniqueNameException;
    
    /**
     * Returns the map of parameters for the parameter block.
     * The accessor returned from this accessor controller
     * edits the internal state of this controller and then
     * edits the corresponding node Id that is associated with
     * the selection.
     * 
     * @return the map of parameters using name and values.
     *          If no parameters are present, a non-<code>null</code> empty
     *          map must be returned.
     */
    @Override
    public Map<String, String[]> getParameters();
    
    /**
     * Set the selection uri.
     * 
     * @param selectionURI
     * @throws CannotInsertSelectionNodeException 
     */
    public void setSelection(URI selectionURI) throws CannotInsertSelectionNodeException;
}
