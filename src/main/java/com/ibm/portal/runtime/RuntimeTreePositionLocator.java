package com.ibm.portal.runtime;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;

/**
* Retrieve the position of a child in a tree based on its parent and child id.
*/

public interface RuntimeTreePositionLocator<E extends Identifiable>
    extends RuntimeLocator<E>
{

    /**
    * Retrieve the position of a child of the parent.
    * @param ctx optional for future use
    * @param parent the parent node
    * @param child the child
    * @return Integer meaning equal to parent.getchild(child) The value starts at 0.
    */
    int getChildPosition(RuntimeContext ctx, E parent, E child)
        throws ModelException;

    /**
    * Retrieve the number of children of the parent.
    * @param ctx optional for future use
    * @param parent the parent to look up.
    * @return Integer meaning equal to parent.size()
    */
    int getChildrenCount(RuntimeContext ctx, E parent)
        throws ModelException;
}
