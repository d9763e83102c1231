package com.ibm.portal.content;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.DataException;
import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.TimeStamped;

import java.io.IOException;

/**
 * The CompositionModel interface is a searchable, invalidatable tree model 
 * whose nodes represent the composition of a page, that is containers and 
 * controls. It additionally exposes the capabilities of its nodes and the 
 * portlets allowed within the composition.
 * <p>
 *      CompositionModels expose the allowed portlet instances using: 
 * <ul>
 *      <li>{@link #getAllPortletsAllowedFlag} and {@link #getAllAllowedPortlets}
 *      <li>{@link #getAllPortletsAllowedFlag} and {@link #getAllowedPortlets}
 * </ul>
 * </p>
 */
public interface CompositionModel extends InvalidatableTreeModel, SearchableTreeModel, ActiveFlag, ShareableFlag, TimeStamped, BookmarkableFlag, ThemeProvider {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Renders the node specified by the given objectID.
     * 
     * @param objectID Object ID of the node to render.
     */
    public void render(Object objectID) throws IOException;
        
    
    /**
     * Identifies those tree nodes that might be deleted.
     * @param  objectID the id of the node
     * @return <code>true</code> if the node might be deleted, 
     *  <code>false</code> otherwise.
     */    
    public boolean isDeletable(Object objectID);
    
    /**
     * Returns true if the tree node (container or control node) is deletable.
     * 
     * @param objectID the id of the node
     * @return the deletable flag of the node
     */
    public boolean getDeletableFlag(Object objectID);



    
    /**
     * Identifies those tree nodes that might be modified.
     * @param  objectID the id of the node
     * @return <code>true</code> if the node might be modified, 
     *  <code>false</code> otherwise.
     */    
    public boolean isModifiable(Object objectID);
    
    
    /**
     * Returns true if the tree node (container or control node) is modifiable. 
     * 
     * @param objectID the id of the node
     * @return the modifiable flag of the node
     */
    public boolean getModifiableFlag(Object objectID);    



    
    
    /**
     * Returns a flag indicating that all portlets are allowed 
     * in this composition.
     */
    public boolean isAllPortletsAllowed();
  
  
   /**
     * Returns a flag indicating that all portlets are allowed 
     * in this composition.
     */
    public boolean getAllPortletsAllowedFlag();  
    
    /**
     * Returns the ListModel of allowed portlet instances.
     * @return the ListModel of allowed portlet instances
     * @throws DataException if the data cannot be retrieved
     * @see #isAllPortletsAllowed
     */
    public ListModel getAllowedPortlets() throws DataException; 
    
   /**
     * Returns the ListModel of all allowed portlet instances.
     * @return the ListModel of all allowed portlet instances
     * @throws DataException if the data cannot be retrieved
     * @see #isAllPortletsAllowed
     */
    public ListModel getAllAllowedPortlets() throws DataException;    

    /**
     * Returns true if the given node has a container child.
     */
    public boolean hasContainerChild(Object objectID);
    
    /**
     * Returns true if the given node has a control child.
     */    
    public boolean hasControlChild(Object objectID);
    
}
