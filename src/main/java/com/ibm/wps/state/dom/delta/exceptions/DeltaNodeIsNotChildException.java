package com.ibm.wps.state.dom.delta.exceptions;

import com.ibm.portal.Localized;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Unchecked, since it extends IllegalStateException rather than DeltaException. A catch of
 * DeltaException does not catch it. ModificationOutputStream throws it through
 * NlsDeltaNodeIsNotChildException when a parent does not list the node among its children.
 */
public abstract class DeltaNodeIsNotChildException extends IllegalStateException implements Localized
{
		private static final Logger LOGGER = 
      LogManager.getLogManager().getLogger(DeltaNodeIsNotChildException.class);
    
    protected final DocumentModel model;
    protected final Node node;
    protected final Node parent;

    /**
     * Constructs new DeltaNodeIsNotChildException.
     * 
     * @param node
     *            node, which is not found among the children of parent.
     * @param parent
     *            parent of the node.
     */
    public DeltaNodeIsNotChildException(
        Node node,
        Node parent,
        DocumentModel model)
    {
        super();
        
        this.model = model;
        this.node = node;
        this.parent = parent;
    }

    /**
     * Returns the node.
     */
    public Node getNode()
    {
        return this.node;
    }

    /**
     * Returns the parent.
     */
    public Node getParent()
    {
        return this.parent;
    }


 
    /**
     * @return the document model
     */
    public DocumentModel getModel()
    {
        return this.model;
    }

}
