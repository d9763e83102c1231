/*
 * Read-only view of one partition node. reset stores the node and ignores the model,
 * getStatePartitionId returns that node's value, and getNode exposes the node itself. Because
 * instances are pooled, reset is what rebinds a reused instance to a new node.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;

public class StatePartitionAccessorImpl 
	extends
		AccessorBase 
    implements
		StatePartitionAccessor, Constants, DocumentNodeProvider
{
	public StatePartitionAccessorImpl(ObjectPool pool)
	{
		super(pool);
	}

	/**
	 * Replaced on every reset; the controller subclass also reassigns it after writing.
	 */
	protected Node iStatePartitionNode;

	public String getStatePartitionId()
	{
		// Needs a prior reset with a non-null node; the factory only resets with non-null nodes.
		return iStatePartitionNode.getNodeValue();
	}
	
	public void reset(Node node, DocumentModel model)
	{
		iStatePartitionNode = node;
	}

    public Node getNode()
    {
        return iStatePartitionNode;
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StatePartitionAccessorImpl.class);
}
