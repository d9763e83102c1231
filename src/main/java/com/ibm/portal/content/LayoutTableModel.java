package com.ibm.portal.content;

import com.ibm.portal.ModelException;

/**
 * Defines the allowed operations on a layout table model.
 */
public interface LayoutTableModel 
{
    /**
     * A table neighbor is a node which is located relative in the table to another node, in a specific direction.
     * 
     * Example: A textual label that is being placed below a portlet has the portlet as the UP neighbor.
     * 
     * @param nd
     * @param dir
     * @return true if this neighbor exists
     */
    public boolean hasNeighbour(LayoutNode nd, Direction dir) throws ModelException;

    /**
     * Returns the neighbor of the given node in the given direction.
     */
    public LayoutNode getNeighbour(LayoutNode nd, Direction dir) throws ModelException;

}
