/*
 * Looks up the layout node next to a given node in a given Direction, within a runtime context.
 */
package com.ibm.portal.content.runtime;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.runtime.RuntimeContext;

public interface RuntimeLayoutTableModel
{

    /**
     * Tests for a neighbour; getNeighbour returns it, and both may throw ModelException.
     */
    public boolean hasNeighbour(RuntimeContext runtimeCxt, LayoutNode node, Direction direction )
        throws ModelException;
        
        
    public LayoutNode getNeighbour(RuntimeContext runtimeCxt, LayoutNode node, Direction direction)
        throws ModelException;   
    
}
