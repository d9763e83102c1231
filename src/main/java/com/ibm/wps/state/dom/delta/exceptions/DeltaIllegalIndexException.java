/*
 * Abstract path-input error holding a bad child index, the node it was used on and that node's
 * children; the model goes to the superclass.
 */
package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.List;

public abstract class DeltaIllegalIndexException extends
        DeltaPathInputException
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaIllegalIndexException.class);
    
    protected final List children;
    protected final int index;
    protected final Node node;

    public DeltaIllegalIndexException(
        int index,
        Node node,
        List children,
        DocumentModel model)
    {
        super(model);

        this.index = index;

        // Stores a read-only view, not a copy, so later changes to the caller's list still show
        // through; a null list throws NullPointerException here.
        this.children = Collections.unmodifiableList(children);

        this.node = node;
    }

    public List getChildren()
    {
        return this.children;
    }

    public int getIndex()
    {
        return this.index;
    }

    public Node getNode()
    {
        return this.node;
    }

 
}
