/*
 * Builds read and write accessors for the partition id stored at
 * /root/state[@type='navigational']/statepartition in a state document. Read access looks that
 * node up with a path selector and falls back to a shared empty accessor when the node is missing.
 * Write access asks a path creator for the node and hands back a pooled controller bound to the
 * node and the document controller. Read accessors and controllers come from two separate pools
 * whose instantiators give each new instance its own pool.
 */
package com.ibm.wps.state.accessors.statepartition;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessor;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * @see StatePartitionAccessorFactory
 */
public class StatePartitionAccessorFactoryImpl 
	implements
		StatePartitionAccessorFactory, Constants
{
	public interface Context
	{
		public ObjectPoolFactory getPoolFactory();

		public PathSelectorFactory getSelectorFactory();

		public PathCreatorFactory getCreatorFactory();
	}

	protected final PathSelector iStatePartitionSelector;

	protected final PathCreator iStatePartitionCreator;

	protected static final StatePartitionAccessor EMPTY_STATE_PARTITION_ACCESSOR =
		new EmptyStatePartitionAccessor();

    protected final ObjectPool iAccessorPool;
    protected final ObjectPool iControllerPool;
	
	/**
	 * Selector and creator are built from the same path string so reads and writes address the
	 * same node; a SelectorException here aborts construction.
	 */
	public StatePartitionAccessorFactoryImpl(Context context) throws SelectorException
	{
		iStatePartitionSelector =
			context.getSelectorFactory().getPathSelector("/root/state[@type='navigational']/statepartition");
			
		iStatePartitionCreator =
			context.getCreatorFactory().getPathCreator("/root/state[@type='navigational']/statepartition");
			
        iAccessorPool = context.getPoolFactory().newPool(new StatePartitionAccessorInstantiator());
        iControllerPool = context.getPoolFactory().newPool(new StatePartitionControllerInstantiator());
	}
	
	/**
	 * Starts at the model root; the selector yields the partition node or null, and the
	 * two-argument overload decides what to return.
	 */
	public StatePartitionAccessor getStatePartitionAccessor(StateHolder holder)
	{
		DocumentModel model = holder.getModel();
		Node stateNode = model.getRoot();
		return getStatePartitionAccessor(iStatePartitionSelector.getNode(stateNode, model), model);
	}

	public StatePartitionAccessor getStatePartitionAccessor(Node node, DocumentModel model)
	{
		// A found node gets a pooled accessor reset to point at it; a missing one gets the shared
		// empty accessor, so this overload never returns null and only fails by throwing.
		if (node != null)
		{
			try
			{
				StatePartitionAccessorImpl accessor = (StatePartitionAccessorImpl) iAccessorPool.get();
				accessor.reset(node, model);
				return accessor;
			}
			catch (ObjectInstantiationException e)
			{
				throw new NlsObjectInstantiationException(e);
			}		
		}
		else
		{
			return EMPTY_STATE_PARTITION_ACCESSOR;
		}
	}
	
	public StatePartitionAccessorController getStatePartitionAccessorController(StateHolderController controller)
	{
		DocumentController modelController = controller.getModelController();
		Node stateNode = modelController.getRoot();
		// Whatever node the creator returns at the partition path is passed on with the same
		// document controller.
		return getStatePartitionAccessorController(iStatePartitionCreator.createPath(stateNode, modelController), modelController);
	}

	public StatePartitionAccessorController getStatePartitionAccessorController(Node node, DocumentController modelController)
	{
		StatePartitionAccessorController accessor = null;
		
		if (node != null)
		{
			try
			{
				// The cast holds because the controller pool's instantiator only creates
				// StatePartitionAccessorControllerImpl; reset binds both node and controller
				// before the object is handed out.
				StatePartitionAccessorControllerImpl controller = (StatePartitionAccessorControllerImpl) iControllerPool.get();
				controller.reset(node, modelController);
				accessor = controller;
			}
			catch (ObjectInstantiationException e)
			{
				throw new NlsObjectInstantiationException(e);
			}		
		}
		return accessor;
	}	

	protected class StatePartitionAccessorInstantiator extends InstantiatorAdapter
    {
        public Object newObject() 
        throws 
            IllegalAccessException, 
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException
        {
            return new StatePartitionAccessorImpl(iAccessorPool);
        }
    }
    
    protected class StatePartitionControllerInstantiator extends InstantiatorAdapter
    {
        public Object newObject() 
        throws 
            IllegalAccessException, 
            InstantiationException,
            ExceptionInInitializerError,
            SecurityException
        {
            return new StatePartitionAccessorControllerImpl(iControllerPool);
        }
    }
    
    /**
     * Lets both pools release idle instances; the shared empty accessor is unaffected.
     */
    public void compact()
    {
    	iAccessorPool.compact();
        iControllerPool.compact();
    }	
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StatePartitionAccessorFactoryImpl.class);
}
