package com.ibm.portal;

import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.Direction;

/**
 * Provides row based table like access to structured data.
 * <p>
 * This interface is mainly used at the presentation view level and other client side code
 */
public interface TableModel {
    
    /**
     * Checks if an item has a neighbour item in a given direction.
     * 
     * @param id
     *                   ID of an item
     * @param direction
     *                   direction to the neighbour
     * @return if a neighbour in the given direction of the given item exists
     * 
     * @throws ModelException
     *                    if anything goes wrong while accessing the model
     */
    boolean hasNeighbour(CompositionNode id, Direction direction) throws ModelException;
    
    /**
     * Gets a neighbour item of a given item in a specified direction.
     * 
     * @param id
     *                   ID of an item
     * @param direction
     *                   direction to the neighbour
     * @return ID of the neighbour; <code>null</code> if a neighbour in the given direction doesn't exist (for example if
     *               the item represents the last element of a list)
     * 
     * @throws ModelException
     *                    if anything goes wrong while accessing the model
     * @throws AssertionError
     *                   if the given direction is not supported by this model
     */
    CompositionNode getNeighbour(CompositionNode id, Direction direction) throws ModelException;

}
