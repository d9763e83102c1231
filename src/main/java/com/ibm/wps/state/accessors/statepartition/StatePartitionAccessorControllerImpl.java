/*
 * Writable form of the partition accessor. reset binds the partition node and the document
 * controller; includeStatePartitionId then writes a freshly generated id into that node and
 * re-resolves the node through the controller. reset must run before includeStatePartitionId or
 * resolve, because iController is only set there.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.statepartition.util.StatePartitionIdGenerator;

public class StatePartitionAccessorControllerImpl 
    extends
        StatePartitionAccessorImpl
	implements
        StatePartitionAccessorController, Constants
{
	public StatePartitionAccessorControllerImpl(ObjectPool pool)
	{
		super(pool);
	}

	/**
	 * Assigned in reset; used to write and resolve the partition node.
	 */
	protected DocumentController iController;

	public String includeStatePartitionId()
	{
        String newId = StatePartitionIdGenerator.getNewID();
        // setValue returns the node to keep using, so the field is replaced by its result rather
        // than the old node being kept.
        iStatePartitionNode = iController.setValue(iStatePartitionNode, newId);
        // Resolving afterwards keeps iStatePartitionNode pointing at the node the controller now
        // holds, so getStatePartitionId reads the new id.
        resolve();
		return newId;		
	}

	public void reset(Node node, DocumentController controller)
	{
		super.reset(node, controller);
		iController = controller;
	}

    protected void resolve()
    {
        iStatePartitionNode = iController.resolve(iStatePartitionNode);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StatePartitionAccessorControllerImpl.class);
}
